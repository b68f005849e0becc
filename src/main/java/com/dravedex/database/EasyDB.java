package com.dravedex.database;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A small key-value store kept in SharedPreferences, so its values survive a restart. It also
 * keeps the login state and the token given at login. init must run before any other call
 * (MobileApplication.onCreate does it).
 */
public class EasyDB {
    private static final String NAME = "EasyDB";
    private static final String KEY_LOGIN = "EasyDB.isLogin";
    private static final String KEY_TOKEN = "EasyDB.token";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key that holds nothing.
     */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    static void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    public static boolean isLogin() {
        return preferences.getBoolean(KEY_LOGIN, false);
    }

    /**
     * Marks the member as logged in and keeps the token (the member number) that getToken returns.
     */
    public static void Login(String token) {
        preferences.edit().putBoolean(KEY_LOGIN, true).putString(KEY_TOKEN, token).commit();
    }

    public static void Logout() {
        preferences.edit().remove(KEY_LOGIN).remove(KEY_TOKEN).commit();
    }

    public static String getToken() {
        return getString(KEY_TOKEN);
    }

    public static String RandUUID() {
        return UUID.randomUUID().toString();
    }
}
