package com.nd.module_im.im.bean;

import android.net.Uri;

import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;

/**
 * A picture or video the chat hands to the picker's preview (a photo just taken with the camera),
 * by its address.
 */
public class PhotoPickerData implements IPickerData {

    private final MediaType mMediaType;
    private final String mUri;

    public PhotoPickerData(MediaType mediaType, String uri) {
        mMediaType = mediaType;
        mUri = uri;
    }

    @Override
    public String getPath() {
        return getUri().getPath();
    }

    @Override
    public MediaType getMediaType() {
        return mMediaType;
    }

    @Override
    public Uri getUri() {
        return Uri.parse(mUri);
    }
}
