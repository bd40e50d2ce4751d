/*
 * Provides a fixed list of three action classes to the service loader through IServiceProvider;
 * Keep stops code shrinking from removing this class.
 */
package com.nd.sdp.push.extension;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IPushClickAction implements IServiceProvider {
  public Provider_IPushClickAction() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public Collection<Class> provide() {
    // The list from Arrays.asList is fixed-size; adding or removing entries throws.
    return Arrays.asList(com.nd.sdp.android.im.push.PushAction4Factory.class, com.nd.sdp.hyacinthpush.proxy.PushAction4IntentUri.class, com.nd.sdp.hyacinthpush.proxy.PushAction4Scheme.class);  }
}
