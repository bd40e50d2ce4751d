package com.nd.smartcan.appfactory.businessInterface;

/**
 * The main page's side of what other components inject into it.
 */
public interface IMaincomInjectInterface {
    /**
     * Told the result of a stage of the main page's start.
     */
    void onStageResult(int stage, Object info);

    int getVersion();
}
