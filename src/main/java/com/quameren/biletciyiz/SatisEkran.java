/*
 * Runs the passenger-details step of a bus ticket sale or reservation. onCreate reads the trip,
 * seats, unit price and mode from the launching intent. It fills the card-date, pickup, drop-off
 * and boarding-point choices, three of them through webSerBaglanti.BiletAll requests, and adds a
 * one-row list whose row holds the whole form. Text watchers and spinner listeners copy input into
 * shared fields such as AdiSoyAdi, TcNu, ServisBinis, ServisInis, BinecegimYer, the card fields,
 * Email and TelefonNu. A continue button runs validate on the UI thread, then pnrislem on a worker
 * thread, which builds and sends the request XML and parses the reply. The handler then saves
 * locally and opens the result screen, or shows the error text.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Nearly all state is kept in instance fields shared by three parties: UI listeners write the form
 * values, the worker thread in pnrislem reads them and writes islemSonuc, HataMesaj and PNR, and
 * the Handler reads those results back on the UI thread. Up to four passengers are supported
 * through fixed array slots 0..3, and every per-passenger array here has length four.
 */
public class SatisEkran extends Activity
{
	ListView listView2;
	/**
	 * Filled only in the success timer, with the PNR under "Pnr" and the phone number under
	 * "Parametre", and then attached as extras to the result screen intent.
	 */
	final	Bundle						yolcuBilgileriBundle						= new Bundle();
	/**
	 * Request code matched in onActivityResult; a RESULT_OK reply with this code stores the
	 * "ethem" extra into WebUyeNo.
	 */
	private static final int			SHOW_SUBACTIVITY							= 1;
	ArrayAdapter<String>				adapterYil;
	ArrayAdapter<String>				adapterAy;
	ArrayAdapter<String>				adapterKalkis;
	ArrayAdapter<String>				adapterVaris;
	ArrayAdapter<String>				adapterFavori;
	ArrayAdapter<String>				adapterBinecegimYer;
	private Handler						handler;
	/**
	 * Used for two different things. During onCreate the pickup and boarding parsers use it as a
	 * scratch variable for each place name. After a request, pnrislem sets it to "false" and
	 * populateList overwrites it with the reply's Sonuc text, which the handler then tests for
	 * "true".
	 */
	String								islemSonuc									= "";
	String								PNR											= "";
	String								Guzergah									= "";
	String								Saat										= "";
	String								Tarih										= "";
	String								KoltukNu									= "";
	String								HatNu										= "";
	String								KalkisSehir									= "";
	/**
	 * Parallel to comboDataKalkisSaat. Index i holds the place name sent in the request, while the
	 * Saat array holds the spinner label for the same index, so a spinner position indexes both
	 * arrays.
	 */
	String[]							comboDataKalkis;
	String[]							comboDataKalkisSaat;
	String								VarisSehir									= "";
	String[]							comboDataVaris;
	String[]							comboBinecegimYer;
	String[]							comboBinecegimYerSaat;
	/**
	 * Number of saved favourite passengers, read from the "Id" key of the Favorilist preferences;
	 * favoriyolcu is sized one larger so that slot 0 can hold the "Seçiniz" entry.
	 */
	int									fyid;
	String[]							favoriyolcu;
	String								TelefonNu									= "";
	String								WebUyeNo									= "0";
	String								Ip											= "";
	String								Email										= "";
	String								Cinsiyet									= "";
	String								SatisRezerve								= "";
	/**
	 * "0" means a card sale and "1" means a reservation. It picks the continue-button art, which
	 * sections of the form are hidden, which request XML pnrislem builds, and whether validate
	 * checks the card fields and the rules checkbox.
	 */
	String								IslemTipi									= "";
	String								KartSahibi									= "";
	String								KartNu										= "";
	String								CvcKod										= "";
	/**
	 * Set by the month spinner to "1".."12" without padding. pnrislem pads a single digit to two
	 * before sending, so "3" is sent as "03" followed by "." and KartSonYil. The padded value is
	 * written back, so a second attempt sees two characters and does not pad again.
	 */
	String								KartSonAy									= "";
	String								KartSonYil									= "";
	String								MaxRezerveTarih								= "";
	String								PnrXml										= "";
	String								SatisTipi									= "";
	String								xmlDate										= "";
	/**
	 * Toggled by the SMS button only in reservation mode, and sent as SmsGonderim only in the
	 * reservation request.
	 */
	String								Smsgonder									= "1";
	/**
	 * When "1", a successful transaction also saves the first passenger as a favourite and profile
	 * through verileriKaydet; the toggle button in the row switches between "1" and "0".
	 */
	String								KisilerimeKaydet							= "1";
	/**
	 * Must be "1" for a sale to pass validate. The rules checkbox and the "Okudum" text toggle it,
	 * and opening the conditions screen sets it to "1".
	 */
	String								Kurallar									= "0";
	String								PnrBiletFiyat								= "";
	String								PnrArama									= "0";
	SharedPreferences					favoriyolcuKayityeri;
	SharedPreferences.Editor			favoriyolcuKayityeriEditor;
	SharedPreferences					pnrKayit;
	SharedPreferences.Editor			pnrKayitEditor;
	SharedPreferences.Editor			mPrefsEditor;
	//sharedpreferences ile kayit yeri. 
	SharedPreferences					mSharedPrefs;
	SharedPreferences					profilBilgileri;
	SharedPreferences.Editor			profilBilgileriEditor;
	FavoriYolcuBean						bean;
	ArrayList<FavoriYolcuBean>			favoriYolcuListesi;
	String								fycinsiyet;
	String								fyad;
	String								fysoyad;
	String								fytcno;
	String								fyceptel									= "";
	String								fyeposta									= "";
	String								fysabittel;
	String								fymlsmlno;
	String								fydogumtarihi;
	String								fygun;
	String								fyay;
	String								fyyil;
	/**
	 * Chooses in sale mode whether the card entry sections are visible ("1") or hidden ("0").
	 */
	String								KrediKartLayout								= "1";
	String								DefaultUyeAdi								= "";
	String								DefaultEMail								= "";
	String								DefaultCepTel								= "";
	String								HataMesaj									= "";
	/**
	 * Filled by krediKartDoldur before the expiry spinners' adapters are built over them: twelve
	 * years from the current year on, and months "1" to "12".
	 */
	String[]							KartYil										= new String[12];
	String[]							KartAy										= new String[12];
	String[]							kartTipi									= new String[2];
	/**
	 * Per-passenger slots 0..3, written by the spinner listeners in the row; "" stands for no
	 * choice, and validate rejects a passenger who has both a pickup service and a boarding point
	 * set.
	 */
	String[]							ServisBinis									= new String[] { "", "", "", "" };
	String[]							ServisInis									= new String[] { "", "", "", "" };
	String[]							BinecegimYer								= new String[] { "", "", "", "" };
	Button								DevamButton;
	Layout								KrediKartGorunum;
	String								TcZorunlu									= "";
	/**
	 * When "1", the handler stores the new PNR and first passenger under an increasing counter
	 * through kayitPnr.
	 */
	String								islemleriKaydet								= "1";
	Integer								KrediKatiFarki								= 0;
	/**
	 * BirimFiyat and yolcuSayisi come from the intent; toplamTutar is their product and is both
	 * shown in the row and sent as ToplamBiletFiyati in a sale.
	 */
	Double								BirimFiyat									= 0.0;
	Integer								yolcuSayisi									= 0;
	double								toplamTutar									= 0.0;
	int[]								image										= { R.drawable.koltukyesil, R.drawable.koltukpembe, R.drawable.koltukmavi, R.drawable.koltukgri, R.drawable.koltuksecilibay, R.drawable.koltuksecilibayan, R.drawable.koridor, R.drawable.checkdolu, R.drawable.ka, R.drawable.pi, R.drawable.ma, R.drawable.sa, R.drawable.tek };
	/**
	 * Lookup table for Sifrele: a character's position in this array is the number that gets
	 * encoded. indexOf returns the first match, so a character that appears twice is encoded by
	 * its first position. The array has 116 entries, so positions run from 0 to 115, and -1 marks
	 * a character not in the table.
	 */
	static final String[]				karakterDizisi								= {
			"A", "a", "B", "b", "C", "c", "Ç",
			"ç", "D", "d", "E", "e", "F", "f", "G", "g",
			"Ğ", "ğ", "H", "h", "I", "ı", "İ",
			"i", "J", "j", "K", "k", "L", "l", "M", "m",
			"N", "n", "O", "o", "Ö", "ö", "P", "p", "Q", "q",
			"R", "r", "S", "s", "Ş", "ş", "T",
			"t", "U", "u", "Ü", "ü", "V", "v", "W", "w", "X", "x", "Y",
			"y", "Z", "z", "!", "'", "^", "+",
			"%", "&", "/", "(", ")", "=", "?", "_", "£", "#", "$", "½",
			"{", "[", "]", "}", "\\", "|",
			"1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
			"*", "-", "~", "`", ",", ";", ".", ":", "<", ">", "|", "@", "\"", "é", "€", "i", "¨", "æ", "ß", " "
	};
	/**
	 * [slot][0] holds the first name and [slot][1] the surname. They start as null and are set by
	 * the row's text watchers, which are attached only for slots below yolcuSayisi.
	 */
	String[][]							AdiSoyAdi									= new String[4][2];
	/**
	 * Set by the ID-number watchers; pnrislem sends a value only when it has exactly 11
	 * characters, and validate decides whether an empty one is allowed.
	 */
	String[]							TcNu										= new String[] { "", "", "", "" };
	SeferSayfa							sf											= new SeferSayfa();
	KoltukSayfa							ks											= new KoltukSayfa();
	/**
	 * Seat numbers from the intent; pnrislem reads indexes 0 to yolcuSayisi-1, so the list must
	 * hold at least yolcuSayisi entries or get throws on the worker thread.
	 */
	ArrayList<Integer>					KoltukNuArray								= new ArrayList<Integer>();
	/**
	 * Intercepts the Back key to ask before leaving. The method returns false for every key, Back
	 * included, whichever answer the user gives.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle("Giridiğiniz bilgiler silinecektir! ");
			adb.setMessage("Sayfadan ayrılmak istiyormusunuz? ");
			// An AlertDialog.Builder keeps a single positive button, so the "Evet" call below
			// replaces this "Ok" one. The dialog ends up with "Evet", which finishes the activity,
			// and "Hayır", whose empty listener only dismisses it.
			adb.setPositiveButton("Ok", null);
			adb.setNegativeButton("Hayır", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
				}
			});
			adb.setPositiveButton("Evet", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					finish();
				}
			});
			adb.show();
		}
		return false;
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Builds the whole screen. The order matters: the intent extras and the four choice arrays
		// must exist before the adapters are created, and the adapters must exist before the list
		// row is first drawn. That is true here because getView runs at layout time, after
		// onCreate has returned.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.satisekran);
		// Without an active network only the alert is shown. None of the setup below runs, so the
		// layout's buttons get no listeners and the form fields stay unset.
		if ( !isConn() )
		{
			AlertDialog.Builder adb = new AlertDialog.Builder(SatisEkran.this);
			adb.setTitle("Bağlantı Sağlanamadı.");
			adb.setMessage("Lütfen İnternet Bağlantınızı \nKontrol Ediniz.  ");
			adb.setPositiveButton("Ok", null);
			adb.show();
		}
		else
		{
			Button bannerButton = (Button) findViewById(R.id.bannerButton);
			bannerButton.setOnClickListener(new Button.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			// The three preference files are opened before favoriYolcuGetir, which reads
			// Favorilist. getView later reads ProfilBilgileri for the default e-mail and phone,
			// and kayitPnr writes through the pnrKayit editor created here.
			favoriYolcuListesi = new ArrayList<FavoriYolcuBean>();
			favoriyolcuKayityeri = getSharedPreferences("Favorilist", MODE_PRIVATE);
			profilBilgileri = getSharedPreferences("ProfilBilgileri", MODE_PRIVATE);
			pnrKayit = getSharedPreferences("pnrKayit", MODE_PRIVATE);
			pnrKayitEditor = pnrKayit.edit();
			favoriYolcuGetir();
			// A local list view, separate from the listView2 field, whose adapter reports exactly
			// one row; that row is the whole passenger and payment form, inflated from
			// R.layout.satislist.
			ListView listView2 = new ListView(this);
			listView2.setAdapter(new MyCustomAdapter(this));
			listView2.setDividerHeight(0);
			listView2.setCacheColorHint(Color.TRANSPARENT);
			LinearLayout lnlist = (LinearLayout) findViewById(R.id.mailLayout);
			lnlist.addView(listView2);
			ImageView iv = (ImageView) findViewById(R.id.my_image);
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// On displays wider than 540 pixels the list is narrowed to the intrinsic width of the
			// my_image drawable; on narrower ones it keeps the layout's own width.
			if ( display.getWidth() > 540 )
			{
				listView2.setLayoutParams(new LinearLayout.LayoutParams(iv.getDrawable().getIntrinsicWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			Button geri = (Button) findViewById(R.id.oturmaplaniButton);
			// The upper back button asks for the same confirmation as the Back key, while the
			// lower back button inside the row finishes at once without asking.
			geri.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					AlertDialog.Builder adb = new AlertDialog.Builder(SatisEkran.this);
					adb.setTitle("Girdiğiniz bilgiler silinecektir! ");
					adb.setMessage("Sayfadan ayrılmak istiyormusunuz? ");
					adb.setPositiveButton("Ok", null);
					adb.setNegativeButton("Hayır", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
						}
					});
					adb.setPositiveButton("Evet", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							finish();
						}
					});
					adb.show();
				}
			});
			DevamButton = (Button) findViewById(R.id.devamButton);
			DevamButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// validate runs on the UI thread because it shows its own alert dialogs. Only
					// after it passes is the request run on a new thread, with a progress dialog
					// that the worker dismisses when it is done, whatever the outcome.
					if ( validate() == true )
					{
						final ProgressDialog progDailog = ProgressDialog.show(SatisEkran.this, null, "İşleminiz Gerçekleştiriliyor....", true);
						new Thread()
						{
							public void run()
							{
								try
								{
									pnrislem();
								}
								catch (Exception e)
								{
								}
								// pnrislem starts islemSonuc at "false" before the reply is read.
								// Only the exact strings "true" and "false" post a message. Any
								// other Sonuc value just closes the progress dialog, and the user
								// sees nothing.
								if ( islemSonuc.equals("true") )
								{
									handler.sendEmptyMessage(0);
								}
								else if ( islemSonuc.equals("false") )
								{
									handler.sendEmptyMessage(1);
								}
								progDailog.dismiss();
							}
						}.start();
					}
				}
			});
			// Both continue buttons send messages to this handler. It ignores msg.what and reads
			// islemSonuc again, which pnrislem has finished writing before the message is sent. On
			// success it saves locally, shows a notice, and starts the result screen two seconds
			// later.
			handler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					if ( islemSonuc.equals("true") )
					{
						if ( islemleriKaydet.equals("1") )
						{
							kayitPnr();
						}
						// When the save-to-my-people option is on, the favourite and profile are
						// saved from the first passenger only, with birth date, ID number fields,
						// landline and the auto-save flag left empty.
						if ( KisilerimeKaydet.equals("1") )
						{
							verileriKaydet(Cinsiyet, AdiSoyAdi[0][0].trim(), AdiSoyAdi[0][1].trim(), TcNu[0], "", "", Email, TelefonNu, "", "");
						}
						AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
						adbc.setTitle("İşlem başarılı. ");
						adbc.setMessage("Bilet detay sayfasına yönlendiriliyorsunuz. ");
						adbc.show();
						// The delay lets the success notice be seen. The TimerTask runs on the
						// timer's own thread, builds the intent with the PNR and phone, starts the
						// result activity, and then cancels the timer so its thread ends.
						final Timer t = new Timer();
						t.schedule(new TimerTask()
						{
							public void run()
							{
								yolcuBilgileriBundle.putString("Pnr", PNR);
								yolcuBilgileriBundle.putString("Parametre", TelefonNu);
								final Intent ucakIslemSonucIntent = new Intent("com.quameren.biletciyiz.UCAKISLEMSONUC");
								ucakIslemSonucIntent.putExtras(yolcuBilgileriBundle);
								startActivity(ucakIslemSonucIntent);
								t.cancel();
							}
						}, 2000);
					}
					else
					{
						AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
						adbc.setTitle("İşleminiz başarısız! Tekrar deneyiniz. ");
						adbc.setMessage(HataMesaj);
						adbc.setPositiveButton("Ok", null);
						adbc.show();
					}
				}
			};
			// Every getExtras call here returns the same extras. SatisTipi, IslemTipi and the
			// price and passenger-count strings are dereferenced directly, so the caller must
			// supply them or onCreate throws.
			Bundle satisTipiBundle = getIntent().getExtras();
			SatisTipi = satisTipiBundle.getString("SatisTipi");
			Bundle TcZorunluBundle = getIntent().getExtras();
			TcZorunlu = TcZorunluBundle.getString("TcZorunlu");
			// Only a sale that continues from a reservation carries PnrXml, Email and Telefon.
			// Email and TelefonNu read here are later kept by getView instead of the profile
			// defaults.
			if ( SatisTipi.equals("RezervasyondanSatis") )
			{
				Bundle PnrXmlBundle = getIntent().getExtras();
				PnrXml = PnrXmlBundle.getString("PnrXml");
				Bundle EmailBundle = getIntent().getExtras();
				Email = EmailBundle.getString("Email");
				Bundle TelefonBundle = getIntent().getExtras();
				TelefonNu = TelefonBundle.getString("Telefon");
			}
			Bundle MaxRezerveBundle = getIntent().getExtras();
			MaxRezerveTarih = MaxRezerveBundle.getString("MaxRezerveTarihBundle");
			Bundle IslemTipiBundle = getIntent().getExtras();
			IslemTipi = IslemTipiBundle.getString("IslemTipi");
			if ( IslemTipi.equals("0") )
			{
				DevamButton.setBackgroundResource(R.drawable.satinalust);
			}
			else if ( IslemTipi.equals("1") )
			{
				DevamButton.setBackgroundResource(R.drawable.rezerveetust);
			}
			Bundle koltukNuArray = getIntent().getExtras();
			KoltukNuArray = koltukNuArray.getIntegerArrayList("KoltukNuArray");
			Bundle kalkisBundle = getIntent().getExtras();
			KalkisSehir = kalkisBundle.getString("KalkisSehir");
			Guzergah = KalkisSehir;
			Guzergah += " » ";
			Bundle varisBundle = getIntent().getExtras();
			VarisSehir = varisBundle.getString("VarisSehir");
			Guzergah += VarisSehir;
			Bundle saatBundle = getIntent().getExtras();
			Saat = saatBundle.getString("Saat");
			Bundle tarihBundle = getIntent().getExtras();
			Tarih = tarihBundle.getString("Tarih");
			Bundle koltukNuBundle = getIntent().getExtras();
			KoltukNu = koltukNuBundle.getString("KoltukNu");
			Bundle hatNuBundle = getIntent().getExtras();
			HatNu = hatNuBundle.getString("hatNu");
			Bundle fiyatBundle = getIntent().getExtras();
			// A comma decimal separator is accepted by turning it into a dot first. For example
			// "45,50" becomes 45.5, and with YolcuSayisi "2" toplamTutar comes out as 91.0.
			BirimFiyat = Double.parseDouble(fiyatBundle.getString("BirimFiyat").replace(",", "."));
			yolcuSayisi = Integer.parseInt(getIntent().getExtras().getString("YolcuSayisi").toString());
			toplamTutar = BirimFiyat * yolcuSayisi;
			// Each fill method must run before the adapter built over its array. The three fill
			// calls each send a BiletAll request while onCreate is still running.
			krediKartDoldur();
			servisKalkisFill();
			binecegimYerFill();
			adapterYil = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, KartYil);
			adapterYil.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adapterAy = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, KartAy);
			adapterAy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adapterKalkis = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, comboDataKalkisSaat);
			adapterKalkis.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			servisVarisFill();
			adapterVaris = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, comboDataVaris);
			adapterVaris.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adapterBinecegimYer = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, comboBinecegimYerSaat);
			adapterBinecegimYer.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adapterFavori = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, favoriyolcu);
			adapterFavori.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
	}
	/**
	 * Rebuilds the favourite list from numbered keys 1..Id. favoriyolcu gets "Seçiniz" at index 0
	 * and "Ad Soyad" at index i, while favoriYolcuListesi holds the same people at i-1. With Id 2,
	 * for example, spinner position 2 maps to list index 1.
	 */
	public void favoriYolcuGetir()
	{
		// The fallback is fyid's current value, which is 0 on the first call, so a file without
		// "Id" gives a one-entry array holding only "Seçiniz".
		fyid = favoriyolcuKayityeri.getInt("Id", fyid); //eklenen favori yolcu sayisini getiriyoruz
		favoriyolcu = new String[fyid + 1];
		favoriyolcu[0] = "Seçiniz";
		for (int i = 1; i <= fyid; i++)
		{
			// A missing key falls back to the value read in the previous loop pass, because each
			// fallback argument is the shared field that pass just set.
			fycinsiyet = favoriyolcuKayityeri.getString("Cinsiyet" + i, fycinsiyet);
			fyad = favoriyolcuKayityeri.getString("Ad" + i, fyad);
			fysoyad = favoriyolcuKayityeri.getString("Soyad" + i, fysoyad);
			fytcno = favoriyolcuKayityeri.getString("TcNo" + i, fytcno);
			fydogumtarihi = favoriyolcuKayityeri.getString("DogumTarihi" + i, fydogumtarihi);
			fymlsmlno = favoriyolcuKayityeri.getString("MlSmlNo" + i, fymlsmlno);
			fygun = favoriyolcuKayityeri.getString("Gun" + i, fymlsmlno);
			fyay = favoriyolcuKayityeri.getString("Ay" + i, fymlsmlno);
			fyyil = favoriyolcuKayityeri.getString("Yil" + i, fymlsmlno);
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
			favoriyolcu[i] = fyad + " " + fysoyad;
		}
	}
	/**
	 * True only when an active network exists and reports itself connected.
	 */
	public boolean isConn()
	{
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected());
	}

	/**
	 * Runs on the worker thread started by a continue button. It reads the form fields written by
	 * the UI listeners, builds the reservation (IslemTipi "1") or sale (IslemTipi "0") XML, sends
	 * it with webSerBaglanti.BiletAll, and hands the reply to populateList, which sets islemSonuc,
	 * HataMesaj and PNR for the handler.
	 */
	public void pnrislem()
	{
		// Every transaction starts as a failure without message or PNR, so a request that throws
		// or a reply that cannot be read shows the failure dialog and not an earlier outcome.
		islemSonuc = "false";
		HataMesaj = "";
		PNR = "";
		final webSerBaglanti wsb = new webSerBaglanti();
		String xmlYolcuSayisi = "";
		String ServisXml = "";
		// Per-passenger elements are numbered from 1 and built in slot order. With seats 12 and 13
		// the text starts " <KoltukNo1>12</KoltukNo1><Adi1>…" and then "
		// <KoltukNo2>13</KoltukNo2>…". Names are trimmed and then escaped with xmlMetin.
		if ( yolcuSayisi > 0 )
		{
			xmlYolcuSayisi = " <KoltukNo1>" + KoltukNuArray.get(0).toString() + "</KoltukNo1>" + "<Adi1>" + xmlMetin(AdiSoyAdi[0][0].trim()) + "</Adi1>" + "<Soyadi1>" + xmlMetin(AdiSoyAdi[0][1].trim()) + "</Soyadi1>";
			// The ID number is sent only at exactly 11 characters; an empty field simply leaves
			// out the TcKimlikNo element.
			if ( TcNu[0].length() == 11 )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<TcKimlikNo1 >" + xmlMetin(TcNu[0]) + "</TcKimlikNo1>";
			}
			if ( BinecegimYer[0] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<BinecegiYer1>" + xmlMetin(BinecegimYer[0].trim()) + "</BinecegiYer1>";
			}
			if ( ServisBinis[0] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<ServisYeriKalkis1>" + xmlMetin(ServisBinis[0]) + "</ServisYeriKalkis1>";
			}
			if ( ServisInis[0] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<ServisYeriVaris1>" + xmlMetin(ServisInis[0]) + "</ServisYeriVaris1>";
			}
		}
		// Passengers 2 to 4 repeat the first block with their own slot. There are four blocks
		// because every per-passenger array holds four slots, and a passenger count above four
		// adds no further elements.
		if ( yolcuSayisi > 1 )
		{
			xmlYolcuSayisi = xmlYolcuSayisi + " <KoltukNo2>" + KoltukNuArray.get(1) + "</KoltukNo2>" + "<Adi2>" + xmlMetin(AdiSoyAdi[1][0].trim()) + "</Adi2>" + "<Soyadi2>" + xmlMetin(AdiSoyAdi[1][1].trim()) + "</Soyadi2>";
			if ( TcNu[1].length() == 11 )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<TcKimlikNo2 >" + xmlMetin(TcNu[1]) + "</TcKimlikNo2>";
			}
			if ( BinecegimYer[1] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<BinecegiYer2>" + xmlMetin(BinecegimYer[1].trim()) + "</BinecegiYer2>";
			}
			if ( ServisBinis[1] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<ServisYeriKalkis2>" + xmlMetin(ServisBinis[1]) + "</ServisYeriKalkis2>";
			}
			if ( ServisInis[1] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<ServisYeriVaris2>" + xmlMetin(ServisInis[1]) + "</ServisYeriVaris2>";
			}
		}
		if ( yolcuSayisi > 2 )
		{
			xmlYolcuSayisi = xmlYolcuSayisi + " <KoltukNo3>" + KoltukNuArray.get(2) + "</KoltukNo3>" + "<Adi3>" + xmlMetin(AdiSoyAdi[2][0].trim()) + "</Adi3>" + "<Soyadi3>" + xmlMetin(AdiSoyAdi[2][1].trim()) + "</Soyadi3>";
			if ( TcNu[2].length() == 11 )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<TcKimlikNo3 >" + xmlMetin(TcNu[2]) + "</TcKimlikNo3>";
			}
			if ( BinecegimYer[2] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<BinecegiYer3>" + xmlMetin(BinecegimYer[2].trim()) + "</BinecegiYer3>";
			}
			if ( ServisBinis[2] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<ServisYeriKalkis3>" + xmlMetin(ServisBinis[2]) + "</ServisYeriKalkis3>";
			}
			if ( ServisInis[2] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<ServisYeriVaris3>" + xmlMetin(ServisInis[2]) + "</ServisYeriVaris3>";
			}
		}
		if ( yolcuSayisi > 3 )
		{
			xmlYolcuSayisi = xmlYolcuSayisi + " <KoltukNo4>" + KoltukNuArray.get(3) + "</KoltukNo4>" + "<Adi4>" + xmlMetin(AdiSoyAdi[3][0].trim()) + "</Adi4>" + "<Soyadi4>" + xmlMetin(AdiSoyAdi[3][1].trim()) + "</Soyadi4>";
			if ( TcNu[3].length() == 11 )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<TcKimlikNo4 >" + xmlMetin(TcNu[3]) + "</TcKimlikNo4>";
			}
			if ( BinecegimYer[3] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<BinecegiYer4>" + xmlMetin(BinecegimYer[3].trim()) + "</BinecegiYer4>";
			}
			if ( ServisBinis[3] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<ServisYeriKalkis4>" + xmlMetin(ServisBinis[3]) + "</ServisYeriKalkis4>";
			}
			if ( ServisInis[3] != "" )
			{
				xmlYolcuSayisi = xmlYolcuSayisi + "<ServisYeriVaris4>" + xmlMetin(ServisInis[3]) + "</ServisYeriVaris4>";
			}
		}
		for (int ys = 1; ys <= yolcuSayisi; ys++)
		{
			if ( ys == 1 )
			{
				if ( ServisBinis[ys - 1] != "Servis istemiyorum" && ServisBinis[ys - 1] != "" && ServisBinis[ys - 1] != null )
				{
					ServisXml = "<ServisYeriKalkis>" + ServisBinis[ys - 1].toString() + "</ServisYeriKalkis>";
				}
			}
			else
			{
				if ( ServisBinis[ys - 1] != "Servis istemiyorum" && ServisBinis[ys - 1] != "" && ServisBinis[ys - 1] != null )
				{
					ServisXml += "<ServisYeriKalkis" + ys + ">" + ServisBinis[ys - 1].toString() + "</ServisYeriKalkis" + ys + ">";
				}
			}
			if ( ys == 1 )
			{
				if ( ServisInis[ys - 1] != "Servis istemiyorum" && ServisInis[ys - 1] != "" && ServisInis[ys - 1] != null )
				{
					ServisXml = "<ServisYeriVaris>" + ServisBinis[ys - 1].toString() + "</ServisYeriVaris>";
				}
			}
			else
			{
				if ( ServisInis[ys - 1] != "Servis istemiyorum" && ServisInis[ys - 1] != "" && ServisInis[ys - 1] != null )
				{
					ServisXml += "<ServisYeriVaris" + ys + ">" + ServisBinis[ys - 1].toString() + "</ServisYeriVaris" + ys + ">";
				}
			}
		}
		// Reservation request: trip identifiers from the static fields of SeferSayfa, with
		// SeferSaat inserted as is between VarisAdi and HatNo, then the passenger elements, phone,
		// KoltukSayfa.cinsiyet, count, the SMS flag, and the device address from clientIp.
		if ( IslemTipi.equals("1") ) // rezerve iste
		{
			SatisRezerve = wsb.BiletAll("<IslemRezervasyon><FirmaNo>" + SeferSayfa.FirmaNo + "</FirmaNo><KalkisAdi>" + xmlMetin(KalkisSehir) + "</KalkisAdi><VarisAdi>" + xmlMetin(VarisSehir) + "</VarisAdi>" + SeferSayfa.SeferSaat + "<HatNo>" + xmlMetin(HatNu) + "</HatNo><SeferNo>" + SeferSayfa.SeferTakipNo + "</SeferNo><KalkisTerminalAdiSaatleri></KalkisTerminalAdiSaatleri>" + xmlYolcuSayisi + "<TelefonNo>" + xmlMetin(TelefonNu) + "</TelefonNo><Cinsiyet>" + KoltukSayfa.cinsiyet + "</Cinsiyet><YolcuSayisi>" + yolcuSayisi.toString() + "</YolcuSayisi><FirmaAciklama>Android Biletall</FirmaAciklama><HatirlaticiNot></HatirlaticiNot><SmsGonderim>" + Smsgonder + "</SmsGonderim><WebYolcu><WebUyeNo>0</WebUyeNo><Ip>" + clientIp() + "</Ip><Email>" + xmlMetin(Email) + "</Email></WebYolcu></IslemRezervasyon>");
		}
		else if ( IslemTipi.equals("0") ) //satis iste
		{
			// Sale request: the same trip and passenger parts as a reservation, plus the total as
			// Java prints a double (91.0 gives "91.0"), a fixed series and payment type, and the
			// card holder, number, "MM.yyyy" expiry and CVC, each escaped.
			String satisXml = "";
			// Month spinner values are "1".."12", so a single digit is padded here. For example
			// "7" becomes "07", and "11" is left as it is.
			if ( KartSonAy.length() == 1 )
			{
				KartSonAy = "0" + KartSonAy;
			}
			satisXml = "<IslemSatis><FirmaNo>" + SeferSayfa.FirmaNo + "</FirmaNo><KalkisAdi>" + xmlMetin(KalkisSehir) + "</KalkisAdi><VarisAdi>" + xmlMetin(VarisSehir) + "</VarisAdi>" + SeferSayfa.SeferSaat + "<HatNo>" + xmlMetin(HatNu) + "</HatNo><SeferNo>" + SeferSayfa.SeferTakipNo + "</SeferNo><KalkisTerminalAdiSaatleri></KalkisTerminalAdiSaatleri>" + xmlYolcuSayisi + "<TelefonNo>" + xmlMetin(TelefonNu) + "</TelefonNo><Cinsiyet>" + KoltukSayfa.cinsiyet + "</Cinsiyet><ToplamBiletFiyati>" + toplamTutar + "</ToplamBiletFiyati><YolcuSayisi>" + yolcuSayisi.toString() + "</YolcuSayisi><BiletSeriNo>1</BiletSeriNo><OdemeSekli>0</OdemeSekli><FirmaAciklama></FirmaAciklama><HatirlaticiNot></HatirlaticiNot><SeyahatTipi>0</SeyahatTipi><WebYolcu><WebUyeNo>0</WebUyeNo><Ip>" + clientIp() + "</Ip><Email>" + xmlMetin(Email) + "</Email><KrediKartNo>" + xmlMetin(KartNu) + "</KrediKartNo><KrediKartSahip>" + xmlMetin(KartSahibi) + "</KrediKartSahip><KrediKartGecerlilikTarihi>" + xmlMetin(KartSonAy) + "." + xmlMetin(KartSonYil) + "</KrediKartGecerlilikTarihi><KrediKartCCV2>" + xmlMetin(CvcKod) + "</KrediKartCCV2></WebYolcu></IslemSatis>";
			SatisRezerve = wsb.BiletAll(satisXml);
		}
		// A reply that fails to parse is caught inside populateList, so the "false" state set at
		// the start of this method stays and the handler shows the failure dialog.
		populateList(SatisRezerve);
	}
	/**
	 * Escapes the five XML special characters so free text can sit inside element content.
	 * Example: "A&B<C" becomes "A&amp;B&lt;C". For null it returns null, and string concatenation
	 * then renders that as "null".
	 */
	private static String xmlMetin(String s)
	{
		if ( s == null )
		{
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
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
	 * Shows the same empty-name alert that validate shows for the first passenger; it builds a
	 * dialog, so it must be called on the UI thread.
	 */
	public void pnrmessegee()
	{
		final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
		adbc.setTitle("İsim Uygun Değil");
		adbc.setMessage("Yolcu İsimi Boş Bırakılamaz!");
		adbc.setPositiveButton("Ok", null);
		adbc.show();
	}
	/**
	 * Only SHOW_SUBACTIVITY results are handled; a RESULT_OK reply overwrites WebUyeNo with its
	 * "ethem" string extra, and other request codes are passed to the superclass only.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case (SHOW_SUBACTIVITY):
				if ( resultCode == Activity.RESULT_OK )
				{
					WebUyeNo = data.getStringExtra("ethem");
				}
				break;
		}
	}
	/**
	 * Checks the form in a fixed order and stops at the first failure, after showing an alert for
	 * it. Per passenger slot it checks name, surname, ID number and the pickup/boarding conflict;
	 * then duplicate names; then phone and e-mail; then, in sale mode, the card fields and the
	 * rules checkbox.
	 */
	public Boolean validate()
	{
		Boolean b = true;
		if ( yolcuSayisi > 0 )
		{
			if ( AdiSoyAdi[0].equals("") )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("İsim Uygun Değil");
				adbc.setMessage("Yolcu İsimi Boş Bırakılamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			// Lengths are measured on the raw text, while pnrislem trims before sending. For
			// example "A" fails and "Al" passes.
			if ( AdiSoyAdi[0][0].length() < 2 )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("İsim Uygun Değil");
				adbc.setMessage("Yolcu İsimi 2 Karekterden Kısa Olamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( AdiSoyAdi[0][1].length() < 2 )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("Soyisim Uygun Değil");
				adbc.setMessage("Yolcu Soyisimi 2 Karekterden Kısa Olamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( (TcZorunlu.equals("1") && TcNu[0].length() != 11) || (TcNu[0].length() != 11 && TcNu[0].length() != 0) )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("T.C. Nu");
				adbc.setMessage("Birinci yolcu T.C. kimlik numası 11 karekter olmalı!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( (ServisBinis[0] != "Servis istemiyorum" && ServisBinis[0] != "" && ServisBinis[0] != null) && (BinecegimYer[0] != "Servis istemiyorum" && BinecegimYer[0] != "" && BinecegimYer[0] != null) )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("Bineceğim Yer ve Servis Yeri");
				adbc.setMessage("Birinci yolcu için Biniş Yeri ve Servis İsteği aynı anda istenemez!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
		}
		if ( yolcuSayisi > 1 )
		{
			if ( AdiSoyAdi[1].equals("") )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("İsim Uygun Değil");
				adbc.setMessage("İkinci Yolcu İsimi Boş Bırakılamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			if ( AdiSoyAdi[1][0].length() < 2 )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("İsim Uygun Değil");
				adbc.setMessage("İkinci Yolcu İsimi 2 Karekterden Kısa Olamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( AdiSoyAdi[1][1].length() < 2 )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("Soyisim Uygun Değil");
				adbc.setMessage("İkinci Yolcu Soyisimi 2 Karekterden Kısa Olamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( (TcZorunlu.equals("1") && TcNu[1].length() != 11) || (TcNu[1].length() != 11 && TcNu[1].length() != 0) )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("T.C. Nu");
				adbc.setMessage("İkinci yolcu T.C. kimlik numası 11 karekter olmalı!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( (ServisBinis[1] != "Servis istemiyorum" && ServisBinis[1] != "" && ServisBinis[1] != null) && (BinecegimYer[1] != "Servis istemiyorum" && BinecegimYer[1] != "" && BinecegimYer[1] != null) )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("Bineceğim Yer ve Servis Yeri");
				adbc.setMessage("İkinci yolcu için Biniş Yeri ve Servis İsteği aynı anda istenemez!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
		}
		if ( yolcuSayisi > 2 )
		{
			if ( AdiSoyAdi[2].equals("") )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("İsim Uygun Değil");
				adbc.setMessage("Üçüncü Yolcu İsimi Boş Bırakılamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			if ( AdiSoyAdi[2][0].length() < 2 )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("İsim Uygun Değil");
				adbc.setMessage("Üçüncü Yolcu İsimi 2 Karekterden Kısa Olamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( AdiSoyAdi[2][1].length() < 2 )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("Soyisim Uygun Değil");
				adbc.setMessage("Üçüncü Yolcu Soyisimi 2 Karekterden Kısa Olamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( (TcZorunlu.equals("1") && TcNu[2].length() != 11) || (TcNu[2].length() != 11 && TcNu[2].length() != 0) )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("T.C. Nu");
				adbc.setMessage("Üçüncü yolcu T.C. kimlik numası 11 karekter olmalı!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( (ServisBinis[2] != "Servis istemiyorum" && ServisBinis[2] != "" && ServisBinis[2] != null) && (BinecegimYer[2] != "Servis istemiyorum" && BinecegimYer[2] != "" && BinecegimYer[2] != null) )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("Bineceğim Yer ve Servis Yeri");
				adbc.setMessage("Üçünçü yolcu için Biniş Yeri ve Servis İsteği aynı anda istenemez!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
		}
		if ( yolcuSayisi > 3 )
		{
			if ( AdiSoyAdi[3].equals("") )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("İsim Uygun Değil");
				adbc.setMessage("Dörtünçü Yolcu İsimi Boş Bırakılamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			if ( AdiSoyAdi[3][0].length() < 2 )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("İsim Uygun Değil");
				adbc.setMessage("Dörtünçü Yolcu İsimi 2 Karekterden Kısa Olamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( AdiSoyAdi[3][1].length() < 2 )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("Soyisim Uygun Değil");
				adbc.setMessage("Dörtünçü Yolcu Soyisimi 2 Karekterden Kısa Olamaz!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( (TcZorunlu.equals("1") && TcNu[3].length() != 11) || (TcNu[3].length() != 11 && TcNu[3].length() != 0) )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("T.C. Nu");
				adbc.setMessage("Dörtünçü yolcu T.C. kimlik numası 11 karekter olmalı!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
			else if ( (ServisBinis[3] != "Servis istemiyorum" && ServisBinis[3] != "" && ServisBinis[3] != null) && (BinecegimYer[3] != "Servis istemiyorum" && BinecegimYer[3] != "" && BinecegimYer[3] != null) )
			{
				final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
				adbc.setTitle("Bineceğim Yer ve Servis Yeri");
				adbc.setMessage("Dördüncü yolcu için Biniş Yeri ve Servis İsteği aynı anda istenemez!");
				adbc.setPositiveButton("Ok", null);
				adbc.show();
				b = false;
				return b;
			}
		}
		// Each pair k<m is compared once by joining first name and surname with no separator,
		// case-sensitively. For example "Ali"+"Can" and "Al"+"iCan" both give "AliCan" and are
		// rejected as duplicates.
		if ( yolcuSayisi > 1 )
		{
			for (int k = 0; k < yolcuSayisi; k++)
			{
				String yolcuismi = AdiSoyAdi[k][0] + AdiSoyAdi[k][1];
				for (int m = k + 1; m < yolcuSayisi; m++)
				{
					//eğer yolcu ismi ayni ise iptal ediyoruz.
					if ( yolcuismi.equals(AdiSoyAdi[m][0] + AdiSoyAdi[m][1]) )
					{
						final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
						adbc.setTitle("Yolcu İsimi");
						adbc.setMessage("Yolcu isimleri aynı olamaz.");
						adbc.setPositiveButton("Ok", null);
						adbc.show();
						b = false;
						return b;
					}
				}
			}
		}
		// The phone is checked for emptiness and for a minimum of 10 characters only; longer input
		// and non-digit characters pass.
		if ( TelefonNu.equals("") )
		{
			final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
			adbc.setTitle("Telefon Numarası Hatası");
			adbc.setMessage("Telefon Numarası Boş Bırakılamaz!");
			adbc.setPositiveButton("Ok", null);
			adbc.show();
			b = false;
			return b;
		}
		else if ( TelefonNu.length() < 10 )
		{
			final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
			adbc.setTitle("Telefon Numarası Hatası");
			adbc.setMessage("Telefon Numarası 10 Rakamdan Oluşmalı!");
			adbc.setPositiveButton("Ok", null);
			adbc.show();
			b = false;
			return b;
		}
		else if ( Email.equals("") )
		{
			final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
			adbc.setTitle("E-Posta Adresi Hatası");
			adbc.setMessage("E-Posta Adresi Boş Bırakılamaz!");
			adbc.setPositiveButton("Ok", null);
			adbc.show();
			b = false;
			return b;
		}
		else if ( !Email.matches("(?simx)\\b[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}\\b") )
		{
			final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
			adbc.setTitle("E-Posta Adresi Hatası");
			adbc.setMessage("E-Posta Adresi Geçerli Değil!");
			adbc.setPositiveButton("Ok", null);
			adbc.show();
			b = false;
			return b;
		}
		else
		{
			// Card checks apply only to sales. The number needs at least 16 characters of any
			// kind, both expiry parts must be set by their spinners, the CVC needs at least 3
			// characters, and the rules must be accepted.
			if ( IslemTipi.equals("0") )
			{
				if ( KartSahibi.equals("") )
				{
					final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
					adbc.setTitle("Kart Bilgisi Hatası");
					adbc.setMessage("Kart Sahibi İsimi Boş Bırakılamaz!");
					adbc.setPositiveButton("Ok", null);
					adbc.show();
					b = false;
					return b;
				}
				else if ( KartNu.equals("") )
				{
					final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
					adbc.setTitle("Kart Bilgisi Hatası");
					adbc.setMessage("Kredi Kartı Numarası Geçersiz!");
					adbc.setPositiveButton("Ok", null);
					adbc.show();
					b = false;
					return b;
				}
				else if ( KartNu.length() < 16 )
				{
					final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
					adbc.setTitle("Kart Bilgisi Hatası");
					adbc.setMessage("Kredi Kart Numarası 16 Rakamdan Oluşmalı!");
					adbc.setPositiveButton("Ok", null);
					adbc.show();
					b = false;
					return b;
				}
				else if ( KartSonAy.equals("") || KartSonYil.equals("") )
				{
					final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
					adbc.setTitle("Kart Bilgisi Hatası");
					adbc.setMessage("Kredi Kartı Son Kullanma Tarihi Seçiniz!");
					adbc.setPositiveButton("Ok", null);
					adbc.show();
					b = false;
					return b;
				}
				else if ( CvcKod.equals("") )
				{
					final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
					adbc.setTitle("Kart Bilgisi Hatalı");
					adbc.setMessage("CVV2/CVC2 kodu 3 rakamdan \n oluşmalı!");
					adbc.setPositiveButton("Ok", null);
					adbc.show();
					b = false;
					return b;
				}
				else if ( CvcKod.length() < 3 )
				{
					final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
					adbc.setTitle("Kart Bilgisi Hatalı");
					adbc.setMessage("CVV2/CVC2 kodu 3 rakamdan \n oluşmalı!");
					adbc.setPositiveButton("Ok", null);
					adbc.show();
					b = false;
					return b;
				}
				else if ( !Kurallar.equals("1") )
				{
					final AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
					adbc.setTitle("Sözleşme Şartları");
					adbc.setMessage("Bilet Almadan Önce Sözleşme \nŞartlarını Okuyunuz \nve Kabul Ediniz");
					adbc.setPositiveButton("Ok", null);
					adbc.show();
					b = false;
					return b;
				}
			}
		}
		return b;
	}
	/**
	 * Turns Tarih from "dd.MM.yyyy" text into "yyyy-MM-dd" in xmlDate, keeping the same day, month
	 * and year. If parsing fails it shows an alert and formats the current moment instead, since
	 * today keeps its initial new Date().
	 */
	public void convertXmlDate()
	{
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
		SimpleDateFormat xmlformat = new SimpleDateFormat("yyyy-MM-dd");
		Date today = new Date();
		try
		{
			today = df.parse(Tarih);
		}
		catch (ParseException e)
		{
			AlertDialog.Builder adbc = new AlertDialog.Builder(SatisEkran.this);
			adbc.setMessage("TARİH CEVİRME HATA");
			adbc.setPositiveButton("Ok", null);
			adbc.show();
		}
		xmlDate = xmlformat.format(today);
	}
	/**
	 * Encodes text as digits. A random offset from 100 to 869 is drawn, each character becomes
	 * offset plus its karakterDizisi index written in decimal, and the offset itself is appended
	 * at the end. For example, characters at indexes 0 and 5 with offset 250 give
	 * "250"+"255"+"250".
	 */
	public static String Sifrele(String metin)
	{
		Random r = new Random();
		// nextInt(770) yields 0..769, so the offset is 100..869. Adding an index of -1..115 keeps
		// each piece between 99 and 984, so every piece, the trailing offset included, is exactly
		// three digits.
		int sabit = r.nextInt(770) + 100;
		String sonuc = "";
		// toCharArray sits outside the try block, so a null metin throws NullPointerException to
		// the caller instead of returning the error text.
		char[] dizi = metin.toCharArray();
		try
		{
			for (int i = 0; i < dizi.length; i++)
			{
				String s = Character.valueOf(dizi[i]).toString();
				// indexOf compares one-character strings; a character missing from the table gives
				// -1, which encodes as offset minus one.
				int index = Arrays.asList(karakterDizisi).indexOf(s);
				int sabitindex = sabit + index;
				sonuc = sonuc + Integer.toString(sabitindex);
			}
			sonuc = sonuc + Integer.toString(sabit);
		}
		catch (Exception ex)
		{
			sonuc = "HatalıKarakterDizisi";
		}
		return sonuc;
	}
	/**
	 * Fills the expiry spinners' backing arrays. Years run from the current year up to eleven
	 * years ahead, as plain numbers; months run "1" to "12" and are padded later in pnrislem.
	 */
	public void krediKartDoldur()
	{
		Calendar currentDate = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		String KartTarih = formatter.format(currentDate.getTime());
		for (int i = 0; i < 12; i++)
		{
			KartYil[i] = Integer.toString(Integer.parseInt(KartTarih) + i);
			KartAy[i] = Integer.toString(i + 1);
		}
	}
	/**
	 * Asks for the pickup services available at the departure city for this line and local time,
	 * then parses the reply into comboDataKalkis and comboDataKalkisSaat.
	 */
	public void servisKalkisFill()
	{
		webSerBaglanti wbs = new webSerBaglanti();
		String veri = wbs.BiletAll("<Servis><FirmaNo>" + SeferSayfa.FirmaNo + "</FirmaNo><KalkisAdi>" + KalkisSehir + "</KalkisAdi><YerelSaat>" + SeferSayfa.YerelInternetSaat + "</YerelSaat><HatNo>" + HatNu + "</HatNo></Servis>");
		populateListServisKalkis(veri);
	}
	/**
	 * Yer text that is missing or not character data comes back as "?" and is mapped to "Servis
	 * istemiyorum", which is shown without a time, and which the spinner listener turns into an
	 * empty ServisBinis slot.
	 */
	private void populateListServisKalkis(String veri)
	{
		try
		{
			DocumentBuilderFactory dbf;
			DocumentBuilder db;
			Document doc;
			InputSource is;
			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			is = new InputSource();
			is.setCharacterStream(new StringReader(veri));
			doc = db.parse(is);
			// One Table element per pickup point, giving parallel arrays of the same length.
			// comboDataKalkis holds the raw place used for the request, and comboDataKalkisSaat
			// holds the label shown in the spinner. If parsing fails, the catch leaves both
			// arrays empty, so no pickup is offered.
			NodeList nodes = doc.getElementsByTagName("Table");
			comboDataKalkis = new String[nodes.getLength()];
			comboDataKalkisSaat = new String[nodes.getLength()];
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Element element = (Element) nodes.item(i);
				NodeList YerNode = element.getElementsByTagName("Yer");
				Element line = (Element) YerNode.item(0);
				// The scratch value goes through islemSonuc, so after onCreate that field holds
				// the last place name until pnrislem resets it.
				islemSonuc = getCharacterDataFromElement(line);
				if ( islemSonuc.equals("?") )
				{
					islemSonuc = "Servis istemiyorum";
				}
				comboDataKalkis[i] = islemSonuc;
				NodeList SaatNode = element.getElementsByTagName("Saat");
				Element line1 = (Element) SaatNode.item(0);
				if ( !islemSonuc.equals("Servis istemiyorum") )
				{
					// Characters 11..15 of a "yyyy-MM-ddTHH:mm:ss" timestamp are "HH:mm". A
					// shorter Saat value throws here, and the catch below ends the loop.
					comboDataKalkisSaat[i] = comboDataKalkis[i] + " - " + getCharacterDataFromElement(line1).toString().substring(11, 16);
				}
				else
				{
					comboDataKalkisSaat[i] = comboDataKalkis[i];
				}
			}
		}
		catch (Exception e)
		{
			// A failed parse leaves both arrays empty; getView then hides every pickup row,
			// because the arrays have fewer than two entries.
			comboDataKalkis = new String[0];
			comboDataKalkisSaat = new String[0];
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("title", "hata");
			map.put("author", "");
			map.put("price", "");
		}
	}
	/**
	 * Unlike the pickup and boarding lists, the drop-off list is cut out of the raw reply text
	 * instead of being parsed as XML. Its entries therefore carry no time, and comboDataVaris
	 * serves as both the stored value and the spinner label.
	 */
	public void servisVarisFill()
	{
		webSerBaglanti wbs = new webSerBaglanti();
		String veri = wbs.BiletAll("<Servis><FirmaNo>" + SeferSayfa.FirmaNo + "</FirmaNo><KalkisAdi>" + VarisSehir + "</KalkisAdi><YerelSaat>" + SeferSayfa.YerelInternetSaat + "</YerelSaat><HatNo>" + HatNu + "</HatNo></Servis>");
		// The raw reply is split on "<Yer>", and SpinnerFill cuts each piece at its first '<'.
		// Example: "<Table><Yer>Otogar</Yer><Yer>Merkez</Yer>" gives ["", "Otogar", "Merkez"].
		// Piece 0 is whatever came before the first <Yer>, and the next line overwrites it with
		// the no-service entry. A missing reply is split as "", which leaves only that entry.
		comboDataVaris = SpinnerFill((veri == null ? "" : veri).split("<Yer>"));
		if ( comboDataVaris.length < 1 )
		{
			SpinnerFill(veri.split("<Yer>"));
		}
		comboDataVaris[0] = "Servis istemiyorum";
	}
	/**
	 * Asks for the boarding points available at the departure city for this line and local time;
	 * populateListBinecegimYer turns the reply into value and label arrays the same way the pickup
	 * parser does.
	 */
	public void binecegimYerFill()
	{
		webSerBaglanti wbs = new webSerBaglanti();
		String veri = wbs.BiletAll("<BinecegiYer><FirmaNo>" + SeferSayfa.FirmaNo + "</FirmaNo><KalkisAdi>" + KalkisSehir + "</KalkisAdi><YerelSaat>" + SeferSayfa.YerelInternetSaat + "</YerelSaat><HatNo>" + HatNu + "</HatNo></BinecegiYer>");
		populateListBinecegimYer(veri);
	}
	private void populateListBinecegimYer(String veri)
	{
		try
		{
			DocumentBuilderFactory dbf;
			DocumentBuilder db;
			Document doc;
			InputSource is;
			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			is = new InputSource();
			is.setCharacterStream(new StringReader(veri));
			doc = db.parse(is);
			NodeList nodes = doc.getElementsByTagName("Table");
			comboBinecegimYer = new String[nodes.getLength()];
			comboBinecegimYerSaat = new String[nodes.getLength()];
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Element element = (Element) nodes.item(i);
				NodeList YerNode = element.getElementsByTagName("Yer");
				Element line = (Element) YerNode.item(0);
				islemSonuc = getCharacterDataFromElement(line);
				// Here a "?" becomes an empty string instead of a no-service label. The entry is
				// shown blank without a time, and the boarding spinner listener stores it as "no
				// boarding point".
				if ( islemSonuc.equals("?") )
				{
					islemSonuc = "";
				}
				comboBinecegimYer[i] = islemSonuc;
				NodeList SaatNode = element.getElementsByTagName("Saat");
				Element line1 = (Element) SaatNode.item(0);
				if ( !islemSonuc.equals("") )
				{
					comboBinecegimYerSaat[i] = comboBinecegimYer[i] + " - " + getCharacterDataFromElement(line1).toString().substring(11, 16);
				}
				else
				{
					comboBinecegimYerSaat[i] = comboBinecegimYer[i];
				}
			}
		}
		catch (Exception e)
		{
			comboBinecegimYer = new String[0];
			comboBinecegimYerSaat = new String[0];
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("title", "hata");
			map.put("author", "");
			map.put("price", "");
		}
	}
	public void resreshList()
	{
		ListView listView2 = new ListView(this);
		listView2.setAdapter(new MyCustomAdapter(this));
	}
	/**
	 * Cuts every array element at its first '<', changing the passed array in place and returning
	 * that same array. "Otogar</Yer><Saat>…" becomes "Otogar", and an element without '<' is kept
	 * whole.
	 */
	public String[] SpinnerFill(String[] xmlData)
	{
		String XmlArray[] = xmlData;
		for (int XmlArrayCount = 0; XmlArrayCount < XmlArray.length; XmlArrayCount++)
		{
			for (int index = 0; index < XmlArray[XmlArrayCount].length(); index++)
			{
				if ( XmlArray[XmlArrayCount].charAt(index) == '<' )
				{
					XmlArray[XmlArrayCount] = XmlArray[XmlArrayCount].substring(0, index);
					break;
				}
			}
		}
		return XmlArray;
	}
	/**
	 * Reads the transaction reply. For each IslemSonuc element it takes Sonuc, then Hata when
	 * Sonuc is "false", then PNR and any Kampanya entries; the last IslemSonuc element wins. For
	 * example "<IslemSonuc><Sonuc>true</Sonuc><PNR>AB12</PNR></IslemSonuc>" gives islemSonuc
	 * "true" and PNR "AB12".
	 */
	private void populateList(String veri)
	{
		try
		{
			DocumentBuilderFactory dbf;
			DocumentBuilder db;
			Document doc;
			InputSource is;
			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			is = new InputSource();
			is.setCharacterStream(new StringReader(veri));
			doc = db.parse(is);
			// A reply without any IslemSonuc element runs no loop pass, so the "false" state set
			// by pnrislem remains.
			NodeList nodes = doc.getElementsByTagName("IslemSonuc");
			for (int i = 0; i < nodes.getLength() ; i++)
			{
				Element element = (Element) nodes.item(i);
				NodeList SonucNode = element.getElementsByTagName("Sonuc");
				Element line = (Element) SonucNode.item(0);
				islemSonuc = getCharacterDataFromElement(line);
				// The error text is cleared for each element before it might be read, so a later
				// success element does not carry an earlier element's error.
				HataMesaj = "";
				if ( islemSonuc.equals("false") )
				{
					NodeList HataNode = element.getElementsByTagName("Hata");
					line = (Element) HataNode.item(0);
					HataMesaj = getCharacterDataFromElement(line);
				}
				// A missing PNR element makes item(0) null and throws inside the getter; the catch
				// then ends parsing with islemSonuc and HataMesaj already set and PNR left at "".
				NodeList Prn = element.getElementsByTagName("PNR");
				line = (Element) Prn.item(0);
				PNR = getCharacterDataFromElement(line);
				NodeList Kampanya = element.getElementsByTagName("Kampanya");
				// Campaign details go into static fields of BiletallActivity; with several
				// Kampanya elements each field ends with the last one's value.
				for (int j = 0; j < Kampanya.getLength(); j++)
				{
					Element element1 = (Element) Kampanya.item(j);		
					NodeList Aciklama = element1.getElementsByTagName("Aciklama");
					line = (Element) Aciklama.item(0);
					BiletallActivity.KampanyaAciklama = getCharacterDataFromElement(line);
					NodeList Sartlar = element1.getElementsByTagName("Sartlar");
					line = (Element) Sartlar.item(0);
					BiletallActivity.KampanyaSartlar = getCharacterDataFromElement(line);
					NodeList Ad = element1.getElementsByTagName("Ad");
					line = (Element) Ad.item(0);
					BiletallActivity.KampanyaAd = getCharacterDataFromElement(line);
				}
				
			}
		}
		catch (Exception e)
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("title", "hata");
			map.put("author", "");
			map.put("price", "");
		}
	}
	
	
	/**
	 * Returns the data of the element's first child when that child is text, CDATA or a comment,
	 * which are all CharacterData nodes. An empty element, or one whose first child is an element,
	 * gives "?". Only the first child counts, so "a<b/>c" gives "a".
	 */
	public static String getCharacterDataFromElement(Element e)
	{
		Node child = e.getFirstChild();
		String data;
		if ( child instanceof CharacterData )
		{
			CharacterData cd = (CharacterData) child;
			data = cd.getData();
		}
		else
		{
			data = "?";
		}
		return data;
	}
	/**
	 * Walks every address of every network interface and keeps the last one seen, printing each
	 * address to standard output. InetAddress.toString gives "hostname/literal", and without a
	 * host name the text begins with "/", which the final substring removes.
	 */
	public String clientIp()
	{
		String ipadress = null;
		try
		{
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
			{
				NetworkInterface ni = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = ni.getInetAddresses(); enumIpAddr.hasMoreElements();)
				{
					InetAddress ip = enumIpAddr.nextElement();
					System.out.println("IP address: " + ip.toString());
					ipadress = ip.toString();
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return ipadress.substring(1, ipadress.length());
	}
	/**
	 * Appends the new PNR and the first passenger's raw name and surname under the next counter
	 * value. On the first save, for example, "Id" goes from 0 to 1 and the keys PNR1, Adi1 and
	 * Soyadi1 are written; commit writes synchronously on the UI thread.
	 */
	public void kayitPnr()
	{
		getSharedPreferences("ProfilBilgileri", MODE_PRIVATE);
		int pnrKayitId = pnrKayit.getInt("Id", 0);
		pnrKayitId++;
		pnrKayitEditor.putInt("Id", pnrKayitId);
		pnrKayitEditor.putString("PNR" + Integer.toString(pnrKayitId), PNR);
		pnrKayitEditor.putString("Adi" + Integer.toString(pnrKayitId), AdiSoyAdi[0][0]);
		pnrKayitEditor.putString("Soyadi" + Integer.toString(pnrKayitId), AdiSoyAdi[0][1]);
		pnrKayitEditor.commit();
	}
	/**
	 * Writes both favourite slot 1 and the profile, but only while no favourite exists yet (Id 0);
	 * once one exists, the call writes nothing. The favourite gets six fields, while the e-mail,
	 * phones and auto-save flag go only to the profile, together with Sayac 1.
	 */
	public void verileriKaydet(String cinsiyet, String ad, String soyad, String tcNo, String dogumTarihi, String mlSmlNo, String eposta, String ceptel, String sabittel, String otoKaydet)
	{
		SharedPreferences islemKayit = getSharedPreferences("ProfilBilgileri", MODE_PRIVATE);
		islemKayit.edit();
		int id = favoriyolcuKayityeri.getInt("Id", 0);
		if ( id == 0 )
		{
			favoriyolcuKayityeriEditor = favoriyolcuKayityeri.edit();
			favoriyolcuKayityeriEditor.putString("Cinsiyet" + 1, cinsiyet);
			favoriyolcuKayityeriEditor.putString("Ad" + 1, ad);
			favoriyolcuKayityeriEditor.putString("Soyad" + 1, soyad);
			favoriyolcuKayityeriEditor.putString("TcNo" + 1, tcNo);
			favoriyolcuKayityeriEditor.putString("DogumTarihi" + 1, dogumTarihi);
			favoriyolcuKayityeriEditor.putString("MlSmlNo" + 1, mlSmlNo);
			if ( id == 0 )
			{
				favoriyolcuKayityeriEditor.putInt("Id", 1);
			}
			favoriyolcuKayityeriEditor.commit(); // Favori Kisiler.
			SharedPreferences.Editor islemKayitEditor2 = islemKayit.edit(); // Profil Bilgileri.
			islemKayitEditor2.putString("Cinsiyet", cinsiyet);
			islemKayitEditor2.putString("Ad", ad);
			islemKayitEditor2.putString("Soyad", soyad);
			islemKayitEditor2.putString("TcNo", tcNo);
			islemKayitEditor2.putString("DogumTarihi", dogumTarihi);
			islemKayitEditor2.putString("MlSmlNo", mlSmlNo);
			islemKayitEditor2.putString("Eposta", eposta);
			islemKayitEditor2.putString("Ceptel", ceptel);
			islemKayitEditor2.putString("Sabittel", sabittel);
			islemKayitEditor2.putString("OtoKaydet", otoKaydet);
			islemKayitEditor2.putInt("Sayac", 1);
			islemKayitEditor2.commit();
		}
	}
	/**
	 * Adapter for the single form row. getCount is 1, so getView builds the whole form once; the
	 * tag path only fetches the holder and rebinds nothing, because the row's values live in its
	 * own views and in the activity fields.
	 */
	class MyCustomAdapter extends BaseAdapter
	{
		LayoutInflater inflater;
		public MyCustomAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);
		}
		@Override
		public Object getItem(int position)
		{
			return position;
		}
		@Override
		public int getCount()
		{
			return 1;
		}
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		/**
		 * Inflates the row and wires every field to the activity's shared state. It reads
		 * adapters, choice arrays, IslemTipi, yolcuSayisi and the profile preferences, all of
		 * which onCreate has prepared before the first layout pass.
		 */
		@Override
		public View getView(final int position,View convertview,ViewGroup parent)
		{
			final ViewHolder holder;
			if ( convertview == null )
			{
				LinearLayout layout;
				LinearLayout layout1;
				convertview = inflater.inflate(R.layout.satislist, null);
				holder = new ViewHolder();
				TextView SecilenkoltukText;
				SecilenkoltukText = (TextView) convertview.findViewById(R.id.SecilenKoltuk);
				// The seat label switches to its plural text when more than one passenger is
				// booked.
				if ( yolcuSayisi > 1 )
				{
					SecilenkoltukText.setText("Koltuk Numaraları");
				}
				else
				{
					SecilenkoltukText.setText("Koltuk Numarası");
				}
				Button infoButton = (Button) convertview.findViewById(R.id.infoButton);
				infoButton.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						AlertDialog.Builder adb = new AlertDialog.Builder(SatisEkran.this);
						adb.setTitle("CVV2/CVC2 kodu ");
						adb.setMessage("Kredi kartınızın arka yüzündeki son 3 haneyi giriniz.. ");
						adb.setPositiveButton("Ok", null);
						adb.show();
					}
				});
				// DevamButton is reassigned to the lower continue button. The upper button's
				// listener was attached in onCreate, so both buttons run the same
				// validate-then-request path.
				DevamButton = (Button) convertview.findViewById(R.id.devamButtonalt);
				DevamButton.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						if ( validate() == true )
						{
							final ProgressDialog progDailog = ProgressDialog.show(SatisEkran.this, null, "İşleminiz Gerçekleştiriliyor....", true);
							new Thread()
							{
								public void run()
								{
									try
									{
										pnrislem();
									}
									catch (Exception e)
									{
									}
									if ( islemSonuc.equals("true") )
									{
										handler.sendEmptyMessage(0);
									}
									else if ( islemSonuc.equals("false") )
									{
										handler.sendEmptyMessage(1);
									}
									progDailog.dismiss();
								}
							}.start();
						}
					}
				});
				if ( IslemTipi.equals("0") ) //satis iste
				{
					DevamButton.setBackgroundResource(R.drawable.satinalust);
				}
				else if ( IslemTipi.equals("1") ) //rezerve iste
				{
					DevamButton.setBackgroundResource(R.drawable.rezerveetust);
				}
				// The lower back button finishes at once, without the confirmation dialog that the
				// upper button and the Back key show.
				Button geri = (Button) convertview.findViewById(R.id.oturmaplaniButtonalt);
				geri.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						finish();
					}
				});
				// holder.spinner serves only as a scratch slot while the spinners are set up. The
				// favourite spinners get their listeners and adapters near the end of this method.
				Spinner yolcu1FavoriSpinner = (Spinner) convertview.findViewById(R.id.yolcu1FavoriSpinner);
				holder.spinner = yolcu1FavoriSpinner;
				yolcu1FavoriSpinner.setPrompt("Favori Yolcu Seç");
				Spinner yolcu2FavoriSpinner = (Spinner) convertview.findViewById(R.id.yolcu2FavoriSpinner);
				holder.spinner = yolcu2FavoriSpinner;
				yolcu2FavoriSpinner.setPrompt("Favori Yolcu Seç");
				Spinner yolcu3FavoriSpinner = (Spinner) convertview.findViewById(R.id.yolcu3FavoriSpinner);
				holder.spinner = yolcu3FavoriSpinner;
				yolcu3FavoriSpinner.setPrompt("Favori Yolcu Seç");
				Spinner yolcu4FavoriSpinner = (Spinner) convertview.findViewById(R.id.yolcu4FavoriSpinner);
				holder.spinner = yolcu4FavoriSpinner;
				yolcu4FavoriSpinner.setPrompt("Favori Yolcu Seç");
				// A position in adapterKalkis indexes the parallel comboDataKalkis, so the stored
				// value is the bare place name without the " - HH:mm" suffix shown in the label,
				// and the no-service entry stores "".
				final Spinner binisSpin1 = (Spinner) convertview.findViewById(R.id.BinisSpinner1);
				holder.spinner = binisSpin1;
				binisSpin1.setPrompt("Biniş Yeri");
				binisSpin1.setAdapter(adapterKalkis);
				binisSpin1.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboDataKalkis[position].equals("Servis istemiyorum") )
						{
							ServisBinis[0] = comboDataKalkis[position];
						}
						else
						{
							ServisBinis[0] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				// Drop-off positions index comboDataVaris directly; its entry 0 is "Servis
				// istemiyorum", which clears the slot.
				final Spinner inisSpin1 = (Spinner) convertview.findViewById(R.id.InisSpinner1);
				holder.spinner = inisSpin1;
				inisSpin1.setAdapter(adapterVaris);
				inisSpin1.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboDataVaris[position].equals("Servis istemiyorum") )
						{
							ServisInis[0] = comboDataVaris[position];
						}
						else
						{
							ServisInis[0] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				final Spinner binisSpin2 = (Spinner) convertview.findViewById(R.id.BinisSpinner2);
				holder.spinner = binisSpin2;
				binisSpin2.setAdapter(adapterKalkis);
				binisSpin2.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboDataKalkis[position].equals("Servis istemiyorum") )
						{
							ServisBinis[1] = comboDataKalkis[position];
						}
						else
						{
							ServisBinis[1] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				final Spinner inisSpin2 = (Spinner) convertview.findViewById(R.id.InisSpinner2);
				holder.spinner = inisSpin2;
				inisSpin2.setAdapter(adapterVaris);
				inisSpin2.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboDataVaris[position].equals("Servis istemiyorum") )
						{
							ServisInis[1] = comboDataVaris[position];
						}
						else
						{
							ServisInis[1] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				final Spinner binisSpin3 = (Spinner) convertview.findViewById(R.id.BinisSpinner3);
				holder.spinner = binisSpin3;
				binisSpin3.setAdapter(adapterKalkis);
				binisSpin3.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboDataKalkis[position].equals("Servis istemiyorum") )
						{
							ServisBinis[2] = comboDataKalkis[position];
						}
						else
						{
							ServisBinis[2] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				final Spinner inisSpin3 = (Spinner) convertview.findViewById(R.id.InisSpinner3);
				holder.spinner = inisSpin3;
				inisSpin3.setAdapter(adapterVaris);
				inisSpin3.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboDataVaris[position].equals("Servis istemiyorum") )
						{
							ServisInis[2] = comboDataVaris[position];
						}
						else
						{
							ServisInis[2] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				final Spinner binisSpin4 = (Spinner) convertview.findViewById(R.id.BinisSpinner4);
				holder.spinner = binisSpin4;
				binisSpin4.setAdapter(adapterKalkis);
				binisSpin4.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboDataKalkis[position].equals("Servis istemiyorum") )
						{
							ServisBinis[3] = comboDataKalkis[position];
						}
						else
						{
							ServisBinis[3] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				final Spinner inisSpin4 = (Spinner) convertview.findViewById(R.id.InisSpinner4);
				holder.spinner = inisSpin4;
				inisSpin4.setAdapter(adapterVaris);
				inisSpin4.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboDataVaris[position].equals("Servis istemiyorum") )
						{
							ServisInis[3] = comboDataVaris[position];
						}
						else
						{
							ServisInis[3] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				// Boarding positions index comboBinecegimYer; an entry that was "?" in the reply
				// is "" here and clears the slot.
				final Spinner binecegimYerSpinner1 = (Spinner) convertview.findViewById(R.id.binecegimYerSpinner1);
				holder.spinner = binecegimYerSpinner1;
				binecegimYerSpinner1.setAdapter(adapterBinecegimYer);
				binecegimYerSpinner1.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboBinecegimYer[position].equals("") )
						{
							BinecegimYer[0] = comboBinecegimYer[position];
						}
						else
						{
							BinecegimYer[0] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				final Spinner binecegimYerSpinner2 = (Spinner) convertview.findViewById(R.id.binecegimYerSpinner2);
				holder.spinner = binecegimYerSpinner2;
				binecegimYerSpinner2.setAdapter(adapterBinecegimYer);
				binecegimYerSpinner2.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboBinecegimYer[position].equals("") )
						{
							BinecegimYer[1] = comboBinecegimYer[position];
						}
						else
						{
							BinecegimYer[1] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				final Spinner binecegimYerSpinner3 = (Spinner) convertview.findViewById(R.id.binecegimYerSpinner3);
				holder.spinner = binecegimYerSpinner3;
				binecegimYerSpinner3.setAdapter(adapterBinecegimYer);
				binecegimYerSpinner3.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboBinecegimYer[position].equals("") )
						{
							BinecegimYer[2] = comboBinecegimYer[position];
						}
						else
						{
							BinecegimYer[2] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				final Spinner binecegimYerSpinner4 = (Spinner) convertview.findViewById(R.id.binecegimYerSpinner4);
				holder.spinner = binecegimYerSpinner4;
				binecegimYerSpinner4.setAdapter(adapterBinecegimYer);
				binecegimYerSpinner4.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						if ( !comboBinecegimYer[position].equals("") )
						{
							BinecegimYer[3] = comboBinecegimYer[position];
						}
						else
						{
							BinecegimYer[3] = "";
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				// The month spinner stores KartAy[position], so position 0 gives "1" and position
				// 11 gives "12".
				holder.spinner = (Spinner) convertview.findViewById(R.id.KartAySpinner);
				holder.spinner.setPrompt("Son Kullanma Tarihi Ay");
				holder.spinner.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						KartSonAy = KartAy[position].toString();
					}
					public void onNothingSelected(AdapterView<?> arg0) {}
				});
				holder.spinner.setAdapter(adapterAy);
				holder.spinner = (Spinner) convertview.findViewById(R.id.KartYilSpinner);
				holder.spinner.setAdapter(adapterYil);
				holder.spinner.setPrompt("Son Kullanma Tarihi Yıl");
				// Index 1 preselects the year after the current one, because KartYil starts at the
				// current year.
				holder.spinner.setSelection(1);
				holder.spinner.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View v,int position,long id)
					{
						KartSonYil = KartYil[position].toString();
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				layout = (LinearLayout) convertview.findViewById(R.id.KrediKartLayout);
				layout1 = (LinearLayout) convertview.findViewById(R.id.KrediKartTextLayout);
				convertview.setTag(holder);
				binisSpin1.setPrompt("1.Yolcu Biniş Servisi");
				binisSpin2.setPrompt("2.Yolcu Biniş Servisi");
				binisSpin3.setPrompt("3.Yolcu Biniş Servisi");
				binisSpin4.setPrompt("4.Yolcu Biniş Servisi");
				inisSpin1.setPrompt("1.Yolcu İniş Servisi");
				inisSpin2.setPrompt("2.Yolcu İniş Servisi");
				inisSpin3.setPrompt("3.Yolcu İniş Servisi");
				inisSpin4.setPrompt("4.Yolcu İniş Servisi");
				binecegimYerSpinner1.setPrompt("1.Yolcu Bineceğim Yer");
				binecegimYerSpinner2.setPrompt("2.Yolcu Bineceğim Yer");
				binecegimYerSpinner3.setPrompt("3.Yolcu Bineceğim Yer");
				binecegimYerSpinner4.setPrompt("4.Yolcu Bineceğim Yer");
				final LinearLayout ln1 = (LinearLayout) convertview.findViewById(R.id.Yolcu1Linear);
				final LinearLayout ln2 = (LinearLayout) convertview.findViewById(R.id.Yolcu2Linear);
				LinearLayout ln3 = (LinearLayout) convertview.findViewById(R.id.Yolcu3Linear);
				LinearLayout ln4 = (LinearLayout) convertview.findViewById(R.id.Yolcu4Linear);
				LinearLayout servisLayout = (LinearLayout) convertview.findViewById(R.id.servisTextLayout);
				LinearLayout lnbinis1 = (LinearLayout) convertview.findViewById(R.id.servisbinis1Layout);
				LinearLayout lnbinis2 = (LinearLayout) convertview.findViewById(R.id.servisbinis2Layout);
				LinearLayout lnbinis3 = (LinearLayout) convertview.findViewById(R.id.servisbinis3Layout);
				LinearLayout lnbinis4 = (LinearLayout) convertview.findViewById(R.id.servisbinis4Layout);
				LinearLayout lninis1 = (LinearLayout) convertview.findViewById(R.id.servisinis1Layout);
				LinearLayout lninis2 = (LinearLayout) convertview.findViewById(R.id.servisinis2Layout);
				LinearLayout lninis3 = (LinearLayout) convertview.findViewById(R.id.servisinis3Layout);
				LinearLayout lninis4 = (LinearLayout) convertview.findViewById(R.id.servisinis4Layout);
				LinearLayout binecegimYer1Layout = (LinearLayout) convertview.findViewById(R.id.binecegimYer1Layout);
				LinearLayout binecegimYer2Layout = (LinearLayout) convertview.findViewById(R.id.binecegimYer2Layout);
				LinearLayout binecegimYer3Layout = (LinearLayout) convertview.findViewById(R.id.binecegimYer3Layout);
				LinearLayout binecegimYer4Layout = (LinearLayout) convertview.findViewById(R.id.binecegimYer4Layout);
				TextView FirmaText = (TextView) convertview.findViewById(R.id.FirmaText);
				TextView GuzergahText = (TextView) convertview.findViewById(R.id.GuzergahText);
				TextView SaatText = (TextView) convertview.findViewById(R.id.SaatText);
				TextView KoltukText = (TextView) convertview.findViewById(R.id.KoltukText);
				TextView ToplamText = (TextView) convertview.findViewById(R.id.ToplamText);
				TextView SecKoltukText = (TextView) convertview.findViewById(R.id.SecKoltukText);
				TextView Yolcu1Text = (TextView) convertview.findViewById(R.id.Yolcu1Text);
				TextView Yolcu2Text = (TextView) convertview.findViewById(R.id.Yolcu2Text);
				TextView Yolcu3Text = (TextView) convertview.findViewById(R.id.Yolcu3Text);
				TextView Yolcu4Text = (TextView) convertview.findViewById(R.id.Yolcu4Text);
				TextView Yolcu1SoyadText = (TextView) convertview.findViewById(R.id.Yolcu1SoyadText);
				TextView Yolcu2SoyadText = (TextView) convertview.findViewById(R.id.Yolcu2SoyadText);
				TextView Yolcu3SoyadText = (TextView) convertview.findViewById(R.id.Yolcu3SoyadText);
				TextView Yolcu4SoyadText = (TextView) convertview.findViewById(R.id.Yolcu4SoyadText);
				TextView Yolcu1TcText = (TextView) convertview.findViewById(R.id.Yolcu1TcText);
				TextView Yolcu2TcText = (TextView) convertview.findViewById(R.id.Yolcu2TcText);
				TextView Yolcu3TcText = (TextView) convertview.findViewById(R.id.Yolcu3TcText);
				TextView Yolcu4TcText = (TextView) convertview.findViewById(R.id.Yolcu4TcText);
				// The first-name watcher for slot 0 is always attached; those for slots 1 to 3 are
				// attached only when yolcuSayisi reaches them, so hidden fields never write into
				// AdiSoyAdi.
				holder.edittext = (EditText) convertview.findViewById(R.id.YolcuEdit1);
				holder.edittext.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void afterTextChanged(Editable edt)
					{
						AdiSoyAdi[0][0] = edt.toString();
					}
					public void beforeTextChanged(CharSequence s,int a,int b,int c) {}
					public void onTextChanged(CharSequence s,int a,int b,int c) {}
				});
				if ( yolcuSayisi > 1 )
				{
					holder.edittext = (EditText) convertview.findViewById(R.id.YolcuEdit2);
					holder.edittext.addTextChangedListener(new TextWatcher()
					{
						@Override
						public void afterTextChanged(Editable edt)
						{
							AdiSoyAdi[1][0] = edt.toString();
						}
						public void beforeTextChanged(CharSequence s,int a,int b,int c) {}
						public void onTextChanged(CharSequence s,int a,int b,int c) {}
					});
				}
				if ( yolcuSayisi > 2 )
				{
					holder.edittext = (EditText) convertview.findViewById(R.id.YolcuEdit3);
					holder.edittext.addTextChangedListener(new TextWatcher()
					{
						@Override
						public void afterTextChanged(Editable edt)
						{
							AdiSoyAdi[2][0] = edt.toString();
						}
						public void beforeTextChanged(CharSequence s,int a,int b,int c) {}
						public void onTextChanged(CharSequence s,int a,int b,int c) {}
					});
				}
				if ( yolcuSayisi > 3 )
				{
					holder.edittext = (EditText) convertview.findViewById(R.id.YolcuEdit4);
					holder.edittext.addTextChangedListener(new TextWatcher()
					{
						@Override
						public void afterTextChanged(Editable edt)
						{
							AdiSoyAdi[3][0] = edt.toString();
						}
						public void beforeTextChanged(CharSequence s,int a,int b,int c) {}
						public void onTextChanged(CharSequence s,int a,int b,int c) {}
					});
				}
				final EditText yolcu1SoyadText = (EditText) convertview.findViewById(R.id.YolcuSoyadEdit1);
				final EditText yolcu2SoyadText = (EditText) convertview.findViewById(R.id.YolcuSoyadEdit2);
				final EditText yolcu3SoyadText = (EditText) convertview.findViewById(R.id.YolcuSoyadEdit3);
				final EditText yolcu4SoyadText = (EditText) convertview.findViewById(R.id.YolcuSoyadEdit4);
				yolcu1SoyadText.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void afterTextChanged(Editable arg0)
					{
						// The surname is passed through editText.editString, and the text that
						// call returns is what gets stored.
						Editable edt = editText.editString(arg0);
						AdiSoyAdi[0][1] = edt.toString();
					}
					@Override
					public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
					@Override
					public void onTextChanged(CharSequence s,int start,int before,int count) {}
				});
				if ( yolcuSayisi > 1 )
				{
					yolcu2SoyadText.addTextChangedListener(new TextWatcher()
					{
						@Override
						public void afterTextChanged(Editable arg0)
						{
							Editable edt = editText.editString(arg0);
							AdiSoyAdi[1][1] = edt.toString();
						}
						@Override
						public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
						@Override
						public void onTextChanged(CharSequence s,int start,int before,int count) {}
					});
				}
				if ( yolcuSayisi > 2 )
				{
					yolcu3SoyadText.addTextChangedListener(new TextWatcher()
					{
						@Override
						public void afterTextChanged(Editable arg0)
						{
							Editable edt = editText.editString(arg0);
							AdiSoyAdi[2][1] = edt.toString();
						}
						@Override
						public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
						@Override
						public void onTextChanged(CharSequence s,int start,int before,int count) {}
					});
				}
				if ( yolcuSayisi > 3 )
				{
					yolcu4SoyadText.addTextChangedListener(new TextWatcher()
					{
						@Override
						public void afterTextChanged(Editable arg0)
						{
							Editable edt = editText.editString(arg0);
							AdiSoyAdi[3][1] = edt.toString();
						}
						@Override
						public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
						@Override
						public void onTextChanged(CharSequence s,int start,int before,int count) {}
					});
				}
				final EditText yolcu1TcNoText = (EditText) convertview.findViewById(R.id.YolcuTcEdit1);
				final EditText yolcu2TcNoText = (EditText) convertview.findViewById(R.id.YolcuTcEdit2);
				final EditText yolcu3TcNoText = (EditText) convertview.findViewById(R.id.YolcuTcEdit3);
				final EditText yolcu4TcNoText = (EditText) convertview.findViewById(R.id.YolcuTcEdit4);
				// When the ID number is mandatory, all four ID fields get the starred background;
				// otherwise they get the plain one.
				if ( TcZorunlu.equals("1") )
				{
					yolcu1TcNoText.setBackgroundResource(R.drawable.textlistyildiz);
					yolcu2TcNoText.setBackgroundResource(R.drawable.textlistyildiz);
					yolcu3TcNoText.setBackgroundResource(R.drawable.textlistyildiz);
					yolcu4TcNoText.setBackgroundResource(R.drawable.textlistyildiz);
				}
				else
				{
					yolcu1TcNoText.setBackgroundResource(R.drawable.textlist);
					yolcu2TcNoText.setBackgroundResource(R.drawable.textlist);
					yolcu3TcNoText.setBackgroundResource(R.drawable.textlist);
					yolcu4TcNoText.setBackgroundResource(R.drawable.textlist);
				}
				// An Editable is not expected to be null here, but the check keeps TcNu at "" in
				// that case instead of storing null.
				yolcu1TcNoText.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void afterTextChanged(Editable edt)
					{
						if ( edt != null )
						{
							TcNu[0] = edt.toString();
						}
						else
						{
							TcNu[0] = "";
						}
					}
					@Override
					public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
					@Override
					public void onTextChanged(CharSequence s,int start,int before,int count) {}
				});
				if ( yolcuSayisi > 1 )
				{
					yolcu2TcNoText.addTextChangedListener(new TextWatcher()
					{
						
						@Override
						public void afterTextChanged(Editable edt)
						{
							if ( edt != null )
							{
								TcNu[1] = edt.toString();
							}
							else
							{
								TcNu[1] = "";
							}
						}
						@Override
						public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
						@Override
						public void onTextChanged(CharSequence s,int start,int before,int count) {}
					});
				}
				if ( yolcuSayisi > 2 )
				{
					yolcu3TcNoText.addTextChangedListener(new TextWatcher()
					{
						@Override
						public void afterTextChanged(Editable edt)
						{
							if ( edt != null )
							{
								TcNu[2] = edt.toString();
							}
							else
							{
								TcNu[2] = "";
							}
						}
						@Override
						public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
						@Override
						public void onTextChanged(CharSequence s,int start,int before,int count) {}
					});
				}
				if ( yolcuSayisi > 3 )
				{
					yolcu4TcNoText.addTextChangedListener(new TextWatcher()
					{
						@Override
						public void afterTextChanged(Editable edt)
						{
							if ( edt != null )
							{
								TcNu[3] = edt.toString();
							}
							else
							{
								TcNu[3] = "";
							}
						}
						@Override
						public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
						@Override
						public void onTextChanged(CharSequence s,int start,int before,int count) {}
					});
				}
				TextView EpostaText = (TextView) convertview.findViewById(R.id.EpostaText);
				TextView EpostaEdit = (EditText) convertview.findViewById(R.id.EpostaEdit);
				// getView runs after onCreate. Email and TelefonNu read from the intent for
				// RezervasyondanSatis are kept; when empty or missing they come from the saved
				// profile, whose fallbacks fyeposta and fyceptel start as "".
				Email = ( Email == null || Email.equals("") ) ? profilBilgileri.getString("Eposta", fyeposta) : Email;
				TelefonNu = ( TelefonNu == null || TelefonNu.equals("") ) ? profilBilgileri.getString("Ceptel", fyceptel) : TelefonNu;
				EpostaEdit.setText(Email);
				final TextView epostaText = (TextView) convertview.findViewById(R.id.EpostaEdit);
				epostaText.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void afterTextChanged(Editable edt)
					{
						Email = edt.toString();
					}
					@Override
					public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
					@Override
					public void onTextChanged(CharSequence s,int start,int before,int count) {}
				});
				TextView TelefonEdit = (TextView) convertview.findViewById(R.id.TelefonEdit);
				TextView TelefonText = (TextView) convertview.findViewById(R.id.TelefonText);
				TelefonEdit.setText(TelefonNu);
				TelefonEdit.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void afterTextChanged(Editable edt)
					{
						TelefonNu = edt.toString();
					}
					@Override
					public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
					@Override
					public void onTextChanged(CharSequence s,int start,int before,int count) {}
				});
				TextView SmsText = (TextView) convertview.findViewById(R.id.SmsText);
				TextView kisilerText = (TextView) convertview.findViewById(R.id.kisilerText);
				TextView KartSahibiText = (TextView) convertview.findViewById(R.id.KartSahibiText);
				holder.edittext = (EditText) convertview.findViewById(R.id.KartSahibiEdit);
				holder.edittext.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void afterTextChanged(Editable edt)
					{
						KartSahibi = edt.toString();
					}
					public void beforeTextChanged(CharSequence s,int a,int b,int c) {}
					public void onTextChanged(CharSequence s,int a,int b,int c) {}
				});
				TextView KartNuText = (TextView) convertview.findViewById(R.id.KartNuText);
				holder.edittext = (EditText) convertview.findViewById(R.id.KartNuEdit);
				holder.edittext.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void afterTextChanged(Editable edt)
					{
						KartNu = edt.toString();
					}
					public void beforeTextChanged(CharSequence s,int a,int b,int c) {}
					public void onTextChanged(CharSequence s,int a,int b,int c) {}
				});
				TextView SonKullanmaText = (TextView) convertview.findViewById(R.id.SonKullanmaText);
				TextView CVVText = (TextView) convertview.findViewById(R.id.CVVText);
				holder.edittext = (EditText) convertview.findViewById(R.id.CvcKodEdit);
				holder.edittext.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void afterTextChanged(Editable edt)
					{
						CvcKod = edt.toString();
					}
					public void beforeTextChanged(CharSequence s,int a,int b,int c) {}
					public void onTextChanged(CharSequence s,int a,int b,int c) {}
				});
				final Button SatisSmsButton = (Button) convertview.findViewById(R.id.SatisSmsEvetButton);
				// In sale mode the SMS checkbox is drawn with the disabled art, and its listener
				// below acts only for reservations, so clicks do nothing in a sale.
				if ( IslemTipi.equals("0") )
				{
					SatisSmsButton.setBackgroundResource(R.drawable.satiscekdoludisable);
				}
				SatisSmsButton.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						if ( IslemTipi.equals("1") )
						{
							if ( Smsgonder.equals("1") )
							{
								SatisSmsButton.setBackgroundResource(R.drawable.satiscekbos);
								Smsgonder = "0";
							}
							else if ( Smsgonder.equals("0") )
							{
								SatisSmsButton.setBackgroundResource(R.drawable.satiscekdolu);
								Smsgonder = "1";
							}
						}
					}
				});
				final Button KisilerimeKaydetButton = (Button) convertview.findViewById(R.id.KisilerimeKaydetEvetButton);
				// Each click flips KisilerimeKaydet between "1" and "0" and swaps the checkbox art
				// to match; the handler reads the value after a successful transaction.
				KisilerimeKaydetButton.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						if ( KisilerimeKaydet.equals("1") )
						{
							KisilerimeKaydetButton.setBackgroundResource(R.drawable.satiscekbos);
							KisilerimeKaydet = "0";
						}
						else if ( KisilerimeKaydet.equals("0") )
						{
							KisilerimeKaydetButton.setBackgroundResource(R.drawable.satiscekdolu);
							KisilerimeKaydet = "1";
						}
					}
				});
				final Button KurallarButton = (Button) convertview.findViewById(R.id.KurallarButton);
				KurallarButton.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						if ( Kurallar.equals("1") )
						{
							KurallarButton.setBackgroundResource(R.drawable.satiscekbos);
							Kurallar = "0";
						}
						else if ( Kurallar.equals("0") )
						{
							KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);
							Kurallar = "1";
						}
					}
				});
				Button KurallarTextButton = (Button) convertview.findViewById(R.id.KurallarTextButton);
				// Opening the conditions text also marks the rules as accepted and fills the
				// checkbox, before the conditions screen starts with TextTip "otobus".
				KurallarTextButton.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);
						Kurallar = "1";
						Bundle TextTipBundle = new Bundle();
						TextTipBundle.putString("TextTip", "otobus");
						Intent intent = new Intent("com.quameren.biletciyiz.KOSULLAR");
						intent.putExtras(TextTipBundle);
						startActivity(intent);
					}
				});
				// A second watcher on each name field passes the text to editText.editString and
				// ignores the returned value. These are attached for all four fields whatever
				// yolcuSayisi is.
				final EditText Yolcu1Edit = (EditText) convertview.findViewById(R.id.YolcuEdit1);
				Yolcu1Edit.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void onTextChanged(CharSequence s,int start,int before,int count) {}
					@Override
					public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
					@Override
					public void afterTextChanged(Editable s)
					{
						editText.editString(s);
					}
				});
				final EditText Yolcu2Edit = (EditText) convertview.findViewById(R.id.YolcuEdit2);
				Yolcu2Edit.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void onTextChanged(CharSequence s,int start,int before,int count) {}
					@Override
					public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
					@Override
					public void afterTextChanged(Editable s)
					{
						editText.editString(s);
					}
				});
				final EditText Yolcu3Edit = (EditText) convertview.findViewById(R.id.YolcuEdit3);
				Yolcu3Edit.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void onTextChanged(CharSequence s,int start,int before,int count) {}
					@Override
					public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
					@Override
					public void afterTextChanged(Editable s)
					{
						editText.editString(s);
					}
				});
				final EditText Yolcu4Edit = (EditText) convertview.findViewById(R.id.YolcuEdit4);
				Yolcu4Edit.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void onTextChanged(CharSequence s,int start,int before,int count) {}
					@Override
					public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
					@Override
					public void afterTextChanged(Editable s)
					{
						editText.editString(s);
					}
				});
				// The "Okudum" text toggles the same Kurallar flag and checkbox art as the
				// checkbox itself.
				Button okudumText = (Button) convertview.findViewById(R.id.okudumText);
				okudumText.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						if ( Kurallar.equals("1") )
						{
							KurallarButton.setBackgroundResource(R.drawable.satiscekbos);
							Kurallar = "0";
						}
						else if ( Kurallar.equals("0") )
						{
							KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);
							Kurallar = "1";
						}
					}
				});
				TextView TutarText = (TextView) convertview.findViewById(R.id.TutarText);
				TextView binisText = (TextView) convertview.findViewById(R.id.binisText);
				TextView inisText = (TextView) convertview.findViewById(R.id.inisText);
				TextView binisText2 = (TextView) convertview.findViewById(R.id.binisText2);
				TextView inisText2 = (TextView) convertview.findViewById(R.id.inisText2);
				TextView binisText3 = (TextView) convertview.findViewById(R.id.binisText3);
				TextView inisText3 = (TextView) convertview.findViewById(R.id.inisText3);
				TextView binisText4 = (TextView) convertview.findViewById(R.id.binisText4);
				TextView inisText4 = (TextView) convertview.findViewById(R.id.inisText4);
				TextView TarihText = (TextView) convertview.findViewById(R.id.TarihText);
				TextView YolcuSayiText = (TextView) convertview.findViewById(R.id.YolcuSayisiText);
				TextView binecegimYer1Text = (TextView) convertview.findViewById(R.id.binecegimYer1Text);
				TextView binecegimYer2Text = (TextView) convertview.findViewById(R.id.binecegimYerText2);
				TextView binecegimYer3Text = (TextView) convertview.findViewById(R.id.binecegimYerText3);
				TextView binecegimYer4Text = (TextView) convertview.findViewById(R.id.binecegimYerText4);
				GuzergahText.setText(Guzergah);
				FirmaText.setText(SeferSayfa.OtobusFirmaAdi);
				TarihText.setText(ConvertTarih.convertStringToDateDay(SeferSayfa.YerelInternetSaat));
				SaatText.setText(Saat);
				YolcuSayiText.setText(yolcuSayisi.toString());
				// Amount fields use the font loaded from fonts/Abaku.ttf with a "¨" prefix.
				// NumberFormat follows the default locale, so 45.5 may appear as "45,5" or "45.5".
				Typeface tfTL = Typeface.createFromAsset(getAssets(), "fonts/Abaku.ttf");
				KoltukText.setTypeface(tfTL);
				KoltukText.setText("¨" + NumberFormat.getInstance().format(BirimFiyat));
				SecKoltukText.setText(KoltukNu);
				ToplamText.setTypeface(tfTL);
				ToplamText.setText("¨" + NumberFormat.getInstance().format(toplamTutar));
				TutarText.setTypeface(tfTL);
				TutarText.setText("Toplam Tutar  ¨" + NumberFormat.getInstance().format(toplamTutar));
				final TextView RezerveTarihText = (TextView) convertview.findViewById(R.id.RezervasyonText);
				RezerveTarihText.setText("Opsiyon Tarihi: " + MaxRezerveTarih);
				// Fewer than two entries means there is only the no-service entry, or the reply
				// failed to parse, so there is nothing to choose and the pickup rows for all four
				// passengers are hidden.
				if ( comboDataKalkis.length < 2 )
				{
					lnbinis1.setVisibility(android.view.View.GONE);
					lnbinis2.setVisibility(android.view.View.GONE);
					lnbinis3.setVisibility(android.view.View.GONE);
					lnbinis4.setVisibility(android.view.View.GONE);
					binisSpin1.setVisibility(android.view.View.GONE);
					binisSpin2.setVisibility(android.view.View.GONE);
					binisSpin3.setVisibility(android.view.View.GONE);
					binisSpin4.setVisibility(android.view.View.GONE);
				}
				if ( comboDataVaris.length < 2 )
				{
					lninis1.setVisibility(android.view.View.GONE);
					lninis2.setVisibility(android.view.View.GONE);
					lninis3.setVisibility(android.view.View.GONE);
					lninis4.setVisibility(android.view.View.GONE);
					inisSpin1.setVisibility(android.view.View.GONE);
					inisSpin2.setVisibility(android.view.View.GONE);
					inisSpin3.setVisibility(android.view.View.GONE);
					inisSpin4.setVisibility(android.view.View.GONE);
				}
				if ( comboBinecegimYer.length < 2 )
				{
					binecegimYer1Layout.setVisibility(android.view.View.GONE);
					binecegimYer2Layout.setVisibility(android.view.View.GONE);
					binecegimYer3Layout.setVisibility(android.view.View.GONE);
					binecegimYer4Layout.setVisibility(android.view.View.GONE);
				}
				// The whole service heading is hidden only when all three choice lists are too
				// short to show.
				if ( comboDataKalkis.length < 2 && comboDataVaris.length < 2 && comboBinecegimYer.length < 2 )
				{
					servisLayout.setVisibility(android.view.View.GONE);
				}
				// These checks cascade: with one passenger all three conditions hold and slots 2
				// to 4 are hidden, and with three passengers only slot 4 is.
				if ( yolcuSayisi < 4 )
				{
					Yolcu4Text.setVisibility(android.view.View.GONE);
					Yolcu4Edit.setVisibility(android.view.View.GONE);
					lninis4.setVisibility(android.view.View.GONE);
					lnbinis4.setVisibility(android.view.View.GONE);
					inisSpin4.setVisibility(android.view.View.GONE);
					binisSpin4.setVisibility(android.view.View.GONE);
					ln4.setVisibility(android.view.View.GONE);
					binecegimYer4Layout.setVisibility(android.view.View.GONE);
				}
				if ( yolcuSayisi < 3 )
				{
					Yolcu3Text.setVisibility(android.view.View.GONE);
					Yolcu3Edit.setVisibility(android.view.View.GONE);
					lninis3.setVisibility(android.view.View.GONE);
					lnbinis3.setVisibility(android.view.View.GONE);
					inisSpin3.setVisibility(android.view.View.GONE);
					binisSpin3.setVisibility(android.view.View.GONE);
					ln3.setVisibility(android.view.View.GONE);
					binecegimYer3Layout.setVisibility(android.view.View.GONE);
				}
				if ( yolcuSayisi < 2 )
				{
					Yolcu2Text.setVisibility(android.view.View.GONE);
					Yolcu2Edit.setVisibility(android.view.View.GONE);
					lninis2.setVisibility(android.view.View.GONE);
					lnbinis2.setVisibility(android.view.View.GONE);
					binisSpin2.setVisibility(android.view.View.GONE);
					inisSpin2.setVisibility(android.view.View.GONE);
					ln2.setVisibility(android.view.View.GONE);
					binecegimYer2Layout.setVisibility(android.view.View.GONE);
				}
				Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ARIALN.TTF");
				Yolcu1Text.setTypeface(tf);
				Yolcu2Text.setTypeface(tf);
				Yolcu3Text.setTypeface(tf);
				Yolcu4Text.setTypeface(tf);
				Yolcu1Text.setText("1.Yolcu Ad");
				Yolcu2Text.setText("2.Yolcu Ad");
				Yolcu3Text.setText("3.Yolcu Ad");
				Yolcu4Text.setText("4.Yolcu Ad");
				Yolcu1SoyadText.setTypeface(tf);
				Yolcu2SoyadText.setTypeface(tf);
				Yolcu3SoyadText.setTypeface(tf);
				Yolcu4SoyadText.setTypeface(tf);
				Yolcu1SoyadText.setText("1.Yolcu Soyad");
				Yolcu2SoyadText.setText("2.Yolcu Soyad");
				Yolcu3SoyadText.setText("3.Yolcu Soyad");
				Yolcu4SoyadText.setText("4.Yolcu Soyad");
				Yolcu1TcText.setTypeface(tf);
				Yolcu2TcText.setTypeface(tf);
				Yolcu3TcText.setTypeface(tf);
				Yolcu4TcText.setTypeface(tf);
				Yolcu1TcText.setText("1.Yolcu T.C.");
				Yolcu2TcText.setText("2.Yolcu T.C.");
				Yolcu3TcText.setText("3.Yolcu T.C.");
				Yolcu4TcText.setText("4.Yolcu T.C.");
				// ArrayAdapter item IDs equal positions. Position 0 clears the passenger's fields,
				// and position p from 1 to 4 copies favourite p-1; positions above 4 do nothing.
				// The setText calls fire the watchers above, so AdiSoyAdi and TcNu follow the
				// filled fields.
				yolcu1FavoriSpinner.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View view,int pos,long id)
					{
						if ( parent.getItemIdAtPosition(pos) == 0 )
						{
							Yolcu1Edit.setText("");
							yolcu1SoyadText.setText("");
							yolcu1TcNoText.setText("");
						}
						if ( parent.getItemIdAtPosition(pos) == 1 )
						{
							Yolcu1Edit.setText(favoriYolcuListesi.get(0).getAd());
							yolcu1SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
							yolcu1TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 2 )
						{
							Yolcu1Edit.setText(favoriYolcuListesi.get(1).getAd());
							yolcu1SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
							yolcu1TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 3 )
						{
							Yolcu1Edit.setText(favoriYolcuListesi.get(2).getAd());
							yolcu1SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
							yolcu1TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 4 )
						{
							Yolcu1Edit.setText(favoriYolcuListesi.get(3).getAd());
							yolcu1SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
							yolcu1TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				// The listener is set before the adapter, so the initial "Seçiniz" selection
				// reaches it and clears the fields.
				yolcu1FavoriSpinner.setAdapter(adapterFavori);
				yolcu2FavoriSpinner.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View view,int pos,long id)
					{
						if ( parent.getItemIdAtPosition(pos) == 0 )
						{
							Yolcu2Edit.setText("");
							yolcu2SoyadText.setText("");
							yolcu2TcNoText.setText("");
						}
						if ( parent.getItemIdAtPosition(pos) == 1 )
						{
							Yolcu2Edit.setText(favoriYolcuListesi.get(0).getAd());
							yolcu2SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
							yolcu2TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 2 )
						{
							Yolcu2Edit.setText(favoriYolcuListesi.get(1).getAd());
							yolcu2SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
							yolcu2TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 3 )
						{
							Yolcu2Edit.setText(favoriYolcuListesi.get(2).getAd());
							yolcu2SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
							yolcu2TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 4 )
						{
							Yolcu2Edit.setText(favoriYolcuListesi.get(3).getAd());
							yolcu2SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
							yolcu2TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				yolcu2FavoriSpinner.setAdapter(adapterFavori);
				yolcu3FavoriSpinner.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View view,int pos,long id)
					{
						if ( parent.getItemIdAtPosition(pos) == 0 )
						{
							Yolcu3Edit.setText("");
							yolcu3SoyadText.setText("");
							yolcu3TcNoText.setText("");
						}
						if ( parent.getItemIdAtPosition(pos) == 1 )
						{
							Yolcu3Edit.setText(favoriYolcuListesi.get(0).getAd());
							yolcu3SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
							yolcu3TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 2 )
						{
							Yolcu3Edit.setText(favoriYolcuListesi.get(1).getAd());
							yolcu3SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
							yolcu3TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 3 )
						{
							Yolcu3Edit.setText(favoriYolcuListesi.get(2).getAd());
							yolcu3SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
							yolcu3TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 4 )
						{
							Yolcu3Edit.setText(favoriYolcuListesi.get(3).getAd());
							yolcu3SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
							yolcu3TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				yolcu3FavoriSpinner.setAdapter(adapterFavori);
				yolcu4FavoriSpinner.setOnItemSelectedListener(new OnItemSelectedListener()
				{
					public void onItemSelected(AdapterView<?> parent,View view,int pos,long id)
					{
						if ( parent.getItemIdAtPosition(pos) == 0 )
						{
							Yolcu4Edit.setText("");
							yolcu4SoyadText.setText("");
							yolcu4TcNoText.setText("");
						}
						if ( parent.getItemIdAtPosition(pos) == 1 )
						{
							Yolcu4Edit.setText(favoriYolcuListesi.get(0).getAd());
							yolcu4SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
							yolcu4TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 2 )
						{
							Yolcu4Edit.setText(favoriYolcuListesi.get(1).getAd());
							yolcu4SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
							yolcu4TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 3 )
						{
							Yolcu4Edit.setText(favoriYolcuListesi.get(2).getAd());
							yolcu4SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
							yolcu4TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
						}
						if ( parent.getItemIdAtPosition(pos) == 4 )
						{
							Yolcu4Edit.setText(favoriYolcuListesi.get(3).getAd());
							yolcu4SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
							yolcu4TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {}
				});
				yolcu4FavoriSpinner.setAdapter(adapterFavori);
				EpostaText.setText("E-Posta:     ");
				TelefonText.setText("Telefon:    ");
				SmsText.setText("İşlem bilgilerim SMS ile gönderilsin   ");
				kisilerText.setText("Bilgileriniz kişilerime kaydedilsin     ");
				KartSahibiText.setText("Kart Sahibi:");
				KartNuText.setText("Kart Numarası:");
				SonKullanmaText.setText("Son kullanma tarihi:");
				CVVText.setText("CVV2/CVC2 kodu:");				
				binisText.setTypeface(tf);
				inisText.setTypeface(tf);
				binisText2.setTypeface(tf);
				inisText2.setTypeface(tf);
				binisText3.setTypeface(tf);
				inisText3.setTypeface(tf);
				binisText4.setTypeface(tf);
				inisText4.setTypeface(tf);
				binecegimYer1Text.setTypeface(tf);
				binecegimYer2Text.setTypeface(tf);
				binecegimYer3Text.setTypeface(tf);
				binecegimYer4Text.setTypeface(tf);
				okudumText.setText("Okudum ve Kabul Ediyorum");
				binisText.setText("1.Yolcu Biniş: ");
				inisText.setText("1.Yolcu İniş:   ");
				binisText2.setText("2.Yolcu Biniş: ");
				inisText2.setText("2.Yolcu İniş:   ");
				binisText3.setText("3.Yolcu Biniş: ");
				inisText3.setText("3.Yolcu İniş:   ");
				binisText4.setText("4.Yolcu Biniş: ");
				inisText4.setText("4.Yolcu İniş:   ");
				binecegimYer1Text.setText("1.Yolcu Biniş Yeri:");
				binecegimYer2Text.setText("2.Yolcu Biniş Yeri:");
				binecegimYer3Text.setText("3.Yolcu Biniş Yeri:");
				binecegimYer4Text.setText("4.Yolcu Biniş Yeri:");
				// A sale hides the reservation-date sections and shows or hides the card sections
				// by KrediKartLayout. A reservation hides the card, agreement and total sections.
				if ( IslemTipi.equals("0") )
				{
					//satın alıyorsa rezervasyonla ilgili bölüm gizleniyor.
					convertview.findViewById(R.id.RezervasyonLayout).setVisibility(android.view.View.GONE);
					convertview.findViewById(R.id.RezervasyonTextLayout).setVisibility(android.view.View.GONE);
					if ( KrediKartLayout.equals("1") )
					{
						convertview.findViewById(R.id.KrediKartTextLayout).setVisibility(android.view.View.VISIBLE);
						convertview.findViewById(R.id.KrediKartLayout).setVisibility(android.view.View.VISIBLE);
					}
					else if ( KrediKartLayout.equals("0") )
					{
						convertview.findViewById(R.id.KrediKartTextLayout).setVisibility(android.view.View.GONE);
						convertview.findViewById(R.id.KrediKartLayout).setVisibility(android.view.View.GONE);
					}
				}
				else if ( IslemTipi.equals("1") )
				{
					//rezervasyon işlemiyse odeme secenekler gizleniyor
					convertview.findViewById(R.id.KrediKartLayout).setVisibility(android.view.View.GONE);
					convertview.findViewById(R.id.KrediKartTextLayout).setVisibility(android.view.View.GONE);
					convertview.findViewById(R.id.SozlesmeOnayLayout).setVisibility(android.view.View.GONE);
					convertview.findViewById(R.id.SozlesmeOnayTextLayout).setVisibility(android.view.View.GONE);
					convertview.findViewById(R.id.ToplamUcretTextLayout).setVisibility(android.view.View.GONE);
				}
			}
			else
			{
				// The reuse path only fetches the holder; since the list has one row, the row
				// built on the first pass keeps its listeners and values.
				holder = (ViewHolder) convertview.getTag();
			}
			return convertview;
		}
		/**
		 * Holds the last widget of each kind touched during setup; it is stored as the row's tag
		 * and read back on reuse.
		 */
		public class ViewHolder
		{
			EditText	edittext;
			Button		button;
			Spinner		spinner;
			Layout		layout;
		}
	}
	/**
	 * Shows a loading dialog around an empty background step: onPreExecute shows it,
	 * doInBackground returns at once, and onPostExecute dismisses it. The dialog is created with
	 * the task, so the task must be constructed where this activity can be used as a dialog
	 * context.
	 */
	public class arkaPlanIsleri extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog	dialog	= new ProgressDialog(SatisEkran.this);
		protected void onPostExecute(Void result)
		{
			dialog.dismiss();
		}
		@Override
		protected void onPreExecute()
		{
			this.dialog.setMessage("Yükleniyor...");
			this.dialog.show();
		}
		@Override
		protected Void doInBackground(Void... params)
		{
			return null;
		}
	}
}
