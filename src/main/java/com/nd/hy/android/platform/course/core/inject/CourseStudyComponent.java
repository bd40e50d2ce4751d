/*
 * Declares the injection targets for course study: the study activities and BaseManager. The
 * nested Instance class holds a single process-wide component. Callers store it with Instance.init
 * and read it back with Instance.get.
 */
package com.nd.hy.android.platform.course.core.inject;

import android.support.annotation.Nullable;

import com.nd.hy.android.platform.course.core.service.BaseManager;
import com.nd.hy.android.platform.course.core.views.BaseCourseStudyActivity;
import com.nd.hy.android.platform.course.core.views.CourseStudyActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

public interface CourseStudyComponent {

    void inject(CourseStudyActivity courseStudyActivity);

    void inject(BaseManager baseManager);

    void inject(BaseCourseStudyActivity baseCourseStudyActivity);

    class Instance {
        /**
         * Static, so it is shared by all callers in the process. It is null until init is called,
         * and init may set it back to null.
         */
        private static CourseStudyComponent sComponent;

        public Instance() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public static void init(@Nullable CourseStudyComponent component) {
            sComponent = component;
        }

        /**
         * Returns whatever init last stored, or null if init was never called.
         */
        public static CourseStudyComponent get() {
            return sComponent;
        }


    }
}
