package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An album's interactions (likes, comments, views) since a version.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlbumInteraction {
}
