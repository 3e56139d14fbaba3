/*
 * Holds one passenger's fields as plain strings, each with a getter and setter. Nothing is
 * validated or derived here, so dogumtarihi and the separate gun, ay and yil fields are not kept
 * in step by this class, and unset fields stay null.
 */
package com.quameren.biletciyiz;

/**
 * One favourite passenger as the purchase forms read it from the "Favorilist" preferences.
 */
public class FavoriYolcuBean {
	private String ad;
	private String soyad;
	private String tcno;
	private String cinsiyet;
	private String dogumtarihi;
	private String mlsmlno;
	/**
	 * gun, ay and yil are independent of dogumtarihi; setting one leaves the others as they were.
	 */
	private String gun;
	private String ay;
	private String yil;

	public String getAd() {
		return ad;
	}

	public void setAd(String ad) {
		this.ad = ad;
	}

	public String getSoyad() {
		return soyad;
	}

	public void setSoyad(String soyad) {
		this.soyad = soyad;
	}

	public String getTcno() {
		return tcno;
	}

	public void setTcno(String tcno) {
		this.tcno = tcno;
	}

	public String getCinsiyet() {
		return cinsiyet;
	}

	public void setCinsiyet(String cinsiyet) {
		this.cinsiyet = cinsiyet;
	}

	public String getDogumtarihi() {
		return dogumtarihi;
	}

	public void setDogumtarihi(String dogumtarihi) {
		this.dogumtarihi = dogumtarihi;
	}

	public String getMlsmlno() {
		return mlsmlno;
	}

	public void setMlsmlno(String mlsmlno) {
		this.mlsmlno = mlsmlno;
	}

	public String getGun() {
		return gun;
	}

	public void setGun(String gun) {
		this.gun = gun;
	}

	public String getAy() {
		return ay;
	}

	public void setAy(String ay) {
		this.ay = ay;
	}

	public String getYil() {
		return yil;
	}

	public void setYil(String yil) {
		this.yil = yil;
	}
}
