package com.nd.sdp.courseware.exercisemaster.model;

import java.util.Map;

/**
 * The request codes the host app gives the exercise master's pages, by page.
 */
public class ConfigActivityCode {
    private Map<ActivityKey, Integer> codes;

    public Map<ActivityKey, Integer> getCodes() {
        return codes;
    }
}
