package com.quameren.biletciyiz;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class postData{
	
	/**
	 * Returns the full response body, or the literal "Post HATA" on any failure, so callers must
	 * check for that string.
	 */
	public String postdata (String ALICI_URL , String DATA_1) {

		
				String messagem= new String();

		try {	
		// Montagem dos dados do POST
		String data = DATA_1;
		String encoded = "" + URLEncoder.encode(DATA_1);
		// Endereço da página que receberá os dados via POST 
		URL url = new URL(ALICI_URL);	
		// "cria conexão" a partir do URL
		URLConnection conn = url.openConnection();
		 
			
		// The body is sent as raw XML; setDoOutput(true) makes the request a POST.
		conn.setRequestProperty ("Content-type", "text/xml");
		// TRUE permite enviar dados via POST
		conn.setDoOutput(true);
		
		OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
		// envia os dados via POST
		wr.write(data);
		wr.flush();
		
		BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		StringBuffer sb = new StringBuffer();
		
		String line;
		// Every line, the last included, gets the platform separator, so a response of "a" and "b"
		// comes back as "a\nb\n".
		String NL = System.getProperty("line.separator");
		// Captura qualquer mensagem enviada pela página ou retorna erro de envio dos dados
		
		while ((line = rd.readLine()) != null) {
		  sb.append(line + NL);
		  System.out.println( "data post edildi");

		   
		}
		messagem+=sb;
		


		wr.close();
		rd.close();
		
		

			return messagem;
		}
		catch (Exception e) {  messagem="Post HATA";  }
		return messagem;
	}

}
