/*
 * Represents one posting scope that Jackson reads from JSON and OrmLite stores in the
 * weibo_circle_list table, keyed by id. Only fields marked DatabaseField reach the table, so
 * branch, isSelected and extObject exist only in memory or in JSON. The comparison methods match
 * scopes by type and ID, and one of them also compares branch. They use TextUtils.equals, so two
 * nulls match. The classifiers decide whether a scope is public or a circle from the type, the ID
 * and the string constants.
 */
package com.nd.android.weibo.bean.user;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

@DatabaseTable(tableName = MicroblogScope.TABLE_NAME)
public class MicroblogScope extends MicroblogBaseType{

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "weibo_circle_list";
    /**
     * The public scope is type "0" with ID "0". SCOPE_TYPE_CIRCLE_NEW has the same value "0", so
     * the type alone cannot tell a public scope from a new-style circle.
     */
    public static final String SCOPE_ID_PUBLIC = "0";
    public static final String SCOPE_TYPE_PUBLIC = "0";

    public static final String SCOPE_TYPE_CIRCLE_NEW = "0";
    public static final String SCOPE_TYPE_UNIT = "1";

    /* 个人分组 */
    public static final String SCOPE_TYPE_CIRCLE = "2";
    public static final String SCOPE_TYPE_EMPTY = "-1";

    @JsonProperty("rfi")
    @DatabaseField(columnName = "request_from_id")
    public long requestFromId;

    /**
     * id is the OrmLite primary key column, and the JSON key "id" maps to the same field.
     */
    @JsonProperty("id")
    @DatabaseField(id = true, columnName = "id")
    public long id;

    /**
     * scopeId and scopeType default to "", which equals neither "0" nor "2". A scope without these
     * keys is therefore neither public nor a circle.
     */
    @JsonProperty("scope_id")
    @DatabaseField(columnName = "scope_id")
    public String scopeId = "";

    @JsonProperty("scope_type")
    @DatabaseField(columnName = "scope_type")
    public String scopeType = "";

    @JsonProperty("scope_uri")
    @DatabaseField(columnName = "scope_uri")
    public String scopeUri;

    @JsonProperty("scope_name")
    @DatabaseField(columnName = "scope_name")
    public String scopeName;

    @JsonProperty("scope_extend")
    @DatabaseField(columnName = "scope_extend")
    public String scopeExtend;

    /**
     * branch comes from the key "sb" and is not a table column. Scopes built from the database
     * therefore keep branch 0.
     */
    @JsonProperty("sb")
    public int branch;

    @JsonProperty("iss")
    public boolean isSelected = false;

    /**
     * 是否为同一个branch
     */
    @JsonIgnore
    public boolean isSameBranch(MicroblogScope group) {
        return group!=null && TextUtils.equals(this.scopeType, group.scopeType) && TextUtils.equals(this.scopeId, group.scopeId) && (group.branch == this.branch);
    }

    /**
     * Returns false for null. Otherwise two null types or IDs count as equal, and branch and
     * isSelected are ignored.
     */
    @JsonIgnore
    public boolean isSameScope(MicroblogScope other) {
        return other !=null && TextUtils.equals(this.scopeType, other.scopeType) && TextUtils.equals(this.scopeId, other.scopeId);
    }

    /**
     * 是否为个人分组
     */
    @JsonIgnore
    public boolean isCircleScope() {
        // A new-style circle is type "0" with an ID other than "0" on branch 0. Type "0", ID "12",
        // branch 0 gives true, while the same scope on branch 1 gives false. Any scope of type "2"
        // is a circle whatever its ID or branch.
        return (SCOPE_TYPE_CIRCLE_NEW.equals(scopeType) && !SCOPE_ID_PUBLIC.equals(scopeId) && branch == 0) || SCOPE_TYPE_CIRCLE.equals(this.scopeType);
    }

    @JsonIgnore
    public boolean isPublicScope() {
        // True only for type "0" with ID "0". That pair fails the ID test in isCircleScope, so no
        // scope is ever both public and a circle.
        return SCOPE_TYPE_PUBLIC.equals(scopeType) && SCOPE_ID_PUBLIC.equals(scopeId);
    }

    /** The options of the list the scope is shown in (a MicroblogScopeExtra of the screens); not sent. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    private Object extObject;

    public Object getExtObject() {
        return extObject;
    }

    public void setExtObject(Object extObject) {
        this.extObject = extObject;
    }

    /**
     * OrmLite and Jackson both create instances through this no-argument constructor.
     */
    public MicroblogScope() {
        //默认构造函数, 请没要删除.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
