package com.quameren.biletciyiz;

import java.util.ArrayList;
import java.util.HashMap;

import android.app.Activity;

/**
 * Ticket detail: the flights chosen in UcakSefer and their passengers, read by YolcuBilgileri.
 */
public class BiletDetay extends Activity
{
	public static ArrayList<HashMap<String, String>> ucuslist = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> ucuslistDonus = new ArrayList<HashMap<String, String>>();
	public static String[][] yolcuListesi = new String[0][4];
	public static String YolcuDogumTarihiZorunluMu = "0";
}
