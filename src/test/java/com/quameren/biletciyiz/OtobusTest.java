/*
 * Drives the bus-ticket screens end to end under Robolectric, from the stop search in Ara through
 * the trip list in SeferSayfa and the seat plan in KoltukSayfa to the passenger and payment form
 * in SatisEkran. It checks the intents each screen starts, the dialogs and toasts it shows, and
 * the booking left in BiletServis.kayitlar. The helpers chain: ara yields the SeferSayfa intent,
 * koltukIntent and koltukSayfa open the seat page from it, and satisIntent picks seat 5 and
 * continues to the sale page. Replies arrive asynchronously, so bekle polls a condition while
 * draining the main looper. servisYok redirects the app to a dead port to exercise the failure
 * paths.
 */
package com.quameren.biletciyiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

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
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quameren.biletciyiz.servis.BiletServis;

@RunWith(RobolectricTestRunner.class)
public class OtobusTest {

    /**
     * Runs before every test. KoltukSayfa.cinsiyet is static, so a "1" left by a test that presses
     * the bayan button would otherwise carry into the next test's seat rules.
     */
    @Before
    public void servis() throws Exception {
        TestServis.baslat();
        KoltukSayfa.cinsiyet = "2";
    }

    /**
     * Polls at most 300 times, 50 ms apart (about 15 s in all), and idles the main looper between
     * checks so callbacks posted by background work get to run. It checks once before the first
     * sleep, so a condition that already holds costs nothing. If the condition never holds, the
     * test fails at the final assertTrue.
     */
    private static void bekle(BooleanSupplier kosul) throws InterruptedException {
        boolean tamam = kosul.getAsBoolean();
        for (int i = 0; i < 300 && !tamam; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            tamam = kosul.getAsBoolean();
        }
        assertTrue(tamam);
    }

    private static Intent baslatilan(Activity a) throws InterruptedException {
        // A lambda cannot assign a local variable, so a one-element array carries the intent out.
        // getNextStartedActivity consumes what it returns, so the value is kept from the call that
        // saw it rather than being fetched again.
        Intent[] i = new Intent[1];
        bekle(() -> (i[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    private static String hedef(Activity a, Intent i) {
        // Resolves through the package manager instead of reading the component, so implicit
        // intents that name only an action are also mapped to the activity class they would open.
        return a.getPackageManager().resolveActivity(i, 0).activityInfo.name;
    }

    private static String mesaj() {
        // Reads the message of whichever AlertDialog was shown last, so the click that raises the
        // dialog must come right before this call.
        return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static int arkaPlan(View v) {
        // Compares seat states by the drawable resource the background was built from
        // (koltukpembe, koltukgri, koltuksecilibay, and so on) rather than by colour.
        return Shadows.shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Ara: ANKARA -> ISTANBUL with the given passenger-count and sale/reservation positions; returns SEFERSAYFA. */
    private static Intent ara(int yolcu, int islem) throws InterruptedException {
        return ara(Robolectric.buildActivity(Ara.class).setup().get(), yolcu, islem);
    }

    /** The same search on an open Ara. */
    private static Intent ara(Ara a, int yolcu, int islem) throws InterruptedException {
        // The departure list loads asynchronously. Four entries mean it is ready: the "Seçiniz."
        // placeholder plus the stops, with ANKARA at index 1.
        Spinner kalkis = a.findViewById(R.id.spinner1);
        Spinner varis = a.findViewById(R.id.spinner2);
        bekle(() -> kalkis.getAdapter() != null && kalkis.getAdapter().getCount() == 4);
        kalkis.setSelection(1);
        // The arrival list is only filled after a departure is chosen, so it is awaited after
        // setSelection(1). Index 1 is ISTANBUL here.
        bekle(() -> varis.getAdapter() != null && varis.getAdapter().getCount() == 3);
        varis.setSelection(1);
        ((Spinner) a.findViewById(R.id.YolcuSayisiSpinner)).setSelection(yolcu);
        ((Spinner) a.findViewById(R.id.islemTipiSpinner)).setSelection(islem);
        // Lets the spinners' selection callbacks run before ileriButton reads the choices.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.ileriButton).performClick();
        return baslatilan(a);
    }

    /**
     * Builds every row of the seat adapter with getView(r, null, lv) and matches the five buttons
     * per row by their text, which is the seat number. Each call builds a new row, so tests keep
     * the returned Button (uc, dort) when they check its background after a click. Returns null
     * when no button shows that number.
     */
    private static Button koltuk(KoltukSayfa k, int no) {
        ListView lv = (ListView) ((LinearLayout) k.findViewById(R.id.mailLayout)).getChildAt(0);
        int[] ids = { R.id.ImageButton1, R.id.ImageButton2, R.id.ImageButton3, R.id.ImageButton4, R.id.ImageButton5 };
        for (int r = 0; r < lv.getAdapter().getCount(); r++) {
            View satir = lv.getAdapter().getView(r, null, lv);
            for (int id : ids) {
                Button b = satir.findViewById(id);
                if (b.getText().toString().equals(Integer.toString(no))) {
                    return b;
                }
            }
        }
        return null;
    }

    /** SeferSayfa from an Ara intent: taps the row twice; returns the seat page's intent. */
    private static Intent koltukIntent(Intent sefer, int satir) throws InterruptedException {
        SeferSayfa s = Robolectric.buildActivity(SeferSayfa.class, sefer).setup().get();
        ListView lv = (ListView) ((LinearLayout) s.findViewById(R.id.mailLayout)).getChildAt(0);
        lv.getAdapter().getView(satir, null, lv).findViewById(R.id.action_showhide).performClick();
        lv.getAdapter().getView(satir, null, lv).findViewById(R.id.action_showhide).performClick();
        Intent i = baslatilan(s);
        assertEquals(KoltukSayfa.class.getName(), hedef(s, i));
        return i;
    }

    private static KoltukSayfa koltukSayfa(Intent sefer, int satir) throws InterruptedException {
        return Robolectric.buildActivity(KoltukSayfa.class, koltukIntent(sefer, satir)).setup().get();
    }

    /** The sale page's intent for seat 5 of the first ANKARA -> ISTANBUL trip, one passenger. */
    private static Intent satisIntent(int islem) throws InterruptedException {
        // Yolcu position 0 means one passenger, so a single seat is enough for devamButton to
        // continue.
        KoltukSayfa k = koltukSayfa(ara(0, islem), 0);
        koltuk(k, 5).performClick();
        k.findViewById(R.id.devamButton).performClick();
        return baslatilan(k);
    }

    /** Points the app at a port where no service answers, so every call gets no reply. */
    private static void servisYok() {
        // The property is process-wide and stays set for the rest of the test, so tests call this
        // only after the steps that still need replies.
        System.setProperty("biletciyiz.servis", "http://127.0.0.1:1");
    }

    private static ListView liste(Activity a) {
        return (ListView) ((LinearLayout) a.findViewById(R.id.mailLayout)).getChildAt(0);
    }

    /**
     * The form is added once SatisEkran's own asynchronous work finishes, so the first child is
     * awaited. getChildAt returns the row the list actually lays out, not a new one, so text typed
     * into it is what the screen reads on submit.
     */
    private static View form(SatisEkran s) throws InterruptedException {
        ListView lv = (ListView) ((LinearLayout) s.findViewById(R.id.mailLayout)).getChildAt(0);
        bekle(() -> lv.getChildCount() > 0);
        return lv.getChildAt(0);
    }

    private static void yaz(View f, int id, String metin) {
        ((EditText) f.findViewById(id)).setText(metin);
    }

    /**
     * The values meet the rules checked in validateStopsAtFirstWrongField: names of at least 2
     * letters, a 10-digit phone, a valid e-mail, a 16-digit card and a 3-digit CVC. Card fields
     * are filled only for a sale, because for a reservation KrediKartLayout is GONE.
     */
    private static void doldur(View f, boolean satis) {
        yaz(f, R.id.YolcuEdit1, "Ali");
        yaz(f, R.id.YolcuSoyadEdit1, "Veli");
        yaz(f, R.id.YolcuEdit2, "Ayse");
        yaz(f, R.id.YolcuSoyadEdit2, "Kaya");
        yaz(f, R.id.TelefonEdit, "5321234567");
        yaz(f, R.id.EpostaEdit, "ali@ornek.com");
        if (satis) {
            yaz(f, R.id.KartSahibiEdit, "Ali Veli");
            yaz(f, R.id.KartNuEdit, "4111111111111111");
            yaz(f, R.id.CvcKodEdit, "123");
        }
    }

    /** Picks the day gunSonra days from today in the date slider that a click on v opens. */
    private static Calendar tarihSec(View v, int gunSonra) {
        // Works on the latest dialog, which is the one this click just opened. updateDate takes a
        // zero-based month, and Calendar.MONTH already is zero-based. The Calendar is returned so
        // callers can compare it with the date the screen shows or sends.
        v.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, gunSonra);
        ((DatePicker) d.findViewById(R.id.dateSliderPicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        d.findViewById(R.id.dateSliderOkButton).performClick();
        return c;
    }

    @Test
    public void searchFillsStopsRemembersThemAndOpensTripList() throws Exception {
        Ara a = Robolectric.buildActivity(Ara.class).setup().get();
        Spinner kalkis = a.findViewById(R.id.spinner1);
        bekle(() -> kalkis.getAdapter() != null && kalkis.getAdapter().getCount() == 4);
        // Nothing is chosen yet, so ileriButton is refused with a toast and no activity starts.
        a.findViewById(R.id.ileriButton).performClick();
        assertEquals("Kalkış Şehirini Seçiniz.", ShadowToast.getTextOfLatestToast());
        // The district button grows the departure list from 4 to 5 entries, adding POLATLI at the
        // end.
        a.findViewById(R.id.ilcelerigosterButton).performClick();
        bekle(() -> kalkis.getAdapter().getCount() == 5 && "POLATLI".equals(kalkis.getAdapter().getItem(4)));
        kalkis.setSelection(1);
        Spinner varis = a.findViewById(R.id.spinner2);
        bekle(() -> varis.getAdapter() != null && varis.getAdapter().getCount() == 3);
        a.findViewById(R.id.ileriButton).performClick();
        assertEquals("Varış Şehirini Seçiniz.", ShadowToast.getTextOfLatestToast());
        varis.setSelection(2);
        // Picks the day three days from today, so the test does not depend on the date it runs.
        Calendar c = tarihSec(a.findViewById(R.id.defaultDateSelectButton), 3);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.ileriButton).performClick();
        Intent i = baslatilan(a);
        assertEquals(SeferSayfa.class.getName(), hedef(a, i));
        assertEquals("IZMIR", i.getStringExtra("Varis"));
        // %te gives the day without padding and %tm a two-digit month, so the 5th of March becomes
        // "5-03-" followed by the four-digit year.
        assertEquals(String.format("%te-%tm-%tY", c, c, c), i.getStringExtra("Tarih"));
        // The seferler extra carries the service's raw XML reply, and trip 2001 is the ANKARA to
        // IZMIR one.
        assertTrue(i.getStringExtra("seferler").contains("<SeferTakipNo>2001</SeferTakipNo>"));

        // A fresh Ara restores the last stops from storage. The arrival spinner fills only after
        // the departure is set, so the test waits for IZMIR to be selected there.
        Ara b = Robolectric.buildActivity(Ara.class).setup().get();
        Spinner kalkis2 = b.findViewById(R.id.spinner1);
        Spinner varis2 = b.findViewById(R.id.spinner2);
        bekle(() -> varis2.getAdapter() != null && "IZMIR".equals(varis2.getSelectedItem()));
        assertEquals("ANKARA", kalkis2.getSelectedItem());
    }

    @Test
    public void storedStopsMissingFromLoadedListsOpenOnSecinizAndStillSearch() throws Exception {
        // Stores a departure of POLATLI, which is absent until the district button is pressed, so
        // neither stored stop is among the entries the spinners first load.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.quameren.biletciyiz", Context.MODE_PRIVATE).edit()
                .putString("SonOtobusKalkisSehir", "POLATLI").putString("SonOtobusVarisSehir", "ISTANBUL").commit();
        Ara a = Robolectric.buildActivity(Ara.class).setup().get();
        Spinner kalkis = a.findViewById(R.id.spinner1);
        Spinner varis = a.findViewById(R.id.spinner2);
        bekle(() -> varis.getAdapter() != null);
        assertEquals("Seçiniz.", kalkis.getSelectedItem());
        assertEquals("Seçiniz.", varis.getSelectedItem());
        // Yolcu 0 is one passenger and islem 1 is the reservation position. The search still
        // reaches SeferSayfa after the mismatched start.
        Intent i = ara(a, 0, 1);
        assertEquals(SeferSayfa.class.getName(), hedef(a, i));
        assertTrue(i.getStringExtra("seferler").contains("<SeferTakipNo>1001</SeferTakipNo>"));
    }

    @Test
    public void tripListShowsTripsChangesDayAndGuardsSelection() throws Exception {
        Intent sefer = ara(0, 1);
        SeferSayfa s = Robolectric.buildActivity(SeferSayfa.class, sefer).setup().get();
        ListView lv = (ListView) ((LinearLayout) s.findViewById(R.id.mailLayout)).getChildAt(0);
        // Two trips come back for ANKARA to ISTANBUL. The first row shows its time, its price with
        // two decimals and the company name.
        assertEquals(2, lv.getAdapter().getCount());
        View satir = lv.getAdapter().getView(0, null, lv);
        assertEquals("20:30", ((TextView) satir.findViewById(R.id.text1)).getText().toString());
        assertEquals("¨45.00", ((TextView) satir.findViewById(R.id.text2)).getText().toString());
        assertEquals("Metro Turizm", ((TextView) satir.findViewById(R.id.firmaAditext)).getText().toString());
        View gece = lv.getAdapter().getView(1, null, lv);
        // The second row, the 00:30 trip, shows infoButton.
        assertEquals(View.VISIBLE, gece.findViewById(R.id.infoButton).getVisibility());
        s.findViewById(R.id.devamButton).performClick();
        assertEquals("Sefer Seçimi Yapınız.", ShadowToast.getTextOfLatestToast());
        // the 00:30 trip of tomorrow closed for reservations 48 hours before
        gece.findViewById(R.id.action_showhide).performClick();
        assertEquals("Seçmiş olduğunuz seferin rezervasyon süresi dolmuştur.", mesaj());
        satir.findViewById(R.id.action_showhide).performClick();
        s.findViewById(R.id.devamButton).performClick();
        assertEquals(KoltukSayfa.class.getName(), hedef(s, baslatilan(s)));

        // Picking another date reloads the list. The row count stays 2 because this service
        // returns the same trips for the new day.
        String once = ((TextView) s.findViewById(R.id.gidisTarihText)).getText().toString();
        tarihSec(s.findViewById(R.id.gidisTarihCombo), 5);
        assertTrue(!once.equals(((TextView) s.findViewById(R.id.gidisTarihText)).getText().toString()));
        assertEquals(2, lv.getAdapter().getCount());

        // Fetches the reply for a route and date with no trips directly through
        // webSerBaglanti.BiletAll and passes it as seferler. SeferSayfa then shows the no-trip
        // dialog, and its OK button returns to Ara.
        Intent bos = new Intent(sefer).putExtra("seferler", new webSerBaglanti().BiletAll(
                "<Sefer><KalkisAdi>IZMIR</KalkisAdi><VarisAdi>ANKARA</VarisAdi><Tarih>2030-01-01</Tarih><AraNoktaGelsin>1</AraNoktaGelsin></Sefer>"));
        SeferSayfa yok = Robolectric.buildActivity(SeferSayfa.class, bos).setup().get();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("İstediğiniz Tarihe Uygun Sefer \n Bulunamadı", Shadows.shadowOf(ad).getMessage().toString());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click handling finish before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Ara.class.getName(), hedef(yok, Shadows.shadowOf(yok).getNextStartedActivity()));
    }

    @Test
    public void seatPlanDrawsStatesAndEnforcesSeatRules() throws Exception {
        // Yolcu position 1 is two passengers, and islem 0 is a sale. The seat colours tell apart
        // pink, grey, free green and blue seats on this plan.
        KoltukSayfa k = koltukSayfa(ara(1, 0), 0);
        assertEquals("Metro Turizm", ((TextView) k.findViewById(R.id.firmaText)).getText().toString());
        assertEquals(R.drawable.koltukpembe, arkaPlan(koltuk(k, 1)));
        assertEquals(R.drawable.koltukgri, arkaPlan(koltuk(k, 2)));
        assertEquals(R.drawable.koltukyesil, arkaPlan(koltuk(k, 3)));
        assertEquals(R.drawable.koltukmavi, arkaPlan(koltuk(k, 8)));

        // cinsiyet is "2" from setup, and seat 1 is refused with the woman-next-to-woman message.
        koltuk(k, 1).performClick();
        assertEquals("Lütfen Bayan Yanına Bayan Seçimi Yapınız.", mesaj());
        Button uc = koltuk(k, 3);
        uc.performClick();
        assertEquals(R.drawable.koltuksecilibay, arkaPlan(uc));
        // Seat 12 has another price type than seat 3, which is already chosen, so it is refused
        // with the first seat kept.
        koltuk(k, 12).performClick();
        assertTrue(mesaj().startsWith("Lütfen aynı fiyat tipinden koltuk seçiniz."));
        // With one of two seats chosen, devamButton is refused with a toast that names the
        // passenger count.
        k.findViewById(R.id.devamButton).performClick();
        assertEquals("Lütfen Yolcu Sayısı Kadar(2) Koltuk Seçiniz!", ShadowToast.getTextOfLatestToast());
        Button dort = koltuk(k, 4);
        dort.performClick();
        // A third seat beyond the two-passenger count is refused by a dialog, not a toast.
        koltuk(k, 5).performClick();
        assertEquals("Lütfen Yolcu Sayısı Kadar Koltuk Seçiniz.(2 Kişi)", mesaj());
        // two free-neighbour seats for a woman exceed this bus's single-woman limit (2, with seat 1 counted)
        k.findViewById(R.id.bayanButton).performClick();
        assertTrue(mesaj().startsWith("Lütfen bayan yolcuların yanındaki boş koltuklardan birini seçiniz."));
        // The refused bayan press leaves cinsiyet at "2".
        assertEquals("2", KoltukSayfa.cinsiyet);
        // A second tap on a chosen seat releases it back to koltukyesil, and the next tap chooses
        // it again.
        dort.performClick();
        assertEquals(R.drawable.koltukyesil, arkaPlan(dort));
        dort.performClick();
        k.findViewById(R.id.devamButton).performClick();
        Intent satis = baslatilan(k);
        assertEquals(SatisEkran.class.getName(), hedef(k, satis));
        // The seats are passed in the order they were tapped. BirimFiyat is the unit price without
        // decimals.
        assertEquals("[3, 4]", satis.getIntegerArrayListExtra("KoltukNuArray").toString());
        assertEquals("45", satis.getStringExtra("BirimFiyat"));
    }

    @Test
    public void wholeSaleOfTwoSeatsKeepsPnrAndOpensResult() throws Exception {
        KoltukSayfa k = koltukSayfa(ara(1, 0), 0);
        // Seats are tapped 10 then 9. Further down, the second passenger record holds seat 9, so
        // passengers follow the tap order.
        koltuk(k, 10).performClick();
        koltuk(k, 9).performClick();
        k.findViewById(R.id.devamButton).performClick();
        Intent satis = baslatilan(k);
        SatisEkran s = Robolectric.buildActivity(SatisEkran.class, satis).setup().get();
        View f = form(s);
        // The form holds numbered passenger slots up to at least 4. Each slot's spinner prompt
        // carries its number.
        assertEquals("2.Yolcu İniş Servisi", ((Spinner) f.findViewById(R.id.InisSpinner2)).getPrompt().toString());
        assertEquals("4.Yolcu İniş Servisi", ((Spinner) f.findViewById(R.id.InisSpinner4)).getPrompt().toString());
        // Index 1 of the boarding spinner is the first real stop, with its time.
        assertEquals("Kizilay - 19:30", ((Spinner) f.findViewById(R.id.BinisSpinner1)).getAdapter().getItem(1));
        doldur(f, true);
        // Only the terms link is followed before submitting, yet the sale goes through. Opening
        // the terms through KurallarTextButton therefore satisfies the agreement check here.
        f.findViewById(R.id.KurallarTextButton).performClick();
        Intent kosul = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(Kosullar.class.getName(), hedef(s, kosul));
        Kosullar ko = Robolectric.buildActivity(Kosullar.class, kosul).setup().get();
        assertEquals(View.VISIBLE, ko.findViewById(R.id.otobusTextView).getVisibility());
        assertEquals(View.GONE, ko.findViewById(R.id.thyTextView).getVisibility());

        f.findViewById(R.id.devamButtonalt).performClick();
        Intent sonuc = baslatilan(s);
        assertEquals(UcakIslemSonuc.class.getName(), hedef(s, sonuc));
        // The PNR from the result intent is the key of the booking the service stored, and PnrTip
        // "K" marks it as a bus booking.
        String pnr = sonuc.getStringExtra("Pnr");
        BiletServis.Kayit kayit = BiletServis.kayitlar.get(pnr);
        assertEquals("K", kayit.bilet.get("PnrTip"));
        assertEquals("SATIS", kayit.yolcular.get(1).get("Durum1"));
        assertEquals("9", kayit.yolcular.get(1).get("KoltukNo"));
        assertEquals("45.00", kayit.yolcular.get(0).get("Fiyat"));
        // After the sale, the PNR is saved as PNR1 in pnrKayit and the first name is saved in
        // upper case in ProfilBilgileri. KampanyaAd is a static field filled from the sale reply,
        // so its value outlives this screen.
        assertEquals(pnr, s.getSharedPreferences("pnrKayit", Context.MODE_PRIVATE).getString("PNR1", null));
        assertEquals("ALI", s.getSharedPreferences("ProfilBilgileri", Context.MODE_PRIVATE).getString("Ad", null));
        assertEquals("Donus", BiletallActivity.KampanyaAd);

        // the same seats again: the service refuses and its Hata text is shown
        SatisEkran ikinci = Robolectric.buildActivity(SatisEkran.class, satis).setup().get();
        View f2 = form(ikinci);
        doldur(f2, true);
        f2.findViewById(R.id.KurallarButton).performClick();
        f2.findViewById(R.id.devamButtonalt).performClick();
        // The refusal arrives asynchronously. The test waits for the dialog whose message is the
        // service's Hata text, and no result screen is started.
        bekle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "10 numaralı koltuk satılamaz.".equals(mesaj()));
        assertNull(Shadows.shadowOf(ikinci).getNextStartedActivity());
    }

    @Test
    public void wholeReservationKeepsPnrAndOpensResult() throws Exception {
        // islem 1 makes this a reservation, so the card fields stay hidden and doldur skips them.
        KoltukSayfa k = koltukSayfa(ara(0, 1), 0);
        koltuk(k, 5).performClick();
        k.findViewById(R.id.devamButton).performClick();
        SatisEkran s = Robolectric.buildActivity(SatisEkran.class, baslatilan(k)).setup().get();
        View f = form(s);
        assertEquals(View.GONE, f.findViewById(R.id.KrediKartLayout).getVisibility());
        doldur(f, false);
        f.findViewById(R.id.KisilerimeKaydetEvetButton).performClick(); // keep the passenger out of my people
        f.findViewById(R.id.devamButtonalt).performClick();
        Intent sonuc = baslatilan(s);
        assertEquals(UcakIslemSonuc.class.getName(), hedef(s, sonuc));
        // The Favorilist Id stays 0 and no profile name is written, so nothing from this passenger
        // is stored.
        assertEquals(0, s.getSharedPreferences("Favorilist", Context.MODE_PRIVATE).getInt("Id", 0));
        assertNull(s.getSharedPreferences("ProfilBilgileri", Context.MODE_PRIVATE).getString("Ad", null));
        BiletServis.Kayit kayit = BiletServis.kayitlar.get(sonuc.getStringExtra("Pnr"));
        assertEquals("REZERVASYON", kayit.yolcular.get(0).get("Durum1"));
        // The option time is checked by pattern only, because its day depends on today. The time
        // part is always 18:30:00 for this trip.
        assertTrue(kayit.bilet.get("OpsiyonTarih").matches("\\d{4}-\\d\\d-\\d\\dT18:30:00"));
        // Parametre is the phone number typed in the form, the value a later PNR lookup can use
        // instead of a surname.
        assertEquals("5321234567", sonuc.getStringExtra("Parametre"));
    }

    @Test
    public void validateStopsAtFirstWrongField() throws Exception {
        // One passenger on a sale, so the form checks both contact and card fields.
        KoltukSayfa k = koltukSayfa(ara(0, 0), 0);
        koltuk(k, 11).performClick();
        k.findViewById(R.id.devamButton).performClick();
        SatisEkran s = Robolectric.buildActivity(SatisEkran.class, baslatilan(k)).setup().get();
        View f = form(s);
        // Each row holds a field id name, a bad value (null leaves the field as the form opened
        // it), the value that passes, and the expected message. The T.C. row's passing value is
        // empty, so an empty number is accepted while 3 digits are not.
        String[][] adimlar = { { "YolcuEdit1", "A", "Ali", "Yolcu İsimi 2 Karekterden Kısa Olamaz!" },
                { "YolcuSoyadEdit1", "V", "Veli", "Yolcu Soyisimi 2 Karekterden Kısa Olamaz!" },
                { "YolcuTcEdit1", "123", "", "Birinci yolcu T.C. kimlik numası 11 karekter olmalı!" },
                { "TelefonEdit", null, "532", "Telefon Numarası Boş Bırakılamaz!" },
                { "TelefonEdit", "532", "5321234567", "Telefon Numarası 10 Rakamdan Oluşmalı!" },
                { "EpostaEdit", null, "ali@", "E-Posta Adresi Boş Bırakılamaz!" },
                { "EpostaEdit", "ali@", "ali@ornek.com", "E-Posta Adresi Geçerli Değil!" },
                { "KartSahibiEdit", "", "Ali Veli", "Kart Sahibi İsimi Boş Bırakılamaz!" },
                { "KartNuEdit", "4111", "4111111111111111", "Kredi Kart Numarası 16 Rakamdan Oluşmalı!" },
                { "CvcKodEdit", "12", "123", "CVV2/CVC2 kodu 3 rakamdan \n oluşmalı!" } };
        // Each step writes the bad value, submits, checks the message, then writes the passing
        // value so the next submit reaches the next check. This proves validation stops at the
        // first wrong field, in form order.
        for (String[] adim : adimlar) {
            // Maps the id name from the table to its resource id at run time.
            int id = s.getResources().getIdentifier(adim[0], "id", s.getPackageName());
            if (adim[1] != null) { // null: the field as it starts with no saved profile
                yaz(f, id, adim[1]);
            }
            f.findViewById(R.id.devamButtonalt).performClick();
            assertEquals(adim[0], adim[3], mesaj());
            yaz(f, id, adim[2]);
        }
        // With every field valid, the only remaining refusal is that the terms were not accepted.
        f.findViewById(R.id.devamButtonalt).performClick();
        assertEquals("Bilet Almadan Önce Sözleşme \nŞartlarını Okuyunuz \nve Kabul Ediniz", mesaj());
    }

    @Test
    public void pressingBayanAgainAfterARefusalCountsTheSeatsOnce() throws Exception {
        KoltukSayfa k = koltukSayfa(ara(1, 0), 0);
        koltuk(k, 3).performClick();
        koltuk(k, 4).performClick();
        // The second press must not add the two seats to the single-woman count again. If it did,
        // the later single-seat press would still be refused.
        k.findViewById(R.id.bayanButton).performClick();
        k.findViewById(R.id.bayanButton).performClick();
        assertTrue(mesaj().startsWith("Lütfen bayan yolcuların yanındaki boş koltuklardan birini seçiniz."));
        koltuk(k, 4).performClick();
        // one seat beside a free place and seat 1 make 2, this bus's limit
        k.findViewById(R.id.bayanButton).performClick();
        // After the accepted press, cinsiyet becomes "1".
        assertEquals("1", KoltukSayfa.cinsiyet);
    }

    @Test
    public void seatsAWomanCannotTakeLeaveTheSingleWomanCountAsItWas() throws Exception {
        KoltukSayfa k = koltukSayfa(ara(1, 0), 0);
        // Woman mode is set first. Seat 2 is sold and ignored, seats 3 and 4 take both passengers,
        // and the extra tap on seat 1 is refused.
        k.findViewById(R.id.bayanButton).performClick();
        koltuk(k, 2).performClick(); // sold
        Button uc = koltuk(k, 3);
        uc.performClick();
        assertEquals(R.drawable.koltuksecilibayan, arkaPlan(uc));
        koltuk(k, 4).performClick();
        // tekBayanKoltuk is read before the refused tap and compared after it, so a refused seat
        // must not change the count.
        int sayi = k.tekBayanKoltuk;
        koltuk(k, 1).performClick(); // both passengers already have seats
        assertEquals("Lütfen Yolcu Sayısı Kadar Koltuk Seçiniz.(2 Kişi)", mesaj());
        assertEquals(sayi, k.tekBayanKoltuk);
    }

    @Test
    public void womanTappingASeatInTheFirstCellIsAnswered() throws Exception {
        KoltukSayfa k = koltukSayfa(ara(1, 0), 0);
        k.koltukdDurum[0] = new String[] { "15", "15", "0", "0", "45.0000" }; // a plan starting with a seat
        // With woman mode on and seat 3 already chosen, the 15 placed in the first cell is
        // answered with the limit message.
        k.findViewById(R.id.bayanButton).performClick();
        koltuk(k, 3).performClick();
        koltuk(k, 15).performClick();
        assertEquals("Bu otobüste tek bayan sayısı 2 yi geçmiyecek şekilde koltuk seçimi yapınız!", mesaj());
    }

    @Test
    public void seatPageWithoutASeatReplyShowsTheErrorAndNoSeats() throws Exception {
        // The seat intent is built while the service still answers. Only KoltukSayfa's own seat
        // request then fails, and it leaves an error dialog and an empty list.
        Intent i = koltukIntent(ara(0, 0), 0);
        servisYok();
        KoltukSayfa k = Robolectric.buildActivity(KoltukSayfa.class, i).setup().get();
        assertEquals("Koltuk Bilgileri alınamadı , Tekrar deneyin.", mesaj());
        assertEquals(0, liste(k).getAdapter().getCount());
    }

    @Test
    public void tripListWithoutAReplyShowsOneRowThatOpensNothing() throws Exception {
        Intent sefer = ara(0, 0);
        // With no seferler, the list holds a single row. Tapping it twice starts nothing, and
        // devamButton still asks for a trip.
        SeferSayfa s = Robolectric.buildActivity(SeferSayfa.class, new Intent(sefer).putExtra("seferler", (String) null))
                .setup().get();
        ListView lv = liste(s);
        assertEquals(1, lv.getAdapter().getCount());
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.action_showhide).performClick();
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.action_showhide).performClick();
        s.findViewById(R.id.devamButton).performClick();
        assertEquals("Sefer Seçimi Yapınız.", ShadowToast.getTextOfLatestToast());

        // a new day whose reply does not come drops the rows of the day before
        SeferSayfa t = Robolectric.buildActivity(SeferSayfa.class, sefer).setup().get();
        // The page is built while the service answers, and only the later date change goes
        // unanswered. The two earlier rows are replaced by the single row.
        servisYok();
        tarihSec(t.findViewById(R.id.gidisTarihCombo), 5);
        assertEquals(1, liste(t).getAdapter().getCount());
    }

    @Test
    public void anotherTripListLeavesTheFirstOnesRows() throws Exception {
        Intent sefer = ara(0, 0);
        SeferSayfa ilk = Robolectric.buildActivity(SeferSayfa.class, sefer).setup().get();
        // A second SeferSayfa built with an empty reply must leave the first page's two rows
        // untouched, so the rows are not shared between instances.
        Robolectric.buildActivity(SeferSayfa.class, new Intent(sefer).putExtra("seferler", "<NewDataSet></NewDataSet>"))
                .setup();
        assertEquals(2, liste(ilk).getAdapter().getCount());
    }

    @Test
    public void saleFormWithoutPlaceRepliesOpensWithoutPlaces() throws Exception {
        // The sale intent is built first, then the service is cut, so only SatisEkran's boarding
        // and alighting requests fail and their views stay GONE.
        Intent i = satisIntent(0);
        servisYok();
        SatisEkran s = Robolectric.buildActivity(SatisEkran.class, i).setup().get();
        View f = form(s);
        assertEquals(View.GONE, f.findViewById(R.id.BinisSpinner1).getVisibility());
        assertEquals(View.GONE, f.findViewById(R.id.InisSpinner1).getVisibility());
        assertEquals(View.GONE, f.findViewById(R.id.binecegimYer1Layout).getVisibility());
    }

    @Test
    public void saleWithoutAReplyShowsTheFailure() throws Exception {
        SatisEkran s = Robolectric.buildActivity(SatisEkran.class, satisIntent(0)).setup().get();
        View f = form(s);
        doldur(f, true);
        f.findViewById(R.id.KurallarButton).performClick();
        // The service is cut after the form is filled and the terms accepted, so the failure comes
        // from the sale call itself. The dialog title ends in a space.
        servisYok();
        f.findViewById(R.id.devamButtonalt).performClick();
        bekle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "İşleminiz başarısız! Tekrar deneyiniz. "
                .equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertNull(Shadows.shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void saleOfAReservationKeepsThePhoneAndEmailItWasGiven() throws Exception {
        // For RezervasyondanSatis, the Email and Telefon extras must win over the different values
        // saved in ProfilBilgileri.
        Intent i = satisIntent(0).putExtra("SatisTipi", "RezervasyondanSatis").putExtra("PnrXml", "")
                .putExtra("Email", "veli@ornek.com").putExtra("Telefon", "5559876543");
        RuntimeEnvironment.getApplication().getSharedPreferences("ProfilBilgileri", Context.MODE_PRIVATE).edit()
                .putString("Ceptel", "5321234567").putString("Eposta", "ali@ornek.com").commit();
        View f = form(Robolectric.buildActivity(SatisEkran.class, i).setup().get());
        assertEquals("5559876543", ((TextView) f.findViewById(R.id.TelefonEdit)).getText().toString());
        assertEquals("veli@ornek.com", ((TextView) f.findViewById(R.id.EpostaEdit)).getText().toString());
    }

    @Test
    public void termsShowTheHeadingOfTheirType() {
        // Started by action rather than class. TextTip "thy" shows only the matching heading and
        // hides the others.
        Intent i = new Intent("com.quameren.biletciyiz.KOSULLAR").putExtra("TextTip", "thy");
        Kosullar k = Robolectric.buildActivity(Kosullar.class, i).setup().get();
        TextView thy = k.findViewById(R.id.thyTextView);
        assertEquals(View.VISIBLE, thy.getVisibility());
        assertEquals(k.getString(R.string.kosullar_thy), thy.getText().toString());
        assertEquals(View.GONE, k.findViewById(R.id.yurtdisiTextView).getVisibility());
    }

    @Test
    public void pnrSearchFillsFromSavedAndOpensResult() {
        // The home activity serves only as a context for writing pnrKayit: Id is the count of
        // saved entries, and the entries sit under PNR1, Adi1 and Soyadi1.
        Activity ev = Robolectric.buildActivity(BiletallActivity.class).setup().get();
        ev.getSharedPreferences("pnrKayit", Context.MODE_PRIVATE).edit().putInt("Id", 1).putString("PNR1", "BT0042")
                .putString("Adi1", "Ali").putString("Soyadi1", "VELI").commit();
        PnrAra p = Robolectric.buildActivity(PnrAra.class).setup().get();
        // Searching with an empty PNR is refused first, and with a PNR but no surname or phone
        // second.
        p.findViewById(R.id.AraButton).performClick();
        assertEquals("Pnr No Giriniz..", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.pnrText)).setText("BT0042");
        p.findViewById(R.id.AraButton).performClick();
        assertEquals("Soyad veya telefon no giriniz..", ShadowToast.getTextOfLatestToast());
        ((Spinner) p.findViewById(R.id.kayitliPNRSpinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("VELI", ((EditText) p.findViewById(R.id.paremetreText)).getText().toString());
        p.findViewById(R.id.AraButton).performClick();
        Intent i = Shadows.shadowOf(p).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(UcakIslemSonuc.class.getName(), i.getComponent().getClassName());
        assertEquals("BT0042", i.getStringExtra("Pnr"));
        assertEquals("VELI", i.getStringExtra("Parametre"));
    }
}
