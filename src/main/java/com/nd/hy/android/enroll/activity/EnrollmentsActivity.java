package com.nd.hy.android.enroll.activity;

import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollSimpleBtnFragment;

/** The enrolment record of a unit ("unit_id" extra) for the user: its entrance status and button. */
public class EnrollmentsActivity extends BaseEnrollSingleFragmentActivity<EnrollSimpleBtnFragment> {

    @Override
    protected EnrollSimpleBtnFragment onCreateFragment() {
        EnrollSimpleBtnFragment fragment = new EnrollSimpleBtnFragment();
        fragment.setUnitId(getIntent().getStringExtra("unit_id"));
        return fragment;
    }
}
