/*
 * Holds one scope entry that Jackson reads from JSON into public fields, and the class annotation
 * makes it skip any keys it does not know. isSameScope compares two entries by scope type and
 * scope ID only. Entries that differ in name, tags, members or selection still count as the same
 * scope.
 */
package com.nd.android.weibo.bean.scope;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BestSignScopeInfo implements Serializable {

    private static final long serialVersionUID = -4479548588773811715L;

    /**
     * scopeId starts as the empty string. An entry whose JSON has no scope_id therefore holds ""
     * rather than null, and it matches only another "" in isSameScope.
     */
    @JsonProperty("scope_id")
    public String scopeId = "";

    @JsonProperty("scope_type")
    public String scopeType;

    /**
     * isSelected is mapped to the key "iss" and starts false. It plays no part in isSameScope.
     */
    @JsonProperty("iss")
    public boolean isSelected = false;

    @JsonProperty("name")
    public String name;

    @JsonProperty("desc")
    public String desc;

    @JsonProperty("tags")
    public List<String> tags;

    @JsonProperty("order_no")
    public int orderNo;

    @JsonProperty("is_default")
    public boolean isDefault;

    @JsonProperty("is_member")
    public boolean isMember;

    @JsonProperty("is_public")
    public boolean isPublic;

    @JsonProperty("has_hot_list")
    public boolean hasHostList;

    @JsonProperty("create_uid")
    public String createUid;

    @JsonProperty("create_time")
    public String createTime;

    @JsonProperty("member")
    public List<String> member;


    /**
     * Returns true only when other is non-null and both scopeType and scopeId match, with two
     * nulls counting as equal for each. For example, type "1" with ID "7" against type "1" with ID
     * "8" gives false.
     */
    @JsonIgnore
    public boolean isSameScope(BestSignScopeInfo other) {
        boolean isSame = false;
        if (other != null) {
            // Two null scope types count as the same; one null and one non-null never match.
            if (other.scopeType == null ? this.scopeType == null : other.scopeType.equals(this.scopeType)) {
                // A null ID on other matches only a null ID here. The empty-string default does
                // not count as null.
                if (other.scopeId == null) {
                    if (this.scopeId == null) {
                        isSame = true;
                    }
                } else {
                    isSame = other.scopeId.equals(this.scopeId);
                }
            }

        }

        return isSame;
    }


    /**
     * Jackson builds instances through this no-argument constructor.
     */
    public BestSignScopeInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
