/*
 * Supplies the group list base view with an interest-group presenter bound to this view and an
 * InterestGroupSearchAdapter built with null arguments; the base constructor calls both factories
 * and starts the first load, so neither may depend on fields of this class.
 */
package com.nd.module_im.group.views;

import android.content.Context;

import com.nd.module_im.group.adapter.BaseGroupAdapter;
import com.nd.module_im.group.adapter.InterestGroupSearchAdapter;
import com.nd.module_im.group.presenter.impl.GroupPresenterImpl;
import com.nd.module_im.group.presenter.impl.InterestGroupPresenterImpl;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.InterestGroup;

public class InterestGroupView extends GroupView<InterestGroup> {

    public InterestGroupView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected GroupPresenterImpl getGroupPresenter() {
        return new InterestGroupPresenterImpl(this);
    }

    @Override
    protected BaseGroupAdapter getAdapter() {
        return new InterestGroupSearchAdapter(null, null);
    }

}
