/*
 * Static helpers for the backpack feature. They cover clearing the cached item types, converting
 * dip to pixels, relative time labels, opening a person picker and formatting a duration as
 * minutes and seconds.
 */
package com.nd.android.backpacksystem.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.apache.commons.lang.time.FastDateFormat;

import java.util.Calendar;
import java.util.Locale;

public final class Utils {
    /**
     * Writes 0 as the stored business update time with a synchronous commit, then clears the
     * item-type cache through the SDK helper. A null context does nothing.
     */
    public static void clearGiftItemTypeCache(Context context) {
        if (context == null){
            return;
        }
        SharedPreferences pref = context.getSharedPreferences("im_backpack_system_sp", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("key_sys_business_updatetime", 0L);
        editor.commit();
        // 清除道具缓存
        BackpackServiceHelper.clearItemTypesCache(context);

    }

    /**
     * The result is truncated, not rounded: 10 dip at density 1.5 gives 15, and 3 dip at density
     * 1.33 gives 3.99, which becomes 3.
     */
    public static int dipToPx(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Times in the future clamp to a duration of 0 and show as "just now". Under an hour, the
     * label uses whole minutes: 125000 ms ago gives 2. Beyond that, a different calendar year
     * gives yyyy-MM-dd. Otherwise the day-of-year gap chooses the today pattern (0), the yesterday
     * pattern (1) or MM-dd HH:mm.
     */
    public static String format2HumanTime(final Context context, long time) {
        long duration = System.currentTimeMillis() - time;
        if (duration <= 0) {
            duration = 0;
        }
        String formatDate;
        if (duration < 1 * 60 * 60 * 1000) {
            long min = duration / 60000;
            if (min == 0) {
                formatDate = context.getResources().getString(R.string.bp_just_now);// 刚刚
            } else {
                formatDate = context.getResources().getString(R.string.bp_minutes_before, min);// 多少多少分钟前
            }
        } else {
            StringBuilder result = new StringBuilder();
            String pattern;
            Calendar now = Calendar.getInstance();
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(time);
            if (now.get(Calendar.YEAR) - date.get(Calendar.YEAR) > 0) {
                pattern = "yyyy-MM-dd";
            } else {
                int day = now.get(Calendar.DAY_OF_YEAR)
                        - date.get(Calendar.DAY_OF_YEAR);
                if (day == 0) {
                    pattern = context.getResources().getString(R.string.bp_today_hm);
                } else if (day == 1) {
                    pattern = context.getResources().getString(
                            R.string.bp_yesterday_hm);
                } else {
                    pattern = "MM-dd HH:mm";
                }
            }
            // Null time zone and locale make FastDateFormat use the system defaults.
            formatDate = result.append(FastDateFormat.getInstance(pattern, null, null).format(time))
                    .toString();
        }
        return formatDate;
    }

    /**
     * 获取宿主应用的ApplicationContext
     */
    public static Context getHostContext() {
        return AppFactory.instance().getApplicationContext();
    }

    private static boolean isSocialImAvailable() {
        return AppFactory.instance().getComponent("com.nd.social.im") != null;
    }

    /**
     * The result comes back to the activity under requestCode when the IM component is registered,
     * and under orgRequestCode when it falls back to the org tree picker. Callers must handle both
     * codes.
     */
    public static void goToChoosePerson(final Context context, final int requestCode, int orgRequestCode) {
        final Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (isSocialImAvailable()) {
            AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.im/contact_choose"), new ICallBackListener() {
                @Override
                public int getRequestCode() {
                    return requestCode;
                }

                @Override
                public Activity getActivityContext() {
                    return activity;
                }
            });
        } else {
            OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelNodesActivity(activity,
                    orgRequestCode, 1, null,
                    null, context.getString(R.string.bp_select_limit_tip));
        }
    }

    /**
     * 毫秒转化成分秒
     *
     * @param recordTime 毫秒
     * @return 分:秒
     */
    public static String recordTimeToString(int recordTime) {
        // Minutes are not capped at 59: 125000 ms gives "02:05", and 3720000 ms gives "62:00".
        int min = (recordTime) / (1000 * 60);
        int sec = (recordTime % (1000 * 60)) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }
}
