/*
 * Contract for choosing members: the presenter loads recent contacts for a search section and the
 * selectable contact items, while the view supplies its context and a filter string and shows or
 * dismisses a pending state around the loads.
 */
package com.nd.module_im.group.presenter;

import android.content.Context;

import com.nd.module_im.group.bean.FilterSelectItem;
import com.nd.module_im.search_v2.section.SearchSection2;
import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.List;

public interface ISelectMemeberPresenter {
	public interface IView{
		Context getContext();
		void onLoadRecentContactSucs(List<? extends SearchResult> pSearchResultData);
		void onLoadSelectContactItemSucs(List<FilterSelectItem> pFilterSelectItems);
		void onLoadRecentContactFaild(Throwable throwable);
		void showPending();
		void dismissPending();
		/**
		 * The presenter pulls the filter text from the view instead of receiving it as an argument
		 * to loadSelectContactItem.
		 */
		String getSelectContactItemFilter();
	}
	void loadRecentContact( SearchSection2 pSearchSection);
	void loadSelectContactItem();
	void quit();
}
