/*
 * Holds one group-level upgrade dispatch message that Jackson binds from JSON by the annotated
 * keys. Unlike the degrade message, it carries only the group, the new setting and the command,
 * with no earlier setting or cause.
 */
package nd.sdp.android.im.sdk.group.level.Dispatch;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;

public class DispatchGroupLevelUpgrade {
	@JsonProperty("group_info")
	private Group mGroup;

	@JsonProperty("setting_info")
	private GroupLevelSetting mSetting;

	@JsonProperty("cmd")
	private String mCommand;

	/**
	 * Jackson creates the object through this no-argument constructor and then fills the annotated
	 * fields.
	 */
	public DispatchGroupLevelUpgrade() {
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
}
