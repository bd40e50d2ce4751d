/*
 * Abstract activity base that keeps the DataLayer injection from PeriodBaseCompatActivity but
 * replaces the onBaseCreate hook with an empty body.
 */
package com.nd.ele.android.exp.period.vp.base;

import android.os.Bundle;

import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class PeriodBaseTranslucentActivity extends PeriodBaseCompatActivity {

    public PeriodBaseTranslucentActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The empty body means nothing runs in this hook unless a subclass overrides it again.
     */
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
    }
}
