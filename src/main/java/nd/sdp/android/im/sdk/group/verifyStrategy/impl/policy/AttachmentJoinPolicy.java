/*
 * Attachment join policy with one ParamTip parameter, whose keys are merged into the map that the
 * base class builds and reads.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamTip;

/**
 * 指定附件加入
 */
public class AttachmentJoinPolicy extends BaseJoinPolicy {
    public AttachmentJoinPolicy() {
        super(JoinPolicyType.ATTACHMENT);

        ParamTip paramTip = new ParamTip();

        mParams.add(paramTip);
    }
}
