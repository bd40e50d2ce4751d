/*
 * Default ICommand for an update check. A failure is logged and, if this instance was created with
 * toasts enabled, a short toast is posted to the UI thread with the text UpdateControlHelper gives
 * for the failure type. A success passes the downloaded APK path to InstallTools for installation.
 * UpdateBuilder.Builder creates one when no command was set.
 */
package com.nd.apf.update.builder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant;
import com.nd.apf.update.UpdateControlHelper;
import com.nd.apf.update.install.InstallTools;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 更新命令的默认实现类，失败时在允许的情况下通过Toast的形式显示提示信息，成功时安装下载好的APK
 */
public class DefaultCommand implements ICommand {

    private static final String TAG = DefaultCommand.class.getSimpleName();

    private Context mContext;
    private boolean mIsShowToast;

    /**
     * The one-argument form never shows toasts on failure.
     */
    public DefaultCommand(@NonNull Context context) {
        this(context, false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public DefaultCommand(@NonNull Context context, boolean isShowToast) {
        mContext = context;
        mIsShowToast = isShowToast;
    }

    @Override
    public void onFailed(final Constant.COMMAND_FAIL_TYPE type, String message) {
        Log.w(TAG, "onFailed : type = " + type + ", message = " + message);
        if (mIsShowToast) {
            // The toast is made inside the Runnable passed to CommonTools.runOnUiThread, not on
            // the calling thread, which need not have a Looper.
            CommonTools.runOnUiThread(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    // The toast text depends only on the failure type; the message argument
                    // reaches only the log.
                    Toast.makeText(mContext, UpdateControlHelper.getFailedMessage(mContext, type), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onSuccess(String apkPath) {
        InstallTools.installApk(mContext, apkPath);
    }
}
