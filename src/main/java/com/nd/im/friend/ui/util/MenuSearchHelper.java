/*
 * Static helpers for screens with a search action in the menu. They look up the chat-intimacy
 * plugin function, set skin-aware icons, hide the soft keyboard, and use reflection to release
 * views the InputMethodManager still holds for a closing context. They also build an expand
 * listener that hides the other menu items while search is open and restores them on collapse. The
 * helpers share no state; each expand listener keeps its own record of the items that were already
 * hidden.
 */
package com.nd.im.friend.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.nd.android.sdp.im_plugin_sdk.FutureManager;
import com.nd.android.sdp.im_plugin_sdk.chatIntimacy.IChatIntimacyFunction;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MenuSearchHelper {

    public MenuSearchHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public interface SearchExpandListener extends MenuItemCompat.OnActionExpandListener {
    }

    /**
     * Returns null when no function is registered under this key, so callers must check the result
     * before use.
     */
    public static IChatIntimacyFunction getChatIntimacyFunction() {
        String key = "com.nd.android.sdp.im.plugin.chatIntimacy.ChatIntimacyFunction";
        Object object = FutureManager.INSTANCE.getFunction(IChatIntimacyFunction.class, key);
        if (null == object)
            return null;
        return (IChatIntimacyFunction) object;
    }

    /**
     * Prefers the skin's drawable for resId and falls back to the raw resource when the skin has
     * none.
     */
    public static void setSearchIcon(MenuItem item, int resId) {
        Drawable drawable = CommonSkinUtils.getDrawable(resId);
        if (drawable != null) {
            item.setIcon(drawable);
        } else {
            item.setIcon(resId);
        }
    }

    /**
     * Does nothing for a null context or when no InputMethodManager is available.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // 清除InputMethodManager中持有的View引用，避免内存泄露

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get;
        // Each field is tried separately; a field that is absent or unreadable only prints its
        // exception, and the loop moves on. A held view from destContext is released by setting
        // the field to null. The first held view from any other context stops the loop, leaving
        // later fields untouched.
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // Null fields and values that are not views are skipped.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        // 被InputMethodManager持有引用的context是想要目标销毁的
                        // 设置为null避免内存泄露
                        f.set(imm, null);
                    } else {
                        Log.d("ActivityUtil", "fixInputMethodManagerLeak break, context is not suitable, get_context=" + v_get.getContext() + " dest_context=" + destContext);
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static void hideSoftInput(Context context) {
        try {
            // Any exception, such as a context that does not lead to an activity, is printed and
            // swallowed.
            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Only a window whose mode equals SOFT_INPUT_STATE_HIDDEN skips hiding; a mode that
            // combines that state with an adjust flag is a different value and proceeds.
            if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                // 获取当前焦点所在View
                View focusView = activity.getCurrentFocus();
                // 鉴于focusView有可能null，故判断之
                if (focusView != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The menu passed in must be the one holding the search item. On expand, every visible item
     * except those whose action view is a SearchView is hidden. On collapse, each item that was
     * visible before the expansion is shown again. Both callbacks return true so the expansion and
     * the collapse go ahead.
     */
    public static SearchExpandListener createExpandListener(final Menu menu) {
        return new SearchExpandListener() {
            private List<MenuItemCompat.OnActionExpandListener> listeners = new ArrayList<>();
            private List<MenuItem> hiddenItems = new ArrayList<>();

            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                hiddenItems.clear();
                for (int i = 0, size = menu.size(); i < size; i++) {
                    MenuItem item = menu.getItem(i);
                    if (item.getActionView() instanceof SearchView) {
                        continue;
                    }
                    if (item.isVisible()) {
                        item.setVisible(false);
                    } else {
                        // hiddenItems is rebuilt on each expansion, so only items hidden before
                        // this expansion stay hidden on the next collapse.
                        if (!hiddenItems.contains(item)) {
                            hiddenItems.add(item);
                        }
                    }
                }
                for (MenuItemCompat.OnActionExpandListener listener : listeners) {
                    if (listener != null) {
                        listener.onMenuItemActionExpand(menuItem);
                    }
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                for (int i = 0, size = menu.size(); i < size; i++) {
                    MenuItem item = menu.getItem(i);
                    if (item.getActionView() instanceof SearchView) {
                        // The search item gets always-shown placement with a collapsible action
                        // view again, so it stays in the bar for the next expansion.
                        item.setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_ALWAYS | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                    } else {
                        // 恢复展开搜索前可见的Item
                        if (!hiddenItems.contains(item)) {
                            // Restored items are set to always-shown placement, whatever placement
                            // they had before the expansion.
                            item.setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
                            item.setVisible(true);
                        }
                    }
                }
                for (MenuItemCompat.OnActionExpandListener listener : listeners) {
                    if (listener != null) {
                        listener.onMenuItemActionCollapse(menuItem);
                    }
                }
                return true;
            }
        };
    }

}
