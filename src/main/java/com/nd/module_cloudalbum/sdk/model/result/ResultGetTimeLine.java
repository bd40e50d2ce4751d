package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of the owner's photo timeline, as the album service answers it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetTimeLine {
}
