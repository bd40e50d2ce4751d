package com.nd.hy.ele.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.hy.ele.android.search.db.XSearchDbUtils;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVoX;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.store.SearchStore;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The search component (el_search) as the framework creates it at start, and the user's keyword
 * history in the search database: a keyword searched again moves to the top, a deleted one goes.
 */
@RunWith(RobolectricTestRunner.class)
public class EleSearchComponentTest {

    @Test
    public void keywordHistoryNewestFirstWithoutRepeats() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.elsearch.ele-search") instanceof EleSearchComponent);

        SearchStore store = SearchStore.get();
        store.saveSearchKey("java").toBlocking().single();
        store.saveSearchKey("kotlin").toBlocking().single();
        store.saveSearchKey("sql").toBlocking().single();
        store.saveSearchKey("java").toBlocking().single();
        store.delectItemSearchHistory("sql").toBlocking().single();

        List<SearchKeywordHistory> list = store.QuerySearchKeyWord().toBlocking().single();
        assertEquals(2, list.size());
        assertEquals("java", list.get(0).getKeyword());
        assertEquals("kotlin", list.get(1).getKeyword());
    }

    @Test
    public void offlineSearchFindsCourseWithoutRemark() {
        shadowOf(Looper.getMainLooper()).idle();
        Resource4GlobalVo course = new Resource4GlobalVo();
        course.setUnitId("unit-1");
        course.setTitle("kotlin basics");
        List<Resource4GlobalVo> pulled = new ArrayList<>();
        pulled.add(course);
        XSearchDbUtils.instance().batchSaveSearchData(pulled);

        PagerResultResource4GlobalVoX found = XSearchDbUtils.instance().search("kotlin", 0, 10).toBlocking().single();
        assertEquals(1, (int) found.getTotal());
        assertEquals("<mark>kotlin</mark> basics", found.getItems().get(0).getTitle());
    }
}
