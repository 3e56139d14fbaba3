// Stand-in for the ticket web services the app calls: the SOAP methods (StrIslet with its strislem payloads,
// strHavaAlan, strIDOKalkis, strIDOVaris) and the plain XML POSTs. Written from the app's callers; its answers
// are computed from the request and from the data file beside it. Run alone: java stubs/servis/BiletServis.java 8085
package com.quameren.biletciyiz.servis;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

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
     * The rows of one table of the data files (*.txt beside this file, or in the folder the property
     * biletciyiz.veri names): a line "[name]", then a header line of "|"-separated column names, then one
     * line a row. Blank lines and lines starting with "#" are passed over.
     */
    static synchronized List<Map<String, String>> tablo(String ad) {
        if (veri == null) {
            veri = new HashMap<String, List<Map<String, String>>>();
            Path klasor = Paths.get(System.getProperty("biletciyiz.veri", "stubs/servis"));
            try (Stream<Path> dosyalar = Files.list(klasor)) {
                for (Path p : (Iterable<Path>) dosyalar.filter(x -> x.toString().endsWith(".txt")).sorted()::iterator) {
                    oku(Files.readAllLines(p, StandardCharsets.UTF_8));
                }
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
