/*
 * Sells an already reserved booking by card: it collects holder, number, CVC and expiry, builds a
 * sale request XML and posts it through webSerBaglanti.BiletAll. The pay button first stores the
 * typed card fields in KartBilgileriList, then picks SatisXMLOlustur or OtobusSatisXMLOlustur;
 * both read those fields, the two spinners and the reservation lists held in uis. populateList
 * parses the reply into islemSonuc and HataMesaj, which the handler checks right after. On "true"
 * a confirmation XML is posted and, two seconds later, UcakIslemSonuc is started with the Pnr and
 * phone; otherwise the error text is shown.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class UcakPnrSatis extends Activity {
	
	Spinner KartAySpinner,KartYilSpinner;
	ArrayAdapter<String>  adapterKartAy,adapterKartYil;
	UcakIslemSonuc uis=new UcakIslemSonuc();
	/**
	 * Both arrays have twelve slots that spinnerFill fills in onCreate before the adapters wrap
	 * them, so the spinners never show an empty slot.
	 */
	String[] KartYil=new String[12];
	String[] KartAy=new String[12];
	/**
	 * Holds the text of the reply's Sonuc element; only the exact string "true" is treated as
	 * success, and it keeps its old value when a reply cannot be parsed.
	 */
	String islemSonuc="";
	String HataMesaj="";
	String PNR="";
	/**
	 * Positions are fixed: 0 is the holder, 1 the card number and 2 the CVC, and both XML builders
	 * read by these indices.
	 */
	final ArrayList KartBilgileriList= new ArrayList ();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, which would otherwise return
		// null.
		setContentView(R.layout.ucakpnrsatis);
		
		//Anasayfaya dönmek için menü
		Button bannerButton=(Button)findViewById(R.id.bannerButton);
		bannerButton.setOnClickListener(new View.OnClickListener() {
	    	
	    	public void onClick(View v) {
	    		Intent intent = new Intent(getApplicationContext(),BiletallActivity.class);
	    		// With CLEAR_TOP, if BiletallActivity is already on the back stack, every activity
	    		// above it is finished rather than a new copy being stacked.
	    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
	    		
	    	}
		});//Anasayfaya dönmek için menü
		
		Button infoButton=(Button)findViewById(R.id.infoButton);
		infoButton.setOnClickListener(new View.OnClickListener() {
	    	
	    	public void onClick(View v) {
	    		AlertDialog.Builder adb=new AlertDialog.Builder(UcakPnrSatis.this);
				adb.setTitle("CVV2/CVC2 kodu ");
				adb.setMessage("Kredi kart\u0131n\u0131z arka y\u00fcz\u00fcndeki son 3 haneyi giriniz..");
				adb.setPositiveButton("Ok", null);
				adb.show();
	    	}
		});
		
	//Yıl ve ay Spinner nesneleri için gerekli fonksiyonlar çağırılıyor
		spinnerFill();
		
		TextView tutarText=(TextView)findViewById(R.id.tutarText);
		Typeface tfTL=Typeface.createFromAsset(getAssets(),"fonts/Abaku.ttf");
		tutarText.setTypeface(tfTL);
		// The total comes from uis, and the prefix character is drawn with the asset font set just
		// above.
		tutarText.setText("\u00a8 "+uis.ToplamTutar);
		
		adapterKartAy = new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,KartAy);
		adapterKartAy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		adapterKartYil = new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,KartYil);
		adapterKartYil.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		KartAySpinner=(Spinner)findViewById(R.id.KartAySpinner);
		KartYilSpinner=(Spinner)findViewById(R.id.KartYilSpinner);
		
		final TextView  kartSahibiText=(TextView)findViewById(R.id.KartSahibiText);
		final TextView  kartNoText=(TextView)findViewById(R.id.KartNumarasiText);
		final TextView  kartCVCText=(TextView)findViewById(R.id.CVV2KoduText);
		
		Button odemeTamamlaButton=(Button)findViewById(R.id.odemeTamamlaButton);
		Button geriButton=(Button)findViewById(R.id.geriButton);
		geriButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();
				
			}
		});
		
	//ödeme tamamlandığında pnr islemlerine geçiliyor
		odemeTamamlaButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// These must be stored before an XML builder runs, because the builders read the
				// card data only from this list, not from the text views.
				KartBilgileriList.add(0,kartSahibiText.getText().toString());
				KartBilgileriList.add(1,kartNoText.getText().toString());
				KartBilgileriList.add(2,kartCVCText.getText().toString());
				
				AlertDialog.Builder adb=new AlertDialog.Builder(UcakPnrSatis.this);
				//servise satış xml'ini gönder sonucu contentte gelen bilgiye göre alert ver
				if(uis.PnrList.get(0).get("PnrTip").equals("K")){
					String postedString=webSerBaglanti.BiletAll(OtobusSatisXMLOlustur());
					// The call blocks until the reply string returns, so islemSonuc and HataMesaj
					// are already updated when the check below reads them.
					populateList(postedString);
				}
				else{
					String postedString=webSerBaglanti.BiletAll(SatisXMLOlustur());
					populateList(postedString);
				}
				if(islemSonuc.equals("true"))
				{
					// The reservation is sold: no second sale from this screen while it waits.
					v.setEnabled(false);
					adb.setTitle("\u0130\u015flem ba\u015far\u0131l\u0131. ");
					adb.setMessage("Bilet detay sayfas\u0131na y\u00f6nlendiriliyorsunuz..");
					String PnrYolcuId="";
					// Joins passenger IDs with a comma only between entries: IDs 11, 12 and 13
					// give "11,12,13", and a single passenger gives just "11".
					for (int i = 0; i < uis.PnrYolcuList.size(); i++) {
						PnrYolcuId+=uis.PnrYolcuList.get(i).get("ID");
						if(i+1!=uis.PnrYolcuList.size())
							PnrYolcuId+=",";
					}
					// The confirmation carries the reserved Pnr, the first PNR entry's phone
					// inside the Soyad element, the joined passenger IDs and the SATIS type; its
					// reply is not read.
					String xml="<PnrKonfirmasyon><Pnr>"+uis.Pnr+"</Pnr> <Soyad>"+xmlMetin(uis.PnrList.get(0).get("Tel"))+"</Soyad>  <PnrYolcuId>"+
							PnrYolcuId+"</PnrYolcuId>  <IslemTipi>SATIS</IslemTipi></PnrKonfirmasyon>";
					webSerBaglanti wsb=new webSerBaglanti();
					wsb.BiletAll(xml);
				}
				else
				{
					adb.setTitle("\u0130\u015fleminiz ba\u015far\u0131s\u0131z! Tekrar deneyiniz..");
					adb.setMessage(HataMesaj);
				}
				// Success shows a dialog with no buttons and leaves moving on to the timer.
				if(islemSonuc.equals("true")){
					adb.show();
					final Timer t = new Timer();
	                // The TimerTask runs on the Timer's own background thread after 2000 ms;
	                // t.cancel then ends that thread once the single start is done.
	                t.schedule(new TimerTask()
	                {
	                    public void run()
	                    {
	                    	Intent ucakIslemSonucIntent = new Intent(getApplicationContext(), UcakIslemSonuc.class);
							Bundle yolcuBilgileriBundle = new Bundle();
							// The Pnr and the first entry's phone travel as the "Pnr" and
							// "Parametre" extras.
							yolcuBilgileriBundle.putString("Pnr",uis.Pnr);
							yolcuBilgileriBundle.putString("Parametre",uis.PnrList.get(0).get("Tel"));
							ucakIslemSonucIntent.putExtras(yolcuBilgileriBundle);
							
							ucakIslemSonucIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							//ucakIslemSonuc ekranını başlat.
							startActivity(ucakIslemSonucIntent);
							
							//timer threadini bitir.
	                        t.cancel();
	                    }
	                }, 2000);
				}else{
					// AlertDialog.Builder keeps one positive button, so the "Tamam" set next
					// replaces this "Ok"; pressing it only dismisses the dialog.
					adb.setPositiveButton("Ok",null);
					adb.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
					    @Override
					    public void onClick(DialogInterface dialog, int which) {
					    	
					    }
					});
					adb.show();
				}
	    	}
		});//ödeme tamamlandığında pnr islemlerine geçiliyor
		
	//Kart ay spincontrollerı
		KartAySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
		// The item listeners do nothing; the chosen month and year are read later with
		// getSelectedItem when the sale XML is built.
		KartAySpinner.setAdapter(adapterKartAy);
		// Index 1 preselects month "2"; the same index on the year spinner preselects the year
		// after the current one.
		KartAySpinner.setSelection(1);
	///Kart ay spincontrollerı
		
	//Kart yıl spincontrollerı	
		KartYilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
		KartYilSpinner.setAdapter(adapterKartYil);
		KartYilSpinner.setSelection(1);
	///Kart yıl spincontrollerı
		
	}
	
//--------- PostedString nesnesi içindeki xml parçasını populate etmek için metod
	private void populateList(String postedData)
	{
    	
	    try {
	        // Parses the reply string into a DOM tree; with several IslemSonuc elements each pass
	        // overwrites the fields, so the last one wins.
	        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	        DocumentBuilder db = dbf.newDocumentBuilder();
	        InputSource is = new InputSource();
	        is.setCharacterStream(new StringReader(postedData));
	        Document doc = db.parse(is);
	        
	        NodeList nodes = doc.getElementsByTagName("IslemSonuc");
	     // iterate the nodes to get item information
	        
	        for (int i = 0; i < nodes.getLength(); i++) {	
	            Element element = (Element) nodes.item(i);
	            // A missing Sonuc makes item(0) null, and the NullPointerException from
	            // getCharacterDataFromElement ends in the catch below.
	            Element line = (Element) element.getElementsByTagName("Sonuc").item(0);
	            islemSonuc=getCharacterDataFromElement(line).toString();
	            // Cleared on every pass so a successful result never carries an error text from an
	            // earlier reply.
	            HataMesaj="";
	            if(islemSonuc.equals("false"))
	            {
	            	// Hata is read only when Sonuc is "false"; any other value leaves HataMesaj
	            	// empty.
	            	Element line1 = (Element) element.getElementsByTagName("Hata").item(0);
	            	HataMesaj=getCharacterDataFromElement(line1).toString();
	            }
	            Element line1 = (Element) element.getElementsByTagName("PNR").item(0);
	            PNR=getCharacterDataFromElement(line1).toString();
	            
	        }    
	    }
	    catch (Exception e) {
	    	// Any parse or missing-element failure ends here; islemSonuc and HataMesaj keep
	    	// whatever they held, and the click handler decides on those values.
	    	HashMap<String, String> titem = new HashMap<String, String>();
	    	titem.put("title", "hata");
	    	titem.put("author", "");
	    	titem.put("price", "");
	    }
	}
//--------PostedString nesnesi içindeki xml parçasını populate etmek için metod
	
//------------------Method used to write text into xml
    private static String xmlMetin(Object deger) {
        // htmlEncode escapes &, <, >, quotes and apostrophes, so "A&B" becomes "A&amp;B".
        // String.valueOf turns null into "null".
        return TextUtils.htmlEncode(String.valueOf(deger));
    }

//------------------Method used to extract xml node values 
    public static String getCharacterDataFromElement(Element e) {
        // Only the first child is read: Text and CDATA nodes are both CharacterData, so
        // <Sonuc>true</Sonuc> gives "true", while an empty <Hata/> has no child and gives "?".
        Node child = e.getFirstChild();
        String metin;
        if (child instanceof CharacterData) {
           CharacterData cd = (CharacterData) child;
           metin=cd.getData();
           return metin;
        }
        else
        	metin="?";
        return metin;
     }
//------------------Method used to extract xml node values 
    
//----------------Method used to spinner fill
    public void spinnerFill () {
    	//sistemin o anki yılını alıyor..
    	Calendar currentDate = Calendar.getInstance(); 
    	// Only the four-digit year is used; if the current year is Y, KartYil holds "Y" to "Y+11"
    	// as text and KartAy holds "1" to "12".
    	SimpleDateFormat formatter= new SimpleDateFormat("yyyy");
    	String KartTarih = formatter.format(currentDate.getTime());
    	
    	
    	for(int i=0; i<12;i++){
    		KartYil[i]=Integer.toString(Integer.parseInt(KartTarih)+i);
    		KartAy[i]=Integer.toString(i+1);
    	}
    }
//--------------Method used to spinner fill
    
//------------------Method used to create XML for Ticket Sales
    public String SatisXMLOlustur() {
    	// Builds the flight sale request from uis and the card fields; it needs at least one
    	// passenger and one PNR entry, since index 0 of each list is read without a check.
    	String xml = "<IslemUcak_2>";
    	xml+="<IslemTip>0</IslemTip>";
    	xml+="<FirmaNo>"+uis.FirmaNo+"</FirmaNo>";
    	xml+="<CepTelefonNo>"+xmlMetin(uis.PnrList.get(0).get("Tel"))+"</CepTelefonNo>";
    	xml+="<Email>"+xmlMetin(uis.PnrList.get(0).get("Email"))+"</Email>";
    	xml+="<HatirlaticiNot></HatirlaticiNot>";
        //girilen bilgileri segmentlere yaz
    	int j=0;
		for (int i = 0; i < uis.PnrGidisSegmentList.size(); i++) {
			xml+="<Segment"+Integer.toString(j + 1)+">";
			xml+="<Kalkis>"+uis.PnrGidisSegmentList.get(i).get("KalkisKod")+"</Kalkis>";
			xml+="<Varis>"+uis.PnrGidisSegmentList.get(i).get("VarisKod")+"</Varis>";
			xml+="<KalkisTarih>"+uis.PnrGidisSegmentList.get(i).get("KalkisTarih")+"</KalkisTarih>";
			xml+="<VarisTarih>"+uis.PnrGidisSegmentList.get(i).get("VarisTarih")+"</VarisTarih>";
			xml+="<UcusNo>"+uis.PnrGidisSegmentList.get(i).get("SeferNo")+"</UcusNo>";
			xml+="<FirmaKod>"+uis.PnrGidisSegmentList.get(i).get("FirmaKod")+"</FirmaKod>";
			xml+="<Sinif>"+uis.PnrGidisSegmentList.get(i).get("Sinif")+"</Sinif>";
			xml+="<DonusMu>0</DonusMu>";
			xml+="</Segment"+Integer.toString(j + 1)+">";
			j++;
		}
		for (int i = 0; i < uis.PnrDonusSegmentList.size(); i++) {
			xml+="<Segment"+Integer.toString(j + 1)+">";
			xml+="<Kalkis>"+uis.PnrDonusSegmentList.get(i).get("KalkisKod")+"</Kalkis>";
			xml+="<Varis>"+uis.PnrDonusSegmentList.get(i).get("VarisKod")+"</Varis>";
			xml+="<KalkisTarih>"+uis.PnrDonusSegmentList.get(i).get("KalkisTarih")+"</KalkisTarih>";
			xml+="<VarisTarih>"+uis.PnrDonusSegmentList.get(i).get("VarisTarih")+"</VarisTarih>";
			xml+="<UcusNo>"+uis.PnrDonusSegmentList.get(i).get("SeferNo")+"</UcusNo>";
			xml+="<FirmaKod>"+uis.PnrDonusSegmentList.get(i).get("FirmaKod")+"</FirmaKod>";
			xml+="<Sinif>"+uis.PnrDonusSegmentList.get(i).get("Sinif")+"</Sinif>";
			xml+="<DonusMu>1</DonusMu>";
			xml+="</Segment"+Integer.toString(j + 1)+">";
			j++;
		}
		//yolcu sayısı kadar yolcu bilgisini yaz
		NumberFormat tutar = NumberFormat.getInstance(Locale.US);
		tutar.setGroupingUsed(false);
		for (int i = 0; i < uis.PnrYolcuList.size(); i++) {
			xml+="<Yolcu"+Integer.toString(i + 1)+">";
			xml+="<Ad>"+xmlMetin(uis.PnrYolcuList.get(i).get("Ad").trim())+"</Ad>";
			xml+="<Soyad>"+xmlMetin(uis.PnrYolcuList.get(i).get("Soyad").trim())+"</Soyad>";
			xml+="<Cinsiyet>"+xmlMetin(uis.PnrYolcuList.get(i).get("Cinsiyet"))+"</Cinsiyet>";
			xml+="<YolcuTip>"+xmlMetin(uis.PnrYolcuList.get(i).get("Tip"))+"</YolcuTip>";
			xml+="<TCKimlikNo>"+xmlMetin(uis.PnrYolcuList.get(i).get("TCKimlikNo"))+"</TCKimlikNo>";
			// DogumTarih is written only for passengers whose Tip is exactly "3".
			if(uis.PnrYolcuList.get(i).get("Tip").equals("3"))
				xml+="<DogumTarih>"+xmlMetin(uis.PnrYolcuList.get(i).get("DogumTarih"))+"</DogumTarih>";
			xml+="<MilNo>"+xmlMetin(uis.PnrYolcuList.get(i).get("FirmaKartNo"))+"</MilNo>";
			// Double.parseDouble throws NumberFormatException on text such as "abc", and on a
			// missing key the replace call fails first; nothing in this method catches either.
			xml+="<NetFiyat>"+tutar.format(Double.parseDouble(uis.PnrYolcuList.get(i).get("Fiyat").replace(",",".")))+"</NetFiyat>";
			// Amounts are read with "," taken as the decimal mark, then written with a "." and no
			// grouping in any device locale: Vergi "12,50" becomes 12.5, then "12.5", and 1250.75
			// stays "1250.75".
			xml+="<Vergi>"+tutar.format(Double.parseDouble(uis.PnrYolcuList.get(i).get("Vergi").replace(",","."))).replace(",", ".")+"</Vergi>";
			xml+="<ServisUcret>"+tutar.format(Double.parseDouble(uis.PnrYolcuList.get(i).get("ServisUcret").replace(",",".")))+"</ServisUcret>";
			xml+="</Yolcu"+Integer.toString(i + 1)+">";
		}
		// Invoice name fields copy the first passenger, while its ID, company and tax fields stay
		// empty.
		xml+="<Fatura>";
		xml+="<FaturaTip>0</FaturaTip>";
		xml+="<KisiAd>"+xmlMetin(uis.PnrYolcuList.get(0).get("Ad").trim())+"</KisiAd>";
		xml+="<KisiSoyad>"+xmlMetin(uis.PnrYolcuList.get(0).get("Soyad").trim())+"</KisiSoyad>";
		xml+="<KisiTCKimlikNo></KisiTCKimlikNo>";
		xml+="<KisiAdres>BiletAll Organizasyon</KisiAdres>";
		xml+="<FirmaAd></FirmaAd>";
		xml+="<FirmaVergiNo></FirmaVergiNo>";
		xml+="<FirmaVergiDairesi></FirmaVergiDairesi>";
		xml+="<FirmaAdres>Adres Belirtilmedi</FirmaAdres>";
		xml+="</Fatura>";
		xml+="<WebYolcu>";
		xml+="<KrediKartNo>"+xmlMetin(KartBilgileriList.get(1))+"</KrediKartNo>";
		xml+="<KrediKartSahip>"+xmlMetin(KartBilgileriList.get(0))+"</KrediKartSahip>";
		// Expiry is the month text, a dot, then the year text: month "3" with the first year entry
		// gives "3." followed by the current year.
		xml+="<KrediKartGecerlilikTarihi>"+KartAySpinner.getSelectedItem().toString()+"."+KartYilSpinner.getSelectedItem().toString()+"</KrediKartGecerlilikTarihi>";
		xml+="<KrediKartCCV2>"+xmlMetin(KartBilgileriList.get(2))+"</KrediKartCCV2>";
		// uis.Pnr names the reservation this request turns into a sale.
		xml+="<RezervePnrNo>"+uis.Pnr+"</RezervePnrNo>";
		xml+="</WebYolcu>";
		xml+="</IslemUcak_2>";

		
    	return xml;
	}
//----------------- Method used to create XML for Ticket Sales
    
    public String OtobusSatisXMLOlustur(){

		// Builds the IslemSatis request from the first outbound segment only, plus numbered
		// per-passenger elements and the card data.
		String otobusXml="<IslemSatis>";
		otobusXml+="<FirmaNo>"+uis.PnrGidisSegmentList.get(0).get("FirmaKod")+"</FirmaNo>";
		otobusXml+="<KalkisAdi>"+uis.PnrGidisSegmentList.get(0).get("Kalkis")+"</KalkisAdi>";
		otobusXml+="<VarisAdi>"+uis.PnrGidisSegmentList.get(0).get("Varis")+"</VarisAdi>";
		// Keeps the first ten characters of BosTarih; a value shorter than ten characters makes
		// substring throw.
		otobusXml+="<Tarih>"+uis.PnrGidisSegmentList.get(0).get("BosTarih").toString().substring(0, 10)+"</Tarih>";
		otobusXml+="<Saat>"+uis.PnrGidisSegmentList.get(0).get("BosSaat")+"</Saat>";
		otobusXml+="<HatNo>"+uis.PnrGidisSegmentList.get(0).get("Hatno")+"</HatNo>";
		otobusXml+="<SeferNo>"+uis.PnrGidisSegmentList.get(0).get("SeferNo")+"</SeferNo>";
		otobusXml+="<KalkisTerminalAdiSaatleri></KalkisTerminalAdiSaatleri>";

		for (int i = 0; i < uis.PnrYolcuList.size(); i++) {
			// Passenger elements carry the 1-based index in their tag names, so the second
			// passenger writes KoltukNo2, Adi2 and Soyadi2.
			otobusXml+="<KoltukNo"+Integer.toString(i + 1)+">"+xmlMetin(uis.PnrYolcuList.get(i).get("KoltukNo"))+"</KoltukNo"+Integer.toString(i + 1)+">";
			otobusXml+="<Adi"+Integer.toString(i + 1)+">"+xmlMetin(uis.PnrYolcuList.get(i).get("Ad").trim()) +"</Adi"+Integer.toString(i + 1)+">";
			otobusXml+="<Soyadi"+Integer.toString( i + 1)+">"+xmlMetin(uis.PnrYolcuList.get(i).get("Soyad").trim()) +"</Soyadi"+Integer.toString( i + 1)+">";
			// The optional fields are left out only when the value is exactly one space; an empty
			// string is still written as an empty element.
			if(!uis.PnrYolcuList.get(i).get("TCKimlikNo").equals(" ")){
				otobusXml+="<TcKimlikNo"+Integer.toString( i + 1)+">"+xmlMetin(uis.PnrYolcuList.get(i).get("TCKimlikNo"))  +"</TcKimlikNo"+Integer.toString( i + 1)+">";
			}
			if(!uis.PnrYolcuList.get(i).get("BinisYer").equals(" ")){
				otobusXml+="<BinecegiYer"+ Integer.toString( i + 1) +">"+xmlMetin(uis.PnrYolcuList.get(i).get("BinisYer").trim())  +"</BinecegiYer"+ Integer.toString( i + 1) +">";
			}
			if(!uis.PnrYolcuList.get(i).get("BinisServis").equals(" ")){
				otobusXml+="<ServisYeriKalkis"+ Integer.toString(i + 1)+">"+xmlMetin(uis.PnrYolcuList.get(i).get("BinisServis").trim())    +"</ServisYeriKalkis"+ Integer.toString(i + 1)+">";
			}
			if(!uis.PnrYolcuList.get(i).get("InisServis").equals(" ")){
				otobusXml+="<ServisYeriVaris"+ Integer.toString(i + 1)+">"+xmlMetin(uis.PnrYolcuList.get(i).get("InisServis").trim())   +"</ServisYeriVaris"+ Integer.toString(i + 1)+">";
			}
		}					
		otobusXml+="<TelefonNo>"+xmlMetin(uis.PnrList.get(0).get("Tel"))+"</TelefonNo>";
		otobusXml+="<Cinsiyet>"+xmlMetin(uis.PnrYolcuList.get(0).get("Cinsiyet"))+"</Cinsiyet>";
		// The first passenger's Fiyat is sent as stored, without the number reformatting used in
		// the flight request.
		otobusXml+="<ToplamBiletFiyati>"+uis.PnrYolcuList.get(0).get("Fiyat")+"</ToplamBiletFiyati>";
		otobusXml+="<YolcuSayisi>"+uis.PnrYolcuList.size()+"</YolcuSayisi>";
		otobusXml+="<BiletSeriNo>1</BiletSeriNo>";
		otobusXml+="<OdemeSekli>0</OdemeSekli>";
		otobusXml+="<FirmaAciklama></FirmaAciklama>";
		otobusXml+="<HatirlaticiNot></HatirlaticiNot>";
		otobusXml+="<SeyahatTipi>0</SeyahatTipi>";
		otobusXml+="<WebYolcu>";
		otobusXml+="<WebUyeNo>0</WebUyeNo>";
		// The client address comes from clientIp and is written without escaping.
		otobusXml+="<Ip>"+clientIp()+"</Ip>";
		otobusXml+="<Email>"+xmlMetin(uis.PnrList.get(0).get("Email"))+"</Email>";
		otobusXml+="<KrediKartNo>"+xmlMetin(KartBilgileriList.get(1))+"</KrediKartNo>";
		otobusXml+="<KrediKartSahip>"+xmlMetin(KartBilgileriList.get(0))+"</KrediKartSahip>";
		otobusXml+="<KrediKartGecerlilikTarihi>"+KartAySpinner.getSelectedItem().toString()+"."+KartYilSpinner.getSelectedItem().toString()+"</KrediKartGecerlilikTarihi>";
		otobusXml+="<KrediKartCCV2>"+xmlMetin(KartBilgileriList.get(2))+"</KrediKartCCV2>";
		otobusXml+="<RezervePnrNo>"+uis.Pnr+"</RezervePnrNo>";
		otobusXml+="</WebYolcu>";
		otobusXml+="</IslemSatis>";
		
		return otobusXml;
	
	}
    /**
     * Walks every network interface and address and keeps the last one enumerated, so on a device
     * with several addresses the result depends on enumeration order.
     */
    public String clientIp(){
        String ipadress = null;
        try
        {
            Enumeration<NetworkInterface> interfaces=NetworkInterface.getNetworkInterfaces();
            while(interfaces.hasMoreElements())
            {
                NetworkInterface ni=interfaces.nextElement();
                Enumeration<InetAddress> addresses=ni.getInetAddresses();
                while(addresses.hasMoreElements())
                {
                    InetAddress ip = addresses.nextElement();
                   System.out.println("IP address: "+ip.toString());
                    // InetAddress.toString gives "hostname/literal"; with no hostname cached the
                    // text starts with "/", which the substring below drops.
                    ipadress = ip.toString();
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // A non-null result needs at least one address to be enumerated, because the substring
        // call is made on ipadress.
        return ipadress.substring(1, ipadress.length());
    }
}
