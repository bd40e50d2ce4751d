package com.nd.ele.android.note;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.ele.android.note.pages.cfgCenter.ViableNoteActivity;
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

import standin.SdpStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * The configuration center can switch notes off ("note_viable" "0" for the note component): a
 * note page asked for by its URI then shows the notes-unavailable page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteViableConfigTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-note";

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void notesSwitchedOffOpenTheUnavailablePage() throws Exception {
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000034", "Pass5678");
        RemoteDataHelper.loginObservable("13700000034", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        SdpStandIn sdp = SdpStandIn.install(server);
        CentralConstant.setServerUrl(server.baseUrl() + SdpStandIn.CONFIG_PATH);
        sdp.putConfig("", "com.nd.sdp.component:ele-note", 1, new JSONObject().put("note_viable", "0"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller,
                new PageUri("cmp://" + COMPONENT + "/note_all_list?target_id=course-5&target_name=Optics"));
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(caller).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(ViableNoteActivity.class.getName(), started.getComponent().getClassName());
    }
}
