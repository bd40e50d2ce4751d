package com.nd.hy.ele.android.search.module;

/**
 * A lookup of channel resources (request body of the channel resource find).
 */
public class ChannelResourceFind {
}
