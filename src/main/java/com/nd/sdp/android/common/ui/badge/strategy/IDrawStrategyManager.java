/*
 * Chooses the active draw strategy by type, and registers or removes custom strategies keyed by
 * type.
 */
package com.nd.sdp.android.common.ui.badge.strategy;

public interface IDrawStrategyManager {

    void setCurrentType(String type);

    /** 添加用户自定义策略（或默认type定义） */
    void addStrategy(String type, IDrawStrategy strategy);
    void removeStrategy(String type);

}
