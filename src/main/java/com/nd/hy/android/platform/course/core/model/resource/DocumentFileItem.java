package com.nd.hy.android.platform.course.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.io.Serializable;

/** One file form of a document (pdf, images, the three-screen package), as the resource service lists it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentFileItem implements Serializable {

    @JsonProperty("type")
    private String type;
    @JsonProperty("path")
    private String filePath;
    @JsonProperty("file_size")
    private long fileSize;
    @JsonProperty("file_names")
    private List<String> fileNames;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public List<String> getFileNames() {
        return fileNames;
    }

    public void setFileNames(List<String> fileNames) {
        this.fileNames = fileNames;
    }

}
