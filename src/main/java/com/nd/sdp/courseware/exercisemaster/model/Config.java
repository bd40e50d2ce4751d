package com.nd.sdp.courseware.exercisemaster.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.courseware.exercise.common.model.FontSize;

/**
 * The answering page's settings, sent as its "configure" event: screen orientation ("portrait" or
 * "landscape"), font size and the question's duplicate data (a JSON text).
 */
public class Config {
    @JsonProperty("orientation")
    public String orientation;
    @JsonProperty("fontSize")
    public FontSize fontSize;
    @JsonProperty("duplicateData")
    public String duplicateData;
}
