package com.nd.hy.android.lesson.core.inject;

import com.nd.hy.android.lesson.core.views.CourseStudyActivity;

/**
 * The lesson study module's injection component, held process-wide once the module's base is set
 * up ({@code CourseStudyModule.initBase}).
 */
public interface CourseStudyComponent {

    void inject(CourseStudyActivity courseStudyActivity);

    /**
     * The process-wide holder; init with null clears it.
     */
    class Instance {
        private static CourseStudyComponent sComponent;

        public static void init(CourseStudyComponent component) {
            sComponent = component;
        }

        public static CourseStudyComponent get() {
            return sComponent;
        }
    }
}
