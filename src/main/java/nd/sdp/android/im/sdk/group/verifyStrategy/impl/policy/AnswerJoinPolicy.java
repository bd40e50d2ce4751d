/*
 * Answer-a-question join policy. Its single ParamQ carries the question through the base class's
 * initParam, toParam and validity checks.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQ;

/**
 * 回答问题加入
 */
public class AnswerJoinPolicy extends BaseJoinPolicy {
    public AnswerJoinPolicy() {
        super(JoinPolicyType.ANSWER);

        ParamQ tip = new ParamQ();

        mParams.add(tip);
    }
}
