package com.nd.sdp.liveplay.common.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.nd.sdp.liveplay.common.LiveSdkDebugUtils;
import com.nd.sdp.liveplay.common.core.config.MediaPlayerProviderType;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The kit's players by name; hands them the device's network changes once initialised.
 */
public abstract class VideoLiveMediaPlayerManager<C extends VideoLivePlayConfiguration> {

    private final Map<String, VideoLiveMediaPlayer> playerMap = new LinkedHashMap<>();
    private BroadcastReceiver networkReceiver;
    private Context context;

    public abstract void preInitKit(Context context);

    public abstract VideoLiveMediaPlayer createPlayer(Context context, String playName, C configuration,
                                                      MediaPlayerProviderType providerType) throws BaseVideoLiveError;

    /** Starts handing the players the device's network changes. */
    public synchronized void init(Context context) {
        if (networkReceiver != null) {
            return;
        }
        this.context = context.getApplicationContext();
        final NetworkChecker checker = new NetworkChecker(this.context);
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ConnectivityChanged changed = new ConnectivityChanged(checker.getConnectivityStatus(c));
                for (VideoLiveMediaPlayer player : new ArrayList<>(getPlayerMap().values())) {
                    player.onNetWorkChange(changed);
                }
            }
        };
        this.context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized Map<String, VideoLiveMediaPlayer> getPlayerMap() {
        return playerMap;
    }

    public synchronized VideoLiveMediaPlayer getPlayer(String playName) {
        return playerMap.get(playName);
    }

    public synchronized void addVideoLiveMediaPlayer(String playName, VideoLiveMediaPlayer player) {
        playerMap.put(playName, player);
    }

    /** Releases the player of the name and forgets it. */
    public void removePlayer(String playName) throws BaseVideoLiveError {
        VideoLiveMediaPlayer player;
        synchronized (this) {
            player = playerMap.remove(playName);
        }
        if (player != null) {
            player.destoryPlayer();
        }
    }

    /** Releases every player and stops hearing the network. */
    public void destory() throws BaseVideoLiveError {
        BaseVideoLiveError error = null;
        for (String name : new ArrayList<>(getPlayerMap().keySet())) {
            try {
                removePlayer(name);
            } catch (BaseVideoLiveError e) {
                if (error == null) {
                    error = e;
                }
            }
        }
        synchronized (this) {
            if (networkReceiver != null) {
                try {
                    context.unregisterReceiver(networkReceiver);
                } catch (IllegalArgumentException e) {
                    LiveSdkDebugUtils.loges(getClass().getSimpleName(), e);
                }
                networkReceiver = null;
            }
        }
        if (error != null) {
            throw error;
        }
    }
}
