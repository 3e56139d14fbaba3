/*
 * Sends one operation string to the SOAP 1.1 method StrIslet, together with an XML block holding a
 * user name and password, and returns the response as text.
 */
package com.quameren.biletciyiz;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class webSerBaglanti {

	public static String BiletAll(String parametre){
		
		    final String NAMESPACE = "http://tempuri.org/";
		    // mainData.servisAdresi keeps this address unless the biletciyiz.servis system
		    // property supplies a replacement scheme and host.
		    final String URL = mainData.servisAdresi("https://www.biletall.com/ws/service.asmx");
		    final String SOAP_ACTION = "http://tempuri.org/StrIslet";
		    final String METHOD_NAME = "StrIslet";
		    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		    request.addProperty("strislem", parametre);
		    request.addProperty("stryetki", "<Kullanici><Adi>YOUR_USERNAME</Adi><Sifre>YOUR_PASSWORD</Sifre></Kullanici>");
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		        envelope.dotNet = true; 
		        envelope.setOutputSoapObject(request);
		        HttpTransportSE aht = new HttpTransportSE(URL);
		        String result = null;
				try {
					aht.call(SOAP_ACTION, envelope);
					result = (envelope.getResponse()).toString();
				} catch (IOException | XmlPullParserException e) {}
				return result;
	}
}
