/*
 * Holds a conversation record that Jackson reads from JSON, ignoring unknown fields.
 * IMCoreApiCom.getConversationInfo returns it, and DefaultUploader reads its gid to find a
 * conversation's entity group. getMember picks the peer from the member list by skipping the
 * current user when that user is listed first.
 */
package com.nd.android.coresdk.p2PEntityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationInfo {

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

    /** 名称*/
    @JsonProperty("title")
    private String title;
    /** 创建者*/
    @JsonProperty("creator")
    private String creator;
    /** 是否归档*/
    @JsonProperty("archived")
    private String archived;
    /** 扩展数据*/
    @JsonProperty("ext_info")
    private String extInfo;
    /** 在线群成员数*/
    @JsonProperty("online_member_num")
    private int onlineMemberNum;
    /** 最近一次登陆时间*/
    @JsonProperty("last_login_time")
    private long lastLoginTime;
    /** 请求时使用的会话id*/
    private String requestConversationId;

    public ConversationInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取，请求时使用的会话id
     */
    public String getRequestConversationId() {
        return requestConversationId;
    }

    /**
     * 设置，请求时使用的会话id
     */
    public void setRequestConversationId(String requestConversationId) {
        this.requestConversationId = requestConversationId;
    }

    public String getConvid() {
        return convId;
    }

    /**
     * Stays 0 when the JSON has no gid; DefaultUploader's ensureGroupId treats 0 as a failed
     * lookup.
     */
    public long getGid() {
        return gid;
    }

    /**
     * Returns the first member unless that member is the current user and a second one exists, in
     * which case it returns the second. With members [me, u2] and current user me it gives u2;
     * with [me] alone it gives me; a null first entry or a missing or empty list gives null.
     */
    public String getMember() {
        String result = null;
        if (members != null && members.isEmpty() == false) {
            final String member1 = members.get(0);
            if (member1 != null) {
                if (members.size() > 1 && member1.equals(IMSDKGlobalVariable.getCurrentUri())) {
                    result = members.get(1);
                } else {
                    result = member1;
                }
            }
        }
        return result;
    }

    public int getConv_type() {
        return convType;
    }

    @Override
    public String toString() {
        return "ConversationInfo{" +
                "gid=" + gid +
                ", convid='" + convId + '\'' +
                ", conv_type=" + convType +
                ", members=" + membersToString() +
                ", title='" + title + '\'' +
                ", creator='" + creator + '\'' +
                ", archived='" + archived + '\'' +
                ", ext_info='" + extInfo + '\'' +
                ", online_member_num=" + onlineMemberNum +
                ", last_login_time=" + lastLoginTime +
                ", mRequestConversationId='" + requestConversationId + '\'' +
                '}';
    }

    /**
     * A null list prints as null; every entry gets a trailing comma, so [a, b] prints as [a,b,].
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

    /**
     * First member, or null when the list is missing or empty, with no current-user check.
     */
    public String getMember1() {
        return (members != null && !members.isEmpty()) ? members.get(0): null;
    }

    /**
     * Second member only when at least two are listed, otherwise null.
     */
    public String getMember2() {
        return (members != null && members.size() >= 2) ? members.get(1):null;
    }
}
