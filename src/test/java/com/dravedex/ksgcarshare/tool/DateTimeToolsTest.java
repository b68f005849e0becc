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
    private final SimpleDateFormat orderFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);

    @Test
    public void stampsAreInTheFormsTheirReadersParse() throws Exception {
        // sendtime as the requests carry it, and the Keep change time that CarMap reads back
        assertTrue(new RequestOrderChange().getSendtime().matches("\\d{12}"));
        String now = DateTimeTools.getCurrentTime();
        Date parsed = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(now);
        assertTrue(Math.abs(parsed.getTime() - System.currentTimeMillis()) < 2000);
        assertEquals(0, DateTimeTools.compareDifferentMinute(now, DateTimeTools.getCurrentTime()));
        assertEquals(15, DateTimeTools.compareDifferentMinute("20240101100000", "20240101101530"));
    }

    @Test
    public void parseGivesNullOnFailure() {
        assertNull(DateTimeTools.getDate(orderFormat, ""));
        assertNull(DateTimeTools.getDate(orderFormat, null));
        assertNull(DateTimeTools.getDate(orderFormat, "20240101"));
    }

    @Test
    public void pickUpExpiresAfterTenMinutes() {
        long now = System.currentTimeMillis();
        String elevenAgo = orderFormat.format(new Date(now - 11 * 60000L));
        String nineAgo = orderFormat.format(new Date(now - 9 * 60000L));
        assertTrue(DateTimeTools.isOverCurrentTime(DateTimeTools.getDate(orderFormat, elevenAgo), 10));
        assertFalse(DateTimeTools.isOverCurrentTime(DateTimeTools.getDate(orderFormat, nineAgo), 10));
    }

    @Test
    public void elapsedTextEitherWayRound() {
        String start = "2024/01/01 10:00:00";
        assertEquals("1時5分", DateTimeTools.compareDifferentDate(orderFormat, "2024/01/01 11:05:00", start));
        assertEquals("1天2時", DateTimeTools.compareDifferentDate(orderFormat, start, "2024/01/02 12:00:30"));
        // RunCar shows "0分" for "", and an order not yet ended has time2 ""
        assertEquals("", DateTimeTools.compareDifferentDate(orderFormat, start, start));
        assertEquals("", DateTimeTools.compareDifferentDate(orderFormat, start, ""));
    }
}
