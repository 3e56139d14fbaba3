/*
 * Shows the IDO sea trips for one route and day, read from an XML reply, and lets the user switch
 * to another day. onCreate reads the route, date, transaction type and first reply from the
 * launching intent. It then sets the date label through gunAta and fills the shared list through
 * listDoldur and populateList. Picking a day in the slider dialog, or calling gunDegistir, builds
 * a new XML request, passes the string webSerBaglanti.BiletAll returns back through populateList,
 * and attaches a new MyCustomAdapter. SeferDate is the current day that the dialog, the label and
 * every request read.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.StringReader;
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

public class IdoSeferleri extends Activity{
    public static String YerelInternetSaat="";
    public static String FirmaNo="";
    public static String SeferTakipNo="";
    String SeferTarih;
    public static String SeferSaat="";
    public static String OtobusFirmaAdi="";
    public static String koltukSayfaTarih="";
    Button oncekiGunButton;
    Date SeferDate;
    TextView tarihGoster;
    ListView listView1;
    /**
     * The rows of this screen. populateList clears it when the reply parses, and the adapter reads
     * it directly.
     */
    final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    String xmlOtobus[];
    final Bundle OtobusXmlBundle = new Bundle();
    final Bundle YolcuSayisi = new Bundle();
    final Bundle IslemTipi = new Bundle();
    final Bundle FirmaAdiBundle = new Bundle();
    Intent KoltukSayfaIntent;
    String yolcuSayisi;
    private String postdata;
    String MusteriURL="";
    String[] FirmaNoArray, SeferTakipNoArray, YerelInternetSaatArray, SeferSaatArray, MaximumRezerveTarihiSaati;
    String KalkisYeri="", VarisYeri="", SeferKalkisYeri="", SeferVarisYeri="",SeferTarihText,InfoMesaj="";
    String islemTipi="";
    /**
     * Index of the row that getView draws with the highlight background; -1 means no row is
     * highlighted. Each reload sets it back to -1 because row positions change with the new list.
     */
    Integer gelisPozition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String SeferXml = null;    
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idosefersayfa);
         // Without an active, connected network only this alert is shown: no listener, list view
         // or date is set up, so the screen stays as the bare layout.
         if  (isConn()==false) {
			            AlertDialog.Builder adb=new AlertDialog.Builder(this);
			            adb.setTitle("Bağlantı Sağlanamadı.");
			            adb.setMessage("Lütfen İnternet Bağlantınğızı \nKontrol Ediniz. ");
			            adb.setPositiveButton("Ok", null);
			            adb.show();
		    }
         else {
 	 
           Button bannerButton =  (Button) findViewById(R.id.bannerButton);
           // FLAG_ACTIVITY_CLEAR_TOP brings back an existing BiletallActivity in the task and
           // finishes the screens above it, instead of stacking a new copy on top.
           bannerButton.setOnClickListener(new View.OnClickListener(){
        	   public void onClick(View view){
        		   Intent intent = new Intent(getApplicationContext(), BiletallActivity.class); 
        		   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		   startActivity(intent);
        	   }
           });
           
            LinearLayout gidisTarihCombo=(LinearLayout)findViewById(R.id.gidisTarihCombo);
           
            gidisTarihCombo.setOnClickListener(new View.OnClickListener(){
               public void onClick(View view){
            	   // removeDialog discards the managed dialog kept from the last showDialog, so
            	   // onCreateDialog runs again and the slider opens on the current SeferDate, not
            	   // on the date it was first built with.
            	   removeDialog(0);
            	   showDialog(0);          	   
               }
            });
            
            
	    KoltukSayfaIntent=new Intent("com.quameren.biletciyiz.KOLTUKSAYFA");
            tarihGoster=(TextView)findViewById(R.id.gidisTarihText);

            // Every value below comes from the launching intent's extras, so that intent must
            // carry them: with no extras getExtras returns null and the first getString throws.
            // The several Bundle variables all refer to the same extras.
            Bundle seferlerbundle = getIntent().getExtras();
            SeferXml = seferlerbundle.getString("seferler");

            yolcuSayisi = seferlerbundle.getString("yolcuSayisi");

            Bundle KalkisBundle = getIntent().getExtras();
            Bundle VarisBundle = getIntent().getExtras();
            Bundle islemTipiBundle = getIntent().getExtras();
            KalkisYeri = KalkisBundle.getString("Kalkis");
            VarisYeri = VarisBundle.getString("Varis");

            // These copies keep the searched route, because populateList overwrites KalkisYeri and
            // VarisYeri with each parsed row's names; the requests in onDateSet and gunDegistir
            // read the copies.
            SeferKalkisYeri=KalkisYeri;
	    SeferVarisYeri=VarisYeri;

	    islemTipi = islemTipiBundle.getString("islemTipi");

            Bundle seferTarihBundle = getIntent().getExtras();
            SeferTarih = seferTarihBundle.getString("Tarih");
            postdata = seferlerbundle.getString("seferler");

	    
            Button ileriButton=(Button)findViewById(R.id.devamButton);
            Button geriButton=(Button)findViewById(R.id.geriButton);
            
            geriButton.setOnClickListener(new View.OnClickListener(){
               public void onClick(View view){
                   finish();
               }
            });
            
            // The forward button starts no booking; it only tells the user that IDO trips are
            // shown for information and are not sold online.
            ileriButton.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View view){
                        AlertDialog.Builder adb4=new AlertDialog.Builder(IdoSeferleri.this);
                        adb4.setTitle("IDO seferleri bilgi gösterim amaçlıdır.");
                        adb4.setMessage("Online satış işlemi gerçekleşmemektedir.");
                        adb4.setPositiveButton("Ok", null);
                        adb4.show();  
                        
                    }
                    });
            
            // The list view is created in code and appended to the mailLayout container rather
            // than inflated from the layout.
            listView1=new ListView(this);
            
            listView1.setDividerHeight(0);
            listView1.setCacheColorHint(0);
            listView1.setAdapter(new MyCustomAdapter());

            LinearLayout lnlist=(LinearLayout)findViewById(R.id.mailLayout);
            lnlist.addView(listView1);

            ImageView iv = (ImageView) findViewById(R.id.my_image);
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int width = display.getWidth();
           
            // On displays wider than 540 pixels the list is narrowed to the intrinsic width of the
            // my_image drawable, so both share one width; narrower screens keep the default layout
            // parameters from addView.
            if (width > 540) {
                listView1.setLayoutParams(new LinearLayout.LayoutParams(iv.getDrawable().getIntrinsicWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            }

           // gunAta has to set SeferDate before the date dialog can be opened, because
           // onCreateDialog reads it. The adapter was attached earlier, but getCount reads the
           // list when the view is laid out.
           gunAta();
           listDoldur(SeferXml);
         }
    }
    /**
     * Builds the slider for id 0 with SeferDate as its starting day, passing today and the day ten
     * years ahead as the other two calendars; any other id gets null. Calendar.getInstance reads
     * the clock, so those two calendars are recomputed each time the dialog is rebuilt.
     */
    protected Dialog onCreateDialog(int id) {

	     Calendar calendartoday = Calendar.getInstance();
            Calendar maxday = Calendar.getInstance();
            maxday.add(Calendar.YEAR,10);
            Calendar calendarDefaultday = Calendar.getInstance();
            calendarDefaultday.setTime(SeferDate);
             
            Dialog slider = null;

            switch (id) {
                    case 0:
                     slider = new DefaultDateSlider (this, mDateSetListener,calendarDefaultday, calendartoday, maxday);
                            break;
            }
            return slider;
    }

         /**
          * Runs when the user picks a day in the slider: stores it as SeferDate, fetches that
          * day's trips, rewrites the label and redraws the list.
          */
         private final DateSlider.OnDateSetListener mDateSetListener =
          new DateSlider.OnDateSetListener() {

         public void onDateSet(DateSlider view, Calendar selectedDate) {
        	 gelisPozition= -1;
              SimpleDateFormat myFormat11 = new SimpleDateFormat("yyyy-MM-dd");
            	 Calendar cal11=Calendar.getInstance();
	   	         cal11.setTime(selectedDate.getTime());
	    	     SeferDate=cal11.getTime();
	    	     
	    	     webSerBaglanti IDOActionClient=new webSerBaglanti();
                 // Unlike gunDegistir, this request is a SeferCache element with a fixed FirmaNo,
                 // IslemTipi 0 and YolcuSayisi 1, so the intent's islemTipi and yolcuSayisi are
                 // not sent. The day goes out as yyyy-MM-dd with zero padding, so the ninth of the
                 // third month prints its month and day as 03 and 09.
                 String IDOActionC="<SeferCache><FirmaNo>5000</FirmaNo><KalkisAdi>"+SeferKalkisYeri
                         +"</KalkisAdi><VarisAdi>"+
                         SeferVarisYeri+"</VarisAdi><Tarih>"+
                         myFormat11.format(SeferDate)+"</Tarih><IslemTipi>0</IslemTipi><YolcuSayisi>1</YolcuSayisi></SeferCache>";
                 listDoldur(IDOActionClient.BiletAll(IDOActionC));

            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
			// The pattern prints the day of month without a leading zero, the full month name, the
			// four-digit year and the full weekday name in the default locale, all taken from the
			// same SeferDate.
			tarihGoster.setText(String.format("%te %tB %tY %tA", SeferDate, SeferDate, SeferDate, SeferDate));
			// A new adapter makes the list redraw with the refilled rows.
			listView1.setAdapter(new MyCustomAdapter());
         }
       };
              
       /**
        * Parses the intent's Tarih extra in dd-MM-yyyy form into SeferDate and writes the label.
        * Any exception is swallowed, leaving SeferDate and the label as they were, which on the
        * first call means SeferDate is still null.
        */
       public void gunAta(){
      	 SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
      	 try {
         SeferDate = myFormat.parse(SeferTarih);
     
	   	// The Calendar round trip yields a Date for the same instant, so SeferDate stays at local
	   	// midnight of the parsed day.
	   	Calendar cal=Calendar.getInstance();
	   	cal.setTime(SeferDate);
	   	SeferDate=cal.getTime();
	   	
	   	
      	 tarihGoster.setText(String.format("%te %tB %tY %tA", SeferDate, SeferDate, SeferDate, SeferDate));
      	 
	 }catch (Exception e) {
  	
     }
       };

    /**
     * True only when an active network exists and reports itself connected; getActiveNetworkInfo
     * is called a second time after the null check.
     */
    public boolean isConn(){
        ConnectivityManager nf = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return nf.getActiveNetworkInfo() != null
                && nf.getActiveNetworkInfo().isConnected();
    }

    /**
     * Hides the previous-day button when the trip day is today and shows it otherwise. Both dates
     * are first formatted as yyyy-MM-dd, which drops the time of day, then turned back into Dates
     * through ConvertTarih, so two moments on the same calendar day compare equal.
     */
    public void oncekigunShow(){
	    
	    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
	    Date SistemTarih= Calendar.getInstance().getTime();
	    Date bugun = ConvertTarih.convertFromStringToDate(myFormat.format(SistemTarih));
		Date seferGunu = ConvertTarih.convertFromStringToDate(myFormat.format(SeferDate));
	    if(bugun.equals(seferGunu)){
	      oncekiGunButton.setVisibility(View.INVISIBLE);

	    }else{
	      oncekiGunButton.setVisibility(View.VISIBLE);
	    }
	  }       
             
    /**
     * Moves SeferDate by i days and reloads that day's trips. For example, i = -1 on the first day
     * of a month gives the last day of the previous month, because Calendar.add carries across
     * month and year boundaries. This request is a Sefer element with AraNoktaGelsin 1 and the
     * intent's islemTipi.
     */
    public void gunDegistir(int i){
 		 gelisPozition= -1;
	 	 SimpleDateFormat myFormat11 = new SimpleDateFormat("yyyy-MM-dd");
	 	 Calendar cal=Calendar.getInstance();
		 cal.setTime(SeferDate);
		 cal.add(Calendar.DATE, i);
		 SeferDate=cal.getTime();

        webSerBaglanti IDOActionClient=new webSerBaglanti();
        String IDOActionC="<Sefer><KalkisAdi>"+SeferKalkisYeri+"</KalkisAdi><VarisAdi>"+ 
                        SeferVarisYeri+"</VarisAdi><Tarih>"+ 
                        myFormat11.format(SeferDate)+"</Tarih><AraNoktaGelsin>1</AraNoktaGelsin><IslemTipi>"+ 
                        islemTipi+"</IslemTipi></Sefer>";
        listDoldur(IDOActionClient.BiletAll(IDOActionC));

        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
	tarihGoster.setText(String.format("%te %tB %tY %tA", SeferDate, SeferDate, SeferDate, SeferDate));
	listView1.setAdapter(new MyCustomAdapter());
    }

     /**
      * Single entry point for refilling the shared list; it does not touch the view, so its
      * callers attach a new adapter afterwards.
      */
     public void listDoldur(String SeferXml) {

            populateList(SeferXml);
     }
   
   /**
   * Bir elementin veri degerini okuyup string olarak donderir
   * @param e xml element
   * @return String, e elementinin aldigi veri
   */
   public static String getCharacterDataFromElement(Element e) {
       // Only the first child is read: text split across several nodes yields just its first
       // piece, and a first child that is an element yields "?". Comments and CDATA sections are
       // also CharacterData, so a comment placed first is returned as the value. A null e throws
       // here; in populateList that exception is caught and the whole list becomes the error row.
       Node child = e.getFirstChild();
       if (child instanceof CharacterData) {
          CharacterData cd = (CharacterData) child;
          return cd.getData();
       }
       return "?";
   } 

			/**
			 * Each GidisSeferler element becomes one row. If anything throws, the list holds only
			 * an error row.
			 */
			private void populateList(String postedData) {
			  	try {
			  		// Default DocumentBuilderFactory settings are used. A null postedData makes
			  		// the StringReader constructor throw and malformed XML makes parse throw, and
			  		// both end in the catch block.
			  		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			  		DocumentBuilder db = dbf.newDocumentBuilder();
			  		InputSource is = new InputSource();
			  		is.setCharacterStream(new StringReader(postedData));
			  		Document doc = db.parse(is);
			  		// getElementsByTagName searches the whole document, so GidisSeferler elements
			  		// at any depth count, in document order.
			  		NodeList nodes = doc.getElementsByTagName("GidisSeferler");
			  		SeferTakipNoArray=new String[nodes.getLength()];
			  		FirmaNoArray=new String[nodes.getLength()];
			  		
			  		MaximumRezerveTarihiSaati=new String[nodes.getLength()];
			  		String[] ss=new String[nodes.getLength()];
			  		
			  		SeferSaatArray=new String[nodes.getLength()];
			  		YerelInternetSaatArray=new String[nodes.getLength()];

		    	  	HashMap<String, String> map = new HashMap<String, String>();
		    	  	// The list is cleared once parsing succeeds. Unparseable input leaves only the
		    	  	// row from the catch block.
		    	  	list.clear();
		    	  	xmlOtobus=new String[nodes.getLength()];
		    	  	
		    	  	SimpleDateFormat myFormat11 = new SimpleDateFormat("dd-MM-yyyy");
		    	  	// With no trips the list stays empty and a dialog appears. Its second
		    	  	// setPositiveButton call replaces the first, so its one button reads Tamam and
		    	  	// starts the activity for the com.quameren.biletciyiz.IDOARA action.
		    	  	if(nodes.getLength() == 0){
						AlertDialog.Builder adb=new AlertDialog.Builder(IdoSeferleri.this);
						 adb.setMessage("İstediğiniz Tarihe Uygun Sefer \n Bulunamadı");
				     	 adb.setPositiveButton("Ok", null);
				     	 adb.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
				     		 public void onClick(DialogInterface dialog, int which) {
				     			 startActivity(new Intent("com.quameren.biletciyiz.IDOARA"));
				                 }
				                 });
				     	 adb.show();
				     								     
				       }
			    	  	
			  		for (int i = 0; i < nodes.getLength(); i++) {
			  			Element element = (Element) nodes.item(i);
                                                // Each lookup takes the first matching descendant of
                                                // this GidisSeferler element. If kalkisad, varisad,
                                                // sefersaat or ad is missing, item(0) is null,
                                                // getCharacterDataFromElement throws, and the whole
                                                // list becomes the single error row.
                                                NodeList Kalkis = element.getElementsByTagName("kalkisad");
                                                KalkisYeri = getCharacterDataFromElement((Element) Kalkis.item(0)).toString();
                                                NodeList Varis = element.getElementsByTagName("varisad");
                                                VarisYeri = getCharacterDataFromElement((Element) Varis.item(0)).toString();

			  			
			  			NodeList sefersaat = element.getElementsByTagName("sefersaat");
			  			
                                                String seferSaati=getCharacterDataFromElement((Element) sefersaat.item(0)).toString();
			  			
			  			NodeList Adlar = element.getElementsByTagName("ad");
                                                String ulasimSekli=getCharacterDataFromElement((Element) Adlar.item(0)).toString();

			  			// list columns are reused: departure in "saat", arrival in "fiyat"
			  		    	map.put("saat",KalkisYeri);
			  			map.put("fiyat",VarisYeri);
                                                // otipi carries the departure time and stipi the
                                                // value of the ad tag; guzergah and firmaAdi are set
                                                // empty, so those columns show blank.
                                                map.put("otipi",seferSaati);
                                                map.put("stipi",ulasimSekli);
			  			map.put("guzergah", "");
			  			map.put("firmaAdi", "");
			  			
			    	  	list.add(map);
			    	  	// A fresh map is made after each add, so no two rows share one map.
			    	  	map = new HashMap<String, String>();
			  		}
			  	} catch (Exception e) {
			  		// The error row replaces every row, and shows "hata" in the time column.
			  		list.clear();
			  		HashMap<String, String> map = new HashMap<String, String>();
			  		map.put("saat", "hata");
			  		map.put("author", "");
			  		map.put("price", "");
			  		list.add(map);
			  	}
			}

     /**
      * Adapter over the shared list: getCount is the list's size and getView builds the row at
      * each position from its map. A new row is inflated on every call, so listeners and
      * background are set afresh for each row.
      */
     class MyCustomAdapter extends BaseAdapter {

			String data_text[] = null;
            int data_image[] = null;

            MyCustomAdapter() {
    	   }

            MyCustomAdapter(String[] text, int[] image) {
    	   this.data_text = text;
    	   this.data_image = image;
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

    	  
    	  
		public View getView(final int position, View convertView, ViewGroup parent)
    	  {

    	   LayoutInflater inflater = getLayoutInflater();

    	   View row = inflater.inflate(R.layout.idoseferlist, parent, false);

	    TextView Saat = (TextView) row.findViewById(R.id.text1);
	    TextView Fiyat = (TextView) row.findViewById(R.id.text2);
	    TextView Otipi = (TextView) row.findViewById(R.id.text3);
	    TextView sTipi = (TextView) row.findViewById(R.id.text4);
	    TextView Guzergah = (TextView) row.findViewById(R.id.text5);
    	    TextView FirmaAdi = (TextView) row.findViewById(R.id.firmaAditext);

            Button infoButton= (Button) row.findViewById(R.id.infoButton);

            // Every row's info button shows InfoMesaj, which starts as an empty string, and
            // nothing from the row itself.
            infoButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                 AlertDialog.Builder adb3=new AlertDialog.Builder(IdoSeferleri.this);
                        adb3.setMessage(InfoMesaj);
                        adb3.setPositiveButton("Ok", null);
                        adb3.show();
            }
            });

    	   LinearLayout actionHide =(LinearLayout)row.findViewById(R.id.action_showhide);

    	   // Only the row at gelisPozition gets the highlight background; the others keep the
    	   // layout's default because each row is freshly inflated.
    	   if(gelisPozition!= -1){
    		 if(position==gelisPozition){  
    	    	     actionHide.setBackgroundResource(R.drawable.seferlisteaktarmasecilikara);
    		 }
    	   }    	    	 
	    	    	 
		// Tapping a row shows the same information-only notice as the forward button; no row data
		// is used.
		actionHide.setOnClickListener(new View.OnClickListener(){
	    		public void onClick(View view){

                        AlertDialog.Builder adb4=new AlertDialog.Builder(IdoSeferleri.this);
                        adb4.setTitle("IDO seferleri bilgi gösterim amaçlıdır.");
                        adb4.setMessage("Online satış işlemi gerçekleşmemektedir.");
                        adb4.setPositiveButton("Ok", null);
                        adb4.show();
	    		}
	    	    });
    	   

    	   // Values come from the keys populateList wrote. For the error row only saat is present,
    	   // so the other text views receive null and show empty.
    	   Fiyat.setText(list.get(position).get("fiyat"));
    	   Saat.setText(list.get(position).get("saat"));
           Otipi.setText(list.get(position).get("otipi"));
           sTipi.setText(list.get(position).get("stipi"));
    	   Guzergah.setText(list.get(position).get("guzergah"));
    	   FirmaAdi.setText(list.get(position).get("firmaAdi"));
    	   
    	   SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    	   Date date = null;
	     try {
	        date = sdf.parse(list.get(position).get("saat"));
	        } catch (ParseException e) {

	     	}
    	    return row;
    	  }

    	 }

  /**
   * AsyncTask that shows a "Yükleniyor..." (loading) progress dialog in onPreExecute and dismisses
   * it in onPostExecute, both on the UI thread; doInBackground returns null at once.
   */
  public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {

    /**
     * The dialog is created when the task object is constructed, with the enclosing activity as
     * its context.
     */
    private ProgressDialog dialog = new ProgressDialog(IdoSeferleri.this);

    @Override
    protected void onPreExecute() {
        dialog.setMessage("Yükleniyor...");
        dialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
	    dialog.dismiss();

    }
  }
}
