package com.nd.sdp.ele.android.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;
import com.nd.sdp.ele.android.video.common.proxy.ProxyServer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.delegate.ActivityDelegate;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;

import standin.StandInServer;
import standin.VideoKeyStandIn;

/**
 * A course video downloaded as an encrypted m3u8 (its playlist rewritten by the course download to
 * the local pieces, its key kept in the playlist) plays offline through the player's local proxy:
 * the player hands the engine the proxy's address, and the proxy serves the playlist with the key
 * and pieces pointed at itself, the key itself and the pieces. An online encrypted m3u8's key comes
 * through the proxy from the video key service.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoProxyPlayTest {

    private VideoPlayer player;

    @After
    public void stop() {
        if (player != null) {
            player.finish();
        }
    }

    @Test
    public void aDownloadedEncryptedM3u8PlaysThroughTheLocalProxy() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File dir = new File(host.getFilesDir(), "dl/course-video");
        dir.mkdirs();
        byte[] piece = "segment-bytes".getBytes(StandardCharsets.UTF_8);
        File ts = new File(dir, "p1.ts");
        Files.write(ts.toPath(), piece);
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        String keyName = "customsecret_" + new StringBuilder(Base64.getEncoder().encodeToString(key)).reverse() + ".key";
        File playlist = new File(dir, "movie.m3u8");
        Files.write(playlist.toPath(), ("#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"" + keyName + "\"\n#EXTINF:10.0,\n"
                + ts.getPath() + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 10));

        player = playing(host, playlist.getPath());

        assertEquals(VideoState.Playing, player.getVideoState());
        String proxy = "http://127.0.0.1:" + ProxyServer.getPort() + "/";
        String url = player.getActiveVideo().getVideoUrl();
        assertTrue(url, url.startsWith(proxy) && url.endsWith("movie.m3u8"));
        assertEquals(playlist.getPath(), player.getActiveVideo().getOriginVideoUrl());

        String served = new String(get(url), StandardCharsets.UTF_8);
        assertTrue(served, served.contains("URI=\"" + proxy + keyName + "\""));
        assertTrue(served, served.contains("\n" + proxy + ts.getPath() + "\n"));
        assertArrayEquals(key, get(proxy + keyName));
        assertArrayEquals(piece, get(proxy + ts.getPath()));
    }

    /** The player as the course's player builds and starts it, opened on one video at the address. */
    private static VideoPlayer playing(FragmentActivity host, final String url) throws Exception {
        final VideoPlayer player = new VideoPlayer.Builder().setAppDelegate(new ActivityDelegate(host))
                .setConfiguration(new VideoConfiguration.Builder().build())
                .setContainerId(android.R.id.content).build();
        player.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer videoPlayer) {
                videoPlayer.open(new ContentProvider() {
                    @Override
                    public void load(OnContentLoadingListener listener) {
                        Video video = new Video();
                        video.setVideoId("v1");
                        video.setVideoUrl(url);
                        listener.onContentLoadingComplete(Collections.singletonList(video));
                    }
                });
            }

            @Override
            public void onApplicationStop(VideoPlayer videoPlayer) {
            }
        });
        player.start(EngineType.ORIGINAL);
        for (int i = 0; i < 200 && player.getVideoState() != VideoState.Playing; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return player;
    }

    /** An online encrypted m3u8 plays through the proxy, which takes its key from the key service. */
    @Test
    public void anOnlineEncryptedM3u8GetsItsKeyThroughTheLocalProxy() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StandInServer server = StandInServer.start();
        String resourceId = "0123456789abcdef0123456789abcdef";
        byte[] key = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);
        VideoKeyStandIn.install(server).key(resourceId, key);
        EleVideoHostHelper.INSTANCE.setVideoKeyHost(server.baseUrl() + VideoKeyStandIn.PATH);
        server.file("/media/online/movie.m3u8", ("#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"http://keys.test/ndvideo-key/"
                + resourceId + "\"\n#EXTINF:10.0,\np1.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 10));

        // by name: an address on 127.0.0.1 counts as the proxy's own
        String media = server.baseUrl().replace("127.0.0.1", "localhost") + "/media/online/";
        player = playing(host, media + "movie.m3u8");

        assertEquals(VideoState.Playing, player.getVideoState());
        String proxy = "http://127.0.0.1:" + ProxyServer.getPort() + "/";
        String served = new String(get(player.getActiveVideo().getVideoUrl()), StandardCharsets.UTF_8);
        assertTrue(served, served.contains("URI=\"" + proxy + resourceId + "_0.key\""));
        assertTrue(served, served.contains("\n" + media + "p1.ts\n"));
        assertArrayEquals(key, get(proxy + resourceId + "_0.key"));
        assertEquals(1, server.requests(VideoKeyStandIn.PATH + "/v1/resources/" + resourceId + "/key").size());
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
