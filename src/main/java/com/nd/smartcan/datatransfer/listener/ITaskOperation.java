package com.nd.smartcan.datatransfer.listener;

/**
 * Lets a running transfer ask whether it was stopped or paused.
 */
public interface ITaskOperation {

    boolean isStop();

    boolean isPause();
}
