package com.nd.sdp.uc.nduc.view.check;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.check.viewmodel.NdUcCheckViewModel;

/**
 * 登录后的检查页：{@link NdUcCheckViewModel} 依次运行登录检查（绑定手机、修改弱密码……），
 * 需要用户操作的步骤在这里启动，全部通过后进入登录成功页并结束本页。
 */
public class NdUcCheckActivity extends NdUcBaseMvvmActivity<NdUcCheckViewModel> {

    private static final int REQUEST_CODE_CHECK_STEP = 100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
        setTitle("");
        mViewModel.getNextActivityWithBundle().observe(this, new Observer<Pair<Class<? extends Activity>, Bundle>>() {
            @Override
            public void onChanged(@Nullable Pair<Class<? extends Activity>, Bundle> step) {
                if (step != null) {
                    Intent intent = new Intent(NdUcCheckActivity.this, step.first);
                    if (step.second != null) {
                        intent.putExtras(step.second);
                    }
                    startActivityForResult(intent, REQUEST_CODE_CHECK_STEP);
                }
            }
        });
        mViewModel.getResultCode().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer resultCode) {
                if (resultCode != null) {
                    setResult(resultCode);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_CHECK_STEP) {
            mViewModel.onResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The checks must finish (or be interrupted by a step) before leaving.
    }

    @Override
    protected ViewModel getViewModel() {
        Bundle extras = getIntent().getExtras();
        return new NdUcCheckViewModel(extras == null ? new Bundle() : extras);
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return NdUcCheckViewModel.class;
    }
}
