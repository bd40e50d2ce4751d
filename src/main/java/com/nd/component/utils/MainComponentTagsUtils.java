package com.nd.component.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * Counts the items marked new: a configured item whose text starts with "is_new" is new until
 * its mark is reset (event "tags_is_modified" / broadcast "reset.tag.when.change").
 */
public final class MainComponentTagsUtils {
    private static final String NEW_MARK = "is_new";
    private static final String TAB_GROUP = "items";
    private static final String MORE_PAGE_ID = "more";
    private static final String KEY_RESET = "main_tags_reset_";

    private MainComponentTagsUtils() {
    }

    /**
     * @return how many items of the page are marked new and not yet reset
     */
    public static int getNewTabCount(Context context, String pageId, boolean isCustomPages) {
        if (context == null || TextUtils.isEmpty(pageId)) {
            return 0;
        }
        IConfigBean bean = AppFactory.instance().getConfigManager().getPageConfigBean(pageId);
        if (bean == null) {
            return 0;
        }
        int count = 0;
        int size = bean.getGroupItemCount(TAB_GROUP);
        for (int i = 0; i < size; i++) {
            String text = bean.getProperty(TAB_GROUP, i, "text");
            if (text != null && text.startsWith(NEW_MARK)
                    && !MainComponentUtils.getBooleanFromStorage(context, KEY_RESET + pageId + "_" + i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * @return the new items of the "more" page
     */
    public static int getNewCountFromMore(Context context) {
        return getNewTabCount(context, MORE_PAGE_ID, false);
    }

    /**
     * Resets the new marks of all items of the page.
     */
    public static void resetTags(Context context, String pageId) {
        if (context == null || TextUtils.isEmpty(pageId)) {
            return;
        }
        IConfigBean bean = AppFactory.instance().getConfigManager().getPageConfigBean(pageId);
        if (bean == null) {
            return;
        }
        int size = bean.getGroupItemCount(TAB_GROUP);
        for (int i = 0; i < size; i++) {
            MainComponentUtils.writeBooleanToStorage(context, KEY_RESET + pageId + "_" + i, true);
        }
    }
}
