/*
 * Holds one global-search result as Jackson reads it from JSON, with most fields bound to
 * snake_case keys through @JsonProperty and exposed through plain getters and setters. A few
 * getters replace null with a default so display code need not check: 0 for the user count and an
 * empty string for the mobile URL. getTypeName() picks resourceType, or type when that is null,
 * and turns the code into a label from the application's string resources. It returns an empty
 * string for codes it does not know.
 */
package com.nd.hy.ele.android.search.module;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class Resource4GlobalVo {
    public Resource4GlobalVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Absent or null user_count reads as 0, so callers can format or add it without a null check;
     * setUserCount(null) still stores null in the field.
     */
    public Integer getUserCount() {
        return userCount == null ? 0 : userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    /**
     * Returns "" instead of null, so a missing mobile_url can be tested with isEmpty() rather than
     * a null check.
     */
    public String getMobileUrl() {
        return mobileUrl == null ? "" : mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    /**
     * Bound from the JSON key unit_type; getTypeName() does not read this field, it switches on
     * resourceType or type instead.
     */
    @JsonProperty("unit_type")
    private String unitType;



    @JsonProperty("user_count")
    private Integer userCount;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("mobile_url")
    private String mobileUrl;

    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("group_name")
    private List<String> groupName;
    @JsonProperty("description")
    private String description;
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("project_id")
    private Integer projectId;
    @JsonProperty("resource_type")
    private String resourceType;
    /**
     * Nested object read from the extra key; stays null when the response omits it.
     */
    @JsonProperty("extra")
    private Resource4GlobalExtra extra;


    private String fts_content;

    @JsonProperty("time_status")
    private Integer timeStatus;
    /**
     * Holds the catalog_contents array; it is null, not an empty list, when the key is missing.
     */
    @JsonProperty("catalog_contents")
    private List<CatalogContentsItem> catalogContents;

    @JsonProperty("create_user_display")
    private String createUserDisplay;

    @JsonProperty("create_user")
    private Long createUser;

    @JsonProperty("unit_id")
    private String unitId;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public Long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Long createUser) {
        this.createUser = createUser;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getGroupName() {
        return groupName;
    }

    public void setGroupName(List<String> groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CatalogContentsItem> getCatalogContents() {
        return catalogContents;
    }

    public void setCatalogContents(List<CatalogContentsItem> catalogContents) {
        this.catalogContents = catalogContents;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getCreateUserDisplay() {
        return createUserDisplay;
    }

    public void setCreateUserDisplay(String createUserDisplay) {
        this.createUserDisplay = createUserDisplay;
    }

    public Resource4GlobalExtra getExtra() {
        return extra;
    }

    public void setExtra(Resource4GlobalExtra extra) {
        this.extra = extra;
    }

    /**
     * Falls back to type only when resourceType is null, not when it is empty. If both are null,
     * the switch in getTypeName(String) is given null and throws NullPointerException. Example:
     * resourceType null and type "qa" give the qa label.
     */
    public String getTypeName() {
        return getTypeName(getResourceType() == null ? type: getResourceType());
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Maps a type code to its label by exact, case-sensitive string match and reads the text from
     * the context that AppContextUtil returns. Example: "open-course" gives
     * ele_mysearch_unit_type_open_course, while "Open-Course" falls through to the default.
     */
    public String getTypeName(String type) {
        Context context = AppContextUtil.getContext();
        String typeName;
        // A String switch dereferences its argument, so a null type throws NullPointerException
        // here rather than reaching default.
        switch (type) {
            case "all":
                typeName = context.getString(R.string.ele_mysearch_unit_type_all);
                break;
            case "auxo-train":
                typeName = context.getString(R.string.ele_mysearch_unit_type_train);
                break;
            case "e-certificate":
                typeName = context.getString(R.string.ele_mysearch_unit_type_certificate);
                break;
            case "famous_teacher":
                typeName = context.getString(R.string.ele_mysearch_unit_type_famous_teacher);
                break;
            case "famous_school":
                typeName = context.getString(R.string.ele_mysearch_unit_type_famous_school);
                break;
            case "open-course":
                typeName = context.getString(R.string.ele_mysearch_unit_type_open_course);
                break;
            case "plan":
                typeName = context.getString(R.string.ele_mysearch_unit_type_plan);
                break;
            case "note":
                typeName = context.getString(R.string.ele_mysearch_unit_type_note);
                break;
            case "lecturer":
                typeName = context.getString(R.string.ele_mysearch_unit_type_lecturer);
                break;
            // lecturer and lecturer_new are separate codes with separate string resources. A new
            // code needs both a case here and a matching string resource.
            case "lecturer_new":
                typeName = context.getString(R.string.ele_mysearch_unit_type_lecturer_2);
                break;
            case "opencourse_2":
                typeName = context.getString(R.string.ele_mysearch_unit_type_opencourse_2);
                break;
            case "standard_exam":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exam_standard);
                break;
            case "qa":
                typeName = context.getString(R.string.ele_mysearch_unit_type_qa);
                break;
            case "competition":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exam_competition);
                break;
            case "offline_exam":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exam_offline);
                break;
            case "custom_exam":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exam_custom);
                break;
            case "design_methodlogy_exam":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exam_design_methodlogy);
                break;
            case "design_methodlogy_exercise":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exam_design_methodlogy_exercise);
                break;
            case "pk":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exam_pk);
                break;
            case "barrier":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exam_barrier);
                break;
            case "online_exam":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exam_online_exam);
                break;
            case "ability_exam":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exam_ability);
                break;
            case "level_game":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exam_level_game);
                break;
            case "app_new":
                typeName = context.getString(R.string.ele_mysearch_unit_type_app_new);
                break;
            case "business_course":
                typeName = context.getString(R.string.ele_mysearch_unit_type_business_course);
                break;
            case "exercise_course":
                typeName = context.getString(R.string.ele_mysearch_unit_type_exercise_course);
                break;
            case "live_course":
                typeName = context.getString(R.string.ele_mysearch_unit_type_live_course);
                break;
            case "offline_course":
                typeName = context.getString(R.string.ele_mysearch_unit_type_offline_course);
                break;
            case "questionnaire":
                typeName = context.getString(R.string.ele_mysearch_unit_type_questionnaire);
                break;
            case "teaching_course":
                typeName = context.getString(R.string.ele_mysearch_unit_type_teaching_course);
                break;
            // Any unrecognised code yields "", so callers can hide the type label by testing for
            // an empty string.
            default:
                typeName = "";
                break;
        }
        return typeName;
    }

    public Integer getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(Integer timeStatus) {
        this.timeStatus = timeStatus;
    }

    public String getFts_content() {
        return fts_content;
    }

    public void setFts_content(String fts_content) {
        this.fts_content = fts_content;
    }
}
