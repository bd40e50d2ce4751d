package com.nd.smartcan.appfactory.demo;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nd.app.factory.goodquestion";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nd";
  public static final int VERSION_CODE = 3708161;
  public static final String VERSION_NAME = "1.4.0";
  public static final String GRADLE_PROPERTIES = "{\"gradle_property_guard\":\"none\",\"gradle_property_android_guard_so_mode\":\"none\",\"gradle_property_android_plugin_enabled\":true}";
  public static final String signPublicKey = "abb797153279d4fbca4fdd8f4ba44f85567824c15c7f3fe99d087899bc3164b05baf41fbd2983beba91bad1efa7f557db17d0ef6e76c892345e2b3913a3f326288bdb8fc81bce890c7377defd679c63095fc19285bfe657bf36cce1d6c86e352f6dfe07e2bf0b678d577adbf7b12705eec5e9d6996f96bcbb7357ee5a28fa5c53426d68bc01ec6cb47637b0fca4d91c6c7c58262a9f793fbf3ca95829bbb2f3f1ebcb6ef2797dea357c8cb79938ca1a9bd1c9497c9a3c97a646bfcd419c11dc17a71287d12871d1bfc5846f592535b050835bac3dde9128f0451a20e3ded1e4a673bbb981cc5cc41b1de0a8edbcae3be98a12d0d20ef6494d4c029cb406ba579";
  public static final Boolean ANDROID_APP_BUNDLES = Boolean.parseBoolean("false");
  public static final Boolean StrictMode = Boolean.parseBoolean("false");
  public static final Boolean StrictMode_ActivityLeaks = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_CleartextNetwork = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_ContentUriWithoutPermission = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_CustomSlowCalls = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_DetectNonSdkApiUsage = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_DiskRead = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_DiskWrite = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_FileUriExposure = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_LeakedClosableObjects = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_LeakedRegistrationObjects = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_LeakedSqlLiteObjects = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_Network = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_PenaltyDialog = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_PenaltyDropBox = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_PenaltyFlashScreen = Boolean.parseBoolean("true");
  public static final Boolean StrictMode_ResourceMismatches = Boolean.parseBoolean("true");

  public BuildConfig() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }
}
