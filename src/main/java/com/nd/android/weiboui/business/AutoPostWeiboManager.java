/*
 * Resends the current user's failed local posts. startAutoPostFailedWeibo checks the network and
 * reads recent local posts on an IO thread. On the main thread it then drops posts already in
 * progress or carrying media without WiFi, merges posts sharing a timestamp into one carrying all
 * their scopes, and hands each remaining post to PostTweetService.executePublish. The in-progress
 * set is keyed by local creation time and changes only through addMid and removeMid. These are
 * marked main-thread only, since the HashSet has no locking.
 */
package com.nd.android.weiboui.business;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.nd.android.social.audiorecorder.util.common.NetWorkUtils;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.MicroblogInfoDao;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 提供两个对外的方法
 1. startAutoPostFailedWeibo() 开始执行自动发送任务
 2. isPosting() 是否正在被自动发送
 */

@Keep
public class AutoPostWeiboManager {
    /**
     * Eagerly created single instance, returned by getInstantce.
     */
    private static AutoPostWeiboManager mAutoPostWeiboManager = new AutoPostWeiboManager();
    /** 正在自动发送服务中的ID*/
    private Set<Long> mPostingWeibo = new HashSet<>();

    private AutoPostWeiboManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static AutoPostWeiboManager getInstantce() {
        return mAutoPostWeiboManager;
    }

    @MainThread
    public boolean isPosting(long localCreatedTime) {
        return mPostingWeibo.contains(localCreatedTime);
    }

    @MainThread
    public void removeMid(long localCreatedTime) {
        mPostingWeibo.remove(localCreatedTime);
    }

    @MainThread
    public void addMid(long localCreatedTime) {
        mPostingWeibo.add(localCreatedTime);
    }

    /**
     * 开始执行自动发送线程，判断当前网络的状态
     * @param context 上下文context
     */
    @MainThread
    public void startAutoPostFailedWeibo(final Context context) {
        final Context context1 = context;
        // Returns at once when this check fails, so no query or resend happens.
        final boolean isWifi = NetWorkUtils.judgeNetWorkStatus(context1);
        if (!isWifi) {
            return;
        }
        Single.create(new Single.OnSubscribe<List<MicroblogInfoExt>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(SingleSubscriber<? super List<MicroblogInfoExt>> singleSubscriber) {
                queryFailedMicroblogs(singleSubscriber);
            }

            public void queryFailedMicroblogs(SingleSubscriber<? super List<MicroblogInfoExt>> singleSubscriber) {
                // Runs on an IO thread because of subscribeOn. The DAO result is passed on
                // unchanged, and postFailedMicroblogs handles a null or empty list.
                MicroblogInfoDao sqlDao = new MicroblogInfoDao();
                List<MicroblogInfoExt> microblogInfosList = sqlDao.queryRecentLocal(GlobalSetting.getUid(), 24);
                singleSubscriber.onSuccess(microblogInfosList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<MicroblogInfoExt>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onSuccess(List<MicroblogInfoExt> value) {
                        // Runs on the main thread because of observeOn, which keeps isPosting on
                        // the thread its set expects.
                        postFailedMicroblogs(value);
                    }

                    public void postFailedMicroblogs(List<MicroblogInfoExt> value) {
                        if (value == null || value.isEmpty()) {
                            return;
                        }
                        try {
                            //对查询到的非发表中的发表失败的微博，进行自动重新发送
                            //先处理需要重发的微博，分离出scope将值相同尽量合并提交
                            ArrayMap<Long, List<MicroblogScope>> localScopesArray = new ArrayMap<>();
                            for (int i = 0; i < value.size(); i++) {
                                MicroblogInfoExt infoExt = value.get(i);
                                //正在发送中，或非WiFi下带有文件的微博，不自动重发
                                if (isPosting(infoExt.getPostParam().getLocalCreateAt()) || (!(NetWorkUtils.isWifi(context)) && hasFile(infoExt))) {
                                    // Removing at i and stepping i back keeps the next element
                                    // from being skipped after the list shifts left.
                                    value.remove(i);
                                    i--;
                                    continue;
                                }
                                MicroblogScope microblogScope = new MicroblogScope();
                                microblogScope.scopeId = infoExt.getScopeId();
                                microblogScope.scopeType = infoExt.getScopeType();
                                microblogScope.branch = infoExt.getRequestFrom();
                                // Example: posts A and B with timestamp 5 and C with timestamp 9
                                // leave value as [A, C]. A's list then holds the scopes of A and
                                // B, and C's list holds its own.
                                List<MicroblogScope> microblogScopes = localScopesArray.get(infoExt.getLTimestamp());
                                if (microblogScopes == null) {
                                    microblogScopes = new ArrayList<>();
                                } else {
                                    value.remove(i);
                                    i--;
                                }
                                microblogScopes.add(microblogScope);
                                localScopesArray.put(infoExt.getLTimestamp(), microblogScopes);
                            }
                            //尝试从缓存中获取我学校的权限
                            Boolean hasMyschoolPri = false;
                            MicroblogScope myschoolScope = MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList());
                            //如果有我学校权限，自动补全公开
                            if (myschoolScope != null) {
                                hasMyschoolPri = true;
                            }
                            //处理缓存中的微博
                            for (MicroblogInfoExt infoExt : value) {
                                List<MicroblogScope> microblogScopes = localScopesArray.get(infoExt.getLTimestamp());
                                //标记有我学校权限后自动补全公开
                                if (hasMyschoolPri) {
                                    microblogScopes.add(MicroblogScopeHelper.getPublicScope());
                                }
                                PostTweetService.executePublish(context, infoExt.getPostParam(), microblogScopes, infoExt, false, true);
                            }
                        } catch (Exception ex) {
                            // An exception anywhere in the block ends the whole pass and is only
                            // logged by its message. Posts after the failing one are not sent in
                            // this run.
                            Logger.e("AutoPostWeiboManager", ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }

    /**
     * Returns true when the post has a non-empty local image list, an audio or video URI, or any
     * vote info. A null post or null post parameters count as having no file.
     */
    private static boolean hasFile(@NonNull MicroblogInfoExt infoExt) {
        if (infoExt == null) {
            //不存在则表示无文件
            return false;
        }
        PostParam postParam = infoExt.getPostParam();
        if (postParam == null) {
            //不存在则表示无文件
            return false;
        }

        boolean hasImages = false;
        if (postParam.getLocalImgPathList() != null && !postParam.getLocalImgPathList().isEmpty()) {
            hasImages = true;
        }
        boolean hasAudio = false;
        if (postParam.getAudioInfo() != null && !TextUtils.isEmpty(postParam.getAudioInfo().getUri())) {
            hasAudio = true;
        }
        boolean hasVideo = false;
        if (postParam.getVideoInfo() != null && !TextUtils.isEmpty(postParam.getVideoInfo().getUri())) {
            hasVideo = true;
        }
        boolean hasVote = false;
        if (postParam.getVoteInfo() != null) {
            hasVote = true;
        }
        return hasImages || hasAudio || hasVideo || hasVote;
    }
}
