package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The download answer of a photo (the service counts the download).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetDownload {
}
