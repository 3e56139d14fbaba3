// Part of the stand-in ticket service (see BiletServis).
package com.quameren.biletciyiz.servis;

final class UcakSatisServis {
    private UcakSatisServis() {
    }

    static void kaydet() {
    }
}
