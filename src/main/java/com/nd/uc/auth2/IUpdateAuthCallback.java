package com.nd.uc.auth2;

/**
 * 更新二次验证方式的结果。
 */
public interface IUpdateAuthCallback {

    void onSuccess();

    /** e 可为 null */
    void onFailed(Throwable e);
}
