package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The enrolment entrance of a learning unit for the current user: its status (0 not signed in,
 * 1/2 may enrol, 3 not begun, 4 ended, 5 waiting for audit, 6 waiting for payment, 7 quota full,
 * 8 form to fill, 9 offline enrolment), its settings and the price to show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollEntranceInfo implements Serializable {

    @JsonProperty("status")
    private int status;
    @JsonProperty("display_amount")
    private String displayAmount;
    @JsonProperty("enroll_vo")
    private EnrollVo enrollVo;

    public int getStatus() {
        return status;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }

    public EnrollVo getEnrollVo() {
        return enrollVo;
    }
}
