package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A portrait (a photo the owner shows as his face), sent to the portrait service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Portrait {
}
