package com.nd.android.cmtirt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.cmtirt.service.ICmtIrtCommentService;
import com.nd.android.cmtirt.service.ICmtIrtInterActionService;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.WeiboStandInSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.StandInServer;
import standin.WeiboStandIn;

/**
 * Comments and praises of an object through the comment and interaction sdk, as the component the
 * app factory created at start configured it, against the stand-in interaction service.
 */
@RunWith(RobolectricTestRunner.class)
public class CmtirtSdkComponentTest {

    @Test
    public void commentPraiseAndCountersOfAnObject() throws Exception {
        // the component read the service address from the service configuration at start
        assertTrue(AppFactory.instance().getComponent("com.nd.social.cmtirt-sdk") instanceof CmtirtSdkComponent);
        assertEquals("https://interaction.apps.example/v0.1/", ClientResource.getGlobalArgument("CmtIrtUrl"));

        StandInServer server = StandInServer.start();
        WeiboStandIn store = WeiboStandIn.install(server);
        long me = WeiboStandInSetup.signIn("13800000048").accountId;
        final String url = server.baseUrl() + WeiboStandIn.INTERACTION_PATH;
        CmtIrtConfigManager.INSTANCE.setCmtIrtConfig(new ICmtIrtConfigInterface() {
            @Override
            public long getCurrentUid() {
                return me;
            }

            @Override
            public String getCmtIrtUrl() {
                return url;
            }
        });

        ICmtIrtCommentService comments = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService();
        CmtIrtComment first = comments.createComment(comment("mb1", "first"));
        comments.createComment(comment("mb1", "second"), 0, 42, "ctx");
        comments.createComment(comment("mb2", "elsewhere"));
        assertEquals(me, first.getUid());

        // newest first; the next page starts below the last id seen
        CmtIrtCommentList page = comments.getCommentList("MICROBLOG", "mb1", 0, 1, true);
        assertEquals(2, page.getCount());
        assertEquals("second", page.getItems().get(0).getContent());
        CmtIrtCommentList older = comments.getCommentList("MICROBLOG", "mb1", page.getItems().get(0).getCmtId(), 1,
                false);
        assertEquals(Arrays.asList("first"), Arrays.asList(older.getItems().get(0).getContent()));
        // the org of an overload goes along; none is sent without one
        assertTrue(server.requests(WeiboStandIn.INTERACTION_PATH + "comments").get(1).query.contains("vorg_id=42"));
        assertFalse(server.requests(WeiboStandIn.INTERACTION_PATH + "comments").get(0).query != null
                && server.requests(WeiboStandIn.INTERACTION_PATH + "comments").get(0).query.contains("org_id"));

        // praise, counted; a second praise of the same object is refused; taken back
        ICmtIrtInterActionService interactions = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService();
        CmtIrtPostInterAction praise = new CmtIrtPostInterAction();
        praise.setBizType("MICROBLOG");
        praise.setObjectType("OBJECT");
        praise.setObjectId("mb1");
        interactions.praiseObject(praise);
        CmtIrtObjectCounter counter = CmtIrtServiceFactory.INSTANCE.getCmtIrtCounterService().getObjectCounter(
                "MICROBLOG", "OBJECT", "mb1", Arrays.asList("PRAISE", "COMMENT"), 0, 0, "");
        assertEquals(1, counter.getPraise());
        assertTrue(counter.isPraised());
        assertEquals(2, counter.getComment());
        try {
            interactions.praiseObject(praise);
            throw new AssertionError("praised twice");
        } catch (DaoException expected) {
            // the service refuses it
        }
        interactions.cancelPraiseObject("MICROBLOG", "OBJECT", "mb1");
        comments.deleteComment("MICROBLOG", first.getId());
        counter = CmtIrtServiceFactory.INSTANCE.getCmtIrtCounterService().getObjectCounter(
                "MICROBLOG", "OBJECT", "mb1", Arrays.asList("PRAISE", "COMMENT"), 0, 0, "");
        assertEquals(0, counter.getPraise());
        assertFalse(counter.isPraised());
        assertEquals(1, store.comments("mb1").size());
    }

    private static CmtIrtPostComment comment(String objectId, String content) {
        CmtIrtPostComment c = new CmtIrtPostComment();
        c.setBizType("MICROBLOG");
        c.setObjectType("OBJECT");
        c.setObjectId(objectId);
        c.setContent(content);
        return c;
    }
}
