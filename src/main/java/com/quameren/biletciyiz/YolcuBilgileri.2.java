package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Passenger, contact and card entry screen for the flights in BiletDetay. It sends a sale or a
 * reservation through webSerBaglanti.BiletAll and then opens UCAKISLEMSONUC with the PNR and the
 * mobile number.
 */
public class YolcuBilgileri extends Activity {
    SharedPreferences profilBilgileri;

    ArrayList<FavoriYolcuBean> favoriYolcuListesi;
    String fyeposta, fyceptel, fysabittel;
	ArrayAdapter<String> adapterFavori;
	ArrayAdapter<String> adapterKartAy;
	ArrayAdapter<String> adapterKartYil;
	ArrayAdapter<String> adapterCinsiyet;
    /**
     * Indexed by passenger slot 0 to 3. Column 0 holds the gender value, and columns 1, 2 and 3
     * hold the day, month and year of birth.
     */
    String[][] yolcuSpinner;
	/**
	 * An empty hataMesaj means no error. Both handlers reset it before validating and then test it
	 * against "".
	 */
	String EPosta="",cepTel="",SabitTel="",hataMesaj="",PNR="";
	/**
	 * Kurallar "1" means the terms are accepted and "0" means they are not. islemleriKaydet "1"
	 * makes each successful operation call kayitPnr.
	 */
	String Kurallar="0",islemleriKaydet="1";
	/**
	 * Slots in order: holder name, card number, month, year, CVC.
	 */
	String[] KartBilgileri = new String[5];
	String[] Cinsiyet = new String[2];
	/**
	 * Columns are 0 name, 1 surname, 2 gender, 3 passenger type code, 4 TC number, 5 birth date, 6
	 * miles number, and 7 to 9 copied from BiletDetay.yolcuListesi columns 1 to 3.
	 */
	String[][] yolcuBilgileri;
	Button yolcu1DogumTarih,yolcu2DogumTarih,yolcu3DogumTarih,yolcu4DogumTarih;

    /**
     * Binds the views and wires every listener. profilBilgileri, the four adapters, Cinsiyet,
     * favoriYolcuListesi and yolcuSpinner must be set before this runs, and BiletDetay.ucuslist
     * must hold at least one flight.
     */
    public void listfill(){

		final Button KurallarButton=(Button)findViewById(R.id.KurallarButton);
		final Button okudumText=(Button)findViewById(R.id.okudumText);
        // A single bundle is shared by both success paths. Its "Pnr" and "Parametre" keys are
        // overwritten on each use.
        final Bundle yolcuBilgileriBundle=new Bundle();

    	Button KurallarTextButton=(Button)findViewById(R.id.KurallarTextButton);
    	Button infoButton=(Button)findViewById(R.id.infoButton);
    	infoButton.setOnClickListener(new View.OnClickListener(){
    		@Override
    			public void onClick(View v){
    				AlertDialog.Builder adb=new AlertDialog.Builder(YolcuBilgileri.this);
    				adb.setTitle("CVV2/CVC2 kodu ");
    				adb.setMessage("Kredi kartınız arka yüzündeki son 3 haneyi giriniz.. ");
    				adb.setPositiveButton("Ok",null);
    				adb.show();
    			}
    		});

    	KurallarTextButton.setOnClickListener(new View.OnClickListener(){
          @Override
      			public void onClick(View v){
      				KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);
      				// Opening the terms marks them accepted and sets the filled drawable. This
      				// sets the flag and does not toggle it.
      				Kurallar= "1";
              String kosullarParametre;
              // firmaNo "1100" sends "yurtDisi" as TextTip. Any other value sends "thy".
              if(BiletDetay.ucuslist.get(0).get("firmaNo").equals("1100")){
                  kosullarParametre = "yurtDisi";
              } else{
                  kosullarParametre = "thy";
              }
              Bundle TextTipBundle=new Bundle();
              TextTipBundle.putString("TextTip", kosullarParametre);
              Intent intent=new Intent("com.quameren.biletciyiz.KOSULLAR");
              intent.putExtras(TextTipBundle);
              startActivity(intent);
      			}
      		});

        okudumText.setOnClickListener(new View.OnClickListener(){
        	@Override
			public void onClick(View v){
				// Switches between "0" and "1" and keeps the drawable in step with the flag. Any
				// other value leaves both unchanged.
				if(Kurallar.equals("1")){
					KurallarButton.setBackgroundResource(R.drawable.satiscekbos);
					Kurallar= "0";
				}
				else if(Kurallar.equals("0")){
					KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);
					Kurallar= "1";
				}
			}
		});
        KurallarButton.setOnClickListener(new View.OnClickListener(){
        	@Override
			public void onClick(View v){
				if(Kurallar.equals("1")){
					KurallarButton.setBackgroundResource(R.drawable.satiscekbos);
					Kurallar= "0";
				}
				else if(Kurallar.equals("0")){
					KurallarButton.setBackgroundResource(R.drawable.satiscekdolu);
					Kurallar= "1";
				}
			}
		});



    	final LinearLayout yolcu1Layout=(LinearLayout)findViewById(R.id.yolcu1Layout);
        final LinearLayout yolcu2Layout=(LinearLayout)findViewById(R.id.yolcu2Layout);
        final LinearLayout yolcu3Layout=(LinearLayout)findViewById(R.id.yolcu3Layout);
        final LinearLayout yolcu4Layout=(LinearLayout)findViewById(R.id.yolcu4Layout);
        final LinearLayout krediKartLayout=(LinearLayout)findViewById(R.id.krediKartLayout);

        TextView yolcu1TipText=(TextView)findViewById(R.id.yolcu1TipText);
        final Spinner yolcu1FavoriSpinner = (Spinner)findViewById(R.id.yolcu1FavoriSpinner);
        final Spinner yolcu1CinsiyetSpinner = (Spinner)findViewById(R.id.yolcu1CinsiyetSpinner);
        final EditText yolcu1AdText=(EditText)findViewById(R.id.yolcu1AdText);
        final EditText yolcu1SoyadText=(EditText)findViewById(R.id.yolcu1SoyadText);
        final EditText yolcu1TcNoText=(EditText)findViewById(R.id.yolcu1TcNoText);
        yolcu1DogumTarih=(Button)findViewById(R.id.yolcu1DogumTarihSlider);
        final LinearLayout yolcu1DogumLayout=(LinearLayout)findViewById(R.id.yolcu1DogumlinearLayout);
        final EditText yolcu1Miles = (EditText)findViewById(R.id.yolcu1MilesText);

        TextView yolcu2TipText=(TextView)findViewById(R.id.yolcu2TipText);
        final Spinner yolcu2FavoriSpinner = (Spinner)findViewById(R.id.yolcu2FavoriSpinner);
        final Spinner yolcu2CinsiyetSpinner = (Spinner)findViewById(R.id.yolcu2CinsiyetSpinner);
        final EditText yolcu2AdText=(EditText)findViewById(R.id.yolcu2AdText);
        final EditText yolcu2SoyadText=(EditText)findViewById(R.id.yolcu2SoyadText);
        final EditText yolcu2TcNoText=(EditText)findViewById(R.id.yolcu2TcNoText);
        yolcu2DogumTarih=(Button)findViewById(R.id.yolcu2DogumTarihSlider);
        final LinearLayout yolcu2DogumLayout=(LinearLayout)findViewById(R.id.yolcu2DogumlinearLayout);
        final EditText yolcu2Miles = (EditText)findViewById(R.id.yolcu2MilesText);

        TextView yolcu3TipText=(TextView)findViewById(R.id.yolcu3TipText);
        final Spinner yolcu3FavoriSpinner = (Spinner)findViewById(R.id.yolcu3FavoriSpinner);
        final Spinner yolcu3CinsiyetSpinner = (Spinner)findViewById(R.id.yolcu3CinsiyetSpinner);
        final EditText yolcu3AdText=(EditText)findViewById(R.id.yolcu3AdText);
        final EditText yolcu3SoyadText=(EditText)findViewById(R.id.yolcu3SoyadText);
        final EditText yolcu3TcNoText=(EditText)findViewById(R.id.yolcu3TcNoText);
        yolcu3DogumTarih=(Button)findViewById(R.id.yolcu3DogumTarihSlider);
        final LinearLayout yolcu3DogumLayout=(LinearLayout)findViewById(R.id.yolcu3DogumlinearLayout);
        final EditText yolcu3Miles = (EditText)findViewById(R.id.yolcu3MilesText);

        TextView yolcu4TipText=(TextView)findViewById(R.id.yolcu4TipText);
        final Spinner yolcu4FavoriSpinner = (Spinner)findViewById(R.id.yolcu4FavoriSpinner);
        final Spinner yolcu4CinsiyetSpinner = (Spinner)findViewById(R.id.yolcu4CinsiyetSpinner);
        final TextView yolcu4AdText=(TextView)findViewById(R.id.yolcu4AdText);
        final TextView yolcu4SoyadText=(TextView)findViewById(R.id.yolcu4SoyadText);
        final TextView yolcu4TcNoText=(TextView)findViewById(R.id.yolcu4TcNoText);
        yolcu4DogumTarih=(Button)findViewById(R.id.yolcu4DogumTarihSlider);
        final LinearLayout yolcu4DogumLayout=(LinearLayout)findViewById(R.id.yolcu4DogumlinearLayout);
        final TextView yolcu4Miles = (TextView)findViewById(R.id.yolcu4MilesText);

        final Button satinAlButton=(Button)findViewById(R.id.satinAlButton);
        final Button rezervasyonButton=(Button)findViewById(R.id.rezervasyonButton);
        final Button odemeTamamlaButton=(Button)findViewById(R.id.odemeTamamlaButton);

        final TextView yolcuEPostaText=(TextView)findViewById(R.id.yolcuEpostaText);
        final TextView yolcuCepTelText=(TextView)findViewById(R.id.yolcuCepTelText);
        final TextView yolcuSabitTelText=(TextView)findViewById(R.id.yolcuSabitTelText);

        final Spinner KartAySpinner = (Spinner)findViewById(R.id.KartAySpinner);
		final Spinner KartYilSpinner = (Spinner)findViewById(R.id.KartYilSpinner);
		final TextView kartSahibiText=(TextView)findViewById(R.id.KartSahibiText);
		final TextView kartNoText=(TextView)findViewById(R.id.KartNumarasiText);
		final TextView kartCVCText=(TextView)findViewById(R.id.CVV2KoduText);

        
		// Only the first flight entry decides this, so BiletDetay.ucuslist must not be empty when
		// listfill runs.
		if(BiletDetay.ucuslist.get(0).get("firmaNo").equals("1000") && !BiletDetay.ucuslist.get(0).get("firmaKod").equals("TK") && !BiletDetay.ucuslist.get(0).get("firmaKod").equals("AN")){
			rezervasyonButton.setVisibility(View.INVISIBLE);
		}

		yolcu1FavoriSpinner.setPrompt("Favori Yolcu Seç");

		yolcu2FavoriSpinner.setPrompt("Favori Yolcu Seç");

		yolcu3FavoriSpinner.setPrompt("Favori Yolcu Seç");

		yolcu4FavoriSpinner.setPrompt("Favori Yolcu Seç");

		yolcu1CinsiyetSpinner.setPrompt("Cinsiyet Seç");

		yolcu2CinsiyetSpinner.setPrompt("Cinsiyet Seç");

		yolcu3CinsiyetSpinner.setPrompt("Cinsiyet Seç");

		yolcu4CinsiyetSpinner.setPrompt("Cinsiyet Seç");

		KartAySpinner.setPrompt("Ay Seçiniz");

		KartYilSpinner.setPrompt("Yıl Seçiniz");

		// A missing key falls back to the field's current value, which is null unless something
		// has set it earlier. profilBilgileri must be assigned before listfill runs.
		fyeposta = profilBilgileri.getString("Eposta", fyeposta);
		fyceptel = profilBilgileri.getString("Ceptel", fyceptel);
		fysabittel = profilBilgileri.getString("Sabittel", fysabittel);

        yolcuEPostaText.setText(fyeposta);
        yolcuCepTelText.setText(fyceptel);
        yolcuSabitTelText.setText(fysabittel);

        // The dialog id equals the slot number, 1 to 4.
        yolcu1DogumTarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(1);

			}
		});
        yolcu2DogumTarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(2);

			}
		});
        yolcu3DogumTarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(3);

			}
		});
        yolcu4DogumTarih.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(4);

			}
		});

	      kartSahibiText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				// Runs after every change, so any edit editString makes to s comes back through
				// this watcher.
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu1SoyadText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu2SoyadText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu3SoyadText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu4SoyadText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

			yolcu1AdText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu2AdText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu3AdText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		  yolcu4AdText.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{}
		 		public void beforeTextChanged(CharSequence s, int start, int count, int after)   
		 		{}
				public void afterTextChanged(Editable s) {
					editText.editString(s);
				}
			});

		satinAlButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v){
				// A YurtIci value of "0" shows a message and leaves the card form hidden. Any
				// other value reveals the card form used by the payment button.
				if(TarihYolcu.YurtIci.equals("0")){
					AlertDialog.Builder adbc=new AlertDialog.Builder(YolcuBilgileri.this);
					adbc.setMessage("Yurtdışı uçak biletilerinizi www.seyahat.example'dan veya 0850 000 00 00 nolu çağrı merkezimizden 3D secure kullanarak satın alabilirsiniz.");
	    			adbc.setPositiveButton("Ok",null);
	    			adbc.show();
				} else {
					krediKartLayout.setVisibility(View.VISIBLE);
				}
			}
			});

		odemeTamamlaButton.setOnClickListener(new View.OnClickListener(){
    		public void onClick(final View v){
    			// Disabled on entry so a second tap cannot send the sale twice. Every failure path
    			// below turns it back on, while the success path leaves it off until the next
    			// screen opens.
    			odemeTamamlaButton.setClickable(false);
    			String satisXml="";
    			hataMesaj="";
    			EPosta=yolcuEPostaText.getText().toString();
    	 		cepTel=yolcuCepTelText.getText().toString();
   		 		SabitTel=yolcuSabitTelText.getText().toString();
          KartBilgileri[0] = kartSahibiText.getText().toString();
          KartBilgileri[1] = kartNoText.getText().toString();
          // getSelectedItem needs a non-empty adapter, so the month and year adapters must hold
          // entries before payment is tapped.
          KartBilgileri[2] = KartAySpinner.getSelectedItem().toString();
          KartBilgileri[3] = KartYilSpinner.getSelectedItem().toString();
          KartBilgileri[4] = kartCVCText.getText().toString();
   		 		// The first failing check sets hataMesaj and skips the rest, so the order of these
   		 		// branches sets which message the user sees.
   		 		if(EPosta.equals("")){
   		 			hataMesaj="Email adresini giriniz.";
   		 		} else if(cepTel.equals("")){
   		 			hataMesaj="Cep telefon numarası giriniz.";
   		 		} else if(SabitTel.equals("")){
   		 			hataMesaj="Telefon numarası giriniz.";
   		 		} else if(!Kurallar.equals("1")){
   		 			hataMesaj="Bilet Almadan Önce Sözleşme \nŞartlarını Okuyunuz \nve Kabul Ediniz";
   		 		} else if(KartBilgileri[0].length() < 5){
   		 			hataMesaj = "Kart sahibinin adını giriniz";
	        	} else if(KartBilgileri[1].length() != 16){
						hataMesaj = "Kart numaranız 16 karekter olmalıdır.";
					} else if (KartBilgileri[4].length() == 3){
						// Runs once per passenger, but only k from 0 to 3 has form fields,
						// matching the four slots on screen.
						for(Integer k = 0;k < BiletDetay.yolcuListesi.length;k++){
							if(k == 0){
								yolcuBilgileri[k][0] = yolcu1AdText.getText().toString();
								yolcuBilgileri[k][1] = yolcu1SoyadText.getText().toString();
								yolcuBilgileri[k][2] = yolcuSpinner[0][0];
								// The type code and columns 7 to 9 come from
								// BiletDetay.yolcuListesi, not from the form.
								yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
								yolcuBilgileri[k][4] = yolcu1TcNoText.getText().toString();
								// Column 5 joins yolcuSpinner columns 3, 2 and 1 as
								// year-month-day, so gun "05", ay "03" and yil "1990" give
								// "1990-03-05". The reservation handler builds the same column the
								// same way.
								yolcuBilgileri[k][5] = yolcuSpinner[0][3]+"-"+yolcuSpinner[0][2]+"-"+yolcuSpinner[0][1];
								yolcuBilgileri[k][6] = yolcu1Miles.getText().toString();
								yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
								yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
                yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
							}
							if(k == 1){
								yolcuBilgileri[k][0] = yolcu2AdText.getText().toString();
								yolcuBilgileri[k][1] = yolcu2SoyadText.getText().toString();
								yolcuBilgileri[k][2] = yolcuSpinner[1][0];
								yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
								yolcuBilgileri[k][4] = yolcu2TcNoText.getText().toString();
								yolcuBilgileri[k][5] = yolcuSpinner[1][3]+"-"+yolcuSpinner[1][2]+"-"+yolcuSpinner[1][1];
								yolcuBilgileri[k][6] = yolcu2Miles.getText().toString();
								yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
								yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
                yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
							}
							if(k == 2){
								yolcuBilgileri[k][0] = yolcu3AdText.getText().toString();
								yolcuBilgileri[k][1] = yolcu3SoyadText.getText().toString();
								yolcuBilgileri[k][2] = yolcuSpinner[2][0];
								yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
								yolcuBilgileri[k][4] = yolcu3TcNoText.getText().toString();
								yolcuBilgileri[k][5] = yolcuSpinner[2][3]+"-"+yolcuSpinner[2][2]+"-"+yolcuSpinner[2][1];
								yolcuBilgileri[k][6] = yolcu3Miles.getText().toString();
								yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
								yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
                yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
							}
							if(k == 3){
								yolcuBilgileri[k][0] = yolcu4AdText.getText().toString();
								yolcuBilgileri[k][1] = yolcu4SoyadText.getText().toString();
								yolcuBilgileri[k][2] = yolcuSpinner[3][0];
								yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
								yolcuBilgileri[k][4] = yolcu4TcNoText.getText().toString();
								yolcuBilgileri[k][5] = yolcuSpinner[3][3]+"-"+yolcuSpinner[3][2]+"-"+yolcuSpinner[3][1];
								yolcuBilgileri[k][6] = yolcu4Miles.getText().toString();
								yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
								yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
                yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
							}
						}
						// The XML is built from yolcuBilgileri and the contact and card fields, so
						// it must come after the loop has filled them.
						satisXml=SatisXMLOlustur();
					} else {
						hataMesaj = "CVV2/CVC kodu 3 karekter olmalıdır.";
					}
    	 	// An empty hataMesaj here means every form check passed and satisXml was built.
    	 	if(hataMesaj.equals("")){
   		 	new webSerBaglanti();
		    String veri=webSerBaglanti.BiletAll(satisXml);
		    populateList(veri);
		    // hataMesaj is checked again after populateList, so a message present at this point
		    // stops the success path even though the form checks passed.
		    if(hataMesaj.equals("")){
		    	if(islemleriKaydet.equals("1")){
					kayitPnr();
				}
			AlertDialog.Builder adbc=new AlertDialog.Builder(YolcuBilgileri.this);
			adbc.setTitle("İşlem başarılı.");
			adbc.setMessage("Bilet detay sayfasına yönlendiriliyorsunuz.");
			adbc.show();

			// The 2000 ms delay keeps the success dialog visible before the result screen opens.
			// The task runs on the timer's own thread.
			Timer t = new Timer();
	        t.schedule(new TimerTask() {
	              @Override
	              public void run() {
                  // PNR and cepTel are read when the timer fires, 2000 ms after the dialog
                  // appears, not when the task is scheduled.
                  yolcuBilgileriBundle.putString("Pnr", PNR);
                  yolcuBilgileriBundle.putString("Parametre", cepTel);
                  Intent ucakIslemSonucIntent=new Intent("com.quameren.biletciyiz.UCAKISLEMSONUC");
                  ucakIslemSonucIntent.putExtras(yolcuBilgileriBundle);
                  startActivity(ucakIslemSonucIntent);
                  // Cancelling after the single run ends the timer thread.
                  t.cancel();
	              }
	            }, 2000);
      } else {
      	// Turned back on so the user can correct the problem and try again.
      	odemeTamamlaButton.setClickable(true);
      	int duration = Toast.LENGTH_LONG;
			  Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, duration);
				toast.show();
      }
		} else {
			odemeTamamlaButton.setClickable(true);
			int duration = Toast.LENGTH_LONG;
			Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, duration);
			toast.show();
		}
			}
			});

		// Together with the check at the top, the reservation button stays visible only when
		// firmaNo is "1100", or when firmaNo is "1000" and firmaKod is "TK" or "AN".
		if(!BiletDetay.ucuslist.get(0).get("firmaNo").equals("1100") && !BiletDetay.ucuslist.get(0).get("firmaNo").equals("1000")){
  			rezervasyonButton.setVisibility(View.INVISIBLE);
  		}
		rezervasyonButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(final View v){
            	Calendar cal=Calendar.getInstance();
            	cal.add(Calendar.HOUR,48);
            	Date date=cal.getTime();
            	SimpleDateFormat dfDate  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            	String dateStr=dfDate.format(date);
        		// Reservation is refused when now plus 48 hours falls after the departure time.
        		// Example: at 10:00 on day 1 the limit is 10:00 on day 3, so a departure at 09:00
        		// on day 3 is refused and one at 11:00 is accepted.
        		if((ConvertTarih.convertFromStringToDateTime(dateStr)).after(ConvertTarih.convertFromStringToDateTime(ConvertTarih.convertStringToDateYmd(BiletDetay.ucuslist.get(0).get("kalkisTarih"))))){
        			int duration = Toast.LENGTH_LONG;
        		  Toast toast = Toast.makeText(YolcuBilgileri.this, "UÇUŞA 48 SAATDEN AZ KALDIĞI İÇİN REZERVASYON İŞLEMİ YAPILAMAZ!", duration);
        			toast.show();

        		} else {
        			// Disabled while the request is built and sent. Both failure branches below
        			// turn it back on.
        			rezervasyonButton.setClickable(false);

        String rezervasyonXml="";
        hataMesaj="";
			EPosta=yolcuEPostaText.getText().toString();
	 		cepTel=yolcuCepTelText.getText().toString();
		 		SabitTel=yolcuSabitTelText.getText().toString();
	 		if(EPosta.equals("")){
	 			hataMesaj="Email adresini giriniz.";
	 		} else if(cepTel.equals("")){
	 			hataMesaj="Cep telefon numarası giriniz.";
	 		} else if(SabitTel.equals("")){
	 			hataMesaj="Telefon numarası giriniz.";
	 		} else if(Kurallar.equals("1")){
				for(Integer k = 0;k < BiletDetay.yolcuListesi.length;k++){
					if(k == 0){
					yolcuBilgileri[k][0] = yolcu1AdText.getText().toString();
					yolcuBilgileri[k][1] = yolcu1SoyadText.getText().toString();
					yolcuBilgileri[k][2] = yolcuSpinner[0][0];
					yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
					yolcuBilgileri[k][4] = yolcu1TcNoText.getText().toString();
					yolcuBilgileri[k][5] = yolcuSpinner[0][3]+"-"+yolcuSpinner[0][2]+"-"+yolcuSpinner[0][1];
					yolcuBilgileri[k][6] = yolcu1Miles.getText().toString();
					yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
					yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
            yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
					}
					if(k == 1){
					yolcuBilgileri[k][0] = yolcu2AdText.getText().toString();
					yolcuBilgileri[k][1] = yolcu2SoyadText.getText().toString();
					yolcuBilgileri[k][2] = yolcuSpinner[1][0];
					yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
					yolcuBilgileri[k][4] = yolcu2TcNoText.getText().toString();
					yolcuBilgileri[k][5] = yolcuSpinner[1][3]+"-"+yolcuSpinner[1][2]+"-"+yolcuSpinner[1][1];
					yolcuBilgileri[k][6] = yolcu2Miles.getText().toString();
					yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
					yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
            yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
					}
					if(k == 2){
					yolcuBilgileri[k][0] = yolcu3AdText.getText().toString();
					yolcuBilgileri[k][1] = yolcu3SoyadText.getText().toString();
					yolcuBilgileri[k][2] = yolcuSpinner[2][0];
					yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
					yolcuBilgileri[k][4] = yolcu3TcNoText.getText().toString();
					yolcuBilgileri[k][5] = yolcuSpinner[2][3]+"-"+yolcuSpinner[2][2]+"-"+yolcuSpinner[2][1];
					yolcuBilgileri[k][6] = yolcu3Miles.getText().toString();
					yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
					yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
            yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
					}
					if(k == 3){
					yolcuBilgileri[k][0] = yolcu4AdText.getText().toString();
					yolcuBilgileri[k][1] = yolcu4SoyadText.getText().toString();
					yolcuBilgileri[k][2] = yolcuSpinner[3][0];
					yolcuBilgileri[k][3] = BiletDetay.yolcuListesi[k][0];
					yolcuBilgileri[k][4] = yolcu4TcNoText.getText().toString();
					yolcuBilgileri[k][5] = yolcuSpinner[3][3]+"-"+yolcuSpinner[3][2]+"-"+yolcuSpinner[3][1];
					yolcuBilgileri[k][6] = yolcu4Miles.getText().toString();
					yolcuBilgileri[k][7] = BiletDetay.yolcuListesi[k][1];
					yolcuBilgileri[k][8] = BiletDetay.yolcuListesi[k][2];
            yolcuBilgileri[k][9] = BiletDetay.yolcuListesi[k][3];
					}
				}
				rezervasyonXml=RezervasyonXMLOlustur();
			} else {
					hataMesaj="Bilet Almadan Önce Sözleşme \nŞartlarını Okuyunuz \nve Kabul Ediniz";
			}
	 	if(hataMesaj.equals("")){
	 	new webSerBaglanti();
	    String veri=webSerBaglanti.BiletAll(rezervasyonXml);
	    populateList(veri);
	    if(hataMesaj.equals("")){
	    	if(islemleriKaydet.equals("1")){
				kayitPnr();
			}
	    	// The same keys are written again inside the timer task, and those later values are
	    	// the ones the next screen receives.
	    	yolcuBilgileriBundle.putString("Pnr", PNR);
	    	yolcuBilgileriBundle.putString("Parametre", cepTel);
			// Both buttons are disabled after a successful reservation, so neither can send
			// another request from this screen.
			rezervasyonButton.setClickable(false);
			odemeTamamlaButton.setClickable(false);
			AlertDialog.Builder adbc=new AlertDialog.Builder(YolcuBilgileri.this);
			adbc.setTitle("İşlem başarılı. ");
			adbc.setMessage("Bilet detay sayfasına yönlendiriliyorsunuz. ");
			adbc.show();

			Timer t = new Timer();
	        t.schedule(new TimerTask() {
	              @Override
	              public void run() {
	            	  // Passes the first passenger's gender, name, surname, TC number, birth date
	            	  // and miles number, followed by the contact fields and an empty last
	            	  // argument.
	            	  verileriKaydet(yolcuBilgileri[0][2], yolcuBilgileri[0][0], yolcuBilgileri[0][1],
          					 yolcuBilgileri[0][4], yolcuBilgileri[0][5], yolcuBilgileri[0][6], EPosta, cepTel, SabitTel, "");
	            	  yolcuBilgileriBundle.putString("Pnr", PNR);
	  		    	  yolcuBilgileriBundle.putString("Parametre", cepTel);
	            	  Intent ucakIslemSonucIntent=new Intent("com.quameren.biletciyiz.UCAKISLEMSONUC");
		              ucakIslemSonucIntent.putExtras(yolcuBilgileriBundle);
		              startActivity(ucakIslemSonucIntent);
	                  t.cancel();
	              }
	            }, 2000);
	    } else {
	    	rezervasyonButton.setClickable(true);
	    	int duration = Toast.LENGTH_LONG;
		  Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, duration);
			toast.show();
	    }
		} else {
			rezervasyonButton.setClickable(true);
			int duration = Toast.LENGTH_LONG;
		  Toast toast = Toast.makeText(YolcuBilgileri.this, hataMesaj, duration);
			toast.show();
		}
        		}
        	}
           });

		KartAySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		KartAySpinner.setAdapter(adapterKartAy);

		KartYilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		KartYilSpinner.setAdapter(adapterKartYil);
		// Preselects the second year entry, so adapterKartYil needs at least two items.
		KartYilSpinner.setSelection(1);

		yolcu1CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
				yolcuSpinner[0][0] = Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		// The listener is set before the adapter, so the spinner's initial selection also reaches
		// it and fills yolcuSpinner[0][0] without a user pick.
		yolcu1CinsiyetSpinner.setAdapter(adapterCinsiyet);

		yolcu2CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
				yolcuSpinner[1][0] = Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		yolcu2CinsiyetSpinner.setAdapter(adapterCinsiyet);

		yolcu3CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
				yolcuSpinner[2][0] = Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		yolcu3CinsiyetSpinner.setAdapter(adapterCinsiyet);

		yolcu4CinsiyetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				/*
				 * position listede seçili durumda olan değişkenin indisini verir
				 */
				yolcuSpinner[3][0] = Cinsiyet[position].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Bir şeyler seçilmediğinde birşey yapmanız gerekmez bu durum için
			}
		});
		yolcu4CinsiyetSpinner.setAdapter(adapterCinsiyet);

	    yolcu1FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		    	// ArrayAdapter gives the position as the item id. Position 0 clears the slot, and
		    	// position n loads favoriYolcuListesi entry n - 1, which must exist. Positions
		    	// above 4 change nothing.
		    	if(parent.getItemIdAtPosition(pos)==0){
		    		yolcu1AdText.setText("");
		    		yolcu1SoyadText.setText("");
		    		yolcu1TcNoText.setText("");
		    		yolcu1Miles.setText("");
		    		yolcu1DogumTarih.setText("Seçiniz");
		    	}
		    	if(parent.getItemIdAtPosition(pos)==1){
		    		yolcu1AdText.setText(favoriYolcuListesi.get(0).getAd());
		    		yolcu1SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
		    		yolcu1TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
		    		yolcu1Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());

		    		yolcu1DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
		    		yolcuSpinner[0][1] = favoriYolcuListesi.get(0).getGun();
		    		yolcuSpinner[0][2] = favoriYolcuListesi.get(0).getAy();
		    		yolcuSpinner[0][3] = favoriYolcuListesi.get(0).getYil();

		    		// "Bay" is compared ignoring case and selects index 0. Any other value,
		    		// including an empty one, selects index 1. A null gender throws here.
		    		if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu1CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu1CinsiyetSpinner.setSelection(1);

		    		// Only slot 1 also copies the favorite's gender value straight into
		    		// yolcuSpinner. The other slots get it only through their gender spinner
		    		// listener.
		    		yolcuSpinner[0][0] = favoriYolcuListesi.get(0).getCinsiyet();
		    	}
		    	if(parent.getItemIdAtPosition(pos)==2){
		    		yolcu1AdText.setText(favoriYolcuListesi.get(1).getAd());
		    		yolcu1SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
		    		yolcu1TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
		    		yolcu1Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());

		    		yolcu1DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
		    		yolcuSpinner[0][1] = favoriYolcuListesi.get(1).getGun();
		    		yolcuSpinner[0][2] = favoriYolcuListesi.get(1).getAy();
		    		yolcuSpinner[0][3] = favoriYolcuListesi.get(1).getYil();

		    		if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu1CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu1CinsiyetSpinner.setSelection(1);

		    		yolcuSpinner[0][0] = favoriYolcuListesi.get(1).getCinsiyet();
		    	}
		    	if(parent.getItemIdAtPosition(pos)==3){
		    		yolcu1AdText.setText(favoriYolcuListesi.get(2).getAd());
		    		yolcu1SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
		    		yolcu1TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
		    		yolcu1Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());

		    		yolcu1DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
		    		yolcuSpinner[0][1] = favoriYolcuListesi.get(2).getGun();
		    		yolcuSpinner[0][2] = favoriYolcuListesi.get(2).getAy();
		    		yolcuSpinner[0][3] = favoriYolcuListesi.get(2).getYil();

		    		if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu1CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu1CinsiyetSpinner.setSelection(1);

		    		yolcuSpinner[0][0] = favoriYolcuListesi.get(2).getCinsiyet();
		    	}
		    	if(parent.getItemIdAtPosition(pos)==4){
		    		yolcu1AdText.setText(favoriYolcuListesi.get(3).getAd());
		    		yolcu1SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
		    		yolcu1TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
		    		yolcu1Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());

		    		yolcu1DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
		    		yolcuSpinner[0][1] = favoriYolcuListesi.get(3).getGun();
		    		yolcuSpinner[0][2] = favoriYolcuListesi.get(3).getAy();
		    		yolcuSpinner[0][3] = favoriYolcuListesi.get(3).getYil();

		    		if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu1CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu1CinsiyetSpinner.setSelection(1);

		    		yolcuSpinner[0][0] = favoriYolcuListesi.get(3).getCinsiyet();
		    	}
	        }

	    	public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
	    yolcu1FavoriSpinner.setAdapter(adapterFavori);

	    yolcu2FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		    	if(parent.getItemIdAtPosition(pos)==0){
		    		yolcu2AdText.setText("");
		    		yolcu2SoyadText.setText("");
		    		yolcu2TcNoText.setText("");
		    		yolcu2Miles.setText("");
		    		yolcu2DogumTarih.setText("Seçiniz");
		    	}
		    	if(parent.getItemIdAtPosition(pos)==1){
		    		yolcu2AdText.setText(favoriYolcuListesi.get(0).getAd());
		    		yolcu2SoyadText.setText(favoriYolcuListesi.get(0).getSoyad());
		    		yolcu2TcNoText.setText(favoriYolcuListesi.get(0).getTcno());
		    		yolcu2Miles.setText(favoriYolcuListesi.get(0).getMlsmlno());

		    		yolcu2DogumTarih.setText(favoriYolcuListesi.get(0).getDogumtarihi());
		    		yolcuSpinner[1][1] = favoriYolcuListesi.get(0).getGun();
		    		yolcuSpinner[1][2] = favoriYolcuListesi.get(0).getAy();
		    		yolcuSpinner[1][3] = favoriYolcuListesi.get(0).getYil();

		    		if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu2CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu2CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==2){
		    		yolcu2AdText.setText(favoriYolcuListesi.get(1).getAd());
		    		yolcu2SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
		    		yolcu2TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
		    		yolcu2Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());

		    		yolcu2DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
		    		yolcuSpinner[1][1] = favoriYolcuListesi.get(1).getGun();
		    		yolcuSpinner[1][2] = favoriYolcuListesi.get(1).getAy();
		    		yolcuSpinner[1][3] = favoriYolcuListesi.get(1).getYil();

		    		if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu2CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu2CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==3){
		    		yolcu2AdText.setText(favoriYolcuListesi.get(2).getAd());
		    		yolcu2SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
		    		yolcu2TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
		    		yolcu2Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());

		    		yolcu2DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
		    		yolcuSpinner[1][1] = favoriYolcuListesi.get(2).getGun();
		    		yolcuSpinner[1][2] = favoriYolcuListesi.get(2).getAy();
		    		yolcuSpinner[1][3] = favoriYolcuListesi.get(2).getYil();

		    		if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu2CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu2CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==4){
		    		yolcu2AdText.setText(favoriYolcuListesi.get(3).getAd());
		    		yolcu2SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
		    		yolcu2TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
		    		yolcu2Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());

		    		yolcu2DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
		    		yolcuSpinner[1][1] = favoriYolcuListesi.get(3).getGun();
		    		yolcuSpinner[1][2] = favoriYolcuListesi.get(3).getAy();
		    		yolcuSpinner[1][3] = favoriYolcuListesi.get(3).getYil();

		    		if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu2CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu2CinsiyetSpinner.setSelection(1);
		    	}
	        }

	    	public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
	    yolcu2FavoriSpinner.setAdapter(adapterFavori);

	    yolcu3FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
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
		    		yolcuSpinner[2][1] = favoriYolcuListesi.get(0).getGun();
		    		yolcuSpinner[2][2] = favoriYolcuListesi.get(0).getAy();
		    		yolcuSpinner[2][3] = favoriYolcuListesi.get(0).getYil();

		    		if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu3CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu3CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==2){
		    		yolcu3AdText.setText(favoriYolcuListesi.get(1).getAd());
		    		yolcu3SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
		    		yolcu3TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
		    		yolcu3Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());

		    		yolcu3DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
		    		yolcuSpinner[2][1] = favoriYolcuListesi.get(1).getGun();
		    		yolcuSpinner[2][2] = favoriYolcuListesi.get(1).getAy();
		    		yolcuSpinner[2][3] = favoriYolcuListesi.get(1).getYil();

		    		if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu3CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu3CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==3){
		    		yolcu3AdText.setText(favoriYolcuListesi.get(2).getAd());
		    		yolcu3SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
		    		yolcu3TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
		    		yolcu3Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());

		    		yolcu3DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
		    		yolcuSpinner[2][1] = favoriYolcuListesi.get(2).getGun();
		    		yolcuSpinner[2][2] = favoriYolcuListesi.get(2).getAy();
		    		yolcuSpinner[2][3] = favoriYolcuListesi.get(2).getYil();

		    		if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu3CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu3CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==4){
		    		yolcu3AdText.setText(favoriYolcuListesi.get(3).getAd());
		    		yolcu3SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
		    		yolcu3TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
		    		yolcu3Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());

		    		yolcu3DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
		    		yolcuSpinner[2][1] = favoriYolcuListesi.get(3).getGun();
		    		yolcuSpinner[2][2] = favoriYolcuListesi.get(3).getAy();
		    		yolcuSpinner[2][3] = favoriYolcuListesi.get(3).getYil();

		    		if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu3CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu3CinsiyetSpinner.setSelection(1);
		    	}
	        }

	    	public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
	    yolcu3FavoriSpinner.setAdapter(adapterFavori);

	    yolcu4FavoriSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	    	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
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
		    		yolcuSpinner[3][1] = favoriYolcuListesi.get(0).getGun();
		    		yolcuSpinner[3][2] = favoriYolcuListesi.get(0).getAy();
		    		yolcuSpinner[3][3] = favoriYolcuListesi.get(0).getYil();

		    		if(favoriYolcuListesi.get(0).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu4CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu4CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==2){
		    		yolcu4AdText.setText(favoriYolcuListesi.get(1).getAd());
		    		yolcu4SoyadText.setText(favoriYolcuListesi.get(1).getSoyad());
		    		yolcu4TcNoText.setText(favoriYolcuListesi.get(1).getTcno());
		    		yolcu4Miles.setText(favoriYolcuListesi.get(1).getMlsmlno());

		    		yolcu4DogumTarih.setText(favoriYolcuListesi.get(1).getDogumtarihi());
		    		yolcuSpinner[3][1] = favoriYolcuListesi.get(1).getGun();
		    		yolcuSpinner[3][2] = favoriYolcuListesi.get(1).getAy();
		    		yolcuSpinner[3][3] = favoriYolcuListesi.get(1).getYil();

		    		if(favoriYolcuListesi.get(1).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu4CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu4CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==3){
		    		yolcu4AdText.setText(favoriYolcuListesi.get(2).getAd());
		    		yolcu4SoyadText.setText(favoriYolcuListesi.get(2).getSoyad());
		    		yolcu4TcNoText.setText(favoriYolcuListesi.get(2).getTcno());
		    		yolcu4Miles.setText(favoriYolcuListesi.get(2).getMlsmlno());

		    		yolcu4DogumTarih.setText(favoriYolcuListesi.get(2).getDogumtarihi());
		    		yolcuSpinner[3][1] = favoriYolcuListesi.get(2).getGun();
		    		yolcuSpinner[3][2] = favoriYolcuListesi.get(2).getAy();
		    		yolcuSpinner[3][3] = favoriYolcuListesi.get(2).getYil();

		    		if(favoriYolcuListesi.get(2).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu4CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu4CinsiyetSpinner.setSelection(1);
		    	}
		    	if(parent.getItemIdAtPosition(pos)==4){
		    		yolcu4AdText.setText(favoriYolcuListesi.get(3).getAd());
		    		yolcu4SoyadText.setText(favoriYolcuListesi.get(3).getSoyad());
		    		yolcu4TcNoText.setText(favoriYolcuListesi.get(3).getTcno());
		    		yolcu4Miles.setText(favoriYolcuListesi.get(3).getMlsmlno());

		    		yolcu4DogumTarih.setText(favoriYolcuListesi.get(3).getDogumtarihi());
		    		yolcuSpinner[3][1] = favoriYolcuListesi.get(3).getGun();
		    		yolcuSpinner[3][2] = favoriYolcuListesi.get(3).getAy();
		    		yolcuSpinner[3][3] = favoriYolcuListesi.get(3).getYil();

		    		if(favoriYolcuListesi.get(3).getCinsiyet().equalsIgnoreCase("Bay"))
		    			yolcu4CinsiyetSpinner.setSelection(0);
		    		else
		    			yolcu4CinsiyetSpinner.setSelection(1);
		    	}
	        }

	    	public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
	    yolcu4FavoriSpinner.setAdapter(adapterFavori);

        // Counters start at zero on each call, so the numbering shown depends only on the order of
        // BiletDetay.yolcuListesi.
        Integer yetiskinYolcuCount=0;
        Integer cocukYolcuCount=0;
        Integer bebekYolcuCount=0;
        Integer yasliYolcuCount=0;
        Integer ogrenciYolcuCount=0;
        Integer askerYolcuCount=0;
        Integer gencYolcuCount=0;
        // Allocated at the end of listfill with one row per passenger and ten columns, for indexes
        // 0 to 9 written by the payment and reservation handlers. Those handlers only run on a
        // later click, after this line has run.
        yolcuBilgileri=new String[BiletDetay.yolcuListesi.length][10];
        // When birth date is mandatory every slot shows its date row. Otherwise only slots with
        // type code "3" show it, through the branches below.
        if(BiletDetay.YolcuDogumTarihiZorunluMu.equals("1")){
        	yolcu1DogumLayout.setVisibility(View.VISIBLE);
        	yolcu2DogumLayout.setVisibility(View.VISIBLE);
        	yolcu3DogumLayout.setVisibility(View.VISIBLE);
        	yolcu4DogumLayout.setVisibility(View.VISIBLE);
		}
        // Each type keeps its own counter across slots, so type codes "1", "2", "1" label the
        // slots "Yetişkin Yolcu 1", "Çoçuk Yolcu 1" and "Yetişkin Yolcu 2". Slots at or beyond the
        // passenger count keep their layout visibility.
        for(Integer k=0;k<BiletDetay.yolcuListesi.length;k++){
        	if(k==0){
        		yolcu1Layout.setVisibility(View.VISIBLE);
            // Code "1" is labeled adult, "2" child, "3" infant, "4" elderly, "5" student, "7"
            // soldier and "8" young. Any other code leaves the label unchanged.
            if(BiletDetay.yolcuListesi[k][0].equals("1")){
        		yetiskinYolcuCount++;
        		yolcu1TipText.setText("Yetişkin Yolcu "+yetiskinYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("2")){
        		cocukYolcuCount++;
        		yolcu1TipText.setText("Çoçuk Yolcu "+cocukYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("3")){
        		bebekYolcuCount++;
        		yolcu1TipText.setText("Bebek Yolcu "+bebekYolcuCount.toString());
        		// A type "3" passenger always gets the date row, whatever
        		// YolcuDogumTarihiZorunluMu is.
        		yolcu1DogumLayout.setVisibility(View.VISIBLE);
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("4")){
        		yasliYolcuCount++;
        		yolcu1TipText.setText("Yaşlı Yolcu "+yasliYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("5")){
        		ogrenciYolcuCount++;
        		yolcu1TipText.setText("Öğrenci Yolcu "+ogrenciYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("7")){
        		askerYolcuCount++;
        		yolcu1TipText.setText("Asker Yolcu "+askerYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("8")){
        		gencYolcuCount++;
        		yolcu1TipText.setText("Genç Yolcu "+gencYolcuCount.toString());
        	}
        	}
        	if(k==1){
        		yolcu2Layout.setVisibility(View.VISIBLE);
            if(BiletDetay.yolcuListesi[k][0].equals("1")){
        		yetiskinYolcuCount++;
        		yolcu2TipText.setText("Yetişkin Yolcu "+yetiskinYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("2")){
        		cocukYolcuCount++;
        		yolcu2TipText.setText("Çoçuk Yolcu "+cocukYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("3")){
        		bebekYolcuCount++;
        		yolcu2TipText.setText("Bebek Yolcu "+bebekYolcuCount.toString());
        		yolcu2DogumLayout.setVisibility(View.VISIBLE);
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("4")){
        		yasliYolcuCount++;
        		yolcu2TipText.setText("Yaşlı Yolcu "+yasliYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("5")){
        		ogrenciYolcuCount++;
        		yolcu2TipText.setText("Öğrenci Yolcu "+ogrenciYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("7")){
        		askerYolcuCount++;
        		yolcu2TipText.setText("Asker Yolcu "+askerYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("8")){
        		gencYolcuCount++;
        		yolcu2TipText.setText("Genç Yolcu "+gencYolcuCount.toString());
        	}
        	}
        	if(k==2){
        		yolcu3Layout.setVisibility(View.VISIBLE);
            if(BiletDetay.yolcuListesi[k][0].equals("1")){
        		yetiskinYolcuCount++;
        		yolcu3TipText.setText("Yetişkin Yolcu "+yetiskinYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("2")){
        		cocukYolcuCount++;
        		yolcu3TipText.setText("Çoçuk Yolcu "+cocukYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("3")){
        		bebekYolcuCount++;
        		yolcu3TipText.setText("Bebek Yolcu "+bebekYolcuCount.toString());
        		yolcu3DogumLayout.setVisibility(View.VISIBLE);
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("4")){
        		yasliYolcuCount++;
        		yolcu3TipText.setText("Yaşlı Yolcu "+yasliYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("5")){
        		ogrenciYolcuCount++;
        		yolcu3TipText.setText("Öğrenci Yolcu "+ogrenciYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("7")){
        		askerYolcuCount++;
        		yolcu3TipText.setText("Asker Yolcu "+askerYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("8")){
        		gencYolcuCount++;
        		yolcu3TipText.setText("Genç Yolcu "+gencYolcuCount.toString());
        	}
        	}
        	if(k==3){
        		yolcu4Layout.setVisibility(View.VISIBLE);
            if(BiletDetay.yolcuListesi[k][0].equals("1")){
        		yetiskinYolcuCount++;
        		yolcu4TipText.setText("Yetişkin Yolcu "+yetiskinYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("2")){
        		cocukYolcuCount++;
        		yolcu4TipText.setText("Çoçuk Yolcu "+cocukYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("3")){
        		bebekYolcuCount++;
        		yolcu4TipText.setText("Bebek Yolcu "+bebekYolcuCount.toString());
        		yolcu4DogumLayout.setVisibility(View.VISIBLE);
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("4")){
        		yasliYolcuCount++;
        		yolcu4TipText.setText("Yaşlı Yolcu "+yasliYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("5")){
        		ogrenciYolcuCount++;
        		yolcu4TipText.setText("Öğrenci Yolcu "+ogrenciYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("7")){
        		askerYolcuCount++;
        		yolcu4TipText.setText("Asker Yolcu "+askerYolcuCount.toString());
        	}
        	if(BiletDetay.yolcuListesi[k][0].equals("8")){
        		gencYolcuCount++;
        		yolcu4TipText.setText("Genç Yolcu "+gencYolcuCount.toString());
        	}
        	}
        }
    }
}
