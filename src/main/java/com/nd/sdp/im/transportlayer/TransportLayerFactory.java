/*
 * Enum singleton that lazily creates and caches the transport manager, config manager, message
 * operator and notification operator. Each getter is synchronized, so concurrent first calls still
 * create a single instance. setAppContext must be called before getTransportConfigManager or
 * getNotificationOperator. Both pass the stored context into their constructors, and the config
 * manager throws IllegalArgumentException on null.
 */
package com.nd.sdp.im.transportlayer;

import android.content.Context;

import com.nd.sdp.im.SdkVersionChecker;
import com.nd.sdp.im.transportlayer.TransLibTrantor.TrantorTransportLayerManager;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationHighOperator;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用Java enum的特性实现一种简洁高效的单例模式
 *
 */
public enum TransportLayerFactory {
    INSTANCE;
    private ITransportLayerManager transportManager;
    private ITransportConfigManager configManager;
    private IMessageTransportOperator messageTransportOpt;
    private INotificationOperator notificationOperator;

    /**
     * The getter returns this list itself, so its lock covers only handing out the reference;
     * adding, removing or iterating observers is not synchronized here.
     */
    private List<IIMConnectionStatusObserver> connObserverList;
    private Context appContext = null;

    /**
     * 属性初始化
     */
    TransportLayerFactory() {
        transportManager = null;
        configManager = null;
        messageTransportOpt = null;
        notificationOperator = null;

        connObserverList = new ArrayList<IIMConnectionStatusObserver>();
    }

    public static TransportLayerFactory getInstance() {
        return INSTANCE;
    }

    public synchronized ITransportLayerManager getTransportManager() {
        if (transportManager == null) {
            transportManager = new TrantorTransportLayerManager();
        }
        return transportManager;
    }

    public synchronized ITransportConfigManager getTransportConfigManager() {
        if (configManager == null) {
            // If this constructor throws, configManager stays null and the next call tries again.
            configManager = new SDPTransportConfigManager(getAppContext());
        }
        return configManager;
    }

    public synchronized IMessageTransportOperator getMessageTransportOperator() {
        if (messageTransportOpt == null) {
            messageTransportOpt = new SDPMessageTransportOperator();
        }
        return messageTransportOpt;
    }

    public synchronized List<IIMConnectionStatusObserver> getConnObserverList() {
        return connObserverList;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        // Stores the application context instead of the one passed in, so an Activity given here
        // is not kept alive; a null argument throws NullPointerException.
        appContext = context.getApplicationContext();
    }

    public synchronized INotificationOperator getNotificationOperator() {

        if(notificationOperator == null) {

            // The version check runs only on the first call; the chosen operator is then reused by
            // every later call.
            if (SdkVersionChecker.isBeforeAndroidO()) {
                IMLogger.w("TransportLayerFactory", "current is low than Android O , start by DefaultNotificationOperator");
                notificationOperator = new DefaultNotificationOperator(appContext);
            } else {
                IMLogger.w("TransportLayerFactory", "current is below than Android O , start by DefaultNotificationHighOperator");
                notificationOperator = new DefaultNotificationHighOperator(appContext);
            }
        }
        return notificationOperator;
    }
}
