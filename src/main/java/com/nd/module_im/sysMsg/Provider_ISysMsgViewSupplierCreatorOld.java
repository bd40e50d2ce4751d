/*
 * Lists three group-invitation creator classes for the service loader through IServiceProvider, in
 * the order accepted, invitation, refused.
 */
package com.nd.module_im.sysMsg;

import android.support.annotation.Keep;

import com.nd.module_im.group.sysMsg.GroupInvitationAcceptedViewSupplierCreator;
import com.nd.module_im.group.sysMsg.GroupInvitationRefusedViewSupplierCreator;
import com.nd.module_im.group.sysMsg.GroupInvitationViewSupplierCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_ISysMsgViewSupplierCreatorOld implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size list, so callers cannot add classes to it or remove
        // them.
        return Arrays.asList(new Class[]{GroupInvitationAcceptedViewSupplierCreator.class, GroupInvitationViewSupplierCreator.class, GroupInvitationRefusedViewSupplierCreator.class});
    }

}
