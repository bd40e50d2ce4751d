package com.nd.sdp.courseware.exercisemaster.model;

/**
 * The pages a sub presenter may open for a result, each under a request code the host app
 * configures ({@link ConfigActivityCode}). No sub presenter of the sources names one yet.
 */
public enum ActivityKey {
}
