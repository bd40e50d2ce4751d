/*
 * Reports whether optional components are installed. The QA and download checks first require the
 * emylearn channel and return false without any lookup when it is absent. The FAQ, subscription
 * and recommendation checks skip the channel test. Three checks treat a non-null getComponent
 * result as present, and two ask componentExist instead.
 */
package com.nd.hy.android.elearning.mystudy.util;

import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * 组件检测
 */
public class DependenciesCheckedUtil {

    public DependenciesCheckedUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 是否依赖问答组件
     *
     * @return true: 有依赖问答组件
     */
    public static boolean hasAnswerDependency() {
        //仅在包含emylearn渠道时检测问答组件
        if (ChannelFactory.isContainChannel("emylearn")) {
            ComponentBase componentByCmpKey = AppFactory.instance().getComponent("com.nd.sdp.component.ele-qa");
            return componentByCmpKey != null;
        }

        return false;
    }

    /**
     * 是否依赖下载组件
     *
     * @return true: 有依赖下载组件
     */
    public static boolean hasDownloadDependency() {
        //仅在包含emylearn渠道时检测下载组件
        if (ChannelFactory.isContainChannel("emylearn")) {
            // The download check looks for the course component, the same one that the
            // CMP_DOWNLOAD route names.
            ComponentBase componentBaseDownload = AppFactory.instance().getComponent("com.nd.sdp.component.elearning-course");
            return componentBaseDownload != null;
        }

        return false;
    }

    /**
     * 是否依赖FAQ组件
     *
     * @return true: 有依赖FAQ组件
     */
    public static boolean hasFaqDependency() {
        ComponentBase componentBaseAct = AppFactory.instance().getComponent("com.nd.sdp.component.elearning-act");
        return componentBaseAct != null;
    }

    public static boolean hasSubscribeDependency() {
        return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.ele-subscription");
    }

    public static boolean hasRecocourseDependency() {
        return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.e-recommend-course");
    }
}
