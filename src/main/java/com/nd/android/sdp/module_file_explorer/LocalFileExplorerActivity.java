package com.nd.android.sdp.module_file_explorer;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.nd.android.sdp.module_file_explorer.adapter.FMLocalFileAdapter;
import com.nd.android.sdp.module_file_explorer.memory.FMMemoryFactory;
import com.nd.android.sdp.module_file_explorer.presenter.IUri2FilePresenter;
import com.nd.android.sdp.module_file_explorer.presenter.impl.Uri2FilePresenter;
import com.nd.android.sdp.module_file_explorer.saf.AndroidSafResponse;
import com.nd.android.sdp.module_file_explorer.utils.ToastUtils;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app file picker (before scoped storage, AndroidSafRequest opens it for a result): the
 * storage list of FMMemoryFactory; an entry opens its folder browser (FileExplorerActivity, 4112)
 * or the system's picker (4114, its uri copied to a local file). The chosen files go back to the
 * caller as the "paths" string list.
 */
public class LocalFileExplorerActivity extends ListActivity implements IUri2FilePresenter.IView {

    private static final int REQUEST_EXPLORER = 4112;
    private static final int REQUEST_SYSTEM_PICKER = 4114;

    private IUri2FilePresenter mUri2FilePresenter;
    private ProgressDialog mPending;

    public static void startSelect(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LocalFileExplorerActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.file_explorer_local_file_explorer);
        mUri2FilePresenter = new Uri2FilePresenter(this);
        setListAdapter(new FMLocalFileAdapter(this, FMMemoryFactory.INSTANCE.create(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_EXPLORER) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == REQUEST_SYSTEM_PICKER) {
            List<String> uris = AndroidSafResponse.newAndroidSafResponse().requestCode(REQUEST_SYSTEM_PICKER)
                    .onActivityResultRequestCode(requestCode).onActivityResultResultCode(resultCode)
                    .resultData(data).build().getUris();
            if (!uris.isEmpty()) {
                mUri2FilePresenter.uri2File(this, Uri.parse(uris.get(0)));
            }
        }
    }

    @Override
    public void onUri2FileSucs(String filePath) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(filePath);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        finish();
    }

    @Override
    public void onUri2FileFaild(Throwable e) {
        ToastUtils.display(this, R.string.file_explorer_get_file_failed);
    }

    @Override
    public void pending() {
        mPending = ProgressDialog.show(this, null, null, true, false);
    }

    @Override
    public void dimissPending() {
        if (mPending != null) {
            mPending.dismiss();
            mPending = null;
        }
    }

    @Override
    protected void onDestroy() {
        mUri2FilePresenter.quit();
        dimissPending();
        super.onDestroy();
    }
}
