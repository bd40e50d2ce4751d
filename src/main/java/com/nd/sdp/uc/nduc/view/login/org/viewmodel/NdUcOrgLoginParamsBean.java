/*
 * Carries the action id to the base params bean, plus an optional list of adapter items; the
 * one-argument constructor leaves the list null, and getData returns that null.
 */
package com.nd.sdp.uc.nduc.view.login.org.viewmodel;

import android.support.annotation.Nullable;

import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

import java.util.List;

public class NdUcOrgLoginParamsBean extends NdUcBaseParamsBean {
    private List<IBaseBindingAdapterItem> data;
    public NdUcOrgLoginParamsBean(int mActionId) {
        super(mActionId);
    }

    public NdUcOrgLoginParamsBean(int mActionId, @Nullable List<IBaseBindingAdapterItem> data) {
        super(mActionId);
        this.data = data;
    }

    public List<IBaseBindingAdapterItem> getData() {
        return data;
    }
}
