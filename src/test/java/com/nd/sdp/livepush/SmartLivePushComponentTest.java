package com.nd.sdp.livepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcLivePusher;
import com.nd.livepush.core.AliLiveCaptureAssembler;
import com.nd.livepush.core.AliLiveManager;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.common.VideoLivePushKit;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * Live push from the program's start: the framework creates the videolivepush component, whose kit
 * previews into a container and starts and stops a push through the camera/encoder stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLivePushComponentTest {

    @Test
    @SuppressWarnings("unchecked")
    public void startAndStopPush() throws Exception {
        Object component = AppFactory.instance().getComponent("com.nd.sdp.component.videolivepush");
        assertTrue(String.valueOf(component), component instanceof SmartLivePushComponent);
        assertNotNull(SmartLivePushComponent.getComponentContext());

        Application app = RuntimeEnvironment.getApplication();
        VideoLivePushKit kit = SmartLivePushComponent.getKit();
        kit.initKit(app);
        FrameLayout container = new FrameLayout(app);
        VideoLivePushConfigurationImp config = new VideoLivePushConfigurationImp.Builder()
                .name("test").container(container).setPushRtmp("rtmp://push.apps.example/live/test").build();
        kit.attachSession(config);
        // the preview view is placed in the container
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof SurfaceView);

        final List<Integer> states = new ArrayList<>();
        kit.addPushInfoListener(new OnLivePushInfoListener() {
            @Override
            public void onStateChange(int state, Object data, String msg) {
                states.add(state);
            }
        });
        kit.startPush();
        shadowOf(Looper.getMainLooper()).idle();
        AliLiveCaptureAssembler assembler = ((AliLiveManager) kit.getVideoLiveManager())
                .getLiveSession("test").getInnerCaptureAssembler();
        AlivcLivePusher pusher = assembler.getAlivcLivePusher();
        assertTrue(pusher.isPushing());
        assertEquals("rtmp://push.apps.example/live/test", pusher.getPushUrl());
        assertFalse(states.isEmpty());

        kit.stopPush();
        assertFalse(pusher.isPushing());
        kit.destroyKit();
    }

    /** Speed in KB/s over the 3 s polling interval, from the pusher's total of uploaded bytes. */
    @Test
    public void uploadSpeedOverOnePollingInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoLivePushKit kit = SmartLivePushComponent.getKit();
        kit.initKit(app);
        kit.attachSession(new VideoLivePushConfigurationImp.Builder().name("speed").container(new FrameLayout(app))
                .setPushRtmp("rtmp://push.apps.example/live/speed").build());
        final List<Float> speeds = new ArrayList<>();
        kit.addStatisticsListener(new IStatisticsListener() {
            @Override
            public void onSpeed(float speed) {
                speeds.add(speed);
            }

            @Override
            public void onVoiceCacheFrame(int count) {
            }

            @Override
            public void onVideoCacheFrame(int count) {
            }

            @Override
            public void onBufferCount(int videoBufferCount, int audioBufferCount) {
            }
        });
        // the polling clock is a test clock; the subscription is made at once
        TestScheduler clock = new TestScheduler();
        Func1<Scheduler, Scheduler> computationBefore = RxJavaHooks.getOnComputationScheduler();
        Func1<Scheduler, Scheduler> ioBefore = RxJavaHooks.getOnIOScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try {
            kit.startPush();
            AlivcLivePusher pusher = ((AliLiveManager) kit.getVideoLiveManager()).getLiveSession("speed")
                    .getInnerCaptureAssembler().getAlivcLivePusher();
            uploaded(pusher, 1_000_000L);
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            uploaded(pusher, 1_000_000L + 3_072_000L);
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, speeds.size());
            assertEquals(1000f, speeds.get(1), 0f);
            kit.stopPush();
        } finally {
            RxJavaHooks.setOnComputationScheduler(computationBefore);
            RxJavaHooks.setOnIOScheduler(ioBefore);
            kit.destroyKit();
        }
    }

    /** The pusher's running total of uploaded bytes (the stand-in keeps it in its stats info). */
    private static void uploaded(AlivcLivePusher pusher, long bytes) throws Exception {
        Field total = AlivcLivePushStatsInfo.class.getDeclaredField("totalSizeOfUploadedPackets");
        total.setAccessible(true);
        total.setLong(pusher.getLivePushStatsInfo(), bytes);
    }
}
