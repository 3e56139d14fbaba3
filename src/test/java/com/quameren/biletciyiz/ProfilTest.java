/*
 * Robolectric tests for the profile screen, the favourites list, the add and edit favourite
 * screens and the date-slider dialogs. Each test drives the real views and then checks what is
 * left behind: the latest alert dialog or toast, the next activity started, and the keys in the
 * app's shared preference files. The helpers start screens by intent action, write favourite slots
 * straight into preferences, type and click, idle the main looper, pick dates in the slider dialog
 * and confirm the latest alert. Most tests first write the preference state they need, so every
 * screen opens on known data.
 */
package com.quameren.biletciyiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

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
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Robolectric runs these tests on the JVM with shadowed framework classes, which is what lets the
 * tests read toasts, dialogs and started intents without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilTest {

    /** Starts the screen the action resolves to, as the app's startActivity would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T ac(String action, Class<T> beklenen) {
        Intent i = new Intent("com.quameren.biletciyiz." + action);
        // The intent must resolve to the expected class through the manifest before the screen is
        // built, so a test fails if an intent filter points somewhere else.
        assertEquals(beklenen.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(i, 0).activityInfo.name);
        // setup() takes the activity through create, start and resume, so its views are inflated
        // and filled from preferences before the test touches them.
        return Robolectric.buildActivity(beklenen, i).setup().get();
    }

    /**
     * Takes the next intent the activity started off the shadow's queue and resolves it to a class
     * name, so each call consumes one started intent.
     */
    private static String hedef(Activity a) {
        return a.getPackageManager().resolveActivity(Shadows.shadowOf(a).getNextStartedActivity(), 0).activityInfo.name;
    }

    /**
     * Opens the same private preference file the app uses under that name, so tests can write
     * setup data and read results directly.
     */
    private static SharedPreferences prefs(String ad) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ad, Context.MODE_PRIVATE);
    }

    /**
     * Fills favourite slot n and sets "Id" to n, so calling it in ascending order leaves Id at the
     * highest slot, e.g. slots 1 to 4 give Id 4. For n=3 the month is "03" and the year "1983".
     * DogumTarihi is only the day followed by ". X", which lets tests tell a stored display string
     * from a reformatted one.
     */
    private static void slot(int n, String ad, String gun) {
        prefs("Favorilist").edit().putString("Ad" + n, ad).putString("Soyad" + n, "S" + n)
                .putString("Cinsiyet" + n, "Bay").putString("TcNo" + n, "").putString("MlSmlNo" + n, "")
                .putString("DogumTarihi" + n, gun + ". X").putString("Gun" + n, gun).putString("Ay" + n, "0" + n)
                .putString("Yil" + n, "198" + n).putInt("Id", n).commit();
    }

    private static void yaz(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Works for EditText and Button alike, since both are TextViews.
     */
    private static String metin(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tikla(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs posted work, such as dialogs, toasts and started activities, before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static Calendar tarihSec(Activity a, int id, int y, int m, int d) {
        // Opens the slider dialog through its button, sets the picker and confirms with OK.
        tikla(a, id);
        Dialog dl = ShadowDialog.getLatestDialog();
        ((DatePicker) dl.findViewById(R.id.dateSliderPicker)).updateDate(y, m, d);
        dl.findViewById(R.id.dateSliderOkButton).performClick();
        Calendar c = Calendar.getInstance();
        // Builds the expected date from the same values; the month is zero-based, so m=2 is March
        // and is stored as "03".
        c.set(y, m, d);
        return c;
    }

    private static String mesaj() {
        // Reads the newest alert dialog, so after several dialogs only the last one is seen.
        return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void evet() {
        // Presses the positive button of the newest alert, then lets the work it posts run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void profileSavesValidDataAndKeepsItsBirthDate() {
        Profilanasayfa p = ac("DEMO", Profilanasayfa.class);
        yaz(p, R.id.yolcu1AdText, "ayşe");
        yaz(p, R.id.yolcu1SoyadText, "çelik");
        yaz(p, R.id.yolcu1TcNoText, "12345678901");
        yaz(p, R.id.yolcu1MilesText, "12345678");
        yaz(p, R.id.yolcuEpostaText, "ayse@ornek.com");
        // Picks 5 March 1990, since the month index 2 is zero-based.
        Calendar c = tarihSec(p, R.id.alternativeDateSelectButton, 1990, 2, 5);
        tikla(p, R.id.verileriKaydet);
        // An 8-digit Miles number is refused: a dialog appears, the screen stays open, the field
        // keeps its text and Sayac stays 0, so nothing was saved.
        assertEquals("Miles And Smiles No 9 Karakter Olmalıdır.", mesaj());
        assertFalse(p.isFinishing());
        assertEquals("12345678", metin(p, R.id.yolcu1MilesText));
        assertEquals(0, prefs("ProfilBilgileri").getInt("Sayac", 0));

        // Nine digits pass, so saving finishes the screen and shows a toast.
        yaz(p, R.id.yolcu1MilesText, "123456789");
        tikla(p, R.id.verileriKaydet);
        assertTrue(p.isFinishing());
        assertEquals("Verileriniz Kayıt Edildi.", ShadowToast.getTextOfLatestToast());
        SharedPreferences fav = prefs("Favorilist");
        // Typed Turkish letters come back as plain uppercase ASCII in both the favourites slot and
        // the profile file.
        assertEquals("AYSE", fav.getString("Ad1", null));
        assertEquals("CELIK", prefs("ProfilBilgileri").getString("Soyad", null));
        // The profile is stored as favourite slot 1, so Id becomes 1.
        assertEquals(1, fav.getInt("Id", 0));
        // The day is stored unpadded and the month one-based and zero-padded: picker month 2
        // becomes "03".
        assertEquals("5|03|1990", fav.getString("Gun1", "") + "|" + fav.getString("Ay1", "") + "|" + fav.getString("Yil1", ""));

        Profilanasayfa q = ac("DEMO", Profilanasayfa.class);
        assertEquals("ayse@ornek.com", metin(q, R.id.yolcuEpostaText));
        // Reopening shows the saved date on the button, formatted with the default locale's month
        // name.
        assertEquals(String.format("%te. %tB %tY", c, c, c), metin(q, R.id.alternativeDateSelectButton));
        // Saving again without picking a date must keep the stored day, month and year.
        tikla(q, R.id.verileriKaydet);
        assertTrue(q.isFinishing());
        assertEquals("5|03|1990", fav.getString("Gun1", "") + "|" + fav.getString("Ay1", "") + "|" + fav.getString("Yil1", ""));
    }

    @Test
    public void profileRefusesBadTcNoAndEmail() {
        Profilanasayfa p = ac("DEMO", Profilanasayfa.class);
        // Ten digits are one short of the required eleven.
        yaz(p, R.id.yolcu1TcNoText, "1234567890");
        tikla(p, R.id.verileriKaydet);
        assertEquals("Tcno 11 Karakter Olmalıdır.", mesaj());
        // An empty TcNo passes the length check, so the email check is what fails next.
        yaz(p, R.id.yolcu1TcNoText, "");
        yaz(p, R.id.yolcuEpostaText, "ayse@ornek");
        tikla(p, R.id.verileriKaydet);
        assertEquals("Eposta Adresiniz Geçerli Değil.", mesaj());
        assertFalse(p.isFinishing());
        // Neither refusal wrote slot 1.
        assertNull(prefs("Favorilist").getString("Ad1", null));
    }

    @Test
    public void profileToggleSwitchesItsDrawable() {
        Profilanasayfa p = ac("DEMO", Profilanasayfa.class);
        Button b = (Button) p.findViewById(R.id.islemKaydetButton);
        // The button starts on satiscekdolu and each click swaps it with satiscekbos.
        assertEquals(R.drawable.satiscekdolu, Shadows.shadowOf(b.getBackground()).getCreatedFromResId());
        b.performClick();
        assertEquals(R.drawable.satiscekbos, Shadows.shadowOf(b.getBackground()).getCreatedFromResId());
        b.performClick();
        assertEquals(R.drawable.satiscekdolu, Shadows.shadowOf(b.getBackground()).getCreatedFromResId());
    }

    @Test
    public void profileDeletesProfileAndHistoryAfterAsking() {
        slot(1, "AYSE", "5");
        prefs("ProfilBilgileri").edit().putString("Ad", "AYSE").putString("Cinsiyet", "Bay").putInt("Sayac", 1).commit();
        // Writes a history entry as well, to show that deleting the profile leaves it alone.
        prefs("pnrKayit").edit().putString("PNR1", "ABC123").putInt("Id", 1).commit();
        Profilanasayfa p = ac("DEMO", Profilanasayfa.class);
        // The profile screen fills its fields from favourite slot 1.
        assertEquals("AYSE", metin(p, R.id.yolcu1AdText));
        tikla(p, R.id.verileriSil);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The question is the dialog's title, not its message.
        assertEquals("Profil bilgilerinizi silmek istediğinize eminmisiniz?", Shadows.shadowOf(d).getTitle().toString());
        evet();
        assertTrue(p.isFinishing());
        assertEquals("Profil bilgileriniz silindi.", ShadowToast.getTextOfLatestToast());
        // Confirming clears both the profile file and the whole favourites file, while pnrKayit
        // keeps its Id.
        assertTrue(prefs("ProfilBilgileri").getAll().isEmpty());
        assertTrue(prefs("Favorilist").getAll().isEmpty());
        assertEquals(1, prefs("pnrKayit").getInt("Id", 0));

        Profilanasayfa q = ac("DEMO", Profilanasayfa.class);
        // History is cleared separately, through its own button and confirmation.
        tikla(q, R.id.kayitlariSilButton);
        assertEquals("Geçmiş işlemlerini silmek istediğnize eminmisiniz?", mesaj());
        evet();
        assertTrue(q.isFinishing());
        assertEquals("İşlemleriniz silindi.", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs("pnrKayit").getAll().isEmpty());
    }

    @Test
    public void favouritesListShowsSlotsAndOpensThem() {
        // Four slots fill the list.
        for (int n = 1; n <= 4; n++) {
            slot(n, "AD" + n, "" + n);
        }
        Favorilist f = ac("FAVORILIST", Favorilist.class);
        assertEquals("AD3 S3", metin(f, R.id.yolcu3Button));
        assertEquals(View.VISIBLE, f.findViewById(R.id.yolcu4Button).getVisibility());
        // With all four slots used, the add button is hidden.
        assertEquals(View.GONE, f.findViewById(R.id.yenikisiekle1).getVisibility());
        tikla(f, R.id.yolcu3Button);
        // Tapping a slot stores its number in Secim before the edit screen opens, which is how the
        // editor knows which slot to load.
        assertEquals(3, prefs("Favorilist").getInt("Secim", 0));
        assertEquals(FavoriEditClick.class.getName(), hedef(f));
        tikla(f, R.id.profilyolcuButton);
        // The message starts with slot 1's name and surname, and more text follows, hence
        // startsWith.
        assertTrue(mesaj().startsWith("AD1 S1  Seçeneğiniz Profil Bilginizdir."));
        evet();
        assertEquals(Profilanasayfa.class.getName(), hedef(f));
    }

    @Test
    public void favouritesListDeletesAllAndAddsWhenRoomIsLeft() {
        Favorilist bos = ac("FAVORILIST", Favorilist.class);
        // With no favourites, delete-all and the profile button are hidden.
        assertEquals(View.GONE, bos.findViewById(R.id.hepsiniSilButton).getVisibility());
        assertEquals(View.GONE, bos.findViewById(R.id.profilyolcuButton).getVisibility());
        tikla(bos, R.id.yenikisiekle1);
        assertEquals(FavoriYeniKisiEkle.class.getName(), hedef(bos));
        // Opening the add screen also finishes the list.
        assertTrue(bos.isFinishing());

        slot(1, "AD1", "1");
        slot(2, "AD2", "2");
        Favorilist f = ac("FAVORILIST", Favorilist.class);
        tikla(f, R.id.hepsiniSilButton);
        assertEquals("Favori yolcuları silmek istediğinize eminmisiniz?", mesaj());
        evet();
        // Confirming empties the favourites file, Id included.
        assertTrue(prefs("Favorilist").getAll().isEmpty());
        assertEquals("Favori yolcular silindi.", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
    }

    @Test
    public void newFavouriteTakesTheNextSlotWithItsBirthDate() {
        slot(1, "AYSE", "5");
        FavoriYeniKisiEkle e = ac("FAVORIEKLE", FavoriYeniKisiEkle.class);
        yaz(e, R.id.favorilerimyeni1AdTextyeni, "şükrü");
        yaz(e, R.id.favorilerimyeni1SoyadTextyeni, "öztürk");
        // Letters are uppercased and folded as they are typed, before any save.
        assertEquals("SUKRU", metin(e, R.id.favorilerimyeni1AdTextyeni));
        yaz(e, R.id.favorilerimyeni1TcNoTextyeni, "1234567890");
        tikla(e, R.id.verileriKaydetyeni);
        assertEquals("Tcno 11 Karakter Olmalıdır.", mesaj());
        // The refused save left the count at 1.
        assertEquals(1, prefs("Favorilist").getInt("Id", 0));

        yaz(e, R.id.favorilerimyeni1TcNoTextyeni, "12345678901");
        ((Spinner) e.findViewById(R.id.favorilerimyeni1CinsiyetSpinneryeni)).setSelection(1);
        // Spinner selection callbacks arrive through the looper; position 1 is stored as "Bayan".
        ShadowLooper.idleMainLooper();
        // Month index 11 is December, stored as "12".
        Calendar c = tarihSec(e, R.id.alternativeDateSelectButton, 1985, 11, 24);
        tikla(e, R.id.verileriKaydetyeni);
        // Here success is a dialog, while the profile screen uses a toast.
        assertEquals("Verileriniz Kayıt Edildi.", mesaj());
        SharedPreferences fav = prefs("Favorilist");
        // The new favourite takes slot Id+1, so slot 2.
        assertEquals(2, fav.getInt("Id", 0));
        assertEquals("OZTURK", fav.getString("Soyad2", null));
        assertEquals("Bayan", fav.getString("Cinsiyet2", null));
        // DogumTarihi holds the formatted display text, while Gun, Ay and Yil hold the parts.
        assertEquals(String.format("%te. %tB %tY", c, c, c), fav.getString("DogumTarihi2", null));
        assertEquals("24|12|1985", fav.getString("Gun2", "") + "|" + fav.getString("Ay2", "") + "|" + fav.getString("Yil2", ""));
        // Confirming returns to the list and finishes this screen.
        evet();
        assertEquals(Favorilist.class.getName(), hedef(e));
        assertTrue(e.isFinishing());
    }

    @Test
    public void newFavouriteNeedsAProfileRoomAndAName() {
        FavoriYeniKisiEkle ilk = ac("FAVORIEKLE", FavoriYeniKisiEkle.class);
        // With no slot 1 at all, the add screen sends the user to the profile screen and finishes,
        // so a profile must exist first.
        assertEquals(Profilanasayfa.class.getName(), hedef(ilk));
        assertTrue(ilk.isFinishing());

        slot(1, "AYSE", "5");
        FavoriYeniKisiEkle e = ac("FAVORIEKLE", FavoriYeniKisiEkle.class);
        tikla(e, R.id.verileriKaydetyeni);
        // An empty name is reported by toast, before any other check.
        assertEquals("Yolcu adı boş bırakılamaz.", ShadowToast.getTextOfLatestToast());
        yaz(e, R.id.favorilerimyeni1AdTextyeni, "ALI");
        tikla(e, R.id.verileriKaydetyeni);
        assertEquals("Yolcu soyadı boş bırakılamaz.", ShadowToast.getTextOfLatestToast());

        // Forcing Id to 4 makes the list look full without writing slots 2 to 4.
        prefs("Favorilist").edit().putInt("Id", 4).commit();
        yaz(e, R.id.favorilerimyeni1SoyadTextyeni, "VELI");
        tikla(e, R.id.verileriKaydetyeni);
        assertEquals("En Fazla 4 Favori Seçenek Eklebilirsiniz.", mesaj());
        evet();
        assertEquals(Favorilist.class.getName(), hedef(e));
        // After the limit dialog the list opens but this screen stays open, and slot 5 is never
        // written.
        assertFalse(e.isFinishing());
        assertNull(prefs("Favorilist").getString("Ad5", null));
    }

    @Test
    public void editedFavouriteKeepsItsBirthDate() {
        slot(1, "AYSE", "5");
        slot(2, "MEHMET", "7");
        // Secim picks slot 2 for the editor.
        prefs("Favorilist").edit().putInt("Secim", 2).commit();
        FavoriEditClick e = ac("FAVORIEDIT", FavoriEditClick.class);
        assertEquals("MEHMET", metin(e, R.id.yolcu1AdTextyeni));
        // The button shows the stored DogumTarihi text as it is, without reformatting.
        assertEquals("7. X", metin(e, R.id.alternativeDateSelectButton));
        yaz(e, R.id.yolcu1SoyadTextyeni, "");
        tikla(e, R.id.verileriKaydetyeni);
        assertEquals("Yolcu soyadı boş bırakılamaz.", ShadowToast.getTextOfLatestToast());
        yaz(e, R.id.yolcu1SoyadTextyeni, "kaya");
        yaz(e, R.id.yolcu1MilesTextyeni, "12345678");
        tikla(e, R.id.verileriKaydetyeni);
        assertEquals("Miles And Smiles No 9 Karakter Olmalıdır.", mesaj());
        yaz(e, R.id.yolcu1MilesTextyeni, "123456789");
        tikla(e, R.id.verileriKaydetyeni);
        assertEquals("Verileriniz Kayıt Edildi.", mesaj());
        SharedPreferences fav = prefs("Favorilist");
        assertEquals("KAYA", fav.getString("Soyad2", null));
        assertEquals("123456789", fav.getString("MlSmlNo2", null));
        // The date parts written by slot() survive an edit in which no date was picked.
        assertEquals("7|02|1982", fav.getString("Gun2", "") + "|" + fav.getString("Ay2", "") + "|" + fav.getString("Yil2", ""));
        evet();
        assertEquals(Favorilist.class.getName(), hedef(e));
        assertTrue(e.isFinishing());
    }

    @Test
    public void favouriteWithNoStoredGenderOpensOnBay() {
        slot(2, "MEHMET", "7");
        prefs("Favorilist").edit().remove("Cinsiyet2").putInt("Secim", 2).commit();
        FavoriEditClick e = ac("FAVORIEDIT", FavoriEditClick.class);
        // A missing gender opens the spinner on position 0.
        assertEquals(0, ((Spinner) e.findViewById(R.id.yolcu1CinsiyetSpinneryeni)).getSelectedItemPosition());
    }

    @Test
    public void deletedFavouriteMovesTheLaterOnesDown() {
        slot(1, "AYSE", "5");
        slot(2, "MEHMET", "7");
        slot(3, "ZEYNEP", "9");
        prefs("Favorilist").edit().putInt("Secim", 2).commit();
        FavoriEditClick e = ac("FAVORIEDIT", FavoriEditClick.class);
        // Deleting slot 2 of three moves slot 3 down into slot 2 and lowers Id from 3 to 2.
        tikla(e, R.id.sil1);
        assertEquals("Verileriniz Silindi.", mesaj());
        SharedPreferences fav = prefs("Favorilist");
        assertEquals(2, fav.getInt("Id", 0));
        assertEquals("ZEYNEP", fav.getString("Ad2", null));
        // The moved slot keeps its own date parts, "9", "03" and "1983".
        assertEquals("9|03|1983", fav.getString("Gun2", "") + "|" + fav.getString("Ay2", "") + "|" + fav.getString("Yil2", ""));
        // The old last slot is removed, not left as a duplicate.
        assertNull(fav.getString("Ad3", null));
        evet();
        assertEquals(Favorilist.class.getName(), hedef(e));

        // Slot 1 is the profile itself.
        fav.edit().putInt("Secim", 1).commit();
        FavoriEditClick bir = ac("FAVORIEDIT", FavoriEditClick.class);
        tikla(bir, R.id.sil1);
        // Delete on slot 1 only redirects to the profile screen, and slot 1 stays.
        assertEquals(Profilanasayfa.class.getName(), hedef(bir));
        assertEquals("AYSE", fav.getString("Ad1", null));
    }

    @Test
    public void minimalDemoWritesTheChosenDate() {
        MinimalDemo m = Robolectric.buildActivity(MinimalDemo.class).setup().get();
        Calendar c = tarihSec(m, R.id.defaultDateSelectButton, 2024, 6, 15);
        // The label is a fixed prefix, a line separator and the chosen date.
        assertEquals(String.format("The chosen date:%n%te. %tB %tY", c, c, c), metin(m, R.id.selectedDateLabel));
    }

    @Test
    public void customAndMonthYearSlidersTitleTheirDate() {
        Activity a = Robolectric.buildActivity(MinimalDemo.class).setup().get();
        Calendar c = Calendar.getInstance();
        c.set(2020, 1, 10);
        // Both sliders are built directly with 10 February 2020 (month index 1), without going
        // through a button.
        DateSlider[] s = { new CustomDateSlider(a, null, c), new MonthYearDateSlider(a, null, c) };
        // Four arguments are passed to each format; the month-year format uses two, and
        // String.format ignores the rest.
        String[] bicim = { ": %tA, %te/%tm/%ty", ": %tB %tY" };
        String baslik = a.getString(R.string.dateSliderTitle);
        for (int i = 0; i < s.length; i++) {
            // The title is read after show().
            s[i].show();
            // The title is the dateSliderTitle string followed by the date in that slider's
            // format.
            assertEquals(baslik + String.format(bicim[i], c, c, c, c), s[i].mTitleText.getText().toString());
            ((DatePicker) s[i].findViewById(R.id.dateSliderPicker)).updateDate(2021, 7, 3);
            Calendar y = Calendar.getInstance();
            y.set(2021, 7, 3);
            // Changing the picker alone, with no OK click, updates the title to the new date.
            assertEquals(baslik + String.format(bicim[i], y, y, y, y), s[i].mTitleText.getText().toString());
        }
    }
}
