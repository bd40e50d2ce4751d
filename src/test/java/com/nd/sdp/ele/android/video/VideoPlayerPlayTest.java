package com.nd.sdp.ele.android.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.delegate.ActivityDelegate;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.plugins.VideoPlayStrategyPlugin;
import com.nd.sdp.ele.android.video.plugins.network.VideoNetworkMobilePlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video player built, started and opened the way the fullscreen video page does it: the
 * content provider's videos load, the best quality plays on the system media player (Robolectric's
 * media player as the device) and the plugins are told it started, of its position and that it
 * finished; a change to a mobile network pauses an online video; a video left midway starts
 * again where it was left.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerPlayTest {

    private static final String LOW = "http://videos.test/low.mp4";
    private static final String HD = "http://videos.test/hd.mp4";

    /** Records the events the player hands its plugins. */
    public static class EventsPlugin extends VideoPlugin {
        static final List<String> EVENTS = new ArrayList<>();

        public EventsPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
            super(pluginContext, pluginEntry);
        }

        @Override
        public void onVideoPlayStart() {
            EVENTS.add("start " + getVideo().getVideoUrl());
        }

        @Override
        public void onVideoPositionChanged() {
            EVENTS.add("position");
        }

        @Override
        public void onVideoFinish(VideoState videoState) {
            EVENTS.add("finish " + videoState);
        }
    }

    /** The device's media player, remembering the speed it was last asked to play at. */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        static float speed;

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            speed = params.getSpeed();
        }
    }

    @Before
    public void media() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LOW), new ShadowMediaPlayer.MediaInfo(3000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HD), new ShadowMediaPlayer.MediaInfo(3000, 10));
    }

    @Test
    public void anOpenedVideoPlaysAndReportsItsEnd() {
        EventsPlugin.EVENTS.clear();
        final VideoPlayer player = playing(EventsPlugin.class.getName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(VideoState.Playing, player.getVideoState());
        assertEquals(HD, player.getActiveVideo().getVideoUrl());
        assertTrue(player.getTime() > 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(VideoState.Finish, player.getVideoState());
        List<String> events = EventsPlugin.EVENTS;
        assertEquals("start " + HD, events.get(0));
        assertTrue(events.toString(), events.contains("position"));
        assertEquals("finish Finish", events.get(events.size() - 1));

        player.finish();
        assertTrue(player.isReleased());
    }

    /** The player as the fullscreen video page builds, starts and opens it, with the plugins named. */
    private static VideoPlayer playing(final String... plugins) {
        return playing(Arrays.asList(video(LOW, Quality.Low), video(HD, Quality.HD)), plugins);
    }

    /** The same, with the videos the content provider gives. */
    private static VideoPlayer playing(final List<Video> videos, final String... plugins) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final VideoPlayer player = new VideoPlayer.Builder()
                .setAppDelegate(new ActivityDelegate(host))
                .setConfiguration(new VideoConfiguration.Builder().build())
                .setContainerId(android.R.id.content)
                .build();
        player.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer videoPlayer) {
                List<PluginEntry> entries = new ArrayList<>();
                for (String plugin : plugins) {
                    PluginEntry entry = new PluginEntry();
                    entry.id = "@+id/" + plugin;
                    entry.plugin = plugin;
                    entries.add(entry);
                }
                videoPlayer.getPluginManager().load(entries);
                videoPlayer.getPluginManager().appStart();
                videoPlayer.open(new ContentProvider() {
                    @Override
                    public void load(OnContentLoadingListener listener) {
                        listener.onContentLoadingComplete(videos);
                    }
                });
            }

            @Override
            public void onApplicationStop(VideoPlayer videoPlayer) {
            }
        });
        player.start(EngineType.ORIGINAL);
        return player;
    }

    @Test
    public void aMobileNetworkPausesAnOnlineVideo() {
        VideoPlayer player = playing(VideoNetworkMobilePlugin.class.getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(VideoState.Playing, player.getVideoState());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(VideoState.Pause, player.getVideoState());
        player.finish();
    }

    @Test
    public void aVideoLeftMidwayStartsAgainWhereItWasLeft() {
        VideoPlayer first = playing(VideoPlayStrategyPlugin.class.getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        first.pause();
        long left = first.getTime();
        assertTrue(left > 1000);
        first.finish();

        VideoPlayer second = playing(VideoPlayStrategyPlugin.class.getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(VideoState.Playing, second.getVideoState());
        assertTrue(second.getTime() + " from " + left, second.getTime() >= left);
        second.finish();
    }

    @Test
    @Config(shadows = SpeedMediaPlayer.class)
    public void aSpeedChosenWhilePausedPlaysOnResume() {
        VideoPlayer player = playing(EventsPlugin.class.getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        player.pause();
        SpeedMediaPlayer.speed = 0f;
        player.getVideoEngine().setRate(1.5f);
        player.play();

        assertEquals(VideoState.Playing, player.getVideoState());
        assertEquals(1.5f, SpeedMediaPlayer.speed, 0.001f);
        player.finish();
    }

    @Test
    public void twoVideosOfOneQualityAndTypePlayTheFirstGiven() {
        String first = "http://videos.test/first.f4v";
        String second = "http://videos.test/second.f4v";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(3000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second), new ShadowMediaPlayer.MediaInfo(3000, 10));
        VideoPlayer player = playing(Arrays.asList(video(first, Quality.HD), video(second, Quality.HD)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(first, player.getActiveVideo().getVideoUrl());
        player.finish();
    }

    private static Video video(String url, Quality quality) {
        Video video = new Video();
        video.setVideoId("v1");
        video.setVideoUrl(url);
        video.setQuality(quality);
        return video;
    }
}
