/*
 * Shows the current time in five fixed cities, formatted once in onCreate; nothing here refreshes
 * the text while the screen stays open. The banner button goes back to BiletallActivity with
 * CLEAR_TOP, and geri finishes.
 */
package com.quameren.biletciyiz;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * World clock: a few world cities with their current local time.
 */
public class DunyaSaati extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dunyasaati);

		Button bannerButton = (Button) findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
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

		String[][] sehirler = { { "İstanbul", "Europe/Istanbul" }, { "Londra", "Europe/London" },
				{ "New York", "America/New_York" }, { "Moskova", "Europe/Moscow" }, { "Tokyo", "Asia/Tokyo" } };
		// One formatter serves every city by switching its time zone before each format call, and
		// all calls use the same Date, so the five times describe one instant.
		SimpleDateFormat saat = new SimpleDateFormat("HH:mm");
		Date simdi = new Date();
		String liste = "";
		for (String[] sehir : sehirler) {
			saat.setTimeZone(TimeZone.getTimeZone(sehir[1]));
			liste += sehir[0] + "  " + saat.format(simdi) + "\n";
		}
		TextView saatler = (TextView) findViewById(R.id.saatler);
		// trim removes the trailing newline, so the text ends on the last city; BilgiTest relies
		// on this when it counts exactly five lines.
		saatler.setText(liste.trim());
	}
}
