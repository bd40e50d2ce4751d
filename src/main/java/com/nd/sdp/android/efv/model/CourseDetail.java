/*
 * Holds the static course data mapped by Jackson. Several JSON keys differ from the field names,
 * for example "id" fills courseId and "front_cover_object_url" fills courseUrl. Fields can be
 * renamed freely, but changing an annotation value breaks parsing. GetOriFragment copies courseId,
 * name, contextId and setInstanceId into OriPluginParam.
 */
package com.nd.sdp.android.efv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * When a key is absent, the int and boolean fields stay 0 and false, so both switches read as off.
 */
public class CourseDetail implements Serializable{
    /** 学习路径id */
    @JsonProperty("id")
    public String courseId;
    /** 学习路径名称 */
    @JsonProperty("name")
    public String name;
    /** 学习路径封面url */
    @JsonProperty("front_cover_object_url")
    public String courseUrl;
    /** 学习路径可考核次数 */
    @JsonProperty("available_access_count")
    public int accessCount;
    /** 微信微课json_id */
    @JsonProperty("context_id")
    public String contextId;
    /** 是否考试开关 */
    @JsonProperty("exam_switch")
    public boolean openExam;
    /** 是否目录开关 */
    @JsonProperty("activity_switch")
    public boolean openCatalog;
    /** 学习路径简介 */
    @JsonProperty("introduction")
    public String introduction;
    /** 学习路径根节点实例ID */
    @JsonProperty("activity_set_instance_id")
    public String setInstanceId;

    public CourseDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
