/*
 * Read-only view of one application record parsed from JSON. Through the ApplicationItem interface
 * it exposes the organization, node, account, status, rejection reason, join type and three levels
 * of area code. Jackson binds the private fields straight from their snake_case keys, since getter
 * and setter detection is off, and skips keys not listed here. Numeric fields missing from the
 * JSON stay 0 and string fields stay null.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.ApplicationItem;

/**
 * 申请实体
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplicationItemInternal implements ApplicationItem {

    @JsonProperty("org_id")
    private long mOrgId;

    @JsonProperty("node_id")
    private long mNodeId;

    @JsonProperty("account_id")
    private long mAccountId;

    /**
     * The JSON key is "id", but the interface exposes this value as getApplyId.
     */
    @JsonProperty("id")
    private String mId;

    @JsonProperty("org_name")
    private String mOrgName;

    /**
     * Kept as the raw integer from "apply_status"; this class maps no status names.
     */
    @JsonProperty("apply_status")
    private int mApplyStatus;

    @JsonProperty("reject_reason")
    private String mRejectReason;

    @JsonProperty("node_type")
    private String mNodeType;

    @JsonProperty("type_name")
    private String mTypeName;

    @JsonProperty("person_join_type")
    private  int mPersonJoinType;

    /**
     * The three area codes are independent strings; nothing here checks that level two falls under
     * level one.
     */
    @JsonProperty("area_code_level_one")
    private String mAreaCodeLevelOne;

    @JsonProperty("area_code_level_two")
    private String mAreaCodeLevelTwo;

    @JsonProperty("area_code_level_three")
    private String mAreaCodeLevelThree;

    @JsonProperty("node_name")
    private String mNodeName;

    /**
     * No-argument constructor that Jackson calls before it fills the fields.
     */
    public ApplicationItemInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getOrgId() {
        return mOrgId;
    }

    @Override
    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public long getAccountId() {
        return mAccountId;
    }

    @Override
    public String getOrgName() {
        return mOrgName;
    }

    @Override
    public int getApplyStatus() {
        return mApplyStatus;
    }

    @Override
    public String getRejectReason() {
        return mRejectReason;
    }

    @Override
    public String getNodeType() {
        return mNodeType;
    }

    @Override
    public String getTypeName() {
        return mTypeName;
    }

    @Override
    public int getPersonJoinType() {
        return mPersonJoinType;
    }

    @Override
    public String getAreaCodeLevelOne() {
        return mAreaCodeLevelOne;
    }

    @Override
    public String getAreaCodeLevelTwo() {
        return mAreaCodeLevelTwo;
    }

    @Override
    public String getAreaCodeLevelThree() {
        return mAreaCodeLevelThree;
    }

    @Override
    public String getNodeName() {
        return mNodeName;
    }

    @Override
    public String getApplyId() {
        return mId;
    }

}
