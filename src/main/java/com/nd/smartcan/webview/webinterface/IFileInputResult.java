package com.nd.smartcan.webview.webinterface;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

public interface IFileInputResult {

    /**
     * Request code used to match chooser results in onActivityResult.
     */
    int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * For the single-file callback path; setValueCallbackAboveL takes the multi-file array form.
     */
    void setValueCallback(ValueCallback<Uri> uploadFile);

    void setValueCallbackAboveL(ValueCallback<Uri[]> uploadFiles);

    /**
     * onShowFileChooser方法回调的时候调用
     * @param acceptType file input 标签accept属性
     * @return Intent(ACTION_GET_CONTENT, ACTION_CHOOSER关联)
     */
    Intent openFileActivity(String acceptType);

    /**
     * onShowFileChooser方法回调的时候调用
     * @param acceptType file input 标签accept属性
     * @return Intent(ACTION_GET_CONTENT, ACTION_CHOOSER关联)
     */
    Intent openFileActivity(String[] acceptType);

    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
