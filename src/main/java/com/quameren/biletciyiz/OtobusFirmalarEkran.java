/*
 * Shows one bus company's screen from three strings in the starting Intent's extras: a logo URL, a
 * web base address and a phone number. onCreate reads them once into final locals that the click
 * listeners capture, and loads the logo through getImageBitmap. It then wires each button to a
 * browser page, a phone call, the main screen or closing this screen.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class OtobusFirmalarEkran extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firmalarekran);
		

		Button bannerButton = (Button) findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						BiletallActivity.class);
				// CLEAR_TOP finishes every activity above an existing BiletallActivity in the
				// task, so the banner returns to it instead of stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});

		Button geriButton = (Button) findViewById(R.id.geriButton);
		geriButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				finish();
			}
		});
		// The starting Intent must carry extras; a key absent from them makes getString return
		// null.
		Bundle alanBundle = getIntent().getExtras();

		final String gelenLogo = alanBundle.getString("FirmaLogo");
		final String gelenWeb = alanBundle.getString("FirmaWeb");
		final String gelenNo = alanBundle.getString("FirmaTel");

		Button cagriButton = (Button) findViewById(R.id.cagriButton);
		Button webButton = (Button) findViewById(R.id.webButton);
		Button hizmetButton = (Button) findViewById(R.id.musteriHizButton);
		Button seferButton = (Button) findViewById(R.id.SeferButton);
		Button otobusButton = (Button) findViewById(R.id.otobuslerButton);
		Button sssButton = (Button) findViewById(R.id.sssButton);

		ImageView logo = (ImageView) findViewById(R.id.FirmaEkranLogo);
		
		// The download runs inside onCreate before any listener is set; on failure the bitmap is
		// null and the ImageView shows no image.
		logo.setImageBitmap(getImageBitmap(gelenLogo));
		webButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				// WEB sitesi açılıcak.
				Uri link = Uri.parse(gelenWeb);
				Intent openBrowser = new Intent(Intent.ACTION_VIEW, link);
				startActivity(openBrowser);
			}
		});

		cagriButton.setOnClickListener(new View.OnClickListener() {
			String aranacak;

			public void onClick(View v) {

				aranacak = gelenNo;

				try {

					// ACTION_CALL dials directly instead of opening the dialer; if no activity
					// handles it, the exception is only logged.
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + aranacak));

					startActivity(callIntent);
				} catch (ActivityNotFoundException ActivityException) {
					Log.e("Arıyor...", "Arama İptal Edildi", ActivityException);

				}
			}
		});

		hizmetButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				String muSayfa = gelenWeb + "MusteriHizmetleri.aspx";
				Uri sayfaLink = Uri.parse(muSayfa);
				Intent openBrowser = new Intent(Intent.ACTION_VIEW, sayfaLink);
				startActivity(openBrowser);

			}
		});

		seferButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String muSayfa = gelenWeb + "Kara2.aspx";
				Uri sayfaLink = Uri.parse(muSayfa);
				Intent openBrowser = new Intent(Intent.ACTION_VIEW, sayfaLink);
				startActivity(openBrowser);

			}

		});

		otobusButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String muSayfa = gelenWeb + "Otobusler.aspx";
				Uri sayfaLink = Uri.parse(muSayfa);
				Intent openBrowser = new Intent(Intent.ACTION_VIEW, sayfaLink);
				startActivity(openBrowser);

			}

		});
		sssButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String muSayfa = gelenWeb + "SSS.aspx";
				Uri sayfaLink = Uri.parse(muSayfa);
				Intent openBrowser = new Intent(Intent.ACTION_VIEW, sayfaLink);
				startActivity(openBrowser);

			}

		});

	}
	
	
	

	/**
	 * Connects, decodes the whole response as an image and closes both streams; a malformed URL or
	 * read failure is caught as IOException and yields null.
	 */
	private Bitmap getImageBitmap(String url) {
		Bitmap bm = null;
		try {
			URL aURL = new URL(url);
			URLConnection conn = aURL.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			// decodeStream also returns null for bytes that are not a decodable image.
			bm = BitmapFactory.decodeStream(bis);
			bis.close();
			is.close();
		} catch (IOException e) {
			// Logo yüklenemezse null döner
		}
		return bm;
	}
}
