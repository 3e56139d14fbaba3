/*
 * Shows a bus station's name and phone number from the starting Intent's extras and lets the user
 * call that number, return to the main screen or close this screen.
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
import android.widget.TextView;

public class OtogarBilgileri extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otogarbilgi);
		Button bannerButton = (Button) findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						BiletallActivity.class);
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
		TextView otogaradi = (TextView) findViewById(R.id.textView1);
		TextView otogartel = (TextView) findViewById(R.id.textView2);

		final Button ara = (Button) findViewById(R.id.ara);
		Bundle bundle = getIntent().getExtras();
		String ad = bundle.getString("otogaradi");
		String tel = bundle.getString("otogartel");
		// A fixed suffix is appended, so an extra of "X" shows "X Otogar Bilgileri"; a missing
		// name shows "null".
		otogaradi.setText(ad + " Otogar Bilgileri");
		otogartel.setText(tel);

		ara.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				call();

			}
		});
	}

	/**
	 * Reads the number again from the Intent extras rather than from the text view; a missing
	 * number builds "tel:null". If no activity handles the call, the exception is only logged.
	 */
	private void call() {
		try {
			Bundle bundle = getIntent().getExtras();
			String aranacak = bundle.getString("otogartel");
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + aranacak));
			startActivity(callIntent);
		} catch (ActivityNotFoundException ActivityException) {
			Log.e("Aranıyor...", "Arama hatası", ActivityException);

		}
	}
}
