/*
 * Shows a profile form whose fields are filled from the "ProfilBilgileri" preferences when a saved
 * "Sayac" value is non-zero, and writes them back when the save button is tapped. Saving first
 * copies the widget text into the String fields with formElamanlariVerileri. Then verileriKaydet
 * checks the miles, TC and e-mail values, shows an alert for each one that fails, and stores only
 * when all pass. It writes both the profile store and the first entry (keys ending in "1") of the
 * "Favorilist" store. The birth date comes from a date slider dialog whose listener fills gun1,
 * ay1 and yil1. Other buttons clear stores after a confirmation or toggle the otoKaydet flag.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Calendar;

public class Profilanasayfa extends Activity{
	/**
	 * These fields mirror the form: cinsiyet is set by the spinner listener, gun1/ay1/yil1 by the
	 * date listener, and the rest by formElamanlariVerileri or verileriOku.
	 */
	String ad,soyad,tcno,ay1,gun1,yil1,dogumtarihi,eposta,ceptel,sabittel,cinsiyet,mlsmlno;
	EditText ad_verisi,soyad_verisi,tcno_verisi,mlsmlno_verisi,eposta_verisi,ceptel_verisi,sabittel_verisi;
	Button dogumtarihi_verisi;
	SharedPreferences islemKayit;
	Spinner cinsiyetspinner;
	/**
	 * 0 means no profile has been saved yet; verileriKaydet sets it to 1 and stores it under
	 * "Sayac".
	 */
	int sayac;
	/**
	 * Holds "1" or "0", toggled by islemKaydetButton and saved as a string under "OtoKaydet".
	 */
	String otoKaydet="1";
	SharedPreferences favoriListKayit;
	SharedPreferences.Editor favoriListEditor;
	/**
	 * Read from "Id" in the favourite list store; 0 means the key is absent.
	 */
	int id;
	Button alternativeButton;
    /**
     * Passed to showDialog and matched in onCreateDialog to build the date slider.
     */
    static final int ALTERNATIVEDATESELECTOR_ID = 1;     
    private String dateText;
    
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilanasayfa);        
        
        //Kayıt Bilgilerini Al
        islemKayit = getSharedPreferences("ProfilBilgileri", MODE_PRIVATE); 
        
		//Bannerdan Anasayfa Git
    	Button bannerButton = (Button) findViewById(R.id.bannerButton); 
		bannerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),BiletallActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	//activitylere takılmamak için sayfayı temizleeydi 
				startActivity(intent);
			}
		});   
		
		//geri gelmek için
		Button geriButton = (Button) findViewById(R.id.geriButton); 
		geriButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
	    //Yolcu Adi
 
	 	ad_verisi  = (EditText) findViewById(R.id.yolcu1AdText); 
	 	ad_verisi.addTextChangedListener(new TextWatcher(){
	 		
	 		public void afterTextChanged(Editable s) {
	 			editText.editString(s);    
	 		}
	 		@Override
	 		public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
	 		}
	 		@Override
	 		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
	 		}	 		
	 	});  
	 	
	 	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	    //SoyAdi
	 	
	 	soyad_verisi  = (EditText) findViewById(R.id.yolcu1SoyadText); 
	 	soyad_verisi.addTextChangedListener(new TextWatcher(){ 
	 		
	 		public void afterTextChanged(Editable s) {
	 			editText.editString(s);    
	 		}
	 		@Override
	 		public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
	 		}
	 		@Override
	 		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
	 		}	 		
	 	});  
	 	
	 	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	    
	   //TcNo 
	 	
	 	tcno_verisi = (EditText)findViewById(R.id.yolcu1TcNoText);
	 	
    	//DogumTarihi 
	 	
    	dogumtarihi_verisi= (Button)findViewById(R.id.alternativeDateSelectButton);	 	
    
		//MilesNo     
    	
    	mlsmlno_verisi = (EditText)findViewById(R.id.yolcu1MilesText);
	 		
	 	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
     	
		// Eposta
     	
     	eposta_verisi = (EditText)findViewById(R.id.yolcuEpostaText);
     	
     	
	 	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		// CepTel
     	
     	ceptel_verisi = (EditText)findViewById(R.id.yolcuCepTelText);
     			
	 	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    	// SabitTel
    	
    	sabittel_verisi = (EditText)findViewById(R.id.yolcuSabitTelText);
    	
    	//CinsiyetSEC 
         
    	cinsiyetspinner = (Spinner) findViewById(R.id.yolcu1CinsiyetSpinner);
    	
    	//Profil kaydı mevcutsa Yaz 
    	sayac = 0;	    	
    	// On a first run the key is missing, so sayac stays 0 and verileriOku is skipped below.
    	sayac = islemKayit.getInt("Sayac", sayac);
 
    	//Favori yolcu listesinin kaydı
     	favoriListKayit = getSharedPreferences("Favorilist", MODE_PRIVATE);
     	// This editor is kept in a field and reused by verileriKaydet; its put calls only reach
     	// storage when commit is called there.
     	favoriListEditor = favoriListKayit.edit();
     	
     	 //Cinsiyet Seçimi
    	cinsiyetspinner = (Spinner) findViewById(R.id.yolcu1CinsiyetSpinner);
    	// The listener is registered before verileriOku moves the spinner, so a restored selection
    	// also passes through it and sets cinsiyet.
    	cinsiyetSpinner();
		
    	//Kayıt Varsa Yaz
    	
    	if(sayac!=0){verileriOku();}
    	

        ////////////////////////////////////////////////////////////////////////////////////////////////// 
		////////////////////////////////////////////////////////////////////////////////////////////////// 
		////////////////////////////////////////////////////////////////////////////////////////////////// 
		//Verileri kaydet SEKMESİ               
		    
		final Button islemKaydetButton = (Button) findViewById(R.id.islemKaydetButton);
		// Runs after verileriOku, so a restored "0" shows the empty drawable from the start.
		if(otoKaydet.equals("0")){islemKaydetButton.setBackgroundResource(R.drawable.satiscekbos);}
		
		//Otomatik kaydetme seçimini değiştirir
		islemKaydetButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			    // Only "1" and "0" are handled; any other restored value leaves both the flag and
			    // the background unchanged.
			    if(otoKaydet.equals("1")){
			    	islemKaydetButton.setBackgroundResource(R.drawable.satiscekbos);
			    	otoKaydet="0";
			    }				
				else if(otoKaydet.equals("0")){
					islemKaydetButton.setBackgroundResource(R.drawable.satiscekdolu);
					otoKaydet="1";
				}
			}
		});   

		Button verilerikaydet = (Button) findViewById(R.id.verileriKaydet);
		verilerikaydet.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// This must run first, because verileriKaydet receives the fields and they are
				// refreshed from the widgets only here.
				formElamanlariVerileri();	//formdaki verileri ad, soyad, eposta vs ye aktar.
				
				// cinsiyet is not read from the form here; it holds whatever the spinner listener
				// last set.
				verileriKaydet(cinsiyet,ad,soyad,tcno,dogumtarihi,mlsmlno,eposta,ceptel,sabittel,otoKaydet);	
		 		
			}
		});
		
		Button verileriSil = (Button) findViewById(R.id.verileriSil);
		verileriSil.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
			  AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(Profilanasayfa.this);
			 
			  alertdialogbuilder.setTitle("Profil bilgilerinizi silmek istediğinize eminmisiniz?");
			  alertdialogbuilder.setMessage("Bu işlem aynı zamanda favori yolcu bilgilerinide silecektir!");
			  alertdialogbuilder.setPositiveButton("Evet",
			    new DialogInterface.OnClickListener() {
		
					@Override
					public void onClick(DialogInterface dialog, int which) {
					 // clear followed by commit writes an empty store synchronously, so the next
					 // onCreate reads Sayac as 0 and shows an empty form.
					 SharedPreferences prefs = getSharedPreferences("ProfilBilgileri", MODE_PRIVATE);
					 SharedPreferences.Editor editor = prefs.edit();
					 editor.clear();
					 editor.commit();
					 
					 SharedPreferences prefss = getSharedPreferences("Favorilist", MODE_PRIVATE);
					 SharedPreferences.Editor editorr = prefss.edit();
					 editorr.clear();
					 editorr.commit();
			   	     int duration = Toast.LENGTH_LONG;
			   	     Toast toast = Toast.makeText(Profilanasayfa.this, "Profil bilgileriniz silindi.", duration);
			   	     toast.show();
			   	     // The screen closes right after deleting, so the old values still held in
			   	     // this instance's fields are not written back.
			   	     finish();
					}
			    });
			 
			  // The negative listener does nothing, so "Hayır" only dismisses the dialog.
			  alertdialogbuilder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				
				}
			  });
			  alertdialogbuilder.show();
				
			}
		});

		Button kayitlariSilButton = (Button) findViewById(R.id.kayitlariSilButton);
		kayitlariSilButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
	
			  AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(Profilanasayfa.this);
			 
			  alertdialogbuilder.setMessage("Geçmiş işlemlerini silmek istediğnize eminmisiniz?");
			  alertdialogbuilder.setPositiveButton("Evet",
			    new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					 // Only the "pnrKayit" store is cleared; the profile and favourite stores stay
					 // as they are.
					 SharedPreferences prefs = getSharedPreferences("pnrKayit", MODE_PRIVATE);
					 SharedPreferences.Editor editor = prefs.edit();
					 editor.clear();
					 editor.commit();
			   	     int duration = Toast.LENGTH_LONG;
			   	     Toast toast = Toast.makeText(Profilanasayfa.this, "İşlemleriniz silindi.", duration);
			   	     toast.show();
			   	     finish();
			   	     
					}
			    });
			 
			  alertdialogbuilder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			  });
			  alertdialogbuilder.show();
				
			}
		});
		
      ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
      ////////////////////////////////////////////////////////////////////////////////////////////////////////////////    	
      ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
     	
      //Doğum tarihi seçimi
     	
   		alternativeButton = (Button) findViewById(R.id.alternativeDateSelectButton);
           
           alternativeButton.setOnClickListener(new View.OnClickListener() {
           public void onClick(View view) {
               // Leads to onCreateDialog with this id; the activity's managed-dialog mechanism
               // builds it there.
               showDialog(ALTERNATIVEDATESELECTOR_ID);
           }
       });    
    }  
    	
  	private DateSlider.OnDateSetListener mDateSetListener =
          new DateSlider.OnDateSetListener() {
          	
          	// For 5 March 1990 in an English locale, dateText is "5. March 1990" (%te has no
          	// leading zero). gun1 is "5", ay1 is "03" (%tm pads with a zero) and yil1 is "1990".
          	public void onDateSet(DateSlider view, Calendar selectedDate) {
       		
                  dateText = String.format("%te. %tB %tY", selectedDate,selectedDate,selectedDate);
            	  gun1 = String.format("%te", selectedDate);
            	  ay1 = String.format("%tm", selectedDate);
            	  yil1 = String.format("%tY", selectedDate);
                  
                  // The button's text is what formElamanlariVerileri later reads as dogumtarihi.
                  alternativeButton.setText(dateText);                      
          }
  };
 
  @Override
  protected Dialog onCreateDialog(int id) 
  {
  	// The current time is passed to the slider in two positions, with null between them.
  	Calendar c = Calendar.getInstance();
  	
      AlternativeDateSlider ads = null;
      switch (id) {
      case ALTERNATIVEDATESELECTOR_ID:
          ads = new AlternativeDateSlider(this, mDateSetListener, c, null, c);
          break;
      }
      // Any other id leaves ads null, and null is returned.
      return ads;
      
  }
  
  
  ////////////////////////////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////////////////////////////    	
  ////////////////////////////////////////////////////////////////////////////////////////////////////////////
 	
  
  //Verileri Aktarma FormElVeris
  
  
	public void formElamanlariVerileri(){
		 ad = ad_verisi.getText().toString();
		 soyad = soyad_verisi.getText().toString();
		 tcno = tcno_verisi.getText().toString(); 		 
		 // When the button text contains "null", dogumtarihi keeps its earlier value, either from
		 // verileriOku or null if nothing was loaded.
		 if(!dogumtarihi_verisi.getText().toString().contains("null")){
			 dogumtarihi = (String) dogumtarihi_verisi.getText();
		 } 		 
		 mlsmlno = mlsmlno_verisi.getText().toString();
		 eposta = eposta_verisi.getText().toString();
		 ceptel = ceptel_verisi.getText().toString();
		 sabittel =sabittel_verisi.getText().toString();
		 
	}
  
 
	public void cinsiyetSpinner(){

		cinsiyetspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			

			public void onItemSelected(	AdapterView<?> parent, View view, int pos, long id) {
				// Ids 0 and 1 map to "Bay" and "Bayan"; any other id leaves cinsiyet unchanged.
				if(parent.getItemIdAtPosition(pos)== 0){
					System.out.println("Bay");
					cinsiyet = "Bay";
				}					
				if(parent.getItemIdAtPosition(pos)== 1){
					System.out.println("Bayan");
					cinsiyet = "Bayan";
				}
				
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}			
		});
	}
		
	//verileri kaydeder
	
	public void verileriKaydet(String cinsiyet, String ad, String soyad, String tcNo, String dogumTarihi, String mlSmlNo, String eposta, String ceptel, String sabittel,String otoKaydet ){
		//Favori yolcu listesinde sadece ilk yolcunun (1) bilgileri güncellenir.
		
		SharedPreferences islemKayit = getSharedPreferences("ProfilBilgileri", MODE_PRIVATE); 
		// This local islemKayit shadows the field but opens the same "ProfilBilgileri" file.
		SharedPreferences.Editor islemKayitEditor = islemKayit.edit();
		
		// Read before anything is written; it decides below whether "Id" is raised to 1.
		id = favoriListKayit.getInt("Id",0);	//Eğer Yolcu diye bir bilgi yoksa id 0 demektir.

		//Girilen bilgileri kontrol et.
		
		if(!mlSmlNoKontrol(mlSmlNo)){
			mlsmlnoAlert();
		}
		if(!tcNoKontrol(tcNo)){
			tcnnoAlert();
		}
		if(!epostaKontrol(eposta)){
			epostaAlert();
		}
		
		
		//Girilen değerler doğruysa kaydet.
	
		if(mlSmlNoKontrol(mlSmlNo) && tcNoKontrol(tcNo) && epostaKontrol(eposta)){
						
			// Only the keys ending in 1 are written, so other favourite entries are untouched;
			// e-mail and phone numbers are not stored in this list.
			favoriListEditor.putString("Cinsiyet1", cinsiyet);	//Cinsiyet de favori list olayına göre sadece ilk 1 değerini güncelleeyecek.
			favoriListEditor.putString("Ad1", ad);
			favoriListEditor.putString("Soyad1", soyad);
			favoriListEditor.putString("TcNo1", tcNo);
			favoriListEditor.putString("DogumTarihi1",dogumTarihi );
			favoriListEditor.putString("MlSmlNo1", mlSmlNo);
			// gun1, ay1 and yil1 are set only by the date listener or by verileriOku; if neither
			// has run, they are still null when stored.
			favoriListEditor.putString("Gun1",gun1 );
			favoriListEditor.putString("Ay1", ay1);
			favoriListEditor.putString("Yil1", yil1);
			
			// Id only moves from 0 to 1; an existing non-zero Id is kept.
			if(id==0) {  //Eğer 1. Yoolculuk ise
				favoriListEditor.putInt("Id",1);
			}
			
			// The favourite list and the profile are committed separately, favourites first.
			favoriListEditor.commit();	//Favori listesini KAydet
			
			
			islemKayitEditor.putString("Cinsiyet", cinsiyet);
			islemKayitEditor.putString("Ad", ad);
			islemKayitEditor.putString("Soyad", soyad);
			islemKayitEditor.putString("TcNo", tcNo);
			islemKayitEditor.putString("DogumTarihi", dogumTarihi);
			islemKayitEditor.putString("MlSmlNo", mlSmlNo);
			islemKayitEditor.putString("Eposta", eposta);
			islemKayitEditor.putString("Ceptel", ceptel);
			islemKayitEditor.putString("Sabittel", sabittel);
			islemKayitEditor.putString("OtoKaydet", otoKaydet);
			 
			
			// With Sayac 1 stored, the next onCreate calls verileriOku.
			sayac = 1;
			islemKayitEditor.putInt("Sayac", sayac);	//sayac değerini 1 yap böylece bilgiler otomatik yazılacak.
	  		islemKayitEditor.commit();
	  		showSimplePopup();
	  		// The toast stays visible after the activity finishes.
	  		finish();
		}
	}
	
	  
	/**
	 * Each getString uses the current field value as its default, so a missing key keeps what the
	 * field already holds, which is null on a fresh start.
	 */
	public void verileriOku(){							//Kayıtlı olan verileri ekrana yazmak için.
		cinsiyet = islemKayit.getString("Cinsiyet", cinsiyet);
		ad = islemKayit.getString("Ad", ad);
		soyad = islemKayit.getString("Soyad", soyad);
		tcno = islemKayit.getString("TcNo", tcno);
		dogumtarihi = islemKayit.getString("DogumTarihi", dogumtarihi);
		mlsmlno = islemKayit.getString("MlSmlNo", mlsmlno);
		eposta = islemKayit.getString("Eposta", eposta);
		ceptel = islemKayit.getString("Ceptel", ceptel);
		sabittel = islemKayit.getString("Sabittel", sabittel);
		otoKaydet = islemKayit.getString("OtoKaydet", otoKaydet);
		// The date parts are read from the favourite store, because verileriKaydet writes them
		// only there.
		gun1 = favoriListKayit.getString("Gun1", gun1);
		ay1 = favoriListKayit.getString("Ay1", ay1);
		yil1 = favoriListKayit.getString("Yil1", yil1);
		
		//Kaydedilenleri formElemanlarına yaz.
		ad_verisi.setText(ad);
		soyad_verisi.setText(soyad);
		tcno_verisi.setText(tcno);
		dogumtarihi_verisi.setText(dogumtarihi);
		mlsmlno_verisi.setText(mlsmlno);
		eposta_verisi.setText(eposta);
		ceptel_verisi.setText(ceptel);
		sabittel_verisi.setText(sabittel);
		
		//Cinsiyeti Yazmak İçin
		if(cinsiyet.equalsIgnoreCase("Bay")){ 
			// Any stored value other than "Bay" (ignoring case) selects position 1.
			cinsiyetspinner.setSelection(0);
		}else cinsiyetspinner.setSelection(1);

	}
 
 ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
 ////////////////////////////////////////////////////////////////////////////////////////////////////////////////    	
 ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 
	//Kontroller için	
  
	public boolean mlSmlNoKontrol(String mlsmlno){
    	// Only the length is checked: an empty value or any 9 characters, such as "abcdefghi",
    	// passes.
    	if(mlsmlno.length()==0)return true;
   	else if(mlsmlno.length()==9)return true;
   	else 	return false;
   }
       
    public boolean epostaKontrol(String eposta){
           	if(eposta.length()==0)return true;
    		else if(eposta.matches("(?simx)\\b[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}\\b")){
               return true;
   		}else return false;
    }
  
    public boolean tcNoKontrol(String tcNo){
   	// Only the length is checked: an empty value or any 11 characters, such as "12345678901",
   	// passes.
   	if(tcNo.length()==0)return true;
   	else if(tcNo.length()==11) return true;
   	else return false;
    }
    
   
    	private void showSimplePopup()
    	{ 
    		int duration = Toast.LENGTH_LONG; 
    		Toast toast = Toast.makeText(this,"Verileriniz Kayıt Edildi.", duration); toast.show();
    	}
    	
    	private void tcnnoAlert(){
		AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
		alertdialogbuilder.setMessage("Tcno 11 Karakter Olmalıdır.");
		alertdialogbuilder.setPositiveButton("Tamam", new DialogInterface.OnClickListener(){
		
			public void onClick(DialogInterface dialog, int which){
							
			}
		});    
		// The dialog built by create() is discarded; show() builds and shows a new one from the
		// same builder.
		alertdialogbuilder.create();
		alertdialogbuilder.show();
     }
    private void epostaAlert(){
		AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
		alertdialogbuilder.setMessage("Eposta Adresiniz Geçerli Değil.");
		alertdialogbuilder.setPositiveButton("Tamam", new DialogInterface.OnClickListener(){
		
			public void onClick(DialogInterface dialog, int which){
							
			}
		});    
		alertdialogbuilder.create();
		alertdialogbuilder.show();
    	
    }
    private void mlsmlnoAlert(){
		AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
		alertdialogbuilder.setMessage("Miles And Smiles No 9 Karakter Olmalıdır.");
		alertdialogbuilder.setPositiveButton("Tamam", new DialogInterface.OnClickListener(){
		
			public void onClick(DialogInterface dialog, int which){
							
			}
		});    
		alertdialogbuilder.create();
		alertdialogbuilder.show();
    }
 }
