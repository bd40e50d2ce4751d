/*
 * Reports whether the app factory has the elearning-share component registered, by looking it up
 * by its component id and treating any non-null result as present.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

public class ExamPlayerDependencyUtil {

    public ExamPlayerDependencyUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean hasEleShareDependency(){
        ComponentBase component = AppFactory.instance().getComponent
                ("com.nd.sdp.component.elearning-share");
        if(component != null){
            return true;
        }
        return false;
    }
}
