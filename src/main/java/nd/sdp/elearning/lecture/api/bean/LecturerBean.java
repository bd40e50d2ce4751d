package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A lecturer as the lecturer service describes one: name, introduction, head photo and banner
 * photos (content-service ids), the user behind it, the names of its labels and levels and the
 * number of its courses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LecturerBean implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("intro")
    private String intro;
    @JsonProperty("photo_id")
    private String photoId;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("label_names")
    private List<String> labelNames;
    @JsonProperty("photo_ids")
    private List<String> photoIds;
    @JsonProperty("total_course")
    private int totalCourse;
    @JsonProperty("level_names")
    private List<String> levelNames;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getLabel_names() {
        return labelNames;
    }

    public void setLabel_names(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public List<String> getPhoto_ids() {
        return photoIds;
    }

    public void setPhoto_ids(List<String> photoIds) {
        this.photoIds = photoIds;
    }

    public int getTotal_course() {
        return totalCourse;
    }

    public void setTotal_course(int totalCourse) {
        this.totalCourse = totalCourse;
    }

    public List<String> getLevel_names() {
        return levelNames;
    }

    public void setLevel_names(List<String> levelNames) {
        this.levelNames = levelNames;
    }
}
