/*
 * A menu item that can be shown, hidden, reset and identified by its Menu code.
 */
package com.nd.sdp.android.common.ndcamera.impl;

import com.nd.sdp.android.common.ndcamera.enumconfig.Menu;

public interface MenuOptionListener {
    void open();
    void close();
    void reset();
    Menu getMenuCode();
}
