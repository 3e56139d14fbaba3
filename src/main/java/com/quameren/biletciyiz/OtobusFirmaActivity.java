/*
 * Fetches a list of bus companies from a web service, shows them with logos in a list that narrows
 * as the user types, and opens a company detail screen for the tapped row. An AsyncTask posts an
 * XML request off the UI thread, and four parsers turn each Table element of the reply into one
 * entry, so index i in the name, web, logo and phone lists refers to the same company. The full
 * lists stay intact while the Sirali lists hold the current filtered view. The adapters and the
 * click handler read only the Sirali lists, so those four must be rebuilt together.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class OtobusFirmaActivity extends Activity {

    /**
     * Scratch value for the phone number being normalised in TelNoAl; afterwards it holds the last
     * number processed.
     */
    String cagriMerkezi = "";
    String[] FirmaTelefon;
    /**
     * Raw response text of the service call, or the error marker from postlocaldata when the call
     * fails.
     */
    String tumBilgiler = new String();

    /**
     * Full parsed lists, filled by the background task; index i in each belongs to the same Table
     * element.
     */
    ArrayList<String> xmlList = new ArrayList<String>();
    ArrayList<String> xmlLink = new ArrayList<String>();
    ArrayList<String> xmlWeb = new ArrayList<String>();
    ArrayList<String> xmlLogo = new ArrayList<String>();
    ArrayList<String> xmlTelNo = new ArrayList<String>();
    /**
     * Filtered lists shown by the adapters and read by the click handler; the text watcher
     * rebuilds all four together so their indexes stay aligned.
     */
    ArrayList<String> xmlSiraliisim = new ArrayList<String>();
    ArrayList<String> xmlSiraliLogo = new ArrayList<String>();
    ArrayList<String> xmlSiraliWeb = new ArrayList<String>();
    ArrayList<String> xmlSiraliNo = new ArrayList<String>();

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.otobusfirma);

        final Bundle bundle = new Bundle();
        final Intent Firma = new Intent("com.quameren.biletciyiz.OTOBUSFIRMAEKRAN");

        xmlSiraliisim = xmlList;
        xmlSiraliWeb = xmlWeb;

        // The task does its network and parsing work off the UI thread and installs the list
        // adapter when it finishes, so the list is empty until then.
        new arkaPlanIsleri().execute();

        final ListView listView1 = (ListView) findViewById(R.id.list);

        listView1.setTextFilterEnabled(true);
        listView1.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        ImageView iv = (ImageView) findViewById(R.id.my_image);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // On screens wider than 540 pixels the list is narrowed to the intrinsic width of the
        // image drawable, so it lines up with the image instead of spanning the screen.
        if (display.getWidth() > 540) {
            listView1.setLayoutParams(new LinearLayout.LayoutParams(iv.getDrawable().getIntrinsicWidth(),
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        final EditText araText = (EditText) findViewById(R.id.araText);

        araText.setText("");
        araText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Rebuilds the filtered lists from the full ones on every keystroke using a
            // case-insensitive prefix match on trimmed text. For example, typing "al" keeps "Alfa"
            // but not "Beta". An empty box keeps every entry, because a zero-length prefix equals
            // the empty string.
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                xmlSiraliisim.clear();
                xmlSiraliLogo.clear();
                xmlSiraliWeb.clear();
                xmlSiraliNo.clear();

                int uzunluk = araText.length();
                for (int i = 0; i < xmlList.size(); i++) {
                    // Names shorter than the typed text are skipped, so substring is never asked
                    // to read past their end.
                    if (xmlList.get(i).length() >= uzunluk) {
                        if (xmlList.get(i).trim().substring(0, uzunluk).toUpperCase().equals(s.toString().trim().toUpperCase())) {
                            xmlSiraliLogo.add(xmlLogo.get(i));
                            xmlSiraliisim.add(xmlList.get(i));
                            xmlSiraliWeb.add(xmlWeb.get(i));
                            xmlSiraliNo.add(xmlTelNo.get(i));
                        }
                    }
                }

                // A new adapter over the rebuilt filtered name list replaces the old one, so the
                // list redraws with the new matches.
                listView1.setAdapter(null);
                MyCustom adapter = new MyCustom(OtobusFirmaActivity.this,
                        R.layout.listitem, xmlSiraliisim);
                listView1.setAdapter(adapter);
            }

        });

        listView1.setOnItemClickListener(new OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // position indexes the filtered lists that back the current adapter, so the four
                // values belong to the tapped company.
                String gidecekisim = xmlSiraliisim.get(position);
                String gideceklogo = xmlSiraliLogo.get(position);
                String gidecekweb = xmlSiraliWeb.get(position);
                String gidecekno = xmlSiraliNo.get(position);

                // The same bundle and intent are reused across clicks; each key is overwritten, so
                // only the latest selection is sent.
                bundle.putString("Firmaismi", gidecekisim);
                bundle.putString("FirmaLogo", gideceklogo);
                bundle.putString("FirmaWeb", gidecekweb);
                bundle.putString("FirmaTel", gidecekno);

                Firma.putExtras(bundle);

                startActivity(Firma);
                // This screen is finished after launching the detail screen, so it leaves the back
                // stack.
                finish();
            }
        });


    }

    /**
     * Returns the Firmaadi text of every Table element in document order; an element with no
     * children gives an empty string. A parse failure is printed and yields an empty list, for
     * example when the response is the "Post HATA" marker.
     */
    public ArrayList<String> baslikAl(String xml) {
        String value = "";
        ArrayList<String> baslik_ = new ArrayList<String>();

        try {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            Document doc = db.parse(is);
            NodeList nodes = doc.getElementsByTagName("Table");

            for (int i = 0; i < nodes.getLength(); i++) {

                Node node = nodes.item(i);

                Element elementMain = (Element) node;
                Element elementText = (Element) elementMain
                        .getElementsByTagName("Firmaadi").item(0);
                NodeList nodeName = elementText.getChildNodes();
                value = nodeName.getLength() > 0 ? nodeName.item(0).getNodeValue() : "";

                baslik_.add(value);

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return baslik_;

    }

    /**
     * Same walk as baslikAl but reading WebAdresi, so its result lines up index for index with the
     * names.
     */
    public ArrayList<String> linkAl(String xml) {
        String value = "";
        ArrayList<String> link_ = new ArrayList<String>();

        try {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            Document doc = db.parse(is);
            NodeList nodes = doc.getElementsByTagName("Table");

            for (int i = 0; i < nodes.getLength(); i++) {

                Node node = nodes.item(i);

                Element elementMain = (Element) node;
                Element elementTextWeb = (Element) elementMain
                        .getElementsByTagName("WebAdresi").item(0);
                NodeList nodeName = elementTextWeb.getChildNodes();
                value = nodeName.getLength() > 0 ? nodeName.item(0).getNodeValue() : "";

                link_.add(value);

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return link_;

    }

    /**
     * Same walk reading FirmaLogo; each value is later opened as a URL by the adapters to load the
     * row image.
     */
    public ArrayList<String> logoAl(String xml) {
        String value = "";
        ArrayList<String> logo_ = new ArrayList<String>();

        try {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            Document doc = db.parse(is);
            NodeList nodes = doc.getElementsByTagName("Table");

            for (int i = 0; i < nodes.getLength(); i++) {

                Node node = nodes.item(i);

                Element elementMain = (Element) node;
                Element elementTextLogo = (Element) elementMain
                        .getElementsByTagName("FirmaLogo").item(0);
                NodeList nodeName = elementTextLogo.getChildNodes();
                value = nodeName.getLength() > 0 ? nodeName.item(0).getNodeValue() : "";

                logo_.add(value);

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return logo_;

    }

    /**
     * Collects one phone number per Table element. Values longer than four characters lose their
     * spaces, and when "444" then starts at index 4 the first four characters are dropped; shorter
     * values become an empty string. Example: "0123 444 5 6" becomes "012344456", then "44456".
     */
    private ArrayList<String> TelNoAl(String postedData) {

        Element elementTelefon;
        ArrayList<String> telefon_ = new ArrayList<String>();

        try {


            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(postedData));
            Document doc = db.parse(is);
            NodeList nodes = doc.getElementsByTagName("Table");
            FirmaTelefon = new String[nodes.getLength()];


            for (int k = 0; k < nodes.getLength(); k++) {

                Element line = (Element) nodes.item(k);

                elementTelefon = (Element) line.getElementsByTagName("Telefon").item(0);

                // An empty Telefon element gives "?" from getCharacterDataFromElement, which is
                // short enough to end up as an empty string.
                cagriMerkezi = getCharacterDataFromElement(elementTelefon).toString();

                // The length test runs on the text before its spaces are removed.
                if (cagriMerkezi.length() > 4) {
                    cagriMerkezi = cagriMerkezi.replace(" ", "");
                    // numbers with "444" after the area code are call centres; drop the prefix
                    if (cagriMerkezi.startsWith("444", 4)) {
                        cagriMerkezi = cagriMerkezi.substring(4, cagriMerkezi.length());
                    }
                    telefon_.add(cagriMerkezi);

                } else {
                    telefon_.add("");
                }

            }


        } catch (Exception e) {

            // This runs in doInBackground: the dialog is shown on the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder adb = new AlertDialog.Builder(OtobusFirmaActivity.this);
                    adb.setMessage("hata");
                    adb.setPositiveButton("Ok", null);
                    adb.show();
                }
            });
        }

        // After a failure the list holds only the numbers gathered before it, so it can be shorter
        // than the other lists.
        return telefon_;
    }

    /**
     * Posts DATA_1 unchanged as a text/xml request body to ALICI_URL and returns the response
     * lines joined with the platform line separator. An empty response gives an empty string, and
     * any exception gives "Post HATA", which the XML parsers then fail to parse.
     */
    public String postlocaldata(String ALICI_URL, String DATA_1) {
        String messagem = new String();
        try {
            // Construct data
            String data = DATA_1;
            String arguments = "";

            arguments += ""
                    + URLEncoder.encode(DATA_1);

            // Send data
            URL url = new URL(ALICI_URL);
            URLConnection conn = url.openConnection();
            conn.setRequestProperty("Content-type", "text/xml");
            // Output must be enabled before getOutputStream; for an HTTP URL this makes the
            // request a POST carrying the body.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn
                    .getOutputStream());
            wr.write(data);
            // The body is flushed before getInputStream, which sends the request and waits for the
            // reply.
            wr.flush();
            // Get the response
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn
                    .getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line2;
            String NL = System.getProperty("line.separator");
            while ((line2 = rd.readLine()) != null) {

                sb.append(line2 + NL);

                // Updated on every line, so it always holds everything read so far.
                messagem = sb.toString();

                System.out.println("data post edildi");
            }

            wr.close();
            rd.close();

        } catch (Exception e) {
            messagem = "Post HATA";

        }
        return messagem;
    }


    /**
     * Row adapter used for the first display after loading. It ignores its own item list and reads
     * the name and logo from the filtered lists by position, so those lists must stay the same
     * length as the list it was built with.
     */
    public class MyCustomAdapter extends ArrayAdapter<String> {

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<String> xmlList) {
            super(context, textViewResourceId, xmlList);
        }


        public View getView(int position, View convertView, ViewGroup parent) {


            View row = convertView;

            // A row is inflated only when the list has no recycled view to reuse.
            if (row == null) {

                LayoutInflater inflater = getLayoutInflater();
                row = inflater.inflate(R.layout.listitem, parent, false);

            }

            TextView label = (TextView) row.findViewById(R.id.text1);
            label.setText(xmlSiraliisim.get(position));

            ImageView logo = (ImageView) row.findViewById(R.id.img);

            try {
                // Downloads and decodes the logo from the stored URL each time the row is bound.
                // On a bad URL or an I/O error the image view keeps what it showed before, which
                // for a recycled row is another company's logo.
                Bitmap bitmap = BitmapFactory.decodeStream((InputStream) new URL(
                        xmlSiraliLogo.get(position)).getContent());
                logo.setImageBitmap(bitmap);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return row;
        }

    }

    /**
     * Same row binding as MyCustomAdapter, used by the search filter after each keystroke.
     */
    public class MyCustom extends ArrayAdapter<String> {

        public MyCustom(Context context, int textViewResourceId,
                        ArrayList<String> xmlList) {
            super(context, textViewResourceId, xmlList);
        }


        public View getView(int position, View convertView, ViewGroup parent) {


            View row = convertView;

            if (row == null) {

                LayoutInflater inflater = getLayoutInflater();
                row = inflater.inflate(R.layout.listitem, parent, false);

            }

            TextView label = (TextView) row.findViewById(R.id.text1);
            label.setText(xmlSiraliisim.get(position));

            ImageView logo = (ImageView) row.findViewById(R.id.img);

            try {
                Bitmap bitmap = BitmapFactory.decodeStream((InputStream) new URL(
                        xmlSiraliLogo.get(position)).getContent());
                logo.setImageBitmap(bitmap);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return row;
        }

    }

    /**
     * Shows a progress dialog before the request, then, once loading completes, gives the list its
     * adapter and dismisses the dialog; the before and after steps run on the UI thread.
     */
    public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {

        /**
         * Created with the activity as context when onCreate constructs the task.
         */
        private ProgressDialog dialog = new ProgressDialog(OtobusFirmaActivity.this);

        @Override
        protected void onPostExecute(Void result) {

            final ListView listView1 = (ListView) findViewById(R.id.list);
            listView1.setDividerHeight(0);
            listView1.setCacheColorHint(Color.TRANSPARENT);
            MyCustomAdapter adapter = new MyCustomAdapter(OtobusFirmaActivity.this,
                    R.layout.listitem, xmlSiraliisim);
            listView1.setAdapter(adapter);
            dialog.dismiss();

        }

        @Override
        protected void onPreExecute() {
            this.dialog.setMessage("Yükleniyor...");
            this.dialog.show();
        }


        @Override
        protected Void doInBackground(Void... params) {
            // The request body is an empty Firmalar2 element; the service address comes from
            // mainData.servisAdresi.
            tumBilgiler = postlocaldata(mainData.servisAdresi("http://www.otogar.example/IPhone.aspx"), "<Firmalar2></Firmalar2>");
            xmlList = baslikAl(tumBilgiler);
            xmlWeb = linkAl(tumBilgiler);
            xmlLogo = logoAl(tumBilgiler);
            xmlTelNo = TelNoAl(tumBilgiler);

            // The filtered lists are parsed a second time rather than assigned, so they are
            // separate objects and clearing them while filtering leaves the full lists intact.
            xmlSiraliisim = baslikAl(tumBilgiler);
            xmlSiraliWeb = linkAl(tumBilgiler);
            xmlSiraliLogo = logoAl(tumBilgiler);
            xmlSiraliNo = TelNoAl(tumBilgiler);
            return null;
        }
    }

    /**
     * Returns the text of e's first child when that child is a text or CDATA node. An empty
     * element, or one whose first child is an element, gives "?".
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "?";
    }

}
