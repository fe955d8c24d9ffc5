package com.galsario.afarinak.tv;

public final class BuildConfig {
  /** The API server: the stand-in of stubs/ on this machine, unless -Dafarinak.baseUrl names another. */
  public static final String BaseUrl = System.getProperty("afarinak.baseUrl", "http://localhost:8765/");
  public static final int VERSION_CODE = 3010;

  static {
    "210003682".split("\\s*,\\s*");
  }
}
