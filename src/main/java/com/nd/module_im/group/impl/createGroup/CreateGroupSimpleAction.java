/*
 * Default step-10 sub-action with priority 0, valid for every tag, that starts
 * CreateGroupJoinActivity with the selected member uris, the parameter map and the request code.
 * It returns no result.
 */
package com.nd.module_im.group.impl.createGroup;

import android.app.Activity;
import android.support.annotation.Keep;

import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.module_im.group.activity.CreateGroupJoinActivity;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 简单创建action，启动创建群页面
 */
@Keep
@Service(ICreateGroupSubAction.class)
public class CreateGroupSimpleAction implements ICreateGroupSubAction<Void> {
    @Override
    public int getStep() {
        return 10;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isValidForTag(int pTag) {
        return true;
    }

    @Override
    public Void onAction(Activity pStartActivity, ArrayList<String> pUris, Map<String, Serializable> pParam, int pRequestCode) throws Exception {
        // The page is started for a result using pRequestCode, so the outcome reaches the calling
        // activity rather than this method's return value.
        CreateGroupJoinActivity.start(pStartActivity, pUris, pParam, pRequestCode);
        return null;
    }
}
