package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A collected resource: its content (title, cover and the page address it opens).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionInfo implements Serializable {

    @JsonProperty("content")
    private Content content;

    public Content getContent() {
        return content;
    }

    /** What was collected. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Content implements Serializable {
        @JsonProperty("title")
        private String title;
        @JsonProperty("cover")
        private String cover;
        @JsonProperty("link")
        private String link;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getLink() {
            return link;
        }
    }
}
