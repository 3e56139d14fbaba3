/*
 * Looks up one booking by its PNR and a search parameter, then shows its route, total price,
 * status and contact details, and offers cancel and purchase actions. onCreate sends a synchronous
 * request through pnrArama and passes the XML reply to populateList. populateList fills lists of
 * string maps for bookings, passengers, segments and AcikBilet entries. segmentListFill splits the
 * segments into outbound and return lists, and durumBilgisiSet builds the status text; both must
 * run after populateList. A one-row ListView then renders expandable flight and passenger panels
 * from the same shared lists. On a first entry, a sold booking also gets a sale confirmation
 * request.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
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

import java.io.StringReader;
import java.text.NumberFormat;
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

/**
 * The Activity expects extras with "Pnr" and "Parametre", and optionally "ilkislem". Several
 * fields are public static, so they hold the values of the most recently created instance and are
 * reset or replaced each time onCreate runs.
 */
public class UcakIslemSonuc extends Activity
{

    /**
     * Booking number taken from the intent extras. It is reused later when building the cancel
     * request and the sale confirmation, so it must be set before either can run.
     */
    public static String Pnr = "";
    /**
     * Assigned in onCreate only when the first booking's PnrTip is "T" or "G". For any other type
     * it keeps whatever value a previous instance left in this static field.
     */
    public static String FirmaNo = "";
    /**
     * Running sum built in populateList from each kept passenger's Fiyat, ServisUcret and Vergi.
     * onCreate resets it to 0.0 first; otherwise, because it is static, a second lookup would add
     * onto the previous booking's total.
     */
    public static Double ToplamTutar = 0.0;
    /**
     * One map per Bilet element in the reply, keyed by child tag name. The code here only ever
     * reads index 0, and onCreate assumes that entry exists whenever any segment was parsed.
     */
    public static ArrayList<HashMap<String, String>> PnrList;
    /**
     * Scratch map filled for one Bilet element, then added to PnrList and replaced by a fresh map,
     * so each list entry is a separate object.
     */
    HashMap<String, String> PnrListMap;
    /**
     * Only passengers whose Durum1 element was present are kept. A missing element yields the
     * string "null" from getCharacterDataFromElement, and such passengers are dropped. The order
     * follows the reply and decides which passenger fills which of the four detail slots.
     */
    public static ArrayList<HashMap<String, String>> PnrYolcuList;
    HashMap<String, String> PnrYolcuMap;
    /**
     * Every Segment element in reply order, before segmentListFill divides them by their DonusMu
     * value.
     */
    ArrayList<HashMap<String, String>> PnrSegmentList;
    HashMap<String, String> PnrSegmentMap;

    /**
     * One map per AcikBilet element, holding Tahsilat, HarcananTutar, AcikTutar, KazanilanPuan,
     * HarcananPuan, NetPuan and TakipNo as text.
     */
    ArrayList<HashMap<String, String>> PnrAcikBiletList;
    HashMap<String, String> PnrAcikBiletMap;

    /**
     * Segments whose DonusMu is exactly "0", in reply order. The first entry's Kalkis and the last
     * entry's Varis give the outbound endpoints shown on screen, and the list size picks the
     * connection text.
     */
    public static ArrayList<HashMap<String, String>> PnrGidisSegmentList;
    HashMap<String, String> PnrGidisSegmentMap;

    /**
     * Every segment whose DonusMu is not "0", including the " " or "null" placeholders for an
     * empty or missing element. When this list is empty, the return route views are hidden.
     */
    public static ArrayList<HashMap<String, String>> PnrDonusSegmentList;
    HashMap<String, String> PnrDonusSegmentMap;

    ListView listView1;
    /**
     * Toggle flag for the flight detail panel: "0" means the next click fills and shows it, and
     * "1" means the next click hides it.
     */
    String UcusDetayButton = "0";
    /**
     * Toggle flag for the passenger panel, used the same way as UcusDetayButton.
     */
    String YolcuDetayButton = "0";
    /**
     * Defaults to "1" when the extra is absent. While it is "1", the end of onCreate may send a
     * sale confirmation, so a caller that must not trigger that request has to pass another value.
     */
    String ilkislem = "1";


    Button satinAlButton;

    /**
     * Second lookup key from the extras. It is sent as PnrAramaParametre in the search and as the
     * Soyad element of the sale confirmation.
     */
    String Parametre = "";
    String Fiyat = "";
    String Durum = "";
    String RezOpTarih = "";
    String BiletSahibi = "";
    String CepTel = "";
    String Eposta = "";
    /**
     * Newline-separated active status of up to four passengers, built by durumBilgisiSet. Because
     * its first line belongs to the first passenger, the startsWith("SATIS") test in onCreate
     * depends on that passenger alone.
     */
    String biletDurum = "";

    BiletDetay bd = new BiletDetay();

    /**
     * Back starts PnrAra as a new activity. The method returns false for every key, including
     * back, so it never reports an event as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
{
    if ((keyCode == KeyEvent.KEYCODE_BACK))
    {
        Intent intent = new Intent();
        intent.setClass(UcakIslemSonuc.this, PnrAra.class);
        startActivity(intent);
    }
    return false;

}

    /**
     * The order of steps matters. The lookup and parse fill the lists, the split and status steps
     * read them, and only then are views filled and button visibility decided. The confirmation at
     * the end reads the visibility chosen in between.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucakislemsonuc);
        // Must come before populateList, which adds each passenger's amounts onto this static
        // total.
        ToplamTutar = 0.0;

        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing BiletallActivity in the task and closes
        // the activities stacked above it, this one included.
        Button bannerButton = (Button) findViewById(R.id.bannerButton);
        bannerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // Every list and scratch map is recreated here, so data parsed by an earlier instance
        // never mixes into this lookup. Any code still holding the previous list objects keeps the
        // old contents.
        PnrList = new ArrayList<HashMap<String, String>>();
        PnrListMap = new HashMap<String, String>();

        PnrYolcuList = new ArrayList<HashMap<String, String>>();
        PnrYolcuMap = new HashMap<String, String>();

        PnrSegmentList = new ArrayList<HashMap<String, String>>();
        PnrSegmentMap = new HashMap<String, String>();

        PnrAcikBiletList = new ArrayList<HashMap<String, String>>();
        PnrAcikBiletMap = new HashMap<String, String>();

        PnrGidisSegmentList = new ArrayList<HashMap<String, String>>();
        PnrGidisSegmentMap = new HashMap<String, String>();

        PnrDonusSegmentList = new ArrayList<HashMap<String, String>>();
        PnrDonusSegmentMap = new HashMap<String, String>();

        // getExtras() must not return null here, or the next line throws. A missing "Pnr" or
        // "Parametre" comes back as null, and string concatenation turns that into the text "null"
        // inside the request XML.
        Bundle PnrParemetreBundle = getIntent().getExtras();
        Pnr = PnrParemetreBundle.getString("Pnr");
        Parametre = PnrParemetreBundle.getString("Parametre");
        // The absent case is tested first so that ilkislem never becomes null, since the later
        // ilkislem.equals("1") call would otherwise throw.
        if (PnrParemetreBundle.getString("ilkislem") == null)
        {
            ilkislem = "1";
        }
        else
        {
            ilkislem = PnrParemetreBundle.getString("ilkislem");
        }

        TextView gidisKalkisSehirText = (TextView) findViewById(R.id.gidisKalkisSehirText);
        TextView gidisVarisSehirText = (TextView) findViewById(R.id.gidisVarisSehirText);
        TextView gidisAktarmaText = (TextView) findViewById(R.id.gidisAktarmaText);
        TextView donusKalkisSehirText = (TextView) findViewById(R.id.donusKalkisSehirText);
        TextView donusVarisSehirText = (TextView) findViewById(R.id.donusVarisSehirText);
        TextView donusAktarmaText = (TextView) findViewById(R.id.donusAktarmaText);
        TextView biletdurumText = (TextView) findViewById(R.id.durumText);
        TextView donusSehirYonText = (TextView) findViewById(R.id.donusSehirYonText);


        TextView biletFiyatText = (TextView) findViewById(R.id.fiyatText);

        // Font loaded from the app assets and applied only to the price text below, so that its
        // leading glyph is drawn in this typeface.
        Typeface tfTL = Typeface.createFromAsset(getAssets(), "fonts/Abaku.ttf");

        TextView gidisPnrText = (TextView) findViewById(R.id.pnrText);
        TextView telefonText = (TextView) findViewById(R.id.telefonText);
        TextView epostaText = (TextView) findViewById(R.id.emailText);
        TextView rezervasyonText = (TextView) findViewById(R.id.rezervasyonText);

        Button geriButton = (Button) findViewById(R.id.geriButton);
        geriButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(UcakIslemSonuc.this, PnrAra.class);
                startActivity(intent);
            }
        });

        // Declared final because the anonymous click listener and the visibility logic below both
        // refer to it.
        final Button rezervasyonIptalButton = (Button) findViewById(R.id.rezervasyonIptalButton);
        satinAlButton = (Button) findViewById(R.id.satinAlButton);

        // The network request runs synchronously and its reply goes straight to the parser. If the
        // reply is null, the StringReader constructor throws inside populateList's try block, so
        // every list stays empty and the not-found dialog appears.
        populateList(pnrArama(Pnr, Parametre));

        // segmentListFill needs PnrSegmentList and durumBilgisiSet needs PnrYolcuList, so both
        // must follow the parse. Each appends to its lists without clearing them, so each must run
        // only once per instance.
        segmentListFill();
        durumBilgisiSet();

        biletdurumText.setText(biletDurum);

        // A booking counts as found only if at least one Segment was parsed. Everything inside
        // this branch also reads PnrList.get(0) and PnrGidisSegmentList.get(0), so the reply must
        // also hold a Bilet element and at least one segment with DonusMu "0".
        if (PnrSegmentList.size() != 0)
        {

            // PnrTip "T" sets FirmaNo to "1000" and "G" sets it to "1100". Any other PnrTip, such
            // as "K", leaves the static field unchanged.
            if (PnrList.get(0).get("PnrTip").equals("T"))
            {
                FirmaNo = "1000";
            }
            else
            {
                if (PnrList.get(0).get("PnrTip").equals("G"))
                {
                    FirmaNo = "1100";
                }
            }

            // With no return segment, all four return route views are removed from the layout with
            // GONE, so they also take up no space.
            if (PnrDonusSegmentList.size() < 1)
            {
                donusKalkisSehirText.setVisibility(View.GONE);
                donusVarisSehirText.setVisibility(View.GONE);
                donusAktarmaText.setVisibility(View.GONE);
                donusSehirYonText.setVisibility(View.GONE);
            }

            LinearLayout rezervasyonLinear = (LinearLayout) findViewById(R.id.rezervasyonLinearLayout7);
            gidisPnrText.setText(Pnr);
            telefonText.setText(PnrList.get(0).get("Tel"));
            epostaText.setText(PnrList.get(0).get("Email"));

            biletFiyatText.setTypeface(tfTL);
            // The total is formatted with the default locale's NumberFormat after a fixed leading
            // glyph. For example, 1234.5 becomes "1,234.5" in a US locale, and at most three
            // fraction digits are kept.
            biletFiyatText.setText("¨ " + NumberFormat.getInstance().format(ToplamTutar));
            // The route collapses connections into two endpoints. For outbound segments A→B, B→C
            // and C→D, this shows A as departure and D as arrival.
            gidisKalkisSehirText.setText(PnrGidisSegmentList.get(0).get("Kalkis"));
            gidisVarisSehirText.setText(PnrGidisSegmentList.get(PnrGidisSegmentList.size() - 1).get("Varis"));
            // The option date text from the first booking is passed through ConvertTarih before
            // display. The same value is checked again further down to decide whether the action
            // buttons stay visible.
            rezervasyonText.setText(ConvertTarih.convertStringToDate(PnrList.get(0).get("OpsiyonTarih")));

            // The cancel action asks for confirmation first. The request is only sent from the
            // "Evet" handler.
            rezervasyonIptalButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    AlertDialog.Builder adb = new AlertDialog.Builder(UcakIslemSonuc.this);
                    adb.setTitle("Rezervasyon İptal");
                    adb.setMessage("Rezervasyonu iptal ediliyor, devam etmek istermisiniz ?");
                    // AlertDialog.Builder keeps only the last positive button that was set, so
                    // this "Ok" button is replaced by the "Evet" one below.
                    adb.setPositiveButton("Ok", null);
                    // The empty handler means "Hayır" only closes the dialog, which the dialog
                    // does by default, and sends nothing.
                    adb.setNegativeButton("Hayır", new AlertDialog.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    });
                    adb.setPositiveButton("Evet", new AlertDialog.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                            // Same request shape as the lookup in pnrArama, but with PnrIslemTip 1
                            // and WebUyeNo 0. The PNR is inserted without XML escaping.
                            String xml = "<PnrIslem><PnrNo>" + Pnr + "</PnrNo><WebUyeNo>0</WebUyeNo><PnrIslemTip>1</PnrIslemTip></PnrIslem>";
                            String result = webSerBaglanti.BiletAll(xml);
                            // Only this exact string counts as success, so any other reply is
                            // treated as a failure, even one that differs only in whitespace or an
                            // XML declaration. In that case the raw reply text is shown to the
                            // user.
                            if ("<IslemSonuc><Sonuc>true</Sonuc></IslemSonuc>".equals(result))
                            {
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(UcakIslemSonuc.this, "Rezervasyon İptal Edildi", duration);
                                toast.show();
                                // After a successful cancel, the user goes back to
                                // BiletallActivity with the stack above it cleared, so back does
                                // not return to the cancelled booking.
                                Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            else
                            {
                                int duration = Toast.LENGTH_LONG;
                                // No answer (null) is a failure too, and is shown as one.
                                Toast toast = Toast.makeText(UcakIslemSonuc.this, result != null ? result : "İşleminiz başarısız! Tekrar deneyiniz..", duration);
                                toast.show();
                                Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                        }
                    });
                    adb.show();
                }
            });


            // The purchase path depends on the first booking's PnrTip. "G" only shows an
            // informational dialog, and every other type opens UcakPnrSatis with no extras
            // attached.
            satinAlButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (PnrList.get(0).get("PnrTip").equals("G"))
                    {
                        AlertDialog.Builder adbc = new AlertDialog.Builder(UcakIslemSonuc.this);
                        adbc.setMessage("Yurtdışı uçak biletilerinizi www.ornekseyahat.example'dan veya 08500000000 nolu çağrı merkezimizden 3D secure kullanarak satın alabilirsiniz.");
                        adbc.setPositiveButton("Ok", null);
                        adbc.show();

                    }
                    else
                    {
                        Intent UcakPnrSatisIntent = new Intent(UcakIslemSonuc.this, UcakPnrSatis.class);
                        startActivity(UcakPnrSatisIntent);
                    }
                }
            });

            // For type "K", the outbound connection label is hidden entirely. For other types the
            // label reflects the number of outbound segments: 1 gives "Direk", 2 gives "Bir
            // Aktarma" and 3 gives "İki Aktarma". Four or more segments leave the layout's default
            // text.
            if (PnrList.get(0).get("PnrTip").equals("K"))
            {
                gidisAktarmaText.setVisibility(View.GONE);
            }
            else
            {
                if (PnrGidisSegmentList.size() == 2)
                {
                    gidisAktarmaText.setText("Bir Aktarma");
                }
                else if (PnrGidisSegmentList.size() == 3)
                {
                    gidisAktarmaText.setText("İki Aktarma");
                }
                else if (PnrGidisSegmentList.size() == 1)
                {
                    gidisAktarmaText.setText("Direk");
                }
            }
            // The return endpoints and connection label follow the same first-Kalkis, last-Varis
            // and count rules as the outbound route.
            if (PnrDonusSegmentList.size() > 0)
            {
                donusKalkisSehirText.setText(PnrDonusSegmentList.get(0).get("Kalkis"));
                donusVarisSehirText.setText(PnrDonusSegmentList.get(PnrDonusSegmentList.size() - 1).get("Varis"));
                if (PnrDonusSegmentList.size() == 2)
                {
                    donusAktarmaText.setText("Bir Aktarma");
                }
                else if (PnrDonusSegmentList.size() == 3)
                {
                    donusAktarmaText.setText("İki Aktarma");
                }
                else if (PnrDonusSegmentList.size() == 1)
                {
                    donusAktarmaText.setText("Direk");
                }
            }

            // Only the first passenger decides the buttons. If Durum2 exists and is not
            // "REZERVASYON", the buttons and reservation box are hidden. If Durum2 is missing,
            // Durum1 is checked the same way. When Durum1 is "REZERVASYON", only the option date
            // check can still hide the two buttons.
            if(!PnrYolcuList.isEmpty())
            {

                // "null" is the text getCharacterDataFromElement returns for a missing element, so
                // this tests whether the Durum2 tag was present at all. A present but empty tag
                // yields " ", which is not "REZERVASYON" and therefore hides the buttons.
                if (!PnrYolcuList.get(0).get("Durum2").equals("null"))
                {
                    if (!PnrYolcuList.get(0).get("Durum2").equals("REZERVASYON"))
                    {
                        rezervasyonIptalButton.setVisibility(View.GONE);
                        satinAlButton.setVisibility(View.GONE);
                        rezervasyonLinear.setVisibility(View.GONE);
                    }
                }
                else if (!PnrYolcuList.get(0).get("Durum1").equals("REZERVASYON"))
                    {
                        rezervasyonIptalButton.setVisibility(View.GONE);
                        satinAlButton.setVisibility(View.GONE);
                        rezervasyonLinear.setVisibility(View.GONE);
                    }
                    else
                    {
                        // When ConvertTarih's comparison of the converted option date returns
                        // false, cancel and purchase are hidden. The reservation box stays visible
                        // so the date is still shown.
                        if (!ConvertTarih.convertFromStringToDateTimeCompareLine(ConvertTarih.convertStringToDate(PnrList.get(0).get("OpsiyonTarih"))))
                        {
                            rezervasyonIptalButton.setVisibility(View.GONE);
                            satinAlButton.setVisibility(View.GONE);
                        }
                }
            }
            else
            {
                rezervasyonIptalButton.setVisibility(View.GONE);
                satinAlButton.setVisibility(View.GONE);
                rezervasyonLinear.setVisibility(View.GONE);
            }
            // The detail panels live in a ListView built in code, with a single row from
            // MyCustomAdapter. A divider height of 0 removes the line between rows, and a cache
            // color hint of 0 keeps a solid background from being drawn behind the row while
            // scrolling.
            listView1 = new ListView(this);
            listView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            listView1.setDividerHeight(0);
            listView1.setCacheColorHint(0);
            listView1.setAdapter(new MyCustomAdapter());

            LinearLayout lnlist = (LinearLayout) findViewById(R.id.mailLayout);
            lnlist.addView(listView1);

            ImageView iv = (ImageView) findViewById(R.id.my_image);
            // On displays wider than 540 pixels, the list is narrowed to the intrinsic width of
            // the my_image drawable. That ImageView must have a drawable, or getDrawable() returns
            // null and this line throws.
            if (((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth() > 540)
            {
                listView1.setLayoutParams(new LinearLayout.LayoutParams(iv.getDrawable().getIntrinsicWidth(), LinearLayout.LayoutParams.FILL_PARENT));
            }
        }
        else
        {

            // Shown when no segment was parsed, including when the request or parse failed. The
            // dialog cannot be dismissed with back or an outside tap, and OK closes the activity.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("PNR kaydı bulunamadı!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            finish();
                        }
                    });
            builder.create().show();

        }

        // This block runs whether or not a booking was found. With no passengers, PnrYolcuId stays
        // empty and the hidden purchase button alone does not trigger a send, because biletDurum
        // is then empty.
        if (ilkislem.equals("1"))
{
        String PnrYolcuId = "";


        // Joins passenger IDs without a trailing comma. For IDs "11", "12" and "13", the loop
        // produces "11,12,13", adding a comma only while i + 1 is not the list size.
        for (int i = 0; i < PnrYolcuList.size(); i++)
        {
            PnrYolcuId += PnrYolcuList.get(i).get("ID");
            if (i + 1 != PnrYolcuList.size())
            {
                PnrYolcuId += ",";
            }
        }


        // Purchase is no longer offered because the ticket is sold: send the sale confirmation for all passengers of the PNR
        if (satinAlButton.getVisibility() != View.VISIBLE && biletDurum.startsWith("SATIS"))
        {
            // The Soyad element carries Parametre, the same value used for the search. The reply
            // from BiletAll is not examined, so a failed confirmation leaves no trace on screen.
            String xml = "<PnrKonfirmasyon><Pnr>" + Pnr + "</Pnr>" +

                    " <Soyad>" + Parametre + "</Soyad>  <PnrYolcuId>" + PnrYolcuId + "</PnrYolcuId>" +
                    "  <IslemTipi>SATIS</IslemTipi></PnrKonfirmasyon>";

            // The created instance is not kept; the request goes through the static BiletAll
            // method.
            new webSerBaglanti();
            webSerBaglanti.BiletAll(xml);
        }
    }
       }

    /**
     * For each of the first four passengers, this picks the Durum field named by AktifDurum and
     * appends it on a new line. For example, two passengers with AktifDurum "2" and Durum2 "SATIS"
     * give "SATIS\nSATIS". Passengers beyond the fourth are ignored. AktifDurum is never null,
     * because missing elements arrive as "null" text.
     */
    public void durumBilgisiSet()
    {
        // The first passenger sets biletDurum without a newline. If its AktifDurum is outside 1–4,
        // nothing is set and the next passenger's text then starts with "\n".
        if (PnrYolcuList.size() > 0)
        {
            if (PnrYolcuList.get(0).get("AktifDurum").equals("1"))
            {
                biletDurum = PnrYolcuList.get(0).get("Durum1");
            }
            else if (PnrYolcuList.get(0).get("AktifDurum").equals("2"))
            {
                biletDurum = PnrYolcuList.get(0).get("Durum2");
            }
            else if (PnrYolcuList.get(0).get("AktifDurum").equals("3"))
            {
                biletDurum = PnrYolcuList.get(0).get("Durum3");
            }
            else if (PnrYolcuList.get(0).get("AktifDurum").equals("4"))
            {
                biletDurum = PnrYolcuList.get(0).get("Durum4");
            }

        }

        if (PnrYolcuList.size() > 1)
        {
            // For this passenger the "1" test stands apart from the 2–4 chain. Since AktifDurum
            // holds only one value, at most one branch still appends.
            if (PnrYolcuList.get(1).get("AktifDurum").equals("1"))
            {
                biletDurum += "\n" + PnrYolcuList.get(1).get("Durum1");
            }
            if (PnrYolcuList.get(1).get("AktifDurum").equals("2"))
            {
                biletDurum += "\n" + PnrYolcuList.get(1).get("Durum2");
            }
            else if (PnrYolcuList.get(1).get("AktifDurum").equals("3"))
            {
                biletDurum += "\n" + PnrYolcuList.get(1).get("Durum3");
            }
            else if (PnrYolcuList.get(1).get("AktifDurum").equals("4"))
            {
                biletDurum += "\n" + PnrYolcuList.get(1).get("Durum4");
            }
        }

        if (PnrYolcuList.size() > 2)
        {
            if (PnrYolcuList.get(2).get("AktifDurum").equals("1"))
            {
                biletDurum += "\n" + PnrYolcuList.get(2).get("Durum1");
            }

            if (PnrYolcuList.get(2).get("AktifDurum").equals("2"))
            {
                biletDurum += "\n" + PnrYolcuList.get(2).get("Durum2");
            }
            else if (PnrYolcuList.get(2).get("AktifDurum").equals("3"))
            {
                biletDurum += "\n" + PnrYolcuList.get(2).get("Durum3");
            }
            else if (PnrYolcuList.get(2).get("AktifDurum").equals("4"))
            {
                biletDurum += "\n" + PnrYolcuList.get(2).get("Durum4");
            }
        }

        if (PnrYolcuList.size() > 3)
        {
            if (PnrYolcuList.get(3).get("AktifDurum").equals("1"))
            {
                biletDurum += "\n" + PnrYolcuList.get(3).get("Durum1");
            }

            if (PnrYolcuList.get(3).get("AktifDurum").equals("2"))
            {
                biletDurum += "\n" + PnrYolcuList.get(3).get("Durum2");
            }
            else if (PnrYolcuList.get(3).get("AktifDurum").equals("3"))
            {
                biletDurum += "\n" + PnrYolcuList.get(3).get("Durum3");
            }
            else if (PnrYolcuList.get(3).get("AktifDurum").equals("4"))
            {
                biletDurum += "\n" + PnrYolcuList.get(3).get("Durum4");
            }
        }

    }

    /**
     * Any DonusMu other than exactly "0" counts as return, including " " for an empty tag and
     * "null" for a missing one. Segments keep their reply order inside each list, and the target
     * lists are not cleared here.
     */
    public void segmentListFill()
    {
        for (Integer i = 0; i < PnrSegmentList.size(); i++)
        {
            if (PnrSegmentList.get(i).get("DonusMu").equals("0"))
            {
                PnrGidisSegmentList.add(PnrSegmentList.get(i));
            }
            else
            {
                PnrDonusSegmentList.add(PnrSegmentList.get(i));
            }
        }
    }


    /**
     * Returns the first child's text when that child is character data, such as a Text or CDATA
     * node. It returns " " when the element is empty or starts with another element, and the
     * string "null" when the element is absent. For example, <Tel>5</Tel> gives "5", <Tel/> gives
     * " ", and no Tel tag gives "null". Callers compare against these placeholder strings instead
     * of Java null.
     */
    public static String getCharacterDataFromElement(Element e)
    {
        String data;
        if (e != null)
        {
            Node child = e.getFirstChild();
            if (child instanceof CharacterData)
            {
                CharacterData cd = (CharacterData) child;
                data = cd.getData();
            }
            else
                data = " ";
        }
        else
            data = "null";
        return data;
    }

    /**
     * Parses the whole reply into DOM and fills the four lists in a fixed order: bookings,
     * passengers, segments, then AcikBilet. An exception at any point jumps to the catch and skips
     * every later list, but entries already added stay.
     */
    private void populateList(String postDatas)
    {
        String postData = postDatas;
        try
        {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(postData));
            Document doc = db.parse(is);

            // getElementsByTagName matches at any depth in document order. Inside each element,
            // item(0) takes the first matching descendant, so a nested element sharing a tag name
            // such as ID or PNR would be the one picked if it comes first.
            NodeList nodes = doc.getElementsByTagName("Bilet");
            NodeList nodesYolcu = doc.getElementsByTagName("Yolcu");
            NodeList nodesSegment = doc.getElementsByTagName("Segment");

            NodeList nodesAcikBilet = doc.getElementsByTagName("AcikBilet");


            for (Integer i = 0; i < nodes.getLength(); i++)
            {
                Element element = (Element) nodes.item(i);
                NodeList ID = element.getElementsByTagName("ID");

                Element line2 = (Element) ID.item(0);
                // Each field stores the text of the first matching child, or the " " or "null"
                // placeholder. Later code calls equals on these values, which works because the
                // placeholders are never Java null.
                PnrListMap.put("ID", getCharacterDataFromElement(line2).toString());

                NodeList Prn = element.getElementsByTagName("PNR");

                Element line = (Element) Prn.item(0);
                PnrListMap.put("PNR", getCharacterDataFromElement(line).toString());

                NodeList PnrTip = element.getElementsByTagName("PnrTip");

                Element line3 = (Element) PnrTip.item(0);
                PnrListMap.put("PnrTip", getCharacterDataFromElement(line3).toString());

                NodeList TakipNo = element.getElementsByTagName("TakipNo");

                Element line4 = (Element) TakipNo.item(0);
                PnrListMap.put("TakipNo", getCharacterDataFromElement(line4).toString());

                NodeList Ad = element.getElementsByTagName("Ad");

                Element line5 = (Element) Ad.item(0);
                PnrListMap.put("Ad", getCharacterDataFromElement(line5).toString());

                NodeList Soyad = element.getElementsByTagName("Soyad");

                Element line6 = (Element) Soyad.item(0);
                PnrListMap.put("Soyad", getCharacterDataFromElement(line6).toString());


                NodeList Tel = element.getElementsByTagName("Tel");

                Element line7 = (Element) Tel.item(0);
                PnrListMap.put("Tel", getCharacterDataFromElement(line7).toString());


                NodeList Email = element.getElementsByTagName("Email");

                Element line8 = (Element) Email.item(0);
                PnrListMap.put("Email", getCharacterDataFromElement(line8).toString());


                NodeList TCKimlikNo = element.getElementsByTagName("TCKimlikNo");

                Element line9 = (Element) TCKimlikNo.item(0);
                PnrListMap.put("TCKimlikNo", getCharacterDataFromElement(line9).toString());

                NodeList OpsiyonTarih = element.getElementsByTagName("OpsiyonTarih");
                Element line10 = (Element) OpsiyonTarih.item(0);
                PnrListMap.put("OpsiyonTarih", getCharacterDataFromElement(line10).toString());

                NodeList HatirlaticiNot = element.getElementsByTagName("HatirlaticiNot");
                Element line11 = (Element) HatirlaticiNot.item(0);
                PnrListMap.put("HatirlaticiNot", getCharacterDataFromElement(line11).toString());

                NodeList SMSGonderimSayi = element.getElementsByTagName("SMSGonderimSayi");
                Element line12 = (Element) SMSGonderimSayi.item(0);
                PnrListMap.put("SMSGonderimSayi", getCharacterDataFromElement(line12).toString());

                NodeList SabitTel = element.getElementsByTagName("SabitTel");
                Element line13 = (Element) SabitTel.item(0);
                PnrListMap.put("SabitTel", getCharacterDataFromElement(line13).toString());

                NodeList FaturalansinMi = element.getElementsByTagName("FaturalansinMi");
                Element line14 = (Element) FaturalansinMi.item(0);
                PnrListMap.put("FaturalansinMi", getCharacterDataFromElement(line14).toString());


                // The map is added and then replaced rather than cleared. Reusing one map would
                // make every list entry the same object, all holding the last element's values.
                PnrList.add(PnrListMap);
                PnrListMap = new HashMap<String, String>();

            }
            for (int i = 0; i < nodesYolcu.getLength(); i++)
            {
                Element element = (Element) nodesYolcu.item(i);
                NodeList PNR = element.getElementsByTagName("PNR");


                Element line = (Element) PNR.item(0);
                PnrYolcuMap.put("PNR", getCharacterDataFromElement(line).toString());

                NodeList ID = element.getElementsByTagName("ID");
                Element line2 = (Element) ID.item(0);
                PnrYolcuMap.put("ID", getCharacterDataFromElement(line2).toString());

                NodeList Ad = element.getElementsByTagName("Ad");

                Element line3 = (Element) Ad.item(0);
                PnrYolcuMap.put("Ad", getCharacterDataFromElement(line3).toString());

                NodeList Soyad = element.getElementsByTagName("Soyad");

                Element line4 = (Element) Soyad.item(0);
                PnrYolcuMap.put("Soyad", getCharacterDataFromElement(line4).toString());


                NodeList TCKimlikNo = element.getElementsByTagName("TCKimlikNo");

                Element line6 = (Element) TCKimlikNo.item(0);
                PnrYolcuMap.put("TCKimlikNo", getCharacterDataFromElement(line6).toString());

                NodeList Cinsiyet = element.getElementsByTagName("Cinsiyet");

                Element line7 = (Element) Cinsiyet.item(0);
                PnrYolcuMap.put("Cinsiyet", getCharacterDataFromElement(line7).toString());

                NodeList Tip = element.getElementsByTagName("Tip");

                Element line8 = (Element) Tip.item(0);
                PnrYolcuMap.put("Tip", getCharacterDataFromElement(line8).toString());


                NodeList Fiyat = element.getElementsByTagName("Fiyat");

                Element line9 = (Element) Fiyat.item(0);
                PnrYolcuMap.put("Fiyat", getCharacterDataFromElement(line9).toString());

                NodeList ServisUcret = element.getElementsByTagName("ServisUcret");
                Element line10 = (Element) ServisUcret.item(0);
                PnrYolcuMap.put("ServisUcret", getCharacterDataFromElement(line10).toString());

                NodeList Vergi = element.getElementsByTagName("Vergi");
                Element line11 = (Element) Vergi.item(0);
                PnrYolcuMap.put("Vergi", getCharacterDataFromElement(line11).toString());

                NodeList FirmaKartNo = element.getElementsByTagName("FirmaKartNo");
                Element line12 = (Element) FirmaKartNo.item(0);
                PnrYolcuMap.put("FirmaKartNo", getCharacterDataFromElement(line12).toString());

                NodeList YakitHarc = element.getElementsByTagName("YakitHarc");
                Element line13 = (Element) YakitHarc.item(0);
                PnrYolcuMap.put("YakitHarc", getCharacterDataFromElement(line13).toString());

                NodeList AlanVergi = element.getElementsByTagName("AlanVergi");
                Element line14 = (Element) AlanVergi.item(0);
                PnrYolcuMap.put("AlanVergi", getCharacterDataFromElement(line14).toString());

                NodeList KoltukNo = element.getElementsByTagName("KoltukNo");
                Element line15 = (Element) KoltukNo.item(0);
                PnrYolcuMap.put("KoltukNo", getCharacterDataFromElement(line15).toString());

                NodeList IslemTipi = element.getElementsByTagName("IslemTipi");
                Element line16 = (Element) IslemTipi.item(0);
                PnrYolcuMap.put("IslemTipi", getCharacterDataFromElement(line16).toString());

                NodeList IslemTarihi = element.getElementsByTagName("IslemTarihi");
                Element line17 = (Element) IslemTarihi.item(0);
                PnrYolcuMap.put("IslemTarihi", getCharacterDataFromElement(line17).toString());

                NodeList Acente = element.getElementsByTagName("Acente");
                Element line18 = (Element) Acente.item(0);
                PnrYolcuMap.put("Acente", getCharacterDataFromElement(line18).toString());
                NodeList Kullanici = element.getElementsByTagName("Kullanici");
                Element line19 = (Element) Kullanici.item(0);
                PnrYolcuMap.put("Kullanici", getCharacterDataFromElement(line19).toString());

                NodeList AcenteID = element.getElementsByTagName("AcenteID");
                Element line20 = (Element) AcenteID.item(0);
                PnrYolcuMap.put("AcenteID", getCharacterDataFromElement(line20).toString());
                NodeList KullaniciID = element.getElementsByTagName("KullaniciID");
                Element line21 = (Element) KullaniciID.item(0);
                PnrYolcuMap.put("KullaniciID", getCharacterDataFromElement(line21).toString());
                NodeList CM_AcenteID = element.getElementsByTagName("CM_AcenteID");
                Element line22 = (Element) CM_AcenteID.item(0);
                PnrYolcuMap.put("CM_AcenteID", getCharacterDataFromElement(line22).toString());
                NodeList CM_KullaniciID = element.getElementsByTagName("CM_KullaniciID");
                Element line23 = (Element) CM_KullaniciID.item(0);
                PnrYolcuMap.put("CM_KullaniciID", getCharacterDataFromElement(line23).toString());
                NodeList Durum1 = element.getElementsByTagName("Durum1");
                Element line24 = (Element) Durum1.item(0);
                PnrYolcuMap.put("Durum1", getCharacterDataFromElement(line24).toString());

                NodeList Durum2 = element.getElementsByTagName("Durum2");
                Element line25 = (Element) Durum2.item(0);
                PnrYolcuMap.put("Durum2", getCharacterDataFromElement(line25).toString());

                NodeList Durum3 = element.getElementsByTagName("Durum3");
                Element line26 = (Element) Durum3.item(0);
                PnrYolcuMap.put("Durum3", getCharacterDataFromElement(line26).toString());

                NodeList Durum4 = element.getElementsByTagName("Durum4");
                Element line28 = (Element) Durum4.item(0);
                PnrYolcuMap.put("Durum4", getCharacterDataFromElement(line28).toString());

                NodeList Durum1Tarih = element.getElementsByTagName("Durum1Tarih");
                Element line29 = (Element) Durum1Tarih.item(0);
                PnrYolcuMap.put("Durum1Tarih", getCharacterDataFromElement(line29).toString());

                NodeList AktifDurum = element.getElementsByTagName("AktifDurum");
                Element line30 = (Element) AktifDurum.item(0);
                PnrYolcuMap.put("AktifDurum", getCharacterDataFromElement(line30).toString());

                NodeList BinisYer = element.getElementsByTagName("BinisYer");
                Element line31 = (Element) BinisYer.item(0);
                PnrYolcuMap.put("BinisYer", getCharacterDataFromElement(line31).toString());

                NodeList BinisServis = element.getElementsByTagName("BinisServis");
                Element line32 = (Element) BinisServis.item(0);
                PnrYolcuMap.put("BinisServis", getCharacterDataFromElement(line32).toString());

                NodeList InisServis = element.getElementsByTagName("InisServis");
                Element line33 = (Element) InisServis.item(0);
                PnrYolcuMap.put("InisServis", getCharacterDataFromElement(line33).toString());


                // Passengers with a missing Durum1 are skipped entirely, and their amounts are not
                // counted. Those whose Durum2 is "REZIPTAL" are still listed but left out of the
                // total. Only Fiyat, ServisUcret and Vergi are added; for example 100.5 + 10 +
                // 20.25 adds 130.75. A " " or "null" in any of the three makes parseDouble throw,
                // which ends parsing before the segments are read.
                if (!PnrYolcuMap.get("Durum1").equals("null"))
                {
                    if (!PnrYolcuMap.get("Durum2").equals("REZIPTAL"))
                    {
                        ToplamTutar += (Double.parseDouble(PnrYolcuMap.get("Fiyat")) + Double.parseDouble(PnrYolcuMap.get("ServisUcret")) + Double.parseDouble(PnrYolcuMap.get("Vergi")));
                    }
                    PnrYolcuList.add(PnrYolcuMap);
                    // A fresh map is needed in both branches so the next passenger does not
                    // inherit fields from the current one.
                    PnrYolcuMap = new HashMap<String, String>();
                }
                else
                {
                    PnrYolcuMap = new HashMap<String, String>();
                }

            }

            // Segment maps carry the route, date and carrier fields that segmentListFill and the
            // detail panel read later, notably DonusMu, Kalkis, Varis, KalkisTarih and VarisTarih.
            for (int i = 0; i < nodesSegment.getLength(); i++)
            {
                Element element = (Element) nodesSegment.item(i);
                NodeList ID = element.getElementsByTagName("ID");

                Element line = (Element) ID.item(0);
                PnrSegmentMap.put("ID", getCharacterDataFromElement(line).toString());

                NodeList Kalkis = element.getElementsByTagName("Kalkis");

                Element line2 = (Element) Kalkis.item(0);
                PnrSegmentMap.put("Kalkis", getCharacterDataFromElement(line2).toString());

                NodeList Varis = element.getElementsByTagName("Varis");

                Element line3 = (Element) Varis.item(0);
                PnrSegmentMap.put("Varis", getCharacterDataFromElement(line3).toString());

                NodeList SeferNo = element.getElementsByTagName("SeferNo");

                Element line4 = (Element) SeferNo.item(0);
                PnrSegmentMap.put("SeferNo", getCharacterDataFromElement(line4).toString());

                NodeList KalkisTarih = element.getElementsByTagName("KalkisTarih");

                Element line5 = (Element) KalkisTarih.item(0);
                PnrSegmentMap.put("KalkisTarih", getCharacterDataFromElement(line5).toString());

                NodeList VarisTarih = element.getElementsByTagName("VarisTarih");

                Element line6 = (Element) VarisTarih.item(0);
                PnrSegmentMap.put("VarisTarih", getCharacterDataFromElement(line6).toString());

                NodeList TasiyiciFirma = element.getElementsByTagName("TasiyiciFirma");

                Element line7 = (Element) TasiyiciFirma.item(0);
                PnrSegmentMap.put("TasiyiciFirma", getCharacterDataFromElement(line7).toString());

                NodeList Sinif = element.getElementsByTagName("Sinif");

                Element line8 = (Element) Sinif.item(0);
                PnrSegmentMap.put("Sinif", getCharacterDataFromElement(line8).toString());

                NodeList SeferTip = element.getElementsByTagName("SeferTip");
                Element line9 = (Element) SeferTip.item(0);
                PnrSegmentMap.put("SeferTip", getCharacterDataFromElement(line9).toString());

                NodeList BosTarih = element.getElementsByTagName("BosTarih");
                Element line10 = (Element) BosTarih.item(0);
                PnrSegmentMap.put("BosTarih", getCharacterDataFromElement(line10).toString());

                NodeList BosSaat = element.getElementsByTagName("BosSaat");
                Element line11 = (Element) BosSaat.item(0);
                PnrSegmentMap.put("BosSaat", getCharacterDataFromElement(line11).toString());

                NodeList DonusMu = element.getElementsByTagName("DonusMu");
                Element line12 = (Element) DonusMu.item(0);
                PnrSegmentMap.put("DonusMu", getCharacterDataFromElement(line12).toString());

                NodeList KalkisKod = element.getElementsByTagName("KalkisKod");
                Element line13 = (Element) KalkisKod.item(0);
                PnrSegmentMap.put("KalkisKod", getCharacterDataFromElement(line13).toString());

                NodeList VarisKod = element.getElementsByTagName("VarisKod");
                Element line14 = (Element) VarisKod.item(0);
                PnrSegmentMap.put("VarisKod", getCharacterDataFromElement(line14).toString());

                NodeList SinifTip = element.getElementsByTagName("SinifTip");
                Element line15 = (Element) SinifTip.item(0);
                PnrSegmentMap.put("SinifTip", getCharacterDataFromElement(line15).toString());

                NodeList FirmaAd = element.getElementsByTagName("FirmaAd");
                Element line16 = (Element) FirmaAd.item(0);
                PnrSegmentMap.put("FirmaAd", getCharacterDataFromElement(line16).toString());


                NodeList FirmaKod = element.getElementsByTagName("FirmaKod");
                Element line17 = (Element) FirmaKod.item(0);
                PnrSegmentMap.put("FirmaKod", getCharacterDataFromElement(line17).toString());

                NodeList FirmaID = element.getElementsByTagName("FirmaID");
                Element line18 = (Element) FirmaID.item(0);
                PnrSegmentMap.put("FirmaID", getCharacterDataFromElement(line18).toString());

                NodeList KalkisHavaalan = element.getElementsByTagName("KalkisHavaalan");
                Element line19 = (Element) KalkisHavaalan.item(0);
                PnrSegmentMap.put("KalkisHavaalan", getCharacterDataFromElement(line19).toString());

                NodeList VarisHavaalan = element.getElementsByTagName("VarisHavaalan");
                Element line20 = (Element) VarisHavaalan.item(0);
                PnrSegmentMap.put("VarisHavaalan", getCharacterDataFromElement(line20).toString());


                NodeList BiletIptalAktifMi = element.getElementsByTagName("BiletIptalAktifMi");
                Element line21 = (Element) BiletIptalAktifMi.item(0);
                PnrSegmentMap.put("BiletIptalAktifMi", getCharacterDataFromElement(line21).toString());


                NodeList HatNo = element.getElementsByTagName("HatNo");
                Element line22 = (Element) HatNo.item(0);
                // The tag is HatNo but the key is stored as "Hatno", so readers of this map must
                // use that spelling.
                PnrSegmentMap.put("Hatno", getCharacterDataFromElement(line22).toString());


                PnrSegmentList.add(PnrSegmentMap);
                PnrSegmentMap = new HashMap<String, String>();

            }

            // Each AcikBilet element becomes one map of seven text fields, added in reply order.
            for (int i = 0; i < nodesAcikBilet.getLength(); i++)
            {
                Element element = (Element) nodesAcikBilet.item(i);


                NodeList Tahsilat = element.getElementsByTagName("Tahsilat");

                Element line = (Element) Tahsilat.item(0);
                PnrAcikBiletMap.put("Tahsilat", getCharacterDataFromElement(line).toString());


                NodeList HarcananTutar = element.getElementsByTagName("HarcananTutar");

                Element line2 = (Element) HarcananTutar.item(0);
                PnrAcikBiletMap.put("HarcananTutar", getCharacterDataFromElement(line2).toString());

                NodeList AcikTutar = element.getElementsByTagName("AcikTutar");

                Element line3 = (Element) AcikTutar.item(0);
                PnrAcikBiletMap.put("AcikTutar", getCharacterDataFromElement(line3).toString());

                NodeList KazanilanPuan = element.getElementsByTagName("KazanilanPuan");

                Element line4 = (Element) KazanilanPuan.item(0);
                PnrAcikBiletMap.put("KazanilanPuan", getCharacterDataFromElement(line4).toString());

                NodeList HarcananPuan = element.getElementsByTagName("HarcananPuan");

                Element line5 = (Element) HarcananPuan.item(0);
                PnrAcikBiletMap.put("HarcananPuan", getCharacterDataFromElement(line5).toString());

                NodeList NetPuan = element.getElementsByTagName("NetPuan");

                Element line6 = (Element) NetPuan.item(0);
                PnrAcikBiletMap.put("NetPuan", getCharacterDataFromElement(line6).toString());

                NodeList TakipNo = element.getElementsByTagName("TakipNo");

                Element line7 = (Element) TakipNo.item(0);
                PnrAcikBiletMap.put("TakipNo", getCharacterDataFromElement(line7).toString());


                PnrAcikBiletList.add(PnrAcikBiletMap);
                PnrAcikBiletMap = new HashMap<String, String>();

            }


        }
        catch (Exception e)
        {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("title", "hata");
            item.put("author", "");
            item.put("price", "");
        }
    }

    /**
     * Builds a lookup request with PnrIslemTip 0 and returns the raw reply. Both values are
     * inserted as they are, so they must not contain XML markup characters such as < or &.
     */
    public static String pnrArama(String pnr, String parametre)
    {
        String xml = "<PnrIslem><PnrNo>" + pnr + "</PnrNo><PnrIslemTip>0</PnrIslemTip><PnrAramaParametre>" + parametre + "</PnrAramaParametre></PnrIslem>";
        new webSerBaglanti();
        return webSerBaglanti.BiletAll(xml);
    }

    /**
     * The adapter always yields exactly one row, whose content comes from the activity's lists and
     * toggle fields rather than from data_text or data_image. onCreate uses the no-argument
     * constructor.
     */
    class MyCustomAdapter extends BaseAdapter
    {
        String[] data_text = null;
        int[] data_image = null;

        MyCustomAdapter()
        {

        }

        MyCustomAdapter(String[] text, int[] image)
        {
            data_text = text;
            data_image = image;
        }

        /**
         * A fixed count of one means the ListView asks for position 0 only, so getView ignores its
         * position argument.
         */
        public int getCount()
        {
            return 1;
        }

        /**
         * No item object backs the single row, so null is returned.
         */
        public String getItem(int position)
        {
            return null;
        }

        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Inflates a new row on every call instead of reusing convertView. It attaches all
         * listeners, fills the campaign area and applies the type "K" layout before returning the
         * row.
         */
        public View getView(final int Position, View convertView, ViewGroup parent)
        {


            final LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.ucakislemsonuclist, parent, false);
            Button tamamButton = (Button) row.findViewById(R.id.tamamButton);

            tamamButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            Button kampanyaButton = (Button) row.findViewById(R.id.kampanyaButton);
            LinearLayout layout = (LinearLayout) row.findViewById(R.id.kampanyaLinearLayout);
            TextView kampanyaAciklamasiText = (TextView) row.findViewById(R.id.kampanyaAciklamasi);
            // The campaign description and name are read from BiletallActivity's static fields.
            // The campaign button is only made visible when KampanyaAd is not the empty string;
            // otherwise it keeps the layout's visibility.
            kampanyaAciklamasiText.setText(BiletallActivity.KampanyaAciklama);
            if (!"".equals(BiletallActivity.KampanyaAd))
            {
                kampanyaButton.setText(BiletallActivity.KampanyaAd);
                kampanyaButton.setVisibility(View.VISIBLE);
            }
            kampanyaButton.setOnClickListener(new View.OnClickListener()
            {


                @Override
                public void onClick(View v)
                {
                    // Opens the campaign detail screen through an implicit intent with this action
                    // string, so some activity must declare it or startActivity throws.
                    startActivity(new Intent("com.quameren.biletciyiz.KAMPANYADETAY"));
                }
            });
            final Button ucusDetayButton = (Button) row.findViewById(R.id.ucusDetayButton);
            final Button yolcuDetayButton = (Button) row.findViewById(R.id.yolcuDetayButton);

            final LinearLayout gidisLinearLayout = (LinearLayout) row.findViewById(R.id.gidisLinearLayout);
            final LinearLayout gidisAktarma1LinearLayout = (LinearLayout) row.findViewById(R.id.gidisAktarma1LinearLayout);
            final LinearLayout gidisAktarma2LinearLayout = (LinearLayout) row.findViewById(R.id.gidisAktarma2LinearLayout);
            final LinearLayout donusLinearLayout = (LinearLayout) row.findViewById(R.id.donusLinearLayout);
            final LinearLayout donusAktarma1LinearLayout = (LinearLayout) row.findViewById(R.id.donusAktarma1LinearLayout);
            final LinearLayout donusAktarma2LinearLayout = (LinearLayout) row.findViewById(R.id.donusAktarma2LinearLayout);

            final TextView ucusNoText = (TextView) row.findViewById(R.id.ucusNoText);
            final TextView sinifText = (TextView) row.findViewById(R.id.sinifText);
            final TextView havayoluText = (TextView) row.findViewById(R.id.havayoluText);
            final TextView tarihText = (TextView) row.findViewById(R.id.tarihText);
            final TextView kalkisHavaalanText = (TextView) row.findViewById(R.id.kalkisHavaalanText);
            final TextView kalkisSaatText = (TextView) row.findViewById(R.id.kalkisSaatText);
            final TextView varisHavaalanText = (TextView) row.findViewById(R.id.varisHavaalanText);
            final TextView varisSaatText = (TextView) row.findViewById(R.id.varisSaatText);

            final TextView ucusNoAktarma1Text = (TextView) row.findViewById(R.id.ucusNoAktarma1Text);
            final TextView sinifAktarma1Text = (TextView) row.findViewById(R.id.sinifAktarma1Text);
            final TextView havayoluAktarma1Text = (TextView) row.findViewById(R.id.havayoluAktarma1Text);
            final TextView tarihAktarma1Text = (TextView) row.findViewById(R.id.tarihAktarma1Text);
            final TextView kalkisHavaalanAktarma1Text = (TextView) row.findViewById(R.id.kalkisHavaalanAktarma1Text);
            final TextView kalkisSaatAktarma1Text = (TextView) row.findViewById(R.id.kalkisSaatAktarma1Text);
            final TextView varisHavaalanAktarma1Text = (TextView) row.findViewById(R.id.varisHavaalanAktarma1Text);
            final TextView varisSaatAktarma1Text = (TextView) row.findViewById(R.id.varisSaatAktarma1Text);

            final TextView ucusNoAktarma2Text = (TextView) row.findViewById(R.id.ucusNoAktarma2Text);
            final TextView sinifAktarma2Text = (TextView) row.findViewById(R.id.sinifAktarma2Text);
            final TextView havayoluAktarma2Text = (TextView) row.findViewById(R.id.havayoluAktarma2Text);
            final TextView tarihAktarma2Text = (TextView) row.findViewById(R.id.tarihAktarma2Text);
            final TextView kalkisHavaalanAktarma2Text = (TextView) row.findViewById(R.id.kalkisHavaalanAktarma2Text);
            final TextView kalkisSaatAktarma2Text = (TextView) row.findViewById(R.id.kalkisSaatAktarma2Text);
            final TextView varisHavaalanAktarma2Text = (TextView) row.findViewById(R.id.varisHavaalanAktarma2Text);
            final TextView varisSaatAktarma2Text = (TextView) row.findViewById(R.id.varisSaatAktarma2Text);

            final TextView ucusNoDonusText = (TextView) row.findViewById(R.id.ucusNoDonusText);
            final TextView sinifDonusText = (TextView) row.findViewById(R.id.sinifDonusText);
            final TextView havayoluDonusText = (TextView) row.findViewById(R.id.havayoluDonusText);
            final TextView tarihDonusText = (TextView) row.findViewById(R.id.tarihDonusText);
            final TextView kalkisHavaalanDonusText = (TextView) row.findViewById(R.id.kalkisHavaalanDonusText);
            final TextView kalkisSaatDonusText = (TextView) row.findViewById(R.id.kalkisSaatDonusText);
            final TextView varisHavaalanDonusText = (TextView) row.findViewById(R.id.varisHavaalanDonusText);
            final TextView varisSaatDonusText = (TextView) row.findViewById(R.id.varisSaatDonusText);

            final TextView ucusNoDonusAktarma1Text = (TextView) row.findViewById(R.id.ucusNoAktarma1DonusText);
            final TextView sinifDonusAktarma1Text = (TextView) row.findViewById(R.id.sinifAktarma1DonusText);
            final TextView havayoluDonusAktarma1Text = (TextView) row.findViewById(R.id.havayoluAktarma1DonusText);
            final TextView tarihDonusAktarma1Text = (TextView) row.findViewById(R.id.tarihAktarma1DonusText);
            final TextView kalkisHavaalanDonusAktarma1Text = (TextView) row.findViewById(R.id.kalkisHavaalanAktarma1DonusText);
            final TextView kalkisSaatDonusAktarma1Text = (TextView) row.findViewById(R.id.kalkisSaatAktarma1DonusText);
            final TextView varisHavaalanDonusAktarma1Text = (TextView) row.findViewById(R.id.varisHavaalanAktarma1DonusText);
            final TextView varisSaatDonusAktarma1Text = (TextView) row.findViewById(R.id.varisSaatAktarma1DonusText);

            final TextView ucusNoDonusAktarma2Text = (TextView) row.findViewById(R.id.ucusNoAktarma2DonusText);
            final TextView sinifDonusAktarma2Text = (TextView) row.findViewById(R.id.sinifAktarma2DonusText);
            final TextView havayoluDonusAktarma2Text = (TextView) row.findViewById(R.id.havayoluAktarma2DonusText);
            final TextView tarihDonusAktarma2Text = (TextView) row.findViewById(R.id.tarihAktarma2DonusText);
            final TextView kalkisDonusHavaalanAktarma2Text = (TextView) row.findViewById(R.id.kalkisHavaalanAktarma2DonusText);
            final TextView kalkisDonusSaatAktarma2Text = (TextView) row.findViewById(R.id.kalkisSaatAktarma2DonusText);
            final TextView varisDonusHavaalanAktarma2Text = (TextView) row.findViewById(R.id.varisHavaalanAktarma2DonusText);
            final TextView varisDonusSaatAktarma2Text = (TextView) row.findViewById(R.id.varisSaatAktarma2DonusText);

            final LinearLayout yolcuLinearLayout = (LinearLayout) row.findViewById(R.id.yolcuLinearLayout);
            final LinearLayout yolcu1LinearLayout = (LinearLayout) row.findViewById(R.id.yolcu1LinearLayout);
            final LinearLayout yolcu2LinearLayout = (LinearLayout) row.findViewById(R.id.yolcu2LinearLayout);
            final LinearLayout yolcu3LinearLayout = (LinearLayout) row.findViewById(R.id.yolcu3LinearLayout);
            final LinearLayout yolcu4LinearLayout = (LinearLayout) row.findViewById(R.id.yolcu4LinearLayout);

            final TextView yolcu1TipiText = (TextView) row.findViewById(R.id.yolcu1TipiText);
            final TextView yolcu1adiSoyadiText = (TextView) row.findViewById(R.id.yolcu1adiSoyadiText);
            final TextView yolcu1cinsiyetText = (TextView) row.findViewById(R.id.yolcu1cinsiyetText);
            final TextView yolcu1TCText = (TextView) row.findViewById(R.id.yolcu1TCText);
            final TextView yolcu1MilesSmilesText = (TextView) row.findViewById(R.id.yolcu1MilesSmilesText);
            final TextView yolcu1DurumText = (TextView) row.findViewById(R.id.yolcu1DurumText);


            final TextView yolcu2TipiText = (TextView) row.findViewById(R.id.yolcu2TipiText);
            final TextView yolcu2adiSoyadiText = (TextView) row.findViewById(R.id.yolcu2adiSoyadiText);
            final TextView yolcu2cinsiyetText = (TextView) row.findViewById(R.id.yolcu2cinsiyetText);
            final TextView yolcu2TCText = (TextView) row.findViewById(R.id.yolcu2TCText);
            final TextView yolcu2MilesSmilesText = (TextView) row.findViewById(R.id.yolcu2MilesSmilesText);
            final TextView yolcu2DurumText = (TextView) row.findViewById(R.id.yolcu2DurumText);

            final TextView yolcu3TipiText = (TextView) row.findViewById(R.id.yolcu3TipiText);
            final TextView yolcu3adiSoyadiText = (TextView) row.findViewById(R.id.yolcu3adiSoyadiText);
            final TextView yolcu3cinsiyetText = (TextView) row.findViewById(R.id.yolcu3cinsiyetText);
            final TextView yolcu3TCText = (TextView) row.findViewById(R.id.yolcu3TCText);
            final TextView yolcu3MilesSmilesText = (TextView) row.findViewById(R.id.yolcu3MilesSmilesText);
            final TextView yolcu3DurumText = (TextView) row.findViewById(R.id.yolcu3DurumText);

            final TextView yolcu4TipiText = (TextView) row.findViewById(R.id.yolcu4TipiText);
            final TextView yolcu4adiSoyadiText = (TextView) row.findViewById(R.id.yolcu4adiSoyadiText);
            final TextView yolcu4cinsiyetText = (TextView) row.findViewById(R.id.yolcu4cinsiyetText);
            final TextView yolcu4TCText = (TextView) row.findViewById(R.id.yolcu4TCText);
            final TextView yolcu4MilesSmilesText = (TextView) row.findViewById(R.id.yolcu4MilesSmilesText);
            final TextView yolcu4DurumText = (TextView) row.findViewById(R.id.yolcu4DurumText);


            LinearLayout ucusNolinearLayout = (LinearLayout) row.findViewById(R.id.ucusNolinearLayout);
            LinearLayout siniflinearLayout = (LinearLayout) row.findViewById(R.id.siniflinearLayout);

            LinearLayout kalkisHavaalanlinearLayout = (LinearLayout) row.findViewById(R.id.kalkisHavaalanlinearLayout);
            LinearLayout varisSaatlinearLayout = (LinearLayout) row.findViewById(R.id.varisSaatlinearLayout);
            LinearLayout varisHavaalanlinearLayout = (LinearLayout) row.findViewById(R.id.varisHavaalanlinearLayout);
            LinearLayout koltukNuYolcu1linearLayout = (LinearLayout) row.findViewById(R.id.koltukNuYolcu1linearLayout);
            LinearLayout koltukNuYolcu2linearLayout = (LinearLayout) row.findViewById(R.id.koltukNuYolcu2linearLayout);
            LinearLayout koltukNuYolcu3linearLayout = (LinearLayout) row.findViewById(R.id.koltukNuYolcu3linearLayout);
            LinearLayout koltukNuYolcu4linearLayout = (LinearLayout) row.findViewById(R.id.koltukNuYolcu4linearLayout);


            final TextView koltukNo1Text = (TextView) row.findViewById(R.id.yolcu1KoltukText);
            final TextView koltukNo2Text = (TextView) row.findViewById(R.id.yolcu2KoltukText);
            final TextView koltukNo3Text = (TextView) row.findViewById(R.id.yolcu3KoltukText);
            final TextView koltukNo4Text = (TextView) row.findViewById(R.id.yolcu4KoltukText);

            LinearLayout yolcu1CinsiyetLinearLayout = (LinearLayout) row.findViewById(R.id.yolcu1cinsiyetlinearLayout);
            LinearLayout yolcu2CinsiyetLinearLayout = (LinearLayout) row.findViewById(R.id.yolcu2cinsiyetlinearLayout);
            LinearLayout yolcu3CinsiyetLinearLayout = (LinearLayout) row.findViewById(R.id.yolcu3cinsiyetlinearLayout);
            LinearLayout yolcu4CinsiyetLinearLayout = (LinearLayout) row.findViewById(R.id.yolcu4cinsiyetlinearLayout);

            LinearLayout yolcu1MilesSmileslinearLayout = (LinearLayout) row.findViewById(R.id.yolcu1MilesSmileslinearLayout);
            LinearLayout yolcu2MilesSmileslinearLayout = (LinearLayout) row.findViewById(R.id.yolcu2MilesSmileslinearLayout);
            LinearLayout yolcu3MilesSmileslinearLayout = (LinearLayout) row.findViewById(R.id.yolcu3MilesSmileslinearLayout);
            LinearLayout yolcu4MilesSmileslinearLayout = (LinearLayout) row.findViewById(R.id.yolcu4MilesSmileslinearLayout);

            // For type "K" bookings, this hides the flight number, class and airport rows, the
            // connection and return blocks, and the card number rows, and shows seat number and
            // gender. The flight detail click can still make the connection and return blocks
            // visible again when more segments exist.
            if (PnrList.get(0).get("PnrTip").equals("K"))
            {
                ucusNolinearLayout.setVisibility(View.GONE);
                siniflinearLayout.setVisibility(View.GONE);

                kalkisHavaalanlinearLayout.setVisibility(View.GONE);
                varisSaatlinearLayout.setVisibility(View.GONE);
                varisHavaalanlinearLayout.setVisibility(View.GONE);

                gidisAktarma1LinearLayout.setVisibility(View.GONE);
                gidisAktarma2LinearLayout.setVisibility(View.GONE);
                donusAktarma1LinearLayout.setVisibility(View.GONE);
                donusAktarma2LinearLayout.setVisibility(View.GONE);

                donusLinearLayout.setVisibility(View.GONE);


                koltukNuYolcu1linearLayout.setVisibility(View.VISIBLE);
                koltukNuYolcu2linearLayout.setVisibility(View.VISIBLE);
                koltukNuYolcu3linearLayout.setVisibility(View.VISIBLE);
                koltukNuYolcu4linearLayout.setVisibility(View.VISIBLE);


                yolcu1MilesSmileslinearLayout.setVisibility(View.GONE);
                yolcu2MilesSmileslinearLayout.setVisibility(View.GONE);
                yolcu3MilesSmileslinearLayout.setVisibility(View.GONE);
                yolcu4MilesSmileslinearLayout.setVisibility(View.GONE);


                yolcu1CinsiyetLinearLayout.setVisibility(View.VISIBLE);
                yolcu2CinsiyetLinearLayout.setVisibility(View.VISIBLE);
                yolcu3CinsiyetLinearLayout.setVisibility(View.VISIBLE);
                yolcu4CinsiyetLinearLayout.setVisibility(View.VISIBLE);


            }

            // The first click fills the outbound panel from PnrGidisSegmentList.get(0), which must
            // exist. It then fills up to two connections and the return route and sets the flag to
            // "1". The next click hides only gidisLinearLayout and resets the flag, so the
            // connection and return blocks keep their current visibility.
            ucusDetayButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (UcusDetayButton.equals("0"))
                    {
                        gidisLinearLayout.setVisibility(View.VISIBLE);
                        ucusNoText.setText(PnrGidisSegmentList.get(0).get("SeferNo"));
                        sinifText.setText(PnrGidisSegmentList.get(0).get("Sinif"));
                        havayoluText.setText(PnrGidisSegmentList.get(0).get("FirmaAd"));
                        // The same KalkisTarih value feeds both the date and the departure time,
                        // through two different ConvertTarih conversions.
                        tarihText.setText(ConvertTarih.convertStringToDateDay(PnrGidisSegmentList.get(0).get("KalkisTarih")));
                        kalkisHavaalanText.setText(PnrGidisSegmentList.get(0).get("KalkisHavaalan"));
                        kalkisSaatText.setText(ConvertTarih.convertUTCToTime(PnrGidisSegmentList.get(0).get("KalkisTarih")));
                        varisHavaalanText.setText(PnrGidisSegmentList.get(0).get("VarisHavaalan"));
                        varisSaatText.setText(ConvertTarih.convertUTCToTime(PnrGidisSegmentList.get(0).get("VarisTarih")));

                        // Connection slots are filled by index: segment 1 goes to the first
                        // connection panel and segment 2 to the second. A fourth outbound segment
                        // has no slot and is not shown.
                        if (PnrGidisSegmentList.size() > 1)
                        {
                            gidisAktarma1LinearLayout.setVisibility(View.VISIBLE);

                            ucusNoAktarma1Text.setText(PnrGidisSegmentList.get(1).get("SeferNo"));
                            sinifAktarma1Text.setText(PnrGidisSegmentList.get(1).get("Sinif"));
                            havayoluAktarma1Text.setText(PnrGidisSegmentList.get(1).get("FirmaAd"));
                            tarihAktarma1Text.setText(ConvertTarih.convertStringToDateDay(PnrGidisSegmentList.get(1).get("KalkisTarih")));
                            kalkisHavaalanAktarma1Text.setText(PnrGidisSegmentList.get(1).get("KalkisHavaalan"));
                            kalkisSaatAktarma1Text.setText(ConvertTarih.convertUTCToTime(PnrGidisSegmentList.get(1).get("KalkisTarih")));
                            varisHavaalanAktarma1Text.setText(PnrGidisSegmentList.get(1).get("VarisHavaalan"));
                            varisSaatAktarma1Text.setText(ConvertTarih.convertUTCToTime(PnrGidisSegmentList.get(1).get("VarisTarih")));
                        }
                        if (PnrGidisSegmentList.size() > 2)
                        {
                            gidisAktarma2LinearLayout.setVisibility(View.VISIBLE);
                            ucusNoAktarma2Text.setText(PnrGidisSegmentList.get(2).get("SeferNo"));
                            sinifAktarma2Text.setText(PnrGidisSegmentList.get(2).get("Sinif"));
                            havayoluAktarma2Text.setText(PnrGidisSegmentList.get(2).get("FirmaAd"));
                            tarihAktarma2Text.setText(ConvertTarih.convertStringToDateDay(PnrGidisSegmentList.get(2).get("KalkisTarih")));
                            kalkisHavaalanAktarma2Text.setText(PnrGidisSegmentList.get(2).get("KalkisHavaalan"));
                            kalkisSaatAktarma2Text.setText(ConvertTarih.convertUTCToTime(PnrGidisSegmentList.get(2).get("KalkisTarih")));
                            varisHavaalanAktarma2Text.setText(PnrGidisSegmentList.get(2).get("VarisHavaalan"));
                            varisSaatAktarma2Text.setText(ConvertTarih.convertUTCToTime(PnrGidisSegmentList.get(2).get("VarisTarih")));
                        }
                        // The return route fills its own three panels in the same way, from
                        // PnrDonusSegmentList indexes 0–2.
                        if (PnrDonusSegmentList.size() > 0)
                        {

                            donusLinearLayout.setVisibility(View.VISIBLE);
                            ucusNoDonusText.setText(PnrDonusSegmentList.get(0).get("SeferNo"));
                            sinifDonusText.setText(PnrDonusSegmentList.get(0).get("Sinif"));
                            havayoluDonusText.setText(PnrDonusSegmentList.get(0).get("FirmaAd"));
                            tarihDonusText.setText(ConvertTarih.convertStringToDateDay(PnrDonusSegmentList.get(0).get("KalkisTarih")));
                            kalkisHavaalanDonusText.setText(PnrDonusSegmentList.get(0).get("KalkisHavaalan"));
                            kalkisSaatDonusText.setText(ConvertTarih.convertUTCToTime(PnrDonusSegmentList.get(0).get("KalkisTarih")));
                            varisHavaalanDonusText.setText(PnrDonusSegmentList.get(0).get("VarisHavaalan"));
                            varisSaatDonusText.setText(ConvertTarih.convertUTCToTime(PnrDonusSegmentList.get(0).get("VarisTarih")));
                            if (PnrDonusSegmentList.size() > 1)
                            {

                                donusAktarma1LinearLayout.setVisibility(View.VISIBLE);
                                donusAktarma1LinearLayout.setVisibility(View.VISIBLE);
                                ucusNoDonusAktarma1Text.setText(PnrDonusSegmentList.get(1).get("SeferNo"));
                                sinifDonusAktarma1Text.setText(PnrDonusSegmentList.get(1).get("Sinif"));
                                havayoluDonusAktarma1Text.setText(PnrDonusSegmentList.get(1).get("FirmaAd"));
                                tarihDonusAktarma1Text.setText(ConvertTarih.convertStringToDateDay(PnrDonusSegmentList.get(1).get("KalkisTarih")));
                                kalkisHavaalanDonusAktarma1Text.setText(PnrDonusSegmentList.get(1).get("KalkisHavaalan"));
                                kalkisSaatDonusAktarma1Text.setText(ConvertTarih.convertUTCToTime(PnrDonusSegmentList.get(1).get("KalkisTarih")));
                                varisHavaalanDonusAktarma1Text.setText(PnrDonusSegmentList.get(1).get("VarisHavaalan"));
                                varisSaatDonusAktarma1Text.setText(ConvertTarih.convertUTCToTime(PnrDonusSegmentList.get(1).get("VarisTarih")));
                            }
                            if (PnrDonusSegmentList.size() > 2)
                            {
                                donusAktarma2LinearLayout.setVisibility(View.VISIBLE);
                                donusAktarma2LinearLayout.setVisibility(View.VISIBLE);
                                ucusNoDonusAktarma2Text.setText(PnrDonusSegmentList.get(2).get("SeferNo"));
                                sinifDonusAktarma2Text.setText(PnrDonusSegmentList.get(2).get("Sinif"));
                                havayoluDonusAktarma2Text.setText(PnrDonusSegmentList.get(2).get("FirmaAd"));
                                tarihDonusAktarma2Text.setText(ConvertTarih.convertStringToDateDay(PnrDonusSegmentList.get(2).get("KalkisTarih")));
                                kalkisDonusHavaalanAktarma2Text.setText(PnrDonusSegmentList.get(2).get("KalkisHavaalan"));
                                kalkisDonusSaatAktarma2Text.setText(ConvertTarih.convertUTCToTime(PnrDonusSegmentList.get(2).get("KalkisTarih")));
                                varisDonusHavaalanAktarma2Text.setText(PnrDonusSegmentList.get(2).get("VarisHavaalan"));
                                varisDonusSaatAktarma2Text.setText(ConvertTarih.convertUTCToTime(PnrDonusSegmentList.get(2).get("VarisTarih")));
                            }
                        }
                        UcusDetayButton = "1";
                    }
                    else
                    {
                        UcusDetayButton = "0";
                        gidisLinearLayout.setVisibility(View.GONE);

                    }

                }
            });
            // The first click shows and fills one panel per passenger, up to four, in PnrYolcuList
            // order. The next click sets the container to INVISIBLE and resets the flag; unlike
            // GONE, the hidden panel still takes up its space.
            yolcuDetayButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (YolcuDetayButton.equals("0"))
                    {
                        YolcuDetayButton = "1";
                        yolcuLinearLayout.setVisibility(View.VISIBLE);


                        if (PnrYolcuList.size() > 0)
                        {
                            yolcu1LinearLayout.setVisibility(View.VISIBLE);
                            yolcu1TipiText.setText(tipGetir(PnrYolcuList.get(0).get("Tip")));
                            yolcu1adiSoyadiText.setText(PnrYolcuList.get(0).get("Ad") + " " + PnrYolcuList.get(0).get("Soyad"));
                            yolcu1cinsiyetText.setText(cinsiyetGetir(PnrYolcuList.get(0).get("Cinsiyet")));
                            koltukNo1Text.setText(PnrYolcuList.get(0).get("KoltukNo"));
                            // The status shown per passenger is picked by AktifDurum with the same
                            // 1–4 rule as durumBilgisiSet. Any other value leaves the text view
                            // unchanged.
                            if (PnrYolcuList.get(0).get("AktifDurum").equals("1"))
                            {
                                yolcu1DurumText.setText(PnrYolcuList.get(0).get("Durum1"));
                            }
                            else if (PnrYolcuList.get(0).get("AktifDurum").equals("2"))
                            {
                                yolcu1DurumText.setText(PnrYolcuList.get(0).get("Durum2"));
                            }
                            else if (PnrYolcuList.get(0).get("AktifDurum").equals("3"))
                            {
                                yolcu1DurumText.setText(PnrYolcuList.get(0).get("Durum3"));
                            }
                            else if (PnrYolcuList.get(0).get("AktifDurum").equals("4"))
                            {
                                yolcu1DurumText.setText(PnrYolcuList.get(0).get("Durum4"));
                            }

                            yolcu1MilesSmilesText.setText(PnrYolcuList.get(0).get("FirmaKartNo"));
                            yolcu1TCText.setText(PnrYolcuList.get(0).get("TCKimlikNo"));
                        }
                        if (PnrYolcuList.size() > 1)
                        {
                            yolcu2LinearLayout.setVisibility(View.VISIBLE);
                            yolcu2TipiText.setText(tipGetir(PnrYolcuList.get(1).get("Tip")));
                            yolcu2adiSoyadiText.setText(PnrYolcuList.get(1).get("Ad") + " " + PnrYolcuList.get(1).get("Soyad"));
                            yolcu2cinsiyetText.setText(cinsiyetGetir(PnrYolcuList.get(1).get("Cinsiyet")));
                            koltukNo2Text.setText(PnrYolcuList.get(1).get("KoltukNo"));
                            if (PnrYolcuList.get(1).get("AktifDurum").equals("1"))
                            {
                                yolcu2DurumText.setText(PnrYolcuList.get(1).get("Durum1"));
                            }
                            else if (PnrYolcuList.get(1).get("AktifDurum").equals("2"))
                            {
                                yolcu2DurumText.setText(PnrYolcuList.get(1).get("Durum2"));
                            }
                            // This test starts a new if rather than continuing the else chain.
                            // Since only one AktifDurum value can match, the text shown is the
                            // same either way.
                            if (PnrYolcuList.get(1).get("AktifDurum").equals("3"))
                            {
                                yolcu2DurumText.setText(PnrYolcuList.get(1).get("Durum3"));
                            }
                            else if (PnrYolcuList.get(1).get("AktifDurum").equals("4"))
                            {
                                yolcu2DurumText.setText(PnrYolcuList.get(1).get("Durum4"));
                            }
                            yolcu2MilesSmilesText.setText(PnrYolcuList.get(1).get("FirmaKartNo"));
                            yolcu2TCText.setText(PnrYolcuList.get(1).get("TCKimlikNo"));
                        }
                        if (PnrYolcuList.size() > 2)
                        {
                            yolcu3LinearLayout.setVisibility(View.VISIBLE);
                            yolcu3TipiText.setText(tipGetir(PnrYolcuList.get(2).get("Tip")));
                            yolcu3adiSoyadiText.setText(PnrYolcuList.get(2).get("Ad") + " " + PnrYolcuList.get(2).get("Soyad"));
                            yolcu3cinsiyetText.setText(cinsiyetGetir(PnrYolcuList.get(2).get("Cinsiyet")));
                            koltukNo3Text.setText(PnrYolcuList.get(2).get("KoltukNo"));
                            if (PnrYolcuList.get(2).get("AktifDurum").equals("1"))
                            {
                                yolcu3DurumText.setText(PnrYolcuList.get(2).get("Durum1"));
                            }
                            else if (PnrYolcuList.get(2).get("AktifDurum").equals("2"))
                            {
                                yolcu3DurumText.setText(PnrYolcuList.get(2).get("Durum2"));
                            }
                            else if (PnrYolcuList.get(2).get("AktifDurum").equals("3"))
                            {
                                yolcu3DurumText.setText(PnrYolcuList.get(2).get("Durum3"));
                            }
                            else if (PnrYolcuList.get(2).get("AktifDurum").equals("4"))
                            {
                                yolcu3DurumText.setText(PnrYolcuList.get(2).get("Durum4"));
                            }
                            yolcu3MilesSmilesText.setText(PnrYolcuList.get(2).get("FirmaKartNo"));
                            yolcu3TCText.setText(PnrYolcuList.get(2).get("TCKimlikNo"));
                        }
                        if (PnrYolcuList.size() > 3)
                        {
                            yolcu4LinearLayout.setVisibility(View.VISIBLE);
                            yolcu4TipiText.setText(tipGetir(PnrYolcuList.get(3).get("Tip")));
                            yolcu4adiSoyadiText.setText(PnrYolcuList.get(3).get("Ad") + " " + PnrYolcuList.get(3).get("Soyad"));
                            yolcu4cinsiyetText.setText(cinsiyetGetir(PnrYolcuList.get(3).get("Cinsiyet")));
                            koltukNo4Text.setText(PnrYolcuList.get(3).get("KoltukNo"));
                            if (PnrYolcuList.get(3).get("AktifDurum").equals("1"))
                            {
                                yolcu4DurumText.setText(PnrYolcuList.get(3).get("Durum1"));
                            }
                            else if (PnrYolcuList.get(3).get("AktifDurum").equals("2"))
                            {
                                yolcu4DurumText.setText(PnrYolcuList.get(3).get("Durum2"));
                            }
                            else if (PnrYolcuList.get(3).get("AktifDurum").equals("3"))
                            {
                                yolcu4DurumText.setText(PnrYolcuList.get(3).get("Durum3"));
                            }
                            else if (PnrYolcuList.get(3).get("AktifDurum").equals("4"))
                            {
                                yolcu4DurumText.setText(PnrYolcuList.get(3).get("Durum4"));
                            }
                            yolcu4MilesSmilesText.setText(PnrYolcuList.get(3).get("FirmaKartNo"));
                            yolcu4TCText.setText(PnrYolcuList.get(3).get("TCKimlikNo"));
                        }

                    }
                    else
                    {
                        yolcuLinearLayout.setVisibility(View.INVISIBLE);
                        YolcuDetayButton = "0";
                    }

                }

                // Maps "2" to "Bay" and "1" to "Bayan". Any other code, including the " " and
                // "null" placeholders, returns null, which TextView.setText displays as empty
                // text.
                private CharSequence cinsiyetGetir(String string)
                {
                    if (string.equals("2"))
                    {
                        return "Bay";
                    }
                    else if (string.equals("1"))
                    {
                        return "Bayan";
                    }
                    return null;
                }

                // Maps passenger type codes 1–6 and 8 to display names. Code "7" and anything
                // else, including the placeholder texts, return null, which shows as empty text.
                private String tipGetir(String string)
                {
                    if (string.equals("1"))
                    {
                        return "Yetişkin";
                    }
                    else if (string.equals("2"))
                    {
                        return "Çoçuk";
                    }
                    else if (string.equals("3"))
                    {
                        return "Bebek";
                    }
                    else if (string.equals("4"))
                    {
                        return "Yaşlı";
                    }
                    else if (string.equals("5"))
                    {
                        return "Öğrenci";
                    }
                    else if (string.equals("6"))
                    {
                        return "Özürlü";
                    }
                    else if (string.equals("8"))
                    {
                        return "Genç";
                    }

                    return null;
                }
            });

            return row;
        }


        /**
         * Trims the code and then matches it exactly against the chain; for example " Y " becomes
         * "Y", which gives "Economy". Matching is case sensitive, so "y" or any unlisted code
         * returns the empty string. Passing null throws, because trim runs first.
         */
        public String SinifCevir(String sinifKod)
        {
            String Sinif = "";
            sinifKod = sinifKod.trim();
            Sinif = sinifKod.equals("A") ? "First" :
                    sinifKod.equals("B") ? "Economy" :
                            sinifKod.equals("BN") ? "Night Economy" :
                                    sinifKod.equals("C") ? "Business" :
                                            sinifKod.equals("CN") ? "Night Business" :
                                                    sinifKod.equals("D") ? "Business" :
                                                            sinifKod.equals("E") ? "Economy" :
                                                                    sinifKod.equals("F") ? "First" :
                                                                            sinifKod.equals("FN") ? "Night First" :
                                                                                    sinifKod.equals("G") ? "Conditional Res" :
                                                                                            sinifKod.equals("H") ? "Economy" :
                                                                                                    sinifKod.equals("HN") ? "Night Economy" :
                                                                                                            sinifKod.equals("I") ? "Business Class Discounted" :
                                                                                                                    sinifKod.equals("J") ? "Business Premium" :
                                                                                                                            sinifKod.equals("JN") ? "Business" :
                                                                                                                                    sinifKod.equals("K") ? "Economy" :
                                                                                                                                            sinifKod.equals("KN") ? "Economy" :
                                                                                                                                                    sinifKod.equals("L") ? "Economy" :
                                                                                                                                                            sinifKod.equals("LN") ? "Economy" :
                                                                                                                                                                    sinifKod.equals("M") ? "Economy" :
                                                                                                                                                                            sinifKod.equals("MN") ? "Night Tourist" :
                                                                                                                                                                                    sinifKod.equals("N") ? "Economy" :
                                                                                                                                                                                            sinifKod.equals("P") ? "Premium First" :
                                                                                                                                                                                                    sinifKod.equals("PN") ? "Night First" :
                                                                                                                                                                                                            sinifKod.equals("O") ? "Economy" :
                                                                                                                                                                                                                    sinifKod.equals("Q") ? "Economy" :
                                                                                                                                                                                                                            sinifKod.equals("QN") ? "Night Coach" :
                                                                                                                                                                                                                                    sinifKod.equals("R") ? "Special Class" :
                                                                                                                                                                                                                                            sinifKod.equals("S") ? "Economy" :
                                                                                                                                                                                                                                                    sinifKod.equals("T") ? "Tourist" :
                                                                                                                                                                                                                                                            sinifKod.equals("TN") ? "Economy" :
                                                                                                                                                                                                                                                                    sinifKod.equals("U") ? "Shuttle" :
                                                                                                                                                                                                                                                                            sinifKod.equals("V") ? "Economy" :
                                                                                                                                                                                                                                                                                    sinifKod.equals("VN") ? "Night Coach" :
                                                                                                                                                                                                                                                                                            sinifKod.equals("W") ? "Promotion" :
                                                                                                                                                                                                                                                                                                    sinifKod.equals("X") ? "Economy Discounted" :
                                                                                                                                                                                                                                                                                                            sinifKod.equals("Y") ? "Economy" :
                                                                                                                                                                                                                                                                                                                    sinifKod.equals("YN") ? "Night Economy" :
                                                                                                                                                                                                                                                                                                                            sinifKod.equals("Z") ? "Business Discounted" : "";
            return Sinif;
        }
    }
}
