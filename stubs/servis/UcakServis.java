// Part of the stand-in ticket service (see BiletServis).
package com.quameren.biletciyiz.servis;

final class UcakServis {
    private UcakServis() {
    }

    static void kaydet() {
    }
}
