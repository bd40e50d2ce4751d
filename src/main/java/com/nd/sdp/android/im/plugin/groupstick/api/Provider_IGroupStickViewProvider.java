package com.nd.sdp.android.im.plugin.groupstick.api;

import android.support.annotation.Keep;

import com.nd.sdp.android.ndvote.external.VoteGroupStickViewManager;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IGroupStickViewProvider implements IServiceProvider {
    public Provider_IGroupStickViewProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override // com.nd.sdp.android.serviceloader.internal.IServiceProvider
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size one-element list, so callers cannot add to it.
        return Arrays.asList(new Class[]{VoteGroupStickViewManager.class});
    }
}
