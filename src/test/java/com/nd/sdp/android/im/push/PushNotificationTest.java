package com.nd.sdp.android.im.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.sdp.hyacinthpush.core.HyacinthPushBus;
import com.nd.sdp.push.extension.HyacinthPushMessage;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * A pushed message with a title and a page address, as the push bus hands it to the IM push SDK
 * the IM push component started: the app's push callback shows it as a notification, and tapping
 * it opens the address through NaviActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void aPushedPageAddressIsNotifiedAndOpensOnTap() throws Exception {
        // pushes come to a signed-in user (the vote pages ask for one)
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000074", "Pass5678");
        RemoteDataHelper.loginObservable("13700000074", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.im.ndpush") instanceof IMPushComponent);
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> extras = new HashMap<>();
        extras.put("title", "Votes");
        extras.put("uri", "cmp://com.nd.social.component.ndvote/VoteList");
        HyacinthPushBus.INSTANCE.clearPushReceivers();
        HyacinthPushBus.INSTANCE.onCustomMessageReceive(app, HyacinthPushMessage.newHyacinthPushMessage()
                .messageId("42").sdkName("mipush").content("A new vote").extrasMap(extras).context(app).build());
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("Votes".contentEquals(shadowOf(n).getContentTitle())) {
                shown = n;
            }
        }
        assertEquals("A new vote", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NaviActivity.class.getName(), tap.getComponent().getClassName());

        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, tap).setup().get();
        assertTrue(navi.isFinishing());
        assertEquals(VoteListActivity.class.getName(), shadowOf(navi).getNextStartedActivity().getComponent().getClassName());
    }
}
