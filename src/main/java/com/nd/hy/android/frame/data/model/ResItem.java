package com.nd.hy.android.frame.data.model;

import java.io.Serializable;

/**
 * One module switch of a project.
 */
public class ResItem implements Serializable {

    private String name;
    private String type;
    private int status;

    public ResItem(String name, String type, int status) {
        this.name = name;
        this.type = type;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
