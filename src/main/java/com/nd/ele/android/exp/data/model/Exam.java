/*
 * Wraps the mark_strategy object of an exam JSON document, read by Jackson and exposed through one
 * getter; it is null when the key is absent.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class Exam {
    @JsonProperty("mark_strategy")
    private MarkStrategy markStrategy;

    public Exam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public MarkStrategy getMarkStrategy() {
        return markStrategy;
    }
}
