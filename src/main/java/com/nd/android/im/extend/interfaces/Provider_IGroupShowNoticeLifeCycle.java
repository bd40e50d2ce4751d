/*
 * Service provider for IGroupShowNoticeLifeCycle implementations; provide() returns a fixed list
 * holding one class.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.sdp.imapp.fix.ImAppFix;

@android.support.annotation.Keep
public final class Provider_IGroupShowNoticeLifeCycle implements com.nd.sdp.android.serviceloader.internal.IServiceProvider {

    public Provider_IGroupShowNoticeLifeCycle() {
        // The condition unboxes to false, so this print never executes.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public java.util.Collection<Class> provide() {
        // The returned list is fixed-size; callers cannot add or remove entries.
        return java.util.Arrays.asList(
                com.nd.android.im.tmalarm.ui.business.groupNotice.GroupNoticeEditLifeCycleImpl.class
        );
    }
}
