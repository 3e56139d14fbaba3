// Part of the stand-in ticket service (see BiletServis): the home and information screens' plain POSTs.
package com.quameren.biletciyiz.servis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class BilgiServis {
    /** "We call you" requests as they came: name, phone. */
    static final List<String[]> aramaTalepleri = Collections.synchronizedList(new ArrayList<String[]>());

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
        // A "we call you" request: records the name and phone, answers a message made from them.
        BiletServis.post.put("BeniAra", govde -> {
            String isim = BiletServis.deger(govde, "Isim");
            String telefon = BiletServis.deger(govde, "Telefon");
            aramaTalepleri.add(new String[] { isim, telefon });
            return "<IslemSonuc>" + BiletServis.xml("Mesaj", "Sayın " + isim + ", talebiniz " + aramaTalepleri.size()
                    + " numarası ile alındı. " + telefon + " numaralı telefonunuzdan en kısa sürede aranacaksınız.")
                    + "</IslemSonuc>";
        });
    }
}
