/*
 * Enum singleton that maps join-condition type strings to IJoinCondition classes and builds
 * configured conditions from server models. The constructor seeds four condition types, and
 * register can add or replace entries. getPolicy creates an instance of the mapped class and hands
 * it the model's parameters.
 */
package nd.sdp.android.im.group_joinpolicy;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.contact.group.model.ModelJoinCondition;
import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition.GLevelGtJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition.JoinYearGetJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition.LevelGtJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition.OrgNodeEqJoinCondition;

public enum JoinConditionFactory {

	INSTANCE;
	
	private Map<String, Class<? extends IJoinCondition>> mConditionMap;
	
	private JoinConditionFactory() {
		mConditionMap = new HashMap<>();
		
		mConditionMap.put(JoinConditionType.ORGNODE_EQ.getValue(), OrgNodeEqJoinCondition.class);
		mConditionMap.put(JoinConditionType.LEVEL_GT.getValue(), LevelGtJoinCondition.class);
		mConditionMap.put(JoinConditionType.JOIN_YEAR_GT.getValue(), JoinYearGetJoinCondition.class);
		mConditionMap.put(JoinConditionType.GLEVEL_GT.getValue(), GLevelGtJoinCondition.class);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * A type already present, including one of the four defaults, is replaced by the new class.
	 */
	public void register(String joinType, Class<? extends IJoinCondition> joinPolicy) {
		mConditionMap.put(joinType, joinPolicy);
	}
	
	public IJoinCondition getPolicy(ModelJoinCondition pMope) {
		IJoinCondition ret = null;
		// An id with no mapped class yields null.
		Class<? extends IJoinCondition> clz = mConditionMap.get(pMope.getId());
		if (clz != null) {
			try {
				// The class needs an accessible no-argument constructor. Any failure in creating
				// it or in initParam is printed and yields null.
				ret = clz.newInstance();
				ret.initParam(pMope.getParam());
			} catch (Exception e) {
				e.printStackTrace();
				ret = null;
			}		
		}
		return ret;
	}
	
}
