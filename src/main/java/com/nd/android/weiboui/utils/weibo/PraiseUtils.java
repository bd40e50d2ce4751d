/*
 * Turns a post's praise count into a medal tier and shows it in the UI. The tier boundaries are
 * WeiboComponent's three hot-level thresholds: below the first there is no medal, then copper,
 * silver and gold. setTwBgAndIconByPraiseCount applies the tier's background and medal icon to a
 * view. showToastAfterPraise pops a congratulation message only when a praise moves the count into
 * a higher tier.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.WeiboComponent;

import java.util.Random;

@Keep
public class PraiseUtils {

    public static final int PRAISE_SILVER_COUNT = 20;
    public static final int PRAISE_GOLDEN_COUNT = 50;
    public static final int PRAISE_DIAMOND_COUNT = 90;

    public PraiseUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setTwBgAndIconByPraiseCount(int praiseCnt, View v, ImageView icon, boolean isHotLevelShow) {
        // With the hot-level feature turned off, or when the caller passes isHotLevelShow true,
        // the medal is hidden and the plain background is used.
        if (!WeiboComponent.PROPERTY_HOT_LEVEL_SHOW || isHotLevelShow) {
            icon.setVisibility(View.INVISIBLE);
            v.setBackgroundResource(R.drawable.social_weibo_bg_picture_normal);
            return;
        }

        int icon_res = 0;
        int bg_res = 0;

        // Ranges are half-open: a count equal to a threshold belongs to the higher tier, and
        // everything from level three up is gold.
        if (praiseCnt >= WeiboComponent.PROPERTY_HOT_LEVEL_ONE && praiseCnt < WeiboComponent.PROPERTY_HOT_LEVEL_TWO) {
            icon_res = R.drawable.social_weibo_bg_medals_copper;
            bg_res = R.drawable.social_weibo_bg_picture_copper;
        } else if (praiseCnt >= WeiboComponent.PROPERTY_HOT_LEVEL_TWO && praiseCnt < WeiboComponent.PROPERTY_HOT_LEVEL_THREE) {
            icon_res = R.drawable.social_weibo_bg_medals_silver;
            bg_res = R.drawable.social_weibo_bg_picture_silver;
        } else if (praiseCnt >= WeiboComponent.PROPERTY_HOT_LEVEL_THREE) {
            icon_res = R.drawable.social_weibo_icon_medals_gold;
            bg_res = R.drawable.social_weibo_bg_picture_gold;
        } else {
            bg_res = R.drawable.social_weibo_bg_picture_normal;
        }

        int res = 0;
        // The icon's tag holds the last medal resource applied, so setImageResource is skipped
        // when the tier has not changed.
        if (icon.getTag() != null) {

            res = (int) icon.getTag();
        }
        // Below level one the icon is hidden but keeps its old tag.
        if (0 == icon_res) {
            icon.setVisibility(View.INVISIBLE);
        } else {
            if (res != icon_res) {
                icon.setImageResource(icon_res);
            }
            icon.setVisibility(View.VISIBLE);
            icon.setTag(icon_res);
        }

        int res2 = 0;
        if (v.getTag() != null) {
            res2 = (int) v.getTag();
        }
        if (res2 != bg_res) {
            v.setBackgroundResource(bg_res);
        }
        v.setTag(icon_res);
    }

    private static String getPraiseToastByPraiseCount(Context context, int praiseCnt) {

        String tips = "";

        // A time-seeded Random picks one of two phrasings per tier; counts below level one return
        // an empty string.
        Random rand = new Random(System.currentTimeMillis());
        boolean showrand = rand.nextBoolean();
        if (praiseCnt >= WeiboComponent.PROPERTY_HOT_LEVEL_ONE && praiseCnt < WeiboComponent.PROPERTY_HOT_LEVEL_TWO) {
            if (showrand) {
                // Only the copper text is formatted with the threshold itself; the rise message
                // takes the tier's localized name instead.
                tips = String.format(context.getString(R.string.weibo_xiaoyou_bronze_standings), WeiboComponent.PROPERTY_HOT_LEVEL_ONE);
            } else {
                tips = String.format(context.getString(R.string.weibo_xiaoyou_rise_standings), context.getString(R.string.weibo_xiaoyou_bronze));
            }
        } else if (praiseCnt >= WeiboComponent.PROPERTY_HOT_LEVEL_TWO && praiseCnt < WeiboComponent.PROPERTY_HOT_LEVEL_THREE) {
            if (showrand) {
                tips = context.getString(R.string.weibo_xiaoyou_silver_standings);
            } else {
                tips = String.format(context.getString(R.string.weibo_xiaoyou_rise_standings), context.getString(R.string.weibo_xiaoyou_silver));
            }
        } else if (praiseCnt >= WeiboComponent.PROPERTY_HOT_LEVEL_THREE) {
            if (showrand) {
                tips = context.getString(R.string.weibo_xiaoyou_golden_standings);
            } else {
                tips = String.format(context.getString(R.string.weibo_xiaoyou_rise_standings), context.getString(R.string.weibo_xiaoyou_golden));
            }
        }

        return tips;
    }

    public static void showToastAfterPraise(Context context, int oldPraiseCnt, int newPraiseCnt) {

        // Nothing happens when the feature is off or the count did not grow.
        if (!WeiboComponent.PROPERTY_HOT_LEVEL_SHOW || newPraiseCnt <= oldPraiseCnt) {
            return;
        }

        boolean showTips = false;

        // The old count's tier picks the next threshold to reach. Crossing several tiers at once
        // still shows one toast, worded for the new tier, so going from below level one to past
        // level three shows a gold message.
        if (oldPraiseCnt < WeiboComponent.PROPERTY_HOT_LEVEL_ONE) {
            showTips = newPraiseCnt >= WeiboComponent.PROPERTY_HOT_LEVEL_ONE;
        } else if (oldPraiseCnt < WeiboComponent.PROPERTY_HOT_LEVEL_TWO) {
            showTips = newPraiseCnt >= WeiboComponent.PROPERTY_HOT_LEVEL_TWO;
        } else if (oldPraiseCnt < WeiboComponent.PROPERTY_HOT_LEVEL_THREE) {
            showTips = newPraiseCnt >= WeiboComponent.PROPERTY_HOT_LEVEL_THREE;
        } else {
            // Counts that are already gold have no higher tier, so no toast is shown.
            showTips = false;
        }

        if (showTips) {
            ToastUtils.display(context, getPraiseToastByPraiseCount(context, newPraiseCnt));
        }
    }
}
