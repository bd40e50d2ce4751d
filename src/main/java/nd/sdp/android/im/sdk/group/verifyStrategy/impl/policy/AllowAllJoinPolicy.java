/*
 * Allow-anyone join policy. It adds no parameters, so it serializes to just the selection flag.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;

/**
 * 允许任何人加入
 */
public class AllowAllJoinPolicy extends BaseJoinPolicy {
    public AllowAllJoinPolicy() {
        super(JoinPolicyType.ALLOW_ALL);
    }
}
