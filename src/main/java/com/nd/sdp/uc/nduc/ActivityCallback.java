package com.nd.sdp.uc.nduc;

import android.content.Intent;

/**
 * 通过 {@link PageManager} 启动的页面结束时的回调。
 */
public interface ActivityCallback {

    void onActivityResult(int resultCode, Intent data);
}
