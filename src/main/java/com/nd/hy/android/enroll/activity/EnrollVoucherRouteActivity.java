package com.nd.hy.android.enroll.activity;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.enroll.base.BaseEnrollSingleFragmentActivity;
import com.nd.hy.android.enroll.fragment.EnrollVoucherRouteFragment;

/** Finds the user's voucher of a unit and opens it (or the enrolment form when the user has not filled it). */
public class EnrollVoucherRouteActivity extends BaseEnrollSingleFragmentActivity<EnrollVoucherRouteFragment> {

    private static final String UNIT_ID = "unit_id";
    private static final String USER_ID = "user_id";

    public static void launch(Context context, String unitId, long userId) {
        Intent intent = new Intent(context, EnrollVoucherRouteActivity.class);
        intent.putExtra(UNIT_ID, unitId);
        intent.putExtra(USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected EnrollVoucherRouteFragment onCreateFragment() {
        return EnrollVoucherRouteFragment.newInstance(getIntent().getStringExtra(UNIT_ID), getIntent().getLongExtra(USER_ID, 0));
    }
}
