package com.nd.smartcan.frame.js;

/**
 * A JS bridge class of which each page gets a new instance (created with its no-argument
 * constructor).
 */
public interface IJsNewInstance {
}
