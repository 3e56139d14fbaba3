/*
 * Serves as the home screen. onCreate first checks for an active network; if there is none, it
 * only shows an alert and wires no buttons. With a connection, it shows or hides an extra layout
 * based on screen width. It then hooks each menu button to start another screen, either by action
 * string or by class. The back key opens a confirmation dialog whose Evet button finishes the
 * activity. mPrefsEditorClear resets six stored airport keys.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

public class BiletallActivity extends Activity
{
	/**
	 * These are public static, so there is one value per process, shared by every instance and any
	 * class that reads it. All three start empty, and nothing in this class assigns them.
	 */
	public static  String KampanyaAciklama = "";
	public static  String KampanyaSartlar = "";
	public static  String KampanyaAd =  "";
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only KEYCODE_BACK has a case; every other key goes straight to the return false below.
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			AlertDialog.Builder adb=new AlertDialog.Builder(BiletallActivity.this);
			
			adb.setTitle("Gezgin.example uygulamasından çıkmak istiyormusunuz ?");
			adb.setPositiveButton("Ok", null);
			// The handler is empty, so tapping Hayır only dismisses the dialog, as AlertDialog
			// buttons do, and the activity stays open.
			adb.setNegativeButton("Hayır", new AlertDialog.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			
			adb.setPositiveButton("Evet",new AlertDialog.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// This is the only place where the back-key path ends the activity.
					finish();
				}
			});
			
			adb.show();
			break;
		}
		return false;
	}

	String versiyonCode="1";
	String seviye="1";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		new webSerBaglanti();

		// With no network, every button below is left without a listener, so the screen shows but
		// nothing responds to taps.
		if (!isConn())
		{
			
		    AlertDialog.Builder adb=new AlertDialog.Builder(BiletallActivity.this);
		    
		    adb.setTitle("Bağlantı Sağlanamadı.");
		    adb.setMessage("Lütfen İnternet Bağlantınızı \nKontrol Ediniz.  ");
		    
			adb.setPositiveButton("Ok", null);
			adb.show(); 
		}
		else
		{
			LinearLayout lnBuyuk = (LinearLayout) findViewById(R.id.buyukLayout);
			
		    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		    
			// The match is exact: a display 800 pixels wide shows buyukLayout, while 799 or 1280
			// hides it. GONE also removes the layout's space, not just its contents.
			if (wm.getDefaultDisplay().getWidth()==800)
			{
				lnBuyuk.setVisibility(View.VISIBLE);
				
			}
			else
			{
				lnBuyuk.setVisibility(View.GONE);
			}
	
			// This resets a static field on Onerileriniz each time this screen is created with a
			// connection.
			Onerileriniz.emailSend = "0";
						
			Button ucakButton = (Button) findViewById(R.id.ucakButton);
			Button beniara = (Button) findViewById(R.id.beniara);
			Button bilgiler = (Button) findViewById(R.id.bilgiler);
			Button cagri = (Button) findViewById(R.id.cagri);
			Button oneri = (Button) findViewById(R.id.onerileriniz);
			Button otobusButton = (Button) findViewById(R.id.otobusButton);
			
			oneri.setTextColor(Color.RED);
			
			// Most buttons below use implicit intents named by an action string. startActivity
			// throws ActivityNotFoundException when no installed activity declares that action.
			otobusButton.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent mainIntent = new Intent("com.quameren.biletciyiz.ARA");
					startActivity(mainIntent);
				}
			});
		
			oneri.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent mainIntent = new Intent("com.quameren.biletciyiz.ONERILERINIZ");

					startActivity(mainIntent);
				}
			});

			cagri.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent mainIntent = new Intent("com.quameren.biletciyiz.CAGRI");
					startActivity(mainIntent);
				}
			});

			bilgiler.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent mainIntent = new Intent("com.quameren.biletciyiz.BILGILER");
					startActivity(mainIntent);
				}
			});

			beniara.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					postData ps = new postData();
					// postdata is called directly inside the click handler, and its returned
					// string is tested right after.
					String soapResponse = ps.postdata(mainData.servisAdresi("http://www.ticketservice.example/Iphone.aspx"),"<BeniAraDurum></BeniAraDurum>");
					
					// This is an exact string comparison, including the trailing newline. Any
					// other reply, even the same XML with different whitespace or without the
					// final newline, shows the offline message instead.
					if(soapResponse.equals("<IslemSonuc><Sonuc>true</Sonuc></IslemSonuc>\n"))
					{
						Intent mainIntent = new Intent("com.quameren.biletciyiz.MAILSENDER");
						startActivity(mainIntent);
					}
					else	
					{
						AlertDialog.Builder adb=new AlertDialog.Builder(BiletallActivity.this);
					 
						adb.setTitle("Müşteri temsilcilerimiz şuanda online değil. ");
						adb.setPositiveButton("Ok", null);
						adb.show();
					}
				}
			});

			Button PnrAraButton = (Button) findViewById(R.id.BiletimiBulButton);
			
			PnrAraButton.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent myIntent = new Intent();

					// An explicit class target needs no intent filter to resolve, unlike the
					// action strings above.
					myIntent.setClass(BiletallActivity.this, PnrAra.class);
					startActivity(myIntent);
				}
			});

			ucakButton.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent myIntent = new Intent();
					
					Bundle kalkisVarisShowBundle = new Bundle();
					// UcakKalkisVaris receives showTip as the string "0" in its extras, not as a
					// number.
					kalkisVarisShowBundle.putString("showTip", "0");
					
					myIntent.putExtras(kalkisVarisShowBundle);
					myIntent.setClass(BiletallActivity.this, UcakKalkisVaris.class);
					startActivity(myIntent);
				}
			});
			
		}
	}

	public boolean isConn()
	{
		ConnectivityManager connectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// getActiveNetworkInfo returns null when there is no default network, so the null test
		// must come before isConnected.
		if (connectivity.getActiveNetworkInfo()!=null && connectivity.getActiveNetworkInfo().isConnected())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	SharedPreferences mSharedPrefs;
	SharedPreferences.Editor mPrefsEditor;

	/**
	 * Writes "0" into six keys of the "com.quameren.biletciyiz" preferences. commit() writes
	 * synchronously before returning.
	 */
	public void mPrefsEditorClear()
	{
		// Both fields are reassigned on every call, so they keep only the last preferences object
		// and editor used.
		mSharedPrefs = getSharedPreferences("com.quameren.biletciyiz", MODE_PRIVATE);
		mPrefsEditor = mSharedPrefs.edit();

		mPrefsEditor.putString("KalkisHavaAlanKod", "0");
		mPrefsEditor.putString("KalkisHavaAlanAdi", "0");
		mPrefsEditor.putString("KalkisHavaAlanUlke", "0");
				
		mPrefsEditor.putString("VarisHavaAlanKod", "0");
		mPrefsEditor.putString("VarisHavaAlanAdi", "0");
		mPrefsEditor.putString("VarisHavaAlanUlke", "0");
		mPrefsEditor.commit();
	}
}
