/*
 * Holds the conversation record that createP2pConversation gets or creates for a one-to-one chat;
 * Jackson fills it from JSON and ignores unknown fields. It keeps the gid, conversation id and
 * type, member list and archived flag. getMember finds the peer in the member list.
 */
package com.nd.android.coresdk.p2PEntityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class P2PConversationInfo {

    /** 群id.*/
    @JsonProperty("gid")
    private long gid;

    /** 会话id.*/
    @JsonProperty("conv_id")
    private String convId = "";

    /** 会话类型.*/
    @JsonProperty("conv_type")
    private int convType;

    /** 群成员.*/
    @JsonProperty("members")
    private List<String> members;

    /** 是否归档*/
    @JsonProperty("archived")
    private String archived;

    public P2PConversationInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getConvid() {
        return convId;
    }

    /**
     * Unlike ConversationInfo.getMember, this needs at least two members and otherwise returns
     * null. With [me, u2] and current user me it gives u2; with [u2, me] it also gives u2.
     */
    public String getMember() {
        String result = null;
        if (members != null && members.size() >= 2) {
            final String member1 = members.get(0);
            if (member1 != null) {
                if (member1.equals(IMSDKGlobalVariable.getCurrentUri())) {
                    result = members.get(1);
                } else {
                    result = member1;
                }
            }

        }
        return result;
    }

    @Override
    public String toString() {
        return "P2PConversationInfo{" +
                "gid=" + gid +
                ", convid='" + convId + '\'' +
                ", conv_type=" + convType +
                ", members=" + membersToString() +
                ", archived='" + archived + '\'' +
                '}';
    }

    /**
     * A null list prints as null; every entry gets a trailing comma.
     */
    private String membersToString() {
        if(members == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (String member : members) {
                sb.append(member).append(",");
            }
            sb.append("]");
            return sb.toString();
        }
    }


}
