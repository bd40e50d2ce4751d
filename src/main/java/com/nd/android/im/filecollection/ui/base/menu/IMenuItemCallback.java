package com.nd.android.im.filecollection.ui.base.menu;

/**
 * Told how an entry's menu action ended.
 */
public interface IMenuItemCallback {
    void success();

    void failed();
}
