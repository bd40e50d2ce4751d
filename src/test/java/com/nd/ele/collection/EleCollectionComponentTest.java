package com.nd.ele.collection;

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

import com.nd.ele.collection.service.config.CollectionDataConfig;
import com.nd.ele.collection.service.init.ClientApiManager;
import com.nd.ele.collection.view.my.MyCollectionListActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.EleStandIn;
import standin.StandInServer;

/**
 * The collection as the app factory created its component at start: a course is saved through
 * the save event (as the course page does), the has-collected event then gives its favorite id,
 * my collections (opened by its URI) list it, and the delete event removes it again; against the
 * stand-in favorite service.
 */
@RunWith(RobolectricTestRunner.class)
public class EleCollectionComponentTest {

    private static final String COMPONENT = "com.nd.sdp.component.e101-collection";
    private static final String SOURCE = "eLearning-e-course-c7";

    @Test
    public void savedCourseIsCollectedListedAndDeleted() throws Exception {
        StandInServer server = StandInServer.start();
        EleStandIn favorites = EleStandIn.install(server);
        ComponentBase component = AppFactory.instance().getComponent(COMPONENT);
        assertTrue(component instanceof EleCollectionComponent);
        EleCollectionComponent.init();
        CollectionDataConfig.setInstance(new CollectionDataConfig.Builder()
                .setBaseUrl(server.baseUrl() + EleStandIn.FAVORITE).build());
        ClientApiManager.init();
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals(Long.valueOf(0), collected(course).get(SOURCE));

        MapScriptable save = new MapScriptable();
        save.put("title", "Algebra");
        save.put("text", "Sets and numbers");
        save.put("source_id", SOURCE);
        save.put("content_type", "LINK");
        save.put("link", "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=c7");
        MapScriptable saved = AppFactory.instance().triggerEventSync(course, "ele_collection_save_event_sync", save)[0];
        assertEquals(Boolean.TRUE, saved.get("result"));
        long favId = (Long) saved.get("fav_id");
        assertEquals(Long.valueOf(favId), collected(course).get(SOURCE));
        assertEquals("Algebra", favorites.favorites().get(0).getString("title"));

        component.goPage(course, new PageUri("cmp://" + COMPONENT + "/collection_list"));
        Intent started = shadowOf(course).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MyCollectionListActivity.class.getName(), started.getComponent().getClassName());
        final Activity list = Robolectric.buildActivity(MyCollectionListActivity.class, started).setup().get();
        waitFor(() -> findText(list.getWindow().getDecorView(), "Algebra"));

        MapScriptable delete = new MapScriptable();
        delete.put("fav_id", favId);
        MapScriptable deleted = AppFactory.instance().triggerEventSync(course, "ele_collection_delete_event_sync", delete)[0];
        assertEquals(Boolean.TRUE, deleted.get("result"));
        assertEquals(Long.valueOf(0), collected(course).get(SOURCE));
        assertTrue(favorites.favorites().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Long> collected(Activity context) {
        MapScriptable query = new MapScriptable();
        query.put("source_ids", Collections.singletonList(SOURCE));
        return (Map<String, Long>) AppFactory.instance()
                .triggerEventSync(context, "ele_collection_has_collected_by_source_ids_sync", query)[0].get("result");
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
