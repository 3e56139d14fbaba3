/*
 * Builds a flight search from a date-and-passenger screen: departure and arrival airports come
 * from shared preferences, the user picks dates and per-type passenger counts, and the inputs are
 * validated and sent as an XML query to a web service on a background thread. onCreate sets
 * FirmaNo and YurtIci from the two country flags before yolcuBilgileri runs, because that method
 * hides four passenger types on international routes. Both date buttons share one dialog id, and
 * dateSec tells onCreateDialog and its listener which date to seed and update. On success the raw
 * reply and the query split around its dates go to UcakSefer.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TarihYolcu extends Activity {

/**
 * Static, so the counts survive this activity being recreated and are shared by every instance;
 * yolcuBilgileri re-selects each spinner from them, and the adult count starts at 1 so the
 * adult-type check passes by default.
 */
public static Integer YolcuSayisiYetiskin = 1;
public static Integer YolcuSayisiCocuk = 0;
public static Integer YolcuSayisiBebek = 0;
public static Integer YolcuSayisiOgrenci = 0;
public static Integer YolcuSayisiYasli= 0;
public static Integer YolcuSayisiAsker= 0;
public static Integer YolcuSayisiGenc= 0;
/**
 * Set in onCreate from the two airport country flags and sent as FirmaNo in the query; static like
 * the counts.
 */
public static String YurtIci = "1";
public static String FirmaNo = "1000";
Button GidisTarihButton;
Button DonusTarihButton;
String Tarih;
ArrayAdapter<String> adapterYolcuSayisi;
ArrayAdapter<String> adapterSiralama;
SharedPreferences.Editor mPrefsEditor;
SharedPreferences mSharedPrefs;
/**
 * Single dialog id used for both date buttons; dateSec tells onCreateDialog which date it is
 * editing.
 */
static final int DEFAULTDATESELECTOR_ID = 0;
String dateSec="";
/**
 * Both dates are kept as yyyy-MM-dd strings for the query and for ConvertTarih; defaultDate seeds
 * them and the date dialog listener overwrites them.
 */
String GidisTarih="";
String DonusTarih="";
String SeyahatTipi="";
String KalkisHavaAlanUlke="";
String VarisHavaAlanUlke="";
String KalkisHavaAlanKod="";
String VarisHavaAlanKod="";
/**
 * Sort key sent in the query; stays "Saat" until the sort spinner reports a selection.
 */
String Siralama="Saat";
/**
 * Holds "0" to "4", so a spinner position equals the count it shows.
 */
String[] YolcuSayisiArray = new String[5];
String[] siralamaArray = new String[2];
Calendar islemTarih = Calendar.getInstance();

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tarihyolcu);
		final Button bannerButton = (Button)findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new View.OnClickListener()
	    {
			@Override
	public void onClick(View v)
	    {
				// FLAG_ACTIVITY_CLEAR_TOP returns to an existing BiletallActivity in the task and
				// closes the activities above it instead of stacking a new copy.
				Intent intent = new Intent(getApplicationContext(), BiletallActivity.class); 
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				TarihYolcu.this.startActivity(intent);
			}
	    });
		
		siralamaArray[0] = "Saate Göre";
        siralamaArray[1] = "Fiyata Göre";
        adapterSiralama = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, siralamaArray);
        adapterSiralama.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        new Spinner(this);
        Spinner siralamaSpinner = (Spinner) findViewById(R.id.siralamaSpinner);
        siralamaSpinner.setPrompt("Seferleri Sıralama");
        siralamaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
        {
			  @Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Position 0 is "Saate Göre" and 1 is "Fiyata Göre", matching the order of
				// siralamaArray; reordering that array changes which key each item sends.
				if(arg2==0)
				{
					Siralama ="Saat";
				}
				else if(arg2==1)
				{
					Siralama ="Fiyat";
				}
			}
	public void onNothingSelected(AdapterView<?> arg0) {}});
        siralamaSpinner.setAdapter(adapterSiralama);
        
        LinearLayout lnBuyuk = (LinearLayout)findViewById(R.id.buyukLayout);
        // The large layout is shown only when the display width is exactly 800 pixels; any other
        // width, larger or smaller, hides it.
        if(((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth()==800)
        	lnBuyuk.setVisibility(View.VISIBLE);
        else
        	lnBuyuk.setVisibility(View.GONE);
     // get the data sent to the activity	
		Bundle seyathatTipiBundle = getIntent().getExtras();
		// The launching intent must carry extras with SeyahatTipi; "1" hides the return date below
		// and "2" turns on the date-order check.
		SeyahatTipi = seyathatTipiBundle.getString("SeyahatTipi");
		
		//shared preferences
		mSharedPrefs = getSharedPreferences("com.quameren.biletciyiz", MODE_PRIVATE);
		mPrefsEditor = mSharedPrefs.edit();
		// Missing keys read as "0", so a missing country flag is not "1" and makes the route
		// international.
		KalkisHavaAlanKod=mSharedPrefs.getString("KalkisHavaAlanKod", "0");
		KalkisHavaAlanUlke=mSharedPrefs.getString("KalkisHavaAlanUlke", "0");

		TextView kalkisSehirText = (TextView) findViewById(R.id.kalkisSehirText);
		TextView varisSehirText = (TextView) findViewById(R.id.varisSehirText);
		kalkisSehirText.setText(mSharedPrefs.getString("KalkisHavaAlanSehir", "0"));
		varisSehirText.setText(mSharedPrefs.getString("VarisHavaAlanSehir", "0"));
		VarisHavaAlanKod=mSharedPrefs.getString("VarisHavaAlanKod", "0");
		VarisHavaAlanUlke = mSharedPrefs.getString("VarisHavaAlanUlke", "0");
		// Only when both country flags are "1" does the search use FirmaNo "1000" and YurtIci "1";
		// flags "1" and "0", for example, give "1100" and "0". This must run before
		// yolcuBilgileri, which reads FirmaNo.
		if (KalkisHavaAlanUlke.equals("1") && VarisHavaAlanUlke.equals("1"))
		{
			FirmaNo = "1000";
			YurtIci = "1";
		}
		else 
		{
			FirmaNo = "1100";
			YurtIci = "0";
		}
		
			GidisTarihButton = (Button) findViewById(R.id.gidisTarihButton);
			DonusTarihButton = (Button) findViewById(R.id.donusTarihButton);

			// For SeyahatTipi "1" the return controls are hidden, but DonusTarih still gets its
			// default and is still sent in the query.
			if (SeyahatTipi.equals("1"))
			{
				TextView donusTarihText = (TextView) findViewById(R.id.donusTarihText);
				donusTarihText.setVisibility(View.GONE);
				DonusTarihButton.setVisibility(View.GONE);
			}

		
		final Button geriButton = (Button) findViewById(R.id.geriButton);
		geriButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//aktiviteyi kapatir
				TarihYolcu.this.finish();
			}
		});
		final Button ileriButton = (Button) findViewById(R.id.ileriButton);
		// Called after FirmaNo is decided so the international case can hide and zero the four
		// extra passenger types.
		yolcuBilgileri();
		
			//gidis tarihi icin calendar sinifi olusturulup, guncel bilgisayar tarihi alinir.
			Calendar today = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Tarih = formatter.format(today.getTime());
			// defaultDate also fills GidisTarih, so a search works even if the user never opens
			// the date dialog.
			GidisTarihButton.setText(defaultDate("gidis")); // tarih atamasi
			GidisTarihButton.setOnClickListener(new Button.OnClickListener() {
				
				public void onClick(View arg0) {
					dateSec = "Gidis";
					// Removing the cached dialog forces onCreateDialog to run again, so the slider
					// opens on the current value of the chosen date rather than on the state it
					// had the last time it was shown.
					removeDialog(DEFAULTDATESELECTOR_ID);
					showDialog(DEFAULTDATESELECTOR_ID);
					
				}
			});
			DonusTarihButton.setText(defaultDate("donus")); // tarih atamasi
			DonusTarihButton.setOnClickListener(new Button.OnClickListener() {
				
				public void onClick(View arg0) {
					dateSec = "Donus";
					removeDialog(DEFAULTDATESELECTOR_ID);
					showDialog(DEFAULTDATESELECTOR_ID);
				}
			});

			final LinearLayout bannerLinear = (LinearLayout)findViewById(R.id.bannerLinear);
			bannerLinear.setOnClickListener(new View.OnClickListener()
		    {
				public void onClick(View arg0)
		    	{
					Intent intent = new Intent(getApplicationContext(), BiletallActivity.class); 
					  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					  startActivity(intent);
		    	}
		    });
			
			//ileri buttonu tiklanilinca
			ileriButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// The && short-circuits: the passenger check and its message run only when the
					// dates pass.
					if (validateTarih() && validateYolcuSayisi()) {
						final ProgressDialog progDailog = ProgressDialog.show(TarihYolcu.this, null,
                                "İşleminiz Gerçekleştiriliyor....", true);
						 // The web call runs off the UI thread; the progress dialog stays up until
						 // the call returns or throws.
						 new Thread() {
			                    public void run() {
			                        try{
			                        	webSerBaglanti service = new webSerBaglanti();
			                        	Bundle seferBilgiler = new Bundle();
			        					// Fields come from current state: airport codes from
			        					// preferences, dates from the date buttons, counts from
			        					// the static fields and Siralama from the sort spinner.
			        					// The raw service reply is passed on under "seferler".
			        					seferBilgiler.putString("seferler",service.BiletAll("<Sefer><FirmaNo>"+FirmaNo+"</FirmaNo><KalkisAdi>"+KalkisHavaAlanKod+"</KalkisAdi><VarisAdi>"+VarisHavaAlanKod+"</VarisAdi><Tarih>"+GidisTarih+"</Tarih><DonusTarih>"+DonusTarih+"</DonusTarih><SeyahatTipi>"+SeyahatTipi+"</SeyahatTipi><IslemTipi>0</IslemTipi><YetiskinSayi>"+YolcuSayisiYetiskin.toString()+"</YetiskinSayi><CocukSayi>"+YolcuSayisiCocuk.toString()+"</CocukSayi><BebekSayi>"+YolcuSayisiBebek.toString()+"</BebekSayi><OgrenciSayi>"+YolcuSayisiOgrenci.toString()+"</OgrenciSayi><YasliSayi>"+YolcuSayisiYasli.toString()+"</YasliSayi><AskerSayi>"+YolcuSayisiAsker.toString()+"</AskerSayi><GencSayi>"+YolcuSayisiGenc.toString()+"</GencSayi><Siralama>"+Siralama+"</Siralama></Sefer>"));
			        					Bundle firmaNoBundle = new Bundle();
			        					firmaNoBundle.putString("FirmaNo",FirmaNo);
			        					Bundle seyathatTipiBundle = new Bundle();
			        					seyathatTipiBundle.putString("SeyahatTipi",SeyahatTipi);
			        					Bundle gidisTarihBundle = new Bundle();
			        					Bundle donusTarihBundle = new Bundle();
			        					gidisTarihBundle.putString("gidisTarih",GidisTarih);
			        					donusTarihBundle.putString("donusTarih",DonusTarih);
			        					// sorgunun tarihlerden onceki ve sonraki parcalari
			        					Bundle tarih1Bundle = new Bundle();
			        					Bundle tarih2bundle = new Bundle();
			        					// tarih1 and tarih2 are the query cut around its dates:
			        					// tarih1 + GidisTarih + "</Tarih><DonusTarih>" +
			        					// DonusTarih + tarih2 rebuilds the string sent above, so
			        					// the next screen can query other dates.
			        					tarih1Bundle.putString("tarih1","<Sefer><FirmaNo>"+FirmaNo+"</FirmaNo><KalkisAdi>"+KalkisHavaAlanKod+"</KalkisAdi><VarisAdi>"+VarisHavaAlanKod+"</VarisAdi><Tarih>");
			        						tarih2bundle.putString("tarih2","</DonusTarih><SeyahatTipi>"+SeyahatTipi+"</SeyahatTipi><IslemTipi>0</IslemTipi><YetiskinSayi>"+YolcuSayisiYetiskin.toString()+"</YetiskinSayi><CocukSayi>"+YolcuSayisiCocuk.toString()+"</CocukSayi><BebekSayi>"+YolcuSayisiBebek.toString()+"</BebekSayi><OgrenciSayi>"+YolcuSayisiOgrenci.toString()+"</OgrenciSayi><YasliSayi>"+YolcuSayisiYasli.toString()+"</YasliSayi><AskerSayi>"+YolcuSayisiAsker.toString()+"</AskerSayi><GencSayi>"+YolcuSayisiGenc.toString()+"</GencSayi><Siralama>"+Siralama+"</Siralama></Sefer>");
			        					Intent intent = new Intent();
			        					intent.setClass(TarihYolcu.this,UcakSefer.class);
			        					// Each putExtras merges into the same extras; the keys are
			        					// distinct, so none overwrites another.
			        					intent.putExtras(firmaNoBundle);
			                            intent.putExtras(seyathatTipiBundle);
			                            intent.putExtras(seferBilgiler);
			                            intent.putExtras(gidisTarihBundle);
			                            intent.putExtras(donusTarihBundle);
			                            intent.putExtras(tarih1Bundle);
			                            intent.putExtras(tarih2bundle);
			                            startActivity(intent);
			                            }
			            catch (Exception e) { }
			            // Reached whether the call succeeded or threw, since the catch block is
			            // empty.
			            progDailog.dismiss();
			            }
		                   
					}.start();
				}
						}

						private boolean validateTarih() {
							boolean valid = true;
							// Only round trips (SeyahatTipi "2") are checked. after is strict, so
							// a same-day return passes while a return one day before departure
							// fails.
							if (SeyahatTipi.equals("2")) {
								if ((ConvertTarih.convertFromStringToDate(GidisTarih))
										.after(ConvertTarih.convertFromStringToDate(DonusTarih))) {
									
									int duration=Toast.LENGTH_LONG;
									Toast toast=Toast.makeText(TarihYolcu.this,"Dönüş Tarihi Gidiş Tarihinden Önce Olamaz!",duration);
					                  toast.show();
									valid = false;
							}
						}
							return valid;
						}

				// Checks run in order and only the first failure is reported. Infants may not
				// outnumber the adult-type passengers, all seven types together may not
				// exceed 4, and at least one adult-type passenger is needed.
				private boolean validateYolcuSayisi() {
					boolean valid = true;
					String hataMesaj ="";
					// For example, 2 infants with 1 adult fail here (2 > 1), while 1 infant with 1
					// soldier passes; soldiers, students and elderly count toward this limit, but
					// children and young passengers do not.
					if (YolcuSayisiBebek > (YolcuSayisiAsker + YolcuSayisiOgrenci + YolcuSayisiYetiskin +YolcuSayisiYasli))
					{
						valid=false;
						hataMesaj ="Bebek yolcu sayısı yetişkin yolcu sayısından fazla olamaz.";
					}
					else if (YolcuSayisiAsker + YolcuSayisiBebek + YolcuSayisiCocuk + YolcuSayisiOgrenci + YolcuSayisiYasli + YolcuSayisiYetiskin + YolcuSayisiGenc > 4)
					{
						valid=false;
						hataMesaj="En Fazla 4 Yolcu Seçebilirsiniz.";
					}
					else if (YolcuSayisiYetiskin + YolcuSayisiOgrenci + YolcuSayisiYasli + YolcuSayisiAsker < 1)
					{
						valid=false;
						hataMesaj="Seyahat planında en az 1 adet yetişkin yolcu bulunmalıdır.";
					}
					// An empty message means every check passed, so no toast is shown.
					if (!hataMesaj.equals(""))
					{
						int duration=Toast.LENGTH_LONG;
						Toast toast=Toast.makeText(TarihYolcu.this,hataMesaj,duration);
		                  toast.show();
					}
					return valid;
				}


			});

		}


		/**
		 * Builds the date slider each time showDialog runs after removeDialog; its listener writes
		 * back to whichever date dateSec names when the user confirms.
		 */
		public Dialog onCreateDialog(int id) {
			DateSlider.OnDateSetListener mDateSetListener = new DateSlider.OnDateSetListener() {

				public void onDateSet(DateSlider view, Calendar selectedDate) {
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
						if(dateSec == "Gidis"){
							// The button shows day, full month name, year and weekday in the
							// default locale, while the field keeps yyyy-MM-dd for the query.
							GidisTarihButton.setText(String.format("%te %tB %tY %tA", selectedDate, selectedDate, selectedDate, selectedDate));
							GidisTarih = formatter.format(selectedDate.getTime());
						}
						else if (dateSec == "Donus") {
							DonusTarihButton.setText(String.format("%te %tB %tY %tA", selectedDate, selectedDate, selectedDate, selectedDate));
							DonusTarih = formatter.format(selectedDate.getTime());
						}
				}
			};
			Calendar calendartoday = Calendar.getInstance();
			Calendar calendarDefaultday = Calendar.getInstance();

			// The slider starts on the stored value of the chosen date; if dateSec matches
			// neither, it starts on today.
			if (dateSec == "Gidis")
				calendarDefaultday.setTime(ConvertTarih.convertFromStringToDate(GidisTarih));
			else if (dateSec == "Donus")
				calendarDefaultday.setTime(ConvertTarih.convertFromStringToDate(DonusTarih));
			// DefaultDateSlider receives the start date, today and a date ten years ahead.
			Calendar maxday = Calendar.getInstance();
			maxday.add(Calendar.YEAR, 10);
			DateSlider slider = null;
			switch (id) {
			case DEFAULTDATESELECTOR_ID:
				slider = new DefaultDateSlider(
						this, mDateSetListener, calendarDefaultday, calendartoday, maxday);
				break;
			}
			// Any id other than DEFAULTDATESELECTOR_ID returns null, so no dialog is made.
			return slider;
		}

		
		/**
		 * Fills all seven passenger spinners from one shared adapter. Each listener stores the
		 * selected position as the count, and setSelection restores the static count so values
		 * carry over between visits.
		 */
		public void yolcuBilgileri()
		{
			// Five entries, so each type ranges from 0 to 4; the total limit of 4 is enforced
			// separately in validateYolcuSayisi.
			for (int i = 0; i < 5; i++) {
		          YolcuSayisiArray[i] = Integer.toString(i);
		        }
			 adapterYolcuSayisi = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, YolcuSayisiArray);
			 adapterYolcuSayisi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		     new Spinner(this);
		     Spinner yetiskinYolcuSpinner = (Spinner) findViewById(R.id.YetiskinYolcuSayisiSpinner);
		     yetiskinYolcuSpinner.setPrompt("Yetişkin Yolcu Sayısı");
		     yetiskinYolcuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		     {
			  @Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
							YolcuSayisiYetiskin=arg2;
					    }
				public void onNothingSelected(AdapterView<?> arg0) {}
		     });
		     yetiskinYolcuSpinner.setAdapter(adapterYolcuSayisi);
		     yetiskinYolcuSpinner.setSelection(YolcuSayisiYetiskin);
		     new Spinner(this);
		     Spinner cocukYolcuSpinner = (Spinner) findViewById(R.id.CocukYolcuSayisiSpinner);
		     cocukYolcuSpinner.setPrompt("Çocuk Yolcu Sayısı");  
		     new Spinner(this);
		     Spinner GencYolcuSayisiSpinner = (Spinner) findViewById(R.id.GencYolcuSayisiSpinner);
		     GencYolcuSayisiSpinner.setPrompt("Genç Yolcu Sayısı");
		     GencYolcuSayisiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		     {
			  @Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
							YolcuSayisiGenc=arg2;
					    }
				public void onNothingSelected(AdapterView<?> arg0) {}
		     });
		     GencYolcuSayisiSpinner.setAdapter(adapterYolcuSayisi);
		     GencYolcuSayisiSpinner.setSelection(YolcuSayisiGenc);
		     cocukYolcuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		     {
			  @Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
							YolcuSayisiCocuk=arg2;
					    }
				public void onNothingSelected(AdapterView<?> arg0) {}
		     });
		     cocukYolcuSpinner.setAdapter(adapterYolcuSayisi);
		     cocukYolcuSpinner.setSelection(YolcuSayisiCocuk);
		     new Spinner(this);
		     Spinner bebekYolcuSpinner = (Spinner) findViewById(R.id.BebekYolcuSayisiSpinner);
		     bebekYolcuSpinner.setPrompt("Bebek Yolcu Sayısı");  
		     bebekYolcuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		     {
			  @Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
							YolcuSayisiBebek=arg2;
					    }
				public void onNothingSelected(AdapterView<?> arg0) {}
		     });
		     bebekYolcuSpinner.setAdapter(adapterYolcuSayisi);
		     bebekYolcuSpinner.setSelection(YolcuSayisiBebek);
		     new Spinner(this);
		     Spinner ogrenciYolcuSpinner = (Spinner) findViewById(R.id.OgrenciYolcuSayisiSpinner);
		     ogrenciYolcuSpinner.setPrompt("Öğrenci Yolcu Sayısı");  
		     ogrenciYolcuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		     {
			  @Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
							YolcuSayisiOgrenci=arg2;
					    }
				public void onNothingSelected(AdapterView<?> arg0) {}
		     });
		     ogrenciYolcuSpinner.setAdapter(adapterYolcuSayisi);
		     ogrenciYolcuSpinner.setSelection(YolcuSayisiOgrenci);
		     new Spinner(this);
		     Spinner yasliYolcuSpinner = (Spinner) findViewById(R.id.YasliYolcuSayisiSpinner);
		     yasliYolcuSpinner.setPrompt("Yaşlı Yolcu Sayısı");  
		     yasliYolcuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		     {
			  @Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
							YolcuSayisiYasli=arg2;
					    }
				public void onNothingSelected(AdapterView<?> arg0) {}
		     });
		     yasliYolcuSpinner.setAdapter(adapterYolcuSayisi);
		     yasliYolcuSpinner.setSelection(YolcuSayisiYasli);
		     new Spinner(this);
		     Spinner askerYolcuSpinner = (Spinner) findViewById(R.id.AskerYolcuSayisiSpinner);
		     askerYolcuSpinner.setPrompt("Asker Yolcu Sayısı");  
		     askerYolcuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		     {
			  @Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
							YolcuSayisiAsker=arg2;
					    }
				public void onNothingSelected(AdapterView<?> arg0) {}
		     });
		     askerYolcuSpinner.setAdapter(adapterYolcuSayisi);
		     askerYolcuSpinner.setSelection(YolcuSayisiAsker);
		    // Dis hat seferlerinde yasli, ogrenci, asker ve genc yolcu sayilari secilemesin
		     if(FirmaNo.equals("1100"))
		     {
		    	 	// Hidden types count 0, or counts kept from a domestic search would be sent.
		    	 	yasliYolcuSpinner.setSelection(0);
		    	 	ogrenciYolcuSpinner.setSelection(0);
		    	 	askerYolcuSpinner.setSelection(0);
		    	 	GencYolcuSayisiSpinner.setSelection(0);
		    	 	// Hidden together with their labels so the zeroed counts cannot be changed on
		    	 	// international routes.
		    	 	yasliYolcuSpinner.setVisibility(View.GONE);
			    	ogrenciYolcuSpinner.setVisibility(View.GONE);
			    	askerYolcuSpinner.setVisibility(View.GONE);
			    	GencYolcuSayisiSpinner.setVisibility(View.GONE);
			    	TextView yasliText = (TextView) findViewById(R.id.YasliYolcuSayisiText);
				    TextView ogrenciText = (TextView) findViewById(R.id.OgrenciYolcuSayisiText);
				    TextView askerText = (TextView) findViewById(R.id.AskerYolcuSayisiText);
				    TextView GencText = (TextView) findViewById(R.id.GencYolcuSayisiText);
				    GencText.setVisibility(View.GONE);
				    yasliText.setVisibility(View.GONE);
				    ogrenciText.setVisibility(View.GONE);
				    askerText.setVisibility(View.GONE);
		     }
		}

		/**
		 * yon is matched against the literals "gidis" and "donus" passed from onCreate. Outbound
		 * defaults to today plus 5 days and return to today plus 15, each also stored in
		 * yyyy-MM-dd; if today is the 1st, they become the 6th and the 16th. Any other value
		 * stores nothing and returns today.
		 */
		public String defaultDate(String yon) {
			//gidis tarihi icin calendar sinifi olusturulup guncel tarih alinir
			Calendar today = Calendar.getInstance();
			//simple date formati belirlenir
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			if (yon == "gidis"){
				today.add(Calendar.DATE, 5);
				GidisTarih = formatter.format(today.getTime());
			}
			else if (yon == "donus"){
				today.add(Calendar.DATE, 15);
				DonusTarih = formatter.format(today.getTime());
			}
			String dateNow=formatter.format(today.getTime());
			// Uses the same format as the date dialog listener, so the buttons look the same
			// before and after a pick.
			return String.format("%te %tB %tY %tA", today.getTime(), today.getTime(), today.getTime(), today.getTime());
		}
}
