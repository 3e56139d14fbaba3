package com.quameren.biletciyiz;

public class mainData{
	public static String MusteriUrl(){
		return "https://eticket.softhouse-tr.example/firms_06/iphone.aspx";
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
		return "06";
	}
	/**
	 * "Satis" maps to "0", "Revervasyon" to "1", and any other input to an empty string.
	 */
	public static String islemTipi(String islem){
		if ("Satis".equals(islem))
			return "0";
		if ("Revervasyon".equals(islem))
			return "1";
		return "";
	}
	public String islemTip(String islem){
		if ("Satis".equals(islem))
			islem="0";
		if ("Revervasyon".equals(islem))
			islem="1";
		return islem;
	}
	public static String uyeBilgisi(String uyebilg){
		if ("Satis".equals(uyebilg))
			return "0";
		if ("Revervasyon".equals(uyebilg))
			return "1";
		return "";
	}
}
