/*
 * Hosts one ChoiceSignFragment, built new with no arguments each time the base class asks for it.
 * The overridden create, afterCreate and finish hooks add nothing beyond their parents.
 */
package com.nd.hy.android.lesson.activity;

import android.os.Bundle;

import com.nd.hy.android.lesson.fragment.ChoiceSignFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ChoiceSignPointActiviy extends BaseCourseSingleFragmentActivity<ChoiceSignFragment> {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected ChoiceSignFragment onCreateFragment() {
        return  new ChoiceSignFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }




    @Override
    public void finish() {


        super.finish();
    }
}
