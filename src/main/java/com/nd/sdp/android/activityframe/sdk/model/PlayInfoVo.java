/*
 * Groups the per-player payloads for one resource: video, cef, url, image and document, each a
 * nested type bound to its own *_player key. Each getter returns null when its key is absent, so
 * callers check for null before using the player they need. Instances are reached through
 * ResUrlVo.getPlayInfo().
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class PlayInfoVo implements Serializable {
    @JsonProperty("video_player")
    private VideoPlayerVo videoPlayer;
    @JsonProperty("cef_player")
    private CefPlayerVo cefPlayer;
    @JsonProperty("url_player")
    private UrlPlayerVo urlPlayer;
    @JsonProperty("image_player")
    private ImagePlayerVo imagePlayer;
    @JsonProperty("document_player")
    private DocumentPlayerVo documentPlayer;

    public PlayInfoVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public VideoPlayerVo getVideoPlayer() {
        return videoPlayer;
    }

    public CefPlayerVo getCefPlayer() {
        return cefPlayer;
    }

    public UrlPlayerVo getUrlPlayer() {
        return urlPlayer;
    }

    public ImagePlayerVo getImagePlayer() {
        return imagePlayer;
    }

    public DocumentPlayerVo getDocumentPlayer() {
        return documentPlayer;
    }
}
