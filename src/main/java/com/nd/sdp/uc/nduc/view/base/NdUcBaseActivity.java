package com.nd.sdp.uc.nduc.view.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nd.app.factory.goodquestion.R;

/**
 * 用户中心页面的基类 Activity：工具栏、加载框与软键盘。
 */
public abstract class NdUcBaseActivity extends AppCompatActivity {

    private Dialog mLoadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolbar();
    }

    /**
     * 布局里有 id 为 toolbar 的 Toolbar 时，把它设为 ActionBar。
     */
    private void initToolbar() {
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar && getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.nduc_loading));
            dialog.setCancelable(false);
            mLoadingDialog = dialog;
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null && focus.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        mLoadingDialog = null;
        super.onDestroy();
    }
}
