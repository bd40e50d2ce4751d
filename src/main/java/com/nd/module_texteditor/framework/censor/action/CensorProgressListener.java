/*
 * Reports an asynchronous censor check's start, its CensorResult, or the Throwable it failed with.
 */
package com.nd.module_texteditor.framework.censor.action;

import com.nd.module_texteditor.framework.censor.result.CensorResult;

/**
 * 敏感词检测的进度接口回调
 */
public interface CensorProgressListener {
    void onCensorStart();

    void onCensorResult(CensorResult censorResult);

    void onCensorFailure(Throwable error);
}
