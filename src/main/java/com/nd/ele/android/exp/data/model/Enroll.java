/*
 * Enrollment settings of a project as read from JSON, with one getter per field and no setters, so
 * values come only from Jackson filling the annotated private fields. Times such as create_time,
 * enroll_start_time and enroll_end_time stay as the raw strings received. Ids, limits and type
 * codes are numeric, except unit_id, which is kept as a string.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class Enroll {
    /**
     * The numeric fields are primitives, so a key absent from the JSON leaves 0 rather than null,
     * and a missing enroll_num_limit cannot be told apart from an explicit 0.
     */
    @JsonProperty( "enroll_audit_type" )
    private long enrollAuditType;
    @JsonProperty( "create_time" )
    private String createTime;
    @JsonProperty( "enroll_start_time" )
    private String enrollStartTime;
    @JsonProperty( "enroll_num_limit" )
    private long enrollNumLimit;
    @JsonProperty( "enroll_access_link" )
    private String enrollAccessLink;
    /**
     * The three int type codes are stored exactly as received; this class gives none of them a
     * meaning.
     */
    @JsonProperty( "enroll_form_type" )
    private int enrollFormType;
    @JsonProperty( "enroll_type" )
    private int enrollType;
    @JsonProperty( "enroll_time_limit_type" )
    private int enrollTimeLimitType;
    @JsonProperty( "update_time" )
    private String updateTime;
    @JsonProperty( "update_user" )
    private long updateUser;
    @JsonProperty( "project_id" )
    private long projectId;
    @JsonProperty( "enroll_attention" )
    private String enrollAttention;
    @JsonProperty( "enroll_end_time" )
    private String enrollEndTime;
    @JsonProperty( "create_user" )
    private long createUser;
    @JsonProperty( "unit_id" )
    private String unitId;

    public Enroll() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEnrollStartTime() {
        return enrollStartTime;
    }

    public long getEnrollNumLimit() {
        return enrollNumLimit;
    }

    public String getEnrollAccessLink() {
        return enrollAccessLink;
    }

    public int getEnrollFormType() {
        return enrollFormType;
    }

    public int getEnrollType() {
        return enrollType;
    }

    public int getEnrollTimeLimitType() {
        return enrollTimeLimitType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getEnrollAttention() {
        return enrollAttention;
    }

    public String getEnrollEndTime() {
        return enrollEndTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getUnitId() {
        return unitId;
    }

    public long getEnrollAuditType() {
        return enrollAuditType;
    }
}
