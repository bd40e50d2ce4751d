package com.nd.smartcan.appfactory.component;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/**
 * A component of the app: the app factory creates one instance of each class named in the
 * component configuration, gives it its context, id and properties, then calls {@link #onInit()}
 * (and {@link #initWithBlock()} on a worker thread when {@link #enableInitWithBlock()}), and after
 * every component is initialised {@link #afterInit()}; {@link #onDestroy()} when the app factory
 * is destroyed.
 */
public abstract class ComponentBase extends LazyComponentBase {

    public ComponentBase() {
    }

    /**
     * Called once on the main thread after the context, id and properties are set.
     */
    public void onInit() {
    }

    /**
     * Called on the main thread after every component has run {@link #onInit()}.
     */
    public void afterInit() {
    }

    /**
     * Called on a worker thread before {@link #onInit()}, when a subclass overrides it.
     */
    public void beforeInitByAsyn() {
    }

    /**
     * Called on a worker thread after {@link #afterInit()}, when a subclass overrides it.
     */
    public void afterInitByAsyn() {
    }

    /**
     * @return true to have {@link #initWithBlock()} run at start-up; the splash waits for it
     */
    public boolean enableInitWithBlock() {
        return false;
    }

    /**
     * Start-up work on a worker thread that the splash screen waits for (at most a few seconds).
     */
    public void initWithBlock() {
    }

    public void onDestroy() {
    }

    /**
     * @return the property of this component, or null when it is not configured
     */
    public String getProperty(String key) {
        return getProperty(key, null);
    }

    public String getProperty(String key, String defaultValue) {
        IConfigBean bean = getComponentConfigBean();
        return bean == null ? defaultValue : bean.getProperty(key, defaultValue);
    }

    public boolean getPropertyBool(String key, boolean defaultValue) {
        IConfigBean bean = getComponentConfigBean();
        return bean == null ? defaultValue : bean.getPropertyBool(key, defaultValue);
    }

    /**
     * The same as {@link #getPropertyBool(String, boolean)}.
     */
    public boolean getPropertyBoo(String key, boolean defaultValue) {
        return getPropertyBool(key, defaultValue);
    }

    public int getPropertyInt(String key, int defaultValue) {
        IConfigBean bean = getComponentConfigBean();
        return bean == null ? defaultValue : bean.getPropertyInt(key, defaultValue);
    }

    /**
     * @return the server environment the app runs against
     */
    public ProtocolConstant.ENV_TYPE getEnvironment() {
        return AppFactory.instance().getConfigManager().getEnvironment();
    }
}
