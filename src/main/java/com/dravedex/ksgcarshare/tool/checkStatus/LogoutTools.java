package com.dravedex.ksgcarshare.tool.checkStatus;

public class LogoutTools {
    public static boolean isLogout(String Msg) {
        if (Msg == null || Msg.equals("")) return false;
        if (Msg.contains("存取代碼檢覈錯誤")) return true;
        if (Msg.contains("存取代碼錯誤, 請重新登入!")) return true;
        if (Msg.contains("token[null]")) return true;
        return false;
    }
}
