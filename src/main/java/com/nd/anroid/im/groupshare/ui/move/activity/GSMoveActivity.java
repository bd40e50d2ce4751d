package com.nd.anroid.im.groupshare.ui.move.activity;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.move.activity.BaseMoveActivity;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;

/**
 * Moves entries of a group's share (GROUP_ID) to another of its folders.
 */
public class GSMoveActivity extends BaseMoveActivity {

    @Override
    protected ITenant getTenant() {
        return GroupShareSDK.getInstance().getTenantByBizID(getIntent().getLongExtra(JumpUtils.GROUP_ID, 0));
    }
}
