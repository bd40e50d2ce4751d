/*
 * Chains handlers so that dispatchMessage lets each one handle a message and then always forwards
 * it to its successor. Every handler from this one to the end of the chain sees every message, in
 * chain order.
 */
package com.nd.android.weiboui.utils.weibo;

import android.os.Message;

import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class WeiboHandler {
	private WeiboHandler next;

	public WeiboHandler(WeiboHandler successor) {
		this.next = successor;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void dispatchMessage(Message msg) {
		handleMessage(msg);

		if (next != null) {
			next.dispatchMessage(msg);
		}
	}

	protected abstract void handleMessage(Message msg);
}
