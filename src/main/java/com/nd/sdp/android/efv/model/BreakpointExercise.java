package com.nd.sdp.android.efv.model;

import java.io.Serializable;

/**
 * An exercise set at a point of a video (the page's breakpoints, JSON): its id, title and content,
 * the second of the video it stands at, whether it is done (complete 1) and may be skipped
 * (allowSkip 1), and the page that opens it.
 */
public class BreakpointExercise implements Serializable {

    private String id;
    private String title;
    private String content;
    private int second;
    private int complete;
    private int allowSkip;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getAllowSkip() {
        return allowSkip;
    }

    public void setAllowSkip(int allowSkip) {
        this.allowSkip = allowSkip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
