// Stand-in for the ksoap2 library (not served by any registry reached here): only the members the app calls.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

/** POSTs a SOAP 1.1 envelope and reads the text of the single result element of the reply's body. */
public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        byte[] body = env.toXml().getBytes("UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(body);
        out.close();
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code);
        }
        InputStream in = conn.getInputStream();
        try {
            env.response = parse(in);
        } finally {
            in.close();
        }
    }

    /** Body → method response element → its one result element, whose text is the answer. */
    private static String parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser p = Xml.newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(in, "UTF-8");
        int depthOfBody = -1;
        for (int ev = p.next(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
            if (ev != XmlPullParser.START_TAG) {
                continue;
            }
            if ("Fault".equals(p.getName())) {
                throw new IOException("SOAP fault");
            }
            if ("Body".equals(p.getName())) {
                depthOfBody = p.getDepth();
            } else if (depthOfBody > 0 && p.getDepth() == depthOfBody + 2) {
                // Only text is kept, so a result with child elements makes nextText throw, where
                // ksoap2 would build a SoapObject.
                return p.nextText();
            }
        }
        throw new XmlPullParserException("no result element");
    }
}
