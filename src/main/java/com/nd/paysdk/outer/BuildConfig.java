package com.nd.paysdk.outer;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nd.paysdk.outer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 303;
  public static final String VERSION_NAME = "3.0.3";
  public static final String SDK_VERSION = "";
  public static final boolean IGNORE_REINFORCE = false;
  public static final boolean ENCRYPT_MODE = false;
  public static final byte[] DES_KEY = {};

  public BuildConfig() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }
}
