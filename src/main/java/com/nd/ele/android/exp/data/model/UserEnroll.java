/*
 * Holds an enrollment record and its attached enrollment form as read from JSON, with Jackson
 * mapping each snake_case key to a field through @JsonProperty. The classes have getters but no
 * setters, so the values come from that mapping. Times stay unparsed strings, while user ids are
 * held as long and other ids as String. UserEnrollForm is nested under the user_enroll_form key
 * and itself nests Settings under settings.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UserEnroll {

    /**
     * Time values are kept as received and are not parsed or checked here.
     */
    @JsonProperty("audit_time")
    private String auditTime;
    @JsonProperty("audit_user_id")
    private long auditUserId;
    @JsonProperty("comment")
    private String comment;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("create_user")
    private long createUser;
    @JsonProperty("id")
    private String id;
    @JsonProperty("project_id")
    private long projectId;
    /**
     * The status code is stored as a plain int and is not interpreted in this class.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("update_user")
    private long updateUser;
    /**
     * Stays null when the JSON has no user_enroll_form key.
     */
    @JsonProperty("user_enroll_form")
    private UserEnrollForm userEnrollForm;
    @JsonProperty("user_id")
    private long userId;

    /**
     * The public no-argument constructor lets Jackson create the object before it fills the
     * fields.
     */
    public UserEnroll() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public long getAuditUserId() {
        return auditUserId;
    }

    public UserEnrollForm getUserEnrollForm() {
        return userEnrollForm;
    }

    public long getUserId() {
        return userId;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Being static, this class can be created by Jackson without an enclosing UserEnroll instance.
     */
    public static class UserEnrollForm {
        @JsonProperty("create_time")
        private String createTime;
        @JsonProperty("create_user")
        private long createUser;
        @JsonProperty("id")
        private String id;
        /**
         * Stays null when the form JSON has no settings key.
         */
        @JsonProperty("settings")
        private Settings settings;
        @JsonProperty("unit_id")
        private String unitId;
        @JsonProperty("update_time")
        private String updateTime;
        @JsonProperty("update_user")
        private long updateUser;
        @JsonProperty("user_enroll_id")
        private String userEnrollId;
        @JsonProperty("user_id")
        private long userId;

        public UserEnrollForm() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Settings getSettings() {
            return settings;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public long getUpdateUser() {
            return updateUser;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getUserId() {
            return userId;
        }

        public String getId() {
            return id;
        }

        public long getCreateUser() {
            return createUser;
        }

        public String getUserEnrollId() {
            return userEnrollId;
        }

        public String getUnitId() {
            return unitId;
        }
    }

    /**
     * Declares no fields or getters, so an instance carries no settings values.
     */
    public static class Settings {
        public Settings() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
