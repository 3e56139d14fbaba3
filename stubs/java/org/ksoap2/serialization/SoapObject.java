// Stand-in for the ksoap2 library (not served by any registry reached here): only the members the app calls.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/** The method element of a request: its namespace, its name and one child per property. */
public class SoapObject {
    public final String namespace;
    public final String name;
    public final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // A second property of the same name overwrites the first in this stub, whereas ksoap2's
        // SoapObject keeps every added property in order.
        properties.put(name, value);
        return this;
    }
}
