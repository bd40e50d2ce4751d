/*
 * Read-only view of an SDK group's data: every getter forwards straight to the wrapped Group, with
 * no caching or conversion, so each result reflects the group's state at the time of the call.
 * AbstractGroup builds one per group. getGroupExtInfo is the only getter declaring a checked
 * GroupException.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.Map;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class GroupData implements Serializable {

    /**
     * sdk层的群数据
     */
    private Group mGroup;

    /**
     * The constructor is public, unlike the one in GroupMembers, so other code may create a data
     * view over any SDK group.
     */
    public GroupData(@NonNull Group pGroup) {
        mGroup = pGroup;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getGid() {
        return mGroup.getGid();
    }

    public String getGroupName() {
        return mGroup.getGroupName();
    }

    public String getGno() {
        return mGroup.getGno();
    }

    public String getConvid() {
        return mGroup.getConvid();
    }

    public Map<String, Object> getGroupExtInfo() throws GroupException {
        return mGroup.getGroupExtInfo();
    }

    public String getFullSequencer() {
        return mGroup.getFullSequencer();
    }

    public String getSequencer() {
        return mGroup.getSequencer();
    }

    public int getTag() {
        return mGroup.getTag();
    }


    /**
     * Returns whatever map the SDK group supplies; no copy is made here.
     */
    public Map<String, Object> getGroupDetail(){
        return mGroup.getGroupDetail();
    }

    public GroupMsgPolicy getMsgPolicy(){
        return mGroup.getMsgPolicy();
    }

    public RoleInfo getMyRoleInfo(){
        return mGroup.getMyRoleInfo();
    }
}
