package com.nd.ele.android.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.pages.course.CourseNoteActivity;
import com.nd.ele.android.note.pages.detail.NoteDetailActivity;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList.BookListActivity;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList.NoteListActivity;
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
 * The note pages that show notes, opened by their URIs from the note component the app factory
 * created at start, against the stand-in note gateway: a note's detail (note_detail), a course's
 * notes (note_list) and the signed-in user's note books (my_note_book).
 */
@RunWith(RobolectricTestRunner.class)
public class NoteViewPagesTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-note";

    private StandInServer server;
    private UcStandIn uc;
    private EleStandIn notes;
    private long user;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        user = uc.addAccount("13700000041", "Pass5678").accountId;
        RemoteDataHelper.loginObservable("13700000041", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        SdpStandIn.install(server);
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        notes = EleStandIn.install(server).signedIn(user);
        AppFacCfgUtil.getInstance().setHosts(server.baseUrl() + EleStandIn.NOTE_API,
                server.baseUrl() + EleStandIn.NOTE_GATEWAY);
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void detailShowsAnotherUsersNoteToRead() throws Exception {
        long writer = uc.addAccount("13700000042", "Pass5678").accountId;
        String noteId = notes.putNote(writer, "course-4", "Mirrors reflect light");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = open(caller, "note_detail?note_id=" + noteId + "&user_id=" + writer);
        assertEquals(NoteDetailActivity.class.getName(), intent.getComponent().getClassName());
        NoteDetailActivity page = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.tv_note_content) != null
                && "Mirrors reflect light".equals(((TextView) page.findViewById(R.id.tv_note_content)).getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_note_content).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.et_note).getVisibility());
    }

    @Test
    public void noteListPageListsTheCourseNotes() throws Exception {
        notes.putNote(user, "course-6", "Angles sum to 180");
        notes.putNote(user, "course-2", "Not this course");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = open(caller, "note_list?target_id=course-6&target_name=Geometry&is_sign_up=1");
        assertEquals(CourseNoteActivity.class.getName(), intent.getComponent().getClassName());
        CourseNoteActivity page = Robolectric.buildActivity(CourseNoteActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> findText(root, "Angles sum to 180"));
        assertEquals("Geometry", ((TextView) page.findViewById(R.id.ele_note_tv_center)).getText().toString());
        assertFalse(findText(root, "Not this course"));
    }

    @Test
    public void noteBookListsItsChildBooksAndAChildItsNotes() throws Exception {
        notes.putNoteBook("course-5", "Physics", null).putNoteBook("res-51", "Waves", "course-5");
        notes.putNote(user, "res-51", "Waves carry energy");
        notes.putNote(user, "course-3", "Not in this book");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = open(caller, "my_note_book?unit_id=course-5&note_book_id=course-5&note_book_name=Physics");
        assertEquals(BookListActivity.class.getName(), intent.getComponent().getClassName());
        BookListActivity books = Robolectric.buildActivity(BookListActivity.class, intent).setup().get();
        RecyclerView rv = books.findViewById(R.id.rv);
        waitFor(() -> findText(books.getWindow().getDecorView(), "Waves"));

        rv.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(books).getNextStartedActivity()) != null);
        assertEquals(NoteListActivity.class.getName(), started[0].getComponent().getClassName());
        NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class, started[0]).setup().get();
        waitFor(() -> findText(list.getWindow().getDecorView(), "Waves carry energy"));
        assertFalse(findText(list.getWindow().getDecorView(), "Not in this book"));
    }

    private Intent open(Activity caller, String page) throws Exception {
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT + "/" + page));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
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
