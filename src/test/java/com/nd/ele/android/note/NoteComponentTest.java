package com.nd.ele.android.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.pages.detail.NoteDetailActivity;
import com.nd.ele.android.note.pages.myAndAll.all.AllNoteActivity;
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
 * Notes as the app factory created the note component at start: a signed-in user adds a note on
 * a course through the add page (opened by its URI), and the course's note list (opened by its
 * URI) shows it, against the stand-in note service and gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteComponentTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-note";

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void addedNoteShowsInTheCourseNoteList() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        UcStandIn.Account account = uc.addAccount("13700000031", "Pass5678");
        RemoteDataHelper.loginObservable("13700000031", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        SdpStandIn.install(server);
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        EleStandIn notes = EleStandIn.install(server).signedIn(account.accountId);
        AppFacCfgUtil.getInstance().setHosts(server.baseUrl() + EleStandIn.NOTE_API,
                server.baseUrl() + EleStandIn.NOTE_GATEWAY);

        ComponentBase component = AppFactory.instance().getComponent(COMPONENT);
        assertTrue(component instanceof NoteComponent);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // the add page, opened by its URI: write the note and save it
        component.goPage(caller, new PageUri("cmp://" + COMPONENT + "/note_add?target_id=course-7"
                + "&target_name=Algebra&context_id=course-7&biz_view=activity_instance"));
        Intent addIntent = nextStarted(caller);
        assertEquals(NoteDetailActivity.class.getName(), addIntent.getComponent().getClassName());
        final NoteDetailActivity add = Robolectric.buildActivity(NoteDetailActivity.class, addIntent).setup().get();
        waitFor(() -> add.findViewById(R.id.et_note) != null);
        ((CensorTextEditor) add.findViewById(R.id.et_note)).setText("Sets are collections");
        ((NoteSimpleHeader) add.findViewById(R.id.header)).getRightView().performClick();
        waitFor(() -> notes.notes().size() == 1);
        JSONObject saved = notes.notes().get(0);
        assertEquals("course-7", saved.getString("target_id"));
        assertEquals("Sets are collections", saved.getString("content"));
        assertEquals(account.accountId, saved.getLong("user_id"));

        // the course's notes, opened by their URI, list the new note
        component.goPage(caller, new PageUri("cmp://" + COMPONENT + "/note_all_list?target_id=course-7&target_name=Algebra"));
        Intent listIntent = nextStarted(caller);
        assertEquals(AllNoteActivity.class.getName(), listIntent.getComponent().getClassName());
        final AllNoteActivity list = Robolectric.buildActivity(AllNoteActivity.class, listIntent).setup().get();
        waitFor(() -> findText(list.getWindow().getDecorView(), "Sets are collections"));
        boolean askedForTheCourse = false;
        for (StandInServer.Request r : server.requests(EleStandIn.NOTE_GATEWAY + "/v1/notes")) {
            askedForTheCourse |= r.path.endsWith("/notes") && r.query != null && r.query.contains("target_id=course-7");
        }
        assertTrue(server.requests().toString(), askedForTheCourse);
    }

    private static Intent nextStarted(Activity caller) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
