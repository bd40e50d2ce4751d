/*
 * Maps a privacy approval code to a constant: 1 lets everyone view, 2 needs manual approval, 3
 * blocks viewing.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 隐私设置批准方式
 *
 */
@SuppressWarnings("unused")
public enum  GroupPrivacy {
	/**
	 * 所有人可以查看
	 */
	AllApprove(1),

	/**
	 * 需要手动批准
	 */
	ManualApprove(2),

	/**
	 * 不可查看
	 */
	AllReject(3),;

	private int intValue;

	GroupPrivacy(int value) {
		this.intValue = value;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getIntValue() {
		return intValue;
	}

	/**
	 * Unmatched codes, such as 0 or 4, fall back to ManualApprove rather than to open or closed
	 * access.
	 */
	public static GroupPrivacy getGroupPrivacyByValue(int value) {

		GroupPrivacy[] values = GroupPrivacy.values();

		for (GroupPrivacy item : values) {
			if (item.getIntValue() == value) {
				return item;
			}
		}

		return ManualApprove;
	}
}
