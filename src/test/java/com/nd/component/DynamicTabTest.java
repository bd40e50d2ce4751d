package com.nd.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.DefaultDbListDataProvider;
import com.nd.smartcan.appfactory.dataProvider.ListCursor;
import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Dynamic tabs: a business component hands the main page a tab change through a list provider of
 * the filter "com.apf.main.tab.item.filter" (here: hide the e-learning tab); the main page, when
 * opened by its URI, converts it into the dynamic tab provider and shows its tabs with the change.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own: the data center keeps the providers added here.
@Config(shadows = MainPageTest.EmbeddedActivities.class, instrumentedPackages = "com.nd.component.dynamictab")
public class DynamicTabTest {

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
    public void tabHiddenByABusinessProviderIsGoneFromTheMainPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo app = from.getPackageManager().getPackageInfo(from.getPackageName(), 0);
        HashMap<String, String> row = new HashMap<>();
        row.put("app_package", app.packageName);
        row.put("app_version_name", app.versionName);
        row.put("app_version_code", String.valueOf(app.versionCode));
        row.put("main_tab_url", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        row.put("url", "cmp://com.nd.hy.elearning/forcestudy");
        row.put("hidden", "true");
        // a business component's own provider (the framework's default one refuses the main thread)
        AppFactory.instance().getDataCenter().addListDataProvider(new ListDataProviderBase() {
            public String getProviderName() {
                return "com.nd.test.tab";
            }

            public List<String> getProviderFilter() {
                return Collections.singletonList("com.apf.main.tab.item.filter");
            }

            public ICursor query() {
                return new ListCursor(new ArrayList<>(Collections.singletonList(row)));
            }

            public ICursor query(Map<String, String> whereCon, int page, int pageSize) {
                return query();
            }
        });

        AppFactory.instance().goPage(from, "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<String> tabBar = new ArrayList<>();
        texts(main.getTabBar(), tabBar);
        assertEquals("[资讯, 好问, 讨论, 我]", tabBar.toString());
    }

    @Test
    public void dbProviderFindsARowWhoseValueHasAnApostrophe() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table note (title text)");
        db.execSQL("insert into note values ('Tom''s note')");
        DefaultDbListDataProvider provider = new DefaultDbListDataProvider("com.nd.test.note", null, db, "note");
        // queries run off the main thread
        ICursor found = Executors.newSingleThreadExecutor().submit(() -> provider.query(
                new HashMap<>(Collections.singletonMap("title", "Tom's note")), -1, 0)).get();
        assertEquals(1, found.getCount());
    }
}
