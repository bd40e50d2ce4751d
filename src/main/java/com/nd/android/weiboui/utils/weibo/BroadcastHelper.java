/*
 * Builds and sends in-process broadcasts through LocalBroadcastManager so open screens can update
 * microblogs, locally created posts, comments and scope-type data, and decodes the microblog and
 * comment refreshes back onto model objects. Each sender fills an Intent whose action picks a
 * channel and whose "broadcast_action_type" integer picks the kind of update. The same integer
 * means different things on different channels: 3 deletes a microblog, a second-level comment or a
 * scope type. The two rec methods are the receiving half: a listener passes its own model object
 * plus the received Intent, and they mutate that object in place and return whether anything
 * changed.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.content.LocalBroadcastManager;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.FavoriteInfo;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.business.PrivilegeHelper;
import com.nd.android.weiboui.business.RewardManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 快捷发送广播
 */
@Keep
public class BroadcastHelper {
    
    /**
     * Sentinel favorite count: any negative count leaves "favorite_num" out of the Intent, so the
     * receiver reads its default of -1 and adjusts the stored count by one based on the favorite
     * state instead of overwriting it.
     */
    public static final int VALUE_ADD = -1;
    
    /**
     * Type 3 on the microblog channel only carries the id; no counters are sent.
     * recRefreshMicroblogBroadcast has no branch for type 3, so receivers must handle deletion
     * themselves.
     */
    public static void sendDelMicroblogBroadcast(Context context, String objectId) {
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
        broadcast.putExtra("broadcast_action_type", 3);
        broadcast.putExtra("tweet_id", objectId);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /** 专题微博点击广播  **/
    public static void sendTopicPartitionMicroblogClickBroadcast(final Context context, final MicroblogInfoExt info) {
        // A null info sends nothing and starts no background call.
        if (info == null) {
            return;
        }
        // Only partitioned microblogs trigger both the list refresh and the service call; all
        // other microblogs are ignored.
        if (info.isUsePartition()) {
            //通知微博列表刷新对应item
            Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
            // Type 10 is broadcast before the service call, so the list refreshes without waiting
            // for the server. recRefreshMicroblogBroadcast has no type 10 branch and returns true
            // for it.
            broadcast.putExtra("broadcast_action_type", 10);
            broadcast.putExtra("tweet_id", info.getId());

            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
            //在后台线程调用服务接口
            Single.create(new Single.OnSubscribe<Object>() {
                @Override
                public void call(SingleSubscriber<? super Object> singleSubscriber) {
                    invokeMicroblogService(singleSubscriber);
                }
                // A DaoException from the service is passed to onError rather than thrown. Success
                // emits null because the call returns no value.
                public void invokeMicroblogService(SingleSubscriber<? super Object> singleSubscriber){
                    try {
                        MicroblogManager.INSTANCE.getMicroBlogService().clickPartitionMicroblog(info.getId());
                        singleSubscriber.onSuccess(null);
                    } catch (DaoException e) {
                        singleSubscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object value) {
                            //不作处理
                        }
                        @Override
                        public void onError(Throwable error) {
                            //不做处理
                        }
                    });
        }
    }

    /** 刷新微博的点赞状态和数量 **/
    public static void sendRefreshMicroblogLikeBroadcast(Context context, String objectId, boolean isLike, int likeCount,
                                                         boolean forceRefresh) {
        // Type 0 carries the absolute like count, the like state and a force flag. The receiver
        // skips the update when count and state already match, unless the flag is set.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
        broadcast.putExtra("broadcast_action_type", 0);
        broadcast.putExtra("tweet_id", objectId);
        broadcast.putExtra("like_num", likeCount);
        broadcast.putExtra("is_like", isLike);
        broadcast.putExtra("force_refresh", forceRefresh);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /** 刷新微博的踩状态和数量 **/
    public static void sendRefreshMicroblogTreadBroadcast(Context context, String objectId, boolean isTread, int treadCount){
        // Type 14 sends the absolute tread count and state. The receiver reads a missing count as
        // 0, not -1.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
        broadcast.putExtra("broadcast_action_type", 14);
        broadcast.putExtra("tweet_id", objectId);
        broadcast.putExtra("tread_num", treadCount);
        broadcast.putExtra("tread_state", isTread);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /** 刷新打赏列表**/
    public static void sendRefreshMicroblogRewardBraodcast(Context context, String objectId){
        // Type 15 carries only the id. The receiver adds the current user to the reward list
        // rather than reading any counts.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
        broadcast.putExtra("broadcast_action_type", 15);
        broadcast.putExtra("tweet_id", objectId);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /** 刷新禁止评论**/
    public static void sendRefreshMicroblogIsCommentBroadcast(Context context, String objectId, boolean isComment){
        // Type 16 toggles whether commenting is allowed. The receiver reports no change when the
        // stored switch already equals this value.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
        broadcast.putExtra("broadcast_action_type", 16);
        broadcast.putExtra("tweet_id", objectId);
        broadcast.putExtra("is_comment", isComment);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    
    /** 刷新微博分享数量 **/
    public static void sendRreshMicroblogShareBroadcast(Context context, String objectId,int shareCount,boolean forceRefresh) {
        // Type 13: the receiver replaces the share count only when it is not -1. force_refresh is
        // put here but recRefreshMicroblogBroadcast never reads it for this type.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
        broadcast.putExtra("broadcast_action_type", 13);
        broadcast.putExtra("tweet_id", objectId);
        broadcast.putExtra("share_num", shareCount);
        broadcast.putExtra("force_refresh", forceRefresh);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    
    /** 刷新微博 权赞状态数量 **/
    public static void sendRefreshMicroblogPrivilegePraiseBroadcast(Context context, String objectId, MicroblogInfoExt microBlogInfo) {
        // The full object goes in as an extra, and the receiver reads it back with
        // getSerializableExtra and casts it to MicroblogInfoExt. So the object passed here must be
        // serializable, and the receiver needs it to be present.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
        broadcast.putExtra("broadcast_action_type", 11);
        broadcast.putExtra("tweet_id", objectId);
        broadcast.putExtra("MicroBlogInfoExt", microBlogInfo);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /** 刷新收藏数及状态 **/
    public static void sendRefreshMicroblogFavBroadcast(Context context, String objectId, boolean isFav) {
        // Delegates with VALUE_ADD, so receivers adjust the count by one instead of replacing it.
        sendRefreshMicroblogFavBroadcast(context, objectId, isFav, VALUE_ADD);
    }
    
    public static void sendRefreshMicroblogFavBroadcast(Context context, String objectId, boolean isFav, int favCount) {
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
        broadcast.putExtra("broadcast_action_type", 9);
        broadcast.putExtra("tweet_id", objectId);
        // Zero is a real count and is sent. Only negative values, including VALUE_ADD, are
        // omitted.
        if (favCount >= 0) {
            broadcast.putExtra("favorite_num", favCount);
        }
        broadcast.putExtra("is_favorite", isFav);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    
    /** 刷新微博评论数量 **/
    public static void sendRefreshMicroblogCommentBroadcast(Context context, String objectId,int commentCount) {
        // The receiver treats a comment count of -1 as "add one". Any other value, including 0,
        // replaces the stored count.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
        broadcast.putExtra("broadcast_action_type", 1);
        broadcast.putExtra("tweet_id", objectId);
        broadcast.putExtra("comment_num", commentCount);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    
    /** 刷新微博评论转发数量 **/
    public static void sendRefreshMicroblogCommentForwardBroadcast(Context context, String objectId) {
        // Type 4 has no payload: the receiver adds one to both the comment count and the retweet
        // count, for a comment that is also forwarded.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
        broadcast.putExtra("broadcast_action_type", 4);
        broadcast.putExtra("tweet_id", objectId);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    
    /** 刷新微博转发数量 **/
    public static void sendRefreshMicroblogForwardBroadcast(Context context, String objectId,int forwardCount) {
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_microblog");
        // As with comments, -1 means the receiver increments the retweet count; any other value
        // replaces it.
        broadcast.putExtra("broadcast_action_type", 2);
        broadcast.putExtra("tweet_id", objectId);
        broadcast.putExtra("forward_num", forwardCount);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    
    /** 刷新微博列表计数数据
     * @return 返回true表示数据变化了，false表示没有变化
     * 
     */
    public static boolean recRefreshMicroblogBroadcast(MicroblogInfoExt microBlogInfo, Intent data) {
        // A null model is reported as unchanged before the Intent is read.
        if (microBlogInfo == null) {
            return false;
        }
        // A missing type defaults to 0, so an Intent without "broadcast_action_type" is handled as
        // a like refresh.
        int broadcastType = data.getIntExtra("broadcast_action_type", 0);
        // Starts as true, so types with no branch, such as 3 or 10, and branches that do not clear
        // the flag report a change.
        boolean isChange = true;
        if (broadcastType == 1) {
            // 刷新评论
            int commentCount = data.getIntExtra("comment_num", -1);
            // Example: stored comment count 7 with no value sent gives 8; a sent value of 3 gives
            // 3.
            if (commentCount == -1) {//加1
                microBlogInfo.getObjectCount().setComment(microBlogInfo.getObjectCount().getComment() + 1);
            } else {// 直接替换评论数
                microBlogInfo.getObjectCount().setComment(commentCount);
            }
        } else if (broadcastType == 2) {
            // 刷新转发
            int forwardCount = data.getIntExtra("forward_num", -1);
            if (forwardCount == -1) {//加1
                microBlogInfo.setRetweetNum(microBlogInfo.getRetweetNum() + 1);
            } else {// 直接替换转发数
                microBlogInfo.setRetweetNum(forwardCount);
            }
        } else if (broadcastType == 4) {
            // 刷新评论转发
            microBlogInfo.getObjectCount().setComment(microBlogInfo.getObjectCount().getComment() + 1);
            microBlogInfo.setRetweetNum(microBlogInfo.getRetweetNum() + 1);
        } else if (broadcastType == 0) {
            // 刷新点赞
            boolean isLike = data.getBooleanExtra("is_like", false);
            int liekCount = data.getIntExtra("like_num", -1);
            // None of the like senders in this class put "praise_already", so their broadcasts
            // always take the fallback below.
            int praiseAlready = data.getIntExtra("praise_already", -1);

            boolean isForce = data.getBooleanExtra("force_refresh", false);

            CmtIrtObjectCounter objectCounter = microBlogInfo.getObjectCount();
            
            // 如果没变化，则直接返回
            if(!isForce && objectCounter.getPraise() == liekCount && (objectCounter.isPraised() == isLike)){
                return false;
            }
            
            objectCounter.setPraise(liekCount);
            //已经赞过的数目
            if(praiseAlready > -1) {
                objectCounter.setPraisedAlready(praiseAlready);
            } else {
                // Fallback when no explicit value was sent: liking adds one to the already-praised
                // count and unliking resets it to 0. Example: already 2, is_like true gives 3;
                // is_like false gives 0.
                int praisedAlreadyCount = isLike ? objectCounter.getPraisedAlready() + 1 : 0;
                objectCounter.setPraisedAlready(praisedAlreadyCount);
            }
            microBlogInfo.getObjectCount().setPraised(isLike);
        }else if (broadcastType == 14){
            // 刷新踩
            boolean isTread = data.getBooleanExtra("tread_state", false);
            int treadCount = data.getIntExtra("tread_num", 0);
            CmtIrtObjectCounter objectCounter = microBlogInfo.getObjectCount();

            // 如果没变化，则直接返回
            if(objectCounter.getTread() == treadCount && objectCounter.isTread() == isTread){
                return false;
            }
            objectCounter.setTread(treadCount);
            objectCounter.setIsTread(isTread);
            
        } else if (broadcastType == 9) {
            // 刷新收藏数
            boolean isFav = data.getBooleanExtra("is_favorite", false);
            int favCount = data.getIntExtra("favorite_num", -1);
            FavoriteInfo favoriteInfo = microBlogInfo.getFavoriteInfo();
            // An explicit count always wins and is written even if the state is unchanged.
            if (favCount != -1) {
                // 直接替换
                favoriteInfo.setCount(favCount);
            } else if (favoriteInfo.isFavorite() != isFav) {
                // 状态不一致时触发
                if (isFav) {
                    // 收藏成功
                    favoriteInfo.setCount(favoriteInfo.getCount() + 1);
                } else {
                    favoriteInfo.setCount(favoriteInfo.getCount() - 1);
                }
            }
            // The favorite state is always overwritten, and this branch never clears isChange, so
            // it returns true even when nothing differed.
            favoriteInfo.setIsFavorite(isFav);
        } else if (broadcastType == 11) {
            // 刷新权赞状态数量

            CmtIrtObjectCounter oldObjectCounter = microBlogInfo.getObjectCount();
            int oldPraisedAlready = oldObjectCounter.getPraisedAlready();
            // The remaining-praise value is derived by PrivilegeHelper from the counter and is
            // only used for comparison. It is not copied below.
            int oldPraiseRemain = PrivilegeHelper.getPraisedRemain(oldObjectCounter);
            boolean oldIsPraised = oldObjectCounter.isPraised();
            int oldPraiseCount = oldObjectCounter.getPraise();
            // Null function ids are normalised to "" so equals can be called and null versus empty
            // counts as no change.
            String oldFunctionId = oldObjectCounter.getFunctionId() == null ? "" : oldObjectCounter.getFunctionId();
            String oldUserFunctionId = oldObjectCounter.getUserFunctionId() == null ? "" : oldObjectCounter.getUserFunctionId();
            
            MicroblogInfoExt newMicroBlogInfo = (MicroblogInfoExt)data.getSerializableExtra("MicroBlogInfoExt");
            CmtIrtObjectCounter newObjectCounter = newMicroBlogInfo.getObjectCount();            
            int newPraisedAlread = newObjectCounter.getPraisedAlready();
            int newPraiseRemain = PrivilegeHelper.getPraisedRemain(newObjectCounter);
            boolean newIsPraised = newObjectCounter.isPraised();
            int newPraiseCount = newObjectCounter.getPraise();
            String newFunctionId = newObjectCounter.getFunctionId() == null ? "" : newObjectCounter.getFunctionId();
            String newUserFunctionId = newObjectCounter.getUserFunctionId() == null ? "" : newObjectCounter.getUserFunctionId();
            
            // All six values must match for the update to be skipped; any single difference copies
            // the new counter's fields.
            if (oldPraisedAlready == newPraisedAlread
                    && newPraiseRemain == oldPraiseRemain
                    && oldIsPraised == newIsPraised
                    && oldPraiseCount == newPraiseCount
                    && oldFunctionId.equals(newFunctionId)
                    && oldUserFunctionId.equals(newUserFunctionId)) {
                isChange = false;
            } else {
                oldObjectCounter.setPraise(newPraiseCount);
                oldObjectCounter.setPraisedAlready(newPraisedAlread);
                oldObjectCounter.setPraised(newIsPraised);
                // The raw function ids are copied, not the normalised ones, so a null on the new
                // counter stays null on the old one.
                oldObjectCounter.setFunctionId(newObjectCounter.getFunctionId());
                oldObjectCounter.setUserFunctionId(newObjectCounter.getUserFunctionId());
            }
        } else if (broadcastType == 13) {
            int shareCount = data.getIntExtra("share_num", -1);
            // A missing or -1 share count leaves the stored value alone, but isChange stays true
            // either way.
            if (shareCount != -1) {
                // 直接替换
                microBlogInfo.getObjectCount().setShared(shareCount);
            }
        } else if (broadcastType == 15) {
            // RewardManager decides how the current user is added; this branch always reports a
            // change.
            RewardManager rewardManager = RewardManager.INSTANCE;
            //添加打赏人列表
            rewardManager.addCurUserToRewardList(microBlogInfo);
        } else if (broadcastType == 16) {
            // A missing extra defaults to true, meaning commenting is enabled.
            boolean isComment = data.getBooleanExtra("is_comment", true);
            CmtIrtObjectCounter objectCounter = microBlogInfo.getObjectCount();
            if(objectCounter.isCommentSwitch() == isComment){
                isChange = false;
            }else {
                objectCounter.setCommentSwitch(isComment);
            }
        }
        return isChange;
    }

    
    /** 发送广播，删除本地创建微博 **/
    public static void sendDelLocalMicroblogBroadcast(Context context, PostParam postParam) {
        // A null post parameter sends nothing. The receiver identifies the local post by its local
        // creation time, scope and business context id.
        if (postParam != null) {
            Intent broadcast = new Intent("com.nd.android.weibo.refresh_local_microblog");
            broadcast.putExtra("broadcast_action_type", 7);
            broadcast.putExtra("localCreateAt", postParam.getLocalCreateAt());
            broadcast.putExtra("microblogScope", postParam.getScope());
            broadcast.putExtra("bizContextId", postParam.getBizContextId());
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
        }
    }
    
    /** 发送广播，添加本地创建微博 **/
    public static void sendAddLocalMicroblogBroadcast(Context context, MicroblogInfoExt microblogInfoExt, List<MicroblogScope> scopeList,
                                                      String bizContextId) {
        // Type 6 on the local channel carries the new microblog as "topicinfo". The scope list is
        // cast to Serializable, so callers must pass a list implementation that is serializable or
        // the cast throws ClassCastException.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_local_microblog");
        broadcast.putExtra("broadcast_action_type", 6);
        broadcast.putExtra("topicinfo", microblogInfoExt);
        broadcast.putExtra("scopeList", (Serializable) scopeList);
        broadcast.putExtra("bizContextId", bizContextId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    
    /** 发送广播，刷新本地创建微博 **/
    public static void sendRefreshLocalMicroblogBroadcast(Context context, MicroblogInfoExt microblogInfoExt, long localCreateAt,
                                                          MicroblogScope scope, String bizContextId) {
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_local_microblog");
        broadcast.putExtra("broadcast_action_type", 8);
        // A null microblog leaves "topicinfo" out rather than putting a null extra; the local
        // creation time, scope and context id are still sent to locate the entry.
        if (microblogInfoExt != null) {
            broadcast.putExtra("topicinfo", microblogInfoExt);
        }
        broadcast.putExtra("localCreateAt", localCreateAt);
        broadcast.putExtra("microblogScope", scope);
        broadcast.putExtra("bizContextId", bizContextId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    
    // 刷新本地创建的评论
    public static void sendRefreshLocalMicroblogCommentBroadcast(Context context, MicroblogCommentExt microblogCommentExt, long localCreateAt) {
        // Separate action with no type code; a null comment is left out, and the local creation
        // time is always sent so receivers can match the pending entry.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh-local-comment");
        if (microblogCommentExt != null) {
            broadcast.putExtra("comment", microblogCommentExt);
        }
        broadcast.putExtra("localCreateAt", localCreateAt);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    /** 发送广播，刷新转发的微博
     * @param context
     * @param microblogInfoExt
     */
    public static void sendRefreshForwardBroadcast(Context context, MicroblogInfoExt microblogInfoExt) {
        // The forwarded microblog travels under "retweet" on its own action.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh-forward-tweet");
        broadcast.putExtra("retweet", microblogInfoExt);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /**
     * Takes no context and uses the application context from AppFactory, so it can be called from
     * code without an Activity. The Intent has no extras.
     */
    public static void sendPrivilegeConfigGetBroadcast() {
        Intent broadcast = new Intent("com.nd.android.weibo.broadcast_privilege_config_get");
        LocalBroadcastManager.getInstance(AppFactory.instance().getIApfApplication().getApplicationContext()).sendBroadcast(broadcast);
    }

    /**
     * 发送关注变化事件
     * @param context
     */
    public static void sendFollowChangedBroadCast(Context context) {
        // Action-only event; receivers learn only that follow state changed.
        Intent broadcast = new Intent();
        broadcast.setAction("microblog_eventbus_key_follow_changed");
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    
    /**
     * 发送打赏变化事件
     * @param context
     */
    public static void sendRewardChangedBroadcast(Context context, Intent intent) {
        // The caller's Intent is reused and its action overwritten, so any extras the caller set
        // travel with it, and the caller's object is modified.
        intent.setAction("microblog_eventbus_key_reward_changed");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送签名编辑页面广播
     * @param context
     * @param intent
     */
    public static void sendBestSignBroadcast(Context context, Intent intent){
        // Same pattern: the caller supplies the payload and only the action is set here.
        intent.setAction("com.nd.android.weibo.best_sign_edit");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 发送后台配置变化广播
     * @param context 上下文
     */
    public static void sendConfigUpdateBroadcast(Context context, Intent intent) {
        // Same pattern again; the caller's Intent carries the configuration data.
        intent.setAction("com.nd.android.weibo.config_update");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** 刷新评论的点赞状态和数量 **/
    public static void sendRefreshCommentLikeBroadcast(Context context, String objectId, boolean isLike, int likeCount,
            boolean forceRefresh) {
        // Mirrors the microblog like broadcast on the comment channel. The comment's id goes under
        // the same "tweet_id" key.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_comment");
        broadcast.putExtra("broadcast_action_type", 0);
        broadcast.putExtra("tweet_id", objectId);
        broadcast.putExtra("like_num", likeCount);
        broadcast.putExtra("is_like", isLike);
        broadcast.putExtra("force_refresh", forceRefresh);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /** 刷新评论的踩状态和数量 **/
    public static void sendRefreshCommentTreadBroadcast(Context context, String objectId, boolean isTread, int treadCount){
        // Comment tread refresh, read back by recRefreshCommentBroadcast type 14 with the same
        // keys as the microblog version.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_comment");
        broadcast.putExtra("broadcast_action_type", 14);
        broadcast.putExtra("tweet_id", objectId);
        broadcast.putExtra("tread_num", treadCount);
        broadcast.putExtra("tread_state", isTread);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /** 删除二级评论**/
    public static void sendDelTwoLevelCommentBroadcast(Context context, String objectId, String commentId){
        // Type 3 on the comment channel: "tweet_id" carries the given object id and "comment_id"
        // names the second-level comment to remove.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_comment");
        broadcast.putExtra("broadcast_action_type", 3);
        broadcast.putExtra("tweet_id", objectId);
        broadcast.putExtra("comment_id", commentId);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }


    /** 刷新评论列表计数数据
     * @return 返回true表示数据变化了，false表示没有变化
     *
     */
    public static boolean recRefreshCommentBroadcast(MicroblogCommentExt microblogCommentExt, Intent data) {
        // A null comment is reported as unchanged before the Intent is read.
        if (microblogCommentExt == null) {
            return false;
        }

        int broadcastType = data.getIntExtra("broadcast_action_type", 0);
        // Unlike the microblog receiver, this starts false, so unknown types and matching values
        // report no change.
        boolean isChange = false;

        if (broadcastType == 0) {
            // 刷新点赞
            boolean isLike = data.getBooleanExtra("is_like", false);
            int liekCount = data.getIntExtra("like_num", -1);
            int praiseAlready = data.getIntExtra("praise_already", -1);

            boolean isForce = data.getBooleanExtra("force_refresh", false);

            CmtIrtObjectCounter objectCounter = microblogCommentExt.getObjectCount();

            // 有变化或强制刷新时才更新
            if(isForce || objectCounter.getPraise() != liekCount || (objectCounter.isPraised() != isLike)){
                objectCounter.setPraise(liekCount);
                //已经赞过的数目
                if(praiseAlready > -1) {
                    objectCounter.setPraisedAlready(praiseAlready);
                } else {
                    // Without "praise_already", liking adds one to the already-praised count and
                    // unliking resets it to 0.
                    int praisedAlreadyCount = isLike ? objectCounter.getPraisedAlready() + 1 : 0;
                    objectCounter.setPraisedAlready(praisedAlreadyCount);
                }
                microblogCommentExt.getObjectCount().setPraised(isLike);

                isChange = true;
            }
        }else if (broadcastType == 14){
            // 刷新踩
            boolean isTread = data.getBooleanExtra("tread_state", false);
            int treadCount = data.getIntExtra("tread_num", 0);
            CmtIrtObjectCounter objectCounter = microblogCommentExt.getObjectCount();

            // 有变化时才更新
            if(objectCounter.getTread() != treadCount || objectCounter.isTread() != isTread){
                objectCounter.setTread(treadCount);
                objectCounter.setIsTread(isTread);

                isChange = true;
            }
        } else if (broadcastType == 3){
            // 删除二级评论，需要将其从microblogCommentExt里面移除，从而在adapter里面删除
            if(microblogCommentExt.getSubCommentExt() != null && !microblogCommentExt.getSubCommentExt().isEmpty()){
                String commentId = data.getStringExtra("comment_id");
                for(MicroblogCommentExt subComment : microblogCommentExt.getSubCommentExt()){
                    // Each sub-comment id must be non-null because equals is called on it. A null
                    // comment_id matches nothing.
                    if(subComment.getId().equals(commentId)){
                        // 数量-1，并从列表里删除
                        microblogCommentExt.setSubCmtCount(microblogCommentExt.getSubCmtCount() - 1);
                        // Only the first matching sub-comment is removed, and the count drops by
                        // one. Example: count 5 with a matching id gives 4.
                        microblogCommentExt.getSubCommentExt().remove(subComment);
                        isChange = true;
                        // Stops iterating right after removing from the list being looped over, so
                        // the for-each loop does not continue over a list it just changed.
                        break;
                    }
                }
            }
        }

        return isChange;
    }

    /** 发送广播，删除敏感类型信息 **/
    public static void sendDelScopeTypeInfoBroadcast(Context context, String microblogScopeType) {
        // Type 3 on the scope-type channel deletes the scope type sent as a string.
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_scopetypeinfo");
        broadcast.putExtra("broadcast_action_type", 3);
        broadcast.putExtra("scope_type", microblogScopeType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    /**
     * 添加敏感类型信息
     * @param context
     * @param microblogScopeType
     */
    public static void sendCreateOrUpdateScopeTypeInfoBroadcast(Context context, String microblogScopeType) {
        Intent broadcast = new Intent("com.nd.android.weibo.refresh_scopetypeinfo");
        // Type 5 on the same channel covers both creating and updating a scope type; receivers
        // cannot tell which from this Intent.
        broadcast.putExtra("broadcast_action_type", 5);
        broadcast.putExtra("scope_type", microblogScopeType);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
}
