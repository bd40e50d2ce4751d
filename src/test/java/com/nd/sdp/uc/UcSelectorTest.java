package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.ui.activity.UcChooseRegionCodeActivity;
import com.nd.sdp.uc.nduc.ui.bean.SortModel;
import com.nd.sdp.nduc.base.container.NdUcContainerActivity;
import com.nd.sdp.nduc.selector.db.DbManager;
import com.nd.sdp.nduc.selector.db.dao.HistoryDao;
import com.nd.sdp.nduc.selector.db.entity.SelectedHistoryRecord;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.OtherParamsBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.UcStandIn;

/**
 * The org / node selector (SelectorComponent) opened by its URI for a result, as other parts open
 * it, for a signed-in org user: its page shows the root organization that the stand-in user
 * center's organization service gives; the multiple choice selector opens with its selection bar (the
 * count of chosen nodes); the country select page, opened the same way, answers
 * with the chosen region's phone code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class UcSelectorTest {

    private StandInServer server;
    private UcStandIn uc;

    @Before
    public void pointTheUserCenterAtTheStandIn() throws Exception {
        server = StandInServer.start();
        uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
    }

    @After
    public void signOut() {
        UCManager.getInstance().logoutForce();
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void nodeSelectorOpensOnTheRootOrganization() {
        UcStandIn.Account account = uc.addAccount("13800000021", "Pass1234");
        account.isAdult = 2;
        uc.addOrg(1001, "Sunrise School");
        long uid = uc.addOrgUser(1001, 2001, "Class 1", "s21", "Li Lei");
        uc.updateOrgUser(uid, "is_real_name_authen", 1);
        uc.updateOrgUser(uid, "is_adult", 2);
        account.boundUsers.add(uid);
        RemoteDataHelper.loginObservable("13800000021", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        server.clear();

        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.sdp.component.nduc-selector/choose_node_single?rootOrgId=1001"),
                new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return caller;
                    }

                    @Override
                    public int getRequestCode() {
                        return 11;
                    }
                });
        Intent next = UcLoginChecksTest.next(caller);
        assertNotNull(next);
        assertEquals(NdUcContainerActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NdUcContainerActivity.class, next).setup().get();
        for (int i = 0; i < 5; i++) {
            UcLoginChecksTest.idle();
        }
        List<String> shown = new ArrayList<>();
        texts(page.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Sunrise School"));
        assertEquals(1, server.requests("/uc/organizations/1001").size());
    }

    @Test
    public void multiNodeSelectorOpensWithItsSelectionBar() {
        UcStandIn.Account account = uc.addAccount("13800000023", "Pass1234");
        account.isAdult = 2;
        uc.addOrg(1001, "Sunrise School");
        long uid = uc.addOrgUser(1001, 2001, "Class 1", "s23", "Han Mei");
        uc.updateOrgUser(uid, "is_real_name_authen", 1);
        uc.updateOrgUser(uid, "is_adult", 2);
        account.boundUsers.add(uid);
        RemoteDataHelper.loginObservable("13800000023", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.sdp.component.nduc-selector/choose_node_multi?rootOrgId=1001"),
                new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return caller;
                    }

                    @Override
                    public int getRequestCode() {
                        return 13;
                    }
                });
        Intent next = UcLoginChecksTest.next(caller);
        assertNotNull(next);
        Activity page = Robolectric.buildActivity(NdUcContainerActivity.class, next).setup().get();
        UcLoginChecksTest.idle();
        View bar = page.findViewById(com.nd.app.factory.goodquestion.R.id.vs_selected_item);
        assertNotNull(bar);
        List<String> shown = new ArrayList<>();
        texts(bar, shown);
        assertTrue(shown.toString(), shown.contains("0"));
    }

    @Test
    public void countrySelectAnswersWithTheChosenRegionCode() {
        uc.addAccount("13800000022", "Pass1234");
        RemoteDataHelper.loginObservable("13800000022", "Pass1234", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.sdp.component.countryselect/countryselect"),
                new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return caller;
                    }

                    @Override
                    public int getRequestCode() {
                        return 12;
                    }
                });
        Intent next = UcLoginChecksTest.next(caller);
        assertNotNull(next);
        Activity page = Robolectric.buildActivity(UcChooseRegionCodeActivity.class, next).setup().get();
        ListView list = (ListView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        int china = -1;
        for (int i = 0; i < list.getCount() && china < 0; i++) {
            if ("+86".equals(((SortModel) list.getItemAtPosition(i)).getValue())) {
                china = i;
            }
        }
        assertTrue(list.getCount() > 100 && china >= 0);
        list.performItemClick(null, china, china);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent answer = shadowOf(page).getResultIntent();
        assertEquals("+86", answer.getStringExtra("area_code"));
        assertEquals(86, answer.getIntExtra("RegionCode", 0));
    }

    private static SelectedHistoryRecord chosen(long id, long time) {
        SelectedHistoryRecord record = new SelectedHistoryRecord();
        record.setSelectedId(id);
        record.setSelectType(1);
        record.setUpdateTime(time);
        record.setSelectedData("user " + id);
        return record;
    }

    @Test
    public void historyTrimDropsTheOldestNotTheRechosenRecord() throws Exception {
        HistoryDao history = new HistoryDao(DbManager.getInstance(RuntimeEnvironment.getApplication())
                .createDao(SelectedHistoryRecord.class));
        history.deleteAll();
        for (long id = 1; id <= 20; id++) {
            history.updateHistory(chosen(id, id));
        }
        history.updateHistory(chosen(1, 21));
        history.updateHistory(chosen(21, 22));
        history.checkDbStorage(1, 20);
        List<Long> kept = new ArrayList<>();
        for (SelectedHistoryRecord record : history.getHistoryListByType(1)) {
            kept.add(record.getSelectedId());
        }
        assertEquals(kept.toString(), 20, kept.size());
        assertTrue(kept.toString(), kept.contains(1L) && kept.contains(21L));
        assertFalse(kept.toString(), kept.contains(2L));
    }
}
