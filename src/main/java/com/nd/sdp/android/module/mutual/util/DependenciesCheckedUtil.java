package com.nd.sdp.android.module.mutual.util;

import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.smartcan.appfactory.AppFactory;

/** Which of the components the tab's menu leads to are in the app. */
public class DependenciesCheckedUtil {

    /** The questions component, only with the my-learning channel. */
    public static boolean hasAnswerDependency() {
        return ChannelFactory.isContainChannel("emylearn") && has("com.nd.sdp.component.ele-qa");
    }

    /** The course component's downloads, only with the my-learning channel. */
    public static boolean hasDownloadDependency() {
        return ChannelFactory.isContainChannel("emylearn") && has("com.nd.sdp.component.elearning-course");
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

    private static boolean has(String componentId) {
        return AppFactory.instance().getComponent(componentId) != null;
    }
}
