/*
 * Declares the three inject operations for the search service manager, activities and fragments.
 * Instance keeps one process-wide component that callers store with init and read with get; get
 * returns null until init has run, and each later init replaces the held component.
 */
package com.nd.hy.ele.android.search.request.depend;

import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.view.base.BaseActivity;
import com.nd.hy.ele.android.search.view.base.BaseFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.jetbrains.annotations.NotNull;

public interface EleSearchManagerComponent {
    void inject(EleSearchServiceManager eleCourseServiceManager);

    void inject(BaseActivity baseActivity);

    void inject(BaseFragment baseFragment);


    class Instance {
        static EleSearchManagerComponent sEleCourseManager;

        public Instance() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static void init(@NotNull EleSearchManagerComponent eleCourseManager) {
            Instance.sEleCourseManager = eleCourseManager;
        }

        public static EleSearchManagerComponent get() {
            return sEleCourseManager;
        }
    }
}
