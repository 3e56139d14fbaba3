/*
 * Offers two choices, each of which starts an activity through an implicit action string, plus
 * banner and back buttons that return to BiletallActivity or close this screen.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class OtogarHavaAlaniSec extends Activity {

	int kontrol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.havaalaniotogarsec);

		final Button otogar = (Button) findViewById(R.id.button1);
		final Button havaAlani = (Button) findViewById(R.id.button2);
		Button bannerButton = (Button) findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						BiletallActivity.class);
				// Reuses an existing BiletallActivity and finishes everything above it.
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

		otogar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The Intent names only an action, so it starts whichever activity declares it in
				// an intent filter; with none, startActivity throws, and nothing here catches it.
				Intent intent = new Intent(
						"com.quameren.biletciyiz.OTOGARILETISIM");
				startActivity(intent);
			}

		});

		havaAlani.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(
						"com.quameren.biletciyiz.HAVAALANIILETISIM");
				startActivity(intent);

			}
		});

	}
}
