package com.nd.module_im.viewInterface.chat.topMenu;

/**
 * An item of the chat screen's top menu (history, pictures, files, settings ...).
 */
public interface IChatTopMenu extends com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu {
}
