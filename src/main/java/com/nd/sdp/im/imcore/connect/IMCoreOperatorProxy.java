package com.nd.sdp.im.imcore.connect;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;

/**
 * The IM core's way to the transport service: actions wait until the service is bound.
 */
public interface IMCoreOperatorProxy {

    /**
     * Runs the action now if the service is bound, otherwise when it is.
     */
    void enqueue(BaseCoreAction action);

    /**
     * Runs the action now, whether or not the service is bound.
     */
    void execute(BaseCoreAction action);

    void clearDelayedActions();

    /**
     * The bound service, null before it is bound.
     */
    ICoreLayerOperator getCoreLayerOperator();
}
