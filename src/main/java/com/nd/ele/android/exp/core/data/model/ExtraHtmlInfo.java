/*
 * Maps a JSON object with model_id and extra_html keys, pairing a model id with an HTML fragment.
 * It is Serializable, so it can be written with Java serialization.
 */
package com.nd.ele.android.exp.core.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ExtraHtmlInfo implements Serializable {
    @JsonProperty("model_id")
    private String modelId;

    @JsonProperty("extra_html")
    private String extraHtml;

    /**
     * Jackson needs this no-argument constructor to build instances from JSON, because the
     * two-argument constructor carries no creator annotation.
     */
    public ExtraHtmlInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ExtraHtmlInfo(String modelId, String extraHtml) {
        this.modelId = modelId;
        this.extraHtml = extraHtml;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getExtraHtml() {
        return extraHtml;
    }

    public void setExtraHtml(String extraHtml) {
        this.extraHtml = extraHtml;
    }
}
