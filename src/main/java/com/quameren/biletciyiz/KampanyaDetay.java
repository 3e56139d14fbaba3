/*
 * Shows one campaign's details: its name, description and conditions, taken from static fields of
 * BiletallActivity and joined into a single text view. The banner button returns to
 * BiletallActivity and clears the screens above it, and the Okudum button just closes this screen.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;

public class KampanyaDetay extends Activity{
	@Override
    protected void onCreate(Bundle savedInstanceState) { 
            super.onCreate(savedInstanceState);
            setContentView(R.layout.kampanya);
            Button bannerButton =  (Button) findViewById(R.id.bannerButton);
        	   bannerButton.setOnClickListener(new View.OnClickListener(){
            	   public void onClick(View view){
            		   Intent intent = new Intent(getApplicationContext(), BiletallActivity.class); 
            		   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            		   startActivity(intent);
            	   }
               });
            Button okudumButton=(Button)findViewById(R.id.OkudumButton);
            MultiAutoCompleteTextView kampanyaText=(MultiAutoCompleteTextView)findViewById(R.id.kampanyaTextView);
            // One blank line follows the name, and two blank lines come before the conditions. The
            // fields are read once here, and a null field appears as the text "null" because
            // string concatenation converts it.
            kampanyaText.setText(BiletallActivity.KampanyaAd
     		   		 +"\n"+
     		   		 "\n"+
     		          BiletallActivity.KampanyaAciklama+
                 "\n"+
     		   		 "\n"+
     		   		 "\n"+
     		   		 BiletallActivity.KampanyaSartlar);
           okudumButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
            	finish();
            }
           });

            
	}
}
