package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The pilot albums present for an owner, as the album service answers them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPilotAlbumList {
}
