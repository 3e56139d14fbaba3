// Part of the stand-in ticket service (see BiletServis).
package com.quameren.biletciyiz.servis;

final class PnrServis {
    private PnrServis() {
    }

    static void kaydet() {
    }
}
