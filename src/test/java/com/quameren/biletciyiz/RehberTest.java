/*
 * Drives the directory screens end to end under Robolectric. Each test builds an activity from an
 * intent whose action must resolve, through the manifest, to that very class. It then clicks
 * buttons or list rows and inspects the next intent the screen started. Lists are read through
 * their adapters' getView rather than from laid-out children, so filter results are checked
 * without a layout pass, except in the phone-sized test, which idles the looper to measure. The
 * bus company tests need the ticket service whose address TestServis puts in a system property.
 * They wait for a background load, and one of them points the property at a dead address and
 * restores it in finally.
 */
package com.quameren.biletciyiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class RehberTest {
    /**
     * Prefix for the custom intent actions; with a name such as HAVAALANIILETISIM appended, the
     * result must match a manifest intent filter for hedef to resolve it.
     */
    private static final String PAKET = "com.quameren.biletciyiz.";

    /**
     * Runs before every test, so the system property names the running service again even after a
     * test redirected it; only the first call actually starts a server.
     */
    @Before
    public void servis() throws Exception {
        TestServis.baslat();
    }

    /** Starts the screen the intent's action resolves to in the manifest. */
    private static <T extends Activity> T ac(Class<T> sinif, Intent intent) {
        // buildActivity starts sinif whatever the intent's action is, so this assertion is the
        // only thing proving the action really maps to that class.
        assertEquals(sinif.getName(), hedef(intent));
        // setup() runs create, start, post-create, resume and visible, so views are inflated and
        // listeners attached before the test clicks anything.
        return Robolectric.buildActivity(sinif, intent).setup().get();
    }

    private static String hedef(Intent intent) {
        // A null result from resolveActivity means no filter matched; the chained field access
        // then throws, which fails the test just as an assertion would.
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
    }

    private static Intent tikla(Activity a, int id) {
        a.findViewById(id).performClick();
        // getNextStartedActivity pops one intent from the shadow's queue, so a click that started
        // nothing yields null and an older intent is never returned twice.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    private static String metin(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows the list shows, read through its adapter as drawn. */
    private static List<String> satirlar(Activity a, int metinId) {
        ListView l = (ListView) a.findViewById(R.id.list);
        List<String> s = new ArrayList<String>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            // Each row is built with a null convertView, so its text comes from the adapter's
            // current data; the count is read on every pass, so after filtering it is the filtered
            // count.
            s.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(metinId)).getText().toString());
        }
        return s;
    }

    /**
     * Clicks row satir with a null view and the position doubling as the id, so the screen's item
     * listener must rely on position or id, not on the view.
     */
    private static Intent sec(Activity a, int satir) {
        ((ListView) a.findViewById(R.id.list)).performItemClick(null, satir, satir);
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    private static void yaz(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Both the action and the whole data URI string are compared exactly, so a differing scheme,
     * prefix or trailing slash fails.
     */
    private static void bak(Intent i, String eylem, String adres) {
        assertEquals(eylem, i.getAction());
        assertEquals(adres, i.getDataString());
    }

    @Test
    public void chooserOpensBusTerminalsAndAirports() {
        OtogarHavaAlaniSec a = ac(OtogarHavaAlaniSec.class, new Intent(PAKET + "HAVAALANIOTOGARSEC"));
        // The two intents are only resolved, never started, so this checks just which screen each
        // chooser button targets.
        assertEquals(OtogariletisimActivity.class.getName(), hedef(tikla(a, R.id.button1)));
        assertEquals(HavaAlaniIletisim.class.getName(), hedef(tikla(a, R.id.button2)));
    }

    @Test
    public void airportListOpensDetailsWhichBrowseAndCall() {
        HavaAlaniIletisim a = ac(HavaAlaniIletisim.class, new Intent(PAKET + "HAVAALANIILETISIM"));
        List<String> s = satirlar(a, R.id.textView1);
        // 47 rows with no filter; row 5 is the one the detail assertions follow through.
        assertEquals(47, s.size());
        assertEquals("Antalya Havalimanı", s.get(5));
        // The extras carry the airport's code and web page, which HavaalaniBilg reads back for its
        // labels and buttons.
        Intent i = sec(a, 5);
        assertEquals("AYT", i.getStringExtra("havaAlanikod"));
        assertEquals("http://dhmi.gov.tr/havaalanlari.aspx?hv=4", i.getStringExtra("havaAlaniweb"));
        HavaalaniBilg b = ac(HavaalaniBilg.class, i);
        assertEquals("Antalya Havalimanı Bilgileri", metin(b, R.id.adi));
        assertEquals("Tel: +902423303030", metin(b, R.id.tel));
        assertEquals("kodu: AYT", metin(b, R.id.kod));
        bak(tikla(b, R.id.webtus), Intent.ACTION_VIEW, "http://dhmi.gov.tr/havaalanlari.aspx?hv=4");
        // The dialled URI is the number shown in the tel label without its "Tel: " prefix.
        bak(tikla(b, R.id.ara), Intent.ACTION_CALL, "tel:+902423303030");
    }

    @Test
    public void airportSearchNarrowsByPrefixAndSendsTheFullTable() {
        HavaAlaniIletisim a = ac(HavaAlaniIletisim.class, new Intent(PAKET + "HAVAALANIILETISIM"));
        yaz(a, R.id.editText1, "xyz");
        // A prefix that matches nothing leaves zero rows rather than the full list.
        assertEquals(0, satirlar(a, R.id.textView1).size());
        yaz(a, R.id.editText1, "ant");
        // Lowercase "ant" matches names that start with a capital A, so matching ignores case.
        assertEquals(Arrays.asList("Antalya Havalimanı", "Antalya Gazi Paşa Havalimanı"), satirlar(a, R.id.textView1));
        // Row 0 of the filtered list must send the same extras as row 5 of the full list, so the
        // click maps the filtered position back to the full table instead of indexing it directly.
        Intent i = sec(a, 0);
        assertEquals("Antalya Havalimanı", i.getStringExtra("havaAlaniadi"));
        assertEquals("AYT", i.getStringExtra("havaAlanikod"));
        assertEquals("http://dhmi.gov.tr/havaalanlari.aspx?hv=4", i.getStringExtra("havaAlaniweb"));
    }

    // Wider than 540 px the list takes the banner's width: on an ordinary phone it spans the screen under its search box.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void airportListSpansAPhoneUnderItsSearchBox() {
        HavaAlaniIletisim a = ac(HavaAlaniIletisim.class, new Intent(PAKET + "HAVAALANIILETISIM"));
        View ekran = a.getWindow().getDecorView();
        ListView l = (ListView) a.findViewById(R.id.list);
        EditText ara = (EditText) a.findViewById(R.id.editText1);
        // Idling runs the pending layout pass so widths and locations are real; at xhdpi, 360dp is
        // 720 px, which is why both the window and the list must measure 720.
        ShadowLooper.idleMainLooper();
        assertEquals(720, ekran.getWidth());
        assertEquals(720, l.getWidth());
        int[] yer = new int[2];
        ara.getLocationInWindow(yer);
        // The search box must have a height and end inside the window, so the list has not pushed
        // it off screen.
        assertTrue(ara.getHeight() > 0 && yer[1] + ara.getHeight() <= ekran.getHeight());
        yaz(a, R.id.editText1, "ant");
        ShadowLooper.idleMainLooper();
        // After filtering, the laid-out list holds exactly the two matching children, so the
        // filter reaches what is drawn, not only the adapter.
        assertEquals(2, l.getChildCount());
    }

    @Test
    public void busTerminalsFilterAndDetailCalls() {
        OtogariletisimActivity a = ac(OtogariletisimActivity.class, new Intent(PAKET + "OTOGARILETISIM"));
        // 129 terminals with no filter; "qq" then matches none and "ank" exactly one.
        assertEquals(129, satirlar(a, R.id.textView1).size());
        yaz(a, R.id.editText1, "qq");
        assertEquals(0, satirlar(a, R.id.textView1).size());
        yaz(a, R.id.editText1, "ank");
        assertEquals(Arrays.asList("Ankara (AŞTİ)"), satirlar(a, R.id.textView1));
        // The filtered row's intent goes straight into ac, which also checks that it resolves to
        // OtogarBilgileri.
        OtogarBilgileri b = ac(OtogarBilgileri.class, sec(a, 0));
        assertEquals("Ankara (AŞTİ) Otogar Bilgileri", metin(b, R.id.textView1));
        assertEquals("03122071000", metin(b, R.id.textView2));
        // The call URI is built from the same number the detail screen displays.
        bak(tikla(b, R.id.ara), Intent.ACTION_CALL, "tel:03122071000");
    }

    @Test
    public void airlineButtonsOpenDetailsWhichBrowseAndCall() {
        Havayolusirketleri a = ac(Havayolusirketleri.class, new Intent(PAKET + "HAVAYOLUSIRKETLERI"));
        // Fifteen airline buttons, in the order teller is indexed by below.
        int[] ids = { R.id.thy, R.id.anadolu, R.id.atlas, R.id.pegasus, R.id.sun, R.id.sky, R.id.onur, R.id.borajet,
                R.id.flyair, R.id.airbaltic, R.id.airaustrian, R.id.deutsche, R.id.klm, R.id.swiss, R.id.airfrance };
        List<String> teller = new ArrayList<String>();
        Intent ilk = null;
        for (int id : ids) {
            Intent i = tikla(a, id);
            assertEquals(havayolusirketbilgi.class.getName(), hedef(i));
            teller.add(i.getStringExtra("telefon"));
            // Keeps a copy of the first button's intent, so the detail screen is later built from
            // exactly what that button sent.
            ilk = ilk == null ? new Intent(i) : ilk;
        }
        assertEquals("4440849", teller.get(0));
        assertEquals("02123101919", teller.get(14));
        // A set of 15 distinct numbers means no two buttons share a handler or send the same phone
        // extra.
        assertEquals(15, new java.util.HashSet<String>(teller).size());
        havayolusirketbilgi b = ac(havayolusirketbilgi.class, ilk);
        assertEquals("4440849", metin(b, R.id.telno));
        assertEquals("http://www.turkishairlines.com/tr-tr/", metin(b, R.id.siteadres));
        // The site address label itself is the view that opens the browser.
        bak(tikla(b, R.id.siteadres), Intent.ACTION_VIEW, "http://www.turkishairlines.com/tr-tr/");
        bak(tikla(b, R.id.arama), Intent.ACTION_CALL, "tel:4440849");
    }

    /** Starts the company list and waits for its background load. */
    private static OtobusFirmaActivity firmalar() throws InterruptedException {
        OtobusFirmaActivity a = ac(OtobusFirmaActivity.class, new Intent(PAKET + "OTOBUSFIRMA"));
        ListView l = (ListView) a.findViewById(R.id.list);
        // Polls up to 500 times at 20 ms, about ten seconds, idling the main looper so the
        // background result is delivered and the adapter set; if it never arrives, the caller
        // finds a null adapter.
        for (int n = 0; l.getAdapter() == null && n < 500; n++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return a;
    }

    private static int logoGenisligi(ImageView v) {
        // Measures the decoded bitmap rather than the view, so any scaling by the ImageView does
        // not affect the width; a drawable that is not a BitmapDrawable fails the cast and the
        // test.
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void busCompaniesFromTheServiceOpenTheirScreen() throws Exception {
        OtobusFirmaActivity a = firmalar();
        // The expected order is not alphabetical, so the screen must keep the rows in the order it
        // received them.
        assertEquals(Arrays.asList("Anadolu Turizm", "Akdeniz Seyahat", "Ankara Ekspres", "Karadeniz Yolları"),
                satirlar(a, R.id.text1));
        ListView l = (ListView) a.findViewById(R.id.list);
        // The row logo is read from a freshly built row view, the same way satirlar reads the
        // texts.
        assertEquals(48, logoGenisligi((ImageView) l.getAdapter().getView(0, null, l).findViewById(R.id.img)));
        Intent i = sec(a, 0);
        assertEquals("Anadolu Turizm", i.getStringExtra("Firmaismi"));
        OtobusFirmalarEkran b = ac(OtobusFirmalarEkran.class, i);
        assertEquals(48, logoGenisligi((ImageView) b.findViewById(R.id.FirmaEkranLogo)));
        // Every page button's URI is this base plus a page name, with no separator added.
        String web = "http://www.anadoluturizm.example/";
        bak(tikla(b, R.id.cagriButton), Intent.ACTION_CALL, "tel:4440562");
        bak(tikla(b, R.id.webButton), Intent.ACTION_VIEW, web);
        bak(tikla(b, R.id.musteriHizButton), Intent.ACTION_VIEW, web + "MusteriHizmetleri.aspx");
        bak(tikla(b, R.id.SeferButton), Intent.ACTION_VIEW, web + "Kara2.aspx");
        bak(tikla(b, R.id.otobuslerButton), Intent.ACTION_VIEW, web + "Otobusler.aspx");
        bak(tikla(b, R.id.sssButton), Intent.ACTION_VIEW, web + "SSS.aspx");
    }

    @Test
    public void busCompanySearchAndPhoneRule() throws Exception {
        OtobusFirmaActivity a = firmalar();
        yaz(a, R.id.araText, "x");
        assertEquals(0, satirlar(a, R.id.text1).size());
        // "an" keeps two of the four companies; position 1 is the second of them, whose phone is
        // empty.
        yaz(a, R.id.araText, "an");
        assertEquals(Arrays.asList("Anadolu Turizm", "Ankara Ekspres"), satirlar(a, R.id.text1));
        // Spaces go; a number without 444 after the area code stays whole; an empty one gives "".
        assertEquals("", sec(a, 1).getStringExtra("FirmaTel"));
        yaz(a, R.id.araText, "ak");
        // "ak" leaves a single company, so position 0 is that one.
        assertEquals("02423311212", sec(a, 0).getStringExtra("FirmaTel"));
        // A short number stays whole; a company with no web address still loads.
        yaz(a, R.id.araText, "ka");
        assertEquals("046261", sec(a, 0).getStringExtra("FirmaTel"));
        // "ankara" narrows the list to the one company with an empty web address.
        yaz(a, R.id.araText, "ankara");
        assertEquals("", sec(a, 0).getStringExtra("FirmaWeb"));
    }

    @Test
    public void busCompaniesShowAnErrorWhenTheServiceIsDown() throws Exception {
        // Points the process-wide setting at a local port where no service is expected to answer,
        // so the load fails; finally restores it because later tests read the same property.
        System.setProperty("biletciyiz.servis", "http://127.0.0.1:1");
        try {
            OtobusFirmaActivity a = firmalar();
            // satirlar needs a non-null adapter, so even on failure the screen must set an empty
            // one, or firmalar's polling ends with null and this line throws.
            assertEquals(0, satirlar(a, R.id.text1).size());
            // The failure is reported in an alert whose message is "hata", not as a toast.
            assertEquals("hata", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            TestServis.baslat();
        }
    }

    @Test
    public void seaAndRailButtonsCallAndBrowse() {
        DenizDemir a = ac(DenizDemir.class, new Intent(PAKET + "DENIZDEMIR"));
        // Three fixed buttons dial with ACTION_CALL, and the other three open pages with
        // ACTION_VIEW.
        bak(tikla(a, R.id.sehirhatlaritelButton), Intent.ACTION_CALL, "tel:4441851");
        bak(tikla(a, R.id.idoTelButton), Intent.ACTION_CALL, "tel:4444636");
        bak(tikla(a, R.id.tcddTelButton), Intent.ACTION_CALL, "tel:4448233");
        bak(tikla(a, R.id.sehirhatlariwebButton), Intent.ACTION_VIEW, "http://sehirhatlari.com.tr/");
        bak(tikla(a, R.id.idoWebButton), Intent.ACTION_VIEW, "http://ido.com.tr/");
        bak(tikla(a, R.id.tcddWebButton), Intent.ACTION_VIEW, "http://www.tcdd.gov.tr/");
    }
}
