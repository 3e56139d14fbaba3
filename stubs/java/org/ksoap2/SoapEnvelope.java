// Stand-in for the ksoap2 library (not served by any registry reached here): only the members the app calls.
package org.ksoap2;

/** A SOAP envelope of a given version; only SOAP 1.1 is written. */
public class SoapEnvelope {
    public static final int VER11 = 110;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
