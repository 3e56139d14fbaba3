/*
 * Shows the hakkimizdagaleri layout as it is; only the geri button is wired, and it finishes the
 * activity to return to the screen that opened it.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Gallery of the about pages' pictures (placeholders in the layout).
 */
public class HakkimizdaGaleri extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hakkimizdagaleri);

		Button geriButton = (Button) findViewById(R.id.geriButton);
		geriButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
