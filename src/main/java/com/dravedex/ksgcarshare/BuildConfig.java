package com.dravedex.ksgcarshare;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravedex.ksgcarshare";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 79;
  public static final String VERSION_NAME = "3.5";
  public static final String API_SERVER_URL = com.dravedex.ksgcarshare.http.ServerAddress.of("https://203.0.113.10:8080/");
  public static final String API_URL = com.dravedex.ksgcarshare.http.ServerAddress.of("https://203.0.113.10/");
  public static final boolean JIM = false;
  public static final boolean changeCar = true;
  public static final boolean navigation = true;
}
