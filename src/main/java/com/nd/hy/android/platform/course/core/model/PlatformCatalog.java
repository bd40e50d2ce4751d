/*
 * Models one node of a course catalog tree. A node has an id, a title, a level, an index, an
 * expanded flag, its child catalogs and the resources directly under it. Children are themselves
 * PlatformCatalog objects, so the tree nests to any depth through getChildren. Extra values go in
 * an ExtendData map.
 */
package com.nd.hy.android.platform.course.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 课程平台的Catalog
 */
public class PlatformCatalog implements Serializable {
    private String mCatalogId;
    private String mTitle;
    private List<PlatformCatalog> mChildren;
    private int mLevel;
    private int mIndex;
    /**
     * New nodes start expanded.
     */
    private boolean mExpand = true;
    private List<PlatformResource> mResources;
    /**
     * Created with the node and never replaced, since there is no setter, so callers add values to
     * this same map.
     */
    @JsonIgnore
    private ExtendData mExtData = new ExtendData();

    public PlatformCatalog() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCatalogId() {
        return mCatalogId;
    }

    public void setCatalogId(String catalogId) {
        this.mCatalogId = catalogId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Returns the stored list itself, or null if none was set, so changes to it change this node.
     */
    public List<PlatformCatalog> getChildren() {
        return mChildren;
    }

    public void setChildren(List<PlatformCatalog> children) {
        this.mChildren = children;
    }

    public List<PlatformResource> getResources() {
        return mResources;
    }

    public void setResources(List<PlatformResource> resources) {
        this.mResources = resources;
    }

    public ExtendData getExtData() {
        return mExtData;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean expand) {
        this.mExpand = expand;
    }
}
