package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A live or replay of the search and recommendation lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveSearchBean {

}
