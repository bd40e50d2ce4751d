/*
 * A mutable pair of a path string and a long id. Both are set in the constructor and can be
 * replaced later through the setters.
 */
package com.nd.sdp.nduc.selector.bean;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PathNode {
    private String mPath;
    private long mId;

    public PathNode(String path, long id) {
        mPath = path;
        mId = id;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }
}
