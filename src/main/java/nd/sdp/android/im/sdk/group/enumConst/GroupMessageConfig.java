/*
 * Maps the integer message-notification settings 10 to 13 to constants for popup notice, receive
 * with reminder, receive silently and block.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 消息提示方式
 *
 */
@SuppressWarnings("unused")
public enum  GroupMessageConfig {
	/**
	 * 1通知
	 */
	GroupMessageAutoPopupRemind(10),

	/**
	 * 1.收并提醒
	 */
	GroupMessageReceiveAndRemind(11),
	/**
	 * 1.收并免打
	 */
	GroupMessageReciveAndSilent(12),
	/**
	 * 1.屏蔽
	 */
	GroupMessageBlock(13);

	private int intValue;

	GroupMessageConfig(int value) {
		this.intValue = value;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getIntValue() {
		return intValue;
	}

	/**
	 * Scans all four constants for the code; anything outside 10 to 13, such as 0, yields
	 * GroupMessageReceiveAndRemind (11).
	 */
	public static GroupMessageConfig getGroupMessageConfigByValue(int value) {

		GroupMessageConfig[] values = GroupMessageConfig.values();

		for (GroupMessageConfig item : values) {
			if (item.getIntValue() == value) {
				return item;
			}
		}

		return GroupMessageReceiveAndRemind;
	}
}
