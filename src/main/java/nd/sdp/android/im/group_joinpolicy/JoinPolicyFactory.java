/*
 * Maps join-policy type identifiers to policy classes and builds a configured policy object from a
 * group's policy model. The single enum constant fills the map in its constructor with eight
 * built-in types. Callers may add or replace entries with register, then call getPolicy, which
 * creates a fresh instance on each call and feeds it the model's parameters and policy data.
 */
package nd.sdp.android.im.group_joinpolicy;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.contact.group.model.ModelJoinPolicy;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.AdminConfirmJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.AllowAllJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.AnswerJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.AnswerRightJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.AttachmentJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.PasswdJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.PayJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy.RefuseAllJoinPolicy;

/**
 * 入群策略工厂
 */
public enum  JoinPolicyFactory {
	INSTANCE;

	/**
	 * Keyed by the string value of a JoinPolicyType. It holds classes rather than instances, so
	 * every lookup yields a new, independent policy object.
	 */
	private Map<String,Class<? extends IJoinPolicy>> mPolicyMap = new HashMap<String,Class<? extends IJoinPolicy>>();
	
	private JoinPolicyFactory(){
		register(JoinPolicyType.ALLOW_ALL.getValue(),AllowAllJoinPolicy.class);
		register(JoinPolicyType.ADMIN_CONFIRM.getValue(),AdminConfirmJoinPolicy.class);
		register(JoinPolicyType.REFUSE_ALL.getValue(),RefuseAllJoinPolicy.class);
		register(JoinPolicyType.ANSWER.getValue(),AnswerJoinPolicy.class);
		register(JoinPolicyType.ANSWER_RIGHT.getValue(),AnswerRightJoinPolicy.class);
		register(JoinPolicyType.PASSWORD.getValue(),PasswdJoinPolicy.class);
		register(JoinPolicyType.PAY.getValue(),PayJoinPolicy.class);
		register(JoinPolicyType.ATTACHMENT.getValue(),AttachmentJoinPolicy.class);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * A key that is already present is overwritten, so a later registration replaces the built-in
	 * policy for that type.
	 */
	public void register(String key, Class<? extends IJoinPolicy> policy){
		mPolicyMap.put(key, policy);
	}
	
	/**
	 * Returns null when the model's id has no registered class, or when construction or
	 * initialisation throws; the exception is printed and swallowed.
	 */
	public IJoinPolicy getPolicy(ModelJoinPolicy joinPolicy){
		//这里不处理ModelJoinPolicy是空或者id为空的情况。接口一定要返回policy
		Class<? extends IJoinPolicy> instance = mPolicyMap.get(joinPolicy.getId());
		if(instance != null){
			try {
				// newInstance needs an accessible no-argument constructor on the registered class.
				// Parameters are applied before the policy data.
				IJoinPolicy policy = instance.newInstance();
				policy.initParam(joinPolicy.getParam());
				policy.initPolicy(joinPolicy.getPolicy());
				return policy;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
