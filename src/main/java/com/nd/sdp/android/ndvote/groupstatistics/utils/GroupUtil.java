/*
 * Shared helpers for the group vote screens. They shorten titles, format dates and remaining time,
 * format vote percentages and bar color weights, show confirmation dialogs, open an image viewer
 * and load member nicknames asynchronously. Most branching follows the VoteInfo's scopeTypeSub,
 * with sign-up, PK and vote each choosing their own strings. Each dialog is a CommonAlertDialog
 * with cancel on the left and confirm on the right, reporting back through a
 * GroupUtil.OnDialogListener. Nickname display tags the TextView with the user id, so results that
 * arrive after the view has been retagged are dropped.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.ndvote.dialog.CommonAlertDialog;
import com.nd.sdp.android.ndvote.util.ImageUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.util.DateUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * 灌水活动工具类
 */
public class GroupUtil {

    public GroupUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取缩短的标题
     *
     * @param title
     * @param maxLength
     * @return
     */
    public static String getShortTitle(String title, int maxLength) {

        // Example: title "abcdef" with maxLength 3 gives "abc...". A negative maxLength, or a
        // title no longer than maxLength, returns the title unchanged, and null stays null.
        if (title != null && title.length() > maxLength && maxLength > -1) {
            return title.substring(0, maxLength) + "...";
        } else {
            return title;
        }
    }

    /**
     * 获取时间
     *
     * @param date
     * @return
     */
    public static String getVoteTime(Date date) {

        if (date == null) {
            return "";
        }

        // Only the year of the date is compared with the current year, both taken from the default
        // calendar and time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int originYear = calendar.get(Calendar.YEAR);

        Calendar calendarUTC = Calendar.getInstance();
        int targetYear = calendarUTC.get(Calendar.YEAR);

        // A date in the current year drops the year. For example, a date in March this year shows
        // as "03-05 14:30", while one from last year also carries the yyyy prefix.
        if (originYear == targetYear) {
            return DateUtils.format(date, "MM-dd HH:mm");
        } else {
            return DateUtils.format(date, "yyyy-MM-dd HH:mm");
        }
    }

    public static int getColor(Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * 获取剩余时间文字
     *
     * @param originTime
     * @param targetDate
     * @return
     */
    public static SpannableString getRemainingTime(Context context, long originTime, Date targetDate) {
        String content;
        long ratio;
        if (targetDate == null) {
            return new SpannableString("");
        }

        long targetTime = targetDate.getTime();

        // The absolute difference is used, so a target time already in the past still yields a
        // positive count.
        long diffTime = Math.abs(originTime - targetTime);

        // One whole day or more shows days, under one hour shows minutes, and anything between
        // shows hours, each truncated. Example: 90,000,000 ms shows 1 day, 5,400,000 ms (1.5 h)
        // shows 1 hour, and 3,000,000 ms shows 50 minutes.
        if (diffTime / 86400000F >= 1) {
            ratio = (diffTime / 86400000L);
            content = context.getString(R.string.ndvote_group_remaining_time_day, ratio);
        } else if (diffTime / 3600000F < 1) {
            ratio = (diffTime / 60000L);
            content = context.getString(R.string.ndvote_group_remaining_time_minute, ratio);
        } else {
            ratio = (diffTime / 3600000L);
            content = context.getString(R.string.ndvote_group_remaining_time_hour, ratio);
        }

        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(context, R.color.color14));
        // The colored span starts at character 2 and is as long as the number's digits, so each
        // remaining-time string must place the count right after a two-character prefix. With
        // ratio 12, characters 2 to 4 are colored.
        spannableString.setSpan(colorSpan, 2, 2 + ("" + ratio).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 获取投票子类型名称
     *
     * @param context
     * @param scopeTypeSub
     * @return
     */
    public static String getScopeTypeSubName(Context context, Integer scopeTypeSub) {

        // A null or unrecognised sub-type gives an empty string.
        if (scopeTypeSub != null) {
            if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                return context.getString(R.string.ndvote_group_type_sign_up);
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {
                return context.getString(R.string.ndvote_group_type_pk);
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {
                return context.getString(R.string.ndvote_group_type_vote);
            }
        }
        return "";
    }

    /**
     * 格式化百分比
     *
     * @param count
     * @param all
     * @return
     */
    public static String percentFormat(Context context, Long count, int all) {

        // The total is widened to long. A null count shows as 0 in the label, and getVotePercent
        // returns "0" for it.
        String percent = getVotePercent(count, (long) all);

        return context.getString(R.string.ndvote_group_item_percent_label, count == null ? 0 : count, percent);
    }

    /**
     * 获取投票的进度
     *
     * @param count
     * @param all
     * @return 百分之30似的格式，不带百分号
     */
    public static String getVotePercent(Long count, Long all) {

        // Null or zero on either side short-circuits to "0", which also keeps the division below
        // away from a zero total.
        if (all == null || all == 0 || count == null || count == 0) {
            return "0";
        }

        // The default locale decides the decimal and grouping symbols. Example: 1 of 3 is
        // 33.33..., which rounds half up to "33", and 2 of 3 gives "67".
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后0位
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);

        float result;
        result = (float) count / (float) all;
        return numberFormat.format(result * 100);
    }

    /**
     * 获取投票的进度
     *
     * @param count
     * @param all
     * @return 百分之30.5似的格式，不带百分号
     */
    public static String getVotePercentFraction(Long count, Long all) {

        if (all == null || all == 0 || count == null || count == 0) {
            return "0.0";
        }

        // Always exactly one fraction digit in the default locale. For example, 1 of 3 gives
        // "33.3", 1 of 8 gives "12.5" and 1 of 1 gives "100.0".
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后1位
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);

        float result;
        result = (float) count / (float) all;
        return numberFormat.format(result * 100);
    }

    /**
     * 返回柱状图颜色权重
     *
     * @param count
     * @param max
     * @return
     */
    public static float getVoteColorWeight(float count, float max) {

        // A zero count returns 0 rather than dividing by zero.
        if (count == 0) {
            return 0;
        }

        // Fixed US locale without grouping, so the text always uses a dot separator that
        // Float.valueOf can parse back.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        // 设置精确到小数点后1位
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);

        // The weight is (max - count) / count, rounded to one decimal. Example: count 4 with max
        // 10 gives 6 / 4 = 1.5, and the bar holding the max count gets 0.0.
        float offset = max - count;

        String result = numberFormat.format(offset / count);

        return Float.valueOf(result);
    }

    /**
     * Does nothing for a null VoteInfo. The message is the confirmation prefix followed by the
     * vote title placed into a second string.
     */
    public static void showPublishDialog(Activity context, VoteInfo voteInfo, GroupUtil.OnDialogListener listener) {
        if (voteInfo != null) {
            // 显示dialog
            Integer scopeTypeSub = voteInfo.getScopeTypeSub();
            String msgPre = context.getString(R.string.ndvote_group_dialog_publish_confirm);
            String msg = msgPre + context.getString(R.string.ndvote_group_dialog_publish_confirm_mark, voteInfo.getTitle());
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color14));
            // The span runs from the end of the prefix to the end of the message, so only the
            // appended title part is colored.
            builder.setSpan(foregroundColorSpan, msgPre.length(), msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String title = "";
            // The Integer sub-type is unboxed for each comparison, so the VoteInfo must carry a
            // non-null sub-type. An unrecognised value leaves the title empty.
            if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                title = context.getString(R.string.ndvote_group_dialog_publish_signup);
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {
                title = context.getString(R.string.ndvote_group_dialog_publish_pk);
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {
                title = context.getString(R.string.ndvote_group_dialog_publish_vote);
            }
            CommonAlertDialog dialog = new CommonAlertDialog(context, listener);
            dialog.setLeftBtnText(context.getString(R.string.ndvote_cancel));
            dialog.setRightBtnText(context.getString(R.string.ndvote_confirm));
            dialog.setTitle(title);
            dialog.setMsg(builder);
            dialog.show();
        }
    }

    /**
     * 结束投票二次确认
     *
     * @param context
     * @param voteInfo
     * @param listener
     */
    public static void showFinishConfirmDialog(Context context, VoteInfo voteInfo, GroupUtil.OnDialogListener listener) {
        // Same layout as the publish dialog, but both the title and the plain message come from
        // sub-type-specific strings.
        if (voteInfo != null) {
            // 显示dialog
            Integer scopeTypeSub = voteInfo.getScopeTypeSub();
            String titleStr = "";
            String msg = "";
            // Requires a non-null sub-type for unboxing. An unknown sub-type shows a dialog with
            // an empty title and message.
            if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                titleStr = context.getString(R.string.ndvote_group_dialog_finish_message_signup_t);
                msg = context.getString(R.string.ndvote_group_dialog_finish_message_signup);
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {
                titleStr = context.getString(R.string.ndvote_group_dialog_finish_message_pk_t);
                msg = context.getString(R.string.ndvote_group_dialog_finish_message_pk);
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {
                titleStr = context.getString(R.string.ndvote_group_dialog_finish_message_vote_t);
                msg = context.getString(R.string.ndvote_group_dialog_finish_message_vote);
            }
            CommonAlertDialog dialog = new CommonAlertDialog(context, listener);
            dialog.setLeftBtnText(context.getString(R.string.ndvote_cancel));
            dialog.setRightBtnText(context.getString(R.string.ndvote_confirm));
            dialog.setTitle(titleStr);
            dialog.setMsg(msg);
            dialog.show();
        }
    }

    /**
     * 加入弹窗二次确认
     *
     * @param voteInfo
     * @param itemIds
     */
    public static void showJoinDialog(Context context, VoteInfo voteInfo, List<Long> itemIds, OnDialogListener listener) {
        // The dialog appears only when the vote has items, a valid sub-type and at least one
        // selected item id. Otherwise the call does nothing.
        if (voteInfo != null && voteInfo.getItems() != null && voteInfo.getItems().size() != 0 && ScopeTypeSub.isValidValue(voteInfo.getScopeTypeSub()) && itemIds != null && itemIds.size() != 0) {
            // 显示dialog
            Integer scopeTypeSub = voteInfo.getScopeTypeSub();
            String titleStr = "";
            CharSequence msg = "";
            if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                titleStr = context.getString(R.string.ndvote_group_dialog_join_title_signup);
                // Sign-up shows the vote title, not the chosen item.
                msg = voteInfo.getTitle();
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {
                titleStr = context.getString(R.string.ndvote_group_dialog_join_title_pk);
                // PK shows only the first selected item, fully colored. The id must match an item
                // in the list, because the result is used without a null check.
                VoteItem voteItem = getItemById(voteInfo.getItems(), itemIds.get(0));
                SpannableString spannableString = new SpannableString(voteItem.getItemText());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(context, R.color.color14));
                spannableString.setSpan(colorSpan, 0, voteItem.getItemText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                msg = spannableString;
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {
                titleStr = context.getString(R.string.ndvote_group_dialog_join_title_vote);
                String separator = context.getString(R.string.ndvote_group_dialog_join_message_separator);
                String text = "";
                // Joins every selected item's text with the separator. Items A, B and C give A,
                // separator, B, separator, C, with no trailing separator. Each id must match an
                // item.
                for (int i = 0; i < itemIds.size(); i++) {
                    VoteItem voteItem = getItemById(voteInfo.getItems(), itemIds.get(i));
                    text += voteItem.getItemText();
                    if (i + 1 < itemIds.size()) {
                        text += separator;
                    }
                }
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(context, R.color.color14));
                spannableString.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                msg = spannableString;
            }
            CommonAlertDialog dialog = new CommonAlertDialog(context, listener);
            dialog.setLeftBtnText(context.getString(R.string.ndvote_cancel));
            dialog.setRightBtnText(context.getString(R.string.ndvote_confirm));
            dialog.setTitle(titleStr);
            dialog.setMsg(msg);
            dialog.show();
        }
    }

    /**
     * Linear search returning the first item whose id equals the given Long. A null or empty list,
     * or a null id, returns null, as does an id with no match.
     */
    public static VoteItem getItemById(List<VoteItem> itemList, Long id) {
        if (itemList == null || itemList.size() == 0 || id == null) {
            return null;
        }

        Iterator<VoteItem> iterator = itemList.iterator();
        while (iterator.hasNext()) {
            VoteItem item = iterator.next();
            if (id.equals(item.getItemId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 图片查看器
     *
     * @param context
     * @param source
     */
    public static void showImage(Context context, String source) {
        // Does nothing unless the context is an Activity, because the gallery is started with one.
        if (context instanceof Activity) {
            Uri uri;

            File f = new File(source);
            // An existing local file opens as a file URI. Any other source is turned into a URL
            // through ImageUtil.getImageUrl.
            if (f.exists()) {
                uri = Uri.fromFile(f);
            } else {
                uri = Uri.parse(ImageUtil.getImageUrl(source));
            }

            // Holds a single image built from the one URI.
            List<GalleryData> list = new ArrayList<>(1);
            GalleryImage info = GalleryImage.newImage(uri, uri);
            list.add(info);

            Gallery.with(((Activity) context)).data(list).tapExit().start();
        }
    }

    // 获取昵称
    private static Observable<CharSequence> getGroupUserNickNameById(String groupId, String userId) {
        // the name may come from the user center on an io thread; the caller sets it on a view
        return DefaultGroupMemberNickHelper.getGroupMemberNameObs(groupId, userId).observeOn(AndroidSchedulers.mainThread());
    }

    // 显示昵称
    public static Subscription displayUserNickNameRX(String groupId, final String userId, final TextView textView) {
        // Returns null when no lookup was started, meaning the user id was empty or the view was
        // null. Callers must check for null before unsubscribing.
        Subscription subscription = null;
        // 获取设置组成员姓名
        if (!TextUtils.isEmpty(userId) && textView != null) {
            // The view is tagged with the requested user id before subscribing, so each callback
            // can check that the view still belongs to this user. A recycled view retagged with
            // another id ignores the stale result.
            textView.setTag(R.id.ndvote_group_tag_id_group_name, userId);
            subscription = getGroupUserNickNameById(groupId, userId).subscribe(new Subscriber<CharSequence>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // On failure the raw user id is shown instead, under the same tag check.
                    if (textView.getTag(R.id.ndvote_group_tag_id_group_name) instanceof String
                            && !TextUtils.isEmpty((String) textView.getTag(R.id.ndvote_group_tag_id_group_name))
                            && userId.equals(textView.getTag(R.id.ndvote_group_tag_id_group_name))) {
                        textView.setText(userId);
                    }
                }

                @Override
                public void onNext(CharSequence name) {
                    // The name is set only if the view's tag is still this exact, non-empty user
                    // id.
                    if (textView.getTag(R.id.ndvote_group_tag_id_group_name) instanceof String
                            && !TextUtils.isEmpty((String) textView.getTag(R.id.ndvote_group_tag_id_group_name))
                            && userId.equals(textView.getTag(R.id.ndvote_group_tag_id_group_name))) {
                        textView.setText(name);
                    }
                }
            });
        }

        return subscription;
    }

    /**
     * A dialog listener base whose left (cancel) button does nothing, so subclasses need not
     * handle it.
     */
    public static abstract class OnDialogListener implements CommonAlertDialog.OnDialogListener {
        public OnDialogListener() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void OnLeftClick() {
        }
    }
}
