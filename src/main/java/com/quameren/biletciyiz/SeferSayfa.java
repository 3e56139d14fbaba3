/*
 * Shows the bus trips found for one route and day, and passes the chosen trip on to the seat-plan
 * screen. onCreate reads the reply XML, route, date, passenger count and operation type from the
 * launching intent's extras. listDoldur hands the XML to populateList, which fills the row maps in
 * list and arrays indexed by the same row number. MyCustomAdapter draws each row from list, and
 * changing the day through the date slider or gunDegistir sends a new request through
 * webSerBaglanti.BiletAll, reparses and swaps in a new adapter. gelisPozition holds the selected
 * row, or -1 for none; a first tap on a row selects it and fills KoltukSayfaIntent, and a second
 * tap or the forward button starts that intent.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SeferSayfa extends Activity {
	
	String MusteriURL="";
	/**
	 * YerelInternetSaat, FirmaNo, SeferTakipNo, SeferSaat and OtobusFirmaAdi are set from the
	 * tapped row in the row click handler; being static, they hold the last selection beyond this
	 * instance and are shared by every instance.
	 */
	public static String YerelInternetSaat="";
	public static String FirmaNo="";
	public static String SeferTakipNo="";
	public static String SeferSaat="";
	public static String OtobusFirmaAdi="";
	public static String koltukSayfaTarih="";
	
	
	/**
	 * KalkisYeri and VarisYeri start as the intent's route, but populateList overwrites them with
	 * each row's own stops, so after a parse they hold the last row's values; requests for another
	 * day use SeferKalkisYeri and SeferVarisYeri, which keep the searched route.
	 */
	String KalkisYeri="";
	String VarisYeri="";
	String SeferKalkisYeri="";
	String SeferVarisYeri="";
	/**
	 * One entry per row, each a complete Otobus element for the seat screen, built in
	 * populateList.
	 */
	String[] xmlOtobus;
	String yolcuSayisi;
	String InfoMesaj="";
	String islemTipi="";
	
	/**
	 * Parallel to list: index i of each array belongs to row i, and all are reallocated at the row
	 * count of the newest reply.
	 */
	String[] FirmaNoArray;
	String[] SeferTakipNoArray;
	String[] SeferSaatArray;
	String[] YerelInternetSaatArray;
	String[] MaximumRezerveTarihiSaati;
	
	Button oncekiGunButton;
	TextView tarihGoster;
	
	/**
	 * Selected row, -1 while none is chosen; the forward button will not go on at -1.
	 */
	Integer gelisPozition=-1;
	ListView listView1;
	Date SeferDate;
	String SeferTarih;
	String SeferTarihText;
	Intent KoltukSayfaIntent;
	/**
	 * These bundles are reused on every selection; putString replaces the key and putExtras copies
	 * it into KoltukSayfaIntent, so the intent carries the most recently selected row.
	 */
	final Bundle OtobusXmlBundle = new Bundle();
    final Bundle YolcuSayisi = new Bundle();
    final Bundle IslemTipi = new Bundle();
    final Bundle FirmaAdiBundle = new Bundle();
    /**
     * Each screen keeps its own rows. The list is cleared at the start of each parse, so list
     * position i always matches index i of the arrays.
     */
    final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    private String postdata;
    private DateSlider.OnDateSetListener mDateSetListener =
            new DateSlider.OnDateSetListener() {
        

		public void onDateSet(DateSlider view, Calendar selectedDate) {
        	
        	// Clearing the selection first keeps an old row number from being used against the new
        	// reply's arrays.
        	gelisPozition=-1;
        	DateFormat xmlFormat = new SimpleDateFormat("yyyy-MM-dd");
        	Calendar c = Calendar.getInstance();
        	c.setTime(selectedDate.getTime()); 
        	SeferDate=c.getTime();
        	
        	webSerBaglanti baglanti;
			baglanti = new webSerBaglanti();
			// The request carries the searched route, the chosen day as yyyy-MM-dd and islemTipi;
			// the values are placed into the XML as they are, without escaping.
			String veri = baglanti.BiletAll("<Sefer><KalkisAdi>"+SeferKalkisYeri +"</KalkisAdi><VarisAdi>"+SeferVarisYeri+"</VarisAdi><Tarih>"+xmlFormat.format(SeferDate)+"</Tarih><AraNoktaGelsin>1</AraNoktaGelsin><IslemTipi>"+islemTipi+"</IslemTipi></Sefer>");
			listDoldur(veri);
        	
        	// %te %tB %tY %tA gives day, month name, year and weekday in the default locale.
        	tarihGoster.setText(String.format("%te %tB %tY %tA", SeferDate,SeferDate,SeferDate,SeferDate));   
        	// A new adapter makes the list redraw from the refreshed rows.
        	listView1.setAdapter(new MyCustomAdapter());
        	
        	
        
        }
    };
    @Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.sefersayfa);
	    
	   
	    // When offline, only the alert is shown: no listeners are attached and no list is built.
	    if (!isConn()){
		    AlertDialog.Builder adb=new AlertDialog.Builder(SeferSayfa.this);
		    adb.setTitle("Bağlantı Sağlanamadı.");
		    adb.setMessage("Lütfen İnternet Bağlantınızı \nKontrol Ediniz. ");
		    adb.setPositiveButton("Ok", null);
		    adb.show();
		}
		else{
			Button bannerButton = (Button) findViewById(R.id.bannerButton);
		    
			bannerButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),BiletallActivity.class);
		        	// CLEAR_TOP brings back an existing BiletallActivity and closes the screens
		        	// above it instead of stacking a new copy.
		        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		        	startActivity(intent);
				}
			});
			LinearLayout gidisTarihCombo = (LinearLayout) findViewById(R.id.gidisTarihCombo);
			
			gidisTarihCombo.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// showDialog reuses a dialog once created for an id, so it is removed first;
					// onCreateDialog then builds it again with the current SeferDate as its
					// default.
					removeDialog(0);
					showDialog(0);
				}
			});
			
			// The seat screen is reached through this action string; its extras are added only
			// when a row is selected.
			KoltukSayfaIntent =new Intent("com.quameren.biletciyiz.KOLTUKSAYFA");
			tarihGoster = (TextView)findViewById(R.id.gidisTarihText);
			
			// All extras come from the same bundle: seferler is the first reply XML, Tarih the day
			// as dd-MM-yyyy (parsed in gunAta), and islemTipi the operation type sent with every
			// request.
			Bundle seferlerbundle = this.getIntent().getExtras();
			String seferdata = seferlerbundle.getString("seferler");
			yolcuSayisi=seferlerbundle.getString("yolcuSayisi");
			
			Bundle KalkisBundle = this.getIntent().getExtras();
			Bundle VarisBundle = this.getIntent().getExtras();
			Bundle islemTipiBundle = this.getIntent().getExtras();
			
			KalkisYeri=KalkisBundle.getString("Kalkis");
			VarisYeri=VarisBundle.getString("Varis");
			SeferKalkisYeri=KalkisYeri; 
			SeferVarisYeri=VarisYeri;
			islemTipi=islemTipiBundle.getString("islemTipi");
			
			Bundle seferTarihBundle = this.getIntent().getExtras();
			SeferTarih=seferTarihBundle.getString("Tarih");
			
			postdata=seferlerbundle.getString("seferler");

			Button ileriButton = (Button) findViewById(R.id.devamButton);
			
			Button geriButton = (Button) findViewById(R.id.geriButton);
			
			geriButton.setOnClickListener(new OnClickListener() {
				
					public void onClick(View v) {
					        finish();
					   
					}
		    });
			ileriButton.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					// -1 means no row has been tapped since the last load.
					if (gelisPozition==-1){
					    CharSequence text = "Sefer Seçimi Yapınız.";
					    int duration = Toast.LENGTH_LONG;
					    Toast toast = Toast.makeText(SeferSayfa.this, text, duration);
					    toast.show();
					}
					else{
					        // The thread dismisses the dialog once startActivity returns or
					        // throws; any exception from it is dropped.
					        final ProgressDialog progDailog = ProgressDialog.show(SeferSayfa.this,null, "Oturma Planı Yükleniyor...", true);
					        new Thread() {
					            public void run() {
					                try{
					                    startActivity(KoltukSayfaIntent);
					                }
					                catch (Exception e) {}
					                progDailog.dismiss();
					            }
					          }.start();
					}
					
				}
			});
			
			// The list is created in code and added to mailLayout once, so a reload only needs a
			// new adapter.
			listView1 = new ListView(this);
			listView1.setDividerHeight(0);
			listView1.setCacheColorHint(0);
			listView1.setAdapter(new MyCustomAdapter());
			LinearLayout lnlist = (LinearLayout) findViewById(R.id.mailLayout);
			lnlist.addView(listView1);
			
			
			final ImageView iv =(ImageView) findViewById(R.id.my_image);
			Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		    int width = display.getWidth();
		    
		    
		    // On displays wider than 540 pixels the list width is set to the intrinsic width of
		    // the my_image drawable.
		    if (width > 540){
		    	listView1.setLayoutParams( new LinearLayout.LayoutParams(iv.getDrawable().getIntrinsicWidth(),
				            LinearLayout.LayoutParams.WRAP_CONTENT));  
			 
		    }
		    // gunAta sets SeferDate, which the date dialog default and the night note drawn in
		    // getView both read.
		    gunAta();
			listDoldur(seferdata);
		}
	
		
	}
    
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
       
        
        // The slider runs from today to ten years ahead and opens on the day being shown.
        Calendar calendartoday=Calendar.getInstance();
        
        Calendar maxday=Calendar.getInstance();
        maxday.add(Calendar.YEAR, 10);
         
       
        Calendar calendarDefaultday=Calendar.getInstance();
        calendarDefaultday.setTime(SeferDate);

        
    	switch(id) {
	    	case 0:
	    		
	    		// Only id 0 builds a dialog; any other id returns null.
	    		dialog= new DefaultDateSlider(this,mDateSetListener,calendarDefaultday,calendartoday,maxday);
	    		
	    		break;
	        default:
	            dialog = null;
    	}
        return dialog; 
    }
    
	public boolean isConn(){
		  ConnectivityManager connec =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		   
		  // Online means an active network that reports itself connected; no active network counts
		  // as offline.
		  if ( connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isConnected() ) {
		    return true;
		  }
		  
		  else {
		    return false;
		  }
	}
	
	public void oncekigunShow(){
		
		DateFormat xmlFormat = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date today = Calendar.getInstance().getTime();
		
		// Both days go through "yyyy-MM-dd", so only the calendar day is compared and the time of
		// day is ignored. The previous-day button is hidden while today is
		// shown.
		if (ConvertTarih.convertFromStringToDate(xmlFormat.format(today)).equals(ConvertTarih.convertFromStringToDate(xmlFormat.format(SeferDate)))){
			oncekiGunButton.setVisibility(View.INVISIBLE);
		}
		else{
			oncekiGunButton.setVisibility(View.VISIBLE);
		}
	}
	
	public String infoButtonMesaj(){
		String gunler="";
		// The weekday before SeferDate is named through %tA in the default locale, so the Turkish
		// names only match on a Turkish locale; with no match the result is just " bağlayan gece".
		// Example: SeferDate on a Tuesday gives Pazartesi and "Pazartesi'yi Salı'ya bağlayan
		// gece".
		Calendar oncekiGun=Calendar.getInstance();
		oncekiGun.setTime(SeferDate);
		
		oncekiGun.add(Calendar.DATE,-1);
		
		if (String.format("%tA", oncekiGun.getTime()).equals("Pazar")) gunler="Pazar'ı Pazartesi'ne";
		else if (String.format("%tA", oncekiGun.getTime()).equals("Pazartesi")) gunler="Pazartesi'yi Salı'ya";
		else if (String.format("%tA", oncekiGun.getTime()).equals("Salı")) gunler="Salı'yı Çarşamba'ya";
		else if (String.format("%tA", oncekiGun.getTime()).equals("Çarşamba")) gunler="Çarşamba'yı Perşembe'ye";
		else if (String.format("%tA", oncekiGun.getTime()).equals("Perşembe")) gunler="Perşembe'yi Cuma'ya";
		else if (String.format("%tA", oncekiGun.getTime()).equals("Cuma")) gunler="Cuma'yı Cumartesi'ye";
		else if (String.format("%tA", oncekiGun.getTime()).equals("Cumartesi")) gunler="Cumartesi'yi Pazar'a";
		
		return gunler+" bağlayan gece";
	}
	
	
	public void gunAta(){
    	// SeferTarih arrives as dd-MM-yyyy, while requests send yyyy-MM-dd.
    	SimpleDateFormat textFormat = new SimpleDateFormat("dd-MM-yyyy");
    	
    	// A date that does not parse is ignored: SeferDate and the header stay as they were.
    	try {
			SeferDate=textFormat.parse(SeferTarih);
	
			Calendar c = Calendar.getInstance();
	    	
	    	c.setTime(SeferDate); 
	    	SeferDate=c.getTime();
	    	
	    	tarihGoster.setText(String.format("%te %tB %tY %tA", SeferDate,SeferDate,SeferDate,SeferDate));
	    
    	} catch (Exception e) {
			
		}
		
    	
	}
	
	/**
	 * i is a day offset, e.g. -1 for the previous day and 1 for the next; Calendar.add carries
	 * across month and year ends.
	 */
	public void gunDegistir(int i){
		gelisPozition=-1;
    	DateFormat xmlFormat = new SimpleDateFormat("yyyy-MM-dd");
    	Calendar c = Calendar.getInstance();
    	c.setTime(SeferDate); 
    	c.add(Calendar.DATE,i); 
    	SeferDate=c.getTime();
    	
    	webSerBaglanti baglanti;
		baglanti = new webSerBaglanti();
		String veri = baglanti.BiletAll("<Sefer><KalkisAdi>"+SeferKalkisYeri +"</KalkisAdi><VarisAdi>"+SeferVarisYeri+"</VarisAdi><Tarih>"+xmlFormat.format(SeferDate)+"</Tarih><AraNoktaGelsin>1</AraNoktaGelsin><IslemTipi>"+islemTipi+"</IslemTipi></Sefer>");
		listDoldur(veri);
    	
    	tarihGoster.setText(String.format("%te %tB %tY %tA", SeferDate,SeferDate,SeferDate,SeferDate));   
    	listView1.setAdapter(new MyCustomAdapter());
	}
	
	public void listDoldur(String SeferXml){
			
			populateList(SeferXml);
		
	}
	/*** Returns the value of a Character Data node, given a parent element. 
	 ***/ 
	public static String getCharacterDataFromElement(Element e) { 
	// Only the first child is read: text or CDATA content is returned, and an element with no text
	// child, such as <Saat/>, gives "?". A null element throws NullPointerException, which
	// populateList catches.
	Node child = e.getFirstChild(); 

	if (child instanceof CharacterData) { 
		CharacterData cd = (CharacterData) child; 
		return cd.getData(); 
	} 
	return "?"; 
	} 
	
	/**
	 * Each "Table" element becomes one row. A reply that cannot be read, or a missing expected
	 * element, leaves a single row without a trip in list.
	 */
	private void populateList(String postedData) {

		HashMap<String, String> map;
		// Get a DOM parser from the DocumentBuilderFactory
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 
			DocumentBuilder db = dbf.newDocumentBuilder();
			     
			/* Get the DOM Tree */ 
			InputSource is = new InputSource(); 
			// The reply is parsed from memory; a null or malformed string ends in the catch below.
			is.setCharacterStream(new StringReader(postedData)); 
			
			Document doc = db.parse(is); 
			// Get the list of trips
			NodeList nodes = doc.getElementsByTagName("Table");
			// With no trips a dialog is shown, but parsing goes on, so the arrays get length 0 and
			// list ends empty.
			if (nodes.getLength() == 0){
	        	AlertDialog.Builder adb=new AlertDialog.Builder(SeferSayfa.this);
	            adb.setMessage("İstediğiniz Tarihe Uygun Sefer \n Bulunamadı");
	            adb.setPositiveButton("Ok", null);
	            // This later setPositiveButton replaces the "Ok" one, so the single button reads
	            // Tamam and opens the ARA screen.
	            adb.setPositiveButton("Tamam",new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	            		Intent AraIntent;
	        			AraIntent =new Intent("com.quameren.biletciyiz.ARA");
	        			startActivity(AraIntent);
	            	
	                }
	            });
	            adb.show();
	            	
	        }
			// The arrays are rebuilt at the new row count before list is cleared, keeping index i
			// aligned with list position i.
			SeferTakipNoArray = new String[nodes.getLength()];
			FirmaNoArray = new String[nodes.getLength()];
			MaximumRezerveTarihiSaati = new String[nodes.getLength()];
			String[] SeferData=new String[nodes.getLength()];
			SeferSaatArray = new String[nodes.getLength()];
			YerelInternetSaatArray = new String[nodes.getLength()];
			map = new HashMap<String, String>();
			list.clear();
			
			xmlOtobus = new String[nodes.getLength()];
			
			// Each lookup takes the first match inside this Table element; a missing element gives
			// a null line and throws, so the whole reply falls into the catch.
			for (int i = 0; i < nodes.getLength(); i++) {
				
				Element element = (Element) nodes.item(i);
			
				
				
				NodeList tarihSaat = element.getElementsByTagName("YerelInternetSaat"); 
				Element line = (Element) tarihSaat.item(0);
				// Characters 0 to 9 give the day and 11 to 15 the time stored as saat, which
				// getView parses as HH:mm; a value shorter than 16 characters throws here.
				SeferData[i]=getCharacterDataFromElement(line).substring(0,10)+" "+getCharacterDataFromElement(line).substring(11,16);
				String HareketSaati=getCharacterDataFromElement(line).substring(11,16);
				
				NodeList FirmaNo = element.getElementsByTagName("FirmaNo");
				Element line1 = (Element) FirmaNo.item(0);
				
				// xmlOtobus[i] grows step by step into an Otobus element holding FirmaNo,
				// KalkisAdi, VarisAdi, Tarih, Saat, HatNo, IslemTipi, YolcuSayisi and
				// SeferTakipNo, in that order.
				xmlOtobus[i]="<Otobus><FirmaNo>"+getCharacterDataFromElement(line1).toString()+"</FirmaNo>";
				FirmaNoArray[i]=getCharacterDataFromElement(line1).toString();
				
				NodeList ilkKalkis = element.getElementsByTagName("IlkKalkisYeri");
				Element line2 = (Element) ilkKalkis.item(0);
				
				String IlkKalkisYeri=getCharacterDataFromElement(line2).toString();
				
				NodeList sonVaris = element.getElementsByTagName("SonVarisYeri");
				Element line3 = (Element) sonVaris.item(0);
				
				String SonVarisYeri=getCharacterDataFromElement(line3).toString();
				
				NodeList Kalkis = element.getElementsByTagName("KalkisYeri");
				Element line54 = (Element) Kalkis.item(0);
				KalkisYeri=getCharacterDataFromElement(line54).toString();
				
				NodeList Varis = element.getElementsByTagName("VarisYeri"); 
				Element line55 = (Element) Varis.item(0);
				VarisYeri=getCharacterDataFromElement(line55).toString();
				
				xmlOtobus[i]=xmlOtobus[i]+"<KalkisAdi>"+KalkisYeri+"</KalkisAdi>";

				xmlOtobus[i]=xmlOtobus[i]+"<VarisAdi>"+VarisYeri+"</VarisAdi>";
				
				NodeList Tarih = element.getElementsByTagName("Tarih");
				Element line4 = (Element) Tarih.item(0);
				getCharacterDataFromElement(line4).toString();
				

				// Only the first ten characters of Tarih are used, and SeferSaatArray gets the
				// same Tarih element followed by Saat.
				xmlOtobus[i]=xmlOtobus[i]+"<Tarih>"+getCharacterDataFromElement(line4).toString().substring(0, 10)+"</Tarih>";
				SeferSaatArray[i]="<Tarih>"+getCharacterDataFromElement(line4).toString().substring(0, 10)+"</Tarih>";
				
				NodeList Saat = element.getElementsByTagName("Saat");
				Element line5 = (Element) Saat.item(0);
				SeferSaatArray[i]=SeferSaatArray[i]+"<Saat>"+getCharacterDataFromElement(line5).toString()+"</Saat>";
				
				xmlOtobus[i]=xmlOtobus[i]+"<Saat>"+getCharacterDataFromElement(line5).toString()+"</Saat>";
	            
				NodeList HatNo = element.getElementsByTagName("HatNo");
				Element line6 = (Element) HatNo.item(0);
				xmlOtobus[i]=xmlOtobus[i]+"<HatNo>"+getCharacterDataFromElement(line6).toString()+"</HatNo>";
				
				// islemTipi and yolcuSayisi come from this screen, not from the reply.
				xmlOtobus[i]=xmlOtobus[i]+"<IslemTipi>"+islemTipi+"</IslemTipi>";
				xmlOtobus[i]=xmlOtobus[i]+"<YolcuSayisi>"+yolcuSayisi+"</YolcuSayisi>";
				
				NodeList SeferTakipNo = element.getElementsByTagName("SeferTakipNo");
				Element line7 = (Element) SeferTakipNo.item(0);
				xmlOtobus[i]=xmlOtobus[i]+"<SeferTakipNo>"+getCharacterDataFromElement(line7)+"</SeferTakipNo></Otobus>";
				SeferTakipNoArray[i]=getCharacterDataFromElement(line7);
				
				NodeList YerelInternetSaat = element.getElementsByTagName("YerelInternetSaat");
				Element line8 = (Element) YerelInternetSaat.item(0);
				YerelInternetSaatArray[i]=getCharacterDataFromElement(line8);
				
				// guzergah joins stops with "->", adding the boarding stop only when the trip
				// starts elsewhere and the final stop only when it runs past the destination.
				// Example: IlkKalkisYeri A, KalkisYeri B, VarisYeri C, SonVarisYeri D gives "
				// A->B->C->D"; with A equal to B and C equal to D it gives "  A->C".
				SeferData[i]=SeferData[i]+" "+IlkKalkisYeri;
				String guzergah=" "+IlkKalkisYeri;
				
				if (!IlkKalkisYeri.equals(KalkisYeri)){
					SeferData[i]=SeferData[i]+"->"+KalkisYeri;
					guzergah=guzergah+"->"+KalkisYeri;
				}
				
				SeferData[i]=" "+SeferData[i]+"->"+VarisYeri;
				guzergah=" "+guzergah+"->"+VarisYeri;
				
				if (!VarisYeri.equals(SonVarisYeri)){
					SeferData[i]=SeferData[i]+"->"+SonVarisYeri;
					guzergah=guzergah+"->"+SonVarisYeri;
				}
				
				NodeList otobusTipi = element.getElementsByTagName("OtobusTipi");
				Element line9 = (Element) otobusTipi.item(0);
				SeferData[i]=SeferData[i]+" "+getCharacterDataFromElement(line9);
				String OtobusTipi=getCharacterDataFromElement(line9);
				
				NodeList Fiyat = element.getElementsByTagName("BiletFiyatiInternet");
				Element line10 = (Element) Fiyat.item(0);
				SeferData[i]=SeferData[i]+" "+getCharacterDataFromElement(line10);
				String BiletFiyat=getCharacterDataFromElement(line10);
				
				NodeList FirmaNoNode = element.getElementsByTagName("FirmaNo");
				Element line14 = (Element) FirmaNoNode.item(0);

				getCharacterDataFromElement(line14);
				
				
				NodeList FirmaAdi = element.getElementsByTagName("FirmaAdi");  
				Element line15 = (Element) FirmaAdi.item(0);				
				String FirmaAdiNodeString =getCharacterDataFromElement(line15);
				
				NodeList MaximumRezerveTarihiSaatiNode = element.getElementsByTagName("MaximumRezerveTarihiSaati");  
				Element line55s = (Element) MaximumRezerveTarihiSaatiNode.item(0);				
				// Rows without this element get an empty deadline, which the click handler accepts
				// as no limit.
				if (line55s == null) MaximumRezerveTarihiSaati[i]="";
				else MaximumRezerveTarihiSaati[i] = getCharacterDataFromElement(line55s);
				
				NodeList SeyahatTip = element.getElementsByTagName("SeferTipiAciklamasi");
				Element line99 = (Element) SeyahatTip.item(0);
				SeferData[i]=SeferData[i]+" "+getCharacterDataFromElement(line99);
				String SeyahatTipi=getCharacterDataFromElement(line99);
				
				
				
				map.put("saat", HareketSaati);
				// With a dot, the last two characters are cut, e.g. "45.5000" becomes "45.50";
				// without one, ".00" is added, e.g. "45" becomes "45.00".
				if (BiletFiyat.lastIndexOf(".") != -1){
					map.put("fiyat",BiletFiyat.substring(0, BiletFiyat.length()-2));
				}
				else{
					map.put("fiyat",BiletFiyat+".00");
				}
				map.put("otipi", OtobusTipi);
				map.put("stipi", SeyahatTipi);
				map.put("guzergah", guzergah);
				map.put("firmaAdi", FirmaAdiNodeString);
				list.add(map);
				
				// Each row needs its own map; reusing one would make every list entry the same
				// object.
				map = new HashMap<String, String>();
				
					
			}
			
		
		}catch (Exception se) {
			// Rows of an earlier reply are dropped, so the list shows only this row, which has
			// no trip behind it.
			list.clear();
			// The error row holds none of the keys getView reads, so it shows no trip values and
			// its click handler returns at once on the missing saat.
			map = new HashMap<String, String>();
				map.put("title", "hata");
				map.put("author", "");
				map.put("price", "");
				list.add(map);
		
		}
		
		
	}
	
	
	   public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {
			/**
			 * The dialog is shown in onPreExecute and dismissed in onPostExecute, both on the UI
			 * thread; doInBackground returns at once, so the dialog closes as soon as the task
			 * ends.
			 */
			private ProgressDialog dialog = new ProgressDialog(SeferSayfa.this);
			
			protected void onPostExecute(Void result) {
				dialog.dismiss();
			   
			   	
			   
			}
			protected void onPreExecute() {
			    dialog.setMessage("Yükleniyor...");
			    dialog.show();
			}
			
			protected Void doInBackground(Void... unused) {
			   
			   return null;
			}
	   }
	   
	 //class for the custom adapter
		class MyCustomAdapter extends BaseAdapter {  
			/**
			 * Row count and row values come from the outer list, not from these arrays; getItem
			 * returns null and each id is its position.
			 */
			String [] data_text = null;
			int [] data_image = null;
		 
			MyCustomAdapter(String[] text, int[] image){
				data_text = text;
				data_image = image;
			}
		 
			MyCustomAdapter(){
				
			}
			 public int getCount() {
		            return list.size();
		        }
		 
		        public String getItem(int position) {
		            return null;
		        }
		 
		        public long getItemId(int position) {
		            return position;
		        }
		 
		    //builds the row view for a trip
			public View getView(final int position, View convertView, ViewGroup parent) {  
		 
				
				// A new row is inflated on every call without reusing convertView, so listeners
				// and background are always set afresh.
				LayoutInflater inflater = getLayoutInflater();  
				View row=inflater.inflate(R.layout.seferlist, parent, false);  
				final TextView Saat  =  (TextView)row.findViewById(R.id.text1);
				final TextView Fiyat  =  (TextView)row.findViewById(R.id.text2);
				final TextView Otipi  =  (TextView)row.findViewById(R.id.text3);
				final TextView sTipi  =  (TextView)row.findViewById(R.id.text4);
				final TextView Guzergah  =  (TextView)row.findViewById(R.id.text5);
				final TextView FirmaAdi  =  (TextView)row.findViewById(R.id.firmaAditext);
				// The info button and the selectable area belong to this row, and both click
				// handlers capture its position.
				final Button infoButton =(Button)row.findViewById(R.id.infoButton);
				
				infoButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						AlertDialog.Builder adb=new AlertDialog.Builder(SeferSayfa.this);
		    	            adb.setMessage(InfoMesaj);
		    	            adb.setPositiveButton("Ok", null);
		    	            adb.show();
		    	      
					}
				});
				
				
				final LinearLayout  actionHide   =  (LinearLayout)row.findViewById(R.id.action_showhide);


		        // After a selection the adapter is replaced and all rows are drawn again, which is
		        // how only the chosen row gets the marked background.
		        if (gelisPozition != -1 && position == gelisPozition){
		        	
		        	actionHide.setBackgroundResource(R.drawable.seferlisteaktarmasecilikara);
		        }

		            actionHide.setOnClickListener(new View.OnClickListener() {

		                    public void onClick(View v) {
		                    	
		                    	
		                    	// The row of a reply that could not be read opens nothing.
		                    	if (list.get(position).get("saat") == null) return;
		                    	// The scroll index and top offset are saved so the list can be put
		                    	// back in place after the adapter is replaced below.
		                    	int index = listView1.getFirstVisiblePosition();           
		                    	View vv = listView1.getChildAt(0);
		                    	int top = (vv == null) ? 0 : vv.getTop();
		                    	
		                    	AlertDialog.Builder adbc;
		                    	
		                    	
		                    	// A row may be chosen when it has no deadline, when islemTipi is
		                    	// not "1", or when
		                    	// ConvertTarih.convertFromStringToDateTimeComparee returns true
		                    	// for its deadline; otherwise the expiry message is shown.
		                    	if (MaximumRezerveTarihiSaati[position]=="" || !islemTipi.equals("1") || ConvertTarih.convertFromStringToDateTimeComparee(MaximumRezerveTarihiSaati[position])){
		                    		// A tap on a different row selects it; a tap on the row
		                    		// already selected goes to the seat screen.
		                    		if (gelisPozition != position){		                    		
				                    	
				                    	gelisPozition = position;
				                		
				                    	actionHide.setBackgroundResource(R.drawable.seferlisteaktarmasecilikara);
				                		
				                		// The static fields and the intent extras are read from
				                		// the parallel arrays at this position, which matches the
				                		// row because list and arrays share indexes.
				                		FirmaNo = FirmaNoArray[position];
				    					SeferTakipNo = SeferTakipNoArray[position];
				    					OtobusFirmaAdi= list.get(position).get("firmaAdi");
				    					
				    					YerelInternetSaat = YerelInternetSaatArray[position];
				    					SeferSaat = SeferSaatArray[position];
				    					
				    					YolcuSayisi.putString("YolcuSayisi", yolcuSayisi.toString());
				    					KoltukSayfaIntent.putExtras(YolcuSayisi);
				    					
				    			        OtobusXmlBundle.putString("otobusKoltuk", xmlOtobus[position]);
				    			        IslemTipi.putString("IslemTipi", islemTipi);
				    			        FirmaAdiBundle.putString("FirmaAdiBundle", OtobusFirmaAdi);
				    			        
				    			        KoltukSayfaIntent.putExtras(IslemTipi);
				    					KoltukSayfaIntent.putExtras(OtobusXmlBundle);
				    					KoltukSayfaIntent.putExtras(FirmaAdiBundle);
				    					
				    					// Replacing the adapter redraws all rows, moving the
				    					// marked background to the new selection.
				    					listView1.setAdapter(new MyCustomAdapter());
				    					listView1.setSelectionFromTop(index, top);
				    					
			                    	 }
				                	 else if (gelisPozition == position){
				                		 final ProgressDialog progDailog = ProgressDialog.show(SeferSayfa.this,null, "Oturma Planı Yükleniyor...", true);
				                		 new Thread() {
				                	            public void run() {
				                	                try{
				                	                    startActivity(KoltukSayfaIntent);
				                	                }
				                	                catch (Exception e) {}
				                	                progDailog.dismiss();
				                	            }
				                	          }.start();
				                
				                	 }
		                    	}
		                    	else{

		                        	
		                        	adbc=new AlertDialog.Builder(SeferSayfa.this);
			                    	adbc.setMessage("Seçmiş olduğunuz seferin rezervasyon süresi dolmuştur.");
			                        adbc.setPositiveButton("Ok", null);
			                        adbc.show();
		                        	

		                    	}
		                }

		            });

				
				
				
				
				// The font is loaded from assets for each row drawn.
				Typeface tfTL = Typeface.createFromAsset(SeferSayfa.this.getAssets(), "fonts/Abaku.ttf");
				Fiyat.setTypeface(tfTL);
				
				Fiyat.setText("¨"+list.get(position).get("fiyat")+"");  
				Saat.setText(list.get(position).get("saat"));  
				Otipi.setText(list.get(position).get("otipi"));
				sTipi.setText(list.get(position).get("stipi"));
				Guzergah.setText(list.get(position).get("guzergah"));
				FirmaAdi.setText(list.get(position).get("firmaAdi"));
				
				
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

				Date date1 = null;
				try {
					 // The catch covers a time that does not parse and the error row, whose saat
					 // is null.
					 date1 = sdf.parse(list.get(position).get("saat"));
					} catch (ParseException | NullPointerException e) {
					}
				
				
				// trips departing before 07:00 belong to the previous day's night; a row without a
				// time (see the catch in populateList) gets no note
				if (date1 != null && date1.getHours()<7){
					infoButton.setVisibility(View.VISIBLE);
					// InfoMesaj is one field for the whole screen and its text depends only on
					// SeferDate, so every early row shows the same note.
					InfoMesaj=infoButtonMesaj();
				}
				return row;  
		 }

		}
	
		
}
