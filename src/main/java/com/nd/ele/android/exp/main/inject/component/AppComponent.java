/*
 * Declares injection entry points for the three base UI types, and Instance holds one shared
 * AppComponent. init replaces the stored component. get builds a default DaggerProAppComponent on
 * first use if nothing is stored yet. A custom component must therefore be passed to init before
 * the first get, or the default one is kept.
 */
package com.nd.ele.android.exp.main.inject.component;

import android.support.annotation.NonNull;

import com.nd.ele.android.exp.main.base.MainBaseCompatActivity;
import com.nd.ele.android.exp.main.base.MainBaseDialogFragment;
import com.nd.ele.android.exp.main.base.MainBaseFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public interface AppComponent {

  void inject(MainBaseFragment fragment);

  void inject(MainBaseDialogFragment dialogFragment);

  void inject(MainBaseCompatActivity activity);

  class Instance {
    private static AppComponent sComponent;

    public Instance() {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    public static void init(@NonNull AppComponent component) {
      sComponent = component;
    }

    public static AppComponent get() {
      if (sComponent == null) {
          sComponent = DaggerProAppComponent.builder()
                  .build();
      }

      return sComponent;
    }
  }
}
