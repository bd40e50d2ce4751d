/*
 * Maps the command GRP_GRADE_DOWN to GroupLevelDegradeViewSupplier. The @Service annotation
 * registers this class as an ISysMsgViewSupplierCreator for the service loader, so the supplier
 * class is looked up by command rather than referenced directly.
 */
package com.nd.module_im.group.sysMsg.viewSupplier;

import android.support.annotation.Keep;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierCreator;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(ISysMsgViewSupplierCreator.class)
public class GroupLevelDegradeViewSupplierCreator implements ISysMsgViewSupplierCreator {

    public GroupLevelDegradeViewSupplierCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCmd() {
        return "GRP_GRADE_DOWN";
    }

    @Override
    public Class<? extends ISysMsgViewSupplierExt> getSupplierClass() {
        return GroupLevelDegradeViewSupplier.class;
    }
}
