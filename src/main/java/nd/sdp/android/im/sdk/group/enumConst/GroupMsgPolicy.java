/*
 * Maps a group message policy code to a constant: 0 keeps messages as they are, 1 burns them after
 * reading.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 群消息策略
 *
 */
@SuppressWarnings("unused")
public enum GroupMsgPolicy {
	/**
	 * 群消息保持不变
	 */
	Normal(0),

	/**
	 * 群消息阅后即焚
	 */
	Burn(1);

	private int intValue;

	GroupMsgPolicy(int value) {
		this.intValue = value;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getIntValue() {
		return intValue;
	}

	/**
	 * Any code other than 0 or 1, for example -1 or 2, yields Normal.
	 */
	public static GroupMsgPolicy getGroupMsgPolicyByValue(int value) {

		GroupMsgPolicy[] values = GroupMsgPolicy.values();

		for (GroupMsgPolicy item : values) {
			if (item.getIntValue() == value) {
				return item;
			}
		}

		return Normal;
	}
}
