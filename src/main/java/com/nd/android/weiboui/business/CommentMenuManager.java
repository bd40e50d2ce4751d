package com.nd.android.weiboui.business;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The buttons of a comment ("reply", "praise", ...), from the component's configuration group
 * "commentMenuGroup" (item "menu"; default reply and praise), and whether comments may be sorted.
 */
public enum CommentMenuManager {
    INSTANCE;

    private static final String GROUP = "commentMenuGroup";
    private final List<String> mItems = new ArrayList<>(Arrays.asList("reply", "praise"));
    private boolean mSortEnable;

    public synchronized void initWeiboCommentMenuItems(IConfigBean configBean) {
        List<String> items = new ArrayList<>();
        int count = configBean == null ? 0 : configBean.getGroupItemCount(GROUP);
        for (int i = 0; i < count; i++) {
            String item = configBean.getProperty(GROUP, i, "menu");
            if (!TextUtils.isEmpty(item) && !items.contains(item)) {
                items.add(item);
            }
        }
        if (!items.isEmpty()) {
            mItems.clear();
            mItems.addAll(items);
        }
    }

    public void setWeiboCommentSortEnable(boolean enable) {
        mSortEnable = enable;
    }

    public boolean isWeiboCommentSortEnable() {
        return mSortEnable;
    }

    /** Whether replies to comments are on in the comment menu configured. */
    public static boolean isCommentMenuConfig() {
        synchronized (INSTANCE) {
            return INSTANCE.mItems.contains("reply");
        }
    }

    /** The counter types of a comment's buttons: its replies, and its praises when praise is shown. */
    public synchronized List<String> getAllCountObjectType() {
        List<String> types = new ArrayList<>();
        types.add("COMMENT");
        if (mItems.contains("praise")) {
            types.add("PRAISE");
        }
        return types;
    }
}
