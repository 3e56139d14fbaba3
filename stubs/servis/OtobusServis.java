// Part of the stand-in ticket service (see BiletServis).
package com.quameren.biletciyiz.servis;

final class OtobusServis {
    private OtobusServis() {
    }

    static void kaydet() {
    }

    static String sefer(String govde) {
        return null;
    }
}
