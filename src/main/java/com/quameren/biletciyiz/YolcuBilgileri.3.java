package com.quameren.biletciyiz;

import android.app.Activity;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Builds the reservation request XML from the chosen flights and passenger rows, and reads PNR and
 * error text from the reply.
 */
public class YolcuBilgileri extends Activity {
	String [][]yolcuBilgileri;
	String EPosta="";
	String cepTel="";
	String SabitTel="";
	String hataMesaj ="";
	String PNR = "";

	/**
	 * Parses and re-formats with the same UTC pattern. Text after the seconds is dropped, so
	 * "2012-11-22T00:00:00+03:00" becomes "2012-11-22T00:00:00". If parsing fails, the calendar
	 * keeps the current instant and that is what gets returned.
	 */
	public String convertStringToDate(String s) {
		final TimeZone utc = TimeZone.getTimeZone("UTC");
		final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		f.setTimeZone(utc);
		//2012-11-22T00:00:00
		final GregorianCalendar cal = new GregorianCalendar(utc);
		try {
			cal.setTime(f.parse(s));
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		final String date = f.format(cal.getTime());

		return date;
	}
	public String RezervasyonXMLOlustur(){
		String xml="<IslemUcak_2>";
		xml+="<IslemTip>1</IslemTip>";
		xml+="<FirmaNo>" + TarihYolcu.FirmaNo +"</FirmaNo>";
		xml+="<TelefonNo>" + xmlEscape(SabitTel) +"</TelefonNo>";
		xml+="<CepTelefonNo>" + xmlEscape(cepTel) +"</CepTelefonNo>";
		xml+="<Email>" + xmlEscape(EPosta) +"</Email>";
		xml+="<HatirlaticiNot></HatirlaticiNot>";
		int j=0;
		for (int i=0;i< BiletDetay.ucuslist.size();i++){
			// j carries over into the return loop, so numbering runs on without gaps: two outbound
			// and one return flight give Segment1, Segment2 and Segment3.
			xml+="<Segment" + Integer.toString(j+1)+">";
			xml+= "<Kalkis>" + xmlEscape(BiletDetay.ucuslist.get(i).get("kalkisKod")) +"</Kalkis>";
			xml+= "<Varis>" + xmlEscape(BiletDetay.ucuslist.get(i).get("varisKod")) +"</Varis>";
			xml+= "<KalkisTarih>" + convertStringToDate(BiletDetay.ucuslist.get(i).get("kalkisTarih")) +"</KalkisTarih>";
			xml+= "<VarisTarih>" + convertStringToDate(BiletDetay.ucuslist.get(i).get("varisTarih")) +"</VarisTarih>";
			xml+= "<UcusNo>" + xmlEscape(BiletDetay.ucuslist.get(i).get("ucusNo")) +"</UcusNo>";
			xml+= "<FirmaKod>" + xmlEscape(BiletDetay.ucuslist.get(i).get("firmaKod")) +"</FirmaKod>";
			// Underscores are stripped, e.g. "Y_" becomes "Y".
			xml+= "<Sinif>" + xmlEscape(BiletDetay.ucuslist.get(i).get("sinif").replace("_","")) +"</Sinif>";
			xml+= "<DonusMu>0</DonusMu>";
			xml+= "<SeferKod>" + xmlEscape(BiletDetay.ucuslist.get(i).get("seferKod")) +"</SeferKod>";
			xml+="</Segment" + Integer.toString(j+1)+">";
			j++;
		}
		for (int i=0;i< BiletDetay.ucuslistDonus.size();i++){
			xml+="<Segment" + Integer.toString(j+1)+">";
			xml+= "<Kalkis>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("kalkisKod")) +"</Kalkis>";
			xml+= "<Varis>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("varisKod")) +"</Varis>";
			xml+= "<KalkisTarih>" + convertStringToDate(BiletDetay.ucuslistDonus.get(i).get("kalkisTarih")) +"</KalkisTarih>";
			xml+= "<VarisTarih>" + convertStringToDate(BiletDetay.ucuslistDonus.get(i).get("varisTarih")) +"</VarisTarih>";
			xml+= "<UcusNo>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("ucusNo")) +"</UcusNo>";
			xml+= "<FirmaKod>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("firmaKod")) +"</FirmaKod>";
			xml+= "<Sinif>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("sinif").replace("_","")) +"</Sinif>";
			xml+= "<DonusMu>1</DonusMu>";
			xml+= "<SeferKod>" + xmlEscape(BiletDetay.ucuslistDonus.get(i).get("seferKod")) +"</SeferKod>";
			xml+="</Segment" + Integer.toString(j+1)+">";
			j++;
		}

		for (int i=0;i< yolcuBilgileri.length;i++){
			xml+="<Yolcu" + Integer.toString(i+1)+">";
			xml+= "<Ad>" + xmlEscape(yolcuBilgileri[i][0].trim()) +"</Ad>";
			xml+= "<Soyad>" + xmlEscape(yolcuBilgileri[i][1].trim()) +"</Soyad>";
            // Cinsiyet is written only for exactly "Bay" or "Bayan". Any other value leaves the
            // element out.
            if(yolcuBilgileri[i][2].equals("Bay"))
            {
                xml+= "<Cinsiyet>2</Cinsiyet>";
            }
            else if (yolcuBilgileri[i][2].equals("Bayan"))
            {
                xml+= "<Cinsiyet>1</Cinsiyet>";
            }
			xml+= "<YolcuTip>" + xmlEscape(yolcuBilgileri[i][3])  +"</YolcuTip>";
			xml+= "<TCKimlikNo>" + xmlEscape(yolcuBilgileri[i][4])  +"</TCKimlikNo>";
			// DogumTarih is sent only when YolcuTip is "3".
			if (yolcuBilgileri[i][3].equals("3")){
				if (yolcuBilgileri[i][5].equals(null) ||
				    yolcuBilgileri[i][5].equals("")	||
				    yolcuBilgileri[i][5].equals("--"))
				hataMesaj= " Yolcu Doğum Tarihi Giriniz.";

				xml+= "<DogumTarih>" + xmlEscape(yolcuBilgileri[i][5])  +"</DogumTarih>";
			}
			
			// A nine-character mile number gets the prefix, e.g. "123456789" becomes
			// "TK123456789". Other lengths pass through unchanged.
			if (yolcuBilgileri[i][6].length()==9)
				yolcuBilgileri[i][6]="TK"+ yolcuBilgileri[i][6];
			
			xml+= "<MilNo>" + xmlEscape(yolcuBilgileri[i][6])  +"</MilNo>";
			// A decimal comma becomes a dot, e.g. "123,45" becomes "123.45".
			xml+= "<NetFiyat>" + xmlEscape(yolcuBilgileri[i][7].replace(",", "."))  +"</NetFiyat>";
			xml+= "<Vergi>" + xmlEscape(yolcuBilgileri[i][8].replace(",", "."))  +"</Vergi>";
			xml+= "<ServisUcret>" + xmlEscape(yolcuBilgileri[i][9].replace(",", "."))  +"</ServisUcret>";
			xml+="</Yolcu" + Integer.toString(i+1)+">";
			
			// These checks run after the passenger XML is written. hataMesaj only records the
			// message; the XML is returned either way, so callers must check hataMesaj.
			if (yolcuBilgileri[i][0]==null || yolcuBilgileri[i][0].equals(""))
				hataMesaj= "Yolcu Adi Giriniz.";
			else if (yolcuBilgileri[i][1]==null || yolcuBilgileri[i][1].equals(""))
				hataMesaj= "Yolcu Soyadi Giriniz.";
		}

		xml+="</IslemUcak_2>";

		return xml;
	}
	/**
	 * Escapes the five XML special characters. A null input returns null, which string
	 * concatenation writes as "null".
	 */
	private static String xmlEscape(String s) {
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	private void populateList(String posteddata){
		Document doc;
		String islemSonuc ="";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// Parsers that don't support this feature throw, and parsing continues without it.
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// feature not supported by this parser
			}
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(posteddata));
			doc = db.parse(is); 

			NodeList nodes = doc.getElementsByTagName("IslemSonuc");

			// iterate the IslemSonuc elements
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				Element line;
				line = (Element) element.getElementsByTagName("Sonuc").item(0);
				islemSonuc = getCharacterDataFromElement(line).toString();
				
				// This is reset for each IslemSonuc element, which also clears any validation
				// message set while building. The last element's error and PNR win.
				hataMesaj="";
				if (islemSonuc.equals("false"))
				{
					line = (Element) element.getElementsByTagName("Hata").item(0);
					hataMesaj = getCharacterDataFromElement(line).toString();
				}
				
				line = (Element) element.getElementsByTagName("PNR").item(0);
				PNR = getCharacterDataFromElement(line).toString();
			}
		} catch (Exception e) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("title", "hata");
			map.put("author", "");
			map.put("price", "");
		}
	}

	/**
	 * Returns "?" when the first child is not text, as with an empty element. A null element
	 * throws, and populateList's catch absorbs that.
	 */
	public static String getCharacterDataFromElement(Element e) {
		Node child = e.getFirstChild();
		String data="?";
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			data = cd.getData();
		}
		return data;
	}
}
