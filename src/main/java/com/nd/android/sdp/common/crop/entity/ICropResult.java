package com.nd.android.sdp.common.crop.entity;

/** The crop page's result: where the cropped image and the picked original are. */
public interface ICropResult {

    String getCropPath();

    String getOriginalPath();
}
