/*
 * Syncs the group list and each group's members from the server into local storage through
 * GroupOperator. fullupdate pages the whole group list and replaces the local Group table.
 * updateGroupMember compares the locally saved member revision with the server's. A value of -1
 * triggers a paged full reload, a lower value triggers paged incremental changes, and after either
 * one the server revision read at the start is saved. The single INSTANCE holds one lock, which
 * guards only full member reloads.
 */
package nd.sdp.android.im.reconstruct;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.model.GroupMemberSyn;
import nd.sdp.android.im.contact.group.model.ResultGetGroupMemberList;
import nd.sdp.android.im.contact.group.model.ResultGroupMemberSyn;
import nd.sdp.android.im.contact.group.model.ResultGroupSynInfoRev;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * 群同步工具类
 * 同步群列表与群成员
 */
public enum  GroupSyncUtil {
    INSTANCE;

    private final static String TAG = "GroupSyncUtil";

    /**
     * Value of the sync result's end field that marks the last incremental page.
     */
    private final static int SYN_END_TAG = 1;

    /**
     * Serialises full member reloads so two callers do not both reload the same group.
     */
    private final Object mUpdateGroupMemberLock = new Object();

    GroupSyncUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 全量更新群列表
     * @param pOperator GroupOperator
     * @param pContext Context
     * @return 群列表
     * @throws Exception exception
     */
    @NonNull
    public List<Group> fullupdate(GroupOperator pOperator,Context pContext) throws Exception {
        List<Group> currentGroups ;

        // Without a Context there is no database to write, so an empty list is returned without
        // any network call.
        if(pContext == null){
            currentGroups = new ArrayList<>();
        } else {

            int limit = 100;
            int offset = 0;
            currentGroups = new ArrayList<>();
            List<Group> tempGroups ;
            // Pages of 100 until a short page. For 250 groups the pages hold 100, 100 and 50; for
            // exactly 200 a third call returns an empty page that ends the loop.
            do {
                tempGroups = pOperator.netGetGroupList(offset, limit);
                currentGroups.addAll(tempGroups);
                offset += limit;
            } while (tempGroups.size() >= limit);

            DbUtils CurrentDB = GroupDbUtils.getInstance().createDbUtil(pContext);
            // deleteAndInsert replaces the stored groups with the fetched list, so groups the
            // server no longer returns are removed locally.
            CurrentDB.deleteAndInsert(Group.class, currentGroups);
        }
        return currentGroups;
    }

    /**
     * 根据请求，获取Member的变化信息
     * @param pOperator GroupOperator
     * @throws Exception Exception
     */
    public void updateGroupMember(long gid, GroupOperator pOperator)
            throws Exception {
        // -1 marks a group whose full member reload has not completed.
        long memberrevlocal = pOperator.getGroupMemberSynRevLocal(gid);
        // 获取服务端的revs
        ResultGroupSynInfoRev resultGroupSynInfoRev =
                pOperator.getGroupSynInfoRev(String.valueOf(gid));

        // The revision is read before syncing and saved only at the end, so the stored value is
        // the one seen before the sync began.
        long serverrev = resultGroupSynInfoRev.memberRev;
        if(memberrevlocal == -1){
            synchronized (mUpdateGroupMemberLock) {
                // Re-read under the lock: if another thread finished the reload meanwhile, this
                // only logs, and serverrev is still saved below.
                if(pOperator.getGroupMemberSynRevLocal(gid) == -1) {
                    //上次未全量更新成功
                    fullUpdateGroupMember(pOperator, gid);
                } else {
                    Log.d(TAG,"group member already updated");
                }
            }
        } else if (memberrevlocal < serverrev) {
            // Fetches only the changes after the local revision.
            incSynUpdateGroupMember(pOperator, gid, memberrevlocal);
        } else {
            //不需要更新成员
            return;
        }
        pOperator.saveGroupMemberSynRev(gid, serverrev);
    }

    /**
     * Gathers every page in memory and saves the list once, so the stored members change only
     * after all pages arrive.
     */
    private void fullUpdateGroupMember(GroupOperator pOperator, long pGId) throws Exception {
        List<GroupMember> currentGroupMembers = new ArrayList<>();
        int limit = 500;
        int offset = 0;
        List<GroupMember> tempGroups ;
        do {
            Log.d(TAG,"fullUpdateGroupMember: " + offset +"," + limit);
            // Pages of 500. A short page ends the loop. A null result throws, so nothing
            // collected so far is saved.
            final ResultGetGroupMemberList result = pOperator.getGroupMemberList(pGId, offset, limit);
            if(result == null){
                throw new Exception("group member list page is null, gid=" + pGId + ", offset=" + offset);
            }
            tempGroups = result.getList();
            if(tempGroups != null){
                currentGroupMembers.addAll(tempGroups);
            }

            // A null list or a short page is the last one. For 1200 members the offsets are 0, 500
            // and 1000, and the third page of 200 ends the loop.
            if (tempGroups == null || tempGroups.size() < limit){
                break;
            }
            offset += limit;
        } while (true);

        pOperator.dbSaveGroupMemberList(pGId, currentGroupMembers);
    }

    /**
     * Pages of 50 change records starting after pRev. Each page is applied to the database as it
     * arrives, rather than collected first.
     */
    private void incSynUpdateGroupMember(GroupOperator pOperator, long pGId, long pRev)
            throws Exception {

        long rev = pRev;
        final long limit = 50L;
        ResultGroupMemberSyn resultGroupMemberSyn;
        do {
            resultGroupMemberSyn = pOperator.getGroupMemberSyn(pGId, rev, limit);
            if(resultGroupMemberSyn == null){
                throw new Exception("group member syn page is null, gid=" + pGId + ", rev=" + rev);
            }
            List<GroupMemberSyn> groupMemberSyns = resultGroupMemberSyn.groupMemberSyns;

            for (GroupMemberSyn groupMemberSyn : groupMemberSyns) {
                final int action = groupMemberSyn.action;
                GroupMember groupMember = groupMemberSyn.info;

                // Actions 1 and 2 both save or update the member, 3 deletes it by its uri, and any
                // other action is ignored.
                switch (action) {
                    case 1:
                        pOperator.dbSaveOrUpdateGroupMember(groupMember);
                        break;
                    case 2:
                        pOperator.dbSaveOrUpdateGroupMember(groupMember);
                        break;
                    case 3:
                        pOperator.dbDeleteGroupMember(pGId, groupMember.getUri());
                        break;
                    default:
                        break;
                }
            }
            // An empty page ends the loop even if end is not set, because the server revision does
            // not predict how many records exist.
            if(groupMemberSyns.size() == 0){
                //没有变化的数据，退出。虽然最外层判断了revs的本地与服务器。但是服务器的版本和返回的数量没有直接关系。因此当数据量为0时不进行递归。
                break;
            }else{
                // The next request starts from the last record's rev. From rev 10, a page ending
                // with rev 60 and end 0 leads to a request from 60.
                rev = groupMemberSyns.get(groupMemberSyns.size()-1).rev;
            }
        } while (resultGroupMemberSyn.end != SYN_END_TAG);

    }
}
