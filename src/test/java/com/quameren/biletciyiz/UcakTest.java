/*
 * Walks the flight booking flow under Robolectric. UcakKalkisVaris picks two airports through
 * UcakKalkisVarisSehir, TarihYolcu takes dates and passenger counts, UcakSefer lists the service's
 * flights, and a chosen flight starts BiletDetay. Each hop is done by hand: the test clicks, waits
 * for the started intent with bekle, and builds the next activity from that intent, because
 * several screens start the next one from a worker thread. The screens share static fields for the
 * trip type, passenger counts and airport and flight lists, so the reset before each test and the
 * order of calls within a test both matter. A service failure is simulated by redirecting the
 * service property and is undone in finally.
 */
package com.quameren.biletciyiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class UcakTest {

    @Before
    public void servis() throws Exception {
        // Static fields outlive activities and tests in the same class loader, so each test starts
        // from one adult and trip type "2", the round-trip value; without this, counts set by one
        // test leak into the next.
        TestServis.baslat();
        UcakKalkisVaris.SeyahatTipi = "2";
        TarihYolcu.YolcuSayisiYetiskin = 1;
        TarihYolcu.YolcuSayisiCocuk = 0;
        TarihYolcu.YolcuSayisiBebek = 0;
        TarihYolcu.YolcuSayisiOgrenci = 0;
        TarihYolcu.YolcuSayisiYasli = 0;
        TarihYolcu.YolcuSayisiAsker = 0;
        TarihYolcu.YolcuSayisiGenc = 0;
    }

    /** The intent a screen started, also from its own worker thread. */
    private static Intent bekle(Activity a) throws InterruptedException {
        // Waits about ten seconds (400 × 25 ms), idling the main looper each round so posted
        // callbacks run and can start the screen; fail ends the test if none started.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(25);
        }
        fail("no screen started");
        return null;
    }

    private static View satir(ListView l, int i) {
        // A freshly built row, so clicks on it reach the listeners the adapter attaches when
        // building the view.
        return l.getAdapter().getView(i, null, l);
    }

    private static String metin(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static UcakKalkisVarisSehir secimEkrani(UcakKalkisVaris a, int dugme) throws Exception {
        a.findViewById(dugme).performClick();
        UcakKalkisVarisSehir s = Robolectric.buildActivity(UcakKalkisVarisSehir.class, bekle(a)).setup().get();
        // The pause and idle give work the new screen started time to finish and post its results
        // before the caller reads its lists.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        return s;
    }

    /** Picks the airport with this code from the full list (or the recent list) and returns the new UcakKalkisVaris. */
    private static UcakKalkisVaris sec(UcakKalkisVaris a, int dugme, String kod) throws Exception {
        UcakKalkisVarisSehir s = secimEkrani(a, dugme);
        // Searches the static list and assumes row i of listView2 is the same airport, which holds
        // only while no filter is typed.
        for (int i = 0; i < UcakKalkisVarisSehir.list.size(); i++) {
            if (UcakKalkisVarisSehir.list.get(i).get("kod").equals(kod)) {
                // View id 1 inside a full-list row is what chooses the airport; rows of the recent
                // list use id 2 instead.
                satir(s.listView2, i).findViewById(1).performClick();
                return Robolectric.buildActivity(UcakKalkisVaris.class, bekle(s)).setup().get();
            }
        }
        fail(kod);
        return null;
    }

    private static UcakKalkisVaris havaalanlari(String kalkis, String varis) throws Exception {
        UcakKalkisVaris a = Robolectric.buildActivity(UcakKalkisVaris.class).setup().get();
        // The departure pick returns a fresh UcakKalkisVaris, and the arrival pick is made on that
        // one, so the first choice must survive the screen being rebuilt.
        return sec(sec(a, R.id.NerdenHavaalanButton, kalkis), R.id.nereyeHavaalanButton, varis);
    }

    private static TarihYolcu tarihYolcu(String kalkis, String varis, int tip) throws Exception {
        UcakKalkisVaris a = havaalanlari(kalkis, varis);
        a.findViewById(tip).performClick();
        a.findViewById(R.id.ileriButton).performClick();
        // This hop starts synchronously on the click, so the next intent can be read at once
        // without bekle.
        return Robolectric.buildActivity(TarihYolcu.class, Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
    }

    private static UcakSefer ara(TarihYolcu t) throws Exception {
        t.findViewById(R.id.ileriButton).performClick();
        Intent i = bekle(t);
        // Checks the class name, so a search that starts some other screen fails here.
        assertEquals(UcakSefer.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(UcakSefer.class, i).setup().get();
    }

    private static void tarihSec(Activity a, int dugme, Calendar c) {
        a.findViewById(dugme).performClick();
        // The date button opens a dialog whose picker and OK button are found by id inside it; the
        // idle afterwards lets the resulting label update or new search run.
        Dialog d = ShadowDialog.getLatestDialog();
        ((DatePicker) d.findViewById(R.id.dateSliderPicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        d.findViewById(R.id.dateSliderOkButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Calendar gun(int ileri) {
        Calendar c = Calendar.getInstance();
        // Today plus ileri days, computed on each call, so two calls with the same offset give the
        // same day unless midnight passes in between.
        c.add(Calendar.DATE, ileri);
        return c;
    }

    private static Intent biletDetay(UcakSefer s, String tip, String firmaNo, int gidis, int gelis) {
        Intent i = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(BiletDetay.class.getName(), s.getPackageManager().resolveActivity(i, 0).activityInfo.name);
        assertEquals(tip, i.getStringExtra("SeyahatTipBundle"));
        assertEquals(firmaNo, i.getStringExtra("FirmaNo"));
        // -9 as the default tells a missing position extra apart from the -1 sent when there is no
        // return leg.
        assertEquals(gidis, i.getIntExtra("GidisPosition", -9));
        assertEquals(gelis, i.getIntExtra("GelisPosition", -9));
        return i;
    }

    private static void toast(String beklenen) {
        // Idles first so a toast posted from a callback has been shown; only the latest toast is
        // compared.
        ShadowLooper.idleMainLooper();
        assertEquals(beklenen, ShadowToast.getTextOfLatestToast());
    }

    // Both airports chosen from the service's list, shown on UcakKalkisVaris, then on to TarihYolcu.
    @Test
    public void chooseTwoAirports() throws Exception {
        UcakKalkisVaris a = havaalanlari("ESB", "IST");
        assertEquals("Ankara (Esenboğa)", ((Button) a.findViewById(R.id.NerdenHavaalanButton)).getText().toString());
        assertEquals("İstanbul (Atatürk)", ((Button) a.findViewById(R.id.nereyeHavaalanButton)).getText().toString());
        a.findViewById(R.id.tekYonButton).performClick();
        a.findViewById(R.id.ileriButton).performClick();
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(TarihYolcu.class.getName(), i.getComponent().getClassName());
        // The one-way button puts "1" in the intent, overriding the "2" the reset left in the
        // static field.
        assertEquals("1", i.getStringExtra("SeyahatTipi"));
    }

    // The recent airports are on top, a tap on one keeps the history as it is; the quick filter.
    @Test
    public void recentAirportsAndQuickFilter() throws Exception {
        // Choosing ADB here adds it to the recent airports that listViewMemory shows on the next
        // selection screen.
        UcakKalkisVaris a = sec(Robolectric.buildActivity(UcakKalkisVaris.class).setup().get(), R.id.NerdenHavaalanButton, "ADB");
        UcakKalkisVarisSehir s = secimEkrani(a, R.id.nereyeHavaalanButton);
        assertEquals(1, s.listViewMemory.getAdapter().getCount());
        // Id 2 is the clickable inside a recent row; choosing from it sets the arrival without
        // adding a second entry, as the next count of 1 proves.
        satir(s.listViewMemory, 0).findViewById(2).performClick();
        a = Robolectric.buildActivity(UcakKalkisVaris.class, bekle(s)).setup().get();
        assertEquals("İzmir (Adnan Menderes)", ((Button) a.findViewById(R.id.nereyeHavaalanButton)).getText().toString());
        s = secimEkrani(a, R.id.NerdenHavaalanButton);
        assertEquals(1, s.listViewMemory.getAdapter().getCount());
        EditText ara = (EditText) s.findViewById(R.id.hizliAraEdit);
        String[] yazilan = { "Lon", "Heat", "LHR", "LHRX" };
        int[] satirlar = { 1, 1, 1, 0 };
        for (int i = 0; i < yazilan.length; i++) {
            ara.setText(yazilan[i]);
            // The inputs match by city, by airport name and by exact code, while "LHRX" matches
            // nothing; the message argument names the input that failed.
            assertEquals(yazilan[i], satirlar[i], s.listView2.getAdapter().getCount());
        }
        // While a filter text is present, the recent list shows no rows.
        assertEquals(0, s.listViewMemory.getCount());
        ara.setText("Lon");
        assertEquals("Heathrow (LHR)", metin(satir(s.listView2, 0), R.id.infoText));
    }

    // UcakKalkisVaris's checks: a missing or equal airport.
    @Test
    public void missingOrEqualAirportShowsItsToast() throws Exception {
        UcakKalkisVaris a = Robolectric.buildActivity(UcakKalkisVaris.class).setup().get();
        a.findViewById(R.id.ileriButton).performClick();
        // The checks run in order and stop at the first failure, so a missing departure is
        // reported before anything else.
        toast("Kalkış Hava Alanı Şeçiniz");
        a = sec(a, R.id.NerdenHavaalanButton, "ESB");
        a.findViewById(R.id.ileriButton).performClick();
        toast("Varış Hava Alanı Şeçiniz");
        a = sec(a, R.id.nereyeHavaalanButton, "ESB");
        a.findViewById(R.id.ileriButton).performClick();
        toast("Kalkış ve Varış Hava Alanı Aynı Olamaz.");
        // None of the three failures started a screen.
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    // One-way domestic search, a tap selects, a second tap goes on.
    @Test
    public void oneWayDomesticSearchEndsInTicketDetail() throws Exception {
        TarihYolcu t = tarihYolcu("ESB", "IST", R.id.tekYonButton);
        // A one-way trip hides the return date button.
        assertEquals(View.GONE, t.findViewById(R.id.donusTarihButton).getVisibility());
        UcakSefer s = ara(t);
        assertEquals(3, s.listView1.getAdapter().getCount());
        View r = satir(s.listView1, 0);
        assertEquals("08:00 ESB", metin(r, R.id.text1));
        assertEquals(" » 09:10 IST", metin(r, R.id.text2));
        assertEquals("Türk Hava Yolları", metin(r, R.id.text7));
        assertEquals("¨150", metin(r, R.id.text9));
        assertEquals("Direk", metin(r, R.id.text12));
        // The first tap only marks row 1 as chosen and starts nothing.
        satir(s.listView1, 1).performClick();
        assertNull(Shadows.shadowOf(s).getNextStartedActivity());
        satir(s.listView1, 1).performClick();
        // The second tap on the same row starts BiletDetay with trip type "1", the firm number and
        // row 1 as GidisPosition, and -1 for the absent return leg.
        biletDetay(s, "1", "1000", 1, -1);
    }

    // Round-trip domestic search, one flight each way, devam.
    @Test
    public void roundTripDomesticSearchEndsInTicketDetail() throws Exception {
        UcakSefer s = ara(tarihYolcu("ESB", "IST", R.id.gidisDonusButton));
        // A round trip fills listView2 with return flights beside the outbound listView1.
        assertEquals(3, s.listView2.getAdapter().getCount());
        assertEquals("07:15 IST", metin(satir(s.listView2, 0), R.id.text1));
        satir(s.listView1, 0).performClick();
        satir(s.listView2, 1).performClick();
        s.findViewById(R.id.devamButton).performClick();
        // Departure row 0 and return row 1, confirmed with devam, arrive as GidisPosition 0 and
        // GelisPosition 1.
        biletDetay(s, "2", "1000", 0, 1);
    }

    // One-way international search, with a change on the way.
    @Test
    public void oneWayInternationalSearchEndsInTicketDetail() throws Exception {
        TarihYolcu t = tarihYolcu("ADB", "LHR", R.id.tekYonButton);
        // An international route hides the Genç passenger spinner.
        assertEquals(View.GONE, t.findViewById(R.id.GencYolcuSayisiSpinner).getVisibility());
        UcakSefer s = ara(t);
        // International results hide the departure date combo and list one-way itineraries in
        // listView4.
        assertEquals(View.GONE, s.findViewById(R.id.gidisTarihCombo).getVisibility());
        View r = satir(s.listView4, 0);
        assertEquals("Bir Aktarmalı", metin(r, R.id.gidisAktarmaText));
        assertEquals("Türk Hava Yolları", metin(r, R.id.gidisKalkisFirmaText));
        assertEquals("06:30 ADB", metin(r, R.id.gidisKalkisSaatKodText));
        assertEquals("11:00 LHR", metin(r, R.id.varisSaatKodText));
        // The international price has a space and two decimals, unlike the whole domestic amount.
        assertEquals("¨ 385.50", metin(r, R.id.fiyatText));
        r.performClick();
        // The second tap lands on a newly built view for row 0, so the choice is held by position,
        // not by the view object.
        satir(s.listView4, 0).performClick();
        biletDetay(s, "1", "1100", 0, 0);
    }

    // The international round-trip list shows both airlines.
    @Test
    public void roundTripInternationalRowShowsBothAirlines() throws Exception {
        UcakSefer s = ara(tarihYolcu("IST", "LHR", R.id.gidisDonusButton));
        // An international round trip is one combined row per itinerary in listView3, so two taps
        // on row 0 give both GidisPosition and GelisPosition 0.
        View r = satir(s.listView3, 0);
        assertEquals("Türk Hava Yolları", metin(r, R.id.gidisKalkisFirmaText));
        assertEquals("Türk Hava Yolları", metin(r, R.id.donusFirmaText));
        assertEquals("13:00 LHR", metin(r, R.id.donusKalkisSaatKodText));
        r.performClick();
        satir(s.listView3, 0).performClick();
        biletDetay(s, "2", "1100", 0, 0);
    }

    // Counts kept from a domestic search for the types an international one hides are not sent.
    @Test
    public void hiddenPassengerTypesAreNotSentAbroad() throws Exception {
        // Student and Genç counts of 1 set here stay in TarihYolcu's static fields after the
        // screen is left.
        TarihYolcu t = tarihYolcu("ESB", "IST", R.id.tekYonButton);
        ((Spinner) t.findViewById(R.id.OgrenciYolcuSayisiSpinner)).setSelection(1);
        ((Spinner) t.findViewById(R.id.GencYolcuSayisiSpinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        t = tarihYolcu("ADB", "LHR", R.id.tekYonButton);
        ShadowLooper.idleMainLooper();
        t.findViewById(R.id.ileriButton).performClick();
        // The request text in tarih2 must still carry zeros for the types the international screen
        // hides, despite the counts left over from the domestic screen.
        assertTrue(bekle(t).getStringExtra("tarih2").contains(
                "<OgrenciSayi>0</OgrenciSayi><YasliSayi>0</YasliSayi><AskerSayi>0</AskerSayi><GencSayi>0</GencSayi>"));
    }

    // A search the service does not answer shows the failure and no flights, not old ones.
    @Test
    public void unansweredSearchShowsFailureAndNoFlights() throws Exception {
        // The first search leaves flights in UcakSefer's static lists, which the later failure
        // must not show again.
        UcakSefer s = ara(tarihYolcu("ESB", "IST", R.id.tekYonButton));
        TarihYolcu t = tarihYolcu("ADB", "LHR", R.id.tekYonButton);
        System.setProperty("biletciyiz.servis", "http://127.0.0.1:1");
        try {
            tarihSec(s, R.id.gidisTarihCombo, gun(9));
            toast("İşleminiz başarısız! Tekrar deneyiniz..");
            // After the failed date search the list is emptied rather than keeping the earlier
            // flights.
            assertEquals(0, s.listView1.getAdapter().getCount());
            // Cleared so the next toast check cannot pass on the toast just shown.
            ShadowToast.reset();
            assertEquals(0, ara(t).listView4.getAdapter().getCount());
            toast("İşleminiz başarısız! Tekrar deneyiniz..");
        } finally {
            TestServis.baslat();
        }
    }

    // TarihYolcu's checks: return before departure, infants, at most 4 (Genç counted), at least one adult.
    @Test
    public void tarihYolcuChecks() throws Exception {
        TarihYolcu t = tarihYolcu("ESB", "IST", R.id.gidisDonusButton);
        // A return date only two days ahead triggers the first check, return before departure.
        tarihSec(t, R.id.donusTarihButton, gun(2));
        t.findViewById(R.id.ileriButton).performClick();
        toast("Dönüş Tarihi Gidiş Tarihinden Önce Olamaz!");
        tarihSec(t, R.id.donusTarihButton, gun(20));
        int[][] sayilar = { { R.id.BebekYolcuSayisiSpinner, 2 }, { R.id.GencYolcuSayisiSpinner, 4 },
                { R.id.YetiskinYolcuSayisiSpinner, 0 } };
        String[] mesajlar = { "Bebek yolcu sayısı yetişkin yolcu sayısından fazla olamaz.", "En Fazla 4 Yolcu Seçebilirsiniz.",
                "Seyahat planında en az 1 adet yetişkin yolcu bulunmalıdır." };
        // The value each spinner is set back to, so that only one rule is broken at a time.
        int[] geriAl = { 0, 0, 1 };
        // With one adult: 2 infants outnumber the adults, 4 Genç plus the adult make 5, over the
        // limit of 4, and 0 adults fails the last rule.
        for (int i = 0; i < sayilar.length; i++) {
            Spinner sp = (Spinner) t.findViewById(sayilar[i][0]);
            sp.setSelection(sayilar[i][1]);
            ShadowLooper.idleMainLooper();
            t.findViewById(R.id.ileriButton).performClick();
            toast(mesajlar[i]);
            sp.setSelection(geriAl[i]);
            ShadowLooper.idleMainLooper();
        }
        // None of the four failed checks started a screen.
        assertNull(Shadows.shadowOf(t).getNextStartedActivity());
    }

    // A new date fetches the list again with the same passengers and sort order.
    @Test
    public void dateChangeSearchesAgainWithTheSameQuery() throws Exception {
        TarihYolcu t = tarihYolcu("ESB", "IST", R.id.tekYonButton);
        ((Spinner) t.findViewById(R.id.GencYolcuSayisiSpinner)).setSelection(2);
        ((Spinner) t.findViewById(R.id.siralamaSpinner)).setSelection(1);
        // Genç 2 plus one adult and sort option 1 give two flights, latest departure first.
        ShadowLooper.idleMainLooper();
        UcakSefer s = ara(t);
        assertEquals(2, s.listView1.getAdapter().getCount());
        tarihSec(s, R.id.gidisTarihCombo, gun(9));
        // The label shows the day of the month, the full month name and the short weekday in the
        // default locale.
        assertEquals(String.format("%te %tB %ta", gun(9), gun(9), gun(9)),
                ((TextView) s.findViewById(R.id.gidisTarihText)).getText().toString());
        assertEquals(2, s.listView1.getAdapter().getCount());
        assertEquals("18:45 ESB", metin(satir(s.listView1, 0), R.id.text1));
        // The same two rows in the same order after the date change prove the passenger counts and
        // sort option were reused for the new search.
        assertEquals("08:00 ESB", metin(satir(s.listView1, 1), R.id.text1));
    }

    // UcakSefer's checks in ileri: a flight each way, same-day order, airline pairing (TK with AN allowed).
    @Test
    public void ucakSeferChecks() throws Exception {
        UcakSefer s = ara(tarihYolcu("ESB", "IST", R.id.gidisDonusButton));
        s.findViewById(R.id.devamButton).performClick();
        // devam first checks for a departure pick, then for a return pick.
        toast(" Gidiş Sefer Seçimi Yapınız.");
        satir(s.listView1, 1).performClick();
        s.findViewById(R.id.devamButton).performClick();
        toast(" Dönüş Sefer Seçimi Yapınız.");
        satir(s.listView2, 1).performClick();
        s.findViewById(R.id.devamButton).performClick();
        // Departure row 1 with return row 1 is a forbidden airline pair, while rows 0 and 2 pass
        // and start BiletDetay.
        toast("Gidiş Dönüş işlemlerinde Pegasus ile Türk Hava Yolları birlikte seçilemez!");
        satir(s.listView1, 0).performClick();
        satir(s.listView2, 2).performClick();
        s.findViewById(R.id.devamButton).performClick();
        biletDetay(s, "2", "1000", 0, 2);
        tarihSec(s, R.id.donusTarihCombo, gun(5));
        satir(s.listView2, 1).performClick();
        satir(s.listView1, 2).performClick();
        s.findViewById(R.id.devamButton).performClick();
        // With the return date moved to gun(5), both legs fall on one day, and return row 1
        // leaving before departure row 2 is refused.
        toast("Aynı gün içindeki seferlerde gidiş saati dönüş saatinden erken olamaz!");
        assertNull(Shadows.shadowOf(s).getNextStartedActivity());
    }

    // A new date on either leg fetches both lists again, so both legs are picked afresh.
    @Test
    public void dateChangeClearsBothPicks() throws Exception {
        UcakSefer s = ara(tarihYolcu("ESB", "IST", R.id.gidisDonusButton));
        satir(s.listView1, 0).performClick();
        satir(s.listView2, 2).performClick();
        // The date change fetches the lists again and drops both picks, so re-picking only the
        // departure leaves the return missing.
        tarihSec(s, R.id.gidisTarihCombo, gun(6));
        satir(s.listView1, 0).performClick();
        s.findViewById(R.id.devamButton).performClick();
        toast(" Dönüş Sefer Seçimi Yapınız.");
        satir(s.listView2, 2).performClick();
        tarihSec(s, R.id.donusTarihCombo, gun(16));
        satir(s.listView2, 2).performClick();
        s.findViewById(R.id.devamButton).performClick();
        // Changing the return date likewise drops the departure that was picked before it.
        toast(" Gidiş Sefer Seçimi Yapınız.");
        assertNull(Shadows.shadowOf(s).getNextStartedActivity());
    }

    // An international round trip out and back on one day goes on (the lists empty, as on a first search).
    @Test
    public void sameDayInternationalRoundTripGoesOn() throws Exception {
        TarihYolcu t = tarihYolcu("IST", "LHR", R.id.gidisDonusButton);
        // A return date of gun(5) puts the way out and the way back on one day.
        tarihSec(t, R.id.donusTarihButton, gun(5));
        // Clears flights earlier tests left in the static lists, so the search starts as it would
        // on a first launch.
        UcakSefer.list.clear();
        UcakSefer.listDonus.clear();
        UcakSefer s = ara(t);
        satir(s.listView3, 0).performClick();
        satir(s.listView3, 0).performClick();
        biletDetay(s, "2", "1100", 0, 0);
    }

    // No flight shows the dialog, whose Tamam opens TarihYolcu again with the trip type.
    @Test
    public void noFlightDialogGoesBackToTarihYolcu() throws Exception {
        UcakSefer s = ara(tarihYolcu("AYT", "ESB", R.id.tekYonButton));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The service has no flight for this route, so the screen shows this alert instead of a
        // list.
        assertEquals("İstediğiniz Tarihe Uygun Sefer \n Bulunamadı", Shadows.shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent i = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(TarihYolcu.class.getName(), s.getPackageManager().resolveActivity(i, 0).activityInfo.name);
        // TarihYolcu must build from the restart intent alone, which carries the trip type.
        assertNotNull(Robolectric.buildActivity(TarihYolcu.class, i).setup().get());
    }
}
