package com.nd.uc.auth2;

/**
 * 二次验证的结果。
 */
public interface IAuthCallback {

    /** 验证通过 */
    void onSuccess();

    /** 验证失败或取消；e 可为 null */
    void onFailed(Throwable e);
}
