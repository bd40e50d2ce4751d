/*
 * Provides a fixed list of two receiver classes to the service loader through IServiceProvider;
 * Keep stops code shrinking from removing this class.
 */
package com.nd.sdp.push.extension;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IPushReceiver implements IServiceProvider {
  public Provider_IPushReceiver() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public Collection<Class> provide() {
    // Entries come back in the order listed.
    return Arrays.asList(com.nd.sdp.android.im.push.sdk.HyacinthPushReceiver.class, com.nd.android.coresdk.push.IMThirdPushReceiver.class);  }
}
