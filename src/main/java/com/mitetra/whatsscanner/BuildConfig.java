package com.mitetra.whatsscanner;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
