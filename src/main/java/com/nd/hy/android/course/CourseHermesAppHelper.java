/*
 * Sets up the course module's app-level services through a single static helper instance.
 * initBuild runs the inherited create on that instance, then builds the dependency component for
 * CourseStudyModule, runs its further setup and initializes ActiveAndroid; recycle destroys the
 * instance.
 */
package com.nd.hy.android.course;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.nd.hy.android.course.inject.DaggerECourseStudyComponent;
import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.hy.android.platform.course.core.CourseStudyModule;
import com.velsavan.android.brite.dbflow.DbflowBrite;

public class CourseHermesAppHelper extends HermesAppHelper {

    private static final CourseHermesAppHelper INSTANCE = new CourseHermesAppHelper();

    public static void initBuild(Context context) {
        INSTANCE.create(context);
        // The module setup runs only after create has completed on the instance.
        init(context);
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        onComponentInit();
    }

    @Override
    protected void afterCreate() {

    }

    @Override
    protected void onDestroy() {

    }

    /**
     * 析构
     */
    public static void recycle() {
        INSTANCE.destroy();
    }

    private static void init(Context context) {

        // initBase receives the built component before initMore runs with the context.
        CourseStudyModule.initBase(DaggerECourseStudyComponent.builder().build());
        CourseStudyModule.initMore(context);

        ActiveAndroid.initialize(context);
        DbflowBrite dbflowBrite = new DbflowBrite();
    }

    private static void onComponentInit() {
    }

}
