package com.nd.hy.android.enroll.activity;

import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollSimpleBtnFragment;

/** The enrolment page of a unit ("unit_id", "type" extras): its entrance and enrol button for the user. */
public class EnrollActivity extends BaseEnrollSingleFragmentActivity<EnrollSimpleBtnFragment> {

    @Override
    protected EnrollSimpleBtnFragment onCreateFragment() {
        EnrollSimpleBtnFragment fragment = new EnrollSimpleBtnFragment();
        fragment.setUnitId(getIntent().getStringExtra("unit_id"));
        fragment.setType(getIntent().getIntExtra("type", 0));
        return fragment;
    }
}
