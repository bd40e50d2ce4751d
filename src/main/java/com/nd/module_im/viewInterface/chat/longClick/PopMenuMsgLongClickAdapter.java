/*
 * Shows a blurred pop-up menu for a long-pressed chat message. showLongClickMenus filters the
 * given entries, wraps each one in a PopMenuItem whose action runs the entry's onClick, and shows
 * the menu at the touch point. The message and the menu from the latest call are kept in fields,
 * so getCurrRelationMsg, isDialogShowing and dismissDialog all act on that latest menu.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Dialog;
import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_popmenu.BlurPopMenu;
import com.nd.module_popmenu.model.PopMenuItem;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * PopMenu版本
 */
public class PopMenuMsgLongClickAdapter {

    /**
     * Stays null until a showLongClickMenus call gets past both empty checks, and each such call
     * replaces it.
     */
    private ISDPMessage mMessage;
    private BlurPopMenu mBlurPopMenu;

    public PopMenuMsgLongClickAdapter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null and shows nothing when the list is null or empty, or becomes empty after
     * filtering. For example, [More] with a null callback is filtered to [] and yields null. The
     * filtering removes entries from the caller's own list.
     */
    public Dialog showLongClickMenus(final Context context, final ISDPMessage message, final List<IChatListLongClickMenu> originMenus, MultiCheckListener multiCheckCallback, int x, int y) {

        if (originMenus == null || originMenus.size() == 0) {
            return null;
        }
        ActivityUtil.hideSoftInput(context);

        // Without a callback, the More entry would get null through setMultiCallback when clicked,
        // so it is removed first.
        if (multiCheckCallback == null) {
            removeMenuItemMore(originMenus);
        }

        if (originMenus.size() == 0) {
            // 当前全部不符合，被过滤没有，则不弹出对话框
            return null;
        }

        mMessage = message;

        // A new menu is built on every call, and the field then refers to it.
        mBlurPopMenu = new BlurPopMenu(context);
        List<PopMenuItem> pops = new ArrayList<>();
        for (IChatListLongClickMenu chatListLongClickMenu: originMenus) {
            pops.add(new PopMenuItem(chatListLongClickMenu.getLabel(context), chatListLongClickMenu.getIConResId(), new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    // The callback is handed over at click time, just before onClick runs, so the
                    // More entry has it when it runs.
                    if (chatListLongClickMenu instanceof MenuItemMore) {
                        ((MenuItemMore) chatListLongClickMenu).setMultiCallback(multiCheckCallback);
                    }
                    chatListLongClickMenu.onClick(context, message);
                }
            }));
        }

        mBlurPopMenu.bindMenuItems(pops);
        mBlurPopMenu.showWithBlur(StyleUtils.contextThemeWrapperToActivity(context), x, y);
        return mBlurPopMenu;
    }

    public ISDPMessage getCurrRelationMsg() {
        return mMessage;
    }

    public boolean isDialogShowing() {
        return mBlurPopMenu == null ? false : mBlurPopMenu.isShowing();
    }


    /**
     * 移除“更多”菜单
     */
    private static void removeMenuItemMore(List<IChatListLongClickMenu> menuItems) {
        // Only the first MenuItemMore found is removed, because the break ends the scan.
        Iterator<IChatListLongClickMenu> iterator = menuItems.iterator();
        while (iterator.hasNext()) {
            IChatListLongClickMenu menu = iterator.next();
            if (menu instanceof MenuItemMore) {
                iterator.remove();
                break;
            }
        }
    }

    public void dismissDialog() {
        if (mBlurPopMenu != null) {
            mBlurPopMenu.dismiss();
        }
    }
}
