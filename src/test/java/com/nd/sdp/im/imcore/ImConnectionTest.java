package com.nd.sdp.im.imcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nd.sdp.im.imcore.callback.OnLoginStatusChangedListener;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;
import com.nd.sdp.im.transportlayer.core.CoreLayerOperatorBinder;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.net.session.TlsSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.ImStandIn;

/**
 * The IM long connection: the IM core service's binder (the transport layer) started as the IM
 * core's start action starts it (server address, the user center token in the auth data, the user
 * id), against the stand-in IM server: a token the user center did not issue is refused; the right
 * one connects and authenticates; a reset connection is noticed and a new start (what the core
 * does when the transport asks for a restart) connects and authenticates again; stop logs out.
 * The transport's status reaches the IM core's observers, which need the started app, so the test
 * runs under the tests' Application.
 */
@RunWith(RobolectricTestRunner.class)
public class ImConnectionTest {

    private ImStandIn im;

    @Before
    public void plainSockets() {
        // the stand-in speaks the protocol on a plain loopback socket, not behind the product's TLS
        TlsSocketFactory.setSocketCreator(Socket::new);
    }

    @After
    public void tearDown() {
        TlsSocketFactory.setSocketCreator(null);
        if (im != null) {
            im.stop();
        }
    }

    @Test
    public void connectsAuthenticatesAndReconnects() throws Exception {
        im = ImStandIn.start().noMissedMessagesBatch().addUser("20001", "token-20001");
        Application app = RuntimeEnvironment.getApplication();
        CoreLayerOperatorBinder core = new CoreLayerOperatorBinder(app);
        // the transport is one per process: a start left by an earlier test is stopped first
        core.stopIM();
        waitFor(() -> status() == IMConnectionLayerStatus.Disconnected);

        // a token the user center did not give this user is refused: no login, no connection
        core.startIM(new IMServerInfo(im.host(), im.port()), new ClientInfo(),
                new AuthInfo(authData("stolen"), LOGIN_INFO, "20001"));
        // the client has taken the refusal in (its login failed, the link is down) before it stops
        waitFor(() -> im.refusals() > 0 && status() == IMConnectionLayerStatus.Disconnected);
        assertEquals(0, im.logins("20001"));
        assertTrue(status() != IMConnectionLayerStatus.Connected);
        core.stopIM();
        waitFor(() -> status() == IMConnectionLayerStatus.Disconnected);

        core.startIM(new IMServerInfo(im.host(), im.port()), new ClientInfo(),
                new AuthInfo(authData("token-20001"), LOGIN_INFO, "20001"));
        waitFor(() -> im.logins("20001") == 1 && status() == IMConnectionLayerStatus.Connected);
        assertTrue(im.isOnline("20001"));

        // the connection is reset: the transport notices and goes down (asking the IM core to
        // start again); started again as the core's start action does, it connects and
        // authenticates anew
        im.dropConnections();
        waitFor(() -> status() == IMConnectionLayerStatus.Disconnected);
        core.startIM(new IMServerInfo(im.host(), im.port()), new ClientInfo(),
                new AuthInfo(authData("token-20001"), LOGIN_INFO, "20001"));
        waitFor(() -> im.logins("20001") == 2 && status() == IMConnectionLayerStatus.Connected);
        assertTrue(im.isOnline("20001"));

        core.stopIM();
        waitFor(() -> !im.isOnline("20001") && status() == IMConnectionLayerStatus.Disconnected);
    }

    @Test
    public void loginAfterStopStillReachesTheCore() throws Exception {
        im = ImStandIn.start().noMissedMessagesBatch().addUser("20002", "token-20002");
        CoreLayerOperatorBinder core = new CoreLayerOperatorBinder(RuntimeEnvironment.getApplication());
        core.stopIM();
        waitFor(() -> status() == IMConnectionLayerStatus.Disconnected);
        core.startIM(new IMServerInfo(im.host(), im.port()), new ClientInfo(),
                new AuthInfo(authData("token-20002"), LOGIN_INFO, "20002"));
        waitFor(() -> im.logins("20002") == 1 && status() == IMConnectionLayerStatus.Connected);
        // sign out, then in again in the same process: the new login is told to the IM core
        core.stopIM();
        waitFor(() -> !im.isOnline("20002") && status() == IMConnectionLayerStatus.Disconnected);
        AtomicInteger loginsTold = new AtomicInteger();
        OnLoginStatusChangedListener listener = new OnLoginStatusChangedListener() {
            @Override
            public void onLoginSuccess(long upid, long loginTimestamp) {
                loginsTold.incrementAndGet();
            }

            @Override
            public void onForceOffline() {
            }
        };
        CoreCallbackServiceImpl.getInstance().addCallback(listener);
        try {
            core.startIM(new IMServerInfo(im.host(), im.port()), new ClientInfo(),
                    new AuthInfo(authData("token-20002"), LOGIN_INFO, "20002"));
            waitFor(() -> im.logins("20002") == 2 && status() == IMConnectionLayerStatus.Connected);
            waitFor(() -> loginsTold.get() > 0);
        } finally {
            CoreCallbackServiceImpl.getInstance().removeCallback(listener);
            core.stopIM();
        }
        waitFor(() -> status() == IMConnectionLayerStatus.Disconnected);
    }

    @Test
    public void noReconnectAfterStopWhileWaitingToRetry() throws Exception {
        im = ImStandIn.start().noMissedMessagesBatch().addUser("20003", "token-20003");
        CoreLayerOperatorBinder core = new CoreLayerOperatorBinder(RuntimeEnvironment.getApplication());
        core.stopIM();
        waitFor(() -> status() == IMConnectionLayerStatus.Disconnected);
        // the server is not there yet: the first connect is refused and the transport waits to
        // retry (3 s); IM is stopped in that wait
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        core.startIM(new IMServerInfo(im.host(), port), new ClientInfo(),
                new AuthInfo(authData("token-20003"), LOGIN_INFO, "20003"));
        Thread.sleep(1000);
        core.stopIM();
        // the server comes up: a stopped IM does not connect to it
        try (ServerSocket server = new ServerSocket(port)) {
            server.setSoTimeout(6000);
            try (Socket unexpected = server.accept()) {
                throw new AssertionError("connected after stop");
            } catch (SocketTimeoutException expected) {
                // no connection
            }
        }
        assertEquals(IMConnectionLayerStatus.Disconnected, status());
    }

    @Test
    public void aStartWithoutLoginInfoIsTaken() throws Exception {
        CoreLayerOperatorBinder core = new CoreLayerOperatorBinder(RuntimeEnvironment.getApplication());
        // no login info to send: the start goes on (logging nobody in) and stops as usual
        core.startIM(new IMServerInfo("127.0.0.1", 1), new ClientInfo(),
                new AuthInfo(authData("token-20004"), null, "20004"));
        core.stopIM();
        waitFor(() -> status() == IMConnectionLayerStatus.Disconnected);
    }

    private static final String LOGIN_INFO = "{\"device_info\":\"android_test\"}";

    /** The auth data as the app's login info generator builds it from the user center token. */
    private static String authData(String token) {
        return "{\"access_token\":\"" + token + "\",\"mac\":\"m\",\"nonce\":\"n\"}";
    }

    private static IMConnectionLayerStatus status() {
        return TransportLayerFactory.getInstance().getTransportManager().getConnectionStatus();
    }

    /**
     * Waits for the transport's own threads: up to 40 s, as a retry loop left from the refused
     * start may still be in its back-off (3, 6, 9, 12 s) when the next start is queued.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 4000; i++) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out: status " + status());
    }
}
