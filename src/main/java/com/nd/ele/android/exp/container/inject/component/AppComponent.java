/*
 * Declares the injection entry points for the three container base classes, plus a process-wide
 * holder, Instance, that keeps one component in a static field. init replaces the held component.
 * get builds a default from DaggerProAppComponent's builder only when none has been set, so
 * calling init after get changes what later callers receive.
 */
package com.nd.ele.android.exp.container.inject.component;

import android.support.annotation.NonNull;

import com.nd.ele.android.exp.container.vp.base.ContainerBaseCompatActivity;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseDialogFragment;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public interface AppComponent {
    void inject(ContainerBaseFragment baseFragment);

    void inject(ContainerBaseDialogFragment baseDialogFragment);

    void inject(ContainerBaseCompatActivity baseActivity);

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
