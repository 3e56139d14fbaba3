/*
 * Shows a call-back request form with a name and a phone number. The form is sent as an XML body
 * through postData to the address returned by mainData.servisAdresi, and the text between the
 * reply's <Mesaj> tags is shown in a dialog. A large banner layout is visible only when the
 * default display is exactly 800 pixels wide. The banner button and the dialog's button return to
 * BiletallActivity with CLEAR_TOP.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class SiziArayalim1 extends Activity{
	protected static final String EXTRA_TEXT = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beniaramain);
		
    	//Bannerdan Anasayfa Git
 
    	Button bannerButton = (Button) findViewById(R.id.bannerButton); 
		bannerButton.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
           	Intent intent = new Intent(getApplicationContext(),BiletallActivity.class);
       		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	//activitylere takılmamak için sayfayı temizleeydi 
       		startActivity(intent);
           }
         });   
    	
  		//Buyuk Banner Eger Cozunurluk 800 ise ekle
  		
   	 	LinearLayout lnBuyuk = (LinearLayout) findViewById(R.id.buyukLayout);
 
  		WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
  		int genislik = wm.getDefaultDisplay().getWidth();
  		// Only a width of exactly 800 shows the layout; 799 or 801 hides it.
  		if(genislik==800){
  			 lnBuyuk.setVisibility(View.VISIBLE);		
  		}
  		else  lnBuyuk.setVisibility(View.GONE);			//Eğer 800 değler görünmesin
  		
      	
		//geri gelmek için
		
		Button geriButton = (Button) findViewById(R.id.geriButton); 
		geriButton.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
          finish();
           }
         });   
		
        Button send = (Button) findViewById(R.id.button1);
 
        send.setOnClickListener(new View.OnClickListener() {

	public void onClick(View v) {
		try {      
            		       		
            		EditText isim = (EditText) findViewById(R.id.editText1);
            		EditText tel = (EditText) findViewById(R.id.editText2);
            		
            		String adi  = isim.getText().toString();
            		String telefon  = tel.getText().toString();
            		
            		
            		// The name needs at least 2 characters, and the phone number needs 10 or 11
            		// characters, such as "5321234567". Digits are not checked.
            		if(adi.length()<2){
	       	          int duration = Toast.LENGTH_LONG;
		       	      Toast toast = Toast.makeText(SiziArayalim1.this,"İsim Giriniz", duration);
		       	      toast.show();
            		}else if(telefon.length()!=10 && telefon.length()!=11){
	       	          int duration = Toast.LENGTH_LONG;
		       	      Toast toast = Toast.makeText(SiziArayalim1.this,"Telefon Numarasını Giriniz", duration);
		       	      toast.show();            			
            		}else{
       
              		postData pt = new postData();
  
              		
              		// Veriyi Bilgilerini Çekmeye başlıyoruz.

              		String ShService1Verileri = pt.postdata(mainData.servisAdresi("http://www.bilet-servis.example/Iphone.aspx"),"<BeniAra><Isim>"+TextUtils.htmlEncode(adi)+"</Isim><Telefon>"+TextUtils.htmlEncode(telefon)+"</Telefon></BeniAra>");
              		// Index 1 is the text after the first <Mesaj> tag. If the reply has no such
              		// tag, the index below throws, the catch logs it and no dialog appears.
              		String[] CevapParcalari = ShService1Verileri.split("<Mesaj>");

            		
            		
            		// For a reply of "<Cevap><Mesaj>Kaydedildi</Mesaj></Cevap>", MesajParcalari[0]
            		// is "Kaydedildi".
            		String[] MesajParcalari = CevapParcalari[1].split("</Mesaj>");


            		
       
           	        AlertDialog.Builder adb=new AlertDialog.Builder(SiziArayalim1.this);
                    adb.setMessage(MesajParcalari[0]);
                    adb.setPositiveButton("Ok", null);
                    // This second setPositiveButton replaces the "Ok" one, so only "Tamam" is
                    // shown.
                    adb.setPositiveButton("Tamam", new AlertDialog.OnClickListener() {
                    	
                        public void onClick(DialogInterface dialog, int which) {
                             Intent ucakIslemSonucIntent = new Intent(getApplicationContext(),BiletallActivity.class);
                             ucakIslemSonucIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	//activitylere takılmamak için sayfayı temizleeydi 
                             startActivity(ucakIslemSonucIntent);
                        }       

                    });                    
                    adb.show();    
            	}
        	
        	} catch (Exception e) {
        	// Any exception in the send path ends here, so the user sees no message at all.
        	Log.e("SendMail", e.getMessage(), e);
        }	
        
        	
        } 

        });
    
   
	}
}
