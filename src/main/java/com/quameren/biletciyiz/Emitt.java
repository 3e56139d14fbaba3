/*
 * Shows a fixed information page: onCreate inflates the emitt layout, fills a text view with
 * hard-coded Turkish text and wires one button that opens a gallery screen. Nothing is read or
 * stored, so the page is the same on every launch.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Emitt extends Activity {
	
	
	@Override
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emitt);
		Button galeri = (Button)findViewById(R.id.button1);
		galeri.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This is an implicit intent by action string, so the screen opened is whichever
				// activity declares this action in the manifest; if none does, startActivity
				// throws ActivityNotFoundException.
				startActivity(new Intent("com.quameren.biletciyiz.HAKKIMIZDAGALERI"));
			}
		});
		TextView tanitimaciklama = (TextView) findViewById(R.id.textView2);
		// Replaces whatever text textView2 has in the layout; the paragraph breaks come from the
		// embedded newlines.
		tanitimaciklama.setText("Emitt Doğu Akdeniz Uluslar arası Turizm ve Seyahat Fuarı 10-13 Şubat arası İstanbul’da yapıldı. Tüyap’ta yapılan dünyada turizm fuarları arasında ilk on içinde gösterilen organizasyonda turizm ve seyahat şöleni yaşandı.\n" + 
				"\n" + 
				"Fuara 60’dan fazla ülkeden geniş katılım oldu. Seyrana.example Emitt 2011 de tanıtıldı.\n" + 
				"Erciyes üniversitesi Teknoparkında Tübitak desteği ile gerçekleştirilen “Ulusal Bilet Dağıtım Organizasyonu Projesi” ile tüm kara, hava, deniz ve demir yolları biletlerini tek çatıda toplamayı amaçlayan Seyrana, tüm bu biletleri Seyahat Acentelerinin kullanımına sunuyor. www.seyrana.example adresinden de alınabilecek tüm bu biletler, Acentelere verilen şifrelerle www.seyrana.example/Acente sayfasından Seyahat Acentelerinin kullanımına sunuluyor. Dört yıldır www.seyrana.example adresinde otobüs ve uçak bileti satışını birlikte gerçekleştiren şirket, portföyüne yeni firmalar katarak Türkiye’nin Seyahat portalı olma yolunda çalışmalarına devam ediyor. www.seyrana.example halen Türkiye’de en geniş bilet ağını bünyesinde bulundurarak Türkiye Turizmine hizmet veriyor. Seyrana.example Emitt 2011 de tanıtıldı.");
}
}
