/*
 * Static helpers for the reminder list screens. Item-type keys drive most of them: they map a key
 * to its payload class, decide whether an item belongs on the notice page or the dynamic page, and
 * pick and bind a content widget for an item. Other helpers turn the refresh spinner on and off
 * through the view's queue and show the forbid-users confirm dialog that returns picked uids to
 * the caller. The rest check the network, build one shared set of image display options, slide a
 * view out of sight, count down once a second and choose a display name. The only shared state is
 * the lazily built image options.
 */
package com.nd.android.reminderui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.android.reminderui.ReminderComponent;
import com.nd.android.reminderui.activity.ForbidListActivity;
import com.nd.android.reminderui.bean.HeaderInfo;
import com.nd.android.reminderui.bean.LookMoreInfo;
import com.nd.android.reminderui.bean.ReminderMainListItemInfo;
import com.nd.android.reminderui.constant.ReminderConstant;
import com.nd.android.reminderui.dialog.ForbidUserDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.dynamicwidget.bean.AchievementInfo;
import com.nd.sdp.android.dynamicwidget.bean.AlbumInfo;
import com.nd.sdp.android.dynamicwidget.bean.BirthdayInfo;
import com.nd.sdp.android.dynamicwidget.bean.SourcesBaseType;
import com.nd.sdp.android.dynamicwidget.bean.TestingInfo;
import com.nd.sdp.android.dynamicwidget.bean.WeiboInfo;
import com.nd.sdp.android.dynamicwidget.utils.ReminderWidgetUtil;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ReminderUtils {

    /**
     * Built once by getSendLuckCacheOpt and then reused by every caller; read it only through that
     * synchronized getter.
     */
    private static DisplayImageOptions mSendLuckCacheOptions = null;
    /**
     * 134217728 = 128 × 1024 × 1024 bytes, the size limit of the disk cache used by the
     * send-flowers image options.
     */
    private static int DISC_CACHE_SIZE_128MB = 134217728;//128M的图片缓存空间

    public ReminderUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The change goes through the view's post queue, so setRefreshing runs on the UI thread even
     * when this is called from another thread; a null layout is ignored.
     */
    public static void startLoading(final SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Mirrors startLoading: setRefreshing(false) is posted to the UI thread, and a null layout
     * does nothing.
     */
    public static void stopLoading(final SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Maps a type key to its payload class, or returns null for a null, empty or unlisted key. For
     * example "weibo_rank" and "bestsign" both give WeiboInfo, while "mutil_picture" and
     * "album_less_four" give null, so callers must handle null.
     */
    public static Class getClassType(String type) {
        Class classType = null;
        if (!TextUtils.isEmpty(type))
            switch (type) {
                case ReminderConstant.REMINDER_MICROBLOG:
                case ReminderConstant.REMINDER_MICROBLOG_RANK:
                    //微博 / 微博上升类排名
                case ReminderConstant.REMINDER_BESTSIGN_RANK:
                case ReminderConstant.REMINDER_BESTSIGN:
                    //瓤团分 / 瓤团分上升类排名
                    classType = WeiboInfo.class;
                    break;
                case ReminderConstant.REMINDER_PRE_BIRTHDAY:
                    //生日倒计时
                case ReminderConstant.REMINDER_BIRTHDAY:
                    //今日生日
                    classType = BirthdayInfo.class;
                    break;
                case ReminderConstant.REMINDER_ACHIEVEMENT:
                    //成就
                    classType = AchievementInfo.class;
                    break;
                case ReminderConstant.REMINDER_ALBUM:
                    //相册
                    classType = AlbumInfo.class;
                    break;
                case ReminderConstant.REMINDER_HEADER:
                    classType = HeaderInfo.class;
                    break;
                case ReminderConstant.REMINDER_LOOK_UP_MORE:
                    classType = LookMoreInfo.class;
                    break;
                case ReminderConstant.REMINDER_TESTING:
                    classType = TestingInfo.class;
                    break;
                default:
                    break;
            }
        return classType;
    }


    /**
     * Returns null, not an empty list, for null or empty input. Empty items and items that
     * Long.valueOf rejects are skipped after printing the stack trace, so ["12", "", "x", "7"]
     * gives [12, 7], and " 5" with a space is dropped.
     */
    public static List<Long> stringToLong(List<String> list) {
        List<Long> newList = null;
        if (list != null && !list.isEmpty()) {
            newList = new ArrayList<>();
            for (String item : list) {
                if (!TextUtils.isEmpty(item)) {
                    try {
                        newList.add(Long.valueOf(item));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return newList;
    }

    /**
     * Shows the confirm dialog on the UI thread, with the uid count filled into the tip string (0
     * when uids is null). Confirm returns the uids to the caller; cancel only closes the dialog
     * and leaves the activity open.
     */
    public static void setForbidUsersUid(final Activity activity, final ArrayList<String> uids) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    new ForbidUserDialog(activity).setDisplay(
                            String.format(activity.getResources().getString(R.string.reminder_main_list_forbid_users_tips), uids != null ? uids.size() : 0))
                            .setListener(new MaterialDialog.SingleButtonCallback() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent = new Intent();
                                    // The caller reads the list back under the "uids" key; when
                                    // uids is null, the extra is null too.
                                    intent.putExtra("uids", uids);
                                    // The result must be set before finish() so that it reaches
                                    // the activity that started this one for a result.
                                    activity.setResult(Activity.RESULT_CANCELED, intent);
                                    dialog.dismiss();
                                    activity.finish();
                                }
                            }).show();
                }
            });
        }
    }

    /*
     *
     * 过滤该条记录是否属于消息页提醒
     * 以下提醒 返回true;其余false
     * weibo_rank 微博上升类排名
     * weibo  微博动态
     * bestsign 瓤团分
     * bestsign_rank 瓤团分上升排行
     * album 相册
     * birthday 今日生日
     * testing 考试
     * social_reward 成就
     */
    public static boolean viewTypeFilterToNotice(String viewType) {
        // True only for the eight listed keys. pre_birthday, both album variants, the header and
        // look-more markers, and null or empty input give false.
        if (!TextUtils.isEmpty(viewType))
            switch (viewType) {
                case ReminderConstant.REMINDER_MICROBLOG_RANK:
                case ReminderConstant.REMINDER_MICROBLOG:
                case ReminderConstant.REMINDER_BESTSIGN:
                case ReminderConstant.REMINDER_BESTSIGN_RANK:
                case ReminderConstant.REMINDER_ALBUM:
                case ReminderConstant.REMINDER_BIRTHDAY:
                case ReminderConstant.REMINDER_TESTING:
                case ReminderConstant.REMINDER_ACHIEVEMENT:
                    return true;
                default:
                    break;
            }
        return false;
    }

    /*
     * 过滤该条记录中是否在动态页提醒信息
     * 以下提醒 返回true;其余false
     * weibo    微博动态
     * bestsign 瓤团分
     * album 相册
     * birthday 生日
     * pre_birthday 生日倒计时
     * social_reward 成就
     */
    public static boolean viewTypeFilterToDynamicChat(String viewType) {
        // Unlike the notice filter, this one takes pre_birthday and drops the ranked types and
        // testing; null or empty input gives false.
        if (!TextUtils.isEmpty(viewType))
            switch (viewType) {
                case ReminderConstant.REMINDER_MICROBLOG:
                case ReminderConstant.REMINDER_BESTSIGN:
                case ReminderConstant.REMINDER_ALBUM:
                case ReminderConstant.REMINDER_BIRTHDAY:
                case ReminderConstant.REMINDER_PRE_BIRTHDAY:
                case ReminderConstant.REMINDER_ACHIEVEMENT:
                    return true;
                default:
                    break;
            }
        return false;
    }

    public static boolean judgeNetWorkStatus(Context context) {
        if (context == null) {
            return false;
        }

        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission. A null result means no
        // active network and gives false.
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static void toForbidListActivityPage(Context context) {
        // context is used directly, so a null context fails here.
        Intent intent = new Intent(context, ForbidListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Synchronized, so threads that call at the same moment get the same single instance. One
     * placeholder drawable covers loading, an empty URI and a failed load.
     */
    public static synchronized DisplayImageOptions getSendLuckCacheOpt() {
        if (mSendLuckCacheOptions == null) {
            // Images are cached in memory and on disk. The disk cache sits at ReminderWidgetUtil's
            // cache path, capped at DISC_CACHE_SIZE_128MB.
            mSendLuckCacheOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.chat_socialremind_stick_ticket)
                    .showImageForEmptyUri(R.drawable.chat_socialremind_stick_ticket)
                    .showImageOnFail(R.drawable.chat_socialremind_stick_ticket)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .considerExifParams(true)
                    .writeLog(true)
                    .discCache(new TotalSizeLimitedDiscCache(ReminderWidgetUtil.getCacheImageFilePath(), DISC_CACHE_SIZE_128MB))
                    .build();
        }
        return mSendLuckCacheOptions;
    }

    /**
     * 根据类型来获取View
     */
    public static IContentView getViewByContentType(ReminderMainListItemInfo data, Context context) {
        // Returns null when data or context is null, the item type is empty or not in
        // ReminderComponent.sDynamicChatType, the payload is null, or the type has no case below.
        // Otherwise it gets a widget by key from the dynamic-chat widget manager and binds the
        // payload to it.
        IContentView iContentView = null;
        if (data == null || context == null) {
            return null;
        }
        String itemType = data.getItemType();
        if (!TextUtils.isEmpty(itemType)) {
            if (ReminderComponent.sDynamicChatType.contains(itemType)) {
                SourcesBaseType sourcesBaseType = data.getSourcesBaseType();
                if (sourcesBaseType != null) {
                    switch (itemType) {
                        // Sets rank_type to -1 on the item's own payload object before binding, so
                        // the change stays on the item after this call.
                        case ReminderConstant.REMINDER_MICROBLOG: {
                            if (sourcesBaseType instanceof WeiboInfo) {
                                ((WeiboInfo) sourcesBaseType).setRank_type(-1);
                            }
                            iContentView = ReminderComponent.sWidgetManagerDynamicChat.getContentView(context, ReminderConstant.REMINDER_MICROBLOG, null);
                            break;
                        }
                        case ReminderConstant.REMINDER_BESTSIGN: {
                            // Same handling as the microblog case: a WeiboInfo payload gets
                            // rank_type -1 before binding.
                            if (sourcesBaseType instanceof WeiboInfo) {
                                ((WeiboInfo) sourcesBaseType).setRank_type(-1);
                            }
                            iContentView = ReminderComponent.sWidgetManagerDynamicChat.getContentView(context, ReminderConstant.REMINDER_BESTSIGN, null);
                            break;
                        }
                        case ReminderConstant.REMINDER_BIRTHDAY: {
                            iContentView = ReminderComponent.sWidgetManagerDynamicChat.getContentView(context, ReminderConstant.REMINDER_BIRTHDAY, null);
                            break;
                        }
                        case ReminderConstant.REMINDER_PRE_BIRTHDAY: {
                            iContentView = ReminderComponent.sWidgetManagerDynamicChat.getContentView(context, ReminderConstant.REMINDER_PRE_BIRTHDAY, null);
                            break;
                        }
                        // The widget key depends on the image count. For example, 3 images give
                        // the album_less_four widget, while 4 or more, or a null list, give the
                        // album widget.
                        case ReminderConstant.REMINDER_ALBUM: {
                            //区分几张图片的相册
                            AlbumInfo albumInfo = (AlbumInfo) sourcesBaseType;
                            List<?> list = albumInfo.getImageElements();
                            if (list != null) {
                                if (list.size() < 4) {
                                    iContentView = ReminderComponent.sWidgetManagerDynamicChat.getContentView(context, ReminderConstant.REMINDER_ALBUM_LESS_FOUR, null);
                                } else {
                                    iContentView = ReminderComponent.sWidgetManagerDynamicChat.getContentView(context, ReminderConstant.REMINDER_ALBUM, null);
                                }
                            } else {
                                iContentView = ReminderComponent.sWidgetManagerDynamicChat.getContentView(context, ReminderConstant.REMINDER_ALBUM, null);
                            }
                            break;
                        }
                        case ReminderConstant.REMINDER_ACHIEVEMENT: {
                            iContentView = ReminderComponent.sWidgetManagerDynamicChat.getContentView(context, ReminderConstant.REMINDER_ACHIEVEMENT, null);
                            break;
                        }
                    }
                    // The manager can return null for a key, and any type that matched no case
                    // also leaves this null, so binding happens only when a widget exists.
                    if (iContentView != null) {
                        iContentView.bindViewModelWithPayload(sourcesBaseType);
                    }
                }
            }
        }
        return iContentView;
    }


    public static void hiddenViewAnim(View targetView) {
        if (targetView != null) {
            final View hideView = targetView;
            // The offset is relative to the view's own size: Y goes from 0 to -1.0, so the view
            // slides up by its full height and X stays put.
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            // The slide lasts 500 ms, and the view keeps its space in the layout until the
            // listener runs.
            mHiddenAction.setDuration(500);
            // Set to GONE once the slide ends, so the animation is visible while it runs.
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hideView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            targetView.startAnimation(mHiddenAction);
        }
    }

    /**
     * Emits time, time-1, …, 0, one value per second starting at once, then completes; a negative
     * time is treated as 0. For example, 3 gives 3, 2, 1, 0 over about three seconds, and 0 gives
     * a single 0. Unsubscribe to stop it early.
     */
    public static Observable<Integer> countdown(int time) {
        if (time < 0) time = 0;

        final int countTime = time;

        // The interval counts 0, 1, 2, …, and the map turns each tick into countTime minus that
        // tick. observeOn delivers each value on the main thread, so subscribers may update views.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Integer call(Long increaseTime) {
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(countTime + 1);
    }


    /**
     * Uses the user helper's display name when userInfo is present; otherwise it falls back to the
     * uid as a decimal string, so uid 10086 gives "10086".
     */
    public static String getDisplayName(UserInfo userInfo, long uid) {
        return userInfo != null ? UserAdapterHelper.getDisplayName(userInfo) : String.valueOf(uid);
    }
}
