/*
 * Builds the labels of the "more" menu shown for a post. initActionMenuItems loads configured item
 * keys into a static list and sets a static favorite flag. buildActionMenuList then turns those
 * keys, the post's owner and its translation state into localized strings. The state is static
 * despite the enum singleton, so it is shared process-wide, and the configured entries are empty
 * until initActionMenuItems has run.
 */
package com.nd.android.weiboui.business;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.weiboui.bean.FavoriteInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述
 * <p>
 * 微博列表，点击更多弹出选项配置管理类
 * </p>
 */
public enum ActionMenuManager {
    INSTANCE;

    private static List<String> mActionMenuItems = new ArrayList<>();
    //默认不配置
    private static boolean isFavoriteBottomMenuConfig = false;

    ActionMenuManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null config returns early and keeps the items and flag from the previous call. Otherwise
     * both are reset and refilled in config order, skipping empty values and repeats.
     */
    public void initActionMenuItems(IConfigBean configBean) {
        if (configBean == null) {
            return;
        }
        mActionMenuItems.clear();
        isFavoriteBottomMenuConfig = false;
        String theGroupName = "weiboMoreActionMenuItemGroup";
        String key = "weiboMoreActionMenuItem";

        int count = configBean.getGroupItemCount(theGroupName);
        for (int i = 0; i < count; i++) {
            String value = configBean.getProperty(theGroupName, i, key);
            if (!TextUtils.isEmpty(value) && !mActionMenuItems.contains(value)) {
                // Any key containing "favorite" sets the flag; each init starts it as false.
                if (value.contains("favorite")) {
                    isFavoriteBottomMenuConfig = true;
                }
                mActionMenuItems.add(value);
            }
        }
    }

    /**
     * Returns the stored list itself, not a copy, so callers see later reloads.
     */
    public static List<String> getActionMenuItems(){
        return mActionMenuItems;
    }

    /**
     * Labels come in a fixed order: configured entries first, then delete for the user's own post
     * or report for anyone else's, then a translate toggle when a translate component is
     * registered. For example, the items favorite and callTop on another user's post, with
     * isNeedCallPraise false and no translator, give two labels: collect or cancel-collect, then
     * report.
     */
    public static String[] buildActionMenuList(Context mContext, MicroblogInfoExt mMicroblogInfo, boolean isNeedCallPraise, boolean hasTranslated) {

        final boolean isMy = mMicroblogInfo.getUid() == GlobalSetting.getUid();

        List<String> menuList = new ArrayList<>();

        for (String item : mActionMenuItems) {
            // The key matches in any case here, but the flag is set only by a case-sensitive
            // contains. So a lone "Favorite" key leaves the flag false and adds no entry; keys
            // other than favorite and callTop add nothing.
            if ("favorite".equalsIgnoreCase(item) && isFavoriteBottomMenuConfig()) {
                FavoriteInfo favoriteInfo = mMicroblogInfo.getFavoriteInfo();
                if (favoriteInfo.isFavorite()) {
                    menuList.add(mContext.getString(R.string.weibo_cancel_collect));
                } else {
                    menuList.add(mContext.getString(R.string.weibo_collect));
                }
            } else {
                if (isNeedCallPraise && "callTop".equalsIgnoreCase(item)) {
                    menuList.add(mContext.getString(R.string.weibo_call_praise));
                }
            }
        }

        if (isMy) {
            menuList.add(mContext.getString(R.string.weibo_delete_weibo));
        } else {
            menuList.add(mContext.getString(R.string.weibo_report_weibo));
        }

        if (WeiboUtil.isTranslateComRegister()) {
            if (hasTranslated) {
                menuList.add(mContext.getString(R.string.weibo_dialog_translate_disable));
            } else {
                menuList.add(mContext.getString(R.string.weibo_dialog_translate_enable));
            }
        }

        // 转换成相应数组
        String menu[] = new String[menuList.size()];
        menuList.toArray(menu);
        return menu;
    }

    public static boolean isFavoriteBottomMenuConfig() {
        return isFavoriteBottomMenuConfig && BottomMenuManager.isNeedFavoriteFunction();
    }

}
