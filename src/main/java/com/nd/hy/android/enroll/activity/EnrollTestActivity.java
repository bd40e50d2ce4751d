package com.nd.hy.android.enroll.activity;

import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollSimpleBtnFragment;

/** The component's test page ("enrolltest"): the enrol button of the unit in its "unit_id" parameter. */
public class EnrollTestActivity extends BaseEnrollSingleFragmentActivity<EnrollSimpleBtnFragment> {

    @Override
    protected EnrollSimpleBtnFragment onCreateFragment() {
        EnrollSimpleBtnFragment fragment = new EnrollSimpleBtnFragment();
        fragment.setUnitId(getIntent().getStringExtra("unit_id"));
        return fragment;
    }
}
