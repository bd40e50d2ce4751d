package nd.sdp.android.im.contact.psp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.environmentConfig.IMConfigManager;
import com.nd.android.coresdk.contact.ContactTypeManager;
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

import nd.sdp.android.im.contact.psp.core.OfficialAccountHttpCom;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.sdk.SynState;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.psp.PspCacheManager;
import standin.ImStandIn;
import standin.PspStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * Public accounts after the start: the user center login connects the IM core to the stand-in IM
 * server, the IM manager starts (as the IM component does), and once the missed messages are in,
 * the user's public accounts come from the stand-in public-account service, are kept and known as
 * public-account contacts; then one account is subscribed and another unsubscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class ImPublicAccountsTest {

    private static final long SUB_URI = 281474976720101L;
    private ImStandIn im;

    @After
    public void tearDown() throws Exception {
        OfficialAccountHttpCom.setBaseUrl(null);
        if (im != null) {
            ChatRoomConversationTest.logOutOverIm(im);
        }
    }

    @Test
    public void myPublicAccountsLoadedAtStartSubscribeAndUnsubscribe() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        String ucBase = server.baseUrl() + UcStandIn.PATH;
        UCManager.getInstance().setBaseUrl(ucBase);
        PspStandIn psp = PspStandIn.install(server)
                .addAccount(9001, SUB_URI, "Campus news", "SUB").subscribe(9001)
                .addAccount(9002, 281474976720102L, "Library", "ENT").subscribe(9002)
                .addAccount(9003, 281474976720103L, "Sports club", "SUB").recommend(9003);
        OfficialAccountHttpCom.setBaseUrl(server.baseUrl() + PspStandIn.PATH);
        im = ImStandIn.start().userCenter(ucBase);
        IMConfigManager.setConfig("IM_LBS_HOST", im.host());
        IMConfigManager.setConfig("IM_LBS_HOST_PORT", String.valueOf(im.port()));
        TlsSocketFactory.setSocketCreator(Socket::new);
        UcStandIn.Account account = uc.addAccount("13800000005", "Pass1234");
        RemoteDataHelper.loginObservable("13800000005", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        _IMManager.instance.init(RuntimeEnvironment.getApplication());
        UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        String uid = String.valueOf(account.accountId);
        waitFor(() -> im.isOnline(uid) && IMCore.instance.getConnectService().getConnectionStatus()
                == IMConnectionLayerStatus.Connected);

        waitFor(() -> MyOfficialAccounts.INSTANCE.getPspInitState() == SynState.success);
        assertEquals("Campus news", PspCacheManager.getInstance().getByUri(SUB_URI).getPsp_name());
        assertEquals(1, PspCacheManager.getInstance().getPspByTag(OfficialAccountType.TYPE_ENT).size());
        assertEquals(2, MyOfficialAccounts.INSTANCE.getSubscribeListByPage(OfficialAccountType.OfficialAccountAll, 0, -1).size());
        assertTrue(Instance.get(ContactTypeManager.class).getTypeByUri(String.valueOf(SUB_URI)) instanceof ContactType_Psp);

        assertEquals(9003, MyOfficialAccounts.INSTANCE.getRecommendPspList(0, 10).getItems().get(0).getPsp_id());
        MyOfficialAccounts.INSTANCE.subscribeOfficialAccount(9003);
        assertTrue(psp.isSubscribed(9003));
        assertEquals("Sports club", MyOfficialAccounts.INSTANCE.getOfficialAccount(9003L).getPsp_name());

        MyOfficialAccounts.INSTANCE.unsubscribeOfficialAccount(9001);
        assertFalse(psp.isSubscribed(9001));
        assertNull(MyOfficialAccounts.INSTANCE.getOfficialAccount(9001L));
        assertNotNull(MyOfficialAccounts.INSTANCE.getPspInfoByUri(String.valueOf(281474976720102L)));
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
