/*
 * Unchecked exception that carries only a message and marks a failed assertion.
 */
package com.nd.smartcan.appfactory.utils;

/**
 * App Factory 断言失败Excpetion
 */
public class ApfAssertionException extends RuntimeException {
    public ApfAssertionException(String detailMessage) {
        super(detailMessage);
    }
}
