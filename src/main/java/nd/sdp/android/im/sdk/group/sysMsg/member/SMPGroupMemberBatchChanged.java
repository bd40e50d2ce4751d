/*
 * Handles the batch member-changed system message, which is never stored. With has_more equal to
 * 0, it parses each entry of the members array as a GroupMember, saves it and reports every member
 * that parsed. With any other value, it reloads the group's member list and reports only members
 * whose details differ from the stored copy. Both paths end in
 * MyGroupsProxy.notifyGroupMembersChange, with the gid converted to a string.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupAdd;

import org.json.JSONArray;

@Service(ISysMsgProcessProxy.class)
@Keep
public class SMPGroupMemberBatchChanged extends BaseSMPGroupAdd {
    public final static String Command = "GRP_MB_BATCH_CHANGED";

    public SMPGroupMemberBatchChanged() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {
        long gid = mMessageObject.optLong("gid");
        JSONArray jsonArray = mMessageObject.optJSONArray("members");
        int hasMore = mMessageObject.optInt("has_more");

        // A missing has_more reads as 0, so the members array in the payload is used then.
        if (hasMore == 0) {
            onGroupMembersChange(gid, jsonArray);
        } else {
            onGroupMemberChangeHasMore(gid);
        }
    }

    @Override
    public boolean needStore() {
        return false;
    }

    /**
     * Each array entry is a JSON string read with Jackson. gid comes from the message, not the
     * entry, and is set before createId and the save.
     */
    private void onGroupMembersChange(long gid, JSONArray jsonArray) {
        final GroupOperator operator = GroupFactory.getDefaultOperator();
        GroupMember result;
        List<GroupMember> changeGroupMembers = new ArrayList<>();
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            // A parse or save failure drops only that entry and logs it, while the other entries
            // still go through. For example, three entries with one bad give a list of two.
            try {
                String memberJSon = jsonArray.optString(i);
                ObjectMapper mapper = new ObjectMapper();
                result = mapper.readValue(memberJSon, GroupMember.class);
                result.gid = gid;
                result.createId();
                operator.dbSaveOrUpdateGroupMember(result);
                changeGroupMembers.add(result);
            } catch (Exception e) {
                e.printStackTrace();
                GroupLogUtils.e(e.getMessage());
            }
        }
        // The notification is sent even when the list is empty.
        MyGroupsProxy.getInstance().notifyGroupMembersChange(gid + "", changeGroupMembers);
    }

    /**
     * Takes member snapshots before and after the member update and indexes the after list by uri.
     * It keeps each old member whose uri still exists but whose details differ per equalsDetail,
     * and reports the new copy. Members that only appear in the new list, or that vanish from it,
     * are not reported.
     */
    private void onGroupMemberChangeHasMore(long gid) {
        if (ContactGroupOperator.checkGroupExistAndUpdate(gid)) {
            Group group = MyGroupsProxy.INSTANCE.getLocalGroupByGid(gid);
            List<GroupMember> localAllGroupMemberOld;
            try {
                localAllGroupMemberOld = group.getMembersAllFromDb();
            } catch (GroupException e) {
                e.printStackTrace();
                localAllGroupMemberOld = new ArrayList<GroupMember>();
            }

            try {
                MyGroupsProxy.INSTANCE.updateGroupMember(gid, true, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<GroupMember> localAllGroupMemberNew;
            try {
                localAllGroupMemberNew = group.getMembersAllFromDb();
            } catch (GroupException e) {
                e.printStackTrace();
                localAllGroupMemberNew = new ArrayList<GroupMember>();
            }

            Map<String, GroupMember> newMemberMap = new HashMap<>();
            for (GroupMember groupMember : localAllGroupMemberNew) {
                // With duplicate uris, the last member in the new list wins.
                newMemberMap.put(groupMember.getUri(), groupMember);
            }

            List<GroupMember> changeGroupMembers = new ArrayList<>();
            for (GroupMember groupMember : localAllGroupMemberOld) {
                GroupMember newGroupMember = newMemberMap.get(groupMember.getUri());

                if (newGroupMember != null) {
                    if (!groupMember.equalsDetail(newGroupMember)) {
                        changeGroupMembers.add(newGroupMember);
                    }
                }
            }
            // Unlike the member-added handler, this notifies even when nothing changed.
            MyGroupsProxy.getInstance().notifyGroupMembersChange(gid + "", changeGroupMembers);
        }
    }
}
