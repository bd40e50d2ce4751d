package com.nd.module_collections.sdk.bean;

/**
 * The cover capture of a collected video: its content-service image, type, size in pixels and
 * bytes, alternative text and MD5.
 */
public class Capture {
    public String image;
    public String mime;
    public int width;
    public int height;
    public long size;
    public String alt;
    public String md5;
}
