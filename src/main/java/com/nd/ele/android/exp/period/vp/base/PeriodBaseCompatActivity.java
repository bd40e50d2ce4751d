/*
 * Abstract activity base that gets its DataLayer by member injection from the shared AppComponent
 * once the core activity's afterCreate hook runs, and exposes it to subclasses.
 */
package com.nd.ele.android.exp.period.vp.base;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.inject.component.AppComponent;
import com.nd.sdp.imapp.fix.ImAppFix;

import javax.inject.Inject;

public abstract class PeriodBaseCompatActivity extends BaseCoreCompatActivity {
    /**
     * Package-private so the injector in this package can assign it directly.
     */
    @Inject
    DataLayer mDataLayer;

    public PeriodBaseCompatActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        AppComponent.Instance.get().inject(this);
    }

    /**
     * Returns null until afterCreate has performed injection.
     */
    public DataLayer getDataLayer() {
        return mDataLayer;
    }
}
