package com.nd.sdp.android.addressmanager;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nd.sdp.android.addressmanager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "11.5.005.e7659f0";
  public static final String COMPONENT_NAME = "com.nd.sdp.android.addressmanage-component";
  public static final String GIT_VERSION = "e7659f0";

  public BuildConfig() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }
}
