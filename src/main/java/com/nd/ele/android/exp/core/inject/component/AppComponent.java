/*
 * Keeps one process-wide component that injects BaseExpCoreFragment. init sets it; get otherwise
 * builds a DaggerProAppComponent with default modules on first use and reuses it afterward.
 */
package com.nd.ele.android.exp.core.inject.component;

import android.support.annotation.NonNull;

import com.nd.ele.android.exp.core.base.BaseExpCoreFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public interface AppComponent {

    void inject(BaseExpCoreFragment baseExpCoreFragment);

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
                sComponent = DaggerProAppComponent.builder().build();
            }
            return sComponent;
        }

    }
}
