package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

// Passenger details screen. The list adapter builds the passenger forms, wires the buttons,
// spinners and text fields, and submits the purchase or reservation request.
public class YolcuBilgileri extends Activity {
	/**
	 * One row per passenger with ten columns, filled from the form just before the sale or
	 * reservation XML is built.
	 */
	String[][] yolcuBilgileri;
	SharedPreferences profilBilgileri;
	String EPosta = "";
	String cepTel = "";
	String SabitTel = "";
	String hataMesaj = "";
	String PNR = "";
	String fyeposta;
	String fyceptel;
	String fysabittel;
	ArrayAdapter<String> adapterKartAy;
	ArrayAdapter<String> adapterKartYil;
	ArrayAdapter<String> adapterFavori;
	ArrayAdapter<String> adapterCinsiyet;
	ArrayList<FavoriYolcuBean> favoriYolcuListesi;
	Button yolcu1DogumTarih,yolcu2DogumTarih,yolcu3DogumTarih,yolcu4DogumTarih;
	/**
	 * Per passenger row i (0 to 3): column 0 is the gender text, 1 the day, 2 the month and 3 the
	 * year. The gender spinners and the first passenger's favourite spinner write column 0. The
	 * favourite spinners below write the date parts.
	 */
	String[][] yolcuSpinner;
	/**
	 * "1" when the terms are accepted, "0" otherwise. Both submit handlers require "1".
	 */
	String Kurallar = "0";
	/**
	 * Holds the card holder, number, expiry month, expiry year and CVC, in that order.
	 */
	String[] KartBilgileri = new String[5];
	/**
	 * Gender texts indexed by gender-spinner position. The favourite spinners choose position 0
	 * for "Bay".
	 */
	String[] Cinsiyet = new String[2];
	 
	/**
	 * Builds the form row: up to four passenger blocks, contact fields, the card form, and the
	 * terms, purchase and reservation controls. All state it changes lives in fields of the
	 * enclosing activity.
	 */
	class MyCustomAdapter extends BaseAdapter {
		 
		LayoutInflater inflater;
			
		/**
		 * Returns the passenger form. All inflation, wiring and passenger setup happen only when
		 * convertview is null, so changes to setup belong inside that branch.
		 */
		public View getView(final int position, View convertview, ViewGroup parent) {
			View row;
			if(convertview == null)
			{
	    	 row = inflater.inflate(R.layout.yolcubilgilerilist, null);
	    	 ViewHolder viewHolder = new ViewHolder();
	    	 final Button KurallarButton = (Button)row.findViewById(R.id.KurallarButton);
	    	 final Button okudumText = (Button)row.findViewById(R.id.okudumText);
	    	 final Bundle yolcuBilgileriBundle = new Bundle();
	    	 
	    	 final Button KurallarTextButton = (Button)row.findViewById(R.id.KurallarTextButton);
	    	 KurallarTextButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v){
						KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);
						// Opening the terms counts as accepting them: the flag is set to "1"
						// before the terms screen starts.
						Kurallar = "1";	
						Bundle TextTipBundle = new Bundle();
						String kosullarParametre;
						// Firm number "1000" on the first flight opens the "thy" terms text, and
						// any other firm opens "yurtDisi". BiletDetay.ucuslist must hold at least
						// one flight with a "firmaNo" entry.
						if(BiletDetay.ucuslist.get(0).get("firmaNo").equals("1000"))
							kosullarParametre = "thy";
						else
							kosullarParametre = "yurtDisi";
						TextTipBundle.putString("TextTip", kosullarParametre);
						Intent intent = new Intent("com.quameren.biletciyiz.KOSULLAR");
						intent.putExtras(TextTipBundle);
						startActivity(intent);				
					}
				});
	    	 okudumText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v){
						// Kurallar holds "1" when the terms are accepted and "0" otherwise. This
						// label and the check button below both toggle it, and the check button's
						// background shows the current state.
						if(Kurallar.equals("1")){
							KurallarButton.setBackgroundResource(R.drawable.satiscekbos);
							Kurallar = "0";
						}
						else if(Kurallar.equals("0")){
								KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);	
								Kurallar = "1";
							}			
					}
				});
	    	 KurallarButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v){
						if(Kurallar.equals("1")){
							KurallarButton.setBackgroundResource(R.drawable.satiscekbos);
							Kurallar = "0";
						}
						else if(Kurallar.equals("0")){
								KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);	
								Kurallar = "1";
							}			
					}
				});
	    		LinearLayout yolcu1Layout,yolcu2Layout,yolcu3Layout,yolcu4Layout,krediKartLayout;
	    		TextView yolcu1TipText;
	    		Spinner yolcu1FavoriSpinner;
	    		Spinner yolcu1CinsiyetSpinner;
	    		EditText yolcu1AdText,yolcu1SoyadText,yolcu1TcNoText;
	    		LinearLayout yolcu1DogumLayout,yolcu2DogumLayout,yolcu3DogumLayout,yolcu4DogumLayout;
	    		EditText yolcu1Miles;
	    		TextView yolcu2TipText;
	    		Spinner yolcu2FavoriSpinner;
	    		Spinner yolcu2CinsiyetSpinner;
	    		EditText yolcu2AdText,yolcu2SoyadText,yolcu2TcNoText;
	    		EditText yolcu2Miles;
	    		TextView yolcu3TipText;
	    		Spinner yolcu3FavoriSpinner;
	    		Spinner yolcu3CinsiyetSpinner;
	    		EditText yolcu3AdText,yolcu3SoyadText,yolcu3TcNoText;
	    		EditText yolcu3Miles;
	    		TextView yolcu4TipText;
	    		Spinner yolcu4FavoriSpinner;
	    		Spinner yolcu4CinsiyetSpinner;
	    		TextView yolcu4AdText,yolcu4SoyadText,yolcu4TcNoText;
	    		TextView yolcu4Miles;
	 
	    	 yolcu1Layout = (LinearLayout)row.findViewById(R.id.yolcu1Layout);
	    	 yolcu2Layout = (LinearLayout)row.findViewById(R.id.yolcu2Layout);
	    	 yolcu3Layout = (LinearLayout)row.findViewById(R.id.yolcu3Layout);
	         yolcu4Layout = (LinearLayout)row.findViewById(R.id.yolcu4Layout);
	         krediKartLayout = (LinearLayout)row.findViewById(R.id.krediKartLayout);
	                      
	         yolcu1TipText=(TextView)row.findViewById(R.id.yolcu1TipText);
	         yolcu1FavoriSpinner = (Spinner)row.findViewById(R.id.yolcu1FavoriSpinner);
	         // Each assignment replaces the previous one, so the holder ends up referring to
	         // yolcu4FavoriSpinner.
	         viewHolder.spinner = yolcu1FavoriSpinner;
	         yolcu1CinsiyetSpinner = (Spinner)row.findViewById(R.id.yolcu1CinsiyetSpinner);
	         viewHolder.spinner = yolcu1CinsiyetSpinner; 
	         yolcu1AdText = (EditText)row.findViewById(R.id.yolcu1AdText);
	         yolcu1SoyadText = (EditText)row.findViewById(R.id.yolcu1SoyadText);
	         yolcu1TcNoText = (EditText)row.findViewById(R.id.yolcu1TcNoText);
	         yolcu1DogumTarih = (Button)row.findViewById(R.id.yolcu1DogumTarihSlider);
	         
	         yolcu1DogumLayout=(LinearLayout)row.findViewById(R.id.yolcu1DogumlinearLayout);
	         yolcu1Miles = (EditText)row.findViewById(R.id.yolcu1MilesText);
	         
	         yolcu2TipText = (TextView)row.findViewById(R.id.yolcu2TipText);
	         yolcu2FavoriSpinner = (Spinner)row.findViewById(R.id.yolcu2FavoriSpinner);
	         viewHolder.spinner = yolcu2FavoriSpinner;
	         yolcu2CinsiyetSpinner = (Spinner)row.findViewById(R.id.yolcu2CinsiyetSpinner);
	         viewHolder.spinner = yolcu2CinsiyetSpinner;
	         yolcu2AdText = (EditText)row.findViewById(R.id.yolcu2AdText);
	         yolcu2SoyadText = (EditText)row.findViewById(R.id.yolcu2SoyadText);
	         yolcu2TcNoText = (EditText)row.findViewById(R.id.yolcu2TcNoText);

	         yolcu2DogumTarih = (Button)row.findViewById(R.id.yolcu2DogumTarihSlider);
	         
	         yolcu2DogumLayout=(LinearLayout)row.findViewById(R.id.yolcu2DogumlinearLayout);	         
	         yolcu2Miles = (EditText)row.findViewById(R.id.yolcu2MilesText);
	         
	         yolcu3TipText = (TextView)row.findViewById(R.id.yolcu3TipText);
	         yolcu3FavoriSpinner = (Spinner)row.findViewById(R.id.yolcu3FavoriSpinner);
	         viewHolder.spinner = yolcu3FavoriSpinner;
	         yolcu3CinsiyetSpinner = (Spinner)row.findViewById(R.id.yolcu3CinsiyetSpinner);
	         viewHolder.spinner = yolcu3CinsiyetSpinner;
	         yolcu3AdText = (EditText)row.findViewById(R.id.yolcu3AdText);
	         yolcu3SoyadText = (EditText)row.findViewById(R.id.yolcu3SoyadText);
	         yolcu3TcNoText = (EditText)row.findViewById(R.id.yolcu3TcNoText);

	         yolcu3DogumTarih = (Button)row.findViewById(R.id.yolcu3DogumTarihSlider);
	         
	         yolcu3DogumLayout=(LinearLayout)row.findViewById(R.id.yolcu3DogumlinearLayout);
	         yolcu3Miles = (EditText)row.findViewById(R.id.yolcu3MilesText);   
	         
	         yolcu4TipText = (TextView)row.findViewById(R.id.yolcu4TipText);
	         yolcu4FavoriSpinner = (Spinner)row.findViewById(R.id.yolcu4FavoriSpinner);
	         viewHolder.spinner = yolcu4FavoriSpinner;
	         yolcu4CinsiyetSpinner = (Spinner)row.findViewById(R.id.yolcu4CinsiyetSpinner);
	         yolcu4AdText = (TextView)row.findViewById(R.id.yolcu4AdText);
	         yolcu4SoyadText = (TextView)row.findViewById(R.id.yolcu4SoyadText);
	         yolcu4TcNoText = (TextView)row.findViewById(R.id.yolcu4TcNoText);

	         yolcu4DogumTarih = (Button)row.findViewById(R.id.yolcu4DogumTarihSlider);
	         
	         yolcu4DogumLayout=(LinearLayout)row.findViewById(R.id.yolcu4DogumlinearLayout);
	         yolcu4Miles = (TextView)row.findViewById(R.id.yolcu4MilesText);
	         
	         Button satinAlButton = (Button)row.findViewById(R.id.satinAlButton);
	         Button rezervasyonButton = (Button)row.findViewById(R.id.rezervasyonButton);
	         Button odemeTamamlaButton = (Button)row.findViewById(R.id.odemeTamamlaButton);
	         
	         final TextView yolcuEPostaText = (TextView)row.findViewById(R.id.yolcuEpostaText);
	         final TextView yolcuCepTelText = (TextView)row.findViewById(R.id.yolcuCepTelText);
	         final TextView yolcuSabitTelText = (TextView)row.findViewById(R.id.yolcuSabitTelText);
	         
	         final Spinner  KartAySpinner = (Spinner)row.findViewById(R.id.KartAySpinner);
	         Spinner  KartYilSpinner = (Spinner)row.findViewById(R.id.KartYilSpinner);
	         TextView kartSahibiText = (TextView)row.findViewById(R.id.KartSahibiText);
	         TextView kartNoText = (TextView)row.findViewById(R.id.KartNumarasiText);
	         TextView kartCVCText = (TextView)row.findViewById(R.id.CVV2KoduText);
	        
	  		 yolcu1FavoriSpinner.setPrompt("Favari Yolcu Seç"); 
	  		 yolcu2FavoriSpinner.setPrompt("Favari Yolcu Seç"); 
	  		 yolcu3FavoriSpinner.setPrompt("Favari Yolcu Seç"); 
	  		 yolcu4FavoriSpinner.setPrompt("Favari Yolcu Seç"); 
		  	 yolcu1CinsiyetSpinner.setPrompt("Cinsiyet Seç");
		  	 yolcu2CinsiyetSpinner.setPrompt("Cinsiyet Seç");
		  	 yolcu3CinsiyetSpinner.setPrompt("Cinsiyet Seç");
		  	 yolcu4CinsiyetSpinner.setPrompt("Cinsiyet Seç");
		  	 KartAySpinner.setPrompt("Ay Seçiniz");
		  	 KartYilSpinner.setPrompt("Yıl Seçiniz");	
		  	 
		  	 // Stored profile values prefill the contact fields. For a missing key, getString
		  	 // returns the current field value, which starts as null and displays as empty text.
		  	 fyeposta = profilBilgileri.getString("Eposta", fyeposta);
			 fyceptel = profilBilgileri.getString("Ceptel", fyceptel);
			 fysabittel = profilBilgileri.getString("Sabittel", fysabittel);
			 yolcuEPostaText.setText(fyeposta);
			 yolcuCepTelText.setText(fyceptel);
			 yolcuSabitTelText.setText(fysabittel);    
			 
			 // The dialog id is the passenger number, 1 to 4.
			 yolcu1DogumTarih.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						showDialog(1);
					}
				});
			 yolcu2DogumTarih.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						showDialog(2);
					}
				});
			 yolcu3DogumTarih.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						showDialog(3);
					}
				});
			 yolcu4DogumTarih.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						showDialog(4);
					}
				});			 
	         // The card holder field and all name and surname fields pass each change through
	         // editText.editString after the edit is applied.
	         kartSahibiText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         
	         yolcu1SoyadText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu2SoyadText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu3SoyadText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}
					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu4SoyadText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         
	         yolcu1AdText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu2AdText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu3AdText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}
					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
	         yolcu4AdText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						editText.editString(s);
					}
				});
          satinAlButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					// Tickets of firm 1100 are not sold in the app; tell the user where to buy them
					if (BiletDetay.ucuslist.get(0).get("firmaNo").equals("1100")){
						AlertDialog.Builder adbc = new AlertDialog.Builder(YolcuBilgileri.this);
						adbc.setMessage("Yurtdışı uçak biletilerinizi www.ornek-bilet.example'dan veya 555 0 000 nolu çağrı merkezimizden 3D secure kullanarak satın alabilirsiniz.");
						adbc.setPositiveButton("Ok", null);
						adbc.show();
					}
					else{
						// For every other firm the card form is revealed. Payment itself is sent
						// from odemeTamamlaButton.
						krediKartLayout.setVisibility(View.VISIBLE);	
					}				
				}
			});
          
          odemeTamamlaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				String satisXml="";
				hataMesaj="";
				EPosta = yolcuEPostaText.getText().toString();
				cepTel =yolcuCepTelText.getText().toString();
				SabitTel =yolcuSabitTelText.getText().toString();

				// Card details are read before any validation, in the order holder, number, month,
				// year, CVC. Both card spinners need an adapter with a selected item here, because
				// getSelectedItem() is dereferenced directly.
				KartBilgileri[0]=kartSahibiText.getText().toString();
				KartBilgileri[1]=kartNoText.getText().toString();
				KartBilgileri[2]=KartAySpinner.getSelectedItem().toString();
				KartBilgileri[3]=KartYilSpinner.getSelectedItem().toString();
				KartBilgileri[4]=kartCVCText.getText().toString();
				// Checks run in this order and stop at the first failure: email, mobile, landline,
				// then the terms flag. Only one message is shown at a time.
				if(EPosta.equals(""))
					hataMesaj ="Email adresini giriniz.";
				else if (cepTel.equals(""))
					hataMesaj ="Cep telefon numarası giriniz.";
				else if(SabitTel.equals(""))
					hataMesaj ="Telefon numarası giriniz.";
				else if (Kurallar.equals("1"))
				{
					// Only indexes 0 to 3 have form fields, so at most four passengers are copied.
					// With more entries in yolcuListesi the extra rows stay null. Columns are: 0
					// name, 1 surname, 2 gender, 3 passenger type code, 4 TC number, 5 birth date,
					// 6 miles number, and 7 to 9 copied unchanged from yolcuListesi columns 1 to
					// 3.
					for(Integer k=0;k< BiletDetay.yolcuListesi.length;k=k+1)
					{
						if(k ==0){
							yolcuBilgileri[k][0]=yolcu1AdText.getText().toString();
							yolcuBilgileri[k][1]=yolcu1SoyadText.getText().toString();
							yolcuBilgileri[k][2]=yolcuSpinner[0][0];
							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
							yolcuBilgileri[k][4]=yolcu1TcNoText.getText().toString();
							// The birth date is written year-month-day from yolcuSpinner columns
							// 3, 2 and 1. For example, day "05", month "03" and year "1990" give
							// "1990-03-05". A part that was never set is concatenated as the text
							// "null".
							yolcuBilgileri[k][5]=yolcuSpinner[0][3]+"-"+yolcuSpinner[0][2]+"-"+yolcuSpinner[0][1];
							yolcuBilgileri[k][6]=yolcu1Miles.getText().toString();
							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
						}
						if(k ==1){
							yolcuBilgileri[k][0]=yolcu2AdText.getText().toString();
							yolcuBilgileri[k][1]=yolcu2SoyadText.getText().toString();
							yolcuBilgileri[k][2]=yolcuSpinner[1][0];
							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
							yolcuBilgileri[k][4]=yolcu2TcNoText.getText().toString();
							yolcuBilgileri[k][5]=yolcuSpinner[1][3]+"-"+yolcuSpinner[1][2]+"-"+yolcuSpinner[1][1];
							yolcuBilgileri[k][6]=yolcu2Miles.getText().toString();
							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
						}
						if(k ==2){
							yolcuBilgileri[k][0]=yolcu3AdText.getText().toString();
							yolcuBilgileri[k][1]=yolcu3SoyadText.getText().toString();
							yolcuBilgileri[k][2]=yolcuSpinner[2][0];
							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
							yolcuBilgileri[k][4]=yolcu3TcNoText.getText().toString();
							yolcuBilgileri[k][5]=yolcuSpinner[2][3]+"-"+yolcuSpinner[2][2]+"-"+yolcuSpinner[2][1];
							yolcuBilgileri[k][6]=yolcu3Miles.getText().toString();
							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
						}
						if(k ==3){
							yolcuBilgileri[k][0]=yolcu4AdText.getText().toString();
							yolcuBilgileri[k][1]=yolcu4SoyadText.getText().toString();
							yolcuBilgileri[k][2]=yolcuSpinner[3][0];
							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
							yolcuBilgileri[k][4]=yolcu4TcNoText.getText().toString();
							yolcuBilgileri[k][5]=yolcuSpinner[3][3]+"-"+yolcuSpinner[3][2]+"-"+yolcuSpinner[3][1];
							yolcuBilgileri[k][6]=yolcu4Miles.getText().toString();
							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
						}
					}		
				
					satisXml = SatisXMLOlustur();
				}
				else
					hataMesaj ="Bilet Almadan Önce Sözleşme \nŞartlarını Okuyunuz \nve Kabul Ediniz";
				// hataMesaj is empty only when every check above passed. It is tested again after
				// populateList, so a non-empty value left by the response handling is shown as a
				// toast instead of the success dialog.
				if(hataMesaj.equals("")){
					webSerBaglanti baglanti;
					baglanti = new webSerBaglanti();
					// The request runs inside the click handler and waits for the reply string,
					// which populateList then processes.
					String veri = baglanti.BiletAll(satisXml);
					populateList(veri);					
					if(hataMesaj.equals("")){
						AlertDialog.Builder adbc = new AlertDialog.Builder(YolcuBilgileri.this);
						adbc.setTitle("İşlem başarılı. ");
						adbc.setMessage("Bilet detay sayfasına yönlendiriliyorsunuz. ");
						adbc.show();
						// The success dialog stays up for 2000 ms before the result screen opens.
						// The task runs on the Timer's own thread, and t.cancel() after its single
						// run stops that thread.
						final Timer t = new Timer();
		        		t.schedule(new TimerTask() {
		        		  public void run() {
		        			// Before navigating, the first passenger's gender, name, surname, TC
		        			// number, birth date and miles number are stored together with the
		        			// contact details. The last argument is an empty string.
		        			verileriKaydet(yolcuBilgileri[0][2],yolcuBilgileri[0][0],yolcuBilgileri[0][1],yolcuBilgileri[0][4],yolcuBilgileri[0][5],yolcuBilgileri[0][6],EPosta,cepTel,SabitTel,"");
							// The result screen receives the PNR under "Pnr" and the mobile number
							// under "Parametre".
							yolcuBilgileriBundle.putString("Pnr", PNR);
							yolcuBilgileriBundle.putString("Parametre", cepTel);
							Intent ucakIslemSonucIntent = new Intent("com.quameren.biletciyiz.UCAKISLEMSONUC");
							ucakIslemSonucIntent.putExtras(yolcuBilgileriBundle);
							startActivity(ucakIslemSonucIntent);
		        		     t.cancel();
		        		  }
		        		}, 2000);
					}
					else{
						Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, Toast.LENGTH_LONG);
				        toast.show();
					}
				}	
				else{
					Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, Toast.LENGTH_LONG);
					toast.show();					
				}	
			}
	       });
          rezervasyonButton.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v){
  				String rezervasyonXml = "";
  				hataMesaj="";
  				EPosta = yolcuEPostaText.getText().toString();
  				cepTel =yolcuCepTelText.getText().toString();
  				SabitTel =yolcuSabitTelText.getText().toString();
  				// The reservation path uses the same contact checks and passenger copy as the
  				// purchase path. It builds the reservation XML instead and does not read the card
  				// fields.
  				if(EPosta.equals(""))
  					hataMesaj ="Email adresini giriniz.";
  				else if (cepTel.equals(""))
  					hataMesaj ="Cep telefon numarası giriniz.";
  				else if(SabitTel.equals(""))
  					hataMesaj ="Telefon numarası giriniz.";
  				else if (Kurallar.equals("1"))
  				{
  					for(Integer k=0;k< BiletDetay.yolcuListesi.length;k=k+1)
  					{
  						if(k ==0){
  							yolcuBilgileri[k][0]=yolcu1AdText.getText().toString();
  							yolcuBilgileri[k][1]=yolcu1SoyadText.getText().toString();
  							yolcuBilgileri[k][2]=yolcuSpinner[0][0];
  							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
  							yolcuBilgileri[k][4]=yolcu1TcNoText.getText().toString();
  							yolcuBilgileri[k][5]=yolcuSpinner[0][3]+"-"+yolcuSpinner[0][2]+"-"+yolcuSpinner[0][1];
  							yolcuBilgileri[k][6]=yolcu1Miles.getText().toString();
  							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
  							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
  							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
  						}
  						if(k ==1){
  							yolcuBilgileri[k][0]=yolcu2AdText.getText().toString();
  							yolcuBilgileri[k][1]=yolcu2SoyadText.getText().toString();
  							yolcuBilgileri[k][2]=yolcuSpinner[1][0];
  							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
  							yolcuBilgileri[k][4]=yolcu2TcNoText.getText().toString();
  							yolcuBilgileri[k][5]=yolcuSpinner[1][3]+"-"+yolcuSpinner[1][2]+"-"+yolcuSpinner[1][1];
  							yolcuBilgileri[k][6]=yolcu2Miles.getText().toString();
  							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
  							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
  							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
  						}
  						if(k ==2){
  							yolcuBilgileri[k][0]=yolcu3AdText.getText().toString();
  							yolcuBilgileri[k][1]=yolcu3SoyadText.getText().toString();
  							yolcuBilgileri[k][2]=yolcuSpinner[2][0];
  							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
  							yolcuBilgileri[k][4]=yolcu3TcNoText.getText().toString();
  							yolcuBilgileri[k][5]=yolcuSpinner[2][3]+"-"+yolcuSpinner[2][2]+"-"+yolcuSpinner[2][1];
  							yolcuBilgileri[k][6]=yolcu3Miles.getText().toString();
  							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
  							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
  							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
  						}
  						if(k ==3){
  							yolcuBilgileri[k][0]=yolcu4AdText.getText().toString();
  							yolcuBilgileri[k][1]=yolcu4SoyadText.getText().toString();
  							yolcuBilgileri[k][2]=yolcuSpinner[3][0];
  							yolcuBilgileri[k][3]=BiletDetay.yolcuListesi[k][0];
  							yolcuBilgileri[k][4]=yolcu4TcNoText.getText().toString();
  							yolcuBilgileri[k][5]=yolcuSpinner[3][3]+"-"+yolcuSpinner[3][2]+"-"+yolcuSpinner[3][1];
  							yolcuBilgileri[k][6]=yolcu4Miles.getText().toString();
  							yolcuBilgileri[k][7]=BiletDetay.yolcuListesi[k][1]; 
  							yolcuBilgileri[k][8]=BiletDetay.yolcuListesi[k][2];
  							yolcuBilgileri[k][9]=BiletDetay.yolcuListesi[k][3];
  						}
  					}		
  				rezervasyonXml = RezervasyonXMLOlustur();
  				}
  				else
  					hataMesaj ="Bilet Almadan Önce Sözleşme \nŞartlarını Okuyunuz \nve Kabul Ediniz";
  				if(hataMesaj.equals("")){
  					webSerBaglanti baglanti;
  					baglanti = new webSerBaglanti();
  					String veri = baglanti.BiletAll(rezervasyonXml);
  					populateList(veri);					
  					if(hataMesaj.equals("")){
  						// The bundle is filled here and again inside the timer task with the same
  						// keys. The later put replaces these values with whatever PNR and cepTel
  						// hold when the task runs.
  						yolcuBilgileriBundle.putString("Pnr", PNR);
  						yolcuBilgileriBundle.putString("Parametre", cepTel);
  						// After a successful reservation neither submit button takes clicks any
  						// more, so the same request cannot be sent again from this row.
  						rezervasyonButton.setClickable(false);
  						odemeTamamlaButton.setClickable(false);
  						AlertDialog.Builder adbc = new AlertDialog.Builder(YolcuBilgileri.this);
						adbc.setTitle("İşlem başarılı. ");
						adbc.setMessage("Bilet detay sayfasına yönlendiriliyorsunuz. ");
						adbc.show();
						final Timer t = new Timer();
		        		t.schedule(new TimerTask() {
		        		  public void run() {
		        			yolcuBilgileriBundle.putString("Pnr", PNR);
		  					yolcuBilgileriBundle.putString("Parametre", cepTel);
		        			Intent ucakIslemSonucIntent = new Intent("com.quameren.biletciyiz.UCAKISLEMSONUC");
							ucakIslemSonucIntent.putExtras(yolcuBilgileriBundle);
							startActivity(ucakIslemSonucIntent);
		        		     t.cancel();
		        		  }
		        		}, 2000);  					 
  					}
  					else{
  						Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, Toast.LENGTH_LONG);
  				        toast.show();
  					}
  				}	
  				else{
  					Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, Toast.LENGTH_LONG);
  					toast.show();					
  				}	
  			}
         });
        // Month and year are read only when payment is submitted, so these listeners do nothing.
        KartAySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		KartAySpinner.setAdapter(adapterKartAy);
		
		KartYilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		KartYilSpinner.setAdapter(adapterKartYil);		
		// Preselects the second entry of adapterKartYil, so that adapter needs at least two items.
		KartYilSpinner.setSelection(1);
		// The listener is attached before the adapter. A Spinner reports its initial selection
		// after layout, so yolcuSpinner[0][0] starts as Cinsiyet[0] without any user action.
		yolcu1CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {	
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {	
				// position indexes Cinsiyet, which has two entries, so adapterCinsiyet must offer
				// at most two items.
				yolcuSpinner[0][0]=Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu1CinsiyetSpinner.setAdapter(adapterCinsiyet);
		
		yolcu2CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				yolcuSpinner[1][0]=Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu2CinsiyetSpinner.setAdapter(adapterCinsiyet);
		
		yolcu3CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				yolcuSpinner[2][0]=Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu3CinsiyetSpinner.setAdapter(adapterCinsiyet);
		
		yolcu4CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				yolcuSpinner[3][0]=Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		});
		yolcu4CinsiyetSpinner.setAdapter(adapterCinsiyet);
		yolcu1FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				// For an ArrayAdapter the item id equals the position. Id 0 clears the form and
				// resets the date button text to "Seçiniz". The date parts in yolcuSpinner keep
				// their previous values.
				if(parent.getItemIdAtPosition(pos)==0){
					yolcu1AdText.setText("");
					yolcu1SoyadText.setText("");
					yolcu1TcNoText.setText("");
					yolcu1Miles.setText("");
					yolcu1DogumTarih.setText("Seçiniz");
				} 			
				// Ids 1 to 4 load favoriYolcuListesi entry id-1. The list must therefore hold at
				// least as many entries as adapterFavori offers beyond its first item.
				if(parent.getItemIdAtPosition(pos)==1){		
					yolcu1AdText.setText(favoriYolcuListesi.get(0).getAd());
					yolcu1SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
					yolcu1TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
					yolcu1Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());
					yolcu1DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
					yolcuSpinner[0][1]=favoriYolcuListesi.get(0).getGun();
					yolcuSpinner[0][2]=favoriYolcuListesi.get(0).getAy();
					yolcuSpinner[0][3]=favoriYolcuListesi.get(0).getYil();
					// A gender of "Bay", in any letter case, selects position 0 of the gender
					// spinner, and any other value selects position 1. The raw favourite value is
					// also written to yolcuSpinner[0][0].
					if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu1CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu1CinsiyetSpinner.setSelection(1);
					}
					yolcuSpinner[0][0]=favoriYolcuListesi.get(0).getCinsiyet();
				} 
				if(parent.getItemIdAtPosition(pos)==2){
					yolcu1AdText.setText(favoriYolcuListesi.get(1).getAd());
					yolcu1SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
					yolcu1TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
					yolcu1Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());
					yolcu1DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
					yolcuSpinner[0][1]=favoriYolcuListesi.get(1).getGun();
					yolcuSpinner[0][2]=favoriYolcuListesi.get(1).getAy();
					yolcuSpinner[0][3]=favoriYolcuListesi.get(1).getYil();
					if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu1CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu1CinsiyetSpinner.setSelection(1);
					}
					yolcuSpinner[0][0]=favoriYolcuListesi.get(1).getCinsiyet();					
				}
				if(parent.getItemIdAtPosition(pos)==3){
					yolcu1AdText.setText(favoriYolcuListesi.get(2).getAd());
					yolcu1SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
					yolcu1TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
					yolcu1Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());
					yolcu1DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
					yolcuSpinner[0][1]=favoriYolcuListesi.get(2).getGun();
					yolcuSpinner[0][2]=favoriYolcuListesi.get(2).getAy();
					yolcuSpinner[0][3]=favoriYolcuListesi.get(2).getYil();	
					if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu1CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu1CinsiyetSpinner.setSelection(1);
					}
					yolcuSpinner[0][0]=favoriYolcuListesi.get(2).getCinsiyet();					
				}
				if(parent.getItemIdAtPosition(pos)==4){
					yolcu1AdText.setText(favoriYolcuListesi.get(3).getAd());
					yolcu1SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
					yolcu1TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
					yolcu1Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());
					yolcu1DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
					yolcuSpinner[0][1]=favoriYolcuListesi.get(3).getGun();
					yolcuSpinner[0][2]=favoriYolcuListesi.get(3).getAy();
					yolcuSpinner[0][3]=favoriYolcuListesi.get(3).getYil();
					if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu1CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu1CinsiyetSpinner.setSelection(1);
					}
					yolcuSpinner[0][0]=favoriYolcuListesi.get(3).getCinsiyet();					
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu1FavoriSpinner.setAdapter(adapterFavori);
		yolcu2FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				if(parent.getItemIdAtPosition(pos)==0){
					yolcu2AdText.setText("");
					yolcu2SoyadText.setText("");
					yolcu2TcNoText.setText("");
					yolcu2Miles.setText("");
					yolcu2DogumTarih.setText("Seçiniz");
				} 
				// Unlike the first passenger, this handler does not write the gender column. For
				// passengers 2 to 4 that value comes only from the gender spinner's listener.
				if(parent.getItemIdAtPosition(pos)==1){
					yolcu2AdText.setText(favoriYolcuListesi.get(0).getAd());
					yolcu2SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
					yolcu2TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
					yolcu2Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());
					yolcu2DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
					yolcuSpinner[1][1]=favoriYolcuListesi.get(0).getGun();
					yolcuSpinner[1][2]=favoriYolcuListesi.get(0).getAy();
					yolcuSpinner[1][3]=favoriYolcuListesi.get(0).getYil();
					if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu2CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu2CinsiyetSpinner.setSelection(1);
					}	
				} 
				if(parent.getItemIdAtPosition(pos)==2){
					yolcu2AdText.setText(favoriYolcuListesi.get(1).getAd());
					yolcu2SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
					yolcu2TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
					yolcu2Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());
					yolcu2DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
					yolcuSpinner[1][1]=favoriYolcuListesi.get(1).getGun();
					yolcuSpinner[1][2]=favoriYolcuListesi.get(1).getAy();
					yolcuSpinner[1][3]=favoriYolcuListesi.get(1).getYil();
					if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu2CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu2CinsiyetSpinner.setSelection(1);
					}	
				}
				if(parent.getItemIdAtPosition(pos)==3){
					yolcu2AdText.setText(favoriYolcuListesi.get(2).getAd());
					yolcu2SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
					yolcu2TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
					yolcu2Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());
					yolcu2DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
					yolcuSpinner[1][1]=favoriYolcuListesi.get(2).getGun();
					yolcuSpinner[1][2]=favoriYolcuListesi.get(2).getAy();
					yolcuSpinner[1][3]=favoriYolcuListesi.get(2).getYil();
					if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu2CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu2CinsiyetSpinner.setSelection(1);
					}	
				}
				if(parent.getItemIdAtPosition(pos)==4){
					yolcu2AdText.setText(favoriYolcuListesi.get(3).getAd());
					yolcu2SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
					yolcu2TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
					yolcu2Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());
					yolcu2DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
					yolcuSpinner[1][1]=favoriYolcuListesi.get(3).getGun();
					yolcuSpinner[1][2]=favoriYolcuListesi.get(3).getAy();
					yolcuSpinner[1][3]=favoriYolcuListesi.get(3).getYil();
					if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu2CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu2CinsiyetSpinner.setSelection(1);
					}	
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu2FavoriSpinner.setAdapter(adapterFavori);
		yolcu3FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				if(parent.getItemIdAtPosition(pos)==0){
					yolcu3AdText.setText("");
					yolcu3SoyadText.setText("");
					yolcu3TcNoText.setText("");
					yolcu3Miles.setText("");
					yolcu3DogumTarih.setText("Seçiniz");
				} 
				if(parent.getItemIdAtPosition(pos)==1){
					yolcu3AdText.setText(favoriYolcuListesi.get(0).getAd());
					yolcu3SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
					yolcu3TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
					yolcu3Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());
					yolcu3DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
					yolcuSpinner[2][1]=favoriYolcuListesi.get(0).getGun();
					yolcuSpinner[2][2]=favoriYolcuListesi.get(0).getAy();
					yolcuSpinner[2][3]=favoriYolcuListesi.get(0).getYil();
					if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu3CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu3CinsiyetSpinner.setSelection(1);
					}		
				} 
				if(parent.getItemIdAtPosition(pos)==2){
					yolcu3AdText.setText(favoriYolcuListesi.get(1).getAd());
					yolcu3SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
					yolcu3TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
					yolcu3Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());
					yolcu3DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
					yolcuSpinner[2][1]=favoriYolcuListesi.get(1).getGun();
					yolcuSpinner[2][2]=favoriYolcuListesi.get(1).getAy();
					yolcuSpinner[2][3]=favoriYolcuListesi.get(1).getYil();
					if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu3CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu3CinsiyetSpinner.setSelection(1);
					}		
				}
				if(parent.getItemIdAtPosition(pos)==3){
					yolcu3AdText.setText(favoriYolcuListesi.get(2).getAd());
					yolcu3SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
					yolcu3TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
					yolcu3Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());
					yolcu3DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
					yolcuSpinner[2][1]=favoriYolcuListesi.get(2).getGun();
					yolcuSpinner[2][2]=favoriYolcuListesi.get(2).getAy();
					yolcuSpinner[2][3]=favoriYolcuListesi.get(2).getYil();
					if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu3CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu3CinsiyetSpinner.setSelection(1);
					}		
				}
				if(parent.getItemIdAtPosition(pos)==4){
					yolcu3AdText.setText(favoriYolcuListesi.get(3).getAd());
					yolcu3SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
					yolcu3TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
					yolcu3Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());
					yolcu3DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
					yolcuSpinner[2][1]=favoriYolcuListesi.get(3).getGun();
					yolcuSpinner[2][2]=favoriYolcuListesi.get(3).getAy();
					yolcuSpinner[2][3]=favoriYolcuListesi.get(3).getYil();
					if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu3CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu3CinsiyetSpinner.setSelection(1);
					}		
				}
			}
			@Override
			
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu3FavoriSpinner.setAdapter(adapterFavori);
		yolcu4FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				if(parent.getItemIdAtPosition(pos)==0){
					yolcu4AdText.setText("");
					yolcu4SoyadText.setText("");
					yolcu4TcNoText.setText("");
					yolcu4Miles.setText("");
					yolcu4DogumTarih.setText("Seçiniz");
				} 
				if(parent.getItemIdAtPosition(pos)==1){
					yolcu4AdText.setText(favoriYolcuListesi.get(0).getAd());
					yolcu4SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
					yolcu4TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
					yolcu4Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());
					yolcu4DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
					yolcuSpinner[3][1]=favoriYolcuListesi.get(0).getGun();
					yolcuSpinner[3][2]=favoriYolcuListesi.get(0).getAy();
					yolcuSpinner[3][3]=favoriYolcuListesi.get(0).getYil();
					if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu4CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu4CinsiyetSpinner.setSelection(1);
					}			
				} 
				if(parent.getItemIdAtPosition(pos)==2){
					yolcu4AdText.setText(favoriYolcuListesi.get(1).getAd());
					yolcu4SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
					yolcu4TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
					yolcu4Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());
					yolcu4DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
					yolcuSpinner[3][1]=favoriYolcuListesi.get(1).getGun();
					yolcuSpinner[3][2]=favoriYolcuListesi.get(1).getAy();
					yolcuSpinner[3][3]=favoriYolcuListesi.get(1).getYil();
					if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu4CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu4CinsiyetSpinner.setSelection(1);
					}			
				}
				if(parent.getItemIdAtPosition(pos)==3){
					yolcu4AdText.setText(favoriYolcuListesi.get(2).getAd());
					yolcu4SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
					yolcu4TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
					yolcu4Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());
					yolcu4DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
					yolcuSpinner[3][1]=favoriYolcuListesi.get(2).getGun();
					yolcuSpinner[3][2]=favoriYolcuListesi.get(2).getAy();
					yolcuSpinner[3][3]=favoriYolcuListesi.get(2).getYil();
					if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu4CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu4CinsiyetSpinner.setSelection(1);
					}			
				}
				if(parent.getItemIdAtPosition(pos)==4){
					yolcu4AdText.setText(favoriYolcuListesi.get(3).getAd());
					yolcu4SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
					yolcu4TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
					yolcu4Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());
					yolcu4DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
					yolcuSpinner[3][1]=favoriYolcuListesi.get(3).getGun();
					yolcuSpinner[3][2]=favoriYolcuListesi.get(3).getAy();
					yolcuSpinner[3][3]=favoriYolcuListesi.get(3).getYil();
					if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay")){
						yolcu4CinsiyetSpinner.setSelection(0);
					}
					else{
						yolcu4CinsiyetSpinner.setSelection(1);
					}			
				}
			}
			@Override
			
			public void onNothingSelected(AdapterView<?> parent) {      
			}
		  });
		yolcu4FavoriSpinner.setAdapter(adapterFavori);
		 
	 	Integer yetiskinYolcuCount=0,cocukYolcuCount=0,bebekYolcuCount=0,yasliYolcuCount=0,ogrenciYolcuCount=0,askerYolcuCount=0;
	 	// Allocated here with one row of ten columns per passenger in BiletDetay.yolcuListesi.
	 	// Both submit handlers write into it, so it must exist before either button can be
	 	// pressed. It is rebuilt with the current passenger count whenever the row is inflated.
	 	yolcuBilgileri = new String[BiletDetay.yolcuListesi.length][10];
	 	// When YolcuDogumTarihiZorunluMu is "1", every birth-date row is shown. Otherwise only
	 	// infants get one, in the loop below.
	 	if(BiletDetay.YolcuDogumTarihiZorunluMu.equals("1"))
	 	{
	 		yolcu1DogumLayout.setVisibility(View.VISIBLE);
	 		yolcu2DogumLayout.setVisibility(View.VISIBLE);
	 		yolcu3DogumLayout.setVisibility(View.VISIBLE);
	 		yolcu4DogumLayout.setVisibility(View.VISIBLE);		
	 	}
	 	// Type codes are "1" adult, "2" child, "3" infant, "4" senior, "5" student and "7"
	 	// soldier. Each type has its own counter, so labels number passengers per type. For types
	 	// 1, 2, 1 the labels read "Yetişkin Yolcu 1", "Çoçuk Yolcu 1", "Yetişkin Yolcu 2". Any
	 	// other code leaves the label as inflated. Forms beyond the passenger count keep their
	 	// layout visibility.
	 	for(Integer k=0;k< BiletDetay.yolcuListesi.length;k=k+1) {	 		
            if (k ==0 ) {
                yolcu1Layout.setVisibility(View.VISIBLE);                
                if(BiletDetay.yolcuListesi[k][0].equals("1"))
                {
                	yetiskinYolcuCount=yetiskinYolcuCount+1;
                	yolcu1TipText.setText("Yetişkin Yolcu "+Integer.toString(yetiskinYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("2"))
                {
                	cocukYolcuCount=cocukYolcuCount+1;
                	yolcu1TipText.setText("Çoçuk Yolcu "+Integer.toString(cocukYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("3"))
                {
                	bebekYolcuCount=bebekYolcuCount+1;
                	yolcu1TipText.setText("Bebek Yolcu "+Integer.toString(bebekYolcuCount));
                	// Infants always get a birth-date row, whatever YolcuDogumTarihiZorunluMu
                	// says.
                	yolcu1DogumLayout.setVisibility(View.VISIBLE);	                	 
                }  
                if(BiletDetay.yolcuListesi[k][0].equals("4"))
                {
                	yasliYolcuCount=yasliYolcuCount+1;
                	yolcu1TipText.setText("Yaşlı Yolcu "+Integer.toString(yasliYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("5"))
                {
                	ogrenciYolcuCount =ogrenciYolcuCount+1;
                	yolcu1TipText.setText("Öğrenci Yolcu "+Integer.toString(ogrenciYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("7"))
                {
                	askerYolcuCount =askerYolcuCount+1;
                	yolcu1TipText.setText("Asker Yolcu "+Integer.toString(askerYolcuCount));
                }
            }
            if (k ==1 ) {
                yolcu2Layout.setVisibility(View.VISIBLE);	
                if(BiletDetay.yolcuListesi[k][0].equals("1"))
                {
                	yetiskinYolcuCount=yetiskinYolcuCount+1;
                	yolcu2TipText.setText("Yetişkin Yolcu "+Integer.toString(yetiskinYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("2"))
                {
                	cocukYolcuCount=cocukYolcuCount+1;
                	yolcu2TipText.setText("Çoçuk Yolcu "+Integer.toString(cocukYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("3"))
                {
                	bebekYolcuCount=bebekYolcuCount+1;
                	yolcu2TipText.setText("Bebek Yolcu "+Integer.toString(bebekYolcuCount));	
                	yolcu2DogumLayout.setVisibility(View.VISIBLE);	 
                }
                if(BiletDetay.yolcuListesi[k][0].equals("4"))
                {
                	yasliYolcuCount=yasliYolcuCount+1;
                	yolcu2TipText.setText("Yaşlı Yolcu "+Integer.toString(yasliYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("5"))
                {
                	ogrenciYolcuCount =ogrenciYolcuCount+1;
                	yolcu2TipText.setText("Öğrenci Yolcu "+Integer.toString(ogrenciYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("7"))
                {
                	askerYolcuCount =askerYolcuCount+1;
                	yolcu2TipText.setText("Asker Yolcu "+Integer.toString(askerYolcuCount));
                }
            } 
            if (k ==2 ) {
                yolcu3Layout.setVisibility(View.VISIBLE);
                if(BiletDetay.yolcuListesi[k][0].equals("1"))
                {
                	yetiskinYolcuCount=yetiskinYolcuCount+1;
                	yolcu3TipText.setText("Yetişkin Yolcu "+Integer.toString(yetiskinYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("2"))
                {
                	cocukYolcuCount=cocukYolcuCount+1;
                	yolcu3TipText.setText("Çoçuk Yolcu "+Integer.toString(cocukYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("3"))
                {
                	bebekYolcuCount=bebekYolcuCount+1;
                	yolcu3TipText.setText("Bebek Yolcu "+Integer.toString(bebekYolcuCount));
                	yolcu3DogumLayout.setVisibility(View.VISIBLE);	 
                } 
                if(BiletDetay.yolcuListesi[k][0].equals("4"))
                {
                	yasliYolcuCount=yasliYolcuCount+1;
                	yolcu3TipText.setText("Yaşlı Yolcu "+Integer.toString(yasliYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("5"))
                {
                	ogrenciYolcuCount =ogrenciYolcuCount+1;
                	yolcu3TipText.setText("Öğrenci Yolcu "+Integer.toString(ogrenciYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("7"))
                {
                	askerYolcuCount =askerYolcuCount+1;
                	yolcu3TipText.setText("Asker Yolcu "+Integer.toString(askerYolcuCount));
                }
            }
            if (k ==3 ) {
                yolcu4Layout.setVisibility(View.VISIBLE);
                if(BiletDetay.yolcuListesi[k][0].equals("1"))
                {
                	yetiskinYolcuCount=yetiskinYolcuCount+1;
                	yolcu4TipText.setText("Yetişkin Yolcu "+Integer.toString(yetiskinYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("2"))
                {
                	cocukYolcuCount=cocukYolcuCount+1;
                	yolcu4TipText.setText("Çoçuk Yolcu "+Integer.toString(cocukYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("3"))
                {
                	bebekYolcuCount=bebekYolcuCount+1;
                	yolcu4TipText.setText("Bebek Yolcu "+Integer.toString(bebekYolcuCount));	
                	yolcu4DogumLayout.setVisibility(View.VISIBLE);	 
                } 
                if(BiletDetay.yolcuListesi[k][0].equals("4"))
                {
                	yasliYolcuCount=yasliYolcuCount+1;
                	yolcu4TipText.setText("Yaşlı Yolcu "+Integer.toString(yasliYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("5"))
                {
                	ogrenciYolcuCount =ogrenciYolcuCount+1;
                	yolcu4TipText.setText("Öğrenci Yolcu "+Integer.toString(ogrenciYolcuCount));
                }
                if(BiletDetay.yolcuListesi[k][0].equals("7"))
                {
                	askerYolcuCount =askerYolcuCount+1;
                	yolcu4TipText.setText("Asker Yolcu "+Integer.toString(askerYolcuCount));
                }
            }
        }
	 	return row;
			}
			// A recycled row is returned as it is. Listeners, adapters, prefilled contact fields
			// and passenger labels are set up only in the branch above, the first time the row is
			// inflated.
			ViewHolder tag = (ViewHolder)convertview.getTag();
			row = convertview;
			return row;
		}
	/**
	 * Holds at most one view of each kind. Only spinner is assigned in getView.
	 */
	public class ViewHolder {
		Spinner spinner;
		Button button;
		Layout layout;
		EditText edittext;
	}
  }
}
