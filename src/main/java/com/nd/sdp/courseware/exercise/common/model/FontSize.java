/*
 * Jackson-mapped font settings whose public fields size, scale and diff bind to JSON keys of the
 * same names; the no-argument constructor lets Jackson create the object before filling fields,
 * and a missing key leaves 0.
 */
package com.nd.sdp.courseware.exercise.common.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FontSize {
    @JsonProperty("size")
    public float size;
    @JsonProperty("scale")
    public float scale;
    @JsonProperty("diff")
    public float diff;

    public FontSize() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public FontSize(float size, float scale, float diff) {
        this.size = size;
        this.scale = scale;
        this.diff = diff;
    }
}
