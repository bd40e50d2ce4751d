package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The user's study statistics shown on the study page (kept per user).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StudyStatisticsVo implements Serializable {

    @JsonIgnore
    private String userId;
    @JsonProperty("study_statistics_config_vos")
    private List<StudyStatisticsConfigVos> studyStatisticsConfigVosList;

    @JsonIgnore
    public String getUserId() {
        return userId;
    }

    @JsonIgnore
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<StudyStatisticsConfigVos> getStudyStatisticsConfigVosList() {
        return studyStatisticsConfigVosList;
    }

    public void setStudyStatisticsConfigVosList(List<StudyStatisticsConfigVos> studyStatisticsConfigVosList) {
        this.studyStatisticsConfigVosList = studyStatisticsConfigVosList;
    }
}
