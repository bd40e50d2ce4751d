/*
 * Maps the command GRP_GRADE_UP to GroupLevelUpgradeViewSupplier. @Service registers this class as
 * an ISysMsgViewSupplierCreator, so the service loader can find it alongside the downgrade
 * creator.
 */
package com.nd.module_im.group.sysMsg.viewSupplier;

import android.support.annotation.Keep;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierCreator;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(ISysMsgViewSupplierCreator.class)
public class GroupLevelUpgradeViewSupplierCreator implements ISysMsgViewSupplierCreator {

    public GroupLevelUpgradeViewSupplierCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCmd() {
        // Differs from the downgrade creator only in this command and the returned class.
        return "GRP_GRADE_UP";
    }

    @Override
    public Class<? extends ISysMsgViewSupplierExt> getSupplierClass() {
        return GroupLevelUpgradeViewSupplier.class;
    }
}
