package com.nd.sdp.android.module.mutual.util;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Whether the components behind the study tab's menu entries are in the app.
 */
public final class DependenciesCheckedUtil {

    private DependenciesCheckedUtil() {
    }

    private static boolean has(String componentId) {
        return AppFactory.instance().getComponent(componentId) != null;
    }

    /** Questions and answers. */
    public static boolean hasAnswerDependency() {
        return has("com.nd.sdp.component.ele-qa");
    }

    /** Course downloads (the course component). */
    public static boolean hasDownloadDependency() {
        return has("com.nd.sdp.component.elearning-course");
    }

    public static boolean hasFaqDependency() {
        return has("com.nd.sdp.component.elearning-act");
    }

    public static boolean hasSubscribeDependency() {
        return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.ele-subscription");
    }

    public static boolean hasRecocourseDependency() {
        return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.e-recommend-course");
    }

    public static boolean hasLearningReportDependency() {
        return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.el-learning-rpt");
    }
}
