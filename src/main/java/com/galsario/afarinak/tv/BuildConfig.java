package com.galsario.afarinak.tv;

public final class BuildConfig {
  static {
    "210003682".split("\\s*,\\s*");
  }
}
