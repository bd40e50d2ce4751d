package com.nd.sdp.im.transportlayer.innnerManager;

import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.packet.container.IAckingPacketPool;
import com.nd.sdp.im.transportlayer.packet.container.IOverTimePacketPool;
import com.nd.sdp.im.transportlayer.packet.container.IPendingPacketPool;
import com.nd.sdp.im.transportlayer.packet.container.SDPAckingPacketPool;
import com.nd.sdp.im.transportlayer.packet.container.SDPOverTimePacketPool;
import com.nd.sdp.im.transportlayer.packet.container.SDPPendingPacketPool;
import com.nd.sdp.im.transportlayer.timer.CheckPacketOvertTimeExecutor;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The transport's internal singletons: the packet pools, the packet observer, the login data and
 * the connection operator (the transport manager).
 */
public enum TransportLayerInnerFactory {
    INSTANCE;

    private IAckingPacketPool ackingPacketPool;
    private IPendingPacketPool pendingPacketPool;
    private IOverTimePacketPool overTimePacketPool;
    private Set<String> sendSuccessPacketPool;
    private IPacketTransportObserver packetTransportObserver;
    private ILoginInfoProvider loginInfoProvider;
    private CheckPacketOvertTimeExecutor checkPacketOvertTimeExecutor;

    public static TransportLayerInnerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Packets written and waiting for their response.
     */
    public synchronized IAckingPacketPool getAckingPacketPool() {
        if (ackingPacketPool == null) {
            ackingPacketPool = new SDPAckingPacketPool();
        }
        return ackingPacketPool;
    }

    /**
     * Packets waiting for the connection.
     */
    public synchronized IPendingPacketPool getPendingPacketPool() {
        if (pendingPacketPool == null) {
            pendingPacketPool = new SDPPendingPacketPool();
        }
        return pendingPacketPool;
    }

    public synchronized IOverTimePacketPool getOverTimePacketPool() {
        if (overTimePacketPool == null) {
            overTimePacketPool = new SDPOverTimePacketPool();
        }
        return overTimePacketPool;
    }

    /**
     * Local ids of messages the server accepted.
     */
    public synchronized Set<String> getSendSuccessPacketPool() {
        if (sendSuccessPacketPool == null) {
            sendSuccessPacketPool = Collections.synchronizedSet(new LinkedHashSet<String>());
        }
        return sendSuccessPacketPool;
    }

    public synchronized IPacketTransportObserver getPacketTransportObserver() {
        if (packetTransportObserver == null) {
            packetTransportObserver = new DefaultPacketTransportObserver();
        }
        return packetTransportObserver;
    }

    public synchronized ILoginInfoProvider getLoginInfoProvider() {
        if (loginInfoProvider == null) {
            android.content.Context context = TransportLayerFactory.getInstance().getAppContext();
            loginInfoProvider = new DefaultLoginInfoProvider(context, CoreSharePrefUtils.getInstance(context));
        }
        return loginInfoProvider;
    }

    public synchronized CheckPacketOvertTimeExecutor getCheckPacketOvertTimeExecutor() {
        if (checkPacketOvertTimeExecutor == null) {
            checkPacketOvertTimeExecutor = new CheckPacketOvertTimeExecutor();
        }
        return checkPacketOvertTimeExecutor;
    }

    /**
     * The connection: the transport manager of {@link TransportLayerFactory}.
     */
    public ITransportOperator getConnectionOperator() {
        return (ITransportOperator) TransportLayerFactory.getInstance().getTransportManager();
    }
}
