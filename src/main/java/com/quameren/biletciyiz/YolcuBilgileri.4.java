package com.quameren.biletciyiz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.text.NumberFormat;
import java.util.ArrayList;

public class YolcuBilgileri extends Activity {
	
	
	String[][] yolcuBilgileri;
	// 0-yolcu adı 1-yolcu soyadı 2-cinsiyeti 3-tipi 4-Tc No
	// 5-Doğum Tarihi 6-Martial Mil Smil No  7-Fiyatı 8-Vergi 9-ServisÜcreti
	
	
	String[] KartBilgileri = new String[5];
	// 0-Kart Adı 1-Kart Numarası 2-Geçerlilik Ayı 3-Geçerlilik Yılı
	// 4-CCV Güvenlik Kodu
	
	String EPosta = "";
	String cepTel = "";
	String SabitTel = "";
	
	String hataMesaj = "";
	
	String PNR = "";
	
	//Seçilen Favori Yolcu Keyleri - 0-Cinsiyet 1-Ad 2-Soyad 3-TcNo 4-Doğum Tarihi 5-MLMSLNo 6-Gun 7-Ay 8-Yil
	String fycinsiyet , fyad , fysoyad , fytcno, fydogumtarihi , fymlsmlno , fygun ,fyay , fyyil ;
	int fyid; 
	
	SharedPreferences favoriyolcuKayityeri;// favoriyolcu Xml Kayıt dosyamız
	SharedPreferences.Editor favoriyolcuKayityeriEditor; //favoriyolcu Xml Editörümüz
	
	FavoriYolcuBean bean;
	
	ArrayList<FavoriYolcuBean> favoriYolcuListesi;
	
	
	//Favori Yolcular Listesi Arrayi
	String[] favoriyolcu;
	
  public String SatisXMLOlustur(){
		String SatisXML="<IslemUcak_2>";
		SatisXML+="<IslemTip>0</IslemTip>";
		SatisXML+="<FirmaNo>"+TarihYolcu.FirmaNo+"</FirmaNo>";
		SatisXML+="<TelefonNo>"+TextUtils.htmlEncode(String.valueOf(SabitTel))+"</TelefonNo>";
		SatisXML+="<CepTelefonNo>"+TextUtils.htmlEncode(String.valueOf(cepTel))+"</CepTelefonNo>";
		SatisXML+="<Email>"+TextUtils.htmlEncode(String.valueOf(EPosta))+"</Email>";
		SatisXML+="<HatirlaticiNot></HatirlaticiNot>";
		for (int i=0;i<BiletDetay.ucuslist.size();i++)
		{
			SatisXML+="<Segment"+Integer.toString(i+1)+">";
			SatisXML+="<Kalkis>"+BiletDetay.ucuslist.get(i).get("kalkisKod")+"</Kalkis>";
			SatisXML+="<Varis>"+BiletDetay.ucuslist.get(i).get("varisKod")+"</Varis>";
			SatisXML+="<KalkisTarih>"+convertStringToDate(BiletDetay.ucuslist.get(i).get("kalkisTarih"))+"</KalkisTarih>";
			SatisXML+="<VarisTarih>"+convertStringToDate(BiletDetay.ucuslist.get(i).get("varisTarih"))+"</VarisTarih>";
			SatisXML+="<UcusNo>"+BiletDetay.ucuslist.get(i).get("ucusNo")+"</UcusNo>";
			SatisXML+="<FirmaKod>"+BiletDetay.ucuslist.get(i).get("firmaKod")+"</FirmaKod>";
			SatisXML+="<Sinif>"+BiletDetay.ucuslist.get(i).get("sinif").replace("_", "")+"</Sinif>";
			SatisXML+="<DonusMu>0</DonusMu>";
			SatisXML+="<SeferKod>"+BiletDetay.ucuslist.get(i).get("seferKod")+"</SeferKod>";
			SatisXML+="</Segment"+Integer.toString(i+1)+">";
		}
		
		for (int i=0;i<BiletDetay.ucuslistDonus.size();i++)
		{
			// Return segments continue the outbound numbering. With 2 outbound and 1 return
			// flight, the return leg becomes Segment3.
			SatisXML+="<Segment"+Integer.toString(i+1+BiletDetay.ucuslist.size())+">";
			SatisXML+="<Kalkis>"+BiletDetay.ucuslistDonus.get(i).get("kalkisKod")+"</Kalkis>";
			SatisXML+="<Varis>"+BiletDetay.ucuslistDonus.get(i).get("varisKod")+"</Varis>";
			SatisXML+="<KalkisTarih>"+convertStringToDate(BiletDetay.ucuslistDonus.get(i).get("kalkisTarih"))+"</KalkisTarih>";
			SatisXML+="<VarisTarih>"+convertStringToDate(BiletDetay.ucuslistDonus.get(i).get("varisTarih"))+"</VarisTarih>";
			SatisXML+="<UcusNo>"+BiletDetay.ucuslistDonus.get(i).get("ucusNo")+"</UcusNo>";
			SatisXML+="<FirmaKod>"+BiletDetay.ucuslistDonus.get(i).get("firmaKod")+"</FirmaKod>";
			SatisXML+="<Sinif>"+BiletDetay.ucuslistDonus.get(i).get("sinif").replace("_", "")+"</Sinif>";
			SatisXML+="<DonusMu>1</DonusMu>";
			SatisXML+="<SeferKod>"+BiletDetay.ucuslistDonus.get(i).get("seferKod")+"</SeferKod>";
			SatisXML+="</Segment"+Integer.toString(i+1+BiletDetay.ucuslist.size())+">";
		}
		
		// Passenger elements are numbered from 1 in array order. Each row must hold all ten
		// fields, since fields 6 to 9 are dereferenced without a null check.
		for (int i=0;i<yolcuBilgileri.length;i++)
		{
			SatisXML+="<Yolcu"+Integer.toString(i+1)+">";
			SatisXML+="<Ad>"+TextUtils.htmlEncode(yolcuBilgileri[i][0].trim())+"</Ad>";
			SatisXML+="<Soyad>"+TextUtils.htmlEncode(yolcuBilgileri[i][1].trim())+"</Soyad>";
			// Bay is sent as 2 and Bayan as 1. Any other value leaves out the Cinsiyet element
			// entirely.
			if(yolcuBilgileri[i][2].equals("Bay"))
				SatisXML+="<Cinsiyet>2</Cinsiyet>";
			else
				if(yolcuBilgileri[i][2].equals("Bayan"))
					SatisXML+="<Cinsiyet>1</Cinsiyet>";
			SatisXML+="<YolcuTip>"+yolcuBilgileri[i][3]+"</YolcuTip>";
			// 1-YETİŞKİN /2-ÇOCUK / 3-BEBEK
			SatisXML+="<TCKimlikNo>"+TextUtils.htmlEncode(String.valueOf(yolcuBilgileri[i][4]))+"</TCKimlikNo>";
			// Bebek yolcularda ve KK firmasında doğum tarihi gönderilir
			if(yolcuBilgileri[i][3].equals("3")||	BiletDetay.ucuslist.get(0).get("firmaKod").equals("KK"))
			{
				// A missing birth date only sets hataMesaj and the element is still written. The
				// caller has to check hataMesaj after building, and a later message overwrites an
				// earlier one.
				if(yolcuBilgileri[i][5]==null||yolcuBilgileri[i][5].equals("")||yolcuBilgileri[i][5].equals("--"))
				{
					hataMesaj=" Yolcu Do\u011fum Tarihi Giriniz.";
				}
					SatisXML+="<DogumTarih>"+TextUtils.htmlEncode(String.valueOf(yolcuBilgileri[i][5]))+"</DogumTarih>"; 	
			}
			
			// A 9-character mile number gets the TK prefix, e.g. "123456789" becomes
			// "TK123456789". The array is updated in place, so a second build sees 11 characters
			// and does not prefix again.
			if(yolcuBilgileri[i][6].length()==9)
				yolcuBilgileri[i][6] = "TK"+ yolcuBilgileri[i][6];//MARTİAL MİL SMİL NO
			
			SatisXML+="<MilNo>"+TextUtils.htmlEncode(yolcuBilgileri[i][6])+"</MilNo>";		
			// Commas become dots so parseDouble accepts input such as "12,5". The result is then
			// formatted with the device's default locale, so separators and grouping depend on
			// that locale. Empty or non-numeric text throws NumberFormatException.
			SatisXML+="<NetFiyat>"+NumberFormat.getInstance().format(Double.parseDouble(yolcuBilgileri[i][7].replace(",", ".")))+"</NetFiyat>";
			SatisXML+="<Vergi>"+NumberFormat.getInstance().format(Double.parseDouble(yolcuBilgileri[i][8].replace(",", "."))).replace(",", ".")+"</Vergi>";
			SatisXML+="<ServisUcret>"+NumberFormat.getInstance().format(Double.parseDouble(yolcuBilgileri[i][9].replace(",", ".")))+"</ServisUcret>";
			SatisXML+="</Yolcu"+Integer.toString(i+1)+">";
			
			// The name checks run after this passenger's XML is already appended. They record a
			// message and do not stop the build.
			if((yolcuBilgileri[i][0]==null)||(yolcuBilgileri[i][0].equals("")))
			{
				hataMesaj="Yolcu Adi Giriniz.";
			}
			else if((yolcuBilgileri[i][1]==null)||(yolcuBilgileri[i][1].equals("")))
			{	
				hataMesaj="Yolcu Soyadi Giriniz.";
			}
			
		}
		
		SatisXML+="<Fatura>";
		
		SatisXML+="<FaturaTip>0</FaturaTip>";
		// The invoice always uses the first passenger, so yolcuBilgileri must not be empty.
		SatisXML+="<KisiAd>"+TextUtils.htmlEncode(yolcuBilgileri[0][0])+"</KisiAd>";
		SatisXML+="<KisiSoyad>"+TextUtils.htmlEncode(yolcuBilgileri[0][1])+"</KisiSoyad>";
		SatisXML+="<KisiTCKimlikNo></KisiTCKimlikNo>";
		SatisXML+="<KisiAdres>BiletAll Organizasyon</KisiAdres>";
		SatisXML+="<FirmaAd></FirmaAd>";
		SatisXML+="<FirmaVergiNo></FirmaVergiNo>";
		SatisXML+="<FirmaVergiDairesi></FirmaVergiDairesi>";
		SatisXML+="<FirmaAdres>Adres Belirtilmedi</FirmaAdres>";
		
		SatisXML+="</Fatura>";
		
		SatisXML+="<WebYolcu>";
		
		SatisXML+="<KrediKartNo>"+TextUtils.htmlEncode(String.valueOf(KartBilgileri[1]))+"</KrediKartNo>"; //Kredi Kart No
		SatisXML+="<KrediKartSahip>"+TextUtils.htmlEncode(String.valueOf(KartBilgileri[0]))+"</KrediKartSahip>"; // Kredi Kart Sahip Adı
		// Expiry is sent as month and year joined by a dot. An unset card field becomes the text
		// "null" through String.valueOf.
		SatisXML+="<KrediKartGecerlilikTarihi>"+TextUtils.htmlEncode(String.valueOf(KartBilgileri[2]))+"."+TextUtils.htmlEncode(String.valueOf(KartBilgileri[3]))+"</KrediKartGecerlilikTarihi>"; // GeçerlilikTarihi
		SatisXML+="<KrediKartCCV2>"+TextUtils.htmlEncode(String.valueOf(KartBilgileri[4]))+"</KrediKartCCV2>"; // CCV2 Kod
		
		SatisXML+="</WebYolcu>";
		
		SatisXML+="</IslemUcak_2>";
		
		return SatisXML;
	}
  
	public void favoriYolcuGetir()
	{
		// Index 0 holds the "Seçiniz" placeholder, so favoriyolcu[i] matches favoriYolcuListesi
		// entry i-1. The list is never cleared here, so each call appends the favourites again.
		fyid = favoriyolcuKayityeri.getInt("Id",fyid);
		favoriyolcu = new String [fyid+1];
		favoriyolcu[0]="Seçiniz";
		for(int i=1;i<=fyid;i++)
		{
			   
				// Each default is the current field value. A missing key therefore keeps the value
				// read for the previous passenger, and Gun, Ay and Yil fall back to fymlsmlno.
				fycinsiyet = favoriyolcuKayityeri.getString("Cinsiyet"+i,fycinsiyet);
		        fyad = favoriyolcuKayityeri.getString("Ad"+i,fyad);
		        fysoyad = favoriyolcuKayityeri.getString("Soyad"+i,fysoyad);
		        fytcno = favoriyolcuKayityeri.getString("TcNo"+i,fytcno);
		        fydogumtarihi = favoriyolcuKayityeri.getString("DogumTarihi"+i,fydogumtarihi);
		        fymlsmlno = favoriyolcuKayityeri.getString("MlSmlNo"+i,fymlsmlno);
		        fygun = favoriyolcuKayityeri.getString("Gun"+i,fymlsmlno);
		        fyay = favoriyolcuKayityeri.getString("Ay"+i,fymlsmlno); 
		        fyyil = favoriyolcuKayityeri.getString("Yil"+i,fymlsmlno);
			bean = new FavoriYolcuBean();
			bean.setAd(fyad);
			bean.setCinsiyet(fycinsiyet);
			bean.setDogumtarihi(fydogumtarihi);
			bean.setMlsmlno(fymlsmlno);
			bean.setSoyad(fysoyad);
			bean.setTcno(fytcno);
			bean.setGun(fygun);
			bean.setAy(fyay); 
			bean.setYil(fyyil);
			favoriYolcuListesi.add(bean);
			favoriyolcu[i] = fyad + " " + fysoyad;
		}
	
 }
	//Liste Adaptör sınıfımız.
		      
	 class MyCustomAdapter extends BaseAdapter {
	        
	    	 public MyCustomAdapter(Context context) {
	           inflater = LayoutInflater.from(context);
	        }

	        /**
	         * The adapter always reports one row and hands back convertView unchanged.
	         */
	        public int getCount() {
				return 1;
	        }

	        public String getItem(int i)
	        {
	            return null;
	        }

	        public long getItemId(int i)
	        {
	            return i;
	        }

	        public View getView(int position, View convertView, ViewGroup parent)
	        {
	            return convertView;
	        }
	        LayoutInflater inflater;

			
	    }
	 
	 /**
	  * pnrKayit and pnrKayitEditor must be set before this call. The counter is bumped first and
	  * used as the key suffix, e.g. stored Id 2 leads to PNR3, Adi3 and Soyadi3.
	  */
	 public void kayitPnr()
	    {
	    	getSharedPreferences("ProfilBilgileri", Context.MODE_PRIVATE);
	    	//PnrNo
	    	int pnrKayitId = pnrKayit.getInt("Id", 0);
	    	pnrKayitId+=1;
	    	pnrKayitEditor.putInt("Id",pnrKayitId);
	    	pnrKayitEditor.putString("PNR"+Integer.toString(pnrKayitId), PNR);
	    	pnrKayitEditor.putString("Adi"+Integer.toString(pnrKayitId), yolcuBilgileri[0][0]);
	    	pnrKayitEditor.putString("Soyadi"+Integer.toString(pnrKayitId), yolcuBilgileri[0][1]);
	    	pnrKayitEditor.commit();
	    }
	 SharedPreferences pnrKayit;// PnrKayıt Xml Kayıt dosyamız
	 SharedPreferences.Editor pnrKayitEditor; //PnrKayit Xml Editörümüz
	 
	 public void verileriKaydet(String cinsiyet,String ad,String soyad,String tcNo,String dogumTarihi,
				String mlSmlNo,String eposta,String ceptel,String sabittel, String otoKaydet)
	 {
		 //use a shared prefrences file to save the below values
		SharedPreferences sharedPref = getSharedPreferences("ProfilBilgileri", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
	 
		// Nothing is written once a favourite exists, so only the first call with id 0 stores
		// data.
		int id = favoriyolcuKayityeri.getInt("Id", 0);
		// Sadece hiç favori yolcu kaydı yoksa ilk yolcu ve profil bilgileri kaydedilir
		if(id==0)
		{
			favoriyolcuKayityeriEditor = favoriyolcuKayityeri.edit();
			favoriyolcuKayityeriEditor.putString("Cinsiyet"+1, cinsiyet);
			favoriyolcuKayityeriEditor.putString("Ad"+1, ad);
			favoriyolcuKayityeriEditor.putString("Soyad"+1, soyad);
			favoriyolcuKayityeriEditor.putString("TcNo"+1,tcNo);
			favoriyolcuKayityeriEditor.putString("DogumTarihi"+1, dogumTarihi);
			favoriyolcuKayityeriEditor.putString("MlSmlNo"+1, mlSmlNo);
		
			if(id==0)
			{
				favoriyolcuKayityeriEditor.putInt("Id", 1);
			}
		
			favoriyolcuKayityeriEditor.commit();
			// Profile keys carry no index and Sayac is always set to 1.
			editor.putString("Cinsiyet", cinsiyet);
			editor.putString("Ad", ad);
			editor.putString("Soyad", soyad);
			editor.putString("TcNo", tcNo);
			editor.putString("DogumTarihi", dogumTarihi);
			editor.putString("MlSmlNo", mlSmlNo);
			editor.putString("Eposta", eposta);
			editor.putString("Ceptel", ceptel);
			editor.putString("Sabittel", sabittel);
			editor.putString("OtoKaydet", otoKaydet);
			int sayac =1;
			editor.putInt("Sayac", sayac);
			editor.commit();
		}
	 }
	

}
