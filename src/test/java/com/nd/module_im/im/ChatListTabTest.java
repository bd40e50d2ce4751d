package com.nd.module_im.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.im.activity.RecentContactActivity;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.net.session.TlsSocketFactory;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ImStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The IM chat list tab (cmp://com.nd.social.im/chat_list, opened through the IM component the
 * app factory made) after the login: a text that the stand-in IM server delivers from another
 * user shows as the conversation's row with the text as its last message, its time, an unread
 * count and the default avatar, and the toolbar's subtitle clears once the missed messages are in;
 * the toolbar's read-all button clears the count.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListTabTest {

    public static final String PEER = "20000001";
    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void theTabShowsTheConversationWithItsLastMessageAndUnreadCount() throws Exception {
        im = logIn("13800000011");
        String convId = im.createConversation(uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:text/plain\r\n\r\nsee you at five");
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);

        Activity tab = openChatList();
        waitFor(() -> texts(tab, R.id.tv_recent_content).contains("see you at five"));
        assertEquals("1", texts(tab, R.id.tv_recent_unread).get(0));
        // the stand-in has no avatar for the peer: the row shows the default one
        waitFor(() -> ((ImageView) tab.findViewById(R.id.iv_recent_avatar)).getDrawable() != null);
        assertTrue(texts(tab, R.id.tv_recent_time).get(0).matches("\\d\\d:\\d\\d")); // today's: its clock time
        // the message completion after the login ends: the subtitle no longer says "receiving"
        Toolbar toolbar = (Toolbar) tab.findViewById(R.id.toolbar);
        waitFor(() -> "".contentEquals(String.valueOf(toolbar.getSubtitle())));
    }

    @Test
    public void theToolbarsReadAllClearsTheUnreadCount() throws Exception {
        im = logIn("13800000012");
        String convId = im.createConversation(uid, PEER);
        IIMConversation conversation = ConversationManager.getInstance().createConversation(convId, PEER, 0);
        im.deliver(PEER, convId, "Content-Type:text/plain\r\n\r\nare you there");
        waitFor(() -> conversation.getUnreadMessageAmount() == 1);

        Activity tab = openChatList();
        waitFor(() -> texts(tab, R.id.tv_recent_content).contains("are you there"));
        ((Toolbar) tab.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.chat_menu_contact, 0);
        waitFor(() -> conversation.getUnreadMessageAmount() == 0);
    }

    public static String uid;

    /** The user center login and the login event, as the login page ends; waits for the IM connection. */
    public static ImStandIn logIn(String mobile) throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.im") instanceof IMComponent);
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String ucBase = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(ucBase);
        ImStandIn im = ImStandIn.start().userCenter(ucBase);
        IMConfigManager.setConfig("IM_LBS_HOST", im.host());
        IMConfigManager.setConfig("IM_LBS_HOST_PORT", String.valueOf(im.port()));
        TlsSocketFactory.setSocketCreator(Socket::new);
        UcStandIn.Account account = uc.addAccount(mobile, "Pass1234");
        RemoteDataHelper.loginObservable(mobile, "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        uid = String.valueOf(account.accountId);
        UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        waitFor(() -> im.isOnline(uid) && IMCore.instance.getConnectService().getConnectionStatus()
                == IMConnectionLayerStatus.Connected);
        return im;
    }

    /** The IM component opens its chat_list page; the page started is built. */
    public static Activity openChatList() {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().getComponent("com.nd.social.im")
                .goPage(app, new PageUri("cmp://com.nd.social.im/chat_list"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RecentContactActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RecentContactActivity.class, intent).setup().get();
    }

    static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** Runs the main looper while the IM threads work. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            if (condition.call()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
