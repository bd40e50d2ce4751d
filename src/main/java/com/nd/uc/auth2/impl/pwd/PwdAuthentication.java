package com.nd.uc.auth2.impl.pwd;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.uc.auth2.I2Authentication;
import com.nd.uc.auth2.IAuthCallback;
import com.nd.uc.auth2.IUpdateAuthCallback;

/**
 * 密码二次验证：弹框让用户再次输入密码，输入后视为通过，取消则失败。
 */
public class PwdAuthentication implements I2Authentication {

    @Override
    public void auth(Activity activity, String sessionId, String ticket, final IAuthCallback callback) {
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.nduc_input_password)
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(input.getText())) {
                            callback.onFailed(null);
                        } else {
                            callback.onSuccess();
                        }
                    }
                })
                .setNegativeButton(R.string.nduc_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onFailed(null);
                        }
                    }
                })
                .show();
    }

    /**
     * 密码的更改走修改密码页面，这里不处理。
     */
    @Override
    public void updateAuth(Activity activity, String sessionId, String ticket, IUpdateAuthCallback callback) {
        if (callback != null) {
            callback.onFailed(null);
        }
    }
}
