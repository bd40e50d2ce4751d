/*
 * Service implementation of IShowGroupDetail that opens the policy-aware group detail screen. It
 * does so only when the group's tag passes the ENABLE_GROUP_REQUEST_POLICY business check.
 * Otherwise it starts nothing and returns false. Its priority of 1 is higher than the 0 of
 * ShowGroupDetail, which always opens the plain detail screen and returns true.
 */
package com.nd.module_im.group.impl.route;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;

import com.nd.android.im.extend_group.IShowGroupDetail;
import com.nd.module_im.group.activity.SearchGroupDetailActivityWithPolicy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import nd.sdp.android.im.GroupCore;

/**
 * 服务化的策略查看群详情
 */
@Keep
@Service(IShowGroupDetail.class)
public class ShowGroupDetailWithPolicy implements IShowGroupDetail {

    public ShowGroupDetailWithPolicy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean show(Context pContext, long pGid, boolean pIsMyGroup,
                        HashMap<String, Object> pDetail) {

        // Stays false when pDetail is null, so a missing detail map never opens this screen.
        boolean isBusinessValid = false;
        // The tag value is turned into a string before StringUtils.getInt parses it, and a missing
        // tag becomes "null". The parsed number is the tag checked by GroupCore.
        if (pDetail != null && GroupCore.isBusinessValid(StringUtils
                .getInt(String.valueOf(pDetail.get("tag"))), "ENABLE_GROUP_REQUEST_POLICY")) {
            isBusinessValid = true;
        }

        if (isBusinessValid) {

            Intent intent = new Intent(pContext, SearchGroupDetailActivityWithPolicy.class);

            // An Application context has no task of its own to start into, so the new activity
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (pContext instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_IS_MY_GROUP", pIsMyGroup);
            bundle.putLong("KEY_GID", pGid);
            // pDetail is non-null at this point because the business check required it.
            bundle.putSerializable("KEY_DETAIL", pDetail);
            intent.putExtras(bundle);

            pContext.startActivity(intent);


        }

        return isBusinessValid;
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
