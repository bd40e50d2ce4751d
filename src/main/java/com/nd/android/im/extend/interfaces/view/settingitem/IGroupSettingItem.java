package com.nd.android.im.extend.interfaces.view.settingitem;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.Map;

/**
 * 群设置设置项
 */
public interface IGroupSettingItem {

	/**
	 * 获取设置项对应的View
	 * @return 设置项View
	 */
	@NonNull
	View getView();

	/**
	 * 是否可用
	 * 若设置可用为false，则该项所有点击事件均不做处理。
	 * @param pOperable 可用
	 */
	void setOperable(boolean pOperable);

	/**
	 * 根据参数初始化该Item
	 * @param pParams 参数
	 */
	void initItem(@NonNull Map<String, Object> pParams);

	/**
	 * 销毁
	 */
	void destroy();



}
