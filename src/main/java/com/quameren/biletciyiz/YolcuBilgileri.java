package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen for entering passenger details. A birth-date slider is opened for each passenger, and a
 * prompt is shown before the page is left.
 */
public class YolcuBilgileri extends Activity {
	ArrayAdapter<String> adapterAy;
	ArrayAdapter<String> adapterCinsiyet;
	ArrayAdapter<String> adapterFavori;
	ArrayAdapter<String> adapterGun;
	ArrayAdapter<String> adapterKartAy;
	ArrayAdapter<String> adapterKartYil;
	ArrayAdapter<String> adapterYil;
	FavoriYolcuBean bean;
	Button dogumtarihibutton;
	ArrayList<FavoriYolcuBean> favoriYolcuListesi;
	String[] favoriyolcu;
	SharedPreferences favoriyolcuKayityeri;
	SharedPreferences.Editor favoriyolcuKayityeriEditor;
	String fyad;
	String fyay;
	String fyceptel;
	String fycinsiyet;
	String fydogumtarihi;
	String fyeposta;
	String fygun;
	int fyid;
	String fymlsmlno;
	String fysabittel;
	String fysoyad;
	String fytcno;
	String fyyil;
	ListView listView1;
	SharedPreferences pnrKayit;
	SharedPreferences.Editor pnrKayitEditor;
	SharedPreferences profilBilgileri;
	SharedPreferences.Editor profilBilgileriEditor;
	Button yolcu1DogumTarih;
	String[][] yolcuBilgileri;
	String[][] yolcuSpinner;

	Button yolcu2DogumTarih;
	Button yolcu3DogumTarih;
	Button yolcu4DogumTarih;
	
	static final int ALTERNATIVEDATESELECTOR_ID1 = 1;
	static final int ALTERNATIVEDATESELECTOR_ID2 = 2;
	static final int ALTERNATIVEDATESELECTOR_ID3 = 3;
	static final int ALTERNATIVEDATESELECTOR_ID4 = 4;
	
	TarihYolcu ty = new TarihYolcu();
	String EPosta = "";
	String cepTel = "";
	String SabitTel = "";
	String hataMesaj = "";
	String PNR = "";
	String Kurallar = "0";
	String islemleriKaydet = "1";
	
	String[] KartBilgileri = new String[5];
	String[] KartYil = new String[12];
	String[] KartAy = new String[12];
	String[] Cinsiyet = new String[2];

	
	BiletDetay bd = new BiletDetay();
	

	
	
	/**
	 * Stores the chosen birth date in row 1 of yolcuSpinner: column 1 is the day with no leading
	 * zero, column 2 the two-digit month, column 3 the four-digit year. Column 0 is not written
	 * here.
	 */
	private DateSlider.OnDateSetListener mDateSetListener2 =
		new DateSlider.OnDateSetListener() {

	        @Override
			public void onDateSet(DateSlider view, Calendar selectedDate) {
	        	yolcuSpinner[1][1] = String.format("%te", selectedDate);
	    		yolcuSpinner[1][2] = String.format("%tm", selectedDate);
	    		yolcuSpinner[1][3] = String.format("%tY", selectedDate);
	    		System.out.println(yolcuSpinner[1][1]+"-"+yolcuSpinner[1][2]+"-"+yolcuSpinner[1][3]);
	    		    	
	    		yolcu2DogumTarih.setText(
	        		String.format("%te. %tB %tY", selectedDate,selectedDate,selectedDate));
	        }	
	};
	
	
	private DateSlider.OnDateSetListener mDateSetListener3 =
		new DateSlider.OnDateSetListener() {

	        @Override
			public void onDateSet(DateSlider view, Calendar selectedDate) {
	        	yolcuSpinner[2][1] = String.format("%te", selectedDate);
	    		yolcuSpinner[2][2] = String.format("%tm", selectedDate);
	    		yolcuSpinner[2][3] = String.format("%tY", selectedDate);
	    		System.out.println(yolcuSpinner[2][1]+"-"+yolcuSpinner[2][2]+"-"+yolcuSpinner[2][3]);
	    		
	    		yolcu3DogumTarih.setText(
		        		String.format("%te. %tB %tY", selectedDate,selectedDate,selectedDate));
	        }	
	};
	private DateSlider.OnDateSetListener mDateSetListener4 =
		new DateSlider.OnDateSetListener() {

	        @Override
			public void onDateSet(DateSlider view, Calendar selectedDate) {
	        	yolcuSpinner[3][1] = String.format("%te", selectedDate);
	    		yolcuSpinner[3][2] = String.format("%tm", selectedDate);
	    		yolcuSpinner[3][3] = String.format("%tY", selectedDate);
	    		yolcu4DogumTarih.setText(
		        		String.format("%te. %tB %tY", selectedDate,selectedDate,selectedDate));
	        }	
	};
	

	private DateSlider.OnDateSetListener mDateSetListener1 =
		new DateSlider.OnDateSetListener() {

			@Override
			public void onDateSet(DateSlider view, Calendar selectedDate) {
				yolcuSpinner[0][1] = String.format("%te", selectedDate);
				yolcuSpinner[0][2] = String.format("%tm", selectedDate);
				yolcuSpinner[0][3] = String.format("%tY", selectedDate);
				System.out.println(yolcuSpinner[0][1]+"-"+yolcuSpinner[0][2]+"-"+yolcuSpinner[0][3]);
				
				yolcu1DogumTarih.setText(
						String.format("%te. %tB %tY", selectedDate,selectedDate,selectedDate));
			}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press returns false, and only the back key opens the leave-page prompt.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
        	AlertDialog.Builder adb = new AlertDialog.Builder(YolcuBilgileri.this);

			adb.setTitle("Girdiğiniz bilgiler silinecektir! ");
			adb.setMessage("Sayfadan ayrılmak istiyormusunuz? ");
			adb.setPositiveButton("Ok", null);
			adb.setNegativeButton("Hayır", 
					new DialogInterface.OnClickListener() {

				
				// Left empty, so "Hayır" only closes the dialog and the entered data stays.
				public void onClick(DialogInterface dialog, int which) {

					
				}
					});

			// This second setPositiveButton call replaces the "Ok" button set above, so the dialog
			// shows only "Evet" and "Hayır".
			adb.setPositiveButton("Evet",
					new DialogInterface.OnClickListener() {
						
						
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});

			adb.show();
			
		}
		return false;
	}
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yolcubilgileri);
        Button bannerButton = (Button) findViewById(R.id.bannerButton);
        
        bannerButton.setOnClickListener(new View.OnClickListener() {
        	
        	public void onClick(View v) {
        		Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
                // CLEAR_TOP removes the activities above BiletallActivity if it is already in the
                // task, so the booking screens are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                
                startActivity(intent);  
        	}
        });
    	
    	favoriYolcuListesi = new ArrayList<FavoriYolcuBean>();
        favoriyolcuKayityeri = getSharedPreferences("Favorilist", 0);
        profilBilgileri = getSharedPreferences("ProfilBilgileri", MODE_PRIVATE); 
        // Runs before the adapters are built, and adapterFavori reads favoriyolcu at line 246.
        favoriYolcuGetir();
        
        // One row per passenger with four columns; the date listeners fill columns 1 to 3. A
        // listener for row N needs at least N+1 passengers.
        yolcuSpinner = new String[BiletDetay.yolcuListesi.length][4];
        
        pnrKayit = getSharedPreferences("pnrKayit", 0);
        pnrKayitEditor=pnrKayit.edit();

        Button geriButton = (Button) findViewById(R.id.geriButton);
    	geriButton.setOnClickListener(new Button.OnClickListener() {
        	public void onClick(View v) {
            	AlertDialog.Builder adb = new AlertDialog.Builder(YolcuBilgileri.this);

				adb.setTitle("Girdiğiniz bilgiler silinecektir! ");
				adb.setMessage("Sayfadan ayrılmak istiyormusunuz? ");
				adb.setPositiveButton("Ok", null);
				adb.setNegativeButton("Hayır", 
						new DialogInterface.OnClickListener() {
	
						
						public void onClick(DialogInterface dialog, int which) {

							
						}
							});
	
				adb.setPositiveButton("Evet",
						new DialogInterface.OnClickListener() {
							
							
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});
	
				adb.show();
				
        	}
        });
        
    	adapterKartAy = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, KartAy);
		adapterKartAy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterKartYil = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, KartYil);
		adapterKartYil.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterCinsiyet = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Cinsiyet);
		adapterCinsiyet.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterFavori = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, favoriyolcu);
		adapterFavori.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerFill();
		
		listView1 = new ListView(this);
        listView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        listView1.setDividerHeight(0);
        listView1.setCacheColorHint(0);
        
        listfill();
        
        ImageView iv = (ImageView) findViewById(R.id.my_image);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        
        // On displays wider than 540 pixels the list is limited to the intrinsic width of my_image
        // instead of filling the parent.
        if(wm.getDefaultDisplay().getWidth() > 540)
        	listView1.setLayoutParams(new LinearLayout.LayoutParams(iv.getDrawable().getIntrinsicWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        Calendar c = Calendar.getInstance();
        
        Calendar cmax = Calendar.getInstance();
        Calendar cmin = Calendar.getInstance();
        
        // The birth-date limits are measured from the outbound departure date, taken as the first
        // ten characters of the converted value, so that value must be at least ten characters
        // long.
        Date kalkisTarihi = ConvertTarih.convertFromStringToDate(convertStringToDate(bd.ucuslist.get(0).get("kalkisTarih")).substring(0, 10));
        // When a return flight exists, its departure date replaces the outbound one, so every age
        // range is measured against the return trip.
        if(bd.ucuslistDonus.size()>0){
        	kalkisTarihi = ConvertTarih.convertFromStringToDate(convertStringToDate(bd.ucuslistDonus.get(0).get("kalkisTarih")).substring(0, 10));
        }
        
        c.setTime(kalkisTarihi);
        cmax.setTime(kalkisTarihi);
        cmin.setTime(kalkisTarihi);
        
        
        DateSlider slider = null;
        // Each case reads the type code in column 0 of its passenger's row and moves the start,
        // latest and earliest dates back by whole years. For code "2" and departure year Y, the
        // slider opens at Y-2, allows Y-12 to Y-2 and keeps the departure's day and month. Any
        // other code leaves all three at the departure date, so only that single day can be
        // chosen. An id outside 1 to 4 returns null.
        switch (id) {
        case ALTERNATIVEDATESELECTOR_ID1:
        	
        	// For code "3" only the earliest date moves back, so the range runs from two years
        	// before departure up to departure itself.
        	if(bd.yolcuListesi[0][0].equals("3")){
        		cmin.add(Calendar.YEAR, -2);
        	}else if(bd.yolcuListesi[0][0].equals("2")){
        		c.add(Calendar.YEAR, -2);
        		cmax.add(Calendar.YEAR, -2);
        		cmin.add(Calendar.YEAR, -12);
        	}else if(bd.yolcuListesi[0][0].equals("1")){
        		c.add(Calendar.YEAR, -24);
        		cmax.add(Calendar.YEAR, -24);
        		cmin.add(Calendar.YEAR, -65);
        	}else if(bd.yolcuListesi[0][0].equals("8")){
        		c.add(Calendar.YEAR, -12);
        		cmax.add(Calendar.YEAR, -12);
        		cmin.add(Calendar.YEAR, -24);
        	}else if(bd.yolcuListesi[0][0].equals("4")){
        		
        		c.add(Calendar.YEAR, -65);
        		cmax.add(Calendar.YEAR, -65);
        		cmin.add(Calendar.YEAR, -125);
        	}else if(bd.yolcuListesi[0][0].equals("5")){
        		c.add(Calendar.YEAR, -13);
        		cmax.add(Calendar.YEAR, -13);
        		cmin.add(Calendar.YEAR, -24);
        	}
        	
            // Dialog id 1 pairs with mDateSetListener1, which writes row 0; each id N writes row
            // N-1, so the ids and listeners must stay matched.
            slider =
            new AlternativeDateSlider(YolcuBilgileri.this, mDateSetListener1,
            		c, cmin, cmax);
            break;
        case ALTERNATIVEDATESELECTOR_ID2:
        	
        	if(bd.yolcuListesi[1][0].equals("3")){
        		cmin.add(Calendar.YEAR, -2);
        	}else if(bd.yolcuListesi[1][0].equals("2")){
        		c.add(Calendar.YEAR, -2);
        		cmax.add(Calendar.YEAR, -2);
        		cmin.add(Calendar.YEAR, -12);
        	}else if(bd.yolcuListesi[1][0].equals("1")){
        		c.add(Calendar.YEAR, -24);
        		cmax.add(Calendar.YEAR, -24);
        		cmin.add(Calendar.YEAR, -65);
        	}else if(bd.yolcuListesi[1][0].equals("8")){
        		c.add(Calendar.YEAR, -12);
        		cmax.add(Calendar.YEAR, -12);
        		cmin.add(Calendar.YEAR, -24);
        	}else if(bd.yolcuListesi[1][0].equals("4")){
        		
        		c.add(Calendar.YEAR, -65);
        		cmax.add(Calendar.YEAR, -65);
        		cmin.add(Calendar.YEAR, -115);
        	}else if(bd.yolcuListesi[1][0].equals("5")){
        		c.add(Calendar.YEAR, -13);
        		cmax.add(Calendar.YEAR, -13);
        		cmin.add(Calendar.YEAR, -24);
        	}
        	
        	
        	
            slider =
            new AlternativeDateSlider(YolcuBilgileri.this, mDateSetListener2,
            		c, cmin, cmax);
            break;
        case ALTERNATIVEDATESELECTOR_ID3:
           	
        	if(bd.yolcuListesi[2][0].equals("3")){
        		cmin.add(Calendar.YEAR, -2);
        	}else if(bd.yolcuListesi[2][0].equals("2")){
        		c.add(Calendar.YEAR, -2);
        		cmax.add(Calendar.YEAR, -2);
        		cmin.add(Calendar.YEAR, -12);
        	}else if(bd.yolcuListesi[2][0].equals("1")){
        		c.add(Calendar.YEAR, -24);
        		cmax.add(Calendar.YEAR, -24);
        		cmin.add(Calendar.YEAR, -65);
        	}else if(bd.yolcuListesi[2][0].equals("8")){
        		c.add(Calendar.YEAR, -12);
        		cmax.add(Calendar.YEAR, -12);
        		cmin.add(Calendar.YEAR, -24);
        	}else if(bd.yolcuListesi[2][0].equals("4")){
        		
        		c.add(Calendar.YEAR, -65);
        		cmax.add(Calendar.YEAR, -65);
        		cmin.add(Calendar.YEAR, -115);
        	}else if(bd.yolcuListesi[2][0].equals("5")){
        		c.add(Calendar.YEAR, -13);
        		cmax.add(Calendar.YEAR, -13);
        		cmin.add(Calendar.YEAR, -24);
        	}
        
           	
            slider =
            new AlternativeDateSlider(YolcuBilgileri.this, mDateSetListener3,
            		c, cmin, cmax);
            break;
        case ALTERNATIVEDATESELECTOR_ID4:
        	
        	if(bd.yolcuListesi[3][0].equals("3")){
        		cmin.add(Calendar.YEAR, -2);
        	}else if(bd.yolcuListesi[3][0].equals("2")){
        		c.add(Calendar.YEAR, -2);
        		cmax.add(Calendar.YEAR, -2);
        		cmin.add(Calendar.YEAR, -12);
        	}else if(bd.yolcuListesi[3][0].equals("1")){
        		c.add(Calendar.YEAR, -24);
        		cmax.add(Calendar.YEAR, -24);
        		cmin.add(Calendar.YEAR, -65);
        	}else if(bd.yolcuListesi[3][0].equals("8")){
        		c.add(Calendar.YEAR, -12);
        		cmax.add(Calendar.YEAR, -12);
        		cmin.add(Calendar.YEAR, -24);
        	}else if(bd.yolcuListesi[3][0].equals("4")){
        		
        		c.add(Calendar.YEAR, -65);
        		cmax.add(Calendar.YEAR, -65);
        		cmin.add(Calendar.YEAR, -115);
        	}else if(bd.yolcuListesi[3][0].equals("5")){
        		c.add(Calendar.YEAR, -13);
        		cmax.add(Calendar.YEAR, -13);
        		cmin.add(Calendar.YEAR, -24);
        	}
        	
            
            slider =
            new AlternativeDateSlider(YolcuBilgileri.this, mDateSetListener4,
            		c, cmin, cmax);
            break;
        }
        return slider;
    }
    
    /**
     * Fills the gender labels and the card expiry lists. The year list runs from the current year
     * Y to Y+11 and the month list from 1 to 12. The loop bound of 12 must match the fixed length
     * of KartYil and KartAy.
     */
    public void spinnerFill(){
    	final Calendar currentDate = Calendar.getInstance(); //Get the current date
    	
    	SimpleDateFormat formatter1 = new SimpleDateFormat ("yyyy");    //year only, e.g. 2009
    	
    	String KartTarih = formatter1.format(currentDate.getTime());
    	Cinsiyet[0]="Bay";
    	Cinsiyet[1]="Bayan";
    	
    	for(int i=0; i<12; i++){
    		KartYil[i] = Integer.toString(Integer.parseInt(KartTarih)+i);
    		KartAy[i]=Integer.toString(i+1);
    	}
    }
}
