/*
 * Institution record deserialized by Jackson into annotated private fields, with unknown keys
 * skipped and getter and setter detection off. Only the ids inst_id, tag_dimension_group_id and
 * default_org_id are exposed through the Institution interface. The string fields are still filled
 * from JSON when their keys are present.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Institution;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InstitutionInternal implements Institution {
    @JsonProperty("inst_id")
    private long mInstId;

    @JsonProperty("tag_dimension_group_id")
    private long mTagDimensionGroupId;

    /**
     * Read as given, and a missing key leaves 0.
     */
    @JsonProperty("default_org_id")
    private long mDefaultOrgId;

    @JsonProperty("inst_code")
    private String mInstCode;

    @JsonProperty("inst_name")
    private String mInstName;

    @JsonProperty("description")
    private String mDescription;

    @JsonProperty("contact")
    private String mContact;

    @JsonProperty("mobile")
    private String mMobile;


    /**
     * No-argument constructor that Jackson uses to create the instance before it fills the fields.
     */
    public InstitutionInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getInstId() {
        return mInstId;
    }

    @Override
    public long getTagDimensionGroupId() {
        return mTagDimensionGroupId;
    }

    @Override
    public long getDefaultOrgId() {
        return mDefaultOrgId;
    }
}
