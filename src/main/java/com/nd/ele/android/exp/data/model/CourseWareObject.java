/*
 * A read-only title and location pair that Jackson fills from the JSON keys title and location;
 * both are null when the keys are absent.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseWareObject {
    @JsonProperty( "title" )
    private String title;
    @JsonProperty( "location" )
    private String location;

    public CourseWareObject() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getLocation() {
        return  location;
    }

    public String getTitle() {
        return title;
    }
}
