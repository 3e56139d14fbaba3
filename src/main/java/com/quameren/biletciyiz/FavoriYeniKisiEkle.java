/*
 * Collects a new favourite passenger's first name, surname, gender, birth date, an 11-character
 * tcno and a 9-character mlsmlno, and stores them in the "Favorilist" SharedPreferences under
 * slot-numbered keys. onCreate wires the form. The date button opens a DateSlider dialog whose
 * listener fills gun/ay/yil and the button label. The save button copies the form into fields
 * through formElamanlariVerileri and passes them to verileriKaydet. The stored "Id" counts saved
 * entries and picks the next slot, capped at four; if Id reads as 0, the DEMO screen is opened and
 * this activity is finished.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Calendar;

public class FavoriYeniKisiEkle extends Activity {

	EditText ad_verisi, soyad_verisi, tcno_verisi, mlsmlno_verisi;
	Button kaydet,dogumtarihi_verisi;
	String ad, soyad, mlsmlno, cinsiyet, tcno,dogumtarihi; String gun,ay,yil;
	/**
	 * Mirrors the stored "Id" value: the number of slots already filled, which is also the last
	 * slot number used.
	 */
	int idf = 0;
	Button dogumtarihibutton;
	int secim;
	Boolean duzenle;
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	static final int  ALTERNATIVEDATESELECTOR_ID = 1;

	/**
	 * Fills gun, ay and yil, which verileriKaydet stores, and sets the button label that
	 * formElamanlariVerileri later reads back as dogumtarihi.
	 */
	private DateSlider.OnDateSetListener mDateSetListener = new DateSlider.OnDateSetListener() {
		public void onDateSet(DateSlider view, Calendar selectedDate) {
			// %te gives the day without padding, %tm the two-digit month and %tY the four-digit
			// year, so 5 March 1990 yields "5", "03", "1990".
			gun=String.format("%te",selectedDate );
			ay=String.format("%tm",selectedDate );
			yil=String.format("%tY",selectedDate );
			// %tB is the full month name in the default locale, so the label reads like "5. March
			// 1990" in an English locale.
			dogumtarihibutton.setText(String.format("%te. %tB %tY",
					selectedDate, selectedDate, selectedDate));
		}
	};

	SharedPreferences favoriListKayit;
	SharedPreferences.Editor favoriListEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorilerimyenikisi);

		favoriListKayit = getSharedPreferences("Favorilist", MODE_PRIVATE);
		favoriListEditor = favoriListKayit.edit();
		// The current idf (0) is the default, so a missing "Id" key also reads as 0.
		idf = favoriListKayit.getInt("Id", idf);
		if (idf == 0) {
			startActivity(new Intent("com.quameren.biletciyiz.DEMO"));
			finish();
		}

		Button banner = (Button) findViewById(R.id.bannerButton);
		banner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
				// CLEAR_TOP brings an existing BiletallActivity in the task to the front and
				// closes the activities above it, instead of stacking another copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		Button geri = (Button) findViewById(R.id.geriButton);
		geri.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ad_verisi = (EditText) findViewById(R.id.favorilerimyeni1AdTextyeni);
		ad_verisi.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Hands the text to editText.editString after every change to the name field.
				editText.editString(s);
			}
		
		});

		soyad_verisi = (EditText) findViewById(R.id.favorilerimyeni1SoyadTextyeni);
		soyad_verisi.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				editText.editString(s);
			}

		});
		tcno_verisi = (EditText) findViewById(R.id.favorilerimyeni1TcNoTextyeni);

		dogumtarihi_verisi =(Button) findViewById(R.id.alternativeDateSelectButton);
		mlsmlno_verisi = (EditText) findViewById(R.id.favorilerimyeni1MilesTextyeni);

		cinsiyetSpinner();

		kaydet = (Button) findViewById(R.id.verileriKaydetyeni);

		kaydet.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// textview icindeki verileri cekiyoruz
				formElamanlariVerileri();

				// verileri kaydet kismina yolluyoruz
				verileriKaydet(cinsiyet, ad, soyad, tcno,dogumtarihi,
						mlsmlno);
			}

		});
		// Looks up the same view as dogumtarihi_verisi, so the label set by the date listener is
		// what the save step reads.
		dogumtarihibutton=(Button) findViewById(R.id.alternativeDateSelectButton);
		dogumtarihibutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The Activity creates this dialog once through onCreateDialog and reuses it on
				// later calls.
				showDialog(ALTERNATIVEDATESELECTOR_ID);
			}

		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		DateSlider dateSliderDialog = null;
		Calendar calendar = Calendar.getInstance();
		switch (id) {
		
		case ALTERNATIVEDATESELECTOR_ID:
			// Builds the slider with the current time passed in two argument positions; any other
			// id leaves the result null.
			dateSliderDialog = new AlternativeDateSlider(this,
					mDateSetListener, calendar, null, calendar);
			break;
		}
		return dateSliderDialog;
	}

	public void formElamanlariVerileri() {
		ad = ad_verisi.getText().toString();
		soyad = soyad_verisi.getText().toString();
		tcno = tcno_verisi.getText().toString();
		// Reads the button's label, which is the formatted date once one has been picked.
		dogumtarihi=(String) dogumtarihi_verisi.getText();
		mlsmlno = mlsmlno_verisi.getText().toString();
	}

	public void cinsiyetSpinner() {
		Spinner cinsiyetspinner = (Spinner) findViewById(R.id.favorilerimyeni1CinsiyetSpinneryeni);
		cinsiyetspinner.setPrompt("Cinsiyet Seçiniz.");

		cinsiyetspinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// The item id decides the gender: 0 maps to "Bay" and 1 to "Bayan"; any
						// other id leaves cinsiyet unchanged, and it stays null until a selection
						// fires.
						if (parent.getItemIdAtPosition(pos) == 0) {
							System.out.println("Bay");
							cinsiyet = "Bay";
						}
						if (parent.getItemIdAtPosition(pos) == 1) {
							System.out.println("Bayan");
							cinsiyet = "Bayan";
						}
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

	}

	public void verileriKaydet(String cinsiyet, String ad, String soyad,
			String tcNo,String dogumTarihi, String mlSmlNo) {

		// Re-reads the count so the new slot follows whatever is stored now, not the value from
		// onCreate.
		idf = favoriListKayit.getInt("Id", idf);

		// Both length checks must pass before any other check; an empty value passes, so both
		// fields are optional.
		if (mlSmlNoKontrol(mlSmlNo) && tcNoKontrol(tcNo)) {
			// At most four slots: Id values 0 to 3 allow one more entry.
			if (idf < 4) {
				if (ad != null && !ad.equals("")) {
					if (soyad != null && !soyad.equals("")) {
						// Slots are numbered from 1. For example, with Id 2 the keys written are
						// "Ad3", "Soyad3" and so on, and Id becomes 3.
						idf++;

						favoriListEditor.putString("Cinsiyet" + idf,
								cinsiyet);
						favoriListEditor.putString("Ad" + idf, ad);
						favoriListEditor.putString("Soyad" + idf, soyad);
						favoriListEditor.putString("TcNo" + idf, tcNo);
						favoriListEditor.putString("DogumTarihi" + idf,dogumTarihi);
						// gun, ay and yil hold the last date picked in the slider and stay null if
						// no date was chosen.
						favoriListEditor.putString("Gun"+idf, gun);
						favoriListEditor.putString("Ay"+idf, ay);
						favoriListEditor.putString("Yil"+idf, yil);
						favoriListEditor.putString("MlSmlNo" + idf, mlSmlNo);
						favoriListEditor.putInt("Id", idf);
						// commit writes synchronously, so the list screen opened from the popup
						// reads the new entry.
						favoriListEditor.commit();
						showSimplePopup();

					} else {
						int duration = Toast.LENGTH_LONG;

						Toast toast = Toast.makeText(this,
								"Yolcu soyadı boş bırakılamaz.", duration);
						toast.show();

					}
				} else {
					int duration = Toast.LENGTH_LONG;

					Toast toast = Toast.makeText(this,
							"Yolcu adı boş bırakılamaz.", duration);
					toast.show();
				}
			} else {

               eklemeSayisiAlert();
			}

		} else {

			// Each failing check shows its own alert, so a bad tcno and a bad mlsmlno together
			// open two dialogs.
			if (!mlSmlNoKontrol(mlSmlNo)) {
				mlsmlnoAlert();

			}
			if (!tcNoKontrol(tcNo)) {
				tcnnoAlert();
			}

		}
	}

	public boolean mlSmlNoKontrol(String mlsmlno) {

		// Only a length of exactly 0 or 9 is accepted; for example, an 8-character value fails.
		if (mlsmlno.length() == 0 || mlsmlno.length() == 9) {

			return true;
		} else
			return false;

	}

	public boolean tcNoKontrol(String tcNo) {
		// Only a length of exactly 0 or 11 is accepted; for example, "1234567890" (10 characters)
		// fails.
		if (tcNo.length() == 0 || tcNo.length() == 11) {

			return true;
		} else
			return false;
	}

	private void showSimplePopup() {

		AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
		alertdialogbuilder.setMessage("Verileriniz Kayıt Edildi.");

		alertdialogbuilder.setPositiveButton("Tamam",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Tapping "Tamam" opens the favourites list and finishes this form, so
						// Back does not return to it.
						startActivity(new Intent("com.quameren.biletciyiz.FAVORILIST"));
						finish();

					}
				});

		alertdialogbuilder.create();
		alertdialogbuilder.show();

	}

	private void bosalanAlert() {
		AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
		alertdialogbuilder
				.setMessage("Lutfen Ad,Soyad Kısımlarını Boş Bırakmayınız.");
		alertdialogbuilder.setPositiveButton("Tamam",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		alertdialogbuilder.create();
		alertdialogbuilder.show();

	}

	private void tcnnoAlert() {
		AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
		alertdialogbuilder.setMessage("Tcno 11 Karakter Olmalıdır.");
		alertdialogbuilder.setPositiveButton("Tamam",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		alertdialogbuilder.create();
		alertdialogbuilder.show();

	}

	private void mlsmlnoAlert() {
		AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
		alertdialogbuilder
				.setMessage("Miles And Smiles No 9 Karakter Olmalıdır.");
		alertdialogbuilder.setPositiveButton("Tamam",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		alertdialogbuilder.create();
		alertdialogbuilder.show();

	}
	private void eklemeSayisiAlert(){
		AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
		alertdialogbuilder
				.setMessage("En Fazla 4 Favori Seçenek Eklebilirsiniz.");
		alertdialogbuilder.setPositiveButton("Tamam",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Opens the favourites list but keeps this form on the back stack.
						startActivity(new Intent("com.quameren.biletciyiz.FAVORILIST"));

						
					}
				});

		alertdialogbuilder.create();
		alertdialogbuilder.show();

	}
}
