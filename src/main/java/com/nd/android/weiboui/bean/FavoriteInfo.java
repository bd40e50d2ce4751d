/*
 * Carries a favorite record for a microblog: a favorite id, a count and a flag, bound to the short
 * JSON keys fi, ct and isF. The static check decides favorite status from the id alone.
 */
package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FavoriteInfo extends MicroblogBaseType{
	private static final long serialVersionUID = 1L;

	@JsonProperty("fi")
	private long mFavId;

	@JsonIgnore
	public long getFavId() {
		return mFavId;
	}
	
	public void setFavId(long favId) {
		mFavId = favId;
	}

	@JsonProperty("ct")
	private long mCount;

	@JsonIgnore
	public long getCount() {
		return mCount;
	}
	
	public void setCount(long count) {
		mCount = count;
	}
	
	public FavoriteInfo() {
		super();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@JsonProperty("isF")
	private boolean isFavorite;

	@JsonIgnore
	public boolean isFavorite() {
		return isFavorite;
	}
	
	public void setIsFavorite(boolean isFavorite) {
		this.isFavorite =isFavorite;
	}
	
	/**
	 * True only for a non-null record whose id is positive. The isF flag is not read, so id 0 with
	 * isF true gives false.
	 */
	public static boolean isFavorite(FavoriteInfo fav) {
		return fav != null && fav.mFavId > 0;
	}
}
