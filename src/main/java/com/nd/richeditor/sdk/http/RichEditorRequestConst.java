/*
 * Declares the sessions endpoint path as a constant shared with implementing classes.
 */
package com.nd.richeditor.sdk.http;

public interface RichEditorRequestConst {
	/**
	 * 获取session的接口路径
	 */
	String SESSION = "/sessions";
}
