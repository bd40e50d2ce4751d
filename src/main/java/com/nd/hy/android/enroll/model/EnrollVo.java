package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The enrolment settings of a learning unit: quota, time window, audit and form (each 1 when the
 * unit has it, 0 or absent when not; the quota is the number of places, 0 or absent for none).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollVo implements Serializable {

    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("enroll_num_limit")
    private Integer enrollNumLimit;
    @JsonProperty("enroll_time_limit_type")
    private Integer enrollTimeLimitType;
    @JsonProperty("enroll_audit_type")
    private Integer enrollAuditType;
    @JsonProperty("enroll_form_type")
    private Integer enrollFormType;

    public String getUnitId() {
        return unitId;
    }

    public Integer getEnrollNumLimit() {
        return enrollNumLimit;
    }

    public Integer getEnrollTimeLimitType() {
        return enrollTimeLimitType;
    }

    public Integer getEnrollAuditType() {
        return enrollAuditType;
    }

    public Integer getEnrollFormType() {
        return enrollFormType;
    }
}
