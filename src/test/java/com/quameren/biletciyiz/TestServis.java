/*
 * Starts one ticket service lazily, then rewrites the biletciyiz.servis property with its address
 * on every call, so a test that redirected the property gets it back.
 */
package com.quameren.biletciyiz;

import java.io.IOException;

import com.quameren.biletciyiz.servis.BiletServis;

/** Starts the stand-in ticket service once per class loader and points the app's setting at it. */
public final class TestServis {
    private static BiletServis servis;

    private TestServis() {
    }

    public static synchronized BiletServis baslat() throws IOException {
        // synchronized together with this null check means concurrent first calls still start only
        // one service.
        if (servis == null) {
            servis = BiletServis.baslat(0);
        }
        System.setProperty("biletciyiz.servis", servis.adres());
        return servis;
    }
}
