package com.nd.ele.android.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.pages.detail.NoteDetailActivity;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.OtherParamsBuilder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.EleStandIn;
import standin.SdpStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * A user the configuration center limits ("user_note_limit" "1" for the note component) may
 * still add notes, but a new note is saved as not open to others.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteUserLimitTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-note";

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void limitedUsersNewNoteIsNotOpen() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        UcStandIn.Account account = uc.addAccount("13700000035", "Pass5678");
        RemoteDataHelper.loginObservable("13700000035", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        SdpStandIn sdp = SdpStandIn.install(server);
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        sdp.putConfig("", "com.nd.sdp.component:ele-note", 1, new JSONObject().put("user_note_limit", "1"));
        EleStandIn notes = EleStandIn.install(server).signedIn(account.accountId);
        AppFacCfgUtil.getInstance().setHosts(server.baseUrl() + EleStandIn.NOTE_API,
                server.baseUrl() + EleStandIn.NOTE_GATEWAY);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT
                + "/note_add?target_id=course-6&target_name=Optics&context_id=course-6&biz_view=activity_instance"));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        final NoteDetailActivity add = Robolectric.buildActivity(NoteDetailActivity.class, started[0]).setup().get();
        waitFor(() -> add.findViewById(R.id.et_note) != null);
        ((CensorTextEditor) add.findViewById(R.id.et_note)).setText("Only for me");
        ((NoteSimpleHeader) add.findViewById(R.id.header)).getRightView().performClick();
        waitFor(() -> notes.notes().size() == 1);

        assertEquals("Only for me", notes.notes().get(0).getString("content"));
        assertFalse(notes.notes().get(0).getBoolean("is_open"));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
