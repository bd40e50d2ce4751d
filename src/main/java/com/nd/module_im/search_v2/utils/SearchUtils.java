/*
 * Search helpers for the IM module: escaping LIKE wildcards in a query key, hiding and restoring
 * toolbar menu items while a SearchView is expanded, and ranking how well a key matches a friend,
 * an org user or a stored remark. The three match methods feed candidate strings into one
 * MatchPattern, so the result is the highest-weighted match over all of them. When weights are
 * equal, the earliest compared string decides between START and CENTER.
 */
package com.nd.module_im.search_v2.utils;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.module_im.common.helper.Remark;
import com.nd.module_im.common.helper.RemarkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchUtils {
    public SearchUtils(){
    }

    /**
     * <pre>
     *  SQL关键字转义
     *  有些特殊符号在SQL数据库中有匹配的含义 需要在这些符号前面加上反斜杠'\'
     *  ESCAPE '\'  默认LIKE运算符中的反斜杠\用于转义特殊字符，这里由于新增了ESCAPE '\'，那么转义字符会变成SQL语句中的参数部分，所以我们写的SQL查询语句也要相应做转义。也就是在_和%前面再加一个反斜杠\
     *  例如，编写SQL语句时，原来的 %  要改成  \\%  原来的 _ 要改成 \\_
     * </pre>
     * @param oriKey
     * @return
     */
    public static String escapeSql(String oriKey) {
        // Each % or _ gets a preceding backslash, so "10%_a" becomes "10\%\_a"; oriKey must not be
        // null.
        return oriKey.replaceAll("\\%", "\\\\%").replaceAll("\\_", "\\\\_");
    }

    /**
     * 隐藏掉其他所有Menu
     *
     * <p>只显示SearchView</p>
     *
     * @param menu menu
     * @return 请保存并添加Search的展开监听器
     */
    public static OnActionExpandListenerCompat getDismissAllMenuItemListener(final Menu menu) {

        // The returned listener keeps its own list of registered listeners and its own list of
        // items that were already hidden before expansion. The same instance must therefore handle
        // both the expand and the collapse of the search item.
        return new OnActionExpandListenerCompat() {

            private List<MenuItemCompat.OnActionExpandListener> mListeners = new ArrayList<>();
            // Holds items found invisible at expansion time; collapse leaves them hidden instead
            // of showing them.
            private List<MenuItem> allwaysGoneMenuItem = new ArrayList<>();


            @Override
            public void addActionExpandListener(OnActionExpandListener listener) {
                mListeners.add(listener);
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                //隐藏掉其他所有MenuItem
                int menuSize = menu.size();
                for (int i = 0; i < menuSize; i++) {
                    MenuItem tmpItem = menu.getItem(i);

                    // The item whose action view is a SearchView is never hidden.
                    if (!(tmpItem.getActionView() instanceof SearchView)) {

                        // An item that is already hidden is recorded so collapse will not reveal
                        // it. A visible item is removed from that list, because from here on it is
                        // hidden only by this listener.
                        if (!tmpItem.isVisible()) {
                            if (!allwaysGoneMenuItem.contains(tmpItem)) {
                                allwaysGoneMenuItem.add(tmpItem);
                            }
                        } else {
                            allwaysGoneMenuItem.remove(tmpItem);
                            tmpItem.setVisible(false);
                        }
                    }
                }
                //调用注册的监听器
                for (MenuItemCompat.OnActionExpandListener listener : mListeners) {
                    if (listener != null) {
                        listener.onMenuItemActionExpand(item);
                    }
                }
                // Returning true lets the action view expand; the return values of the registered
                // listeners are ignored.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                //显示所有其他MenuItem
                int menuSize = menu.size();
                for (int i = 0; i < menuSize; i++) {
                    MenuItem tmpItem = menu.getItem(i);

                    if (!(tmpItem.getActionView() instanceof SearchView)) {

                        if (!allwaysGoneMenuItem.contains(tmpItem)) {
                            // Restored items are forced to always show as actions, whatever their
                            // earlier show-as-action setting was.
                            tmpItem.setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
                            tmpItem.setVisible(true);
                        }

                    } else {
                        // The search item is set back to always showing, with a collapsible action
                        // view.
                        tmpItem.setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_ALWAYS | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                    }
                }
                //调用注册的监听器
                for (MenuItemCompat.OnActionExpandListener listener : mListeners) {
                    if (listener != null) {
                        listener.onMenuItemActionCollapse(item);
                    }
                }
                return true;
            }
        };

    }

    /**
     * Marker type accepted by addActionExpandListener; it adds nothing to the support-library
     * listener.
     */
    public interface OnActionExpandListener extends MenuItemCompat.OnActionExpandListener {
    }

    public interface OnActionExpandListenerCompat extends MenuItemCompat.OnActionExpandListener {
        /**
         * 添加OnActionExpand监听器
         *
         * @param listener
         */
        void addActionExpandListener(OnActionExpandListener listener);
    }


    /**
     * 用户好友匹配
     * key与好友备注、备注简拼、备注全拼是否匹配
     * 最终匹配优先级为：完全匹配>开头匹配>中间匹配
     * @param key 搜索关键字
     * @return 匹配
     */
    public static MatchTypes matchFriend(String key, Friend friend) {
        MatchTypes result;
        if (friend != null) {
            String remarkName = friend.getRemarkName();
            String simpleSequencer = friend.getSimpleSequencer();
            String fullSequencer = friend.getFullSequencer();

            // Compare order settles ties: for key "zh", remark "azh" gives CENTER, and a later
            // full spelling "zhang" (START) does not replace it.
            result = new MatchPattern(key).compare(remarkName).compare(simpleSequencer).compare(fullSequencer).match();
        } else {
            result = MatchTypes.NO_MATCH;
        }
        return result;
    }

    /**
     * 用户组织结构匹配
     * key与组织编码、显示名、显示名全拼、显示名简拼、姓名、姓名全拼、姓名简拼是否匹配
     * 最终匹配优先级为：完全匹配>开头匹配>中间匹配
     *
     * @param key 搜索关键字
     * @param user 用户对象
     * @return 匹配
     */
    public static MatchTypes matchUser(String key, IUser user) {
        MatchTypes result;
        // The adapter is fetched even when user is null.
        IOrgTreeAdapter adapter = OrgTreeAdapterManager.getInstances().getUcOrgAdapter();
        if (user != null) {
            String displayName = adapter.getDisplayName(user);
            String displayPYFull = adapter.getNickNameFull(user);
            String displayPYShort = adapter.getNickNameShort(user);

            String realName = null;
            String realNameFull = null;
            String realNameShort = null;
            String uri = "";

            Map<String, Object> exInfo = user.getExInfo();
            // Real names and the org code are read only when the user has extra info. Otherwise
            // those candidates stay null, so they give no match, and the org code stays empty.
            if (exInfo != null) {
                realName = user.getRealName();
                realNameFull = user.getRealNameFull();
                realNameShort = user.getRealNameShort();
                uri = user.getOrgCode();
                // Keeps the part before the last @, so "abc@x@y" becomes "abc@x".
                if (uri.contains("@")) {
                    uri = uri.substring(0, uri.lastIndexOf("@"));
                }
            }
            //搜索匹配的优先级由高到底为：完全匹配>头匹配>中间匹配
            result = new MatchPattern(key)
                    .compare(uri).compare(displayName).compare(displayPYShort).compare(displayPYFull)
                    .compare(realNameShort).compare(realNameFull).compare(realName)
                    .match();

        } else {
            result = MatchTypes.NO_MATCH;
        }
        return result;
    }

    /**
     * 好友/临时会话成员备注匹配
     *
     * @param key 搜索关键字
     * @param uri 用户uri
     * @return 匹配
     */
    public static MatchTypes matchRemark(String key, String uri) {
        MatchTypes result;
        // An empty key or uri ends the search at once with NO_MATCH.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(uri)) {
            return MatchTypes.NO_MATCH;
        }
        String remark = RemarkHelper.getInstance().getRemark(uri);
        // Without a cached remark for the uri, the stored spellings are never consulted.
        if (TextUtils.isEmpty(remark)) {
            return MatchTypes.NO_MATCH;
        }
        List<String> uris = new ArrayList<>();
        uris.add(uri);
        List<Remark> remarks = RemarkHelper.getInstance().getRemarks(uris);
        // With no stored Remark record, only the plain remark string is matched.
        if (remarks == null || remarks.isEmpty()) {
            result = new MatchPattern(key).compare(remark).match();
        } else {
            // Only the first returned record is used.
            Remark localRemark = remarks.get(0);
            MatchPattern pattern = new MatchPattern(key).compare(localRemark.getRemark());
            result = pattern.match();
            // The same pattern keeps accumulating, so after each loop the result is the best
            // weight over the remark and every spelling tried. A COMPLETELY match stops all
            // further comparisons.
            if (result != MatchTypes.COMPLETELY) {
                if (!localRemark.getFullSequencers().isEmpty()) {
                    for (String seqFull : localRemark.getFullSequencers()) {
                        result = pattern.compare(seqFull).match();
                        if (result == MatchTypes.COMPLETELY) {
                            break;
                        }
                    }
                }
                // 全拼未完全匹配时继续匹配简拼
                if (result != MatchTypes.COMPLETELY && !localRemark.getSimpleSequencers().isEmpty()) {
                    for (String seqShort : localRemark.getSimpleSequencers()) {
                        result = pattern.compare(seqShort).match();
                        if (result == MatchTypes.COMPLETELY) {
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }
}
