/*
 * Callback that receives the outcome of a sensitive-word check on input fields.
 */
package com.nd.social3.sensitive.support;

public interface ISensitiveFilter {

    /**
     * 处理过程无异常，但是无敏感词
     */
    void onNoCensor();

    void onHasCensor();

    void onError(String msg);
}
