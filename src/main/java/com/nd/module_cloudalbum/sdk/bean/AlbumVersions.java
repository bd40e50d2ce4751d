package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The version of an album of a catalog: it changes when the album's photos change.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlbumVersions {
}
