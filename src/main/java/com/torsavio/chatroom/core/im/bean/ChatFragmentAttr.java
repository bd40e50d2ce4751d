package com.torsavio.chatroom.core.im.bean;

import android.content.Context;
import android.support.annotation.ColorRes;

/**
 * Look of a chat-room fragment, chosen by the hosting live screen through the Builder. Resource
 * ids of 0 mean "none": the empty-state background becomes transparent, the empty icon and tip
 * are hidden. The (Context) getters resolve color resources to color values, 0 when unset.
 */
public class ChatFragmentAttr {

    private int serverStatusBgColorRes;
    private int serverStatusTextColorRes;
    private int emptyLayoutBgRes;
    private int emptyLayoutIconRes;
    private int emptyLayoutTipColorRes;
    private int listNameTextColorRes;
    private int listMsgTextColorRes;
    private int listMsgSecondTextColorRes;
    private String nickNamePrefix;

    private ChatFragmentAttr() {
    }

    private static int color(Context context, int res) {
        if (res == 0 || context == null) {
            return 0;
        }
        return context.getResources().getColor(res);
    }

    public int getServerStatusBgColorRes(Context context) {
        return color(context, serverStatusBgColorRes);
    }

    public int getServerStatusTextColorRes(Context context) {
        return color(context, serverStatusTextColorRes);
    }

    public int getEmptyLayoutBgRes() {
        return emptyLayoutBgRes;
    }

    public int getEmptyLayoutIconRes() {
        return emptyLayoutIconRes;
    }

    public int getEmptyLayoutTipColorRes(Context context) {
        return color(context, emptyLayoutTipColorRes);
    }

    public int getListNameTextColorRes(Context context) {
        return color(context, listNameTextColorRes);
    }

    public int getListMsgTextColorRes(Context context) {
        return color(context, listMsgTextColorRes);
    }

    public int getListMsgSecondTextColorRes(Context context) {
        return color(context, listMsgSecondTextColorRes);
    }

    /**
     * Prefix put before visitors' generated nick names; may be null.
     */
    public String getNickNamePrefix() {
        return nickNamePrefix;
    }

    public static class Builder {
        private final ChatFragmentAttr attr = new ChatFragmentAttr();

        public Builder serverStatusBgColorRes(@ColorRes int res) {
            attr.serverStatusBgColorRes = res;
            return this;
        }

        public Builder serverStatusTextColorRes(@ColorRes int res) {
            attr.serverStatusTextColorRes = res;
            return this;
        }

        public Builder emptyLayoutBgRes(int res) {
            attr.emptyLayoutBgRes = res;
            return this;
        }

        public Builder emptyLayoutIconRes(int res) {
            attr.emptyLayoutIconRes = res;
            return this;
        }

        public Builder emptyLayoutTipColorRes(@ColorRes int res) {
            attr.emptyLayoutTipColorRes = res;
            return this;
        }

        public Builder listNameTextColorRes(@ColorRes int res) {
            attr.listNameTextColorRes = res;
            return this;
        }

        public Builder listMsgTextColorRes(@ColorRes int res) {
            attr.listMsgTextColorRes = res;
            return this;
        }

        public Builder listMsgSecondTextColorRes(@ColorRes int res) {
            attr.listMsgSecondTextColorRes = res;
            return this;
        }

        public Builder nickNamePrefix(String prefix) {
            attr.nickNamePrefix = prefix;
            return this;
        }

        public ChatFragmentAttr build() {
            return attr;
        }
    }
}
