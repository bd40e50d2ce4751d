/*
 * Tells whether certain optional components are installed in the host app. Each public check
 * passes one fixed component id to isComponentExist, which asks the AppFactory singleton. Nothing
 * is cached, so each call queries AppFactory again and reflects its current answer.
 */
package com.nd.ele.android.exp.core.common.helper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

public class ComponentHelper {

    public ComponentHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 是否安装了投诉组件
     */
    public static boolean isFeedbackComponentExist() {
        // The id string is passed through unchanged, so it has to match the id under which the
        // component is registered with AppFactory.
        return isComponentExist("com.nd.sdp.component.elearning-feedback-comp");
    }

    /**
     * 是否安装了报名组件
     */
    public static boolean isEnrollComponentExist() {
        return isComponentExist("com.nd.sdp.component.elearn-enroll");
    }

    /**
     * 是否安装了试题导学的组件
     */
    public static boolean isParticleExerciseMasterExist() {
        return isComponentExist("com.nd.sdp.courseware.courseware-exercise-master");
    }

    /**
     * 是否安装了互动练习组件
     */
    public static boolean isParticleExerciseWeaverExist() {
        return isComponentExist("com.nd.sdp.courseware.courseware-exercise-weaver");
    }

    /**
     * 是否安装了证书组件
     */
    public static boolean isCertComponentExist() {
        return isComponentExist("com.nd.sdp.component.ele-certificate");
    }

    /**
     * 是否安装了支付组件
     */
    public static boolean isPayComponentExist() {
        return isComponentExist("com.nd.sdp.component.ele-pay-component");
    }

    /**
     * 是否安装了问答组件
     */
    public static boolean isQaComponentExist() {
        return isComponentExist("com.nd.sdp.component.ele-qa");
    }

    /**
     * 是否安装了收藏组件
     */
    public static boolean isCollectionComponentExist() {
        return isComponentExist("com.nd.sdp.component.e101-collection");
    }

    private static boolean isComponentExist(String componentId) {

        // This is the single lookup behind every check here; a new check only needs a method that
        // passes its component id to this one.
        return AppFactory.instance().componentExist(componentId);
    }

    /**
     * 是否安装了3d人物组建
     */
    public static boolean is3DCharacterComponentExist() {
        return isComponentExist("com.nd.sdp.component.floating-character");
    }
}
