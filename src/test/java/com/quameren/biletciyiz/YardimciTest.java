/*
 * Checks mainData's mapping from operation names to codes and ConvertTarih's date comparisons as
 * plain calls, with no activity involved.
 */
package com.quameren.biletciyiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The shared helpers the booking screens rest on, with strings built at run time. */
public class YardimciTest {

    @Test
    public void islemTipiMatchesRuntimeStrings() {
        // StringBuilder yields new String objects rather than the interned literals, so these
        // assertions hold only if the helpers compare by content.
        String satis = new StringBuilder("Sat").append("is").toString();
        String rezervasyon = new StringBuilder("Revervas").append("yon").toString();
        assertEquals("0", mainData.islemTipi(satis));
        assertEquals("1", mainData.islemTipi(rezervasyon));
        assertEquals("1", new mainData().islemTip(rezervasyon));
        assertEquals("1", mainData.uyeBilgisi(rezervasyon));
        // A name that matches neither operation maps to the empty string.
        assertEquals("", mainData.islemTipi("x"));
    }

    @Test
    public void dateComparesPassUnparsedInputAndStopPastOnes() {
        // Empty or unparsable input makes the comparisons return true and lets it through, while a
        // past date gives false and a far-future one true.
        assertTrue(ConvertTarih.convertFromStringToDateTimeCompare(""));
        assertTrue(ConvertTarih.convertFromStringToDateTimeCompareLine(ConvertTarih.convertStringToDate("x")));
        assertTrue(ConvertTarih.convertFromStringToDateTimeComparee(""));
        assertFalse(ConvertTarih.convertFromStringToDateTimeCompareLine("01-01-2020 10:00"));
        assertTrue(ConvertTarih.convertFromStringToDateTimeComparee("2099-01-01T10:00:00"));
    }
}
