/*
 * Generic single-fragment activity base for this module. It fixes the hosted fragment type F and
 * adds no behaviour beyond the core single-fragment activity it extends.
 */
package com.nd.ele.android.exp.period.vp.base;

import android.support.v4.app.Fragment;

import com.nd.ele.android.exp.core.base.BaseCoreSingleFragmentActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class PeriodBaseSingleFragmentActivity<F extends Fragment> extends BaseCoreSingleFragmentActivity
        <F> {

    public PeriodBaseSingleFragmentActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
