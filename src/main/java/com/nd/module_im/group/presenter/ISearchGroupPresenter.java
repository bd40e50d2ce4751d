/*
 * Contract for paged group search by keyword, reporting each page with a hasMore flag, errors
 * separately, and onSearchComplete when a search ends.
 */
package com.nd.module_im.group.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

public interface ISearchGroupPresenter {
	public interface ISearchGroupView{
		public void onSearchResult(List<Group>result,boolean hasMore);
		public void onSearchError(Throwable e);
		public void onSearchComplete();
	}
	public void searchGroupByKey(String key,int page ,int pageSize,boolean isForceNet);
	public void release();
}
