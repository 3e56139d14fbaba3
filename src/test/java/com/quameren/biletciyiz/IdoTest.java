/*
 * Robolectric tests for the ferry search flow from IdoAra to IdoSeferleri against TestServis. The
 * screens load ports and trips on their own threads, so helpers poll with bekle while idling the
 * main looper. Ports are picked through Spinner adapters, dates through the date slider dialog,
 * and the result list is read back as text rows. Tests cover a normal search, a date change on the
 * results, an unreachable service, missing ports and a search that finds no trips.
 */
package com.quameren.biletciyiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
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
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class IdoTest {

    @Before
    public void servis() throws Exception {
        TestServis.baslat();
    }

    /** Runs the main looper while the screen's own threads work, until ready (at most 5 s). */
    private static void bekle(BooleanSupplier hazir) throws InterruptedException {
        // 100 rounds of 50 ms give the 5-second limit. Each round idles the main looper so that
        // results posted back from the background threads get delivered.
        for (int i = 0; i < 100 && !hazir.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Asserting after the loop turns a timeout into a failure instead of letting the test
        // continue.
        assertTrue(hazir.getAsBoolean());
    }

    private static boolean icerir(Spinner s, String ad) {
        Adapter adapter = s.getAdapter();
        // A spinner with no adapter yet counts as not containing the item, so bekle can poll
        // before loading finishes.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (ad.equals(adapter.getItem(i))) {
                return true;
            }
        }
        return false;
    }

    private static void sec(Activity a, int id, String ad) {
        Spinner s = (Spinner) a.findViewById(id);
        // There is no break, so a name that appears twice selects its last match; an absent name
        // selects nothing.
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (ad.equals(s.getAdapter().getItem(i))) {
                s.setSelection(i);
            }
        }
        // Idling delivers the selection callback, which on the departure spinner leads to the
        // arrivals being reloaded.
        ShadowLooper.idleMainLooper();
    }

    /** IDOARA as the information menu starts it, once its ports have loaded. */
    private static IdoAra ara(Intent intent) throws InterruptedException {
        IdoAra a = Robolectric.buildActivity(IdoAra.class, intent).setup().get();
        final Spinner varis = (Spinner) a.findViewById(R.id.spinner2);
        // "Seçiniz." in the arrival spinner marks the ports as loaded. The main looper then keeps
        // idling for 600 ms so anything the screen posts after loading also runs.
        bekle(() -> icerir(varis, "Seçiniz."));
        long son = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < son) {
            ShadowLooper.idleMainLooper();
        }
        return a;
    }

    private static IdoAra ara() throws InterruptedException {
        Intent intent = new Intent("com.quameren.biletciyiz.IDOARA");
        // Confirms the manifest maps the IDOARA action to IdoAra before building the screen by
        // class.
        assertEquals(IdoAra.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return ara(intent);
    }

    private static void limanlar(IdoAra a, String kalkis, String varis) throws InterruptedException {
        sec(a, R.id.spinner1, kalkis);
        final Spinner s = (Spinner) a.findViewById(R.id.spinner2);
        // Choosing a departure reloads the arrivals, so this waits until the spinner is clickable
        // again and holds the wanted arrival.
        bekle(() -> s.isClickable() && icerir(s, varis));
        sec(a, R.id.spinner2, varis);
    }

    /** Picks a day in the date slider that a click on v opens. */
    private static void tarihSec(View v, Calendar gun) {
        v.performClick();
        // The slider is the most recent dialog; calling updateDate and then OK stands for a user's
        // pick.
        Dialog d = ShadowDialog.getLatestDialog();
        ((DatePicker) d.findViewById(R.id.dateSliderPicker)).updateDate(gun.get(Calendar.YEAR), gun.get(Calendar.MONTH),
                gun.get(Calendar.DAY_OF_MONTH));
        d.findViewById(R.id.dateSliderOkButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks ileri and builds the screen its intent resolves to. */
    private static IdoSeferleri ileri(IdoAra a) throws InterruptedException {
        a.findViewById(R.id.ileriButton).performClick();
        // The start happens after background work, so peek without consuming until it appears,
        // then take it.
        bekle(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(IdoSeferleri.class.getName(), a.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(IdoSeferleri.class, intent).setup().get();
    }

    /** The first day after tomorrow that is (or is not) a Saturday or Sunday. */
    private static Calendar gun(boolean haftaSonu) {
        Calendar c = Calendar.getInstance();
        // Starting two days ahead keeps the day away from tomorrow, which the tests treat as the
        // default. The loop walks forward to the wanted kind of day: from a Friday, true gives
        // Sunday and false gives Monday.
        c.add(Calendar.DATE, 2);
        while (haftaSonu(c) != haftaSonu) {
            c.add(Calendar.DATE, 1);
        }
        return c;
    }

    private static boolean haftaSonu(Calendar c) {
        return c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    private static ListView liste(IdoSeferleri s) {
        return (ListView) ((LinearLayout) s.findViewById(R.id.mailLayout)).getChildAt(0);
    }

    /** Each row as "kalkis varis saat gemi". */
    private static List<String> satirlar(IdoSeferleri s) {
        ListView lv = liste(s);
        List<String> r = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Rows are built through the adapter itself, so every row is read even if the ListView
            // has not laid them out.
            View v = lv.getAdapter().getView(i, null, lv);
            r.add(((TextView) v.findViewById(R.id.text1)).getText() + " " + ((TextView) v.findViewById(R.id.text2)).getText()
                    + " " + ((TextView) v.findViewById(R.id.text3)).getText() + " "
                    + ((TextView) v.findViewById(R.id.text4)).getText());
        }
        return r;
    }

    @Test
    public void searchWithTwoPortsEndsOnTheList() throws Exception {
        IdoAra a = ara();
        limanlar(a, "Yenikapı", "Bursa");
        sec(a, R.id.YolcuSayisiSpinner, "2");
        sec(a, R.id.islemTipiSpinner, "Rezervasyon");
        Calendar gun = gun(true);
        tarihSec(a.findViewById(R.id.defaultDateSelectButton), gun);
        // The search button shows the abbreviated weekday (%ta), while the results screen shows
        // the full name (%tA).
        assertEquals(String.format("%te %tB %tY %ta", gun, gun, gun, gun),
                ((TextView) a.findViewById(R.id.defaultDateSelectButton)).getText().toString());
        IdoSeferleri s = ileri(a);
        Intent i = s.getIntent();
        assertEquals("Yenikapı", i.getStringExtra("Kalkis"));
        assertEquals("Bursa", i.getStringExtra("Varis"));
        // Rezervasyon goes out as islemTipi "1", and the spinner's "2" as yolcuSayisi "2".
        assertEquals("1", i.getStringExtra("islemTipi"));
        assertEquals("2", i.getStringExtra("yolcuSayisi"));
        assertEquals(String.format("%te %tB %tY %tA", gun, gun, gun, gun),
                ((TextView) s.findViewById(R.id.gidisTarihText)).getText().toString());
        // On a weekend this route lists two trips; the next test expects only the 07:30 one on
        // weekdays.
        assertEquals("[Yenikapı Bursa 07:30 Hızlı Feribot, Yenikapı Bursa 18:00 Osmangazi]", satirlar(s).toString());
        // Back on the search screen finishes it straight away, with no confirm dialog.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void dateChangeFetchesTheTripsAgainAndTripsAreInformationOnly() throws Exception {
        IdoAra a = ara();
        limanlar(a, "Yenikapı", "Bursa");
        IdoSeferleri s = ileri(a);
        Calendar yarin = Calendar.getInstance();
        yarin.add(Calendar.DATE, 1);
        // No date was picked, so the list is for tomorrow: two trips on a weekend, one on a
        // weekday.
        assertEquals(haftaSonu(yarin) ? 2 : 1, satirlar(s).size());
        // Picking the opposite kind of day makes the row count change only if the trips are really
        // fetched again.
        Calendar gun = gun(!haftaSonu(yarin));
        tarihSec(s.findViewById(R.id.gidisTarihCombo), gun);
        assertEquals(String.format("%te %tB %tY %tA", gun, gun, gun, gun),
                ((TextView) s.findViewById(R.id.gidisTarihText)).getText().toString());
        assertEquals(haftaSonu(gun) ? 2 : 1, satirlar(s).size());
        assertEquals("Yenikapı Bursa 07:30 Hızlı Feribot", satirlar(s).get(0));

        ListView lv = liste(s);
        // Both the row button and devam answer with an information dialog rather than a booking
        // step.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.action_showhide).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("IDO seferleri bilgi gösterim amaçlıdır.", Shadows.shadowOf(d).getTitle().toString());
        d.dismiss();
        s.findViewById(R.id.devamButton).performClick();
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Online satış işlemi gerçekleşmemektedir.", Shadows.shadowOf(d).getMessage().toString());
    }

    @Test
    public void withTheServiceDownPortsAreEmptyAndADateChangeShowsOnlyAnErrorRow() throws Exception {
        IdoAra a = ara();
        limanlar(a, "Yenikapı", "Bursa");
        IdoSeferleri s = ileri(a);
        // With the service refusing connections, a date change yields a single row starting with
        // "hata". A fresh IdoAra then gets an empty departure adapter rather than none.
        System.setProperty("biletciyiz.servis", "http://127.0.0.1:1");
        try {
            tarihSec(s.findViewById(R.id.gidisTarihCombo), gun(true));
            assertEquals(1, satirlar(s).size());
            assertTrue(satirlar(s).get(0).startsWith("hata "));
            IdoAra bos = Robolectric.buildActivity(IdoAra.class, new Intent("com.quameren.biletciyiz.IDOARA")).setup().get();
            final Spinner kalkis = (Spinner) bos.findViewById(R.id.spinner1);
            bekle(() -> kalkis.getAdapter() != null);
            assertEquals(0, kalkis.getAdapter().getCount());
        } finally {
            TestServis.baslat();
        }
    }

    @Test
    public void aMissingPortShowsItsToast() throws Exception {
        IdoAra a = ara();
        // With no departure, the toast names the departure. With "Seçiniz." left as the arrival,
        // it names the arrival, and no screen is started.
        a.findViewById(R.id.ileriButton).performClick();
        assertEquals("Kalkiş Şehirini Seçiniz.", ShadowToast.getTextOfLatestToast());
        limanlar(a, "Yenikapı", "Seçiniz.");
        a.findViewById(R.id.ileriButton).performClick();
        assertEquals("Varış Şehirini Seçiniz.", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void noTripShowsTheDialogAndTamamSearchesAgainKeepingThisList() throws Exception {
        IdoAra a = ara();
        limanlar(a, "Yenikapı", "Bandırma");
        // Yenikapı to Bandırma has no trips on the chosen day, so IdoSeferleri opens with the
        // not-found dialog.
        tarihSec(a.findViewById(R.id.defaultDateSelectButton), gun(true));
        IdoSeferleri s = ileri(a);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("İstediğiniz Tarihe Uygun Sefer \n Bulunamadı", Shadows.shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Tamam starts a new IdoAra search from the results screen rather than only closing the
        // dialog.
        Intent intent = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(IdoAra.class.getName(), s.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // A second search from there lists its own trips, and this list still has none.
        IdoAra a2 = ara(intent);
        // The second IdoAra is built from the intent the dialog started, as that flow would open
        // it.
        limanlar(a2, "Bostancı", "Yenikapı");
        assertEquals("[Bostancı Yenikapı 09:00 Kadıköy Deniz Otobüsü]", satirlar(ileri(a2)).toString());
        assertEquals(0, satirlar(s).size());
    }
}
