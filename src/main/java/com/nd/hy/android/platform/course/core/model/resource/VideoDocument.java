package com.nd.hy.android.platform.course.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The document shown beside a video (two-screen course). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoDocument implements Serializable {

    @JsonProperty("document")
    private DocumentResource documentResource;

    public DocumentResource getDocumentResource() {
        return documentResource;
    }

    public void setDocumentResource(DocumentResource documentResource) {
        this.documentResource = documentResource;
    }

}
