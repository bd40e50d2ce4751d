package com.nd.sdp.uc.nduc.listener;

import android.os.Bundle;

/**
 * onActivityResult的回调
 */
public interface OnResultListener {
    /**
     * 回调
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 回传数据
     */
    void onResult(int requestCode, int resultCode, Bundle data);
}
