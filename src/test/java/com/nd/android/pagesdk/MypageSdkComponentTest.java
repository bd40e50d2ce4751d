package com.nd.android.pagesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.pagesdk.dao.PageInfoCacheDao;
import com.nd.android.square.component.SquareComponent;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RewardsStandIn;
import standin.StandInServer;

/**
 * A page of the page service (the square page of the weibo business) read through the page sdk as
 * the component the app factory created at start set it up, against the stand-in page service.
 */
@RunWith(RobolectricTestRunner.class)
public class MypageSdkComponentTest {

    @Test
    public void squarePageWithItsEntries() throws Exception {
        // the component read the page service address from the service configuration at start
        assertTrue(AppFactory.instance().getComponent("com.nd.social.mypagesdk") instanceof MypageSdkComponent);
        assertEquals("https://mypage.apps.example/v0.1/", PageManager.getInstance().getBaseUrl());

        StandInServer server = StandInServer.start();
        RewardsStandIn store = RewardsStandIn.install(server);
        store.putPage("squarepage", "{\"name\":\"squarepage\",\"categories\":[{\"name\":\"apps\",\"items\":["
                + "{\"item_id\":\"weibo\",\"item_name\":\"Weibo\",\"type\":\"CMP\","
                + "\"target_uri\":\"cmp://com.nd.social.weibo/weiboSquareList\"},"
                + "{\"item_id\":\"help\",\"item_name\":\"Help\",\"type\":\"web\",\"target_uri\":\"https://help\"},"
                + "{\"item_id\":\"odd\",\"item_name\":\"Odd\",\"type\":\"apk\"}]}]}");
        // the square component sets the page service address again in its afterInitByAsyn, on the app
        // factory's executor, before it registers its bar view event: wait for it, or it overwrites ours
        for (int i = 0; i < 600 && !AppFactory.instance().getIApfEvent().eventHasRegister(SquareComponent.GET_SQUARE_BAR_VIEW_EVENT); i++) {
            Thread.sleep(50);
        }
        PageManager.getInstance().iniConfig(RuntimeEnvironment.getApplication(),
                server.baseUrl() + RewardsStandIn.MYPAGE_PATH);

        PageInfo page = new PageInfoCacheDao("MICROBLOG", "squarepage").get(null, true, "ctx-1");
        assertEquals(1, page.getCategories().size());
        java.util.List<PageCategoryItem> items = page.getCategories().get(0).getItemInfos();
        assertEquals("cmp://com.nd.social.weibo/weiboSquareList", items.get(0).getTargetUri());
        // the entry type decides what opening it does, in any case; other types are not opened
        assertEquals(PageCategoryItem.TargetType.CMP, PageCategoryItem.TargetType.getTargetType(items.get(0).getType()));
        assertEquals(PageCategoryItem.TargetType.WEB, PageCategoryItem.TargetType.getTargetType(items.get(1).getType()));
        assertEquals(PageCategoryItem.TargetType.UNKNOWN, PageCategoryItem.TargetType.getTargetType(items.get(2).getType()));
        assertTrue(server.requests(RewardsStandIn.MYPAGE_PATH + "pages/squarepage").get(0).query.contains("biz_type=MICROBLOG"));
    }
}
