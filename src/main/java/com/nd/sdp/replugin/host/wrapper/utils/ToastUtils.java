package com.nd.sdp.replugin.host.wrapper.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.replugin.host.wrapper.constants.InstallCode;
import com.nd.sdp.replugin.host.wrapper.constants.PluginInfoCheckCode;
import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;
import com.qihoo360.replugin.RePluginEventCallbacks;

public class ToastUtils {
    public static void showToast(final String content) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(RepluginWrapper.Instance.getApplicationContext(), content,
                        Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    public static void showToastWithMessage(String message) {
        Resources res = RepluginWrapper.Instance.getApplicationContext().getResources();
        if (message.equals(PluginInfoCheckCode.DOWNLOAD_INTERNAL_ERROR)) {
            ToastUtils.showToast(res.getString(R.string.toast_download_internal_error));
        } else if (message.equals(PluginInfoCheckCode.NETWORK_ABORT)) {
            ToastUtils.showToast(res.getString(R.string.toast_no_wifi_network));
        } else if (message.equals(PluginInfoCheckCode.NO_NETWORK)) {
            ToastUtils.showToast(res.getString(R.string.toast_no_network));
        } else if (message.equals(PluginInfoCheckCode.EMPTY)) {
            // no toast for an empty result
        } else if (message.equals(InstallCode.UNKNOW) || message.equals(InstallCode.FILE_NOT_EXIST) ||
                message.equals(InstallCode.INFORMATION_NOT_COMPLET) || message.equals(InstallCode
                .MD5_CHECK_FAILED) || message.equals(InstallCode.NOT_APK) || message.equals(InstallCode
                .NOT_CORRECT_APK) || message.equals(InstallCode.UNKNOW)) {
            ToastUtils.showToast(res.getString(R.string.toast_plugin_verified_failed));
        } else if (message.equals(RePluginEventCallbacks.InstallResult.COPY_APK_FAIL) || message.equals(RePluginEventCallbacks.InstallResult.V5_FILE_BUILD_FAIL) ||
                message.equals(RePluginEventCallbacks.InstallResult.V5_FILE_UPDATE_FAIL) || message.equals(RePluginEventCallbacks.InstallResult.READ_PKG_INFO_FAIL) ||
                message.equals(RePluginEventCallbacks.InstallResult.VERIFY_SIGN_FAIL) || message.equals(RePluginEventCallbacks.InstallResult.VERIFY_VER_FAIL) ||
                message.equals(InstallCode.PRE_LOAD_FAILED)) {
            ToastUtils.showToast(res.getString(R.string.toast_plugin_install_failed));
        } else {
            ToastUtils.showToast(res.getString(R.string.toast_download_internal_error));
        }
    }

}
