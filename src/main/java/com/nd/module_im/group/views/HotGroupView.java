/*
 * Supplies the group list base view with a hot-group presenter bound to this view and a
 * SearchGroupAdapter built with null arguments; the base constructor calls both factories and then
 * loads the first page immediately.
 */
package com.nd.module_im.group.views;

import android.content.Context;

import com.nd.module_im.group.adapter.BaseGroupAdapter;
import com.nd.module_im.group.adapter.SearchGroupAdapter;
import com.nd.module_im.group.presenter.impl.GroupPresenterImpl;
import com.nd.module_im.group.presenter.impl.HotGroupPresenterImpl;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.Group;

public class HotGroupView extends GroupView<Group> {

    public HotGroupView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected GroupPresenterImpl getGroupPresenter() {
        return new HotGroupPresenterImpl(this);
    }

    @Override
    protected BaseGroupAdapter getAdapter() {
        return new SearchGroupAdapter(null, null);
    }
}
