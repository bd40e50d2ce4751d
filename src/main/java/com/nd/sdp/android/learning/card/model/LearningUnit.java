package com.nd.sdp.android.learning.card.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A learning unit as the learning cards show it: the unit, its type, title, custom type (the
 * label), cover, status, extra values (JSON texts), the pages it opens (route, detail, review) and
 * its project (whether opening it switches the project).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LearningUnit implements Serializable {

    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("unit_type")
    private String unitType;
    @JsonProperty("title")
    private String title;
    @JsonProperty("custom_type")
    private String customType;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("status")
    private int status;
    @JsonProperty("extras")
    private List<String> extras = new ArrayList<>();
    @JsonProperty("cmds")
    private List<String> cmds = new ArrayList<>();
    @JsonProperty("project_id")
    private String projectId;
    @JsonProperty("is_should_switch_project")
    private boolean isShouldSwitchProject;

    public String getUnitId() {
        return unitId;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomType() {
        return customType;
    }

    public String getCover() {
        return cover;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getExtras() {
        return extras;
    }

    public List<String> getCmds() {
        return cmds;
    }

    public String getProjectId() {
        return projectId;
    }

    public boolean isShouldSwitchProject() {
        return isShouldSwitchProject;
    }

    /** Builds a learning unit. */
    public static class Builder<B extends Builder<B>> {

        private final LearningUnit unit = new LearningUnit();

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setUnitId(String unitId) {
            unit.unitId = unitId;
            return self();
        }

        public B setUnitType(String unitType) {
            unit.unitType = unitType;
            return self();
        }

        public B setTitle(String title) {
            unit.title = title;
            return self();
        }

        public B setCustomType(String customType) {
            unit.customType = customType;
            return self();
        }

        public B setCover(String cover) {
            unit.cover = cover;
            return self();
        }

        public B setStatus(int status) {
            unit.status = status;
            return self();
        }

        public B addExtra(String extraJson) {
            unit.extras.add(extraJson);
            return self();
        }

        public B addCmd(String cmd) {
            unit.cmds.add(cmd);
            return self();
        }

        public B setmProjectId(String projectId) {
            unit.projectId = projectId;
            return self();
        }

        public B setIsShouldSwitchProject(boolean isShouldSwitchProject) {
            unit.isShouldSwitchProject = isShouldSwitchProject;
            return self();
        }

        public LearningUnit createLearningUnit() {
            return unit;
        }
    }
}
