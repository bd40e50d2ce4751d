package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The watch history entries to delete.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveHistroyListSingleDeleteReq {

}
