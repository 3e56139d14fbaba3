// Part of the stand-in ticket service (see BiletServis): the home and information screens' plain POSTs.
package com.quameren.biletciyiz.servis;

import java.util.Map;

final class BilgiServis {
    private BilgiServis() {
    }

    static void kaydet() {
        // Whether a customer representative is online, from the table "temsilci".
        BiletServis.post.put("BeniAraDurum", govde -> {
            for (Map<String, String> t : BiletServis.tablo("temsilci")) {
                if ("1".equals(t.get("Online"))) {
                    return "<IslemSonuc><Sonuc>true</Sonuc></IslemSonuc>";
                }
            }
            return "<IslemSonuc><Sonuc>false</Sonuc></IslemSonuc>";
        });
    }
}
