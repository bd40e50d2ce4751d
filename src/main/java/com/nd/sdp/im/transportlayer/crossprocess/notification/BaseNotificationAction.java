/*
 * Runnable base for notifications sent through an ICoreLayerNotificationOperator. The constructor
 * reads the app context and login info provider from factory singletons and throws if either is
 * null. enqueue passes the action to the operator proxy's queue, and the operator itself is
 * supplied through setNotificationOperator. run then logs, calls the subclass's doAction, and
 * catches, logs and reports any exception it throws.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification;

import android.content.Context;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportExceptionReporter;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseNotificationAction implements Runnable {

    protected Context mContext;
    protected ILoginInfoProvider mLoginInfoProvider;
    protected ICoreLayerNotificationOperator mNotificationOperator;

    public BaseNotificationAction() {

        mContext = TransportLayerFactory.getInstance().getAppContext();
        mLoginInfoProvider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();

        // An action built before the factories hold a context and login provider fails here, not
        // when it runs.
        if (mContext == null || mLoginInfoProvider == null) {
            throw new IllegalArgumentException("Context or LoginInfoProvider can not be null.");
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setNotificationOperator(ICoreLayerNotificationOperator notificationOperator) {
        // Null is refused, so once this has been called run will go on to doAction.
        if (notificationOperator == null) {
            throw new IllegalArgumentException("notificationOperator == null");
        }
        mNotificationOperator = notificationOperator;
    }

    @Override
    public void run() {
        // An action run before setNotificationOperator is dropped with a warning and doAction is
        // not called.
        if (mNotificationOperator == null) {
            IMLogger.w("BaseNotificationAction", "notify " + this.getClass().getSimpleName() + " failed illegal notificationOperator == null");
            return;
        } else {
            IMLogger.i("BaseNotificationAction", "notify " + this.getClass().getSimpleName());
        }
        // Keeps a failing action from propagating to the thread running it; doAction declares no
        // checked exceptions and subclasses catch RemoteException themselves, so only unchecked
        // exceptions arrive here.
        try {
            doAction();
        } catch (Exception e) {
            e.printStackTrace();
            IMLogger.e("BaseNotificationAction", "notify run exception class:" + this.getClass().getSimpleName() + ",error:" + e.getMessage());
            TransportExceptionReporter.reportException("CODE_NOTIFY_ACTION_ERROR", this.getClass().getName(), e);
        }
    }

    protected abstract void doAction();

    /**
     * The cast throws ClassCastException unless the factory's operator is a
     * DefaultNotificationOperator.
     */
    public void enqueue(){
        ((DefaultNotificationOperator)TransportLayerFactory.getInstance().getNotificationOperator()).getNotificationOperatorProxy().enqueue(this);
    }
}
