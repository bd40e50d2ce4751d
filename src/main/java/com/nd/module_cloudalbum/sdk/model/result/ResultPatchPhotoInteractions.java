package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The interactions (likes, comments, views) of the photos asked for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPatchPhotoInteractions {
}
