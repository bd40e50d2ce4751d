/*
 * One resource linked to a lecturer, returned page by page inside PageCommonBean by
 * LectureResourceDao.getLectureList. Jackson fills each field from the JSON key in its annotation.
 * Besides the keys listed in the class comment, it also carries welcome and link.
 */
package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 资源id
 * resource_id : string
 * 资源名称
 * name : string
 * 简介
 * summary : string
 * 资源类型
 * unit_type : string
 * 首页封面
 * front_cover_url : string
 * 资源对应扩展信息
 * extra
 */
public class ResourceBean implements Serializable {
    /**
     * Names the value 1 for the welcome field; nothing in this class compares against it.
     */
    public static final int MOST_WELCOME = 1;
    /**
     * Primitive int, so a missing welcome key reads as 0.
     */
    @JsonProperty("welcome")
    private int welcome;
    @JsonProperty("resource_id")
    private String resourceId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("summary")
    private String summary;
    @JsonProperty("unit_type")
    private String unitType;
    @JsonProperty("front_cover_url")
    private String frontCoverUrl;
    /**
     * The JSON key is extra even though the field and its accessors use the name courseExtraBean.
     * Renaming the field leaves the key unchanged, because the annotation sets it.
     */
    @JsonProperty("extra")
    private ResourceExtraBean courseExtraBean;
    /**
     * Not listed in the class comment; stays null when the response has no link key.
     */
    @JsonProperty("link")
    private String link;

    public ResourceBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getWelcome() {
        return welcome;
    }

    public void setWelcome(int welcome) {
        this.welcome = welcome;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public ResourceExtraBean getCourseExtraBean() {
        return courseExtraBean;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCourseExtraBean(ResourceExtraBean courseExtraBean) {
        this.courseExtraBean = courseExtraBean;
    }
}
