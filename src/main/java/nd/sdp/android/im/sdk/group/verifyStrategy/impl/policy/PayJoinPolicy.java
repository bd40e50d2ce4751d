/*
 * Pay-to-join policy whose one parameter is the amount under key "amount", bounded to 1..20.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;

/**
 * 支付入群策略
 */
public class PayJoinPolicy extends BaseJoinPolicy {

    private static final int DEFAULT_MAX = 20;
    private static final int DEFAULT_MIN = 1;
    private static final String KEY_AMOUNT = "amount";

    public PayJoinPolicy() {
        super(JoinPolicyType.PAY);

        // The bounds are set before any amount is given, because setAmount clamps against them.
        // The amount starts at 0, below the minimum, until initParam or setAmount sets it.
        ParamInputNumber number = new ParamInputNumber(KEY_AMOUNT);
        number.setMax(DEFAULT_MAX);
        number.setMin(DEFAULT_MIN);

        mParams.add(number);
    }
}
