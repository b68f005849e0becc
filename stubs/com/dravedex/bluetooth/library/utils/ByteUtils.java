/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit):
 * hex text to bytes: "AA01FF" gives {0xAA, 0x01, 0xFF}; an odd length is read as if it had a
 * leading 0; null or empty gives no bytes.
 */
package com.dravedex.bluetooth.library.utils;

public class ByteUtils {

    public static byte[] stringToBytes(String text) {
        if (text == null || text.isEmpty()) {
            return new byte[0];
        }
        if (text.length() % 2 != 0) {
            text = "0" + text;
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
