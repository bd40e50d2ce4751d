package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A channel resource found by a {@link ChannelResourceFind}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelResourceFindResult {
}
