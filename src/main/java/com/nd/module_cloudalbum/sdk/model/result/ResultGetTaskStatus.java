package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The status of the selfie task, as the album service answers it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetTaskStatus {
}
