/*
 * Robolectric tests for the home screen. Each test starts TestServis first so the buttons backed
 * by the network have a server, clicks a view by id and inspects the intent the shadow recorded.
 * Implicit intents are checked by resolving them against the manifest, explicit ones by their
 * component class name.
 */
package com.quameren.biletciyiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

@RunWith(RobolectricTestRunner.class)
public class BiletallActivityTest {

    @Before
    public void servis() throws Exception {
        TestServis.baslat();
    }

    /**
     * getNextStartedActivity removes the intent it returns and gives null when the click started
     * nothing, so each click must be read exactly once.
     */
    private static Intent tikla(BiletallActivity a, int id) {
        a.findViewById(id).performClick();
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeButtonsStartTheirScreens() {
        BiletallActivity a = Robolectric.buildActivity(BiletallActivity.class).setup().get();
        int[] ids = { R.id.otobusButton, R.id.onerileriniz, R.id.cagri, R.id.bilgiler, R.id.beniara };
        String[] siniflar = { "Ara", "Onerileriniz", "CagriActivity", "BilgilerActivity", "SiziArayalim1" };
        for (int i = 0; i < ids.length; i++) {
            Intent intent = tikla(a, ids[i]);
            assertEquals("com.quameren.biletciyiz." + siniflar[i],
                    a.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }
        // These two buttons start their screens by explicit class, so the component is compared
        // directly instead of resolved.
        assertEquals(PnrAra.class.getName(), tikla(a, R.id.BiletimiBulButton).getComponent().getClassName());
        Intent ucak = tikla(a, R.id.ucakButton);
        assertEquals(UcakKalkisVaris.class.getName(), ucak.getComponent().getClassName());
        // showTip "0" is the one extra checked on the flight search start.
        assertEquals("0", ucak.getStringExtra("showTip"));
    }

    @Test
    public void weCallYouIsOfflineWhenTheServiceDoesNotSayTrue() {
        BiletallActivity a = Robolectric.buildActivity(BiletallActivity.class).setup().get();
        // Pointing the service at a loopback port that refuses connections makes beniara start
        // nothing and show the offline dialog. The property is cleared in finally so later tests
        // reach TestServis again.
        System.setProperty("biletciyiz.servis", "http://127.0.0.1:1");
        try {
            assertEquals(null, tikla(a, R.id.beniara));
        } finally {
            System.clearProperty("biletciyiz.servis");
        }
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Müşteri temsilcilerimiz şuanda online değil. ",
                Shadows.shadowOf(d).getTitle().toString());
    }

    @Test
    public void backAsksAndEvetCloses() {
        BiletallActivity a = Robolectric.buildActivity(BiletallActivity.class).setup().get();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        assertTrue(Shadows.shadowOf(d).getTitle().toString().endsWith("çıkmak istiyormusunuz ?"));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's click handler run before isFinishing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }
}
