/*
 * Lets the user pick a departure or arrival airport for a flight search and stores the choice in
 * shared preferences. The airport list comes from a SOAP call made only while the static cache is
 * empty. Its XML "Table" rows are parsed into listCache plus the parallel arrays havaAlan and
 * havaAlanData, then copied into list for display. fillMemory reads up to three recently chosen
 * airports from preferences into listMemory and HavaAlanMemory. Two list views show these lists, a
 * text watcher rebuilds both by prefix matching, and myClickHandler saves a tapped row, opens
 * UcakKalkisVaris and finishes.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParserException;

public class UcakKalkisVarisSehir extends Activity {
	ListView listViewMemory;
	static final String SOAP_ACTION = "http://tempuri.org/strHavaAlan";
	/**
	 * Rows shown in the full list, read by MyCustomAdapter and myClickHandler; each row's tag is
	 * its position here, so this list must not change between drawing and a tap.
	 */
	static ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	/**
	 * Static, so it lives as long as the process: onCreate calls the service only while it is
	 * empty, and entry k lines up with havaAlan[k] and havaAlanData[k] because all three are
	 * filled in the same loop.
	 */
	static final ArrayList<HashMap<String, String>> listCache = new ArrayList<HashMap<String, String>>();
	/**
	 * Recently chosen airports as maps with keys sehir, havaalan, kod and id, where id holds the
	 * stored country value; read by MyCustomAdapterMemory and myClickHandler.
	 */
	static final ArrayList<HashMap<String, String>> listMemory = new ArrayList<HashMap<String, String>>();
	/**
	 * One row per parsed airport: [0] city and [1] airport name; populateList never writes column
	 * [2].
	 */
	static String[][] havaAlan;
	/**
	 * One row per parsed airport: [0] the ID element text and [1] the Kod element text.
	 */
	static String[][] havaAlanData;
	/**
	 * Recent airports for filtering, one row per filled slot: city, airport name, code, country.
	 */
	String[][] HavaAlanMemory;
	static final String METHOD_NAME = "strHavaAlan";
	static final String NAMESPACE = "http://tempuri.org/";
	static final String URL = mainData.servisAdresi("http://www.biletall.com/ws/service.asmx");
	SharedPreferences mSharedPrefs;
	SharedPreferences.Editor mPrefsEditor;

	String text[] = { "One", "Two", "Three", "Four", "Five", "Six", "Seven",
			"Eight", "Nine", "Ten" };
	int[] image = { R.drawable.banner };

	HashMap<String, String> map = new HashMap<String, String>();
	HashMap<String, String> mapMemory = new HashMap<String, String>();
	ListView listView2;

	String FirmaNo = "1000";
	String KalkisHavaAlanKod = "";
	String VarisHavaAlanKod = "";
	String KalkisHavaAlanUlke = "";
	String VarisHavaAlanUlke = "";
	String GidisTarih = "";
	String DonusTarih = "";
	String SeyahatTipi = "2";
	String IslemTipi = "";
	/**
	 * Either "Kalkis" or "Varis" from the starting intent; it chooses which preference keys
	 * myClickHandler writes.
	 */
	String KalkisVaris = "";
	ArrayAdapter<String> adapterHavaAlan;
	ArrayAdapter<String> adapterHavaAlanDonus;

	Integer satir = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ucakkalkisvarissehir);
		Bundle KalkisVarisBundle = getIntent().getExtras();
		KalkisVaris = KalkisVarisBundle.getString("KalkisVaris");

		final ProgressDialog progDailog = ProgressDialog.show(this, null,
				"İşleminiz Gerçekleştiriliyor....", true);

		mSharedPrefs = this.getSharedPreferences("com.quameren.biletciyiz",
				Context.MODE_PRIVATE);
		mPrefsEditor = mSharedPrefs.edit();
		// fillMemory runs off the UI thread while the service call below runs on this one. Its
		// exceptions are swallowed, so the dialog is always dismissed.
		new Thread() {
			public void run() {
				try {
					fillMemory();
				} catch (Exception e1) {
				}
				progDailog.dismiss();
			}
		}.start();
		// The cache survives across instances of this screen, so only the first opening in a
		// process pays for the network call.
		if (listCache.size() == 0) {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Makes ksoap2 encode the request the way a .NET ASMX service expects.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE transport = new HttpTransportSE(URL);

			try {
				transport.call(SOAP_ACTION, envelope);

				// The response is XML text, which populateList parses into listCache.
				String result = envelope.getResponse().toString();

				// XML sonucunu parse etmek için:
				populateList(result);
			} catch (IOException e) {

				AlertDialog.Builder adb = new AlertDialog.Builder(
						UcakKalkisVarisSehir.this);
				adb.setMessage("hata");
				adb.setPositiveButton("Ok", null);
				adb.show();
			} catch (XmlPullParserException e) {
				AlertDialog.Builder adb = new AlertDialog.Builder(
						UcakKalkisVarisSehir.this);
				adb.setMessage("hata");
				adb.setPositiveButton("Ok", null);
				adb.show();
			}
		}
		// A shallow copy: the maps are shared with listCache, but clearing list in the text
		// watcher leaves the cache intact.
		list = (ArrayList) listCache.clone();
		listViewMemory = new ListView(this);

		listViewMemory.setAdapter(new MyCustomAdapterMemory());
		listViewMemory.setDividerHeight(0);
		listViewMemory.setCacheColorHint(0);

		LinearLayout SonKriterlerLayout = (LinearLayout) findViewById(R.id.mailLayout);
		// Added before listView2 in the same layout, so recent airports appear above the full
		// list.
		SonKriterlerLayout.addView(listViewMemory);

		listView2 = new ListView(this);

		listView2.setAdapter(new MyCustomAdapter(text, image));
		listView2.setDividerHeight(0);
		listView2.setCacheColorHint(0);

		LinearLayout lnlist = (LinearLayout) findViewById(R.id.mailLayout);
		lnlist.addView(listView2);

		ImageView iv = (ImageView) findViewById(R.id.my_image);
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// On displays wider than 540 pixels the full list is narrowed to the banner image's
		// intrinsic width.
		if (display.getWidth() > 540) {
			listView2.setLayoutParams(new LinearLayout.LayoutParams(iv
					.getDrawable().getIntrinsicWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		final EditText HizliAraEdit = (EditText) findViewById(R.id.hizliAraEdit);
		HizliAraEdit.setText("");
		HizliAraEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

				// Both lists are rebuilt from scratch on every change, so deleting characters
				// widens the results again.
				list.clear();
				listMemory.clear();

				// Query "ist" gives uzunluk 3: a row matches if its city or airport name starts
				// with IST ignoring case. Because 3 is under 4, a code starting with IST also
				// matches. With six letters, codes are not compared. An empty field gives uzunluk
				// 0, every prefix equals "", and all rows return.
				int uzunluk = HizliAraEdit.length();
				// Only the rows loaded whole into listCache: havaAlan is null or part-filled
				// when the airport call or its parse failed.
				for (int k = 0; k < listCache.size(); k++) {
					if (havaAlan[k][0].length() >= uzunluk
							&& havaAlan[k][1].length() >= uzunluk
							&& (havaAlan[k][0].substring(0, uzunluk)
									.toUpperCase().equals(arg0.toString()
									.toUpperCase())
									|| havaAlan[k][1].substring(0, uzunluk)
											.toUpperCase().equals(
													arg0.toString()
															.toUpperCase()) || (uzunluk < 4)
									&& havaAlanData[k][1].substring(0, uzunluk)
											.toUpperCase().equals(
													arg0.toString()
															.toUpperCase()))) {

						// Keys match the ones populateList stores, so rows look the same as the
						// unfiltered list.
						map.put("havaalan", havaAlan[k][1]);
						map.put("sehir", havaAlan[k][0]);
						map.put("kod", havaAlanData[k][1]);
						map.put("id", havaAlanData[k][0]);
						list.add(map);
						// A fresh map is needed after each add; reusing one object would make
						// every row show the last match.
						map = new HashMap<String, String>();
					}
				}

				// Şehirde eşleşen havaalanları ekleme
				if (HavaAlanMemory != null) {
					for (int k = 0; k < HavaAlanMemory.length; k++) {
						if (HavaAlanMemory[k][0].length() >= uzunluk
								&& HavaAlanMemory[k][1].length() >= uzunluk
								&& (HavaAlanMemory[k][0].substring(0, uzunluk)
										.toUpperCase().equals(arg0.toString()
										.toUpperCase())
										|| HavaAlanMemory[k][1]
												.substring(0, uzunluk)
												.toUpperCase().equals(
														arg0.toString()
																.toUpperCase()) || (uzunluk < 4)
										&& HavaAlanMemory[k][2].substring(0,
												uzunluk).toUpperCase().equals(
												arg0.toString().toUpperCase()))) {

							mapMemory.put("sehir", HavaAlanMemory[k][0]);
							mapMemory.put("havaalan", HavaAlanMemory[k][1]);
							mapMemory.put("kod", HavaAlanMemory[k][2]);
							mapMemory.put("id", HavaAlanMemory[k][3]);
							listMemory.add(mapMemory);
							mapMemory = new HashMap<String, String>();
						}
					}
				}

				// Rebinds both list views so they redraw from the rebuilt lists.
				refresh();

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}

		});

	}

	public void fillMemory() {
		// Cleared first so a repeated call does not duplicate the recent entries.
		listMemory.clear();

		// The array size is the highest filled slot. Example: Son1 and Son2 set and Son3 still "0"
		// gives two rows. Slots fill from Son1 upward, because myClickHandler pushes older picks
		// from Son1 to Son2 and from Son2 to Son3.
		if (!mSharedPrefs.getString("Son3HavaAlanKod", "0").equals("0")) {

			HavaAlanMemory = new String[3][4];
		} else if (!mSharedPrefs.getString("Son2HavaAlanKod", "0")
				.equals("0")) {

			HavaAlanMemory = new String[2][4];
		} else if (!mSharedPrefs.getString("Son1HavaAlanKod", "0")
				.equals("0")) {

			HavaAlanMemory = new String[1][4];
		} else {

			HavaAlanMemory = new String[0][4];
		}
		if (!mSharedPrefs.getString("Son1HavaAlanKod", "0").equals("0")) {

			HavaAlanMemory[0][0] = mSharedPrefs.getString(
					"Son1HavaAlanSehir", "0");
			HavaAlanMemory[0][1] = mSharedPrefs.getString("Son1HavaAlanAdi",
					"0");
			HavaAlanMemory[0][2] = mSharedPrefs.getString("Son1HavaAlanKod",
					"0");
			HavaAlanMemory[0][3] = mSharedPrefs.getString("Son1HavaAlanUlke",
					"0");

			// The country value is stored under "id", matching where myClickHandler reads it back
			// into the ...HavaAlanUlke keys.
			mapMemory.put("sehir",
					mSharedPrefs.getString("Son1HavaAlanSehir", "0"));
			mapMemory.put("havaalan",
					mSharedPrefs.getString("Son1HavaAlanAdi", "0"));
			mapMemory.put("id",
					mSharedPrefs.getString("Son1HavaAlanUlke", "0"));
			mapMemory.put("kod", mSharedPrefs.getString("Son1HavaAlanKod", "0"));
			listMemory.add(mapMemory);
			mapMemory = new HashMap<String, String>();

		}

		if (!mSharedPrefs.getString("Son2HavaAlanKod", "0").equals("0")) {

			HavaAlanMemory[1][0] = mSharedPrefs.getString(
					"Son2HavaAlanSehir", "0");
			HavaAlanMemory[1][1] = mSharedPrefs.getString("Son2HavaAlanAdi",
					"0");
			HavaAlanMemory[1][2] = mSharedPrefs.getString("Son2HavaAlanKod",
					"0");
			HavaAlanMemory[1][3] = mSharedPrefs.getString("Son2HavaAlanUlke",
					"0");

			mapMemory.put("sehir",
					mSharedPrefs.getString("Son2HavaAlanSehir", "0"));
			mapMemory.put("havaalan",
					mSharedPrefs.getString("Son2HavaAlanAdi", "0"));
			mapMemory.put("id",
					mSharedPrefs.getString("Son2HavaAlanUlke", "0"));
			mapMemory.put("kod", mSharedPrefs.getString("Son2HavaAlanKod", "0"));
			listMemory.add(mapMemory);
			mapMemory = new HashMap<String, String>();

		}
		if (!mSharedPrefs.getString("Son3HavaAlanKod", "0").equals("0")) {

			HavaAlanMemory[2][0] = mSharedPrefs.getString(
					"Son3HavaAlanSehir", "0");
			HavaAlanMemory[2][1] = mSharedPrefs.getString("Son3HavaAlanAdi",
					"0");
			HavaAlanMemory[2][2] = mSharedPrefs.getString("Son3HavaAlanKod",
					"0");
			HavaAlanMemory[2][3] = mSharedPrefs.getString("Son3HavaAlanUlke",
					"0");

			mapMemory.put("sehir",
					mSharedPrefs.getString("Son3HavaAlanSehir", "0"));
			mapMemory.put("havaalan",
					mSharedPrefs.getString("Son3HavaAlanAdi", "0"));
			mapMemory.put("id",
					mSharedPrefs.getString("Son3HavaAlanUlke", "0"));
			mapMemory.put("kod", mSharedPrefs.getString("Son3HavaAlanKod", "0"));
			listMemory.add(mapMemory);
			mapMemory = new HashMap<String, String>();

		}

	}

	public void refresh() {
		// New adapters, rather than a change notice, make the views read the static lists' current
		// sizes again.
		listView2.setAdapter(new MyCustomAdapter(text, image));
		listViewMemory.setAdapter(new MyCustomAdapterMemory());

	}

	/**
	 * Click handler for a list row. The adapters set each row's id to 1 for the full list or 2 for
	 * the recent list, and its tag to the row's position in that list. The chosen row is written
	 * to the Kalkis or Varis keys and pushed into the recent slots, then the next screen opens.
	 */
	public void myClickHandler(View v) {
		Bundle kalkisVarisShowBundle = new Bundle();

		// Marks the tapped row before this screen finishes.
		v.setBackgroundResource(android.R.drawable.button_onoff_indicator_on);
		Intent intent = new Intent();

		// id 2: son seçilenler listesi, id 1: tüm havaalanları listesi
		if (v.getId() == 2) {
			// For a recent row, the values are read back from listMemory at the tagged position.
			if (KalkisVaris.equals("Kalkis")) {
				mPrefsEditor.putString("KalkisHavaAlanKod",
						listMemory.get(Integer.parseInt(v.getTag().toString()))
								.get("kod"));
				mPrefsEditor.putString(
						"KalkisHavaAlanAdi",
						listMemory.get(Integer.parseInt(v.getTag().toString()))
								.get("havaalan"));
				mPrefsEditor.putString("KalkisHavaAlanUlke",
						listMemory.get(Integer.parseInt(v.getTag().toString()))
								.get("id"));
				mPrefsEditor.putString(
						"KalkisHavaAlanSehir",
						listMemory.get(Integer.parseInt(v.getTag().toString()))
								.get("sehir"));

				// showTip "1" marks a departure choice and "2" an arrival choice for
				// UcakKalkisVaris.
				kalkisVarisShowBundle.putString("showTip", "1");

			} else if (KalkisVaris.equals("Varis")) {
				mPrefsEditor.putString("VarisHavaAlanKod",
						listMemory.get(Integer.parseInt(v.getTag().toString()))
								.get("kod"));
				mPrefsEditor.putString(
						"VarisHavaAlanAdi",
						listMemory.get(Integer.parseInt(v.getTag().toString()))
								.get("havaalan"));
				mPrefsEditor.putString("VarisHavaAlanUlke",
						listMemory.get(Integer.parseInt(v.getTag().toString()))
								.get("id"));
				mPrefsEditor.putString(
						"VarisHavaAlanSehir",
						listMemory.get(Integer.parseInt(v.getTag().toString()))
								.get("sehir"));

				kalkisVarisShowBundle.putString("showTip", "2");

			}
		} else if (v.getId() == 1) {

			if (KalkisVaris.equals("Kalkis")) {
				// For a full-list row, the values come from the filtered list, so the tag must
				// refer to the list as it was when the row was drawn.
				mPrefsEditor.putString("KalkisHavaAlanKod", list.get(Integer.parseInt(v.getTag().toString())).get("kod"));
				mPrefsEditor.putString("KalkisHavaAlanAdi",
						list.get(Integer.parseInt(v.getTag().toString())).get("havaalan"));
				mPrefsEditor.putString("KalkisHavaAlanUlke",
						list.get(Integer.parseInt(v.getTag().toString())).get("id"));
				mPrefsEditor.putString("KalkisHavaAlanSehir",
						list.get(Integer.parseInt(v.getTag().toString())).get("sehir"));
				kalkisVarisShowBundle.putString("showTip", "1");
			} else if (KalkisVaris.equals("Varis")) {
				mPrefsEditor.putString("VarisHavaAlanKod", list.get(Integer.parseInt(v.getTag().toString())).get("kod"));
				mPrefsEditor.putString("VarisHavaAlanAdi", list.get(Integer.parseInt(v.getTag().toString())).get(
						"havaalan"));
				mPrefsEditor.putString("VarisHavaAlanUlke",
						list.get(Integer.parseInt(v.getTag().toString())).get("id"));
				mPrefsEditor.putString("VarisHavaAlanSehir", list.get(Integer.parseInt(v.getTag().toString())).get("sehir"));

				kalkisVarisShowBundle.putString("showTip", "2");
			}
		}

		// Yeni seçim son seçilenlerde yoksa listeyi kaydırıp başa ekle
		HashMap<String, String> secilen = (v.getId() == 2 ? listMemory : list)
				.get(Integer.parseInt(v.getTag().toString()));
		// Only a code not already in any of the three slots changes the recent list; choosing an
		// airport already listed leaves the order as it is.
		if (!mSharedPrefs.getString("Son1HavaAlanKod", "0").equals(
				secilen.get("kod"))
				&& !mSharedPrefs.getString("Son2HavaAlanKod", "0").equals(
						secilen
								.get("kod"))
				&& !mSharedPrefs.getString("Son3HavaAlanKod", "0").equals(
						secilen
								.get("kod"))) {
			if (!secilen.get("kod")
					.equals(mSharedPrefs.getString("Son3HavaAlanKod", "0"))
					&& !secilen
							.get("kod")
							.equals(mSharedPrefs
									.getString("Son2HavaAlanKod", "0"))
					&& !secilen
							.get("kod")
							.equals(mSharedPrefs.getString("Son1HavaAlanKod",
									"0"))) {
				// Reads come from mSharedPrefs, which keeps the pre-edit values until commit, so
				// Son2 is read here before the new Son2 is written. Example: slots A, B, C and a
				// new pick D give D, A, B, and C is dropped.
				mPrefsEditor.putString("Son3HavaAlanKod", mSharedPrefs
						.getString("Son2HavaAlanKod", "0"));
				mPrefsEditor.putString("Son3HavaAlanAdi", mSharedPrefs
						.getString("Son2HavaAlanAdi", "0"));
				mPrefsEditor.putString("Son3HavaAlanUlke", mSharedPrefs
						.getString("Son2HavaAlanUlke", "0"));
				mPrefsEditor.putString("Son3HavaAlanSehir", mSharedPrefs
						.getString("Son2HavaAlanSehir", "0"));
				mPrefsEditor.putString("Son2HavaAlanKod", mSharedPrefs
						.getString("Son1HavaAlanKod", "0"));
				mPrefsEditor.putString("Son2HavaAlanAdi", mSharedPrefs
						.getString("Son1HavaAlanAdi", "0"));
				mPrefsEditor.putString("Son2HavaAlanUlke", mSharedPrefs
						.getString("Son1HavaAlanUlke", "0"));
				mPrefsEditor.putString("Son2HavaAlanSehir", mSharedPrefs
						.getString("Son1HavaAlanSehir", "0"));
				// The new Son1 comes from whichever list the tapped row belongs to, picked by the
				// row id.
				if (v.getId() == 1) {
					mPrefsEditor.putString("Son1HavaAlanKod", list.get(Integer.parseInt(v.getTag().toString()))
							.get("kod"));
					mPrefsEditor.putString("Son1HavaAlanAdi",
							list.get(Integer.parseInt(v.getTag().toString()))
									.get("havaalan"));
					mPrefsEditor.putString("Son1HavaAlanUlke",
							list.get(Integer.parseInt(v.getTag().toString()))
									.get("id"));
					mPrefsEditor.putString(
							"Son1HavaAlanSehir",
							list.get(Integer.parseInt(v.getTag().toString()))
									.get("sehir"));

				} else if (v.getId() == 2) {
					mPrefsEditor.putString("Son1HavaAlanKod",
							listMemory.get(
									Integer.parseInt(v.getTag().toString()))
									.get("kod"));
					mPrefsEditor.putString(
							"Son1HavaAlanAdi",
							listMemory.get(
									Integer.parseInt(v.getTag().toString()))
									.get("havaalan"));
					mPrefsEditor.putString("Son1HavaAlanUlke",
							listMemory.get(
									Integer.parseInt(v.getTag().toString()))
									.get("id"));
					mPrefsEditor.putString(
							"Son1HavaAlanSehir",
							listMemory.get(
									Integer.parseInt(v.getTag().toString()))
									.get("sehir"));

				}
			}
		}

		// Writes every staged value at once and blocks until stored, so UcakKalkisVaris reads the
		// new choice when it starts.
		mPrefsEditor.commit();

		intent.putExtras(kalkisVarisShowBundle);
		intent.setClass(this, UcakKalkisVaris.class);
		this.startActivity(intent);
		// Finishing keeps this screen off the back stack after a choice.
		this.finish();
	}

	/**
	 * Parses the service's XML with DOM. For each Table element it reads the Sehir, HavaAlan, ID
	 * and Kod children into havaAlan, havaAlanData and a map appended to listCache. Rows appended
	 * before a failure stay in the cache.
	 */
	private void populateList(String postedData) {
		int k;
		k = 0;

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource inputSource = new InputSource();
			inputSource.setCharacterStream(new StringReader(postedData));

			Document doc = db.parse(inputSource);
			NodeList nodes = doc.getElementsByTagName("Table");

			// Both arrays are sized from the Table count before the loop, so rows after a failure
			// stay null.
			havaAlan = new String[nodes.getLength()][3];
			havaAlanData = new String[nodes.getLength()][2];
			for (int i = 0; i < nodes.getLength(); i++) {

				Element element = (Element) nodes.item(i);

				// A Table without one of these children gives a null element. The exception from
				// reading it goes to the catch below and stops the loop.
				NodeList sehirNodes = element.getElementsByTagName("Sehir");
				Element sehirElement = (Element) sehirNodes.item(0);
				{
					havaAlan[i][0] = getCharacterDataFromElement(sehirElement)
							.toString(); // Sehirler
					map.put("sehir",
							getCharacterDataFromElement(sehirElement)
									.toString());
				}
				NodeList havaAlanNodes = element
						.getElementsByTagName("HavaAlan");
				Element havaAlanElement = (Element) havaAlanNodes.item(0);
				{
					havaAlan[i][1] = getCharacterDataFromElement(
							havaAlanElement).toString(); // Havaalanlari
					map.put("havaalan",
							getCharacterDataFromElement(havaAlanElement)
									.toString());
				}

				NodeList ulkeNodes = element.getElementsByTagName("ID");
				Element ulkeElement = (Element) ulkeNodes.item(0);
				{
					havaAlanData[i][0] = getCharacterDataFromElement(
							ulkeElement).toString();
					// The ID text is stored under "id", the same key that holds the country for
					// recent entries.
					map.put("id", havaAlanData[i][0]);
				}

				NodeList kodNodes = element.getElementsByTagName("Kod");
				Element kodElement = (Element) kodNodes.item(0);
				{
					havaAlanData[i][1] = getCharacterDataFromElement(kodElement)
							.toString();
					map.put("kod", havaAlanData[i][1]);
				}

				listCache.add(map);
				// A fresh map for each row, so the entries already added to listCache keep their
				// own values.
				map = new HashMap<String, String>();
			}
		} catch (Exception e) {
			// Any parse or read failure shows a dialog, and the rows added before it stay in
			// listCache.
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setMessage(Integer.toString(k));
			adb.setPositiveButton("Ok", null);
			adb.show();
		}
	}

	/**
	 * Returns the text of the element's first child. The element must not be null.
	 */
	public static String getCharacterDataFromElement(Element e) {
		Node child = e.getFirstChild();
		if (child instanceof CharacterData) {

			CharacterData cd = (CharacterData) child;
			return cd.getData();

		}
		// Returned for an empty element or one whose first child is not text, so such rows show
		// "?".
		return "?";
	}

	// MyAdapter for the Listview 2
	class MyCustomAdapter extends BaseAdapter {
		String[] data_text = null;
		int[] data_image = null;

		MyCustomAdapter() {
		}

		MyCustomAdapter(String[] text, int[] image) {
			this.data_text = text;
			this.data_image = image;
		}

		@Override
		public int getCount() {
			// Reads the current size of the shared list, so a new adapter shows the latest filter
			// result.
			return list.size();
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
			View row;
			// Inflates a new row on every call instead of reusing convertView.
			row = getLayoutInflater().inflate(R.layout.ucakkalkisvarissehirlist,
					parent, false);
			LinearLayout transparantLayout = (LinearLayout) row
					.findViewById(R.id.transparan);
			// The transparan panel shows only on the first row of the full list.
			if(position != 0){
				transparantLayout.setVisibility(View.GONE);
			}

			TextView SehirText = (TextView) row.findViewById(R.id.BaslikText);
			TextView HavaalanText = (TextView) row.findViewById(R.id.infoText);
			SehirText.setTextColor(Color.BLACK);
			HavaalanText.setTextColor(Color.BLACK);

			HavaalanText.setText(list.get(position).get("havaalan") + " ("
					+ list.get(position).get("kod") + ")");
			SehirText.setText(list.get(position).get("sehir"));
			satir = position;

			LinearLayout actionHide = (LinearLayout) row
					.findViewById(R.id.action_showhide);
			// The tag and id are what myClickHandler reads: the position in list, and 1 for the
			// full list.
			actionHide.setTag(position);
			actionHide.setId(1);

			return row;

		}

	}

	// MyAdapter for the memory Listview
	class MyCustomAdapterMemory extends BaseAdapter {
		String[] data_text = null;
		int[] data_image = null;

		MyCustomAdapterMemory() {
		}

		MyCustomAdapterMemory(String[] text, int[] image) {
			this.data_text = text;
			this.data_image = image;
		}

		@Override
		public int getCount() {
			return listMemory.size();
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
			View row;
			row = getLayoutInflater().inflate(R.layout.ucakkalkisvarissehirlist,
					parent, false);
			LinearLayout transparantLayout = (LinearLayout) row
					.findViewById(R.id.transparan);
			// The transparan panel is hidden on every recent row.
			transparantLayout.setVisibility(View.GONE);

			TextView SehirText = (TextView) row.findViewById(R.id.BaslikText);
			TextView HavaalanText = (TextView) row.findViewById(R.id.infoText);
			HavaalanText.setText(listMemory.get(position).get("havaalan")
					+ " (" + listMemory.get(position).get("kod") + ")");
			SehirText.setText(listMemory.get(position).get("sehir"));
			SehirText.setTextColor(Color.BLACK);
			HavaalanText.setTextColor(Color.BLACK);

			LinearLayout actionHide = (LinearLayout) row
					.findViewById(R.id.action_showhide);
			// The position in listMemory and id 2 tell myClickHandler to read from the recent
			// list.
			actionHide.setTag(position);
			actionHide.setId(2);

			return row;

		}

	}

}
