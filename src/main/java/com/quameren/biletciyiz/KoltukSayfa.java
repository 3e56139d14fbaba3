/*
 * Shows a bus trip's seat map, lets the user pick one seat per passenger, and passes the picks on
 * to the sale screen. onCreate reads the trip and passenger count from the intent, fetches the
 * seat XML, and populateList parses it into koltukdDurum (one row of five strings per Koltuk
 * element) and into trip fields such as city names, time, the second-deck row and the reversed
 * seats. MyCustomAdapter draws five cells per list row and tags each button with its koltukdDurum
 * index. myClickHandler reads that tag to add or drop a seat in koltukNu. The bay and bayan
 * buttons call cinsiyetDeistir, which checks the current picks against each seat's DurumYan code
 * and the tekBayanKoltuk limit before changing the static cinsiyet. The devam button checks the
 * seat count with validateKoltukNu, then builds the sale intent on a worker thread.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class KoltukSayfa extends Activity {

	String KoltukXml;
	/**
	 * Static, so the chosen code outlives this activity and is shared by every instance. "2" draws
	 * picks with koltuksecilibay and "1" with koltuksecilibayan, as setImage maps them. In this
	 * class only the geri handler and an accepted cinsiyetDeistir change it. Its codes match the
	 * DurumYan values, and myClickHandler compares the two as strings.
	 */
	public static String cinsiyet = "2";
	String[] text = { "One", "Two", "Three", "Four", "Five", "Six","Seven", "Eight", "Nine", "Ten" };

	/**
	 * Indexed by the values setImage returns: 0 to 2 are free seats by DurumYan 0, 1 and 2, 3 is
	 * taken, 4 and 5 are selected for cinsiyet "2" and "1", 6 is the aisle, 7 is for "Kapı", and 8
	 * to 11 are the KA, PI, MA and SA cells.
	 */
	int[] image = {R.drawable.koltukyesil,R.drawable.koltukpembe, R.drawable.koltukmavi,
			R.drawable.koltukgri,R.drawable.koltuksecilibay, R.drawable.koltuksecilibayan,
			R.drawable.koridor, R.drawable.checkdolu, R.drawable.ka,R.drawable.pi ,R.drawable.ma ,R.drawable.sa};

	/************ değişkenlerimiz **************/
	Integer ListViewCount = 0;
	/**
	 * Row index from which the middle rows use the otobusortaiki background; 0 means no row does.
	 */
	Integer OtobusİkinciKatSira = 0;
	/**
	 * tekBayanKoltuk is a running count that cinsiyetDeistir and myClickHandler keep at or under
	 * maxtekBayanKoltuk while cinsiyet is "1". YanBayanSayisi resets it to the number of free
	 * seats with DurumYan 1.
	 */
	int tekBayanKoltuk, maxtekBayanKoltuk;
	String seferdata;
	String KalkisSehir = "";String VarisSehir="";
	/**
	 * KoltukFiyat stays "0" until koltukFiyati finds the row of the first selected seat.
	 */
	String Tarih = ""; String Saat = ""; String KoltukFiyat ="0";
	Integer yolcuSayisi = 0;
	String HatNu="";String IslemTipi = "";String maxRezerveTarih = "";
	String TcZorunlu = "0";
	/**
	 * Selected seat numbers (KoltukNo values) in pick order. The first entry decides the price in
	 * koltukFiyati and the same-price check in myClickHandler. The sale screen gets them both as a
	 * list and as the joined KoltukNu string.
	 */
	ArrayList<Integer> koltukNu = new ArrayList<Integer>();
	/**
	 * Per-click flag in myClickHandler. It is true while the click may still add a seat, and a
	 * deselect or any refusal clears it.
	 */
	Boolean koltuksec = true;
	/**
	 * The comma-split YonuTersKoltuklar value, compared with a seat's KoltukStr to warn that the
	 * seat faces against the direction of travel.
	 */
	String [] TersKoltuk;
	
	/***************************************************************/
	ListView listView2;

	static final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The task's doInBackground does nothing, so its dialog closes as soon as the task
		// completes. The seat fetch below is called directly from onCreate, not from this task.
		new arkaPlanIsleri().execute();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.koltuksayfa);

		// Koltuk Sayfa kodlaru Buradan baslar.
		if (!isConn()){
			AlertDialog.Builder adb = new AlertDialog.Builder(KoltukSayfa.this);
			adb.setTitle("Baglantı Sağlanamadı.");
			adb.setMessage("Lütfen İnternet Bağlantınızı \nKontrol Ediniz.  ");
			adb.setPositiveButton("Ok",null);
			adb.show();
		}else {
			
			Button bannerButton = (Button) findViewById(R.id.bannerButton);
			bannerButton.setOnClickListener(new View.OnClickListener() 
	        {
				public void onClick(View v)
					{
					Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
	              	
	              	// With FLAG_ACTIVITY_CLEAR_TOP, an existing BiletallActivity in the task is
	              	// brought forward and the activities above it are closed.
	              	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	              	startActivity(intent);
					}
	        });
	
	
		// One Bundle per extra; the devam thread merges each into satisSayfa with putExtras. The
		// locals koltukNu and TcZorunlu shadow the fields of the same name, so the thread reaches
		// the fields through KoltukSayfa.this.
		Bundle TcZorunlu = new Bundle();
		Bundle SatisTipi = new Bundle();
		Bundle varisBundle = new Bundle();
		Bundle kalkisBundle = new Bundle();
		Bundle fiyatBundle = new Bundle();
		Bundle koltukNu = new Bundle();
		Bundle KoltukNuArray = new Bundle();
		Bundle SaatBundle = new Bundle();
		Bundle TarihBundle = new Bundle();
		Bundle islemTipiBundle = new Bundle();
		Bundle yolcuSayisiBundle = new Bundle();
		Bundle hatnuBundle = new Bundle();
		Bundle maxRezerveTarihBundle = new Bundle();
		
		final Button bayButton = (Button) findViewById(R.id.bayButton);
		final Button bayanButton = (Button) findViewById(R.id.bayanButton);
		Button satisekran = (Button) findViewById(R.id.devamButton);
		final Intent satisSayfa = new Intent("com.quameren.biletciyiz.SATISEKRAN");

		// Kontrol satış tipini alacak sonra bunu diğer sınıflara taşıyacak.
		Bundle IslemTipiBundle = getIntent().getExtras();
		IslemTipi = IslemTipiBundle.getString("IslemTipi");
		// Gönderilen otobüs bilgisini alır.
		Bundle otobusBundle = getIntent().getExtras();
		seferdata = otobusBundle.getString("otobusKoltuk");
		// Gönderilen yolcu sayisini alır.
		Bundle YolcuSayisi = getIntent().getExtras();
		// YolcuSayisi must be a decimal string. Anything else throws NumberFormatException here,
		// before the page is built.
		yolcuSayisi = Integer.parseInt(YolcuSayisi.getString("YolcuSayisi")
				.toString());

		// Web servisten güncel koltuk bilgilerini alır.
		webSerBaglanti koltukAl = new webSerBaglanti();
		// populateList must run before the header texts, the adapter and YanBayanSayisi, because
		// they read Saat, KalkisSehir, VarisSehir and koltukdDurum, which it fills.
		KoltukXml = koltukAl.BiletAll(seferdata);
		populateList(KoltukXml);
		
		//Textviewlara bilgileri set ediyoruz.
		Bundle FirmaAdiBundle = getIntent().getExtras();
		TextView FirmaAdiText = (TextView)findViewById(R.id.firmaText);
		TextView TarihText = (TextView)findViewById(R.id.tarihText);
		TextView GuzergahText = (TextView)findViewById(R.id.guzergahText);
		FirmaAdiText.setText(FirmaAdiBundle.getString("FirmaAdiBundle").toString());
		TarihText.setText(ConvertTarih.covertStringTokoltukSayfa(SeferSayfa.YerelInternetSaat) + "\n" + Saat);
		GuzergahText.setText(KalkisSehir +"\n" +VarisSehir);
		
		// The list is built in code and added to mailLayout. cinsiyetDeistir later replaces its
		// adapter so that picked seats are redrawn in the new colour.
		listView2 = new ListView(this);
		listView2.setDividerHeight(0);
		listView2.setCacheColorHint(Color.TRANSPARENT);
		listView2.setAdapter(new MyCustomAdapter(text, image));
		LinearLayout lnlist = (LinearLayout) findViewById(R.id.mailLayout);
		lnlist.addView(listView2);
		
		//WidthDevise Kontrolu
	    ImageView iv = (ImageView) findViewById(R.id.my_image);

	    // get device width
	    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
	    float deviceWidth = wm.getDefaultDisplay().getWidth();

	    // On displays wider than 540 pixels the list gets the intrinsic width of my_image's
	    // drawable. On narrower ones it keeps the width from the layout.
	    if (deviceWidth > 540) {
	        listView2.setLayoutParams(new LinearLayout.LayoutParams(iv.getDrawable().getIntrinsicWidth(),	LinearLayout.LayoutParams.WRAP_CONTENT));
	    }
	    
	    
		//Bu Buttonlar vardir ki ikinci sayfaya gecilir.
		Button geri = (Button) findViewById(R.id.geriButton);

		geri.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Resets the shared static choice so the next seat page starts at "2".
				cinsiyet = "2";
				finish();// metod çağırıyoruz.
			}
		});
		// Burada YanBayanSayisi() methodu hesaplanır , sonra Buttona atılır.
		YanBayanSayisi();
		
		
		bayButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// cinsiyetDeistir returns true on refusal, so the buttons change only when it
				// returns false. The bay path recounts with YanBayanSayisi here, and
				// cinsiyetDeistir recounts on a switch to "1".
				if (!cinsiyetDeistir("2")) {
					bayButton.setBackgroundResource(R.drawable.baysec);
					bayanButton.setBackgroundResource(R.drawable.bayan);
					YanBayanSayisi();
				}
			}
		});
		bayanButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!cinsiyetDeistir("1")) {
					bayButton.setBackgroundResource(R.drawable.bay);
					bayanButton.setBackgroundResource(R.drawable.bayansec);
				}
			}
		});

		
		//Satisa gecemek için devam butonu.

		satisekran.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Nothing happens until exactly yolcuSayisi seats are picked.
				if (validateKoltukNu()) {

					final ProgressDialog progDailog = ProgressDialog
							.show(KoltukSayfa.this, null, " Yükleniyor...", true);
					// The bundles are filled and the sale screen is started on a new thread. Any
					// exception is swallowed, so the dialog still closes but no screen opens.
					new Thread() {
						public void run() {
							try {
								kalkisBundle.putString("KalkisSehir", KalkisSehir);
								varisBundle.putString("VarisSehir", VarisSehir);
								// Must run before fiyatBundle is filled, since it sets KoltukFiyat
								// from the first selected seat.
								koltukFiyati();
								SaatBundle.putString("Saat", Saat);
								TarihBundle.putString("Tarih", Tarih);
								fiyatBundle.putString("BirimFiyat", KoltukFiyat);
								// KoltukNu() here is the method, which joins the picks into one
								// string.
								koltukNu.putString("KoltukNu", KoltukNu());
								KoltukNuArray.putIntegerArrayList("KoltukNuArray",KoltukSayfa.this.koltukNu);
								hatnuBundle.putString("hatNu", HatNu);
								maxRezerveTarihBundle.putString("MaxRezerveTarihBundle",maxRezerveTarih);
								yolcuSayisiBundle.putString("YolcuSayisi",yolcuSayisi.toString());
								islemTipiBundle.putString("IslemTipi", IslemTipi);
								TcZorunlu.putString("TcZorunlu", KoltukSayfa.this.TcZorunlu);
								SatisTipi.putString("SatisTipi", "Satis");
								// putExtras copies each bundle's keys into the intent. The
								// thirteen keys are all distinct, so the order of these calls does
								// not change the result.
								satisSayfa.putExtras(TcZorunlu);
								satisSayfa.putExtras(SatisTipi);
								satisSayfa.putExtras(maxRezerveTarihBundle);
								satisSayfa.putExtras(islemTipiBundle);
								satisSayfa.putExtras(kalkisBundle);
								satisSayfa.putExtras(varisBundle);
								satisSayfa.putExtras(fiyatBundle);
								satisSayfa.putExtras(koltukNu);
								satisSayfa.putExtras(KoltukNuArray);
								satisSayfa.putExtras(SaatBundle);
								satisSayfa.putExtras(TarihBundle);
								satisSayfa.putExtras(yolcuSayisiBundle);
								satisSayfa.putExtras(hatnuBundle);
								startActivity(satisSayfa);
							} catch (Exception e) {

							}
							progDailog.dismiss();
						}
					}.start();
				}
			}
		});
	}
	}

	//Bu Methot vardir İnternetin Olup Olmamasina bakar.
	public boolean isConn(){
	        ConnectivityManager connectivity = 
	        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	        // Returns true only when an active network exists and reports itself connected.
	        if (connectivity.getActiveNetworkInfo() != null) {
	            if (connectivity.getActiveNetworkInfo().isConnected()) {
	                return true;
	            }
	         }
	      return false;
	 }
	//Listemizin satır sayısını verir.
	public int listViewCount() {
		// Called by the adapter's getCount, so the stored reply is parsed again each time the list
		// asks for its size.
		int count = 0;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    DocumentBuilder db = dbf.newDocumentBuilder();
		    InputSource is = new InputSource();
		    is.setCharacterStream(new StringReader(KoltukXml));
		    Document doc = db.parse(is);
		    NodeList nodes = doc.getElementsByTagName("Koltuk");
		    // Integer division by five cells per row: 47 Koltuk elements give 9 rows, and the last
		    // two entries are never drawn. A null or unreadable KoltukXml lands in the catch, and
		    // the method then returns 0.
		    count = (nodes.getLength())/5;
		} catch ( Exception e) {
				
				}
		return count;
	}
	//Seçilen koltuk sayısının yolcu sayısına eşit olup olmadığını kontrol eder.
	public boolean validateKoltukNu() {
	
		
		// yolcuSayisi is unboxed for the comparison. Too few and too many picks both show the
		// toast and return false.
		if (koltukNu.size() != yolcuSayisi) {
			CharSequence text = "Lütfen Yolcu Sayısı Kadar(" + yolcuSayisi.toString() + ") Koltuk Seçiniz!";
			int duration = Toast.LENGTH_LONG;

			Toast toast = Toast.makeText(this, text, duration);
			toast.show();
			return false;
		}
		else 
		return true;

	}
	//Xml Tagları düzenler 
	public String[] SpinnerFill(String[] xmlData) {
		int XmlArrayCount, index;

		String[] XmlArray = xmlData;

		// Cuts each string at its first '<' and writes the result back into the same array, which
		// is also returned. For example, "Ankara</Ad>" becomes "Ankara", and a string with no '<'
		// stays as it is.
		for (XmlArrayCount = 0; XmlArrayCount < XmlArray.length; XmlArrayCount++) {
			for (index = 0; index < XmlArray[XmlArrayCount].length(); index++) {
				if (XmlArray[XmlArrayCount].charAt(index) == '<') {
					XmlArray[XmlArrayCount] = XmlArray[XmlArrayCount].substring(
							0, index);
					break;
				}
			}

		}
		return XmlArray;
	}
	
	//Seçilen Koltuklari arrayden çekip bize gerekli string degeri olusturur.
	public String KoltukNu() {
		// Joins the picks with a comma and three spaces: [3, 7] gives "3,   7", and no picks give
		// "".
		String KoltukNu = "";
		if (koltukNu.size() != 0) {
			for (int i = 0; i < koltukNu.size(); i++) {
				KoltukNu += koltukNu.get(i).toString();
				if (i != koltukNu.size() - 1)
					KoltukNu += ",   ";
			}
			return KoltukNu;
		} else
			return KoltukNu;
	}
	
	//Biletİn fiyatını hesaplar
	public void koltukFiyati() {
		// With no picks, KoltukFiyat keeps its previous value.
		if (koltukNu.size() != 0) {

			for (int i = 0; i < koltukdDurum.length; i++) {
					if(koltukdDurum[i][1].equals(koltukNu.get(0).toString())){
					
					// Any dot in the price drops the last five characters, so "45.0000" becomes
					// "45". Without a dot the value is copied whole.
					Integer sifir = koltukdDurum[i][4].lastIndexOf(".");
					if  (sifir != -1){
						KoltukFiyat = (koltukdDurum[i][4].substring(0, koltukdDurum[i][4].length()-5));
					}else
					KoltukFiyat = koltukdDurum[i][4];
				}
			}
		}
	}
		
	//Yapılan seçime göre tek bayan hesaplanır.
	public boolean cinsiyetDeistir(String Cinsiyet) {
		// hataver is also the return value: true means the switch was refused.
		Boolean hataver = false;
		String hatamesaj = "";
		String cins = "";

		// With no picks nothing is checked, and the switch always goes through below and redraws
		// the list.
		if (koltukNu.size() > 0) {
			// A switch to "1" counts the selected seats again from the free seats next to women,
			// so a refused or repeated press adds nothing.
			if (Cinsiyet.equals("1") && !cinsiyet.equals("1")) {
				YanBayanSayisi();
			}
			
			for (int i = 0; i < koltukNu.size(); i++) {
				// Finds each pick's row by KoltukNo. Rows with KoltukNo 0 or below are not seats
				// and are skipped.
				for (int koltukcount = 0; koltukcount < koltukdDurum.length; koltukcount++) {
					if (Integer.parseInt(koltukdDurum[koltukcount][1]) > 0) {

						if (Integer.parseInt(koltukdDurum[koltukcount][1]) == koltukNu
								.get(i)) {
							// Any picked seat whose DurumYan is not 0 refuses the switch,
							// whichever button was pressed. cins is taken from the current
							// cinsiyet: "1" gives "Bay" and "2" gives "Bayan".
							if (Integer
									.parseInt(koltukdDurum[koltukcount][3]) != 0) {
								hataver = true;
								if (cinsiyet == "1") {
									cins = "Bay";
								} else if (cinsiyet == "2") {
									cins = "Bayan";
								}
								hatamesaj = " Lütfen " + cins + " Yanına "
										+ cins + " Seçimi Yapınız.";
							} else {
								// On a switch to "1", each pick with DurumYan 0 is added to the
								// recounted total. Example: with maxtekBayanKoltuk 2 and a recount
								// of 1, two such picks raise it to 2 and then 3, and the second
								// one refuses the switch.
								if (Cinsiyet.equals("1") && !cinsiyet.equals("1")) {
									if (Integer
											.parseInt(koltukdDurum[koltukcount][3]) == 0) {
										tekBayanKoltuk++;
										if (tekBayanKoltuk > maxtekBayanKoltuk) {
											hataver = true;
											hatamesaj = "Lütfen bayan yolcuların yanındaki boş koltuklardan birini seçiniz.(Tek bayan koltuk sayısı "
													+ maxtekBayanKoltuk
													+ " veya daha az olmalıdır.."; 
										}
									}
								}
							}
						}
					}

				}
			}
			// hatamesaj is overwritten on each problem, so the dialog shows only the last one
			// found.
			if (hataver) {
				AlertDialog.Builder adb = new AlertDialog.Builder(
						KoltukSayfa.this);
				adb.setMessage(hatamesaj);
				adb.setPositiveButton("Ok", null);
				adb.show();
			} else {
				cinsiyet = Cinsiyet;
			}

		}
		// An accepted switch, including one with no picks, sets the static choice and replaces the
		// adapter, so setImage redraws the picked seats with the new colour.
		if (hataver == false) {
			cinsiyet = Cinsiyet;
			listView2.setAdapter(new MyCustomAdapter(text, image));
		}
		return hataver;
	}
	
	//Tıklanan butonun üzerinde yapılacak işlemleri belirler.
	public void myClickHandler(View v) {

		// The view's tag is its koltukdDurum index from getView. Only real seats (KoltukNo above
		// 0) react, so aisle and other fixed cells do nothing.
		if (Integer.parseInt(koltukdDurum[Integer.parseInt(v.getTag()
				.toString())][1]) > 0) {
			// Bu kod bloğu seçili koltuğu aynı yolcu tekrar basıldığında
			// koltuğu eski boş haline getirir.
			koltuksec = true;
			// A click on an already picked seat undoes it: its free-seat image comes back
			// according to DurumYan, and it is removed. Clearing koltuksec stops the same click
			// from adding it again below.
			for (int i = 0; i < koltukNu.size(); i++) {
				if (Integer.parseInt(koltukNu.get(i).toString()) == Integer
						.parseInt(koltukdDurum[Integer.parseInt(v.getTag()
								.toString())][1])) {
					if (koltuksec) {
						if (Integer.parseInt(koltukdDurum[Integer
								.parseInt(v.getTag().toString())][3]) == 0) {
							v.setBackgroundResource(R.drawable.koltukyesil);
							// Dropping a DurumYan 0 seat lowers tekBayanKoltuk for either
							// cinsiyet, but never below 0.
							if (koltukdDurum[Integer.parseInt(v.getTag()
									.toString())][3].equals("0")
									&& tekBayanKoltuk != 0) {
								tekBayanKoltuk--;
								
								}

						} else if (Integer.parseInt(koltukdDurum[Integer
								.parseInt(v.getTag().toString())][3]) == 1) {
							v.setBackgroundResource(R.drawable.koltukpembe);
							// Dropping a DurumYan 1 seat while cinsiyet is "1" adds back the one
							// that picking it had taken.
							if (cinsiyet == "1") {
								
									tekBayanKoltuk++;
								}

						} else if (Integer.parseInt(koltukdDurum[Integer
								.parseInt(v.getTag().toString())][3]) == 2) {
							v.setBackgroundResource(R.drawable.koltukmavi);
						}
						koltukNu.remove(i);
						koltuksec = false;
					}

				}
			}
			// Only when cinsiyet is "1" does a new pick change tekBayanKoltuk. A seat with
			// DurumYan 1 lowers it, and a seat with DurumYan 0 raises it while still under
			// maxtekBayanKoltuk. The change is undone below when the seat is not taken.
			int tekBayanOnce = tekBayanKoltuk;
			if (cinsiyet == "1") {
				if (koltuksec) {
					if (Integer.parseInt(koltukdDurum[Integer.parseInt(v.getTag()
							.toString())][3]) == 1) {
						tekBayanKoltuk--;

					}else if (Integer.parseInt(koltukdDurum[Integer.parseInt(v
							.getTag().toString())][3]) == 0) {
						// secilen koltuk bir yanını geçiyor.
						Boolean secilenkoltukyani = false;
						// Example for a DurumYan 0 pick: with maxtekBayanKoltuk 2 and
						// tekBayanKoltuk 2, a seat next to no pick is refused with a dialog. A
						// seat whose array neighbour is already picked first lowers the count to
						// 1, then raises it back to 2, and is accepted.
						for (int i = 0; i < koltukNu.size(); i++) {

							// Neighbours are the array entries at tag+1 and tag-1. For the last
							// index only tag-1 is checked, and for index 0 only tag+1, so the
							// read stays inside the array.
							if ((koltukdDurum.length - 1) != Integer
									.parseInt(v.getTag().toString())) {
								if (koltukdDurum[Integer.parseInt(v.getTag()
										.toString()) + 1][1].equals(koltukNu.get(i)
										.toString())
										|| (Integer.parseInt(v.getTag().toString()) > 0
										&& koltukdDurum[Integer.parseInt(v.getTag()
												.toString()) - 1][1].equals(koltukNu
												.get(i).toString()))) {
									tekBayanKoltuk--;
									secilenkoltukyani = true;
								}
							} else {
								if (koltukdDurum[Integer.parseInt(v.getTag()
										.toString()) - 1][1].equals(koltukNu.get(i)
										.toString())) {
									tekBayanKoltuk--;
									secilenkoltukyani = true;
								}
							}
							
						}

						// This branch only runs for DurumYan 0, so both tests come down to
						// maxtekBayanKoltuk > tekBayanKoltuk. The neighbour loop only lowers the
						// count before the test.
						if (!secilenkoltukyani && maxtekBayanKoltuk > tekBayanKoltuk) {
							tekBayanKoltuk++;
						} else if (Integer.parseInt(koltukdDurum[Integer
								.parseInt(v.getTag().toString())][3]) == 0
								&& maxtekBayanKoltuk > tekBayanKoltuk) {
							tekBayanKoltuk++;
						} else {
							
							
							String message = "";
							// When all yolcuSayisi seats are already picked, the dialog asks for
							// the passenger count instead of naming the limit.
							if(yolcuSayisi == koltukNu.size()) {
								message = "Lütfen Yolcu Sayısı Kadar Koltuk Seçiniz."+ "("
										+ yolcuSayisi.toString() + " Kişi)";
							} else {
								message = "Bu otobüste tek bayan sayısı "+ maxtekBayanKoltuk +" yi geçmiyecek şekilde koltuk seçimi yapınız!";
							}
							
							AlertDialog.Builder adbc = new AlertDialog.Builder(
									KoltukSayfa.this);
							adbc.setTitle("Koltuk Seçimi");
							adbc.setMessage(message);
							adbc.setPositiveButton("Ok", null);
							adbc.show();
							koltuksec = false;
						}

					}
					
				}
			}

			// Only free seats (Durum "0") can be added. A click on a taken seat changes nothing
			// once the count is restored at the end.
			if (koltukdDurum[Integer.parseInt(v.getTag().toString())][2]
					.equals("0")) {
				if (Integer
						.parseInt(koltukdDurum[Integer.parseInt(v.getTag()
								.toString())][1]) > 0) {
					if (koltukNu.size() != 0) {
						if (koltuksec) {
							// Every pick must have the same KoltukFiyatiInternet string as the
							// first pick, matched exactly. A different price refuses the click.
							for (int s = 0; s < koltukdDurum.length; s++) {
								if (koltukdDurum[s][1].equals(koltukNu.get(0)
										.toString())) {
									if (!(koltukdDurum[s][4].equals(koltukdDurum[Integer
											.parseInt(v.getTag().toString())][4])))

									{
										AlertDialog.Builder ad = new AlertDialog.Builder(
												KoltukSayfa.this);
										ad.setTitle("Koltuk Seçimi");
										ad.setMessage("Lütfen aynı fiyat tipinden koltuk seçiniz. Tek olan Koltuklar özel fiyata tabidir. ");
										ad.setPositiveButton("Ok", null);
										ad.show();
										koltuksec = false;
									}

								}
							}
						}
					}
					if (koltuksec) {
						// A seat whose DurumYan is not 0 is allowed only when that code equals
						// cinsiyet. The message word comes from cinsiyet, as in cinsiyetDeistir.
						if (!(koltukdDurum[Integer.parseInt(v.getTag()
								.toString())][3].equals("0"))
								&& !(koltukdDurum[Integer
										.parseInt(v.getTag().toString())][3]
										.equals(cinsiyet))) {
							String cins = "";
							if (cinsiyet == "1") {
								cins = "Bay";
							} else if (cinsiyet == "2") {
								cins = "Bayan";
							}
							AlertDialog.Builder db = new AlertDialog.Builder(
									KoltukSayfa.this);
							db.setMessage("Lütfen " + cins + " Yanına " + cins
									+ " Seçimi Yapınız.");
							db.setPositiveButton("Ok", null);
							db.show();
							// Returns before the final restore. This path is reached only when the
							// cinsiyet "1" block changed nothing: DurumYan 2 under "1", or any
							// seat under "2".
							return;
						} else {
							
							// The seat is added only while fewer than yolcuSayisi seats are
							// picked.
							if (yolcuSayisi > koltukNu.size()) {
								koltukNu.add(Integer.parseInt(koltukdDurum[Integer
										.parseInt(v.getTag().toString())][1]));
								
								// The reversed-direction warning does not stop the pick, because
								// the seat has already been added.
								for(int k=0;k<TersKoltuk.length;k++){
									if (koltukdDurum[Integer.parseInt(v.getTag()
											.toString())][0]
											.toString().equals(TersKoltuk[k])) {
										
										AlertDialog.Builder adbc = new AlertDialog.Builder(
												KoltukSayfa.this);
										adbc.setTitle("Koltuk Seçimi");
										adbc.setMessage("Seçmiş olduğunuz koltuk otobüsün gidiş yönünün tersine durmaktadır.");
										adbc.setPositiveButton("Ok", null);
										adbc.show();
									}
									
								}

								if (cinsiyet == "2") {
									v.setBackgroundResource(R.drawable.koltuksecilibay);

								} else if (cinsiyet == "1") {
									v.setBackgroundResource(R.drawable.koltuksecilibayan);
								}

							} else {

								
								AlertDialog.Builder ab = new AlertDialog.Builder(
										KoltukSayfa.this);
								ab.setMessage("Lütfen Yolcu Sayısı Kadar Koltuk Seçiniz."
										+ "("
										+ yolcuSayisi.toString()
										+ " Kişi)");
								ab.setPositiveButton("Ok", null);
								ab.show();
								koltuksec = false;

							}
						}
					}

				}

			}
			// Covers every path where the clicked seat ends up not picked: refusals, taken seats
			// and deselects. For a deselect, tekBayanOnce already holds the deselect's change.
			if (!koltukNu.contains(Integer.parseInt(koltukdDurum[Integer.parseInt(v.getTag()
					.toString())][1]))) {
				tekBayanKoltuk = tekBayanOnce;
			}
		}

	}
	
	//Yan Ve Bayan Sayisini Sınıf Değişkenlerine Atar....
	public void YanBayanSayisi() {

		// Counts free seats (Durum 0) whose DurumYan is 1.
		tekBayanKoltuk = 0;
		for (int i = 0; i < koltukdDurum.length; i++) {
			if (Integer.parseInt(koltukdDurum[i][3]) == 1
					&& Integer.parseInt(koltukdDurum[i][2]) == 0) {
				tekBayanKoltuk++;
			}
		}

	}

	public int setImage(String durum, int Tag) {

		// A seat in koltukNu is drawn as selected (5 for cinsiyet "1", 4 for "2") whatever durum
		// says. Otherwise durum is mapped to an image index, and an unknown name gives -1. durum
		// is compared by reference, so it must be passed as one of these literals, as the adapter
		// passes it.
		for (int i = 0; i < koltukNu.size(); i++) {
			if (Integer.parseInt(koltukNu.get(i).toString()) == Integer
					.parseInt(koltukdDurum[Tag][1])) {
				if (cinsiyet == "1") {
					return 5;
				} else if (cinsiyet == "2") {
					return 4;
				}
			}

		}
		return durum == "SecBay" ? 4 : 
			durum == "SecBayan" ? 5 : 
				durum == "YanBos" ? 0 :
					durum == "YanBayan" ? 1 :
						durum == "YanBay" ? 2 : 
							durum == "Dolu" ? 3 :
								durum == "Koridor" ? 6 :
									durum == "Kapı" ? 7 :
										durum == "ka" ? 8 : 
											durum == "pi" ? 9 : 
												durum == "ma" ? 10 :
													durum == "sa" ? 11 :-1;

	}

	// Ensure the data is posted
	public String postdata(String ALICI_URL, String DATA_1) {

		String messagem = "";
		try {
			String data = "";
			String destino = ALICI_URL;
			data = DATA_1;
			// Sends DATA_1 as the request body with Content-type text/xml to ALICI_URL and reads
			// the reply line by line. Any exception makes the returned text "a".
			URL url = new URL(destino);
			URLConnection conn = url.openConnection();
			conn.setRequestProperty("Content-type", "text/xml");
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

			wr.write(data);
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			StringBuffer sb = new StringBuffer();
			String NL = System.getProperty("line.separator");

			while ((line = rd.readLine()) != null) {
				messagem += sb.append(line + NL);
				System.out.println("data post edildi");
			}

			wr.close();
			rd.close();
		} catch (Exception e) {
			messagem = "a";
		}
		return messagem;
	}

	 /**
	  * Returns the data of the first child when it is a character data node (text, CDATA or
	  * comment), otherwise "?". An empty element has no child and also gives "?". A null element
	  * throws NullPointerException, which the catch in populateList handles.
	  */
	 public static String getCharacterDataFromElement(Element e) {
			Node child = e.getFirstChild();

			String data = "?";
			if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			data = cd.getData();
			}
			return data;
			}

	/**
	 * One row per Koltuk element: [0] KoltukStr, [1] KoltukNo, [2] Durum, [3] DurumYan, [4]
	 * KoltukFiyatiInternet. All are kept as strings and parsed where they are used, and a row's
	 * index is the tag of its button.
	 */
	String [][] koltukdDurum;
	private void populateList(String postedData) {

		try {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    DocumentBuilder db = dbf.newDocumentBuilder();
		    InputSource is = new InputSource();
		    is.setCharacterStream(new StringReader(postedData));
		    Document doc = db.parse(is);
		    NodeList nodes = doc.getElementsByTagName("Koltuk");
		    
			 // Sized from every Koltuk element in the document, so row i matches nodes.item(i) in
			 // the loop below.
			 koltukdDurum = new String[nodes.getLength()][5];
			NodeList sefer = doc.getElementsByTagName("Sefer");
			// With several Sefer elements, the last one's values are kept.
			for (int i = 0; i < sefer.getLength(); i++) {
				Element element = (Element) sefer.item(i);
				
				NodeList kalkisSehir = element.getElementsByTagName("KalkisAdi");
				Element line = (Element) kalkisSehir.item(0);
				KalkisSehir = getCharacterDataFromElement(line).toString();
				
				NodeList varisSehir = element.getElementsByTagName("VarisAdi");
				line = (Element) varisSehir.item(0);
				VarisSehir = getCharacterDataFromElement(line).toString();
				
				NodeList TcZorunluNode = element.getElementsByTagName("SubeSatistaTcKimlikNoYazmakZorunlu");
				line = (Element) TcZorunluNode.item(0);
				TcZorunlu = getCharacterDataFromElement(line).toString();
				
				NodeList TarihSaat = element.getElementsByTagName("YerelTarihSaat");
				line = (Element) TarihSaat.item(0);
				// Tarih is the first 11 characters and Saat the five characters from index 11. A
				// shorter value throws and lands in the catch.
				Tarih = getCharacterDataFromElement(line).toString().substring(0,11);
				Saat = getCharacterDataFromElement(line).toString().substring(11,16);
				
			
				
				NodeList MaxRezervetarihSaat = element.getElementsByTagName("MaximumRezerveTarihiSaati");
				line = (Element) MaxRezervetarihSaat.item(0);
				maxRezerveTarih = getCharacterDataFromElement(line).toString();
				
				
				NodeList ikinciKatSira = element.getElementsByTagName("OtobusTipIkinciKatSira");
				line = (Element) ikinciKatSira.item(0);
				OtobusİkinciKatSira = Integer.parseInt(getCharacterDataFromElement(line).toString());
				
				NodeList tekbayankoltuk = element.getElementsByTagName("MaximumBosBayanYaniSayisi");
				line = (Element) tekbayankoltuk.item(0);
				maxtekBayanKoltuk = Integer.parseInt(getCharacterDataFromElement(line).toString());
				
				// A limit of 0 from the server is replaced by 50.
				if(maxtekBayanKoltuk==0){
					maxtekBayanKoltuk = 50;
				}
				
				NodeList HatNo = element.getElementsByTagName("HatNo");
				line = (Element) HatNo.item(0);
				HatNu = getCharacterDataFromElement(line).toString();
				
				NodeList YonuTersKoltuklar = element.getElementsByTagName("YonuTersKoltuklar");
				line = (Element) YonuTersKoltuklar.item(0);
				// An empty YonuTersKoltuklar element gives the single entry "?".
				TersKoltuk = getCharacterDataFromElement(line).toString().split(",");
				
			}
			

			// Koltuk elements beyond a multiple of five are parsed but fall outside the rows the
			// adapter draws.
			ListViewCount = nodes.getLength() / 5;
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				
				
				NodeList KoltukStr = element.getElementsByTagName("KoltukStr");
				Element line = (Element) KoltukStr.item(0);
				koltukdDurum[i][0] = getCharacterDataFromElement(line).toString();

				NodeList KoltukNo = element.getElementsByTagName("KoltukNo");
				line = (Element) KoltukNo.item(0);
				koltukdDurum[i][1] = getCharacterDataFromElement(line).toString();

				NodeList Durum = element.getElementsByTagName("Durum");
				line = (Element) Durum.item(0);
				koltukdDurum[i][2] = getCharacterDataFromElement(line).toString();

				NodeList DurumYan = element.getElementsByTagName("DurumYan");
				line = (Element) DurumYan.item(0);
				koltukdDurum[i][3] = getCharacterDataFromElement(line).toString();

				NodeList KaltukFiyat = element
						.getElementsByTagName("KoltukFiyatiInternet");
				line = (Element) KaltukFiyat.item(0);
				koltukdDurum[i][4] = getCharacterDataFromElement(line).toString();

			}

		} catch (Exception e) {
			// A reply that cannot be read leaves no seats, so the page and the seat count show
			// none instead of a missing or half-filled table.
			koltukdDurum = new String[0][5];
			KoltukXml = null;
			AlertDialog.Builder adb = new AlertDialog.Builder(KoltukSayfa.this);
		   	adb.setMessage("Koltuk Bilgileri alınamadı , Tekrar deneyin.");
		    adb.setPositiveButton("Ok", null);
		    adb.show();
		    
		}

	}
	//ListView'ımızı dolduran adapter.
	class MyCustomAdapter extends BaseAdapter {

		String[] data_text = null;
		int[] data_image = null;

		MyCustomAdapter() {

		}

		MyCustomAdapter(String[] text, int[] image) {
			data_text = text;
			data_image = image;
		}

		@Override
		public int getCount() {
			return listViewCount();// ListViewCount her satir 5 koltuk olduğu
									// için 1/5 bölmemiz gerekiyor.
		}

		@Override
		public String getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			// A new row is inflated on every call, and convertView is not reused. Each row is
			// therefore built from the current koltukNu and cinsiyet.
			View row = inflater.inflate(R.layout.koltuklist, parent, false);

			Button imageviewArka = (Button) row.findViewById(R.id.ImageButtonArka);
			Button imageviewon = (Button) row.findViewById(R.id.ImageButtonOn);

			Button imageview1 = (Button) row.findViewById(R.id.ImageButton1);
			// Tags give the five buttons their koltukdDurum indexes, position*5 to position*5+4,
			// so row 2 covers indexes 10 to 14. myClickHandler reads these tags.
			imageview1.setTag((position * 5));

			Button imageview2 = (Button) row.findViewById(R.id.ImageButton2);
			imageview2.setTag((position * 5) + 1);

			Button imageview3 = (Button) row.findViewById(R.id.ImageButton3);
			imageview3.setTag((position * 5) + 2);

			Button imageview4 = (Button) row.findViewById(R.id.ImageButton4);
			imageview4.setTag((position * 5) + 3);

			Button imageview5 = (Button) row.findViewById(R.id.ImageButton5);
			imageview5.setTag((position * 5) + 4);

			// The first row shows the front image and the last row the rear image. With a single
			// row, both are shown. The last row is found through the ListViewCount field set in
			// populateList.
			if (position != 0) {
				imageviewon.setVisibility(View.GONE);
			} else
				imageviewon.setBackgroundResource(R.drawable.otobuson);

			if (position != ListViewCount - 1) {
				imageviewArka.setVisibility(View.GONE);
			} else
				imageviewArka.setBackgroundResource(R.drawable.otobusarka);

			if (position != ListViewCount - 1 && position != 0) {
				// Middle rows from OtobusİkinciKatSira on use otobusortaiki when that value is
				// non-zero. For example, with 6, rows 6 up to the one before the last get it.
				if (OtobusİkinciKatSira != 0 && position>= OtobusİkinciKatSira)
					row.setBackgroundResource(R.drawable.otobusortaiki);
				else
					row.setBackgroundResource(R.drawable.koltukbg);
			}
			// Resimleri Aliyoruz.
			// [][2] Durum kısmını okuyor; [][2] = 1 ise dolu.
			if (Integer.parseInt(koltukdDurum[(position * 5)][2]) == 0) {
				if (Integer.parseInt(koltukdDurum[(position * 5)][1]) < 0) {

					if (koltukdDurum[(position * 5)][0].equals("KO")) {
						imageview1.setBackgroundResource(data_image[setImage(
								"Koridor",
								(Integer) imageview1.getTag())]);
					} else if (koltukdDurum[(position * 5)][0].equals("KA")) {
						imageview1.setBackgroundResource(data_image[setImage(
								"ka",
								(Integer) imageview1.getTag())]);
					} else if (koltukdDurum[(position * 5)][0].equals("PI")) {
						imageview1.setBackgroundResource(data_image[setImage(
								"pi",
								(Integer) imageview1.getTag())]);
					} else if (koltukdDurum[(position * 5)][0].equals("MA")) {
						imageview1.setBackgroundResource(data_image[setImage(
								"ma",
								(Integer) imageview1.getTag())]);
					} else if (koltukdDurum[(position * 5)][0].equals("SA")) {
						imageview1.setBackgroundResource(data_image[setImage(
								"sa",
								(Integer) imageview1.getTag())]);
					}

				} else {
					if (Integer.parseInt(koltukdDurum[(position * 5)][3]) == 0) {
						imageview1.setBackgroundResource(data_image[setImage("YanBos",
								(Integer) imageview1.getTag())]);
					} else if (Integer.parseInt(koltukdDurum[(position * 5)][3]) == 1) {
						imageview1.setBackgroundResource(data_image[setImage("YanBayan",
								(Integer) imageview1.getTag())]);
					} else if (Integer.parseInt(koltukdDurum[(position * 5)][3]) == 2) {
						imageview1.setBackgroundResource(data_image[setImage("YanBay",
								(Integer) imageview1.getTag())]);
					}
				}

			} else {

				imageview1.setBackgroundResource(data_image[setImage("Dolu",
						(Integer) imageview1.getTag())]);
			}
			// Only real seats show their number.
			if (Integer.parseInt(koltukdDurum[(position * 5)][1]) > 0) {
				imageview1.setText(koltukdDurum[(position * 5)][1].toString());
			}

			// Cells two to five repeat the first cell's steps at offsets 1 to 4.
			if (Integer.parseInt(koltukdDurum[(position * 5) + 1][2]) == 0) {
				if (Integer.parseInt(koltukdDurum[(position * 5) + 1][1]) < 0) {

					if (koltukdDurum[(position * 5) + 1][0].equals("KO")) {
						imageview2.setBackgroundResource(data_image[setImage("Koridor",
								(Integer) imageview2.getTag())]);
					}
					else if (koltukdDurum[(position * 5) + 1][0].equals("KA")) {
						imageview2.setBackgroundResource(data_image[setImage(
								"ka",
								(Integer) imageview2.getTag())]);
					} else if (koltukdDurum[(position * 5) + 1][0].equals("PI")) {
						imageview2.setBackgroundResource(data_image[setImage(
								"pi",
								(Integer) imageview2.getTag())]);
					} else if (koltukdDurum[(position * 5) + 1][0].equals("MA")) {
						imageview2.setBackgroundResource(data_image[setImage(
								"ma",
								(Integer) imageview2.getTag())]);
					} else if (koltukdDurum[(position * 5) + 1][0].equals("SA")) {
						imageview2.setBackgroundResource(data_image[setImage(
								"sa",
								(Integer) imageview2.getTag())]);
					}

				} else {
					// [(position * 5) + 1][3] ==0 yanı boş
					if (Integer.parseInt(koltukdDurum[(position * 5) + 1][3]) == 0) {
						imageview2.setBackgroundResource(data_image[setImage(
								"YanBos",
								(Integer) imageview2.getTag())]);
					} else if (Integer.parseInt(koltukdDurum[(position * 5) + 1][3]) == 1) {
						imageview2.setBackgroundResource(data_image[setImage(
								"YanBayan",
								(Integer) imageview2.getTag())]);
					} else if (Integer.parseInt(koltukdDurum[(position * 5) + 1][3]) == 2) {
						imageview2.setBackgroundResource(data_image[setImage(
								"YanBay",
								(Integer) imageview2.getTag())]);
					}
				}

			} else {

				imageview2.setBackgroundResource(data_image[setImage("Dolu",
						(Integer) imageview2.getTag())]);

			}

			// Tekingi koltuğun yazısını yazıyoruz
			if (Integer.parseInt(koltukdDurum[(position * 5) + 1][1]) > 0) {
				imageview2.setText(koltukdDurum[(position * 5) + 1][1].toString());
			}

			if (Integer.parseInt(koltukdDurum[(position * 5) + 2][2]) == 0) {
				if (Integer.parseInt(koltukdDurum[(position * 5) + 2][1]) < 0) {
					if (koltukdDurum[(position * 5) + 2][0].equals("KO")) {
						imageview3.setBackgroundResource(data_image[setImage("Koridor",
								(Integer) imageview3.getTag())]);

					} else  if (koltukdDurum[(position * 5) + 2][0].equals("KA")) {
						imageview3.setBackgroundResource(data_image[setImage(
								"ka",
								(Integer) imageview3.getTag())]);
					}  

					else if (koltukdDurum[(position * 5) + 2][0].equals("PI")) {
						imageview3.setBackgroundResource(data_image[setImage(
								"pi",
								(Integer) imageview3.getTag())]);
					} else if (koltukdDurum[(position * 5) + 2][0].equals("MA")) {
						imageview3.setBackgroundResource(data_image[setImage(
								"ma",
								(Integer) imageview3.getTag())]);
					} else if (koltukdDurum[(position * 5) + 2][0].equals("SA")) {
						imageview3.setBackgroundResource(data_image[setImage(
								"sa",
								(Integer) imageview3.getTag())]);
					}

				} else {
					// [(position * 5) + 2][3] ==0 yanı boş
					if (Integer.parseInt(koltukdDurum[(position * 5) + 2][3]) == 0) {
						imageview3.setBackgroundResource(data_image[setImage("YanBos",
								(Integer) imageview3.getTag())]);
					} else if (Integer.parseInt(koltukdDurum[(position * 5) + 2][3]) == 1) {
						imageview3.setBackgroundResource(data_image[setImage("YanBayan",
								(Integer) imageview3.getTag())]);
					} else if (Integer.parseInt(koltukdDurum[(position * 5) + 2][3]) == 2) {
						imageview3.setBackgroundResource(data_image[setImage("YanBay",
								(Integer) imageview3.getTag())]);
					}
				}
			} else {

				imageview3.setBackgroundResource(data_image[setImage("Dolu",
						(Integer) imageview3.getTag())]);

			}
			// Tekingi koltuğun yazısını yazıyoruz
			if (Integer.parseInt(koltukdDurum[(position * 5) + 2][1]) > 0) {
				imageview3.setText(koltukdDurum[(position * 5) + 2][1].toString());
			}

			// Koridorun imageview4sine gelecek.
			if (Integer.parseInt(koltukdDurum[(position * 5) + 3][2]) == 0) {
				if (Integer.parseInt(koltukdDurum[(position * 5) + 3][1]) < 0) {
					if (koltukdDurum[(position * 5) + 3][0].equals("KO")) {
						imageview4.setBackgroundResource(data_image[setImage("Koridor",
								(Integer) imageview4.getTag())]);
					}
					else if (koltukdDurum[(position * 5) + 3][0].equals("KA")) {
						imageview4.setBackgroundResource(data_image[setImage(
								"ka",
								(Integer) imageview4.getTag())]);
					} else if (koltukdDurum[(position * 5) + 3][0].equals("PI")) {
						imageview4.setBackgroundResource(data_image[setImage(
								"pi",
								(Integer) imageview4.getTag())]);
					} else if (koltukdDurum[(position * 5) + 3][0].equals("MA")) {
						imageview4.setBackgroundResource(data_image[setImage(
								"ma",
								(Integer) imageview4.getTag())]);
					} else if (koltukdDurum[(position * 5) + 3][0].equals("SA")) {
						imageview4.setBackgroundResource(data_image[setImage(
								"sa",
								(Integer) imageview4.getTag())]);
					}

				} else {
					// [(position * 5) + 3][3] ==0 yanı boş
					if (Integer.parseInt(koltukdDurum[(position * 5) + 3][3]) == 0) {
						imageview4.setBackgroundResource(data_image[setImage("YanBos",
								(Integer) imageview4.getTag())]);
					} else if (Integer.parseInt(koltukdDurum[(position * 5) + 3][3]) == 1) {
						imageview4.setBackgroundResource(data_image[setImage("YanBayan",
								(Integer) imageview4.getTag())]);
					} else if (Integer.parseInt(koltukdDurum[(position * 5) + 3][3]) == 2) {
						imageview4.setBackgroundResource(data_image[setImage("YanBay",
								(Integer) imageview4.getTag())]);
					}
				}

			} else {

				imageview4.setBackgroundResource(data_image[setImage("Dolu",
						(Integer) imageview4.getTag())]);

			}
			// Tekingi koltuğun yazısını yazıyoruz
			if (Integer.parseInt(koltukdDurum[(position * 5) + 3][1]) > 0) {
				imageview4.setText(koltukdDurum[(position * 5) + 3][1].toString());
			}

			// Koridorun imageview5sine gelecek.
			if (Integer.parseInt(koltukdDurum[(position * 5) + 4][2]) == 0) {
				if (Integer.parseInt(koltukdDurum[(position * 5) + 4][1]) < 0) {
					if (koltukdDurum[(position * 5) + 4][0].equals("KO")) {
						imageview5.setBackgroundResource(data_image[setImage("Koridor",
								(Integer) imageview5.getTag())]);
					} else if (koltukdDurum[(position * 5) + 4][0].equals("KA")) {
						imageview5.setBackgroundResource(data_image[setImage(
								"ka",
								(Integer) imageview5.getTag())]);
					} else if (koltukdDurum[(position * 5) + 4][0].equals("PI")) {
						imageview5.setBackgroundResource(data_image[setImage(
								"pi",
								(Integer) imageview5.getTag())]);
					} else if (koltukdDurum[(position * 5) + 4][0].equals("MA")) {
						imageview5.setBackgroundResource(data_image[setImage(
								"ma",
								(Integer) imageview5.getTag())]);
					} else if (koltukdDurum[(position * 5) + 4][0].equals("SA")) {
						imageview5.setBackgroundResource(data_image[setImage(
								"sa",
								(Integer) imageview5.getTag())]);
					}

				} else {
					// [(position * 5) + 4][3] ==0 yanı boş
					if (Integer.parseInt(koltukdDurum[(position * 5) + 4][3]) == 0) {
						imageview5.setBackgroundResource(data_image[setImage("YanBos",
								(Integer) imageview5.getTag())]);
					} else if (Integer.parseInt(koltukdDurum[(position * 5) + 4][3]) == 1) {
						imageview5.setBackgroundResource(data_image[setImage("YanBayan",
								(Integer) imageview5.getTag())]);
					} else if (Integer.parseInt(koltukdDurum[(position * 5) + 4][3]) == 2) {
						imageview5.setBackgroundResource(data_image[setImage("YanBay",
								(Integer) imageview5.getTag())]);
					}
				}

			} else {

				imageview5.setBackgroundResource(data_image[setImage("Dolu",
						(Integer) imageview5.getTag())]);
			}
			if (Integer.parseInt(koltukdDurum[(position * 5) + 4][1]) > 0) {
				imageview5.setText(koltukdDurum[(position * 5) + 4][1].toString());
			}
			return row;

		}
	}
	//Proghress dialog gösteriyor.
  	public class arkaPlanIsleri extends AsyncTask<Void, Void, Void>
  	{
  		/**
  		 * Built together with the task, which onCreate creates before calling super.onCreate.
  		 */
  		private ProgressDialog dialog = new ProgressDialog(KoltukSayfa.this);
  		 
  		@Override
  		protected void onPostExecute(Void result)
  		{
  			dialog.dismiss();
  		}
  	 
  		@Override
  		protected void onPreExecute()
  		{
  			dialog.setMessage("Yükleniyor...");
  			dialog.show();
  		}
  	 
  		@Override
  		protected Void doInBackground(Void... params)
  		{
  			// No background work is done, so onPostExecute runs as soon as the task completes and
  			// closes the dialog.
  			return null;
  		}
  	}
	}
