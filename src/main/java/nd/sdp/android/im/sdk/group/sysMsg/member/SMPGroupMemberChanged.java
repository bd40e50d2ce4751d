/*
 * Handles the single member-changed system message, which is never stored. It parses the member
 * field as a GroupMember JSON string and assigns the message gid. It then saves or updates the
 * member through the default GroupOperator and reports it alone to
 * MyGroupsProxy.notifyGroupMembersChange.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupAdd;

@Service( ISysMsgProcessProxy.class )
@Keep
public class SMPGroupMemberChanged extends BaseSMPGroupAdd {
    public final static String Command = "GRP_MB_CHANGED";

    public SMPGroupMemberChanged() {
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
        // member is read as a string, so it must hold the member as JSON text. A missing field
        // gives an empty string, which Jackson rejects, and the catch below logs it.
        String memberJSon = mMessageObject.optString("member");

        //保存到数据库
        try {
            ObjectMapper mapper = new ObjectMapper() ;
            GroupMember result;

            result = mapper.readValue(memberJSon,GroupMember.class) ;
            result.gid = gid ;
            result.createId();

            final GroupOperator operator = GroupFactory.getDefaultOperator();
            // The notification happens only after a successful save, and any exception skips it.
            // Observers therefore never hear of a member that failed to save.
            operator.dbSaveOrUpdateGroupMember(result);

            List<GroupMember> groupMembers = new ArrayList<>();
            groupMembers.add(result);
            MyGroupsProxy.getInstance().notifyGroupMembersChange(gid + "",groupMembers);
        } catch (Exception e) {
            e.printStackTrace();
            GroupLogUtils.e(e.getMessage());
        }
    }

    @Override
    public boolean needStore() {
        return false;
    }

}
