/*
 * Supplies the flow-interact SDK with the three group binders for sign-up, PK and vote items, and
 * is registered as an IViewDataBinderProvider service through its annotation. Each binder handles
 * one item class under its own view type.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewbinder;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.extender.flow_interact_sdk.IViewDataBinder;
import com.nd.sdp.im.extender.flow_interact_sdk.IViewDataBinderProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * ViewBinderProvider for group flow interact.
 * Should not be obfuscated.
 */
@Keep
@Service(IViewDataBinderProvider.class)
public class GroupViewBinderProvider implements IViewDataBinderProvider {
    public GroupViewBinderProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NotNull
    @Override
    public List<IViewDataBinder> getViewDataBinder() {
        // The initial capacity of 3 matches the number of binders added below.
        List<IViewDataBinder> binders = new ArrayList<>(3);
        binders.add(new GroupSignUpFlowInteractViewBinder());
        binders.add(new GroupPKFlowInteractViewBinder());
        binders.add(new GroupVoteFlowInteractViewBinder());

        // Each call builds a new list holding new binder instances.
        return binders;
    }
}
