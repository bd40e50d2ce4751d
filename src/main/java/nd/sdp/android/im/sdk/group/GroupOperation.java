/*
 * Builds Group objects either from a raw detail map or from a GroupDetail. Both public overloads
 * funnel into one private builder that sets the group's fields and fills its detail map. The uri
 * set on the group is the current user's, not the creator's.
 */
package nd.sdp.android.im.sdk.group;

import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;

/**
 * @brief 群操作类
 * @description 用于根据群详情构建本地Group对象
 */
@SuppressWarnings("unused")
public final class GroupOperation {

    public GroupOperation(){}

    /**
     * 解析群组详情并存入本地Group对象
     *
     * @param pDetail 群组详情
     * @return 生成的Group对象
     */
    public static Group getNewGroupInstance(Map<String, Object> pDetail) {

        // The map's convid, creatorid, gname, introduction and sequencer values are cast to
        // String, and tag is cast to Integer. A missing tag fails on unboxing. gid, member_num and
        // msg_policy go through String.valueOf first, so a number or a numeric string is accepted.
        String convid = (String) pDetail.get("convid");
        String creatorId = (String) pDetail.get("creatorid");
        String cTime = String.valueOf(pDetail.get("ctime"));
        long gid = StringUtils.getLong(String.valueOf(pDetail.get("gid")));
        String groupName = (String) pDetail.get("gname");
        String introduction = (String) pDetail.get("introduction");
        int tag = (Integer) pDetail.get("tag");
        String fullSequencer = (String) pDetail.get("full_sequencer");
        String simpleSequencer = (String) pDetail.get("simple_sequencer");
        int memberCount = StringUtils.getInt(String.valueOf(pDetail.get("member_num")));
        int msgPolicy = StringUtils.getInt(String.valueOf(pDetail.get("msg_policy")));
        // Kept as strings here; the private builder converts them to ints with StringUtils.getInt
        // before storing them.
        String requestPolicy = String.valueOf(pDetail.get("request_policy"));
        String invitePolicy = String.valueOf(pDetail.get("invite_policy"));

        Group group = getNewGroupInstance(convid, creatorId, cTime, gid, groupName, tag,
                memberCount, introduction, fullSequencer, simpleSequencer, msgPolicy,
                requestPolicy, invitePolicy);

        Map<String, Object> groupDetail = group.getGroupDetail();
        groupDetail.put("msg_policy", msgPolicy);
        return group;
    }

    /**
     * 解析群组详情并存入本地Group对象
     *
     * @param pDetail 群组详情
     * @return 生成的Group对象
     */
    public static Group getNewGroupInstance(GroupDetail pDetail) {
        // Adapts the typed detail's getters to the same builder, so both sources produce the same
        // detail-map keys.
        return getNewGroupInstance(pDetail.getConversationId(), String.valueOf(pDetail.getOwnerUri()), pDetail.getCreateTime(),
                pDetail.getGroupId(), pDetail.getGroupName(), pDetail.getTag(),
                pDetail.getMemberCount(), pDetail.getIntroduction(), pDetail.getFullSequencer(),
                pDetail.getSequencer(), pDetail.getMsgPolicy(), pDetail.getRequestPolicy(),
                pDetail.getInvitePolicy());
    }

    private static Group getNewGroupInstance(String convid, String creatorId, String cTime,
                                             long gid, String groupName, int tag, int memberCount,
                                             String introduction, String fullSequencer,
                                             String simpleSequencer, int msgPolicy,
                                             String requestPolicy, String invitePolicy) {

        // The mMsgPolicy field always starts as Normal. The msgPolicy argument is stored only in
        // the detail map, under "msg_policy".
        Group group = new Group();
        group.gid = gid;
        group.convid = convid;
        group.groupName = groupName;
        group.tag = tag;
        group.uri = GroupCore.getCurrentUri();
        group.fullSequencer = fullSequencer;
        group.sequencer = simpleSequencer;
        group.mMsgPolicy = GroupMsgPolicy.Normal.getIntValue();
        // Entries are written into the map returned by getGroupDetail. The input keys creatorid
        // and ctime are stored as owner_uri and create_time.
        Map<String, Object> groupDetail = group.getGroupDetail();
        // 群的详情信息
        groupDetail.put("introduction", introduction);
        groupDetail.put("gid", gid);
        groupDetail.put("convid", convid);
        groupDetail.put("owner_uri", creatorId);
        groupDetail.put("create_time", cTime);
        groupDetail.put("gname", groupName);
        groupDetail.put("tag", tag);
        groupDetail.put("member_num", memberCount);
        groupDetail.put("msg_policy", msgPolicy);
        groupDetail.put("request_policy", StringUtils.getInt(requestPolicy));
        groupDetail.put("invite_policy", StringUtils.getInt(invitePolicy));
        return group;
    }
}
