/*
 * Shows a phone number and a web address taken from the launching intent's "telefon" and "site"
 * extras, and lets the user act on them. Tapping the address opens it in a browser with
 * ACTION_VIEW, and the call button dials the number through call. The back button just finishes
 * this screen, while the banner returns to BiletallActivity with CLEAR_TOP.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class havayolusirketbilgi extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.havayolusirketbilgimain);
        Button bannerButton = (Button) findViewById(R.id.bannerButton); 
    	bannerButton.setOnClickListener(new View.OnClickListener()
    	{		
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getApplicationContext(),BiletallActivity.class);
				    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(intent);						
			}
        });
    	Button geriButton=(Button)findViewById(R.id.geriButton);
    	geriButton.setOnClickListener(new View.OnClickListener() 
   	    {		
   	  		@Override
   	        public void onClick(View v) 
   	        {
   	  			havayolusirketbilgi.this.finish();	
   	        }}); 
    	   TextView tel = (TextView)findViewById(R.id.telno); 
    	   TextView site = (TextView)findViewById(R.id.siteadres); 
    	   Bundle bundle = new Bundle();   
   	    // The empty Bundle is replaced by the intent's extras, so the launcher must supply extras
   	    // with both keys for the labels to be filled.
   	    bundle = getIntent().getExtras();   	
   	    tel.setText(bundle.getString("telefon"));   
   	    site.setText(bundle.getString("site"));
    	// Copied into final locals so the click listeners below can capture them.
    	final String siteAdi = bundle.getString("site");
    	final String tlfnno = bundle.getString("telefon"); 
    	   site.setOnClickListener(new View.OnClickListener() 
       {		
    		@Override
    	        public void onClick(View v) 
    	        {    					
   					 Uri link = Uri.parse(siteAdi);
               //create Intent
               Intent OpenBrowser = new Intent(Intent.ACTION_VIEW,link);
               //lauch intent
               startActivity(OpenBrowser);
    	        }}); 
    	   Button ara=(Button)findViewById(R.id.arama);
    	   ara.setOnClickListener(new View.OnClickListener() 
    	   {
    				@Override
    		        public void onClick(View v) 
    		        {
    	    				call(tlfnno);
    					}			
        	});
    	
	}

	private void call(String number) {
		try 
		{
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		// The number is prefixed with the tel: scheme, so 4441234 becomes tel:4441234. ACTION_CALL
		// places the call directly and needs the CALL_PHONE permission.
		callIntent.setData(Uri.parse("tel:" + number));
		startActivity(callIntent);
		} catch (ActivityNotFoundException activityException) 
		{
		Log.e("Arıyor...", "Arama İptal Edildi", activityException);}
	}      
}
