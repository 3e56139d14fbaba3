/*
 * Builds an information menu screen behind the same network check as the home screen. It wires a
 * back button, a banner button that returns to BiletallActivity, and a set of buttons that each
 * start another screen by implicit action string. Without a connection, it shows an alert and
 * leaves every button unwired. A wide-screen layout is shown or hidden by display width, as on the
 * home screen.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

public class BilgilerActivity extends Activity
{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bilgilermain);
		
		// All setup sits in the else branch, so an offline start gives a screen whose buttons do
		// nothing.
		if (!isConn())
		{
		    AlertDialog.Builder adb=new AlertDialog.Builder(BilgilerActivity.this);
		    
		    adb.setTitle("Baglantı Sağlanamadı.");
		    adb.setMessage("Lütfen İnternet Bağlantınızı \nKontrol Ediniz.  ");
		    
			adb.setPositiveButton("Ok", null);
			adb.show(); 
		}
		else
		{
			Button geriButton = (Button) findViewById(R.id.geriButton);
			
			geriButton.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// finish() pops this activity and returns to whichever screen started it.
					finish();
				}
			});
	
			Button bannerButton = (Button) findViewById(R.id.bannerButton);
			
			bannerButton.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

					Intent myIntent = new Intent(getApplicationContext(), BiletallActivity.class);
					// With FLAG_ACTIVITY_CLEAR_TOP, if a BiletallActivity is already in the task,
					// every activity above it is closed, so the back stack shrinks back to the
					// home screen instead of growing. Without FLAG_ACTIVITY_SINGLE_TOP, that home
					// instance is also recreated.
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
				}
			});
			

			LinearLayout lnBuyuk = (LinearLayout) findViewById(R.id.buyukLayout);
			
		    WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		    
			// This uses the same exact 800-pixel test as the home screen: only that width shows
			// buyukLayout.
			if (wm.getDefaultDisplay().getWidth()==800)
			{
				lnBuyuk.setVisibility(View.VISIBLE);
				
			}
			else
			{
				lnBuyuk.setVisibility(View.GONE);
			}
	

			// These are declared final, though no listener below reads them; each listener only
			// builds an intent and starts it.
			final Button checkButton = (Button) findViewById(R.id.check);
			final Button ucussorguButton = (Button) findViewById(R.id.ucussorgu);
			
	final Button dunyasaati = (Button) findViewById(R.id.dunyasaat);
			final Button havaalaniotagar = (Button) findViewById(R.id.havaalaniotagar);
			final Button havailetbilg = (Button) findViewById(R.id.havailetbil);
			final Button otofirmabilg= (Button) findViewById(R.id.firmareh);
			final Button idosefer= (Button) findViewById(R.id.idosefer);
			final Button hakkimizda= (Button) findViewById(R.id.hakkimizda);
			final Button profilim= (Button) findViewById(R.id.profilim);
			final Button favorisecimi= (Button) findViewById(R.id.favoriyolculistesi);
			final Button denizDemir = (Button) findViewById(R.id.denizDemir);
			// idoSeferleri and idosefer both open IDOARA: the ferry trip list needs a search first.
			final Button idoSeferleri = (Button) findViewById(R.id.idoSeferleri);
			
			idoSeferleri.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					
					Intent mainIntent = new Intent("com.quameren.biletciyiz.IDOARA");
					startActivity(mainIntent);
				}
			});
			
			denizDemir.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					
					// Every listener from here on starts a screen by action string. startActivity
					// throws ActivityNotFoundException when no installed activity declares the
					// action, and nothing here catches it.
					Intent mainIntent = new Intent("com.quameren.biletciyiz.DENIZDEMIR");
					startActivity(mainIntent);
				}
			});
			
			favorisecimi.setOnClickListener(new Button.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					Intent mainIntent = new Intent("com.quameren.biletciyiz.FAVORILIST");
					startActivity(mainIntent);
				}
			});

			profilim.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The profilim button opens the DEMO action.
					Intent mainIntent = new Intent("com.quameren.biletciyiz.DEMO");
					startActivity(mainIntent);
				}
			});

			idosefer.setOnClickListener(new Button.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					Intent mainIntent = new Intent("com.quameren.biletciyiz.IDOARA");
					startActivity(mainIntent);
				}
			});

			
			

			havailetbilg.setOnClickListener(new Button.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					Intent mainIntent = new Intent("com.quameren.biletciyiz.HAVAYOLUSIRKETLERI");
					startActivity(mainIntent);
				}
			});

			
			otofirmabilg.setOnClickListener(new Button.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					Intent mainIntent = new Intent("com.quameren.biletciyiz.OTOBUSFIRMA");
					startActivity(mainIntent);
				}
			});
			
			
			// The remaining listeners follow the same pattern, with one action string per button.
			havaalaniotagar.setOnClickListener(new Button.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					Intent mainIntent = new Intent("com.quameren.biletciyiz.HAVAALANIOTOGARSEC");
					startActivity(mainIntent);
				}
			});

			
		
			

			dunyasaati.setOnClickListener(new Button.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					Intent mainIntent = new Intent("com.quameren.biletciyiz.DUNYASAATI");
					startActivity(mainIntent);
				}
			});

			hakkimizda.setOnClickListener(new Button.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					Intent mainIntent = new Intent("com.quameren.biletciyiz.HAKKIMIZDA");
					startActivity(mainIntent);
				}
			});
			
			
		}

	
	}

	
	/**
	 * Returns true only when a default network exists and reports itself connected. A network that
	 * is still connecting gives false.
	 */
	public boolean isConn()
	{
		ConnectivityManager connectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (connectivity.getActiveNetworkInfo()!=null && connectivity.getActiveNetworkInfo().isConnected())
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}

}
