package com.dravedex.ksgcarshare.http;

/**
 * The server the app talks to. The code names fixed addresses (https://203.0.113.10:8080/ and
 * https://203.0.113.10/); when the system property ksg.server is set (e.g.
 * http://127.0.0.1:8080/), both prefixes are replaced with it. Without it, urls stay as they are.
 */
public class ServerAddress {
    public static final String PROPERTY = "ksg.server";
    private static final String[] FIXED = {"https://203.0.113.10:8080/", "https://203.0.113.10/"};

    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) return url;
        if (!server.endsWith("/")) server = server + "/";
        for (String fixed : FIXED) {
            if (url.startsWith(fixed)) return server + url.substring(fixed.length());
        }
        return url;
    }
}
