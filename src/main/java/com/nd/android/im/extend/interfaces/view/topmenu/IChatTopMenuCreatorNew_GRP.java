package com.nd.android.im.extend.interfaces.view.topmenu;

/**
 * 群聊菜单项创建器
 */
public interface IChatTopMenuCreatorNew_GRP extends IChatTopMenuCreatorNew {
}
