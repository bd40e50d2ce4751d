package com.nd.android.weiboui.bean.multipicture;

import android.graphics.Path;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weiboui.utils.PathParser;

/**
 * A cell of a picture layout: its place and size in the layout's grid, its outline (an SVG path, parsed for the layout and the cartoon scale) and, for a sticker cell, its picture file.
 */
public class CellBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("left")
    private int left;
    @JsonProperty("top")
    private int top;
    @JsonProperty("width")
    private int width;
    @JsonProperty("height")
    private int height;
    @JsonProperty("path")
    private String path;
    @JsonProperty("src")
    private String src;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @JsonIgnore
    private transient PathParser.PathDataNode[] pathDataNodes;
    @JsonIgnore
    private transient Path pathInfo;
    @JsonIgnore
    private transient PathParser.PathDataNode[] cartoonPathDataNodes;
    @JsonIgnore
    private transient Path cartoonPathInfo;

    @JsonIgnore
    public PathParser.PathDataNode[] getPathDataNodes() {
        return pathDataNodes;
    }

    @JsonIgnore
    public void setPathDataNodes(PathParser.PathDataNode[] pathDataNodes) {
        this.pathDataNodes = pathDataNodes;
    }

    @JsonIgnore
    public Path getPathInfo() {
        return pathInfo;
    }

    @JsonIgnore
    public void setPathInfo(Path pathInfo) {
        this.pathInfo = pathInfo;
    }

    @JsonIgnore
    public PathParser.PathDataNode[] getCartoonPathDataNodes() {
        return cartoonPathDataNodes;
    }

    @JsonIgnore
    public void setCartoonPathDataNodes(PathParser.PathDataNode[] cartoonPathDataNodes) {
        this.cartoonPathDataNodes = cartoonPathDataNodes;
    }

    @JsonIgnore
    public Path getCartoonPathInfo() {
        return cartoonPathInfo;
    }

    @JsonIgnore
    public void setCartoonPathInfo(Path cartoonPathInfo) {
        this.cartoonPathInfo = cartoonPathInfo;
    }
}
