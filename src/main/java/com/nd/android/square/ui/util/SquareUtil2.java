package com.nd.android.square.ui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.nd.android.pagesdk.bean.PageCategory;
import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.square.business.UriMatcherFactory;
import com.nd.android.square.business.launch.ComponentLaunch;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SquareUtil2 {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isAvailable();
    }

    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Removes any pending message with the same what before posting this one 200 ms later, so
     * repeated calls collapse into one delivery.
     */
    public static void replaceDelayedMessage(Message msg, Handler handler) {
        if (null == msg || null == handler) {
            return;
        }

        int what = msg.what;
        handler.removeMessages(what);
        handler.sendMessageDelayed(msg, 200L);
    }

    /**
     * Builds items only for components that are registered, so the list can be shorter than the
     * four entries.
     */
    public static List<PageCategoryItem> buildCmpCategoryItems(Context context) {
        List<CmpEntry> cmpEntries = new ArrayList<>();
        cmpEntries.add(new CmpEntry(R.string.square_module_weibo, "com.nd.social.weibo",
                "cmp://com.nd.social.weibo/weiboSquareList"));
        cmpEntries.add(new CmpEntry(R.string.square_module_forum, "com.nd.social.forum",
                "cmp://com.nd.social.forum/forumHotSectionList"));
        cmpEntries.add(new CmpEntry(R.string.square_module_news, "com.nd.social.news",
                "cmp://com.nd.social.news/newsHomePage"));
        cmpEntries.add(new CmpEntry(R.string.square_module_action, "com.nd.social.activity",
                "cmp://com.nd.social.activity/actList"));

        // Each item gets a unique what starting at 576, used as its message id; getCategoryItems
        // uses the same base, so lists from the two builders overlap in ids.
        int what = 576;

        List<PageCategoryItem> categoryItems = new ArrayList<>(cmpEntries.size());
        for (CmpEntry entry : cmpEntries) {
            if (ComponentLaunch.isComponentRegistered(entry.cmpKey)) {
                PageCategoryItem item = new PageCategoryItem();
                item.setItemName(context.getResources().getString(entry.nameResId));
                item.setTargetType(PageCategoryItem.TargetType.CMP);
                item.setWhat(what++);
                item.setItemId(entry.cmpKey);
                item.setTargetUri(entry.cmpUri);
                item.setExtObj(UriMatcherFactory.createMatcher(entry.cmpUri));

                categoryItems.add(item);
            }
        }

        return categoryItems;
    }


    /**
     * Returns null for a null model or null category list, and an empty list when no category has
     * items; the returned items are the model's own objects, changed in place.
     */
    public static List<PageCategoryItem> getCategoryItems(PageInfo model) {
        if (model == null) {
            return null;
        }

        List<PageCategory> allCategories = model.getCategories();
        if (allCategories == null) {
            return null;
        }

        int what = 576;
        List<PageCategoryItem> targetItemInfos = new ArrayList<>();

        int size = allCategories.size();
        for (int i = 0; i < size; ++i) {
            List<PageCategoryItem> tempItemInfos = allCategories.get(i).getItemInfos();
            if (tempItemInfos == null) {
                continue;
            }

            for (int j = 0, length = tempItemInfos.size(); j < length; ++j) {
                PageCategoryItem tempItem = tempItemInfos.get(j);
                tempItem.setExtObj(UriMatcherFactory.createMatcher(tempItem.getTargetUri()));
                tempItem.setTargetType(PageCategoryItem.TargetType.getTargetType(tempItem.getType()));
                tempItem.setWhat(what++);

                targetItemInfos.add(tempItem);
            }

        }

        return targetItemInfos;
    }

    public static String formatMsgCount(int count) {
        // Counts above 99 show as "99+", e.g. 150 gives "99+"; 99 and below show the number
        // itself.
        return count > 99 ? "99+"
                : Integer.toString(count);
    }

    public static int getScreenWidth(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static String getResizedImageUrl(String pUrl, int pSize) {
        String temp = "";
        try {
            // A size of 0 asks for no resize, only the ext step.
            temp = (pSize == 0) ? ImageUrlFactory.appendUpon(pUrl).ext().url()
                    : ImageUrlFactory.appendUpon(pUrl).size(pSize).ext().url();
        } catch (IllegalArgumentException e) {
            Logger.w("SquareUtil", e.getMessage());
            return temp;
        }
        return temp;
    }

    public static String getUserDisplayName(UserInfo userInfo, long uid) {
        // Falls back to the uid as text when there is no user.
        return userInfo != null ? UserAdapterHelper.getDisplayName(userInfo)
                : String.valueOf(uid);
    }

    private static class CmpEntry {
        public final int nameResId;
        public final String cmpKey;
        public final String cmpUri;

        public CmpEntry(int nameResId, String cmpKey, String cmpUri) {
            this.nameResId = nameResId;
            this.cmpKey = cmpKey;
            this.cmpUri = cmpUri;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
