/*
 * Hosts one ELessonTestFragment, built new with no arguments whenever the base class asks for it.
 */
package com.nd.hy.android.lesson.activity;

import android.os.Bundle;

import com.nd.hy.android.lesson.fragment.ELessonTestFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ELessonTestActivity extends BaseCourseSingleFragmentActivity<ELessonTestFragment> {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    @Override
    protected ELessonTestFragment onCreateFragment() {
        return new ELessonTestFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
