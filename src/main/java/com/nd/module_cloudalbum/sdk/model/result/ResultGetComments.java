package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.Comment;

import java.util.ArrayList;

/**
 * A page of a photo's comments ("items"), as the album service answers them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetComments {

    @JsonProperty("items")
    private ArrayList<Comment> items;

    public ArrayList<Comment> getItems() {
        return items;
    }
}
