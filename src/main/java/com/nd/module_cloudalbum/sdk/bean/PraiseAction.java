package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A like or unlike of a photo, sent as the body of the like request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PraiseAction {
}
