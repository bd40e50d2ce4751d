package com.nd.smartcan.appfactory.component;

/**
 * A page in a container that chooses the status bar colour while it is shown.
 */
public interface IStatusBarInterface {
    /**
     * @return the colour (ARGB), 0 for the container's default
     */
    int getStatusBarColor();
}
