/*
 * Wraps one JSON payload of comments: items maps to the list of extended comments and count to an
 * int total. The count is stored as received and is not derived from the list, so it can differ
 * from getItems().size(). Either field stays null or 0 when its key is absent.
 */
package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * MicroblogCommentExtList.java
 *
 * <p>Description: 评论列表扩展</p>
 */
public class MicroblogCommentExtList extends MicroblogBaseType {
	
    private static final long serialVersionUID = 1L;
    
    @JsonProperty("items")
    private List<MicroblogCommentExt> mItems;
    
    @JsonProperty("count")
    private int mCount;
    
    public MicroblogCommentExtList() {
		super();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public List<MicroblogCommentExt> getItems() {
        return mItems;
    }

    public void setItems(List<MicroblogCommentExt> mItems) {
        this.mItems = mItems;
    } 

	public int getCount() {
		return mCount;
	}

	public void setCount(int count) {
		this.mCount = count;
	}
}
