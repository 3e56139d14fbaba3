/*
 * Shows the details of one entry passed in through intent extras. The name, code, phone and web
 * address are read under the keys havaAlaniadi, havaAlanikod, havaAlanitel and havaAlaniweb, then
 * written into text views and the web button's label. The web button opens that address in a
 * browser, and the call button dials the phone number through call(), which reads the extras
 * again.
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

public class HavaalaniBilg extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.havaalanibilgi);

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
		final TextView havaAlaniadi = (TextView) findViewById(R.id.adi);
		TextView havaAlanitel = (TextView) findViewById(R.id.tel);
		final TextView havaAlanikod = (TextView) findViewById(R.id.kod);

		Button ara = (Button) findViewById(R.id.ara);
		Button webbuton = (Button) findViewById(R.id.webtus);
		
		
		webbuton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String web = getIntent().getExtras().getString("havaAlaniweb");


				
				Uri sayfaLink = Uri.parse(web);
				Intent openBrowser = new Intent(Intent.ACTION_VIEW, sayfaLink);
				startActivity(openBrowser);
			}
		});
		// getExtras returns null when the starting intent carried no extras, so a caller must
		// always supply the bundle. A missing key yields null, which string concatenation shows as
		// the word null, e.g. "Tel: null".
		Bundle bundle = getIntent().getExtras();


		String webb = bundle.getString("havaAlaniweb");
		String ad = bundle.getString("havaAlaniadi");
		String kod = bundle.getString("havaAlanikod");
		havaAlanikod.setText("kodu: " + kod);
		webbuton.setText("Web: " + webb);

		String tel = bundle.getString("havaAlanitel");
		havaAlaniadi.setText(ad + " Bilgileri");
		havaAlanitel.setText("Tel: " + tel);

		ara.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				call();
			}
		});
	}

	private void call() {
		try {
			String tel = getIntent().getExtras().getString("havaAlanitel");

			// ACTION_CALL dials at once without a confirmation step and needs the CALL_PHONE
			// permission; a number 1234 becomes the URI tel:1234.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + tel));
			startActivity(callIntent);
		} catch (android.content.ActivityNotFoundException activityException) {
			// The error is only logged; the user gets no on-screen message when no activity can
			// handle the call.
			Log.e("Aranıyor...", "Arama hatası", activityException);
		}
	}
}
