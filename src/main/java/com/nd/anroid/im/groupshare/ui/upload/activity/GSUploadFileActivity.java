package com.nd.anroid.im.groupshare.ui.upload.activity;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.ui.upload.activity.BaseUploadCommonActivity;
import com.nd.android.im.filecollection.ui.upload.presenter.IBaseUploadCommonPresenter;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.ui.upload.presenter.GSUploadCommonPresenter;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;

/**
 * Uploads local files into a folder of a group's share (GROUP_ID, CURRENT_DIR_ID).
 */
public class GSUploadFileActivity extends BaseUploadCommonActivity {

    @Override
    protected IBaseUploadCommonPresenter getPresenter() {
        return new GSUploadCommonPresenter(this, getIntent().getLongExtra(JumpUtils.GROUP_ID, 0));
    }

    @Override
    protected CommonDir getCurrentDir() {
        ITenant tenant = GroupShareSDK.getInstance().getTenantByBizID(getIntent().getLongExtra(JumpUtils.GROUP_ID, 0));
        if (tenant == null) {
            return null;
        }
        ICSEntity dir = tenant.getEntityObservable(getIntent().getLongExtra("CURRENT_DIR_ID", 0)).toBlocking().firstOrDefault(null);
        return dir instanceof CommonDir ? (CommonDir) dir : null;
    }
}
