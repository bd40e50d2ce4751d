/*
 * Abstract dialog-fragment base. It injects a DataLayer from the shared AppComponent when the core
 * dialog's afterCreate hook runs, then exposes it through getDataLayer.
 */
package com.nd.ele.android.exp.period.vp.base;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.inject.component.AppComponent;
import com.nd.sdp.imapp.fix.ImAppFix;

import javax.inject.Inject;

public abstract class PeriodBaseDialogFragment extends BaseCoreDialogFragment {

    /**
     * Package-private so the injector in this package can assign it directly.
     */
    @Inject
    DataLayer mDataLayer;

    public PeriodBaseDialogFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        AppComponent.Instance.get().inject(this);
    }

    /**
     * Returns null if called before afterCreate has run the injection.
     */
    public DataLayer getDataLayer() {
        return mDataLayer;
    }
}
