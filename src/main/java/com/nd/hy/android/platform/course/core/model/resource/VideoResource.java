package com.nd.hy.android.platform.course.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.io.Serializable;

/** A video resource of a course: its encodings, subtitles, questions and side document. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoResource implements Serializable {

    @JsonProperty("id")
    private String uuid;
    @JsonProperty("video_id")
    private String videoId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("duration")
    private long duration;
    @JsonProperty("items")
    private List<VideoFileItem> fileItems;
    @JsonProperty("subtitles")
    private List<VideoSubtitleItem> subtitleItems;
    @JsonProperty("video_word")
    private VideoWord videoWord;
    @JsonProperty("video_document")
    private VideoDocument videoDocument;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<VideoFileItem> getFileItems() {
        return fileItems;
    }

    public void setFileItems(List<VideoFileItem> fileItems) {
        this.fileItems = fileItems;
    }

    public List<VideoSubtitleItem> getSubtitleItems() {
        return subtitleItems;
    }

    public void setSubtitleItems(List<VideoSubtitleItem> subtitleItems) {
        this.subtitleItems = subtitleItems;
    }

    public VideoWord getVideoWord() {
        return videoWord;
    }

    public void setVideoWord(VideoWord videoWord) {
        this.videoWord = videoWord;
    }

    public VideoDocument getVideoDocument() {
        return videoDocument;
    }

    public void setVideoDocument(VideoDocument videoDocument) {
        this.videoDocument = videoDocument;
    }

}
