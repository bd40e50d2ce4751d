/*
 * Base activity for the UC screens. onCreate fixes the screen orientation from the login page
 * config before the superclass creates the activity. setContentView wires the layout's toolbar as
 * the support action bar, with an up arrow that cancels and goes back. onResume and onPause send
 * page-start and page-end analytics events named after the concrete class. It also owns one
 * reusable progress dialog, which onDestroy dismisses.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.commons.util.logger.Logger;

public class UcBaseActivity extends CommonBaseCompatActivity {

    private static final String TAG = "UcBaseActivity";
    private ProgressDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean isLandscape = UcComponentUtils.getLoginPageConfig().getPropertyBool("uc_is_landscape", false);
        Logger.d(TAG, "isLandscape=" + isLandscape);
        // Set before super.onCreate so the activity starts in the configured orientation; the
        // config defaults to portrait when the property is absent.
        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Removes the window background; the inflated layout has to draw its own.
        getWindow().setBackgroundDrawable(null);
        super.setContentView(layoutResID);
        // Runs after the layout is inflated, since the toolbar can only be found once the layout
        // exists.
        initView();
    }

    private void initView() {
        View v = findViewById(R.id.toolbar);
        // Layouts without a Toolbar with this id keep the default action bar, if the theme gives
        // one.
        if (v instanceof Toolbar) {
            setSupportActionBar((Toolbar) v);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow reports RESULT_CANCELED before running the normal back handling.
        setResult(RESULT_CANCELED);
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UcComponentUtils.sentDataAnalyticsEvent(this, "onPageStart", getClass().getSimpleName());
        UcComponentUtils.sentDataAnalyticsEvent(this, "onresume", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UcComponentUtils.sentDataAnalyticsEvent(this, "onPageEnd", getClass().getSimpleName());
        UcComponentUtils.sentDataAnalyticsEvent(this, "onpause", null);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a finishing
        // window.
        dismissDialog();
        super.onDestroy();
    }

    protected void dismissDialog() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
                mDialog = null;
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            }
        }
    }

    protected void showDialog() {
        showDialog(getString(R.string.uc_component_loading));
    }

    /**
     * Creates the non-cancelable dialog once and reuses it; exceptions while showing are logged
     * and swallowed, so a failed show never crashes the caller.
     */
    protected void showDialog(String message) {
        try {
            if (mDialog == null) {
                mDialog = new ProgressDialog(this, R.style.skin_uc_component_login_dialog);
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
            }

            mDialog.show();

            // Applied after show() so the custom layout replaces what the dialog sets up when
            // first shown; the message is then looked up inside that layout.
            mDialog.setContentView(R.layout.uc_component_progress_dialog);

            TextView tvMsg = (TextView) mDialog.findViewById(R.id.message);
            tvMsg.setText(message);

        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }
}
