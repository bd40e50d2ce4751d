package com.nd.sdp.uc.nduc.view.activity;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.NdUcActionActivity;
import com.nd.sdp.uc.nduc.view.fragment.NdUcListFragment;

/**
 * 更多第三方登录方式的列表；启动参数 "third_login_infos"，选中后以 RESULT_OK 返回 "platform"。
 */
public class NdUcListActivity extends NdUcActionActivity {

    @Override
    protected int getDefaultActionId(Bundle extras) {
        return 0;
    }

    @Override
    protected BaseMvvmFragment createFirstFragment(Bundle bundle) {
        return NdUcListFragment.newInstance(bundle);
    }
}
