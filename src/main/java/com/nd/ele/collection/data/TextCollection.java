package com.nd.ele.collection.data;

/** A favorite text. */
public class TextCollection extends BaseCollection {

    @Override
    protected String getContentType() {
        return "TEXT";
    }
}
