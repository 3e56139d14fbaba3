// Part of the stand-in ticket service (see BiletServis).
package com.quameren.biletciyiz.servis;

final class IdoServis {
    private IdoServis() {
    }

    static void kaydet() {
    }
}
