package com.nd.pluto.apm.extend.strategy;

import android.support.annotation.Keep;

import com.nd.apm.QCType;

/**
 * Extension point read through the service loader by UserStrategyManager.
 */
@Keep
public interface UserStrategy {

    /**
     * @return the strategy name.
     */
    @Keep
    String getName();

    /**
     * @return the strategy type.
     */
    @Keep
    QCType getType();

    /**
     * @return extra info appended to the report result.
     */
    @Keep
    String getReportExtra();
}
