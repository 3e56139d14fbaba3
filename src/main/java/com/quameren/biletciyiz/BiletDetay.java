/*
 * Builds the booking summary for the flights picked on the previous screen. onCreate takes the
 * chosen rows from UcakSefer's static lists at the positions given in its intent. ucusEkle turns
 * each row into one map per leg, and a loop then prices one row per passenger from the TarihYolcu
 * counts. Legs and passenger rows go into static fields that outlive the activity, so every
 * onCreate clears and refills them before devam opens YolcuBilgileri. ucusYaz and sayi only format
 * times and parse fares for the three text views.
 */
package com.quameren.biletciyiz;

import java.util.ArrayList;
import java.util.HashMap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Ticket detail: the flights chosen in UcakSefer and their passengers, read by YolcuBilgileri.
 */
public class BiletDetay extends Activity
{
	/**
	 * Outbound legs, one map each with the keys that ucusEkle writes; filled in departure order,
	 * first leg first.
	 */
	public static ArrayList<HashMap<String, String>> ucuslist = new ArrayList<HashMap<String, String>>();
	/**
	 * Return legs; stays empty on a one-way search, and that empty list is how the summary decides
	 * whether to print the Dönüş block.
	 */
	public static ArrayList<HashMap<String, String>> ucuslistDonus = new ArrayList<HashMap<String, String>>();
	/**
	 * Replaced wholesale on each onCreate by one 4-column row per passenger, ordered by type code
	 * and then by count.
	 */
	public static String[][] yolcuListesi = new String[0][4];
	/**
	 * Set in onCreate to "1" for an international search and "0" for a domestic one, taken from
	 * TarihYolcu.YurtIci.
	 */
	public static String YolcuDogumTarihiZorunluMu = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.biletdetay);
		Bundle extras = getIntent().getExtras();
		String seyahatTipi = extras.getString("SeyahatTipBundle");
		String firmaNo = extras.getString("FirmaNo");
		int gidisPosition = extras.getInt("GidisPosition");
		int gelisPosition = extras.getInt("GelisPosition");
		// Domestic searches keep the outbound and return rows in separate lists, while an
		// international row holds both directions in one map, so the two cases read their rows
		// differently.
		boolean yurtIci = TarihYolcu.YurtIci.equals("1");

		// The lists are static, so without clearing a second visit would append to the previous
		// booking's legs.
		ucuslist.clear();
		ucuslistDonus.clear();
		HashMap<String, String> gidis;
		HashMap<String, String> donus = null;
		if (yurtIci) {
			gidis = UcakSefer.list.get(gidisPosition);
			ucusEkle(ucuslist, gidis, gidis.get("seyahatTip"), "", true, firmaNo);
			// SeyahatTipBundle "2" means a return trip; the return row is read from listDonus at
			// GelisPosition.
			if (seyahatTipi.equals("2")) {
				donus = UcakSefer.listDonus.get(gelisPosition);
				ucusEkle(ucuslistDonus, donus, donus.get("seyahatTip"), "", true, firmaNo);
			}
		} else if (seyahatTipi.equals("2")) {
			// An international round trip is a single row: the return legs come from the same map
			// with the "Donus" key suffix, for example kalkisKodAktarma1Donus.
			gidis = UcakSefer.yurtDisiDonuslistDoldur.get(gidisPosition);
			ucusEkle(ucuslist, gidis, gidis.get("seyahatTipGidis"), "", false, firmaNo);
			ucusEkle(ucuslistDonus, gidis, gidis.get("seyahatTipDonus"), "Donus", false, firmaNo);
		} else {
			gidis = UcakSefer.yurtDisilist.get(gidisPosition);
			ucusEkle(ucuslist, gidis, gidis.get("seyahatTip"), "", false, firmaNo);
		}
		YolcuDogumTarihiZorunluMu = yurtIci ? "0" : "1";

		// Passenger rows: type code, net fare, tax, service fee.
		String[] kodlar = {"1", "2", "3", "4", "5", "7", "8"};
		// The counts pair index by index with kodlar and adlar; a count of 0 skips that type
		// entirely.
		Integer[] sayilar = {TarihYolcu.YolcuSayisiYetiskin, TarihYolcu.YolcuSayisiCocuk, TarihYolcu.YolcuSayisiBebek,
				TarihYolcu.YolcuSayisiYasli, TarihYolcu.YolcuSayisiOgrenci, TarihYolcu.YolcuSayisiAsker, TarihYolcu.YolcuSayisiGenc};
		String[] adlar = {"Yetişkin", "Çocuk", "Bebek", "Yaşlı", "Öğrenci", "Asker", "Genç"};
		ArrayList<String[]> yolcular = new ArrayList<String[]>();
		StringBuilder yolcuYazi = new StringBuilder();
		double toplam = 0;
		for (int t = 0; t < kodlar.length; t++) {
			for (int n = 0; n < sayilar[t]; n++) {
				String[] yolcu;
				if (yurtIci) {
					// Domestic: every passenger, whatever the type, gets the outbound plus return
					// fiyat as net fare, with zero tax and fee. For example, "120,50" and "99"
					// give 219.5.
					double fiyat = sayi(gidis.get("fiyat")) + (donus == null ? 0 : sayi(donus.get("fiyat")));
					yolcu = new String[] {kodlar[t], String.valueOf(fiyat), "0", "0"};
				} else {
					// International fares exist only for cocuk, bebek and yetiskin, so every other
					// code is priced as yetiskin. Tax is VFiyat minus NFiyat, so 300 and 250 give
					// 50.
					String tip = kodlar[t].equals("2") ? "cocuk" : kodlar[t].equals("3") ? "bebek" : "yetiskin";
					double net = sayi(gidis.get(tip + "NFiyat"));
					yolcu = new String[] {kodlar[t], String.valueOf(net),
							String.valueOf(sayi(gidis.get(tip + "VFiyat")) - net), String.valueOf(sayi(gidis.get("servisUcreti")))};
				}
				// The shown amount is net + tax + fee, so an international row totals VFiyat plus
				// servisUcreti.
				double tutar = sayi(yolcu[1]) + sayi(yolcu[2]) + sayi(yolcu[3]);
				toplam += tutar;
				yolcular.add(yolcu);
				yolcuYazi.append(adlar[t]).append(" Yolcu: ").append(String.format("%.2f", tutar)).append("\n");
			}
		}
		yolcuListesi = yolcular.toArray(new String[0][]);

		StringBuilder ucusYazi = new StringBuilder("Gidiş\n");
		ucusYaz(ucusYazi, ucuslist);
		if (ucuslistDonus.size() > 0) {
			ucusYazi.append("Dönüş\n");
			ucusYaz(ucusYazi, ucuslistDonus);
		}
		((TextView) findViewById(R.id.ucusText)).setText(ucusYazi.toString());
		((TextView) findViewById(R.id.yolcuText)).setText(yolcuYazi.toString());
		((TextView) findViewById(R.id.toplamText)).setText("Toplam: " + String.format("%.2f", toplam));

		((Button) findViewById(R.id.devamButton)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(BiletDetay.this, YolcuBilgileri.class));
			}
		});
		((Button) findViewById(R.id.geriButton)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(R.id.bannerButton)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), BiletallActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	/**
	 * Adds one map per flight segment of the chosen row; tip (the row's seyahatTip text) tells how
	 * many legs it has, and ek is the suffix of the return keys in an international round trip.
	 */
	static void ucusEkle(ArrayList<HashMap<String, String>> hedef, HashMap<String, String> satir, String tip, String ek,
			boolean yurtIci, String firmaNo) {
		// Leg count comes from the transfer text: "İki Aktarmalı" gives 3, "Bir Aktarmalı" gives
		// 2, and anything else, null included, gives 1. The count never exceeds 3, which keeps i
		// inside sonekler.
		int bacak = "İki Aktarmalı".equals(tip) ? 3 : "Bir Aktarmalı".equals(tip) ? 2 : 1;
		String[] sonekler = {"", "Aktarma1", "Aktarma2"};
		for (int i = 0; i < bacak; i++) {
			// Leg i reads its keys with sonekler[i] followed by ek, so the second leg of an
			// international return uses the suffix Aktarma1Donus.
			String sonek = sonekler[i] + ek;
			HashMap<String, String> ucus = new HashMap<String, String>();
			ucus.put("firmaNo", firmaNo);
			ucus.put("firmaKod", satir.get("firmaKod" + sonek));
			ucus.put("kalkisKod", satir.get("kalkisKod" + sonek));
			ucus.put("varisKod", satir.get("varisKod" + sonek));
			// Domestic and international rows use different key names for departure time, flight
			// number and class; these ternaries map both onto one leg format.
			ucus.put("kalkisTarih", satir.get((yurtIci ? "Tarih" : "kalkisTarih") + sonek));
			ucus.put("varisTarih", satir.get("varisTarih" + sonek));
			ucus.put("ucusNo", satir.get((yurtIci ? "ucusNo" : "seferNO") + sonek));
			ucus.put("sinif", satir.get((yurtIci ? "sinifKod" : "sinif") + sonek));
			ucus.put("seferKod", satir.get("seferKod" + sonek));
			hedef.add(ucus);
		}
	}

	private static void ucusYaz(StringBuilder yazi, ArrayList<HashMap<String, String>> ucuslar) {
		for (HashMap<String, String> u : ucuslar) {
			// substring(11, 16) takes the five characters from index 11, which for a value shaped
			// yyyy-MM-dd'T'HH:mm:ss is the HH:mm part.
			yazi.append(u.get("ucusNo")).append("  ").append(u.get("kalkisKod")).append(" ")
					.append(u.get("kalkisTarih").substring(11, 16)).append(" » ").append(u.get("varisKod")).append(" ")
					.append(u.get("varisTarih").substring(11, 16)).append("  ").append(u.get("sinif")).append("\n");
		}
	}

	private static double sayi(String s) {
		// Null or blank input gives 0. A comma decimal separator is changed to a dot before
		// parsing, so "12,75" becomes 12.75.
		return s == null || s.trim().length() == 0 ? 0 : Double.parseDouble(s.replace(",", "."));
	}
}
