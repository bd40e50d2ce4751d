package com.nd.adhoc.push;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.nd.sdp.adhoc.push.IPushSdkCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The xPush client that the IM push SDK drives: it keeps the push server address, the app's
 * tags, topics and alias, and reports to the given callback. A plain stand-in for the push
 * connection: no push server runs here, so it never connects and hands out no device token;
 * stop reports the shutdown to the callback.
 */
public final class PushSdk {

    private static final String TAG = "PushSdk";
    private static final PushSdk INSTANCE = new PushSdk();

    private String mServerAddr;
    private int mServerPort;
    private String mAppId;
    private IPushSdkCallback mCallback;
    private String mAlias;
    private final Map<String, String> mTags = new HashMap<>();
    private final Map<String, PushQoS> mTopics = new LinkedHashMap<>();
    private final Map<String, String> mMfChannels = new HashMap<>();

    private PushSdk() {
    }

    public static PushSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaultServerAddr(String addr, int port) {
        mServerAddr = addr;
        mServerPort = port;
    }

    public synchronized void startPushSdk(Context ctx, String appId, String appKey, String ipUrl,
                                          IPushSdkCallback callback) {
        mAppId = appId;
        mCallback = callback;
        Log.i(TAG, "start " + appId + " at " + mServerAddr + ":" + mServerPort + ", no push server to connect");
    }

    public synchronized void stop() {
        IPushSdkCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            try {
                callback.onPushShutdown();
            } catch (RemoteException e) {
                Log.w(TAG, "shutdown callback failed", e);
            }
        }
    }

    public synchronized void addTags(Map<String, String> tags) {
        if (tags != null) {
            mTags.putAll(tags);
        }
    }

    public synchronized void removeTags(String[] delTags) {
        if (delTags != null) {
            for (String tag : delTags) {
                mTags.remove(tag);
            }
        }
    }

    public synchronized void removeAllTags() {
        mTags.clear();
    }

    public synchronized void subscribe(Map<String, PushQoS> topics) {
        if (topics != null) {
            mTopics.putAll(topics);
        }
    }

    public synchronized void unsubscribeAll() {
        mTopics.clear();
    }

    /** Reconnects a started client; with no push server there is nothing to reconnect to. */
    public synchronized void triggetReconnect() {
        Log.i(TAG, "reconnect " + mAppId + ": no push server");
    }

    public boolean isConnected() {
        return false;
    }

    /** The device id the push server hands out once connected; none without a connection. */
    public String getDeviceid() {
        return null;
    }

    public synchronized void setMFChannel(String packageName, String channel, String token) {
        mMfChannels.put(channel, token);
    }

    /** @return 0 when the alias is kept */
    public synchronized int setAlias(String alias) {
        mAlias = alias;
        return 0;
    }
}
