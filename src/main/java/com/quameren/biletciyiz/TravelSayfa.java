/*
 * Shows the travel screen and, only when a connected network is found, wires its three buttons:
 * the banner returns to BiletallActivity, and the other two each open a fixed web address in a
 * browser through an ACTION_VIEW intent. When isConn reports no connection, an alert with a single
 * OK button is shown and no listener is attached, so the buttons do nothing.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class TravelSayfa extends Activity {
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.travel);
	        // The check runs once, at creation, so reconnecting later does not attach the
	        // listeners until the activity is created again.
	        if (!isConn())
	        {
	        	 AlertDialog.Builder adb = new AlertDialog.Builder(this);
 	            adb.setTitle("Baglantı Sağlanamadı.");
 	            adb.setMessage("Lütfen İnternet Bağlantınızı \nKontrol Ediniz.  ");
 	            adb.setPositiveButton("Ok", null);
 	            adb.show(); 
	        }
	        else
	        {Button bannerButton = (Button) findViewById(R.id.bannerButton); 
        	bannerButton.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),BiletallActivity.class);
				    // With CLEAR_TOP, an existing BiletallActivity in the task has the activities
				    // above it finished and is reused, rather than a second copy being stacked.
				    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(intent); 						
				}
            });
        	Button ipekComButton=(Button)findViewById(R.id.ipekComButton);
        	Button ipekTrButton=(Button)findViewById(R.id.ipekTrComButton); 
        	ipekComButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					   Uri link = Uri.parse("http://www.softwarehouse.example");
	                    //create Intent
	                    Intent OpenBrowser = new Intent(Intent.ACTION_VIEW,link);
	                    //lauch intent
	                    startActivity(OpenBrowser);         				
				}			
        	});
        	ipekTrButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					   Uri link = Uri.parse("http://www.softhouse-tr.example");
	                    //create Intent
	                    Intent OpenBrowser = new Intent(Intent.ACTION_VIEW,link);
	                    //lauch intent
	                    startActivity(OpenBrowser);         				
				}
        	});
	        }
	 }
	 public boolean isConn()
		{ConnectivityManager  cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE); 			  
		  // A null active network gives false before isConnected is called, because && stops at
		  // the first false operand.
		  if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()){return true;}
		  else{return false;}} 
}
