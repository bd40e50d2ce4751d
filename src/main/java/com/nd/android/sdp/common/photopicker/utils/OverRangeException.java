/*
 * Checked exception that carries only a message and adds nothing else.
 */
package com.nd.android.sdp.common.photopicker.utils;

/**
 * 超出范围异常
 */
public class OverRangeException extends Exception {

    public OverRangeException(String msg) {
		super(msg);
	}

}
