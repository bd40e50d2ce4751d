package com.nd.android.im.extend.interfaces.view.settingmenu;

/**
 * 群聊设置项
 */
public interface ISettingMenuItemCreator_GRP extends ISettingMenuItemCreator {
}
