/*
 * Handles one player event; returning true stops other processors and the fallback listener.
 */
package com.nd.sdp.courseware.exercisemaster.presenter;

public interface IPlayerEventProcessor {
    boolean playerCall(String pType, String pData);
}
