/*
 * Enum singleton for concern data. When INSTANCE is first used, it copies the locally stored
 * concerns from MyFriendsImpl into an in-memory list and answers uid lookups from that list. Add,
 * remove, shake, ring path, remote fetch and observer calls are all forwarded to MyFriendsImpl.
 * None of the methods here write to the list after construction. getAllConcernLocal hands out the
 * list itself, so any change made through that reference is what later lookups see.
 */
package nd.sdp.android.im.sdk.im.concern;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.contact.friend.model.Concern;
import nd.sdp.android.im.sdk.friend.impl.MyFriendsImpl;

/**
 * 关注管理类
 */
public enum ConcernManager {
    INSTANCE;

    /**
     * Filled only in the constructor. The same object is shared by reference with callers of
     * getAllConcernLocal.
     */
    private ArrayList<Concern> concerns = new ArrayList<>();

    ConcernManager() {
        List<Concern> cacheData = MyFriendsImpl.getInstance().getAllConcernLocal();
        // A null result from the local store leaves the list empty instead of failing construction
        // of the singleton.
        if (cacheData != null) {
            concerns.addAll(cacheData);
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 增加一个关注
     *
     * @param uid 关注者的UID
     * @return 返回增加后关注对象
     * @throws DaoException
     */
    public Concern addConcern(String uid) throws DaoException {
        return MyFriendsImpl.getInstance().addConcern(uid);
    }

    /**
     * 移除关注
     *
     * @param uid 被移除的关注的UID
     * @return true if removed successfully.
     * @throws DaoException
     */
    public boolean removeConcern(String uid) throws DaoException {
        return MyFriendsImpl.getInstance().removeConcern(uid);
    }

    /**
     * 获得本地的关注列表。
     *
     * @return 所有关注列表
     */
    public List<Concern> getAllConcernLocal() {
        // Returns the live list, not a copy, so a caller that mutates it changes what
        // getConcernLocal and isMyConcern find.
        return concerns;
    }

    /**
     * 从本地缓存列表得到一个关注对象
     *
     * @param uid uid 关注的UID
     * @return 关注对象，找不到时返回null
     */
    public Concern getConcernLocal(String uid) {
        // An empty uid or an empty list returns null without scanning.
        if (concerns == null || concerns.isEmpty() || TextUtils.isEmpty(uid)) {
            return null;
        }
        // Linear scan comparing uid with each concern's getUri. The first match is returned, so if
        // a uri appears twice, the earlier entry wins.
        Iterator<Concern> iterator = concerns.iterator();
        while (iterator.hasNext()) {
            Concern concern = iterator.next();
            if (uid.equals(concern.getUri())) {
                return concern;
            }
        }
        return null;
    }

    /**
     * 修改shake值
     */
    public Concern setConcernShake(String impuid, int shake) {
        return MyFriendsImpl.getInstance().setConcernShake(impuid, shake);
    }

    /**
     * 修改ringPath
     */
    public Concern setConcernRingPath(String impuid, String ringPath) {
        return MyFriendsImpl.getInstance().setConcernRingPath(impuid, ringPath);
    }

    /**
     * 获取关注对象
     *
     * @param uid 被关注人的uid
     * @return 关注对象
     * @throws DaoException
     */
    public Concern getConcern(String uid) throws DaoException {
        return MyFriendsImpl.getInstance().getConcern(uid);
    }

    /**
     * 添加关注的监听器
     *
     * @param observer 关注更改的监听器
     */
    public void addConcernObserver(IConcernObserver observer) {
        MyFriendsImpl.getInstance().addConcernObserver(observer);
    }

    /**
     * 移除关注的监听器
     *
     * @param observer 关注更改的监听器
     */
    public void removeConcernObserver(IConcernObserver observer) {
        MyFriendsImpl.getInstance().removeConcernObserver(observer);
    }

    /**
     * 判断该用户是不是自己的关注对象
     *
     * @param imppUid 要判断的用户Uid
     * @return true表示是关注对象
     */
    public boolean isMyConcern(String imppUid) {
        // True only when imppUid is non-empty and the cached list holds a concern whose uri equals
        // it. The store is not queried.
        return !TextUtils.isEmpty(imppUid) && getConcernLocal(imppUid) != null;
    }
}
