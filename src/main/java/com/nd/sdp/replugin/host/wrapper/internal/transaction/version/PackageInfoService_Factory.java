/*
 * Dagger factory kept as a single enum constant with no state. Each get() returns a new
 * PackageInfoService.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.version;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public enum PackageInfoService_Factory implements Factory<PackageInfoService> {
  INSTANCE;

  PackageInfoService_Factory() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public PackageInfoService get() {
    return new PackageInfoService();
  }

  public static Factory<PackageInfoService> create() {
    return INSTANCE;
  }
}
