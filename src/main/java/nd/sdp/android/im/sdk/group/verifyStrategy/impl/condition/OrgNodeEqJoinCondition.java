/*
 * Join condition of type ORGNODE_EQ whose only input is a ParamDepartment. Its map entries come
 * from that param through BaseJoinCondition.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamDepartment;

public class OrgNodeEqJoinCondition extends BaseJoinCondition {
    public OrgNodeEqJoinCondition() {
        super(JoinConditionType.ORGNODE_EQ);
        // Its keys are merged into toParam() output after "is_selected".
        ParamDepartment param = new ParamDepartment();
        mParams.add(param);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
