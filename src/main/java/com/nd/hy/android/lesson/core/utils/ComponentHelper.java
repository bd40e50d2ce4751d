package com.nd.hy.android.lesson.core.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Whether the components a lesson's study page works with are in the app, so their tabs and buttons
 * are shown only when they are.
 */
public class ComponentHelper {

    public static boolean isEnrollComponentExist() {
        return isComponentExist("com.nd.sdp.component.elearn-enroll");
    }

    public static boolean isQaComponentExist() {
        return isComponentExist("com.nd.sdp.component.ele-qa");
    }

    public static boolean isCollectionComponentExist() {
        return isComponentExist("com.nd.sdp.component.e101-collection");
    }

    public static boolean isNoteComponentExist() {
        return isComponentExist("com.nd.sdp.component.ele-note");
    }

    /** The barrier (level game) component, elearning-barrier in the app's component list. */
    public static boolean isBarrierComponentExist() {
        return isComponentExist("com.nd.sdp.component.elearning-barrier");
    }

    /** The student analysis report: the learning report component. */
    public static boolean isStuAnalysisComponentExist() {
        return isComponentExist("com.nd.sdp.component.el-learning-rpt");
    }

    /** The AI study assistant: the floating character component. */
    public static boolean isAiComponentExist() {
        return isComponentExist("com.nd.sdp.component.floating-character");
    }

    private static boolean isComponentExist(String componentId) {
        return AppFactory.instance().getIApfComponent().componentExist(componentId);
    }
}
