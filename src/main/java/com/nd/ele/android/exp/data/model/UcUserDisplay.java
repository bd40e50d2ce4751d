/*
 * Holds a user's profile data as read from JSON: several forms of the user name and nickname, an
 * icon, a create time string and a nested OrgExinfoBean with organisation fields and real names.
 * Jackson fills both levels. The getters return each field as stored and never fall back from one
 * name field to another, so a caller choosing a name to show must check each one for null itself.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class UcUserDisplay implements Serializable {

    /**
     * A primitive long, so a missing user_id reads as 0 rather than null.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("user_name")
    private String userName;
    @JsonProperty("nick_name")
    private String nickName;
    @JsonProperty("nick_name_full")
    private String nickNameFull;
    @JsonProperty("nick_name_short")
    private String nickNameShort;
    @JsonProperty("create_time")
    private String createTime;
    /**
     * Null when org_exinfo is absent, so check it before calling the OrgExinfoBean getters.
     */
    @JsonProperty("org_exinfo")
    private OrgExinfoBean orgExinfo;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("icon")
    private String icon;

    public UcUserDisplay() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickNameFull() {
        return nickNameFull;
    }

    public String getNickNameShort() {
        return nickNameShort;
    }

    public String getCreateTime() {
        return createTime;
    }

    public OrgExinfoBean getOrgExinfo() {
        return orgExinfo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Declared static so Jackson can create it without an enclosing UcUserDisplay instance; a
     * non-static inner class would fail to deserialize.
     */
    public static class OrgExinfoBean implements Serializable {
        @JsonProperty("node_id")
        private long nodeId;
        @JsonProperty("node_name")
        private String nodeName;
        /**
         * nodeId and orgId are primitive longs and default to 0 when their keys are missing.
         */
        @JsonProperty("org_id")
        private long orgId;
        @JsonProperty("org_name")
        private String orgName;
        @JsonProperty("org_user_code")
        private String orgUserCode;
        @JsonProperty("real_name")
        private String realName;
        @JsonProperty("real_name_full")
        private String realNameFull;
        @JsonProperty("real_name_short")
        private String realNameShort;

        public OrgExinfoBean() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public long getNodeId() {
            return nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public long getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgUserCode() {
            return orgUserCode;
        }

        public String getRealName() {
            return realName;
        }

        public String getRealNameFull() {
            return realNameFull;
        }

        public String getRealNameShort() {
            return realNameShort;
        }
    }
}
