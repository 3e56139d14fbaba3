/*
 * Shows a call screen with a displayed number and a button that places a phone call through
 * call(), plus back and banner buttons like the other screens. It does no network check, so every
 * listener is wired whenever the screen opens.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CagriActivity  extends Activity{

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cagri1main);
		
		Button bannerButton = (Button) findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent myIntent = new Intent(getApplicationContext(), BiletallActivity.class);
				// This clears any activities above an existing BiletallActivity in the task,
				// returning to the home screen instead of stacking a new one.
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
		
		TextView textView2 = (TextView)findViewById(R.id.textView2);
		// The shown text and the phone string in call() are separate literals, so each must be
		// edited on its own.
		textView2.setText("0 850 555 0100 ");  
		
		Button callButton = (Button) findViewById(R.id.button1);

		LinearLayout lnBuyuk = (LinearLayout) findViewById(R.id.buyukLayout);
		
	    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
	    
		if (wm.getDefaultDisplay().getWidth()==800)
		{
			lnBuyuk.setVisibility(View.VISIBLE);
			
		}
		else
		{
			lnBuyuk.setVisibility(View.GONE);
		}

		
		callButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				call();
			}
		});

	}

	private void call()
	{
		try
		{
			String phone = "08505550100";
						
			// ACTION_CALL places the call at once instead of opening the dialer, and needs the
			// CALL_PHONE permission. The tel: scheme routes it to the phone app.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + phone));
			startActivity(callIntent);
		}
		catch (ActivityNotFoundException activityException)
		{
			 Log.e("Arıyor...", "Arama İptal Edildi", activityException); 
		}
	}

}
