/*
 * Shows the loading message in a support AlertDialog and uses it as the loading indicator. The
 * dialog is built once in the constructor, and show, dismiss and isShowing pass straight through
 * to it.
 */
package com.nd.sdp.uc.nduc.view.loading;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NdUcLoadingDialogInkDisplayImpl implements NdUcLoadingDialog {

    private AlertDialog mDialog;

    public NdUcLoadingDialogInkDisplayImpl(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Because the dialog is not cancelable, the back key cannot close it, so callers must end
        // it with dismiss.
        builder.setMessage(R.string.nduc_loading)
                .setCancelable(false);
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // A dim amount of zero leaves the screen behind the dialog undimmed.
            window.setDimAmount(0f);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void show() {
        mDialog.show();
    }

    @Override
    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
