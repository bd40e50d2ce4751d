/*
 * Join condition of type LEVEL_GT with a single number input under key "value", bounded from 1 to
 * 999. It relies on BaseJoinCondition to read and write that input beside "is_selected".
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;

public class LevelGtJoinCondition extends BaseJoinCondition {

    private static final String KEY_VALUE = "value";
    private static final int DEFAULT_MIN = 1;
    private static final int DEFAULT_MAX = 999;

    public LevelGtJoinCondition() {
        super(JoinConditionType.LEVEL_GT);
        // Appears in toParam() output as the "value" entry next to "is_selected".
        ParamInputNumber param = new ParamInputNumber(KEY_VALUE);
        param.setMin(DEFAULT_MIN);
        param.setMax(DEFAULT_MAX);
        mParams.add(param);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
