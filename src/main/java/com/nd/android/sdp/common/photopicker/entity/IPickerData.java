/*
 * Common contract for selectable picker entries; it is Serializable so lists of them can be
 * carried inside PhotoIncludeVideoResult.
 */
package com.nd.android.sdp.common.photopicker.entity;

import android.net.Uri;

import java.io.Serializable;

/**
 * 选择器中可选的一项数据
 */
public interface IPickerData extends Serializable{
    String getPath();
    MediaType getMediaType();
    Uri getUri();
}
