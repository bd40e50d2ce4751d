package com.nd.android.im.filecollection.ui.upload.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.ui.upload.presenter.IBaseUploadCommonPresenter;
import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;

import java.util.List;

/**
 * Picks local files (the local file explorer) and uploads them into a folder of the collection;
 * closes when the upload started or failed.
 */
public abstract class BaseUploadCommonActivity extends CommonBaseCompatActivity implements IBaseUploadCommonPresenter.IView {

    private static final int REQUEST_CODE_PICK = 1;
    protected IBaseUploadCommonPresenter mPresenter;

    protected abstract IBaseUploadCommonPresenter getPresenter();

    /** The folder the files go into; null when it is gone. */
    protected abstract CommonDir getCurrentDir();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        if (savedInstanceState == null) {
            LocalFileExplorerActivity.startSelect(this, REQUEST_CODE_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        List<String> paths = resultCode == RESULT_OK && data != null ? data.getStringArrayListExtra("paths") : null;
        CommonDir dir = getCurrentDir();
        if (paths == null || paths.isEmpty() || dir == null) {
            finish();
            return;
        }
        mPresenter.upload(dir, paths);
    }

    @Override
    public void uploadSuccess() {
        finish();
    }

    @Override
    public void uploadFailed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.quit();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showPending(int strResId) {
    }

    @Override
    public void dismissPending() {
    }

    @Override
    public void toast(int strResId) {
        Toast.makeText(this, strResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(Throwable e, int defaultStrResId) {
        String message = ExceptionUtils.getDisplayMessage(this, e);
        if (message != null) {
            toast(message);
        } else {
            toast(defaultStrResId);
        }
    }
}
