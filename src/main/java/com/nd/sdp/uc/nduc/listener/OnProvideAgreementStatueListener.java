/*
 * Single-method callback that answers, as a boolean, whether the agreement is accepted.
 */
package com.nd.sdp.uc.nduc.listener;

/**
 * 提供协议的选择状态
 *
 */
public interface OnProvideAgreementStatueListener {
    boolean hasAgreed();
}
