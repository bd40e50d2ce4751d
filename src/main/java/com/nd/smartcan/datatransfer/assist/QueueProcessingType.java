package com.nd.smartcan.datatransfer.assist;

/**
 * Order in which queued tasks run.
 */
public enum QueueProcessingType {
    FIFO,
    LIFO
}
