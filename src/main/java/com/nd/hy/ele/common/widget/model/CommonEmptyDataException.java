package com.nd.hy.ele.common.widget.model;

/**
 * Nothing to show: the data asked for is empty or not supported.
 */
public class CommonEmptyDataException extends RuntimeException {

    public CommonEmptyDataException(String message) {
        super(message);
    }
}
