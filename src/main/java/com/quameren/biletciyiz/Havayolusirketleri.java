/*
 * Builds a screen of fifteen buttons, each opening a shared detail screen with one phone number
 * and one web address. The numbers and addresses live in two parallel lists filled in a fixed
 * order, so position i in telno belongs with position i in site, and the button for entry i reads
 * that index. Every listener writes into the same Bundle and Intent, both created once in
 * onCreate, and starts the activity registered for the HAVAYOLUSIRKETBILGI action with the extras
 * telefon and site.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

public class Havayolusirketleri extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.havayolusirketlerimain);

		Button bannerButton = (Button) findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
				// BiletallActivity, this one included, instead of stacking a new copy.
				Intent intent = new Intent(getApplicationContext(),
						BiletallActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});

		// finish closes only this screen, leaving the activity that started it below in the back
		// stack.
		Button geriButton = (Button) findViewById(R.id.geriButton);
		geriButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Both lists are declared final so the anonymous listeners below can capture them. They
		// must grow in step, one add to each per entry, or the pairs shift out of alignment and a
		// button shows one entry's phone with another's site.
		final ArrayList<String> telno = new ArrayList<String>();
		final ArrayList<String> site = new ArrayList<String>();

		// THY
		telno.add("4440849");
		// This is index 0. The insertion order here fixes the index each listener hard-codes, so
		// inserting an entry anywhere but the end moves every later index, and those listeners
		// must be renumbered.
		site.add("http://www.turkishairlines.com/tr-tr/");

		// Anadolu jet arraylüst doldurma
		telno.add("4442538");
		site.add("http://www.anadolujet.com/aj-tr/");

		// Atlas jet

		telno.add("4443387");
		site.add("http://www.atlasjet.com/");

		// PEGASUS
		telno.add("4440737");
		site.add("http://www.flypgs.com/default.aspx");

		// Sunexpress
		telno.add("4440797");
		site.add("http://www.sunexpress.com/tr");
		// Sky

		telno.add("4448772");
		site.add("http://www.skyhavayolu.com/");

		// Onur
		telno.add("4446687");
		site.add("http://www.onurair.com.tr/");

		// Borajet
		telno.add("4442672");
		site.add("http://www.borajet.com.tr/");

		// Flyair
		telno.add("4444359");
		site.add("http://www.flyairbilet.com/");

		// Airbaltic
		telno.add("02124655757");
		site.add("http://www.airbaltic.com/public/index.html");

		// Austrian

		telno.add("02123548867");
		site.add("http://www.austrian.com/?cc=TR&sc_lang=tr");
		// Deutsche
		telno.add("02124653306");
		site.add("http://www.lufthansa.com/tr/en/Homepage?WT.srch=1&WT.mc_id=SEABRAND");

		// Klm
		telno.add("02123101900");
		site.add("http://www.klm.com/travel/tr_tr/index.htm");

		// Swiss
		telno.add("02123430181");
		site.add("http://www.swiss.com/web/EN/Pages/index.aspx?Country=ROW#");

		// Airfrance
		telno.add("02123101919");
		site.add("http://www.airfrance.com/cgi-bin/AF/TR/tr/common/home/home/HomePageAction.do");

		// Each lookup relies on the id existing in havayolusirketlerimain; buton1 through buton15
		// map to indices 0 through 14 in the listeners below.
		Button buton1 = (Button) findViewById(R.id.thy);
		Button buton2 = (Button) findViewById(R.id.anadolu);
		Button buton3 = (Button) findViewById(R.id.atlas);

		Button buton4 = (Button) findViewById(R.id.pegasus);
		Button buton5 = (Button) findViewById(R.id.sun);
		Button buton6 = (Button) findViewById(R.id.sky);
		Button buton7 = (Button) findViewById(R.id.onur);
		Button buton8 = (Button) findViewById(R.id.borajet);
		Button buton9 = (Button) findViewById(R.id.flyair);

		Button buton10 = (Button) findViewById(R.id.airbaltic);
		Button buton11 = (Button) findViewById(R.id.airaustrian);

		Button buton12 = (Button) findViewById(R.id.deutsche);
		Button buton13 = (Button) findViewById(R.id.klm);
		Button buton14 = (Button) findViewById(R.id.swiss);
		Button buton15 = (Button) findViewById(R.id.airfrance);

		// One Bundle is shared by all listeners, and every click overwrites the same two keys, so
		// no value from an earlier click survives. For example, pressing buton2 after buton1
		// replaces the index-0 telefon with the one from index 1.
		final Bundle bundle = new Bundle();
		// The Intent is also reused across clicks. putExtras merges the bundle's keys into the
		// intent's extras, and since the keys never change, the latest click's values replace the
		// earlier ones before each startActivity.
		final Intent intent = new Intent(
				"com.quameren.biletciyiz.HAVAYOLUSIRKETBILGI");

		// Reads index 0 from both lists. Every listener follows the same four steps, and putExtras
		// must come after both putString calls so the intent carries the new pair.
		buton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(0);
				String siteadres = site.get(0);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		buton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(1);
				String siteadres = site.get(1);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});

		buton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(2);
				String siteadres = site.get(2);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		// Index 3 pairs the fourth phone with the fourth site; in every listener the index is one
		// less than the button's number.
		buton4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(3);
				String siteadres = site.get(3);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);
			}

		});
		buton5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(4);
				String siteadres = site.get(4);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		buton6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(5);
				String siteadres = site.get(5);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		buton7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(6);
				String siteadres = site.get(6);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		buton8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(7);
				String siteadres = site.get(7);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		buton9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(8);
				String siteadres = site.get(8);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		// Index 9 starts the entries whose phone strings are eleven characters long rather than
		// seven; they are passed on as-is, with no formatting here.
		buton10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(9);
				String siteadres = site.get(9);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		buton11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(10);
				String siteadres = site.get(10);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		buton12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(11);
				String siteadres = site.get(11);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		buton13.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(12);
				String siteadres = site.get(12);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		buton14.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(13);
				String siteadres = site.get(13);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		// This is the highest index in use, 14. Adding a sixteenth button needs a sixteenth add to
		// both lists first, or get(15) throws IndexOutOfBoundsException.
		buton15.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String telefon = telno.get(14);
				String siteadres = site.get(14);
				bundle.putString("telefon", telefon);
				bundle.putString("site", siteadres);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
	}

}
