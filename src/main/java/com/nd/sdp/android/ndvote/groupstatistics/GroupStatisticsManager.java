package com.nd.sdp.android.ndvote.groupstatistics;

import com.nd.android.im.extend.im.recent_contact.ItemActionRefreshHelper;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 群统计管理器: passes the statistics system messages' votes (created, joined, finished) on to the
 * registered observers (the group chat's statistics views).
 */
public class GroupStatisticsManager {

    private static final GroupStatisticsManager sInstance = new GroupStatisticsManager();

    private final List<IGroupStatisticsObserver> mObservers = new CopyOnWriteArrayList<>();

    public static GroupStatisticsManager getInstance() {
        return sInstance;
    }

    public void registerObserver(IGroupStatisticsObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeObserver(IGroupStatisticsObserver observer) {
        mObservers.remove(observer);
    }

    public void clearObservers() {
        mObservers.clear();
    }

    public void notifyCreateVote(String convId, VoteInfo vote) {
        for (IGroupStatisticsObserver observer : mObservers) {
            observer.onCreate(convId, vote);
        }
    }

    public void notifyJoinVote(String convId, VoteInfo vote) {
        for (IGroupStatisticsObserver observer : mObservers) {
            observer.onChange(convId, vote);
        }
    }

    public void notifyFinishVote(String convId, VoteInfo vote) {
        for (IGroupStatisticsObserver observer : mObservers) {
            observer.onFinish(convId, vote);
        }
    }

    /**
     * On the io pool: drops the conversation's kept statistics titles (the chat list row's tag) and,
     * when there were any, refreshes its chat list row.
     */
    public void startClearGSMListActionAndUpdateRecvItem(final String convId) {
        RxUtils.startActionOnIoPool(() -> {
            List<GroupStatisticsDBMsg> list = GroupStatisticsMsgDbService.instance().getListFromConvId(convId);
            if (list != null && !list.isEmpty()) {
                GroupStatisticsMsgDbService.instance().deleteByConvId(convId);
                ItemActionRefreshHelper.refresh(convId);
            }
        });
    }
}
