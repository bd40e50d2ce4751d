/*
 * Abstract activity base implementing the shared view contract. The action bar's up arrow acts as
 * Back, a single reusable non-cancellable progress dialog shows and hides pending work, and toasts
 * can be built from a resource ID, a plain string or an exception with a fallback resource.
 */
package com.nd.anroid.im.groupshare.component;

import android.view.MenuItem;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Activity基类
 * 用来实现MVP模式中的View
 */

public abstract class BaseActivity extends CommonBaseCompatActivity implements IBasePresenter.IBaseView {

    private MaterialDialog mProgressDialog;

    public BaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up arrow; it is routed to onBackPressed and
        // reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPending(int strResId) {
        // The dialog is built only once, so its text stays that of the first strResId; later calls
        // just show it again.
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false)
                    .content(strResId)
                    .build();
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissPending() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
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
    public void toast(Throwable e,int defaultStrResId) {
        // The exception's display message is used when one can be derived. A null result falls
        // back to defaultStrResId.
        String errorMsg = ExceptionUtils.getDisplayMessage(this, e);
        if(errorMsg != null){
            toast(errorMsg);
        }else{
            toast(defaultStrResId);
        }
    }
}
