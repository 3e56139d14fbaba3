/*
 * Lets the user pick a departure airport, an arrival airport and a trip type before moving on to
 * TarihYolcu. Each time onCreate runs, it reads the airport code, name, country and city for both
 * ends from the app's private SharedPreferences. The two airport buttons hand off to
 * UcakKalkisVarisSehir with a Bundle marking which end is being chosen, then finish this screen.
 * The trip type lives in a static field, so it survives across instances in the same process, and
 * the forward button passes it on only after validateHavaAlan accepts the airports.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class UcakKalkisVaris extends Activity{
	/**
	 * Trip type: "1" is set by tekYonButton, and "2", the starting value, is set by
	 * gidisDonusButton. Because the field is static, the last choice is restored when the screen
	 * is recreated.
	 */
	public static String SeyahatTipi="2";
	String KalkisHavaAlanKod="";
	String KalkisHavaAlanAdi="";
	String KalkisHavaAlanUlke="";
	String KalkisHavaAlanSehir="";	
	String VarisHavaAlanKod="";
	String VarisHavaAlanAdi="";
	String VarisHavaAlanUlke="";
	String VarisHavaAlanSehir="";
	SharedPreferences mSharedPrefs;
	SharedPreferences.Editor mPrefsEditor;
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucakkalkisvaris);
        Button bannerButton = (Button) findViewById(R.id.bannerButton); 
    	bannerButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),BiletallActivity.class);
				    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(intent);						
			}
        });
    LinearLayout lnBuyuk = (LinearLayout) findViewById(R.id.buyukLayout);  
    WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
	   // The large layout is shown only when the display width is exactly 800 pixels; a width of
	   // 768 or 1080 hides it.
	   if (wm.getDefaultDisplay().getWidth() == 800) {
		   lnBuyuk.setVisibility(View.VISIBLE);}
	   else if (wm.getDefaultDisplay().getWidth() != 800)
		   {lnBuyuk.setVisibility(View.GONE);}
    final Bundle KalkisVarisBundle= new Bundle();
	    final Button KalkisHavaalanButton=(Button)findViewById(R.id.NerdenHavaalanButton);
	    final Button VarisHavaalanButton=(Button)findViewById(R.id.nereyeHavaalanButton);
	    Button ileriButton=(Button)findViewById(R.id.ileriButton);
	    final Button tekYonButton=(Button)findViewById(R.id.tekYonButton);
	    final Button gidisDonusButton=(Button)findViewById(R.id.gidisDonusButton);
	    Button geriButton=(Button)findViewById(R.id.geriButton);
	    geriButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	 Intent anasayfaIntent = new Intent(getApplicationContext(),BiletallActivity.class);
					 anasayfaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					 startActivity(anasayfaIntent);
            }
        });
	 	    // This default is then overridden by the branch below; if SeyahatTipi held any value
	 	    // other than "1" or "2", only this background would be set.
	 	    tekYonButton.setBackgroundResource(R.drawable.tekyona);
	        if (SeyahatTipi.equals("2")){
	        	 gidisDonusButton.setBackgroundResource(R.drawable.gidisdonusb);
	        	 tekYonButton.setBackgroundResource(R.drawable.tekyona);
	        }else if (SeyahatTipi.equals("1")){
		    	 tekYonButton.setBackgroundResource(R.drawable.tekyonb);
		    	 gidisDonusButton.setBackgroundResource(R.drawable.gidisdonusa); 
	        }	       
	        mSharedPrefs = getSharedPreferences("com.quameren.biletciyiz", MODE_PRIVATE);
	        mPrefsEditor  = mSharedPrefs.edit();
	    	KalkisHavaAlanKod=mSharedPrefs.getString("KalkisHavaAlanKod","");
	    	KalkisHavaAlanAdi=mSharedPrefs.getString("KalkisHavaAlanAdi","");
	    	KalkisHavaAlanUlke=mSharedPrefs.getString("KalkisHavaAlanUlke","");
	    	KalkisHavaAlanSehir=mSharedPrefs.getString("KalkisHavaAlanSehir","");	
	    	VarisHavaAlanKod=mSharedPrefs.getString("VarisHavaAlanKod","");
	    	VarisHavaAlanAdi=mSharedPrefs.getString("VarisHavaAlanAdi","");
	    	VarisHavaAlanUlke=mSharedPrefs.getString("VarisHavaAlanUlke","");
	    	VarisHavaAlanSehir=mSharedPrefs.getString("VarisHavaAlanSehir","");
	        // Labels show the city, then the name in parentheses: city X and name Y give "X (Y)".
	        // When the name is empty, the layout's own text is kept.
	        if (KalkisHavaAlanAdi.equals("")==false){ KalkisHavaalanButton.setText(KalkisHavaAlanSehir+" ("+ KalkisHavaAlanAdi+")");}
	        if (VarisHavaAlanAdi.equals("")==false){VarisHavaalanButton.setText(VarisHavaAlanSehir+" ("+ VarisHavaAlanAdi+")");}
		    tekYonButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tekYonButton.setBackgroundResource(R.drawable.tekyonb);
						gidisDonusButton.setBackgroundResource(R.drawable.gidisdonusa);						
						SeyahatTipi="1";					
					}});  		
		    gidisDonusButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gidisDonusButton.setBackgroundResource(R.drawable.gidisdonusb);
						tekYonButton.setBackgroundResource(R.drawable.tekyona);
						SeyahatTipi="2";
					}});  	    
    KalkisHavaalanButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The dialog is dismissed on the worker thread after the handoff, whether or not the
			// try block completes, since any exception is caught and dropped.
			final ProgressDialog progDailog = ProgressDialog.show(UcakKalkisVaris.this,
	                null, "İşleminiz Gerçekleştiriliyor....", true);
              new Thread() {
         public void run() {
       try{
    	   // Both airport handlers share the same Bundle, so each one writes the KalkisVaris key
    	   // just before use, overwriting the other's value.
    	   KalkisVarisBundle.putString("KalkisVaris","Kalkis");
    	   Intent intent = new Intent();	
   	    	intent.setClass(UcakKalkisVaris.this, UcakKalkisVarisSehir.class);
   	        intent.putExtras(KalkisVarisBundle);
   	 		startActivity(intent); 			      		
   	 			finish();    	     		
   	 	
						      }catch (Exception e){}
						        progDailog.dismiss();
						      }
						    }.start();															
		}});		  
    VarisHavaalanButton.setOnClickListener(new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			final ProgressDialog progDailog = ProgressDialog.show(UcakKalkisVaris.this,
	                null, "İşleminiz Gerçekleştiriliyor....", true);
             new Thread() {		    	  
                 public void run() {
               try{
    	   KalkisVarisBundle.putString("KalkisVaris","Varis");
    	   Intent intent = new Intent();	
   	    	intent.setClass(UcakKalkisVaris.this, UcakKalkisVarisSehir.class);
   	        intent.putExtras(KalkisVarisBundle);
   	 		startActivity(intent);
   	        finish();
							      }catch (Exception e){}
   	        progDailog.dismiss();
                 }
   	        }.start();							 										
		}});  
	       ileriButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            // When validation fails, the toast from validateHavaAlan is the only feedback and
            // nothing is started. On success, this screen stays on the back stack beneath
            // TarihYolcu.
            if(validateHavaAlan()) {
            	 Intent intent = new Intent();
				 Bundle SeyahatTipiBundle= new Bundle();
				 SeyahatTipiBundle.putString("SeyahatTipi",SeyahatTipi);
	             intent.putExtras(SeyahatTipiBundle);				
				 intent.setClass(UcakKalkisVaris.this , TarihYolcu.class);
	             startActivity(intent);
	        	}
         }});}

		/**
		 * Tests the departure fields first, then the arrival fields, then that the two airport
		 * names differ. The first failing test chooses the toast, and only passing all three sets
		 * the result to true. Names, not codes, are compared, so two entries with the same name
		 * count as the same airport.
		 */
		protected boolean validateHavaAlan() {
			boolean returnData = false;
	        if (KalkisHavaAlanAdi != "" && KalkisHavaAlanKod != "" && KalkisHavaAlanSehir != "") {
	            if (VarisHavaAlanAdi!= "" && VarisHavaAlanKod != "" && VarisHavaAlanSehir != "") {
	                if(VarisHavaAlanAdi.equals(KalkisHavaAlanAdi)) {	
						 Toast toast = Toast.makeText(UcakKalkisVaris.this, "Kalkış ve Varış Hava Alanı Aynı Olamaz.", Toast.LENGTH_LONG); toast.show();	
	                }
	                else{returnData = true;}						}   
	            else {  Toast toast = Toast.makeText(UcakKalkisVaris.this, "Varış Hava Alanı Şeçiniz", Toast.LENGTH_LONG); toast.show();}						}   
	            else{Toast toast = Toast.makeText(UcakKalkisVaris.this, "Kalkış Hava Alanı Şeçiniz", Toast.LENGTH_LONG); toast.show();	        														}
			 return returnData;
		}
  }
