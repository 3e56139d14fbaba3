/*
 * Offers phone and web buttons for three operators. Each button stores its number in telNo or its
 * address in webAdresi, then calls call() or webBrowser(), which read that shared field. Back and
 * banner buttons behave as on the other screens.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class DenizDemir extends Activity
{
	/**
	 * Each listener writes these just before calling a helper. The helpers take no arguments, so
	 * the assignment must come first; otherwise the previous button's value, or the initial value,
	 * is used.
	 */
	String telNo = "";
	String webAdresi = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.denizdemir);
	
		Button bannerButton = (Button) findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent myIntent = new Intent(getApplicationContext(), BiletallActivity.class);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
			}
		});

		Button geriButton = (Button) findViewById(R.id.geriButton);
		geriButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		Button sehirhatlariTelButton = (Button) findViewById(R.id.sehirhatlaritelButton);
		Button sehirhatlariWebButton = (Button) findViewById(R.id.sehirhatlariwebButton);
		Button idoTelButton = (Button) findViewById(R.id.idoTelButton);
		Button idoWebButton = (Button) findViewById(R.id.idoWebButton);
		Button tcddTelButton = (Button) findViewById(R.id.tcddTelButton);
		Button tcddWebButton = (Button) findViewById(R.id.tcddWebButton);
		
		sehirhatlariTelButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				telNo="4441851";
				call();
			}
		});
		
		
		idoTelButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				telNo="4444636";
				call();
			}
		});
		
		tcddTelButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				telNo="4448233";
				call();
			}
		});
		
		
		sehirhatlariWebButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				webAdresi="http://sehirhatlari.com.tr/";
				webBrowser();
			}
		});
		
		idoWebButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				webAdresi="http://ido.com.tr/";
				webBrowser();
			}
		});
		
		tcddWebButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				webAdresi="http://www.tcdd.gov.tr/";
				webBrowser();
			}
		});
	
		
		
	}
	
	private void call()
	{
		try
		{
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			// The prefix tel: is added to the stored digits. ACTION_CALL places the call without
			// opening the dialer first and needs the CALL_PHONE permission.
			callIntent.setData(Uri.parse("tel:" + telNo));
			startActivity(callIntent);
		}
		catch (ActivityNotFoundException activityException)
		{
			 Log.e("Aranıyor...", "Arama hatası", activityException); 
		}
	}
	
	public void webBrowser()
	{
		
		Uri sayfaLink = Uri.parse(webAdresi);
		// ACTION_VIEW on the stored http address hands it to whichever installed app handles web
		// links.
		Intent openBrowser = new Intent(Intent.ACTION_VIEW, sayfaLink);
		startActivity(openBrowser);
	}
	
}
