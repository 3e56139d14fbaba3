/*
 * Collects the details for four passenger forms, plus contact numbers and card data, for the
 * flights held in BiletDetay's lists. It then sends a sale or a reservation as XML through
 * webSerBaglanti.BiletAll. onCreate loads stored favorites and profile data from
 * SharedPreferences, fills the spinner arrays and calls listfill, which binds every view of the
 * layout and allocates yolcuBilgileri, so it must run before any submit. Birth-date buttons call
 * showDialog, which reaches onCreateDialog to build a slider bounded by passenger type; the slider
 * listeners and the favorite spinners write day, month and year into yolcuSpinner. On submit the
 * form is copied into yolcuBilgileri, an XML builder may set hataMesaj, populateList reads
 * hataMesaj and PNR from the reply, and on success a Timer opens UCAKISLEMSONUC two seconds later,
 * with hataMesaj, PNR, Kurallar, yolcuSpinner and yolcuBilgileri as the state these steps share.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.io.StringReader;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Screen for entering passenger details. A birth-date slider is opened for each passenger, and a
 * prompt is shown before the page is left.
 * Passenger, contact and card entry screen for the flights in BiletDetay. It sends a sale or a
 * reservation through webSerBaglanti.BiletAll and then opens UCAKISLEMSONUC with the PNR and the
 * mobile number.
 * Builds the reservation request XML from the chosen flights and passenger rows, and reads PNR and
 * error text from the reply.
 */
// Passenger details screen. The list adapter builds the passenger forms, wires the buttons,
// spinners and text fields, and submits the purchase or reservation request.
public class YolcuBilgileri extends Activity {
	ArrayAdapter<String> adapterAy;
	ArrayAdapter<String> adapterCinsiyet;
	/**
	 * Wraps favoriyolcu, so favoriYolcuGetir must have built that array before onCreate creates
	 * this adapter. Position p of the four favorite spinners maps to favoriYolcuListesi entry p-1,
	 * and position 0 is the "Seçiniz" entry that clears the form.
	 */
	ArrayAdapter<String> adapterFavori;
	ArrayAdapter<String> adapterGun;
	/**
	 * Built over KartAy and KartYil before spinnerFill has written them. ArrayAdapter keeps a list
	 * view backed by the given array, so the values spinnerFill writes afterwards are the ones the
	 * card spinners show.
	 */
	ArrayAdapter<String> adapterKartAy;
	ArrayAdapter<String> adapterKartYil;
	ArrayAdapter<String> adapterYil;
	/**
	 * Scratch reference used by favoriYolcuGetir: a new FavoriYolcuBean is created for each stored
	 * favorite and added to favoriYolcuListesi, so after loading this field points at the last
	 * favorite read.
	 */
	FavoriYolcuBean bean;
	Button dogumtarihibutton;
	/**
	 * Favorites in storage order, entry i holding the values stored under suffix i+1. The favorite
	 * spinner listeners read entries 0 to 3 only, so a fifth or later favorite is listed in the
	 * spinner but choosing it fills nothing into the form.
	 */
	ArrayList<FavoriYolcuBean> favoriYolcuListesi;
	
	//Favori Yolcular Listesi Arrayi
	String[] favoriyolcu;
	/**
	 * The "Favorilist" preferences: "Id" holds how many favorites exist, and favorite n is stored
	 * under keys such as "Ad"+n, "Soyad"+n and "TcNo"+n for n from 1 to Id. favoriYolcuGetir reads
	 * them and verileriKaydet writes the first one.
	 */
	SharedPreferences favoriyolcuKayityeri;
	/**
	 * Created only inside verileriKaydet, right before the first favorite is written; no other
	 * method uses it.
	 */
	SharedPreferences.Editor favoriyolcuKayityeriEditor;
	//Seçilen Favori Yolcu Keyleri - 0-Cinsiyet 1-Ad 2-Soyad 3-TcNo 4-Doğum Tarihi 5-MLMSLNo 6-Gun 7-Ay 8-Yil
	String fyad;
	String fyay;
	String fyceptel;
	String fycinsiyet;
	String fydogumtarihi;
	String fyeposta;
	String fygun;
	/**
	 * Favorite count read from the "Id" key. Its initial value 0 is also the default when the key
	 * is absent, in which case favoriyolcu holds only the "Seçiniz" entry and no favorite is
	 * loaded.
	 */
	int fyid;
	String fymlsmlno;
	String fysabittel;
	String fysoyad;
	String fytcno;
	String fyyil;
	ListView listView1;
	/**
	 * The "pnrKayit" preferences: kayitPnr keeps a running counter under "Id" and stores each PNR
	 * with the first passenger's name under keys suffixed by that counter. The editor is created
	 * once in onCreate and reused for every save.
	 */
	SharedPreferences pnrKayit;
	SharedPreferences.Editor pnrKayitEditor;
	/**
	 * The "ProfilBilgileri" preferences supply the e-mail, mobile and landline that prefill the
	 * contact fields; verileriKaydet writes them back together with the first passenger's details.
	 */
	SharedPreferences profilBilgileri;
	SharedPreferences.Editor profilBilgileriEditor;
	/**
	 * The four date buttons are fields rather than locals because the slider listeners, created
	 * with the activity, run later and must relabel the button of their passenger. listfill
	 * assigns them, and MyCustomAdapter.getView reassigns them to the buttons of its own inflated
	 * row.
	 */
	Button yolcu1DogumTarih;
	/**
	 * One row per passenger with ten columns, filled from the form just before the sale or
	 * reservation XML is built.
	 */
	// 0-yolcu adı 1-yolcu soyadı 2-cinsiyeti 3-tipi 4-Tc No
	// 5-Doğum Tarihi 6-Martial Mil Smil No  7-Fiyatı 8-Vergi 9-ServisÜcreti
	String[][] yolcuBilgileri;
	/**
	 * Column 0 holds the gender text "Bay" or "Bayan", set by the gender spinner listener or by a
	 * favorite choice; columns 1, 2 and 3 hold day, month and year. Submit copies column 0 into
	 * yolcuBilgileri[k][2] and joins columns 3, 2 and 1 with dashes into yolcuBilgileri[k][5].
	 */
	String[][] yolcuSpinner;

	Button yolcu2DogumTarih;
	Button yolcu3DogumTarih;
	Button yolcu4DogumTarih;
	
	/**
	 * Dialog ids passed to showDialog by the date buttons; id n selects passenger row n-1 and the
	 * matching listener in onCreateDialog. Any other id makes onCreateDialog return null.
	 */
	static final int ALTERNATIVEDATESELECTOR_ID1 = 1;
	static final int ALTERNATIVEDATESELECTOR_ID2 = 2;
	static final int ALTERNATIVEDATESELECTOR_ID3 = 3;
	static final int ALTERNATIVEDATESELECTOR_ID4 = 4;
	
	TarihYolcu ty = new TarihYolcu();
	/**
	 * The three contact values are copied from their text fields at the start of each submit,
	 * before validation, so both XML builders and the delayed verileriKaydet call see what was on
	 * screen when the button was pressed.
	 */
	String EPosta = "";
	String cepTel = "";
	String SabitTel = "";
	/**
	 * Empty text means no error. Validation, both XML builders and populateList write to it; each
	 * submit resets it to "" first, then checks it once before the server call and once after
	 * populateList has read the reply.
	 */
	String hataMesaj = "";
	/**
	 * Filled by populateList from the reply's PNR element, then passed to UCAKISLEMSONUC under
	 * "Pnr" and stored by kayitPnr.
	 */
	String PNR = "";
	/**
	 * Terms flag, "1" when accepted and "0" otherwise. The check button and its label flip it,
	 * opening the terms screen sets it to "1", and every submit path refuses to build XML unless
	 * it is "1".
	 */
	String Kurallar = "0";
	/**
	 * When "1", a successful sale or reservation from listfill's buttons calls kayitPnr to append
	 * the PNR to the "pnrKayit" preferences.
	 */
	String islemleriKaydet = "1";
	
	/**
	 * Holds the card holder, number, expiry month, expiry year and CVC, in that order.
	 */
	// 0-Kart Adı 1-Kart Numarası 2-Geçerlilik Ayı 3-Geçerlilik Yılı
	// 4-CCV Güvenlik Kodu
	String[] KartBilgileri = new String[5];
	String[] KartYil = new String[12];
	String[] KartAy = new String[12];
	/**
	 * Order matters: gender spinner position 0 is "Bay" and 1 is "Bayan", the favorite listeners
	 * select by that order, and both XML builders map these exact strings to Cinsiyet codes 2 and
	 * 1.
	 */
	String[] Cinsiyet = new String[2];

	
	BiletDetay bd = new BiletDetay();
	

	
	
	/**
	 * Passenger 2's counterpart of mDateSetListener1: the same formatting, writing yolcuSpinner
	 * row 1 and relabelling yolcu2DogumTarih.
	 */
	private DateSlider.OnDateSetListener mDateSetListener2 =
		new DateSlider.OnDateSetListener() {

	        @Override
			public void onDateSet(DateSlider view, Calendar selectedDate) {
	        	yolcuSpinner[1][1] = String.format("%te", selectedDate);
	    		yolcuSpinner[1][2] = String.format("%tm", selectedDate);
	    		yolcuSpinner[1][3] = String.format("%tY", selectedDate);
	    		System.out.println(yolcuSpinner[1][1]+"-"+yolcuSpinner[1][2]+"-"+yolcuSpinner[1][3]);
	    		    	
	    		yolcu2DogumTarih.setText(
	        		String.format("%te. %tB %tY", selectedDate,selectedDate,selectedDate));
	        }	
	};
	
	
	/**
	 * Passenger 3's counterpart of mDateSetListener1, writing yolcuSpinner row 2 and relabelling
	 * yolcu3DogumTarih.
	 */
	private DateSlider.OnDateSetListener mDateSetListener3 =
		new DateSlider.OnDateSetListener() {

	        @Override
			public void onDateSet(DateSlider view, Calendar selectedDate) {
	        	yolcuSpinner[2][1] = String.format("%te", selectedDate);
	    		yolcuSpinner[2][2] = String.format("%tm", selectedDate);
	    		yolcuSpinner[2][3] = String.format("%tY", selectedDate);
	    		System.out.println(yolcuSpinner[2][1]+"-"+yolcuSpinner[2][2]+"-"+yolcuSpinner[2][3]);
	    		
	    		yolcu3DogumTarih.setText(
		        		String.format("%te. %tB %tY", selectedDate,selectedDate,selectedDate));
	        }	
	};
	/**
	 * Passenger 4's counterpart of mDateSetListener1, writing yolcuSpinner row 3 and relabelling
	 * yolcu4DogumTarih.
	 */
	private DateSlider.OnDateSetListener mDateSetListener4 =
		new DateSlider.OnDateSetListener() {

	        @Override
			public void onDateSet(DateSlider view, Calendar selectedDate) {
	        	yolcuSpinner[3][1] = String.format("%te", selectedDate);
	    		yolcuSpinner[3][2] = String.format("%tm", selectedDate);
	    		yolcuSpinner[3][3] = String.format("%tY", selectedDate);
	    		yolcu4DogumTarih.setText(
		        		String.format("%te. %tB %tY", selectedDate,selectedDate,selectedDate));
	        }	
	};
	

	/**
	 * Passed to the slider that onCreateDialog builds for ALTERNATIVEDATESELECTOR_ID1, so it runs
	 * when the first passenger's birth date is confirmed.
	 */
	private DateSlider.OnDateSetListener mDateSetListener1 =
		new DateSlider.OnDateSetListener() {

			@Override
			public void onDateSet(DateSlider view, Calendar selectedDate) {
				// %te gives the day of month without a leading zero, %tm a two-digit month and %tY
				// a four-digit year. For day 5 of March in year Y the parts are "5", "03" and "Y",
				// which submit later joins as "Y-03-5".
				yolcuSpinner[0][1] = String.format("%te", selectedDate);
				yolcuSpinner[0][2] = String.format("%tm", selectedDate);
				yolcuSpinner[0][3] = String.format("%tY", selectedDate);
				System.out.println(yolcuSpinner[0][1]+"-"+yolcuSpinner[0][2]+"-"+yolcuSpinner[0][3]);
				
				// The label uses the full month name from %tB in the device's default locale, for
				// example "5. March Y" under an English locale. Only the yolcuSpinner parts, not
				// this label, reach the request XML.
				yolcu1DogumTarih.setText(
						String.format("%te. %tB %tY", selectedDate,selectedDate,selectedDate));
			}
	};
	
	/**
	 * Shows a leave-page confirmation when the back key is pressed. It returns false for every
	 * key, back included, so this method never reports the event as consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
        	AlertDialog.Builder adb = new AlertDialog.Builder(YolcuBilgileri.this);

			adb.setTitle("Girdiğiniz bilgiler silinecektir! ");
			adb.setMessage("Sayfadan ayrılmak istiyormusunuz? ");
			// A dialog has a single positive button, so the "Evet" button set a few lines below
			// replaces this "Ok".
			adb.setPositiveButton("Ok", null);
			// "Hayır" has an empty handler; pressing it only closes the dialog and the form keeps
			// what was typed.
			adb.setNegativeButton("Hayır", 
					new DialogInterface.OnClickListener() {

				
				public void onClick(DialogInterface dialog, int which) {

					
				}
					});

			adb.setPositiveButton("Evet",
					new DialogInterface.OnClickListener() {
						
						
						public void onClick(DialogInterface dialog, int which) {
							// Closes this activity; nothing typed on the form is saved on this
							// path.
							finish();
						}
					});

			adb.show();
			
		}
		return false;
	}
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yolcubilgileri);
        Button bannerButton = (Button) findViewById(R.id.bannerButton);
        
        // The banner returns to BiletallActivity.
        bannerButton.setOnClickListener(new View.OnClickListener() {
        	
        	public void onClick(View v) {
        		Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an instance of BiletallActivity already in the
                // task comes forward and the activities above it, this one included, are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                
                startActivity(intent);  
        	}
        });
    	
    	// Order matters here. The list must exist before favoriYolcuGetir adds to it, the
    	// "Favorilist" preferences must be open before it reads them, and profilBilgileri must be
    	// open before listfill prefills the contact fields.
    	favoriYolcuListesi = new ArrayList<FavoriYolcuBean>();
        favoriyolcuKayityeri = getSharedPreferences("Favorilist", MODE_PRIVATE);
        profilBilgileri = getSharedPreferences("ProfilBilgileri", MODE_PRIVATE); 
        // Builds favoriyolcu, which adapterFavori wraps a few lines below, so this call has to
        // stay ahead of that adapter's construction.
        favoriYolcuGetir();
        
        // One row per passenger with four columns; the date listeners fill columns 1 to 3, which
        // start empty so that a date never chosen reads "--" to the XML builders' check. A
        // listener for row N needs at least N+1 passengers.
        yolcuSpinner = new String[BiletDetay.yolcuListesi.length][4];
        for (String[] satir : yolcuSpinner) java.util.Arrays.fill(satir, 1, 4, "");
        
        pnrKayit = getSharedPreferences("pnrKayit", MODE_PRIVATE);
        // Kept in a field so kayitPnr can write through the same editor on every successful
        // submit.
        pnrKayitEditor=pnrKayit.edit();

        Button geriButton = (Button) findViewById(R.id.geriButton);
    	// Same leave-page confirmation as the back key in onKeyDown; "Evet" finishes the activity
    	// and "Hayır" only closes the dialog.
    	geriButton.setOnClickListener(new Button.OnClickListener() {
        	public void onClick(View v) {
            	AlertDialog.Builder adb = new AlertDialog.Builder(YolcuBilgileri.this);

				adb.setTitle("Girdiğiniz bilgiler silinecektir! ");
				adb.setMessage("Sayfadan ayrılmak istiyormusunuz? ");
				adb.setPositiveButton("Ok", null);
				adb.setNegativeButton("Hayır", 
						new DialogInterface.OnClickListener() {
	
						
						public void onClick(DialogInterface dialog, int which) {

							
						}
							});
	
				adb.setPositiveButton("Evet",
						new DialogInterface.OnClickListener() {
							
							
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});
	
				adb.show();
				
        	}
        });
        
    	// Each adapter uses the platform's simple spinner item layout for the closed spinner and
    	// the dropdown item layout for the open list.
    	adapterKartAy = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, KartAy);
		adapterKartAy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterKartYil = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, KartYil);
		adapterKartYil.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterCinsiyet = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Cinsiyet);
		adapterCinsiyet.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterFavori = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, favoriyolcu);
		adapterFavori.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Fills Cinsiyet, KartAy and KartYil in place; the adapters built above already reference
		// those arrays, so they show the new values.
		spinnerFill();
		
		listView1 = new ListView(this);
        listView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        // A divider height of 0 removes the lines between rows, and a cache color hint of 0 makes
        // the scrolling background transparent.
        listView1.setDividerHeight(0);
        listView1.setCacheColorHint(0);
        
        // listfill attaches the adapters above to the spinners and calls
        // KartYilSpinner.setSelection(1), which needs at least two year entries, so it must follow
        // spinnerFill.
        listfill();
        
        ImageView iv = (ImageView) findViewById(R.id.my_image);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        
        // Display width is in pixels. On displays wider than 540 the list takes the intrinsic
        // width of my_image's drawable and wraps its height.
        if(wm.getDefaultDisplay().getWidth() > 540)
        	listView1.setLayoutParams(new LinearLayout.LayoutParams(iv.getDrawable().getIntrinsicWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        
    }


    /**
     * Reached through showDialog from a date button. The slider opens on c and is limited by cmin
     * and cmax; all three start at a reference departure date and are moved back by whole years by
     * the passenger's type code in yolcuListesi. The platform keeps a dialog created here for its
     * id, so the limits come from the first time that id is opened.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Calendar c = Calendar.getInstance();
        
        Calendar cmax = Calendar.getInstance();
        Calendar cmin = Calendar.getInstance();
        
        // The reference date is the first outbound flight's departure. convertStringToDate
        // normalizes it and only the first ten characters, the yyyy-MM-dd part, are passed to
        // ConvertTarih.convertFromStringToDate.
        Date kalkisTarihi = ConvertTarih.convertFromStringToDate(convertStringToDate(bd.ucuslist.get(0).get("kalkisTarih")).substring(0, 10));
        // When any return flight exists, the first return departure replaces the outbound one, so
        // age limits are measured from the return trip.
        if(bd.ucuslistDonus.size()>0){
        	kalkisTarihi = ConvertTarih.convertFromStringToDate(convertStringToDate(bd.ucuslistDonus.get(0).get("kalkisTarih")).substring(0, 10));
        }
        
        c.setTime(kalkisTarihi);
        cmax.setTime(kalkisTarihi);
        cmin.setTime(kalkisTarihi);
        
        
        // Stays null for an id outside 1 to 4, and that null is what the method returns.
        DateSlider slider = null;
        switch (id) {
        case ALTERNATIVEDATESELECTOR_ID1:
        	
        	// Type "3": opens on the reference date, earliest two years back. "2": two to twelve
        	// years back. "1": 24 to 65. "8": 12 to 24. "4": 65 to 125 for this passenger. "5": 13
        	// to 24. Any other code, such as "7", leaves all three calendars on the reference
        	// date. For type "2" and reference day d of year Y, the slider opens on day d of Y-2
        	// and allows day d of Y-12 through day d of Y-2.
        	if(bd.yolcuListesi[0][0].equals("3")){
        		cmin.add(Calendar.YEAR, -2);
        	}else if(bd.yolcuListesi[0][0].equals("2")){
        		c.add(Calendar.YEAR, -2);
        		cmax.add(Calendar.YEAR, -2);
        		cmin.add(Calendar.YEAR, -12);
        	}else if(bd.yolcuListesi[0][0].equals("1")){
        		c.add(Calendar.YEAR, -24);
        		cmax.add(Calendar.YEAR, -24);
        		cmin.add(Calendar.YEAR, -65);
        	}else if(bd.yolcuListesi[0][0].equals("8")){
        		c.add(Calendar.YEAR, -12);
        		cmax.add(Calendar.YEAR, -12);
        		cmin.add(Calendar.YEAR, -24);
        	}else if(bd.yolcuListesi[0][0].equals("4")){
        		
        		c.add(Calendar.YEAR, -65);
        		cmax.add(Calendar.YEAR, -65);
        		cmin.add(Calendar.YEAR, -125);
        	}else if(bd.yolcuListesi[0][0].equals("5")){
        		c.add(Calendar.YEAR, -13);
        		cmax.add(Calendar.YEAR, -13);
        		cmin.add(Calendar.YEAR, -24);
        	}
        	
            // Built with mDateSetListener1, so confirming a date writes yolcuSpinner row 0 and
            // relabels yolcu1DogumTarih.
            slider =
            new AlternativeDateSlider(YolcuBilgileri.this, mDateSetListener1,
            		c, cmin, cmax);
            break;
        case ALTERNATIVEDATESELECTOR_ID2:
        	
        	// Same year windows as the first passenger, read from yolcuListesi row 1, except that
        	// type "4" reaches back 115 years instead of 125.
        	if(bd.yolcuListesi[1][0].equals("3")){
        		cmin.add(Calendar.YEAR, -2);
        	}else if(bd.yolcuListesi[1][0].equals("2")){
        		c.add(Calendar.YEAR, -2);
        		cmax.add(Calendar.YEAR, -2);
        		cmin.add(Calendar.YEAR, -12);
        	}else if(bd.yolcuListesi[1][0].equals("1")){
        		c.add(Calendar.YEAR, -24);
        		cmax.add(Calendar.YEAR, -24);
        		cmin.add(Calendar.YEAR, -65);
        	}else if(bd.yolcuListesi[1][0].equals("8")){
        		c.add(Calendar.YEAR, -12);
        		cmax.add(Calendar.YEAR, -12);
        		cmin.add(Calendar.YEAR, -24);
        	}else if(bd.yolcuListesi[1][0].equals("4")){
        		
        		c.add(Calendar.YEAR, -65);
        		cmax.add(Calendar.YEAR, -65);
        		cmin.add(Calendar.YEAR, -115);
        	}else if(bd.yolcuListesi[1][0].equals("5")){
        		c.add(Calendar.YEAR, -13);
        		cmax.add(Calendar.YEAR, -13);
        		cmin.add(Calendar.YEAR, -24);
        	}
        	
        	
        	
            // Built with mDateSetListener2, which writes yolcuSpinner row 1.
            slider =
            new AlternativeDateSlider(YolcuBilgileri.this, mDateSetListener2,
            		c, cmin, cmax);
            break;
        case ALTERNATIVEDATESELECTOR_ID3:
           	
        	// Same windows as passenger 2, read from yolcuListesi row 2.
        	if(bd.yolcuListesi[2][0].equals("3")){
        		cmin.add(Calendar.YEAR, -2);
        	}else if(bd.yolcuListesi[2][0].equals("2")){
        		c.add(Calendar.YEAR, -2);
        		cmax.add(Calendar.YEAR, -2);
        		cmin.add(Calendar.YEAR, -12);
        	}else if(bd.yolcuListesi[2][0].equals("1")){
        		c.add(Calendar.YEAR, -24);
        		cmax.add(Calendar.YEAR, -24);
        		cmin.add(Calendar.YEAR, -65);
        	}else if(bd.yolcuListesi[2][0].equals("8")){
        		c.add(Calendar.YEAR, -12);
        		cmax.add(Calendar.YEAR, -12);
        		cmin.add(Calendar.YEAR, -24);
        	}else if(bd.yolcuListesi[2][0].equals("4")){
        		
        		c.add(Calendar.YEAR, -65);
        		cmax.add(Calendar.YEAR, -65);
        		cmin.add(Calendar.YEAR, -115);
        	}else if(bd.yolcuListesi[2][0].equals("5")){
        		c.add(Calendar.YEAR, -13);
        		cmax.add(Calendar.YEAR, -13);
        		cmin.add(Calendar.YEAR, -24);
        	}
        
           	
            slider =
            new AlternativeDateSlider(YolcuBilgileri.this, mDateSetListener3,
            		c, cmin, cmax);
            break;
        case ALTERNATIVEDATESELECTOR_ID4:
        	
        	// Same windows as passenger 2, read from yolcuListesi row 3; the listener below writes
        	// yolcuSpinner row 3.
        	if(bd.yolcuListesi[3][0].equals("3")){
        		cmin.add(Calendar.YEAR, -2);
        	}else if(bd.yolcuListesi[3][0].equals("2")){
        		c.add(Calendar.YEAR, -2);
        		cmax.add(Calendar.YEAR, -2);
        		cmin.add(Calendar.YEAR, -12);
        	}else if(bd.yolcuListesi[3][0].equals("1")){
        		c.add(Calendar.YEAR, -24);
        		cmax.add(Calendar.YEAR, -24);
        		cmin.add(Calendar.YEAR, -65);
        	}else if(bd.yolcuListesi[3][0].equals("8")){
        		c.add(Calendar.YEAR, -12);
        		cmax.add(Calendar.YEAR, -12);
        		cmin.add(Calendar.YEAR, -24);
        	}else if(bd.yolcuListesi[3][0].equals("4")){
        		
        		c.add(Calendar.YEAR, -65);
        		cmax.add(Calendar.YEAR, -65);
        		cmin.add(Calendar.YEAR, -115);
        	}else if(bd.yolcuListesi[3][0].equals("5")){
        		c.add(Calendar.YEAR, -13);
        		cmax.add(Calendar.YEAR, -13);
        		cmin.add(Calendar.YEAR, -24);
        	}
        	
            
            slider =
            new AlternativeDateSlider(YolcuBilgileri.this, mDateSetListener4,
            		c, cmin, cmax);
            break;
        }
        return slider;
    }
    
    /**
     * Fills the three arrays that the gender and card adapters wrap. KartMonth entries are "1" to
     * "12" with no leading zero, and SatisXMLOlustur writes them into the expiry unchanged.
     */
    public void spinnerFill(){
    	final Calendar currentDate = Calendar.getInstance(); //Get the current date
    	
    	SimpleDateFormat formatter1 = new SimpleDateFormat ("yyyy");    //year only, e.g. 2009
    	
    	// Formats only the four-digit year of the current date; it is parsed back to an int below.
    	String KartTarih = formatter1.format(currentDate.getTime());
    	Cinsiyet[0]="Bay";
    	Cinsiyet[1]="Bayan";
    	
    	for(int i=0; i<12; i++){
    		// Entry i is the current year plus i, so the twelve entries run from the current year
    		// Y to Y+11 and month entry i is i+1.
    		KartYil[i] = Integer.toString(Integer.parseInt(KartTarih)+i);
    		KartAy[i]=Integer.toString(i+1);
    	}
    }


    /**
     * Binds the activity's own layout. It wires the terms controls, the four passenger forms,
     * contact fields and card fields, sets prompts, prefills contact data, and attaches listeners
     * and adapters. It then allocates yolcuBilgileri with one row per passenger and reveals one
     * form per passenger with a numbered type label.
     */
    public void listfill(){

		final Button KurallarButton=(Button)findViewById(R.id.KurallarButton);
		final Button okudumText=(Button)findViewById(R.id.okudumText);
        // One bundle serves both submit paths; "Pnr" and "Parametre" are written into it before
        // UCAKISLEMSONUC is started.
        final Bundle yolcuBilgileriBundle=new Bundle();

    	Button KurallarTextButton=(Button)findViewById(R.id.KurallarTextButton);
    	Button infoButton=(Button)findViewById(R.id.infoButton);
    	// Shows a fixed explanation of the CVV2/CVC2 field; it reads and writes no state.
    	infoButton.setOnClickListener(new View.OnClickListener(){
    		@Override
    			public void onClick(View v){
    				AlertDialog.Builder adb=new AlertDialog.Builder(YolcuBilgileri.this);
    				adb.setTitle("CVV2/CVC2 kodu ");
    				adb.setMessage("Kredi kartınız arka yüzündeki son 3 haneyi giriniz.. ");
    				adb.setPositiveButton("Ok",null);
    				adb.show();
    			}
    		});

    	// Opening the terms screen also ticks the check and sets Kurallar to "1", so the terms
    	// count as accepted once they have been opened.
    	KurallarTextButton.setOnClickListener(new View.OnClickListener(){
          @Override
      			public void onClick(View v){
      				KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);
      				Kurallar= "1";
              String kosullarParametre;
              // Firm number "1100" on the first outbound flight sends TextTip "yurtDisi" to the
              // KOSULLAR screen; every other firm sends "thy".
              if(BiletDetay.ucuslist.get(0).get("firmaNo").equals("1100")){
                  kosullarParametre = "yurtDisi";
              } else{
                  kosullarParametre = "thy";
              }
              Bundle TextTipBundle=new Bundle();
              TextTipBundle.putString("TextTip", kosullarParametre);
              Intent intent=new Intent("com.quameren.biletciyiz.KOSULLAR");
              intent.putExtras(TextTipBundle);
              startActivity(intent);
      			}
      		});

        // The label and the check image toggle the same flag. Since Kurallar only ever holds "0"
        // or "1" here, each tap flips both the flag and the image between satiscekdolu and
        // satiscekbos.
        okudumText.setOnClickListener(new View.OnClickListener(){
        	@Override
			public void onClick(View v){
				if(Kurallar.equals("1")){
					KurallarButton.setBackgroundResource(R.drawable.satiscekbos);
					Kurallar= "0";
				}
				else if(Kurallar.equals("0")){
					KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);
					Kurallar= "1";
				}
			}
		});
        KurallarButton.setOnClickListener(new View.OnClickListener(){
        	@Override
			public void onClick(View v){
				if(Kurallar.equals("1")){
					KurallarButton.setBackgroundResource(R.drawable.satiscekbos);
					Kurallar= "0";
				}
				else if(Kurallar.equals("0")){
					KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);
					Kurallar= "1";
				}
			}
		});



    	// Looked up once from the activity layout; the listeners below capture these final locals
    	// and act on these exact views.
    	final LinearLayout yolcu1Layout=(LinearLayout)findViewById(R.id.yolcu1Layout);
        final LinearLayout yolcu2Layout=(LinearLayout)findViewById(R.id.yolcu2Layout);
        final LinearLayout yolcu3Layout=(LinearLayout)findViewById(R.id.yolcu3Layout);
        final LinearLayout yolcu4Layout=(LinearLayout)findViewById(R.id.yolcu4Layout);
        final LinearLayout krediKartLayout=(LinearLayout)findViewById(R.id.krediKartLayout);

        TextView yolcu1TipText=(TextView)findViewById(R.id.yolcu1TipText);
        final Spinner yolcu1FavoriSpinner = (Spinner)findViewById(R.id.yolcu1FavoriSpinner);
        final Spinner yolcu1CinsiyetSpinner = (Spinner)findViewById(R.id.yolcu1CinsiyetSpinner);
        final EditText yolcu1AdText=(EditText)findViewById(R.id.yolcu1AdText);
        final EditText yolcu1SoyadText=(EditText)findViewById(R.id.yolcu1SoyadText);
        final EditText yolcu1TcNoText=(EditText)findViewById(R.id.yolcu1TcNoText);
        yolcu1DogumTarih=(Button)findViewById(R.id.yolcu1DogumTarihSlider);
        final LinearLayout yolcu1DogumLayout=(LinearLayout)findViewById(R.id.yolcu1DogumlinearLayout);
        final EditText yolcu1Miles = (EditText)findViewById(R.id.yolcu1MilesText);

        TextView yolcu2TipText=(TextView)findViewById(R.id.yolcu2TipText);
        final Spinner yolcu2FavoriSpinner = (Spinner)findViewById(R.id.yolcu2FavoriSpinner);
        final Spinner yolcu2CinsiyetSpinner = (Spinner)findViewById(R.id.yolcu2CinsiyetSpinner);
        final EditText yolcu2AdText=(EditText)findViewById(R.id.yolcu2AdText);
        final EditText yolcu2SoyadText=(EditText)findViewById(R.id.yolcu2SoyadText);
        final EditText yolcu2TcNoText=(EditText)findViewById(R.id.yolcu2TcNoText);
        yolcu2DogumTarih=(Button)findViewById(R.id.yolcu2DogumTarihSlider);
        final LinearLayout yolcu2DogumLayout=(LinearLayout)findViewById(R.id.yolcu2DogumlinearLayout);
        final EditText yolcu2Miles = (EditText)findViewById(R.id.yolcu2MilesText);

        TextView yolcu3TipText=(TextView)findViewById(R.id.yolcu3TipText);
        final Spinner yolcu3FavoriSpinner = (Spinner)findViewById(R.id.yolcu3FavoriSpinner);
        final Spinner yolcu3CinsiyetSpinner = (Spinner)findViewById(R.id.yolcu3CinsiyetSpinner);
        final EditText yolcu3AdText=(EditText)findViewById(R.id.yolcu3AdText);
        final EditText yolcu3SoyadText=(EditText)findViewById(R.id.yolcu3SoyadText);
        final EditText yolcu3TcNoText=(EditText)findViewById(R.id.yolcu3TcNoText);
        yolcu3DogumTarih=(Button)findViewById(R.id.yolcu3DogumTarihSlider);
        final LinearLayout yolcu3DogumLayout=(LinearLayout)findViewById(R.id.yolcu3DogumlinearLayout);
        final EditText yolcu3Miles = (EditText)findViewById(R.id.yolcu3MilesText);

        TextView yolcu4TipText=(TextView)findViewById(R.id.yolcu4TipText);
        final Spinner yolcu4FavoriSpinner = (Spinner)findViewById(R.id.yolcu4FavoriSpinner);
        final Spinner yolcu4CinsiyetSpinner = (Spinner)findViewById(R.id.yolcu4CinsiyetSpinner);
        // Passenger 4's fields are typed as TextView; only setText, getText and
        // addTextChangedListener are used on them, all of which TextView provides.
        final TextView yolcu4AdText=(TextView)findViewById(R.id.yolcu4AdText);
        final TextView yolcu4SoyadText=(TextView)findViewById(R.id.yolcu4SoyadText);
        final TextView yolcu4TcNoText=(TextView)findViewById(R.id.yolcu4TcNoText);
        yolcu4DogumTarih=(Button)findViewById(R.id.yolcu4DogumTarihSlider);
        final LinearLayout yolcu4DogumLayout=(LinearLayout)findViewById(R.id.yolcu4DogumlinearLayout);
        final TextView yolcu4Miles = (TextView)findViewById(R.id.yolcu4MilesText);

        // The sale button only reveals the card section; odemeTamamlaButton sends the sale and
        // rezervasyonButton sends the reservation.
        final Button satinAlButton=(Button)findViewById(R.id.satinAlButton);
        final Button rezervasyonButton=(Button)findViewById(R.id.rezervasyonButton);
        final Button odemeTamamlaButton=(Button)findViewById(R.id.odemeTamamlaButton);

        final TextView yolcuEPostaText=(TextView)findViewById(R.id.yolcuEpostaText);
        final TextView yolcuCepTelText=(TextView)findViewById(R.id.yolcuCepTelText);
        final TextView yolcuSabitTelText=(TextView)findViewById(R.id.yolcuSabitTelText);

        final Spinner KartAySpinner = (Spinner)findViewById(R.id.KartAySpinner);
		final Spinner KartYilSpinner = (Spinner)findViewById(R.id.KartYilSpinner);
		final TextView kartSahibiText=(TextView)findViewById(R.id.KartSahibiText);
		final TextView kartNoText=(TextView)findViewById(R.id.KartNumarasiText);
		final TextView kartCVCText=(TextView)findViewById(R.id.CVV2KoduText);

        
		// Hides reservation for firm number "1000" unless the first flight's firm code is "TK" or
		// "AN". Together with the check after the sale handler, reservation stays visible only for
		// firm "1100", or for "1000" with one of those two codes.
		if(BiletDetay.ucuslist.get(0).get("firmaNo").equals("1000") && !BiletDetay.ucuslist.get(0).get("firmaKod").equals("TK") && !BiletDetay.ucuslist.get(0).get("firmaKod").equals("AN")){
			rezervasyonButton.setVisibility(View.INVISIBLE);
		}

		yolcu1FavoriSpinner.setPrompt("Favori Yolcu Seç");

		yolcu2FavoriSpinner.setPrompt("Favori Yolcu Seç");

		yolcu3FavoriSpinner.setPrompt("Favori Yolcu Seç");

		yolcu4FavoriSpinner.setPrompt("Favori Yolcu Seç");

		yolcu1CinsiyetSpinner.setPrompt("Cinsiyet Seç");

		yolcu2CinsiyetSpinner.setPrompt("Cinsiyet Seç");

		yolcu3CinsiyetSpinner.setPrompt("Cinsiyet Seç");

		yolcu4CinsiyetSpinner.setPrompt("Cinsiyet Seç");

		// Prompts are the titles shown above each spinner's dropdown.
		KartAySpinner.setPrompt("Ay Seçiniz");

		KartYilSpinner.setPrompt("Yıl Seçiniz");

		// The default is the field's current value, null on the first read. TextView.setText
		// treats null as empty text, so a profile without these keys leaves the contact fields
		// blank.
		fyeposta = profilBilgileri.getString("Eposta", fyeposta);
		fyceptel = profilBilgileri.getString("Ceptel", fyceptel);
		fysabittel = profilBilgileri.getString("Sabittel", fysabittel);

        yolcuEPostaText.setText(fyeposta);
        yolcuCepTelText.setText(fyceptel);
        yolcuSabitTelText.setText(fysabittel);

        // Each date button opens its passenger's dialog id; the first opening for an id runs
        // onCreateDialog.
        yolcu1DogumTarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(ALTERNATIVEDATESELECTOR_ID1);

			}
		});
        yolcu2DogumTarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(ALTERNATIVEDATESELECTOR_ID2);

			}
		});
        yolcu3DogumTarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(ALTERNATIVEDATESELECTOR_ID3);

			}
		});
        yolcu4DogumTarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(ALTERNATIVEDATESELECTOR_ID4);

			}
		});

	      // The same after-change hook, editText.editString, runs on the card holder field and on
	      // every passenger's name and surname field after each edit.
	      kartSahibiText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu1SoyadText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu2SoyadText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu3SoyadText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu4SoyadText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

			yolcu1AdText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu2AdText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu3AdText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu4AdText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		// When TarihYolcu.YurtIci is "0" only an information dialog appears and the card section
		// stays hidden. Otherwise the card section becomes visible so payment can be completed.
		satinAlButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v){
				if(TarihYolcu.YurtIci.equals("0")){
					AlertDialog.Builder adbc=new AlertDialog.Builder(YolcuBilgileri.this);
					adbc.setMessage("Yurtdışı uçak biletilerinizi www.seyahat.example'dan veya 0850 000 00 00 nolu çağrı merkezimizden 3D secure kullanarak satın alabilirsiniz.");
	    			adbc.setPositiveButton("Ok",null);
	    			adbc.show();
				} else {
					krediKartLayout.setVisibility(View.VISIBLE);
				}
			}
			});

		// Checks run in order and the first failure wins: e-mail, mobile, landline, terms, a
		// holder name of at least five characters, a card number of exactly sixteen characters,
		// then a CVC of exactly three. A number typed as four groups of four separated by spaces
		// has nineteen characters and fails. Only when all pass are the passenger rows filled and
		// SatisXMLOlustur called, which may add its own message.
		odemeTamamlaButton.setOnClickListener(new View.OnClickListener(){
    		public void onClick(final View v){
    			// Disabled at once so a second tap cannot send the sale again while it runs; each
    			// error path below turns it back on, and success leaves it off.
    			odemeTamamlaButton.setClickable(false);
    			String satisXml="";
    			hataMesaj="";
    			EPosta=yolcuEPostaText.getText().toString();
    	 		cepTel=yolcuCepTelText.getText().toString();
   		 		SabitTel=yolcuSabitTelText.getText().toString();
          KartBilgileri[0] = kartSahibiText.getText().toString();
          KartBilgileri[1] = kartNoText.getText().toString();
          // getSelectedItem returns the chosen text, a month such as "3" and a year such as "Y",
          // which SatisXMLOlustur joins as "3.Y".
          KartBilgileri[2] = KartAySpinner.getSelectedItem().toString();
          KartBilgileri[3] = KartYilSpinner.getSelectedItem().toString();
          KartBilgileri[4] = kartCVCText.getText().toString();
   		 		if(EPosta.equals("")){
   		 			hataMesaj="Email adresini giriniz.";
   		 		} else if(cepTel.equals("")){
   		 			hataMesaj="Cep telefon numarası giriniz.";
   		 		} else if(SabitTel.equals("")){
   		 			hataMesaj="Telefon numarası giriniz.";
   		 		} else if(!Kurallar.equals("1")){
   		 			hataMesaj="Bilet Almadan Önce Sözleşme \nŞartlarını Okuyunuz \nve Kabul Ediniz";
   		 		} else if(KartBilgileri[0].length() < 5){
   		 			hataMesaj = "Kart sahibinin adını giriniz";
	        	} else if(KartBilgileri[1].length() != 16){
						hataMesaj = "Kart numaranız 16 karekter olmalıdır.";
					} else if (KartBilgileri[4].length() == 3){
						// Row k is filled from form k+1 plus yolcuListesi row k, which supplies
						// the type code in column 0 and the net price, tax and service fee strings
						// in columns 1 to 3.
						for(Integer k = 0;k < BiletDetay.yolcuListesi.length;k++){
							if(k == 0){
								yolcuBilgileri[k][0] = yolcu1AdText.getText().toString();
								yolcuBilgileri[k][1] = yolcu1SoyadText.getText().toString();
								yolcuBilgileri[k][2] = yolcuSpinner[0][0];
								yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
								yolcuBilgileri[k][4] = yolcu1TcNoText.getText().toString();
								yolcuBilgileri[k][5] = yolcuSpinner[0][3]+"-"+yolcuSpinner[0][2]+"-"+yolcuSpinner[0][1];
								yolcuBilgileri[k][6] = yolcu1Miles.getText().toString();
								yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
								yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
                yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
							}
							if(k == 1){
								yolcuBilgileri[k][0] = yolcu2AdText.getText().toString();
								yolcuBilgileri[k][1] = yolcu2SoyadText.getText().toString();
								yolcuBilgileri[k][2] = yolcuSpinner[1][0];
								yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
								yolcuBilgileri[k][4] = yolcu2TcNoText.getText().toString();
								yolcuBilgileri[k][5] = yolcuSpinner[1][3]+"-"+yolcuSpinner[1][2]+"-"+yolcuSpinner[1][1];
								yolcuBilgileri[k][6] = yolcu2Miles.getText().toString();
								yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
								yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
                yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
							}
							if(k == 2){
								yolcuBilgileri[k][0] = yolcu3AdText.getText().toString();
								yolcuBilgileri[k][1] = yolcu3SoyadText.getText().toString();
								yolcuBilgileri[k][2] = yolcuSpinner[2][0];
								yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
								yolcuBilgileri[k][4] = yolcu3TcNoText.getText().toString();
								yolcuBilgileri[k][5] = yolcuSpinner[2][3]+"-"+yolcuSpinner[2][2]+"-"+yolcuSpinner[2][1];
								yolcuBilgileri[k][6] = yolcu3Miles.getText().toString();
								yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
								yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
                yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
							}
							if(k == 3){
								yolcuBilgileri[k][0] = yolcu4AdText.getText().toString();
								yolcuBilgileri[k][1] = yolcu4SoyadText.getText().toString();
								yolcuBilgileri[k][2] = yolcuSpinner[3][0];
								yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
								yolcuBilgileri[k][4] = yolcu4TcNoText.getText().toString();
								yolcuBilgileri[k][5] = yolcuSpinner[3][3]+"-"+yolcuSpinner[3][2]+"-"+yolcuSpinner[3][1];
								yolcuBilgileri[k][6] = yolcu4Miles.getText().toString();
								yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
								yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
                yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
							}
						}
						// The builder can still set hataMesaj for a missing name, surname or
						// infant birth date. The XML it returns is then never sent, because of the
						// check below.
						satisXml=SatisXMLOlustur();
					} else {
						hataMesaj = "CVV2/CVC kodu 3 karekter olmalıdır.";
					}
    	 	// The request goes out only when neither validation nor the builder reported a
    	 	// problem. BiletAll returns the reply text, and populateList turns it into hataMesaj
    	 	// and PNR.
    	 	if(hataMesaj.equals("")){
   		 	new webSerBaglanti();
		    String veri=webSerBaglanti.BiletAll(satisXml);
		    populateList(veri);
		    // Checked again because populateList sets hataMesaj from the reply's Hata element or
		    // from a reply it could not read.
		    if(hataMesaj.equals("")){
		    	if(islemleriKaydet.equals("1")){
					kayitPnr();
				}
			AlertDialog.Builder adbc=new AlertDialog.Builder(YolcuBilgileri.this);
			adbc.setTitle("İşlem başarılı.");
			adbc.setMessage("Bilet detay sayfasına yönlendiriliyorsunuz.");
			adbc.show();

			// java.util.Timer runs the task on its own thread after 2000 ms. The task fills the
			// bundle, starts UCAKISLEMSONUC and cancels the timer so that thread ends.
			Timer t = new Timer();
	        t.schedule(new TimerTask() {
	              @Override
	              public void run() {
                  yolcuBilgileriBundle.putString("Pnr", PNR);
                  yolcuBilgileriBundle.putString("Parametre", cepTel);
                  Intent ucakIslemSonucIntent=new Intent("com.quameren.biletciyiz.UCAKISLEMSONUC");
                  ucakIslemSonucIntent.putExtras(yolcuBilgileriBundle);
                  startActivity(ucakIslemSonucIntent);
                  t.cancel();
	              }
	            }, 2000);
      } else {
      	// Reached when the server rejected the sale or its reply could not be read; the button is
      	// enabled again so the user can retry.
      	odemeTamamlaButton.setClickable(true);
      	int duration = Toast.LENGTH_LONG;
			  Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, duration);
				toast.show();
      }
		} else {
			// Validation or the builder failed, so nothing was sent; the button is enabled again
			// and the message is shown.
			odemeTamamlaButton.setClickable(true);
			int duration = Toast.LENGTH_LONG;
			Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, duration);
			toast.show();
		}
			}
			});

		// Hides reservation for every firm number other than "1100" and "1000".
		if(!BiletDetay.ucuslist.get(0).get("firmaNo").equals("1100") && !BiletDetay.ucuslist.get(0).get("firmaNo").equals("1000")){
  			rezervasyonButton.setVisibility(View.INVISIBLE);
  		}
		rezervasyonButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(final View v){
            	// Refuses when departure is less than 48 hours away by comparing now plus 48 hours
            	// with the first outbound departure. A flight leaving in 30 hours is refused,
            	// because now plus 48 hours is after it; one leaving in 72 hours proceeds.
            	Calendar cal=Calendar.getInstance();
            	cal.add(Calendar.HOUR,48);
            	Date date=cal.getTime();
            	// The left side is formatted in the device's default time zone; both sides then go
            	// through ConvertTarih conversions before being compared.
            	SimpleDateFormat dfDate  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            	String dateStr=dfDate.format(date);
        		if((ConvertTarih.convertFromStringToDateTime(dateStr)).after(ConvertTarih.convertFromStringToDateTime(ConvertTarih.convertStringToDateYmd(BiletDetay.ucuslist.get(0).get("kalkisTarih"))))){
        			int duration = Toast.LENGTH_LONG;
        		  Toast toast = Toast.makeText(YolcuBilgileri.this, "UÇUŞA 48 SAATDEN AZ KALDIĞI İÇİN REZERVASYON İŞLEMİ YAPILAMAZ!", duration);
        			toast.show();

        		} else {
        			// Disabled for the rest of this attempt; each error path below enables it
        			// again.
        			rezervasyonButton.setClickable(false);

        String rezervasyonXml="";
        hataMesaj="";
			EPosta=yolcuEPostaText.getText().toString();
	 		cepTel=yolcuCepTelText.getText().toString();
		 		SabitTel=yolcuSabitTelText.getText().toString();
	 		// Unlike the sale, no card fields are read or checked; after the contact fields only
	 		// the terms flag is required before RezervasyonXMLOlustur runs.
	 		if(EPosta.equals("")){
	 			hataMesaj="Email adresini giriniz.";
	 		} else if(cepTel.equals("")){
	 			hataMesaj="Cep telefon numarası giriniz.";
	 		} else if(SabitTel.equals("")){
	 			hataMesaj="Telefon numarası giriniz.";
	 		} else if(Kurallar.equals("1")){
				for(Integer k = 0;k < BiletDetay.yolcuListesi.length;k++){
					if(k == 0){
					yolcuBilgileri[k][0] = yolcu1AdText.getText().toString();
					yolcuBilgileri[k][1] = yolcu1SoyadText.getText().toString();
					yolcuBilgileri[k][2] = yolcuSpinner[0][0];
					yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
					yolcuBilgileri[k][4] = yolcu1TcNoText.getText().toString();
					yolcuBilgileri[k][5] = yolcuSpinner[0][3]+"-"+yolcuSpinner[0][2]+"-"+yolcuSpinner[0][1];
					yolcuBilgileri[k][6] = yolcu1Miles.getText().toString();
					yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
					yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
            yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
					}
					if(k == 1){
					yolcuBilgileri[k][0] = yolcu2AdText.getText().toString();
					yolcuBilgileri[k][1] = yolcu2SoyadText.getText().toString();
					yolcuBilgileri[k][2] = yolcuSpinner[1][0];
					yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
					yolcuBilgileri[k][4] = yolcu2TcNoText.getText().toString();
					yolcuBilgileri[k][5] = yolcuSpinner[1][3]+"-"+yolcuSpinner[1][2]+"-"+yolcuSpinner[1][1];
					yolcuBilgileri[k][6] = yolcu2Miles.getText().toString();
					yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
					yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
            yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
					}
					if(k == 2){
					yolcuBilgileri[k][0] = yolcu3AdText.getText().toString();
					yolcuBilgileri[k][1] = yolcu3SoyadText.getText().toString();
					yolcuBilgileri[k][2] = yolcuSpinner[2][0];
					yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
					yolcuBilgileri[k][4] = yolcu3TcNoText.getText().toString();
					yolcuBilgileri[k][5] = yolcuSpinner[2][3]+"-"+yolcuSpinner[2][2]+"-"+yolcuSpinner[2][1];
					yolcuBilgileri[k][6] = yolcu3Miles.getText().toString();
					yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
					yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
            yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
					}
					if(k == 3){
					yolcuBilgileri[k][0] = yolcu4AdText.getText().toString();
					yolcuBilgileri[k][1] = yolcu4SoyadText.getText().toString();
					yolcuBilgileri[k][2] = yolcuSpinner[3][0];
					yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
					yolcuBilgileri[k][4] = yolcu4TcNoText.getText().toString();
					yolcuBilgileri[k][5] = yolcuSpinner[3][3]+"-"+yolcuSpinner[3][2]+"-"+yolcuSpinner[3][1];
					yolcuBilgileri[k][6] = yolcu4Miles.getText().toString();
					yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
					yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
            yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
					}
				}
				// The builder may still set hataMesaj for a missing name, surname or infant birth
				// date, which stops the send below.
				rezervasyonXml=RezervasyonXMLOlustur();
			} else {
					hataMesaj="Bilet Almadan Önce Sözleşme \nŞartlarını Okuyunuz \nve Kabul Ediniz";
			}
	 	if(hataMesaj.equals("")){
	 	new webSerBaglanti();
	    String veri=webSerBaglanti.BiletAll(rezervasyonXml);
	    populateList(veri);
	    if(hataMesaj.equals("")){
	    	if(islemleriKaydet.equals("1")){
				kayitPnr();
			}
	    	// The bundle is filled here and again inside the timer task, so the extras carry the
	    	// PNR and mobile number either way.
	    	yolcuBilgileriBundle.putString("Pnr", PNR);
	    	yolcuBilgileriBundle.putString("Parametre", cepTel);
			// Both submit buttons stop taking clicks, so neither request can be sent again from
			// this screen during the delay.
			rezervasyonButton.setClickable(false);
			odemeTamamlaButton.setClickable(false);
			AlertDialog.Builder adbc=new AlertDialog.Builder(YolcuBilgileri.this);
			adbc.setTitle("İşlem başarılı. ");
			adbc.setMessage("Bilet detay sayfasına yönlendiriliyorsunuz. ");
			adbc.show();

			Timer t = new Timer();
	        t.schedule(new TimerTask() {
	              @Override
	              public void run() {
	            	  // Runs on the timer thread. verileriKaydet stores the first passenger and
	            	  // the contact data only when no favorite is stored yet.
	            	  verileriKaydet(yolcuBilgileri[0][2], yolcuBilgileri[0][0], yolcuBilgileri[0][1],
          					 yolcuBilgileri[0][4], yolcuBilgileri[0][5], yolcuBilgileri[0][6], EPosta, cepTel, SabitTel, "");
	            	  yolcuBilgileriBundle.putString("Pnr", PNR);
	  		    	  yolcuBilgileriBundle.putString("Parametre", cepTel);
	            	  Intent ucakIslemSonucIntent=new Intent("com.quameren.biletciyiz.UCAKISLEMSONUC");
		              ucakIslemSonucIntent.putExtras(yolcuBilgileriBundle);
		              startActivity(ucakIslemSonucIntent);
	                  t.cancel();
	              }
	            }, 2000);
	    } else {
	    	// Server rejection or unreadable reply; reservation can be tried again.
	    	rezervasyonButton.setClickable(true);
	    	int duration = Toast.LENGTH_LONG;
		  Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, duration);
			toast.show();
	    }
		} else {
			rezervasyonButton.setClickable(true);
			int duration = Toast.LENGTH_LONG;
		  Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, duration);
			toast.show();
		}
        		}
        	}
           });

		// Card month and year are read with getSelectedItem at submit, so these listeners take no
		// action.
		KartAySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		KartAySpinner.setAdapter(adapterKartAy);

		KartYilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		KartYilSpinner.setAdapter(adapterKartYil);
		// Position 1 is the current year plus one, so the expiry year starts a year ahead.
		KartYilSpinner.setSelection(1);

		// Sets this passenger's gender text from Cinsiyet by position. The listener is set before
		// the adapter, so the spinner's initial selection, position 0 "Bay", also reaches it once
		// the spinner is laid out.
		yolcu1CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
				yolcuSpinner[0][0] = Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		yolcu1CinsiyetSpinner.setAdapter(adapterCinsiyet);

		yolcu2CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
				yolcuSpinner[1][0] = Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		yolcu2CinsiyetSpinner.setAdapter(adapterCinsiyet);

		yolcu3CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
				yolcuSpinner[2][0] = Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		yolcu3CinsiyetSpinner.setAdapter(adapterCinsiyet);

		yolcu4CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
				yolcuSpinner[3][0] = Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		yolcu4CinsiyetSpinner.setAdapter(adapterCinsiyet);

	    // ArrayAdapter item ids equal positions, so getItemIdAtPosition(pos) is pos. Position 0,
	    // "Seçiniz", clears the text fields and resets the date label. Positions 1 to 4 copy
	    // favoriYolcuListesi entries 0 to 3 into the form and into yolcuSpinner row 0.
	    yolcu1FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		    	if(parent.getItemIdAtPosition(pos)==0){
		    		yolcu1AdText.setText("");
		    		yolcu1SoyadText.setText("");
		    		yolcu1TcNoText.setText("");
		    		yolcu1Miles.setText("");
		    		yolcu1DogumTarih.setText("Seçiniz");
		    	}
		    	if(parent.getItemIdAtPosition(pos)==1){
		    		yolcu1AdText.setText(favoriYolcuListesi.get(0).getAd());
		    		yolcu1SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
		    		yolcu1TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
		    		yolcu1Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());

		    		yolcu1DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
		    		yolcuSpinner[0][1] = favoriYolcuListesi.get(0).getGun();
		    		yolcuSpinner[0][2] = favoriYolcuListesi.get(0).getAy();
		    		yolcuSpinner[0][3] = favoriYolcuListesi.get(0).getYil();

		    		// Any stored gender other than "Bay", compared without regard to case, selects
		    		// "Bayan".
		    		if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu1CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu1CinsiyetSpinner.setSelection(1);

		    		// Passenger 1 also writes the stored gender straight into yolcuSpinner, so the
		    		// value holds even when setSelection keeps the same position and the gender
		    		// listener is not called again.
		    		yolcuSpinner[0][0] = favoriYolcuListesi.get(0).getCinsiyet();
		    	}
		    	if(parent.getItemIdAtPosition(pos)==2){
		    		yolcu1AdText.setText(favoriYolcuListesi.get(1).getAd());
		    		yolcu1SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
		    		yolcu1TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
		    		yolcu1Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());

		    		yolcu1DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
		    		yolcuSpinner[0][1] = favoriYolcuListesi.get(1).getGun();
		    		yolcuSpinner[0][2] = favoriYolcuListesi.get(1).getAy();
		    		yolcuSpinner[0][3] = favoriYolcuListesi.get(1).getYil();

		    		if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu1CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu1CinsiyetSpinner.setSelection(1);

		    		yolcuSpinner[0][0] = favoriYolcuListesi.get(1).getCinsiyet();
		    	}
		    	if(parent.getItemIdAtPosition(pos)==3){
		    		yolcu1AdText.setText(favoriYolcuListesi.get(2).getAd());
		    		yolcu1SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
		    		yolcu1TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
		    		yolcu1Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());

		    		yolcu1DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
		    		yolcuSpinner[0][1] = favoriYolcuListesi.get(2).getGun();
		    		yolcuSpinner[0][2] = favoriYolcuListesi.get(2).getAy();
		    		yolcuSpinner[0][3] = favoriYolcuListesi.get(2).getYil();

		    		if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu1CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu1CinsiyetSpinner.setSelection(1);

		    		yolcuSpinner[0][0] = favoriYolcuListesi.get(2).getCinsiyet();
		    	}
		    	if(parent.getItemIdAtPosition(pos)==4){
		    		yolcu1AdText.setText(favoriYolcuListesi.get(3).getAd());
		    		yolcu1SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
		    		yolcu1TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
		    		yolcu1Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());

		    		yolcu1DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
		    		yolcuSpinner[0][1] = favoriYolcuListesi.get(3).getGun();
		    		yolcuSpinner[0][2] = favoriYolcuListesi.get(3).getAy();
		    		yolcuSpinner[0][3] = favoriYolcuListesi.get(3).getYil();

		    		if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu1CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu1CinsiyetSpinner.setSelection(1);

		    		yolcuSpinner[0][0] = favoriYolcuListesi.get(3).getCinsiyet();
		    	}
	        }

	    	public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
	    yolcu1FavoriSpinner.setAdapter(adapterFavori);

	    // Same mapping for passenger 2, writing yolcuSpinner row 1. Here gender reaches
	    // yolcuSpinner only through the gender spinner's listener after setSelection.
	    yolcu2FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		    	if(parent.getItemIdAtPosition(pos)==0){
		    		yolcu2AdText.setText("");
		    		yolcu2SoyadText.setText("");
		    		yolcu2TcNoText.setText("");
		    		yolcu2Miles.setText("");
		    		yolcu2DogumTarih.setText("Seçiniz");
		    	}
		    	if(parent.getItemIdAtPosition(pos)==1){
		    		yolcu2AdText.setText(favoriYolcuListesi.get(0).getAd());
		    		yolcu2SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
		    		yolcu2TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
		    		yolcu2Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());

		    		yolcu2DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
		    		yolcuSpinner[1][1] = favoriYolcuListesi.get(0).getGun();
		    		yolcuSpinner[1][2] = favoriYolcuListesi.get(0).getAy();
		    		yolcuSpinner[1][3] = favoriYolcuListesi.get(0).getYil();

		    		if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu2CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu2CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==2){
		    		yolcu2AdText.setText(favoriYolcuListesi.get(1).getAd());
		    		yolcu2SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
		    		yolcu2TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
		    		yolcu2Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());

		    		yolcu2DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
		    		yolcuSpinner[1][1] = favoriYolcuListesi.get(1).getGun();
		    		yolcuSpinner[1][2] = favoriYolcuListesi.get(1).getAy();
		    		yolcuSpinner[1][3] = favoriYolcuListesi.get(1).getYil();

		    		if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu2CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu2CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==3){
		    		yolcu2AdText.setText(favoriYolcuListesi.get(2).getAd());
		    		yolcu2SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
		    		yolcu2TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
		    		yolcu2Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());

		    		yolcu2DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
		    		yolcuSpinner[1][1] = favoriYolcuListesi.get(2).getGun();
		    		yolcuSpinner[1][2] = favoriYolcuListesi.get(2).getAy();
		    		yolcuSpinner[1][3] = favoriYolcuListesi.get(2).getYil();

		    		if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu2CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu2CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==4){
		    		yolcu2AdText.setText(favoriYolcuListesi.get(3).getAd());
		    		yolcu2SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
		    		yolcu2TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
		    		yolcu2Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());

		    		yolcu2DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
		    		yolcuSpinner[1][1] = favoriYolcuListesi.get(3).getGun();
		    		yolcuSpinner[1][2] = favoriYolcuListesi.get(3).getAy();
		    		yolcuSpinner[1][3] = favoriYolcuListesi.get(3).getYil();

		    		if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu2CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu2CinsiyetSpinner.setSelection(1);
		    	}
	        }

	    	public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
	    yolcu2FavoriSpinner.setAdapter(adapterFavori);

	    // Same mapping for passenger 3, writing yolcuSpinner row 2; gender again goes only through
	    // the gender spinner.
	    yolcu3FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		    	if(parent.getItemIdAtPosition(pos)==0){
		    		yolcu3AdText.setText("");
		    		yolcu3SoyadText.setText("");
		    		yolcu3TcNoText.setText("");
		    		yolcu3Miles.setText("");
		    		yolcu3DogumTarih.setText("Seçiniz");
		    	}
		    	if(parent.getItemIdAtPosition(pos)==1){
		    		yolcu3AdText.setText(favoriYolcuListesi.get(0).getAd());
		    		yolcu3SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
		    		yolcu3TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
		    		yolcu3Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());

		    		yolcu3DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
		    		yolcuSpinner[2][1] = favoriYolcuListesi.get(0).getGun();
		    		yolcuSpinner[2][2] = favoriYolcuListesi.get(0).getAy();
		    		yolcuSpinner[2][3] = favoriYolcuListesi.get(0).getYil();

		    		if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu3CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu3CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==2){
		    		yolcu3AdText.setText(favoriYolcuListesi.get(1).getAd());
		    		yolcu3SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
		    		yolcu3TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
		    		yolcu3Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());

		    		yolcu3DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
		    		yolcuSpinner[2][1] = favoriYolcuListesi.get(1).getGun();
		    		yolcuSpinner[2][2] = favoriYolcuListesi.get(1).getAy();
		    		yolcuSpinner[2][3] = favoriYolcuListesi.get(1).getYil();

		    		if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu3CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu3CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==3){
		    		yolcu3AdText.setText(favoriYolcuListesi.get(2).getAd());
		    		yolcu3SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
		    		yolcu3TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
		    		yolcu3Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());

		    		yolcu3DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
		    		yolcuSpinner[2][1] = favoriYolcuListesi.get(2).getGun();
		    		yolcuSpinner[2][2] = favoriYolcuListesi.get(2).getAy();
		    		yolcuSpinner[2][3] = favoriYolcuListesi.get(2).getYil();

		    		if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu3CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu3CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==4){
		    		yolcu3AdText.setText(favoriYolcuListesi.get(3).getAd());
		    		yolcu3SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
		    		yolcu3TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
		    		yolcu3Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());

		    		yolcu3DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
		    		yolcuSpinner[2][1] = favoriYolcuListesi.get(3).getGun();
		    		yolcuSpinner[2][2] = favoriYolcuListesi.get(3).getAy();
		    		yolcuSpinner[2][3] = favoriYolcuListesi.get(3).getYil();

		    		if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu3CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu3CinsiyetSpinner.setSelection(1);
		    	}
	        }

	    	public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
	    yolcu3FavoriSpinner.setAdapter(adapterFavori);

	    // Same mapping for passenger 4, writing yolcuSpinner row 3; gender again goes only through
	    // the gender spinner.
	    yolcu4FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		    	if(parent.getItemIdAtPosition(pos)==0){
		    		yolcu4AdText.setText("");
		    		yolcu4SoyadText.setText("");
		    		yolcu4TcNoText.setText("");
		    		yolcu4Miles.setText("");
		    		yolcu4DogumTarih.setText("Seçiniz");
		    	}
		    	if(parent.getItemIdAtPosition(pos)==1){
		    		yolcu4AdText.setText(favoriYolcuListesi.get(0).getAd());
		    		yolcu4SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
		    		yolcu4TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
		    		yolcu4Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());

		    		yolcu4DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
		    		yolcuSpinner[3][1] = favoriYolcuListesi.get(0).getGun();
		    		yolcuSpinner[3][2] = favoriYolcuListesi.get(0).getAy();
		    		yolcuSpinner[3][3] = favoriYolcuListesi.get(0).getYil();

		    		if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu4CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu4CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==2){
		    		yolcu4AdText.setText(favoriYolcuListesi.get(1).getAd());
		    		yolcu4SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
		    		yolcu4TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
		    		yolcu4Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());

		    		yolcu4DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
		    		yolcuSpinner[3][1] = favoriYolcuListesi.get(1).getGun();
		    		yolcuSpinner[3][2] = favoriYolcuListesi.get(1).getAy();
		    		yolcuSpinner[3][3] = favoriYolcuListesi.get(1).getYil();

		    		if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu4CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu4CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==3){
		    		yolcu4AdText.setText(favoriYolcuListesi.get(2).getAd());
		    		yolcu4SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
		    		yolcu4TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
		    		yolcu4Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());

		    		yolcu4DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
		    		yolcuSpinner[3][1] = favoriYolcuListesi.get(2).getGun();
		    		yolcuSpinner[3][2] = favoriYolcuListesi.get(2).getAy();
		    		yolcuSpinner[3][3] = favoriYolcuListesi.get(2).getYil();

		    		if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu4CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu4CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==4){
		    		yolcu4AdText.setText(favoriYolcuListesi.get(3).getAd());
		    		yolcu4SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
		    		yolcu4TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
		    		yolcu4Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());

		    		yolcu4DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
		    		yolcuSpinner[3][1] = favoriYolcuListesi.get(3).getGun();
		    		yolcuSpinner[3][2] = favoriYolcuListesi.get(3).getAy();
		    		yolcuSpinner[3][3] = favoriYolcuListesi.get(3).getYil();

		    		if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu4CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu4CinsiyetSpinner.setSelection(1);
		    	}
	        }

	    	public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
	    yolcu4FavoriSpinner.setAdapter(adapterFavori);

        // Counters number passengers within each type code across the whole list. Type codes "1",
        // "1", "2" label the forms "Yetişkin Yolcu 1", "Yetişkin Yolcu 2" and "Çoçuk Yolcu 1".
        Integer yetiskinYolcuCount=0;
        Integer cocukYolcuCount=0;
        Integer bebekYolcuCount=0;
        Integer yasliYolcuCount=0;
        Integer ogrenciYolcuCount=0;
        Integer askerYolcuCount=0;
        Integer gencYolcuCount=0;
        // One ten-column row per passenger. Both submit handlers write into these rows, so they
        // depend on listfill having run first.
        yolcuBilgileri=new String[BiletDetay.yolcuListesi.length][10];
        // When the booking requires birth dates, all four date sections are shown; otherwise only
        // type "3" passengers get theirs in the loop below.
        if(BiletDetay.YolcuDogumTarihiZorunluMu.equals("1")){
        	yolcu1DogumLayout.setVisibility(View.VISIBLE);
        	yolcu2DogumLayout.setVisibility(View.VISIBLE);
        	yolcu3DogumLayout.setVisibility(View.VISIBLE);
        	yolcu4DogumLayout.setVisibility(View.VISIBLE);
		}
        // Index k up to 3 reveals form k+1. A type code other than "1" to "5", "7" or "8" leaves
        // that form's label as the layout defines it.
        for(Integer k=0;k<BiletDetay.yolcuListesi.length;k++){
        	if(k==0){
        		yolcu1Layout.setVisibility(View.VISIBLE);
            if(BiletDetay.yolcuListesi[k][0].equals("1")){
        		yetiskinYolcuCount++;
        		yolcu1TipText.setText("Yetişkin Yolcu "+yetiskinYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("2")){
        		cocukYolcuCount++;
        		yolcu1TipText.setText("Çoçuk Yolcu "+cocukYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("3")){
        		bebekYolcuCount++;
        		yolcu1TipText.setText("Bebek Yolcu "+bebekYolcuCount.toString());
        		yolcu1DogumLayout.setVisibility(View.VISIBLE);
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("4")){
        		yasliYolcuCount++;
        		yolcu1TipText.setText("Yaşlı Yolcu "+yasliYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("5")){
        		ogrenciYolcuCount++;
        		yolcu1TipText.setText("Öğrenci Yolcu "+ogrenciYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("7")){
        		askerYolcuCount++;
        		yolcu1TipText.setText("Asker Yolcu "+askerYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("8")){
        		gencYolcuCount++;
        		yolcu1TipText.setText("Genç Yolcu "+gencYolcuCount.toString());
        	}
        	}
        	if(k==1){
        		yolcu2Layout.setVisibility(View.VISIBLE);
            if(BiletDetay.yolcuListesi[k][0].equals("1")){
        		yetiskinYolcuCount++;
        		yolcu2TipText.setText("Yetişkin Yolcu "+yetiskinYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("2")){
        		cocukYolcuCount++;
        		yolcu2TipText.setText("Çoçuk Yolcu "+cocukYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("3")){
        		bebekYolcuCount++;
        		yolcu2TipText.setText("Bebek Yolcu "+bebekYolcuCount.toString());
        		yolcu2DogumLayout.setVisibility(View.VISIBLE);
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("4")){
        		yasliYolcuCount++;
        		yolcu2TipText.setText("Yaşlı Yolcu "+yasliYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("5")){
        		ogrenciYolcuCount++;
        		yolcu2TipText.setText("Öğrenci Yolcu "+ogrenciYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("7")){
        		askerYolcuCount++;
        		yolcu2TipText.setText("Asker Yolcu "+askerYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("8")){
        		gencYolcuCount++;
        		yolcu2TipText.setText("Genç Yolcu "+gencYolcuCount.toString());
        	}
        	}
        	if(k==2){
        		yolcu3Layout.setVisibility(View.VISIBLE);
            if(BiletDetay.yolcuListesi[k][0].equals("1")){
        		yetiskinYolcuCount++;
        		yolcu3TipText.setText("Yetişkin Yolcu "+yetiskinYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("2")){
        		cocukYolcuCount++;
        		yolcu3TipText.setText("Çoçuk Yolcu "+cocukYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("3")){
        		bebekYolcuCount++;
        		yolcu3TipText.setText("Bebek Yolcu "+bebekYolcuCount.toString());
        		yolcu3DogumLayout.setVisibility(View.VISIBLE);
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("4")){
        		yasliYolcuCount++;
        		yolcu3TipText.setText("Yaşlı Yolcu "+yasliYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("5")){
        		ogrenciYolcuCount++;
        		yolcu3TipText.setText("Öğrenci Yolcu "+ogrenciYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("7")){
        		askerYolcuCount++;
        		yolcu3TipText.setText("Asker Yolcu "+askerYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("8")){
        		gencYolcuCount++;
        		yolcu3TipText.setText("Genç Yolcu "+gencYolcuCount.toString());
        	}
        	}
        	if(k==3){
        		yolcu4Layout.setVisibility(View.VISIBLE);
            if(BiletDetay.yolcuListesi[k][0].equals("1")){
        		yetiskinYolcuCount++;
        		yolcu4TipText.setText("Yetişkin Yolcu "+yetiskinYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("2")){
        		cocukYolcuCount++;
        		yolcu4TipText.setText("Çoçuk Yolcu "+cocukYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("3")){
        		bebekYolcuCount++;
        		yolcu4TipText.setText("Bebek Yolcu "+bebekYolcuCount.toString());
        		yolcu4DogumLayout.setVisibility(View.VISIBLE);
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("4")){
        		yasliYolcuCount++;
        		yolcu4TipText.setText("Yaşlı Yolcu "+yasliYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("5")){
        		ogrenciYolcuCount++;
        		yolcu4TipText.setText("Öğrenci Yolcu "+ogrenciYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("7")){
        		askerYolcuCount++;
        		yolcu4TipText.setText("Asker Yolcu "+askerYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("8")){
        		gencYolcuCount++;
        		yolcu4TipText.setText("Genç Yolcu "+gencYolcuCount.toString());
        	}
        	}
        }
    }

	/**
	 * Parses text of the form yyyy-MM-dd'T'HH:mm:ss in UTC and formats it back with the same
	 * pattern, so the result always has that shape. Text after the seconds, such as a fraction or
	 * an offset, is ignored by parse and dropped. Input that cannot be parsed prints a stack trace
	 * and yields the current moment in UTC, because the calendar keeps its initial time.
	 */
	public String convertStringToDate(String s) {
		final TimeZone utc = TimeZone.getTimeZone("UTC");
		final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		f.setTimeZone(utc);
		//2012-11-22T00:00:00
		final GregorianCalendar cal = new GregorianCalendar(utc);
		try {
			cal.setTime(f.parse(s));
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return f.format(cal.getTime());
	}
	/**
	 * Builds the reservation request with IslemTip 1, passing every free-text value through
	 * xmlEscape. Outbound segments come first with DonusMu 0, then return segments with DonusMu 1,
	 * numbered by one running counter j. Two outbound flights and one return give Segment1 and
	 * Segment2, then Segment3. Passenger blocks Yolcu1 onward follow from yolcuBilgileri, and the
	 * method returns the XML even when it has set hataMesaj.
	 */
	public String RezervasyonXMLOlustur(){
		String xml="<IslemUcak_2>";
		xml+="<IslemTip>1</IslemTip>";
		xml+="<FirmaNo>" + TarihYolcu.FirmaNo +"</FirmaNo>";
		xml+="<TelefonNo>" + xmlEscape(SabitTel) +"</TelefonNo>";
		xml+="<CepTelefonNo>" + xmlEscape(cepTel) +"</CepTelefonNo>";
		xml+="<Email>" + xmlEscape(EPosta) +"</Email>";
		xml+="<HatirlaticiNot></HatirlaticiNot>";
		int j=0;
		for (int i=0;i< BiletDetay.ucuslist.size();i++){
			xml+="<Segment" + Integer.toString(j+1)+">";
			xml+= "<Kalkis>" + xmlEscape(BiletDetay.ucuslist.get(i).get("kalkisKod")) +"</Kalkis>";
			xml+= "<Varis>" + xmlEscape(BiletDetay.ucuslist.get(i).get("varisKod")) +"</Varis>";
			xml+= "<KalkisTarih>" + convertStringToDate(BiletDetay.ucuslist.get(i).get("kalkisTarih")) +"</KalkisTarih>";
			xml+= "<VarisTarih>" + convertStringToDate(BiletDetay.ucuslist.get(i).get("varisTarih")) +"</VarisTarih>";
			xml+= "<UcusNo>" + xmlEscape(BiletDetay.ucuslist.get(i).get("ucusNo")) +"</UcusNo>";
			xml+= "<FirmaKod>" + xmlEscape(BiletDetay.ucuslist.get(i).get("firmaKod")) +"</FirmaKod>";
			// Underscores are removed from the class code before escaping, so "Y_" becomes "Y".
			xml+= "<Sinif>" + xmlEscape(BiletDetay.ucuslist.get(i).get("sinif").replace("_","")) +"</Sinif>";
			xml+= "<DonusMu>0</DonusMu>";
			xml+= "<SeferKod>" + xmlEscape(BiletDetay.ucuslist.get(i).get("seferKod")) +"</SeferKod>";
			xml+="</Segment" + Integer.toString(j+1)+">";
			j++;
		}
		// Continues j from the outbound loop, so return segments are numbered after the outbound
		// ones.
		for (int i=0;i< BiletDetay.ucuslistDonus.size();i++){
			xml+="<Segment" + Integer.toString(j+1)+">";
			xml+= "<Kalkis>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("kalkisKod")) +"</Kalkis>";
			xml+= "<Varis>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("varisKod")) +"</Varis>";
			xml+= "<KalkisTarih>" + convertStringToDate(BiletDetay.ucuslistDonus.get(i).get("kalkisTarih")) +"</KalkisTarih>";
			xml+= "<VarisTarih>" + convertStringToDate(BiletDetay.ucuslistDonus.get(i).get("varisTarih")) +"</VarisTarih>";
			xml+= "<UcusNo>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("ucusNo")) +"</UcusNo>";
			xml+= "<FirmaKod>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("firmaKod")) +"</FirmaKod>";
			xml+= "<Sinif>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("sinif").replace("_","")) +"</Sinif>";
			xml+= "<DonusMu>1</DonusMu>";
			xml+= "<SeferKod>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("seferKod")) +"</SeferKod>";
			xml+="</Segment" + Integer.toString(j+1)+">";
			j++;
		}

		for (int i=0;i< yolcuBilgileri.length;i++){
			xml+="<Yolcu" + Integer.toString(i+1)+">";
			xml+= "<Ad>" + xmlEscape(yolcuBilgileri[i][0].trim()) +"</Ad>";
			xml+= "<Soyad>" + xmlEscape(yolcuBilgileri[i][1].trim()) +"</Soyad>";
            // Gender "Bay" is sent as 2 and "Bayan" as 1; any other text sends no Cinsiyet
            // element.
            if(yolcuBilgileri[i][2].equals("Bay"))
            {
                xml+= "<Cinsiyet>2</Cinsiyet>";
            }
            else if (yolcuBilgileri[i][2].equals("Bayan"))
            {
                xml+= "<Cinsiyet>1</Cinsiyet>";
            }
			xml+= "<YolcuTip>" + xmlEscape(yolcuBilgileri[i][3])  +"</YolcuTip>";
			xml+= "<TCKimlikNo>" + xmlEscape(yolcuBilgileri[i][4])  +"</TCKimlikNo>";
			// Only type "3" passengers send a birth date. An empty value or "--" records the
			// message, but the element is still written, and the caller discards the XML because
			// hataMesaj is set.
			if (yolcuBilgileri[i][3].equals("3")){
				if (yolcuBilgileri[i][5].equals(null) ||
				    yolcuBilgileri[i][5].equals("")	||
				    yolcuBilgileri[i][5].equals("--"))
				hataMesaj= " Yolcu Doğum Tarihi Giriniz.";

				xml+= "<DogumTarih>" + xmlEscape(yolcuBilgileri[i][5])  +"</DogumTarih>";
			}
			
			// A nine-character mile number gets the "TK" prefix, so "123456789" becomes
			// "TK123456789". The row is changed in place, and a second build sees eleven
			// characters and adds no second prefix.
			if (yolcuBilgileri[i][6].length()==9)
				yolcuBilgileri[i][6]="TK"+ yolcuBilgileri[i][6];
			
			xml+= "<MilNo>" + xmlEscape(yolcuBilgileri[i][6])  +"</MilNo>";
			// Prices are sent as text with commas turned into dots, so "12,50" becomes "12.50",
			// without numeric parsing.
			xml+= "<NetFiyat>" + xmlEscape(yolcuBilgileri[i][7].replace(",", "."))  +"</NetFiyat>";
			xml+= "<Vergi>" + xmlEscape(yolcuBilgileri[i][8].replace(",", "."))  +"</Vergi>";
			xml+= "<ServisUcret>" + xmlEscape(yolcuBilgileri[i][9].replace(",", "."))  +"</ServisUcret>";
			xml+="</Yolcu" + Integer.toString(i+1)+">";
			
			// Checked after the passenger's block is appended. A later passenger's problem
			// overwrites an earlier message, so only the last one found is reported.
			if (yolcuBilgileri[i][0]==null || yolcuBilgileri[i][0].equals(""))
				hataMesaj= "Yolcu Adi Giriniz.";
			else if (yolcuBilgileri[i][1]==null || yolcuBilgileri[i][1].equals(""))
				hataMesaj= "Yolcu Soyadi Giriniz.";
		}

		xml+="</IslemUcak_2>";

		return xml;
	}
	/**
	 * Replaces the five XML special characters with entities and copies every other character, so
	 * "A&B <C>" becomes "A&amp;B &lt;C&gt;". Null comes back as null, which string concatenation
	 * then writes as "null".
	 */
	private static String xmlEscape(String s) {
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Parses the BiletAll reply. For each IslemSonuc element it resets hataMesaj, copies the Hata
	 * text when Sonuc is "false", and copies the PNR text, so the last IslemSonuc decides the
	 * outcome. With no IslemSonuc element the loop does nothing, and hataMesaj and PNR keep their
	 * values.
	 */
	private void populateList(String posteddata){
		Document doc;
		String islemSonuc ="";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// Asks the parser to reject any DOCTYPE declaration, so the reply cannot declare
				// its own entities. A parser that lacks this feature throws
				// ParserConfigurationException, which is ignored, and entity expansion is still
				// turned off on the next line.
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// feature not supported by this parser
			}
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(posteddata));
			doc = db.parse(is); 

			NodeList nodes = doc.getElementsByTagName("IslemSonuc");

			// iterate the IslemSonuc elements
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				Element line;
				// A missing Sonuc, Hata or PNR element makes item(0) null.
				// getCharacterDataFromElement then throws, and the catch below reports the generic
				// failure text.
				line = (Element) element.getElementsByTagName("Sonuc").item(0);
				islemSonuc = getCharacterDataFromElement(line).toString();
				
				// Reset inside the loop so that an error from an earlier IslemSonuc does not
				// survive a later successful one.
				hataMesaj="";
				if (islemSonuc.equals("false"))
				{
					line = (Element) element.getElementsByTagName("Hata").item(0);
					hataMesaj = getCharacterDataFromElement(line).toString();
				}
				
				line = (Element) element.getElementsByTagName("PNR").item(0);
				// Read for both outcomes: a failed reply still stores its PNR text, or "?" when
				// that element is empty.
				PNR = getCharacterDataFromElement(line).toString();
			}
		} catch (Exception e) {
			// Any failure lands here, including a null reply, which StringReader rejects, and a
			// reply that is not well-formed XML.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("title", "hata");
			map.put("author", "");
			map.put("price", "");
			// A missing or unreadable reply is a failure, not a success.
			hataMesaj = "İşlem yapılamadı, tekrar deneyiniz.";
		}
	}

	/**
	 * Returns the text of the element's first child only, so <PNR>ABC123</PNR> gives "ABC123". An
	 * empty element, or one whose first child is another element, gives "?". A null element throws
	 * NullPointerException, which populateList's catch handles.
	 */
	public static String getCharacterDataFromElement(Element e) {
		Node child = e.getFirstChild();
		String data="?";
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			data = cd.getData();
		}
		return data;
	}

  /**
   * Builds the sale request with IslemTip 0: contact values, flight segments, one block per
   * passenger, an invoice block from the first passenger's name and a WebYolcu block with the card
   * data. Contact, name and card values pass through TextUtils.htmlEncode; flight fields are
   * written as stored. Like RezervasyonXMLOlustur, it can set hataMesaj and still returns the XML.
   */
  public String SatisXMLOlustur(){
		String SatisXML="<IslemUcak_2>";
		SatisXML+="<IslemTip>0</IslemTip>";
		SatisXML+="<FirmaNo>"+TarihYolcu.FirmaNo+"</FirmaNo>";
		SatisXML+="<TelefonNo>"+TextUtils.htmlEncode(String.valueOf(SabitTel))+"</TelefonNo>";
		SatisXML+="<CepTelefonNo>"+TextUtils.htmlEncode(String.valueOf(cepTel))+"</CepTelefonNo>";
		SatisXML+="<Email>"+TextUtils.htmlEncode(String.valueOf(EPosta))+"</Email>";
		SatisXML+="<HatirlaticiNot></HatirlaticiNot>";
		for (int i=0;i<BiletDetay.ucuslist.size();i++)
		{
			SatisXML+="<Segment"+Integer.toString(i+1)+">";
			SatisXML+="<Kalkis>"+BiletDetay.ucuslist.get(i).get("kalkisKod")+"</Kalkis>";
			SatisXML+="<Varis>"+BiletDetay.ucuslist.get(i).get("varisKod")+"</Varis>";
			SatisXML+="<KalkisTarih>"+convertStringToDate(BiletDetay.ucuslist.get(i).get("kalkisTarih"))+"</KalkisTarih>";
			SatisXML+="<VarisTarih>"+convertStringToDate(BiletDetay.ucuslist.get(i).get("varisTarih"))+"</VarisTarih>";
			SatisXML+="<UcusNo>"+BiletDetay.ucuslist.get(i).get("ucusNo")+"</UcusNo>";
			SatisXML+="<FirmaKod>"+BiletDetay.ucuslist.get(i).get("firmaKod")+"</FirmaKod>";
			SatisXML+="<Sinif>"+BiletDetay.ucuslist.get(i).get("sinif").replace("_", "")+"</Sinif>";
			SatisXML+="<DonusMu>0</DonusMu>";
			SatisXML+="<SeferKod>"+BiletDetay.ucuslist.get(i).get("seferKod")+"</SeferKod>";
			SatisXML+="</Segment"+Integer.toString(i+1)+">";
		}
		
		for (int i=0;i<BiletDetay.ucuslistDonus.size();i++)
		{
			// Return segments are numbered after the outbound ones: with two outbound flights the
			// first return is Segment3.
			SatisXML+="<Segment"+Integer.toString(i+1+BiletDetay.ucuslist.size())+">";
			SatisXML+="<Kalkis>"+BiletDetay.ucuslistDonus.get(i).get("kalkisKod")+"</Kalkis>";
			SatisXML+="<Varis>"+BiletDetay.ucuslistDonus.get(i).get("varisKod")+"</Varis>";
			SatisXML+="<KalkisTarih>"+convertStringToDate(BiletDetay.ucuslistDonus.get(i).get("kalkisTarih"))+"</KalkisTarih>";
			SatisXML+="<VarisTarih>"+convertStringToDate(BiletDetay.ucuslistDonus.get(i).get("varisTarih"))+"</VarisTarih>";
			SatisXML+="<UcusNo>"+BiletDetay.ucuslistDonus.get(i).get("ucusNo")+"</UcusNo>";
			SatisXML+="<FirmaKod>"+BiletDetay.ucuslistDonus.get(i).get("firmaKod")+"</FirmaKod>";
			SatisXML+="<Sinif>"+BiletDetay.ucuslistDonus.get(i).get("sinif").replace("_", "")+"</Sinif>";
			SatisXML+="<DonusMu>1</DonusMu>";
			SatisXML+="<SeferKod>"+BiletDetay.ucuslistDonus.get(i).get("seferKod")+"</SeferKod>";
			SatisXML+="</Segment"+Integer.toString(i+1+BiletDetay.ucuslist.size())+">";
		}
		
		// Locale.US gives a dot decimal separator, and with grouping off 1234.5 is written
		// "1234.5" rather than "1,234.5". NumberFormat keeps at most three fraction digits by
		// default, so "12,3456" is sent as "12.346".
		NumberFormat tutar = NumberFormat.getInstance(Locale.US);
		tutar.setGroupingUsed(false);
		for (int i=0;i<yolcuBilgileri.length;i++)
		{
			SatisXML+="<Yolcu"+Integer.toString(i+1)+">";
			SatisXML+="<Ad>"+TextUtils.htmlEncode(yolcuBilgileri[i][0].trim())+"</Ad>";
			SatisXML+="<Soyad>"+TextUtils.htmlEncode(yolcuBilgileri[i][1].trim())+"</Soyad>";
			// Same gender codes as the reservation: "Bay" is 2, "Bayan" is 1, anything else omits
			// Cinsiyet.
			if(yolcuBilgileri[i][2].equals("Bay"))
				SatisXML+="<Cinsiyet>2</Cinsiyet>";
			else
				if(yolcuBilgileri[i][2].equals("Bayan"))
					SatisXML+="<Cinsiyet>1</Cinsiyet>";
			SatisXML+="<YolcuTip>"+yolcuBilgileri[i][3]+"</YolcuTip>";
			// 1-YETİŞKİN /2-ÇOCUK / 3-BEBEK
			SatisXML+="<TCKimlikNo>"+TextUtils.htmlEncode(String.valueOf(yolcuBilgileri[i][4]))+"</TCKimlikNo>";
			// Bebek yolcularda ve KK firmasında doğum tarihi gönderilir
			if(yolcuBilgileri[i][3].equals("3")||	BiletDetay.ucuslist.get(0).get("firmaKod").equals("KK"))
			{
				if(yolcuBilgileri[i][5]==null||yolcuBilgileri[i][5].equals("")||yolcuBilgileri[i][5].equals("--"))
				{
					hataMesaj=" Yolcu Do\u011fum Tarihi Giriniz.";
				}
					SatisXML+="<DogumTarih>"+TextUtils.htmlEncode(String.valueOf(yolcuBilgileri[i][5]))+"</DogumTarih>"; 	
			}
			
			// Same in-place "TK" prefix for nine-character mile numbers as in
			// RezervasyonXMLOlustur.
			if(yolcuBilgileri[i][6].length()==9)
				yolcuBilgileri[i][6] = "TK"+ yolcuBilgileri[i][6];//MARTİAL MİL SMİL NO
			
			SatisXML+="<MilNo>"+TextUtils.htmlEncode(yolcuBilgileri[i][6])+"</MilNo>";		
			// Commas become dots so parseDouble accepts input such as "12,5". The result is then
			// formatted with tutar: a dot decimal and no grouping, whatever the device's locale.
			// Empty or non-numeric text throws NumberFormatException.
			SatisXML+="<NetFiyat>"+tutar.format(Double.parseDouble(yolcuBilgileri[i][7].replace(",", ".")))+"</NetFiyat>";
			SatisXML+="<Vergi>"+tutar.format(Double.parseDouble(yolcuBilgileri[i][8].replace(",", "."))).replace(",", ".")+"</Vergi>";
			SatisXML+="<ServisUcret>"+tutar.format(Double.parseDouble(yolcuBilgileri[i][9].replace(",", ".")))+"</ServisUcret>";
			SatisXML+="</Yolcu"+Integer.toString(i+1)+">";
			
			if((yolcuBilgileri[i][0]==null)||(yolcuBilgileri[i][0].equals("")))
			{
				hataMesaj="Yolcu Adi Giriniz.";
			}
			else if((yolcuBilgileri[i][1]==null)||(yolcuBilgileri[i][1].equals("")))
			{	
				hataMesaj="Yolcu Soyadi Giriniz.";
			}
			
		}
		
		// Invoice type 0 with the first passenger's untrimmed name and fixed address texts;
		// identity and company fields are sent empty.
		SatisXML+="<Fatura>";
		
		SatisXML+="<FaturaTip>0</FaturaTip>";
		SatisXML+="<KisiAd>"+TextUtils.htmlEncode(yolcuBilgileri[0][0])+"</KisiAd>";
		SatisXML+="<KisiSoyad>"+TextUtils.htmlEncode(yolcuBilgileri[0][1])+"</KisiSoyad>";
		SatisXML+="<KisiTCKimlikNo></KisiTCKimlikNo>";
		SatisXML+="<KisiAdres>BiletAll Organizasyon</KisiAdres>";
		SatisXML+="<FirmaAd></FirmaAd>";
		SatisXML+="<FirmaVergiNo></FirmaVergiNo>";
		SatisXML+="<FirmaVergiDairesi></FirmaVergiDairesi>";
		SatisXML+="<FirmaAdres>Adres Belirtilmedi</FirmaAdres>";
		
		SatisXML+="</Fatura>";
		
		SatisXML+="<WebYolcu>";
		
		SatisXML+="<KrediKartNo>"+TextUtils.htmlEncode(String.valueOf(KartBilgileri[1]))+"</KrediKartNo>"; //Kredi Kart No
		SatisXML+="<KrediKartSahip>"+TextUtils.htmlEncode(String.valueOf(KartBilgileri[0]))+"</KrediKartSahip>"; // Kredi Kart Sahip Adı
		// Expiry is the month, a dot, then the year, both as chosen: month "3" and year Y give
		// "3.Y". String.valueOf turns an unset slot into the text "null".
		SatisXML+="<KrediKartGecerlilikTarihi>"+TextUtils.htmlEncode(String.valueOf(KartBilgileri[2]))+"."+TextUtils.htmlEncode(String.valueOf(KartBilgileri[3]))+"</KrediKartGecerlilikTarihi>"; // GeçerlilikTarihi
		SatisXML+="<KrediKartCCV2>"+TextUtils.htmlEncode(String.valueOf(KartBilgileri[4]))+"</KrediKartCCV2>"; // CCV2 Kod
		
		SatisXML+="</WebYolcu>";
		
		SatisXML+="</IslemUcak_2>";
		
		return SatisXML;
	}
  
	/**
	 * Rebuilds the favorites from "Favorilist". It reads the count under "Id", makes favoriyolcu
	 * one longer with "Seçiniz" first, and for each n from 1 to the count reads the keys suffixed
	 * by n into a new FavoriYolcuBean. With a count of 2, the spinner shows "Seçiniz" and two "Ad
	 * Soyad" names, and favoriYolcuListesi gains two entries.
	 */
	public void favoriYolcuGetir()
	{
		fyid = favoriyolcuKayityeri.getInt("Id",fyid);
		favoriyolcu = new String [fyid+1];
		favoriyolcu[0]="Seçiniz";
		for(int i=1;i<=fyid;i++)
		{
			   
				// The Cinsiyet through MlSmlNo reads use each field's current value as the
				// default, so a key missing for favorite n keeps what favorite n-1 had, or null
				// for the first.
				fycinsiyet = favoriyolcuKayityeri.getString("Cinsiyet"+i,fycinsiyet);
		        fyad = favoriyolcuKayityeri.getString("Ad"+i,fyad);
		        fysoyad = favoriyolcuKayityeri.getString("Soyad"+i,fysoyad);
		        fytcno = favoriyolcuKayityeri.getString("TcNo"+i,fytcno);
		        fydogumtarihi = favoriyolcuKayityeri.getString("DogumTarihi"+i,fydogumtarihi);
		        fymlsmlno = favoriyolcuKayityeri.getString("MlSmlNo"+i,fymlsmlno);
		        fygun = favoriyolcuKayityeri.getString("Gun"+i,fymlsmlno);
		        fyay = favoriyolcuKayityeri.getString("Ay"+i,fymlsmlno); 
		        fyyil = favoriyolcuKayityeri.getString("Yil"+i,fymlsmlno);
			bean = new FavoriYolcuBean();
			bean.setAd(fyad);
			bean.setCinsiyet(fycinsiyet);
			bean.setDogumtarihi(fydogumtarihi);
			bean.setMlsmlno(fymlsmlno);
			bean.setSoyad(fysoyad);
			bean.setTcno(fytcno);
			bean.setGun(fygun);
			bean.setAy(fyay); 
			bean.setYil(fyyil);
			favoriYolcuListesi.add(bean);
			// Spinner text is the name and surname joined by one space; favorite n sits at index
			// n, matching favoriYolcuListesi entry n-1.
			favoriyolcu[i] = fyad + " " + fysoyad;
		}
	
 }
	//Liste Adaptör sınıfımız.
		      
	 class MyCustomAdapter extends BaseAdapter {
	        
	    	 /**
	    	  * The inflater comes from the given context; getView uses it to inflate
	    	  * yolcubilgilerilist.
	    	  */
	    	 public MyCustomAdapter(Context context) {
	           inflater = LayoutInflater.from(context);
	        }

	        /**
	         * The adapter always reports one row.
	         */
	        public int getCount() {
				return 1;
	        }

	        /**
	         * No item objects back the row, so getItem returns null.
	         */
	        public String getItem(int i)
	        {
	            return null;
	        }

	        /**
	         * Ids equal positions.
	         */
	        public long getItemId(int i)
	        {
	            return i;
	        }

	        LayoutInflater inflater;
			
		/**
		 * Builds the whole form into a newly inflated row only when there is no view to reuse. The
		 * row repeats listfill's wiring against its own views, reassigns the yolcu*DogumTarih
		 * fields to its buttons so the slider listeners relabel those, and allocates a new
		 * yolcuBilgileri.
		 */
		public View getView(final int position, View convertview, ViewGroup parent) {
			View row;
			if(convertview == null)
			{
	    	 row = inflater.inflate(R.layout.yolcubilgilerilist, null);
	    	 ViewHolder viewHolder = new ViewHolder();
	    	 final Button KurallarButton = (Button)row.findViewById(R.id.KurallarButton);
	    	 final Button okudumText = (Button)row.findViewById(R.id.okudumText);
	    	 final Bundle yolcuBilgileriBundle = new Bundle();
	    	 
	    	 final Button KurallarTextButton = (Button)row.findViewById(R.id.KurallarTextButton);
	    	 KurallarTextButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v){
						// Opening the terms marks them accepted, as in listfill.
						KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);
						Kurallar = "1";	
						Bundle TextTipBundle = new Bundle();
						String kosullarParametre;
						// Firm "1000" sends TextTip "thy"; every other firm sends "yurtDisi".
						if(BiletDetay.ucuslist.get(0).get("firmaNo").equals("1000"))
							kosullarParametre = "thy";
						else
							kosullarParametre = "yurtDisi";
						TextTipBundle.putString("TextTip", kosullarParametre);
						Intent intent = new Intent("com.quameren.biletciyiz.KOSULLAR");
						intent.putExtras(TextTipBundle);
						startActivity(intent);				
					}
				});
	    	 okudumText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v){
						if(Kurallar.equals("1")){
							KurallarButton.setBackgroundResource(R.drawable.satiscekbos);
							Kurallar = "0";
						}
						else if(Kurallar.equals("0")){
								KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);	
								Kurallar = "1";
							}			
					}
				});
	    	 KurallarButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v){
						if(Kurallar.equals("1")){
							KurallarButton.setBackgroundResource(R.drawable.satiscekbos);
							Kurallar = "0";
						}
						else if(Kurallar.equals("0")){
								KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);	
								Kurallar = "1";
							}			
					}
				});
	    		// Locals for this row's views; each listener below captures the ones it needs from
	    		// this row.
	    		LinearLayout yolcu1Layout,yolcu2Layout,yolcu3Layout,yolcu4Layout,krediKartLayout;
	    		TextView yolcu1TipText;
	    		Spinner yolcu1FavoriSpinner;
	    		Spinner yolcu1CinsiyetSpinner;
	    		EditText yolcu1AdText,yolcu1SoyadText,yolcu1TcNoText;
	    		LinearLayout yolcu1DogumLayout,yolcu2DogumLayout,yolcu3DogumLayout,yolcu4DogumLayout;
	    		EditText yolcu1Miles;
	    		TextView yolcu2TipText;
	    		Spinner yolcu2FavoriSpinner;
	    		Spinner yolcu2CinsiyetSpinner;
	    		EditText yolcu2AdText,yolcu2SoyadText,yolcu2TcNoText;
	    		EditText yolcu2Miles;
	    		TextView yolcu3TipText;
	    		Spinner yolcu3FavoriSpinner;
	    		Spinner yolcu3CinsiyetSpinner;
	    		EditText yolcu3AdText,yolcu3SoyadText,yolcu3TcNoText;
	    		EditText yolcu3Miles;
	    		TextView yolcu4TipText;
	    		Spinner yolcu4FavoriSpinner;
	    		Spinner yolcu4CinsiyetSpinner;
	    		TextView yolcu4AdText,yolcu4SoyadText,yolcu4TcNoText;
	    		TextView yolcu4Miles;
	 
	    	 yolcu1Layout = (LinearLayout)row.findViewById(R.id.yolcu1Layout);
	    	 yolcu2Layout = (LinearLayout)row.findViewById(R.id.yolcu2Layout);
	    	 yolcu3Layout = (LinearLayout)row.findViewById(R.id.yolcu3Layout);
	         yolcu4Layout = (LinearLayout)row.findViewById(R.id.yolcu4Layout);
	         krediKartLayout = (LinearLayout)row.findViewById(R.id.krediKartLayout);
	                      
	         yolcu1TipText=(TextView)row.findViewById(R.id.yolcu1TipText);
	         yolcu1FavoriSpinner = (Spinner)row.findViewById(R.id.yolcu1FavoriSpinner);
	         viewHolder.spinner = yolcu1FavoriSpinner;
	         yolcu1CinsiyetSpinner = (Spinner)row.findViewById(R.id.yolcu1CinsiyetSpinner);
	         viewHolder.spinner = yolcu1CinsiyetSpinner; 
	         yolcu1AdText = (EditText)row.findViewById(R.id.yolcu1AdText);
	         yolcu1SoyadText = (EditText)row.findViewById(R.id.yolcu1SoyadText);
	         yolcu1TcNoText = (EditText)row.findViewById(R.id.yolcu1TcNoText);
	         yolcu1DogumTarih = (Button)row.findViewById(R.id.yolcu1DogumTarihSlider);
	         
	         yolcu1DogumLayout=(LinearLayout)row.findViewById(R.id.yolcu1DogumlinearLayout);
	         yolcu1Miles = (EditText)row.findViewById(R.id.yolcu1MilesText);
	         
	         yolcu2TipText = (TextView)row.findViewById(R.id.yolcu2TipText);
	         yolcu2FavoriSpinner = (Spinner)row.findViewById(R.id.yolcu2FavoriSpinner);
	         viewHolder.spinner = yolcu2FavoriSpinner;
	         yolcu2CinsiyetSpinner = (Spinner)row.findViewById(R.id.yolcu2CinsiyetSpinner);
	         viewHolder.spinner = yolcu2CinsiyetSpinner;
	         yolcu2AdText = (EditText)row.findViewById(R.id.yolcu2AdText);
	         yolcu2SoyadText = (EditText)row.findViewById(R.id.yolcu2SoyadText);
	         yolcu2TcNoText = (EditText)row.findViewById(R.id.yolcu2TcNoText);

	         yolcu2DogumTarih = (Button)row.findViewById(R.id.yolcu2DogumTarihSlider);
	         
	         yolcu2DogumLayout=(LinearLayout)row.findViewById(R.id.yolcu2DogumlinearLayout);	         
	         yolcu2Miles = (EditText)row.findViewById(R.id.yolcu2MilesText);
	         
	         yolcu3TipText = (TextView)row.findViewById(R.id.yolcu3TipText);
	         yolcu3FavoriSpinner = (Spinner)row.findViewById(R.id.yolcu3FavoriSpinner);
	         viewHolder.spinner = yolcu3FavoriSpinner;
	         yolcu3CinsiyetSpinner = (Spinner)row.findViewById(R.id.yolcu3CinsiyetSpinner);
	         viewHolder.spinner = yolcu3CinsiyetSpinner;
	         yolcu3AdText = (EditText)row.findViewById(R.id.yolcu3AdText);
	         yolcu3SoyadText = (EditText)row.findViewById(R.id.yolcu3SoyadText);
	         yolcu3TcNoText = (EditText)row.findViewById(R.id.yolcu3TcNoText);

	         yolcu3DogumTarih = (Button)row.findViewById(R.id.yolcu3DogumTarihSlider);
	         
	         yolcu3DogumLayout=(LinearLayout)row.findViewById(R.id.yolcu3DogumlinearLayout);
	         yolcu3Miles = (EditText)row.findViewById(R.id.yolcu3MilesText);   
	         
	         yolcu4TipText = (TextView)row.findViewById(R.id.yolcu4TipText);
	         yolcu4FavoriSpinner = (Spinner)row.findViewById(R.id.yolcu4FavoriSpinner);
	         viewHolder.spinner = yolcu4FavoriSpinner;
	         yolcu4CinsiyetSpinner = (Spinner)row.findViewById(R.id.yolcu4CinsiyetSpinner);
	         yolcu4AdText = (TextView)row.findViewById(R.id.yolcu4AdText);
	         yolcu4SoyadText = (TextView)row.findViewById(R.id.yolcu4SoyadText);
	         yolcu4TcNoText = (TextView)row.findViewById(R.id.yolcu4TcNoText);

	         yolcu4DogumTarih = (Button)row.findViewById(R.id.yolcu4DogumTarihSlider);
	         
	         yolcu4DogumLayout=(LinearLayout)row.findViewById(R.id.yolcu4DogumlinearLayout);
	         yolcu4Miles = (TextView)row.findViewById(R.id.yolcu4MilesText);
	         
	         Button satinAlButton = (Button)row.findViewById(R.id.satinAlButton);
	         Button rezervasyonButton = (Button)row.findViewById(R.id.rezervasyonButton);
	         Button odemeTamamlaButton = (Button)row.findViewById(R.id.odemeTamamlaButton);
	         
	         final TextView yolcuEPostaText = (TextView)row.findViewById(R.id.yolcuEpostaText);
	         final TextView yolcuCepTelText = (TextView)row.findViewById(R.id.yolcuCepTelText);
	         final TextView yolcuSabitTelText = (TextView)row.findViewById(R.id.yolcuSabitTelText);
	         
	         final Spinner  KartAySpinner = (Spinner)row.findViewById(R.id.KartAySpinner);
	         Spinner  KartYilSpinner = (Spinner)row.findViewById(R.id.KartYilSpinner);
	         TextView kartSahibiText = (TextView)row.findViewById(R.id.KartSahibiText);
	         TextView kartNoText = (TextView)row.findViewById(R.id.KartNumarasiText);
	         TextView kartCVCText = (TextView)row.findViewById(R.id.CVV2KoduText);
	        
	  		 yolcu1FavoriSpinner.setPrompt("Favari Yolcu Seç"); 
	  		 yolcu2FavoriSpinner.setPrompt("Favari Yolcu Seç"); 
	  		 yolcu3FavoriSpinner.setPrompt("Favari Yolcu Seç"); 
	  		 yolcu4FavoriSpinner.setPrompt("Favari Yolcu Seç"); 
		  	 yolcu1CinsiyetSpinner.setPrompt("Cinsiyet Seç");
		  	 yolcu2CinsiyetSpinner.setPrompt("Cinsiyet Seç");
		  	 yolcu3CinsiyetSpinner.setPrompt("Cinsiyet Seç");
		  	 yolcu4CinsiyetSpinner.setPrompt("Cinsiyet Seç");
		  	 KartAySpinner.setPrompt("Ay Seçiniz");
		  	 KartYilSpinner.setPrompt("Yıl Seçiniz");	
		  	 
		  	 // Same contact prefill as listfill: stored profile values, or blank text when a key
		  	 // is absent.
		  	 fyeposta = profilBilgileri.getString("Eposta", fyeposta);
			 fyceptel = profilBilgileri.getString("Ceptel", fyceptel);
			 fysabittel = profilBilgileri.getString("Sabittel", fysabittel);
			 yolcuEPostaText.setText(fyeposta);
			 yolcuCepTelText.setText(fyceptel);
			 yolcuSabitTelText.setText(fysabittel);    
			 
			 // Each date button opens its passenger's dialog id, reaching onCreateDialog on the
			 // first opening.
			 yolcu1DogumTarih.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						showDialog(ALTERNATIVEDATESELECTOR_ID1);
					}
				});
			 yolcu2DogumTarih.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						showDialog(ALTERNATIVEDATESELECTOR_ID2);
					}
				});
			 yolcu3DogumTarih.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						showDialog(ALTERNATIVEDATESELECTOR_ID3);
					}
				});
			 yolcu4DogumTarih.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						showDialog(ALTERNATIVEDATESELECTOR_ID4);
					}
				});			 
	         // Same editText.editString hook on the card holder and on each name and surname
	         // field.
	         kartSahibiText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         
	         yolcu1SoyadText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu2SoyadText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu3SoyadText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}
					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu4SoyadText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         
	         yolcu1AdText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu2AdText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu3AdText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}
					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu4AdText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
          // Firm number "1100" on the first outbound flight gets an information dialog only; other
          // firms reveal the card section.
          satinAlButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					// Tickets of firm 1100 are not sold in the app; tell the user where to buy them
					if (BiletDetay.ucuslist.get(0).get("firmaNo").equals("1100")){
						AlertDialog.Builder adbc = new AlertDialog.Builder(YolcuBilgileri.this);
						adbc.setMessage("Yurtdışı uçak biletilerinizi www.ornek-bilet.example'dan veya 555 0 000 nolu çağrı merkezimizden 3D secure kullanarak satın alabilirsiniz.");
						adbc.setPositiveButton("Ok", null);
						adbc.show();
					}
					else{
						krediKartLayout.setVisibility(View.VISIBLE);	
					}				
				}
			});
          
          // Validation here covers the three contact fields and the terms flag; card values are
          // copied as typed. On success the timer calls verileriKaydet for the first passenger,
          // then opens UCAKISLEMSONUC.
          odemeTamamlaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				String satisXml="";
				hataMesaj="";
				EPosta = yolcuEPostaText.getText().toString();
				cepTel =yolcuCepTelText.getText().toString();
				SabitTel =yolcuSabitTelText.getText().toString();

				KartBilgileri[0]=kartSahibiText.getText().toString();
				KartBilgileri[1]=kartNoText.getText().toString();
				KartBilgileri[2]=KartAySpinner.getSelectedItem().toString();
				KartBilgileri[3]=KartYilSpinner.getSelectedItem().toString();
				KartBilgileri[4]=kartCVCText.getText().toString();
				if(EPosta.equals(""))
					hataMesaj ="Email adresini giriniz.";
				else if (cepTel.equals(""))
					hataMesaj ="Cep telefon numarası giriniz.";
				else if(SabitTel.equals(""))
					hataMesaj ="Telefon numarası giriniz.";
				else if (Kurallar.equals("1"))
				{
					// Row k comes from form k+1 and yolcuListesi row k, as in listfill's handlers.
					for(Integer k=0;k< BiletDetay.yolcuListesi.length;k=k+1)
					{
						if(k ==0){
							yolcuBilgileri[k][0]=yolcu1AdText.getText().toString();
							yolcuBilgileri[k][1]=yolcu1SoyadText.getText().toString();
							yolcuBilgileri[k][2]=yolcuSpinner[0][0];
							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
							yolcuBilgileri[k][4]=yolcu1TcNoText.getText().toString();
							// The birth date is written year-month-day from yolcuSpinner columns
							// 3, 2 and 1. For example, day "05", month "03" and year "1990" give
							// "1990-03-05". A part that was never set is empty, so an unset date
							// reads "--".
							yolcuBilgileri[k][5]=yolcuSpinner[0][3]+"-"+yolcuSpinner[0][2]+"-"+yolcuSpinner[0][1];
							yolcuBilgileri[k][6]=yolcu1Miles.getText().toString();
							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
						}
						if(k ==1){
							yolcuBilgileri[k][0]=yolcu2AdText.getText().toString();
							yolcuBilgileri[k][1]=yolcu2SoyadText.getText().toString();
							yolcuBilgileri[k][2]=yolcuSpinner[1][0];
							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
							yolcuBilgileri[k][4]=yolcu2TcNoText.getText().toString();
							yolcuBilgileri[k][5]=yolcuSpinner[1][3]+"-"+yolcuSpinner[1][2]+"-"+yolcuSpinner[1][1];
							yolcuBilgileri[k][6]=yolcu2Miles.getText().toString();
							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
						}
						if(k ==2){
							yolcuBilgileri[k][0]=yolcu3AdText.getText().toString();
							yolcuBilgileri[k][1]=yolcu3SoyadText.getText().toString();
							yolcuBilgileri[k][2]=yolcuSpinner[2][0];
							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
							yolcuBilgileri[k][4]=yolcu3TcNoText.getText().toString();
							yolcuBilgileri[k][5]=yolcuSpinner[2][3]+"-"+yolcuSpinner[2][2]+"-"+yolcuSpinner[2][1];
							yolcuBilgileri[k][6]=yolcu3Miles.getText().toString();
							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
						}
						if(k ==3){
							yolcuBilgileri[k][0]=yolcu4AdText.getText().toString();
							yolcuBilgileri[k][1]=yolcu4SoyadText.getText().toString();
							yolcuBilgileri[k][2]=yolcuSpinner[3][0];
							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
							yolcuBilgileri[k][4]=yolcu4TcNoText.getText().toString();
							yolcuBilgileri[k][5]=yolcuSpinner[3][3]+"-"+yolcuSpinner[3][2]+"-"+yolcuSpinner[3][1];
							yolcuBilgileri[k][6]=yolcu4Miles.getText().toString();
							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
						}
					}		
				
					// The builder may still set hataMesaj, which stops the send below.
					satisXml = SatisXMLOlustur();
				}
				else
					hataMesaj ="Bilet Almadan Önce Sözleşme \nŞartlarını Okuyunuz \nve Kabul Ediniz";
				// Sent only without a message; populateList then sets hataMesaj and PNR from the
				// reply.
				if(hataMesaj.equals("")){
					webSerBaglanti baglanti;
					baglanti = new webSerBaglanti();
					String veri = baglanti.BiletAll(satisXml);
					populateList(veri);					
					if(hataMesaj.equals("")){
						// As after a reservation, neither submit button takes clicks any more, so
						// the sale cannot be sent again during the delay.
						rezervasyonButton.setClickable(false);
						odemeTamamlaButton.setClickable(false);
						AlertDialog.Builder adbc = new AlertDialog.Builder(YolcuBilgileri.this);
						adbc.setTitle("İşlem başarılı. ");
						adbc.setMessage("Bilet detay sayfasına yönlendiriliyorsunuz. ");
						adbc.show();
						final Timer t = new Timer();
		        		t.schedule(new TimerTask() {
		        		  public void run() {
		        			verileriKaydet(yolcuBilgileri[0][2],yolcuBilgileri[0][0],yolcuBilgileri[0][1],yolcuBilgileri[0][4],yolcuBilgileri[0][5],yolcuBilgileri[0][6],EPosta,cepTel,SabitTel,"");
							yolcuBilgileriBundle.putString("Pnr", PNR);
							yolcuBilgileriBundle.putString("Parametre", cepTel);
							Intent ucakIslemSonucIntent = new Intent("com.quameren.biletciyiz.UCAKISLEMSONUC");
							ucakIslemSonucIntent.putExtras(yolcuBilgileriBundle);
							startActivity(ucakIslemSonucIntent);
		        		     t.cancel();
		        		  }
		        		}, 2000);
					}
					else{
						Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, Toast.LENGTH_LONG);
				        toast.show();
					}
				}	
				else{
					Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, Toast.LENGTH_LONG);
					toast.show();					
				}	
			}
	       });
          // Reservation from this row: the same contact and terms checks as the sale above. On
          // success the timer only fills the bundle and opens UCAKISLEMSONUC, saving neither the
          // PNR nor the passenger.
          rezervasyonButton.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v){
  				String rezervasyonXml = "";
  				hataMesaj="";
  				EPosta = yolcuEPostaText.getText().toString();
  				cepTel =yolcuCepTelText.getText().toString();
  				SabitTel =yolcuSabitTelText.getText().toString();
  				if(EPosta.equals(""))
  					hataMesaj ="Email adresini giriniz.";
  				else if (cepTel.equals(""))
  					hataMesaj ="Cep telefon numarası giriniz.";
  				else if(SabitTel.equals(""))
  					hataMesaj ="Telefon numarası giriniz.";
  				else if (Kurallar.equals("1"))
  				{
  					for(Integer k=0;k< BiletDetay.yolcuListesi.length;k=k+1)
  					{
  						if(k ==0){
  							yolcuBilgileri[k][0]=yolcu1AdText.getText().toString();
  							yolcuBilgileri[k][1]=yolcu1SoyadText.getText().toString();
  							yolcuBilgileri[k][2]=yolcuSpinner[0][0];
  							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
  							yolcuBilgileri[k][4]=yolcu1TcNoText.getText().toString();
  							yolcuBilgileri[k][5]=yolcuSpinner[0][3]+"-"+yolcuSpinner[0][2]+"-"+yolcuSpinner[0][1];
  							yolcuBilgileri[k][6]=yolcu1Miles.getText().toString();
  							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
  							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
  							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
  						}
  						if(k ==1){
  							yolcuBilgileri[k][0]=yolcu2AdText.getText().toString();
  							yolcuBilgileri[k][1]=yolcu2SoyadText.getText().toString();
  							yolcuBilgileri[k][2]=yolcuSpinner[1][0];
  							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
  							yolcuBilgileri[k][4]=yolcu2TcNoText.getText().toString();
  							yolcuBilgileri[k][5]=yolcuSpinner[1][3]+"-"+yolcuSpinner[1][2]+"-"+yolcuSpinner[1][1];
  							yolcuBilgileri[k][6]=yolcu2Miles.getText().toString();
  							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
  							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
  							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
  						}
  						if(k ==2){
  							yolcuBilgileri[k][0]=yolcu3AdText.getText().toString();
  							yolcuBilgileri[k][1]=yolcu3SoyadText.getText().toString();
  							yolcuBilgileri[k][2]=yolcuSpinner[2][0];
  							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
  							yolcuBilgileri[k][4]=yolcu3TcNoText.getText().toString();
  							yolcuBilgileri[k][5]=yolcuSpinner[2][3]+"-"+yolcuSpinner[2][2]+"-"+yolcuSpinner[2][1];
  							yolcuBilgileri[k][6]=yolcu3Miles.getText().toString();
  							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
  							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
  							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
  						}
  						if(k ==3){
  							yolcuBilgileri[k][0]=yolcu4AdText.getText().toString();
  							yolcuBilgileri[k][1]=yolcu4SoyadText.getText().toString();
  							yolcuBilgileri[k][2]=yolcuSpinner[3][0];
  							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
  							yolcuBilgileri[k][4]=yolcu4TcNoText.getText().toString();
  							yolcuBilgileri[k][5]=yolcuSpinner[3][3]+"-"+yolcuSpinner[3][2]+"-"+yolcuSpinner[3][1];
  							yolcuBilgileri[k][6]=yolcu4Miles.getText().toString();
  							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
  							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
  							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
  						}
  					}		
  				// May set hataMesaj for a missing name, surname or infant birth date.
  				rezervasyonXml = RezervasyonXMLOlustur();
  				}
  				else
  					hataMesaj ="Bilet Almadan Önce Sözleşme \nŞartlarını Okuyunuz \nve Kabul Ediniz";
  				if(hataMesaj.equals("")){
  					webSerBaglanti baglanti;
  					baglanti = new webSerBaglanti();
  					String veri = baglanti.BiletAll(rezervasyonXml);
  					populateList(veri);					
  					if(hataMesaj.equals("")){
  						yolcuBilgileriBundle.putString("Pnr", PNR);
  						yolcuBilgileriBundle.putString("Parametre", cepTel);
  						rezervasyonButton.setClickable(false);
  						odemeTamamlaButton.setClickable(false);
  						AlertDialog.Builder adbc = new AlertDialog.Builder(YolcuBilgileri.this);
						adbc.setTitle("İşlem başarılı. ");
						adbc.setMessage("Bilet detay sayfasına yönlendiriliyorsunuz. ");
						adbc.show();
						final Timer t = new Timer();
		        		t.schedule(new TimerTask() {
		        		  public void run() {
		        			yolcuBilgileriBundle.putString("Pnr", PNR);
		  					yolcuBilgileriBundle.putString("Parametre", cepTel);
		        			Intent ucakIslemSonucIntent = new Intent("com.quameren.biletciyiz.UCAKISLEMSONUC");
							ucakIslemSonucIntent.putExtras(yolcuBilgileriBundle);
							startActivity(ucakIslemSonucIntent);
		        		     t.cancel();
		        		  }
		        		}, 2000);  					 
  					}
  					else{
  						Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, Toast.LENGTH_LONG);
  				        toast.show();
  					}
  				}	
  				else{
  					Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, Toast.LENGTH_LONG);
  					toast.show();					
  				}	
  			}
         });
        // Card month and year are read with getSelectedItem at submit, so these listeners are
        // empty.
        KartAySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		KartAySpinner.setAdapter(adapterKartAy);
		
		KartYilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		KartYilSpinner.setAdapter(adapterKartYil);		
		// Position 1 makes next year the default expiry year.
		KartYilSpinner.setSelection(1);
		// Gender spinners write yolcuSpinner column 0 for their passenger, including the initial
		// "Bay" selection once laid out.
		yolcu1CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {	
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {	
				yolcuSpinner[0][0]=Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu1CinsiyetSpinner.setAdapter(adapterCinsiyet);
		
		yolcu2CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				yolcuSpinner[1][0]=Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu2CinsiyetSpinner.setAdapter(adapterCinsiyet);
		
		yolcu3CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				yolcuSpinner[2][0]=Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu3CinsiyetSpinner.setAdapter(adapterCinsiyet);
		
		yolcu4CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				yolcuSpinner[3][0]=Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		});
		yolcu4CinsiyetSpinner.setAdapter(adapterCinsiyet);
		// Same favorite mapping as in listfill: position 0 clears, positions 1 to 4 copy favorites
		// 0 to 3, and passenger 1 also writes the gender text directly.
		yolcu1FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				if(parent.getItemIdAtPosition(pos)==0){
					yolcu1AdText.setText("");
					yolcu1SoyadText.setText("");
					yolcu1TcNoText.setText("");
					yolcu1Miles.setText("");
					yolcu1DogumTarih.setText("Seçiniz");
				} 			
				if(parent.getItemIdAtPosition(pos)==1){		
					yolcu1AdText.setText(favoriYolcuListesi.get(0).getAd());
					yolcu1SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
					yolcu1TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
					yolcu1Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());
					yolcu1DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
					yolcuSpinner[0][1]=favoriYolcuListesi.get(0).getGun();
					yolcuSpinner[0][2]=favoriYolcuListesi.get(0).getAy();
					yolcuSpinner[0][3]=favoriYolcuListesi.get(0).getYil();
					if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu1CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu1CinsiyetSpinner.setSelection(1);
					}
					yolcuSpinner[0][0]=favoriYolcuListesi.get(0).getCinsiyet();
				} 
				if(parent.getItemIdAtPosition(pos)==2){
					yolcu1AdText.setText(favoriYolcuListesi.get(1).getAd());
					yolcu1SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
					yolcu1TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
					yolcu1Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());
					yolcu1DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
					yolcuSpinner[0][1]=favoriYolcuListesi.get(1).getGun();
					yolcuSpinner[0][2]=favoriYolcuListesi.get(1).getAy();
					yolcuSpinner[0][3]=favoriYolcuListesi.get(1).getYil();
					if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu1CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu1CinsiyetSpinner.setSelection(1);
					}
					yolcuSpinner[0][0]=favoriYolcuListesi.get(1).getCinsiyet();					
				}
				if(parent.getItemIdAtPosition(pos)==3){
					yolcu1AdText.setText(favoriYolcuListesi.get(2).getAd());
					yolcu1SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
					yolcu1TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
					yolcu1Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());
					yolcu1DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
					yolcuSpinner[0][1]=favoriYolcuListesi.get(2).getGun();
					yolcuSpinner[0][2]=favoriYolcuListesi.get(2).getAy();
					yolcuSpinner[0][3]=favoriYolcuListesi.get(2).getYil();	
					if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu1CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu1CinsiyetSpinner.setSelection(1);
					}
					yolcuSpinner[0][0]=favoriYolcuListesi.get(2).getCinsiyet();					
				}
				if(parent.getItemIdAtPosition(pos)==4){
					yolcu1AdText.setText(favoriYolcuListesi.get(3).getAd());
					yolcu1SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
					yolcu1TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
					yolcu1Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());
					yolcu1DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
					yolcuSpinner[0][1]=favoriYolcuListesi.get(3).getGun();
					yolcuSpinner[0][2]=favoriYolcuListesi.get(3).getAy();
					yolcuSpinner[0][3]=favoriYolcuListesi.get(3).getYil();
					if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu1CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu1CinsiyetSpinner.setSelection(1);
					}
					yolcuSpinner[0][0]=favoriYolcuListesi.get(3).getCinsiyet();					
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu1FavoriSpinner.setAdapter(adapterFavori);
		// Passenger 2's favorite mapping, writing yolcuSpinner row 1; gender reaches yolcuSpinner
		// through the gender spinner only.
		yolcu2FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				if(parent.getItemIdAtPosition(pos)==0){
					yolcu2AdText.setText("");
					yolcu2SoyadText.setText("");
					yolcu2TcNoText.setText("");
					yolcu2Miles.setText("");
					yolcu2DogumTarih.setText("Seçiniz");
				} 
				if(parent.getItemIdAtPosition(pos)==1){
					yolcu2AdText.setText(favoriYolcuListesi.get(0).getAd());
					yolcu2SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
					yolcu2TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
					yolcu2Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());
					yolcu2DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
					yolcuSpinner[1][1]=favoriYolcuListesi.get(0).getGun();
					yolcuSpinner[1][2]=favoriYolcuListesi.get(0).getAy();
					yolcuSpinner[1][3]=favoriYolcuListesi.get(0).getYil();
					if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu2CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu2CinsiyetSpinner.setSelection(1);
					}	
				} 
				if(parent.getItemIdAtPosition(pos)==2){
					yolcu2AdText.setText(favoriYolcuListesi.get(1).getAd());
					yolcu2SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
					yolcu2TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
					yolcu2Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());
					yolcu2DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
					yolcuSpinner[1][1]=favoriYolcuListesi.get(1).getGun();
					yolcuSpinner[1][2]=favoriYolcuListesi.get(1).getAy();
					yolcuSpinner[1][3]=favoriYolcuListesi.get(1).getYil();
					if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu2CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu2CinsiyetSpinner.setSelection(1);
					}	
				}
				if(parent.getItemIdAtPosition(pos)==3){
					yolcu2AdText.setText(favoriYolcuListesi.get(2).getAd());
					yolcu2SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
					yolcu2TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
					yolcu2Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());
					yolcu2DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
					yolcuSpinner[1][1]=favoriYolcuListesi.get(2).getGun();
					yolcuSpinner[1][2]=favoriYolcuListesi.get(2).getAy();
					yolcuSpinner[1][3]=favoriYolcuListesi.get(2).getYil();
					if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu2CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu2CinsiyetSpinner.setSelection(1);
					}	
				}
				if(parent.getItemIdAtPosition(pos)==4){
					yolcu2AdText.setText(favoriYolcuListesi.get(3).getAd());
					yolcu2SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
					yolcu2TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
					yolcu2Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());
					yolcu2DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
					yolcuSpinner[1][1]=favoriYolcuListesi.get(3).getGun();
					yolcuSpinner[1][2]=favoriYolcuListesi.get(3).getAy();
					yolcuSpinner[1][3]=favoriYolcuListesi.get(3).getYil();
					if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu2CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu2CinsiyetSpinner.setSelection(1);
					}	
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu2FavoriSpinner.setAdapter(adapterFavori);
		// Passenger 3's favorite mapping, writing yolcuSpinner row 2.
		yolcu3FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				if(parent.getItemIdAtPosition(pos)==0){
					yolcu3AdText.setText("");
					yolcu3SoyadText.setText("");
					yolcu3TcNoText.setText("");
					yolcu3Miles.setText("");
					yolcu3DogumTarih.setText("Seçiniz");
				} 
				if(parent.getItemIdAtPosition(pos)==1){
					yolcu3AdText.setText(favoriYolcuListesi.get(0).getAd());
					yolcu3SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
					yolcu3TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
					yolcu3Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());
					yolcu3DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
					yolcuSpinner[2][1]=favoriYolcuListesi.get(0).getGun();
					yolcuSpinner[2][2]=favoriYolcuListesi.get(0).getAy();
					yolcuSpinner[2][3]=favoriYolcuListesi.get(0).getYil();
					if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu3CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu3CinsiyetSpinner.setSelection(1);
					}		
				} 
				if(parent.getItemIdAtPosition(pos)==2){
					yolcu3AdText.setText(favoriYolcuListesi.get(1).getAd());
					yolcu3SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
					yolcu3TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
					yolcu3Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());
					yolcu3DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
					yolcuSpinner[2][1]=favoriYolcuListesi.get(1).getGun();
					yolcuSpinner[2][2]=favoriYolcuListesi.get(1).getAy();
					yolcuSpinner[2][3]=favoriYolcuListesi.get(1).getYil();
					if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu3CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu3CinsiyetSpinner.setSelection(1);
					}		
				}
				if(parent.getItemIdAtPosition(pos)==3){
					yolcu3AdText.setText(favoriYolcuListesi.get(2).getAd());
					yolcu3SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
					yolcu3TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
					yolcu3Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());
					yolcu3DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
					yolcuSpinner[2][1]=favoriYolcuListesi.get(2).getGun();
					yolcuSpinner[2][2]=favoriYolcuListesi.get(2).getAy();
					yolcuSpinner[2][3]=favoriYolcuListesi.get(2).getYil();
					if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu3CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu3CinsiyetSpinner.setSelection(1);
					}		
				}
				if(parent.getItemIdAtPosition(pos)==4){
					yolcu3AdText.setText(favoriYolcuListesi.get(3).getAd());
					yolcu3SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
					yolcu3TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
					yolcu3Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());
					yolcu3DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
					yolcuSpinner[2][1]=favoriYolcuListesi.get(3).getGun();
					yolcuSpinner[2][2]=favoriYolcuListesi.get(3).getAy();
					yolcuSpinner[2][3]=favoriYolcuListesi.get(3).getYil();
					if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu3CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu3CinsiyetSpinner.setSelection(1);
					}		
				}
			}
			@Override
			
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu3FavoriSpinner.setAdapter(adapterFavori);
		// Passenger 4's favorite mapping, writing yolcuSpinner row 3.
		yolcu4FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				if(parent.getItemIdAtPosition(pos)==0){
					yolcu4AdText.setText("");
					yolcu4SoyadText.setText("");
					yolcu4TcNoText.setText("");
					yolcu4Miles.setText("");
					yolcu4DogumTarih.setText("Seçiniz");
				} 
				if(parent.getItemIdAtPosition(pos)==1){
					yolcu4AdText.setText(favoriYolcuListesi.get(0).getAd());
					yolcu4SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
					yolcu4TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
					yolcu4Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());
					yolcu4DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
					yolcuSpinner[3][1]=favoriYolcuListesi.get(0).getGun();
					yolcuSpinner[3][2]=favoriYolcuListesi.get(0).getAy();
					yolcuSpinner[3][3]=favoriYolcuListesi.get(0).getYil();
					if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu4CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu4CinsiyetSpinner.setSelection(1);
					}			
				} 
				if(parent.getItemIdAtPosition(pos)==2){
					yolcu4AdText.setText(favoriYolcuListesi.get(1).getAd());
					yolcu4SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
					yolcu4TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
					yolcu4Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());
					yolcu4DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
					yolcuSpinner[3][1]=favoriYolcuListesi.get(1).getGun();
					yolcuSpinner[3][2]=favoriYolcuListesi.get(1).getAy();
					yolcuSpinner[3][3]=favoriYolcuListesi.get(1).getYil();
					if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu4CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu4CinsiyetSpinner.setSelection(1);
					}			
				}
				if(parent.getItemIdAtPosition(pos)==3){
					yolcu4AdText.setText(favoriYolcuListesi.get(2).getAd());
					yolcu4SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
					yolcu4TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
					yolcu4Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());
					yolcu4DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
					yolcuSpinner[3][1]=favoriYolcuListesi.get(2).getGun();
					yolcuSpinner[3][2]=favoriYolcuListesi.get(2).getAy();
					yolcuSpinner[3][3]=favoriYolcuListesi.get(2).getYil();
					if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu4CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu4CinsiyetSpinner.setSelection(1);
					}			
				}
				if(parent.getItemIdAtPosition(pos)==4){
					yolcu4AdText.setText(favoriYolcuListesi.get(3).getAd());
					yolcu4SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
					yolcu4TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
					yolcu4Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());
					yolcu4DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
					yolcuSpinner[3][1]=favoriYolcuListesi.get(3).getGun();
					yolcuSpinner[3][2]=favoriYolcuListesi.get(3).getAy();
					yolcuSpinner[3][3]=favoriYolcuListesi.get(3).getYil();
					if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu4CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu4CinsiyetSpinner.setSelection(1);
					}			
				}
			}
			@Override
			
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu4FavoriSpinner.setAdapter(adapterFavori);
		 
	 	// Per-type counters as in listfill. Codes "1" to "5" and "7" get numbered labels in this
	 	// row; any other code leaves the layout's label.
	 	Integer yetiskinYolcuCount=0,cocukYolcuCount=0,bebekYolcuCount=0,yasliYolcuCount=0,ogrenciYolcuCount=0,askerYolcuCount=0;
	 	// Replaces the rows allocated by listfill, so both submit paths then write into this new
	 	// array.
	 	yolcuBilgileri = new String[BiletDetay.yolcuListesi.length][10];
	 	if(BiletDetay.YolcuDogumTarihiZorunluMu.equals("1"))
	 	{
	 		yolcu1DogumLayout.setVisibility(View.VISIBLE);
	 		yolcu2DogumLayout.setVisibility(View.VISIBLE);
	 		yolcu3DogumLayout.setVisibility(View.VISIBLE);
	 		yolcu4DogumLayout.setVisibility(View.VISIBLE);		
	 	}
	 	for(Integer k=0;k< BiletDetay.yolcuListesi.length;k=k+1) {	 		
            if (k ==0 ) {
                yolcu1Layout.setVisibility(View.VISIBLE);                
                if(BiletDetay.yolcuListesi[k][0].equals("1"))
                {
                	yetiskinYolcuCount=yetiskinYolcuCount+1;
                	yolcu1TipText.setText("Yetişkin Yolcu "+Integer.toString(yetiskinYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("2"))
                {
                	cocukYolcuCount=cocukYolcuCount+1;
                	yolcu1TipText.setText("Çoçuk Yolcu "+Integer.toString(cocukYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("3"))
                {
                	bebekYolcuCount=bebekYolcuCount+1;
                	yolcu1TipText.setText("Bebek Yolcu "+Integer.toString(bebekYolcuCount));
                	yolcu1DogumLayout.setVisibility(View.VISIBLE);	                	 
                }  
                if(BiletDetay.yolcuListesi[k][0].equals("4"))
                {
                	yasliYolcuCount=yasliYolcuCount+1;
                	yolcu1TipText.setText("Yaşlı Yolcu "+Integer.toString(yasliYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("5"))
                {
                	ogrenciYolcuCount =ogrenciYolcuCount+1;
                	yolcu1TipText.setText("Öğrenci Yolcu "+Integer.toString(ogrenciYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("7"))
                {
                	askerYolcuCount =askerYolcuCount+1;
                	yolcu1TipText.setText("Asker Yolcu "+Integer.toString(askerYolcuCount));
                }
            }
            if (k ==1 ) {
                yolcu2Layout.setVisibility(View.VISIBLE);	
                if(BiletDetay.yolcuListesi[k][0].equals("1"))
                {
                	yetiskinYolcuCount=yetiskinYolcuCount+1;
                	yolcu2TipText.setText("Yetişkin Yolcu "+Integer.toString(yetiskinYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("2"))
                {
                	cocukYolcuCount=cocukYolcuCount+1;
                	yolcu2TipText.setText("Çoçuk Yolcu "+Integer.toString(cocukYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("3"))
                {
                	bebekYolcuCount=bebekYolcuCount+1;
                	yolcu2TipText.setText("Bebek Yolcu "+Integer.toString(bebekYolcuCount));	
                	yolcu2DogumLayout.setVisibility(View.VISIBLE);	 
                }
                if(BiletDetay.yolcuListesi[k][0].equals("4"))
                {
                	yasliYolcuCount=yasliYolcuCount+1;
                	yolcu2TipText.setText("Yaşlı Yolcu "+Integer.toString(yasliYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("5"))
                {
                	ogrenciYolcuCount =ogrenciYolcuCount+1;
                	yolcu2TipText.setText("Öğrenci Yolcu "+Integer.toString(ogrenciYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("7"))
                {
                	askerYolcuCount =askerYolcuCount+1;
                	yolcu2TipText.setText("Asker Yolcu "+Integer.toString(askerYolcuCount));
                }
            } 
            if (k ==2 ) {
                yolcu3Layout.setVisibility(View.VISIBLE);
                if(BiletDetay.yolcuListesi[k][0].equals("1"))
                {
                	yetiskinYolcuCount=yetiskinYolcuCount+1;
                	yolcu3TipText.setText("Yetişkin Yolcu "+Integer.toString(yetiskinYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("2"))
                {
                	cocukYolcuCount=cocukYolcuCount+1;
                	yolcu3TipText.setText("Çoçuk Yolcu "+Integer.toString(cocukYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("3"))
                {
                	bebekYolcuCount=bebekYolcuCount+1;
                	yolcu3TipText.setText("Bebek Yolcu "+Integer.toString(bebekYolcuCount));
                	yolcu3DogumLayout.setVisibility(View.VISIBLE);	 
                } 
                if(BiletDetay.yolcuListesi[k][0].equals("4"))
                {
                	yasliYolcuCount=yasliYolcuCount+1;
                	yolcu3TipText.setText("Yaşlı Yolcu "+Integer.toString(yasliYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("5"))
                {
                	ogrenciYolcuCount =ogrenciYolcuCount+1;
                	yolcu3TipText.setText("Öğrenci Yolcu "+Integer.toString(ogrenciYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("7"))
                {
                	askerYolcuCount =askerYolcuCount+1;
                	yolcu3TipText.setText("Asker Yolcu "+Integer.toString(askerYolcuCount));
                }
            }
            if (k ==3 ) {
                yolcu4Layout.setVisibility(View.VISIBLE);
                if(BiletDetay.yolcuListesi[k][0].equals("1"))
                {
                	yetiskinYolcuCount=yetiskinYolcuCount+1;
                	yolcu4TipText.setText("Yetişkin Yolcu "+Integer.toString(yetiskinYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("2"))
                {
                	cocukYolcuCount=cocukYolcuCount+1;
                	yolcu4TipText.setText("Çoçuk Yolcu "+Integer.toString(cocukYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("3"))
                {
                	bebekYolcuCount=bebekYolcuCount+1;
                	yolcu4TipText.setText("Bebek Yolcu "+Integer.toString(bebekYolcuCount));	
                	yolcu4DogumLayout.setVisibility(View.VISIBLE);	 
                } 
                if(BiletDetay.yolcuListesi[k][0].equals("4"))
                {
                	yasliYolcuCount=yasliYolcuCount+1;
                	yolcu4TipText.setText("Yaşlı Yolcu "+Integer.toString(yasliYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("5"))
                {
                	ogrenciYolcuCount =ogrenciYolcuCount+1;
                	yolcu4TipText.setText("Öğrenci Yolcu "+Integer.toString(ogrenciYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("7"))
                {
                	askerYolcuCount =askerYolcuCount+1;
                	yolcu4TipText.setText("Asker Yolcu "+Integer.toString(askerYolcuCount));
                }
            }
        }
	 	// The freshly built row is returned.
	 	return row;
			}
			// A reused view is returned as it is, without rebinding any of its listeners.
			ViewHolder tag = (ViewHolder)convertview.getTag();
			row = convertview;
			return row;
		}
	/**
	 * Holder fields for row views; getView assigns only spinner.
	 */
	public class ViewHolder {
		Spinner spinner;
		Button button;
		Layout layout;
		EditText edittext;
	}

			
	    }
	 
	 /**
	  * Appends the current PNR to "pnrKayit". It reads "Id" (0 when absent), adds one, and stores
	  * the new count with PNR, Adi and Soyadi under that number. With Id 2 stored, the new keys
	  * are "PNR3", "Adi3" and "Soyadi3", and Id becomes 3.
	  */
	 public void kayitPnr()
	    {
	    	getSharedPreferences("ProfilBilgileri", Context.MODE_PRIVATE);
	    	//PnrNo
	    	int pnrKayitId = pnrKayit.getInt("Id", 0);
	    	pnrKayitId+=1;
	    	pnrKayitEditor.putInt("Id",pnrKayitId);
	    	pnrKayitEditor.putString("PNR"+Integer.toString(pnrKayitId), PNR);
	    	pnrKayitEditor.putString("Adi"+Integer.toString(pnrKayitId), yolcuBilgileri[0][0]);
	    	pnrKayitEditor.putString("Soyadi"+Integer.toString(pnrKayitId), yolcuBilgileri[0][1]);
	    	// commit writes synchronously before returning, so the stored list is complete before
	    	// UCAKISLEMSONUC opens.
	    	pnrKayitEditor.commit();
	    }
	 
	 /**
	  * Saves the first passenger as favorite 1, and the contact data into "ProfilBilgileri", but
	  * only when "Favorilist" has no count or a count of 0; otherwise it writes nothing. Both
	  * callers pass the first passenger's row and "" for otoKaydet.
	  */
	 public void verileriKaydet(String cinsiyet,String ad,String soyad,String tcNo,String dogumTarihi,
				String mlSmlNo,String eposta,String ceptel,String sabittel, String otoKaydet)
	 {
		 //use a shared prefrences file to save the below values
		SharedPreferences sharedPref = getSharedPreferences("ProfilBilgileri", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
	 
		int id = favoriyolcuKayityeri.getInt("Id", 0);
		// Sadece hiç favori yolcu kaydı yoksa ilk yolcu ve profil bilgileri kaydedilir
		if(id==0)
		{
			favoriyolcuKayityeriEditor = favoriyolcuKayityeri.edit();
			favoriyolcuKayityeriEditor.putString("Cinsiyet"+1, cinsiyet);
			favoriyolcuKayityeriEditor.putString("Ad"+1, ad);
			favoriyolcuKayityeriEditor.putString("Soyad"+1, soyad);
			favoriyolcuKayityeriEditor.putString("TcNo"+1,tcNo);
			favoriyolcuKayityeriEditor.putString("DogumTarihi"+1, dogumTarihi);
			favoriyolcuKayityeriEditor.putString("MlSmlNo"+1, mlSmlNo);
		
			if(id==0)
			{
				// Setting Id to 1 makes the next favoriYolcuGetir run list this passenger as the
				// only favorite.
				favoriyolcuKayityeriEditor.putInt("Id", 1);
			}
		
			favoriyolcuKayityeriEditor.commit();
			// The profile keeps the first passenger's fields and the contact values, which
			// listfill later uses to prefill the contact fields; Sayac is set to 1.
			editor.putString("Cinsiyet", cinsiyet);
			editor.putString("Ad", ad);
			editor.putString("Soyad", soyad);
			editor.putString("TcNo", tcNo);
			editor.putString("DogumTarihi", dogumTarihi);
			editor.putString("MlSmlNo", mlSmlNo);
			editor.putString("Eposta", eposta);
			editor.putString("Ceptel", ceptel);
			editor.putString("Sabittel", sabittel);
			editor.putString("OtoKaydet", otoKaydet);
			editor.putInt("Sayac", 1);
			editor.commit();
		}
	 }
	

}
