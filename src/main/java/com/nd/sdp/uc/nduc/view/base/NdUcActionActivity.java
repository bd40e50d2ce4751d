package com.nd.sdp.uc.nduc.view.base;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;

/**
 * 按 "action_id" 走一个多步流程（注册、绑定、重置密码……）的页面基类：容器布局里先放
 * {@link #createFirstFragment(Bundle)} 给出的 Fragment，之后各步由 ViewModel 切换。
 */
public abstract class NdUcActionActivity extends NdUcBaseMvvmActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
            if (!bundle.containsKey("action_id")) {
                bundle = BundleHelper.createByBundle(bundle).withActionId(getDefaultActionId(bundle)).build();
            }
            switchFragmentByAdding(createFirstFragment(bundle));
        }
    }

    /**
     * 启动参数里没有 action_id 时用的流程。
     */
    protected abstract int getDefaultActionId(Bundle extras);

    /**
     * 流程的第一个页面；bundle 为启动参数，已带 action_id。
     */
    protected abstract BaseMvvmFragment createFirstFragment(Bundle bundle);

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return null;
    }
}
