/*
 * Plain data bean that Jackson fills field by field from the JSON keys named in its annotations.
 * It describes one level, including its nested privilege, condition and icon objects.
 */
package nd.sdp.android.im.sdk.group.level.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个群等级的设置信息，包括等级数、图标、升级条件、等级权限
 */
public class GroupLevelSetting {
	/**
	 * grade_id and level are separate JSON keys with separate fields, and each stays 0 when its
	 * key is absent.
	 */
	@JsonProperty("grade_id")
	private int mLevelID = 0;

	@JsonProperty("level")
	private int mLevelNum = 0;

	@JsonProperty("name")
	private String mLevelName = "";

	/**
	 * Both lists start empty, so getPrivs and getConditions return an empty list, not null, when
	 * the key is missing.
	 */
	@JsonProperty("privs")
	private List<LevelPrivilege> mPrivs = new ArrayList<>();

	@JsonProperty("conds")
	private List<LevelUpgradeCondition> mConditions = new ArrayList<>();

	/**
	 * mLevelIcon has no default, so getLevelIcon returns null when the reply has no "icon" key,
	 * unlike the string and list fields.
	 */
	@JsonProperty("icon")
	private LevelIcon mLevelIcon;


	public int getLevelID() {
		return mLevelID;
	}

	public void setLevelID(int pLevelID) {
		this.mLevelID = pLevelID;
	}

	public int getLevelNum() {
		return mLevelNum;
	}

	public void setLevelNum(int pLevelNum) {
		this.mLevelNum = pLevelNum;
	}

	public String getLevelName() {
		return mLevelName;
	}

	public void setLevelName(String pLevelName) {
		this.mLevelName = pLevelName;
	}

	public List<LevelPrivilege> getPrivs() {
		return mPrivs;
	}

	public void setPrivs(List<LevelPrivilege> pPrivs) {
		this.mPrivs = pPrivs;
	}

	public List<LevelUpgradeCondition> getConditions() {
		return mConditions;
	}

	public void setConditions(List<LevelUpgradeCondition> pConditions) {
		this.mConditions = pConditions;
	}

	public LevelIcon getLevelIcon() {
		return mLevelIcon;
	}

	public void setLevelIcon(LevelIcon pLevelIcon) {
		this.mLevelIcon = pLevelIcon;
	}

}
