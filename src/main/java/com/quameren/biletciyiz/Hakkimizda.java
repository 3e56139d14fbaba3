/*
 * Builds a static information screen: it inflates the hakkimizdamain layout, wires three buttons
 * to navigation, and fills a text view with a fixed multi-paragraph text. The banner button
 * returns to BiletallActivity, the back button closes this screen, and button1 launches another
 * screen by action name. The scroll view's width is matched to the image only on displays wider
 * than 540 pixels. All work happens once in onCreate, and nothing is kept in fields.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class Hakkimizda extends Activity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before every findViewById call, which would otherwise return null because
		// no layout is attached yet.
		setContentView(R.layout.hakkimizdamain);

		Button bannerButton = (Button) findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						BiletallActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP brings an existing BiletallActivity in the task to the
				// front and finishes the activities above it, this one included, instead of
				// stacking a second copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});


		Button geriButton = (Button) findViewById(R.id.geriButton);
		geriButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closes only this screen, so the user returns to whatever activity started it.
				finish();
			}
		});
		
		Button yazilimButton = (Button) findViewById(R.id.button1);
		yazilimButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				// This implicit intent is resolved by its action string through an intent filter
				// in the manifest; if no activity declares that action, startActivity throws
				// ActivityNotFoundException.
				startActivity(new Intent(
						"com.quameren.biletciyiz.TRAVELSAYFA"));
			
			}
		});
		
		
		ScrollView scrolText = (ScrollView) findViewById(R.id.scrollText);
		ImageView iv = (ImageView) findViewById(R.id.my_image);
		 
		//ekran büyüklüğü
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		// getWidth gives the display width in pixels. A 720-pixel display passes, and the scroll
		// view is narrowed to the image's intrinsic width; a 480-pixel display keeps the width
		// from the layout. The image view needs a drawable at this point, since its intrinsic
		// width is read.
		if (wm.getDefaultDisplay().getWidth()>540) {
		 
		scrolText.setLayoutParams(new LinearLayout.LayoutParams
		 (iv.getDrawable().getIntrinsicWidth(),  LinearLayout.LayoutParams.WRAP_CONTENT));
		
		}
		
		
		// The text is set in code, with a blank line (\n\n) separating paragraphs.
		TextView hakkimizda = (TextView) findViewById(R.id.textView2);
		hakkimizda
                .setText("biletall.com’a hoşgeldiniz!\n\nbiletall.com öncelikle "
                        + "ulaşım hizmetleri biletleri tedariki olmak üzere, Türkiyenin en "
                        + "gelişmiş bilet satış ve dağıtım organizasyonudur.Uzun yıllardır "
                        + "beraber çalıştığı, Türkiye’ nin sayılı şehirler arası otobüs "
                        + "firmalarının biletlerinin elektronik ortamda işlenmesini sağlamaktadır. "
                        + "Halen Türkiye coğrafyasının yüzde 80' lik kısmında faaliyet gösteren "
                        + "otobüs firmalarının biletlerini satabilmekteyiz. biletall.com, faaliyet "
                        + "kapsamına şehirler arası otobüs firmalarının biletlerinin yanında diğer "
                        + "ulaşım sektörlerinin biletleri ile, spor etkinlikleri biletlerini de "
                        + "ilave ederek, bu konuda çağın getirdiği tüm avantajları hem yolculara "
                        + "hem de üye firmalara ulaştırmak için çaba sarf etmektedir.\n\n"
                        + "Türkiye'nin en yaygın ve modern bilet satış ve dağıtım sisteminin "
                        + "kurucusu biletall.com, yurtiçi ve yurtdışında her türlü ulaşım "
                        + "hizmetleri (şehir içi toplu taşıma, şehirlerarası ve uluslararası "
                        + "karayolu, havayolu, denizyolu, demiryolu) konularında faaliyet gösteren "
                        + "birçok firmanın biletlerini satmakta ve dağıtımını yapabilmektedir. "
                        + "biletall.com, sunduğu hizmetlerin çeşitlendirilmesi konusunda her zaman "
                        + "yenilikçi çalışmalar içindedir.\n\n"
                        + "biletall.com internet sitesinden, yapacağınız seyahatlerin sefer ve "
                        + "fiyat bilgilerini kontrol edebilir, istediğiniz taşımacı üye firmayı "
                        + "seçebilir ve bu biletleri anında satın alabilirsiniz. Ayrıca üyelik "
                        + "sistemimizi de kullanarak ek avantajlar sağlayabilirsiniz.\n\n"
                        + "biletall.com, sizlere en kaliteli ve en güvenilir hizmeti vermeye ve "
                        + "en önemlisi, tüm seyahat ihtiyaçlarınız için tek durağınız olacaktır. "
                        + "SMS Hizmeti Sürat Bilişim Teknolojileri San VE Tic A.Ş nin ürünü olan "
                        + "Ceposta üzerinden verilmektedir.\n\n" + "BİLETALL İÇ VE DIŞ TİCARET A.Ş.");
		
	}	

	

}
