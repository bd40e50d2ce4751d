/*
 * Keeps an expiring cache of group member nicks and broadcasts member changes to per-member nick
 * streams. The notify methods refresh cache entries and push lists of gid/uri/nick records into
 * one shared PublishSubject, which the listener observables filter first by group and then by
 * member. Lookups go through getGroupMemberNick on a worker thread. It reads the local group, may
 * refresh from the network, and writes the cache only while the IM connection is up. Any
 * connection status change empties the cache.
 */
package nd.sdp.android.im.sdk.group.member;

import android.support.annotation.Nullable;
import com.nd.im.contactscache.utils.ExpiringLruCache;
import android.support.annotation.WorkerThread;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.im.observer.IMObserverAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 群成员名称管理器 主要进行群成员nick的缓存，并且监听群成员信息的变化
 */
public class GroupMemberNickManager {

    private static final GroupMemberNickManager ourInstance = new GroupMemberNickManager();
    private PublishSubject<List<GroupMemberNick>> mPublishSubject = PublishSubject.create();
    private static final int CONTACT_EXPIRE_TIME = 30 * 60 * 1000;// 30分钟有效时间
    /**
     * Built with a capacity of 1000 and the 30-minute lifetime; keys come from
     * GroupMember.generateId on the numeric gid and the uri.
     */
    private final ExpiringLruCache<String, CharSequence> mGroupMemberNickCache =
            new ExpiringLruCache<>(
                    1000, CONTACT_EXPIRE_TIME);

    public static GroupMemberNickManager getInstance() {return ourInstance;}

    private GroupMemberNickManager() {
        // Registration happens once, when the eager singleton is created, so the cache is cleared
        // on connection changes from the first use of getInstance.
        _IMManager.instance.addIMObserver(mIIMObserver);
    }

    public void clear() {
        mGroupMemberNickCache.evictAll();
    }

    /**
     * 正如接口，群成员被删除了
     */
    public void notifyGroupMemberDelete(String gid, List<String> uris) {
        List<GroupMemberNick> groupMemberNicks = new ArrayList<>();
        for (String uri : uris) {
            // A deleted member is written with an empty nick to both the cache and the broadcast,
            // so subscribers with a fallback switch to it. An empty uris list pushes an empty
            // list, which the gid filter drops.
            GroupMemberNick groupMemberNick = GroupMemberNick.newInstance(gid, uri, "");
            groupMemberNicks.add(groupMemberNick);
            updateGroupMemberNick(gid, uri, "");
        }
        mPublishSubject.onNext(groupMemberNicks);
    }

    /**
     * 通知群成员信息改变了
     */
    public void notifyGroupMemberUpdate(String gid, List<GroupMember> groupMembers) {
        List<GroupMemberNick> groupMemberNicks = new ArrayList<>();
        for (GroupMember groupMember : groupMembers) {
            GroupMemberNick groupMemberNick = GroupMemberNick.newInstance("" + groupMember.gid, groupMember.getUri(), groupMember.getNote());
            groupMemberNicks.add(groupMemberNick);
            String mId = GroupMember.generateId(StringUtils.getLong(gid), groupMember.getUri());
            // Only members already cached are overwritten, so member updates do not fill the cache
            // with nicks nobody has asked for; every member is still broadcast.
            CharSequence nick = mGroupMemberNickCache.get(mId);
            if (nick != null) {
                updateGroupMemberNick(gid, groupMember.getUri(), groupMember.getNote());
            }
        }
        mPublishSubject.onNext(groupMemberNicks);
    }

    private Observable<List<GroupMemberNick>> getGroupMembersUpdateListenerObs(final String gid) {
        return mPublishSubject
                .onBackpressureLatest()
                .filter(new Func1<List<GroupMemberNick>, Boolean>() {
                    @Override
                    public Boolean call(List<GroupMemberNick> groupMembers) {
                        if (groupMembers == null || groupMembers.isEmpty()) {
                            return false;
                        }

                        // Only the first record's gid is compared, so each pushed list is taken to
                        // belong to one group; null or empty lists never pass.
                        GroupMemberNick groupMember = groupMembers.get(0);
                        return groupMember.gid.equals(gid);
                    }
                });
    }

    private static class GroupMemberNick {
        private GroupMemberNick() {}

        public CharSequence nick;
        public String gid;
        public String uri;

        public static GroupMemberNick newInstance(String gid, String uri, CharSequence nick) {
            GroupMemberNick groupMemberNick = new GroupMemberNick();
            groupMemberNick.gid = gid;
            groupMemberNick.uri = uri;
            groupMemberNick.nick = nick;
            return groupMemberNick;
        }
    }

    private Observable<GroupMemberNick> getGroupMemberUpdateListenerObs(final String gid, final String uri) {
        return getGroupMembersUpdateListenerObs(gid)
                .map(new Func1<List<GroupMemberNick>, GroupMemberNick>() {
                    @Override
                    public GroupMemberNick call(List<GroupMemberNick> groupMembers) {
                        // Picks the first record whose uri matches, or null; the following filter
                        // drops null, so only changes for this member pass.
                        for (GroupMemberNick groupMember : groupMembers) {
                            if (groupMember.uri.equals(uri)) {
                                return groupMember;
                            }
                        }
                        return null;
                    }
                })
                .filter(new Func1<GroupMemberNick, Boolean>() {
                    @Override
                    public Boolean call(GroupMemberNick groupMember) {
                        return groupMember != null;
                    }
                });
    }

    private IIMObserver mIIMObserver = new IMObserverAdapter() {
        @Override
        public void onIMConnectionStatusChanged(IMConnectionStatus status) {
            //连接状态变化时清理群缓存
            MyGroupsProxy.getInstance().clearGroupMemberCache();
            mGroupMemberNickCache.evictAll();
        }
    };

    public boolean isValidKeepInCache(){
        int translateStatus = CoreSdkImpl.getConnectService().getConnectionStatus();
        IMConnectionStatus status = IMConnectionStatus.getStatus(translateStatus);
        // Only CONNECT and RECEIVING count as online; in other states fetched nicks are returned
        // but not cached.
        return status == IMConnectionStatus.CONNECT || status == IMConnectionStatus.RECEIVING;
    }

    @WorkerThread
    public GroupMember getGroupMember(String gid, String uri){
        long lgid = StringUtils.getLong(gid);
        Group group = MyGroups.getInstance().getLocalGroupByGid(lgid);
        if(group == null){
            throw new RuntimeException("group is null "+gid);
        }

        try {
            // Group members are refreshed before the lookup, and the last argument passes whether
            // the connection currently allows caching.
            MyGroupsProxy.getInstance().updateGroupMember(lgid, false, false, isValidKeepInCache());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        GroupMember groupMember = group.getGroupMemberByUid(uri);
        if(groupMember == null){
            throw new RuntimeException("groupMember is null "+gid + " " + uri);
        }

        return groupMember;
    }


    /**
     * 直接返回本地的GroupMember，如果本地没有且网络可用的话
     * 先走reflash再返回（不保存缓存）
     */
    @Nullable
    @WorkerThread
    public GroupMember getGroupMemberWithoutSyn(String gid, String uri){

        long lgid = StringUtils.getLong(gid);
        Group group = MyGroups.getInstance().getLocalGroupByGid(lgid);
        if(group == null){
            return null;
        }

        GroupMember groupMember = group.getGroupMemberByUid(uri);
        // The network refresh runs only when the member is absent locally and the network is up; a
        // missing group returns null without any refresh.
        if(groupMember == null
                && NetworkUtils.isNetworkAvaiable(EnvironmentProxy.getContext())){
            groupMember = GroupMember.reflashGroupMember(lgid, uri);
        }

        return groupMember;
    }

    @WorkerThread
    public CharSequence getGroupMemberNick(String gid, String uri) {
        String nick = null;

        GroupMember groupMember = getGroupMemberWithoutSyn(gid, uri);
        if(groupMember != null){
            nick = groupMember.getNote();
        }

        // A missing member or note becomes an empty string, so callers and the cache never get
        // null from here; the helper later maps empty to the caller's fallback.
        if(nick == null){
            nick = "";
        }

        // Example: while disconnected, a fetched "Tom" is returned but not stored, so the next
        // lookup misses the cache and fetches again.
        if(isValidKeepInCache()){
            updateGroupMemberNick(gid, uri, nick);
        }

        return nick;
    }

    private Observable<GroupMember> getGroupMemberObs(final String gid, final String uri) {
        return Observable.create(new Observable.OnSubscribe<GroupMember>() {
            @Override
            public void call(Subscriber<? super GroupMember> subscriber) {
                subscriber.onNext(getGroupMember(gid, uri));
                subscriber.onCompleted();
            }
        });
    }

    public CharSequence getGroupMemberNickCache(String gid, String uri) {
        String user = GroupMember.generateId(StringUtils.getLong(gid), uri);
        // Returns null on a miss and "" for a cached blank nick; callers treat these two cases
        // differently.
        return mGroupMemberNickCache.get(user);
    }

    private void updateGroupMemberNick(String gid, String uri, CharSequence nick) {
        // Null is stored as "", so a cached entry never reads back as null and null stays the only
        // miss signal.
        if (nick == null) {
            nick = "";
        }

        String user = GroupMember.generateId(StringUtils.getLong(gid), uri);
        mGroupMemberNickCache.put(user, nick);
    }

    public Observable<CharSequence> getGroupMemberNickObs(final String gid, final String uri) {
        // This stream is cold and blocking: each subscription runs the full lookup on the
        // subscribing thread, so callers must subscribeOn a worker scheduler.
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                subscriber.onNext(getGroupMemberNick(gid, uri));
                subscriber.onCompleted();
            }
        });
    }


    public Observable<CharSequence> getGroupMemberNickUpdateListenerObs(final String gid, final String uri) {
        // Emits the nick from each later update or deletion of this member; deletions emit "".
        return getGroupMemberUpdateListenerObs(gid, uri)
                .map(new Func1<GroupMemberNick, CharSequence>() {
                    @Override
                    public CharSequence call(GroupMemberNick groupMember) {
                        return groupMember.nick;
                    }
                });
    }

}
