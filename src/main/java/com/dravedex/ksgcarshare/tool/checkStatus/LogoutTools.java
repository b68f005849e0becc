/*
 * Reports whether a server message means the session has ended, by matching three fixed phrases;
 * null or empty messages never count.
 */
package com.dravedex.ksgcarshare.tool.checkStatus;

public class LogoutTools {
    public static boolean isLogout(String msg) {
        if (msg == null || msg.equals("")) return false;
        if (msg.contains("存取代碼檢覈錯誤")) return true;
        if (msg.contains("存取代碼錯誤, 請重新登入!")) return true;
        if (msg.contains("token[null]")) return true;
        return false;
    }
}
