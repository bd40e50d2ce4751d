package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The numbers of an anchor's followers, as the live server counts them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowsNum {

}
