package com.nd.hy.android.lesson.core.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.data.model.CourseAiStudyTipInfo;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.CourseVo_Table;
import com.nd.hy.android.lesson.data.store.CourseAiStudyTipInfoStore;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.uc.account.OtherParamsBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import standin.LessonStandIn;
import standin.StandInServer;
import standin.UcStandIn;

/**
 * A lesson opened as my study opens it (the lesson component's cmp address with the course id, the
 * component the framework created): the study page asks the gateway's access rule, reads the
 * course from the stand-in gateway and shows it with its tabs, keeping it in the lesson database
 * that the program registers (DBFlow's default holder, loaded by the modules' FlowManager init).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseStudyPageTest {

    private static final String COMPONENT_ID = "com.nd.sdp.component.elearning-businesscourse";

    @Test
    @SuppressWarnings("unchecked")
    public void aLessonOpensWithTheGatewaysCourse() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        UcStandIn uc = UcStandIn.install(server);
        UCManager.getInstance().setBaseUrl(server.baseUrl() + UcStandIn.PATH);
        uc.addAccount("13700000081", "Pass5678");
        RemoteDataHelper.loginObservable("13700000081", "Pass5678", null, OtherParamsBuilder.create()
                .withLoginNameType("mobile").withCountryCode("+86").build()).toBlocking().single();
        LessonStandIn.install(server).businessCourse("bc-9", "Fire safety", 10, 40, "{}", "note", 1);
        // the lesson's hosts (business_course_*_host of its service properties) at the stand-in gateway
        AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
        Field services = ConfigManager.class.getDeclaredField("mServiceProperties");
        services.setAccessible(true);
        Map<String, Object> lesson = ((Map<String, Map<String, Object>>) services
                .get(AppFactory.instance().getConfigManagerImp())).get(COMPONENT_ID);
        for (String host : new String[]{"gateway", "service", "exam_new", "progress", "attendence_gateway"}) {
            lesson.put("business_course_" + host + "_host", server.baseUrl() + LessonStandIn.GATEWAY);
        }

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT_ID).goPage(caller,
                new PageUri("cmp://" + COMPONENT_ID + "/course?auto_play=false&course_id=bc-9"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<CourseStudyActivity> controller =
                Robolectric.buildActivity(CourseStudyActivity.class, started).setup();
        CourseStudyActivity page = controller.get();
        TabLayout tabs = page.findViewById(R.id.tab_course_study);
        for (int i = 0; i < 400 && (page.getPlatformCourseInfo() == null || tabs.getTabCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        assertEquals("Fire safety", page.getPlatformCourseInfo().getTitle());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertTrue(tabs.getTabCount() > 0);
        assertEquals(1, server.requests(LessonStandIn.GATEWAY + "/v1/business_courses/bc-9/action_rules").size());
        assertNotNull(new Select().from(CourseVo.class).where(CourseVo_Table._id.eq("bc-9")).querySingle());
        controller.pause().stop().destroy();
        UCManager.getInstance().logoutForce();
    }

    @Test
    public void aLessonPageFoundByItsUriIsForTheUrisCourse() {
        shadowOf(Looper.getMainLooper()).idle();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PageWrapper lesson = AppFactory.instance().getPage(caller,
                new PageUri("cmp://" + COMPONENT_ID + "/course?auto_play=false&course_id=bc-11"));
        assertEquals(CourseStudyActivity.class.getName(), lesson.getClassName());
        assertEquals("bc-11", lesson.getIntent().getSerializableExtra("courseId"));
        PageWrapper offline = AppFactory.instance().getPage(caller,
                new PageUri("cmp://" + COMPONENT_ID + "/offline_course?course_id=bc-12"));
        assertEquals("bc-12", offline.getIntent().getSerializableExtra("courseId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAiStudyTipsDoNotRemindAgainIsKeptForTheCourse() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MapScriptable param = new MapScriptable();
        param.put("course_id", "bc-10");
        param.put("user_id", "42");
        // the event of the AI companion's "do not remind me again" button on the study tip
        AppFactory.instance().getIApfEvent().triggerEvent(page, "com.nd.ele.lesson.ai.study.not.show", param);
        shadowOf(Looper.getMainLooper()).idle();

        CourseAiStudyTipInfo tip = CourseAiStudyTipInfoStore.get("bc-10", "42").query().toBlocking().first();
        assertNotNull(tip);
        assertFalse(tip.getEnable());
    }
}
