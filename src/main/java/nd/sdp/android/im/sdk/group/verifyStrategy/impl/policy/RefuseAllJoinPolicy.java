/*
 * Refuse-everyone join policy with no parameters. It serializes only the selection flag.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;

/**
 * 拒绝任何人入群策略
 */
public class RefuseAllJoinPolicy extends BaseJoinPolicy {

    public RefuseAllJoinPolicy() {
        super(JoinPolicyType.REFUSE_ALL);
    }
}
