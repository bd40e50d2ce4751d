package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An album's capacity: how many photos it holds and may hold.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Capacity {
}
