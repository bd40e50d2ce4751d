package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Stands in for the Sina Weibo share sdk's handler (com.sina.weibo.sdk.share.WbShareHandler),
 * which is not served: it reads the weibo app's answer from the result intent (error code 0 done,
 * 1 cancelled, 2 failed, as the sdk's answers carry it); no intent, no answer.
 */
public class WbShareHandler {
    private static final String KEY_ERR_CODE = "_weibo_resp_errcode";

    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || callback == null || data.getExtras() == null
                || !data.getExtras().containsKey(KEY_ERR_CODE)) {
            return;
        }
        switch (data.getIntExtra(KEY_ERR_CODE, -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
