package com.nd.module_im.im.util;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.helper.AllMessageReadHelper;
import com.nd.module_im.im.helper.ConversationReadHelper;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_NoDisturb;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Remind;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

import rx.Observable;
import rx.functions.Func1;

/**
 * 会话相关工具类
 */
@Keep
public final class ConversationUtils {

    private ConversationUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断会话是否设置免打扰
     *
     * @param cid 会话Id
     * @return true 免打扰，false 非免打扰
     */
    public static boolean isNoDisturb(String cid) {
        return NoDisturbManager.INSTANCE.isNoDisturb(cid);
    }

    /**
     * 获取所有可用的会话列表
     *
     * @return 会话列表
     */
    public static List<IConversation> getAllConversations() {
        // Filters the SDK's full conversation list and returns a new list, so callers may modify
        // the result. Timing and counts are only logged.
        long currentTimeMillis = System.currentTimeMillis();
        List<IConversation> list = new ArrayList<IConversation>();
        List<IConversation> conversations = _IMManager.instance.getAllConversations();
        for (IConversation c : conversations) {
            if (isValidConversation(c)) {
                list.add(c);
            }
        }
        Logger.d("chatDebug", "filer conversations:" + conversations.size() + ",used:"
                + (System.currentTimeMillis() - currentTimeMillis) + ",valid:" + list.size());
        return list;
    }

    /**
     * SubPSP判断逻辑:只要其conversationId和缓存在本地的订阅号中的其中一个conversationId相同：
     *
     * @param subpsps
     * @param cid
     * @return
     */
    public static boolean isSubPsp(List<OfficialAccountDetail> subpsps, String cid) {
        // Compares by calling equals on the stored conv_id, so an entry with a null conv_id
        // throws. isEntPsp skips such entries instead.
        for (OfficialAccountDetail psp : subpsps) {
            if (psp.getConv_id().equals(cid)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取所有订阅号会话列表
     *
     * @return
     */
    public static List<IConversation> getAllSubPspRecentConversation() {
        //获取订阅号
        List<OfficialAccountDetail> subpsps = PspCacheManager.getInstance().getPspByTag(OfficialAccountType.TYPE_SUB);
        List<IConversation> recentConversations = new ArrayList<>();
        // Subscription accounts are matched only among conversations that already passed
        // isValidConversation.
        List<IConversation> allRecentConversations = getAllConversations();

        for (IConversation conversation : allRecentConversations) {
            if (isSubPsp(subpsps, conversation.getConversationId())) {
                recentConversations.add(conversation);
            }
        }
        return recentConversations;
    }

    /**
     * 获取所有免打扰的企业号会话
     *
     * @return
     */
    public static List<IConversation> getAllEntPspAndDisturbRecentConversation() {
        //获取企业号
        List<OfficialAccountDetail> entpsps = PspCacheManager.getInstance().getPspByTag(OfficialAccountType.TYPE_ENT);

        List<IConversation> recentConversations = new ArrayList<>();
        List<IConversation> allRecentConversations = getAllConversations();

        for (IConversation conversation : allRecentConversations) {
            // An enterprise account conversation that is not muted is left out.
            if (isEntPspAndDisturb(entpsps, conversation.getConversationId())) {
                recentConversations.add(conversation);
            }
        }
        return recentConversations;
    }

    /**
     * 判断会话对应的PSP是否为企业号
     *
     * @param entpsps
     * @param cid
     * @return
     */
    public static boolean isEntPsp(List<OfficialAccountDetail> entpsps, String cid) {
        for (OfficialAccountDetail psp : entpsps) {
            // 判断企业号的conv_id是不是为null
            if (TextUtils.isEmpty(psp.getConv_id())) {
                Logger.w("isEntPsp", "entpsp convid is null " + psp.getPsp_name() + " " + psp.getPsp_id());
                continue;
            }
            if (psp.getConv_id().equals(cid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是免打扰企业号
     *
     * @param entpsps
     * @param cid
     * @return
     */
    public static boolean isEntPspAndDisturb(List<OfficialAccountDetail> entpsps, String cid) {
        // The enterprise check runs first, so the no-disturb manager is only consulted for
        // matching conversations.
        return isEntPsp(entpsps, cid) && isNoDisturb(cid);
    }

    /**
     * 判断是否是免打扰企业号
     *
     * @param type 企业号类型
     * @param cid  会话Id
     * @return
     */
    public static boolean isEntPspAndDisturb(String type, String cid) {
        // This overload trusts the caller's type string and never looks at the cached account
        // list.
        return OfficialAccountType.TYPE_ENT.getValue().equals(type) && isNoDisturb(cid);
    }

    /**
     * 获取所有免打扰的agent会话
     *
     * @return
     */
    public static List<IConversation> getAllAgentAndDisturbRecentConversation() {
        List<IConversation> recentConversations = new ArrayList<>();
        List<IConversation> allRecentConversations = getAllConversations();

        for (IConversation conversation : allRecentConversations) {
            if (isAgentAndDisturb(conversation)) {
                recentConversations.add(conversation);
            }
        }
        return recentConversations;
    }

    /**
     * 是否是Agent会话
     *
     * @param ms
     * @return
     */
    public static boolean isAgent(MessageEntity ms) {
        // A null entity counts as not an agent. FILE_ASSISTANT is grouped with the agent types
        // here.
        return ms != null && (ms.equals(MessageEntity.APP_AGENT)
                || ms.equals(MessageEntity.FRIEND_AGENT)
                || ms.equals(MessageEntity.GROUP_AGENT)
                || ms.equals(MessageEntity.PSP_AGENT)
                || ms.equals(MessageEntity.FILE_ASSISTANT));
    }

    /**
     * 是否是免打扰的会话
     *
     * @param conversation
     * @return
     */
    public static boolean isAgentAndDisturb(IConversation conversation) {
        return isAgent(conversation.getChatterEntity()) && isNoDisturb(conversation.getConversationId());
    }

    /**
     * 是否是免打扰的会话
     *
     * @param ms         会话对应实体
     * @param cnversatId 会话Id
     * @return
     */
    public static boolean isAgentAndDisturb(MessageEntity ms, String cnversatId) {
        return isAgent(ms) && isNoDisturb(cnversatId);
    }
    /**
     * 根据会话ID获取会话
     *
     * @param cid
     * @return
     */
    public static IConversation getConversationFromCache(final String cid) {

        // Returns null for a null or empty id without scanning the list.
        if (TextUtils.isEmpty(cid)) {
            return null;
        }

        // Scans the full SDK list, not the filtered one, so invalid conversations can still be
        // returned.
        List<IConversation> l = _IMManager.instance.getAllConversations();

        for (IConversation c : l) {
            if (c != null && !TextUtils.isEmpty(c.getConversationId()) && cid.equals(c.getConversationId())) {
                return c;
            }
        }
        return null;
    }

    /**
     * 根据会话是否为群会话
     */
    public static boolean isGroupConversation(IConversation conv) {
        return conv != null &&
                EntityGroupType.GROUP.getValue() == conv.getEntityGroupTypeValue();
    }

    /**
     * 根据会话是否为群会话
     */
    public static boolean isGroupConversation(String cid) {
        // A missing id or an unknown conversation counts as not a group.
        if (TextUtils.isEmpty(cid)) {
            return false;
        }

        IConversation conversation = _IMManager.instance.getConversation(cid);
        return isGroupConversation(conversation);
    }

    /**
     * 判断是否是可用的会话
     *
     * @param conversation 会话
     * @return false 不可用，true 可用．
     */
    public static boolean isValidConversation(IConversation conversation) {

        if (null == conversation) {
            Logger.w("chat", "invalid Conversation：" + " null conversation");
            return false;
        }

        // A conversation with no messages is still valid when it has a non-empty draft.
        if (null == conversation.getLatestMessage() && TextUtils.isEmpty(getDraft(conversation))) {
            Logger.w("chat", "invalid Conversation：" + " null latest message:" + conversation.getChatterURI() + "," + conversation.getConversationId());
            return false;
        }

        MessageEntity def = conversation.getChatterEntity();

        if (null == def) {
            Logger.w("chat", "invalid Conversation：" + " null MessageEntity:" + conversation.getChatterURI() + "," + conversation.getConversationId());
            return false;
        }

        // The file assistant is hidden from the list whenever the chat list page turns it off.
        if (def == MessageEntity.FILE_ASSISTANT) {
            if (!CompPage_ChatList.isFileAideVisible()) {
                return false;
            }
        }

        return true;
    }

    /**
     * 设置会话已读
     *
     * @param conversationId 会话Id
     */
    public static void setAllMessageRead(String conversationId) {
        ConversationReadHelper.markConversationReadAndNotify(conversationId);
    }

    /**
     * 会话列表页设置所有会话已读。
     */
    public static void setAllConversationRead() {
        AllMessageReadHelper.markAllRead();
    }

    /**
     * 获取所有智能机器人会话列表
     *
     * @return
     */
    public static List<IConversation> getAllAgentConversations() {
        return _IMManager.instance.getAllAgentConversation();
    }

    /**
     * 判断某会话是否有@消息未读
     *
     * @param cid 会话id
     * @return
     */
    public static boolean isConversationWithAtExtInfo(String cid) {
        IConversation conv = _IMManager.instance.getConversation(cid);
        IConversationExt_At atInfo = conv == null ? null : conv.getExtraInfo(IConversationExt_At.class);
        return atInfo != null && !atInfo.getAtMsgList().isEmpty();
    }

    /**
     * 获取输入框草稿
     *
     * @param conv
     * @return
     */
    public static CharSequence getDraft(IConversation conv) {
        IConversationExt_Draft iExt = conv == null ? null : conv.getExtraInfo(IConversationExt_Draft.class);
        return iExt == null ? null : iExt.getDraft();
    }

    /**
     * 获取psp置顶保质期时间
     *
     * @return
     */
    public static long getPspMessageTopTime(@Nullable IConversation conv) {
        IConversationExt_EndTime extEndTime = conv == null ? null : conv.getExtraInfo(IConversationExt_EndTime.class);
        // An end time that is present but not valid is reported as 0, the same as having none.
        return extEndTime == null || !extEndTime.isValid() ? 0 : extEndTime.getEndTime();
    }

    /**
     * 获取会话置顶
     *
     * @return
     */
    public static long getTopTime(@Nullable IConversation conv) {
        IConversationExt_Up ext = conv == null ? null : conv.getExtraInfo(IConversationExt_Up.class);
        return ext == null ? 0 : ext.getUpTime();
    }

    /**
     * 获取会话提醒时间
     *
     * @return
     */
    public static long getRemindTime(IConversation conv) {
        IConversationExt_Remind ext = conv == null ? null : conv.getExtraInfo(IConversationExt_Remind.class);
        // Reads getUpTime from the remind extension, not from the top extension.
        return ext == null ? 0 : ext.getUpTime();
    }

    /**
     * 改变置顶状态
     *
     * @param isTot 是否置顶
     * @param conv  会话
     */
    public static void switchTopTime(IConversation conv, boolean isTot) {
        long topTime;
        if (isTot) {//需要置顶
            // Pinning only happens when the conversation is not already pinned, so an existing pin
            // time and its order are kept. The tracking event fires only on a real change.
            if (getTopTime(conv) == 0) {//没有置顶则置顶
                EventAspect.triggerEvent("IM_home_news", "置顶");
                // The pin time is the current wall clock in milliseconds, so a later pin sorts
                // after an earlier one.
                topTime = System.currentTimeMillis();
                setTopTime(topTime, conv);
            }
        } else {//需要取消置顶
            if (getTopTime(conv) > 0) {//已经是置顶才可以取消
                EventAspect.triggerEvent("IM_home_news", "取消置顶");
                // 0 means not pinned, and getTopTime also returns 0 when there is no extension.
                topTime = 0;
                setTopTime(topTime, conv);
            }
        }
    }

    public static void setTopTime(long topTime, IConversation conv) {
        // conv must be non-null. When the conversation has no Up extension, nothing is saved.
        IConversationExt_Up ext = conv.getExtraInfo(IConversationExt_Up.class);
        if (ext != null) {
            ext.setUpTime(topTime);
            conv.saveOrUpdateExtraInfo(ext);
        }

    }

    /**
     * Gives the count this item adds to the total unread badge. It is 0 while the conversation is
     * muted, and 0 when the item is null.
     */
    public static Observable<Integer> transItemUnreadCount2AddAllUnreadCount(IRecentConversation item,
                                                                             boolean listenDisturbChange) {
        if (null == item) {
            return Observable.just(0);
        }

        IConversation conv = item.getConversation();

        if (null == conv) {
            // With no conversation the mute state cannot be read, so the raw unread count is used.
            return item.getUnreadCount();
        }

        IConversationExt_NoDisturb extNoDisturb = conv.getExtraInfo(IConversationExt_NoDisturb.class);

        // Emits the current mute state first, so a value is produced even before any change event
        // arrives.
        Observable<Boolean> obsNoDisturb = Observable.just(extNoDisturb != null ? extNoDisturb.isNoDisturb() : false);
        Observable<Boolean> obs;

        if (listenDisturbChange) {
             // Later changes to the mute extension are merged in after the current value.
             obs = obsNoDisturb.mergeWith(conv.getExtObservable(IConversationExt_NoDisturb.class)
                    .map(new Func1<Pair<IConversationExt_NoDisturb, Boolean>, Boolean>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Boolean call(Pair<IConversationExt_NoDisturb, Boolean> pair) {
                            return pair.first.isNoDisturb();
                        }
                    }));

        } else {
            obs = obsNoDisturb;
        }

        // switchMap drops the previous unread stream each time the mute state flips. This stops a
        // stale count from leaking after muting.
        return obs.switchMap(new Func1<Boolean, Observable<Integer>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Integer> call(Boolean noDisturb) {
                if (noDisturb) {
                    return Observable.just(0);
                } else {
                    return item.getUnreadCount();
                }
            }
        });
    }

    /**
     * 是否为大群
     */
    public static boolean isBigGroupConversation(String cid) {
        ConversationImpl conv = IMSDKConversationUtils.getConversation(cid);
        if (conv == null) {
            // A missing conversation is reported as an error and then treated as not a big group.
            ErrorUtils.uploadError("im", 0, "get conversation from group error", new Throwable("get conversation from group error"));
            return false;
        }

        return EntityGroupType.BIG_CONV.getValue() == conv.getBean().getEntityGroupValue();
    }
}
