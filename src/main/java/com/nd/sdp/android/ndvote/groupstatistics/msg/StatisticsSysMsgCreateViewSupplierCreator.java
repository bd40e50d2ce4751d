/*
 * Pairs the system message command "ND_VOTE_GROUP_CREATE" with StatisticsSysMsgCreateViewSupplier
 * as the class that renders it. The class is exposed to the service loader as an
 * ISysMsgViewSupplierCreator.
 */
package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.support.annotation.Keep;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierCreator;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.sdp.android.serviceloader.annotation.Service;

@Keep
@Service(ISysMsgViewSupplierCreator.class)
public class StatisticsSysMsgCreateViewSupplierCreator implements ISysMsgViewSupplierCreator {
    @Override
    public String getCmd() {
        return "ND_VOTE_GROUP_CREATE";
    }

    @Override
    public Class<? extends ISysMsgViewSupplierExt> getSupplierClass() {
        return StatisticsSysMsgCreateViewSupplier.class;
    }
}
