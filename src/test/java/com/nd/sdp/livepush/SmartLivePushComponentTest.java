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

import com.alivc.live.pusher.AlivcLivePusher;
import com.nd.livepush.core.AliLiveCaptureAssembler;
import com.nd.livepush.core.AliLiveManager;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.common.VideoLivePushKit;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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
}
