/*
 * Reads the single can_analysis flag from JSON through Jackson and the no-arg constructor; a
 * missing key leaves it false, so analysis reads as not allowed.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *  {
     "can_analysis": "BOOLEAN"
 }
 */
public class OnlineAnalysisStrategy {
    @JsonProperty("can_analysis")
    private boolean canAnalysis;

    public OnlineAnalysisStrategy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isCanAnalysis() {
        return canAnalysis;
    }
}
