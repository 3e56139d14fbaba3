// Part of the stand-in ticket service (see BiletServis).
package com.quameren.biletciyiz.servis;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UcakServis {
    private UcakServis() {
    }

    static void kaydet() {
        BiletServis.soap.put("strHavaAlan", p -> {
            StringBuilder sb = new StringBuilder("<NewDataSet>");
            for (Map<String, String> h : BiletServis.tablo("havaalani")) {
                sb.append("<Table>").append(BiletServis.xml("ID", h.get("ID"))).append(BiletServis.xml("Kod", h.get("Kod")))
                        .append(BiletServis.xml("Sehir", h.get("Sehir"))).append(BiletServis.xml("HavaAlan", h.get("HavaAlan")))
                        .append("</Table>");
            }
            return sb.append("</NewDataSet>").toString();
        });
        // The bus search sends a root <Sefer> too, but only the flight search (TarihYolcu, UcakSefer) carries SeyahatTipi.
        BiletServis.strislem.put("Sefer", g -> BiletServis.deger(g, "SeyahatTipi") == null ? OtobusServis.seferler(g) : sefer(g));
    }

    /**
     * The flight segment of the data with these airport codes, departure time (yyyy-MM-ddTHH:mm:ss or its
     * date part) and flight number, or null when there is none.
     */
    static Map<String, String> segmentBul(String kalkisKod, String varisKod, String kalkisTarih, String ucusNo) {
        for (Map<String, String> u : BiletServis.tablo("ucus")) {
            if (u.get("Kalkis").equals(kalkisKod) && u.get("Varis").equals(varisKod) && u.get("SeferNo").equals(ucusNo)
                    && (kalkisTarih.length() < 16 || kalkisTarih.substring(11, 16).equals(u.get("KalkisSaat")))) {
                return bacak(u, LocalDate.parse(kalkisTarih.substring(0, 10)));
            }
        }
        return null;
    }

    /** A flight row on a date, with KalkisTarih and VarisTarih as yyyy-MM-ddTHH:mm:ss. */
    private static Map<String, String> bacak(Map<String, String> u, LocalDate gun) {
        Map<String, String> b = new LinkedHashMap<String, String>(u);
        LocalDateTime kalkis = gun.atTime(LocalTime.parse(u.get("KalkisSaat")));
        LocalDateTime varis = gun.atTime(LocalTime.parse(u.get("VarisSaat")));
        b.put("KalkisTarih", kalkis + ":00");
        b.put("VarisTarih", (varis.isBefore(kalkis) ? varis.plusDays(1) : varis) + ":00");
        return b;
    }

    private static Map<String, String> havaalani(String kod) {
        for (Map<String, String> h : BiletServis.tablo("havaalani")) {
            if (h.get("Kod").equals(kod)) {
                return h;
            }
        }
        return new LinkedHashMap<String, String>();
    }

    private static int sayi(String govde, String etiket) {
        String s = BiletServis.deger(govde, etiket);
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    /** Direct flights and one-change connections (at least 45 minutes) from one airport to another on a date. */
    private static List<List<Map<String, String>>> secenekler(String kalkis, String varis, String tarih, int yolcu) {
        List<List<Map<String, String>>> sonuc = new ArrayList<List<Map<String, String>>>();
        LocalDate gun = LocalDate.parse(tarih);
        for (Map<String, String> a : BiletServis.tablo("ucus")) {
            if (!a.get("Kalkis").equals(kalkis) || Integer.parseInt(a.get("Koltuk")) < yolcu) {
                continue;
            }
            Map<String, String> ilk = bacak(a, gun);
            if (a.get("Varis").equals(varis)) {
                sonuc.add(Arrays.asList(ilk));
                continue;
            }
            for (Map<String, String> b : BiletServis.tablo("ucus")) {
                if (b.get("Kalkis").equals(a.get("Varis")) && b.get("Varis").equals(varis)
                        && Integer.parseInt(b.get("Koltuk")) >= yolcu) {
                    Map<String, String> ikinci = bacak(b, LocalDate.parse(ilk.get("VarisTarih").substring(0, 10)));
                    if (!LocalDateTime.parse(ikinci.get("KalkisTarih")).isBefore(
                            LocalDateTime.parse(ilk.get("VarisTarih")).plusMinutes(45))) {
                        sonuc.add(Arrays.asList(ilk, ikinci));
                    }
                }
            }
        }
        return sonuc;
    }

    /** The price of one class over all legs, "0" when a leg does not sell it. */
    private static String fiyat(List<Map<String, String>> s, String sinif) {
        double t = 0;
        for (Map<String, String> b : s) {
            if (b.get(sinif).equals("0")) {
                return "0";
            }
            t += Double.parseDouble(b.get(sinif));
        }
        return tutar(t);
    }

    private static String tutar(double d) {
        return d == Math.rint(d) ? Long.toString((long) d) : String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    /** The shown price of a domestic option: the first class sold, in the order P, E, B. */
    private static double gosterilen(List<Map<String, String>> s) {
        for (String sinif : new String[] { "FiyatP", "FiyatE", "FiyatB" }) {
            if (!fiyat(s, sinif).equals("0")) {
                return Double.parseDouble(fiyat(s, sinif));
            }
        }
        return 0;
    }

    private static void sirala(List<List<Map<String, String>>> l, String siralama) {
        Comparator<List<Map<String, String>>> saat = Comparator.comparing(s -> s.get(0).get("KalkisTarih"));
        l.sort("Fiyat".equals(siralama) ? Comparator.comparingDouble(UcakServis::gosterilen).thenComparing(saat) : saat);
    }

    private static String sefer(String g) {
        int yetiskin = sayi(g, "YetiskinSayi") + sayi(g, "OgrenciSayi") + sayi(g, "YasliSayi") + sayi(g, "AskerSayi")
                + sayi(g, "GencSayi");
        int cocuk = sayi(g, "CocukSayi");
        int bebek = sayi(g, "BebekSayi");
        String kalkis = BiletServis.deger(g, "KalkisAdi");
        String varis = BiletServis.deger(g, "VarisAdi");
        boolean gidisDonus = "2".equals(BiletServis.deger(g, "SeyahatTipi"));
        String siralama = BiletServis.deger(g, "Siralama");
        List<List<Map<String, String>>> gidis = secenekler(kalkis, varis, BiletServis.deger(g, "Tarih"), yetiskin + cocuk);
        List<List<Map<String, String>>> donus = gidisDonus
                ? secenekler(varis, kalkis, BiletServis.deger(g, "DonusTarih"), yetiskin + cocuk)
                : new ArrayList<List<Map<String, String>>>();
        sirala(gidis, siralama);
        sirala(donus, siralama);
        StringBuilder sb = new StringBuilder("<NewDataSet>");
        if ("1100".equals(BiletServis.deger(g, "FirmaNo"))) {
            yurtDisi(sb, gidis, donus, gidisDonus, yetiskin, cocuk, bebek, siralama, BiletServis.deger(g, "Tarih"));
        } else {
            yurtIci(sb, gidis, "Secenekler", "Segmentler", true);
            yurtIci(sb, donus, "DonusSecenekler", "DonusSegmentler", false);
        }
        return sb.append("</NewDataSet>").toString();
    }

    private static void yurtIci(StringBuilder sb, List<List<Map<String, String>>> l, String secenek, String segment,
            boolean firmaNo) {
        StringBuilder seg = new StringBuilder();
        int id = 0;
        for (List<Map<String, String>> s : l) {
            id++;
            Map<String, String> ilk = s.get(0);
            sb.append("<").append(secenek).append(">").append(BiletServis.xml("ID", "" + id))
                    .append(BiletServis.xml("FiyatP", fiyat(s, "FiyatP"))).append(BiletServis.xml("FiyatE", fiyat(s, "FiyatE")))
                    .append(BiletServis.xml("FiyatB", fiyat(s, "FiyatB"))).append(BiletServis.xml("Vakit", vakit(ilk)))
                    .append(BiletServis.xml("A", ilk.get("Koltuk")));
            if (firmaNo) {
                sb.append(BiletServis.xml("FirmaNo", "1000"));
            }
            sb.append("</").append(secenek).append(">");
            for (Map<String, String> b : s) {
                Map<String, String> k = havaalani(b.get("Kalkis"));
                Map<String, String> v = havaalani(b.get("Varis"));
                seg.append("<").append(segment).append(">").append(BiletServis.xml("ID", id + "-" + s.indexOf(b)))
                        .append(BiletServis.xml("SecenekID", "" + id)).append(BiletServis.xml("Firma", b.get("Firma")))
                        .append(BiletServis.xml("SeferNo", b.get("SeferNo"))).append(BiletServis.xml("Kalkis", b.get("Kalkis")))
                        .append(BiletServis.xml("Varis", b.get("Varis"))).append(BiletServis.xml("KalkisSehir", k.get("Sehir")))
                        .append(BiletServis.xml("VarisSehir", v.get("Sehir")))
                        .append(BiletServis.xml("KalkisHavaalan", k.get("HavaAlan")))
                        .append(BiletServis.xml("VarisHavaalan", v.get("HavaAlan")))
                        .append(BiletServis.xml("KalkisTarih", b.get("KalkisTarih")))
                        .append(BiletServis.xml("VarisTarih", b.get("VarisTarih"))).append(BiletServis.xml("UcakTip", b.get("UcakTip")))
                        .append(BiletServis.xml("FirmaAd", b.get("FirmaAd"))).append(BiletServis.xml("SinifP", b.get("SinifP")))
                        .append(BiletServis.xml("SinifE", b.get("SinifE"))).append(BiletServis.xml("SinifB", b.get("SinifB")))
                        .append(BiletServis.xml("SeferKod", seferKod(b))).append("</").append(segment).append(">");
            }
        }
        sb.append(seg);
    }

    private static String seferKod(Map<String, String> b) {
        return b.get("SeferNo") + "-" + b.get("KalkisTarih").substring(0, 10).replace("-", "");
    }

    private static String vakit(Map<String, String> b) {
        int saat = Integer.parseInt(b.get("KalkisSaat").substring(0, 2));
        return saat < 12 ? "Sabah" : saat < 18 ? "Öğle" : "Akşam";
    }

    /**
     * International: one Secenekler a bookable whole (a one-way option, or an outbound and return pair of a round
     * trip), priced for the passengers at the economy fare (child 75 %, infant 10 %) plus the tax; YetiskinVFiyat is
     * the adult price with tax, YetiskinNFiyat without it.
     */
    private static void yurtDisi(StringBuilder sb, List<List<Map<String, String>>> gidis, List<List<Map<String, String>>> donus,
            boolean gidisDonus, int yetiskin, int cocuk, int bebek, String siralama, String tarih) {
        List<List<List<Map<String, String>>>> ciftler = new ArrayList<List<List<Map<String, String>>>>();
        for (List<Map<String, String>> a : gidis) {
            if (!gidisDonus) {
                ciftler.add(Arrays.asList(a));
            }
            for (List<Map<String, String>> b : gidisDonus ? donus : new ArrayList<List<Map<String, String>>>()) {
                ciftler.add(Arrays.asList(a, b));
            }
        }
        if ("Fiyat".equals(siralama)) {
            ciftler.sort(Comparator.comparingDouble(c -> net(c, 1) + vergi(c)));
        }
        StringBuilder seg = new StringBuilder();
        int id = 0;
        for (List<List<Map<String, String>>> c : ciftler) {
            id++;
            double yN = net(c, 1), cN = net(c, 0.75), bN = net(c, 0.10), v = vergi(c);
            double toplamN = yetiskin * yN + cocuk * cN + bebek * bN;
            double toplamV = toplamN + (yetiskin + cocuk) * v;
            sb.append("<Secenekler>").append(BiletServis.xml("ID", "" + id)).append(BiletServis.xml("VFiyat", tutar(toplamV)))
                    .append(BiletServis.xml("NFiyat", tutar(toplamN))).append(BiletServis.xml("YetiskinSayi", "" + yetiskin))
                    .append(BiletServis.xml("CocukSayi", "" + cocuk)).append(BiletServis.xml("BebekSayi", "" + bebek))
                    .append(BiletServis.xml("YetiskinVFiyat", tutar(yN + v))).append(BiletServis.xml("CocukVFiyat", tutar(cN + v)))
                    .append(BiletServis.xml("BebekVFiyat", tutar(bN))).append(BiletServis.xml("YetiskinNFiyat", tutar(yN)))
                    .append(BiletServis.xml("CocukNFiyat", tutar(cN))).append(BiletServis.xml("BebekNFiyat", tutar(bN)))
                    .append(BiletServis.xml("ServisUcreti", "10")).append(BiletServis.xml("OpsiyonTarihi", tarih + "T00:00:00"))
                    .append(BiletServis.xml("FirmaNo", "1100")).append("</Secenekler>");
            for (int yon = 0; yon < c.size(); yon++) {
                String etiket = yon == 0 ? "Segmentler" : "DonusSegmentler";
                for (int i = 0; i < c.get(yon).size(); i++) {
                    Map<String, String> b = c.get(yon).get(i);
                    Map<String, String> k = havaalani(b.get("Kalkis"));
                    Map<String, String> va = havaalani(b.get("Varis"));
                    seg.append("<").append(etiket).append(">").append(BiletServis.xml("ID", id + "-" + yon + "-" + i))
                            .append(BiletServis.xml("SecenekID", "" + id)).append(BiletServis.xml("UcusID", "" + (i + 1)))
                            .append(BiletServis.xml("Aktarma", i < c.get(yon).size() - 1 ? "true" : "false"))
                            .append(BiletServis.xml("SeferNo", b.get("SeferNo"))).append(BiletServis.xml("HavaYolu", b.get("FirmaAd")))
                            .append(BiletServis.xml("HavaYoluKod", b.get("Firma"))).append(BiletServis.xml("KalkisKod", b.get("Kalkis")))
                            .append(BiletServis.xml("KalkisUlkeID", k.get("ID"))).append(BiletServis.xml("KalkisUlke", k.get("Ulke")))
                            .append(BiletServis.xml("KalkisSehir", k.get("Sehir")))
                            .append(BiletServis.xml("KalkisHavaAlani", k.get("HavaAlan")))
                            .append(BiletServis.xml("VarisKod", b.get("Varis"))).append(BiletServis.xml("VarisUlkeID", va.get("ID")))
                            .append(BiletServis.xml("VarisUlke", va.get("Ulke"))).append(BiletServis.xml("VarisSehir", va.get("Sehir")))
                            .append(BiletServis.xml("VarisHavaAlani", va.get("HavaAlan")))
                            .append(BiletServis.xml("UcusSuresi", "" + Duration.between(LocalDateTime.parse(b.get("KalkisTarih")),
                                    LocalDateTime.parse(b.get("VarisTarih"))).toMinutes()))
                            .append(BiletServis.xml("KalkisTarih", b.get("KalkisTarih")))
                            .append(BiletServis.xml("VarisTarih", b.get("VarisTarih"))).append(BiletServis.xml("Vakit", vakit(b)))
                            .append(BiletServis.xml("Sinif", b.get("SinifE"))).append(BiletServis.xml("SinifTip", "Ekonomi"));
                    if (yon == 0) {
                        seg.append(BiletServis.xml("SeferKod", seferKod(b)));
                    }
                    seg.append("</").append(etiket).append(">");
                }
            }
        }
        sb.append(seg);
    }

    /** The economy fare of all legs of a pair, times a passenger share. */
    private static double net(List<List<Map<String, String>>> c, double pay) {
        double t = 0;
        for (List<Map<String, String>> s : c) {
            t += Double.parseDouble(fiyat(s, "FiyatE"));
        }
        return Math.round(t * pay * 100) / 100.0;
    }

    private static double vergi(List<List<Map<String, String>>> c) {
        double t = 0;
        for (List<Map<String, String>> s : c) {
            for (Map<String, String> b : s) {
                t += Double.parseDouble(b.get("Vergi"));
            }
        }
        return t;
    }
}
