package com.nd.sdp.nduc.base.listener;

import android.content.Intent;

/**
 * 以 startActivityForResult 启动的页面返回时的回调。
 */
public interface OnResultListener {

    void onResult(int requestCode, int resultCode, Intent data);
}
