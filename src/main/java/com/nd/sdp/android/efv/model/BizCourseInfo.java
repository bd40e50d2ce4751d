/*
 * Holds a course record mapped by Jackson: the JSON keys named in the JsonProperty annotations
 * fill the public fields, with nested objects for detail, progress, URLs and plugin tabs.
 * GetOriFragment reads courseDetail and statusCode from it to build the native plugin arguments.
 */
package com.nd.sdp.android.efv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * Each nested model type here also implements Serializable, which Java serialization of this
 * record needs. A missing "status_code" leaves statusCode at 0.
 */
public class BizCourseInfo implements Serializable{

    /** 学习路径静态信息  */
    @JsonProperty("course_detail")
    public CourseDetail courseDetail;
    /** 学习路径的统计信息 */
    @JsonProperty("user_progress")
    public UserProgress userProgress;
    /** 学习路径申请状态 */
    @JsonProperty("status_code")
    public int statusCode;
    /** 学习路径报名开始时间 */
    @JsonProperty("regist_start_time")
    public String enrollStartTime;
    /** 学习路径通过规则 */
    @JsonProperty("pass_rule")
    public String passRule;
    /** tab信息  */
    @JsonProperty("plugin_display")
    public List<PluginItem> pluginItems;
    /** Web消费端URL地址数据结构 */
    @JsonProperty("urls")
    public UrlsVo urls;

    public BizCourseInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
