/*
 * Declares the injection points for the my-study service manager and for the base activity,
 * fragment and dialog fragment classes, and keeps one implementation in a static holder.
 * Instance.init must run before any caller injects through Instance.get(), because get() returns
 * whatever was last stored, and that is null until init is called.
 */
package com.nd.hy.android.elearning.mystudy.request.depend;

import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.view.base.BaseActivity;
import com.nd.hy.android.elearning.mystudy.view.base.BaseDialogFragment;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.jetbrains.annotations.NotNull;

/**
 * 注入服务的接口
 */

public interface EleMyStudyManagerComponent {

    void inject(EleMyStudyServiceManager eleCourseServiceManager);

    void inject(BaseDialogFragment baseDialogFragment);

    void inject(BaseFragment baseFragment);

    void inject(BaseActivity baseActivity);

    class Instance {
        public Instance() {  if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
        }

        static EleMyStudyManagerComponent sEleCourseManager;

        public static void init(@NotNull EleMyStudyManagerComponent eleCourseManager) {
            sEleCourseManager = eleCourseManager;
        }

        public static EleMyStudyManagerComponent get() {
            return sEleCourseManager;
        }
    }
}
