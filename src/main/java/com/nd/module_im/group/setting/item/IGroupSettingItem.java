package com.nd.module_im.group.setting.item;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.Map;

/**
 * A row of the group settings screen as this module sees it (the rows also implement the
 * extension interface that plug-in creators use; {@link GroupSettingItemProxy} wraps theirs).
 */
public interface IGroupSettingItem {

    /** The row's view. */
    @NonNull
    View getView();

    /** Fills the row from the group's detail. */
    void initItem(@NonNull Map<String, Object> detail);

    /** Whether the row reacts to clicks. */
    void setOperable(boolean operable);

    /** Releases what the row holds (dialogs, subscriptions). */
    void destroy();
}
