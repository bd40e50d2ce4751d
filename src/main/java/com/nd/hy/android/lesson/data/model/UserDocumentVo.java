package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What the progress service answers to {@code POST /v1/session/documents}.
 * The document study session; the reader reports its progress to its id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDocumentVo implements Serializable {

    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }
}
