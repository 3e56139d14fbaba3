/*
 * Edits one saved passenger entry kept in the "Favorilist" shared preferences. Each entry is a
 * numbered slot whose keys end in its number, "Secim" names the slot to open and "Id" holds how
 * many slots are filled. onCreate reads Secim into id, loads that slot into the form and wires
 * save and delete; for slot 1 both buttons open the DEMO screen instead. Save checks the names,
 * then verileriKaydet checks the number lengths and writes the slot. Delete shifts every later
 * slot down by one through the shared id field and lowers Id.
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

public class FavoriEditClick extends Activity{
	/**
	 * The store and its one shared editor; every write and removal below is staged on this editor
	 * and only reaches storage at its next commit.
	 */
	SharedPreferences favoriListKayit;
	SharedPreferences.Editor favoriListEditor;
	Button kaydet,dogumtarihibutton,dogumtarihi_verisi;
	EditText ad_verisi,soyad_verisi,tcno_verisi,mlsmlno_verisi;
	Spinner cinsiyetspinner;
	/**
	 * Form values mirrored from the widgets; gun, ay and yil are the day, month and year parts of
	 * the picked birth date, stored beside the formatted label.
	 */
	String cinsiyet,ad,soyad,tcno,dogumtarihi,mlsmlno,gun,ay,yil;
	Boolean duzenle;
	/**
	 * secim is the slot opened from the list, id is the slot currently being read or written;
	 * favoriSilme moves id between slots while shifting entries.
	 */
	int id,secim;
	 
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	static final int ALTERNATIVEDATESELECTOR_ID=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorilerimkisiduzenle);
		
		Button bannerButton = (Button)findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),BiletallActivity.class);
				// Returns to BiletallActivity in the back stack, finishing every activity above
				// it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		Button geriButton = (Button)findViewById(R.id.geriButton);
		geriButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ad_verisi = (EditText)findViewById(R.id.yolcu1AdTextyeni);
		ad_verisi.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
  			// After every change the Editable is passed to editText.editString; the surname field
  			// below has the same hook.
  			editText.editString(s);	}
            public void beforeTextChanged(CharSequence s, int start,
                int count, int after){}
            public void onTextChanged(CharSequence s, int start,
                    int before, int count){

            }
        });
		
		soyad_verisi = (EditText)findViewById(R.id.yolcu1SoyadTextyeni);
		soyad_verisi.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
  			editText.editString(s);	}
            public void beforeTextChanged(CharSequence s, int start,
                int count, int after){}
            public void onTextChanged(CharSequence s, int start,
                    int before, int count){

            }
        });
		tcno_verisi = (EditText)findViewById(R.id.yolcu1TcNoTextyeni);
		
		// This view and dogumtarihibutton below are the same button, so the picked date label is
		// what formElamanlariVerileri reads back as dogumtarihi.
		dogumtarihi_verisi = (Button)findViewById(R.id.alternativeDateSelectButton);
		
		mlsmlno_verisi = (EditText)findViewById(R.id.yolcu1MilesTextyeni);
		
	       
		
		cinsiyetspinner = (Spinner)findViewById(R.id.yolcu1CinsiyetSpinneryeni);
		cinsiyetspinner.setPrompt("Cinsiyet");
		
		
		 favoriListKayit=getSharedPreferences("Favorilist", MODE_PRIVATE);
			favoriListEditor = favoriListKayit.edit();

		 cinsiyetSpinner();
		    
		 // With no Secim key the default is the field's initial 0.
		 secim = favoriListKayit.getInt("Secim", secim);
		 id = secim;
		favoriKisiSecimiGosterimi();
		// Slot 1 cannot be saved or deleted here: both buttons in the else branch open the DEMO
		// screen. Every other slot gets validation and delete.
		if (!(secim == 1)){
		kaydet = (Button)findViewById(R.id.verileriKaydetyeni);
		kaydet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				formElamanlariVerileri();
				// Name and surname must be non-empty before the length checks in verileriKaydet
				// run; the name is checked first, so at most one toast shows.
				if (ad!=null && !ad.equals("")){
				if (soyad!=null && !soyad.equals("")){
				// Kaydet Butonuna tiklayinca olacakları
					verileriKaydet(cinsiyet, ad, soyad, tcno, dogumtarihi, mlsmlno);
				}
				else{					
					int duration = Toast.LENGTH_LONG;
					Toast toast=Toast.makeText(FavoriEditClick.this, "Yolcu soyadı boş bırakılamaz.", duration);
					toast.show();
				}}
				else{
					int duration = Toast.LENGTH_LONG;
					Toast toast=Toast.makeText(FavoriEditClick.this, "Yolcu adı boş bırakılamaz.", duration);
					toast.show();
				}
				
			}});
		Button sil = (Button)findViewById(R.id.sil1);
		sil.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The shift is committed before the confirmation dialog opens.
				favoriSilme();
				veriSilindiAlert();
			}
		});
		}
		else{
			kaydet = (Button)findViewById(R.id.verileriKaydetyeni);
			kaydet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					formElamanlariVerileri();
					favoriBirAlert();
				
				}});
			Button sil = (Button)findViewById(R.id.sil1);
			sil.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					favoriBirAlert();

				}
			});
		}
		
		dogumtarihibutton = (Button)findViewById(R.id.alternativeDateSelectButton);
		dogumtarihibutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showDialog(ALTERNATIVEDATESELECTOR_ID);
			}
		});
		
		// Loads the slot again after all listeners are attached, so fields and widgets reflect
		// stored data; this also resets gun, ay and yil to the stored date parts.
		favoriKisiSecimiGosterimi();
		
	}

	 @Override
     protected Dialog onCreateDialog(int id) {
         // The slider gets the current time from one Calendar instance; an unknown id returns
         // null, and showDialog then shows nothing.
         Calendar calendar = Calendar.getInstance();
         

         AlternativeDateSlider slider = null;
         switch (id) {
             case ALTERNATIVEDATESELECTOR_ID:
                 slider = new AlternativeDateSlider(this, mDateSetListener, calendar, null, calendar);
                 break;
         }
         return slider;
     }  
	 private DateSlider.OnDateSetListener mDateSetListener =
         new DateSlider.OnDateSetListener() {
             public void onDateSet(DateSlider view, Calendar selectedDate) {
             	// For 5 March 1990, gun is "5" (%te has no leading zero), ay "03", yil "1990", and
             	// the label reads "5. March 1990" with the month name in the default locale.
             	gun=String.format("%te", selectedDate);
             	ay=String.format("%tm", selectedDate);
             	yil=String.format("%tY", selectedDate);
             	dogumtarihibutton.setText( String.format("%te. %tB %tY", selectedDate,
                       selectedDate, selectedDate) );
         }};
	
	public void formElamanlariVerileri(){
		
		// Reads the current widget contents; the date comes from the picker button's label, so it
		// is the formatted text, not gun, ay or yil.
		ad = ad_verisi.getText().toString();
		soyad = soyad_verisi.getText().toString();
		tcno = tcno_verisi.getText().toString();
		dogumtarihi = (String) dogumtarihi_verisi.getText();
		mlsmlno=mlsmlno_verisi.getText().toString();

	}
	
	
	public void cinsiyetSpinner(){
		cinsiyetspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		        // Maps adapter item id 0 to "Bay" and 1 to "Bayan"; any other id leaves cinsiyet
		        // unchanged, and until the listener fires cinsiyet keeps the value loaded from the
		        // slot.
		        if(parent.getItemIdAtPosition(pos) == 0){
		        	System.out.println("Bay");
		        cinsiyet = "Bay";
		        }
		        if(parent.getItemIdAtPosition(pos) == 1){
		        	System.out.println("Bayan");
		        cinsiyet = "Bayan";
		        }
		    }

		    public void onNothingSelected(AdapterView<?> parent) {

		    }
		});
	}
	
	/**
	 * Writes only when both number checks pass, then commits every key of slot id at once. Gun, Ay
	 * and Yil are the slot's stored date unless a new date was picked in this activity.
	 */
	public void verileriKaydet(String cinsiyet,String ad,String soyad,String tcNo,String dogumTarihi,String mlSmlNo){
		

		// Both checks run again in the else branch, so when both fail both alerts are shown.
		if(mlSmlNoKontrol(mlSmlNo)==true && tcNoKontrol(tcNo)==true){
		
		favoriListEditor.putString("Cinsiyet"+id, cinsiyet);
		favoriListEditor.putString("Ad"+id, ad);
		favoriListEditor.putString("Soyad"+id, soyad);
		favoriListEditor.putString("TcNo"+id, tcNo);
		favoriListEditor.putString("DogumTarihi"+id, dogumTarihi);
		favoriListEditor.putString("MlSmlNo"+id, mlSmlNo);
		favoriListEditor.putString("Gun"+id,gun);
		favoriListEditor.putString("Ay"+id, ay);
		favoriListEditor.putString("Yil"+id, yil);
		
		favoriListEditor.commit();
		// The confirmation dialog's OK is what leaves the screen; during a delete shift this popup
		// opens once per copied slot.
		showSimplePopup();
		}
		else{
			if(mlSmlNoKontrol(mlSmlNo)==false)mlsmlnoAlert();
			if(tcNoKontrol(tcNo)==false)tcnnoAlert();
				
		}
		
	}
	
	public boolean mlSmlNoKontrol(String mlsmlno){

		// Only length is checked: an empty value or exactly 9 characters passes, so "12345678"
		// fails and letters would pass.
		if(mlsmlno.length()==0){
		return true;
		}
		else if(mlsmlno.length()==9){
		return true;
		}
		return false;
		}
	
	public boolean tcNoKontrol(String tcNo){
		// Same rule with 11 characters: "" and "12345678901" pass, "1234567890" fails.
		if(tcNo.length()==0){
			return true;
			}
			else if(tcNo.length()==11){
			return true;
			}
		return false;
	}
	
	/**
	 * Loads slot id into the fields and widgets. A missing key keeps the field's current value, so
	 * an empty slot shows whatever was loaded before; only a missing date is loaded as none.
	 */
	public void favoriKisiSecimiGosterimi (){
		cinsiyet = favoriListKayit.getString("Cinsiyet" + id, cinsiyet);
		System.out.println("cinsiyet: "+cinsiyet);
		ad = favoriListKayit.getString("Ad" + id, ad);
		soyad = favoriListKayit.getString("Soyad" + id, soyad);
		tcno = favoriListKayit.getString("TcNo" + id, tcno);
		dogumtarihi = favoriListKayit.getString("DogumTarihi" + id, dogumtarihi);
		mlsmlno = favoriListKayit.getString("MlSmlNo" + id, mlsmlno);
		gun = favoriListKayit.getString("Gun" + id, null);
		ay = favoriListKayit.getString("Ay" + id, null);
		yil = favoriListKayit.getString("Yil" + id, null);

		ad_verisi.setText(ad);
		soyad_verisi.setText(soyad);
		tcno_verisi.setText(tcno);
		dogumtarihi_verisi.setText(dogumtarihi);
		mlsmlno_verisi.setText(mlsmlno);

		// No stored value, or "Bay", selects the first spinner item; any other the second.
		if(cinsiyet==null || cinsiyet.equalsIgnoreCase("Bay"))cinsiyetspinner.setSelection(0);
		else cinsiyetspinner.setSelection(1);
	}
	
	public void sil(){
		// Only stages removal of six keys of slot id; Gun, Ay and Yil stay, and nothing is
		// committed until a later commit on the shared editor.
		favoriListEditor.remove("Cinsiyet"+id);
		favoriListEditor.remove("Ad"+id);
		favoriListEditor.remove("Soyad"+id);
		favoriListEditor.remove("TcNo"+id);
		favoriListEditor.remove("DogumTarihi"+id);
		favoriListEditor.remove("MlSmlNo"+id);	
	}
	public void favoriSilme(){
		 // Id is the count of filled slots, falling back to the current id. Deleting slot secim
		 // copies each later slot k into k-1 (load k, point id at k-1, save, point id at k,
		 // remove) and then removes the last slot. For count 3 and secim 1: remove 1, copy 2 to 1,
		 // remove 2, copy 3 to 2, remove 3, leaving Id 2.
		 int elamansayisi = favoriListKayit.getInt("Id", id);
		
		// Counts 1 to 4 are handled; for any other count no slot is removed and only Id is
		// lowered.
		if(elamansayisi==4){
			 if(secim==4){
					sil();
				}
			 if(secim==3){
					sil();
					id=4;
					// Loading also fills the form widgets and gun, ay and yil, so the copied entry
					// keeps its date parts, and verileriKaydet re-runs its checks on the copied
					// numbers.
					favoriKisiSecimiGosterimi();
					id=3;
					verileriKaydet(cinsiyet, ad, soyad, tcno, dogumtarihi, mlsmlno);
					id=4;
					sil();
				}
		if(secim==2){
			sil();
			id=3;
			favoriKisiSecimiGosterimi();
			id=2;
			verileriKaydet(cinsiyet, ad, soyad, tcno, dogumtarihi, mlsmlno);
			id=3;
			sil();
			id=4;
			favoriKisiSecimiGosterimi();
			id=3;
			verileriKaydet(cinsiyet, ad, soyad, tcno, dogumtarihi, mlsmlno);
			id=4;
			sil();
		}
		if(secim==1){
			sil();
			id=2;
			favoriKisiSecimiGosterimi();
			id=1;
			verileriKaydet(cinsiyet, ad, soyad, tcno, dogumtarihi, mlsmlno);
			id=2;
			sil();
			id=3;
			favoriKisiSecimiGosterimi();
			id=2;
			verileriKaydet(cinsiyet, ad, soyad, tcno, dogumtarihi, mlsmlno);
			id=3;
			sil();
			id=4;
			favoriKisiSecimiGosterimi();
			id=3;
			verileriKaydet(cinsiyet, ad, soyad, tcno, dogumtarihi, mlsmlno);
			id=4;
			sil();
		}
		}	
		
		if(elamansayisi==3){
			 if(secim==3){
					sil();
				}
		if(secim==2){
			sil();
			id=3;
			favoriKisiSecimiGosterimi();
			id=2;
			verileriKaydet(cinsiyet, ad, soyad, tcno, dogumtarihi, mlsmlno);
			id=3;
			sil();
		}
		if(secim==1){
			sil();
			id=2;
			favoriKisiSecimiGosterimi();
			id=1;
			verileriKaydet(cinsiyet, ad, soyad, tcno, dogumtarihi, mlsmlno);
			id=2;
			sil();
			id=3;
			favoriKisiSecimiGosterimi();
			id=2;
			verileriKaydet(cinsiyet, ad, soyad, tcno, dogumtarihi, mlsmlno);
			id=3;
			sil();
		}
		}	
		
		if(elamansayisi==2){
			 if(secim==2){
					sil();
				}
		if(secim==1){
			sil();
			id=2;
			favoriKisiSecimiGosterimi();
			id=1;
			verileriKaydet(cinsiyet, ad, soyad, tcno, dogumtarihi, mlsmlno);
			id=2;
			sil();
		}
		}
		
		if(elamansayisi==1){
			 if(secim==1){
					sil();
				}
		}
		
		 // id is reset from the count, not secim, then lowered by one; a count of 0 stores -1.
		 id = elamansayisi;
		 
		
		id--;
		
		// This commit also flushes any removals still staged by the last sil call.
		favoriListEditor.putInt("Id", id);
		
		favoriListEditor.commit();
	}


	private void showSimplePopup() {
		 AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
			
			alertdialogbuilder.setMessage("Verileriniz Kayıt Edildi.");
			alertdialogbuilder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
		     
			  public void onClick(DialogInterface dialog, int which) {
			         
				  // Opens the list by action string and finishes this screen, so back does not
				  // return to the edited form.
				  Intent intent = new Intent("com.quameren.biletciyiz.FAVORILIST");
				  startActivity(intent); 
				  finish();
			  }
			});
			alertdialogbuilder.create();
			alertdialogbuilder.show();
			
			
			
		}
	private void veriSilindiAlert() {
		 AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
			
			alertdialogbuilder.setMessage("Verileriniz Silindi.");
			alertdialogbuilder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
		     
			  public void onClick(DialogInterface dialog, int which) {
			         
				  // Unlike the save popup, this one does not call finish, so this screen stays
				  // beneath the list.
				  Intent intent = new Intent("com.quameren.biletciyiz.FAVORILIST");
				  startActivity(intent); 
				
			  }
			});
			alertdialogbuilder.create();
			alertdialogbuilder.show();
			
			
			
		}
	private void tcnnoAlert() {
		 AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
			
			alertdialogbuilder.setMessage("Tcno 11 Karakter Olmalıdır.");
			// OK only closes the dialog; the form keeps its input for correction.
			alertdialogbuilder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
		     
			  public void onClick(DialogInterface dialog, int which) {
			         
			  }
			});
			alertdialogbuilder.create();
			alertdialogbuilder.show();
			
			
			
	}
	private void mlsmlnoAlert() {
		 AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
			
			alertdialogbuilder.setMessage("Miles And Smiles No 9 Karakter Olmalıdır.");
			alertdialogbuilder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
		     
			  public void onClick(DialogInterface dialog, int which) {
			         
			  }
			});
			alertdialogbuilder.create();
			alertdialogbuilder.show();
			
			
			
	}
	private void favoriBirAlert() {
		// For slot 1 nothing is written before this, even though the save button read the form
		// first.
		Intent intent = new Intent("com.quameren.biletciyiz.DEMO");
		startActivity(intent);			
	}
	
	
}
