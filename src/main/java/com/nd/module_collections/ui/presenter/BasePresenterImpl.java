/*
 * Common base that every presenter interface here extends, giving each one onDestroy.
 */
package com.nd.module_collections.ui.presenter;

public interface BasePresenterImpl {

	/**
	 * 此方法停止所有Observable, 请慎用
	 */
	void onDestroy();
}
