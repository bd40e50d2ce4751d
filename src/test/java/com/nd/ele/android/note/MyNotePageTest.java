package com.nd.ele.android.note;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.ele.android.note.pages.myAndAll.MyNoteActivity;
import com.nd.ele.android.note.util.AppFacCfgUtil;
import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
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
 * My notes, opened by their URI (my_note) from the note component the app factory created at
 * start: the signed-in user's notes of every course, from the stand-in note gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNotePageTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-note";

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void myNotesListTheUsersNotesOfAllCourses() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        UcStandIn.Account account = uc.addAccount("13700000036", "Pass5678");
        RemoteDataHelper.loginObservable("13700000036", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        SdpStandIn.install(server);
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        EleStandIn notes = EleStandIn.install(server).signedIn(account.accountId);
        notes.putNote(account.accountId, "course-1", "Cells divide");
        notes.putNote(account.accountId, "course-2", "Planets orbit");
        AppFacCfgUtil.getInstance().setHosts(server.baseUrl() + EleStandIn.NOTE_API,
                server.baseUrl() + EleStandIn.NOTE_GATEWAY);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT + "/my_note"));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        assertEquals(MyNoteActivity.class.getName(), started[0].getComponent().getClassName());

        final MyNoteActivity page = Robolectric.buildActivity(MyNoteActivity.class, started[0]).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> findText(root, "Cells divide") && findText(root, "Planets orbit"));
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
