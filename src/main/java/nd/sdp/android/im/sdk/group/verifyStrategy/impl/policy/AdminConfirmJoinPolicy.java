/*
 * Admin-confirmation join policy with no parameters, so only the base class's selection flag is
 * serialized.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;

/**
 * 管理员确认策略
 */
public class AdminConfirmJoinPolicy extends BaseJoinPolicy {

    public AdminConfirmJoinPolicy() {
        super(JoinPolicyType.ADMIN_CONFIRM);
    }

}
