/*
 * Registered through the service loader as an ISysMsgViewSupplierCreatorOld; it pairs the command
 * NTF_GRP_INVITE_REFUSED with the supplier class NtfGroupInviteRefusedViewSupplier.
 */
package com.nd.module_im.group.sysMsg;

import android.support.annotation.Keep;

import com.nd.module_im.sysMsg.ISysMsgViewSupplier;
import com.nd.module_im.sysMsg.ISysMsgViewSupplierCreatorOld;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(ISysMsgViewSupplierCreatorOld.class)
public class GroupInvitationRefusedViewSupplierCreator implements ISysMsgViewSupplierCreatorOld {
    public GroupInvitationRefusedViewSupplierCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCmd() {
        return "NTF_GRP_INVITE_REFUSED";
    }

    @Override
    public Class<? extends ISysMsgViewSupplier> getSupplierClass() {
        return NtfGroupInviteRefusedViewSupplier.class;
    }
}
