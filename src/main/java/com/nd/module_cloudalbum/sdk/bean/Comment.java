package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A comment on a photo, sent as the body of the comment request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Comment {
}
