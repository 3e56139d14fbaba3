// Part of the stand-in ticket service (see BiletServis): the bus company list (Firmalar2) and the
// companies' logos, from the table "firma".
package com.quameren.biletciyiz.servis;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import javax.imageio.ImageIO;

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
