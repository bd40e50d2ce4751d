package com.nd.android.coresdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.nd.android.coresdk.common.IMSDKConst;
import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationTest;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.net.session.TlsSocketFactory;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.ImStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The user's IM database left by an older version (29: its conversation table has neither the
 * folder nor the name column) is upgraded when the user center login starts the IM core: the
 * columns are added, the version is the current one and the stored conversation is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ImDbUpgradeTest {

    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void anOldDatabaseIsUpgradedAtLogin() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String ucBase = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(ucBase);
        im = ImStandIn.start().userCenter(ucBase);
        IMConfigManager.setConfig("IM_LBS_HOST", im.host());
        IMConfigManager.setConfig("IM_LBS_HOST_PORT", String.valueOf(im.port()));
        TlsSocketFactory.setSocketCreator(Socket::new);
        UcStandIn.Account account = uc.addAccount("13800000031", "Pass1234");
        String uid = String.valueOf(account.accountId);

        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("im_msg_" + uid, Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE conversation (local_conversationId TEXT PRIMARY KEY, conversationId TEXT,"
                + " contactId TEXT, contactType INTEGER, unReadCount INTEGER, read_cursor INTEGER, time INTEGER,"
                + " entityGroupId TEXT, entityGroupType INTEGER, lastMsgId TEXT)");
        old.execSQL("INSERT INTO conversation VALUES (?, ?, ?, 0, 2, 0, 1000, ?, 0, '')",
                new Object[]{"local_c29", "c29", "20000001", "20000001"});
        old.setVersion(29);
        old.close();

        RemoteDataHelper.loginObservable("13800000031", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        UcComponentUtils.sendLoginEvent(context);
        waitFor(() -> im.isOnline(uid) && IMCore.instance.getConnectService().getConnectionStatus()
                == IMConnectionLayerStatus.Connected);

        IIMConversation conversation = ConversationManager.getInstance().getConversation("c29");
        assertNotNull(conversation);
        assertEquals(2, conversation.getUnreadMessageAmount());
        SQLiteDatabase db = context.openOrCreateDatabase("im_msg_" + uid, Context.MODE_PRIVATE, null);
        assertEquals(IMSDKConst.DB_VERSION, db.getVersion());
        try (Cursor cursor = db.rawQuery("SELECT fold, name FROM conversation WHERE conversationId = ?",
                new String[]{"c29"})) {
            assertEquals(1, cursor.getCount());
        }
    }

    /** Runs the main looper while the IM core's threads work. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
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
