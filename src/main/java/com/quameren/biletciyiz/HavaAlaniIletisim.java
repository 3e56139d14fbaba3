/*
 * Shows a searchable list of airports and hands the chosen airport's name, phone, code and web
 * address to another screen. Two sets of four parallel lists hold the data: the full set, filled
 * once by HavaAlanibilgiler, and the search set, which the list view displays and the click
 * handler reads. HavaAlaniAramabilgiler fills the search set at start-up so that every airport is
 * listed before anything is typed. After each edit of the text field, the watcher clears the
 * search set and refills it from the full set with the names that start with the typed text. Each
 * list in a set must hold the same airport at the same index, because one position is used to read
 * all four.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * @brief Android tabanlı dinamik liste gösterimi sağlayan sınıftır.
 * Havaalanı isimlerini dinamik listede gösterir.
 * Seçilen havaalanının telefon numarası, web adresi ve kodu bir sonraki ekrana gönderilir.
 * Filtreleme aracı olan EditText ile kullanıcı havaalanı ismini yazarken dinamik olarak
 * karakter uyuşmasına göre liste içeriği güncellenir.
*/

public class HavaAlaniIletisim extends Activity {
	/**
	 * Search set: the rows currently shown, in display order. These four lists are cleared and
	 * refilled together on every text change, so a given index names the same airport in each of
	 * them.
	 */
	ArrayList<String> havaAlaniadiArama = new ArrayList<String>();
	ArrayList<String> havaAlanitelArama = new ArrayList<String>();
	ArrayList<String> havaAlanikodArama = new ArrayList<String>();
	ArrayList<String> havaAlaniwebArama = new ArrayList<String>();
	/**
	 * Full set: every airport, filled once in onCreate and never changed afterwards. It is the
	 * source the search set is rebuilt from, so an airport missing here can never come back after
	 * the first keystroke.
	 */
	ArrayList<String> havaAlaniadi = new ArrayList<String>();
	ArrayList<String> havaAlanitel = new ArrayList<String>();
	ArrayList<String> havaAlanikod = new ArrayList<String>();
	ArrayList<String> havaAlaniweb = new ArrayList<String>();
	/**
	 * Fills both data sets before the list view and its adapter are built, because the adapter is
	 * handed the search name list at once. Both fill methods only append, so running them a second
	 * time on the same instance would list every airport twice.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.havaotogarbilgi);
		// The bundle and intent are created once and shared by every click. Each click overwrites
		// the same four keys before starting the next screen.
		final Bundle bundle = new Bundle();
		// The intent names an action string rather than a class, so the system starts whichever
		// activity declares that action.
		final Intent intent2 = new Intent("com.quameren.biletciyiz.HAVAALANIBILGILERI");
		HavaAlanibilgiler();
		HavaAlaniAramabilgiler();

		final ListView listView1 = (ListView) findViewById(R.id.list);
		listView1.setDividerHeight(0);
		listView1.setCacheColorHint(0);
		final ImageView iv = (ImageView) findViewById(R.id.my_image);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// On displays wider than 540 pixels, the list is given the natural width of the drawable
		// in my_image instead of the layout's own width. Narrower screens skip this branch and
		// keep the width set in the layout.
		if(wm.getDefaultDisplay().getWidth() > 540){
			listView1.setLayoutParams(new LinearLayout.LayoutParams(iv.getDrawable().getIntrinsicWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		// The first adapter shows the search names as filled by HavaAlaniAramabilgiler, which at
		// this point hold all 47 airports in the same order as the full set.
		final MyCustomAdapter adapter = new MyCustomAdapter(this, R.layout.liste, havaAlaniadiArama);
		listView1.setAdapter(adapter);
		listView1.setTextFilterEnabled(true);
		final EditText arama = (EditText) findViewById(R.id.editText1);
		// The text is cleared before the watcher is attached, so this call runs no filtering. The
		// starting list therefore comes from HavaAlaniAramabilgiler rather than from the full set.
		arama.setText("");
		arama.addTextChangedListener(new TextWatcher() {
			// Left empty because the TextWatcher interface requires all three callbacks; all of
			// the filtering work happens in onTextChanged.
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The current length of the field's text sets how many leading characters of each
				// name are compared. If the field is empty, the length is 0, every name's empty
				// prefix matches, and all 47 airports are shown again.
				final int uzunluk = arama.length();
				// The search lists are cleared together so they stay the same length. Clearing
				// only some of them would let a row index point at another airport's phone or
				// code.
				havaAlaniadiArama.clear();
                havaAlanikodArama.clear();
                havaAlanitelArama.clear();
                havaAlaniwebArama.clear();
				// Yazılan metinle büyük/küçük harf duyarsız olarak başlayan havaalanları eklenir
				for (int i = 0; i < havaAlaniadi.size(); i++) {
					// The length test comes first so that substring never runs past the end of a
					// name shorter than the typed text. Both sides are uppercased with the
					// device's default locale, so letters such as i, İ and ı compare under that
					// locale's rules. Example: typing "an" gives a length of 2. The names Ankara
					// Esenboğa, Antalya and Antalya Gazi Paşa begin with "An", which uppercases to
					// "AN", so they match. Adana begins with "Ad" and does not match.
					if ((havaAlaniadi.get(i).length() >= uzunluk)
                            && havaAlaniadi.get(i).substring(0, uzunluk).toUpperCase().equals(s.toString().toUpperCase())) {
						// All four values are copied at the same index i of the full set, so each
						// airport's data stays together. Matches keep their order from the full
						// set; after "an", Ankara is at position 0, Antalya at 1 and Antalya Gazi
						// Paşa at 2.
						havaAlaniadiArama.add(havaAlaniadi.get(i).toString());
						havaAlanikodArama.add(havaAlanikod.get(i).toString());
						havaAlanitelArama.add(havaAlanitel.get(i).toString());
						havaAlaniwebArama.add(havaAlaniweb.get(i).toString());
					}
				}
				listView1.setAdapter(null);
				// A new adapter is built over the refilled name list on every keystroke. This
				// keeps the rows on screen and the positions the click handler receives in step
				// with the new contents.
				final MyCustomAdapter adapter = new MyCustomAdapter(HavaAlaniIletisim.this, R.layout.liste, havaAlaniadiArama);
				listView1.setAdapter(adapter);
			}
		});
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Example: after typing "an", tapping position 1 reads Antalya Havalimanı and its code
			// AYT from the search lists, not entry 1 of the full set.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the search lists because the adapter shows
				// havaAlaniadiArama in that order. Reading the other three lists at the same index
				// relies on them staying aligned with it.
				String gidecekisim = havaAlaniadiArama.get(position);
				String gidecektel = havaAlanitelArama.get(position);
				String gidecekkod = havaAlanikodArama.get(position);
				String gidecekweb = havaAlaniwebArama.get(position);
				// The extras use the same keys as the full-set field names; the receiving screen
				// has to read these exact strings.
				bundle.putString("havaAlaniadi", gidecekisim);
				bundle.putString("havaAlanitel", gidecektel);
				bundle.putString("havaAlanikod", gidecekkod);
				bundle.putString("havaAlaniweb", gidecekweb);
				// putExtras copies the bundle's current values into the intent, which is then
				// started with them.
				intent2.putExtras(bundle);
				startActivity(intent2);
				// This screen is closed once the next one starts. Pressing back therefore does not
				// return to this list.
				finish();
			}
		});
	}
	/**
	 * Havaalanlarının bilgileri (web sitesi adresi, havaalanı ismi, hava limanı iletişim numarası,
	 * iata havaalanı kodu) ArrayList veri tipindeki listelere eklenir.
	 * Arama sırasında filtreleme bu listeler üzerinden yapılır.
	 */
	public void HavaAlanibilgiler() { 
		// Each block adds exactly one entry to each of the four lists, so the order of the add
		// calls inside a block does not matter. The trailing number is the shared index of that
		// block's airport.
		havaAlaniadi.add("Adana Şakir Paşa Havalimanı"); 					//0
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=7");
		havaAlanitel.add("+903224350380");
		havaAlanikod.add("ADA");
		
		havaAlaniadi.add("Adıyaman Havalimanı"); 							//1
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=13");
		havaAlanikod.add("ADF");
		havaAlanitel.add("+904162442212");

		havaAlaniadi.add("Ağrı Havaalanı"); 								//2
		// This phone value has no leading "+", unlike most entries; it is stored and passed on
		// exactly as written.
		havaAlanitel.add("904722160402");
		havaAlanikod.add("AJI");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=14");

		havaAlaniadi.add("Amasya Merzifon Havaalanı");						//3
		havaAlanitel.add("+903585351016");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=15");
		havaAlanikod.add("MZH");

		havaAlaniadi.add("Ankara Esenboğa Havalimanı");						//4
		havaAlanitel.add("+903123980000");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=2");
		havaAlanikod.add("ESB");

		havaAlaniadi.add("Antalya Havalimanı");								//5
		havaAlanitel.add("+902423303030");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=4");
		havaAlanikod.add("AYT");

		havaAlaniadi.add("Antalya Gazi Paşa Havalimanı");					//6
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=42");
		havaAlanikod.add("GZP");
		havaAlanitel.add("+902425827126");

		havaAlaniadi.add("Balıkesir Körfez Havalimanı");					//7
		havaAlanitel.add("+902663761297");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=16");
		havaAlanikod.add("EDO");

		havaAlaniadi.add("Balıkesir Merkez Havalimanı");					//8
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=17");
		havaAlanitel.add("+902662947510");
		havaAlanikod.add("BZI");
		
		havaAlaniadi.add("Batman Havaalanı");								//9
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=44");
		havaAlanitel.add("+904882180444");
		// Entries 9 and 20 store "-" as their code, and that text is passed on unchanged when they
		// are chosen.
		havaAlanikod.add("-");	
		
		havaAlaniadi.add("Bursa Havalimanı");								//10
		havaAlanikod.add("YEI");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=18");
		havaAlanitel.add("+902247818181");

		havaAlaniadi.add("Çanakkale Havalimanı");							//11
		havaAlanitel.add("+902862131021");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=19");
		havaAlanikod.add("CKZ");

		havaAlaniadi.add("Çanakkale Gökçeada Havaalanı");					//12
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=43");
		havaAlanikod.add("GKD");
		havaAlanitel.add("+902868874112");

		havaAlaniadi.add("Denizli Çardak Havalimanı");						//13
		havaAlanitel.add("+902588461139");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=20");
		havaAlanikod.add("DNZ");

		havaAlaniadi.add("Diyarbakır Havalimanı");							//14
		havaAlanitel.add("+904122332719");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=21");
		havaAlanikod.add("DIY");

		havaAlaniadi.add("Elazığ Havalimanı");								//15
		havaAlanitel.add("+904242551410");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=22");
		havaAlanikod.add("EZS");

		havaAlaniadi.add("Erzincan Havalimanı");							//16
		havaAlanitel.add("+904462262106");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=23");
		havaAlanikod.add("ERC");

		havaAlaniadi.add("Erzurum Havalimanı");								//17
		havaAlanitel.add("+904423272835");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=11");
		havaAlanikod.add("ERZ");

		havaAlaniadi.add("Gaziantep Havalimanı");							//18
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=12");	
		havaAlanikod.add("GZT");
		havaAlanitel.add("+903425821021");

		havaAlaniadi.add("Hatay Havalimanı");								//19
		havaAlanitel.add("+903262351300");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=24");
		havaAlanikod.add("HTY");

		
		havaAlaniadi.add("Iğdır Havaalanı");								//20
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=46");
		havaAlanikod.add("-");
		havaAlanitel.add("+904762786003");
		
		havaAlaniadi.add("Isparta S. Demirel Havalimanı");					//21
		havaAlanitel.add("+902465592008");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=9");
		havaAlanikod.add("ISE");

		havaAlaniadi.add("İstanbul Atatürk Havalimanı");					//22
		havaAlanitel.add("+902124637777");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=1");
		havaAlanikod.add("IST");

		havaAlaniadi.add("İstanbul Sabiha Gökçen Havalimanı");				//23
		havaAlanitel.add("+902165855000");
		havaAlaniweb.add("http://www.sgairport.com/havaalani/tr/start.asp");
		havaAlanikod.add("SAW");

		havaAlaniadi.add("İzmir A. Menderes Havalimanı");					//24
		havaAlanitel.add("+902322742626");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=3");
		havaAlanikod.add("ADB");

		havaAlaniadi.add("Kahramanmaraş Havalimanı");						//25
		havaAlanitel.add("+903442365350");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=25");
		havaAlanikod.add("KCM");

		havaAlaniadi.add("Kars Havaalanı");									//26
		havaAlanitel.add("+904742135667");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=26");
		havaAlanikod.add("KSY");

		havaAlaniadi.add("Kayseri Erkilet Havaalanı");						//27
		havaAlanikod.add("ASR");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=27");
		havaAlanitel.add("+903523375494");

		havaAlaniadi.add("Kocaeli Cengiz Topel Havaalanı");					//28
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=45");
		havaAlanikod.add("KCO");
		havaAlanitel.add("+902623753492");
		
		havaAlaniadi.add("Konya Havalimanı");								//29
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=28");
		havaAlanikod.add("KYA");
		havaAlanitel.add("+903322391343");
		

		havaAlaniadi.add("Malatya Havalimanı");								//30
		havaAlanitel.add("+904222660046");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=29");
		havaAlanikod.add("MLX");

		havaAlaniadi.add("Mardin Havalimanı");								//31
		havaAlanitel.add("+904823133400");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=30");
		havaAlanikod.add("MQM");

		havaAlaniadi.add("Muğla Dalaman Havalimanı");						//32
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=5");
		havaAlanitel.add("+902527925291");
		havaAlanikod.add("DLM");

		havaAlaniadi.add("Muğla Milas-Bodrum Havalimanı");					//33
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=6");
		havaAlanikod.add("BJV");
		havaAlanitel.add("+902525230101");

		havaAlaniadi.add("Muş Havaalanı");									//34
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=31");
		havaAlanitel.add("+904362500004");
		havaAlanikod.add("MSR");

		havaAlaniadi.add("Nevşehir Havalimanı");							//35
		havaAlanitel.add("+903844214455");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=10");
		havaAlanikod.add("NAV");

		havaAlaniadi.add("Samsun Havalimanı");								//36
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=32");
		havaAlanikod.add("SZF");
		havaAlanitel.add("+903628448830");

		havaAlaniadi.add("Siirt Havaalanı");								//37
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=33");
		havaAlanikod.add("SXZ");
		havaAlanitel.add("+904842542202");

		havaAlaniadi.add("Sivas Nuri Demirağ Havaalanı");					//38
		havaAlanitel.add("+903462248687");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=35");
		havaAlanikod.add("VAS");
		
		havaAlaniadi.add("Sinop Havaalanı");								//39
		havaAlanitel.add("+903682715608");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=34");
		havaAlanikod.add("SIC");

		
		havaAlaniadi.add("Şanlıurfa Havaalanı");							//40
		havaAlanitel.add("+904143781111");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=36");
		havaAlanikod.add("GNY");
		
		havaAlaniadi.add("Tekirdağ Çorlu Havaalanı");						//41
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=37");
		havaAlanikod.add("TEQ");
		havaAlanitel.add("+902826824034");

		havaAlaniadi.add("Tokat Havaalanı");								//42
		havaAlanitel.add("+903562387330");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=38");
		havaAlanikod.add("TJK");
		

		havaAlaniadi.add("Trabzon Havalimanı");								//43
		havaAlanitel.add("+904623280940");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=8");
		havaAlanikod.add("TZX");

		havaAlaniadi.add("Uşak Havalimanı");								//44
		havaAlanitel.add("+902762533854");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=39");
		havaAlanikod.add("USQ");

		havaAlaniadi.add("Van Ferit Melen Havaalanı");						//45
		havaAlanitel.add("+904322270001");
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=40");
		havaAlanikod.add("VAN");

		havaAlaniadi.add("Zonguldak Çaycuma Havaalanı"); 					//46
		havaAlaniweb.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=41");
		havaAlanikod.add("ONQ");
		havaAlanitel.add("+903726182457");
	}

	/**
	 * HavaAlaniAramabilgiler() fonksiyonu ile listede gösterilecek arama listeleri ilk değerleriyle doldurulur.
	 * Arama metni değiştiğinde bu listeler temizlenip eşleşen havaalanlarıyla yeniden doldurulur.
	 */

	public void HavaAlaniAramabilgiler() {
		// Fills the search set once for the first display. After any text change, every value
		// shown or sent comes from the full set instead. So if a value here differs from the full
		// set, the displayed or sent value depends on whether the user has typed yet.
		havaAlaniadiArama.add("Adana Şakir Paşa Havalimanı"); 					//0
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=7");
		havaAlanitelArama.add("+903224350380");
		havaAlanikodArama.add("ADA");
		
		havaAlaniadiArama.add("Adıyaman Havalimanı"); 							//1
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=13");
		havaAlanikodArama.add("ADF");
		havaAlanitelArama.add("+904162442212");

		havaAlaniadiArama.add("Ağrı Havaalanı"); 							//2
		havaAlanitelArama.add("904722160402");
		havaAlanikodArama.add("AJI");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=14");

		havaAlaniadiArama.add("Amasya Merzifon Havaalanı");						//3
		havaAlanitelArama.add("+903585351016");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=15");
		havaAlanikodArama.add("MZH");

		havaAlaniadiArama.add("Ankara Esenboğa Havalimanı");						//4
		havaAlanitelArama.add("+903123980000");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=2");
		havaAlanikodArama.add("ESB");

		havaAlaniadiArama.add("Antalya Havalimanı");							//5
		havaAlanitelArama.add("+902423303030");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=4");
		havaAlanikodArama.add("AYT");

		havaAlaniadiArama.add("Antalya Gazi Paşa Havalimanı");						//6
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=42");
		havaAlanikodArama.add("GZP");
		havaAlanitelArama.add("+902425827126");

		havaAlaniadiArama.add("Balıkesir Körfez Havalimanı");					//7
		havaAlanitelArama.add("+902663761297");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=16");
		havaAlanikodArama.add("EDO");

		havaAlaniadiArama.add("Balıkesir Merkez Havalimanı");					//8
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=17");
		havaAlanitelArama.add("+902662947510");
		havaAlanikodArama.add("BZI");
		
		havaAlaniadiArama.add("Batman Havaalanı");								//9
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=44");
		havaAlanitelArama.add("+904882180444");
		havaAlanikodArama.add("-");	
		
		havaAlaniadiArama.add("Bursa Havalimanı");								//10
		havaAlanikodArama.add("YEI");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=18");
		havaAlanitelArama.add("+902247818181");

		havaAlaniadiArama.add("Çanakkale Havalimanı");							//11
		havaAlanitelArama.add("+902862131021");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=19");
		havaAlanikodArama.add("CKZ");

		havaAlaniadiArama.add("Çanakkale Gökçeada Havaalanı");					//12
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=43");
		havaAlanikodArama.add("GKD");
		havaAlanitelArama.add("+902868874112");

		havaAlaniadiArama.add("Denizli Çardak Havalimanı");						//13
		havaAlanitelArama.add("+902588461139");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=20");
		havaAlanikodArama.add("DNZ");

		havaAlaniadiArama.add("Diyarbakır Havalimanı");							//14
		havaAlanitelArama.add("+904122332719");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=21");
		havaAlanikodArama.add("DIY");

		havaAlaniadiArama.add("Elazığ Havalimanı");								//15
		havaAlanitelArama.add("+904242551410");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=22");
		havaAlanikodArama.add("EZS");

		havaAlaniadiArama.add("Erzincan Havalimanı");							//16
		havaAlanitelArama.add("+904462262106");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=23");
		havaAlanikodArama.add("ERC");

		havaAlaniadiArama.add("Erzurum Havalimanı");							//17
		havaAlanitelArama.add("+904423272835");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=11");
		havaAlanikodArama.add("ERZ");

		havaAlaniadiArama.add("Gaziantep Havalimanı");							//18
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=12");	
		havaAlanikodArama.add("GZT");
		havaAlanitelArama.add("+903425821021");

		havaAlaniadiArama.add("Hatay Havalimanı");								//19
		havaAlanitelArama.add("+903262351300");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=24");
		havaAlanikodArama.add("HTY");

		
		havaAlaniadiArama.add("Iğdır Havaalanı");								//20
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=46");
		havaAlanikodArama.add("-");
		// For entry 20, the search set starts with "-" as its phone, while the full set holds a
		// number. The "-" is what gets sent if this airport is tapped before any typing.
		havaAlanitelArama.add("-");
		
		havaAlaniadiArama.add("Isparta S. Demirel Havalimanı");					//21
		havaAlanitelArama.add("+902465592008");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=9");
		havaAlanikodArama.add("ISE");

		havaAlaniadiArama.add("İstanbul Atatürk Havalimanı");					//22
		havaAlanitelArama.add("+902124653000");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=1");
		havaAlanikodArama.add("IST");

		havaAlaniadiArama.add("İstanbul Sabiha Gökçen Havalimanı");				//23
		havaAlanitelArama.add("+902165855000");
		havaAlaniwebArama.add("http://www.sgairport.com/havaalani/tr/start.asp");
		havaAlanikodArama.add("SAW");

		havaAlaniadiArama.add("İzmir A. Menderes Havalimanı");					//24
		havaAlanitelArama.add("+902322742626");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=3");
		havaAlanikodArama.add("ADB");

		havaAlaniadiArama.add("Kahramanmaraş Havalimanı");						//25
		havaAlanitelArama.add("+903442365350");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=25");
		havaAlanikodArama.add("KCM");

		havaAlaniadiArama.add("Kars Havaalanı");									//26
		havaAlanitelArama.add("+904742135667");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=26");
		havaAlanikodArama.add("KSY");

		havaAlaniadiArama.add("Kayseri Erkilet Havaalanı");						//27
		havaAlanikodArama.add("ASR");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=27");
		havaAlanitelArama.add("+903523375494");

		havaAlaniadiArama.add("Kocaeli Cengiz Topel Havaalanı");					//28
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=45");
		havaAlanikodArama.add("KCO");
		havaAlanitelArama.add("+902623753492");
		
		havaAlaniadiArama.add("Konya Havalimanı");								//29
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=28");
		havaAlanikodArama.add("KYA");
		havaAlanitelArama.add("+903322391343");
		

		havaAlaniadiArama.add("Malatya Havalimanı");								//30
		havaAlanitelArama.add("+904223226957");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=29");
		havaAlanikodArama.add("MLX");

		havaAlaniadiArama.add("Mardin Havalimanı");								//31
		havaAlanitelArama.add("+904823133400");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=30");
		havaAlanikodArama.add("MQM");

		havaAlaniadiArama.add("Muğla Dalaman Havalimanı");						//32
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=5");
		havaAlanitelArama.add("+902527925291");
		havaAlanikodArama.add("DLM");

		havaAlaniadiArama.add("Muğla Milas-Bodrum Havalimanı");					//33
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=6");
		havaAlanikodArama.add("BJV");
		havaAlanitelArama.add("+902525230101");

		havaAlaniadiArama.add("Muş Havaalanı");									//34
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=31");
		havaAlanitelArama.add("+904362130024");
		havaAlanikodArama.add("MSR");

		havaAlaniadiArama.add("Nevşehir Havalimanı");							//35
		havaAlanitelArama.add("+903844214455");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=10");
		havaAlanikodArama.add("NAV");

		havaAlaniadiArama.add("Samsun Havalimanı");								//36
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=32");
		havaAlanikodArama.add("SZF");
		havaAlanitelArama.add("+903628448830");

		havaAlaniadiArama.add("Siirt Havaalanı");								//37
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=33");
		havaAlanikodArama.add("SXZ");
		havaAlanitelArama.add("+904842542202");

		havaAlaniadiArama.add("Sivas Nuri Demirağ Havaalanı");					//38
		havaAlanitelArama.add("+903462248687");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=35");
		havaAlanikodArama.add("VAS");
		
		havaAlaniadiArama.add("Sinop Havaalanı");								//39
		havaAlanitelArama.add("+903682715608");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=34");
		havaAlanikodArama.add("SIC");

		
		havaAlaniadiArama.add("Şanlıurfa Havaalanı");							//40
		havaAlanitelArama.add("+904143781111");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=36");
		havaAlanikodArama.add("GNY");
		
		havaAlaniadiArama.add("Tekirdağ Çorlu Havaalanı");						//41
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=37");
		havaAlanikodArama.add("TEQ");
		havaAlanitelArama.add("+902826824034");

		havaAlaniadiArama.add("Tokat Havaalanı");								//42
		havaAlanitelArama.add("+903562387330");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=38");
		havaAlanikodArama.add("TJK");
		

		havaAlaniadiArama.add("Trabzon Havalimanı");								//43
		havaAlanitelArama.add("+904623280940");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=8");
		havaAlanikodArama.add("TZX");

		havaAlaniadiArama.add("Uşak Havalimanı");								//44
		havaAlanitelArama.add("+902762533740");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=39");
		havaAlanikodArama.add("USQ");

		havaAlaniadiArama.add("Van Ferit Melen Havaalanı");						//45
		havaAlanitelArama.add("+904322170294");
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=40");
		havaAlanikodArama.add("VAN");

		havaAlaniadiArama.add("Zonguldak Çaycuma Havaalanı"); 					//46
		havaAlaniwebArama.add("http://dhmi.gov.tr/havaalanlari.aspx?hv=41");
		havaAlanikodArama.add("ONQ");
		// This last block brings each search list to 47 entries, indices 0 to 46, matching the
		// full set's length.
		havaAlanitelArama.add("+903726182457");
	}

	/**
	 * Inner (non-static) class, so it can reach the activity's layout inflater and its search name
	 * list directly.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {
		/**
		 * @brief MyCustomAdapter sınıfı listedeki her satırda havaalanı ismini
		 * tek bir TextView elemanında gösterir.
		 */
	    
		/**
		 * @param context
		 * @param textViewResourceId satır düzeni
		 * @param havaAlaniadi listede gösterilecek havaalanı isimleri
		 */
		public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<String> havaAlaniadi) {
			// The list passed here is the search name list at both creation sites. The row count
			// comes from this list, while getView reads the field itself; the two stay in step
			// only because they are the same list.
			super(context, textViewResourceId, havaAlaniadi);
		}

		/**
		 * @param position
		 * @param convertView
		 * convertView nesnesi varsa yeniden kullanılır, yoksa satır düzeni oluşturulur.
		 * @param parent
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row from the list view is reused when one is given, and a new row is
			// inflated only when none is available. Either way, the text is set again below, so a
			// reused row never keeps an old name.
			View row = convertView;
			if (row == null) {
				// The parent is passed with attachToRoot false, so the row takes its layout
				// parameters from the list without being added to it here. The list view adds the
				// row itself after getView returns.
				row = getLayoutInflater().inflate(R.layout.liste, parent, false);
			}
			final TextView adi = (TextView) row.findViewById(R.id.textView1);
			// The name is read from the activity's search list at this position rather than
			// through getItem. Position must therefore stay below that list's current size.
			adi.setText(havaAlaniadiArama.get(position));
			return row;
		}
	}
}
