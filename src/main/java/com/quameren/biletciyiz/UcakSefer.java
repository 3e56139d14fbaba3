/*
 * Shows the flight options from an XML search reply passed in the launching intent, lets the user
 * pick an outbound row and, when SeyahatTipi is "2", a return row, then starts the detail screen
 * with the chosen positions. onCreate reads the extras, and TarihYolcu.YurtIci picks the path: "1"
 * runs populateList then fillMap and lists the static list and listDonus, while "0" runs
 * yurtDisiPopulateList then yurtDisiFillMap and, for round trips, yurtDisiListeDoldur. Each parse
 * step fills String arrays, and the fill step after it turns them into one HashMap per row in
 * static lists that the inner adapters read by position. Row taps store positions in gidisPozition
 * and gelisPozition, and ileri checks them against those lists before starting the detail
 * activity. Changing a domestic date fetches the reply again and rebuilds both lists through
 * listGuncelle.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

/**
 * Parsed arrays, static row lists and selection positions are all fields, so the parse, fill,
 * adapter and ileri methods share state instead of passing data. The lists have to be refilled
 * before an adapter is attached or replaced.
 */
public class UcakSefer extends Activity {
	
	/**
	 * Domestic outbound rows. fillMap clears this list and appends exactly one map per secenekler
	 * row, in the same order, so a position here is also a row index into secenekler; ileri relies
	 * on that to read FirmaNo. Being static and public, it outlives this activity instance and can
	 * be reached from other classes. MyCustomAdapter takes its row count and row text from it.
	 */
	public static 			final 		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	/**
	 * Domestic return rows, one map per donusSecenekler row, built by the second loop of fillMap
	 * and drawn by MyCustomAdapterDonus; ileri indexes it with gelisPozition.
	 */
	static 			final 		ArrayList<HashMap<String, String>> listDonus = new ArrayList<HashMap<String, String>>();
	/**
	 * International outbound itineraries. yurtDisiFillMap appends a map each time a matching
	 * segment's Aktarma column is "false", so one option ID can yield several entries.
	 * MyCustomAdapterYurtDisiGidis draws it directly, and yurtDisiListeDoldur uses it as the left
	 * side of each pair.
	 */
	static 			final 		ArrayList<HashMap<String, String>> yurtDisilist = new ArrayList<HashMap<String, String>>();
	/**
	 * International return itineraries, built the same way from the return segments; only
	 * yurtDisiListeDoldur reads it.
	 */
	static 			final 		ArrayList<HashMap<String, String>> yurtDisiDonuslist = new ArrayList<HashMap<String, String>>();
	/**
	 * Round-trip international rows: every pairing of an outbound and a return itinerary that
	 * share a secenekID, with the return values under keys ending in Donus.
	 * MyCustomAdapterYurtDisi draws it, and ileri reads firmaNo from it.
	 */
	static 			final 		ArrayList<HashMap<String, String>> yurtDisiDonuslistDoldur = new ArrayList<HashMap<String, String>>();
	String 		[] 				xmlOtobus;
	String 		[][] 			ucakSeferList;
	String 		[][] 			yurtDisiUcakSeferList;
	String 		[] 				islemSaat;
	/**
	 * Domestic option rows from populateList, seven columns each: ID, FiyatP, FiyatE, FiyatB,
	 * Vakit, the A element and FirmaNo. Column 0 is the key that segments point to through their
	 * SecenekID.
	 */
	String 		[][] 			secenekler;
	/**
	 * Return option rows in the same layout minus FirmaNo, so six columns.
	 */
	String 		[][] 			donusSecenekler;
	/**
	 * Domestic segment rows, 18 columns each. Column 1 holds the SecenekID that fillMap matches
	 * against secenekler column 0, and columns 10 and 11 hold the timestamps that fillMap cuts
	 * HH:mm from.
	 */
	String 		[][] 			segmentler;
	/**
	 * Return segment rows with the same 18-column layout as segmentler, matched against
	 * donusSecenekler.
	 */
	String 		[][] 			donusSegmentler;

	/**
	 * International option rows of 15 columns in index order: ID, VFiyat, NFiyat, YetiskinSayi,
	 * CocukSayi, BebekSayi, YetiskinVFiyat, CocukVFiyat, BebekVFiyat, YetiskinNFiyat, CocukNFiyat,
	 * BebekNFiyat, ServisUcreti, OpsiyonTarihi and FirmaNo.
	 */
	String 		[][] 			yurtDisiSecenekler;
	String 		[][] 			yurtDisiDonusSecenekler;
	/**
	 * International outbound segment rows, 24 columns. Column 1 is the SecenekID, column 3 the
	 * Aktarma value that ends an itinerary when it reads "false", columns 18 and 19 the departure
	 * and arrival timestamps, and column 23 SeferKod.
	 */
	String 		[][] 			yurtDisiSegmentler;
	/**
	 * International return segment rows with the same first 23 columns as yurtDisiSegmentler but
	 * no SeferKod column, so index 23 does not exist in them.
	 */
	String 		[][] 			yurtDisiDonusSegmentler;
	
	String 		[][]			seciliUcus;
	private 	String 			postdata;
	String 		MusteriURL = 	"";
	String 		KalkisYeri = 	"";
	String 		VarisYeri = 	"";
	String 		islemTipi = 	"";
	/**
	 * Outbound date as yyyy-MM-dd text. onCreate parses it with that pattern, the date dialog
	 * writes it in that pattern, and listGuncelle places it unchanged into the request.
	 */
	String 		GidisTarih = 	"";
	/**
	 * Return date in the same yyyy-MM-dd form; in the request it follows the literal
	 * </Tarih><DonusTarih> text.
	 */
	String 		DonusTarih = 	"";
	/**
	 * Trip type from the intent. "1" needs one selection; "2" adds a return selection and, for
	 * domestic searches, a second list.
	 */
	String 		SeyahatTipi = 	"";
	String 		SeferTarihText;
	String 		SeferTarih;
	TextView 	tarihGoster;
	LinearLayout gidisTarihCombo;
	LinearLayout donusTarihCombo;
    TextView    donusTarihText;
    TextView    gidisTarihText;
	Date   		SeferDate;
	String 		FirmaNo =		"";
	/**
	 * The request text split around the dates. listGuncelle builds dataPart1 + GidisTarih +
	 * "</Tarih><DonusTarih>" + DonusTarih + dataPart2, so dataPart1 has to end exactly where the
	 * outbound date goes, and dataPart2 has to begin right after the return date.
	 */
	String 		dataPart1;
    String 		dataPart2;
    /**
     * The one dialog id onCreateDialog builds a dialog for; any other id gets null.
     */
    static final int DEFAULTDATESELECTOR_ID = 0;
    /**
     * Holds "Gidis" or "Donus", set by the date-combo listeners before the dialog opens so that
     * onCreateDialog and onDateSet know which leg changes. Both compare it with ==, which matches
     * because the field is only ever assigned these same string literals, and Java interns equal
     * literals.
     */
    String 		dateSec =		"";
    String      yolcuSayisi;
    Button      oncekiGunButton;
    
    String[] text = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten"};  
    int[] image = {R.drawable.bg};
    /**
     * Builder map for fillMap: it is filled for one option, appended to list, then replaced by a
     * new map. Without the replacement, every list entry would be the same object holding the last
     * option's values.
     */
    HashMap<String, String> map = new HashMap<String, String>();
    HashMap<String, String> mapDonus = new HashMap<String, String>();
    /**
     * The other builder maps follow the same fill, append and replace pattern as map.
     */
    HashMap<String, String> yurtDisiMap = new HashMap<String, String>();
    HashMap<String, String> yurtDisiDonusMap = new HashMap<String, String>();
    HashMap<String, String> yurtDisiDonusMapDoldur = new HashMap<String, String>();
    ListView listView1;
    ListView listView2;
    ListView listView3;
    ListView listView4;
    /**
     * Selected outbound row, -1 for none. Domestic code indexes list with it. The international
     * adapters also set it to the tapped row, and ileri uses it there to read FirmaNo from the
     * displayed list.
     */
    Integer gidisPozition = -1;
    /**
     * Selected return row for domestic round trips, -1 for none. The international adapters reuse
     * it as the highlighted row and compare each new tap against it to decide whether to continue
     * to ileri.
     */
    Integer gelisPozition = -1;
    final Bundle OtobusXmlBundle = new Bundle();
    final Bundle islemSaatBundle = new Bundle();
    final Bundle YolcuSayisi 	= new Bundle();
    final Bundle IslemTipi 	= new Bundle();
    final Intent KoltukSayfaIntent = new Intent("com.quameren.androidbiletmatik.KOLTUKSAYFA");
    TarihYolcu ty = new TarihYolcu();
    
	/**
	 * Wires the buttons, reads the intent extras, then chooses the domestic or the international
	 * path from TarihYolcu.YurtIci and builds the list views in code inside mailLayout. Parsing
	 * and the fill methods run before any adapter is set, because the adapters take their row
	 * counts from the static lists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{    
	    super.onCreate(savedInstanceState);
	    // The layout has to be set before the findViewById calls below, which would otherwise find
	    // nothing.
	    setContentView(R.layout.ucaksefersayfa);
	    Button bannerButton = (Button)findViewById(R.id.bannerButton);
      	bannerButton.setOnClickListener(new View.OnClickListener() 
            {
                public void onClick(View v) 
                {
                	Intent intent = new Intent(getApplicationContext(),
    						BiletallActivity.class);
    			    // CLEAR_TOP brings an existing BiletallActivity forward and finishes every
    			    // activity stacked above it, this one included, instead of adding a new copy
    			    // on top.
    			    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			    startActivity(intent);
                }
          });
	    // Every getExtras call below returns the same extras, which must be present. SeyahatTipi
	    // in particular must not be null, because it is later compared with equals.
	    Bundle firmabundle = getIntent().getExtras();
        FirmaNo = firmabundle.getString("FirmaNo");
         
        Bundle seyahat = getIntent().getExtras();
        SeyahatTipi = seyahat.getString("SeyahatTipi");
        
        Bundle seferlerbundle = getIntent().getExtras();
        // The XML search reply that populateList or yurtDisiPopulateList parses below.
        final String seferdata = seferlerbundle.getString("seferler");
        
        Bundle tarihBundle1= getIntent().getExtras();
        final String tarih1 = tarihBundle1.getString("tarih1");
        // tarih1 and tarih2 are kept as the parts of the request text around the dates, and
        // listGuncelle reuses them whenever it fetches again.
        dataPart1 = tarih1;
        
        Bundle tarihBundle2= getIntent().getExtras();
        final String tarih2 = tarihBundle2.getString("tarih2");
        dataPart2 = tarih2;
        
        Bundle gidisTarihBundle= getIntent().getExtras();
        GidisTarih = gidisTarihBundle.getString("gidisTarih");
        
        Bundle donusTarihBundle= getIntent().getExtras();
        DonusTarih = donusTarihBundle.getString("donusTarih");
        
        // The date labels are fields because onDateSet rewrites them after a new date is picked.
        donusTarihText = (TextView) findViewById(R.id.donusTarihText);
        gidisTarihText = (TextView) findViewById(R.id.gidisTarihText);
        
        Button devamButton = (Button)  findViewById(R.id.devamButton);
        Button geriButton = (Button)  findViewById(R.id.geriButton);
        // Back finishes this screen.
        geriButton.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
                 finish();
            }
         });
        
        // These locals, not the fields with the same names, receive the layouts; the listeners and
        // the visibility changes below use the locals.
        LinearLayout gidisTarihCombo = (LinearLayout) findViewById(R.id.gidisTarihCombo);
        LinearLayout donusTarihCombo = (LinearLayout) findViewById(R.id.donusTarihCombo);
        gidisTarihCombo.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
            	// Records which leg is being edited, then drops any cached dialog so that
            	// showDialog calls onCreateDialog again. A managed dialog would otherwise be
            	// reused and keep the starting date of the leg it was first built for.
            	dateSec = "Gidis";
            	removeDialog(DEFAULTDATESELECTOR_ID);
                showDialog(DEFAULTDATESELECTOR_ID);
            }
          });
        
        donusTarihCombo.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
            	dateSec = "Donus";
            	removeDialog(DEFAULTDATESELECTOR_ID);
                showDialog(DEFAULTDATESELECTOR_ID);
            }
          });
        
        // Continue runs the same validation that a second tap on a selected one-way row triggers.
        devamButton.setOnClickListener(new View.OnClickListener() 
            {
                public void onClick(View v) 
                {
                    ileri();                    
                }
          });
        
        // Width starts as the display width in pixels. On displays wider than 540 pixels it
        // becomes the intrinsic width of the my_image drawable, so the lists follow that image's
        // width. For example, a 480-pixel display keeps 480, while a 720-pixel one uses the
        // drawable's width.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int Width = 0;
        Width = wm.getDefaultDisplay().getWidth();
        ImageView img = (ImageView) findViewById(R.id.my_image);
        if(wm.getDefaultDisplay().getWidth() > 540)
        {
        	Width = img.getDrawable().getIntrinsicWidth();   
        }
        
		// "1" takes the domestic path and "0" the international one; any other value builds no
		// list.
		if(TarihYolcu.YurtIci.equals("1"))
		{
	        // The stored yyyy-MM-dd dates are parsed only to print them. If parsing fails, the
	        // stack trace is printed and selectedDate stays null, and formatting null prints the
	        // word null for each field.
	        DateFormat xmlFormat = new SimpleDateFormat("yyyy-MM-dd");
	        Date selectedDate = null;
			try {
				selectedDate = xmlFormat.parse(GidisTarih);
			} catch (ParseException e) {
				e.printStackTrace();
			}
	        // Shows the day of month without a leading zero, the full month name and the short
	        // weekday name, all in the default locale.
	        gidisTarihText.setText(String.format("%te %tB %ta",
	        		selectedDate, selectedDate,
	        		selectedDate));
	        
	        
			// The same variable is reused. If the return date fails to parse, it still holds the
			// outbound date, and the return label repeats that date.
			try {
				selectedDate = xmlFormat.parse(DonusTarih);
			} catch (ParseException e) {
				e.printStackTrace();
			}
	        donusTarihText.setText(String.format("%te %tB %ta",
	        		selectedDate, selectedDate,
	        		selectedDate));

            // populateList must run first because fillMap reads the arrays it fills; together they
            // replace the contents of list and listDonus.
            populateList(seferdata);
            fillMap();
        
            // The list is made in code, Width pixels wide and full height. Dividers are removed
            // and the cache color hint is set to 0, so row backgrounds show through while
            // scrolling.
            listView1 = new ListView(this);
            listView1.setLayoutParams(new LinearLayout.LayoutParams(Width, LayoutParams.FILL_PARENT));
            listView1.setDividerHeight(0);
            listView1.setCacheColorHint(0);
            // The adapter stores the text and image arrays, but its row count and content come
            // from list.
            listView1.setAdapter(new MyCustomAdapter(text, image));
            LinearLayout mailLayout = (LinearLayout) findViewById(R.id.mailLayout);
            mailLayout.addView(listView1);
            
            
            // Round trip: the upper info bar is shown and the price bar hidden, and the two lists
            // share the width. A Width of 540, for example, gives each list 270 pixels. The
            // outbound list is added first, the return list second.
            if(SeyahatTipi.equals("2"))
            {
            	LinearLayout BilgiLinear = (LinearLayout) findViewById(R.id.yurtdisiGidisDonusUstBilgiLinear);
            	BilgiLinear.setVisibility(View.VISIBLE);
            	LinearLayout fiyatLinear = (LinearLayout) findViewById(R.id.fiyatLinear);
            	fiyatLinear.setVisibility(View.GONE);
            	listView2 = new ListView(this);
                listView1.setLayoutParams(new LinearLayout.LayoutParams(Width / 2, LayoutParams.FILL_PARENT));
                listView2.setLayoutParams(new LinearLayout.LayoutParams(Width / 2, LayoutParams.FILL_PARENT));
                listView2.setDividerHeight(0);
                listView2.setCacheColorHint(0);
                listView2.setAdapter(new MyCustomAdapterDonus(text, image));
                mailLayout = (LinearLayout) findViewById(R.id.mailLayout);
                mailLayout.addView(listView2);
            }
            else
            {
            	// One-way: the outbound combo takes the detay background, and the return date
            	// controls are removed from the layout, which also makes the return date dialog
            	// unreachable.
            	gidisTarihCombo.setBackgroundResource(R.drawable.detay);
            	donusTarihCombo.setVisibility(View.GONE);
            	donusTarihText.setVisibility(View.GONE);
            }
		}
		else if(TarihYolcu.YurtIci.equals("0"))
		{
            // International path: parses and builds both itinerary lists, then hides both date
            // combos. Neither the date dialog nor listGuncelle, which only parses domestic data,
            // can be reached from here.
            yurtDisiPopulateList(seferdata);
            yurtDisiFillMap();
            gidisTarihCombo.setVisibility(View.GONE);
            donusTarihCombo.setVisibility(View.GONE);
            if(SeyahatTipi.equals("2"))
            {
            	LinearLayout BilgiLinear = (LinearLayout) findViewById(R.id.yurtdisiGidisDonusUstBilgiLinear);
            	BilgiLinear.setVisibility(View.VISIBLE);
                // Round trip: outbound and return itineraries are paired first, since
                // MyCustomAdapterYurtDisi counts yurtDisiDonuslistDoldur when the adapter is set.
                yurtDisiListeDoldur();
                listView3 = new ListView(this);
                listView3.setLayoutParams(new LinearLayout.LayoutParams(Width, LayoutParams.FILL_PARENT));
                listView3.setDividerHeight(0);
                listView3.setCacheColorHint(0);
                listView3.setAdapter(new MyCustomAdapterYurtDisi(text, image));
                LinearLayout mailLayout = (LinearLayout) findViewById(R.id.mailLayout);
                mailLayout.addView(listView3);
            }
            else
            {
            	// One-way: a single list over yurtDisilist. The same listView4 gets a new adapter
            	// whenever the highlight changes.
            	listView4 = new ListView(this);
                listView4.setLayoutParams(new LinearLayout.LayoutParams(Width, LayoutParams.FILL_PARENT));
                listView4.setDividerHeight(0);
                listView4.setCacheColorHint(0);
                listView4.setAdapter(new MyCustomAdapterYurtDisiGidis(text, image));
                LinearLayout mailLayout = (LinearLayout) findViewById(R.id.mailLayout);
                mailLayout.addView(listView4);
            }
		}
	}
	
	
	/**
	 * Checks the current selection for the trip type, then either starts the detail screen or
	 * shows the message left in hataMesaj as a long Toast. Each check assigns hataMesaj rather
	 * than appending to it, so a later failure replaces an earlier message, and the empty string
	 * means no check failed.
	 */
	public void ileri()
	{
		String hataMesaj = "";
		// One-way only needs an outbound row. A SeyahatTipi other than "1" or "2" skips every
		// check and continues with whatever positions are set.
		if(SeyahatTipi.equals("1"))
		{
			if(gidisPozition == -1)
			{
				hataMesaj = " Sefer Seçimi Yapınız.";
			}
		}
		else if(SeyahatTipi.equals("2"))
		{
			// Any selection message that follows overwrites the date-order message, so it is shown
			// only when both rows are chosen and the other rules pass.
			hataMesaj = validateTarih();
			if(gidisPozition == -1)
			{
				hataMesaj = " Gidiş Sefer Seçimi Yapınız.";
			}
			else
			{
				// The same-day hour rule reads the domestic lists, so it applies only when
				// TarihYolcu.YurtIci is "1".
				if(TarihYolcu.YurtIci.equals("1") && ConvertTarih.convertFromStringToDate(GidisTarih).equals(ConvertTarih.convertFromStringToDate(DonusTarih)))
				{
					if(gelisPozition == -1)
					{
						hataMesaj = " Dönüş Sefer Seçimi Yapınız.";
					}
					else if(Integer.parseInt(list.get(gidisPozition).get("h.saati").substring(0, 2)) >= Integer.parseInt(listDonus.get(gelisPozition).get("h.saati").substring(0, 2)))
					{
						// Reached when the outbound hour is not earlier than the return hour. Only
						// the first two characters of each HH:mm value are compared as integers,
						// so minutes are ignored: 09:30 out and 09:45 back gives 9 >= 9 and fails,
						// while 09:30 and 10:05 passes.
						hataMesaj = "Aynı gün içindeki seferlerde gidiş saati dönüş saatinden erken olamaz!";
					}
				}
				else
				{
					// Different days, or an international search: a return row is still required.
					if(gelisPozition == -1)
					{
						hataMesaj = " Dönüş Sefer Seçimi Yapınız.";
					}
					else
					{
						if(TarihYolcu.YurtIci.equals("1"))
						{
							// Domestic round trips must use the same firma display value on both
							// legs. firmaKod is consulted only to allow the one mixed pair named
							// in the comment below, in either order.
							if(!list.get(gidisPozition).get("firma").equals(listDonus.get(gelisPozition).get("firma")))
							{
								// TK ve AN seferleri birlikte secilebilir
								if((list.get(gidisPozition).get("firmaKod").equals("TK") && listDonus.get(gelisPozition).get("firmaKod").equals("AN")) || (list.get(gidisPozition).get("firmaKod").equals("AN") && listDonus.get(gelisPozition).get("firmaKod").equals("TK")))
								{
									
								}
								else
								{
									// The message names both firms, so the user sees which pair
									// was refused.
									hataMesaj = "Gidiş Dönüş işlemlerinde "+list.get(gidisPozition).get("firma") + " ile "+listDonus.get(gelisPozition).get("firma")+" birlikte seçilemez!";
								}
							}
						}
					}
				}
			}
		}
	
	
		if(hataMesaj.equals(""))
		{
			// The detail activity is started by action string. The four bundles' keys are merged
			// into the intent's single extras set, so only the keys matter: SeyahatTipBundle,
			// FirmaNo, GidisPosition and GelisPosition.
			Intent BiletDetay = new Intent("com.quameren.biletciyiz.BILETDETAY");
			final Bundle SeyahatTipBundle = new Bundle();
			final Bundle UcusTipBundle = new Bundle();
			final Bundle GidisPositionBundle = new Bundle();
			final Bundle GelisPositionBundle = new Bundle();
			if(TarihYolcu.YurtIci.equals("1"))
			{
				// Domestic FirmaNo comes from secenekler at the list position. That works because
				// fillMap keeps list and secenekler in step, one row per option.
				UcusTipBundle.putString("FirmaNo",secenekler[gidisPozition][6]);
			}
			else
			{
				// Here gidisPozition is the tapped position in the displayed international list,
				// which can hold several rows per secenek, so FirmaNo comes from that row.
				UcusTipBundle.putString("FirmaNo",(SeyahatTipi.equals("2") ? yurtDisiDonuslistDoldur : yurtDisilist).get(gidisPozition).get("firmaNo"));
			}
			// SeyahatTipi is sent under the key SeyahatTipBundle, the same string as the bundle
			// variable's name.
			SeyahatTipBundle.putString("SeyahatTipBundle",SeyahatTipi);
			// The positions are meaningful only against the static lists as they stand now; any
			// refill of those lists changes which row a given position refers to.
			GidisPositionBundle.putInt("GidisPosition",gidisPozition);
			GelisPositionBundle.putInt("GelisPosition",gelisPozition);
			BiletDetay.putExtras(SeyahatTipBundle);
			BiletDetay.putExtras(UcusTipBundle);
			BiletDetay.putExtras(GidisPositionBundle);
			BiletDetay.putExtras(GelisPositionBundle);
			startActivity(BiletDetay);
		}
		else
		{
			// On failure nothing is reset, so the user can change the selection and continue
			// again.
			int duration = Toast.LENGTH_LONG;
        	Toast toast = Toast.makeText(UcakSefer.this, hataMesaj, duration);
        	toast.show();
		}
	}

    /**
     * Returns the date-order message only for round trips whose outbound date falls after the
     * return date. Equal dates pass, and every other case returns the empty string that ileri
     * treats as no error. Both dates go through ConvertTarih.convertFromStringToDate before the
     * comparison.
     */
    private String validateTarih()
    {
    	
    	if(SeyahatTipi.equals("2"))
    	{
    		if(ConvertTarih.convertFromStringToDate(GidisTarih).after(ConvertTarih.convertFromStringToDate(DonusTarih)))
    		{
    			return "Dönüş Tarihi Gidiş Tarihinden Önce Olamaz!";
    		}
    		else
    		{
    			return "";
    		}
    	}
    	else
    	{
    		return "";
    	}
    }
    
	/**
	 * Builds the date slider for DEFAULTDATESELECTOR_ID, passing mDateSetListener as the callback,
	 * the edited leg's current date as the starting value, and calendars for now and for ten years
	 * ahead. It runs again on each opening only because the combo listeners call removeDialog
	 * first.
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        // calendartoday and maxday are both taken at call time, so maxday is ten years after the
        // moment the dialog is built.
        final Calendar calendartoday = Calendar.getInstance();
        final Calendar maxday = Calendar.getInstance();
        maxday.add(Calendar.YEAR, 10);
        final Calendar calendarDefaultday = Calendar.getInstance();
        // If dateSec holds neither value, the starting date stays at the current time.
        if(dateSec == "Gidis")
        {
        	calendarDefaultday.setTime(ConvertTarih.convertFromStringToDate(GidisTarih));
        }
        else if(dateSec == "Donus")
        {
        	calendarDefaultday.setTime(ConvertTarih.convertFromStringToDate(DonusTarih));
        }
        DefaultDateSlider dateSelectorSlider;
        switch (id) {
        case DEFAULTDATESELECTOR_ID:
            dateSelectorSlider = new DefaultDateSlider(this, mDateSetListener, calendarDefaultday, calendartoday,maxday );
            return dateSelectorSlider;
        default:
            return null;
        }
    }
	
    
    /**
     * Slider callback: updates the label and the stored date of the leg named by dateSec, fetches
     * the results again for the new dates, and rebuilds the lists. The label is formatted from the
     * Calendar itself with the same pattern that onCreate uses.
     */
    private DateSlider.OnDateSetListener mDateSetListener = new DateSlider.OnDateSetListener() 
    {
        public void onDateSet(DateSlider view, Calendar selectedDate)
        {
        	// The formatter turns the chosen Calendar into the yyyy-MM-dd form the request uses.
        	final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        	if(dateSec == "Gidis")
        	{
	            gidisTarihText.setText(String.format("%te %tB %ta",
	            		selectedDate, selectedDate,
	                    selectedDate));
	            // Stored as yyyy-MM-dd, the form listGuncelle places in the request. Passing the
	            // value through gunDegistir with a shift of 0 parses and re-formats it, so a valid
	            // date comes back unchanged.
	            GidisTarih = formatter.format(selectedDate.getTime());
				GidisTarih = gunDegistir(0,GidisTarih,"xml");
				// Both legs are fetched again for the new dates. Both selections are reset
				// because row positions refer to the previous lists, and both lists get a new
				// adapter; listView2 exists only in a round trip.
				listGuncelle();
				gidisPozition = -1;
				gelisPozition = -1;
				listView1.setAdapter(new MyCustomAdapter(text, image));
				// listView2 exists only when SeyahatTipi is "2", so its adapter is replaced only
				// then.
				if(SeyahatTipi.equals("2"))
					listView2.setAdapter(new MyCustomAdapterDonus(text, image));
				
        	}
        	else if(dateSec == "Donus")
        	{
	            donusTarihText.setText(String.format("%te %tB %ta",
	            		selectedDate, selectedDate,
	                    selectedDate));
	            // The return-date branch matches the outbound one. Both positions are reset
	            // because listGuncelle rebuilds both lists.
	            DonusTarih = formatter.format(selectedDate.getTime());
				DonusTarih = gunDegistir(0,DonusTarih,"xml");
				listGuncelle();
				gelisPozition = -1;
				gidisPozition = -1;
				// listView2 is used without a check because the return combo is visible only in
				// the domestic round-trip case, the one case where onCreate created listView2.
				// Every other case sets that combo to GONE.
				listView2.setAdapter(new MyCustomAdapterDonus(text, image));
				listView1.setAdapter(new MyCustomAdapter(text, image));
				
        	}
        }
    };
    
    /**
     * Fetches again with the saved request parts and the current dates, then reparses the reply
     * into the domestic arrays and rebuilds list and listDonus. Callers reset positions and
     * adapters afterwards, because the old positions point into replaced rows.
     */
    public void listGuncelle()
    {
    	webSerBaglanti web = new webSerBaglanti();
    	// The dates are placed between the two saved parts with the fixed </Tarih><DonusTarih>
    	// separator. BiletAll's return value is parsed directly, so a reply that does not parse
    	// goes through populateList's catch branch.
    	populateList(web.BiletAll(dataPart1+GidisTarih+"</Tarih><DonusTarih>"+DonusTarih+dataPart2));
        fillMap();
    }
    
	/**
	 * Shifts a yyyy-MM-dd date by k days and returns it as dd-MM-yyyy when formatTip is "text",
	 * otherwise as yyyy-MM-dd. Calendar.add carries across month and year ends, so day 31 of a
	 * month plus 1 gives day 1 of the next month.
	 */
	public String gunDegistir(Integer k, String enableDate, String formatTip)
	{
		DateFormat textFormat = new SimpleDateFormat("dd-MM-yyyy");
		DateFormat xmlFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date DateDegistir = null;
		try
		{
			DateDegistir = xmlFormat.parse(enableDate);
			Calendar c = Calendar.getInstance();
			c.setTime(DateDegistir);
			// k is unboxed here. A null k throws inside the try, the empty catch swallows it, and
			// the parsed date is returned unshifted.
			c.add(Calendar.DAY_OF_MONTH, k);
			DateDegistir = c.getTime();
		}
		catch(Exception ex)
		{
			
		}
		// If parsing failed, DateDegistir is still null here and format throws a
		// NullPointerException. Any formatTip other than "text" gives the yyyy-MM-dd form.
		if(formatTip.equals("text"))
		{
			return textFormat.format(DateDegistir);
		}
		else
		{
			return xmlFormat.format(DateDegistir);
		}
	}
    
	public void seferList()
	{
		webSerBaglanti web = new webSerBaglanti();
    	web.BiletAll(dataPart1+GidisTarih+"</Tarih><DonusTarih>"+DonusTarih+dataPart2);
        
	}

	public void listDoldur(String SeferXml)
	{
	}

	
	/**
	 * Draws the domestic outbound list from the static list and handles row taps. A tap stores the
	 * position and sets a new adapter, so every visible row is drawn again, with the selected
	 * background on the chosen one.
	 */
	class MyCustomAdapter extends BaseAdapter 
	{  
	    String[] data_text = null;  
	    int[] data_image = null;  
	    MyCustomAdapter() 
	    {}       
	    MyCustomAdapter (String[] text, int[] image) 
	    {  
	        data_text = text;  
	        data_image = image;
	    }  

	    /**
	     * The row count follows list at the moment the list view asks, so list is refilled before
	     * setAdapter, and the view gets a new adapter after every refill.
	     */
	    public int getCount() {  
	        return list.size();  
	    }  

	    /**
	     * No item object is exposed; getView reads list by position directly.
	     */
	    public String getItem(int position) {  
	        return null;  
	    }  

	    public long getItemId(int position) {  
	        return position;  
	    }

	    /**
	     * Inflates a new row on every call without using convertView, and creates both typefaces
	     * from assets for each row.
	     */
	    public View getView(final int position, View convertView , ViewGroup parent){

	        LayoutInflater inflater = getLayoutInflater();  
	        View row=inflater.inflate(R.layout.ucakseferlist, parent, false);  
	        final TextView Kalkıs = (TextView) row.findViewById(R.id.text1);
	        final TextView Varis = (TextView) row.findViewById(R.id.text2);
	        TextView firma = (TextView)row.findViewById(R.id.text7);
	        TextView fiyat = (TextView)row.findViewById(R.id.text9);
	        TextView seyahatTip = (TextView)row.findViewById(R.id.text12);
	        TextView textBoslukKalkis = (TextView)row.findViewById(R.id.textBoslukKalkis);
	    	TextView textBoslukSeyehat = (TextView)row.findViewById(R.id.textBoslukSeyahat);
	    	TextView textBoslukFirma = (TextView)row.findViewById(R.id.textBoslukFirma);
	    	textBoslukKalkis.setLayoutParams(new LinearLayout.LayoutParams(17, 5));
	    	textBoslukSeyehat.setLayoutParams(new LinearLayout.LayoutParams(17, 5));
	    	textBoslukFirma.setLayoutParams(new LinearLayout.LayoutParams(17, 5));
	        TextView textBoslukFiyat = (TextView)row.findViewById(R.id.textBoslukFiyat);
	        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ARIALNB.TTF");
	        Typeface tfTL = Typeface.createFromAsset(getAssets(), "fonts/Abaku.ttf");
	        Kalkıs.setTypeface(tf);
	        Varis.setTypeface(tf); 
	        firma.setTypeface(tf); 
	        seyahatTip.setTypeface(tf); 
	        final LinearLayout actionHide = (LinearLayout) row.findViewById(R.id.action_showhide);
	        // The base background depends on trip type: round-trip rows use gidisbg and the rest
	        // use seferlisteaktarma. One-way rows also widen the price spacer to 130 pixels.
	        if(SeyahatTipi.equals("2"))
	        {
	        	actionHide.setBackgroundResource(R.drawable.gidisbg);
	        }
	        else
	        {
	        	actionHide.setBackgroundResource(R.drawable.seferlisteaktarma);
	        	textBoslukFiyat.setLayoutParams(new LinearLayout.LayoutParams(130, 5));
	        }
	        
	        // The selected row gets the secili variant of its base background. SeyahatTipi values
	        // other than "1" and "2" show no highlight.
	        if(gidisPozition != -1)
	        {	
	        	if(position == gidisPozition)
	        	{	
	        		if(SeyahatTipi.equals("1"))
	        		{
	        			actionHide.setBackgroundResource(R.drawable.seferlisteaktarmasecili);
	        		}
	        		else if(SeyahatTipi.equals("2"))
	        		{
	        			actionHide.setBackgroundResource(R.drawable.gidisbgsecili);
	        		}
	        	}
	        } 
	        
	        seyahatTip.setText(list.get(position).get( "seyahatTip" ));
	        // The left text is the first segment's departure time and kalkisKod.
	        Kalkıs.setText(list.get(position).get( "h.saati" )+ " " + list.get(position).get( "kalkisKod" ));
	        firma.setText(list.get(position).get( "firma" ));
	        // The right text shows where the trip ends: the third segment's arrival if present,
	        // else the second's, else the first's. A two-segment option therefore shows
	        // v.saatiAktarma1 and varisKodAktarma1, giving a row such as "09:10 AAA" on the left
	        // and " » 13:40 CCC" on the right for made-up codes.
	        if(list.get(position).get( "v.saatiAktarma2" ) != null)
	        {
	        	Varis.setText(" " + '\u00BB' + " " + list.get(position).get( "v.saatiAktarma2" ) + " " + list.get(position).get( "varisKodAktarma2" ));
	        }
	        else if(list.get(position).get( "v.saatiAktarma1" ) != null)
	        {
	        	Varis.setText(" " + '\u00BB' + " " + list.get(position).get( "v.saatiAktarma1" ) + " " + list.get(position).get( "varisKodAktarma1" ));
	        }
	        else
	        {
	        	Varis.setText(" " + '\u00BB' + " " + list.get(position).get( "v.saati" ) + " " + list.get(position).get( "varisKod" ));
	        }
	        // The price is prefixed with the ¨ character and drawn in the Abaku typeface, so the
	        // glyph shown for that character depends on that font.
	        fiyat.setText("¨"+list.get(position).get( "fiyat" ));
	        fiyat.setTypeface(tfTL);
	        // A tap saves the scroll position first, because setAdapter below returns the list to
	        // the top; setSelectionFromTop then puts the same first row back at the same pixel
	        // offset.
	        actionHide.setOnClickListener(new View.OnClickListener() 
            {
                public void onClick(View v) 
                {
                	int index = listView1.getFirstVisiblePosition();
                	View v2 = listView1.getChildAt(0);
                	int top = (v2 == null) ? 0 : v2.getTop();
                	// In a one-way search, a second tap on the selected row calls ileri, just like
                	// the continue button. In a round trip it only selects the row again.
                	if(position == gidisPozition && SeyahatTipi.equals("1"))
                	{
                		ileri();
                	}
                	else
                	{
                		// The framework on-indicator drawable gives immediate feedback; the new
                		// adapter redraws the row anyway.
                		actionHide.setBackgroundResource(android.R.drawable.button_onoff_indicator_on);
                		// The position is stored before setAdapter because getView reads
                		// gidisPozition to pick the highlighted row.
                		gidisPozition = position;
                		listView1.setAdapter(new MyCustomAdapter(text, image));
                		listView1.setSelectionFromTop(index, top);
                	}
                }
            });
	        return row;  
	    }  

	}

	
	/**
	 * Return-leg counterpart of MyCustomAdapter over listDonus. A tap only selects the row,
	 * storing gelisPozition, and never continues to ileri.
	 */
	class MyCustomAdapterDonus extends BaseAdapter 
	{  
	    String[] data_text = null;  
	    int[] data_image = null;  
	    MyCustomAdapterDonus() 
	    {}       
	    MyCustomAdapterDonus (String[] text, int[] image) 
	    {  
	        data_text = text;  
	        data_image = image;
	    }  

	    public int getCount() {  
	        return listDonus.size();  
	    }  

	    public String getItem(int position) {  
	        return null;  
	    }  

	    public long getItemId(int position) {  
	        return position;  
	    }

	    public View getView(final int position, View convertView , ViewGroup parent){

	        LayoutInflater inflater = getLayoutInflater();  
	        
	        View row=inflater.inflate(R.layout.ucakseferlist, parent, false);  
	        final TextView Kalkıs = (TextView) row.findViewById(R.id.text1);
	        final TextView Varis = (TextView) row.findViewById(R.id.text2);
	        TextView firma = (TextView)row.findViewById(R.id.text7);
	        TextView fiyat = (TextView)row.findViewById(R.id.text9);
	        TextView seyahatTip = (TextView)row.findViewById(R.id.text12);
	        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ARIALNB.TTF");
	        Typeface tfTL = Typeface.createFromAsset(getAssets(), "fonts/Abaku.ttf");
	        Kalkıs.setTypeface(tf);
	        Varis.setTypeface(tf); 
	        firma.setTypeface(tf); 
	        seyahatTip.setTypeface(tf); 
	        final LinearLayout actionHide = (LinearLayout) row.findViewById(R.id.action_showhide);
	        // Return rows use donusbg, and the selected row uses donusbgsecili.
	        actionHide.setBackgroundResource(R.drawable.donusbg);
	        if(gelisPozition != -1)
	        {
	        	if(position == gelisPozition)
	        	{
	        		actionHide.setBackgroundResource(R.drawable.donusbgsecili);
	        	}
	        }
	        
	        seyahatTip.setText(listDonus.get(position).get( "seyahatTip" ));
	        Kalkıs.setText(listDonus.get(position).get( "h.saati" )+ " " + listDonus.get(position).get( "kalkisKod" ));
	        Varis.setText(" " + '\u00BB' + " " +listDonus.get(position).get( "v.saati" ) + " " + listDonus.get(position).get( "varisKod" ));
	        firma.setText(listDonus.get(position).get( "firma" ));
	        // The arrival text comes from the last segment present: the third, else the second,
	        // else the first.
	        if(listDonus.get(position).get( "v.saatiAktarma2" ) != null)
	        {
	        	Varis.setText(" " + '\u00BB' + " " +listDonus.get(position).get( "v.saatiAktarma2" ) + " " + listDonus.get(position).get( "varisKodAktarma2" ));
	        }
	        else if(listDonus.get(position).get( "v.saatiAktarma1" ) != null)
	        {
	        	Varis.setText(" " + '\u00BB' + " " +listDonus.get(position).get( "v.saatiAktarma1" ) + " " + listDonus.get(position).get( "varisKodAktarma1" ));
	        }
	        else
	        {
	        	Varis.setText(" " + '\u00BB' + " " +listDonus.get(position).get( "v.saati" ) + " " + listDonus.get(position).get( "varisKod" ));
	        }
	        fiyat.setText("¨"+listDonus.get(position).get( "fiyat" ));
	        fiyat.setTypeface(tfTL);
	        actionHide.setOnClickListener(new View.OnClickListener() 
            {
                public void onClick(View v) 
                {
                	
                	int index = listView2.getFirstVisiblePosition();
                	View v2 = listView2.getChildAt(0);
                	int top = (v2 == null) ? 0 : v2.getTop();
                	actionHide.setBackgroundResource(android.R.drawable.button_onoff_indicator_on);
                	// gelisPozition is stored before the new adapter is set, so the redraw
                	// highlights this row. The scroll position is saved and restored the same way
                	// as in MyCustomAdapter.
                	gelisPozition = position;
                	listView2.setAdapter(new MyCustomAdapterDonus(text, image));
                	listView2.setSelectionFromTop(index, top);
                }
            });
	        return row;  
	    }  

	}
	
	/**
	 * Draws the international round-trip pairs from yurtDisiDonuslistDoldur; each row shows both
	 * legs and one price. gelisPozition marks the highlighted row, and a tap either continues, if
	 * the row was already highlighted, or highlights it.
	 */
	class MyCustomAdapterYurtDisi extends BaseAdapter 
	{  
	    String[] data_text = null;  
	    int[] data_image = null;  
	    MyCustomAdapterYurtDisi() 
	    {}       
	    MyCustomAdapterYurtDisi (String[] text, int[] image) 
	    {  
	        data_text = text;  
	        data_image = image;
	    }  

	    public int getCount() {  
	        return yurtDisiDonuslistDoldur.size();  
	    }  

	    public String getItem(int position) {  
	        return null;  
	    }  

	    public long getItemId(int position) {  
	        return position;  
	    }

	    /**
	     * Builds a new two-leg row for each call and loads only the Abaku typeface, for the price.
	     */
	    public View getView(final int position, View convertView , ViewGroup parent){

	        LayoutInflater inflater = getLayoutInflater();  
	        
	        View row=inflater.inflate(R.layout.yurtdisigidisdonusucakseferlist, parent, false);  
	        final TextView gidisKalkıs = (TextView) row.findViewById(R.id.gidisKalkisSaatKodText);
	        final TextView gidisVaris = (TextView) row.findViewById(R.id.gidisVarisSaatKodText);
	        final TextView gidisAktarma = (TextView) row.findViewById(R.id.gidisAktarmaText);
	        TextView gidisFirma = (TextView)row.findViewById(R.id.gidisKalkisFirmaText);
	        final TextView donusKalkıs = (TextView) row.findViewById(R.id.donusKalkisSaatKodText);
	        final TextView donusVaris = (TextView) row.findViewById(R.id.donusVarisSaatKodText);
	        TextView donusAktarma = (TextView)row.findViewById(R.id.donusAktarmaText);
	        TextView donusFirma = (TextView)row.findViewById(R.id.donusFirmaText);
	        Typeface tfTL = Typeface.createFromAsset(getAssets(), "fonts/Abaku.ttf");
	        TextView BiletFiyat = (TextView) row.findViewById(R.id.fiyatText);
	        final LinearLayout actionHide = (LinearLayout) row.findViewById(R.id.action_showhide);
	        actionHide.setBackgroundResource(R.drawable.seferlisteaktarma);
	        if(gelisPozition != -1)
	        {
	        	if(position == gelisPozition)
	        	{
	        		actionHide.setBackgroundResource(R.drawable.seferlisteaktarmasecili);
	        	}
	        }
	        
	        // Outbound values use the plain keys and return values the keys ending in Donus, as
	        // yurtDisiListeDoldur stored them. seyahatTipGidis holds the outbound Direk or
	        // Aktarmalı label.
	        gidisAktarma.setText(yurtDisiDonuslistDoldur.get(position).get( "seyahatTipGidis" ));
	        gidisKalkıs.setText(yurtDisiDonuslistDoldur.get(position).get( "h.saati" )+ " " + yurtDisiDonuslistDoldur.get(position).get( "kalkisKod" ));
	        gidisFirma.setText(yurtDisiDonuslistDoldur.get(position).get( "havayolu" ));
	        donusAktarma.setText(yurtDisiDonuslistDoldur.get(position).get( "seyahatTipDonus" ));
	        donusKalkıs.setText(yurtDisiDonuslistDoldur.get(position).get( "h.saatiDonus" )+ " " + yurtDisiDonuslistDoldur.get(position).get( "kalkisKodDonus" ));
	        
	        // Each leg's arrival comes from its own last segment (third, else second, else first),
	        // so the two legs can differ in segment count.
	        if(yurtDisiDonuslistDoldur.get(position).get( "v.saatiAktarma2" ) != null)
	        {
	        	gidisVaris.setText(yurtDisiDonuslistDoldur.get(position).get( "v.saatiAktarma2" ) + " " + yurtDisiDonuslistDoldur.get(position).get( "varisKodAktarma2" ));
	        }
	        else if(yurtDisiDonuslistDoldur.get(position).get( "v.saatiAktarma1" ) != null)
	        {
	        	gidisVaris.setText(yurtDisiDonuslistDoldur.get(position).get( "v.saatiAktarma1" ) + " " + yurtDisiDonuslistDoldur.get(position).get( "varisKodAktarma1" ));
	        }
	        else
	        {
	        	gidisVaris.setText(yurtDisiDonuslistDoldur.get(position).get( "v.saati" ) + " " + yurtDisiDonuslistDoldur.get(position).get( "varisKod" ));
	        }

	        if(yurtDisiDonuslistDoldur.get(position).get( "v.saatiAktarma2Donus" ) != null)
	        {
	        	donusVaris.setText(yurtDisiDonuslistDoldur.get(position).get( "v.saatiAktarma2Donus" ) + " " + yurtDisiDonuslistDoldur.get(position).get( "varisKodAktarma2Donus" ));
	        }
	        else if(yurtDisiDonuslistDoldur.get(position).get( "v.saatiAktarma1Donus" ) != null)
	        {
	        	donusVaris.setText(yurtDisiDonuslistDoldur.get(position).get( "v.saatiAktarma1Donus" ) + " " + yurtDisiDonuslistDoldur.get(position).get( "varisKodAktarma1Donus" ));
	        }
	        else
	        {
	        	donusVaris.setText(yurtDisiDonuslistDoldur.get(position).get( "v.saatiDonus" ) + " " + yurtDisiDonuslistDoldur.get(position).get( "varisKodDonus" ));
	        }
	        
	        donusFirma.setText(yurtDisiDonuslistDoldur.get(position).get( "havayoluDonus" ));
	        
	        // The single price shown is the pair's fiyat, copied from the outbound map, which
	        // yurtDisiFillMap set from the option's YetiskinVFiyat column.
	        BiletFiyat.setText("¨ "+yurtDisiDonuslistDoldur.get(position).get( "fiyat" ));
	        BiletFiyat.setTypeface(tfTL);
	        actionHide.setOnClickListener(new View.OnClickListener() 
            {
                public void onClick(View v) 
                {
                	// gidisPozition is set to the tapped row on every tap, so it names the row
                	// that ileri sends. When the tapped row is already highlighted, both positions
                	// are equal and ileri runs. Otherwise the row becomes the highlighted one, and
                	// the list is redrawn at the saved scroll offset.
                	gidisPozition = position;
                	   
                	int index = listView3.getFirstVisiblePosition();
                	View v2 = listView3.getChildAt(0);
                	int top = (v2 == null) ? 0 : v2.getTop();
                    if(position == gelisPozition)
                	{
                		ileri();
                	}
                	else
                	{
                		actionHide.setBackgroundResource(R.drawable.seferlisteaktarmasecili);
                		gelisPozition = position;
                		listView3.setAdapter(new MyCustomAdapterYurtDisi(text, image));
                    	listView3.setSelectionFromTop(index, top);
                	}
                	
                }
            });
	        return row;  
	    }  

	}
	
	/**
	 * One-way international list over yurtDisilist with the single-leg layout. Taps follow the
	 * same select-then-continue pattern as MyCustomAdapterYurtDisi, using listView4.
	 */
	class MyCustomAdapterYurtDisiGidis extends BaseAdapter 
	{  
	    String[] data_text = null;  
	    int[] data_image = null;  
	    MyCustomAdapterYurtDisiGidis() 
	    {}       
	    MyCustomAdapterYurtDisiGidis (String[] text, int[] image) 
	    {  
	        data_text = text;  
	        data_image = image;
	    }  

	    public int getCount() {  
	        return yurtDisilist.size();  
	    }  

	    public String getItem(int position) {  
	        return null;  
	    }  

	    public long getItemId(int position) {  
	        return position;  
	    }

	    public View getView(final int position, View convertView , ViewGroup parent){

	        LayoutInflater inflater = getLayoutInflater();  
	        View row=inflater.inflate(R.layout.yurtdisigidisucaksefer, parent, false);  
	        final TextView gidisKalkıs = (TextView) row.findViewById(R.id.gidisKalkisSaatKodText);
	        final TextView gidisVaris = (TextView) row.findViewById(R.id.varisSaatKodText);
	        final TextView gidisAktarma = (TextView) row.findViewById(R.id.gidisAktarmaText);
	        TextView gidisFirma = (TextView)row.findViewById(R.id.gidisKalkisFirmaText);
	        Typeface tfTL = Typeface.createFromAsset(getAssets(), "fonts/Abaku.ttf");
	        TextView BiletFiyat = (TextView) row.findViewById(R.id.fiyatText);
	        final LinearLayout actionHide = (LinearLayout) row.findViewById(R.id.action_showhide);
	        actionHide.setBackgroundResource(R.drawable.seferlisteaktarma);
	        if(gelisPozition != -1)
	        {
	        	if(position == gelisPozition)
	        	{
	        		actionHide.setBackgroundResource(R.drawable.seferlisteaktarmasecili);
	        	}
	        }
	        
	        // seyahatTip holds Direk, Bir Aktarmalı or İki Aktarmalı, according to how many
	        // segments yurtDisiFillMap put into the itinerary.
	        gidisAktarma.setText(yurtDisilist.get(position).get( "seyahatTip" ));
	        gidisFirma.setText(yurtDisilist.get(position).get( "havayolu" ));
	        gidisKalkıs.setText(yurtDisilist.get(position).get( "h.saati" )+ " " + yurtDisilist.get(position).get( "kalkisKod" ));
	        
	        if(yurtDisilist.get(position).get( "v.saatiAktarma2" ) != null)
	        {
	        	gidisVaris.setText(yurtDisilist.get(position).get( "v.saatiAktarma2" ) + " " + yurtDisilist.get(position).get( "varisKodAktarma2" ));
	        }
	        else if(yurtDisilist.get(position).get( "v.saatiAktarma1" ) != null)
	        {
	        	gidisVaris.setText(yurtDisilist.get(position).get( "v.saatiAktarma1" ) + " " + yurtDisilist.get(position).get( "varisKodAktarma1" ));
	        }
	        else
	        {
	        	gidisVaris.setText(yurtDisilist.get(position).get( "v.saati" ) + " " + yurtDisilist.get(position).get( "varisKod" ));
	        }
	        BiletFiyat.setText("¨ "+yurtDisilist.get(position).get( "fiyat" ));
	        BiletFiyat.setTypeface(tfTL);
	        actionHide.setOnClickListener(new View.OnClickListener() 
            {
                public void onClick(View v) 
                {
                	gidisPozition = position;
                	   
                	int index = listView4.getFirstVisiblePosition();
                	View v2 = listView4.getChildAt(0);
                	int top = (v2 == null) ? 0 : v2.getTop();
                    // A tap on the already highlighted row continues to ileri; a first tap
                    // highlights the row and redraws listView4 at the saved offset.
                    if(position == gelisPozition)
                	{
                		ileri();
                	}
                	else
                	{
                		actionHide.setBackgroundResource(R.drawable.seferlisteaktarmasecili);
                		gelisPozition = position;
                		listView4.setAdapter(new MyCustomAdapterYurtDisiGidis(text, image));
                    	listView4.setSelectionFromTop(index, top);
                	}
                	
                }
            });
	        return row;  
	    }  

	}
	
	/**
	 * Returns the text of an element's first child when that child is character data, "" when
	 * there is no such child, and the four-letter string "null" when the element itself is
	 * missing. Missing tags therefore become "null" rather than null. Later equals calls on the
	 * value do not throw, but a missing price still passes the !equals("0") checks in the fill
	 * methods.
	 */
	public static String getCharacterDataFromElement(Element e) 
	{
		String metin;
		if ( e == null){ 
			metin = "null";
		}else
		{
		    Node child = e.getFirstChild();
		    // Text, CDATA and comment nodes are all CharacterData, so any of them as first child
		    // is returned. Text split over several child nodes is cut to the first one.
		    if (child instanceof CharacterData) {
		        CharacterData cd = (CharacterData) child;
		         metin = cd.getData();
		    }else
		    {
		    	metin = "";
		    }
		}
		return metin;
	}
	
	/**
	 * Pairs every outbound itinerary with every return itinerary of the same secenekID into one
	 * flat row, keeping the outbound keys and adding the Donus suffix to the return keys. Rows are
	 * grouped in outbound order: an option with 2 outbound and 3 return itineraries yields 6 rows,
	 * outbound 1 with returns 1 to 3 first. An outbound itinerary with no matching return yields
	 * no row.
	 */
	private void yurtDisiListeDoldur()
	{
		// Clearing first stops repeated calls from stacking duplicate pairs.
		yurtDisiDonuslistDoldur.clear();
		for(int i = 0; i<yurtDisilist.size(); i++ )
		{
			for(int k = 0; k<yurtDisiDonuslist.size(); k++)
			{
				// Each map yurtDisiFillMap appends has gone through its first-segment branch,
				// which sets secenekID, so this equals has a value to call on.
				if(yurtDisilist.get(i).get( "secenekID" ).equals(yurtDisiDonuslist.get(k).get( "secenekID" )))
				{
									
                    /**Gidis**/
					yurtDisiDonusMapDoldur.put("seyahatTipGidis", yurtDisilist.get(i).get( "seyahatTip" ));
					// Price and passenger fields come only from the outbound map, which holds the
					// option-level values.
					yurtDisiDonusMapDoldur.put("VFiyat", yurtDisilist.get(i).get( "VFiyat" ));
					yurtDisiDonusMapDoldur.put("NFiyat", yurtDisilist.get(i).get( "NFiyat" ));
					yurtDisiDonusMapDoldur.put("yetiskinSayi", yurtDisilist.get(i).get( "yetiskinSayi" ));
					yurtDisiDonusMapDoldur.put("cocukSayi", yurtDisilist.get(i).get( "cocukSayi" ));
					yurtDisiDonusMapDoldur.put("bebekSayi", yurtDisilist.get(i).get( "bebekSayi" ));
					yurtDisiDonusMapDoldur.put("yetiskinVFiyat", yurtDisilist.get(i).get( "yetiskinVFiyat" ));
					yurtDisiDonusMapDoldur.put("cocukVFiyat", yurtDisilist.get(i).get( "cocukVFiyat" ));
					yurtDisiDonusMapDoldur.put("bebekVFiyat", yurtDisilist.get(i).get( "bebekVFiyat" ));
					yurtDisiDonusMapDoldur.put("yetiskinNFiyat", yurtDisilist.get(i).get( "yetiskinNFiyat" ));
					yurtDisiDonusMapDoldur.put("cocukNFiyat", yurtDisilist.get(i).get( "cocukNFiyat" ));
					yurtDisiDonusMapDoldur.put("bebekNFiyat", yurtDisilist.get(i).get( "bebekNFiyat" ));
					yurtDisiDonusMapDoldur.put("servisUcreti", yurtDisilist.get(i).get( "servisUcreti" ));
					yurtDisiDonusMapDoldur.put("opsiyonTarih", yurtDisilist.get(i).get( "opsiyonTarih" ));
					// The firmaNo carried over here is what ileri sends as FirmaNo for an
					// international round-trip selection.
					yurtDisiDonusMapDoldur.put("firmaNo", yurtDisilist.get(i).get( "firmaNo" ));
					// fiyat is the outbound map's YetiskinVFiyat copy; the return map's own fiyat
					// is not carried into the pair.
					yurtDisiDonusMapDoldur.put("fiyat", yurtDisilist.get(i).get( "fiyat" ));
					yurtDisiDonusMapDoldur.put("segmentID", yurtDisilist.get(i).get( "segmentID" ));
					yurtDisiDonusMapDoldur.put("secenekID", yurtDisilist.get(i).get( "secenekID" ));
					yurtDisiDonusMapDoldur.put("ucusID", yurtDisilist.get(i).get( "ucusID" ));
					yurtDisiDonusMapDoldur.put("aktarma", yurtDisilist.get(i).get( "aktarma" ));
					yurtDisiDonusMapDoldur.put("seferNO", yurtDisilist.get(i).get( "seferNO" ));
					yurtDisiDonusMapDoldur.put("havayolu", yurtDisilist.get(i).get( "havayolu" ));
					yurtDisiDonusMapDoldur.put("firmaKod", yurtDisilist.get(i).get( "firmaKod" ));
					yurtDisiDonusMapDoldur.put("kalkisKod", yurtDisilist.get(i).get( "kalkisKod" ));
					yurtDisiDonusMapDoldur.put("kalkisUlkeID", yurtDisilist.get(i).get( "kalkisUlkeID" ));
					yurtDisiDonusMapDoldur.put("kalkisUlke", yurtDisilist.get(i).get( "kalkisUlke" ));
					yurtDisiDonusMapDoldur.put("kalkisSehir", yurtDisilist.get(i).get( "kalkisSehir" ));
					yurtDisiDonusMapDoldur.put("kalkis", yurtDisilist.get(i).get( "kalkis" ));
					yurtDisiDonusMapDoldur.put("varisKod", yurtDisilist.get(i).get( "varisKod" ));
					yurtDisiDonusMapDoldur.put("varisUlkeID", yurtDisilist.get(i).get( "varisUlkeID" ));
					yurtDisiDonusMapDoldur.put("varisUlke", yurtDisilist.get(i).get( "varisUlke" ));
					yurtDisiDonusMapDoldur.put("varisSehir", yurtDisilist.get(i).get( "varisSehir" ));
					yurtDisiDonusMapDoldur.put("varis", yurtDisilist.get(i).get( "varis" ));
					yurtDisiDonusMapDoldur.put("ucusSuresi", yurtDisilist.get(i).get( "ucusSuresi" ));
					yurtDisiDonusMapDoldur.put("kalkisTarih", yurtDisilist.get(i).get( "kalkisTarih" ));
					yurtDisiDonusMapDoldur.put("varisTarih", yurtDisilist.get(i).get( "varisTarih" ));
					yurtDisiDonusMapDoldur.put("vakit", yurtDisilist.get(i).get( "vakit" ));
					yurtDisiDonusMapDoldur.put("sinif", yurtDisilist.get(i).get( "sinif" ));
					yurtDisiDonusMapDoldur.put("sinifTip", yurtDisilist.get(i).get( "sinifTip" ));
					// Outbound HH:mm times stay under the plain h.saati and v.saati keys that the
					// row layout reads.
					yurtDisiDonusMapDoldur.put("h.saati", yurtDisilist.get(i).get( "h.saati" ));
					yurtDisiDonusMapDoldur.put("v.saati", yurtDisilist.get(i).get( "v.saati" ));
					yurtDisiDonusMapDoldur.put("segmentIDAktarma1", yurtDisilist.get(i).get( "segmentIDAktarma1" ));
					yurtDisiDonusMapDoldur.put("secenekIDAktarma1", yurtDisilist.get(i).get( "secenekIDAktarma1" ));
					yurtDisiDonusMapDoldur.put("ucusIDAktarma1", yurtDisilist.get(i).get( "ucusIDAktarma1" ));
					yurtDisiDonusMapDoldur.put("aktarmaAktarma1", yurtDisilist.get(i).get( "aktarmaAktarma1" ));
					yurtDisiDonusMapDoldur.put("seferNOAktarma1", yurtDisilist.get(i).get( "seferNOAktarma1" ));
					yurtDisiDonusMapDoldur.put("havayoluAktarma1", yurtDisilist.get(i).get( "havayoluAktarma1" ));
					yurtDisiDonusMapDoldur.put("firmaKodAktarma1", yurtDisilist.get(i).get( "firmaKodAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisKodAktarma1", yurtDisilist.get(i).get( "kalkisKodAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisUlkeIDAktarma1", yurtDisilist.get(i).get( "kalkisUlkeIDAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisUlkeAktarma1", yurtDisilist.get(i).get( "kalkisUlkeAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisSehirAktarma1", yurtDisilist.get(i).get( "kalkisSehirAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisAktarma1", yurtDisilist.get(i).get( "kalkisAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisKodAktarma1", yurtDisilist.get(i).get( "varisKodAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisUlkeIDAktarma1", yurtDisilist.get(i).get( "varisUlkeIDAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisUlkeAktarma1", yurtDisilist.get(i).get( "varisUlkeAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisSehirAktarma1", yurtDisilist.get(i).get( "varisSehirAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisAktarma1", yurtDisilist.get(i).get( "varisAktarma1" ));
					yurtDisiDonusMapDoldur.put("ucusSuresiAktarma1", yurtDisilist.get(i).get( "ucusSuresiAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisTarihAktarma1", yurtDisilist.get(i).get( "kalkisTarihAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisTarihAktarma1", yurtDisilist.get(i).get( "varisTarihAktarma1" ));
					yurtDisiDonusMapDoldur.put("vakitAktarma1", yurtDisilist.get(i).get( "vakitAktarma1" ));
					yurtDisiDonusMapDoldur.put("sinifAktarma1", yurtDisilist.get(i).get( "sinifAktarma1" ));
					yurtDisiDonusMapDoldur.put("sinifTipAktarma1", yurtDisilist.get(i).get( "sinifTipAktarma1" ));
					yurtDisiDonusMapDoldur.put("h.saatiAktarma1", yurtDisilist.get(i).get( "h.saatiAktarma1" ));
					yurtDisiDonusMapDoldur.put("v.saatiAktarma1", yurtDisilist.get(i).get( "v.saatiAktarma1" ));
					yurtDisiDonusMapDoldur.put("segmentIDAktarma2", yurtDisilist.get(i).get( "segmentIDAktarma2" ));
					yurtDisiDonusMapDoldur.put("secenekIDAktarma2", yurtDisilist.get(i).get( "secenekIDAktarma2" ));
					yurtDisiDonusMapDoldur.put("ucusIDAktarma2", yurtDisilist.get(i).get( "ucusIDAktarma2" ));
					yurtDisiDonusMapDoldur.put("aktarmaAktarma2", yurtDisilist.get(i).get( "aktarmaAktarma2" ));
					yurtDisiDonusMapDoldur.put("seferNOAktarma2", yurtDisilist.get(i).get( "seferNOAktarma2" ));
					yurtDisiDonusMapDoldur.put("havayoluAktarma2", yurtDisilist.get(i).get( "havayoluAktarma2" ));
					yurtDisiDonusMapDoldur.put("firmaKodAktarma2", yurtDisilist.get(i).get( "firmaKodAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisKodAktarma2", yurtDisilist.get(i).get( "kalkisKodAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisUlkeIDAktarma2", yurtDisilist.get(i).get( "kalkisUlkeIDAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisUlkeAktarma2", yurtDisilist.get(i).get( "kalkisUlkeAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisSehirAktarma2", yurtDisilist.get(i).get( "kalkisSehirAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisAktarma2", yurtDisilist.get(i).get( "kalkisAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisKodAktarma2", yurtDisilist.get(i).get( "varisKodAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisUlkeIDAktarma2", yurtDisilist.get(i).get( "varisUlkeIDAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisUlkeAktarma2", yurtDisilist.get(i).get( "varisUlkeAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisSehirAktarma2", yurtDisilist.get(i).get( "varisSehirAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisAktarma2", yurtDisilist.get(i).get( "varisAktarma2" ));
					yurtDisiDonusMapDoldur.put("ucusSuresiAktarma2", yurtDisilist.get(i).get( "ucusSuresiAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisTarihAktarma2", yurtDisilist.get(i).get( "kalkisTarihAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisTarihAktarma2", yurtDisilist.get(i).get( "varisTarihAktarma2" ));
					yurtDisiDonusMapDoldur.put("vakitAktarma2", yurtDisilist.get(i).get( "vakitAktarma2" ));
					yurtDisiDonusMapDoldur.put("sinifAktarma2", yurtDisilist.get(i).get( "sinifAktarma2" ));
					yurtDisiDonusMapDoldur.put("sinifTipAktarma2", yurtDisilist.get(i).get( "sinifTipAktarma2" ));
					yurtDisiDonusMapDoldur.put("h.saatiAktarma2", yurtDisilist.get(i).get( "h.saatiAktarma2" ));
					yurtDisiDonusMapDoldur.put("v.saatiAktarma2", yurtDisilist.get(i).get( "v.saatiAktarma2" ));
					
					/**Donus**/
					yurtDisiDonusMapDoldur.put("segmentIDDonus", yurtDisiDonuslist.get(k).get( "segmentID" ));
					// Every return key takes the Donus suffix, so no return value overwrites an
					// outbound value in the same map.
					yurtDisiDonusMapDoldur.put("secenekIDDonus", yurtDisiDonuslist.get(k).get( "secenekID" ));
					yurtDisiDonusMapDoldur.put("ucusIDDonus", yurtDisiDonuslist.get(k).get( "ucusID" ));
					yurtDisiDonusMapDoldur.put("aktarmaDonus", yurtDisiDonuslist.get(k).get( "aktarma" ));
					yurtDisiDonusMapDoldur.put("seferNODonus", yurtDisiDonuslist.get(k).get( "seferNO" ));
					yurtDisiDonusMapDoldur.put("havayoluDonus", yurtDisiDonuslist.get(k).get( "havayolu" ));
					yurtDisiDonusMapDoldur.put("firmaKodDonus", yurtDisiDonuslist.get(k).get( "firmaKod" ));
					yurtDisiDonusMapDoldur.put("kalkisKodDonus", yurtDisiDonuslist.get(k).get( "kalkisKod" ));
					yurtDisiDonusMapDoldur.put("kalkisUlkeIDDonus", yurtDisiDonuslist.get(k).get( "kalkisUlkeID" ));
					yurtDisiDonusMapDoldur.put("kalkisUlkeDonus", yurtDisiDonuslist.get(k).get( "kalkisUlke" ));
					yurtDisiDonusMapDoldur.put("kalkisSehirDonus", yurtDisiDonuslist.get(k).get( "kalkisSehir" ));
					yurtDisiDonusMapDoldur.put("kalkisDonus", yurtDisiDonuslist.get(k).get( "kalkis" ));
					yurtDisiDonusMapDoldur.put("varisKodDonus", yurtDisiDonuslist.get(k).get( "varisKod" ));
					yurtDisiDonusMapDoldur.put("varisUlkeIDDonus", yurtDisiDonuslist.get(k).get( "varisUlkeID" ));
					yurtDisiDonusMapDoldur.put("varisUlkeDonus", yurtDisiDonuslist.get(k).get( "varisUlke" ));
					yurtDisiDonusMapDoldur.put("varisSehirDonus", yurtDisiDonuslist.get(k).get( "varisSehir" ));
					yurtDisiDonusMapDoldur.put("varisDonus", yurtDisiDonuslist.get(k).get( "varis" ));
					yurtDisiDonusMapDoldur.put("ucusSuresiDonus", yurtDisiDonuslist.get(k).get( "ucusSuresi" ));
					yurtDisiDonusMapDoldur.put("kalkisTarihDonus", yurtDisiDonuslist.get(k).get( "kalkisTarih" ));
					yurtDisiDonusMapDoldur.put("varisTarihDonus", yurtDisiDonuslist.get(k).get( "varisTarih" ));
					yurtDisiDonusMapDoldur.put("vakitDonus", yurtDisiDonuslist.get(k).get( "vakit" ));
					yurtDisiDonusMapDoldur.put("sinifDonus", yurtDisiDonuslist.get(k).get( "sinif" ));
					yurtDisiDonusMapDoldur.put("sinifTipDonus", yurtDisiDonuslist.get(k).get( "sinifTip" ));
					yurtDisiDonusMapDoldur.put("h.saatiDonus", yurtDisiDonuslist.get(k).get( "h.saati" ));
					yurtDisiDonusMapDoldur.put("v.saatiDonus", yurtDisiDonuslist.get(k).get( "v.saati" ));
					yurtDisiDonusMapDoldur.put("segmentIDAktarma1Donus", yurtDisiDonuslist.get(k).get( "segmentIDAktarma1" ));
					yurtDisiDonusMapDoldur.put("secenekIDAktarma1Donus", yurtDisiDonuslist.get(k).get( "secenekIDAktarma1" ));
					yurtDisiDonusMapDoldur.put("ucusIDAktarma1Donus", yurtDisiDonuslist.get(k).get( "ucusIDAktarma1" ));
					yurtDisiDonusMapDoldur.put("aktarmaAktarma1Donus", yurtDisiDonuslist.get(k).get( "aktarmaAktarma1" ));
					yurtDisiDonusMapDoldur.put("seferNOAktarma1Donus", yurtDisiDonuslist.get(k).get( "seferNOAktarma1" ));
					yurtDisiDonusMapDoldur.put("havayoluAktarma1Donus", yurtDisiDonuslist.get(k).get( "havayoluAktarma1" ));
					yurtDisiDonusMapDoldur.put("firmaKodAktarma1Donus", yurtDisiDonuslist.get(k).get( "firmaKodAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisKodAktarma1Donus", yurtDisiDonuslist.get(k).get( "kalkisKodAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisUlkeIDAktarma1Donus", yurtDisiDonuslist.get(k).get( "kalkisUlkeIDAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisUlkeAktarma1Donus", yurtDisiDonuslist.get(k).get( "kalkisUlkeAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisSehirAktarma1Donus", yurtDisiDonuslist.get(k).get( "kalkisSehirAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisAktarma1Donus", yurtDisiDonuslist.get(k).get( "kalkisAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisKodAktarma1Donus", yurtDisiDonuslist.get(k).get( "varisKodAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisUlkeIDAktarma1Donus", yurtDisiDonuslist.get(k).get( "varisUlkeIDAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisUlkeAktarma1Donus", yurtDisiDonuslist.get(k).get( "varisUlkeAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisSehirAktarma1Donus", yurtDisiDonuslist.get(k).get( "varisSehirAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisAktarma1Donus", yurtDisiDonuslist.get(k).get( "varisAktarma1" ));
					yurtDisiDonusMapDoldur.put("ucusSuresiAktarma1Donus", yurtDisiDonuslist.get(k).get( "ucusSuresiAktarma1" ));
					yurtDisiDonusMapDoldur.put("kalkisTarihAktarma1Donus", yurtDisiDonuslist.get(k).get( "kalkisTarihAktarma1" ));
					yurtDisiDonusMapDoldur.put("varisTarihAktarma1Donus", yurtDisiDonuslist.get(k).get( "varisTarihAktarma1" ));
					yurtDisiDonusMapDoldur.put("vakitAktarma1Donus", yurtDisiDonuslist.get(k).get( "vakitAktarma1" ));
					yurtDisiDonusMapDoldur.put("sinifAktarma1Donus", yurtDisiDonuslist.get(k).get( "sinifAktarma1" ));
					yurtDisiDonusMapDoldur.put("sinifTipAktarma1Donus", yurtDisiDonuslist.get(k).get( "sinifTipAktarma1" ));
					yurtDisiDonusMapDoldur.put("h.saatiAktarma1Donus", yurtDisiDonuslist.get(k).get( "h.saatiAktarma1" ));
					yurtDisiDonusMapDoldur.put("v.saatiAktarma1Donus", yurtDisiDonuslist.get(k).get( "v.saatiAktarma1" ));
					yurtDisiDonusMapDoldur.put("segmentIDAktarma2Donus", yurtDisiDonuslist.get(k).get( "segmentIDAktarma2" ));
					yurtDisiDonusMapDoldur.put("secenekIDAktarma2Donus", yurtDisiDonuslist.get(k).get( "secenekIDAktarma2" ));
					yurtDisiDonusMapDoldur.put("ucusIDAktarma2Donus", yurtDisiDonuslist.get(k).get( "ucusIDAktarma2" ));
					yurtDisiDonusMapDoldur.put("aktarmaAktarma2Donus", yurtDisiDonuslist.get(k).get( "aktarmaAktarma2" ));
					yurtDisiDonusMapDoldur.put("seferNOAktarma2Donus", yurtDisiDonuslist.get(k).get( "seferNOAktarma2" ));
					yurtDisiDonusMapDoldur.put("havayoluAktarma2Donus", yurtDisiDonuslist.get(k).get( "havayoluAktarma2" ));
					yurtDisiDonusMapDoldur.put("firmaKodAktarma2Donus", yurtDisiDonuslist.get(k).get( "firmaKodAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisKodAktarma2Donus", yurtDisiDonuslist.get(k).get( "kalkisKodAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisUlkeIDAktarma2Donus", yurtDisiDonuslist.get(k).get( "kalkisUlkeIDAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisUlkeAktarma2Donus", yurtDisiDonuslist.get(k).get( "kalkisUlkeAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisSehirAktarma2Donus", yurtDisiDonuslist.get(k).get( "kalkisSehirAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisAktarma2Donus", yurtDisiDonuslist.get(k).get( "kalkisAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisKodAktarma2Donus", yurtDisiDonuslist.get(k).get( "varisKodAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisUlkeIDAktarma2Donus", yurtDisiDonuslist.get(k).get( "varisUlkeIDAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisUlkeAktarma2Donus", yurtDisiDonuslist.get(k).get( "varisUlkeAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisSehirAktarma2Donus", yurtDisiDonuslist.get(k).get( "varisSehirAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisAktarma2Donus", yurtDisiDonuslist.get(k).get( "varisAktarma2" ));
					yurtDisiDonusMapDoldur.put("ucusSuresiAktarma2Donus", yurtDisiDonuslist.get(k).get( "ucusSuresiAktarma2" ));
					yurtDisiDonusMapDoldur.put("kalkisTarihAktarma2Donus", yurtDisiDonuslist.get(k).get( "kalkisTarihAktarma2" ));
					yurtDisiDonusMapDoldur.put("varisTarihAktarma2Donus", yurtDisiDonuslist.get(k).get( "varisTarihAktarma2" ));
					yurtDisiDonusMapDoldur.put("vakitAktarma2Donus", yurtDisiDonuslist.get(k).get( "vakitAktarma2" ));
					yurtDisiDonusMapDoldur.put("sinifAktarma2Donus", yurtDisiDonuslist.get(k).get( "sinifAktarma2" ));
					yurtDisiDonusMapDoldur.put("sinifTipAktarma2Donus", yurtDisiDonuslist.get(k).get( "sinifTipAktarma2" ));
					yurtDisiDonusMapDoldur.put("h.saatiAktarma2Donus", yurtDisiDonuslist.get(k).get( "h.saatiAktarma2" ));
					yurtDisiDonusMapDoldur.put("v.saatiAktarma2Donus", yurtDisiDonuslist.get(k).get( "v.saatiAktarma2" ));
					// The return leg's Direk or Aktarmalı label, shown in the return half of the
					// row.
					yurtDisiDonusMapDoldur.put("seyahatTipDonus", yurtDisiDonuslist.get(k).get( "seyahatTip" ));

					// The finished pair is appended and the builder replaced, so the next match
					// starts from an empty map and earlier rows keep their values.
					yurtDisiDonuslistDoldur.add(yurtDisiDonusMapDoldur);
					yurtDisiDonusMapDoldur = new HashMap<String, String>();
				}
			}
		}
		
	}

	
	/**
	 * Turns the international arrays into itinerary maps. For each option it walks all segments in
	 * document order, gathers those whose SecenekID matches, and closes an itinerary at each
	 * segment whose Aktarma column is "false". The outbound loop fills yurtDisilist and the second
	 * loop fills yurtDisiDonuslist; both loops iterate over yurtDisiSecenekler.
	 */
	private void yurtDisiFillMap()
	{
		// Both lists are cleared first, so a second call rebuilds them instead of appending.
		yurtDisilist.clear();
		yurtDisiDonuslist.clear();
		for(Integer i=0; i< yurtDisiSecenekler.length; i++)
		{
			// aktarma counts the segments of the itinerary being built: "0" before the first, "1"
			// after it, "2" after the second, "3" after the third. A fourth segment matches no
			// branch and adds nothing, but it can still close the itinerary.
			String aktarma = "0";
			for(Integer segmentCount=0; segmentCount< yurtDisiSegmentler.length; segmentCount++)
			{
				// Each option scans the whole segment array. Segments of other options fail the
				// SecenekID match, so only the relative order of one option's segments matters.
				if(yurtDisiSecenekler[i][0].equals(yurtDisiSegmentler[segmentCount][1]))
				{
					// First segment: the option-level price and passenger fields, plus this
					// segment's base fields, its HH:mm times and the Direk label.
					if(aktarma.equals("0"))
					{
						yurtDisiMap.put("VFiyat", yurtDisiSecenekler[i][1]);
						yurtDisiMap.put("NFiyat", yurtDisiSecenekler[i][2]);
						yurtDisiMap.put("yetiskinSayi", yurtDisiSecenekler[i][3]);
						yurtDisiMap.put("cocukSayi", yurtDisiSecenekler[i][4]);
						yurtDisiMap.put("bebekSayi", yurtDisiSecenekler[i][5]);
						yurtDisiMap.put("yetiskinVFiyat", yurtDisiSecenekler[i][6]);
						yurtDisiMap.put("cocukVFiyat", yurtDisiSecenekler[i][7]);
						yurtDisiMap.put("bebekVFiyat", yurtDisiSecenekler[i][8]);
						yurtDisiMap.put("yetiskinNFiyat", yurtDisiSecenekler[i][9]);
						yurtDisiMap.put("cocukNFiyat", yurtDisiSecenekler[i][10]);
						yurtDisiMap.put("bebekNFiyat", yurtDisiSecenekler[i][11]);
						yurtDisiMap.put("servisUcreti", yurtDisiSecenekler[i][12]);
						yurtDisiMap.put("opsiyonTarih", yurtDisiSecenekler[i][13]);
						yurtDisiMap.put("firmaNo", yurtDisiSecenekler[i][14]);
						// The displayed price is the YetiskinVFiyat column, index 6, not VFiyat at
						// index 1.
						yurtDisiMap.put("fiyat", yurtDisiSecenekler[i][6]);
						yurtDisiMap.put("segmentID", yurtDisiSegmentler[segmentCount][0]);
						yurtDisiMap.put("secenekID", yurtDisiSegmentler[segmentCount][1]);
						yurtDisiMap.put("ucusID", yurtDisiSegmentler[segmentCount][2]);
						yurtDisiMap.put("aktarma", yurtDisiSegmentler[segmentCount][3]);
						yurtDisiMap.put("seferNO", yurtDisiSegmentler[segmentCount][4]);
						yurtDisiMap.put("havayolu", yurtDisiSegmentler[segmentCount][5]);
						yurtDisiMap.put("firmaKod", yurtDisiSegmentler[segmentCount][6]);
						yurtDisiMap.put("kalkisKod", yurtDisiSegmentler[segmentCount][7]);
						yurtDisiMap.put("kalkisUlkeID", yurtDisiSegmentler[segmentCount][8]);
						yurtDisiMap.put("kalkisUlke", yurtDisiSegmentler[segmentCount][9]);
						yurtDisiMap.put("kalkisSehir", yurtDisiSegmentler[segmentCount][10]);
						yurtDisiMap.put("kalkis", yurtDisiSegmentler[segmentCount][11]);
						yurtDisiMap.put("varisKod", yurtDisiSegmentler[segmentCount][12]);
						yurtDisiMap.put("varisUlkeID", yurtDisiSegmentler[segmentCount][13]);
						yurtDisiMap.put("varisUlke", yurtDisiSegmentler[segmentCount][14]);
						yurtDisiMap.put("varisSehir", yurtDisiSegmentler[segmentCount][15]);
						yurtDisiMap.put("varis", yurtDisiSegmentler[segmentCount][16]);
						yurtDisiMap.put("ucusSuresi", yurtDisiSegmentler[segmentCount][17]);
						yurtDisiMap.put("kalkisTarih", yurtDisiSegmentler[segmentCount][18]);
						yurtDisiMap.put("varisTarih", yurtDisiSegmentler[segmentCount][19]);
						yurtDisiMap.put("vakit", yurtDisiSegmentler[segmentCount][20]);
						yurtDisiMap.put("sinif", yurtDisiSegmentler[segmentCount][21]);
						yurtDisiMap.put("sinifTip", yurtDisiSegmentler[segmentCount][22]);
						// Characters 11 to 15 of a yyyy-MM-ddTHH:mm:ss timestamp are HH:mm, so a
						// value ending in T14:35:00 gives 14:35. A shorter value, such as the
						// "null" that a missing tag becomes, throws
						// StringIndexOutOfBoundsException, and nothing here catches it.
						yurtDisiMap.put("h.saati", yurtDisiSegmentler[segmentCount][18].substring(11, 16));
						yurtDisiMap.put("v.saati", yurtDisiSegmentler[segmentCount][19].substring(11, 16));
						// SeferKod is read only for outbound segments, since return rows have no
						// column 23.
						yurtDisiMap.put("seferKod", yurtDisiSegmentler[segmentCount][23]);
						yurtDisiMap.put("seyahatTip", "Direk");
						aktarma = "1";
					}
					else if(aktarma.equals("1"))
					{
						// Second segment: its fields go under Aktarma1 keys, and the label becomes
						// Bir Aktarmalı.
						yurtDisiMap.put("segmentIDAktarma1", yurtDisiSegmentler[segmentCount][0]);
						yurtDisiMap.put("secenekIDAktarma1", yurtDisiSegmentler[segmentCount][1]);
						yurtDisiMap.put("ucusIDAktarma1", yurtDisiSegmentler[segmentCount][2]);
						yurtDisiMap.put("aktarmaAktarma1", yurtDisiSegmentler[segmentCount][3]);
						yurtDisiMap.put("seferNOAktarma1", yurtDisiSegmentler[segmentCount][4]);
						yurtDisiMap.put("havayoluAktarma1", yurtDisiSegmentler[segmentCount][5]);
						yurtDisiMap.put("firmaKodAktarma1", yurtDisiSegmentler[segmentCount][6]);
						yurtDisiMap.put("kalkisKodAktarma1", yurtDisiSegmentler[segmentCount][7]);
						yurtDisiMap.put("kalkisUlkeIDAktarma1", yurtDisiSegmentler[segmentCount][8]);
						yurtDisiMap.put("kalkisUlkeAktarma1", yurtDisiSegmentler[segmentCount][9]);
						yurtDisiMap.put("kalkisSehirAktarma1", yurtDisiSegmentler[segmentCount][10]);
						yurtDisiMap.put("kalkisAktarma1", yurtDisiSegmentler[segmentCount][11]);
						yurtDisiMap.put("varisKodAktarma1", yurtDisiSegmentler[segmentCount][12]);
						yurtDisiMap.put("varisUlkeIDAktarma1", yurtDisiSegmentler[segmentCount][13]);
						yurtDisiMap.put("varisUlkeAktarma1", yurtDisiSegmentler[segmentCount][14]);
						yurtDisiMap.put("varisSehirAktarma1", yurtDisiSegmentler[segmentCount][15]);
						yurtDisiMap.put("varisAktarma1", yurtDisiSegmentler[segmentCount][16]);
						yurtDisiMap.put("ucusSuresiAktarma1", yurtDisiSegmentler[segmentCount][17]);
						yurtDisiMap.put("kalkisTarihAktarma1", yurtDisiSegmentler[segmentCount][18]);
						yurtDisiMap.put("varisTarihAktarma1", yurtDisiSegmentler[segmentCount][19]);
						yurtDisiMap.put("vakitAktarma1", yurtDisiSegmentler[segmentCount][20]);
						yurtDisiMap.put("sinifAktarma1", yurtDisiSegmentler[segmentCount][21]);
						yurtDisiMap.put("sinifTipAktarma1", yurtDisiSegmentler[segmentCount][22]);
						yurtDisiMap.put("h.saatiAktarma1", yurtDisiSegmentler[segmentCount][18].substring(11, 16));
						yurtDisiMap.put("v.saatiAktarma1", yurtDisiSegmentler[segmentCount][19].substring(11, 16));
						yurtDisiMap.put("seyahatTip", "Bir Aktarmalı");
						aktarma = "2";
					}
					else if(aktarma.equals("2"))
					{

						// Third segment: its fields go under Aktarma2 keys, with the İki Aktarmalı
						// label.
						yurtDisiMap.put("segmentIDAktarma2", yurtDisiSegmentler[segmentCount][0]);
						yurtDisiMap.put("secenekIDAktarma2", yurtDisiSegmentler[segmentCount][1]);
						yurtDisiMap.put("ucusIDAktarma2", yurtDisiSegmentler[segmentCount][2]);
						yurtDisiMap.put("aktarmaAktarma2", yurtDisiSegmentler[segmentCount][3]);
						yurtDisiMap.put("seferNOAktarma2", yurtDisiSegmentler[segmentCount][4]);
						yurtDisiMap.put("havayoluAktarma2", yurtDisiSegmentler[segmentCount][5]);
						yurtDisiMap.put("firmaKodAktarma2", yurtDisiSegmentler[segmentCount][6]);
						yurtDisiMap.put("kalkisKodAktarma2", yurtDisiSegmentler[segmentCount][7]);
						yurtDisiMap.put("kalkisUlkeIDAktarma2", yurtDisiSegmentler[segmentCount][8]);
						yurtDisiMap.put("kalkisUlkeAktarma2", yurtDisiSegmentler[segmentCount][9]);
						yurtDisiMap.put("kalkisSehirAktarma2", yurtDisiSegmentler[segmentCount][10]);
						yurtDisiMap.put("kalkisAktarma2", yurtDisiSegmentler[segmentCount][11]);
						yurtDisiMap.put("varisKodAktarma2", yurtDisiSegmentler[segmentCount][12]);
						yurtDisiMap.put("varisUlkeIDAktarma2", yurtDisiSegmentler[segmentCount][13]);
						yurtDisiMap.put("varisUlkeAktarma2", yurtDisiSegmentler[segmentCount][14]);
						yurtDisiMap.put("varisSehirAktarma2", yurtDisiSegmentler[segmentCount][15]);
						yurtDisiMap.put("varisAktarma2", yurtDisiSegmentler[segmentCount][16]);
						yurtDisiMap.put("ucusSuresiAktarma2", yurtDisiSegmentler[segmentCount][17]);
						yurtDisiMap.put("kalkisTarihAktarma2", yurtDisiSegmentler[segmentCount][18]);
						yurtDisiMap.put("varisTarihAktarma2", yurtDisiSegmentler[segmentCount][19]);
						yurtDisiMap.put("vakitAktarma2", yurtDisiSegmentler[segmentCount][20]);
						yurtDisiMap.put("sinifAktarma2", yurtDisiSegmentler[segmentCount][21]);
						yurtDisiMap.put("sinifTipAktarma2", yurtDisiSegmentler[segmentCount][22]);
						yurtDisiMap.put("h.saatiAktarma2", yurtDisiSegmentler[segmentCount][18].substring(11, 16));
						yurtDisiMap.put("v.saatiAktarma2", yurtDisiSegmentler[segmentCount][19].substring(11, 16));
						yurtDisiMap.put("seyahatTip", "İki Aktarmalı");
						aktarma = "3";
					}
					
					// Aktarma "false" ise bu secenegin son segmenti
					if(yurtDisiSegmentler[segmentCount][3].equals("false"))
					{
						// The map is appended and a new one started so that each itinerary owns
						// its map. aktarma goes back to "0", so the next matching segment starts a
						// fresh itinerary, possibly of the same option. For example, Aktarma
						// values "true", "false", "false" for one option give a two-segment
						// itinerary followed by a single-segment one.
						yurtDisilist.add(yurtDisiMap);
						yurtDisiMap = new HashMap<String, String>();
						aktarma = "0";
					}
				}
			}
		}
		
		// The return loop pairs yurtDisiSecenekler with yurtDisiDonusSegmentler, so return
		// itineraries reuse the outbound option IDs; this is what lets yurtDisiListeDoldur join
		// the two lists on secenekID.
		for(Integer j=0; j< yurtDisiSecenekler.length; j++)
		{
			String aktarmaDonus = "0";
			for(Integer DonusSegmentCount=0; DonusSegmentCount< yurtDisiDonusSegmentler.length; DonusSegmentCount++)
			{
				if(yurtDisiSecenekler[j][0].equals(yurtDisiDonusSegmentler[DonusSegmentCount][1]))
				{
					if(aktarmaDonus.equals("0"))
					{
						// Return first segment: base segment fields, HH:mm times and Direk. No
						// option-level price fields are copied, apart from fiyat below.
						yurtDisiDonusMap.put("segmentID", yurtDisiDonusSegmentler[DonusSegmentCount][0]);
						yurtDisiDonusMap.put("secenekID", yurtDisiDonusSegmentler[DonusSegmentCount][1]);
						yurtDisiDonusMap.put("ucusID", yurtDisiDonusSegmentler[DonusSegmentCount][2]);
						yurtDisiDonusMap.put("aktarma", yurtDisiDonusSegmentler[DonusSegmentCount][3]);
						yurtDisiDonusMap.put("seferNO", yurtDisiDonusSegmentler[DonusSegmentCount][4]);
						yurtDisiDonusMap.put("havayolu", yurtDisiDonusSegmentler[DonusSegmentCount][5]);
						yurtDisiDonusMap.put("firmaKod", yurtDisiDonusSegmentler[DonusSegmentCount][6]);
						yurtDisiDonusMap.put("kalkisKod", yurtDisiDonusSegmentler[DonusSegmentCount][7]);
						yurtDisiDonusMap.put("kalkisUlkeID", yurtDisiDonusSegmentler[DonusSegmentCount][8]);
						yurtDisiDonusMap.put("kalkisUlke", yurtDisiDonusSegmentler[DonusSegmentCount][9]);
						yurtDisiDonusMap.put("kalkisSehir", yurtDisiDonusSegmentler[DonusSegmentCount][10]);
						yurtDisiDonusMap.put("kalkis", yurtDisiDonusSegmentler[DonusSegmentCount][11]);
						yurtDisiDonusMap.put("varisKod", yurtDisiDonusSegmentler[DonusSegmentCount][12]);
						yurtDisiDonusMap.put("varisUlkeID", yurtDisiDonusSegmentler[DonusSegmentCount][13]);
						yurtDisiDonusMap.put("varisUlke", yurtDisiDonusSegmentler[DonusSegmentCount][14]);
						yurtDisiDonusMap.put("varisSehir", yurtDisiDonusSegmentler[DonusSegmentCount][15]);
						yurtDisiDonusMap.put("varis", yurtDisiDonusSegmentler[DonusSegmentCount][16]);
						yurtDisiDonusMap.put("ucusSuresi", yurtDisiDonusSegmentler[DonusSegmentCount][17]);
						yurtDisiDonusMap.put("kalkisTarih", yurtDisiDonusSegmentler[DonusSegmentCount][18]);
						yurtDisiDonusMap.put("varisTarih", yurtDisiDonusSegmentler[DonusSegmentCount][19]);
						yurtDisiDonusMap.put("vakit", yurtDisiDonusSegmentler[DonusSegmentCount][20]);
						yurtDisiDonusMap.put("sinif", yurtDisiDonusSegmentler[DonusSegmentCount][21]);
						yurtDisiDonusMap.put("sinifTip", yurtDisiDonusSegmentler[DonusSegmentCount][22]);
						yurtDisiDonusMap.put("h.saati", yurtDisiDonusSegmentler[DonusSegmentCount][18].substring(11, 16));
						yurtDisiDonusMap.put("v.saati", yurtDisiDonusSegmentler[DonusSegmentCount][19].substring(11, 16));
						yurtDisiDonusMap.put("seyahatTip", "Direk");
						
						// fiyat is the first of columns 1, 2 and 3 whose text is not "0". If all
						// three are "0", no fiyat key is set, and a missing tag's "null" counts as
						// not "0".
						if(!yurtDisiSecenekler[j][1].equals("0"))
						{
							yurtDisiDonusMap.put("fiyat", yurtDisiSecenekler[j][1]);
						}
						else if(!yurtDisiSecenekler[j][2].equals("0"))
						{
							yurtDisiDonusMap.put("fiyat", yurtDisiSecenekler[j][2]);
						}
						else if(!yurtDisiSecenekler[j][3].equals("0"))
						{
							yurtDisiDonusMap.put("fiyat", yurtDisiSecenekler[j][3]);
						}
					
						aktarmaDonus = "1";
					}
					else if(aktarmaDonus.equals("1"))
					{
						yurtDisiDonusMap.put("segmentIDAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][0]);
						yurtDisiDonusMap.put("secenekIDAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][1]);
						yurtDisiDonusMap.put("ucusIDAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][2]);
						yurtDisiDonusMap.put("aktarmaAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][3]);
						yurtDisiDonusMap.put("seferNOAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][4]);
						yurtDisiDonusMap.put("havayoluAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][5]);
						yurtDisiDonusMap.put("firmaKodAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][6]);
						yurtDisiDonusMap.put("kalkisKodAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][7]);
						yurtDisiDonusMap.put("kalkisUlkeIDAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][8]);
						yurtDisiDonusMap.put("kalkisUlkeAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][9]);
						yurtDisiDonusMap.put("kalkisSehirAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][10]);
						yurtDisiDonusMap.put("kalkisAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][11]);
						yurtDisiDonusMap.put("varisKodAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][12]);
						yurtDisiDonusMap.put("varisUlkeIDAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][13]);
						yurtDisiDonusMap.put("varisUlkeAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][14]);
						yurtDisiDonusMap.put("varisSehirAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][15]);
						yurtDisiDonusMap.put("varisAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][16]);
						yurtDisiDonusMap.put("ucusSuresiAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][17]);
						yurtDisiDonusMap.put("kalkisTarihAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][18]);
						yurtDisiDonusMap.put("varisTarihAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][19]);
						yurtDisiDonusMap.put("vakitAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][20]);
						yurtDisiDonusMap.put("sinifAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][21]);
						yurtDisiDonusMap.put("sinifTipAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][22]);
						yurtDisiDonusMap.put("h.saatiAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][18].substring(11, 16));
						yurtDisiDonusMap.put("v.saatiAktarma1", yurtDisiDonusSegmentler[DonusSegmentCount][19].substring(11, 16));
						yurtDisiDonusMap.put("seyahatTip", "Bir Aktarmalı");
						aktarmaDonus = "2";
					}
					else if(aktarmaDonus.equals("2"))
					{
						yurtDisiDonusMap.put("segmentIDAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][0]);
						yurtDisiDonusMap.put("secenekIDAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][1]);
						yurtDisiDonusMap.put("ucusIDAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][2]);
						yurtDisiDonusMap.put("aktarmaAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][3]);
						yurtDisiDonusMap.put("seferNOAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][4]);
						yurtDisiDonusMap.put("havayoluAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][5]);
						yurtDisiDonusMap.put("firmaKodAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][6]);
						yurtDisiDonusMap.put("kalkisKodAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][7]);
						yurtDisiDonusMap.put("kalkisUlkeIDAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][8]);
						yurtDisiDonusMap.put("kalkisUlkeAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][9]);
						yurtDisiDonusMap.put("kalkisSehirAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][10]);
						yurtDisiDonusMap.put("kalkisAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][11]);
						yurtDisiDonusMap.put("varisKodAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][12]);
						yurtDisiDonusMap.put("varisUlkeIDAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][13]);
						yurtDisiDonusMap.put("varisUlkeAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][14]);
						yurtDisiDonusMap.put("varisSehirAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][15]);
						yurtDisiDonusMap.put("varisAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][16]);
						yurtDisiDonusMap.put("ucusSuresiAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][17]);
						yurtDisiDonusMap.put("kalkisTarihAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][18]);
						yurtDisiDonusMap.put("varisTarihAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][19]);
						yurtDisiDonusMap.put("vakitAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][20]);
						yurtDisiDonusMap.put("sinifAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][21]);
						yurtDisiDonusMap.put("sinifTipAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][22]);
						yurtDisiDonusMap.put("h.saatiAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][18].substring(11, 16));
						yurtDisiDonusMap.put("v.saatiAktarma2", yurtDisiDonusSegmentler[DonusSegmentCount][19].substring(11, 16));
						yurtDisiDonusMap.put("seyahatTip", "İki Aktarmalı");
						aktarmaDonus = "3";
					}
					
					// Closes a return itinerary on the same "false" rule as the outbound loop.
					if(yurtDisiDonusSegmentler[DonusSegmentCount][3].equals("false"))
					{
						yurtDisiDonuslist.add(yurtDisiDonusMap);
						yurtDisiDonusMap = new HashMap<String, String>();
						aktarmaDonus = "0";
					}
				}
			}
		}
	}
	
	
	/**
	 * Builds one map per domestic option, outbound into list and return into listDonus. Every
	 * segment that matches an option's ID is folded into that single map in document order: the
	 * first sets the base keys, price and class, and the second and third set the Aktarma1 and
	 * Aktarma2 keys. Later segments are ignored, and unlike the international version, no Aktarma
	 * column decides where a row ends.
	 */
	private void fillMap()
	{
		list.clear();
		listDonus.clear();
		for(Integer i=0; i< secenekler.length; i++)
		{
			String aktarma = "0";
			// Sinif remembers the fare class chosen on the first segment, so the later segments
			// read their class code from the same column, 14, 15 or 16.
			String Sinif = "";
			for(Integer segmentCount=0; segmentCount< segmentler.length; segmentCount++)
			{
				// Matching is by SecenekID text, so a segment anywhere in the reply is picked up;
				// its place among the option's matches decides whether it is treated as first,
				// second or third.
				if(secenekler[i][0].equals(segmentler[segmentCount][1]))
				{
					if(aktarma.equals("0"))
					{
						// firma is the display name from column 13 (FirmaAd). The code from column
						// 2 (Firma) is stored separately as firmaKod, and ileri compares both.
						map.put("firma", segmentler[segmentCount][13]);
						// HH:mm is cut from the KalkisTarih and VarisTarih timestamps at
						// characters 11 to 15; ileri's same-day rule later takes the first two
						// digits of this value.
						map.put("h.saati", segmentler[segmentCount][10].substring(11, 16));
						map.put("v.saati", segmentler[segmentCount][11].substring(11, 16));
						map.put("kalkis", segmentler[segmentCount][8]);
						map.put("kalkisKod", segmentler[segmentCount][4]);
						map.put("varisKod", segmentler[segmentCount][5]);
						map.put("varis", segmentler[segmentCount][9]);
						map.put("ucusNo", segmentler[segmentCount][3]);
						map.put("Tarih", segmentler[segmentCount][10]);
						map.put("kalkisSehir", segmentler[segmentCount][6]);
						map.put("varisSehir", segmentler[segmentCount][7]);
						map.put("firmaKod", segmentler[segmentCount][2]);
						map.put("varisTarih", segmentler[segmentCount][11]);
						map.put("seferKod", segmentler[segmentCount][17]);
						map.put("seyahatTip", "Direk");
						// The first non-"0" price among FiyatP, FiyatE and FiyatB picks the class.
						// For example, FiyatP "0" and FiyatE "450" give fiyat "450", Sinif
						// "Ekonomi - " plus the SinifE code, and sinifKod set to that code. If all
						// three are "0", no price or class is set and Sinif stays "", so the later
						// segments add no class keys either.
						if(!secenekler[i][1].equals("0"))
						{

							map.put("fiyat", secenekler[i][1]);
							Sinif = "Promosyon";
							map.put("Sinif", Sinif + " - " + segmentler[segmentCount][14]);
							map.put("sinifKod", segmentler[segmentCount][14]);
						}
						else if(!secenekler[i][2].equals("0"))
						{
							map.put("fiyat", secenekler[i][2]);
							Sinif = "Ekonomi";
							map.put("Sinif", Sinif + " - " + segmentler[segmentCount][15]);
							map.put("sinifKod", segmentler[segmentCount][15]);
						}
						else if(!secenekler[i][3].equals("0"))
						{
							map.put("fiyat", secenekler[i][3]);
							Sinif = "Business";
							map.put("Sinif", Sinif + " - " + segmentler[segmentCount][16]);
							map.put("sinifKod", segmentler[segmentCount][16]);
						}
						aktarma = "1";
					}
					else if(aktarma.equals("1"))
					{
						map.put("firmaAktarma1", segmentler[segmentCount][13]);
						map.put("h.saatiAktarma1", segmentler[segmentCount][10].substring(11, 16));
						map.put("v.saatiAktarma1", segmentler[segmentCount][11].substring(11, 16));
						map.put("kalkisAktarma1", segmentler[segmentCount][8]);
						map.put("kalkisKodAktarma1", segmentler[segmentCount][4]);
						map.put("varisKodAktarma1", segmentler[segmentCount][5]);
						map.put("varisAktarma1", segmentler[segmentCount][9]);
						map.put("ucusNoAktarma1", segmentler[segmentCount][3]);
						map.put("TarihAktarma1", segmentler[segmentCount][10]);
						map.put("kalkisSehirAktarma1", segmentler[segmentCount][6]);
						map.put("varisSehirAktarma1", segmentler[segmentCount][7]);
						map.put("firmaKodAktarma1", segmentler[segmentCount][2]);
						map.put("varisTarihAktarma1", segmentler[segmentCount][11]);
						if(Sinif.equals("Promosyon"))
						{
							map.put("SinifAktarma1", Sinif + " - " + segmentler[segmentCount][14]);
							map.put("sinifKodAktarma1", segmentler[segmentCount][14]);
						}
						else if(Sinif.equals("Ekonomi"))
						{
							map.put("SinifAktarma1", Sinif + " - " + segmentler[segmentCount][15]);
							map.put("sinifKodAktarma1", segmentler[segmentCount][15]);
						}
						else if(Sinif.equals("Business"))
						{
							map.put("SinifAktarma1", Sinif + " - " + segmentler[segmentCount][16]);
							map.put("sinifKodAktarma1", segmentler[segmentCount][16]);
						}
						aktarma = "2";
						// A second segment relabels the row Bir Aktarmalı, and a third relabels it
						// İki Aktarmalı.
						map.put("seyahatTip", "Bir Aktarmalı");
					}
					else if(aktarma.equals("2"))
					{
						map.put("firmaAktarma2", segmentler[segmentCount][13]);
						map.put("h.saatiAktarma2", segmentler[segmentCount][10].substring(11, 16));
						map.put("v.saatiAktarma2", segmentler[segmentCount][11].substring(11, 16));
						map.put("kalkisAktarma2", segmentler[segmentCount][8]);
						map.put("kalkisKodAktarma2", segmentler[segmentCount][4]);
						map.put("varisKodAktarma2", segmentler[segmentCount][5]);
						map.put("varisAktarma2", segmentler[segmentCount][9]);
						map.put("ucusNoAktarma2", segmentler[segmentCount][3]);
						map.put("TarihAktarma2", segmentler[segmentCount][10]);
						map.put("kalkisSehirAktarma2", segmentler[segmentCount][6]);
						map.put("varisSehirAktarma2", segmentler[segmentCount][7]);
						map.put("firmaKodAktarma2", segmentler[segmentCount][2]);
						map.put("varisTarihAktarma2", segmentler[segmentCount][11]);
						if(Sinif.equals("Promosyon"))
						{
							map.put("SinifAktarma2", Sinif + " - " + segmentler[segmentCount][14]);
							map.put("sinifKodAktarma2", segmentler[segmentCount][14]);
						}
						else if(Sinif.equals("Ekonomi"))
						{
							map.put("SinifAktarma2", Sinif + " - " + segmentler[segmentCount][15]);
							map.put("sinifKodAktarma2", segmentler[segmentCount][15]);
						}
						else if(Sinif.equals("Business"))
						{
							map.put("SinifAktarma2", Sinif + " - " + segmentler[segmentCount][16]);
							map.put("sinifKodAktarma2", segmentler[segmentCount][16]);
						}
						aktarma = "3";
						map.put("seyahatTip", "İki Aktarmalı");
					}
				}
			}
			// One map is appended per option even when no segment matched, so list positions stay
			// equal to secenekler row indexes. The builder is then replaced so the next option
			// starts empty.
			list.add(map);
			map = new HashMap<String, String>();
		}
		
		// The return loop mirrors the outbound one over donusSecenekler and donusSegmentler, with
		// its own DonusSinif and builder map.
		for(Integer j=0; j< donusSecenekler.length; j++)
		{
			String aktarmaDonus = "0";
			String DonusSinif = "";
			for(Integer DonusSegmentCount=0; DonusSegmentCount< donusSegmentler.length; DonusSegmentCount++)
			{
				if(donusSecenekler[j][0].equals(donusSegmentler[DonusSegmentCount][1]))
				{
					if(aktarmaDonus.equals("0"))
					{
						mapDonus.put("firma", donusSegmentler[DonusSegmentCount][13]);
						mapDonus.put("h.saati", donusSegmentler[DonusSegmentCount][10].substring(11, 16));
						mapDonus.put("v.saati", donusSegmentler[DonusSegmentCount][11].substring(11, 16));
						mapDonus.put("kalkis", donusSegmentler[DonusSegmentCount][8]);
						mapDonus.put("kalkisKod", donusSegmentler[DonusSegmentCount][4]);
						mapDonus.put("varisKod", donusSegmentler[DonusSegmentCount][5]);
						mapDonus.put("varis", donusSegmentler[DonusSegmentCount][9]);
						mapDonus.put("seyahatTip", "Direk");
						mapDonus.put("ucusNo", donusSegmentler[DonusSegmentCount][3]);
						mapDonus.put("Tarih", donusSegmentler[DonusSegmentCount][10]);
						mapDonus.put("kalkisSehir", donusSegmentler[DonusSegmentCount][6]);
						mapDonus.put("varisSehir", donusSegmentler[DonusSegmentCount][7]);
						mapDonus.put("firmaKod", donusSegmentler[DonusSegmentCount][2]);
						mapDonus.put("varisTarih", donusSegmentler[DonusSegmentCount][11]);
						mapDonus.put("seferKod", donusSegmentler[DonusSegmentCount][17]);
						if(!donusSecenekler[j][1].equals("0"))
						{
							
							mapDonus.put("fiyat", donusSecenekler[j][1]);
							DonusSinif = "Promosyon";
							mapDonus.put("Sinif", DonusSinif + " - " + donusSegmentler[DonusSegmentCount][14]);
							mapDonus.put("sinifKod", donusSegmentler[DonusSegmentCount][14]);
						}
						else if(!donusSecenekler[j][2].equals("0"))
						{
							mapDonus.put("fiyat", donusSecenekler[j][2]);
							DonusSinif = "Ekonomi";
							mapDonus.put("Sinif", DonusSinif + " - " +  donusSegmentler[DonusSegmentCount][15]);
							mapDonus.put("sinifKod", donusSegmentler[DonusSegmentCount][15]);
						}
						else if(!donusSecenekler[j][3].equals("0"))
						{
							mapDonus.put("fiyat", donusSecenekler[j][3]);
							DonusSinif = "Business";
							mapDonus.put("Sinif", DonusSinif + " - " +  donusSegmentler[DonusSegmentCount][16]);
							mapDonus.put("sinifKod", donusSegmentler[DonusSegmentCount][16]);
						}
						aktarmaDonus = "1";
					}
					else if(aktarmaDonus.equals("1"))
					{
						mapDonus.put("firmaAktarma1", donusSegmentler[DonusSegmentCount][13]);
						mapDonus.put("h.saatiAktarma1", donusSegmentler[DonusSegmentCount][10].substring(11, 16));
						mapDonus.put("v.saatiAktarma1", donusSegmentler[DonusSegmentCount][11].substring(11, 16));
						mapDonus.put("kalkisAktarma1", donusSegmentler[DonusSegmentCount][8]);
						mapDonus.put("kalkisKodAktarma1", donusSegmentler[DonusSegmentCount][4]);
						mapDonus.put("varisKodAktarma1", donusSegmentler[DonusSegmentCount][5]);
						mapDonus.put("varisAktarma1", donusSegmentler[DonusSegmentCount][9]);
						mapDonus.put("ucusNoAktarma1", donusSegmentler[DonusSegmentCount][3]);
						mapDonus.put("TarihAktarma1", donusSegmentler[DonusSegmentCount][10]);
						mapDonus.put("kalkisSehirAktarma1", donusSegmentler[DonusSegmentCount][6]);
						mapDonus.put("varisSehirAktarma1", donusSegmentler[DonusSegmentCount][7]);
						mapDonus.put("firmaKodAktarma1", donusSegmentler[DonusSegmentCount][2]);
						mapDonus.put("varisTarihAktarma1", donusSegmentler[DonusSegmentCount][11]);
						if(DonusSinif.equals("Promosyon"))
						{
							mapDonus.put("SinifAktarma1", DonusSinif + " - " + donusSegmentler[DonusSegmentCount][14]);
							mapDonus.put("sinifKodAktarma1", donusSegmentler[DonusSegmentCount][14]);
						}
						else if(DonusSinif.equals("Ekonomi"))
						{
							mapDonus.put("SinifAktarma1", DonusSinif + " - " + donusSegmentler[DonusSegmentCount][15]);
							mapDonus.put("sinifKodAktarma1", donusSegmentler[DonusSegmentCount][15]);
						}
						else if(DonusSinif.equals("Business"))
						{
							mapDonus.put("SinifAktarma1", DonusSinif + " - " + donusSegmentler[DonusSegmentCount][16]);
							mapDonus.put("sinifKodAktarma1", donusSegmentler[DonusSegmentCount][16]);
						}
						aktarmaDonus = "2";
						mapDonus.put("seyahatTip", "Bir Aktarmalı");
					}
					else if(aktarmaDonus.equals("2"))
					{
						mapDonus.put("firmaAktarma2", donusSegmentler[DonusSegmentCount][13]);
						mapDonus.put("h.saatiAktarma2", donusSegmentler[DonusSegmentCount][10].substring(11, 16));
						mapDonus.put("v.saatiAktarma2", donusSegmentler[DonusSegmentCount][11].substring(11, 16));
						mapDonus.put("kalkisAktarma2", donusSegmentler[DonusSegmentCount][8]);
						mapDonus.put("kalkisKodAktarma2", donusSegmentler[DonusSegmentCount][4]);
						mapDonus.put("varisKodAktarma2", donusSegmentler[DonusSegmentCount][5]);
						mapDonus.put("varisAktarma2", donusSegmentler[DonusSegmentCount][9]);
						mapDonus.put("ucusNoAktarma2", donusSegmentler[DonusSegmentCount][3]);
						mapDonus.put("TarihAktarma2", donusSegmentler[DonusSegmentCount][10]);
						mapDonus.put("kalkisSehirAktarma2", donusSegmentler[DonusSegmentCount][6]);
						mapDonus.put("varisSehirAktarma2", donusSegmentler[DonusSegmentCount][7]);
						mapDonus.put("firmaKodAktarma2", donusSegmentler[DonusSegmentCount][2]);
						mapDonus.put("varisTarihAktarma2", donusSegmentler[DonusSegmentCount][11]);
						if(DonusSinif.equals("Promosyon"))
						{
							mapDonus.put("SinifAktarma2", DonusSinif + " - " + donusSegmentler[DonusSegmentCount][14]);
							mapDonus.put("sinifKodAktarma2", donusSegmentler[DonusSegmentCount][14]);
						}
						else if(DonusSinif.equals("Ekonomi"))
						{
							mapDonus.put("SinifAktarma2", DonusSinif + " - " + donusSegmentler[DonusSegmentCount][15]);
							mapDonus.put("sinifKodAktarma2", donusSegmentler[DonusSegmentCount][15]);
						}
						else if(DonusSinif.equals("Business"))
						{
							mapDonus.put("SinifAktarma2", DonusSinif + " - " + donusSegmentler[DonusSegmentCount][16]);
							mapDonus.put("sinifKodAktarma2", donusSegmentler[DonusSegmentCount][16]);
						}
						aktarmaDonus = "3";
						mapDonus.put("seyahatTip", "İki Aktarmalı");
					}
				}
			}
			// As above, one listDonus entry per return option keeps positions aligned with
			// donusSecenekler rows.
			listDonus.add(mapDonus);
			mapDonus = new HashMap<String, String>();
		}
	}
	
	/**
	 * Parses the international XML reply into yurtDisiSecenekler, yurtDisiSegmentler and
	 * yurtDisiDonusSegmentler: one row per matching element, each column holding the text of one
	 * child tag. The arrays are reallocated on every call, dropping earlier results. No return
	 * option rows are read; return segments are later matched against the outbound option IDs.
	 */
	private void yurtDisiPopulateList(String postedData)
	{
		try 
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Entity reference nodes are kept rather than replaced by their content. One that is
			// an element's first child is not CharacterData, so getCharacterDataFromElement
			// returns "" for that element.
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(postedData));
			// The reply is read from the in-memory string. A null or empty string, or any parse
			// error, jumps to the catch branch below.
			Document doc = db.parse(is);
			
			// getElementsByTagName matches the exact tag anywhere in the document, in document
			// order, so Segmentler does not also pick up DonusSegmentler elements. Each match
			// becomes one array row.
			NodeList nodesSecenekler = doc.getElementsByTagName("Secenekler");
			// International secenek rows have 15 columns, ending with FirmaNo at index 14, which
			// yurtDisiFillMap copies into each row for ileri.
			yurtDisiSecenekler = new String[nodesSecenekler.getLength()][15];
			NodeList nodesSegmentler = doc.getElementsByTagName("Segmentler");
			// 24 columns: the 23 shared segment fields plus SeferKod at index 23.
			yurtDisiSegmentler = new String[nodesSegmentler.getLength()][24];
			NodeList nodesDonusSegmentler = doc.getElementsByTagName("DonusSegmentler");
			// 23 columns, because return segments have no SeferKod.
			yurtDisiDonusSegmentler = new String[nodesDonusSegmentler.getLength()][23];
			
			
			// With no options, the user is told that no flight fits the date, but parsing carries
			// on, since show does not wait. The fill loops run over the options, so both itinerary
			// lists end up empty behind the dialog.
			if(nodesSecenekler.getLength() == 0)
			{
				AlertDialog.Builder adb=new AlertDialog.Builder(this);
            	adb.setMessage("İstediğiniz Tarihe Uygun Sefer \n Bulunamadı");
            	adb.setPositiveButton("Ok", null);
            	// The second setPositiveButton replaces the "Ok" button set just above, so only
            	// Tamam is shown; it opens the TARIHYOLCU screen with the current SeyahatTipi.
            	adb.setPositiveButton("Tamam", new DialogInterface.OnClickListener() 
            	{
                    public void onClick(final DialogInterface dialog, final int which) 
                    {
                    	startActivity(new Intent("com.quameren.biletciyiz.TARIHYOLCU").putExtra("SeyahatTipi", SeyahatTipi));
                    }
                });
            	adb.show();
			}
			
			// For each option, the first descendant carrying each tag is read. A missing tag gives
			// a null item(0), and so the text "null" in that column.
			for (int i = 0; i < nodesSecenekler.getLength(); i++)
			{
				Element element = (Element) nodesSecenekler.item(i);
	            NodeList IDNodes = element.getElementsByTagName("ID");
	            Element idElem = (Element) IDNodes.item(0);
	            yurtDisiSecenekler[i][0] = getCharacterDataFromElement(idElem);
	            NodeList VFiyatNode = element.getElementsByTagName("VFiyat");
	            Element vFiyatElem = (Element) VFiyatNode.item(0);
	            yurtDisiSecenekler[i][1] = getCharacterDataFromElement(vFiyatElem);
	            NodeList NFiyatNode = element.getElementsByTagName("NFiyat");
	            Element nFiyatElem = (Element) NFiyatNode.item(0);
	            yurtDisiSecenekler[i][2] = getCharacterDataFromElement(nFiyatElem);
	            NodeList YetiskinSayiNode = element.getElementsByTagName("YetiskinSayi");
	            Element yetiskinSayiElem = (Element) YetiskinSayiNode.item(0);
	            yurtDisiSecenekler[i][3] = getCharacterDataFromElement(yetiskinSayiElem);
	            NodeList CocukSayiNode = element.getElementsByTagName("CocukSayi");
	            Element cocukSayiElem = (Element) CocukSayiNode.item(0);
	            yurtDisiSecenekler[i][4] = getCharacterDataFromElement(cocukSayiElem);
	            NodeList BebekSayiNode = element.getElementsByTagName("BebekSayi");
	            Element bebekSayiElem = (Element) BebekSayiNode.item(0);
	            yurtDisiSecenekler[i][5] = getCharacterDataFromElement(bebekSayiElem);
	            NodeList YetiskinVFiyatNode = element.getElementsByTagName("YetiskinVFiyat");
	            Element yetiskinVFiyatElem = (Element) YetiskinVFiyatNode.item(0);
	            yurtDisiSecenekler[i][6] = getCharacterDataFromElement(yetiskinVFiyatElem);
	            NodeList CocukVFiyatNode = element.getElementsByTagName("CocukVFiyat");
	            Element cocukVFiyatElem = (Element) CocukVFiyatNode.item(0);
	            yurtDisiSecenekler[i][7] = getCharacterDataFromElement(cocukVFiyatElem);
	            NodeList BebekVFiyatNode = element.getElementsByTagName("BebekVFiyat");
	            Element bebekVFiyatElem = (Element) BebekVFiyatNode.item(0);
	            yurtDisiSecenekler[i][8] = getCharacterDataFromElement(bebekVFiyatElem);
	            NodeList YetiskinNFiyatNode = element.getElementsByTagName("YetiskinNFiyat");
	            Element yetiskinNFiyatElem = (Element) YetiskinNFiyatNode.item(0);
	            yurtDisiSecenekler[i][9] = getCharacterDataFromElement(yetiskinNFiyatElem);
	            NodeList CocukNFiyatNode = element.getElementsByTagName("CocukNFiyat");
	            Element cocukNFiyatElem = (Element) CocukNFiyatNode.item(0);
	            yurtDisiSecenekler[i][10] = getCharacterDataFromElement(cocukNFiyatElem);
	            NodeList BebekNFiyatNode = element.getElementsByTagName("BebekNFiyat");
	            Element bebekNFiyatElem = (Element) BebekNFiyatNode.item(0);
	            yurtDisiSecenekler[i][11] = getCharacterDataFromElement(bebekNFiyatElem);
	            NodeList ServisUcretiNode = element.getElementsByTagName("ServisUcreti");
	            Element servisUcretiElem = (Element) ServisUcretiNode.item(0);
	            yurtDisiSecenekler[i][12] = getCharacterDataFromElement(servisUcretiElem);
	            NodeList OpsiyonTarihiNode = element.getElementsByTagName("OpsiyonTarihi");
	            Element opsiyonTarihiElem = (Element) OpsiyonTarihiNode.item(0);
	            yurtDisiSecenekler[i][13] = getCharacterDataFromElement(opsiyonTarihiElem);
	            NodeList FirmaNoNode = element.getElementsByTagName("FirmaNo");
	            Element firmaNoElem = (Element) FirmaNoNode.item(0);
	            yurtDisiSecenekler[i][14] = getCharacterDataFromElement(firmaNoElem);
			}
			
			for (int i = 0; i < nodesSegmentler.getLength(); i++)
			{
				Element element = (Element) nodesSegmentler.item(i);
	            NodeList IDNodes = element.getElementsByTagName("ID");
	            Element idElem = (Element) IDNodes.item(0);
	            yurtDisiSegmentler[i][0] = getCharacterDataFromElement(idElem);
	            NodeList SecenekIDNode = element.getElementsByTagName("SecenekID");
	            Element secenekIDElem = (Element) SecenekIDNode.item(0);
	            yurtDisiSegmentler[i][1] = getCharacterDataFromElement(secenekIDElem);
	            NodeList UcusIDNode = element.getElementsByTagName("UcusID");
	            Element ucusIDElem = (Element) UcusIDNode.item(0);
	            yurtDisiSegmentler[i][2] = getCharacterDataFromElement(ucusIDElem);
	            NodeList AktarmaNode = element.getElementsByTagName("Aktarma");
	            Element aktarmaElem = (Element) AktarmaNode.item(0);
	            // Column 3, Aktarma, is the value yurtDisiFillMap compares with "false" to end an
	            // itinerary.
	            yurtDisiSegmentler[i][3] = getCharacterDataFromElement(aktarmaElem);
	            NodeList SeferNoNode = element.getElementsByTagName("SeferNo");
	            Element seferNoElem = (Element) SeferNoNode.item(0);
	            yurtDisiSegmentler[i][4] = getCharacterDataFromElement(seferNoElem);
	            NodeList HavaYoluNode = element.getElementsByTagName("HavaYolu");
	            Element havaYoluElem = (Element) HavaYoluNode.item(0);
	            yurtDisiSegmentler[i][5] = getCharacterDataFromElement(havaYoluElem);
	            NodeList HavaYoluKodNode = element.getElementsByTagName("HavaYoluKod");
	            Element havaYoluKodElem = (Element) HavaYoluKodNode.item(0);
	            yurtDisiSegmentler[i][6] = getCharacterDataFromElement(havaYoluKodElem);
	            NodeList KalkisKodNode = element.getElementsByTagName("KalkisKod");
	            Element kalkisKodElem = (Element) KalkisKodNode.item(0);
	            yurtDisiSegmentler[i][7] = getCharacterDataFromElement(kalkisKodElem);
	            NodeList KalkisUlkeIDNode = element.getElementsByTagName("KalkisUlkeID");
	            Element kalkisUlkeIDElem = (Element) KalkisUlkeIDNode.item(0);
	            yurtDisiSegmentler[i][8] = getCharacterDataFromElement(kalkisUlkeIDElem);
	            NodeList KalkisUlkeNode = element.getElementsByTagName("KalkisUlke");
	            Element kalkisUlkeElem = (Element) KalkisUlkeNode.item(0);
	            yurtDisiSegmentler[i][9] = getCharacterDataFromElement(kalkisUlkeElem);
	            NodeList KalkisSehirNode = element.getElementsByTagName("KalkisSehir");
	            Element kalkisSehirElem = (Element) KalkisSehirNode.item(0);
	            yurtDisiSegmentler[i][10] = getCharacterDataFromElement(kalkisSehirElem);
	            NodeList KalkisHavaAlaniNode = element.getElementsByTagName("KalkisHavaAlani");
	            Element kalkisHavaAlaniElem = (Element) KalkisHavaAlaniNode.item(0);
	            yurtDisiSegmentler[i][11] = getCharacterDataFromElement(kalkisHavaAlaniElem);
	            NodeList VarisKodNode = element.getElementsByTagName("VarisKod");
	            Element varisKodElem = (Element) VarisKodNode.item(0);
	            yurtDisiSegmentler[i][12] = getCharacterDataFromElement(varisKodElem);
	            NodeList VarisUlkeIDNode = element.getElementsByTagName("VarisUlkeID");
	            Element varisUlkeIDElem = (Element) VarisUlkeIDNode.item(0);
	            yurtDisiSegmentler[i][13] = getCharacterDataFromElement(varisUlkeIDElem);
	            NodeList VarisUlkeNode = element.getElementsByTagName("VarisUlke");
	            Element varisUlkeElem = (Element) VarisUlkeNode.item(0);
	            yurtDisiSegmentler[i][14] = getCharacterDataFromElement(varisUlkeElem);
	            NodeList VarisSehirNode = element.getElementsByTagName("VarisSehir");
	            Element varisSehirElem = (Element) VarisSehirNode.item(0);
	            yurtDisiSegmentler[i][15] = getCharacterDataFromElement(varisSehirElem);
	            NodeList VarisHavaAlaniNode = element.getElementsByTagName("VarisHavaAlani");
	            Element varisHavaAlaniElem = (Element) VarisHavaAlaniNode.item(0);
	            yurtDisiSegmentler[i][16] = getCharacterDataFromElement(varisHavaAlaniElem);
	            NodeList UcusSuresiNode = element.getElementsByTagName("UcusSuresi");
	            Element ucusSuresiElem = (Element) UcusSuresiNode.item(0);
	            yurtDisiSegmentler[i][17] = getCharacterDataFromElement(ucusSuresiElem);
	            NodeList KalkisTarihNode = element.getElementsByTagName("KalkisTarih");
	            Element kalkisTarihElem = (Element) KalkisTarihNode.item(0);
	            // Columns 18 and 19 hold the timestamps that yurtDisiFillMap cuts HH:mm from, at
	            // characters 11 to 15.
	            yurtDisiSegmentler[i][18] = getCharacterDataFromElement(kalkisTarihElem);
	            NodeList VarisTarihNode = element.getElementsByTagName("VarisTarih");
	            Element varisTarihElem = (Element) VarisTarihNode.item(0);
	            yurtDisiSegmentler[i][19] = getCharacterDataFromElement(varisTarihElem);
	            NodeList VakitNode = element.getElementsByTagName("Vakit");
	            Element vakitElem = (Element) VakitNode.item(0);
	            yurtDisiSegmentler[i][20] = getCharacterDataFromElement(vakitElem);
	            NodeList SinifNode = element.getElementsByTagName("Sinif");
	            Element sinifElem = (Element) SinifNode.item(0);
	            yurtDisiSegmentler[i][21] = getCharacterDataFromElement(sinifElem);
	            NodeList SinifTipNode = element.getElementsByTagName("SinifTip");
	            Element sinifTipElem = (Element) SinifTipNode.item(0);
	            yurtDisiSegmentler[i][22] = getCharacterDataFromElement(sinifTipElem);
	            NodeList SeferKodNode = element.getElementsByTagName("SeferKod");
	            Element seferKodElem = (Element) SeferKodNode.item(0);
	            yurtDisiSegmentler[i][23] = getCharacterDataFromElement(seferKodElem);
			}
			
			// Return segments fill the same first 23 columns as outbound ones.
			for (int i = 0; i < nodesDonusSegmentler.getLength(); i++)
			{
				Element element = (Element) nodesDonusSegmentler.item(i);
	            NodeList IDNodes = element.getElementsByTagName("ID");
	            Element idElem = (Element) IDNodes.item(0);
	            yurtDisiDonusSegmentler[i][0] = getCharacterDataFromElement(idElem);
	            NodeList SecenekIDNode = element.getElementsByTagName("SecenekID");
	            Element secenekIDElem = (Element) SecenekIDNode.item(0);
	            yurtDisiDonusSegmentler[i][1] = getCharacterDataFromElement(secenekIDElem);
	            NodeList UcusIDNode = element.getElementsByTagName("UcusID");
	            Element ucusIDElem = (Element) UcusIDNode.item(0);
	            yurtDisiDonusSegmentler[i][2] = getCharacterDataFromElement(ucusIDElem);
	            NodeList AktarmaNode = element.getElementsByTagName("Aktarma");
	            Element aktarmaElem = (Element) AktarmaNode.item(0);
	            yurtDisiDonusSegmentler[i][3] = getCharacterDataFromElement(aktarmaElem);
	            NodeList SeferNoNode = element.getElementsByTagName("SeferNo");
	            Element seferNoElem = (Element) SeferNoNode.item(0);
	            yurtDisiDonusSegmentler[i][4] = getCharacterDataFromElement(seferNoElem);
	            NodeList HavaYoluNode = element.getElementsByTagName("HavaYolu");
	            Element havaYoluElem = (Element) HavaYoluNode.item(0);
	            yurtDisiDonusSegmentler[i][5] = getCharacterDataFromElement(havaYoluElem);
	            NodeList HavaYoluKodNode = element.getElementsByTagName("HavaYoluKod");
	            Element havaYoluKodElem = (Element) HavaYoluKodNode.item(0);
	            yurtDisiDonusSegmentler[i][6] = getCharacterDataFromElement(havaYoluKodElem);
	            NodeList KalkisKodNode = element.getElementsByTagName("KalkisKod");
	            Element kalkisKodElem = (Element) KalkisKodNode.item(0);
	            yurtDisiDonusSegmentler[i][7] = getCharacterDataFromElement(kalkisKodElem);
	            NodeList KalkisUlkeIDNode = element.getElementsByTagName("KalkisUlkeID");
	            Element kalkisUlkeIDElem = (Element) KalkisUlkeIDNode.item(0);
	            yurtDisiDonusSegmentler[i][8] = getCharacterDataFromElement(kalkisUlkeIDElem);
	            NodeList KalkisUlkeNode = element.getElementsByTagName("KalkisUlke");
	            Element kalkisUlkeElem = (Element) KalkisUlkeNode.item(0);
	            yurtDisiDonusSegmentler[i][9] = getCharacterDataFromElement(kalkisUlkeElem);
	            NodeList KalkisSehirNode = element.getElementsByTagName("KalkisSehir");
	            Element kalkisSehirElem = (Element) KalkisSehirNode.item(0);
	            yurtDisiDonusSegmentler[i][10] = getCharacterDataFromElement(kalkisSehirElem);
	            NodeList KalkisHavaAlaniNode = element.getElementsByTagName("KalkisHavaAlani");
	            Element kalkisHavaAlaniElem = (Element) KalkisHavaAlaniNode.item(0);
	            yurtDisiDonusSegmentler[i][11] = getCharacterDataFromElement(kalkisHavaAlaniElem);
	            NodeList VarisKodNode = element.getElementsByTagName("VarisKod");
	            Element varisKodElem = (Element) VarisKodNode.item(0);
	            yurtDisiDonusSegmentler[i][12] = getCharacterDataFromElement(varisKodElem);
	            NodeList VarisUlkeIDNode = element.getElementsByTagName("VarisUlkeID");
	            Element varisUlkeIDElem = (Element) VarisUlkeIDNode.item(0);
	            yurtDisiDonusSegmentler[i][13] = getCharacterDataFromElement(varisUlkeIDElem);
	            NodeList VarisUlkeNode = element.getElementsByTagName("VarisUlke");
	            Element varisUlkeElem = (Element) VarisUlkeNode.item(0);
	            yurtDisiDonusSegmentler[i][14] = getCharacterDataFromElement(varisUlkeElem);
	            NodeList VarisSehirNode = element.getElementsByTagName("VarisSehir");
	            Element varisSehirElem = (Element) VarisSehirNode.item(0);
	            yurtDisiDonusSegmentler[i][15] = getCharacterDataFromElement(varisSehirElem);
	            NodeList VarisHavaAlaniNode = element.getElementsByTagName("VarisHavaAlani");
	            Element varisHavaAlaniElem = (Element) VarisHavaAlaniNode.item(0);
	            yurtDisiDonusSegmentler[i][16] = getCharacterDataFromElement(varisHavaAlaniElem);
	            NodeList UcusSuresiNode = element.getElementsByTagName("UcusSuresi");
	            Element ucusSuresiElem = (Element) UcusSuresiNode.item(0);
	            yurtDisiDonusSegmentler[i][17] = getCharacterDataFromElement(ucusSuresiElem);
	            NodeList KalkisTarihNode = element.getElementsByTagName("KalkisTarih");
	            Element kalkisTarihElem = (Element) KalkisTarihNode.item(0);
	            yurtDisiDonusSegmentler[i][18] = getCharacterDataFromElement(kalkisTarihElem);
	            NodeList VarisTarihNode = element.getElementsByTagName("VarisTarih");
	            Element varisTarihElem = (Element) VarisTarihNode.item(0);
	            yurtDisiDonusSegmentler[i][19] = getCharacterDataFromElement(varisTarihElem);
	            NodeList VakitNode = element.getElementsByTagName("Vakit");
	            Element vakitElem = (Element) VakitNode.item(0);
	            yurtDisiDonusSegmentler[i][20] = getCharacterDataFromElement(vakitElem);
	            NodeList SinifNode = element.getElementsByTagName("Sinif");
	            Element sinifElem = (Element) SinifNode.item(0);
	            yurtDisiDonusSegmentler[i][21] = getCharacterDataFromElement(sinifElem);
	            NodeList SinifTipNode = element.getElementsByTagName("SinifTip");
	            Element sinifTipElem = (Element) SinifTipNode.item(0);
	            yurtDisiDonusSegmentler[i][22] = getCharacterDataFromElement(sinifTipElem);
			}
		}
		catch(Exception ex)
		{
            // A failed or unreadable reply leaves no flights: the arrays are emptied so that
            // yurtDisiFillMap builds empty lists instead of reading null arrays, and the failure
            // is shown.
            yurtDisiSecenekler = yurtDisiSegmentler = yurtDisiDonusSegmentler = new String[0][];
            Toast.makeText(this, "İşleminiz başarısız! Tekrar deneyiniz..", Toast.LENGTH_LONG).show();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("title", "hata");  
            map.put("author", "");
            map.put("price", "");
            list.add(map);
		}
	}

	
	/**
	 * Parses the domestic XML reply into secenekler, segmentler, donusSecenekler and
	 * donusSegmentler, reallocating each array to the number of matching elements. It is called
	 * from onCreate and from listGuncelle, each time followed by fillMap.
	 */
	private void populateList(String postedData)
{
		
		try 
		{
			
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(postedData));
			// A null or empty reply string, or any parse error, goes to the catch branch below.
			Document doc = db.parse(is);
			
			// Exact tag matching keeps Secenekler apart from DonusSecenekler, and Segmentler apart
			// from DonusSegmentler, so each lands in its own array.
			NodeList nodesSecenekler = doc.getElementsByTagName("Secenekler");
			// Seven columns per option; the last, FirmaNo at index 6, is what ileri sends for
			// domestic selections.
			secenekler = new String[nodesSecenekler.getLength()][7];
			NodeList nodesSegmentler = doc.getElementsByTagName("Segmentler");
			segmentler = new String[nodesSegmentler.getLength()][18];
			NodeList nodesDonusSecenekler = doc.getElementsByTagName("DonusSecenekler");
			// Return options have six columns, without FirmaNo.
			donusSecenekler = new String[nodesDonusSecenekler.getLength()][6];
			NodeList nodesDonusSegmentler = doc.getElementsByTagName("DonusSegmentler");
			donusSegmentler = new String[nodesDonusSegmentler.getLength()][18];
			
			// When there are no outbound options, the same no-flight dialog as the international
			// parser is shown and parsing continues. The empty secenekler gives an empty list,
			// while listDonus is still built from any return options.
			if(nodesSecenekler.getLength() == 0)
			{
				AlertDialog.Builder adb=new AlertDialog.Builder(this);
            	adb.setMessage("İstediğiniz Tarihe Uygun Sefer \n Bulunamadı");
            	adb.setPositiveButton("Ok", null);
            	adb.setPositiveButton("Tamam", new DialogInterface.OnClickListener() 
            	{
                    public void onClick(final DialogInterface dialog, final int which) 
                    {
                    	startActivity(new Intent("com.quameren.biletciyiz.TARIHYOLCU").putExtra("SeyahatTipi", SeyahatTipi));
                    }
                });
            	adb.show();
			}
			
			// Columns 1 to 3 hold FiyatP, FiyatE and FiyatB, which fillMap scans in that order for
			// the first price that is not "0".
			for (int i = 0; i < nodesSecenekler.getLength(); i++)
			{
				Element element = (Element) nodesSecenekler.item(i);
	            NodeList IDNodes = element.getElementsByTagName("ID");
	            Element idElem = (Element) IDNodes.item(0);
	            secenekler[i][0] = getCharacterDataFromElement(idElem);
	            NodeList FiyatPNode = element.getElementsByTagName("FiyatP");
	            Element fiyatPElem = (Element) FiyatPNode.item(0);
	            secenekler[i][1] = getCharacterDataFromElement(fiyatPElem);
	            NodeList FiyatENode = element.getElementsByTagName("FiyatE");
	            Element fiyatEElem = (Element) FiyatENode.item(0);
	            secenekler[i][2] = getCharacterDataFromElement(fiyatEElem);
	            NodeList FiyatBNode = element.getElementsByTagName("FiyatB");
	            Element fiyatBElem = (Element) FiyatBNode.item(0);
	            secenekler[i][3] = getCharacterDataFromElement(fiyatBElem);
	            NodeList VakitNode = element.getElementsByTagName("Vakit");
	            Element vakitElem = (Element) VakitNode.item(0);
	            secenekler[i][4] = getCharacterDataFromElement(vakitElem);
	            NodeList ANode = element.getElementsByTagName("A");
	            Element aElem = (Element) ANode.item(0);
	            secenekler[i][5] = getCharacterDataFromElement(aElem);
	            NodeList FirmaNoNode = element.getElementsByTagName("FirmaNo");
	            Element firmaNoElem = (Element) FirmaNoNode.item(0);
	            secenekler[i][6] = getCharacterDataFromElement(firmaNoElem);
			}
			
			// Segment columns: 1 SecenekID, 2 Firma (stored as firmaKod), 4 and 5 the Kalkis and
			// Varis codes, 10 and 11 the timestamps, 13 FirmaAd (shown as firma), 14 to 16 the
			// class codes, and 17 SeferKod.
			for (int i = 0; i < nodesSegmentler.getLength(); i++)
			{
				Element element = (Element) nodesSegmentler.item(i);
	            NodeList IDNodes = element.getElementsByTagName("ID");
	            Element idElem = (Element) IDNodes.item(0);
	            segmentler[i][0] = getCharacterDataFromElement(idElem);
	            NodeList SecenekIDNode = element.getElementsByTagName("SecenekID");
	            Element secenekIDElem = (Element) SecenekIDNode.item(0);
	            segmentler[i][1] = getCharacterDataFromElement(secenekIDElem);
	            NodeList FirmaNode = element.getElementsByTagName("Firma");
	            Element firmaElem = (Element) FirmaNode.item(0);
	            segmentler[i][2] = getCharacterDataFromElement(firmaElem);
	            NodeList SeferNoNode = element.getElementsByTagName("SeferNo");
	            Element seferNoElem = (Element) SeferNoNode.item(0);
	            segmentler[i][3] = getCharacterDataFromElement(seferNoElem);
	            NodeList KalkisNode = element.getElementsByTagName("Kalkis");
	            Element kalkisElem = (Element) KalkisNode.item(0);
	            segmentler[i][4] = getCharacterDataFromElement(kalkisElem);
	            NodeList VarisNode = element.getElementsByTagName("Varis");
	            Element varisElem = (Element) VarisNode.item(0);
	            segmentler[i][5] = getCharacterDataFromElement(varisElem);
	            NodeList KalkisSehirNode = element.getElementsByTagName("KalkisSehir");
	            Element kalkisSehirElem = (Element) KalkisSehirNode.item(0);
	            segmentler[i][6] = getCharacterDataFromElement(kalkisSehirElem);
	            NodeList VarisSehirNode = element.getElementsByTagName("VarisSehir");
	            Element varisSehirElem = (Element) VarisSehirNode.item(0);
	            segmentler[i][7] = getCharacterDataFromElement(varisSehirElem);
	            NodeList KalkisHavaalanNode = element.getElementsByTagName("KalkisHavaalan");
	            Element kalkisHavaalanElem = (Element) KalkisHavaalanNode.item(0);
	            segmentler[i][8] = getCharacterDataFromElement(kalkisHavaalanElem);
	            NodeList VarisHavaalanNode = element.getElementsByTagName("VarisHavaalan");
	            Element varisHavaalanElem = (Element) VarisHavaalanNode.item(0);
	            segmentler[i][9] = getCharacterDataFromElement(varisHavaalanElem);
	            NodeList KalkisTarihNode = element.getElementsByTagName("KalkisTarih");
	            Element kalkisTarihElem = (Element) KalkisTarihNode.item(0);
	            segmentler[i][10] = getCharacterDataFromElement(kalkisTarihElem);
	            NodeList VarisTarihNode = element.getElementsByTagName("VarisTarih");
	            Element varisTarihElem = (Element) VarisTarihNode.item(0);
	            segmentler[i][11] = getCharacterDataFromElement(varisTarihElem);
	            NodeList UcakTipNode = element.getElementsByTagName("UcakTip");
	            Element ucakTipElem = (Element) UcakTipNode.item(0);
	            segmentler[i][12] = getCharacterDataFromElement(ucakTipElem);
	            NodeList FirmaAdNode = element.getElementsByTagName("FirmaAd");
	            Element firmaAdElem = (Element) FirmaAdNode.item(0);
	            segmentler[i][13] = getCharacterDataFromElement(firmaAdElem);
	            NodeList SinifPNode = element.getElementsByTagName("SinifP");
	            Element sinifPElem = (Element) SinifPNode.item(0);
	            segmentler[i][14] = getCharacterDataFromElement(sinifPElem);
	            NodeList SinifENode = element.getElementsByTagName("SinifE");
	            Element sinifEElem = (Element) SinifENode.item(0);
	            segmentler[i][15] = getCharacterDataFromElement(sinifEElem);
	            NodeList SinifBNode = element.getElementsByTagName("SinifB");
	            Element sinifBElem = (Element) SinifBNode.item(0);
	            segmentler[i][16] = getCharacterDataFromElement(sinifBElem);
	            NodeList SeferKodNode = element.getElementsByTagName("SeferKod");
	            Element seferKodElem = (Element) SeferKodNode.item(0);
	            segmentler[i][17] = getCharacterDataFromElement(seferKodElem);
			}
			
			// Return options read the same first six tags as outbound ones.
			for (int i = 0; i < nodesDonusSecenekler.getLength(); i++)
			{
				Element element = (Element) nodesDonusSecenekler.item(i);
	            NodeList IDNodes = element.getElementsByTagName("ID");
	            Element idElem = (Element) IDNodes.item(0);
	            donusSecenekler[i][0] = getCharacterDataFromElement(idElem);
	            NodeList FiyatPNode = element.getElementsByTagName("FiyatP");
	            Element fiyatPElem = (Element) FiyatPNode.item(0);
	            donusSecenekler[i][1] = getCharacterDataFromElement(fiyatPElem);
	            NodeList FiyatENode = element.getElementsByTagName("FiyatE");
	            Element fiyatEElem = (Element) FiyatENode.item(0);
	            donusSecenekler[i][2] = getCharacterDataFromElement(fiyatEElem);
	            NodeList FiyatBNode = element.getElementsByTagName("FiyatB");
	            Element fiyatBElem = (Element) FiyatBNode.item(0);
	            donusSecenekler[i][3] = getCharacterDataFromElement(fiyatBElem);
	            NodeList VakitNode = element.getElementsByTagName("Vakit");
	            Element vakitElem = (Element) VakitNode.item(0);
	            donusSecenekler[i][4] = getCharacterDataFromElement(vakitElem);
	            NodeList ANode = element.getElementsByTagName("A");
	            Element aElem = (Element) ANode.item(0);
	            donusSecenekler[i][5] = getCharacterDataFromElement(aElem);
			}
			
			// Return segments read the same 18 tags into the same columns as outbound segments, so
			// fillMap's return loop uses identical indexes.
			for (int i = 0; i < nodesDonusSegmentler.getLength(); i++)
			{
				Element element = (Element) nodesDonusSegmentler.item(i);
	            NodeList IDNodes = element.getElementsByTagName("ID");
	            Element idElem = (Element) IDNodes.item(0);
	            donusSegmentler[i][0] = getCharacterDataFromElement(idElem);
	            NodeList SecenekIDNode = element.getElementsByTagName("SecenekID");
	            Element secenekIDElem = (Element) SecenekIDNode.item(0);
	            donusSegmentler[i][1] = getCharacterDataFromElement(secenekIDElem);
	            NodeList FirmaNode = element.getElementsByTagName("Firma");
	            Element firmaElem = (Element) FirmaNode.item(0);
	            donusSegmentler[i][2] = getCharacterDataFromElement(firmaElem);
	            NodeList SeferNoNode = element.getElementsByTagName("SeferNo");
	            Element seferNoElem = (Element) SeferNoNode.item(0);
	            donusSegmentler[i][3] = getCharacterDataFromElement(seferNoElem);
	            NodeList KalkisNode = element.getElementsByTagName("Kalkis");
	            Element kalkisElem = (Element) KalkisNode.item(0);
	            donusSegmentler[i][4] = getCharacterDataFromElement(kalkisElem);
	            NodeList VarisNode = element.getElementsByTagName("Varis");
	            Element varisElem = (Element) VarisNode.item(0);
	            donusSegmentler[i][5] = getCharacterDataFromElement(varisElem);
	            NodeList KalkisSehirNode = element.getElementsByTagName("KalkisSehir");
	            Element kalkisSehirElem = (Element) KalkisSehirNode.item(0);
	            donusSegmentler[i][6] = getCharacterDataFromElement(kalkisSehirElem);
	            NodeList VarisSehirNode = element.getElementsByTagName("VarisSehir");
	            Element varisSehirElem = (Element) VarisSehirNode.item(0);
	            donusSegmentler[i][7] = getCharacterDataFromElement(varisSehirElem);
	            NodeList KalkisHavaalanNode = element.getElementsByTagName("KalkisHavaalan");
	            Element kalkisHavaalanElem = (Element) KalkisHavaalanNode.item(0);
	            donusSegmentler[i][8] = getCharacterDataFromElement(kalkisHavaalanElem);
	            NodeList VarisHavaalanNode = element.getElementsByTagName("VarisHavaalan");
	            Element varisHavaalanElem = (Element) VarisHavaalanNode.item(0);
	            donusSegmentler[i][9] = getCharacterDataFromElement(varisHavaalanElem);
	            NodeList KalkisTarihNode = element.getElementsByTagName("KalkisTarih");
	            Element kalkisTarihElem = (Element) KalkisTarihNode.item(0);
	            donusSegmentler[i][10] = getCharacterDataFromElement(kalkisTarihElem);
	            NodeList VarisTarihNode = element.getElementsByTagName("VarisTarih");
	            Element varisTarihElem = (Element) VarisTarihNode.item(0);
	            donusSegmentler[i][11] = getCharacterDataFromElement(varisTarihElem);
	            NodeList UcakTipNode = element.getElementsByTagName("UcakTip");
	            Element ucakTipElem = (Element) UcakTipNode.item(0);
	            donusSegmentler[i][12] = getCharacterDataFromElement(ucakTipElem);
	            NodeList FirmaAdNode = element.getElementsByTagName("FirmaAd");
	            Element firmaAdElem = (Element) FirmaAdNode.item(0);
	            donusSegmentler[i][13] = getCharacterDataFromElement(firmaAdElem);
	            NodeList SinifPNode = element.getElementsByTagName("SinifP");
	            Element sinifPElem = (Element) SinifPNode.item(0);
	            donusSegmentler[i][14] = getCharacterDataFromElement(sinifPElem);
	            NodeList SinifENode = element.getElementsByTagName("SinifE");
	            Element sinifEElem = (Element) SinifENode.item(0);
	            donusSegmentler[i][15] = getCharacterDataFromElement(sinifEElem);
	            NodeList SinifBNode = element.getElementsByTagName("SinifB");
	            Element sinifBElem = (Element) SinifBNode.item(0);
	            donusSegmentler[i][16] = getCharacterDataFromElement(sinifBElem);
	            NodeList SeferKodNode = element.getElementsByTagName("SeferKod");
	            Element seferKodElem = (Element) SeferKodNode.item(0);
	            donusSegmentler[i][17] = getCharacterDataFromElement(seferKodElem);
			}
		}
		catch(Exception ex)
		{
            // A failed or unreadable reply leaves no flights: the arrays are emptied so that
            // fillMap builds empty lists instead of reading null or earlier arrays, and the
            // failure is shown. A placeholder row with keys title, author and price is appended
            // to list, and none of those keys are ones the adapters read.
            secenekler = segmentler = donusSecenekler = donusSegmentler = new String[0][];
            Toast.makeText(this, "İşleminiz başarısız! Tekrar deneyiniz..", Toast.LENGTH_LONG).show();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("title", "hata");  
            map.put("author", "");
            map.put("price", "");
            list.add(map);
		}
	}
}
