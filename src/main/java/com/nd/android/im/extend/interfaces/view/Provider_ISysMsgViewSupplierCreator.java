/*
 * Service provider for ISysMsgViewSupplierCreator implementations; provide() returns a fixed list
 * of five creator classes, each pairing a system-message command with its view supplier class.
 */
package com.nd.android.im.extend.interfaces.view;

import com.nd.sdp.imapp.fix.ImAppFix;

@android.support.annotation.Keep
public final class Provider_ISysMsgViewSupplierCreator implements com.nd.sdp.android.serviceloader.internal.IServiceProvider {

    public Provider_ISysMsgViewSupplierCreator() {
        // Boolean.FALSE unboxes to false, so the branch never runs and the constructor has no
        // run-time effect.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public java.util.Collection<Class> provide() {
        // Arrays.asList gives a fixed-size list in the order written, so callers can read it but
        // cannot add or remove entries. A creator class omitted here is not returned by this
        // provider; adding one means appending it to this list.
        return java.util.Arrays.asList(
                com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsSysMsgCreateViewSupplierCreator.class
                ,
                com.nd.module_im.group.sysMsg.viewSupplier.GroupLevelDegradeViewSupplierCreator.class
                ,
                com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsSysMsgFinishViewSupplierCreator.class
                ,
                com.nd.module_im.group.sysMsg.viewSupplier.GroupLevelUpgradeViewSupplierCreator.class
                ,
                com.nd.module_im.sysMsg.suppliers.SysMsgViewSupplierCreator_SesintiveWord.class
        );
    }
}
