/*
 * Join result that also carries the IJoinPolicy it refers to; the policy may be null, as
 * getPolicy's Nullable mark says, and unlike the type it can be replaced later through setPolicy.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * @Description 入群处理结果携带入群策略
 */
public class GroupJoinResultWithPolicy extends GroupJoinResult {
	private IJoinPolicy mPolicy;
	public GroupJoinResultWithPolicy(GroupJoinResultType type,IJoinPolicy policy) {
		super(type);
		mPolicy = policy;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void setPolicy(IJoinPolicy policy){
		mPolicy = policy;
	}

	@Nullable
	public IJoinPolicy getPolicy(){
		return mPolicy;
	}
}
