/*
 * Starts TestServis, then resolves the launcher activity from the manifest instead of naming a
 * class. It builds that activity under Robolectric with native graphics on a 360x640 dp xhdpi
 * screen, prints every visible non-empty text and saves a PNG of the whole window. There are no
 * assertions; the test fails only if a step throws.
 */
package com.quameren.biletciyiz;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The start: the stand-in service, then the manifest's launcher screen, its texts and a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Baslat {

    @Test
    public void baslat() throws Exception {
        System.out.println("Bilet servisi: " + TestServis.baslat().adres());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // asSubclass throws at once if the launcher entry is not an Activity subclass.
        Class<? extends Activity> sinif = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
        // visible() makes the decor view laid out; its width and height size the bitmap below, and
        // createBitmap rejects a zero size.
        Activity activity = Robolectric.buildActivity(sinif, intent).setup().visible().get();
        View kok = activity.getWindow().getDecorView();
        yazdir(kok);
        Bitmap b = Bitmap.createBitmap(kok.getWidth(), kok.getHeight(), Bitmap.Config.ARGB_8888);
        kok.draw(new Canvas(b));
        // The path is relative to the working directory, so a target folder must exist there. PNG
        // is lossless, so quality 100 has no effect.
        try (OutputStream out = new FileOutputStream("target/baslat.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Ekran görüntüsü: target/baslat.png");
    }

    private static void yazdir(View v) {
        // Hidden views return early, and their subtrees with them, so only what is on screen gets
        // printed.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                yazdir(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
