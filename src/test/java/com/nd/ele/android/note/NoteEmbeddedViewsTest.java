package com.nd.ele.android.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.pages.AddNoteEntryFragment;
import com.nd.ele.android.note.pages.course.CourseNoteContainerFragment;
import com.nd.ele.android.note.pages.detail.NoteDetailActivity;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Before;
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
 * The note views a course page embeds, taken from the framework by their URIs and handed their
 * course in "object_data" as hosts do: the course's notes (note_main_view) list what the stand-in
 * note gateway holds for the course, and the add entry (add_note_view) opens the add page.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteEmbeddedViewsTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-note";
    private static final String COURSE = "{\"target_id\":\"course-9\",\"target_name\":\"Optics\",\"context_id\":\"course-9\",\"is_sign_up\":\"1\"}";

    private StandInServer server;
    private EleStandIn notes;
    private long user;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        UcStandIn.Account account = uc.addAccount("13700000033", "Pass5678");
        RemoteDataHelper.loginObservable("13700000033", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        SdpStandIn.install(server);
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        user = account.accountId;
        notes = EleStandIn.install(server).signedIn(user);
        AppFacCfgUtil.getInstance().setHosts(server.baseUrl() + EleStandIn.NOTE_API,
                server.baseUrl() + EleStandIn.NOTE_GATEWAY);
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void courseNotesViewListsTheCourseNotes() throws Exception {
        notes.putNote(user, "course-9", "Light bends in glass");
        notes.putNote(user, "course-3", "Not this course");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment view = embed(host, "note_main_view");
        assertTrue(view instanceof CourseNoteContainerFragment);

        waitFor(() -> findText(host.getWindow().getDecorView(), "Light bends in glass"));
        assertTrue(!findText(host.getWindow().getDecorView(), "Not this course"));
    }

    @Test
    public void addEntryOpensTheAddPageForTheCourse() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment view = embed(host, "add_note_view");
        assertTrue(view instanceof AddNoteEntryFragment);

        host.findViewById(R.id.ll_entry).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(NoteDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].toUri(0), started[0].toUri(0).contains("course-9"));
    }

    @Test
    public void addEntryHandsTheAddPageACourseNameWithAnAmpersand() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment view = AppFactory.instance().getIApfPage().getFragment(host, new PageUri("cmp://" + COMPONENT + "/add_note_view"));
        Bundle args = new Bundle();
        args.putString("object_data", COURSE.replace("Optics", "Optics & Light"));
        view.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, view).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        host.findViewById(R.id.ll_entry).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals("Optics & Light", ((NoteVo) started[0].getSerializableExtra("notevo")).getTargetName());
    }

    private static Fragment embed(FragmentActivity host, String page) throws Exception {
        Fragment fragment = AppFactory.instance().getIApfPage().getFragment(host, new PageUri("cmp://" + COMPONENT + "/" + page));
        Bundle args = new Bundle();
        args.putString("object_data", COURSE);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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
