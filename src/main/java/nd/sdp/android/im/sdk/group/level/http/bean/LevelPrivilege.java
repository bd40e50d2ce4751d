/*
 * Bean for one privilege entry of a level, filled by Jackson from the JSON keys in its
 * annotations. Absent keys keep the defaults of an empty string, zero or false.
 */
package nd.sdp.android.im.sdk.group.level.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 群级别权限结构
 */
public class LevelPrivilege {
	@JsonProperty("priv_type")
	private String mType = "";
	/**
	 * limit is held as a double, so fractional values keep their fraction, while bound is an int.
	 */
	@JsonProperty("limit")
	private double mLimit = 0;
	@JsonProperty("bound")
	private int mBound = 0;
	/**
	 * enable and nop are two independent flags, and both read false when their keys are missing.
	 */
	@JsonProperty("enable")
	private boolean mEnable = false;
	@JsonProperty("nop")
	private boolean mNop = false;

	public String getType() {
		return mType;
	}

	public void setType(String pType) {
		this.mType = pType;
	}

	public double getLimit() {
		return mLimit;
	}

	public void setLimit(double pLimit) {
		this.mLimit = pLimit;
	}

	public int getBound() {
		return mBound;
	}

	public void setBound(int pBound) {
		this.mBound = pBound;
	}

	public boolean isEnable() {
		return mEnable;
	}

	public void setEnable(boolean pEnable) {
		this.mEnable = pEnable;
	}

	public boolean isNop() {
		return mNop;
	}

	public void setNop(boolean pNop) {
		this.mNop = pNop;
	}
}
