package com.nd.hy.android.lesson.utils;

import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * The study page's exercise tabs (exercise catalogue, exercise skills) come from the exercise course
 * component (e-exercise-course, whose events are named com.nd.ele.exercise.*): asked for by sync event,
 * as the QA tab's class is; null when no component answers or the class is not in the app. The event
 * names are in no file of the sources: chosen here.
 */
public class FragmentClassUtil {

    private static final String EVENT_GET_CATALOG_CLASS = "com.nd.ele.exercise.getCatalogFragmentClass";
    private static final String EVENT_GET_KNOWLEDGE_CLASS = "com.nd.ele.exercise.getKnowledgeFragmentClass";

    public static Class<Fragment> getExerciseCatalogFragmentClass() {
        return getFragmentClass(EVENT_GET_CATALOG_CLASS);
    }

    public static Class<Fragment> getExerciseKnowledgeFragmentClass() {
        return getFragmentClass(EVENT_GET_KNOWLEDGE_CLASS);
    }

    @SuppressWarnings("unchecked")
    private static Class<Fragment> getFragmentClass(String event) {
        MapScriptable[] result = AppFactory.instance().getIApfEvent()
                .triggerEventSync(AppContextUtils.getContext(), event, null);
        if (result == null || result.length == 0 || result[0] == null || result[0].get("className") == null) {
            return null;
        }
        try {
            return (Class<Fragment>) Class.forName((String) result[0].get("className"));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
