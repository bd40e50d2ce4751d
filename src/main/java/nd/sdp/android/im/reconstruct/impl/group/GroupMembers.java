/*
 * Member queries over an SDK group, each delegating to the wrapped Group. getMembersByPage and
 * getMembersAll declare a generic Exception, the FromDb variants declare only GroupException, and
 * getGroupMemberByUid looks up one member and declares none.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;

public class GroupMembers implements Serializable {

    /**
     * sdk层的群数据
     */
    private Group mGroup;

    /**
     * Package-private, so outside this package an instance is obtained through
     * IGroup.getGroupMembers, where AbstractGroup creates one per group.
     */
    GroupMembers(@NonNull Group pGroup) {
        mGroup = pGroup;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<GroupMember> getMembersByPage(int start, int size) throws Exception {
        return mGroup.getMembersByPage(start,size);
    }

    public List<GroupMember> getMembersAll() throws Exception {
        return mGroup.getMembersAll();
    }

    public List<GroupMember> getMembersAllFromDb() throws GroupException {
        return mGroup.getMembersAllFromDb();
    }

    public List<GroupMember> getMembersFromDb(int start, int size) throws GroupException {
        return mGroup.getMembersFromDb(start,size);
    }


    public GroupMember getGroupMemberByUid(String uid){
        return mGroup.getGroupMemberByUid(uid);
    }

}
