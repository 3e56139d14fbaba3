// Part of the stand-in ticket service (see BiletServis).
package com.quameren.biletciyiz.servis;

import java.util.Map;

final class UcakServis {
    private UcakServis() {
    }

    static void kaydet() {
    }

    /**
     * The flight segment of the data with these airport codes, departure time (yyyy-MM-ddTHH:mm:ss or its
     * date part) and flight number, or null when there is none.
     */
    static Map<String, String> segmentBul(String kalkisKod, String varisKod, String kalkisTarih, String ucusNo) {
        return null;
    }
}
