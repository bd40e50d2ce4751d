package com.torsavio.chatroom.core.im.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The paid resources an audience member used in a broadcast room, reported with the charging
 * message as a JSON array ("resources").
 */
public class ReportChargeResources {

    public List<Resource> resourceList = new ArrayList<>();

    public ReportChargeResources() {
    }

    public ReportChargeResources(List<Resource> resourceList) {
        this.resourceList = resourceList;
    }

    public static class Resource {
        public String resource_id;
        public String resource_type;
        public long duration;

        public Resource() {
        }

        public Resource(String resourceId, String resourceType, long duration) {
            this.resource_id = resourceId;
            this.resource_type = resourceType;
            this.duration = duration;
        }

        public String getResource_id() {
            return resource_id;
        }

        public String getResource_type() {
            return resource_type;
        }

        public long getDuration() {
            return duration;
        }
    }
}
