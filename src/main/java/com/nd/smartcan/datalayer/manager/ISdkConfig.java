package com.nd.smartcan.datalayer.manager;

/**
 * Configuration handed to an {@link Sdk}; each sdk defines what it holds.
 */
public interface ISdkConfig {
}
