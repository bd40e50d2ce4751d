/*
 * Base for list responses. It carries paging data deserialized from the JSON keys "count" and
 * "is_end" into the m-prefixed fields, exposed through plain getters and setters. The is_end value
 * is read through isEnd and written through setIsEnd.
 */
package com.nd.sdp.android.rnnews.newssdk.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 列表数据实体的基类
 */
public class BaseListBean implements Serializable {

	private static final long serialVersionUID = -215452964666584689L;

	@JsonProperty("count")
	private long mCount;

	@JsonProperty("is_end")
	private boolean mIsEnd;

	public BaseListBean() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public long getCount() {
		return mCount;
	}

	public void setCount(long count) {
		this.mCount = count;
	}

	public boolean isEnd() {
		return mIsEnd;
	}

	public void setIsEnd(boolean isEnd) {
		this.mIsEnd = isEnd;
	}
}
