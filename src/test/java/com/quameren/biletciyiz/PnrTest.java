/*
 * Checks UcakIslemSonuc, the booking-result screen, and UcakPnrSatis, its payment screen, against
 * bookings planted directly in BiletServis.kayitlar. kaydet builds a Kayit from a header row, one
 * row per passenger and one per segment. ac opens the result screen with a Pnr and a Parametre
 * (surname or phone), either as PnrAra starts it or as after a sale. ode goes from the buy button
 * through payment, and yenidenAc follows the payment screen's timer back to a result screen that
 * must show the booking as sold. The static campaign fields of BiletallActivity are cleared after
 * each test so a campaign set in one test does not show up in the next.
 */
package com.quameren.biletciyiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quameren.biletciyiz.servis.BiletServis;

@RunWith(RobolectricTestRunner.class)
public class PnrTest {
    /**
     * Static and never reset, so PNRs (PT1, PT2, and so on) and tracking numbers stay unique
     * across all tests in the run.
     */
    private static int sayac;

    @Before
    public void servis() throws Exception {
        TestServis.baslat();
    }

    @After
    public void kampanyaSil() {
        BiletallActivity.KampanyaAd = BiletallActivity.KampanyaAciklama = BiletallActivity.KampanyaSartlar = "";
    }

    /**
     * Takes alternating keys and values, and an odd count throws on the missing value.
     * LinkedHashMap keeps the fields in the order they are given.
     */
    private static Map<String, String> satir(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * A far-future option keeps a reservation open for buying or cancelling, and a past one has
     * lapsed.
     */
    private static final String GELECEK = "2099-12-31T23:59:00", GECMIS = "2000-01-01T00:00:00";

    /** Keeps a booking in BiletServis.kayitlar as the bus and flight sales keep theirs; opsiyon null for a sale. */
    private static String kaydet(String tip, String opsiyon, int yolcuSayisi, String... segmentler) {
        // Each passenger costs 100.50 fare plus 10 service plus 20 tax, so 130.5. Four passengers
        // give 522 and two give 261.0, as the tests expect.
        String pnr = "PT" + (++sayac);
        BiletServis.Kayit k = new BiletServis.Kayit();
        k.bilet.putAll(satir("ID", "1", "PNR", pnr, "PnrTip", tip, "TakipNo", "9" + sayac, "Ad", "Ali", "Soyad", "Yılmaz",
                "Tel", "05321112233", "Email", "ali@ornek.example", "TCKimlikNo", "", "OpsiyonTarih", opsiyon == null ? "" : opsiyon));
        for (int i = 1; i <= yolcuSayisi; i++) {
            // Odd passengers get Cinsiyet "2" and even ones "1". Seat numbers are "1" followed by
            // the index, so passenger 4 sits in seat 14.
            k.yolcular.add(satir("PNR", pnr, "ID", "1" + i, "Ad", "Yolcu" + i, "Soyad", "Yılmaz", "TCKimlikNo", "1000000000" + i,
                    "Cinsiyet", i % 2 == 0 ? "1" : "2", "Tip", "1", "Fiyat", "100.50", "ServisUcret", "10", "Vergi", "20",
                    "FirmaKartNo", "TK" + i, "KoltukNo", "1" + i, "Durum1", opsiyon == null ? "SATIS" : "REZERVASYON",
                    "AktifDurum", "1", "BinisYer", "", "BinisServis", "", "InisServis", ""));
        }
        for (int i = 0; i < segmentler.length; i++) {
            // A segment is six space-separated parts: departure, arrival, number, departure time,
            // arrival time and DonusMu. City names therefore cannot contain spaces, and the code
            // fields take their first three characters.
            String[] s = segmentler[i].split(" ");
            k.segmentler.add(satir("ID", "" + i, "Kalkis", s[0], "Varis", s[1], "SeferNo", s[2], "KalkisTarih", "2030-05-10T" + s[3] + ":00",
                    "VarisTarih", "2030-05-10T" + s[4] + ":00", "Sinif", "Y", "BosTarih", "2030-05-10T00:00:00", "BosSaat",
                    "2030-05-10T" + s[3] + ":00", "DonusMu", s[5], "KalkisKod", s[0].substring(0, 3), "VarisKod", s[1].substring(0, 3),
                    "FirmaAd", "Örnek Hava", "FirmaKod", "TK", "KalkisHavaalan", s[0] + " Havalimanı", "VarisHavaalan",
                    s[1] + " Havalimanı", "HatNo", "3"));
        }
        BiletServis.kayitlar.put(pnr, k);
        return pnr;
    }

    /** UcakIslemSonuc as PnrAra starts it (ilkislem "0"), or as a sale or UcakPnrSatis does (no ilkislem). */
    private static UcakIslemSonuc ac(String pnr, String parametre, boolean pnrAra) {
        // ilkislem "0" is set only when opened as from PnrAra. Without it the screen acts as after
        // a sale, which is when it may confirm the booking.
        Intent i = new Intent().putExtra("Pnr", pnr).putExtra("Parametre", parametre);
        if (pnrAra) {
            i.putExtra("ilkislem", "0");
        }
        UcakIslemSonuc a = Robolectric.buildActivity(UcakIslemSonuc.class, i).setup().get();
        // Lets work posted during setup finish before the test reads the views.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static String yazi(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int gorunum(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static Intent tikla(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    private static UcakPnrSatis ode(UcakIslemSonuc a, String kartNo, String tutar) {
        Intent satis = tikla(a, R.id.satinAlButton);
        assertEquals(UcakPnrSatis.class.getName(), satis.getComponent().getClassName());
        UcakPnrSatis s = Robolectric.buildActivity(UcakPnrSatis.class, satis).setup().get();
        // The shown amount is the total with service and tax, for example 100.50 + 10 + 20 = 130.5
        // for one passenger.
        assertEquals("\u00a8 " + tutar, yazi(s, R.id.tutarText));
        ((TextView) s.findViewById(R.id.KartSahibiText)).setText("Ali Yılmaz");
        ((TextView) s.findViewById(R.id.KartNumarasiText)).setText(kartNo);
        ((TextView) s.findViewById(R.id.CVV2KoduText)).setText("123");
        s.findViewById(R.id.odemeTamamlaButton).performClick();
        ShadowLooper.idleMainLooper();
        return s;
    }

    /** Waits for UcakPnrSatis's 2 s timer to reopen UcakIslemSonuc, and opens it. */
    private static void yenidenAc(UcakPnrSatis s, String pnr) throws InterruptedException {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("İşlem başarılı. ", Shadows.shadowOf(d).getTitle().toString());
        Intent i = null;
        // Waits up to 50 × 100 ms for the intent, sleeping the test thread without idling the
        // looper.
        for (int n = 0; n < 50 && i == null; n++) {
            Thread.sleep(100);
            i = Shadows.shadowOf(s).getNextStartedActivity();
        }
        assertEquals(UcakIslemSonuc.class.getName(), i.getComponent().getClassName());
        assertEquals(pnr, i.getStringExtra("Pnr"));
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Clears the service's extra record first, so the Konfirmasyon read afterwards can only
        // come from this reopening.
        BiletServis.kayitlar.get(pnr).ek.clear();
        UcakIslemSonuc a = Robolectric.buildActivity(UcakIslemSonuc.class, i).setup().get();
        assertEquals("SATIS", yazi(a, R.id.durumText));
        assertEquals(View.GONE, gorunum(a, R.id.satinAlButton));
        assertEquals("SATIS:11", BiletServis.kayitlar.get(pnr).ek.get("Konfirmasyon"));
    }

    @Test
    public void soldDomesticFlightShowsBookingAndDetails() {
        // Two outbound legs make the outbound direction "Bir Aktarma" from the first departure to
        // the last arrival. The one return leg is "Direk".
        String pnr = kaydet("T", null, 1, "İstanbul İzmir TK100 08:30 09:40 0", "İzmir Ankara TK200 10:30 11:40 0",
                "Ankara İstanbul TK300 18:00 19:10 1");
        // The lower-case surname still finds the booking, so the surname match ignores case.
        UcakIslemSonuc a = ac(pnr, "yılmaz", true);
        assertEquals("SATIS", yazi(a, R.id.durumText));
        assertEquals(pnr, yazi(a, R.id.pnrText));
        assertEquals("05321112233", yazi(a, R.id.telefonText));
        assertEquals("ali@ornek.example", yazi(a, R.id.emailText));
        assertEquals("¨ 130.5", yazi(a, R.id.fiyatText));
        assertEquals("İstanbul Ankara Bir Aktarma", yazi(a, R.id.gidisKalkisSehirText) + " " + yazi(a, R.id.gidisVarisSehirText)
                + " " + yazi(a, R.id.gidisAktarmaText));
        assertEquals("Ankara İstanbul Direk", yazi(a, R.id.donusKalkisSehirText) + " " + yazi(a, R.id.donusVarisSehirText)
                + " " + yazi(a, R.id.donusAktarmaText));
        assertEquals(View.GONE, gorunum(a, R.id.rezervasyonLinearLayout7));
        assertEquals(View.GONE, gorunum(a, R.id.rezervasyonIptalButton));
        // Opened as from PnrAra, the sold booking is shown but not confirmed again.
        assertNull(BiletServis.kayitlar.get(pnr).ek.get("Konfirmasyon"));

        // The detail button toggles. The first click shows the legs and the second hides them.
        tikla(a, R.id.ucusDetayButton);
        assertEquals(View.VISIBLE, gorunum(a, R.id.gidisAktarma1LinearLayout));
        assertEquals("TK100 08:30 09:40 TK200 TK300", yazi(a, R.id.ucusNoText) + " " + yazi(a, R.id.kalkisSaatText) + " "
                + yazi(a, R.id.varisSaatText) + " " + yazi(a, R.id.ucusNoAktarma1Text) + " " + yazi(a, R.id.ucusNoDonusText));
        tikla(a, R.id.ucusDetayButton);
        assertEquals(View.GONE, gorunum(a, R.id.gidisLinearLayout));
        tikla(a, R.id.yolcuDetayButton);
        assertEquals("Yetişkin Yolcu1 Yılmaz TK1", yazi(a, R.id.yolcu1TipiText) + " " + yazi(a, R.id.yolcu1adiSoyadiText) + " "
                + yazi(a, R.id.yolcu1MilesSmilesText));
        assertEquals(View.GONE, gorunum(a, R.id.yolcu2LinearLayout));

        // tamamButton goes home, while both geriButton and the back key go to PnrAra.
        assertEquals(BiletallActivity.class.getName(), tikla(a, R.id.tamamButton).getComponent().getClassName());
        assertEquals(PnrAra.class.getName(), tikla(a, R.id.geriButton).getComponent().getClassName());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(PnrAra.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void busPnrHidesFlightPartsAndShowsEachPassengersRows() {
        // A bus booking found by phone, opened as after a sale. The option is still open, so it
        // stays a reservation and is not confirmed.
        String pnr = kaydet("K", GELECEK, 4, "İstanbul Ankara 501 09:00 15:00 0");
        UcakIslemSonuc a = ac(pnr, "05321112233", false);
        // One status line is shown per passenger, and the price is 4 × 130.5 = 522.
        assertEquals("REZERVASYON\nREZERVASYON\nREZERVASYON\nREZERVASYON", yazi(a, R.id.durumText));
        assertEquals("¨ 522", yazi(a, R.id.fiyatText));
        assertEquals(View.GONE, gorunum(a, R.id.gidisAktarmaText));
        assertEquals(View.GONE, gorunum(a, R.id.donusSehirYonText));
        assertEquals(View.VISIBLE, gorunum(a, R.id.satinAlButton));
        assertNull(BiletServis.kayitlar.get(pnr).ek.get("Konfirmasyon"));
        tikla(a, R.id.ucusDetayButton);
        assertEquals(View.GONE, gorunum(a, R.id.ucusNolinearLayout));
        assertEquals("09:00", yazi(a, R.id.kalkisSaatText));
        tikla(a, R.id.yolcuDetayButton);
        // Bus passengers show gender and seat rows but no miles rows. Passenger 4, with Cinsiyet
        // "1", shows as Bayan in seat 14.
        assertEquals(View.VISIBLE, gorunum(a, R.id.yolcu4cinsiyetlinearLayout));
        assertEquals("Bayan 14", yazi(a, R.id.yolcu4cinsiyetText) + " " + yazi(a, R.id.yolcu4KoltukText));
        assertEquals(View.VISIBLE, gorunum(a, R.id.yolcu2cinsiyetlinearLayout));
        assertEquals(View.GONE, gorunum(a, R.id.yolcu4MilesSmileslinearLayout));
    }

    @Test
    public void cancelReservationAsksThenGoesHome() throws Exception {
        String pnr = kaydet("T", GELECEK, 1, "İstanbul İzmir TK100 08:30 09:40 0");
        UcakIslemSonuc a = ac(pnr, "Yılmaz", true);
        // A second screen on the same PNR keeps its cancel button after the first screen cancels,
        // which lets the test send a repeat cancel.
        UcakIslemSonuc eski = ac(pnr, "Yılmaz", true);
        assertEquals("31-12-2099 23:59", yazi(a, R.id.rezervasyonText));
        a.findViewById(R.id.rezervasyonIptalButton).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rezervasyon İptal", Shadows.shadowOf(d).getTitle().toString());
        // Confirming the dialog cancels, shows a toast and goes home. Reopening the booking shows
        // REZIPTAL.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Rezervasyon İptal Edildi", ShadowToast.getTextOfLatestToast());
        assertEquals(BiletallActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("REZIPTAL", yazi(ac(pnr, "Yılmaz", true), R.id.durumText));

        // the other screen still offers it; the service refuses a second cancel and the app shows its answer
        eski.findViewById(R.id.rezervasyonIptalButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The refused repeat is shown as the raw reply text in a toast, and the screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("<IslemSonuc><Sonuc>false</Sonuc><Hata>"));
        assertNull(Shadows.shadowOf(eski).getNextStartedActivity());

        // a cancel the service does not answer is shown as a failure, and the screen stays
        System.setProperty("biletciyiz.servis", "http://127.0.0.1:1");
        // The finally block makes TestServis.baslat run again even if a click throws.
        try {
            eski.findViewById(R.id.rezervasyonIptalButton).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        } finally {
            TestServis.baslat();
        }
        assertEquals("İşleminiz başarısız! Tekrar deneyiniz..", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(eski).getNextStartedActivity());
    }

    @Test
    public void buyReservedFlightConfirmsAndShowsItSold() throws Exception {
        String pnr = kaydet("T", GELECEK, 1, "İstanbul İzmir TK100 08:30 09:40 0");
        UcakPnrSatis s = ode(ac(pnr, "Yılmaz", true), "4111111111111111", "130.5");
        // The pay button stays disabled once the payment succeeded.
        assertFalse(s.findViewById(R.id.odemeTamamlaButton).isEnabled());
        yenidenAc(s, pnr);
    }

    @Test
    public void saleSendsAmountsWithAPointAndNoGrouping() {
        Locale eski = Locale.getDefault();
        // Turkish number formatting uses a comma for decimals. The sale XML must still carry
        // 1250.75, and the shown total is 1250.75 + 20 + 10 = 1280.75. The default locale is
        // restored in finally.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            String pnr = kaydet("T", GELECEK, 1, "İstanbul İzmir TK100 08:30 09:40 0");
            BiletServis.kayitlar.get(pnr).yolcular.get(0).put("Fiyat", "1250.75");
            UcakPnrSatis s = ode(ac(pnr, "Yılmaz", true), "4111111111111111", "1280.75");
            assertTrue(s.SatisXMLOlustur().contains("<NetFiyat>1250.75</NetFiyat><Vergi>20</Vergi><ServisUcret>10</ServisUcret>"));
        } finally {
            Locale.setDefault(eski);
        }
    }

    @Test
    public void buyReservedBusTicketConfirmsAndShowsItSold() throws Exception {
        String pnr = kaydet("K", GELECEK, 1, "İstanbul Ankara 501 09:00 15:00 0");
        UcakPnrSatis s = ode(ac(pnr, "05321112233", false), "4111111111111111", "130.5");
        yenidenAc(s, pnr);
    }

    @Test
    public void campaignOfABusSaleOpensItsDetails() {
        // what SatisEkran keeps from a bus sale's reply that named a campaign
        BiletallActivity.KampanyaAd = "Öğrenci İndirimi";
        BiletallActivity.KampanyaAciklama = "Öğrencilere %10 indirim.";
        BiletallActivity.KampanyaSartlar = "Öğrenci belgesi gösterilir.";
        UcakIslemSonuc a = ac(kaydet("K", null, 1, "İstanbul Ankara 501 09:00 15:00 0"), "05321112233", false);
        assertEquals(View.VISIBLE, gorunum(a, R.id.kampanyaButton));
        assertEquals("Öğrenci İndirimi", yazi(a, R.id.kampanyaButton));
        Intent i = tikla(a, R.id.kampanyaButton);
        assertEquals(KampanyaDetay.class.getName(), a.getPackageManager().resolveActivity(i, 0).activityInfo.name);
        KampanyaDetay k = Robolectric.buildActivity(KampanyaDetay.class, i).setup().get();
        // The details join the name, the description and the conditions with two and then three
        // line breaks. OkudumButton finishes the screen.
        assertEquals("Öğrenci İndirimi\n\nÖğrencilere %10 indirim.\n\n\nÖğrenci belgesi gösterilir.", yazi(k, R.id.kampanyaTextView));
        k.findViewById(R.id.OkudumButton).performClick();
        assertTrue(k.isFinishing());
    }

    @Test
    public void unknownPnrOrWrongSurnameIsNotFound() {
        String pnr = kaydet("T", null, 1, "İstanbul İzmir TK100 08:30 09:40 0");
        // An unknown PNR and a known PNR with the wrong surname give the same not-found dialog,
        // and its OK button finishes the screen.
        for (String[] giris : new String[][] { { "YOK999", "Yılmaz" }, { pnr, "Kaya" } }) {
            UcakIslemSonuc a = ac(giris[0], giris[1], true);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("PNR kaydı bulunamadı!", Shadows.shadowOf(d).getMessage().toString());
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void reservationButtonsFollowOptionTimeAndPnrType() {
        String gecmisPnr = kaydet("T", GECMIS, 1, "İstanbul İzmir TK100 08:30 09:40 0");
        UcakIslemSonuc gecmis = ac(gecmisPnr, "Yılmaz", true);
        // With the option lapsed, both buy and cancel are hidden but the reservation row stays
        // visible.
        assertEquals(View.GONE, gorunum(gecmis, R.id.satinAlButton));
        assertEquals(View.GONE, gorunum(gecmis, R.id.rezervasyonIptalButton));
        assertEquals(View.VISIBLE, gorunum(gecmis, R.id.rezervasyonLinearLayout7));
        // opened as after a sale (no ilkislem): a lapsed, unpaid reservation is not confirmed as sold
        ac(gecmisPnr, "Yılmaz", false);
        assertNull(BiletServis.kayitlar.get(gecmisPnr).ek.get("Konfirmasyon"));

        // PnrTip "G" is refused for buying: the click starts nothing and shows the message about
        // the other booking channel.
        UcakIslemSonuc yurtdisi = ac(kaydet("G", GELECEK, 1, "İstanbul Londra TK1979 08:30 11:40 0"), "Yılmaz", true);
        assertNull(tikla(yurtdisi, R.id.satinAlButton));
        assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("Yurtdışı uçak biletilerinizi"));
    }

    @Test
    public void saleTheServiceRefusesShowsHata() {
        String pnr = kaydet("T", GELECEK, 2, "İstanbul İzmir TK100 08:30 09:40 0");
        // An empty card number on two passengers (2 × 130.5 = 261.0) is refused by the service.
        // Its Hata becomes the dialog message, and the booking stays a reservation for both.
        UcakPnrSatis s = ode(ac(pnr, "Yılmaz", true), "", "261.0");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("İşleminiz başarısız! Tekrar deneyiniz..", Shadows.shadowOf(d).getTitle().toString());
        assertEquals("Kredi kartı bilgileri eksik.", Shadows.shadowOf(d).getMessage().toString());
        assertNull(Shadows.shadowOf(s).getNextStartedActivity());
        assertEquals("REZERVASYON\nREZERVASYON", yazi(ac(pnr, "Yılmaz", true), R.id.durumText));
    }
}
