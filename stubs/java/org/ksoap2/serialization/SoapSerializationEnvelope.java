// Stand-in for the ksoap2 library (not served by any registry reached here): only the members the app calls.
package org.ksoap2.serialization;

import java.util.Map;

import org.ksoap2.SoapEnvelope;

/** Writes the request envelope and holds the text of the reply's single result element. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    public SoapObject bodyOut;
    public Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /**
     * Returns the String the transport stored; ksoap2 returns the parsed result, usually a
     * SoapPrimitive, and throws SoapFault for a fault reply.
     */
    public Object getResponse() {
        return response;
    }

    /** The SOAP 1.1 envelope with the method element in its namespace and each property escaped. */
    public String toXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        sb.append('<').append(bodyOut.name).append(" xmlns=\"").append(escape(bodyOut.namespace)).append("\">");
        for (Map.Entry<String, Object> p : bodyOut.properties.entrySet()) {
            sb.append('<').append(p.getKey()).append('>').append(escape(String.valueOf(p.getValue())))
                    .append("</").append(p.getKey()).append('>');
        }
        sb.append("</").append(bodyOut.name).append("></soap:Body></soap:Envelope>");
        return sb.toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
