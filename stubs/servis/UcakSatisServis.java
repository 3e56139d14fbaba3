// Part of the stand-in ticket service (see BiletServis).
package com.quameren.biletciyiz.servis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** The flight sale and reservation, StrIslet payload IslemUcak_2 (IslemTip 0 sale, 1 reservation). */
final class UcakSatisServis {
    private static int sonId;

    private UcakSatisServis() {
    }

    static void kaydet() {
        BiletServis.strislem.put("IslemUcak_2", UcakSatisServis::islem);
    }

    static String islem(String govde) {
        String rezervePnr = BiletServis.deger(govde, "RezervePnrNo");
        if (rezervePnr != null && !rezervePnr.trim().isEmpty()) {
            return PnrServis.rezervasyonSat(govde);
        }
        boolean satis = "0".equals(BiletServis.deger(govde, "IslemTip"));
        SimpleDateFormat bicim = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String simdi = bicim.format(new Date());
        BiletServis.Kayit kayit = new BiletServis.Kayit();
        String pnr = BiletServis.yeniPnr();
        String ilkKalkis = null;
        for (int n = 1; BiletServis.deger(govde, "Segment" + n) != null; n++) {
            String s = BiletServis.deger(govde, "Segment" + n);
            String kalkisKod = BiletServis.deger(s, "Kalkis");
            String varisKod = BiletServis.deger(s, "Varis");
            String kalkisTarih = BiletServis.deger(s, "KalkisTarih");
            Map<String, String> ucus = UcakServis.segmentBul(kalkisKod, varisKod, kalkisTarih, BiletServis.deger(s, "UcusNo"));
            if (ucus == null) {
                return hata("Segment" + n + ": " + kalkisKod + "-" + varisKod + " " + BiletServis.deger(s, "UcusNo")
                        + " uçuşu bulunamadı.");
            }
            ilkKalkis = ilkKalkis == null ? kalkisTarih : ilkKalkis;
            Map<String, String> segment = new LinkedHashMap<String, String>();
            segment.put("ID", String.valueOf(n));
            segment.put("Kalkis", kalkisKod);
            segment.put("Varis", varisKod);
            segment.put("SeferNo", BiletServis.deger(s, "UcusNo"));
            segment.put("KalkisTarih", kalkisTarih);
            segment.put("VarisTarih", BiletServis.deger(s, "VarisTarih"));
            segment.put("TasiyiciFirma", BiletServis.deger(s, "FirmaKod"));
            segment.put("Sinif", BiletServis.deger(s, "Sinif"));
            segment.put("SeferTip", "");
            segment.put("DonusMu", BiletServis.deger(s, "DonusMu"));
            segment.put("KalkisKod", kalkisKod);
            segment.put("VarisKod", varisKod);
            segment.put("SinifTip", BiletServis.deger(s, "Sinif"));
            segment.put("FirmaAd", ucus.getOrDefault("FirmaAd", BiletServis.deger(s, "FirmaKod")));
            segment.put("FirmaKod", BiletServis.deger(s, "FirmaKod"));
            segment.put("FirmaID", BiletServis.deger(govde, "FirmaNo"));
            segment.put("KalkisHavaalan", ucus.getOrDefault("KalkisHavaalan", kalkisKod));
            segment.put("VarisHavaalan", ucus.getOrDefault("VarisHavaalan", varisKod));
            segment.put("BiletIptalAktifMi", "1");
            segment.put("HatNo", "");
            kayit.segmentler.add(segment);
        }
        if (kayit.segmentler.isEmpty()) {
            return hata("Uçuş segmenti yok.");
        }
        for (int i = 1; BiletServis.deger(govde, "Yolcu" + i) != null; i++) {
            String y = BiletServis.deger(govde, "Yolcu" + i);
            String ad = BiletServis.deger(y, "Ad");
            String soyad = BiletServis.deger(y, "Soyad");
            if (ad == null || ad.trim().isEmpty() || soyad == null || soyad.trim().isEmpty()) {
                return hata(i + ". yolcunun adı ve soyadı gerekli.");
            }
            Map<String, String> yolcu = new LinkedHashMap<String, String>();
            yolcu.put("PNR", pnr);
            yolcu.put("ID", String.valueOf(yeniId()));
            yolcu.put("Ad", ad.trim());
            yolcu.put("Soyad", soyad.trim());
            yolcu.put("TCKimlikNo", BiletServis.deger(y, "TCKimlikNo"));
            yolcu.put("Cinsiyet", BiletServis.deger(y, "Cinsiyet"));
            yolcu.put("Tip", BiletServis.deger(y, "YolcuTip"));
            try {
                yolcu.put("Fiyat", tutar(BiletServis.deger(y, "NetFiyat")));
                yolcu.put("ServisUcret", tutar(BiletServis.deger(y, "ServisUcret")));
                yolcu.put("Vergi", tutar(BiletServis.deger(y, "Vergi")));
            } catch (RuntimeException e) {
                return hata(i + ". yolcunun fiyatı okunamadı.");
            }
            yolcu.put("FirmaKartNo", BiletServis.deger(y, "MilNo"));
            yolcu.put("YakitHarc", "0");
            yolcu.put("AlanVergi", "0");
            yolcu.put("KoltukNo", "");
            yolcu.put("IslemTipi", satis ? "0" : "1");
            yolcu.put("IslemTarihi", simdi);
            yolcu.put("Durum1", satis ? "SATIS" : "REZERVASYON");
            yolcu.put("Durum1Tarih", simdi);
            yolcu.put("AktifDurum", "1");
            kayit.yolcular.add(yolcu);
        }
        if (kayit.yolcular.isEmpty()) {
            return hata("Yolcu yok.");
        }
        String kartNo = BiletServis.deger(govde, "KrediKartNo");
        String kartSahip = BiletServis.deger(govde, "KrediKartSahip");
        String ccv2 = BiletServis.deger(govde, "KrediKartCCV2");
        if (satis && (kartNo == null || !kartNo.matches("\\d{16}") || kartSahip == null || kartSahip.trim().isEmpty()
                || ccv2 == null || !ccv2.matches("\\d{3}"))) {
            return hata("Kredi kartı bilgileri eksik ya da hatalı.");
        }
        String opsiyon = simdi;
        if (!satis) {
            opsiyon = bicim.format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
            opsiyon = ilkKalkis.compareTo(opsiyon) < 0 ? ilkKalkis : opsiyon;
        }
        Map<String, String> ilk = kayit.yolcular.get(0);
        kayit.bilet.put("ID", String.valueOf(yeniId()));
        kayit.bilet.put("PNR", pnr);
        kayit.bilet.put("PnrTip", "1000".equals(BiletServis.deger(govde, "FirmaNo")) ? "T" : "G");
        kayit.bilet.put("TakipNo", "");
        kayit.bilet.put("Ad", ilk.get("Ad"));
        kayit.bilet.put("Soyad", ilk.get("Soyad"));
        kayit.bilet.put("Tel", BiletServis.deger(govde, "CepTelefonNo"));
        kayit.bilet.put("Email", BiletServis.deger(govde, "Email"));
        kayit.bilet.put("TCKimlikNo", ilk.get("TCKimlikNo"));
        kayit.bilet.put("OpsiyonTarih", opsiyon);
        kayit.bilet.put("HatirlaticiNot", BiletServis.deger(govde, "HatirlaticiNot"));
        kayit.bilet.put("SMSGonderimSayi", "0");
        kayit.bilet.put("SabitTel", BiletServis.deger(govde, "TelefonNo"));
        kayit.bilet.put("FaturalansinMi", satis ? "1" : "0");
        kayit.ek.put("FirmaNo", BiletServis.deger(govde, "FirmaNo"));
        kayit.ek.put("IslemTip", satis ? "0" : "1");
        BiletServis.kayitlar.put(pnr, kayit);
        return "<IslemSonuc><Sonuc>true</Sonuc>" + BiletServis.xml("PNR", pnr) + "</IslemSonuc>";
    }

    private static synchronized int yeniId() {
        return ++sonId;
    }

    /** A price as the PNR lookup reads it: "." decimals, no grouping. */
    private static String tutar(String s) {
        return String.valueOf(Double.parseDouble(s.trim()));
    }

    private static String hata(String metin) {
        return "<IslemSonuc><Sonuc>false</Sonuc>" + BiletServis.xml("Hata", metin) + "<PNR></PNR></IslemSonuc>";
    }
}
