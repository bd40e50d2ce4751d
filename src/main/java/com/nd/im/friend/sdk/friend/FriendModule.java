package com.nd.im.friend.sdk.friend;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.im.friend.sdk.baseSupplier.Logger;
import com.nd.im.friend.sdk.baseSupplier.db.FriendDbUtils;
import com.nd.im.friend.sdk.blacklist.model.BlackUser;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the friend SDK (tables friend, friend_group, concern, black_list in the user's
 * friend database) and the two ways of filling the friend table from the server: a full load and
 * an incremental sync from a revision.
 * <p>
 * Local writes throw IllegalStateException when the database fails or no user is logged in, so
 * a caller's pipeline stops before telling observers; reads return null or empty lists instead.
 */
public final class FriendModule {

    private static final FriendModule INSTANCE = new FriendModule();

    public static FriendModule getInstance() {
        return INSTANCE;
    }

    private FriendModule() {
    }

    private static DbUtils db() {
        return FriendDbUtils.getInstance().getDb();
    }

    private static DbUtils dbForWrite() {
        DbUtils db = db();
        if (db == null) {
            throw new IllegalStateException("friend db is not available (no logged-in user?)");
        }
        return db;
    }

    private static IllegalStateException fail(String what, DbException e) {
        Logger.e(FriendModule.class, what + " failed: " + e.getMessage());
        return new IllegalStateException(what + " failed", e);
    }

    // ---- server sync ----

    /**
     * Replaces the friend table with the server's full list; returns the revision it reflects.
     */
    public long initFriends() throws ProxyException {
        ResultGetFriends all = FriendDaoManager.getAllFriends();
        DbUtils db = dbForWrite();
        try {
            db.deleteAll(Friend.class);
            if (!all.getList().isEmpty()) {
                db.saveOrUpdateAll(all.getList());
            }
        } catch (DbException e) {
            throw fail("initFriends", e);
        }
        return all.getRev();
    }

    /**
     * Applies the changes after clientRev and returns the revision reached. A 409 from the server
     * (revision too old) reaches the caller, which then reloads everything.
     */
    public long synFriends(long clientRev) throws ProxyException {
        ResultGetFriends changes = FriendDaoManager.getIncrementalFriends(clientRev);
        DbUtils db = dbForWrite();
        try {
            if (!changes.getList().isEmpty()) {
                db.saveOrUpdateAll(changes.getList());
            }
            for (String uri : changes.getDeleted()) {
                db.deleteById(Friend.class, uri);
            }
        } catch (DbException e) {
            throw fail("synFriends", e);
        }
        return Math.max(clientRev, changes.getRev());
    }

    // ---- friends ----

    public Friend getFriendById(String userId) {
        DbUtils db = db();
        if (db == null || userId == null) {
            return null;
        }
        try {
            return db.findById(Friend.class, userId);
        } catch (DbException e) {
            Logger.e(FriendModule.class, "getFriendById: " + e.getMessage());
            return null;
        }
    }

    /**
     * Friends ordered by the time they were added; limit -1 (MyFriends.GET_ALL) means no limit.
     */
    public List<Friend> getLocalFriends(int start, int limit) {
        DbUtils db = db();
        if (db == null) {
            return new ArrayList<>();
        }
        try {
            Selector selector = Selector.from(Friend.class).orderBy("add_time");
            if (limit > 0) {
                selector.limit(limit).offset(Math.max(0, start));
            }
            List<Friend> list = db.findAll(selector);
            return list == null ? new ArrayList<Friend>() : list;
        } catch (DbException e) {
            Logger.e(FriendModule.class, "getLocalFriends: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    public void addLocalFriend(Friend friend) {
        try {
            dbForWrite().saveOrUpdate(friend);
        } catch (DbException e) {
            throw fail("addLocalFriend", e);
        }
    }

    /**
     * Stores the edited friend; fields the server did not send keep their stored values.
     */
    public void onEditFriend(Friend friend) {
        Friend old = getFriendById(friend.getUserId());
        if (old != null) {
            if (friend.getFullSequencer() == null) {
                friend.setFullSequencer(old.getFullSequencer());
            }
            if (friend.getSimpleSequencer() == null) {
                friend.setSimpleSequencer(old.getSimpleSequencer());
            }
            if (friend.getConversationId() == null) {
                friend.setConversationId(old.getConversationId());
            }
            if (friend.getAddTime() == 0) {
                friend.setAddTime(old.getAddTime());
            }
        }
        addLocalFriend(friend);
    }

    public void removeLocalFriend(String userId) {
        try {
            dbForWrite().deleteById(Friend.class, userId);
        } catch (DbException e) {
            throw fail("removeLocalFriend", e);
        }
    }

    // ---- friend groups ----

    public List<FriendGroup> getLocalFriendGroups() {
        DbUtils db = db();
        if (db == null) {
            return new ArrayList<>();
        }
        try {
            List<FriendGroup> list = db.findAll(Selector.from(FriendGroup.class).orderBy("sort"));
            return list == null ? new ArrayList<FriendGroup>() : list;
        } catch (DbException e) {
            Logger.e(FriendModule.class, "getLocalFriendGroups: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    public void replaceLocalFriendGroups(List<FriendGroup> groups) {
        DbUtils db = dbForWrite();
        try {
            db.deleteAll(FriendGroup.class);
            if (groups != null && !groups.isEmpty()) {
                db.saveOrUpdateAll(groups);
            }
        } catch (DbException e) {
            throw fail("replaceLocalFriendGroups", e);
        }
    }

    public void addLocalFriendGroup(FriendGroup group) {
        try {
            dbForWrite().saveOrUpdate(group);
        } catch (DbException e) {
            throw fail("addLocalFriendGroup", e);
        }
    }

    public void editLocalFriendGroup(FriendGroup group) {
        addLocalFriendGroup(group);
    }

    /**
     * Deletes the group; its friends move to the default group (tag 0).
     */
    public void removeLocalFriendGroup(long groupId) {
        DbUtils db = dbForWrite();
        try {
            db.deleteById(FriendGroup.class, groupId);
            List<Friend> members = db.findAll(Selector.from(Friend.class)
                    .where(Friend.COLUMN_TAG_ID, "=", groupId));
            if (members != null) {
                for (Friend friend : members) {
                    friend.setFriendGroupId(FriendGroup.DEFAULT_GROUP_ID);
                }
                if (!members.isEmpty()) {
                    db.saveOrUpdateAll(members);
                }
            }
        } catch (DbException e) {
            throw fail("removeLocalFriendGroup", e);
        }
    }

    // ---- concerns ----

    public Concern getLocalConcern(String uri) {
        DbUtils db = db();
        if (db == null || uri == null) {
            return null;
        }
        try {
            return db.findById(Concern.class, uri);
        } catch (DbException e) {
            Logger.e(FriendModule.class, "getLocalConcern: " + e.getMessage());
            return null;
        }
    }

    public List<Concern> getAllLocalConcerns() {
        DbUtils db = db();
        if (db == null) {
            return new ArrayList<>();
        }
        try {
            List<Concern> list = db.findAll(Concern.class);
            return list == null ? new ArrayList<Concern>() : list;
        } catch (DbException e) {
            Logger.e(FriendModule.class, "getAllLocalConcerns: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Stores the concern, keeping the local ring and shake settings of an existing row.
     */
    public void saveLocalConcern(Concern concern) {
        Concern old = getLocalConcern(concern.getUri());
        if (old != null) {
            concern.setRingPath(old.getRingPath());
            concern.setShake(old.getShake());
        }
        try {
            dbForWrite().saveOrUpdate(concern);
        } catch (DbException e) {
            throw fail("saveLocalConcern", e);
        }
    }

    public void updateLocalConcern(Concern concern) {
        try {
            dbForWrite().saveOrUpdate(concern);
        } catch (DbException e) {
            throw fail("updateLocalConcern", e);
        }
    }

    public void saveConcernDbOnNotExist(Concern concern) {
        if (getLocalConcern(concern.getUri()) == null) {
            updateLocalConcern(concern);
        }
    }

    public void removeLocalConcern(String uri) {
        try {
            dbForWrite().deleteById(Concern.class, uri);
        } catch (DbException e) {
            throw fail("removeLocalConcern", e);
        }
    }

    public void replaceLocalConcerns(List<Concern> concerns) {
        List<Concern> old = getAllLocalConcerns();
        DbUtils db = dbForWrite();
        try {
            db.deleteAll(Concern.class);
            if (concerns != null) {
                for (Concern concern : concerns) {
                    for (Concern o : old) {
                        if (o.getUri() != null && o.getUri().equals(concern.getUri())) {
                            concern.setRingPath(o.getRingPath());
                            concern.setShake(o.getShake());
                        }
                    }
                }
                if (!concerns.isEmpty()) {
                    db.saveOrUpdateAll(concerns);
                }
            }
        } catch (DbException e) {
            throw fail("replaceLocalConcerns", e);
        }
    }

    // ---- black list ----

    public boolean isLocalBlack(String uri) {
        DbUtils db = db();
        if (db == null || uri == null) {
            return false;
        }
        try {
            return db.findById(BlackUser.class, uri) != null;
        } catch (DbException e) {
            return false;
        }
    }

    public List<String> getLocalBlackList(int start, int limit) {
        DbUtils db = db();
        if (db == null) {
            return new ArrayList<>();
        }
        try {
            Selector selector = Selector.from(BlackUser.class).orderBy("add_time", true);
            if (limit > 0) {
                selector.limit(limit).offset(Math.max(0, start));
            }
            List<BlackUser> list = db.findAll(selector);
            if (list == null) {
                return new ArrayList<>();
            }
            List<String> uris = new ArrayList<>(list.size());
            for (BlackUser user : list) {
                uris.add(user.getUri());
            }
            return uris;
        } catch (DbException e) {
            Logger.e(FriendModule.class, "getLocalBlackList: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    public void addLocalBlack(String uri) {
        BlackUser user = new BlackUser(uri);
        user.setAddTime(System.currentTimeMillis());
        try {
            dbForWrite().saveOrUpdate(user);
        } catch (DbException e) {
            throw fail("addLocalBlack", e);
        }
    }

    public void removeLocalBlack(String uri) {
        try {
            dbForWrite().delete(BlackUser.class, WhereBuilder.b("uri", "=", uri));
        } catch (DbException e) {
            throw fail("removeLocalBlack", e);
        }
    }

    public void replaceLocalBlackList(List<BlackUser> users) {
        DbUtils db = dbForWrite();
        try {
            db.deleteAll(BlackUser.class);
            if (users != null && !users.isEmpty()) {
                db.saveOrUpdateAll(users);
            }
        } catch (DbException e) {
            throw fail("replaceLocalBlackList", e);
        }
    }
}
