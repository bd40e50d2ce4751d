/*
 * Holds the load-more states of a paged list: NORMAL allows more, LOADING marks a request in
 * flight, NO_MORE marks the end.
 */
package com.nd.android.im.chatroom_ui.common.list;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class ListStates {

    public enum LoadState {
        NORMAL,    // 可加载更多
        LOADING,    // 正在加载
        NO_MORE;   // 无更多

        LoadState() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
