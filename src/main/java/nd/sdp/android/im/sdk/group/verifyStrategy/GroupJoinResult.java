/*
 * Carries the result type of processing a group join policy; the type is set once in the
 * constructor and has no setter.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * @Description 入群策略处理结果
 */
public class GroupJoinResult {
	private GroupJoinResultType mType;

	public GroupJoinResult(GroupJoinResultType type) {
		mType = type;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public GroupJoinResultType getType() {
		return mType;
	}
}
