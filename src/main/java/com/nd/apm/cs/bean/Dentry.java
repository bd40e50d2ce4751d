package com.nd.apm.cs.bean;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;

/**
 * A file entry on the content service, as returned by an upload.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dentry extends MarsNetEntity {
    private String dentry_id;
    private String path;
    private String name;

    public String getDentry_id() {
        return dentry_id;
    }

    public void setDentry_id(String dentry_id) {
        this.dentry_id = dentry_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
