/*
 * Holds a list of scopes from JSON: an expiry date, a default scope under "defaults", a count and
 * the items. The accessors clone the expiry Date on the way in and out, so a caller cannot change
 * the stored time through a Date it passed in or got back. The default scope and the item list are
 * shared by reference.
 */
package com.nd.android.weibo.bean.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Date;
import java.util.List;

public class MicroblogScopeList extends MicroblogBaseType{

	private static final long serialVersionUID = 1L;

	@JsonProperty("expires")
	private Date mExpires;
	
	@JsonProperty("defaults")
	private MicroblogScope mDefault;
	
	/**
	 * mCount is set separately from mItems, so it need not equal mItems.size().
	 */
	@JsonProperty("count")
	private int mCount;
	
	@JsonProperty("items")
	private List<MicroblogScope> mItems;
	
	public Date getExpiresTime() {
        // Returns a copy of the stored Date, or null when no expiry is set.
        return mExpires != null ? (Date)mExpires.clone() : null;
    }

    public void setExpiresTime(Date expires) {
        if (expires != null) {
            this.mExpires = (Date) expires.clone();
        } else {
            this.mExpires = null;
        }
    }
    
	public MicroblogScope getDefaultScope() {
		return mDefault;
	}
	public void setDefaultScope(MicroblogScope defaultScope) {
		this.mDefault = defaultScope;
	}

	public List<MicroblogScope> getItems() {
		return mItems;
	}

	public void setItems(List<MicroblogScope> items) {
		this.mItems = items;
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int count) {
		this.mCount = count;
	}

	public MicroblogScopeList() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
