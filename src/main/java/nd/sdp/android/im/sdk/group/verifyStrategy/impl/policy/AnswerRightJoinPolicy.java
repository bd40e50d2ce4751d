/*
 * Correct-answer join policy. Its single ParamQA adds both the question and its expected answer to
 * the policy's serialized map.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQA;

/**
 * 回答正确加入策略
 */
public class AnswerRightJoinPolicy extends BaseJoinPolicy {
    public AnswerRightJoinPolicy() {
        super(JoinPolicyType.ANSWER_RIGHT);

        ParamQA tip = new ParamQA();

        mParams.add(tip);
    }
}
