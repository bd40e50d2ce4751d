/*
 * Prepares microblog entries that may carry encrypted content, and handles the follow and reward
 * actions that unlock such content. The prehandleMicroblogData overloads decrypt each entry's
 * cipher into a MicroBlogCipher, parse its visibility JSON, and then move decrypted video and
 * audio data into the entry's addition JSON before MicroblogExtProxy parses it. Decryption must
 * run first because the last step reads the decrypted cipher. followAndDoRewardClick routes by
 * visibility type either to a confirm-then-follow dialog or to RewardManager. The follow request
 * runs on an RxJava io thread and reports back on the main thread. handleMicroblogInfoWithIntent
 * folds the extras returned by a finished reward into the entry's own award totals.
 */
package com.nd.android.weiboui.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weibo.bean.relation.MicroblogIdol;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MyAward;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.android.weiboui.utils.SquareUtil;
import com.nd.android.weiboui.utils.common.JacksonUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social3.org.UserInfo;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import utils.CollectUtils;
import utils.EventAspect;
import utils.StringUtils;

/**
 * 加密内容的管理类
 */
@Keep
public class SecretUnlockManager {

    /**
     * 加密内容的解锁的外部接口
     */
    @Keep
    public interface UnlockConfig {

        /**
         * 是否需要解锁
         */
         boolean needUnlock();
        /**
         * 是否需要显示加密的封面图
         */
         boolean isNeedSecretCover();

        /**
         * 是否需要预览内容
         */
         boolean isPreViewContent();

    }
    /**
     * Maps the panel type to RewardManager's reward code: "reward_flower" becomes "1" and
     * "reward_emoney" becomes "2". A type matching neither case does nothing. requestCode is
     * handed to doReward unchanged.
     */
    public static void handleSecretRewardClick(Activity activity, MicroblogInfoExt microblogInfoExt,String type,int requestCode){
        List<String> supportedType =
                RewardManager.INSTANCE.getSupportedType();
        switch (type) {
            // 打赏鲜花
            case "reward_flower":
                // Flowers need both the supported-type code "1" and the flower component to be
                // registered. E-money only checks for code "2". When a check fails, the user sees
                // a toast and no reward starts.
                if (!supportedType.contains("1")
                        || !SquareUtil.isCmpRegister("com.nd.social.flower")) {
                    ToastUtils.display(activity, activity.getString(R.string.weibo_rewardtype_not_support));
                    return;
                }
                RewardManager.INSTANCE.doReward(activity,
                        microblogInfoExt, "1",requestCode);
                break;
            // 打赏e币
            case "reward_emoney":
                if (!supportedType.contains("2")) {
                    ToastUtils.display(activity, activity.getString(R.string.weibo_rewardtype_not_support));
                    return;
                }
                RewardManager.INSTANCE.doReward(activity,
                        microblogInfoExt, "2",requestCode);
                break;
        }
    }
    /**
     * Guests are sent to login and get no dialog. Otherwise the user must confirm first, and
     * follow runs only from the positive button.
     */
    public static void handleSecretFollowClick(final Context context, final long uid,final FollowCallback onGetFollowListener){
        if(GlobalSetting.isGuestMode()) {
            CollectUtils.goToLogin(context);
        }else{
                // The dialog is built without content text. The text is filled in later, from the
                // display-name callback below.
                final MaterialDialog followDialog =  new MaterialDialog.Builder(context)
                        .contentColor(context.getResources().getColor(R.color.weibo_tv_follow_dialog))
                        .positiveText(R.string.weibo_confirm)
                        .negativeText(R.string.weibo_cancel)
                        .itemsGravity(GravityEnum.CENTER)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                EventAspect.statisticsEvent(context, "weibo_components001001002001002002001001002", null);
                                follow(context,uid, onGetFollowListener);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                EventAspect.statisticsEvent(context, "weibo_components001001002001002002001001001", null);
                                materialDialog.dismiss();
                            }
                        }).build();
                // The new TextView exists only to satisfy displayUser. The resolved name reaches
                // the dialog through filter, which formats it into the confirm message and returns
                // the name unchanged.
                UserAdapterHelper.displayUser(uid, new TextView(context), new UserAdapterHelper.DisplayNameListener() {
                    @Override
                    public CharSequence filter(String name, UserInfo userInfo) {
                        followDialog.setContent(context.getResources().getString(R.string.weibo_format_follow, name));
                        return name;
                    }
                });
                followDialog.show();
        }
    }

        /**
         * True only when FriendshipUserManager's follow cache already lists the author's uid. It
         * never makes a network call.
         */
        public static boolean fitFollowUnlockCondition(MicroblogInfoExt microblogInfoExt){
        if(!FriendshipUserManager.Instance.isMyFollow(microblogInfoExt.getUid())){//不是关注
            return false;
        }
        return true;
    }

    /**
     * 对网络请求下来的数据进行预处理
     * @param microblogInfoExt
     */
    public static void prehandleMicroblogData(MicroblogInfoExt microblogInfoExt){
            // Each helper checks for a null entry itself, so a null argument passes through all
            // three steps without effect.
            handleDescriptData(microblogInfoExt);

            //把加密标识转换为动态实体的成员变量
            handleJsonData(microblogInfoExt);

            //处理微博其他数据
            handleMicroblogData(microblogInfoExt);
    }

    /**
     * 对网络请求下来的数据进行预处理
     * @param microblogInfoExtList
     */
    public static void prehandleMicroblogData(List<MicroblogInfoExt> microblogInfoExtList){

        // A null list is skipped. Entries are processed in order, each running the same three
        // steps as the single-entry overload.
        if (microblogInfoExtList != null) {
            for (MicroblogInfoExt microblogInfoExt : microblogInfoExtList) {
                //对微博加密内容进行解密,并将JSON数据转换成MicroBlogCipher实体类
                handleDescriptData(microblogInfoExt);

                //把加密标识转换为动态实体的成员变量
                handleJsonData(microblogInfoExt);

                //处理微博其他数据
                handleMicroblogData(microblogInfoExt);
            }
        }

    }

    /**
     * 处理微博其他数据
     * @param microblogInfoExt
     */
    private static void handleMicroblogData(MicroblogInfoExt microblogInfoExt){
        if (microblogInfoExt != null){
            // The cipher is only present if handleDescriptData ran earlier and the entry had
            // cipher content.
            MicroBlogCipher microBlogCipher = microblogInfoExt.getDecriptedCipher();
            if (microBlogCipher != null){
                if(!StringUtils.isEmpty(microBlogCipher.getVcrId())){
                    microblogInfoExt.setVideoId(microBlogCipher.getVcrId());
                    //把addition字段内视频信息替换成BlogCipher addition字段下的视频信息
                    replaceVideoAddition(microblogInfoExt, microBlogCipher);
                }

                if(!StringUtils.isEmpty(microBlogCipher.getAudioId())){
                    microblogInfoExt.setAudioId(microBlogCipher.getAudioId());
                    //把addition字段内音频信息替换成BlogCipher addition字段下的音频信息
                    replaceAudioAddition(microblogInfoExt, microBlogCipher);
                }
            }

            // Runs even when there is no cipher, and after both replacements, so the parsed
            // addition includes any decrypted video or audio.
            MicroblogExtProxy.parseAddition(microblogInfoExt);
        }

    }

    /**
     * 处理加密数据
     * @param microblogInfoExt
     */
    private static void handleDescriptData(MicroblogInfoExt microblogInfoExt){
        if (microblogInfoExt != null) {
            String cipherContent = microblogInfoExt.getMicroBlogCipher();
            //加密数据不为空时解密数据
            if(cipherContent != null) {
                // The decryptor receives the whole entry, not just the cipher string. The
                // decrypted text is expected to be JSON matching MicroBlogCipher.
                String decriptedCipherContent = com.nd.android.weiboui.utils.weibo.MicroblogDecryptor.decryptContent(microblogInfoExt);
                MicroBlogCipher microBlogCipher = JacksonUtil.readValue(decriptedCipherContent, MicroBlogCipher.class);
                microblogInfoExt.setDecriptedCipher(microBlogCipher);
            }
        }
    }

    /**
     * 处理Visibility字段的数据
     * @param microblogInfoExt
     */
    private static void handleJsonData(MicroblogInfoExt microblogInfoExt){
        // An empty or null visibility string leaves the entry's MicroblogVisibility field
        // untouched.
        if (microblogInfoExt != null && !TextUtils.isEmpty(microblogInfoExt.getVisibility())) {
            MicroblogVisibility microblogVisibility = JacksonUtil
                    .readValue(microblogInfoExt.getVisibility(), MicroblogVisibility.class);
            microblogInfoExt.setMicroblogVisibility(microblogVisibility);
        }
    }

    /**
     * Returns null for an empty visibility string. It uses the value cached by handleJsonData when
     * present. Otherwise it parses the string on each call without storing the result.
     */
    public static MicroblogVisibility getMicroblogVisibility(MicroblogInfoExt microblogInfo){
        MicroblogVisibility microblogVisibility = null;
        if (StringUtils.isEmpty(microblogInfo.getVisibility())){
            microblogVisibility = null;
        }else if(microblogInfo.getMicroblogVisibility() == null){
            Logger.d("getMicroblogVisibility","getMicroblogVisibility数据为空,id为"+microblogInfo.getId());
            microblogVisibility = JacksonUtil.readValue(microblogInfo.getVisibility(), MicroblogVisibility.class);
        } else {
            microblogVisibility = microblogInfo.getMicroblogVisibility();
        }

        return microblogVisibility;
    }

    /**
     * Passed to follow. onSuccess runs when the server returns an idol record and onFailure when
     * it returns null. Neither runs when the request throws.
     */
    public interface FollowCallback {
        public void onSuccess();
        public void onFailure();
    }

    /**
     * 增加用户的关注
     * @param context 用于显示错误或者用于弹Dialog
     * @param uid
     * @param onGetFollowListener
     */
    private static void follow(final Context context, final long uid, final FollowCallback onGetFollowListener) {
        // The request body runs on Schedulers.io and the subscriber callbacks run on the Android
        // main thread, so the cache update, broadcast and toast all happen on the UI thread.
        Observable.create(new Observable.OnSubscribe<MicroblogIdol>() {

            @Override
            public void call(Subscriber<? super MicroblogIdol> subscriber) {
                // Both virtual organization ids come from GlobalSetting at call time and are sent
                // with the follow request.
                long orgId = GlobalSetting.getVirtualOrgId();
                long vOrgId = GlobalSetting.getVirtualVOrgId();

                try {

                    MicroblogIdol microblogIdol = MicroblogManager.INSTANCE.getMicroblogFriendshipService().followUser2(uid, orgId, vOrgId);
                    subscriber.onNext(microblogIdol);

                } catch (DaoException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }

                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<MicroblogIdol>() {

            @Override
            public void onNext(MicroblogIdol microblogIdol) {
                // Only a non-null result updates the follow cache with the returned idol uid and
                // broadcasts the change, so fitFollowUnlockCondition then sees the new follow.
                if (microblogIdol != null) {
                    FriendshipUserManager.Instance.updateCache(microblogIdol.getIdolUid());
                    BroadcastHelper.sendFollowChangedBroadCast(context);
                }

                if (onGetFollowListener != null) {
                    if (microblogIdol != null) {
                        onGetFollowListener.onSuccess();
                    } else {
                        onGetFollowListener.onFailure();
                    }
                }
            }

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                // Only DaoException produces a user-facing message. Other errors are silently
                // ignored, and the callback is not called in this path.
                if (e instanceof DaoException) {
                    ToastUtils.display(context, ErrMsgHelper.getDaoExceptionErrMsg(context, (DaoException) e));
                }
            }
        });
    }
    /**
     * Applies a completed reward to this entry only when the returned "reward_id" equals its id.
     * Type "2" adds to the "emoney" award and "1" to the "flower" award. For example, an existing
     * emoney award of 5 with "reward_count" "3" becomes 8.
     */
    public static void handleMicroblogInfoWithIntent(MicroblogInfoExt microblogInfo , Intent data){
        String microblogId = data.getStringExtra("reward_id");
        String rewardType = data.getStringExtra("reward_panel");
        String rewardedNum = data.getStringExtra("reward_count");
        if (microblogInfo.getId().equals(microblogId)) {
            if ("2".equals(rewardType)) {
                // With no award list yet, a fresh single-element list is created. If a list exists
                // but has no entry of that currency, nothing is added.
                if (microblogInfo.getRewardInfo().getMyAwardeds() == null) {
                    microblogInfo.getRewardInfo().setMyAwardeds(generateMyAwardList("emoney", rewardedNum));
                } else {
                    for (MyAward award : microblogInfo.getRewardInfo().getMyAwardeds()) {
                        if ("emoney".equals(award.getCurrency())) {
                            try {
                                // A non-numeric count throws NumberFormatException, which is
                                // caught, leaving that award's amount unchanged.
                                award.setAmount(award.getAmount() + Integer.parseInt(rewardedNum));
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }
                        }

                    }
                }
            } else if ("1".equals(rewardType)) {
                if (microblogInfo.getRewardInfo().getMyAwardeds() == null) {
                    microblogInfo.getRewardInfo().setMyAwardeds(generateMyAwardList("flower", rewardedNum));
                } else {
                    for (MyAward award : microblogInfo.getRewardInfo().getMyAwardeds()) {
                        if ("flower".equals(award.getCurrency())) {
                            try {
                                award.setAmount(award.getAmount() + Integer.parseInt(rewardedNum));
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 把解密出的addition中的音频信息解析并赋值给microblogInfoExt的addition成员变量
     * @param microblogInfoExt
     * @param microblogCipher
     */
    public static void replaceAudioAddition(MicroblogInfoExt microblogInfoExt, MicroBlogCipher microblogCipher){
        // Keeps every other key in the existing addition and replaces only "audio". For example,
        // {"text":1,"audio":old} with cipher addition {"audio":new} becomes
        // {"text":1,"audio":new}.
        try {
            JSONObject jsonObject ;
            if(StringUtils.isEmpty(microblogInfoExt.getAddition())) {
                jsonObject = new JSONObject();
            } else{
                jsonObject = new JSONObject(microblogInfoExt.getAddition());
            }

            //新解析出来的音频信息
            JSONObject video = new JSONObject(microblogCipher.getAddition()).getJSONObject("audio");
            // setAddition comes after both parses, so a JSONException from either side, including
            // a cipher addition without "audio", leaves the entry's addition as it was.
            jsonObject.put("audio", video);
            microblogInfoExt.setAddition(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把解密出的addition中的视频信息解析并赋值给microblogInfoExt的addition成员变量
     * @param microblogInfoExt
     * @param microblogCipher
     */
    public static void replaceVideoAddition(MicroblogInfoExt microblogInfoExt, MicroBlogCipher microblogCipher){
        // Same merge as replaceAudioAddition, but for the "video" key. On a JSONException, the
        // addition is left unchanged.
        try {
            JSONObject jsonObject ;
            if(StringUtils.isEmpty(microblogInfoExt.getAddition())) {
                jsonObject = new JSONObject();
            } else{
                jsonObject = new JSONObject(microblogInfoExt.getAddition());
            }

            //新解析出来的视频信息
            JSONObject video = new JSONObject(microblogCipher.getAddition()).getJSONObject("video");
            jsonObject.put("video", video);
            microblogInfoExt.setAddition(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-element list for the given currency. If the count does not parse, the amount
     * keeps whatever MyAward starts with.
     */
    private static List<MyAward> generateMyAwardList(String rewardType, String rewardedNum) {
        MyAward myAward = new MyAward();
        myAward.setCurrency(rewardType);
        try {
            myAward.setAmount(Integer.parseInt(rewardedNum));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        List<MyAward> myAwardList = new ArrayList<>();
        myAwardList.add(myAward);

        return myAwardList;
    }


    /**
     * Returns quietly when either argument is null. Otherwise it chooses the unlock action from
     * the visibility type.
     */
    public static void followAndDoRewardClick(@NonNull Context context,MicroblogVisibility microblogVisibility,MicroblogInfoExt microblogInfo) {
        if (microblogVisibility == null || microblogInfo == null) {
            return;
        }

        // Any type other than "follow" is passed on as a reward panel type, and
        // handleSecretRewardClick acts only on "reward_flower" and "reward_emoney".
        if (microblogVisibility.getType().equals("follow")) {//关注后见
            getInteractionFollow(context, microblogInfo);
        }else {//打赏
            getInteractionReward(context, microblogVisibility, microblogInfo);
        }
    }

    @RbacCheck(code = "com.nd.social.weibo_interaction_follow", componentId = "com.nd.social.weibo")
    private static void getInteractionFollow(@NonNull Context context, MicroblogInfoExt microblogInfo) {
        // Passes a null callback, so only the cache update and broadcast in follow react to the
        // result.
        handleSecretFollowClick(context, microblogInfo.getUid(), null);
    }

    @RbacCheck(code = "com.nd.social.weibo_interaction_reward_button", componentId = "com.nd.social.weibo")
    private static void getInteractionReward(@NonNull Context context,MicroblogVisibility microblogVisibility,MicroblogInfoExt microblogInfo) {
        // The context is converted to an Activity for the reward flow, and 257 is passed as the
        // request code.
        handleSecretRewardClick(StyleUtils.contextThemeWrapperToActivity(context),microblogInfo,microblogVisibility.getType(),
                257);
    }
}
