/*
 * Drives the flight booking screens end to end under Robolectric. A search result screen
 * (UcakSefer) is built from the local service's answer and a row is chosen, then the detail screen
 * and the passenger form are started from the intents each screen fires, and the form is filled
 * and submitted. Assertions look at the screens and at BiletServis.kayitlar, where the service
 * keeps each booking under its PNR. TarihYolcu's static passenger counts and company fields are
 * shared by all of these: servis resets them, and a test must change a count before it calls
 * sefer, because sefer writes the counts into the search request.
 */
package com.quameren.biletciyiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quameren.biletciyiz.servis.BiletServis;

@RunWith(RobolectricTestRunner.class)
public class YolcuTest {

    /**
     * Runs before each test, TestServis.baslat first. The counts go back to one adult, no child
     * and no infant, because tests change these statics and a leftover value would change the
     * passenger rows of the next test.
     */
    @Before
    public void servis() throws Exception {
        TestServis.baslat();
        TarihYolcu.YolcuSayisiYetiskin = 1;
        TarihYolcu.YolcuSayisiCocuk = 0;
        TarihYolcu.YolcuSayisiBebek = 0;
    }

    /**
     * Today moved by ileri days, written by %tF as yyyy-MM-dd. Calendar.add rolls over month and
     * year, so gun(10) on the 25th of a 30-day month gives the 5th of the next month.
     */
    private static String gun(int ileri) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, ileri);
        return String.format("%tF", c);
    }

    /** UcakSefer as TarihYolcu starts it, with the service's answer to its <Sefer> search. */
    private static UcakSefer sefer(String yurtIci, String kalkis, String varis, String tip) {
        TarihYolcu.YurtIci = yurtIci;
        // Only "1" gets 1000; "0" gets 1100, the number the international test expects back as
        // firmaNo.
        TarihYolcu.FirmaNo = yurtIci.equals("1") ? "1000" : "1100";
        String tarih1 = "<Sefer><FirmaNo>" + TarihYolcu.FirmaNo + "</FirmaNo><KalkisAdi>" + kalkis + "</KalkisAdi><VarisAdi>"
                + varis + "</VarisAdi><Tarih>";
        // Infant, student and elderly counts are always sent as 0, so an infant set in TarihYolcu
        // reaches the screens but not the search.
        String tarih2 = "</DonusTarih><SeyahatTipi>" + tip + "</SeyahatTipi><IslemTipi>0</IslemTipi><YetiskinSayi>"
                + TarihYolcu.YolcuSayisiYetiskin + "</YetiskinSayi><CocukSayi>" + TarihYolcu.YolcuSayisiCocuk
                + "</CocukSayi><BebekSayi>0</BebekSayi><OgrenciSayi>0</OgrenciSayi><YasliSayi>0</YasliSayi></Sefer>";
        // The search answer is fetched before the screen exists, with the outbound date ten days
        // ahead and the return two days after that; the same dates and both halves of the request
        // also go in as extras.
        Intent i = new Intent().putExtra("FirmaNo", TarihYolcu.FirmaNo).putExtra("SeyahatTipi", tip)
                .putExtra("seferler", webSerBaglanti.BiletAll(tarih1 + gun(10) + "</Tarih><DonusTarih>" + gun(12) + tarih2))
                .putExtra("gidisTarih", gun(10)).putExtra("donusTarih", gun(12)).putExtra("tarih1", tarih1).putExtra("tarih2", tarih2);
        // setup() takes the screen through create, start and resume, so its lists are filled
        // before the test reads them.
        return Robolectric.buildActivity(UcakSefer.class, i).setup().get();
    }

    private static void satir(ListView lv, int pos) {
        // A null convert view makes the adapter inflate a new, unattached row, so the click only
        // does something if getView itself wires the action_showhide listener.
        lv.getAdapter().getView(pos, null, lv).findViewById(R.id.action_showhide).performClick();
    }

    /**
     * Returns the index of the first row whose ucusNo matches. Having no match fails the test with
     * the flight number, instead of returning an index that would pick a wrong row.
     */
    private static int bul(java.util.List<HashMap<String, String>> l, String ucusNo) {
        for (int i = 0; i < l.size(); i++) {
            if (ucusNo.equals(l.get(i).get("ucusNo"))) {
                return i;
            }
        }
        throw new AssertionError(ucusNo);
    }

    /** From UcakSefer's devam: BILETDETAY resolved through the manifest and started with that intent. */
    private static BiletDetay detay(UcakSefer s) {
        s.findViewById(R.id.devamButton).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // not see it again.
        Intent i = Shadows.shadowOf(s).getNextStartedActivity();
        // Resolving through the package manager accepts an implicit intent; form instead reads
        // getComponent, which works only when the intent names its class.
        assertEquals(BiletDetay.class.getName(), s.getPackageManager().resolveActivity(i, 0).activityInfo.name);
        return Robolectric.buildActivity(BiletDetay.class, i).setup().get();
    }

    private static YolcuBilgileri form(BiletDetay d) {
        d.findViewById(R.id.devamButton).performClick();
        Intent i = Shadows.shadowOf(d).getNextStartedActivity();
        // A null component would throw here, so the detail screen is expected to start the form
        // with an explicit intent.
        assertEquals(YolcuBilgileri.class.getName(), i.getComponent().getClassName());
        // visible() on top of setup() attaches the form to a shown window before the test clicks
        // it.
        YolcuBilgileri y = Robolectric.buildActivity(YolcuBilgileri.class, i).setup().visible().get();
        // Runs anything the form posted to the main looper during start-up before the test reads
        // or writes its fields.
        ShadowLooper.idleMainLooper();
        return y;
    }

    /**
     * Both overloads cast to TextView, so EditText ids work, but an id of another view type fails
     * with ClassCastException.
     */
    private static void yaz(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void yaz(View v, int id, String s) {
        ((TextView) v.findViewById(id)).setText(s);
    }

    private static void iletisim(YolcuBilgileri y) {
        yaz(y, R.id.yolcuEpostaText, "ali@ornek.example");
        // This mobile number is what sonuc later expects as Parametre and what the service keeps
        // as Tel.
        yaz(y, R.id.yolcuCepTelText, "5551112233");
        yaz(y, R.id.yolcuSabitTelText, "3121112233");
    }

    private static void kart(YolcuBilgileri y, String sahip, String no, String cvc) {
        // The panel must be visible after every click. Calling kart again on an open panel clicks
        // the button again, so a second click is expected not to hide it.
        y.findViewById(R.id.satinAlButton).performClick();
        assertEquals(View.VISIBLE, y.findViewById(R.id.krediKartLayout).getVisibility());
        yaz(y, R.id.KartSahibiText, sahip);
        yaz(y, R.id.KartNumarasiText, no);
        yaz(y, R.id.CVV2KoduText, cvc);
    }

    /** After the 2 s timer: the UCAKISLEMSONUC intent with Pnr and Parametre, resolved through the manifest. */
    private static String sonuc(YolcuBilgileri y) throws Exception {
        // The title is trimmed before it is compared, so spaces around it do not matter.
        assertEquals("İşlem başarılı.", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().trim());
        // Waits 2.6 s so the 2 s timer has fired with 0.6 s to spare, then idles the looper so
        // whatever the timer posted has run before the intent is read.
        Thread.sleep(2600);
        ShadowLooper.idleMainLooper();
        Intent i = Shadows.shadowOf(y).getNextStartedActivity();
        assertEquals(UcakIslemSonuc.class.getName(), y.getPackageManager().resolveActivity(i, 0).activityInfo.name);
        // Parametre is the phone that PnrServis.sahibi accepts for a lookup.
        assertEquals("5551112233", i.getStringExtra("Parametre"));
        return i.getStringExtra("Pnr");
    }

    @Test
    public void domesticRoundTripSaleForTwo() throws Exception {
        // One adult, left by servis, plus this child gives two passenger rows and two Yolcu
        // records.
        TarihYolcu.YolcuSayisiCocuk = 1;
        UcakSefer s = sefer("1", "ESB", "IST", "2");
        // Flights are picked by number, not by position, because the service sorts the options
        // before answering.
        satir(s.listView1, bul(UcakSefer.list, "TK2121"));
        satir(s.listView2, bul(UcakSefer.listDonus, "TK2124"));
        BiletDetay d = detay(s);
        assertEquals("TK2121", BiletDetay.ucuslist.get(0).get("ucusNo"));
        assertEquals("Y", BiletDetay.ucuslist.get(0).get("sinif"));
        // The return is on gun(12), the DonusTarih of the search, at the flight's 10:00 departure.
        assertEquals(gun(12) + "T10:00:00", BiletDetay.ucuslistDonus.get(0).get("kalkisTarih"));
        assertEquals("1000", BiletDetay.ucuslistDonus.get(0).get("firmaNo"));
        assertEquals("0", BiletDetay.YolcuDogumTarihiZorunluMu);
        // Each row reads as {type, net, tax, service}, the order the international test checks.
        // Here both the adult (type 1) and the child (type 2) have net 300.0 and no tax or fee, so
        // the total is 2 × 300.0.
        assertEquals("[1, 300.0, 0, 0][2, 300.0, 0, 0]",
                java.util.Arrays.toString(BiletDetay.yolcuListesi[0]) + java.util.Arrays.toString(BiletDetay.yolcuListesi[1]));
        assertEquals("Toplam: 600.00", ((TextView) d.findViewById(R.id.toplamText)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.ucusText)).getText().toString().startsWith("Gidiş\nTK2121  ESB "));

        YolcuBilgileri y = form(d);
        // Only two passengers were searched, so row two is labelled as the child and row three is
        // hidden.
        assertEquals("Çoçuk Yolcu 1", ((TextView) y.findViewById(R.id.yolcu2TipText)).getText().toString());
        assertEquals(View.GONE, y.findViewById(R.id.yolcu3Layout).getVisibility());
        yaz(y, R.id.yolcu1AdText, "Ali");
        yaz(y, R.id.yolcu1SoyadText, "Kaya");
        yaz(y, R.id.yolcu2AdText, "Can");
        yaz(y, R.id.yolcu2SoyadText, "Kaya");
        iletisim(y);
        // Terms are accepted before the card is entered; the next test shows that a sale is
        // refused without it.
        y.findViewById(R.id.KurallarButton).performClick();
        kart(y, "ALI KAYA", "4111111111111111", "123");
        y.findViewById(R.id.odemeTamamlaButton).performClick();
        String pnr = sonuc(y);
        // This is the test's first booking, so its PNR is expected under PNR1.
        assertEquals(pnr, y.getSharedPreferences("pnrKayit", Context.MODE_PRIVATE).getString("PNR1", null));

        // UcakSatisServis.islem wrote this record. PnrTip is T because the request's FirmaNo was
        // 1000, Yolcu index 1 is the child (Tip 2), and segment index 1 is the return flight,
        // marked DonusMu 1.
        BiletServis.Kayit k = BiletServis.kayitlar.get(pnr);
        assertEquals("T", k.bilet.get("PnrTip"));
        assertEquals("5551112233", k.bilet.get("Tel"));
        assertEquals(2, k.yolcular.size());
        assertEquals("SATIS", k.yolcular.get(1).get("Durum1"));
        assertEquals("2", k.yolcular.get(1).get("Tip"));
        assertEquals("300.0", k.yolcular.get(1).get("Fiyat"));
        assertEquals("1", k.segmentler.get(1).get("DonusMu"));
        assertEquals("TK2124", k.segmentler.get(1).get("SeferNo"));
    }

    @Test
    public void internationalOneWayReservation() throws Exception {
        // YurtIci "0" gives FirmaNo 1100, so the service answers with its international options.
        UcakSefer s = sefer("0", "IST", "LHR", "1");
        BiletDetay d = detay(sec(s));
        assertEquals("1100", BiletDetay.ucuslist.get(0).get("firmaNo"));
        assertEquals("TK1979", BiletDetay.ucuslist.get(0).get("ucusNo"));
        // One way, so the detail screen holds no return flight.
        assertEquals(0, BiletDetay.ucuslistDonus.size());
        assertEquals("1", BiletDetay.YolcuDogumTarihiZorunluMu);
        // For one adult and no child, the service gives NFiyat yN and VFiyat yN + v. Index 2 must
        // therefore equal the tax v and index 3 the fee of 10; fare 200 with tax 50 gives 200, 50
        // and 10.
        HashMap<String, String> r = UcakSefer.yurtDisilist.get(0);
        double net = Double.parseDouble(r.get("yetiskinNFiyat"));
        assertEquals(net, Double.parseDouble(BiletDetay.yolcuListesi[0][1]), 0.001);
        assertEquals(Double.parseDouble(r.get("yetiskinVFiyat")) - net, Double.parseDouble(BiletDetay.yolcuListesi[0][2]), 0.001);
        assertEquals(Double.parseDouble(r.get("servisUcreti")), Double.parseDouble(BiletDetay.yolcuListesi[0][3]), 0.001);

        YolcuBilgileri y = form(d);
        assertEquals(View.VISIBLE, y.findViewById(R.id.yolcu1DogumlinearLayout).getVisibility());
        // The conditions screen is expected to open with the international text type.
        y.findViewById(R.id.KurallarTextButton).performClick();
        Intent kosul = Shadows.shadowOf(y).getNextStartedActivity();
        assertEquals(Kosullar.class.getName(), y.getPackageManager().resolveActivity(kosul, 0).activityInfo.name);
        assertEquals("yurtDisi", kosul.getStringExtra("TextTip"));
        yaz(y, R.id.yolcu1AdText, "Ayşe");
        yaz(y, R.id.yolcu1SoyadText, "Demir");
        iletisim(y);
        // A reservation needs no card, so kart is not called.
        y.findViewById(R.id.rezervasyonButton).performClick();
        String pnr = sonuc(y);
        BiletServis.Kayit k = BiletServis.kayitlar.get(pnr);
        // PnrTip is G because FirmaNo is not 1000. The service keeps Ad trimmed only, so AYSE
        // shows that the form sent "Ayşe" upper-cased and without the ş.
        assertEquals("G", k.bilet.get("PnrTip"));
        assertEquals("REZERVASYON", k.yolcular.get(0).get("Durum1"));
        assertEquals("AYSE", k.yolcular.get(0).get("Ad"));
        // A reservation's option is a day from now, or the first departure if that is earlier;
        // only the format is checked because the value depends on the clock.
        assertTrue(k.bilet.get("OpsiyonTarih").matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));
        // The passenger is also expected as the first favourite, Ad1, for later forms.
        assertEquals("AYSE", y.getSharedPreferences("Favorilist", Context.MODE_PRIVATE).getString("Ad1", null));
    }

    private static UcakSefer sec(UcakSefer s) {
        // Row 0 must be the pair that yurtDisilist.get(0) describes, which the international test
        // compares prices against.
        satir(s.listView4, 0);
        return s;
    }

    /**
     * A one-way domestic form for TK2121 with passenger one and contact filled in; terms are not
     * yet accepted, so each caller decides that step.
     */
    private static YolcuBilgileri yurtIciForm() {
        UcakSefer s = sefer("1", "ESB", "IST", "1");
        satir(s.listView1, bul(UcakSefer.list, "TK2121"));
        YolcuBilgileri y = form(detay(s));
        yaz(y, R.id.yolcu1AdText, "Ali");
        yaz(y, R.id.yolcu1SoyadText, "Kaya");
        iletisim(y);
        return y;
    }

    /**
     * A refused click must show exactly this toast, start no screen and leave the button clickable
     * for a retry; rowFormSale shows the buttons are locked after a good click.
     */
    private static void reddedilir(YolcuBilgileri y, int buton, String mesaj) {
        y.findViewById(buton).performClick();
        assertEquals(mesaj, ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(y).getNextStartedActivity());
        assertTrue(y.findViewById(buton).isClickable());
    }

    @Test
    public void saleChecksTermsHolderCardAndCvcAndTheServiceAnswer() throws Exception {
        YolcuBilgileri y = yurtIciForm();
        // Terms are not accepted yet, so even a valid card is refused with the contract message
        // first.
        kart(y, "ALI KAYA", "4111111111111111", "123");
        reddedilir(y, R.id.odemeTamamlaButton, "Bilet Almadan Önce Sözleşme \nŞartlarını Okuyunuz \nve Kabul Ediniz");
        // Accepts the terms through okudumText, where the other tests use KurallarButton.
        y.findViewById(R.id.okudumText).performClick();
        // The test expects a one-word holder name to be refused, while "ALI KAYA" passes.
        kart(y, "ALI", "4111111111111111", "123");
        reddedilir(y, R.id.odemeTamamlaButton, "Kart sahibinin adını giriniz");
        kart(y, "ALI KAYA", "411111111111111", "123");
        reddedilir(y, R.id.odemeTamamlaButton, "Kart numaranız 16 karekter olmalıdır.");
        kart(y, "ALI KAYA", "4111111111111111", "12");
        reddedilir(y, R.id.odemeTamamlaButton, "CVV2/CVC kodu 3 karekter olmalıdır.");
        // An empty passenger name is expected to be caught by the form before any request.
        yaz(y, R.id.yolcu1AdText, "");
        kart(y, "ALI KAYA", "4111111111111111", "123");
        reddedilir(y, R.id.odemeTamamlaButton, "Yolcu Adi Giriniz.");
        // The service answers Sonuc false for a card number that is not 16 digits; its Hata shows.
        yaz(y, R.id.yolcu1AdText, "Ali");
        // Sixteen characters pass the form's length check, but the service's \d{16} match fails.
        // It answers before storing anything, so the record count stays the same.
        kart(y, "ALI KAYA", "41111111111111AB", "123");
        int once = BiletServis.kayitlar.size();
        reddedilir(y, R.id.odemeTamamlaButton, "Kredi kartı bilgileri eksik ya da hatalı.");
        assertEquals(once, BiletServis.kayitlar.size());
    }

    @Test
    public void serviceRefusalOrNoReplyShowsTheError() {
        YolcuBilgileri y = yurtIciForm();
        y.findViewById(R.id.KurallarButton).performClick();
        // Renaming the chosen flight after the form opened makes the request carry TK9999, which
        // segmentBul finds in no row. The form must therefore read ucuslist when the button is
        // clicked.
        BiletDetay.ucuslist.get(0).put("ucusNo", "TK9999");
        reddedilir(y, R.id.rezervasyonButton, "Segment1: ESB-IST TK9999 uçuşu bulunamadı.");
        // Nothing listens on port 1, so the call fails to connect, and the generic retry message
        // is expected.
        System.setProperty("biletciyiz.servis", "http://127.0.0.1:1");
        reddedilir(y, R.id.rezervasyonButton, "İşlem yapılamadı, tekrar deneyiniz.");
    }

    @Test
    public void reservationIsRefusedWithin48Hours() {
        YolcuBilgileri y = yurtIciForm();
        // Tomorrow at 08:00 is between 8 and 32 hours away, always under 48, so the form itself
        // must refuse. KurallarButton is clicked after the change so the change is not blocked by
        // the terms.
        BiletDetay.ucuslist.get(0).put("kalkisTarih", gun(1) + "T08:00:00");
        y.findViewById(R.id.KurallarButton).performClick();
        reddedilir(y, R.id.rezervasyonButton, "UÇUŞA 48 SAATDEN AZ KALDIĞI İÇİN REZERVASYON İŞLEMİ YAPILAMAZ!");
    }

    @Test
    public void infantWithoutBirthDateIsAskedForIt() {
        // Set before the screens are built; the search still sends BebekSayi 0, but the form shows
        // a second row labelled as an infant.
        TarihYolcu.YolcuSayisiBebek = 1;
        YolcuBilgileri y = yurtIciForm();
        assertEquals("Bebek Yolcu 1", ((TextView) y.findViewById(R.id.yolcu2TipText)).getText().toString());
        yaz(y, R.id.yolcu2AdText, "Can");
        yaz(y, R.id.yolcu2SoyadText, "Kaya");
        y.findViewById(R.id.KurallarButton).performClick();
        // The expected message starts with a space and is matched exactly.
        reddedilir(y, R.id.rezervasyonButton, " Yolcu Doğum Tarihi Giriniz.");
    }

    @Test
    public void favouriteProfileAndBirthDateRangeByType() {
        android.content.Context a = RuntimeEnvironment.getApplication();
        // A favourite born in 2018 and a profile e-mail are written before the screens start, so
        // the form can read them at creation; commit() finishes the writes before the next line.
        a.getSharedPreferences("Favorilist", Context.MODE_PRIVATE).edit().putInt("Id", 1).putString("Ad1", "ZEYNEP").putString("Soyad1", "AK")
                .putString("Cinsiyet1", "Bayan").putString("Gun1", "5").putString("Ay1", "03").putString("Yil1", "2018")
                .putString("DogumTarihi1", "5. Mart 2018").commit();
        a.getSharedPreferences("ProfilBilgileri", Context.MODE_PRIVATE).edit().putString("Eposta", "z@ornek.example").commit();
        TarihYolcu.YolcuSayisiCocuk = 1;
        UcakSefer s = sefer("1", "ESB", "IST", "1");
        satir(s.listView1, bul(UcakSefer.list, "TK2121"));
        YolcuBilgileri y = form(detay(s));
        assertEquals("z@ornek.example", ((TextView) y.findViewById(R.id.yolcuEpostaText)).getText().toString());
        ((Spinner) y.findViewById(R.id.yolcu2FavoriSpinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("ZEYNEP", ((TextView) y.findViewById(R.id.yolcu2AdText)).getText().toString());
        // Position 1 is expected for the favourite's "Bayan".
        assertEquals(1, ((Spinner) y.findViewById(R.id.yolcu2CinsiyetSpinner)).getSelectedItemPosition());

        // A child (type 2) may be born 12 to 2 years before the flight.
        y.findViewById(R.id.yolcu2DogumTarihSlider).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        DatePicker p = (DatePicker) dlg.findViewById(R.id.dateSliderPicker);
        Calendar enGec = Calendar.getInstance();
        // The stub DateSlider sets the given bounds on this DatePicker, so they are read from
        // there.
        enGec.setTimeInMillis(p.getMaxDate());
        Calendar enErken = Calendar.getInstance();
        enErken.setTimeInMillis(p.getMinDate());
        // Bounds are measured from the flight's year, ten days ahead, which may already be next
        // year in late December.
        int yil = Integer.parseInt(gun(10).substring(0, 4));
        assertEquals(yil - 2, enGec.get(Calendar.YEAR));
        assertEquals(yil - 12, enErken.get(Calendar.YEAR));
        // Five years back lies inside the 2-to-12-year range; month 0 is January.
        p.updateDate(yil - 5, 0, 15);
        dlg.findViewById(R.id.dateSliderOkButton).performClick();
        assertTrue(((TextView) y.findViewById(R.id.yolcu2DogumTarihSlider)).getText().toString().endsWith(String.valueOf(yil - 5)));
    }

    @Test
    public void backAsksBeforeLeavingAndDetailButtonsNavigate() {
        YolcuBilgileri y = yurtIciForm();
        // onKeyDown is called directly, so only the activity's own key handler runs.
        y.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sayfadan ayrılmak istiyormusunuz? ", Shadows.shadowOf(dlg).getMessage().toString());
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(y.isFinishing());

        // A fresh search; row 0 is enough here because no later price or flight number is checked.
        UcakSefer s = sefer("1", "ESB", "IST", "1");
        satir(s.listView1, 0);
        BiletDetay d = detay(s);
        d.findViewById(R.id.bannerButton).performClick();
        Intent ev = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(BiletallActivity.class.getName(), ev.getComponent().getClassName());
        // CLEAR_TOP makes the banner return to the existing home screen and drop the screens above
        // it.
        assertTrue((ev.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        d.findViewById(R.id.geriButton).performClick();
        assertTrue(d.isFinishing());
        // The chosen flight's map is expected to carry firmaKod after the detail screen has used
        // it.
        assertNotNull(BiletDetay.ucuslist.get(0).get("firmaKod"));
    }

    @Test
    public void saleSendsAmountsWithADotAndNoGroupingWhateverTheLocale() throws Exception {
        Locale eski = Locale.getDefault();
        // In Turkish, 1250.5 is written "1.250,5" and the service's Double.parseDouble would fail
        // on it, so only the expected values below show the form wrote a dot and no grouping.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            YolcuBilgileri y = yurtIciForm();
            // The comma is put in on purpose. The service stores Double.parseDouble of what it
            // gets, so "1250.5" and "1000.0" prove the form rewrote both prices.
            BiletDetay.yolcuListesi[0][1] = "1250,5";
            BiletDetay.yolcuListesi[0][2] = "1000";
            y.findViewById(R.id.KurallarButton).performClick();
            kart(y, "ALI KAYA", "4111111111111111", "123");
            y.findViewById(R.id.odemeTamamlaButton).performClick();
            Map<String, String> yolcu = BiletServis.kayitlar.get(sonuc(y)).yolcular.get(0);
            assertEquals("1250.5", yolcu.get("Fiyat"));
            assertEquals("1000.0", yolcu.get("Vergi"));
        } finally {
            // Restored in finally so a failed assertion does not leave later tests in Turkish.
            Locale.setDefault(eski);
        }
    }

    /** The list-row form (MyCustomAdapter) sells too; both its buttons are off during the 2 s before the result. */
    @Test
    public void rowFormSaleLocksBothButtonsUntilTheResultOpens() throws Exception {
        YolcuBilgileri y = yurtIciForm();
        // y.new binds the inner adapter to this form; with a null convert view, getView inflates
        // an unattached row that the test fills.
        View row = y.new MyCustomAdapter(y).getView(0, null, new LinearLayout(y));
        yaz(row, R.id.yolcu1AdText, "Ali");
        yaz(row, R.id.yolcu1SoyadText, "Kaya");
        yaz(row, R.id.yolcuEpostaText, "ali@ornek.example");
        yaz(row, R.id.yolcuCepTelText, "5551112233");
        yaz(row, R.id.yolcuSabitTelText, "3121112233");
        row.findViewById(R.id.KurallarButton).performClick();
        row.findViewById(R.id.satinAlButton).performClick();
        yaz(row, R.id.KartSahibiText, "ALI KAYA");
        yaz(row, R.id.KartNumarasiText, "4111111111111111");
        yaz(row, R.id.CVV2KoduText, "123");
        row.findViewById(R.id.odemeTamamlaButton).performClick();
        // Checked before sonuc waits: both buttons must be off while the 2 s timer runs.
        assertFalse(row.findViewById(R.id.odemeTamamlaButton).isClickable());
        assertFalse(row.findViewById(R.id.rezervasyonButton).isClickable());
        // A T record shows that the row form also sent a domestic sale and the service kept it.
        assertEquals("T", BiletServis.kayitlar.get(sonuc(y)).bilet.get("PnrTip"));
    }
}
