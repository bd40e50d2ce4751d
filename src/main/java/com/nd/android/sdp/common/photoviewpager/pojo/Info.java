package com.nd.android.sdp.common.photoviewpager.pojo;

import java.io.Serializable;

/**
 * One item the photo view pager shows (a picture or a video).
 */
public abstract class Info implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The address the item is opened from. */
    public abstract String getUrl();

    /** The MIME type the item is opened as. */
    public abstract String getMimeType();
}
