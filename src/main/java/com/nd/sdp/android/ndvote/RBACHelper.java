package com.nd.sdp.android.ndvote;

import com.nd.sdp.android.ndvote.util.NDAppFactoryUtil;
import com.nd.sdp.android.ndvotesdk.config.VoteSdkConfig;
import com.nd.social.rbac.aspect.RbacCheckManager;
import com.nd.social.rbac.manager.RabcGetResourceListener;

import java.util.Set;

/**
 * The vote component's permissions (rbac resources) of the user in a business context, brought up
 * to date before a vote page opens.
 */
public final class RBACHelper {

    private RBACHelper() {
    }

    /** Updates the permissions of the context's business type; then runs the callback. */
    public static void updateRbac(String bizContextId, final Runnable callback) {
        String bizType = NDAppFactoryUtil.getBizType(bizContextId);
        RbacCheckManager.instance().updateRbac(VoteSdkConfig.VOTE_COMPONENT_ID, 0, bizType, new RabcGetResourceListener() {
            @Override
            public void onGetResourceSuccess(Set<String> set) {
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onGetResourceFailed(Throwable throwable) {
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }
}
