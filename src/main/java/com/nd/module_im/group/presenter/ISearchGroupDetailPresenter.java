/*
 * Contract for loading one group's details by numeric gid; the view gets a Boolean-and-map pair or
 * an error, with pending show and dismiss hooks around the load.
 */
package com.nd.module_im.group.presenter;

import android.util.Pair;

import java.util.Map;

public interface ISearchGroupDetailPresenter {
	public interface ISearchGroupDetailView{
		public void setDetailToView(Pair<Boolean,Map<String, Object>>groupDetail);
		public void onGetGroupDetailError(Throwable e);
		public void showPending();
		public void dismissPending();
	}
	public void getGroupDetail(long gid);
	public void release();
}
