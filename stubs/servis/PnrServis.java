// Part of the stand-in ticket service (see BiletServis).
package com.quameren.biletciyiz.servis;

final class PnrServis {
    private PnrServis() {
    }

    static void kaydet() {
    }

    /**
     * Turns the kept reservation named by the request's RezervePnrNo into a sale (the IslemUcak_2 and
     * IslemSatis handlers hand such requests on here) and returns the IslemSonuc answer.
     */
    static String rezervasyonSat(String govde) {
        return null;
    }
}
