package com.nd.sdp.ele.android.video.common.proxy;

/**
 * The video player's local proxy server (on the loopback address), through which m3u8 and encrypted
 * videos are played: downloaded playlists point their keys and segments at its port. Its request
 * handling is not in this build; the port is the one it was started on (0 while not started).
 */
public class ProxyServer {

    public static final String TAG = "ProxyServer";

    private static volatile int sPort;

    public static void setPort(int port) {
        sPort = port;
    }

    public static int getPort() {
        return sPort;
    }
}
