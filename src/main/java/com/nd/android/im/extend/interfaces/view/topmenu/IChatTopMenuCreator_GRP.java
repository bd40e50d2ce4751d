package com.nd.android.im.extend.interfaces.view.topmenu;

/**
 * 群聊菜单项创建器
 * @deprecated 该接口方法不带参数，无法获取当前会话指定的菜单，
 * 请使用新接口{@link IChatTopMenuCreatorNew_GRP}
 */
@Deprecated
public interface IChatTopMenuCreator_GRP extends IChatTopMenuCreator {
}
