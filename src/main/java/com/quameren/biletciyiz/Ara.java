/*
 * Provides the bus search screen, where the user picks a departure and an arrival city, a
 * passenger count, a transaction type and a travel date, then asks for matching trips and opens
 * the results screen. City lists come from webSerBaglanti.BiletAll as XML-like text, which is
 * split on a tag and trimmed by SpinnerFill. A departure selection is saved to preferences, and a
 * background thread then posts KalkisTimer to the UI thread, which loads the arrival list through
 * varisFill. Changing the district setting reloads the departure list through timerMethod and
 * kalkisFill. The progress dialog dialogg and the locked controls are shared across these steps
 * and released only at the end of varisFill.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The whole screen is built in onCreate, and only when a network is connected; the other methods
 * read and write the fields below across the UI thread, Timer threads and plain threads.
 */
public class Ara extends Activity {


	private Spinner drop_down_list_Kalkis; 
	private Spinner drop_down_list_Varis; 
	private Spinner yolcuSayisiSpinner;
	private Spinner ilceleriGosterSpinner;
	private Spinner islemTipiSpinner;
	Button dateButton;
	/**
	 * The id passed to showDialog by the date button and matched in onCreateDialog.
	 */
	static final  int DEFAULTDATESELECTOR_ID =0;
	/**
	 * The travel date as year-month-day, sent in the trip request; it starts as tomorrow,
	 * onDateSet replaces it, and onCreateDialog parses it back as the slider's default day.
	 */
	String Tarih;
	Button ilceleriGoster;
	ArrayAdapter<String> adapterKalkis;
	ArrayAdapter<String> adapterVariss;
	ArrayAdapter<String> adapterYolcuSayisi;
	ArrayAdapter<String> adapterIlceleriGoster;
	ArrayAdapter<String> adapterIslemTipi;
	/**
	 * Filled with "1" to "4" by yolcuBilgileri before its adapter is attached.
	 */
	String[] YolcuSayisiArray = new String[4];
	String[] ilceleriGosterArray = new String[]{"Gösterme", "Göster"};
	String [] islemTipiArray = new String[]{"Satış", "Rezervasyon"};
	String[] kalkisSehir;
	String[] varisSehir;
	/**
	 * Either "0" or "1"; it is sent in both the departure and the arrival requests, and both the
	 * district spinner and the district button write it.
	 */
	String IlceleriGoster = "0";
	/**
	 * Starts from mainData.islemTipi, and the type spinner replaces it with its own position as a
	 * string.
	 */
	String IslemTipi = mainData.islemTipi("Satis");
	String FirmaSehir="";
	String FirmaVarisSehir="";
	/**
	 * The departure name used in the trip request; it is set only after an arrival list has loaded
	 * for that departure, so it stays empty until then.
	 */
	String Kalis="";
	String Varis="";
	Integer rezervasyonGunSayisi=0;
	Integer YolcuSayisi=1;
	/**
	 * An index into kalkisSehir, written by the departure listener and read later by KalkisTimer
	 * on the UI thread.
	 */
	Integer KalkisSeciliSehir=0;
	Calendar islemTarih = Calendar.getInstance();
	private ProgressDialog dialogg;
	EditText yazi;
	SharedPreferences mSharedPrefs;
	/**
	 * A single editor is shared by both city listeners, and each put is followed by its own
	 * commit.
	 */
	SharedPreferences.Editor mPrefsEditor;
	TextView txtyazi;
	/**
	 * The same travel date as Tarih but ordered day-month-year; this form is handed to the next
	 * screen.
	 */
	String date;

	// kalkış listesini mesaj geldiğinde yeniden yükler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			kalkisFill();
		}
	};

	/**
	 * Returns false for every key, Back included, so no key is marked as handled; Back first ends
	 * the screen with RESULT_OK.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			setResult(RESULT_OK);
			finish();

			return false;
		}


		return false;
	}

	/**
	 * When no network is connected, only an alert is shown and none of the controls below get a
	 * listener.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otobusmain);
		if(isConn()==false){
			 AlertDialog.Builder adb=new AlertDialog.Builder(this);
		      adb.setTitle("Bağlantı Sağlanamadı.");
		      adb.setMessage("Lütfen İnternet Bağlantınızı \nKontrol Ediniz. ");
		      adb.setPositiveButton("Ok", null);
		      adb.show();
		}
		else{
		
		final Button bannerButton = (Button)findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {			
				Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});
		final Button geriButton = (Button)findViewById(R.id.geriButton);
		LinearLayout lnBuyuk = (LinearLayout)findViewById(R.id.buyukLayout);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth(); 
		// Only a screen exactly 800 pixels wide shows the large layout; 799 or 1280 hide it.
		if(width==800){
			lnBuyuk.setVisibility(View.VISIBLE);
		}
		else{
			lnBuyuk.setVisibility(View.GONE);
		}
		mSharedPrefs = getSharedPreferences("com.quameren.biletciyiz", MODE_PRIVATE);

		mPrefsEditor = mSharedPrefs.edit();
		
		drop_down_list_Varis = new Spinner(this);
		drop_down_list_Kalkis = new Spinner(this);
		yolcuSayisiSpinner =new Spinner(this);
		ilceleriGosterSpinner =new Spinner(this);
		dateButton = new Button(this);
		dateButton = (Button)findViewById(R.id.defaultDateSelectButton);
		dialogg = new ProgressDialog(this);
        final Button ileriButton = (Button)findViewById(R.id.ileriButton);
		ilceleriGoster =(Button)findViewById(R.id.ilcelerigosterButton);
		drop_down_list_Kalkis = (Spinner) findViewById(R.id.spinner1);
		drop_down_list_Kalkis.setPrompt("Nereden");
		drop_down_list_Varis = (Spinner) findViewById(R.id.spinner2);
		drop_down_list_Varis.setPrompt("Nereye");
		yolcuSayisiSpinner =(Spinner)findViewById(R.id.YolcuSayisiSpinner);
		yolcuSayisiSpinner.setPrompt("Yolcu Sayısı");
		ilceleriGosterSpinner = (Spinner)findViewById(R.id.ilceleriGosterSpinner);
		ilceleriGosterSpinner.setPrompt("İlçeler Gösterilsin mi?");
		islemTipiSpinner = (Spinner)findViewById(R.id.islemTipiSpinner);
		islemTipiSpinner.setPrompt("İşlem Tipi");
		// The intent and its bundles are created once and captured by the forward button's thread,
		// so each search overwrites the same keys before starting the screen.
		Intent SeferSayfasi = new Intent("com.quameren.biletciyiz.SEFERSAYFA");	
		Bundle bundle = new Bundle();
		Bundle TarihBundle = new Bundle();
		Bundle KalkisBundle = new Bundle();
		Bundle VarisBundle = new Bundle();
		Bundle IslemTipiBundle = new Bundle();
		Bundle YolcuSayisiBundle = new Bundle();
		

	   //yarının tarihi
		 Calendar currentDate = Calendar.getInstance();
	      SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd"); // yıl ay gün olarak bir format düzenleniyor
	     
	      // Adding one day makes tomorrow the default travel date.
	      currentDate.add(Calendar.DATE, 1);
	      
	      Tarih=formatter.format(currentDate.getTime());
	      // Splitting year-month-day on '-' gives three parts, which are reversed into date, so
	      // year Y, month M and day D become D-M-Y.
	      String[] tarihParts = Tarih.split("-");
	         // The button shows the unpadded day, the full month name, the year and the short
	         // weekday in the default locale.
	         dateButton.setText(String.format("%te %tB %tY %ta", currentDate.getTime(), currentDate.getTime(),currentDate.getTime(),currentDate.getTime()));	         

		     date =  tarihParts[2]+"-"+tarihParts[1]+"-"+tarihParts[0];

		// Each departure choice shows the dialog unless it is already up, then locks the city
		// spinners and the district button until varisFill unlocks them.
		drop_down_list_Kalkis.setOnItemSelectedListener(new  AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {				
				if(!dialogg.isShowing()){
					dialogg.setMessage("Yükleniyor...");
					dialogg.show();
				}

				drop_down_list_Kalkis.setClickable(false);
				drop_down_list_Varis.setClickable(false);
				ilceleriGoster.setClickable(false);
				KalkisSeciliSehir = position;
					// The saved name is what FirmaSehir reads back, so the next departure list
					// reselects this city.
					mPrefsEditor.putString("SonOtobusKalkisSehir", kalkisSehir[position]);	
			
				mPrefsEditor.commit();
				// The thread waits 100 ms, then hands KalkisTimer to the UI thread, where the
				// arrival list is loaded.
				new Thread(){ 
	        		   public void run() { 
	        			 try{  
	        			
	        			   sleep(100); 	        			   
	        		   }catch (Exception e) {}	   
	        			   timerKalkis();
	        	  }
	        	}.start();

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		drop_down_list_Varis.setOnItemSelectedListener(
				new  AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						// The saved arrival is restored by varisFill whenever a new arrival list
						// contains it.
						Varis = varisSehir[position];
							mPrefsEditor.putString("SonOtobusVarisSehir", varisSehir[position]);
						
						mPrefsEditor.commit();
					}		
					@Override
					public void onNothingSelected(AdapterView<?> parent) {			
					}
				});

		adapterIslemTipi =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, islemTipiArray);
		adapterIslemTipi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		islemTipiSpinner.setAdapter(adapterIslemTipi); 
		islemTipiSpinner.setSelection(0);
		islemTipiSpinner.setOnItemSelectedListener(
				new  AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// The position becomes the type code, so the order of islemTipiArray
						// decides which code each label sends.
						IslemTipi = Integer.toString(position);
						
					}		
					@Override
					public void onNothingSelected(AdapterView<?> parent) {	}
				});
		
		
		adapterIlceleriGoster = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ilceleriGosterArray);
		adapterIlceleriGoster.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ilceleriGosterSpinner.setAdapter(adapterIlceleriGoster);
		ilceleriGosterSpinner.setSelection(0);
		ilceleriGosterSpinner.setOnItemSelectedListener(
				new  AdapterView.OnItemSelectedListener() {
				
				
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Each choice shows the dialog, stores the spinner position as the
						// district flag, and locks the controls before the departure list is
						// reloaded.
						dialogg.setMessage("Yükleniyor...");
						dialogg.show();
						IlceleriGoster = Integer.toString(position);
						drop_down_list_Kalkis.setClickable(false);
						drop_down_list_Varis.setClickable(false);
						ilceleriGoster.setClickable(false);
						Timer myTimer = new Timer();	
						// The task cancels itself in its first run, so the 100 ms period never
						// repeats and kalkisFill runs once, on the UI thread.
						myTimer.schedule(new TimerTask() {			
							@Override
							public void run() {
								timerMethod();
								cancel();
							}			
						}, 0, 100);
					}	
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});


		yolcuBilgileri();
		yolcuSayisiSpinner.setAdapter(adapterYolcuSayisi);
		yolcuSayisiSpinner.setOnItemSelectedListener(
				new  AdapterView.OnItemSelectedListener() {
				
					
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {						
						YolcuSayisi = Integer.parseInt(YolcuSayisiArray[position]);

					}		
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		ilceleriGoster.setOnClickListener(new View.OnClickListener() {
 
			public void onClick(View v) {
				dialogg.setMessage("Yükleniyor...");
				dialogg.show();
				// The flag flips between "1" and "0" and the button image follows it; any other
				// value is left as is, but the list is still reloaded.
				if("1".equals(IlceleriGoster)){ 
					IlceleriGoster="0";
					ilceleriGoster.setBackgroundResource(R.drawable.checkbos); 
				}
				else if ("0".equals(IlceleriGoster)){
					IlceleriGoster="1";
					ilceleriGoster.setBackgroundResource(R.drawable.checkdolu); 
				}
				drop_down_list_Kalkis.setClickable(false);
				drop_down_list_Varis.setClickable(false);
				ilceleriGoster.setClickable(false);
				Timer myTimer = new Timer();	
				// As with the spinner, this one-shot task ends in kalkisFill, and the dialog and
				// locks are released through the departure listener and varisFill.
				myTimer.schedule(new TimerTask() {			
					@Override
					public void run() {
						timerMethod();
						cancel();
					}			
				}, 0, 100);
			}
		});
 
 
 
		geriButton.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View v) {
				finish();
 
			}
		});


		ileriButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Boolean seferler=true;
				 // The departure is checked before the arrival, so only the first missing choice
				 // is reported; the placeholder entry counts as no choice.
				 if(Kalis.equals("") || Kalis.equals("Seçiniz.")) {
                     int duration = Toast.LENGTH_LONG;
                     Toast toast = Toast.makeText(Ara.this, "Kalkış Şehirini Seçiniz.", duration);
                     toast.show();
                     seferler=false;
                 }
                 else if (Varis.equals("") || Varis.equals("Seçiniz.")){
                     int duration = Toast.LENGTH_LONG;
                     Toast toast = Toast.makeText(Ara.this, "Varış Şehirini Seçiniz.", duration);
                     toast.show();
                     seferler=false;
                 }
                 if(seferler) {
                     // The dialog is dismissed by the thread after the request, whether it
                     // succeeded or failed.
                     final ProgressDialog progDailog = ProgressDialog.show(Ara.this, null, "Seferler Yükleniyor...", true);
                     new Thread() {
                         public void run() {
                             try {
                                 webSerBaglanti Seferler = new webSerBaglanti();
                                 // All values are inserted into the request text as they are, with
                                 // no escaping; FirmaNo is fixed at "0" and AraNoktaGelsin at 1.
                                 String veri = Seferler.BiletAll("<Sefer><FirmaNo>" + "0" + "</FirmaNo><KalkisAdi>" + Kalis + "</KalkisAdi><VarisAdi>" + Varis + "</VarisAdi><Tarih>" + Tarih + "</Tarih><AraNoktaGelsin>1</AraNoktaGelsin><IslemTipi>" + IslemTipi + "</IslemTipi><YolcuSayisi>" + YolcuSayisi.toString() + "</YolcuSayisi></Sefer>");
                                 bundle.putString("seferler", veri);
                                 VarisBundle.putString("Varis", Varis);
                                 KalkisBundle.putString("Kalkis", Kalis);
                                 TarihBundle.putString("Tarih", date.toString());
                                 IslemTipiBundle.putString("islemTipi", IslemTipi);
                                 YolcuSayisiBundle.putString("yolcuSayisi", YolcuSayisi.toString());

                                    // Each putExtras copies one bundle's key into the intent, so
                                    // it carries the keys yolcuSayisi, islemTipi, Tarih, seferler,
                                    // Kalkis and Varis together.
                                    SeferSayfasi.putExtras(YolcuSayisiBundle);
                                    SeferSayfasi.putExtras(IslemTipiBundle);
                                    SeferSayfasi.putExtras(TarihBundle);
                                    SeferSayfasi.putExtras(bundle);
                                    SeferSayfasi.putExtras(KalkisBundle);
                                    SeferSayfasi.putExtras(VarisBundle);
                                    // Any exception here is dropped, so no results screen opens
                                    // and the user sees only the dialog close.
                                    startActivity(SeferSayfasi);
                             } catch (Exception e) {
                             }
                             progDailog.dismiss();

                         }
                     }.start();
                }
			}
		});
 
 
 
		// Tarih seçici diyaloğu açılıyor.
		dateButton.setOnClickListener(new View.OnClickListener() {
			     
				public void onClick(View view) {
				        // ViewDialog açılıyor.
				        showDialog(DEFAULTDATESELECTOR_ID);
				  } 
		});

		}

	}

	
	
	   /**
	    * Shows a progress dialog before its background step and dismisses it afterwards; the
	    * background step returns at once without doing any work.
	    */
	   public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {

	       private ProgressDialog dialog = new ProgressDialog(Ara.this);

	       @Override
	       protected void onPostExecute(Void result) {
	           dialog.dismiss();
	       }

	       @Override
	       protected void onPreExecute() {
	           dialog.setMessage("Yükleniyor...");
	           dialog.show();
	       }

	     @Override
	     protected Void doInBackground(Void... params) {


	     return null;
	     }

	}

	/**
	 * Index i-1 holds the text of i, so spinner position p means p+1 passengers; this must run
	 * before the adapter is set in onCreate, or the adapter field is still null.
	 */
	public void yolcuBilgileri (){

		for(int i=1;i<5;i++){			
			YolcuSayisiArray[i-1] = Integer.toString(i); 
		}
		adapterYolcuSayisi = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, YolcuSayisiArray);
		adapterYolcuSayisi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
	/**
	 * No active network counts as not connected; otherwise the active network's connected state is
	 * returned.
	 */
	public boolean isConn()
	{
		ConnectivityManager conn=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		return (conn.getActiveNetworkInfo()==null? false:conn.getActiveNetworkInfo().isConnected());

	}

	/**
	 * The slider opens on the day held in Tarih and allows days from today up to ten years ahead;
	 * any other id returns null. Activity caches a dialog made for an id, so this runs only when
	 * the dialog is first shown.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Calendar calendartoday = Calendar.getInstance();
		Calendar calendarDefaultday = Calendar.getInstance();
		calendarDefaultday.setTime(ConvertTarih.convertFromStringToDate(Tarih));
		Calendar maxday = Calendar.getInstance();
		maxday.add(Calendar.YEAR, 10);
		switch (id) {
		case DEFAULTDATESELECTOR_ID:
			dialog = new DefaultDateSlider(this, mDateSetListener,
					calendarDefaultday, calendartoday, maxday);
			break;
		}
		return dialog;
	}



	/**
	 * Turns the chosen day into both date strings and the button label.
	 */
	private DateSlider.OnDateSetListener mDateSetListener =new DateSlider.OnDateSetListener() {

		@Override
		public void onDateSet(DateSlider view, Calendar selectedDate) {
			islemTarih = selectedDate;		
			// %tm already pads the month to two digits but %te does not pad the day, so a day
			// below 10 gets a leading "0"; day 7 gives "07".
			Tarih=String.format("%tY-", selectedDate);
			Tarih+=String.format("%tm-", selectedDate);
			if(Integer.parseInt(String.format("%te", selectedDate))<10){
				Tarih+="0";
				Tarih+=String.format("%te", selectedDate);
			}
			else
			{
				Tarih+=String.format("%te", selectedDate);
			}
			// The day and month are formatted first and the year is filled in last; the day stays
			// unpadded here, so day 7 gives "7-" at the start.
			date = String.format(String.format("%te-", selectedDate)+ String.format("%tm-", selectedDate)+"%tY", selectedDate);
			dateButton.setText(String.format("%te %tB %tY %ta", selectedDate, selectedDate,selectedDate,selectedDate));
		}


	};
	/**
	 * Timer threads must not touch views, so the departure reload is posted to the UI thread.
	 */
	private void timerMethod()
	{
		this.runOnUiThread(KalkisFillTimer);
	}
	private Runnable KalkisFillTimer= new Runnable() {
		public void run() {
			kalkisFill();
		}
	};
	private void timerKalkis() // kalkıstan secilen sehire gore varış dataları yukleniyor
	{
		this.runOnUiThread(KalkisTimer);
	}
	/**
	 * Loads arrivals for the selected departure and sets Kalis before calling varisFill, which
	 * then makes its own request and replaces varisSehir; any retry inside varisFill uses Kalis,
	 * the same city.
	 */
	private Runnable KalkisTimer= new Runnable() {
		public void run() {
			webSerBaglanti Varislar = new webSerBaglanti();
			varisSehir = (SpinnerFill(Varislar.BiletAll("<Varis><IlceleriGoster>"+IlceleriGoster+"</IlceleriGoster><KalkisAdi>"+kalkisSehir[KalkisSeciliSehir]+"</KalkisAdi></Varis>").split("<Varis_Yeri>")));
			Kalis = kalkisSehir[KalkisSeciliSehir];
			varisFill(kalkisSehir[KalkisSeciliSehir]);
		}
	};

		/**
		 * Defaults to the placeholder text, which is always entry 0 of a loaded list, so with
		 * nothing saved the spinner keeps its first entry.
		 */
		public void FirmaSehir()
		{
			FirmaSehir = mSharedPrefs.getString("SonOtobusKalkisSehir", "Seçiniz.");
		}
		/**
		 * Takes the text between the first FirmaVarisSehir opening tag and its closing tag, and
		 * leaves the field unchanged when no opening tag is present.
		 */
		public void FirmaVarisSehir() // Seçili firmanın Varış Nuktası
		{
			webSerBaglanti FirmaParametre = new webSerBaglanti();
			String[] parcalar =FirmaParametre.BiletAll("<FirmaParametre><FirmaNo>"+mainData.FirmaNo()+"</FirmaNo></FirmaParametre>").split("<FirmaVarisSehir>");
			if(parcalar.length>1){
				FirmaVarisSehir = parcalar[1].split("</FirmaVarisSehir>")[0];
			}
		}
		/**
		 * Reads the saved departure, requests the departure list, cleans it and fills the spinner,
		 * then reselects the saved city when the list holds it.
		 */
		public void kalkisFill(){

			FirmaSehir();
			webSerBaglanti Kalkislar = new webSerBaglanti();
			kalkisSehir = (SpinnerFill(Kalkislar.BiletAll("<Kalkis><FirmaNo>"+"0"+"</FirmaNo><IlceleriGoster>"+IlceleriGoster+"</IlceleriGoster></Kalkis>").split("<Kalkis_Yeri>")));			
			if(kalkisSehir.length<1){
				kalkisFill();
			}
			// The first piece of the split is the text before the first Kalkis_Yeri tag, so it
			// becomes the placeholder; for "<a><Kalkis_Yeri>X</Kalkis_Yeri>" the pieces "<a>" and
			// "X</Kalkis_Yeri>" are cleaned to "" and "X", giving placeholder and X.
			kalkisSehir[0] = "Seçiniz.";
			ArrayAdapter<String> adapterKalkis = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, kalkisSehir);
			adapterKalkis.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
			drop_down_list_Kalkis.setAdapter(adapterKalkis); 
			// The stored city is restored only when the loaded list holds it.
			if(adapterKalkis.getPosition(FirmaSehir)>=0)
				drop_down_list_Kalkis.setSelection(adapterKalkis.getPosition(FirmaSehir));
			

		}

		/**
		 * Builds the arrival list the same way kalkisFill builds the departure list, then restores
		 * the saved arrival, with "0" as the lookup value when none is saved.
		 */
		public void varisFill (String Kalkis){
			webSerBaglanti Varislar = new webSerBaglanti();
			varisSehir = SpinnerFill(Varislar.BiletAll("<Varis><IlceleriGoster>"+IlceleriGoster+"</IlceleriGoster><KalkisAdi>"+Kalkis+"</KalkisAdi></Varis>").split("<Varis_Yeri>"));	
			if(varisSehir.length<1){
				varisFill(Kalis);
			}
			varisSehir[0] = "Seçiniz.";
			ArrayAdapter<String> adapterVariss = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, varisSehir);
			adapterVariss.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
			drop_down_list_Varis.setAdapter(adapterVariss);
			// The stored destination is restored only when the loaded list holds it.
			if(adapterVariss.getPosition(mSharedPrefs.getString("SonOtobusVarisSehir", "0"))>=0)
			{								
				drop_down_list_Varis.setSelection(adapterVariss.getPosition(mSharedPrefs.getString("SonOtobusVarisSehir", "0")));
			}
			// These steps end every loading sequence started by a departure choice or a district
			// change: the controls locked there are unlocked and the shared dialog is closed.
			drop_down_list_Kalkis.setClickable(true);
			drop_down_list_Varis.setClickable(true);
			ilceleriGoster.setClickable(true);
			if(dialogg.isShowing()){
				dialogg.dismiss();
			}
		}

		/**
		 * Returns the text of the first child when it is character data, such as text or CDATA;
		 * any other first child, or none at all, gives "?".
		 */
		public static String getCharacterDataFromElement(Element e) {
			Node child = e.getFirstChild();
			if (child instanceof CharacterData) {
				CharacterData cd = (CharacterData) child;
				return cd.getData();
			}
			return "?";
		}


		/**
		 * Changes the given array in place and returns that same array; each entry is cut at its
		 * first '<', so "Ankara</x>" becomes "Ankara", an entry starting with '<' becomes empty,
		 * and an entry with no '<' is kept whole.
		 */
		public String[] SpinnerFill(String[] xmlData)
		{
			String[] XmlArray=xmlData;
			for(int XmlArrayCount=0; XmlArrayCount<XmlArray.length;XmlArrayCount++){
				// gelen select data xml oldugu icin temiz stringe çeviriliyor
				for(int index=0;index<XmlArray[XmlArrayCount].length();index++)
				{
					if(XmlArray[XmlArrayCount].charAt(index)=='<')
					{								
						XmlArray[XmlArrayCount] = XmlArray[XmlArrayCount].substring(0, index);
						break;
					}					
				}
			}

			return XmlArray;
		}

		@SuppressWarnings("unused")
	public String postdata(String ALICI_URL, String DATA_1) {		
			URL url = null;
			URLConnection conn = null;
		try {
			String messagem="";
			String data = DATA_1; 
			url = new URL(ALICI_URL);
			conn = url.openConnection();
			conn.setRequestProperty("Content-type", "text/xml");
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(data); 
			wr.flush();
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			StringBuffer sb = new StringBuffer();
			String NL = System.getProperty("line.separator");
			String line;
			while ((line = rd.readLine()) != null) {
				sb.append(line + NL);
				messagem += sb;
				System.out.println("data post edildi");
			}
			wr.close(); 
			rd.close();
			
			return messagem;
			
		} 
		
		catch (Exception e) {  
			return "a";
		}
	}

	}
