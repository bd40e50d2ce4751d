package com.nd.cloudatlas.data;

/**
 * Settings the collect service hands to the SDK. The service answers none here, so it carries no
 * values yet.
 */
public class ServeConfig {
}
