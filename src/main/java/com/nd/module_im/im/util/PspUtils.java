/*
 * Helpers for the official-account screens: they scale avatar images as they load, shorten display
 * names, and wrap subscribe, collect, unsubscribe and uncollect calls in Rx streams. The two
 * Observable factories do the blocking network call on the network scheduler and deliver results
 * on the main thread. On a ResourceException they turn the error into a user-facing message, and
 * they use getSubToast when the exception has no readable text. getConfirmDialog and
 * isNotifyAccountValid are standalone helpers that share no state with the rest.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.agent.AgentUser;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.sdk.im.file.IPictureFile;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 公共账号模块的一些公共方法
 */
public class PspUtils {

    /**
     * Shared, stateless listener passed to every setImage call. It resets the scale type on each
     * load event, so a reused ImageView never keeps CENTER_CROP from an earlier bitmap while a new
     * load is pending or has failed.
     */
    static ImageLoadingListener mLoadingListener = new ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // A load that is starting fits whatever the view currently shows entirely inside its
            // bounds.
            if (view != null && view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            if (view != null && view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Only a successfully decoded bitmap is cropped to fill the view.
            if (view != null && view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        // A cancelled load leaves the scale type that onLoadingStarted set.
        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }

    };

    /**
     * Returns null for null input. Names of up to 10 chars come back unchanged, and longer ones
     * are cut to 10 chars plus "...". Example: "OfficialNews" (12 chars) becomes "OfficialNe...".
     * The cut counts UTF-16 units, so a surrogate pair at position 10 can be split.
     */
    public static String getProperName(String name) {
        String returnName = null;

        if (null == name) {
            // do nothing
        } else if (name.length() <= 10) {
            returnName = name;
        } else {
            returnName = name.substring(0, 10) + "...";
        }

        return returnName;
    }

    /**
     * Resolves a URL sized by the size argument through MessageUtils and hands it to
     * ChatImageLoader with the shared display options and mLoadingListener.
     */
    public static void setImage(IPictureFile pictureFile, final ImageView view, int size) {
        String url = "";
        // With no picture the URL stays the empty string; the error is logged and displayImage is
        // still called.
        if (pictureFile != null) {
            url = MessageUtils.getImageUrlFromPic(pictureFile, size);
        } else {
            Logger.e(PspUtils.class.getSimpleName(), "PictureFile is null");
        }
        ChatImageLoader.displayImage(view, url, IMGlobalVariable.chatDisplayOptions, mLoadingListener, null);
    }

    /**
     * 获取关注或收藏的Observable
     * @param publicId 公共账号id
     * @param type 类型，"SUB"表示关注，"ENT"表示收藏
     */
    public static Observable<OfficialAccountDetail> getSubObservable(final long publicId, final String type) {
        // Cold Observable: the network call runs once per subscription, on ImComExecutor's network
        // scheduler, and results are observed on the Android main thread. On success it emits
        // exactly one OfficialAccountDetail.
        return Observable.create(new Observable.OnSubscribe<OfficialAccountDetail>() {
            @Override
            public void call(Subscriber<? super OfficialAccountDetail> subscriber) {
                try {
                    try {
                        // Switching on a String requires a non-null type; "SUB" subscribes and
                        // "ENT" collects.
                        switch (type) {
                            case "SUB": {
                                //关注公共账号
                                OfficialAccountDetail o = MyOfficialAccounts.INSTANCE.subscribeOfficialAccount(publicId);
                                subscriber.onNext(o);
                                break;
                            }
                            case "ENT": {
                                //收藏公共账号
                                OfficialAccountDetail o = MyOfficialAccounts.INSTANCE.collectOfficialAccount(publicId);
                                subscriber.onNext(o);
                                break;
                            }
                            // Any other type makes no call and emits nothing; the finally block
                            // then just completes the stream.
                            default:
                                break;
                        }
                    } catch (ResourceException e) {
                        // Only ResourceException is converted here. The localized display message
                        // is preferred, and the generic subscribe/collect failure text is used
                        // when that message is empty.
                        String exceptionMsg = ExceptionUtils.getDisplayMessage(IMGlobalVariable.getContext(), e);
                        if (TextUtils.isEmpty(exceptionMsg)) {
                            exceptionMsg = getSubToast(true, type, false);
                        }

                        subscriber.onError(new Throwable(exceptionMsg));

                        Logger.e(PspUtils.class, "subscribePsp exception");
                    }
                } finally {
                    // Runs on every path through the switch, so a subscriber waiting on completion
                    // is always notified once the call returns.
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取取消关注或取消收藏的Observable
     * @param publicId 公共账号id
     * @param type 类型，"SUB"表示关注，"ENT"表示收藏
     */
    public static Observable<OfficialAccountDetail> getUnSubObservable(final long publicId, final String type) {
        // Mirror of getSubObservable for the reverse actions: "SUB" unsubscribes and "ENT" cancels
        // a collect, with the same schedulers and error handling.
        return Observable.create(new Observable.OnSubscribe<OfficialAccountDetail>() {
            @Override
            public void call(Subscriber<? super OfficialAccountDetail> subscriber) {
                try {
                    try {
                        switch (type) {
                            case "SUB": {
                                //取消关注公共账号
                                OfficialAccountDetail o = MyOfficialAccounts.INSTANCE.unsubscribeOfficialAccount(publicId);
                                subscriber.onNext(o);
                                break;
                            }
                            case "ENT": {
                                //取消收藏公共账号
                                OfficialAccountDetail o = MyOfficialAccounts.INSTANCE.cancelCollectOfficialAccount(publicId);
                                subscriber.onNext(o);
                                break;
                            }
                            default:
                                break;
                        }
                    } catch (ResourceException e) {
                        String exceptionMsg = ExceptionUtils.getDisplayMessage(IMGlobalVariable.getContext(), e);
                        if (TextUtils.isEmpty(exceptionMsg)) {
                            // Passes false for isSubscribe so the fallback text describes the
                            // failed unsubscribe or uncollect.
                            exceptionMsg = getSubToast(false, type, false);
                        }

                        subscriber.onError(new Throwable(exceptionMsg));

                        Logger.e(PspUtils.class, "unSubscribePsp exception");
                    }
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据关注或取消关注的结果获取提示信息
     * @param isSubscribe true表示关注操作，false表示取消关注
     * @param type 类型，"SUB"表示关注，"ENT"表示收藏
     * @param isSuccess 操作是否成功
     */
    public static String getSubToast(boolean isSubscribe, String type, boolean isSuccess) {
        // Picks one of eight string resources from the action direction, the type and the outcome.
        // Example: (false, "ENT", true) yields im_psp_result_uncollect_ok. The type must be
        // non-null because of the String switch.
        String result;
        if (isSubscribe) {
            switch (type) {
                case "SUB":
                    result = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_sub_success)
                            : IMGlobalVariable.getContext().getString(R.string.im_psp_psp_sub_failed);
                    break;
                case "ENT":
                    result = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_collect_success)
                            : IMGlobalVariable.getContext().getString(R.string.im_psp_psp_collect_failed);
                    break;
                // Unknown types fall back to the "SUB" wording, so callers always get a non-null
                // message.
                default:
                    result = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_sub_success)
                            : IMGlobalVariable.getContext().getString(R.string.im_psp_psp_sub_failed);
                    break;
            }
        } else {
            switch (type) {
                case "SUB":
                    result = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_result_unsubscribe_ok)
                            : IMGlobalVariable.getContext().getString(R.string.im_psp_unsubscribe_failed);
                    break;
                case "ENT":
                    result = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_result_uncollect_ok)
                            : IMGlobalVariable.getContext().getString(R.string.im_psp_uncollect_failed);
                    break;
                // The same fallback to the "SUB" texts applies on the unsubscribe side.
                default:
                    result = isSuccess
                            ? IMGlobalVariable.getContext().getString(R.string.im_psp_result_unsubscribe_ok)
                            : IMGlobalVariable.getContext().getString(R.string.im_psp_unsubscribe_failed);
                    break;
            }
        }

        return result;
    }

    /**
     * 获取带确认与取消按钮的对话框
     */
    public static MaterialDialog getConfirmDialog(Context context, @StringRes int titleId, String content,
            MaterialDialog.ButtonCallback callback, @StringRes int negativeTextId, @StringRes int positiveTextId) {
        // Only builds the dialog; the caller must call show(), and the ButtonCallback receives the
        // button clicks.
        return new MaterialDialog.Builder(context)
                .title(titleId)
                .content(content)
                .callback(callback)
                .negativeText(negativeTextId)
                .positiveText(positiveTextId)
                .build();
    }

    /**
     * 判断AgentUser是否有效
     */
    public static boolean isNotifyAccountValid(AgentUser agentUser) {
        // A null agent or an empty URL is rejected before asking AppFactory, so urlAvailable is
        // never queried with an empty string.
        if (agentUser == null || StringUtils.isEmpty(agentUser.getUrl())) {
            return false;
        }

        // Valid means the app factory reports it can handle the agent's URL.
        return AppFactory.instance().urlAvailable(agentUser.getUrl());
    }
}
