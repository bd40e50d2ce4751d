/*
 * Creates or reuses media players keyed by play name, choosing the implementation from the
 * provider type. A new player is given its configuration, then its display is initialised with the
 * Context, and only then is it stored in the base class's map under playName. A name already in
 * the map returns the stored player with only its configuration replaced, leaving its display as
 * it was.
 */
package com.nd.liveplay.core;

import android.content.Context;

import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayerManager;
import com.nd.sdp.liveplay.common.core.config.MediaPlayerProviderType;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * VideoLiveMediaPlayerManager实现.
 */
public class VideoLiveMediaPlayerManagerImp extends VideoLiveMediaPlayerManager<VideoLivePlayConfigurationImp> {

    public VideoLiveMediaPlayerManagerImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void preInitKit(Context context) {
    }

    @Override
    public VideoLiveMediaPlayer createPlayer(Context context, String playName, VideoLivePlayConfigurationImp configuration, MediaPlayerProviderType providerType) throws BaseVideoLiveError {
        if (context == null) {
            throw new BaseVideoLiveError("when createPlayer, context is null");
        }

        VideoLiveMediaPlayer liveMediaPlayer = null;

        // 如果不存放任何播放器，则创建Player
        if (getPlayerMap() == null || getPlayerMap().size() <= 0) {
            Logger.d(this.getClass().getSimpleName(), "没有找到了VideoLiveMediaPlayer,创建一个");

            // Only the Ali and Aws provider types are matched; the type must be one of them for
            // the init calls below to have a player.
            if (providerType == MediaPlayerProviderType.Ali) {
                liveMediaPlayer = new AliVideoLiveMediaPlayer();
            }

            if (providerType == MediaPlayerProviderType.Aws) {
                liveMediaPlayer = new AwsVideoLiveMediaPlayer();
            }

            // Configuration is set before the display is initialised and before the player is
            // registered, so a player reaches the map already configured.
            liveMediaPlayer.initVideoLivePlayConfiguration(configuration);
            liveMediaPlayer.initVideoLiveDisplay(context);
            addVideoLiveMediaPlayer(playName, liveMediaPlayer);
        } else {
            // 如果找到相同PlayName的Player,返回该Player
            if (getPlayerMap().containsKey(playName)) {
                Logger.d(this.getClass().getSimpleName(), "找到了相同的VideoLiveMediaPlayer");
                liveMediaPlayer = getPlayer(playName);
                // Reuse swaps in the new configuration but neither reinitialises the display nor
                // checks providerType, so the stored player keeps its original provider.
                liveMediaPlayer.initVideoLivePlayConfiguration(configuration);
            } else {
                Logger.d(this.getClass().getSimpleName(), "没找到相同的VideoLiveMediaPlayer,创建一个");

                if (providerType == MediaPlayerProviderType.Ali) {
                    liveMediaPlayer = new AliVideoLiveMediaPlayer();
                }

                if (providerType == MediaPlayerProviderType.Aws) {
                    liveMediaPlayer = new AwsVideoLiveMediaPlayer();
                }

                liveMediaPlayer.initVideoLivePlayConfiguration(configuration);
                liveMediaPlayer.initVideoLiveDisplay(context);
                addVideoLiveMediaPlayer(playName, liveMediaPlayer);
            }
        }


        return liveMediaPlayer;
    }
}
