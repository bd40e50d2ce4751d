/*
 * Declares the friend SDK contract: reading friends, requests, concerns, groups and the black
 * list, mostly from local data or by page; mutating operations that declare ProxyException; and
 * registering observers for each kind of change. The interface constants are implicitly public,
 * static and final. In this document FriendCacheManager reads friends through MyFriendsImpl, and
 * FriendOpManager subscribes to friend changes.
 */
package com.nd.im.friend.sdk;

import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.ReadInfo;
import com.nd.im.friend.sdk.friend.model.RequestPolicy;
import com.nd.im.friend.sdk.friend.model.RequestPolicyType;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.observer.IBlackListChangedObserver;
import com.nd.im.friend.sdk.observer.IConcernObserver;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.im.friend.sdk.observer.IFriendGroupChangedObserver;
import com.nd.im.friend.sdk.observer.IFriendRequestChangedObserver;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.List;

public interface MyFriends {

    /**
     * 获取所有
     */
    static final int GET_ALL = -1;

    /**
     * 加好友策略
     */
    static final int FRIEND_POLICY_ADD_FRIEND = 0;

    /**
     * 关注策略
     */
    static final int FRIEND_POLICY_COLLECT_FRIEND = 1;

    /**
     * 获取自己的好友关系对象
     *
     * @param userId 用户id
     * @return
     */
    public Friend getFriend(String userId);

    /**
     * 获非黑名单好友（这里的获取不包括被关注， 黑名单的）
     *
     * @param mylastFirendRev
     * @return
     */
    public ResultGetFriends getFriendListByPage(long mylastFirendRev, int start, int limit);

    /*
     * 若db不存在，不进行人为的拉取
     */
    public Friend getFriendLocal(String userId);

    /**
     * 包括被关注者
     *
     * @param userId
     * @return
     */
    public Friend getFriendIncludeBeFollowed(String userId);

    /**
     * Pages through friend requests by start offset and limit. The next method applies the same
     * paging narrowed by a filter string.
     */
    public List<FriendRequest> getFriendRequestsByPage(int start, int limit);

    public List<FriendRequest> getFriendRequestListByPage(String filter, int start, int limit);

    /*
     * 若db不存在，不进行人为的拉取
     */
    public Concern getConcernLocal(String userId);

    /*
     * 若db不存在，不进行人为的拉取
     */
    public List<Concern> getAllConcernLocal();

    /*
     * 若db不存在，则进行人为的拉取
     */
    public Concern getConcern(String userId) throws ProxyException;

    /**
     * Returns the resulting Concern, while the add and remove methods below report their outcome
     * as a boolean.
     */
    public Concern addConcern(String userId) throws ProxyException;

    /**
     * Takes a whole FriendRequest rather than a user id, unlike the removal and request-deletion
     * methods that follow.
     */
    public boolean addFriend(FriendRequest friendRequest) throws ProxyException;

    public boolean removeFriend(String userId) throws ProxyException;

    public boolean deleteFriendRequest(String userId) throws ProxyException;

    public boolean removeConcern(String userId) throws ProxyException;

    void markAllFriendRequestRead() throws ProxyException;

    public ReadInfo getFriendRequestReadInfo() throws ProxyException;

    /**
     * 拒绝成为对方的好友和关注申请
     *
     * @param requestId     对方Uid
     * @return
     * @throws ProxyException
     */
    public boolean rejectFriend(String requestId) throws ProxyException;

    /**
     * Acceptance takes the apply text and a numeric request id, whereas rejectFriend identifies
     * the request by a string id.
     */
    public boolean acceptFriend(String apply,long requestId) throws ProxyException;

    /**
     * 当作为关注者时，设置被关注者额外的信息，比如关注的铃声等
     *
     * @param userId
     * @param path
     * @return
     */
    public Concern setConcernRingPath(String userId, String path);

    /**
     * 当作为关注者时，设置被关注者额外的信息，比如是否震动
     *
     * @param userId
     * @param shake
     * @return
     */
    public Concern setConcernShake(String userId, int shake);

    /**
     * 从黑名单中移除
     *
     * @param userId
     * @return
     */
    public boolean removeBlackList(String userId) throws ProxyException;

    /**
     * 获取用户的会话ID
     *
     * @param userId 用户id
     * @return
     */
    public String getConversationId(String userId);

    /**
     * Each add-observer method has a matching remove method further down that takes the same
     * observer type.
     */
    public void addFriendRequestChangedObserver(IFriendRequestChangedObserver observer);

    public void addFriendGroupChangedObserver(IFriendGroupChangedObserver observer);

    public void addConcernObserver(IConcernObserver observer);

    /**
     * 加入黑名单
     *
     * @param mid
     * @return
     */
    public boolean addBlackList(String mid) throws ProxyException;

    /**
     * 判断是否是在黑名单 ；
     *
     * @param mid
     * @return
     */
    public boolean isInBlackList(String mid);

    /**
     * 判断是否是自己的好友
     *
     * @param mid
     * @return
     */
    public boolean isMyFriend(String mid);

    /**
     * FriendOpManager registers itself through this method when it is constructed, and its
     * callbacks feed the friend operation stream.
     */
    public void addFriendChangedObserver(IFriendChangedObserver observer);


    public String getUri(String userId);

    /**
     * 改变接受好友请求的策略（验证，不需要验证，拒绝接收）
     *
     * @param requestPolicy
     * @throws ProxyException
     */
    public void setSelfFriendRequestPolicy(RequestPolicyType requestPolicy) throws ProxyException;

    /**
     * 获取好友请求策略
     *
     * @param mid
     * @return
     */
    public RequestPolicy getFriendRequestPolicy(String mid) throws ProxyException;

    /**
     * 获取添加好友和关注的权限
     *
     * @return
     */
    public FriendAppPolicy getFriendAppPolicy() throws ProxyException;

    /**
     * Local counterpart of getFriendAppPolicy, yet it still declares ProxyException.
     */
    public FriendAppPolicy getFriendAppPolicyLocal() throws ProxyException;

    /**
     * Black-listed users are returned as string ids, paged by start and limit.
     */
    public List<String> getBlackListByPage(int start, int limit);

    public void removeBlackListChangedObserver(IBlackListChangedObserver observer);

    public void addBlackListChangedObserver(IBlackListChangedObserver observer);

    public void removeFriendRequestChangedObserver(IFriendRequestChangedObserver observer);

    public void removeFriendGroupChangedObserver(IFriendGroupChangedObserver observer);

    public void removeConcernObserver(IConcernObserver observer);

    public void removeFriendChangedObserver(IFriendChangedObserver observer);

    /**
     * 查询按钮策略， 0是添加好友(默认)， 1是关注
     *
     * @return
     */
    public int getAddFriendPolicy();


    /**
     * Unlike its neighbours, this declares a general Exception rather than ProxyException.
     */
    public List<FriendGroup> getFriendGroupList() throws Exception;

    /**
     * Groups are created by name and deleted by numeric id.
     */
    public FriendGroup createFriendGroup(String groupName) throws ProxyException;

    public void deleteFriendGroup(long groupId) throws ProxyException;

    /**
     * 同意／拒绝好友请求
     *
     * @param userId
     * @param revision
     * @param isAccept
     * @throws ProxyException
     */
    void approveFriendRequest(String userId, long revision, boolean isAccept) throws ProxyException;

    /**
     * 获取登录用户所属机构Id。
     *
     * @deprecated 使用 {@link IFriendPolicyOrgIdProvider#getOrgId} 替代之。
     */
    @Deprecated
    long getOrgId();

    /**
     * 机构Id获取器。
     */
    interface IFriendPolicyOrgIdProvider {
        /**
         * Unlike the deprecated getOrgId above, this provider may throw a checked Exception.
         */
        long getOrgId() throws Exception;
    }
}
