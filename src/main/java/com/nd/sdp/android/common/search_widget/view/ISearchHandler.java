package com.nd.sdp.android.common.search_widget.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.android.common.search_widget.provider.IPageSectionProvider;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;

/**
 * 搜索交互接口
 *
 */
public interface ISearchHandler {

	/**
	 * 跳转检索
	 * @param key 搜索词
	 */
	void goSearch(@NonNull String key);

	/**
	 * 追加搜索历史
	 * @param key 搜索词
	 */
	void appendHistory(String key);

	/**
	 * 移除某个bu模块（section）
	 * @param cls bu类型
	 */
	void removeSection(@NonNull Class<? extends IPageSectionProvider> cls);

	/**
	 * 获得上下文传递的参数
	 */
	Bundle getExtraParams();

	/**
	 * 获得当前搜索门户 SearchPortal
	 */
	SearchPortal getSearchPortal();

	/**
	 * 用来保存外部提供的渠道、expandValue等信息
	 * @param key key
	 * @param item data
	 */
	void saveData(String key, Object item);

	/**
	 * 获取已保存的外部提供的渠道、expandValue等信息
	 * @param item key
	 * @return data
	 */
	Object getData(String item);

	/**
	 * Registers a listener for search activity lifecycle events; pair each add with a remove to
	 * avoid holding stale listeners.
	 */
	void addSearchActivityCallback(ISearchActivityCallback callback);

	/**
	 * Unregisters a listener previously passed to addSearchActivityCallback.
	 */
	void removeSearchActivityCallback(ISearchActivityCallback callback);
}
