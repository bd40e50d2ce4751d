package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A top news message of a chat room.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveTopNews {

}
