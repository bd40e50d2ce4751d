package com.nd.sdp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.nd.sdp.android.im.push.IMPushComponent;
import com.nd.sdp.android.im.push.SdpPushCompatSDK;
import com.nd.sdp.android.im.push.sdk.callback.IIMPushCallback;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.hyacinthpush.core.HyacinthPushBus;
import com.nd.sdp.push.extension.HyacinthPushMessage;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A pass-through message that a push plugin reports to the push bus reaches the IM push SDK's
 * handlers: the bus finds its receivers (the IM push SDK's and the IM core's) through their
 * service provider.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    @Test
    public void pluginMessageReachesTheImPushHandlers() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.im.ndpush") instanceof IMPushComponent);
        final List<IMPushMessage> received = new ArrayList<>();
        SdpPushCompatSDK.addIIMPushCallback(new IIMPushCallback() {
            @Override
            public void onPushDeviceToken(String token) {
            }

            @Override
            public void onPushMessage(IMPushMessage message) {
                received.add(message);
            }

            @Override
            public void onPushStatus(boolean isConnected) {
            }

            @Override
            public void onPushShutdown() {
            }
        });

        Context app = RuntimeEnvironment.getApplication();
        HyacinthPushBus.INSTANCE.clearPushReceivers();
        HyacinthPushBus.INSTANCE.onCustomMessageReceive(app, HyacinthPushMessage.newHyacinthPushMessage()
                .messageId("4711").sdkName("mipush").content("{\"cmd\":\"sync\"}").context(app).build());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("{\"cmd\":\"sync\"}", received.get(0).content);
        assertEquals(4711L, received.get(0).messageId);
        assertEquals("mipush", received.get(0).contentType);
    }
}
