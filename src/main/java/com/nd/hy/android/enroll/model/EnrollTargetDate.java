package com.nd.hy.android.enroll.model;

/**
 * The target of an enrolment event: the unit, the view it is meant for (its hash code), the page
 * type (enrol or appointment), the pay type ("order" or "enroll") and whether the user is a cadet.
 */
public class EnrollTargetDate {

    private String unitId;
    private int targetHashCode;
    private int type;
    private String payType;
    private boolean cadet;

    public EnrollTargetDate() {
    }

    public EnrollTargetDate(String unitId, int targetHashCode, int type, String payType) {
        this.unitId = unitId;
        this.targetHashCode = targetHashCode;
        this.type = type;
        this.payType = payType;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getTargetHashCode() {
        return targetHashCode;
    }

    public int getType() {
        return type;
    }

    public boolean isCadet() {
        return cadet;
    }

    public void setCadet(boolean cadet) {
        this.cadet = cadet;
    }
}
