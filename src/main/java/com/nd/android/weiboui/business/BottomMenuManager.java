package com.nd.android.weiboui.business;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The buttons under a microblog ("forward", "reward", "comment", "praise", "favorite", "share",
 * "top_tread"), from the component's configuration group "bottomMenuGroup" (item "menu"); without
 * one, forward, comment and praise. The counters asked for follow the buttons.
 */
public enum BottomMenuManager {
    INSTANCE;

    private static final String GROUP = "bottomMenuGroup";
    private static final List<String> DEFAULT_ITEMS = Arrays.asList("forward", "comment", "praise");

    private static final List<String> sItems = new ArrayList<>(DEFAULT_ITEMS);

    public void initWeiboBottomMenuItems(IConfigBean configBean) {
        List<String> items = new ArrayList<>();
        int count = configBean == null ? 0 : configBean.getGroupItemCount(GROUP);
        for (int i = 0; i < count; i++) {
            String item = configBean.getProperty(GROUP, i, "menu");
            if (!TextUtils.isEmpty(item) && !items.contains(item)) {
                items.add(item);
            }
        }
        synchronized (sItems) {
            sItems.clear();
            sItems.addAll(items.isEmpty() ? DEFAULT_ITEMS : items);
        }
    }

    public static List<String> getWeiboBottomMenuItems() {
        synchronized (sItems) {
            return new ArrayList<>(sItems);
        }
    }

    private static boolean has(String item) {
        synchronized (sItems) {
            return sItems.contains(item);
        }
    }

    public static boolean isNeedForwardFunction() {
        return has("forward");
    }

    public static boolean isNeedFavoriteFunction() {
        return has("favorite");
    }

    public static boolean isNeedShareFunction() {
        return has("share");
    }

    /** Whether the configured buttons have the share button (shares are then counted). */
    public static boolean isWeiboShareBottomMenuConfig() {
        return has("share");
    }

    /** The counter types of the buttons shown (comments and praises always, treads and shares with theirs). */
    public static List<String> getAllCountObjectType() {
        List<String> types = new ArrayList<>(Arrays.asList("COMMENT", "PRAISE"));
        if (has("top_tread")) {
            types.add("TREAD");
        }
        if (has("forward") || has("share")) {
            types.add("SHARED");
        }
        return types;
    }
}
