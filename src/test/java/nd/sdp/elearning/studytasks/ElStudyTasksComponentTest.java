package nd.sdp.elearning.studytasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import nd.sdp.elearning.studytasks.request.TaskApi;
import nd.sdp.elearning.studytasks.view.tasknew.NewTaskDetailActivity;
import standin.EleStandIn;
import standin.StandInServer;

/**
 * A study task as the app factory created the study tasks component at start: its task detail page,
 * opened by its URI, shows the stand-in's task with its progress, its introduction, the sub tasks
 * not ended in the underway tab and the ended ones in the ended tab; the unread task is marked read.
 */
@RunWith(RobolectricTestRunner.class)
public class ElStudyTasksComponentTest {

    private static final String COMPONENT = "com.nd.sdp.component.ele-compulsory-learning-business";

    @Test
    public void taskDetailShowsTheTaskItsIntroAndUnderwaySubTasks() throws Exception {
        StandInServer server = StandInServer.start();
        EleStandIn.install(server).putTask("t1", "Safety week", "Read the rules first", 0)
                .putSubTask("t1", "s1", "Fire drill", "cmp://com.nd.sdp.component.x/drill", 3, false)
                .putSubTask("t1", "s2", "First aid", "cmp://com.nd.sdp.component.x/aid", 0, false)
                .putSubTask("t1", "s3", "Old quiz", "cmp://com.nd.sdp.component.x/quiz", 2, true);
        TaskApi.BASE_URL = server.baseUrl() + EleStandIn.TASK;

        ComponentBase component = AppFactory.instance().getComponent(COMPONENT);
        assertTrue(component instanceof ElStudyTasksComponent);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPage(caller, new PageUri("cmp://" + COMPONENT + "/taskdetail?taskId=t1"));
        Intent intent = nextStarted(caller);
        assertEquals(NewTaskDetailActivity.class.getName(), intent.getComponent().getClassName());

        NewTaskDetailActivity page = Robolectric.buildActivity(NewTaskDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> find(root, "Safety week") != null && find(root, "First aid") != null
                && find(root, "Read the rules first") != null);
        assertNotNull(find(root, "33%"));
        View underway = listOf(find(root, "First aid"));
        assertNotNull(find(underway, "Fire drill"));
        assertNull(find(underway, "Old quiz"));
        waitFor(() -> find(root, "Old quiz") != null);
        assertNull(find(listOf(find(root, "Old quiz")), "First aid"));
        waitFor(() -> !server.requests(EleStandIn.TASK + "v1/user/tasks/t1/read").isEmpty());
        assertEquals("PUT", server.requests(EleStandIn.TASK + "v1/user/tasks/t1/read").get(0).method);
    }

    private static View listOf(View row) {
        View view = row;
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Intent nextStarted(Activity caller) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        return started[0];
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
