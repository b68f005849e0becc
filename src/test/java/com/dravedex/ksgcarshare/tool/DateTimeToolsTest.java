/*
 * Unit tests of DateTimeTools that need no Android runner. They cover the format of request
 * stamps, minute differences, parsing that returns null on failure, the pick-up time limit and the
 * elapsed-time text. order is the slash-separated date format these tests pass in.
 */
package com.dravedex.ksgcarshare.tool;

import com.dravedex.ksgcarshare.http.jsonRequest.RequestOrderChange;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DateTimeToolsTest {
    private final SimpleDateFormat order = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);

    @Test
    public void stampsAreInTheFormsTheirReadersParse() {
        // sendtime as the requests carry it; the Keep change time that CarMap reads back
        assertTrue(new RequestOrderChange().getSendtime().matches("\\d{12}"));
        assertEquals(0, DateTimeTools.compareDifferentMinute(DateTimeTools.getCurrentTime(), DateTimeTools.getCurrentTime()));
        // From 10:00:00 to 10:15:30 is 15 minutes; the extra 30 seconds are dropped.
        assertEquals(15, DateTimeTools.compareDifferentMinute("20240101100000", "20240101101530"));
    }

    @Test
    public void parseGivesNullOnFailure() {
        assertNull(DateTimeTools.getDate(order, ""));
        assertNull(DateTimeTools.getDate(order, null));
        assertNull(DateTimeTools.getDate(order, "20240101"));
    }

    @Test
    public void pickUpExpiresAfterTenMinutes() {
        long now = System.currentTimeMillis();
        // Eleven minutes back is past the ten-minute limit; nine minutes back is not.
        assertTrue(DateTimeTools.isOverCurrentTime(new Date(now - 11 * 60000L), 10));
        assertFalse(DateTimeTools.isOverCurrentTime(new Date(now - 9 * 60000L), 10));
    }

    @Test
    public void elapsedTextEitherWayRound() {
        String start = "2024/01/01 10:00:00";
        // The argument order does not matter: 65 minutes gives 1時5分, and 1 day, 2 hours and 30
        // seconds gives 1天2時, with the seconds dropped.
        assertEquals("1時5分", DateTimeTools.compareDifferentDate(order, "2024/01/01 11:05:00", start));
        assertEquals("1天2時", DateTimeTools.compareDifferentDate(order, start, "2024/01/02 12:00:30"));
        // RunCar shows "0分" for ""; an order not yet ended has time2 ""
        assertEquals("", DateTimeTools.compareDifferentDate(order, start, start));
        assertEquals("", DateTimeTools.compareDifferentDate(order, start, ""));
    }
}
