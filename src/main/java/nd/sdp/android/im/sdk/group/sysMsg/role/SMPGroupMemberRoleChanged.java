/*
 * Applies a group member role change that arrives as a system message. needStore keeps the message
 * only when the current user appears in its members array. procSelfBusiness reads gid, role_id and
 * the uids, fires the H5 role event, then calls onGroupMemberRoleChangedNew. That method writes
 * the new role id onto each cached member in the local database, and, when a uid is the current
 * user, onto the stored Group, then notifies group-changed listeners. Finally it loads the group's
 * role list through GroupRoleManager and, on the main thread, tells member-changed listeners which
 * RoleInfo matches the new id.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;
import nd.sdp.android.im.sdk.group.sysMsg.SysMsgJsonHelper;

import org.json.JSONArray;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 组成员角色变更
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberRoleChanged extends BaseGroupSysMsgProcessor {
    public static final String Command = "GRP_MB_ROLE_CHANGED";

    /**
     * Overwritten from the message on every procSelfBusiness call, so it only reflects the latest
     * message handled by this instance.
     */
    private long mGroupId;
    private int mRoleId;

    public SMPGroupMemberRoleChanged() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCommand() {

        return Command;
    }

    @Override
    public boolean needStore() {

        // Matching uses exact string equality with GroupCore.getCurrentUri(). For example, members
        // ["100","200"] with current uri "200" returns true at the second element; if no element
        // matches, the message is not stored.
        JSONArray jsonArray = mMessageObject.optJSONArray("members");
        for (int i = 0; i < jsonArray.length(); i++) {
            if (jsonArray.optString(i).equals(GroupCore.getCurrentUri())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void procSelfBusiness() {
        // optLong and optInt return 0 when the key is missing or not numeric, and the guard below
        // treats 0 as invalid.
        mGroupId = mMessageObject.optLong("gid");
        mRoleId = mMessageObject.optInt("role_id");

        List<String> uids = SysMsgJsonHelper.getUidsFromJson(mMessageObject);
        // A zero gid, no uids or a role id of zero or less ends processing silently, before the H5
        // event is triggered.
        if (mGroupId == 0 || uids == null || uids.size() <= 0
                || mRoleId <= 0) {
            return;
        }

        RoleEventHelper.triggerGroupRoleH5Event(mMessageObject);

        Context mContext = GroupCore.getContext();
        onGroupMemberRoleChangedNew(mContext, mGroupId, uids, mRoleId);
    }

    /**
     * The guard repeats the procSelfBusiness checks so that direct callers are held to the same
     * rules. It returns quietly on a non-positive gid or role id, a null context, or an empty uid
     * list.
     */
    public void onGroupMemberRoleChangedNew(Context pContext, long pGid, List<String> pUris, int pRoleID){
        if (pGid <= 0 || pContext == null || pRoleID <= 0 || pUris == null || pUris.size() <= 0) {
            return;
        }

        try {
            // A single operator is used both to save members and to read and save the group record
            // for this gid.
            GroupOperator oper = GroupFactory.getGroupOperator(pGid);
            for (String uid : pUris) {
                // Members are looked up in the group held by MyGroupsProxy. A uid with no cached
                // member skips the member save but is still checked against the current user
                // below.
                GroupMember member = MyGroupsProxy.getInstance().getLocalGroupByGid(pGid).getGroupMemberByUid(uid);
                if (member != null) {
                    member.setRoleId(pRoleID);
                    oper.dbSaveOrUpdateGroupMember(member);
                }
                // Only the current user's uid updates Group.roleID. This is the value the rename
                // and permission processors compare with incoming role ids.
                if (uid.equalsIgnoreCase(GroupCore.getCurrentUri())) {
                    Group group = oper.dbGetGroup(pGid);
                    if (group != null) {
                        group.setRoleID(pRoleID);
                        oper.dbSaveGroup(group);

                        List<IGroupChangedObserver> mListeners = MyGroupsProxy.getInstance().groupChangedListeners;
                        for (IGroupChangedObserver listener : mListeners) {
                            // Group-changed listeners receive the updated group through
                            // onAddGroup.
                            listener.onAddGroup(group);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including one thrown when the local group is missing, ends the method
            // before the role list is requested, so no member-role event is sent.
            e.printStackTrace();
            return;
        }

        // Receives the group's role list and forwards only the role matching pRoleID. Errors are
        // printed and logged through GroupLogUtils, and nothing else happens.
        Subscriber<List<RoleInfo>> subscriber = new Subscriber<List<RoleInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();

                GroupLogUtils.e(getClass().toString(), "msg:" + e.getMessage() + "cause:" + e.getCause());
            }

            @Override
            public void onNext(List<RoleInfo> pRoleInfos) {

                if (pRoleInfos == null || pRoleInfos.isEmpty()) {
                    return;
                }

                for (RoleInfo roleInfo : pRoleInfos) {
                    // If the fetched list has no role with the new id, no listener is called. Each
                    // listener gets the full uid list together with the matching RoleInfo.
                    if (roleInfo.getId() == pRoleID) {
                        List<IGroupMemberChangedObserver> mListeners = MyGroupsProxy.getInstance().groupMemberChangedListeners;
                        for (IGroupMemberChangedObserver listener : mListeners) {
                            listener.onGroupMemberRoleChange(pGid, pUris, roleInfo);
                        }
                    }
                }
            }
        };

        // The gid is passed as a string. Results are observed on the Android main thread, so the
        // listener callbacks run there.
        GroupRoleManager.INSTANCE.getGroupRolesObservable(pContext, "" + pGid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
