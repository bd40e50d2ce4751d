/*
 * Shows or hides the activity's loading dialog when execute runs, depending on a single flag set
 * by the chained methods.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * 显示和隐藏加载状态的处理器
 */
public class LoadingMldHandler extends MldHandler {
    /**
     * Defaults to false, so a handler made by createMld() with no further call hides the dialog.
     * Of the two setters, the last one called wins.
     */
    private boolean mShowLoadingDialog;

    private LoadingMldHandler() {
    }

    public static LoadingMldHandler createMld() {
        return new LoadingMldHandler();
    }

    /**
     * 显示加载动画
     *
     * @return
     */
    public LoadingMldHandler withShowLoadingDialog() {
        mShowLoadingDialog = true;
        return this;
    }

    /**
     * 隐藏加载动画
     *
     * @return
     */
    public LoadingMldHandler withDismissLoadingDialog() {
        mShowLoadingDialog = false;
        return this;
    }

    @Override
    public void execute(NdUcBaseMvvmActivity activity) {
        if (mShowLoadingDialog) {
            activity.showLoadingDialog();
        } else {
            activity.dismissLoadingDialog();
        }
    }
}
