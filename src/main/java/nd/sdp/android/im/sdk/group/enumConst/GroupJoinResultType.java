/*
 * Maps the integer result of a join request to a constant: 1 accepted, 2 pending, 3 rejected, 4
 * needing a further question step.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 申请加入群结果
 *
 */
@SuppressWarnings("unused")
public enum GroupJoinResultType {
	/**
	 * 待审
	 */
	GroupJoinPendingApprove(2),

	/**
	 * 群成员接受申请
	 */
	GroupJoinAccepted(1),
	/**
	 * 群成员拒绝申请
	 */
	GroupJoinRejected(3),
	/**
	 * 需要进一步问答处理
	 */
	NeedNextProcess(4),
	;

	private int intValue;

	GroupJoinResultType(int value) {
		this.intValue = value;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getIntValue() {
		return intValue;
	}

	/**
	 * Unknown codes fall back to pending approval; for example 0 or 5 both yield
	 * GroupJoinPendingApprove.
	 */
	public static GroupJoinResultType getGroupJoinResultByValue(int value) {
		GroupJoinResultType[] values = GroupJoinResultType.values();

		for (GroupJoinResultType item : values) {
			if (item.getIntValue() == value) {
				return item;
			}
		}

		return GroupJoinPendingApprove;
	}
}
