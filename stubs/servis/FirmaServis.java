// Part of the stand-in ticket service (see BiletServis).
package com.quameren.biletciyiz.servis;

final class FirmaServis {
    private FirmaServis() {
    }

    static void kaydet() {
    }
}
