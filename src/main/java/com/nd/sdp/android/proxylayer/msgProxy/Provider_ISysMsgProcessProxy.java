/*
 * Lists the message-handler classes given to the service loader through provide(). There are 47
 * classes, gathered from the friend, friend concern and friend tag packages, from group
 * notifications covering info, member, role, verify, invitation and level changes, and from the
 * vote statistics messages. Nothing is instantiated here: only Class objects are returned, and the
 * packages are mixed in no particular order. A handler class must be both imported and added to
 * the list below for this provider to offer it.
 */
package com.nd.sdp.android.proxylayer.msgProxy;

import android.support.annotation.Keep;

import com.nd.im.friend.sdk.concern.sysMsg.SMPAddFriendConcern;
import com.nd.im.friend.sdk.concern.sysMsg.SMPDeleteFriendConcern;
import com.nd.im.friend.sdk.friend.sysMsg.SMPBeFollowed;
import com.nd.im.friend.sdk.friend.sysMsg.SMPBeUnfollowed;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendAccepted;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendAdd;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendAdded;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendApprovalConversation;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendEdited;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRefused;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRemoved;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRequestDelete;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRequested;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendWithoutApproval;
import com.nd.im.friend.sdk.friendGroup.sysMsg.SMPFriendTagAdd;
import com.nd.im.friend.sdk.friendGroup.sysMsg.SMPFriendTagDelete;
import com.nd.im.friend.sdk.friendGroup.sysMsg.SMPFriendTagModify;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsChangeMsgProcess;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsCreateMsgProcess;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsFinishMsgProcess;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.group.level.sysMsg.SMPGroupLevelDegrade;
import nd.sdp.android.im.sdk.group.level.sysMsg.SMPGroupLevelUpgrade;
import nd.sdp.android.im.sdk.group.sysMsg.SMPNtfGroupInviteAccepted;
import nd.sdp.android.im.sdk.group.sysMsg.SMPNtfGroupInviteRefused;
import nd.sdp.android.im.sdk.group.sysMsg.SMPNtfGroupInvited;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPGroupCreated;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPGroupIconChanged;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPGroupInfoChanged;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPNtfGroupDismissed;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberAdded;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberBatchChanged;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberChanged;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberDeleted;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberExit;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberKfAway;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberRefuse;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPNtfGroupMemberDeleted;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPNtfGroupSelfExit;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupMemberGradeChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupMemberRoleChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRoleChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRoleNameChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRolePermChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRoleReset;
import nd.sdp.android.im.sdk.group.sysMsg.verify.SMPNtfGroupRequest;
import nd.sdp.android.im.sdk.group.sysMsg.verify.SMPNtfGroupRequestAccepted;
import nd.sdp.android.im.sdk.group.sysMsg.verify.SMPNtfGroupRequestRefused;

@Keep
public final class Provider_ISysMsgProcessProxy implements IServiceProvider {
    public Provider_ISysMsgProcessProxy() {
        // This never runs, as Boolean.FALSE unboxes to false; it only leaves a reference to
        // ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size list backed by the varargs array. A caller that tries
        // add or remove gets UnsupportedOperationException, while set writes through to the array.
        // A fresh array and list are built on every call, so callers never share one. The raw
        // Class element type accepts any class without a compile-time check that it implements a
        // handler interface, so a wrong entry only fails where the classes are used. Each of the
        // 47 entries appears once; listing one twice would hand it over twice.
        return Arrays.asList(SMPGroupRoleReset.class, SMPFriendTagModify.class, SMPNtfGroupRequestAccepted.class, SMPFriendAdd.class, SMPGroupRoleNameChanged.class, SMPNtfGroupDismissed.class, SMPGroupMemberChanged.class, SMPBeUnfollowed.class, SMPNtfGroupRequest.class, SMPGroupMemberDeleted.class, StatisticsChangeMsgProcess.class, SMPNtfGroupInviteAccepted.class, SMPGroupMemberAdded.class, SMPFriendRefused.class, SMPAddFriendConcern.class, SMPFriendEdited.class, SMPBeFollowed.class, SMPGroupCreated.class, SMPGroupMemberGradeChanged.class, SMPFriendTagDelete.class, SMPGroupRolePermChanged.class, SMPGroupMemberKfAway.class, SMPFriendRequested.class, SMPFriendAdded.class, SMPFriendRemoved.class, SMPGroupMemberBatchChanged.class, SMPFriendRequestDelete.class, SMPNtfGroupSelfExit.class, SMPNtfGroupInviteRefused.class, SMPGroupIconChanged.class, SMPNtfGroupMemberDeleted.class, SMPGroupMemberExit.class, SMPFriendAccepted.class, SMPNtfGroupInvited.class, SMPGroupMemberRoleChanged.class, SMPGroupLevelUpgrade.class, SMPFriendApprovalConversation.class, SMPGroupMemberRefuse.class, SMPGroupLevelDegrade.class, StatisticsCreateMsgProcess.class, SMPFriendWithoutApproval.class, SMPGroupInfoChanged.class, StatisticsFinishMsgProcess.class, SMPDeleteFriendConcern.class, SMPNtfGroupRequestRefused.class, SMPFriendTagAdd.class, SMPGroupRoleChanged.class);
    }
}
