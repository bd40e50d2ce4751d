/*
 * Holds one group-level degrade dispatch message that Jackson binds from JSON into the private
 * fields by the keys in the annotations. The message carries the group, the level setting before
 * the change, the setting after it, a command string and an integer cause, each reachable through
 * a plain getter and setter.
 */
package nd.sdp.android.im.sdk.group.level.Dispatch;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;

public class DispatchGroupLevelDegrade {
	@JsonProperty("group_info")
	private Group mGroup;

	/**
	 * Paired with setting_info below, so readers can compare the old level setting with the new
	 * one.
	 */
	@JsonProperty("last_setting_info")
	private GroupLevelSetting mLastSetting;

	@JsonProperty("setting_info")
	private GroupLevelSetting mSetting;

	@JsonProperty("cmd")
	private String mCommand;

	@JsonProperty("cause")
	private int mCause;

	public DispatchGroupLevelDegrade() {
		// Keeps the cause at 0 when the incoming JSON has no "cause" key.
		mCause = 0;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String getCommand() {
		return mCommand;
	}

	public void setCommand(String pCommand) {
		mCommand = pCommand;
	}

	public Group getGroup() {
		return mGroup;
	}

	public void setGroup(Group pGroup) {
		mGroup = pGroup;
	}

	public GroupLevelSetting getSetting() {
		return mSetting;
	}

	public void setSetting(GroupLevelSetting pSetting) {
		mSetting = pSetting;
	}

	public GroupLevelSetting getLastSetting() {
		return mLastSetting;
	}

	public void setLastSetting(GroupLevelSetting pLastSetting) {
		mLastSetting = pLastSetting;
	}

	public int getCause() {
		return mCause;
	}

	public void setCause(int pCause) {
		mCause = pCause;
	}
}
