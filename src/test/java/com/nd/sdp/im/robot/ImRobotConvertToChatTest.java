package com.nd.sdp.im.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * The IM robot component as the app factory created it at start: after the user center login, the
 * "convert to chat" event that it registers opens the IM chat page (cmp://com.nd.social.im/chat)
 * with the user named by the event's content.
 */
@RunWith(RobolectricTestRunner.class)
public class ImRobotConvertToChatTest {

    @After
    public void tearDown() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void convertToChatEventOpensTheChatWithTheUser() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13800000033", "Pass1234");
        RemoteDataHelper.loginObservable("13800000033", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        Application app = RuntimeEnvironment.getApplication();
        MapScriptable param = new MapScriptable();
        param.put("content", "{\"uri\":\"20001\",\"type\":0}");

        AppFactory.instance().triggerEventSync(app, "com.nd.social.im_convertToChat", param);
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("com.nd.module_im.im.activity.ChatActivity", intent.getComponent().getClassName());
        assertEquals("20001", intent.getStringExtra("contactId"));
    }
}
