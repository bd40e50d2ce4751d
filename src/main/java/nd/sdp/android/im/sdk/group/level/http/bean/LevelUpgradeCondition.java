/*
 * Bean for one upgrade condition of a level, filled by Jackson from the "cond_type", "amount" and
 * "expires" keys.
 */
package nd.sdp.android.im.sdk.group.level.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 群等级升级条件信息
 *
 */
public class LevelUpgradeCondition {
	// 条件类型
	@JsonProperty("cond_type")
	private String mType = "";
	// 满足升级条件的最小量
	@JsonProperty("amount")
	private double mAmount = 0.0;

	//持续时间
	@JsonProperty("expires")
	private int mExpires = 0;

	public String getType() {
		return mType;
	}

	public void setType(String pType) {
		this.mType = pType;
	}

	public double getAmount() {
		return mAmount;
	}

	public void setAmount(double pAmount) {
		this.mAmount = pAmount;
	}

	/**
	 * Returns 0 when the reply had no "expires" key, the same as the field's default.
	 */
	public int getExpires() {
		return mExpires;
	}

	public void setExpires(int pExpires) {
		this.mExpires = pExpires;
	}
}
