/*
 * Treats a response code as success only when it is exactly the string "0"; rc must not be null.
 */
package com.dravedex.ksgcarshare.tool.checkStatus;

public class ResponseRcTools {
    public static boolean isRcTrue(String rc) {
        if (rc.equals("0")) return true;
        return false;
    }
}
