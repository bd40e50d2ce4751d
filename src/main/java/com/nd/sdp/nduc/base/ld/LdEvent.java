/*
 * Event published to the host, carrying the executor that performs it.
 */
package com.nd.sdp.nduc.base.ld;

/**
 * 通用响应式事件
 *
 */
public abstract class LdEvent {

    abstract public LdEventExecutor getExecutor();
}
