/*
 * Shows a course recommendation page by loading a React container fragment for a fixed react
 * address into the activity's recommend frame once the activity is created.
 */
package com.nd.hy.android.lesson.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;

public class LessonRecommendTestActivity extends BaseCourseActivity {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_activity_recommend_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        addRecommendFragment();
    }

    private void addRecommendFragment() {
        //加载课程推荐页面
        String url = "react://com.nd.sdp.component.e-recommend-course/recommend_course?courseId=fff4e34a-df20-4817-a57f-b5a202638efa";
        // The address is a fixed string with a single courseId, so every visit requests the same
        // course. When no fragment comes back, nothing is added and the frame stays empty.
        Fragment rnFragment = ReactContainerFragment.getReactFragment(getBaseContext(), url);
        if (rnFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the frame, so repeated calls leave one page
            // instead of a stack.
            fragmentTransaction.replace(R.id.fl_recommend_course, rnFragment);
            // commit schedules the change, which is applied on the main thread afterwards rather
            // than immediately.
            fragmentTransaction.commit();
        }
    }
}
