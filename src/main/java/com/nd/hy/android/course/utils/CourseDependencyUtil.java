/*
 * Reports whether AppFactory has a component registered under the elearning-share name; a null
 * lookup result means it is absent.
 */
package com.nd.hy.android.course.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

public class CourseDependencyUtil {
    public CourseDependencyUtil() {

    }

    public static boolean hasEleShareDependency() {
        ComponentBase eleShareComponent = AppFactory.instance().getComponent("com.nd.sdp.component.elearning-share");
        return (eleShareComponent != null);
    }
}
