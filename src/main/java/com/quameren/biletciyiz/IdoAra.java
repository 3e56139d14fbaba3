/*
 * Builds a search screen where the user picks a departure point, an arrival point, a passenger
 * count, a transaction type and a date, then asks a web service for voyages and opens the results
 * screen. onCreate first checks connectivity. It wires the controls and fires a one-shot timer
 * that fills the departure spinner through kalkisFill. Picking a departure disables the controls
 * and shows dialogg, then KalkisTimer fetches both lists, stores Kalis and ends in varisFill,
 * which re-enables the controls and closes dialogg. The forward button reads the shared fields
 * Kalis, Varis, Tarih, date, IslemTipi and YolcuSayisi on a worker thread and sends them on in one
 * Intent.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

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

public class IdoAra extends Activity {

	/**
	 * Dialog id passed to showDialog by the date button and matched in onCreateDialog.
	 */
	static final int DEFAULTDATESELECTOR_ID = 0;
	Button dateButton;
	// spinner kalkis
	private Spinner drop_down_list_Kalkis;
	// spinner varis
	private Spinner drop_down_list_Varis;
	private Spinner yolcuSayisiSpinner;
	private Spinner ilceleriGosterSpinner;
	private Spinner islemTipiSpinner;
	/**
	 * Both arrays are parsed from service replies and back the spinners' adapters, so a spinner
	 * position indexes straight into them.
	 */
	String[] varisSehir;
	String[] kalkisSehir;
	/**
	 * Filled with "1" to "4" by yolcuBilgileri, which must run before the passenger adapter is
	 * attached.
	 */
	String[] YolcuSayisiArray = new String[4];
	String[] ilceleriGosterArray = { "Gösterme", "Göster" };
	String[] islemTipiArray = { "Satış", "Rezervasyon" };
	// dropdownlist secilen deger
	String Varis = "";
	/**
	 * Tarih is kept as yyyy-MM-dd for the service request, while date is kept as day-month-year
	 * for the results screen.
	 */
	String Tarih, date;
	String IlceleriGoster = "0";
	/**
	 * Starts from mainData.islemTipi, but the type spinner listener replaces it with the position
	 * string "0" or "1".
	 */
	String IslemTipi =mainData.islemTipi("Satis");

	TextView txtyazi;
	Button ilceleriGoster;
	EditText yazi;

	String FirmaSehir = "";
	String FirmaVarisSehir = "";
	/**
	 * Name of the chosen departure, set only by KalkisTimer; it stays empty until a departure load
	 * finishes, so the forward button rejects the search until then.
	 */
	String Kalis = "";

	Integer rezervasyonGunSayisi = 0;
	Integer YolcuSayisi = 1;
	/**
	 * Spinner position of the chosen departure, used by KalkisTimer to index kalkisSehir.
	 */
	Integer KalkisSeciliSehir = 0;
	Calendar islemTarih = Calendar.getInstance();

	ArrayAdapter<String> adapterKalkis;
	ArrayAdapter<String> adapterVariss;
	ArrayAdapter<String> adapterYolcuSayisi;
	ArrayAdapter<String> adapterIlceleriGoster;
	ArrayAdapter<String> adapterIslemTipi;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports RESULT_OK before finishing; false is returned for every key, including
		// Back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.idomain);

		// Without a connection only the alert is shown, and no control gets a listener or a list.
		if (!isConn()) {
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle("Bağlantı Sağlanamadı.");
			adb.setMessage("Lütfen İnternet Bağlantınızı \nKontrol Ediniz. ");
			adb.setPositiveButton(("Ok"), null);
			adb.show();
		} else {
			Button bannerButton = (Button) findViewById(R.id.bannerButton);

			bannerButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent(getApplicationContext(),
							BiletallActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}
			});
			final LinearLayout lnBuyuk = (LinearLayout) findViewById(R.id.buyukLayout);
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// The large layout appears only when the display width is exactly 800 pixels.
			if (wm.getDefaultDisplay().getWidth() != 800) {
				lnBuyuk.setVisibility(View.GONE);
			} else {
				lnBuyuk.setVisibility(View.VISIBLE);
			}

			
			drop_down_list_Varis = new Spinner(this);
			drop_down_list_Kalkis = new Spinner(this);
			yolcuSayisiSpinner = new Spinner(this);
			ilceleriGosterSpinner = new Spinner(this);
			dateButton = new Button(this);

			dateButton = (Button) findViewById(R.id.defaultDateSelectButton);

			// Shared load dialog, shown by the departure and district listeners and closed only in
			// varisFill.
			dialogg = new ProgressDialog(this);

			Button ileriButton = (Button) findViewById(R.id.ileriButton);
			ilceleriGoster = (Button) findViewById(R.id.ilcelerigosterButton);

			drop_down_list_Kalkis = (Spinner) findViewById(R.id.spinner1);
			drop_down_list_Kalkis.setPrompt("Nereden");

			drop_down_list_Varis = (Spinner) findViewById(R.id.spinner2);
			drop_down_list_Varis.setPrompt("Nereye");

			yolcuSayisiSpinner = (Spinner) findViewById(R.id.YolcuSayisiSpinner);
			yolcuSayisiSpinner.setPrompt("Yolcu Sayısı");

			ilceleriGosterSpinner = (Spinner) findViewById(R.id.ilceleriGosterSpinner);
			ilceleriGosterSpinner.setPrompt("İlçeler Gösterilsin mi?");

			islemTipiSpinner = (Spinner) findViewById(R.id.islemTipiSpinner);
			islemTipiSpinner.setPrompt("İşlem Tipi");

			// seferler
			final Intent SeferSayfasi = new Intent(
					"com.quameren.biletciyiz.IDOSEFERLERI");

			final Bundle bundle = new Bundle();
			final Bundle TarihBundle = new Bundle();
			final Bundle KalkisBundle = new Bundle();
			final Bundle VarisBundle = new Bundle();
			final Bundle IslemTipiBundle = new Bundle();
			final Bundle YolcuSayisiBundle = new Bundle();

			// gün işlemleri
			Calendar currentDate = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			// The default date is tomorrow. Its yyyy-MM-dd parts [Y, M, D] are reordered below
			// into D-M-Y for date.
			currentDate.add(Calendar.DATE, 1);
			Tarih = formatter.format(currentDate.getTime());
			String[] tarihParts = Tarih.split("-");

			// %te gives the day without padding, %tB the full month name, %tY the year and %ta the
			// short weekday, all in the default locale.
			dateButton.setText(String.format("%te %tB %tY %ta",
					currentDate.getTime(), currentDate.getTime(),
					currentDate.getTime(), currentDate.getTime()));

			date = tarihParts[2] + "-" + tarihParts[1] + "-" + tarihParts[0];
			
			drop_down_list_Kalkis
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// The dialog may already be open from the district listener or the
							// initial fill, so it is only shown when not showing.
							if (!dialogg.isShowing()) {
								dialogg.setMessage("Yükleniyor...");
								dialogg.show();
							}
							// The controls stay unclickable until varisFill turns them back on at
							// the end of the load.
							drop_down_list_Kalkis.setClickable(false);
							drop_down_list_Varis.setClickable(false);
							ilceleriGoster.setClickable(false);
							KalkisSeciliSehir = position;
							// After a 100 ms pause the thread posts KalkisTimer to the UI thread,
							// so the service calls themselves run on the UI thread.
							new Thread() {
								public void run() {
									try {
										sleep(100);
									} catch (Exception e) {
									}
									timerKalkis();
								};
							}.start();
						}

						public void onNothingSelected(AdapterView<?> adapterView) {
							return;
						}
					});

			drop_down_list_Varis
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {

							// The position maps into varisSehir because varisFill builds the
							// arrival adapter from that same array.
							Varis = varisSehir[position];
						}

						public void onNothingSelected(AdapterView<?> adapterView) {
							return;
						}
					});

			adapterIslemTipi = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, islemTipiArray);
			adapterIslemTipi
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			islemTipiSpinner.setAdapter(adapterIslemTipi);
			islemTipiSpinner.setSelection(0);

			islemTipiSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {

							// The value becomes "0" for Satış and "1" for Rezervasyon, matching
							// the order of islemTipiArray.
							IslemTipi = Integer.toString(position);
						}

						public void onNothingSelected(AdapterView<?> adapterView) {
							return;
						}
					});

			adapterIlceleriGoster = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, ilceleriGosterArray);
			adapterIlceleriGoster
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			ilceleriGosterSpinner.setAdapter(adapterIlceleriGoster);
			ilceleriGosterSpinner.setSelection(0);

			ilceleriGosterSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// Unlike the departure listener, this one shows the dialog
							// unconditionally. It reloads the departure list, and the dialog is
							// dismissed only when varisFill runs.
							dialogg.setMessage("Yükleniyor...");
							dialogg.show();
							IlceleriGoster = Integer.toString(position);
							drop_down_list_Kalkis.setClickable(false);
							drop_down_list_Varis.setClickable(false);
							ilceleriGoster.setClickable(false);
							Timer myTimer = new Timer();
							// With delay 0 and the task cancelling itself in its first run, the
							// 100 ms period never repeats, so timerMethod runs once.
							myTimer.schedule(new TimerTask() {
								@Override
								public void run() {
									timerMethod();
									this.cancel();
								}
							}, 0, 100);
						}

						public void onNothingSelected(AdapterView<?> adapterView) {
							return;
						}
					});
			yolcuBilgileri();
			yolcuSayisiSpinner.setAdapter(adapterYolcuSayisi);
			yolcuSayisiSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// Positions 0 to 3 map to the strings "1" to "4", so the parsed count
							// is 1 to 4.
							YolcuSayisi = Integer
									.parseInt(YolcuSayisiArray[position]);
						}

						public void onNothingSelected(AdapterView<?> adapterView) {
							return;
						}
					});

			// Initial departure-list load, posted to the UI thread through timerMethod in the same
			// one-shot way.
			Timer myTimer = new Timer();
			myTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					timerMethod();
					this.cancel();
				}
			}, 0, 100);

			final Button geriButton = (Button) findViewById(R.id.geriButton);

			geriButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});

			ileriButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Boolean seferler = true;

					// Departure is checked first. If it is empty or "Seçiniz." only that toast
					// appears; otherwise a missing arrival gets its own toast.
					if (!Kalis.equals("") && !Kalis.equals("Seçiniz.")) {
						if (Varis.equals("") || Varis.equals("Seçiniz.")) {
							int duration = Toast.LENGTH_LONG;
							Toast toast = Toast.makeText(IdoAra.this,
									"Varış Şehirini Seçiniz.", duration);
							toast.show();
							seferler = false;
						}
					} else {
						int duration = Toast.LENGTH_LONG;
						Toast toast = Toast.makeText(IdoAra.this,
								"Kalkiş Şehirini Seçiniz.", duration);
						toast.show();
						seferler = false;
					}

					if (seferler) {

						// The request is built by concatenating the field values directly into the
						// SeferCache element text, using Tarih in yyyy-MM-dd form.
						final ProgressDialog progDailog = ProgressDialog.show(
								IdoAra.this, null, "Seferler Yükleniyor...",
								true);
						Thread thread = new Thread() {
							@Override
							public void run() {
								try {
									String veri = "";
									webSerBaglanti biletAll = new webSerBaglanti();
									veri = biletAll
											.BiletAll("<SeferCache><FirmaNo>5000"
													+ "</FirmaNo><KalkisAdi>"
													+ Kalis
													+ "</KalkisAdi><VarisAdi>"
													+ Varis
													+ "</VarisAdi><Tarih>"
													+ Tarih
													+ "</Tarih><IslemTipi>"
													+ IslemTipi
													+ "</IslemTipi>"
													+ "<YolcuSayisi>"
													+ YolcuSayisi.toString()
													+ "</YolcuSayisi></SeferCache>");

									// The six bundles use distinct keys (seferler, Varis, Kalkis,
									// Tarih, islemTipi, yolcuSayisi), so merging them into one
									// Intent with putExtras loses nothing.
									bundle.putString("seferler", veri);
									VarisBundle.putString("Varis", Varis);
									KalkisBundle.putString("Kalkis", Kalis);
									TarihBundle.putString("Tarih",
											date.toString());
									IslemTipiBundle.putString("islemTipi",
											IslemTipi);
									YolcuSayisiBundle.putString("yolcuSayisi",
											YolcuSayisi.toString());

									SeferSayfasi
											.putExtras(YolcuSayisiBundle);
									SeferSayfasi
											.putExtras(IslemTipiBundle);
									SeferSayfasi.putExtras(TarihBundle);
									SeferSayfasi.putExtras(bundle);
									SeferSayfasi.putExtras(KalkisBundle);
									SeferSayfasi.putExtras(VarisBundle);

									// startActivity is called from the worker thread. Any
									// exception in the try block is swallowed, and the dialog is
									// dismissed either way.
									startActivity(SeferSayfasi);

								} catch (Exception ex) {

								}

								progDailog.dismiss();
							}
						};
						thread.start();
					}
				}
			});

			dateButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					// showDialog routes to onCreateDialog with this id.
					showDialog(DEFAULTDATESELECTOR_ID);
				}
			});
		}
	}

	/**
	 * The loop writes i - 1, so index 0 holds "1" and index 3 holds "4", and the array is filled
	 * exactly.
	 */
	public void yolcuBilgileri() {
		for (int i = 1; i < 5; i++) {
			YolcuSayisiArray[i - 1] = Integer.toString(i);
		}
		adapterYolcuSayisi = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, YolcuSayisiArray);

		adapterYolcuSayisi
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	/**
	 * Returns true only when an active network exists and reports itself as connected.
	 */
	public boolean isConn() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivity.getActiveNetworkInfo() != null
				&& connectivity.getActiveNetworkInfo().isConnected();
	}

	/**
	 * The slider starts at the date in Tarih and spans from today to ten years ahead. Any other id
	 * returns null. Activity caches dialogs created this way, so this runs only the first time the
	 * id is shown.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Calendar calendartoday = Calendar.getInstance();
		Calendar calendarDefaultday = Calendar.getInstance();

		calendarDefaultday.setTime(ConvertTarih
				.convertFromStringToDate(Tarih));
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
	 * Returns the text of the first child when that child is character data, else "?". An element
	 * whose first child is another element therefore yields "?".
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
	 * Rebuilds both date strings from the chosen day. For day 5 of month 3, Tarih ends "-03-05"
	 * because the day is padded by hand and %tm pads the month, while date starts "5-03-" because
	 * %te leaves the day unpadded.
	 */
	private DateSlider.OnDateSetListener mDateSetListener = new DateSlider.OnDateSetListener() {
		public void onDateSet(DateSlider view, Calendar selectedDate) {
			// update the date button with the selected date

			islemTarih = selectedDate;

			Tarih = String.format("%tY-", selectedDate);
			Tarih = Tarih + String.format("%tm-", selectedDate);
			if (Integer.parseInt(String.format("%te", selectedDate)) < 10) {
				Tarih = Tarih + "0" + String.format("%te", selectedDate);
			} else {
				Tarih = Tarih + String.format("%te", selectedDate);
			}
			// The inner formats produce a pattern such as "5-03-%tY", with the day and month
			// already literal, and the outer format fills in the year.
			date = String.format(
					String.format("%te-", selectedDate)
							+ String.format("%tm-", selectedDate) + "%tY",
					selectedDate);
			dateButton.setText(String.format("%te %tB %tY %ta", selectedDate,
					selectedDate, selectedDate, selectedDate));
		}
	};

	/**
	 * Both helpers are called from Timer or plain threads and post their work to the UI thread so
	 * it can touch the spinners.
	 */
	private void timerMethod() {
		runOnUiThread(KalkisFillTimer);
	}

	private void timerKalkis() {
		runOnUiThread(KalkisTimer);
	}

	/**
	 * Returns one entry per Table element, taken from its first varisad child. It returns an empty
	 * array if parsing fails before the array is sized. If a Table lacks varisad, the exception
	 * stops the loop and the remaining entries stay null.
	 */
	private String[] populateListVaris(String postedData) {

		String[] kalkisVaris = new String[0];

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			DocumentBuilder db = dbf.newDocumentBuilder();

			InputSource is = new InputSource();

			is.setCharacterStream(new StringReader(postedData));

			Document doc = db.parse(is);

			NodeList nodes = doc.getElementsByTagName("Table");

			kalkisVaris = new String[nodes.getLength()];

			for (int i = 0; i < nodes.getLength(); i++) {
				Element line = (Element) ((Element) nodes.item(i))
						.getElementsByTagName("varisad").item(0);

				kalkisVaris[i] = getCharacterDataFromElement(line);
			}

			return kalkisVaris;

		} catch (Exception e) {
		}

		return kalkisVaris;
	}

	/**
	 * This SOAP 1.1 call uses .NET-style encoding. It ignores parametre and always sends an empty
	 * strIDOKalkis property, returning the response text, or null on I/O or XML errors. A null
	 * reply makes populateList fail inside its try and return an empty array.
	 */
	public String idoWebServis(String parametre) {
		String SOAP_ACTION = "http://tempuri.org/strIDOKalkis";
		String METHOD_NAME = "strIDOKalkis";
		String NAMESPACE = "http://tempuri.org/";
		String URL = mainData.servisAdresi("http://www.ticketservice.example/ws/service.asmx");

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("strIDOKalkis", "");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(URL);

		String result = null;

		try {

			aht.call(SOAP_ACTION, envelope);
			result = envelope.getResponse().toString();

		} catch (IOException | XmlPullParserException e) {

		}

		return result;
	}

	/**
	 * Same call shape as idoWebServis, but parametre is sent as the key property, so the arrival
	 * list depends on the departure name passed in.
	 */
	public String idoWebServisVaris(String parametre) {
		String SOAP_ACTION = "http://tempuri.org/strIDOVaris";
		String METHOD_NAME = "strIDOVaris";
		String NAMESPACE = "http://tempuri.org/";
		String URL = mainData.servisAdresi("http://www.ticketservice.example/ws/service.asmx");

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("key", parametre);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(URL);

		String result = null;
		try {

			aht.call(SOAP_ACTION, envelope);
			result = envelope.getResponse().toString();

		} catch (IOException | XmlPullParserException e) {

		}

		return result;
	}

	/**
	 * Same parsing as populateListVaris but reads each Table's kalkisad child, with the same
	 * empty-array and null-entry outcomes.
	 */
	private String[] populateList(String postedData) {

		String[] kalkisVaris = new String[0];

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			DocumentBuilder db = dbf.newDocumentBuilder();

			InputSource is = new InputSource();

			is.setCharacterStream(new StringReader(postedData));

			Document doc = db.parse(is);

			NodeList nodes = doc.getElementsByTagName("Table");

			kalkisVaris = new String[nodes.getLength()];

			for (int i = 0; i < nodes.getLength(); i++) {
				Element line = (Element) ((Element) nodes.item(i))
						.getElementsByTagName("kalkisad").item(0);

				kalkisVaris[i] = getCharacterDataFromElement(line);
			}

			return kalkisVaris;

		} catch (Exception e) {
		}

		return kalkisVaris;
	}

	/**
	 * Keeps the text between the first FirmaVarisSehir tags of the reply. If the opening tag is
	 * absent the split gives one piece, and the field keeps its previous value.
	 */
	public void FirmaVarisSehir() {
		webSerBaglanti wsBaglan = new webSerBaglanti();
		String servisGetir = wsBaglan
				.BiletAll("<FirmaParametre><FirmaNo>" + mainData.FirmaNo() + "</FirmaNo></FirmaParametre>");

		String[] FirmaVarisSehiri = servisGetir.split("<FirmaVarisSehir>");

		if (FirmaVarisSehiri.length > 1) {
			String FirmaVarisSehiris[] = FirmaVarisSehiri[1]
					.split("</FirmaVarisSehir>");

			FirmaVarisSehir = FirmaVarisSehiris[0];
		}
	}

	/**
	 * Any message delivered here reloads the departure spinner.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// kalkis sehirleri çek
			kalkisFill();
		}
	};

	/**
	 * A new local adapter is built on every call from the freshly parsed kalkisSehir; the
	 * adapterKalkis field is not assigned here.
	 */
	public void kalkisFill() {
		kalkisSehir = populateList(idoWebServis(""));

		ArrayAdapter<String> adapterKalkis = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, kalkisSehir);
		adapterKalkis
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		drop_down_list_Kalkis.setAdapter(adapterKalkis);
	}

	/**
	 * Requests the arrivals for the current Kalis field and rebuilds the arrival spinner. It then
	 * closes the load sequence by re-enabling the three controls and dismissing dialogg.
	 */
	public void varisFill(String Kalkis) {

		varisSehir = populateListVaris(idoWebServisVaris(Kalis));

		ArrayAdapter<String> adapterVariss = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, varisSehir);
		adapterVariss
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		drop_down_list_Varis.setAdapter(adapterVariss);

		drop_down_list_Kalkis.setClickable(true);
		drop_down_list_Varis.setClickable(true);
		ilceleriGoster.setClickable(true);
		if (dialogg.isShowing()) {
			dialogg.dismiss();
		}
	}

	/**
	 * Created in onCreate; any path that reaches varisFill needs onCreate's online branch to have
	 * run first.
	 */
	private ProgressDialog dialogg;

	/**
	 * Shows its own dialog before the background step and dismisses it afterward; the background
	 * step returns at once.
	 */
	public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog = new ProgressDialog(IdoAra.this);

		// can use UI thread here
		@Override
		protected void onPostExecute(final Void unused) {
			dialog.dismiss();
		}

		// can use UI thread here
		@Override
		protected void onPreExecute() {
			dialog.setMessage("Yükleniyor...");
			dialog.show();
		}

		@Override
		protected Void doInBackground(final Void... params) {
			return null;
		}
	}

	private Runnable KalkisFillTimer = new Runnable() {
		public void run() {
			kalkisFill();
		}
	};

	/**
	 * Refetches departures so that KalkisSeciliSehir indexes the current list, then loads arrivals
	 * for that name. Kalis must be set before varisFill, because varisFill reads it and fetches
	 * again, replacing varisSehir.
	 */
	private Runnable KalkisTimer = new Runnable() {
		public void run() {
			// kalkis sehirleri çek
			kalkisSehir = populateList(idoWebServis(""));
			// gidilecek şehirleri çek

			webSerBaglanti biletAll = new webSerBaglanti();

			varisSehir = populateListVaris(idoWebServisVaris(kalkisSehir[KalkisSeciliSehir]));
			Kalis = kalkisSehir[KalkisSeciliSehir];
			varisFill(kalkisSehir[KalkisSeciliSehir]);
		}
	};

}
