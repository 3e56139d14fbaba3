/*
 * Robolectric tests for the information menu and the screens it reaches: call centre, the
 * call-back form, suggestions by mail, the about page with its links, the fair text with its
 * gallery, and the world clock. Screens open the way the app opens them, through an action string
 * resolved by the manifest, and each test starts TestServis first. Most tests end in evVeGeri,
 * which checks the shared banner and back buttons.
 */
package com.quameren.biletciyiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class BilgiTest {

    @Before
    public void servis() throws Exception {
        TestServis.baslat();
    }

    /**
     * Returns null when the click started no activity. Otherwise the intent is consumed, so the
     * next call sees only a later start.
     */
    private static Intent tikla(Activity a, int id) {
        a.findViewById(id).performClick();
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /** The activity class the manifest gives this intent's action. */
    private static String hedef(Intent i) {
        // resolveActivity gives null when no activity matches, so an unknown action fails here
        // with a NullPointerException.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name;
    }

    /** Starts a screen the way the app does: by its action, through the manifest. */
    private static Activity ac(String eylem) throws Exception {
        // The action is the package name plus an upper-case key, so "BILGILER" becomes
        // com.quameren.biletciyiz.BILGILER.
        Intent i = new Intent("com.quameren.biletciyiz." + eylem);
        // setup() runs create, start and resume, so layout and listeners are in place before the
        // test clicks anything.
        return Robolectric.buildActivity(Class.forName(hedef(i)).asSubclass(Activity.class), i).setup().get();
    }

    /**
     * The banner must go home with FLAG_ACTIVITY_CLEAR_TOP and geri must finish the screen. This
     * runs last in a test because the activity is finishing afterwards.
     */
    private static void evVeGeri(Activity a) {
        Intent ev = tikla(a, R.id.bannerButton);
        assertEquals(BiletallActivity.class.getName(), ev.getComponent().getClassName());
        assertTrue((ev.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        a.findViewById(R.id.geriButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void informationMenuStartsEachScreen() throws Exception {
        Activity a = ac("BILGILER");
        int[] ids = { R.id.idoSeferleri, R.id.idosefer, R.id.denizDemir, R.id.favoriyolculistesi, R.id.profilim,
                R.id.havailetbil, R.id.firmareh, R.id.havaalaniotagar, R.id.dunyasaat, R.id.hakkimizda };
        // The class names pair with ids by index; idoSeferleri and idosefer both lead to IdoAra.
        String[] siniflar = { "IdoAra", "IdoAra", "DenizDemir", "Favorilist", "Profilanasayfa", "Havayolusirketleri",
                "OtobusFirmaActivity", "OtogarHavaAlaniSec", "DunyaSaati", "Hakkimizda" };
        for (int i = 0; i < ids.length; i++) {
            assertEquals("com.quameren.biletciyiz." + siniflar[i], hedef(tikla(a, ids[i])));
        }
        evVeGeri(a);
    }

    @Test
    public void callCentreShowsAndDialsTheNumber() throws Exception {
        Activity a = ac("CAGRI");
        assertEquals("0 850 555 0100 ", ((TextView) a.findViewById(R.id.textView2)).getText().toString());
        Intent arama = tikla(a, R.id.button1);
        assertEquals(Intent.ACTION_CALL, arama.getAction());
        // The dial intent uses ACTION_CALL with the shown number minus its spaces.
        assertEquals("tel:08505550100", arama.getDataString());
        evVeGeri(a);
    }

    @Test
    public void weCallYouChecksTheFormAndShowsTheServiceMessage() throws Exception {
        Activity a = ac("MAILSENDER");
        EditText isim = (EditText) a.findViewById(R.id.editText1);
        EditText tel = (EditText) a.findViewById(R.id.editText2);
        // A one-letter name with a valid phone trips the name check. The second pass fixes the
        // name but shortens the phone to 9 digits, which trips the phone check.
        isim.setText("A");
        tel.setText("05321234567");
        a.findViewById(R.id.button1).performClick();
        assertEquals("İsim Giriniz", ShadowToast.getTextOfLatestToast());
        isim.setText("Ali Veli");
        tel.setText("053212345");
        a.findViewById(R.id.button1).performClick();
        assertEquals("Telefon Numarasını Giriniz", ShadowToast.getTextOfLatestToast());
        // Invalid input produces only toasts, so no dialog exists yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tel.setText("05321234567");
        a.findViewById(R.id.button1).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String mesaj = Shadows.shadowOf(d).getMessage().toString();
        // Only the start and end of the message are fixed; the middle part is left unchecked.
        assertTrue(mesaj, mesaj.startsWith("Sayın Ali Veli, talebiniz ")
                && mesaj.endsWith(" 05321234567 numaralı telefonunuzdan en kısa sürede aranacaksınız."));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the OK handler, which must start the home screen.
        ShadowLooper.idleMainLooper();
        Intent ev = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(BiletallActivity.class.getName(), ev.getComponent().getClassName());
    }

    @Test
    public void suggestionsCheckTheFormAndSendTheMail() throws Exception {
        // emailSend is a static field, so it is set before the screen is built rather than left to
        // whatever an earlier test stored.
        Onerileriniz.emailSend = "0";
        Activity a = ac("ONERILERINIZ");
        EditText adi = (EditText) a.findViewById(R.id.adi);
        EditText metin = (EditText) a.findViewById(R.id.emailtext);
        // A message with no sender name fails first. A name with the short text "İyi" then fails
        // the message check.
        metin.setText("Güzel uygulama");
        a.findViewById(R.id.emailsendbutton).performClick();
        assertEquals("Lütfen Gönderici Adı Giriniz ",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        adi.setText("Ayşe");
        metin.setText("İyi");
        a.findViewById(R.id.emailsendbutton).performClick();
        assertEquals("Lütfen Gönderici Mesajınızı Giriniz ",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Validation failures show dialogs and start no activity.
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());

        metin.setText("Güzel uygulama");
        // A valid form opens a chooser wrapping an ACTION_SEND. Its subject is a fixed prefix with
        // the sender name appended directly, with no separator.
        Intent secici = tikla(a, R.id.emailsendbutton);
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Intent posta = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, posta.getAction());
        assertEquals("oneri@otogar.example", posta.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Otogar AndroidAyşe", posta.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Güzel uygulama", posta.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        evVeGeri(a);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aboutPageOpensTheSoftwareHouseLinks() throws Exception {
        Activity a = ac("HAKKIMIZDA");
        assertTrue(((TextView) a.findViewById(R.id.textView2)).getText().toString().startsWith("biletall.com’a"));
        // wider than 540 px: the text column takes the picture's width
        assertEquals(((ImageView) a.findViewById(R.id.my_image)).getDrawable().getIntrinsicWidth(),
                a.findViewById(R.id.scrollText).getLayoutParams().width);
        // button1 resolves to TravelSayfa, and that same intent then builds the screen so its two
        // link buttons can be checked.
        Intent travel = tikla(a, R.id.button1);
        assertEquals(TravelSayfa.class.getName(), hedef(travel));
        evVeGeri(a);

        Activity t = Robolectric.buildActivity(TravelSayfa.class, travel).setup().get();
        assertEquals("http://www.softwarehouse.example", tikla(t, R.id.ipekComButton).getDataString());
        // Both link buttons open fixed web pages; the action is asserted only on the second.
        Intent tr = tikla(t, R.id.ipekTrComButton);
        assertEquals(Intent.ACTION_VIEW, tr.getAction());
        assertEquals("http://www.softhouse-tr.example", tr.getDataString());
        assertEquals(BiletallActivity.class.getName(), tikla(t, R.id.bannerButton).getComponent().getClassName());
    }

    @Test
    public void fairTextOpensTheGallery() {
        // Emitt is built by class here rather than through an action.
        Activity a = Robolectric.buildActivity(Emitt.class).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.textView2)).getText().toString().contains("tanıtıldı.\nErciyes üniversitesi Teknoparkında"));
        Intent galeri = tikla(a, R.id.button1);
        assertEquals(HakkimizdaGaleri.class.getName(), hedef(galeri));

        Activity g = Robolectric.buildActivity(HakkimizdaGaleri.class, galeri).setup().get();
        // HakkimizdaGaleri sets only its layout, so these non-null drawables come straight from
        // it.
        assertNotNull(((ImageView) g.findViewById(R.id.galeriResim1)).getDrawable());
        assertNotNull(((ImageView) g.findViewById(R.id.galeriResim2)).getDrawable());
        g.findViewById(R.id.geriButton).performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void worldClockListsCitiesWithTheirLocalTime() throws Exception {
        // Tokyo's time is read before and after the screen is built, so a minute turning over
        // during creation still matches one of the two readings.
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        String once = f.format(new Date());
        Activity a = ac("DUNYASAATI");
        String sonra = f.format(new Date());
        String[] satirlar = ((TextView) a.findViewById(R.id.saatler)).getText().toString().split("\n");
        // Exactly five lines, because DunyaSaati trims the trailing newline; İstanbul must be the
        // first.
        assertEquals(5, satirlar.length);
        assertTrue(satirlar[0].startsWith("İstanbul  "));
        String tokyo = satirlar[4];
        assertTrue(tokyo, tokyo.equals("Tokyo  " + once) || tokyo.equals("Tokyo  " + sonra));
        evVeGeri(a);
    }
}
