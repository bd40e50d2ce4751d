package com.nd.android.im.extend.interfaces.view.topmenu;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 聊天主界面top菜单项创建器
 * @deprecated 该接口方法不带参数，无法获取当前会话指定的菜单，
 * 请使用新接口{@link IChatTopMenuCreatorNew}
 */
@Deprecated
public interface IChatTopMenuCreator {

	/**
	 * 创建菜单项
	 *
	 * @return 聊天主界面菜单列表。
	 */
	@NonNull
	List<IChatTopMenu> create();

}
