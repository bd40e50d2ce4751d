/*
 * Exposes a RecyclerView from the implementer to code that needs it.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView;

import android.support.v7.widget.RecyclerView;

public interface IChatViewCallActivity {

    /**
     * 获取RecyclerView
     */
    RecyclerView getRecyclerView();
}
