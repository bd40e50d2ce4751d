package com.nd.android.im.extend.interfaces;

/**
 * <pre>
 * 概述: 标识群是否支持互动
 * </pre>
 */
public interface IFlowInteractSupporter {

    /**
     * 标识群是否支持互动
     *
     * @return true 支持；false 不支持
     */
    boolean isSupportFlowInteract();
}
