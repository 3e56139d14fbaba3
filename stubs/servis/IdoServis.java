// Part of the stand-in ticket service (see BiletServis): the IDO ferry ports and trips.
package com.quameren.biletciyiz.servis;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class IdoServis {
    private IdoServis() {
    }

    static void kaydet() {
        // Departure ports, after the "Seçiniz." row the search screen takes as nothing chosen.
        BiletServis.soap.put("strIDOKalkis", p -> {
            Set<String> limanlar = new LinkedHashSet<String>();
            for (Map<String, String> s : BiletServis.tablo("idosefer")) {
                limanlar.add(s.get("Kalkis"));
            }
            return tablolar("kalkisad", limanlar);
        });
        // The ports reached from the port in property "key".
        BiletServis.soap.put("strIDOVaris", p -> {
            Set<String> limanlar = new LinkedHashSet<String>();
            for (Map<String, String> s : BiletServis.tablo("idosefer")) {
                if (s.get("Kalkis").equals(p.get("key"))) {
                    limanlar.add(s.get("Varis"));
                }
            }
            return tablolar("varisad", limanlar);
        });
        // The trips of a route on the day of week of Tarih (yyyy-MM-dd).
        BiletServis.strislem.put("SeferCache", govde -> {
            String gun = String.valueOf(LocalDate.parse(BiletServis.deger(govde, "Tarih")).getDayOfWeek().getValue());
            StringBuilder sb = new StringBuilder("<IDO>");
            for (Map<String, String> s : BiletServis.tablo("idosefer")) {
                if (s.get("Kalkis").equals(BiletServis.deger(govde, "KalkisAdi"))
                        && s.get("Varis").equals(BiletServis.deger(govde, "VarisAdi")) && s.get("Gunler").contains(gun)) {
                    sb.append("<GidisSeferler>").append(BiletServis.xml("kalkisad", s.get("Kalkis")))
                            .append(BiletServis.xml("varisad", s.get("Varis")))
                            .append(BiletServis.xml("sefersaat", s.get("Saat")))
                            .append(BiletServis.xml("ad", s.get("Gemi"))).append("</GidisSeferler>");
                }
            }
            return sb.append("</IDO>").toString();
        });
    }

    private static String tablolar(String etiket, Set<String> limanlar) {
        StringBuilder sb = new StringBuilder("<NewDataSet><Table>" + BiletServis.xml(etiket, "Seçiniz.") + "</Table>");
        for (String l : limanlar) {
            sb.append("<Table>").append(BiletServis.xml(etiket, l)).append("</Table>");
        }
        return sb.append("</NewDataSet>").toString();
    }
}
