// Part of the stand-in ticket service (see BiletServis): the PNR requests (lookup, cancel, confirmation)
// and the sale of a kept reservation, answered from BiletServis.kayitlar.
package com.quameren.biletciyiz.servis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class PnrServis {
    private PnrServis() {
    }

    static void kaydet() {
        BiletServis.strislem.put("PnrIslem", PnrServis::pnrIslem);
        BiletServis.strislem.put("PnrKonfirmasyon", PnrServis::konfirmasyon);
    }

    /** PnrIslemTip 0: the booking in Bilet, Yolcu and Segment rows; 1: cancels a reservation. */
    private static String pnrIslem(String govde) {
        BiletServis.Kayit k = kayit(BiletServis.deger(govde, "PnrNo"));
        if ("1".equals(BiletServis.deger(govde, "PnrIslemTip"))) {
            if (k == null || !rezervasyonMu(k)) {
                return hata("İptal edilecek rezervasyon bulunamadı.");
            }
            durumYaz(k, "REZIPTAL");
            return "<IslemSonuc><Sonuc>true</Sonuc></IslemSonuc>";
        }
        if (k == null || !sahibi(k, BiletServis.deger(govde, "PnrAramaParametre"))) {
            return hata("PNR kaydı bulunamadı.");
        }
        StringBuilder sb = new StringBuilder("<PnrIslemSonuc>");
        satir(sb, "Bilet", k.bilet);
        for (Map<String, String> y : k.yolcular) {
            satir(sb, "Yolcu", y);
        }
        for (Map<String, String> s : k.segmentler) {
            satir(sb, "Segment", s);
        }
        return sb.append("</PnrIslemSonuc>").toString();
    }

    /** Records the confirmation of the named passengers. */
    private static String konfirmasyon(String govde) {
        BiletServis.Kayit k = kayit(BiletServis.deger(govde, "Pnr"));
        if (k == null || !sahibi(k, BiletServis.deger(govde, "Soyad"))) {
            return hata("PNR kaydı bulunamadı.");
        }
        k.ek.put("Konfirmasyon", BiletServis.deger(govde, "IslemTipi") + ":" + BiletServis.deger(govde, "PnrYolcuId"));
        return "<IslemSonuc><Sonuc>true</Sonuc></IslemSonuc>";
    }

    /**
     * Turns the kept reservation named by the request's RezervePnrNo into a sale (the IslemUcak_2 and
     * IslemSatis handlers hand such requests on here) and returns the IslemSonuc answer.
     */
    static String rezervasyonSat(String govde) {
        String pnr = BiletServis.deger(govde, "RezervePnrNo");
        BiletServis.Kayit k = kayit(pnr);
        if (k == null || !rezervasyonMu(k)) {
            return hata("Satışa çevrilecek rezervasyon bulunamadı.");
        }
        if (gecti(k.bilet.get("OpsiyonTarih"))) {
            return hata("Rezervasyonun opsiyon süresi dolmuştur.");
        }
        for (String etiket : new String[] { "KrediKartSahip", "KrediKartNo", "KrediKartCCV2" }) {
            String d = BiletServis.deger(govde, etiket);
            if (d == null || d.trim().isEmpty()) {
                return hata("Kredi kartı bilgileri eksik.");
            }
        }
        durumYaz(k, "SATIS");
        return "<IslemSonuc><Sonuc>true</Sonuc>" + BiletServis.xml("PNR", pnr.trim()) + "</IslemSonuc>";
    }

    private static BiletServis.Kayit kayit(String pnr) {
        return pnr == null ? null : BiletServis.kayitlar.get(pnr.trim());
    }

    /** Every passenger's current status (Durum{AktifDurum}) is REZERVASYON. */
    private static boolean rezervasyonMu(BiletServis.Kayit k) {
        for (Map<String, String> y : k.yolcular) {
            if (!"REZERVASYON".equals(y.get("Durum" + y.getOrDefault("AktifDurum", "1")))) {
                return false;
            }
        }
        return !k.yolcular.isEmpty();
    }

    /** Writes the new status into each passenger's next Durum slot and makes it the current one. */
    private static void durumYaz(BiletServis.Kayit k, String durum) {
        for (Map<String, String> y : k.yolcular) {
            String n = Integer.toString(Integer.parseInt(y.getOrDefault("AktifDurum", "1")) + 1);
            y.put("Durum" + n, durum);
            y.put("AktifDurum", n);
        }
    }

    /** The lookup parameter is the contact phone or the surname on the booking or of a passenger. */
    private static boolean sahibi(BiletServis.Kayit k, String p) {
        if (p == null || p.trim().isEmpty()) {
            return false;
        }
        if (ayni(p, k.bilet.get("Tel")) || ayni(p, k.bilet.get("Soyad"))) {
            return true;
        }
        for (Map<String, String> y : k.yolcular) {
            if (ayni(p, y.get("Soyad"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean ayni(String p, String s) {
        return s != null && p.trim().equalsIgnoreCase(s.trim());
    }

    private static boolean gecti(String opsiyon) {
        try {
            return opsiyon != null && new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(opsiyon).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static void satir(StringBuilder sb, String etiket, Map<String, String> alanlar) {
        sb.append('<').append(etiket).append('>');
        for (Map.Entry<String, String> e : alanlar.entrySet()) {
            sb.append(BiletServis.xml(e.getKey(), e.getValue()));
        }
        sb.append("</").append(etiket).append('>');
    }

    private static String hata(String metin) {
        return "<IslemSonuc><Sonuc>false</Sonuc>" + BiletServis.xml("Hata", metin) + "</IslemSonuc>";
    }
}
