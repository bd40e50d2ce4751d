/*
 * Sets up the course module once through a single shared helper instance. initBuild first creates
 * that instance, then builds the injection component and hands it to CourseStudyModule, runs the
 * module's context setup, initializes ActiveAndroid and constructs a DbflowBrite, in that order.
 * recycle destroys the same instance.
 */
package com.nd.hy.android.lesson;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.hy.android.lesson.core.CourseStudyModule;
import com.nd.hy.android.lesson.inject.DaggerECourseStudyComponent;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.brite.dbflow.DbflowBrite;

public class CourseHermesAppHelper extends HermesAppHelper {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    /**
     * The one instance that both initBuild and recycle act on.
     */
    private static final CourseHermesAppHelper INSTANCE = new CourseHermesAppHelper();

    public static void initBuild(Context context) {

        INSTANCE.create(context);
        CourseHermesAppHelper.init(context);
    }

    @Override
    protected void afterCreate() {

    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        onComponentInit();

    }

    @Override
    protected void onDestroy() {

    }

    public static void recycle() {
        INSTANCE.destroy();
    }
    private static void  init(Context context) {
        // The built component reaches initBase before initMore runs with the context.
        CourseStudyModule.initBase(DaggerECourseStudyComponent.builder().build());
        CourseStudyModule.initMore(context);
        ActiveAndroid.initialize(context);

        // The new DbflowBrite is not stored; only its construction happens here.
        new DbflowBrite();

    }

    private static void onComponentInit() {
    }
}
