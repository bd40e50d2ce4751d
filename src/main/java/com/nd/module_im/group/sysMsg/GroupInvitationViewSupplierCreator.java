/*
 * Registered through the service loader as an ISysMsgViewSupplierCreatorOld; it pairs the command
 * NTF_GRP_INVITE with the supplier class NtfGroupInvitedViewSupplier.
 */
package com.nd.module_im.group.sysMsg;

import android.support.annotation.Keep;

import com.nd.module_im.sysMsg.ISysMsgViewSupplier;
import com.nd.module_im.sysMsg.ISysMsgViewSupplierCreatorOld;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(ISysMsgViewSupplierCreatorOld.class)
public class GroupInvitationViewSupplierCreator implements ISysMsgViewSupplierCreatorOld {

    public GroupInvitationViewSupplierCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCmd() {
        return "NTF_GRP_INVITE";
    }

    @Override
    public Class<? extends ISysMsgViewSupplier> getSupplierClass() {
        return NtfGroupInvitedViewSupplier.class;
    }
}
