/*
 * Shows one of three condition texts, chosen by the TextTip intent extra, after checking for a
 * network connection. Without a connection onCreate only shows an alert and wires nothing else.
 * Otherwise it sets the banner button to return to BiletallActivity and the Okudum button to
 * finish. It then makes the bus, thy or yurtDisi text view visible for the matching extra value.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;

public class Kosullar extends Activity{
	ListView listView2;
	String[] text = new String[] {"One", "Two", "Three", "Four" ,"Five","Six","Seven","Eight","Nine","Ten"};
	int[] image = { R.drawable.koltukyesil, R.drawable.koltukpembe,  R.drawable.koltukmavi, R.drawable.koltukgri, R.drawable.koltuksecilibay, R.drawable.koltuksecilibayan, R.drawable.koridor,R.drawable.checkdolu , R.drawable.ka, R.drawable.pi,
		      R.drawable.ma, R.drawable.sa };
	String textTip="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otobuskosullar);
         if  (isConn()==false) {
			            AlertDialog.Builder adb=new AlertDialog.Builder(this);
			            adb.setTitle("Baglantı Sağlanamadı.");
			            adb.setMessage("Lütfen İnternet Bağlantınızı \nKontrol Ediniz.  ");
			            adb.setPositiveButton("Ok", null);
			            adb.show();
		    }
         else {
           Button bannerButton =  (Button) findViewById(R.id.bannerButton);
        	   bannerButton.setOnClickListener(new View.OnClickListener(){
            	   public void onClick(View view){
            		   Intent intent = new Intent(getApplicationContext(), BiletallActivity.class); 
            		   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            		   startActivity(intent);
            	   }
               });
           MultiAutoCompleteTextView otobusText=(MultiAutoCompleteTextView)findViewById(R.id.otobusTextView);
           MultiAutoCompleteTextView yurtDisiText=(MultiAutoCompleteTextView)findViewById(R.id.yurtdisiTextView);
           MultiAutoCompleteTextView yurtIciText=(MultiAutoCompleteTextView)findViewById(R.id.thyTextView);
             Button okudumButton=(Button)findViewById(R.id.OkudumButton);
             okudumButton.setOnClickListener(new View.OnClickListener(){
              public void onClick(View view){
                     finish();
              }
             });


	Bundle textTipBundle = getIntent().getExtras();
	textTip = textTipBundle.getString("TextTip");
	// Matching is by exact, case-sensitive string, and any other value leaves all three views at
	// their layout visibility. The extra must be present: if getExtras returns null or TextTip is
	// missing, these calls throw.
	if(textTip.equals("otobus")){
		otobusText.setVisibility(View.VISIBLE);
	}else if(textTip.equals("thy")){
		yurtIciText.setVisibility(View.VISIBLE);
	}else if(textTip.equals("yurtDisi")){
		yurtDisiText.setVisibility(View.VISIBLE);
	}
          
         }
 }

		/**
		 * Returns true only when there is an active network that reports itself connected, and
		 * false in every other case, including when there is no active network.
		 */
		public boolean isConn(){		
		ConnectivityManager conn=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 if (conn.getActiveNetworkInfo()!=null&&conn.getActiveNetworkInfo().isConnected()) {
		  return true;
		 }
		 return false;
		 }
   /**
    * Shows a "Yükleniyor..." progress dialog before the task runs and dismisses it afterwards;
    * doInBackground does no work and returns null immediately.
    */
   public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {

    private ProgressDialog dialog = new ProgressDialog(Kosullar.this);

    @Override
    protected void onPreExecute() {
        dialog.setMessage("Yükleniyor...");
        dialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
	    dialog.dismiss();

    }
  }
}
