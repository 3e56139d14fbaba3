/*
 * Shows a suggestion form whose send button opens the system chooser with a plain-text e-mail
 * built from the sender name and the message, plus buttons that jump to BiletallActivity or close
 * the screen. A static flag shared by all instances records that a message was handed to the
 * chooser. Once it is set, opening this screen again skips the form and redirects to
 * BiletallActivity.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class Onerileriniz extends Activity {

    Button send;
    EditText address, subject, emailtext;
    /**
     * "0" until a message has been passed to the chooser, then "1" for the life of the process,
     * because the field is static and nothing in this class resets it.
     */
    public static String emailSend = "0";

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.onerimain);

        Button Biletall = (Button) findViewById(R.id.bannerButton);
        Biletall.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), BiletallActivity.class);
                // CLEAR_TOP brings an existing BiletallActivity forward and finishes the
                // activities above it, instead of stacking a new copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });

        Button Geriyedon = (Button) findViewById(R.id.geriButton);
        Geriyedon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Onerileriniz.this.finish();

            }
        });

        //ekran boyunu algılama buyuk ekran için sayfa ayarlama
        LinearLayout lnBuyuk = (LinearLayout) findViewById(R.id.buyukLayout);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // Only a display exactly 800 pixels wide shows the large-screen layout; every other width
        // hides it.
        if (display.getWidth() == 800) {

            lnBuyuk.setVisibility(View.VISIBLE);

        } else {

            lnBuyuk.setVisibility(View.GONE);
        }

        // The form's listeners are wired only while no message has been sent; otherwise this
        // screen redirects at once.
        if (emailSend.equals("0")) {
            send = (Button) findViewById(R.id.emailsendbutton);
            emailtext = (EditText) findViewById(R.id.emailtext);
            final EditText adi = (EditText) findViewById(R.id.adi);

            send.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // Checks run in order: a missing sender name is reported first, then a message
                    // shorter than five characters, and only after both pass is the mail built.
                    if (adi.getText().toString().equals("")) {

                        AlertDialog.Builder adb = new AlertDialog.Builder(Onerileriniz.this);
                        adb.setTitle("Uyarı!");
                        adb.setMessage("Lütfen Gönderici Adı Giriniz ");
                        adb.setPositiveButton("Ok", null);
                        adb.show();
                    } else if (emailtext.equals("") || emailtext.length() < 5) {

                        AlertDialog.Builder adb = new AlertDialog.Builder(Onerileriniz.this);
                        adb.setTitle("Uyarı!");
                        adb.setMessage("Lütfen Gönderici Mesajınızı Giriniz ");
                        adb.setPositiveButton("Ok", null);
                        adb.show();
                    } else {

                        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"oneri@otogar.example".toString()});
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Otogar Android" + adi.getText().toString());
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailtext.getText());
                        // The chooser only lets the user pick an app. The flag below is set as
                        // soon as the chooser opens, whether or not anything is actually sent.
                        Onerileriniz.this.startActivity(Intent.createChooser(emailIntent, "mesaj gönderiliyor..."));
                        emailSend = "1";
                    }

                }
            });

        } else {
            Intent i = new Intent(getApplicationContext(), BiletallActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }

    }

}
