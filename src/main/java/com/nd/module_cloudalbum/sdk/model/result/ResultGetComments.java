package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of a photo's comments, as the album service answers them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetComments {
}
