package com.nd.android.weiboui.business.serviceExt;

import com.nd.android.weibo.bean.relation.MicroblogFriendshipUserList;
import com.nd.android.weibo.bean.relation.MicroblogIdol;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.frame.exception.DaoException;

public class MicroblogFriendshipService {

    /**
     * The body never executes, since Boolean.FALSE unboxes to false.
     */
    public MicroblogFriendshipService() {
        // Never runs; only references ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 关注用户
     *
     * @param targetUid 被关注用户id
     * @param orgId 组织拓扑id
     * @param vOrgId 虚拟组织拓扑id
     * @return MicroblogIdol
     * @throws DaoException dao异常
     */
    public MicroblogIdol followUser2(long targetUid, long orgId, long vOrgId)
        throws DaoException {
        MicroblogIdol friendship = MicroblogServiceFactory.INSTANCE
            .getMicroblogFriendshipService().followUser(targetUid, orgId, vOrgId);
        // The follow result is returned even if the event fails; event errors are caught and only
        // printed.
        return triggerFollowEvent(targetUid, friendship);
    }

    /**
     * Fires the synchronous "follow" app event carrying the target uid, swallowing any exception,
     * and returns the friendship unchanged.
     */
    private MicroblogIdol triggerFollowEvent(long targetUid,
                                             MicroblogIdol friendship) {

        try {
            MapScriptable mapParam = new MapScriptable<>();
            mapParam.put("uid", targetUid);
            AppFactory.instance().triggerEventSync(SdkManager.sharedManager().getApp().getApplicationContext(), "follow", mapParam);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return friendship;
    }

    /**
     * 取消关注用户
     *
     * @param targetUid 被关注用户id
     * @param orgId 组织拓扑id
     * @param vOrgId 虚拟组织拓扑id
     * @return MicroblogIdol
     * @throws DaoException dao异常
     */
    public MicroblogIdol unfollowUser(long targetUid, long orgId, long vOrgId)
        throws DaoException {
        MicroblogIdol friendship = MicroblogServiceFactory.INSTANCE
            .getMicroblogFriendshipService().unFollowUser(targetUid, orgId, vOrgId);

        // Runs only after a successful unfollow, because a DaoException above skips it; event
        // failures are printed and never reach the caller.
        try {
            MapScriptable mapParam = new MapScriptable<>();
            mapParam.put("uid", targetUid);
            AppFactory.instance().triggerEventSync(SdkManager.sharedManager().getApp().getApplicationContext(), "unFollow", mapParam);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return friendship;
    }


    /**
     * 获取某用户的关注列表
     *
     * @param uid 用户id
     * @param cursor 当前页最后用户id
     * @param limit  请求数量
     * @param orgId 组织拓扑id
     * @param virtualOrgId 虚拟组织拓扑id
     * @return MicroblogFriendshipUserList
     * @throws DaoException dao异常
     */
    public MicroblogFriendshipUserList getFollowingList2(final long uid,
                                                         final long cursor, final int limit, long orgId, long virtualOrgId)
        throws DaoException {
        // The false flag is passed through unchanged to the service, the same as in getFansList2.
        return MicroblogServiceFactory.INSTANCE
            .getMicroblogFriendshipService().getFollowingList(uid, cursor, limit,
                    false, orgId, virtualOrgId);
    }

    /**
     * 获取某用户的粉丝列表
     *
     * @param uid 用户id
     * @param  cursor 当前页最后用户id
     * @param  limit  请求数量
     * @param  orgId 组织拓扑id
     * @param  virtualOrgId 虚拟组织拓扑id
     * @return MicroblogFriendshipUserList
     * @throws DaoException dao异常
     */
    public MicroblogFriendshipUserList getFansList2(final long uid, final long cursor,
                                                    final int limit, long orgId, long virtualOrgId) throws DaoException {
        return MicroblogServiceFactory.INSTANCE
            .getMicroblogFriendshipService().getFansList(uid, cursor, limit,
                    false, orgId, virtualOrgId);
    }
}
