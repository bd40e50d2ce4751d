/*
 * Carries the action id, held by the superclass, and the bound-account list into
 * NdUcBoundOrgListViewModel. The list is stored by reference and not copied, so later changes to
 * it show through getData().
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.support.annotation.NonNull;

import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

import java.util.List;

public class NdUcBoundOrgListParamsBean extends NdUcBaseParamsBean {
    private List<IBaseBindingAdapterItem> data;

    public NdUcBoundOrgListParamsBean(int actionId, @NonNull final List<IBaseBindingAdapterItem> data) {
        super(actionId);
        this.data = data;
    }

    public List<IBaseBindingAdapterItem> getData() {
        return data;
    }
}
