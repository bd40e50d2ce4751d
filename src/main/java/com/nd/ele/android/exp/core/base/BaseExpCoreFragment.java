/*
 * Base fragment whose DataLayer is injected through the app component once afterCreate runs.
 */
package com.nd.ele.android.exp.core.base;

import android.os.Bundle;

import com.nd.ele.android.exp.core.inject.component.AppComponent;
import com.nd.ele.android.exp.data.service.DataLayer;

import javax.inject.Inject;

public abstract class BaseExpCoreFragment extends BaseCoreFragment {

    @Inject
    DataLayer mDataLayer;

    /**
     * Returns null until afterCreate has injected the field, so subclasses that override
     * afterCreate must call super before using it.
     */
    public DataLayer getDataLayer() {
        return mDataLayer;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        AppComponent.Instance.get().inject(this);
    }
}
