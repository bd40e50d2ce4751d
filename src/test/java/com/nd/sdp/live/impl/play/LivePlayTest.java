package com.nd.sdp.live.impl.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.live.impl.list.SmartLiveListTest;
import com.nd.sdp.net.session.TlsSocketFactory;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.ChatRoomStandIn;
import standin.ImStandIn;
import standin.LiveStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * A live's detail page, opened by its page URI as the user's zone opens it, against the stand-in
 * live, user center, chat-room and IM servers: it takes a seat in the live, shows the play screen
 * with the live's name, and the play screen's chat joins the live's chat room over the IM
 * connection; leaving the screen leaves the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayTest {

    private ImStandIn im;

    @After
    public void tearDown() {
        if (im != null) {
            UCManager.getInstance().logoutForce();
            TlsSocketFactory.setSocketCreator(null);
            IMConfigManager.setConfig("IM_LBS_HOST", null);
            IMConfigManager.setConfig("IM_LBS_HOST_PORT", null);
            im.stop();
        }
    }

    @Test
    public void liveDetailShowsThePlayScreenAndJoinsTheLivesChatRoom() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String ucBase = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(ucBase);
        GlobalHttpConfig.bindArgument("AgreementBaseUrl", ucBase);
        im = ImStandIn.start().userCenter(ucBase);
        IMConfigManager.setConfig("IM_LBS_HOST", im.host());
        IMConfigManager.setConfig("IM_LBS_HOST_PORT", String.valueOf(im.port()));
        TlsSocketFactory.setSocketCreator(Socket::new);
        ChatRoomStandIn.install(server).addRoom("room-9", "gid-room-9", "conv-room-9", "Algebra live");
        pointChatRoomServerAt(ChatRoomStandIn.url(server));
        LiveStandIn.install(server).addLivingBroadcast(server, "b9", "Algebra live", "room-9", "90001");
        SmartLiveListTest.pointLiveServerAt(LiveStandIn.host(server));

        UcStandIn.Account account = uc.addAccount("13800000039", "Pass1234");
        RemoteDataHelper.loginObservable("13800000039", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        final String uid = String.valueOf(account.accountId);
        UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        waitFor(() -> im.isOnline(uid) && IMCore.instance.getConnectService().getConnectionStatus() == IMConnectionLayerStatus.Connected);

        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);

        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.videolive");
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://com.nd.sdp.component.videolive/live_detail?bid=b9"));
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(EnterpriseLivePlayActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<EnterpriseLivePlayActivity> controller =
                Robolectric.buildActivity(EnterpriseLivePlayActivity.class, intent).setup();
        final TextView title = controller.get().findViewById(R.id.tv_live_title);
        waitFor(() -> "Algebra live".contentEquals(title.getText()) && im.roomMembers("conv-room-9").contains(uid));
        assertFalse(controller.get().isFinishing());

        controller.pause().stop().destroy();
        waitFor(() -> !im.roomMembers("conv-room-9").contains(uid));
    }

    /** The chat-room server address of the chat-room component's service settings. */
    @SuppressWarnings("unchecked")
    static void pointChatRoomServerAt(String url) throws Exception {
        AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.imchatroom");
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) services.get(AppFactory.instance().getConfigManagerImp());
        Map<String, Object> chatRoom = all.get("com.nd.sdp.component.imchatroom");
        if (chatRoom == null) {
            chatRoom = new HashMap<>();
            all.put("com.nd.sdp.component.imchatroom", chatRoom);
        }
        chatRoom.put("CHAT_ROOM_URL", url);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            if (condition.call()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
