/*
 * Holds JSON-mapped catalog study data: the type and id of the last studied resource, plus a map
 * of per-resource records keyed by string. The fields are private and reached through getters and
 * setters, which return and store the map reference itself, so edits made through a returned map
 * change this object.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable; a serialized instance also includes resourceUserStudyData, whose value type
 * ResourceUserStudyDataBean is Serializable too.
 */
public class CatalogUserData implements Serializable {

    @JsonProperty("last_study_resource_type")
    private String                                    lastStudyResourceType;
    @JsonProperty("last_study_resource")
    private String                                    lastStudyResource;
    @JsonProperty("resource_user_study_data")
    private HashMap<String, ResourceUserStudyDataBean> resourceUserStudyData;


    public String getLastStudyResourceType() {
        return lastStudyResourceType;
    }

    public void setLastStudyResourceType(String lastStudyResourceType) {
        this.lastStudyResourceType = lastStudyResourceType;
    }

    public String getLastStudyResource() {
        return lastStudyResource;
    }

    public void setLastStudyResource(String lastStudyResource) {
        this.lastStudyResource = lastStudyResource;
    }


    public void setResourceUserStudyData(HashMap<String, ResourceUserStudyDataBean> resourceUserStudyData) {
        this.resourceUserStudyData = resourceUserStudyData;
    }

    /**
     * Null until it is set or present in the JSON, so callers must check for null before
     * iterating.
     */
    public HashMap<String, ResourceUserStudyDataBean> getResourceUserStudyData() {
        return resourceUserStudyData;
    }


    /**
     * One entry of the resource map, holding a resource id and type, an int status and a locked
     * flag.
     */
    public static class ResourceUserStudyDataBean implements Serializable {

        @JsonProperty("resource_id")
        private String  resourceId;
        @JsonProperty("resource_type")
        private String  resourceType;
        private int     status;
        private boolean locked;

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }
    }
}
