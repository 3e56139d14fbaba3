// Stand-in for the ticket web services the app calls: the SOAP methods (StrIslet with its strislem payloads,
// strHavaAlan, strIDOKalkis, strIDOVaris) and the plain XML POSTs. Written from the app's callers; its answers
// are computed from the request and from the data file beside it. Run alone: java stubs/servis/BiletServis.java 8085
package com.quameren.biletciyiz.servis;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class BiletServis {

    /** Answers one request: a StrIslet payload or a plain POST body, by its root element. */
    public interface Islem {
        String cevap(String govde);
    }

    /** Answers a SOAP method other than StrIslet from its parameters. */
    public interface SoapIslem {
        String cevap(Map<String, String> parametreler);
    }

    /** Answers a GET below a path, with the content bytes. */
    public interface GetIslem {
        byte[] cevap(String yol);
    }

    /** A kept sale or reservation: the Bilet row, its Yolcu and Segment rows, and anything else its writer keeps. */
    public static final class Kayit {
        public final Map<String, String> bilet = new LinkedHashMap<String, String>();
        public final List<Map<String, String>> yolcular = new ArrayList<Map<String, String>>();
        public final List<Map<String, String>> segmentler = new ArrayList<Map<String, String>>();
        public final Map<String, String> ek = new LinkedHashMap<String, String>();
    }

    static final Map<String, Islem> strislem = new HashMap<String, Islem>();
    static final Map<String, Islem> post = new HashMap<String, Islem>();
    static final Map<String, SoapIslem> soap = new HashMap<String, SoapIslem>();
    static final Map<String, GetIslem> get = new HashMap<String, GetIslem>();
    /** Sales and reservations by PNR. */
    public static final Map<String, Kayit> kayitlar = Collections.synchronizedMap(new LinkedHashMap<String, Kayit>());

    /** This service's own address, for addresses it writes into its replies. */
    static volatile String kendiAdresi;
    private static Map<String, List<Map<String, String>>> veri;
    private static int sonPnr;

    static {
        BilgiServis.kaydet();
        FirmaServis.kaydet();
        IdoServis.kaydet();
        OtobusServis.kaydet();
        UcakServis.kaydet();
        UcakSatisServis.kaydet();
        PnrServis.kaydet();
    }

    private final HttpServer server;

    private BiletServis(HttpServer server) {
        this.server = server;
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public static BiletServis baslat(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final BiletServis servis = new BiletServis(server);
        server.createContext("/", ex -> {
            try {
                servis.isle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                yaz(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        kendiAdresi = servis.adres();
        return servis;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address the app's setting biletciyiz.servis takes, e.g. http://127.0.0.1:8085 */
    public String adres() {
        return "http://127.0.0.1:" + port();
    }

    public void durdur() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BiletServis servis = baslat(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Bilet servisi: " + servis.adres());
    }

    private void isle(HttpExchange ex) throws Exception {
        String yol = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod())) {
            for (Map.Entry<String, GetIslem> g : get.entrySet()) {
                if (yol.startsWith(g.getKey())) {
                    byte[] b = g.getValue().cevap(yol.substring(g.getKey().length()));
                    if (b != null) {
                        yaz(ex, 200, "application/octet-stream", b);
                        return;
                    }
                }
            }
            yaz(ex, 404, "text/plain", new byte[0]);
            return;
        }
        InputStream in = ex.getRequestBody();
        String govde = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (ex.getRequestHeaders().getFirst("SOAPAction") != null) {
            Element metot = soapMetodu(govde);
            String ad = metot.getLocalName() != null ? metot.getLocalName() : metot.getNodeName();
            Map<String, String> parametreler = new LinkedHashMap<String, String>();
            for (Node n = metot.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    parametreler.put(n.getLocalName() != null ? n.getLocalName() : n.getNodeName(), n.getTextContent());
                }
            }
            String sonuc;
            if ("StrIslet".equals(ad)) {
                Islem islem = strislem.get(kok(parametreler.get("strislem")));
                sonuc = islem == null ? null : islem.cevap(parametreler.get("strislem"));
            } else {
                SoapIslem islem = soap.get(ad);
                sonuc = islem == null ? null : islem.cevap(parametreler);
            }
            if (sonuc == null) {
                yaz(ex, 500, "text/xml; charset=utf-8", zarf("<soap:Fault><faultcode>soap:Client</faultcode>"
                        + "<faultstring>Bilinmeyen istek</faultstring></soap:Fault>"));
            } else {
                yaz(ex, 200, "text/xml; charset=utf-8", zarf("<" + ad + "Response xmlns=\"http://tempuri.org/\"><" + ad
                        + "Result>" + kacis(sonuc) + "</" + ad + "Result></" + ad + "Response>"));
            }
            return;
        }
        Islem islem = post.get(kok(govde));
        String sonuc = islem == null ? null : islem.cevap(govde);
        if (sonuc == null) {
            yaz(ex, 404, "text/plain", new byte[0]);
        } else {
            yaz(ex, 200, "text/xml; charset=utf-8", sonuc.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Element soapMetodu(String zarf) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(zarf.getBytes(StandardCharsets.UTF_8)));
        Element body = (Element) d.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        throw new IOException("SOAP gövdesi boş");
    }

    private static byte[] zarf(String icerik) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + icerik + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static void yaz(HttpExchange ex, int kod, String tip, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tip);
        ex.sendResponseHeaders(kod, b.length == 0 ? -1 : b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    /** The name of the first element of a payload. */
    static String kok(String xml) {
        if (xml == null) {
            return "";
        }
        Matcher m = Pattern.compile("<([A-Za-z_][\\w.-]*)").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    /** The unescaped text of the first element of that name, or null. */
    static String deger(String xml, String etiket) {
        Matcher m = Pattern.compile("<" + Pattern.quote(etiket) + ">(.*?)</" + Pattern.quote(etiket) + ">", Pattern.DOTALL)
                .matcher(xml);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&") : null;
    }

    /** One element with escaped text. */
    static String xml(String etiket, String deger) {
        return "<" + etiket + ">" + kacis(deger == null ? "" : deger) + "</" + etiket + ">";
    }

    static String kacis(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static synchronized String yeniPnr() {
        sonPnr++;
        return String.format("BT%04d", sonPnr);
    }

    /**
     * The rows of one table of the data file (veri.txt beside this file, or in the folder the property
     * biletciyiz.veri names): a line "[name]", then a header line of "|"-separated column names, then one
     * line a row. Blank lines and lines starting with "#" are passed over.
     */
    static synchronized List<Map<String, String>> tablo(String ad) {
        if (veri == null) {
            veri = new HashMap<String, List<Map<String, String>>>();
            Path klasor = Paths.get(System.getProperty("biletciyiz.veri", "stubs/servis"));
            try {
                oku(Files.readAllLines(klasor.resolve("veri.txt"), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("Veri okunamadı: " + klasor.toAbsolutePath(), e);
            }
        }
        List<Map<String, String>> t = veri.get(ad);
        return t == null ? Collections.<Map<String, String>>emptyList() : t;
    }

    private static void oku(List<String> satirlar) {
        List<Map<String, String>> tablo = null;
        String[] baslik = null;
        for (String satir : satirlar) {
            if (satir.trim().isEmpty() || satir.startsWith("#")) {
                continue;
            }
            if (satir.startsWith("[") && satir.trim().endsWith("]")) {
                tablo = new ArrayList<Map<String, String>>();
                veri.put(satir.trim().substring(1, satir.trim().length() - 1), tablo);
                baslik = null;
            } else if (baslik == null) {
                baslik = satir.split("\\|", -1);
            } else {
                String[] alan = satir.split("\\|", -1);
                Map<String, String> row = new LinkedHashMap<String, String>();
                for (int i = 0; i < baslik.length; i++) {
                    row.put(baslik[i].trim(), i < alan.length ? alan[i].trim() : "");
                }
                tablo.add(row);
            }
        }
    }
}

// The home and information screens' plain POSTs.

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

// The bus company list (Firmalar2) and the
// companies' logos, from the table "firma".

final class FirmaServis {
    private FirmaServis() {
    }

    static void kaydet() {
        // Every company as one Table; the logo's path gets this service's address in front.
        BiletServis.post.put("Firmalar2", govde -> {
            String adres = BiletServis.kendiAdresi;
            StringBuilder sb = new StringBuilder("<NewDataSet>");
            for (Map<String, String> f : BiletServis.tablo("firma")) {
                sb.append("<Table>").append(BiletServis.xml("Firmaadi", f.get("Firmaadi")))
                        .append(BiletServis.xml("WebAdresi", f.get("WebAdresi")))
                        .append(BiletServis.xml("FirmaLogo", adres + f.get("FirmaLogo")))
                        .append(BiletServis.xml("Telefon", f.get("Telefon"))).append("</Table>");
            }
            return sb.append("</NewDataSet>").toString();
        });
        // A company's logo: a small PNG in a colour of its own; unknown paths are not found.
        BiletServis.get.put("/logo/", yol -> {
            for (Map<String, String> f : BiletServis.tablo("firma")) {
                if (f.get("FirmaLogo").equals("/logo/" + yol)) {
                    BufferedImage resim = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = resim.createGraphics();
                    g.setColor(new Color(f.get("Firmaadi").hashCode() & 0xFFFFFF));
                    g.fillRect(0, 0, 48, 48);
                    g.dispose();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        ImageIO.write(resim, "png", out);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    return out.toByteArray();
                }
            }
            return null;
        });
    }
}

// The IDO ferry ports and trips.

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

// The bus payloads Kalkis, Varis, Sefer (bus form),
// Otobus, Servis, BinecegiYer, IslemSatis and IslemRezervasyon, answered from the tables otobus_* of veri.txt.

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

// The airports (strHavaAlan) and the flight search (Sefer with SeyahatTipi), from the tables havaalani and ucus.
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

// The PNR requests (lookup, cancel, confirmation)
// and the sale of a kept reservation, answered from BiletServis.kayitlar.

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
