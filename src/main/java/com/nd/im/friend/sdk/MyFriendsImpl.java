package com.nd.im.friend.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.android.coresdk.p2PEntityGroup.P2PConversationInfo;
import com.nd.im.friend.sdk.baseSupplier.FriendConfig;
import com.nd.im.friend.sdk.baseSupplier.Logger;
import com.nd.im.friend.sdk.blacklist.model.BlackUser;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.FriendDaoManager;
import com.nd.im.friend.sdk.friend.FriendModule;
import com.nd.im.friend.sdk.friend.dao.GetFriendAppPolicyDao;
import com.nd.im.friend.sdk.friend.dao.GetReadInfoDao;
import com.nd.im.friend.sdk.friend.dao.MarkReadDao;
import com.nd.im.friend.sdk.friend.dao.RequestPolicyDao;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.ReadInfo;
import com.nd.im.friend.sdk.friend.model.ReadRev;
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
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action0;

/**
 * The friend SDK: friends, friend requests and policies, concerns (special follows), the black
 * list and friend groups of the logged-in user. Server calls go through FriendDaoManager and the
 * DAOs in friend.dao and throw ProxyException; local data lives in FriendModule.
 * <p>
 * Observers are told on the main thread. Changes made through this class are stored locally and
 * announced at once; changes pushed by system messages are announced by the processors through
 * the notify* methods.
 */
public final class MyFriendsImpl implements MyFriends, FriendSyner.OnSynListener {

    private static final MyFriendsImpl INSTANCE = new MyFriendsImpl();

    public static MyFriendsImpl getInstance() {
        return INSTANCE;
    }

    private final FriendModule mFriendModule = FriendModule.getInstance();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final List<IFriendChangedObserver> mFriendObservers = new CopyOnWriteArrayList<>();
    private final List<IFriendRequestChangedObserver> mRequestObservers = new CopyOnWriteArrayList<>();
    private final List<IFriendGroupChangedObserver> mGroupObservers = new CopyOnWriteArrayList<>();
    private final List<IConcernObserver> mConcernObservers = new CopyOnWriteArrayList<>();
    private final List<IBlackListChangedObserver> mBlackObservers = new CopyOnWriteArrayList<>();

    private volatile FriendAppPolicy mAppPolicy;
    private volatile IFriendPolicyOrgIdProvider mOrgIdProvider;

    private MyFriendsImpl() {
        FriendSyner.getInstance().setListener(this);
    }

    public FriendModule getFriendModule() {
        return mFriendModule;
    }

    public void setOrgIdProvider(IFriendPolicyOrgIdProvider provider) {
        mOrgIdProvider = provider;
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    private static void background(final Action0 action) {
        ImComExecutor.getInstance().getBackScheduler().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                try {
                    action.call();
                } catch (Throwable e) {
                    Logger.e(MyFriendsImpl.class, "background: " + e);
                }
            }
        });
    }

    // ---------------------------------------------------------------- friends

    @Override
    public Friend getFriend(String userId) {
        Friend friend = getFriendLocal(userId);
        if (friend != null) {
            return friend;
        }
        try {
            friend = FriendDaoManager.getFriend(userId);
        } catch (ProxyException e) {
            // 404 means not a friend; other failures also give null.
            return null;
        }
        if (friend != null && friend.isIntimacyFriend()) {
            mFriendModule.addLocalFriend(friend);
            return friend;
        }
        return null;
    }

    /**
     * Reads the local table; the revision argument is not needed since FriendSyner keeps the
     * table current. Followers that are not friends are left out.
     */
    @Override
    public ResultGetFriends getFriendListByPage(long mylastFirendRev, int start, int limit) {
        List<Friend> all = mFriendModule.getLocalFriends(start, limit);
        for (int i = all.size() - 1; i >= 0; i--) {
            Friend friend = all.get(i);
            if (!friend.isIntimacyFriend() || isInBlackList(friend.getUserId())) {
                all.remove(i);
            }
        }
        return new ResultGetFriends(all, FriendConfig.getSynFriendRev());
    }

    @Override
    public Friend getFriendLocal(String userId) {
        Friend friend = mFriendModule.getFriendById(userId);
        return friend != null && friend.isIntimacyFriend() ? friend : null;
    }

    @Override
    public Friend getFriendIncludeBeFollowed(String userId) {
        return mFriendModule.getFriendById(userId);
    }

    @Override
    public boolean isMyFriend(String mid) {
        return getFriendLocal(mid) != null;
    }

    /**
     * Sends the request. Returns true when the other side accepted at once (auto-accept policy);
     * the new friend is then stored and announced.
     */
    @Override
    public boolean addFriend(FriendRequest friendRequest) throws ProxyException {
        FriendDaoManager.FriendResult result = FriendDaoManager.addFriendRequest(friendRequest);
        if (result.friend != null && !TextUtils.isEmpty(result.friend.getUserId())) {
            mFriendModule.addLocalFriend(result.friend);
            notifyAddFriend(result.friend);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeFriend(String userId) throws ProxyException {
        FriendDaoManager.deleteFriend(userId);
        mFriendModule.removeLocalFriend(userId);
        notifyRemoveFriend(userId);
        return true;
    }

    @Override
    public String getConversationId(String userId) {
        Friend friend = mFriendModule.getFriendById(userId);
        if (friend != null && !TextUtils.isEmpty(friend.getConversationId())) {
            return friend.getConversationId();
        }
        P2PConversationInfo info = IMCoreApiCom.createP2pConversation(userId);
        String convId = info == null ? null : info.getConvid();
        if (friend != null && !TextUtils.isEmpty(convId)) {
            friend.setConversationId(convId);
            try {
                mFriendModule.addLocalFriend(friend);
            } catch (RuntimeException e) {
                Logger.w(MyFriendsImpl.class, "store conv id: " + e.getMessage());
            }
        }
        return convId;
    }

    /**
     * User uris of this service are the uids themselves.
     */
    @Override
    public String getUri(String userId) {
        return userId;
    }

    // ---------------------------------------------------------------- requests

    @Override
    public List<FriendRequest> getFriendRequestsByPage(int start, int limit) {
        return getFriendRequestListByPage(null, start, limit);
    }

    /**
     * Errors give an empty list.
     */
    @Override
    public List<FriendRequest> getFriendRequestListByPage(String filter, int start, int limit) {
        try {
            return FriendDaoManager.getFriendRequests(filter, start, limit);
        } catch (ProxyException e) {
            Logger.e(MyFriendsImpl.class, "getFriendRequestListByPage: " + e.getMessage());
            return new java.util.ArrayList<>();
        }
    }

    @Override
    public boolean deleteFriendRequest(String userId) throws ProxyException {
        FriendDaoManager.deleteFriendRequest(userId);
        notifyRemoveFriendRequest(userId);
        return true;
    }

    @Override
    public void markAllFriendRequestRead() throws ProxyException {
        new MarkReadDao().post(new ReadRev(0));
        notifyUnreadFriendRequest(0);
    }

    @Override
    public ReadInfo getFriendRequestReadInfo() throws ProxyException {
        return new GetReadInfoDao().get();
    }

    @Override
    public boolean rejectFriend(String requestId) throws ProxyException {
        FriendDaoManager.approveFriendRequest(requestId, 0, false, null);
        return true;
    }

    /**
     * The request is named by requestId when it is positive, otherwise by apply (the caller's
     * text, in practice the requester's uri).
     */
    @Override
    public boolean acceptFriend(String apply, long requestId) throws ProxyException {
        String uri = requestId > 0 ? String.valueOf(requestId) : apply;
        FriendDaoManager.FriendResult result = FriendDaoManager.approveFriendRequest(uri, 0, true, null);
        if (requestId <= 0 || (result.friend != null && !TextUtils.isEmpty(result.friend.getUserId()))) {
            storeAcceptedFriend(result, uri);
        }
        return true;
    }

    @Override
    public void approveFriendRequest(String userId, long revision, boolean isAccept) throws ProxyException {
        FriendDaoManager.FriendResult result = FriendDaoManager.approveFriendRequest(userId, revision, isAccept, null);
        if (isAccept) {
            storeAcceptedFriend(result, userId);
        }
    }

    private void storeAcceptedFriend(FriendDaoManager.FriendResult result, String uri) {
        Friend friend = result.friend;
        if (friend == null || TextUtils.isEmpty(friend.getUserId())) {
            friend = new Friend(uri);
            friend.setAddTime(System.currentTimeMillis());
        }
        mFriendModule.addLocalFriend(friend);
        notifyAddFriend(friend);
    }

    // ---------------------------------------------------------------- policies

    @Override
    public void setSelfFriendRequestPolicy(RequestPolicyType requestPolicy) throws ProxyException {
        new RequestPolicyDao().post(requestPolicy);
    }

    /**
     * mid null asks for the logged-in user's own policy.
     */
    @Override
    public RequestPolicy getFriendRequestPolicy(String mid) throws ProxyException {
        return new RequestPolicyDao().get(mid);
    }

    /**
     * Fetched once per process and cached (also on disk for getFriendAppPolicyLocal).
     */
    @Override
    public FriendAppPolicy getFriendAppPolicy() throws ProxyException {
        FriendAppPolicy policy = mAppPolicy;
        if (policy != null) {
            return policy;
        }
        policy = new GetFriendAppPolicyDao().get();
        mAppPolicy = policy;
        try {
            FriendConfig.saveAppPolicyJson(new ObjectMapper().writeValueAsString(policy));
        } catch (Exception e) {
            Logger.w(MyFriendsImpl.class, "save app policy: " + e.getMessage());
        }
        return policy;
    }

    /**
     * The cached policy, else the one stored on disk, else a fresh fetch.
     */
    @Override
    public FriendAppPolicy getFriendAppPolicyLocal() throws ProxyException {
        FriendAppPolicy policy = mAppPolicy;
        if (policy != null) {
            return policy;
        }
        String json = FriendConfig.getAppPolicyJson();
        if (!TextUtils.isEmpty(json)) {
            try {
                policy = new ObjectMapper().readValue(json, FriendAppPolicy.class);
                mAppPolicy = policy;
                return policy;
            } catch (Exception e) {
                Logger.w(MyFriendsImpl.class, "read app policy: " + e.getMessage());
            }
        }
        return getFriendAppPolicy();
    }

    /**
     * 0 add friend (also when the policy cannot be read), 1 follow.
     */
    @Override
    public int getAddFriendPolicy() {
        try {
            FriendAppPolicy policy = getFriendAppPolicyLocal();
            return policy == null ? FRIEND_POLICY_ADD_FRIEND : policy.getButtonPolicy();
        } catch (ProxyException e) {
            return FRIEND_POLICY_ADD_FRIEND;
        }
    }

    @Override
    @Deprecated
    public long getOrgId() {
        IFriendPolicyOrgIdProvider provider = mOrgIdProvider;
        if (provider == null) {
            return 0;
        }
        try {
            return provider.getOrgId();
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- concerns

    @Override
    public Concern getConcernLocal(String userId) {
        return mFriendModule.getLocalConcern(userId);
    }

    @Override
    public List<Concern> getAllConcernLocal() {
        return mFriendModule.getAllLocalConcerns();
    }

    @Override
    public Concern getConcern(String userId) throws ProxyException {
        Concern concern = getConcernLocal(userId);
        if (concern != null) {
            return concern;
        }
        concern = FriendDaoManager.getConcern(userId);
        if (concern != null && !TextUtils.isEmpty(concern.getUri())) {
            mFriendModule.saveLocalConcern(concern);
        }
        return concern;
    }

    @Override
    public Concern addConcern(String userId) throws ProxyException {
        Concern concern = FriendDaoManager.addConcern(userId);
        mFriendModule.saveLocalConcern(concern);
        notifyAddConcern(concern);
        return concern;
    }

    @Override
    public boolean removeConcern(String userId) throws ProxyException {
        FriendDaoManager.deleteConcern(userId);
        mFriendModule.removeLocalConcern(userId);
        notifyDeleteConcern(userId);
        return true;
    }

    /**
     * Local setting only; null when the user is not a concern.
     */
    @Override
    public Concern setConcernRingPath(String userId, String path) {
        Concern concern = getConcernLocal(userId);
        if (concern != null) {
            concern.setRingPath(path);
            mFriendModule.updateLocalConcern(concern);
        }
        return concern;
    }

    @Override
    public Concern setConcernShake(String userId, int shake) {
        Concern concern = getConcernLocal(userId);
        if (concern != null) {
            concern.setShake(shake);
            mFriendModule.updateLocalConcern(concern);
        }
        return concern;
    }

    // ---------------------------------------------------------------- black list

    @Override
    public boolean addBlackList(String mid) throws ProxyException {
        FriendDaoManager.addBlackList(mid);
        notifyAddBlackList(mid);
        return true;
    }

    @Override
    public boolean removeBlackList(String userId) throws ProxyException {
        FriendDaoManager.removeBlackList(userId);
        notifyRemoveBlackList(userId);
        return true;
    }

    @Override
    public boolean isInBlackList(String mid) {
        return mFriendModule.isLocalBlack(mid);
    }

    @Override
    public List<String> getBlackListByPage(int start, int limit) {
        return mFriendModule.getLocalBlackList(start, limit);
    }

    // ---------------------------------------------------------------- friend groups

    /**
     * Fetches the groups from the server and stores them; when the server cannot be reached the
     * stored groups are returned.
     */
    @Override
    public List<FriendGroup> getFriendGroupList() throws Exception {
        try {
            List<FriendGroup> groups = FriendDaoManager.getFriendGroups();
            mFriendModule.replaceLocalFriendGroups(groups);
            return groups;
        } catch (ProxyException e) {
            List<FriendGroup> local = mFriendModule.getLocalFriendGroups();
            if (local.isEmpty()) {
                throw e;
            }
            return local;
        }
    }

    @Override
    public FriendGroup createFriendGroup(String groupName) throws ProxyException {
        FriendGroup group = FriendDaoManager.createFriendGroup(groupName);
        if (group != null) {
            mFriendModule.addLocalFriendGroup(group);
            notifyAddFriendGroup(group);
        }
        return group;
    }

    @Override
    public void deleteFriendGroup(long groupId) throws ProxyException {
        FriendDaoManager.deleteFriendGroup(groupId);
        mFriendModule.removeLocalFriendGroup(groupId);
        notifyRemoveFriendGroup(groupId);
    }

    // ---------------------------------------------------------------- observers

    @Override
    public void addFriendChangedObserver(IFriendChangedObserver observer) {
        if (observer != null && !mFriendObservers.contains(observer)) {
            mFriendObservers.add(observer);
        }
    }

    @Override
    public void removeFriendChangedObserver(IFriendChangedObserver observer) {
        mFriendObservers.remove(observer);
    }

    @Override
    public void addFriendRequestChangedObserver(IFriendRequestChangedObserver observer) {
        if (observer != null && !mRequestObservers.contains(observer)) {
            mRequestObservers.add(observer);
        }
    }

    @Override
    public void removeFriendRequestChangedObserver(IFriendRequestChangedObserver observer) {
        mRequestObservers.remove(observer);
    }

    @Override
    public void addFriendGroupChangedObserver(IFriendGroupChangedObserver observer) {
        if (observer != null && !mGroupObservers.contains(observer)) {
            mGroupObservers.add(observer);
        }
    }

    @Override
    public void removeFriendGroupChangedObserver(IFriendGroupChangedObserver observer) {
        mGroupObservers.remove(observer);
    }

    @Override
    public void addConcernObserver(IConcernObserver observer) {
        if (observer != null && !mConcernObservers.contains(observer)) {
            mConcernObservers.add(observer);
        }
    }

    @Override
    public void removeConcernObserver(IConcernObserver observer) {
        mConcernObservers.remove(observer);
    }

    @Override
    public void addBlackListChangedObserver(IBlackListChangedObserver observer) {
        if (observer != null && !mBlackObservers.contains(observer)) {
            mBlackObservers.add(observer);
        }
    }

    @Override
    public void removeBlackListChangedObserver(IBlackListChangedObserver observer) {
        mBlackObservers.remove(observer);
    }

    // ---------------------------------------------------------------- notifications

    public void notifyAddFriend(final Friend friend) {
        FriendCacheManager.getInstance().onAddFriend(friend);
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IFriendChangedObserver observer : mFriendObservers) {
                    observer.onAddFriend(friend);
                }
            }
        });
    }

    public void notifyEditFriend(final Friend friend) {
        FriendCacheManager.getInstance().onFriendInfoChanged(friend);
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IFriendChangedObserver observer : mFriendObservers) {
                    observer.onFriendInfoChanged(friend);
                }
            }
        });
    }

    public void notifyRemoveFriend(final String uid) {
        FriendCacheManager.getInstance().onRemoveFriend(uid);
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IFriendChangedObserver observer : mFriendObservers) {
                    observer.onRemoveFriend(uid);
                }
            }
        });
    }

    public void notifyBeFollowed(final String uid, final boolean followed) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IFriendChangedObserver observer : mFriendObservers) {
                    if (followed) {
                        observer.onBeFollowed(uid);
                    } else {
                        observer.onBeUnFollowd(uid);
                    }
                }
            }
        });
    }

    public void notifyReceiveFriendRequest(final FriendRequest request) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IFriendRequestChangedObserver observer : mRequestObservers) {
                    observer.onReceiveFriendRequest(request);
                }
            }
        });
    }

    public void notifyRemoveFriendRequest(final String uid) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IFriendRequestChangedObserver observer : mRequestObservers) {
                    observer.onRemoveFriendRequest(uid);
                }
            }
        });
    }

    public void notifyUnreadFriendRequest(final int count) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IFriendRequestChangedObserver observer : mRequestObservers) {
                    observer.onUnreadFriendRequestChange(count);
                }
            }
        });
    }

    public void notifyAddFriendGroup(final FriendGroup group) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IFriendGroupChangedObserver observer : mGroupObservers) {
                    observer.onAddFriendGroup(group);
                }
            }
        });
    }

    public void notifyRenameFriendGroup(final FriendGroup group) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IFriendGroupChangedObserver observer : mGroupObservers) {
                    observer.onRenameFriendGroup(group);
                }
            }
        });
    }

    public void notifyRemoveFriendGroup(final long groupId) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IFriendGroupChangedObserver observer : mGroupObservers) {
                    observer.onRemoveFriendGroup(groupId);
                }
            }
        });
    }

    public void notifyAddConcern(final Concern concern) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IConcernObserver observer : mConcernObservers) {
                    observer.onAddConcern(concern);
                }
            }
        });
    }

    public void notifyDeleteConcern(final String uid) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IConcernObserver observer : mConcernObservers) {
                    observer.onDeleteConcern(uid);
                }
            }
        });
    }

    /**
     * Someone (this SDK or another component) put uid on the black list: stored locally, then
     * announced.
     */
    public void notifyAddBlackList(final String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        try {
            mFriendModule.addLocalBlack(uid);
        } catch (RuntimeException e) {
            Logger.w(MyFriendsImpl.class, "addLocalBlack: " + e.getMessage());
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IBlackListChangedObserver observer : mBlackObservers) {
                    observer.onAddBlackList(uid);
                }
            }
        });
    }

    public void notifyRemoveBlackList(final String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        try {
            mFriendModule.removeLocalBlack(uid);
        } catch (RuntimeException e) {
            Logger.w(MyFriendsImpl.class, "removeLocalBlack: " + e.getMessage());
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IBlackListChangedObserver observer : mBlackObservers) {
                    observer.onRemoveBlackList(uid);
                }
            }
        });
    }

    // ---------------------------------------------------------------- sync results

    /**
     * The friend table was (re)filled by FriendSyner.
     */
    @Override
    public void onInitFriend() {
        FriendCacheManager.getInstance().onFriendDataInit();
        // The first successful sync also refreshes the other lists.
        onInitBlackList();
        onInitFriendGroup();
        onInitConcern();
        onMain(new Runnable() {
            @Override
            public void run() {
                for (IFriendChangedObserver observer : mFriendObservers) {
                    observer.onFriendDataInit();
                }
            }
        });
    }

    /**
     * Reloads the black list from the server in the background, then tells the observers.
     */
    @Override
    public void onInitBlackList() {
        background(new Action0() {
            @Override
            public void call() {
                List<BlackUser> all = new java.util.ArrayList<>();
                try {
                    int offset = 0;
                    while (true) {
                        List<BlackUser> page = FriendDaoManager.getBlackList(offset, FriendDaoManager.PAGE_SIZE);
                        all.addAll(page);
                        if (page.size() < FriendDaoManager.PAGE_SIZE) {
                            break;
                        }
                        offset += page.size();
                    }
                } catch (ProxyException e) {
                    Logger.e(MyFriendsImpl.class, "load black list: " + e.getMessage());
                    return;
                }
                mFriendModule.replaceLocalBlackList(all);
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        for (IBlackListChangedObserver observer : mBlackObservers) {
                            observer.onInited();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onInitFriendGroup() {
        background(new Action0() {
            @Override
            public void call() {
                try {
                    mFriendModule.replaceLocalFriendGroups(FriendDaoManager.getFriendGroups());
                } catch (ProxyException e) {
                    Logger.e(MyFriendsImpl.class, "load friend groups: " + e.getMessage());
                    return;
                }
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        for (IFriendGroupChangedObserver observer : mGroupObservers) {
                            observer.onInitFriendGroup();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onInitConcern() {
        background(new Action0() {
            @Override
            public void call() {
                try {
                    mFriendModule.replaceLocalConcerns(FriendDaoManager.getConcerns());
                } catch (ProxyException e) {
                    Logger.e(MyFriendsImpl.class, "load concerns: " + e.getMessage());
                    return;
                }
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        for (IConcernObserver observer : mConcernObservers) {
                            observer.onInitConcern();
                        }
                    }
                });
            }
        });
    }

    /**
     * Logout: forgets the cached policy; the database is closed by FriendDbUtils.destroy().
     */
    public void clear() {
        mAppPolicy = null;
    }
}
