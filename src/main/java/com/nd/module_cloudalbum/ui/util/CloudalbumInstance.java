package com.nd.module_cloudalbum.ui.util;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;

import java.util.ArrayList;

/**
 * Holds a photo list that a page hands to the photo viewer it opens (too large for the intent).
 */
public final class CloudalbumInstance {

    private static final CloudalbumInstance INSTANCE = new CloudalbumInstance();

    public ArrayList<PhotoExt> photoList;

    private CloudalbumInstance() {
    }

    public static CloudalbumInstance instance() {
        return INSTANCE;
    }
}
