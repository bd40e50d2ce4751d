package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.group.presenter.impl.CreateGroupJoinBasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 创建群聊页面
 */
public class CreateGroupJoinActivity extends CreateGroupJoinBaseActivity {

    /**
     * 启动页面
     *
     * @param context     the context
     * @param aUri        the selected user uris
     * @param params      the extra params
     * @param requestCode the request code
     */
    public static void start(Activity context, ArrayList<String> aUri, Map<String, Serializable> params, int requestCode) {
        Intent intent = new Intent(context, CreateGroupJoinActivity.class);
        //添加选中用户
        addParamToIntent(aUri, params, intent);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The plain create page has no join-verification option, so this entry is hidden.
        mTvVerificationMode.setVisibility(View.GONE);
        // This keeps any presenter that already exists and creates one only on first init.
        if (mPresenter == null) {
            mPresenter = new CreateGroupJoinBasePresenter(this);
        }
    }
}
