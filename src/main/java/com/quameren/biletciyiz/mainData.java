package com.quameren.biletciyiz;

public class mainData{
	public static String MusteriUrl(){
		String Musteri="https://eticket.softhouse-tr.example/firms_06/iphone.aspx";
		return Musteri;
	}
	/**
	 * Returns a service address unchanged, or, when the system property biletciyiz.servis is set,
	 * the same address with its scheme and host replaced by the property's value.
	 */
	public static String servisAdresi(String adres){
		String servis = System.getProperty("biletciyiz.servis");
		if (servis == null || servis.length() == 0)
			return adres;
		return servis + adres.replaceFirst("^[a-zA-Z]+://[^/]*", "");
	}
	public static String FirmaNo(){
		String Firma="06";
		return Firma;
	}
	/**
	 * "Satis" maps to "0", "Revervasyon" to "1", and any other input to an empty string.
	 */
	public static String islemTipi(String islem){
		if (islem=="Satis")
			return "0";
		if (islem=="Revervasyon")
			return "1";
		return "";
	}
	public String islemTip(String islem){
		if (islem=="Satis")
			islem="0";
		if (islem=="Revervasyon")
			islem="0";
		return islem;
	}
	public static String uyeBilgisi(String uyebilg){
		if (uyebilg=="Satis")
			return "0";
		if (uyebilg=="Revervasyon")
			return "1";
		return "";
	}
}
