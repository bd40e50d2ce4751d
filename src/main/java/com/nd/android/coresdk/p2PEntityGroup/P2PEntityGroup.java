/*
 * Deprecated record of a one-to-one entity group that Jackson reads from the items of a
 * P2PEntityGroupInfo reply; P2PEntityGroupCom returns it. It carries the group id, conversation
 * id, both members and creation time as public fields with setters, plus a requestConversationId
 * that has no JSON annotation. getMember works out the peer from member1 and member2.
 */
package com.nd.android.coresdk.p2PEntityGroup;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.imapp.fix.ImAppFix;

@Deprecated
@JsonIgnoreProperties(ignoreUnknown = true)
public class P2PEntityGroup {

    /** 群id.*/
    @JsonProperty("gid")
    public long gid;
    /** 会话id.*/
    @JsonProperty("convid")
    public String convid = "";
    /** 群成员1.*/
    @JsonProperty("member1")
    public String member1 = "";
    /** 群成员2.*/
    @JsonProperty("member2")
    public String member2 = "";

    /** 单聊创建时间.*/
    @JsonProperty("ctime")
    public long ctime;

    /** 请求时使用的会话id.*/
    private String requestConversationId;

    public P2PEntityGroup() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setConvid(String convid) {
        this.convid = convid;
    }

    public void setMember1(String member1) {
        this.member1 = member1;
    }

    public void setMember2(String member2) {
        this.member2 = member2;
    }

    public void setCtime(long ctime){
        this.ctime = ctime;
    }

    public long getGid() {
        return gid;
    }

    public long getCtime() {
        return ctime;
    }

    public String getConvid() {
        return convid;
    }

    /**
     * Both members must be non-empty, else null. If member1 is the current user the peer is
     * member2, otherwise member1: member1=me, member2=u2 gives u2, while member1=u2 gives u2
     * whatever member2 holds.
     */
    public String getMember() {
        return !TextUtils.isEmpty(member1) && !TextUtils.isEmpty(member2)
                ? member1.equals(IMSDKGlobalVariable.getCurrentUri()) ? member2 : member1
                : null;
    }

    public String getMember1() {
        return member1;
    }

    public String getMember2() {
        return member2;
    }


    public String getRequestConversationId() {
        return requestConversationId;
    }

    public void setRequestConversationId(String requestConversationId) {
        this.requestConversationId = requestConversationId;
    }

    @Override
    public String toString() {
        return "P2PEntityGroup{" +
                "gid=" + gid +
                ", convid='" + convid + '\'' +
                ", member1='" + member1 + '\'' +
                ", member2='" + member2 + '\'' +
                ", ctime=" + ctime +
                ", mRequestConversationId='" + requestConversationId + '\'' +
                '}';
    }
}
