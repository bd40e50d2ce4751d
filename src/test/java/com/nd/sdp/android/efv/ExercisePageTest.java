package com.nd.sdp.android.efv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.activityframe.exercise.ExerciseMainActivity;
import com.nd.sdp.android.activityframe.exercise.api.ExerciseUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import standin.EfvStandIn;
import standin.StandInServer;

/**
 * The activity frame's exercise page (cmp://com.nd.sdp.component.ele-fullscreen-video/
 * intelligent-exercise-activity?params=..), from the component the framework created: it shows the
 * exercise of the stand-in exercise service, and starting it makes an answer session with the
 * chosen number of questions; an exercise of 15 questions offers 10 but not 20 or 30.
 */
@RunWith(RobolectricTestRunner.class)
public class ExercisePageTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-fullscreen-video";

    @Test
    public void theExercisePageShowsTheExerciseAndStartsASession() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        EfvStandIn.install(server).exercise("ex-1", "Cells quiz", 15);
        ExerciseUrl.INSTANCE.initUrl();
        ExerciseUrl.INSTANCE.exerciseApiUrl = server.baseUrl() + EfvStandIn.EXERCISE;

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT
                + "/intelligent-exercise-activity?params=" + URLEncoder.encode("{\"activity_instance_id\":\"ex-1\"}", "UTF-8")));
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ExerciseMainActivity.class.getName(), started.getComponent().getClassName());

        final Activity page = Robolectric.buildActivity(ExerciseMainActivity.class, started).setup().get();
        final TextView total = page.findViewById(R.id.tv_total_question);
        waitFor(() -> total.getText().toString().contains("15"));
        TextView start = page.findViewById(R.id.tv_start_exercise);
        assertEquals(page.getString(R.string.eaf_exercise_exercise_start), start.getText().toString());
        assertTrue(page.findViewById(R.id.rb_10).isEnabled());
        assertFalse(page.findViewById(R.id.rb_20).isEnabled());

        page.findViewById(R.id.rb_10).performClick();
        start.performClick();
        waitFor(() -> !server.requests(EfvStandIn.EXERCISE + "/v1/exercise_sessions/entries").isEmpty());
        List<StandInServer.Request> made = server.requests(EfvStandIn.EXERCISE + "/v1/exercise_sessions/entries");
        JSONObject body = new JSONObject(made.get(0).body);
        assertEquals("ex-1", body.getString("exercise_instance_id"));
        assertEquals(10, body.getJSONObject("answer_setting").getInt("question_num"));
    }

    @Test
    public void startOnAnExerciseThatFailedToLoadMakesNoSession() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer server = StandInServer.start();
        EfvStandIn.install(server);
        ExerciseUrl.INSTANCE.initUrl();
        ExerciseUrl.INSTANCE.exerciseApiUrl = server.baseUrl() + EfvStandIn.EXERCISE;

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller, new PageUri("cmp://" + COMPONENT
                + "/intelligent-exercise-activity?params=" + URLEncoder.encode("{\"activity_instance_id\":\"ex-gone\"}", "UTF-8")));
        Intent started = shadowOf(caller).getNextStartedActivity();
        final Activity page = Robolectric.buildActivity(ExerciseMainActivity.class, started).setup().get();
        waitFor(() -> !server.requests(EfvStandIn.EXERCISE + "/v1/exercise_sessions/exercise_instances/ex-gone").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        page.findViewById(R.id.tv_start_exercise).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (StandInServer.Request made : server.requests(EfvStandIn.EXERCISE + "/v1/exercise_sessions/entries")) {
            assertFalse(made.body.contains("ex-gone"));
        }
    }

    @Test
    public void anExerciseLinkWithoutParamsOpensNothing() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().getComponent(COMPONENT).goPage(caller,
                new PageUri("cmp://" + COMPONENT + "/intelligent-exercise-activity?activity_instance_id=ex-1"));
        assertNull(shadowOf(caller).getNextStartedActivity());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
