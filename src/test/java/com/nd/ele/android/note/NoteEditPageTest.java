package com.nd.ele.android.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.OtherParamsBuilder;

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
 * A note's page, opened by its URI from the note component the app factory created at start: it
 * loads the signed-in user's note from the stand-in note gateway, and the changed text saved from
 * its header goes back to the note service.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteEditPageTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-note";

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void editedNoteIsSavedToTheNoteService() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        UcStandIn.Account account = uc.addAccount("13700000032", "Pass5678");
        RemoteDataHelper.loginObservable("13700000032", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        SdpStandIn.install(server);
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        EleStandIn notes = EleStandIn.install(server).signedIn(account.accountId);
        String noteId = notes.putNote(account.accountId, "course-8", "Vectors add tip to tail");
        AppFacCfgUtil.getInstance().setHosts(server.baseUrl() + EleStandIn.NOTE_API,
                server.baseUrl() + EleStandIn.NOTE_GATEWAY);

        ComponentBase component = AppFactory.instance().getComponent(COMPONENT);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://" + COMPONENT + "/note_edit?note_id=" + noteId));
        Intent intent = nextStarted(caller);
        assertEquals(NoteDetailActivity.class.getName(), intent.getComponent().getClassName());

        final NoteDetailActivity page = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.et_note) != null
                && "Vectors add tip to tail".equals(((CensorTextEditor) page.findViewById(R.id.et_note)).getText().toString()));
        ((CensorTextEditor) page.findViewById(R.id.et_note)).setText("Vectors add head to tail");
        ((NoteSimpleHeader) page.findViewById(R.id.header)).getRightView().performClick();
        waitFor(() -> "Vectors add head to tail".equals(notes.notes().get(0).optString("content")));
        assertEquals(1, notes.notes().size());
        boolean put = false;
        for (StandInServer.Request r : server.requests(EleStandIn.NOTE_API + "/v1/notes/" + noteId)) {
            put |= "PUT".equals(r.method);
        }
        assertTrue(server.requests().toString(), put);
    }

    private static Intent nextStarted(Activity caller) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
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
