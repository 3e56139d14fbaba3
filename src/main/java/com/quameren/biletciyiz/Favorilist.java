/*
 * Shows the favourite passengers saved in the "Favorilist" SharedPreferences as up to four
 * buttons, one per slot whose "AdN" name is set. verileriOku loads the names into fields first;
 * onCreate then shows and wires a button for each non-null slot. Slot 1 is treated as the profile
 * entry and only offers to open the DEMO screen. Slots 2 to 4 record their number under "Secim"
 * and open FAVORIEDIT. A delete button clears the whole preferences file, and the add button opens
 * FAVORIEKLE until slot 4 is taken.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class Favorilist extends Activity {
	
	int size;
	SharedPreferences islemKayit;
	FavoriYeniKisiEkle click;
	String ad1,soyad1,ad2,soyad2,ad3,soyad3,ad4,soyad4;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.favorilerim);
		
		islemKayit = getSharedPreferences("Favorilist", MODE_PRIVATE);
		// Declared final so the slot button listeners below can use it to write "Secim".
		final Editor editor = islemKayit.edit();
		
		// Must run before the checks below, which decide what to show from the loaded names.
		verileriOku();
		Button banner = (Button) findViewById(R.id.bannerButton);
		banner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		Button geri=(Button) findViewById(R.id.geriButton);
		geri.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		Button silbtn=(Button) findViewById(R.id.hepsiniSilButton);
		silbtn.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(Favorilist.this);
				 alertdialogbuilder.setMessage("Favori yolcuları silmek istediğinize eminmisiniz?");
				 alertdialogbuilder.setPositiveButton("Evet",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										SharedPreferences favoriListKayit = getSharedPreferences("Favorilist", MODE_PRIVATE);
									Editor editor = favoriListKayit.edit();
									 
										// clear also removes "Id", so the add screen will next
										// read 0 and open DEMO instead of the form.
										editor.clear();
										editor.commit();
										int duration = Toast.LENGTH_LONG;

										Toast toast = Toast.makeText(Favorilist.this, "Favori yolcular silindi.", duration);
										toast.show();
										// Closes the list because its buttons still show the
										// deleted names.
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
		
		
		
		
		size = 22;
		// With no first slot there is nothing to delete, so the delete button is hidden in the
		// else branch.
		if (ad1 != null) {
			((LinearLayout) findViewById(R.id.lineerfavorlistesi)).setBackgroundResource(R.drawable.detay);
			final Button profilyolcu = (Button) findViewById(R.id.profilyolcuButton);
			
				profilyolcu.setText(ad1 + " " + soyad1);
				profilyolcu.setVisibility(View.VISIBLE);
			profilyolcu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
		
					AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(Favorilist.this);
					 // Slot 1 is not edited here: "Evet" opens the DEMO screen and "Hayır" only
					 // closes the dialog.
					 alertdialogbuilder.setMessage(ad1 + " " + soyad1+"  Seçeneğiniz Profil Bilginizdir.Bu seçeneği değiştirmek istiyorsanız profil bilgilerine gidiniz.");
					 alertdialogbuilder.setPositiveButton("Evet",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											
											startActivity(new Intent("com.quameren.biletciyiz.DEMO"));
											
										
										}
									});
					 alertdialogbuilder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
						
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
							
								
							}
						});
					 alertdialogbuilder.create();
					 alertdialogbuilder.show();
				}
			});

		} else {
			silbtn.setVisibility(View.GONE);
		}

		if (ad2 != null) {
			((LinearLayout) findViewById(R.id.lineerfavorlistesi2)).setBackgroundResource(R.drawable.detay);
			final Button yolcu2button = (Button) findViewById(R.id.yolcu2Button);
			yolcu2button.setText(ad2 + " " + soyad2);
			yolcu2button.setVisibility(View.VISIBLE);
			yolcu2button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 
					// Stores the tapped slot number, here 2, under "Secim" and commits it before
					// FAVORIEDIT starts.
					editor.putInt("Secim", 2);
					editor.commit();
					 startActivity(new Intent("com.quameren.biletciyiz.FAVORIEDIT"));
					 

				}
			});

		}
		if (ad3 != null) {
			((LinearLayout) findViewById(R.id.lineerfavorlistesi3)).setBackgroundResource(R.drawable.detay);
			final Button yolcu3button = (Button) findViewById(R.id.yolcu3Button);
			yolcu3button.setText(ad3 + " " + soyad3);
			yolcu3button.setVisibility(View.VISIBLE);
			yolcu3button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
					
					editor.putInt("Secim", 3);
					editor.commit();
					 startActivity(new Intent("com.quameren.biletciyiz.FAVORIEDIT"));
					
				
				}
			});
		}
		if (ad4 != null) {
			((LinearLayout) findViewById(R.id.lineerfavorlistesi4)).setBackgroundResource(R.drawable.detay);
			final Button yolcu4button = (Button) findViewById(R.id.yolcu4Button);
			yolcu4button.setText(ad4 + " " + soyad4);
			yolcu4button.setVisibility(View.VISIBLE);
			yolcu4button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					editor.putInt("Secim", 4);
					editor.commit();
					 startActivity(new Intent("com.quameren.biletciyiz.FAVORIEDIT"));

				
				}
			});
		}
		final Button yenikisi = (Button) findViewById(R.id.yenikisiekle1);
		// Slots fill in order 1 to 4, so a name in slot 4 means the limit of four is reached and
		// no more can be added.
		if (ad4 != null) {
			yenikisi.setVisibility(View.GONE);
			
		
			
		}
	
		yenikisi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent("com.quameren.biletciyiz.FAVORIEKLE"));
				// Finishing here means the list is rebuilt from storage when the add form reopens
				// it after a save.
				finish();
			
			}
		});
		
	

	}
	public void verileriOku() {
		// Each lookup uses the field's current value (null at first) as the default, so an empty
		// slot stays null.
		ad1 = islemKayit.getString("Ad1", ad1);
		soyad1 = islemKayit.getString("Soyad1", soyad1);
		ad2 = islemKayit.getString("Ad2", ad2);
		soyad2 = islemKayit.getString("Soyad2", soyad2);
		ad3 = islemKayit.getString("Ad3", ad3);
		soyad3 = islemKayit.getString("Soyad3", soyad3);
		ad4 = islemKayit.getString("Ad4", ad4);
		soyad4 = islemKayit.getString("Soyad4", soyad4);

	}
	
	
	
}
