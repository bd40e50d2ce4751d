package com.nd.sdp.android.accesscfg;

import static org.junit.Assert.assertEquals;

import com.nd.social.rbac.RbacManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The access rule that the e-learning access check rests on: a component that uses rbac allows only
 * the resource codes the user holds; a component that does not use rbac allows everything.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessControllerTest {

    @After
    public void clear() {
        RbacManager.instance().getResourceManager().setUserResources("elearning", null);
    }

    @Test
    public void accessFollowsTheHeldResources() {
        RbacManager.instance().getResourceManager()
                .setUserResources("elearning", Collections.singleton("elearning.mob.access_elearning"));
        final List<Object> answers = new ArrayList<>();
        AccessController.ResultListener listener = new AccessController.ResultListener() {
            @Override
            public void onSuccess(int type) {
                answers.add(type);
            }

            @Override
            public void onFailed(Throwable e) {
                answers.add(e);
            }
        };
        AccessController.accessEnableByComponent("elearning", "elearning.mob.access_elearning", listener);
        AccessController.accessEnableByComponent("elearning", "elearning.mob.other", listener);
        AccessController.accessEnableByComponent("weibo", "weibo.any", listener);

        assertEquals(3, answers.size());
        assertEquals(AccessController.ResultType.RBAC_ENABLE, answers.get(0));
        assertEquals(AccessController.ResultType.RBAC_NOT_ENABLE, answers.get(1));
        assertEquals(AccessController.ResultType.NO_RBAC, answers.get(2));
    }
}
