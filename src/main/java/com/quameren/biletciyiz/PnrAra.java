/*
 * Takes a PNR code plus a surname or phone number, typed in or picked from up to ten of the newest
 * saved records, and opens UcakIslemSonuc with them. Saved records live in the "pnrKayit"
 * SharedPreferences as a count under "Id" and keys "PNR", "Adi" and "Soyadi" suffixed with record
 * numbers 1 to Id. onCreate reads them once into pnrArray and the spinner labels in pnrArrayShow.
 * Back, banner and geri all return to BiletallActivity.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

public class PnrAra extends Activity {

	String pnr = "";
	String parametre = "";
	SharedPreferences pnrKayit;
	SharedPreferences.Editor pnrKayitEditor;
	String[] pnrArrayShow;
	String[][] pnrArray;
	ArrayAdapter<String> adapterFavori;

	/**
	 * The back key starts BiletallActivity with CLEAR_TOP like the banner; the method returns
	 * false for every key and never calls the superclass handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(getApplicationContext(),
					BiletallActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pnrara);

		Button bannerButton = (Button) findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						BiletallActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});

		final Spinner kayitliPNRSpinner = (Spinner) findViewById(R.id.kayitliPNRSpinner);
		kayitliPNRSpinner.setPrompt("Kayıtlı İşlem Seçiniz..");
		final EditText pnrText = (EditText) findViewById(R.id.pnrText);
		final EditText parametreText = (EditText) findViewById(R.id.paremetreText);

		/*
		 * Pnr bilgileri shared preferences ile kayıtlı veriliyor ...
		 */
		pnrKayit = getSharedPreferences("pnrKayit", MODE_PRIVATE);
		pnrKayitEditor = pnrKayit.edit();

		// pnrArrayShow has one more slot than pnrArray for the placeholder at index 0: a count of
		// 4 gives 4 rows and 5 labels, while 10 or more is capped at 10 rows and 11 labels. A
		// count of 0 leaves only the placeholder.
		if ((pnrKayit.getInt("Id", 0)) < 10) {

			pnrArray = new String[pnrKayit.getInt("Id", 0)][3];
			pnrArrayShow = new String[(pnrKayit.getInt("Id", 0))+1];

		} else {

			pnrArray = new String[10][3];

			pnrArrayShow = new String[11];

		}
		
		pnrArrayShow[0]="Seçiniz..";
		int i = -1;

		// YENİDEN ESKİYE SIRALAMA UYGUNLAMASI

		for (int k = (pnrKayit.getInt("Id", 0)); k > 0; k--) {
			i++;
			if (i < 10) {
				pnrArray[i][0] = pnrKayit.getString(
						("PNR" + Integer.toString(k)), " ");

				pnrArray[i][1] = pnrKayit.getString(
						("Adi" + Integer.toString(k)), " ");

				pnrArray[i][2] = pnrKayit.getString(
						("Soyadi" + Integer.toString(k)), " ");

				// The label reads "name surname ,pnr" and sits at i+1 so that it matches row i.
				pnrArrayShow[i+1] = pnrKayit.getString(
						("Adi" + Integer.toString(k)), " ")
						+ " "
						+ pnrKayit.getString(
								("Soyadi" + Integer.toString(k)), " ")
						+ " ,"
						+ pnrKayit.getString(
								("PNR" + Integer.toString(k)), " ");
			}

		}

		adapterFavori = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, pnrArrayShow);
		adapterFavori
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		kayitliPNRSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {

						// Position 0 is the placeholder, so only pos > 0 maps to row pos-1; this
						// fills the PNR field and puts the saved surname in the parameter field.
						if (pos > 0) {
							pnrText.setText(pnrArray[pos - 1][0]);
							parametreText.setText(pnrArray[pos - 1][2]);
						}
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		kayitliPNRSpinner.setAdapter(adapterFavori);

		Button infoButton = (Button) findViewById(R.id.infoButton);
		infoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder adb = new AlertDialog.Builder(PnrAra.this);

				adb.setMessage("PNR (Passenger Name Record) kodunuz ile mobil cihazınız veya web sitemiz üzerinden daha önce yaptığınız işleme ulaşabilirsiniz.");
				adb.setPositiveButton("Ok", null);
				adb.show();

			}
		});

		/*
		 * Buyuk ekran ayarı için test ediliyor.. *
		 */
		LinearLayout lnBuyuk = (LinearLayout) findViewById(R.id.buyukLayout);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The extra layout is shown only at a display width of exactly 800 pixels; any other
		// width, wider ones included, hides it.
		if (wm.getDefaultDisplay().getWidth() == 800) {

			lnBuyuk.setVisibility(View.VISIBLE);
		} else {

			lnBuyuk.setVisibility(View.GONE);
		}

		Button araButton = (Button) findViewById(R.id.AraButton);

		final Button ileriButton = (Button) findViewById(R.id.devamButton);

		Button geriButton = (Button) findViewById(R.id.geriButton);

		geriButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(getApplicationContext(),
						BiletallActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		/*
		 * Buton dinlemesi yapılıyor..
		 */
		ileriButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				// An empty PNR, then an empty parameter, each shows a toast and stops; otherwise
				// UcakIslemSonuc starts with "Pnr", "Parametre" and "ilkislem" set to "0". Input
				// is not trimmed, so whitespace alone passes.
				pnr = pnrText.getText().toString();
				parametre = parametreText.getText().toString();
				if (pnr.equals("")) {

					int duration = Toast.LENGTH_LONG;
					Toast toast = Toast.makeText(PnrAra.this,
							"Pnr No Giriniz..", duration);
					toast.show();
				} else if (parametre.equals("")) {

					int duration = Toast.LENGTH_LONG;
					Toast toast = Toast.makeText(PnrAra.this,
							"Soyad veya telefon no giriniz..", duration);
					toast.show();
				} else {

					Intent intent = new Intent();

					Bundle pnrDetayBundle = new Bundle();
					pnrDetayBundle.putString("Pnr", pnr);
					pnrDetayBundle.putString("Parametre", parametre);

					pnrDetayBundle.putString("ilkislem", "0");

					intent.putExtras(pnrDetayBundle);
					intent.setClass(PnrAra.this, UcakIslemSonuc.class);
					startActivity(intent);

				}
			}
		});

		araButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Same checks and launch as the devam button.
				pnr = pnrText.getText().toString();
				parametre = parametreText.getText().toString();
				if (pnr.equals("")) {

					int duration = Toast.LENGTH_LONG;
					Toast toast = Toast.makeText(PnrAra.this,
							"Pnr No Giriniz..", duration);
					toast.show();
				} else if (parametre.equals("")) {

					int duration = Toast.LENGTH_LONG;
					Toast toast = Toast.makeText(PnrAra.this,
							"Soyad veya telefon no giriniz..", duration);
					toast.show();
				} else {

					Intent intent = new Intent();
					Bundle pnrDetayBundle = new Bundle();
					pnrDetayBundle.putString("Pnr", pnr);
					pnrDetayBundle.putString("Parametre", parametre);
					pnrDetayBundle.putString("ilkislem", "0");
					intent.putExtras(pnrDetayBundle);
					intent.setClass(PnrAra.this, UcakIslemSonuc.class);
					startActivity(intent);

				}
			}
		});
	}
}
