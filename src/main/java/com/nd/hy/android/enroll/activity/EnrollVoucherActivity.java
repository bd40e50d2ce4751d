package com.nd.hy.android.enroll.activity;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollVoucherFragment;

/** A user's enrolment voucher of a unit (the voucher web page, which the user may save as a picture). */
public class EnrollVoucherActivity extends BaseEnrollSingleFragmentActivity<EnrollVoucherFragment> {

    private static final String UNIT_ID = "unit_id";
    private static final String USER_ID = "user_id";

    public static void launch(Context context, String unitId, long userId) {
        Intent intent = new Intent(context, EnrollVoucherActivity.class);
        intent.putExtra(UNIT_ID, unitId);
        intent.putExtra(USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected EnrollVoucherFragment onCreateFragment() {
        return EnrollVoucherFragment.newInstance(getIntent().getStringExtra(UNIT_ID), getIntent().getLongExtra(USER_ID, 0));
    }
}
