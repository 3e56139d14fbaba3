/*
 * Shows a searchable list of bus stations and, when one is tapped, passes that station's name and
 * phone number to another screen. Two full lists hold station names and phone numbers, paired by
 * index. Two search lists hold the currently visible subset and are paired the same way. onCreate
 * fills both pairs, then binds the list view to the search names. A text watcher refilters the
 * search lists on every edit, and the click handler reads the tapped row's position back out of
 * those same search lists.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class OtogariletisimActivity extends Activity{
	/**
	 * Phone numbers of all stations; entry i belongs to the name at index i of otogaradi, so both
	 * lists must be filled in the same order.
	 */
	ArrayList<String> otogartel=new ArrayList<String>();
	/**
	 * Names of all stations; this list is the source the prefix search scans and is never changed
	 * after onCreate fills it.
	 */
	ArrayList<String> otogaradi=new ArrayList<String>();
	/**
	 * Names currently shown in the list view; the adapter is built over this very list, and
	 * getView and the click handler both index into it by row position.
	 */
	ArrayList<String> otogaradiArama=new ArrayList<String>();
	/**
	 * Phone numbers matching otogaradiArama row by row; the filter clears and refills both lists
	 * together so that a row position picks the right number.
	 */
	ArrayList<String> otogartelArama=new ArrayList<String>();
	ArrayList<String> otogaradiArama2=new ArrayList<String>();
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.havaotogarbilgi);

		// Created once and shared by every click; each click overwrites the same two keys before
		// the bundle is attached to the intent.
		final Bundle bundle=new Bundle();

		// The target screen is reached through this action string rather than a class reference,
		// and the same intent object is reused for each click.
		final Intent intent=new Intent("com.quameren.biletciyiz.OTOGARBILGILERI");

		// Both fill methods must run before the adapter is created, otherwise the list would start
		// empty and the filter would have nothing to scan.
		this.otogarbilgiler();
		this.otogarbilgilerArama();

		final ListView lv = (ListView)findViewById(R.id.list);
		// A divider height of zero removes the lines between rows, and a cache colour hint of zero
		// makes the scrolling cache transparent.
		lv.setDividerHeight(0);
		lv.setCacheColorHint(0);
		
		// The adapter wraps otogaradiArama itself, so the list shows every station until the user
		// types.
		ArrayAdapter<String> adapter = new MyCustomAdapter(this,R.layout.liste,otogaradiArama); 
		lv.setAdapter(adapter);
		// Turns on the list view's own type-to-filter behaviour, which works separately from the
		// search box watcher below.
		lv.setTextFilterEnabled(true);
		
		final ImageView iv = (ImageView)findViewById(R.id.my_image);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE); 	
        
        	// On wide screens, limit the list to the width of the header image
        	if (wm.getDefaultDisplay().getWidth() > 540) {
     			// The list is narrowed to the header drawable's own pixel width, so on screens
     			// wider than 540 pixels the list lines up with the image instead of filling the
     			// screen.
     			int width =iv.getDrawable().getIntrinsicWidth();

   			 lv.setLayoutParams( new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        	}
		
		final EditText arama=(EditText)findViewById(R.id.editText1);
		// The text is cleared before the watcher is attached, so this call does not trigger a
		// filter pass.
		arama.setText("");

		arama.addTextChangedListener(new TextWatcher(){

			// Rebuilds the visible list from scratch on every edit, using a case-insensitive
			// prefix match against the full name list. For example, typing "bu" gives a length of
			// 2 and a search key of "BU". "Burdur", "Burhaniye" and "Bursa" then match, while
			// "Bolu" gives "BO" and is dropped.
			public void onTextChanged(CharSequence s, int start, int before, int count){

				// Taken from the edit box, which at this point holds the same text as s; it sets
				// how many leading characters of each name are compared.
				int uzunluk=arama.length();

				// Both search lists are cleared together so that their rows stay paired.
				otogaradiArama.clear(); otogartelArama.clear(); 
				String aranan=s.toString().toUpperCase();

				// Keep the stations whose name starts with the typed text
				for(int i=0;i<otogaradi.size();i++){
					// Names shorter than the typed text are skipped, which also keeps substring
					// from going past the end of the name. When the box is empty the length is 0,
					// every name passes, and the full list comes back.
					if(otogaradi.get(i).length()>=uzunluk){
						String aranacakliste=otogaradi.get(i).substring(0, uzunluk).toUpperCase();
						
						// Prints every compared prefix to standard output, once per station on
						// each keystroke.
						System.out.println(aranacakliste);
						if(aranacakliste.equalsIgnoreCase(aranan)){
							// The name and its phone number are added at the same time from the
							// same index i, which keeps the search lists aligned.
							otogaradiArama.add(otogaradi.get(i).toString());
							otogartelArama.add(otogartel.get(i).toString());
						} 
					}
				}
				// The old adapter is detached, then a new one is built over the refilled
				// otogaradiArama, so the list view redraws with the new contents.
				lv.setAdapter(null);
				// The divider and cache hint settings are applied again alongside the new adapter,
				// matching the setup done in onCreate.
				lv.setDividerHeight(0);
				lv.setCacheColorHint(0);
				ArrayAdapter<String> adapter = new MyCustomAdapter(OtogariletisimActivity.this,R.layout.liste,otogaradiArama); 
				lv.setAdapter(adapter);
			} 
			// No work is needed before or after an edit; all filtering happens in onTextChanged.
			public void beforeTextChanged(CharSequence s, int start,int count,
					int after){
			}
			public void afterTextChanged(Editable s) {
			}
		});

		lv.setOnItemClickListener(new OnItemClickListener() {
			// The position refers to the filtered list, so the name and phone number are read from
			// the search lists, not the full ones. If they were read from the full lists, a tap
			// after a search would return the wrong station.
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				String gidecekisim=otogaradiArama.get(position);
				String gidecektel=otogartelArama.get(position);
				// The receiving screen reads these keys, "otogaradi" for the name and "otogartel"
				// for the phone number; renaming them here breaks that link.
				bundle.putString("otogaradi", gidecekisim);
				bundle.putString("otogartel", gidecektel);
				intent.putExtras(bundle);
				startActivity(intent);
				// Closes this screen after starting the next one, so pressing back does not return
				// to the search list.
				finish();
			}
		});
	}
	/**
	 * Fills the full name list and then the full phone list. Because the two lists are only linked
	 * by index, any station added, removed or reordered here needs the matching change in the
	 * phone list at the same position, and in otogarbilgilerArama.
	 */
	public void otogarbilgiler(){
		
		otogaradi.add("Adana");otogaradi.add("Adıyaman");otogaradi.add("Afyonkarahisar");otogaradi.add("Ağrı");otogaradi.add("Akçay");otogaradi.add("Aksaray");otogaradi.add("Alanya");otogaradi.add("Amasya");otogaradi.add("Anamur");
		otogaradi.add("Ankara (AŞTİ)");otogaradi.add("Antalya");otogaradi.add("Ardahan");
		otogaradi.add("Artvin");otogaradi.add("Aydın");otogaradi.add("Ayvalık");otogaradi.add("Balıkesir");otogaradi.add("Bandırma");
		otogaradi.add("Bartın");otogaradi.add("Batman");otogaradi.add("Bergama");otogaradi.add("Bilecik");otogaradi.add("Bingöl");otogaradi.add("Bitlis");otogaradi.add("Bodrum");otogaradi.add("Bolu");
		otogaradi.add("Burdur");otogaradi.add("Burhaniye");otogaradi.add("Bursa");
		otogaradi.add("Çanakkale");otogaradi.add("Çankırı");otogaradi.add("Çeşme");otogaradi.add("Çeşme/Alaçatı");otogaradi.add("Çeşme/Ilıca");otogaradi.add("Çorlu");otogaradi.add("Çorum");
		otogaradi.add("Dalaman");otogaradi.add("Datça");otogaradi.add("Denizli");otogaradi.add("Derinkuyu");otogaradi.add("Dikili");otogaradi.add("Diyarbakır");otogaradi.add("Dursunbey");otogaradi.add("Düzce");
		otogaradi.add("Edirne");otogaradi.add("Edremit");otogaradi.add("Eğirdir");otogaradi.add("Elazığ");otogaradi.add("Enez");otogaradi.add("Erciş");otogaradi.add("Erdek");otogaradi.add("Erzincan");otogaradi.add("Erzurum");otogaradi.add("Eskişehir");
		otogaradi.add("Fethiye");otogaradi.add("Finike");otogaradi.add("Gaziantep");otogaradi.add("Gebze");otogaradi.add("Gelibolu");otogaradi.add("Gemlik");otogaradi.add("Geyikli İskelesi");otogaradi.add("Giresun");otogaradi.add("Gönen");otogaradi.add("Göreme");otogaradi.add("Gümüşhane");
		otogaradi.add("Hakkari");otogaradi.add("Hatay");
		otogaradi.add("Iğdır");
		otogaradi.add("İpsala");otogaradi.add("İskenderun");otogaradi.add("Isparta");otogaradi.add("İstanbul/Esenler");otogaradi.add("İstanbul/Harem");otogaradi.add("İzmir");otogaradi.add("İzmir/Üçkuyucular");otogaradi.add("İznik");
		otogaradi.add("Kabatepe");otogaradi.add("Kahramanmaraş");otogaradi.add("Karabük");otogaradi.add("Karaman");otogaradi.add("Kars");otogaradi.add("Kaş");otogaradi.add("Kastamonu");otogaradi.add("Kayseri");otogaradi.add("Kemer");otogaradi.add("Kilis");otogaradi.add("Kırıkkale");otogaradi.add("Kırklareli");otogaradi.add("Kırşehir");otogaradi.add("Kocaeli");otogaradi.add("Konya");otogaradi.add("Köyceğiz");otogaradi.add("Kuşadası");otogaradi.add("Kütahya");
		
		otogaradi.add("Malatya");otogaradi.add("Manavgat");otogaradi.add("Manisa");otogaradi.add("Manyas");otogaradi.add("Mardin");otogaradi.add("Marmaris");otogaradi.add("Mersin");otogaradi.add("Muğla");otogaradi.add("Muş");
		otogaradi.add("Nevşehir");otogaradi.add("Niğde");otogaradi.add("Of");otogaradi.add("Ordu");otogaradi.add("Osmaniye");otogaradi.add("Rize");otogaradi.add("Sakarya");otogaradi.add("Samsun");otogaradi.add("Şanlıurfa");otogaradi.add("Selçuk");otogaradi.add("Side");otogaradi.add("Siirt");otogaradi.add("Silifke");otogaradi.add("Sinop");otogaradi.add("Sivas");
		otogaradi.add("Susurluk");otogaradi.add("Tarsus");otogaradi.add("Tekirdağ");otogaradi.add("Tokat");otogaradi.add("Trabzon");otogaradi.add("Tunceli");
		otogaradi.add("Uşak");otogaradi.add("Uzunköprü");
		otogaradi.add("Van");
		otogaradi.add("Yalova");otogaradi.add("Yozgat");
		otogaradi.add("Zonguldak");
		
		// Phone numbers are stored as strings, not numbers, so that the leading zero of each area
		// code is kept.
		otogartel.add("03224282047");otogartel.add("04162165620");otogartel.add("02722138022");otogartel.add("04722151825");otogartel.add("02663841070");otogartel.add("03822137800");otogartel.add("02425132650");otogartel.add("03582188812");otogartel.add("03248142019");
		otogartel.add("03122071000");otogartel.add("02423311250");otogartel.add("04782113568");otogartel.add("04665114949");otogartel.add("02562125050");otogartel.add("02663121100");otogartel.add("02662411199");otogartel.add("02667137387");otogartel.add("03782200040");
		otogartel.add("04882141749");otogartel.add("02326331619");otogartel.add("02282121088");otogartel.add("04262131761");otogartel.add("04348277221");otogartel.add("02523162637");otogartel.add("03742153713");otogartel.add("02482335390");otogartel.add("02664221165");
		otogartel.add("02242615400");otogartel.add("02862171079");otogartel.add("03762131217");otogartel.add("02327126499");otogartel.add("02327168299");otogartel.add("02327233339");otogartel.add("02826514536");otogartel.add("03642136670");otogartel.add("02526925103");
		otogartel.add("02527122024");otogartel.add("02582611088");otogartel.add("03843812100");otogartel.add("02326713200");otogartel.add("04122221550");otogartel.add("02666621206");otogartel.add("03805120945");otogartel.add("02842251979");otogartel.add("02663731070");
		otogartel.add("02463114218");otogartel.add("04242382490");otogartel.add("02848116540");otogartel.add("04323516728");otogartel.add("02668352301");otogartel.add("04462141603");otogartel.add("04422182293");otogartel.add("02222278800");otogartel.add("02526143531");
		otogartel.add("02428553112");otogartel.add("03422325815");otogartel.add("02626420155");otogartel.add("02865661617");otogartel.add("02245121111");otogartel.add("02864440752");otogartel.add("04542150127");otogartel.add("02667623700");otogartel.add("03842712435");
		otogartel.add("04562131432");otogartel.add("03483512476");otogartel.add("05305199225");otogartel.add("03262149197");otogartel.add("02846161008");otogartel.add("03266163631");otogartel.add("02462272070");otogartel.add("02126580505");otogartel.add("02163333763");
		otogartel.add("02324721010");otogartel.add("02322598862");otogartel.add("02247571418");otogartel.add("02864440752");otogartel.add("03442123478");otogartel.add("03724128993");otogartel.add("03382132465");otogartel.add("04742232150");otogartel.add("02428361020");
		otogartel.add("03662143235");otogartel.add("03523364373");otogartel.add("02428141503");otogartel.add("03428132833");otogartel.add("03182244060");otogartel.add("02882143209");otogartel.add("03862526461");otogartel.add("02623116315");otogartel.add("03322354600");
		otogartel.add("02522624687");otogartel.add("02566143981");otogartel.add("02742236096");otogartel.add("04223213048");otogartel.add("02427426538");otogartel.add("02362311504");otogartel.add("02668181061");otogartel.add("04822121549");otogartel.add("02524123037");
		otogartel.add("03242381648");otogartel.add("02522141846");otogartel.add("04362121121");otogartel.add("03842134025");otogartel.add("03882323537");otogartel.add("04627714766");otogartel.add("04522250139");otogartel.add("03288141226");otogartel.add("04642233851");
		otogartel.add("02642751189");otogartel.add("03624656091");otogartel.add("04143131634");otogartel.add("02328923979");otogartel.add("02427531367");otogartel.add("04842231401");otogartel.add("03247142854");otogartel.add("03682600304");otogartel.add("03462261590");
		otogartel.add("02668652906");otogartel.add("03246246932");otogartel.add("02822617748");otogartel.add("03562142221");otogartel.add("04623252343");otogartel.add("04282124859");otogartel.add("02762121351");otogartel.add("02845131069");otogartel.add("04322161531");		
		otogartel.add("02268144577");otogartel.add("03542125808");otogartel.add("03722571311");
	}
	/**
	 * Fills the search lists with the same stations so the list view starts full before any text
	 * is typed. The entries must stay in step with otogarbilgiler's order, because the first
	 * keystroke replaces these lists with matches taken from the full lists.
	 */
	public void otogarbilgilerArama(){

		otogaradiArama.add("Adana");otogaradiArama.add("Adıyaman");otogaradiArama.add("Afyonkarahisar");otogaradiArama.add("Ağrı");otogaradiArama.add("Akçay");otogaradiArama.add("Aksaray");otogaradiArama.add("Alanya");otogaradiArama.add("Amasya");otogaradiArama.add("Anamur");
		otogaradiArama.add("Ankara (AŞTİ)");otogaradiArama.add("Antalya");otogaradiArama.add("Ardahan");
		otogaradiArama.add("Artvin");otogaradiArama.add("Aydın");otogaradiArama.add("Ayvalık");otogaradiArama.add("Balıkesir");otogaradiArama.add("Bandırma");
		otogaradiArama.add("Bartın");otogaradiArama.add("Batman");otogaradiArama.add("Bergama");otogaradiArama.add("Bilecik");otogaradiArama.add("Bingöl");otogaradiArama.add("Bitlis");otogaradiArama.add("Bodrum");otogaradiArama.add("Bolu");
		otogaradiArama.add("Burdur");otogaradiArama.add("Burhaniye");otogaradiArama.add("Bursa");
		otogaradiArama.add("Çanakkale");otogaradiArama.add("Çankırı");otogaradiArama.add("Çeşme");otogaradiArama.add("Çeşme/Alaçatı");otogaradiArama.add("Çeşme/Ilıca");otogaradiArama.add("Çorlu");otogaradiArama.add("Çorum");
		otogaradiArama.add("Dalaman");otogaradiArama.add("Datça");otogaradiArama.add("Denizli");otogaradiArama.add("Derinkuyu");otogaradiArama.add("Dikili");otogaradiArama.add("Diyarbakır");otogaradiArama.add("Dursunbey");otogaradiArama.add("Düzce");
		otogaradiArama.add("Edirne");otogaradiArama.add("Edremit");otogaradiArama.add("Eğirdir");otogaradiArama.add("Elazığ");otogaradiArama.add("Enez");otogaradiArama.add("Erciş");otogaradiArama.add("Erdek");otogaradiArama.add("Erzincan");otogaradiArama.add("Erzurum");otogaradiArama.add("Eskişehir");
		otogaradiArama.add("Fethiye");otogaradiArama.add("Finike");otogaradiArama.add("Gaziantep");otogaradiArama.add("Gebze");otogaradiArama.add("Gelibolu");otogaradiArama.add("Gemlik");otogaradiArama.add("Geyikli İskelesi");otogaradiArama.add("Giresun");otogaradiArama.add("Gönen");otogaradiArama.add("Göreme");otogaradiArama.add("Gümüşhane");
		otogaradiArama.add("Hakkari");otogaradiArama.add("Hatay");
		otogaradiArama.add("Iğdır");
		otogaradiArama.add("İpsala");otogaradiArama.add("İskenderun");otogaradiArama.add("Isparta");otogaradiArama.add("İstanbul/Esenler");otogaradiArama.add("İstanbul/Harem");otogaradiArama.add("İzmir");otogaradiArama.add("İzmir/Üçkuyucular");otogaradiArama.add("İznik");
		otogaradiArama.add("Kabatepe");otogaradiArama.add("Kahramanmaraş");otogaradiArama.add("Karabük");otogaradiArama.add("Karaman");otogaradiArama.add("Kars");otogaradiArama.add("Kaş");otogaradiArama.add("Kastamonu");otogaradiArama.add("Kayseri");otogaradiArama.add("Kemer");otogaradiArama.add("Kilis");otogaradiArama.add("Kırıkkale");otogaradiArama.add("Kırklareli");otogaradiArama.add("Kırşehir");otogaradiArama.add("Kocaeli");otogaradiArama.add("Konya");otogaradiArama.add("Köyceğiz");otogaradiArama.add("Kuşadası");otogaradiArama.add("Kütahya");
		
		otogaradiArama.add("Malatya");otogaradiArama.add("Manavgat");otogaradiArama.add("Manisa");otogaradiArama.add("Manyas");otogaradiArama.add("Mardin");otogaradiArama.add("Marmaris");otogaradiArama.add("Mersin");otogaradiArama.add("Muğla");otogaradiArama.add("Muş");
		otogaradiArama.add("Nevşehir");otogaradiArama.add("Niğde");otogaradiArama.add("Of");otogaradiArama.add("Ordu");otogaradiArama.add("Osmaniye");otogaradiArama.add("Rize");otogaradiArama.add("Sakarya");otogaradiArama.add("Samsun");otogaradiArama.add("Şanlıurfa");otogaradiArama.add("Selçuk");otogaradiArama.add("Side");otogaradiArama.add("Siirt");otogaradiArama.add("Silifke");otogaradiArama.add("Sinop");otogaradiArama.add("Sivas");otogaradiArama.add("Susurluk");otogaradiArama.add("Tarsus");otogaradiArama.add("Tekirdağ");otogaradiArama.add("Tokat");otogaradiArama.add("Trabzon");otogaradiArama.add("Tunceli");
		otogaradiArama.add("Uşak");otogaradiArama.add("Uzunköprü");
		otogaradiArama.add("Van");
		otogaradiArama.add("Yalova");otogaradiArama.add("Yozgat");
		otogaradiArama.add("Zonguldak");

		// Phone entries for the search list, paired by index with the names above; a row's
		// position must select the same station in both lists.
		otogartelArama.add("03224282047");otogartelArama.add("04162165620");otogartelArama.add("02722138022");otogartelArama.add("04722151825");otogartelArama.add("02663841070");otogartelArama.add("03822137800");otogartelArama.add("02425132650");otogartelArama.add("03582188812");otogartelArama.add("03248142019");
		otogartelArama.add("03122071000");otogartelArama.add("02423311250");otogartelArama.add("04782113568");otogartelArama.add("04665114949");otogartelArama.add("02562125050");otogartelArama.add("02663121100");otogartelArama.add("02662411199");otogartelArama.add("02667137387");otogartelArama.add("03782200040");
		otogartelArama.add("04882141749");otogartelArama.add("02326331619");otogartelArama.add("02282121088");otogartelArama.add("04262131761");otogartelArama.add("04348277221");otogartelArama.add("02523162637");otogartelArama.add("03742153713");otogartelArama.add("02482335390");otogartelArama.add("02664221165");
		otogartelArama.add("02242615400");otogartelArama.add("02862171079");otogartelArama.add("03762131217");otogartelArama.add("02327126499");otogartelArama.add("02327168299");otogartelArama.add("02327233339");otogartelArama.add("02826514536");otogartelArama.add("03642136670");otogartelArama.add("02526925103");
		otogartelArama.add("02527122024");otogartelArama.add("02582611088");otogartelArama.add("03843812100");otogartelArama.add("02326713200");otogartelArama.add("04122221550");otogartelArama.add("02666621206");otogartelArama.add("03805120945");otogartelArama.add("02842251979");otogartelArama.add("02663731070");
		otogartelArama.add("02463114218");otogartelArama.add("04242382490");otogartelArama.add("02848116540");otogartelArama.add("04323516728");otogartelArama.add("02668352301");otogartelArama.add("04462141603");otogartelArama.add("04422182293");otogartelArama.add("02222278800");otogartelArama.add("02526143531");
		otogartelArama.add("02428553112");otogartelArama.add("03422325815");otogartelArama.add("02626420155");otogartelArama.add("02865661617");otogartelArama.add("02245121111");otogartelArama.add("02864440752");otogartelArama.add("04542150127");otogartelArama.add("02667623700");otogartelArama.add("03842712435");
		otogartelArama.add("04562131432");otogartelArama.add("03483512476");otogartelArama.add("05305199225");otogartelArama.add("03262149197");otogartelArama.add("02846161008");otogartelArama.add("03266163631");otogartelArama.add("02462272070");otogartelArama.add("02126580505");otogartelArama.add("02163333763");
		otogartelArama.add("02324721010");otogartelArama.add("02322598862");otogartelArama.add("02247571418");otogartelArama.add("02864440752");otogartelArama.add("03442123478");otogartelArama.add("03724128993");otogartelArama.add("03382132465");otogartelArama.add("04742232150");otogartelArama.add("02428361020");
		otogartelArama.add("03662143235");otogartelArama.add("03523364373");otogartelArama.add("02428141503");otogartelArama.add("03428132833");otogartelArama.add("03182244060");otogartelArama.add("02882143209");otogartelArama.add("03862526461");otogartelArama.add("02623116315");otogartelArama.add("03322354600");
		otogartelArama.add("02522624687");otogartelArama.add("02566143981");otogartelArama.add("02742236096");otogartelArama.add("04223213048");otogartelArama.add("02427426538");otogartelArama.add("02362311504");otogartelArama.add("02668181061");otogartelArama.add("04822121549");otogartelArama.add("02524123037");
		otogartelArama.add("03242381648");otogartelArama.add("02522141846");otogartelArama.add("04362121121");otogartelArama.add("03842134025");otogartelArama.add("03882323537");otogartelArama.add("04627714766");otogartelArama.add("04522250139");otogartelArama.add("03288141226");otogartelArama.add("04642233851");		
		
		otogartelArama.add("02642751189");otogartelArama.add("03624656091");otogartelArama.add("04143131634");otogartelArama.add("02328923979");otogartelArama.add("02427531367");otogartelArama.add("04842231401");otogartelArama.add("03247142854");otogartelArama.add("03682600304");otogartelArama.add("03462261590");
		otogartelArama.add("02668652906");otogartelArama.add("03246246932");otogartelArama.add("02822617748");otogartelArama.add("03562142221");otogartelArama.add("04623252343");otogartelArama.add("04282124859");otogartelArama.add("02762121351");otogartelArama.add("02845131069");otogartelArama.add("04322161531");
		
		otogartelArama.add("02268144577");otogartelArama.add("03542125808");otogartelArama.add("03722571311");
	}

	/**
	 * Inner, non-static adapter class, so it can reach the activity's layout inflater and its
	 * otogaradiArama field directly.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String>{

		/**
		 * The list passed in becomes the adapter's data, which sets how many rows getView is asked
		 * for.
		 */
		public MyCustomAdapter(Context context, int textViewResourceId,	ArrayList<String> xmlList) {
			super(context, textViewResourceId, xmlList);
		}
		/**
		 * Reuses a recycled row when the list view supplies one and only inflates the row layout
		 * when none is given, which avoids inflating a view for every scrolled row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.liste, parent, false);
			}
			TextView adi = (TextView) row.findViewById(R.id.textView1);
			// Reads the row text straight from the activity's otogaradiArama rather than through
			// getItem. This gives the same value only because the adapter is always built over
			// that same list object.
			adi.setText(otogaradiArama.get(position));
			return row;
		}
	} 
}
