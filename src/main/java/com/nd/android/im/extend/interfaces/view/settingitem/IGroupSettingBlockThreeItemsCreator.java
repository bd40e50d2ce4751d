package com.nd.android.im.extend.interfaces.view.settingitem;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * 群设置第三块的设置项创建器
 */
@Deprecated
public interface IGroupSettingBlockThreeItemsCreator {

	/**
	 * 创建设置项
	 * @param activity GroupSettingActivity
	 * @param params 参数
	 * @return 设置项
	 */
	@NonNull
	List<IGroupSettingItem> createItems(@NonNull Activity activity,
			 							@NonNull Map<String, Object> params);

}
