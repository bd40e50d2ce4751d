/*
 * Status codes 0 to 4 passed between adapter and draw strategies; MAX_STEPS_COUNT sets the initial
 * size of AbsTotalStrategy's view caches.
 */
package com.nd.sdp.android.common.ui.step.base;

/**
 * 所有的状态定义 和 定义界限，都在该 接口中
 */
public interface IStatusConstant {
	final static int MAX_STEPS_COUNT = 5;
	final static int STATUS_NOT_START = 0;
	final static int STATUS_ING = 1;
	final static int STATUS_DONE = 2;
	final static int STATUS_ERROR = 3;
	final static int STATUS_DISABLED = 4;
}
