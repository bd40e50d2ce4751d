package com.nd.module_im.im.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.im.presenter.IComCfgPresenter;
import com.nd.module_im.im.presenter.impl.ComCfgPresenterImpl;

import java.util.Map;

/**
 * The IM settings page (the IM component's page "setting"): group recommendation on or off,
 * third-party push on or off, and the switches of the server configuration.
 */
public class ComCfgActivity extends BaseIMCompatActivity implements IComCfgPresenter.IView {

    private IComCfgPresenter mPresenter;
    private LinearLayout mRows;
    private Switch mGroupRecommend;
    private ProgressDialog mPending;
    private boolean mSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_com_cfg);
        setTitle(R.string.im_chat_com_cfg_title);
        mRows = (LinearLayout) findViewById(R.id.ll_com_cfg_rows);
        mGroupRecommend = (Switch) findViewById(R.id.sw_group_recommend);
        Switch thirdPush = (Switch) findViewById(R.id.sw_third_push);
        mPresenter = new ComCfgPresenterImpl(this);
        mGroupRecommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mSetting) {
                    mPresenter.setGroupRecommendStatus(isChecked);
                }
            }
        });
        thirdPush.setChecked(true);
        thirdPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.changeThirdPushState(ComCfgActivity.this, isChecked);
            }
        });
        mPresenter.getGroupRecommendStatus();
        mPresenter.loadConfig();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        dismissPending();
        super.onDestroy();
    }

    private void setChecked(boolean checked) {
        mSetting = true;
        mGroupRecommend.setChecked(checked);
        mSetting = false;
    }

    @Override
    public void setGroupRecommendSwitch(boolean isSwitch) {
        setChecked(isSwitch);
    }

    @Override
    public void showPending(@StringRes int resId) {
        dismissPending();
        mPending = ProgressDialog.show(this, null, getString(resId), true, false);
    }

    @Override
    public void dismissPending() {
        if (mPending != null && mPending.isShowing()) {
            mPending.dismiss();
        }
        mPending = null;
    }

    @Override
    public void onLoadConfigSucs(Map<String, Boolean> serverConfig) {
        for (Map.Entry<String, Boolean> entry : serverConfig.entrySet()) {
            Switch row = new Switch(this);
            row.setText(entry.getKey());
            row.setChecked(Boolean.TRUE.equals(entry.getValue()));
            row.setEnabled(false);
            mRows.addView(row);
        }
    }

    @Override
    public void reverseGroupRecommendSwitch() {
        setChecked(!mGroupRecommend.isChecked());
    }

    @Override
    public void toast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
