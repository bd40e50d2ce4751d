package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

/**
 * The lists of the my-study tab page: the units studied recently (the last seven days), or all.
 */
public enum EstudyType {
    Recent("recent"),
    ALL("all");

    private final String type;

    EstudyType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
