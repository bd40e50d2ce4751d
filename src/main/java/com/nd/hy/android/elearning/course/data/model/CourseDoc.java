/*
 * Data holder for a course document resource, with @JsonProperty annotations that let Jackson map
 * snake_case JSON keys onto the private fields. Page count, page size, position and timing values
 * are plain ints, left at 0 when a key is absent. The three list fields are copied both ways:
 * getters return a fresh ArrayList or null, and setters copy non-null input but ignore null.
 * Because of that, a list that has been set cannot be cleared through its setter. The nested
 * FilesEntity and AttachmentsEntity describe the document's files and attachments, and FilesEntity
 * copies its own list the same way.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程文档资源
 *
 */
public class CourseDoc {
    /**
     * sessionId has a getter but no setter, so it gets its value only from the annotated field
     * during deserialization.
     */
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("watched_data")
    private String watchedData;
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("title")
    private String title;
    @JsonProperty("show_type")
    private String showType;
    @JsonProperty("play_format")
    private String playFormat;
    /**
     * The primitive fields below default to 0 or false when the JSON omits their keys.
     */
    @JsonProperty("page_count")
    private int pageCount;
    @JsonProperty("page_width")
    private int pageWidth;
    @JsonProperty("page_height")
    private int pageHeight;
    @JsonProperty("skippable")
    private boolean skippable;
    @JsonProperty("skippable_pos")
    private int skippablePos;
    @JsonProperty("current_pos")
    private int currentPos;
    @JsonProperty("real_time")
    private int realTime;
    @JsonProperty("page_require_time")
    private int pageRequireTime;

    @JsonProperty("hosts")
    private List<String> hosts;
    @JsonProperty("files")
    private List<FilesEntity> files;
    @JsonProperty("attachments")
    private List<AttachmentsEntity> attachments;

    /**
     * Jackson needs this no-argument constructor to create instances.
     */
    public CourseDoc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setWatchedData(String watchedData) {
        this.watchedData = watchedData;
    }

    public String getWatchedData() {
        return watchedData;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getPlayFormat() {
        return playFormat;
    }

    public void setPlayFormat(String playFormat) {
        this.playFormat = playFormat;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public List<String> getHosts() {
        // A copy is returned, so adding to the result does not change this object. An unset list
        // gives null, not an empty list.
        return hosts == null ? null : new ArrayList<>(hosts);
    }

    public void setHosts(List<String> hosts) {
        // A null argument is ignored. For example, setHosts(list) followed by setHosts(null) still
        // leaves the earlier copy in place.
        if (hosts != null) {
            this.hosts = new ArrayList<>(hosts);
        }
    }

    public List<FilesEntity> getFiles() {
        return files == null ? null : new ArrayList<>(files);
    }

    public void setFiles(List<FilesEntity> files) {
        if (files != null) {
            // The input is copied here, so later changes to the caller's list do not reach this
            // object.
            this.files = new ArrayList<>(files);
        }
    }

    public List<AttachmentsEntity> getAttachments() {
        return attachments == null ? null : new ArrayList<>(attachments);
    }

    public void setAttachments(List<AttachmentsEntity> attachments) {
        if (attachments != null) {
            this.attachments = new ArrayList<>(attachments);
        }
    }

    /**
     * The getter for the boolean uses the get prefix rather than is.
     */
    public boolean getSkippable() {
        return skippable;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public int getSkippablePos() {
        return skippablePos;
    }

    public void setSkippablePos(int skippablePos) {
        this.skippablePos = skippablePos;
    }

    public int getPageRequireTime() {
        return pageRequireTime;
    }

    public void setPageRequireTime(int pageRequireTime) {
        this.pageRequireTime = pageRequireTime;
    }

    public int getRealTime() {
        return realTime;
    }

    public void setRealTime(int realTime) {
        this.realTime = realTime;
    }

    /**
     * One file of the document, with its type, path, size in a long and a list of file names.
     */
    public static class FilesEntity {
        @JsonProperty("type")
        private String type;
        @JsonProperty("path")
        private String path;

        @JsonProperty("file_size")
        private long fileSize;
        @JsonProperty("file_names")
        private List<String> fileNames;

        public FilesEntity() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public List<String> getFileNames() {
            // Follows the same copy-on-get and ignore-null-on-set rule as the outer class's lists.
            return fileNames == null ? null : new ArrayList<>(fileNames);
        }

        public void setFileNames(List<String> fileNames) {
            if (fileNames != null) {
                this.fileNames = new ArrayList<>(fileNames);
            }
        }
    }

    /**
     * One attachment of the document. Only storeObjectId has an explicit JSON key; alias, size and
     * url have no annotation and are exposed under their own names through public getters and
     * setters.
     */
    public static class AttachmentsEntity {
        private String alias;
        /**
         * size is an int here, while FilesEntity keeps its file size as a long.
         */
        private int size;
        private String url;
        @JsonProperty("store_object_id")
        private String storeObjectId;

        public AttachmentsEntity() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getStoreObjectId() {
            return storeObjectId;
        }

        public void setStoreObjectId(String storeObjectId) {
            this.storeObjectId = storeObjectId;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
