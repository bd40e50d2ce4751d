/*
 * Base for units of work sent to the core service. A caller builds an action, then calls enqueue
 * or execute, which pass it to the proxy from CoreConnectServiceImpl. The proxy attaches the
 * operator with setCoreLayerOperator and calls run. run checks that an operator is attached, logs
 * the action's simple class name, and calls the subclass's doAction. Any exception is reported
 * instead of propagating.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;

import com.nd.sdp.im.imcore.services.CoreConnectServiceImpl;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportExceptionReporter;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 核心服务的动作对象
 */
public abstract class BaseCoreAction implements Runnable {
    protected Context mContext;

    protected ICoreLayerOperator mCoreLayerOperator;

    public BaseCoreAction(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }

        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Rejects null, so an action can only be given a real operator.
     */
    public void setCoreLayerOperator(ICoreLayerOperator coreLayerOperator) {
        if (coreLayerOperator == null) {
            throw new IllegalArgumentException("coreLayerOperator == null");
        }

        mCoreLayerOperator = coreLayerOperator;
    }

    @Override
    public void run() {
        // Covers a run call made before any operator was attached: the action is skipped with a
        // warning.
        if (mCoreLayerOperator == null) {
            IMLogger.w("BaseCoreAction", "action " + getClass().getSimpleName() + " exit illegal mCoreLayerOperator == null");
            return;
        }

        IMLogger.i("BaseCoreAction", "do action " + getClass().getSimpleName());

        try {
            doAction();
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are reported with the full class name and swallowed, so one failing
            // action does not end a drain loop that runs it.
            TransportExceptionReporter.reportException("CODE_ACTION_ERROR", getClass().getName(), e);
        }
    }

    public void enqueue() {
        CoreConnectServiceImpl.getInstance().getCoreOperatorProxy().enqueue(this);
    }

    public void execute() {
        CoreConnectServiceImpl.getInstance().getCoreOperatorProxy().execute(this);
    }

    /**
     * Called only with mCoreLayerOperator non-null; subclasses handle RemoteException themselves.
     */
    protected abstract void doAction();
}
