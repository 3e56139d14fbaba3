// Part of the stand-in ticket service (see BiletServis): the bus payloads Kalkis, Varis, Sefer (bus form),
// Otobus, Servis, BinecegiYer, IslemSatis and IslemRezervasyon, answered from the tables otobus_* of otobus.txt.
package com.quameren.biletciyiz.servis;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OtobusServis {
    private static final DateTimeFormatter ZAMAN = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private OtobusServis() {
    }

    static void kaydet() {
        BiletServis.strislem.put("Kalkis", OtobusServis::kalkislar);
        BiletServis.strislem.put("Varis", OtobusServis::varislar);
        // The root Sefer is shared with the flight search: UcakServis hands bus requests on to seferler.
        BiletServis.strislem.put("Otobus", OtobusServis::koltuklar);
        BiletServis.strislem.put("Servis", govde -> yerler(govde, "otobus_servis"));
        BiletServis.strislem.put("BinecegiYer", govde -> yerler(govde, "otobus_binis"));
        BiletServis.strislem.put("IslemSatis", govde -> islem(govde, true));
        BiletServis.strislem.put("IslemRezervasyon", govde -> islem(govde, false));
    }

    private static boolean ilceGoster(String govde, String durak) {
        for (Map<String, String> d : BiletServis.tablo("otobus_durak")) {
            if (d.get("Ad").equals(durak)) {
                return "1".equals(BiletServis.deger(govde, "IlceleriGoster")) || "0".equals(d.get("Ilce"));
            }
        }
        return false;
    }

    static String kalkislar(String govde) {
        StringBuilder sb = new StringBuilder("<NewDataSet>");
        for (Map<String, String> d : BiletServis.tablo("otobus_durak")) {
            if (ilceGoster(govde, d.get("Ad"))) {
                sb.append("<Table>").append(BiletServis.xml("Kalkis_Yeri", d.get("Ad"))).append("</Table>");
            }
        }
        return sb.append("</NewDataSet>").toString();
    }

    static String varislar(String govde) {
        Set<String> varislar = new LinkedHashSet<String>();
        for (Map<String, String> s : BiletServis.tablo("otobus_sefer")) {
            if (s.get("KalkisYeri").equals(BiletServis.deger(govde, "KalkisAdi")) && ilceGoster(govde, s.get("VarisYeri"))) {
                varislar.add(s.get("VarisYeri"));
            }
        }
        StringBuilder sb = new StringBuilder("<NewDataSet>");
        for (String v : varislar) {
            sb.append("<Table>").append(BiletServis.xml("Varis_Yeri", v)).append("</Table>");
        }
        return sb.append("</NewDataSet>").toString();
    }

    private static Map<String, String> sefer(String seferTakipNo) {
        for (Map<String, String> s : BiletServis.tablo("otobus_sefer")) {
            if (s.get("SeferTakipNo").equals(seferTakipNo)) {
                return s;
            }
        }
        return null;
    }

    private static LocalDateTime kalkis(Map<String, String> s, String tarih) {
        return LocalDateTime.parse(tarih.substring(0, 10) + "T" + s.get("Saat") + ":00");
    }

    private static String sonRezerve(Map<String, String> s, String tarih) {
        return kalkis(s, tarih).minusHours(Long.parseLong(s.get("RezerveSaat"))).format(ZAMAN);
    }

    /** The bus trips of the requested route on the requested date. */
    static String seferler(String govde) {
        String tarih = BiletServis.deger(govde, "Tarih");
        StringBuilder sb = new StringBuilder("<NewDataSet>");
        for (Map<String, String> s : BiletServis.tablo("otobus_sefer")) {
            if (s.get("KalkisYeri").equals(BiletServis.deger(govde, "KalkisAdi"))
                    && s.get("VarisYeri").equals(BiletServis.deger(govde, "VarisAdi"))) {
                String zaman = kalkis(s, tarih).format(ZAMAN);
                sb.append("<Table>").append(BiletServis.xml("YerelInternetSaat", zaman))
                        .append(BiletServis.xml("FirmaNo", s.get("FirmaNo")))
                        .append(BiletServis.xml("IlkKalkisYeri", s.get("IlkKalkisYeri")))
                        .append(BiletServis.xml("SonVarisYeri", s.get("SonVarisYeri")))
                        .append(BiletServis.xml("KalkisYeri", s.get("KalkisYeri")))
                        .append(BiletServis.xml("VarisYeri", s.get("VarisYeri")))
                        .append(BiletServis.xml("Tarih", tarih + "T00:00:00")).append(BiletServis.xml("Saat", zaman))
                        .append(BiletServis.xml("HatNo", s.get("HatNo")))
                        .append(BiletServis.xml("SeferTakipNo", s.get("SeferTakipNo")))
                        .append(BiletServis.xml("OtobusTipi", s.get("OtobusTipi")))
                        .append(BiletServis.xml("BiletFiyatiInternet", s.get("Fiyat")))
                        .append(BiletServis.xml("FirmaAdi", s.get("FirmaAdi")))
                        .append(BiletServis.xml("MaximumRezerveTarihiSaati", sonRezerve(s, tarih)))
                        .append(BiletServis.xml("SeferTipiAciklamasi", s.get("SeferTipiAciklamasi"))).append("</Table>");
            }
        }
        return sb.append("</NewDataSet>").toString();
    }

    /** Seat number -> gender ("1" bayan, "2" bay) of the seats sold on this trip and date. */
    private static Map<String, String> dolular(String seferTakipNo, String tarih) {
        Map<String, String> dolu = new LinkedHashMap<String, String>();
        for (Map<String, String> d : BiletServis.tablo("otobus_dolu")) {
            if (d.get("SeferTakipNo").equals(seferTakipNo)) {
                dolu.put(d.get("KoltukNo"), d.get("Cinsiyet"));
            }
        }
        synchronized (BiletServis.kayitlar) {
            for (BiletServis.Kayit k : BiletServis.kayitlar.values()) {
                if (seferTakipNo.equals(k.ek.get("SeferTakipNo")) && tarih.startsWith(String.valueOf(k.ek.get("Tarih")))) {
                    for (Map<String, String> y : k.yolcular) {
                        if (!"REZIPTAL".equals(y.get("Durum2"))) {
                            dolu.put(y.get("KoltukNo"), y.get("Cinsiyet"));
                        }
                    }
                }
            }
        }
        return dolu;
    }

    /** The cells of a plan, row-major: {KoltukStr, KoltukNo, price or null}. */
    private static List<String[]> hucreler(String plan) {
        List<String[]> h = new ArrayList<String[]>();
        int bos = 0;
        for (Map<String, String> satir : BiletServis.tablo("otobus_plan")) {
            if (satir.get("Plan").equals(plan)) {
                for (String c : satir.get("Hucreler").split(",")) {
                    String[] p = c.trim().split(":");
                    h.add(p[0].matches("\\d+") ? new String[] { p[0], p[0], p.length > 1 ? p[1] : null }
                            : new String[] { p[0], Integer.toString(--bos), null });
                }
            }
        }
        return h;
    }

    static String koltuklar(String govde) {
        Map<String, String> s = sefer(BiletServis.deger(govde, "SeferTakipNo"));
        if (s == null) {
            return "<NewDataSet></NewDataSet>";
        }
        String tarih = BiletServis.deger(govde, "Tarih");
        StringBuilder sb = new StringBuilder("<NewDataSet><Sefer>");
        sb.append(BiletServis.xml("KalkisAdi", s.get("KalkisYeri"))).append(BiletServis.xml("VarisAdi", s.get("VarisYeri")))
                .append(BiletServis.xml("SubeSatistaTcKimlikNoYazmakZorunlu", "0"))
                .append(BiletServis.xml("YerelTarihSaat", kalkis(s, tarih).format(ZAMAN)))
                .append(BiletServis.xml("MaximumRezerveTarihiSaati", sonRezerve(s, tarih)))
                .append(BiletServis.xml("OtobusTipIkinciKatSira", "0"))
                .append(BiletServis.xml("MaximumBosBayanYaniSayisi", s.get("TekBayan")))
                .append(BiletServis.xml("HatNo", s.get("HatNo"))).append(BiletServis.xml("YonuTersKoltuklar", ""))
                .append("</Sefer>");
        Map<String, String> dolu = dolular(s.get("SeferTakipNo"), tarih);
        List<String[]> h = hucreler(s.get("Plan"));
        for (int i = 0; i < h.size(); i++) {
            String yan = "0";
            // A seat beside a sold seat (same row of five, no aisle between) gets that passenger's gender.
            for (int j : new int[] { i - 1, i + 1 }) {
                if (j >= 0 && j < h.size() && j / 5 == i / 5 && dolu.containsKey(h.get(j)[1])) {
                    yan = dolu.get(h.get(j)[1]);
                }
            }
            boolean koltuk = !h.get(i)[1].startsWith("-");
            sb.append("<Koltuk>").append(BiletServis.xml("KoltukStr", h.get(i)[0]))
                    .append(BiletServis.xml("KoltukNo", h.get(i)[1]))
                    .append(BiletServis.xml("Durum", dolu.containsKey(h.get(i)[1]) ? "1" : "0"))
                    .append(BiletServis.xml("DurumYan", koltuk ? yan : "0"))
                    .append(BiletServis.xml("KoltukFiyatiInternet", h.get(i)[2] != null ? h.get(i)[2] : s.get("Fiyat")))
                    .append("</Koltuk>");
        }
        return sb.append("</NewDataSet>").toString();
    }

    /** Service or boarding places of a stop, the empty Yer first; Saat is the trip's local time minus the minutes. */
    static String yerler(String govde, String tablo) {
        StringBuilder sb = new StringBuilder("<NewDataSet><Table><Yer/><Saat/></Table>");
        String saat = BiletServis.deger(govde, "YerelSaat");
        for (Map<String, String> y : BiletServis.tablo(tablo)) {
            if (y.get("Durak").equals(BiletServis.deger(govde, "KalkisAdi"))) {
                sb.append("<Table>").append(BiletServis.xml("Yer", y.get("Yer"))).append(BiletServis.xml("Saat",
                        LocalDateTime.parse(saat).minusMinutes(Long.parseLong(y.get("Dakika"))).format(ZAMAN)))
                        .append("</Table>");
            }
        }
        return sb.append("</NewDataSet>").toString();
    }

    /** Text of element name{n}, allowing a space before '>' as the app writes TcKimlikNo{n} . */
    private static String yolcuDeger(String govde, String ad) {
        Matcher m = Pattern.compile("<" + ad + "\\s*>(.*?)</" + ad + ">", Pattern.DOTALL).matcher(govde);
        return m.find() ? BiletServis.deger("<a>" + m.group(1) + "</a>", "a") : null;
    }

    private static String sonuc(String hata) {
        return "<IslemSonuc><Sonuc>false</Sonuc>" + BiletServis.xml("Hata", hata) + "</IslemSonuc>";
    }

    private static String para(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String bos(String s) {
        return s == null || s.isEmpty() ? " " : s;
    }

    /** A sale (satis) or reservation: checks trip and seats, keeps the booking under a new PNR. */
    static String islem(String govde, boolean satis) {
        String rezervePnr = BiletServis.deger(govde, "RezervePnrNo");
        if (satis && rezervePnr != null && !rezervePnr.isEmpty()) {
            return PnrServis.rezervasyonSat(govde);
        }
        Map<String, String> s = sefer(BiletServis.deger(govde, "SeferNo"));
        String tarih = BiletServis.deger(govde, "Tarih");
        if (s == null || tarih == null || !s.get("KalkisYeri").equals(BiletServis.deger(govde, "KalkisAdi"))) {
            return sonuc("Sefer bulunamadı.");
        }
        LocalDateTime kalkis = kalkis(s, tarih);
        if (!satis && LocalDateTime.now().isAfter(LocalDateTime.parse(sonRezerve(s, tarih)))) {
            return sonuc("Seferin rezervasyon süresi dolmuştur.");
        }
        int n = Integer.parseInt(BiletServis.deger(govde, "YolcuSayisi"));
        Map<String, String> dolu = dolular(s.get("SeferTakipNo"), tarih);
        Map<String, String> fiyat = new LinkedHashMap<String, String>();
        for (String[] h : hucreler(s.get("Plan"))) {
            fiyat.put(h[1], h[2] != null ? h[2] : s.get("Fiyat"));
        }
        for (int i = 1; i <= n; i++) {
            String no = BiletServis.deger(govde, "KoltukNo" + i);
            if (no == null || no.startsWith("-") || !fiyat.containsKey(no) || dolu.containsKey(no)) {
                return sonuc(no + " numaralı koltuk satılamaz.");
            }
        }
        String pnr = BiletServis.yeniPnr();
        String simdi = LocalDateTime.now().format(ZAMAN);
        String cinsiyet = BiletServis.deger(govde, "Cinsiyet");
        BiletServis.Kayit k = new BiletServis.Kayit();
        k.bilet.put("ID", pnr.substring(2));
        k.bilet.put("PNR", pnr);
        k.bilet.put("PnrTip", "K");
        k.bilet.put("TakipNo", s.get("SeferTakipNo"));
        k.bilet.put("Ad", yolcuDeger(govde, "Adi1"));
        k.bilet.put("Soyad", yolcuDeger(govde, "Soyadi1"));
        k.bilet.put("Tel", BiletServis.deger(govde, "TelefonNo"));
        k.bilet.put("Email", BiletServis.deger(govde, "Email"));
        k.bilet.put("TCKimlikNo", bos(yolcuDeger(govde, "TcKimlikNo1")));
        k.bilet.put("OpsiyonTarih", satis ? kalkis.format(ZAMAN) : sonRezerve(s, tarih));
        k.bilet.put("HatirlaticiNot", " ");
        k.bilet.put("SMSGonderimSayi", satis ? "0" : BiletServis.deger(govde, "SmsGonderim"));
        k.bilet.put("SabitTel", " ");
        k.bilet.put("FaturalansinMi", "0");
        List<String> koltuklar = new ArrayList<String>();
        for (int i = 1; i <= n; i++) {
            Map<String, String> y = new LinkedHashMap<String, String>();
            String no = BiletServis.deger(govde, "KoltukNo" + i);
            koltuklar.add(no);
            y.put("PNR", pnr);
            y.put("ID", pnr.substring(2) + i);
            y.put("Ad", yolcuDeger(govde, "Adi" + i));
            y.put("Soyad", yolcuDeger(govde, "Soyadi" + i));
            y.put("TCKimlikNo", bos(yolcuDeger(govde, "TcKimlikNo" + i)));
            y.put("Cinsiyet", cinsiyet);
            y.put("Tip", "1");
            y.put("Fiyat", para(Double.parseDouble(fiyat.get(no))));
            y.put("ServisUcret", "0.00");
            y.put("Vergi", "0.00");
            y.put("FirmaKartNo", " ");
            y.put("YakitHarc", "0.00");
            y.put("AlanVergi", "0.00");
            y.put("KoltukNo", no);
            y.put("IslemTipi", satis ? "0" : "1");
            y.put("IslemTarihi", simdi);
            y.put("Acente", "Biletciyiz");
            y.put("Kullanici", "Android");
            y.put("AcenteID", "1");
            y.put("KullaniciID", "1");
            y.put("CM_AcenteID", "1");
            y.put("CM_KullaniciID", "1");
            y.put("Durum1", satis ? "SATIS" : "REZERVASYON");
            y.put("Durum1Tarih", simdi);
            y.put("AktifDurum", "1");
            y.put("BinisYer", bos(yolcuDeger(govde, "BinecegiYer" + i)));
            y.put("BinisServis", bos(yolcuDeger(govde, "ServisYeriKalkis" + i)));
            y.put("InisServis", bos(yolcuDeger(govde, "ServisYeriVaris" + i)));
            k.yolcular.add(y);
        }
        Map<String, String> g = new LinkedHashMap<String, String>();
        g.put("ID", pnr.substring(2) + "0");
        g.put("Kalkis", s.get("KalkisYeri"));
        g.put("Varis", s.get("VarisYeri"));
        g.put("SeferNo", s.get("SeferTakipNo"));
        g.put("KalkisTarih", kalkis.format(ZAMAN));
        g.put("VarisTarih", kalkis.plusMinutes(Long.parseLong(s.get("Sure"))).format(ZAMAN));
        g.put("TasiyiciFirma", s.get("FirmaAdi"));
        g.put("Sinif", " ");
        g.put("SeferTip", s.get("SeferTipiAciklamasi"));
        g.put("BosTarih", LocalDate.parse(tarih.substring(0, 10)).atStartOfDay().format(ZAMAN));
        g.put("BosSaat", BiletServis.deger(govde, "Saat"));
        g.put("DonusMu", "0");
        g.put("KalkisKod", s.get("KalkisYeri"));
        g.put("VarisKod", s.get("VarisYeri"));
        g.put("SinifTip", " ");
        g.put("FirmaAd", s.get("FirmaAdi"));
        g.put("FirmaKod", s.get("FirmaNo"));
        g.put("FirmaID", s.get("FirmaNo"));
        g.put("KalkisHavaalan", s.get("KalkisYeri"));
        g.put("VarisHavaalan", s.get("VarisYeri"));
        g.put("BiletIptalAktifMi", "1");
        g.put("HatNo", s.get("HatNo"));
        k.segmentler.add(g);
        k.ek.put("SeferTakipNo", s.get("SeferTakipNo"));
        k.ek.put("Tarih", tarih.substring(0, 10));
        k.ek.put("Koltuklar", String.join(",", koltuklar));
        k.ek.put("Cinsiyet", cinsiyet);
        BiletServis.kayitlar.put(pnr, k);
        StringBuilder sb = new StringBuilder("<IslemSonuc><Sonuc>true</Sonuc>").append(BiletServis.xml("PNR", pnr));
        for (Map<String, String> c : satis ? BiletServis.tablo("otobus_kampanya") : new ArrayList<Map<String, String>>()) {
            if (c.get("Kalkis").equals(s.get("KalkisYeri")) && c.get("Varis").equals(s.get("VarisYeri"))) {
                sb.append("<Kampanya>").append(BiletServis.xml("Ad", c.get("Ad")))
                        .append(BiletServis.xml("Aciklama", c.get("Aciklama")))
                        .append(BiletServis.xml("Sartlar", c.get("Sartlar"))).append("</Kampanya>");
            }
        }
        return sb.append("</IslemSonuc>").toString();
    }
}
