/*
 * Builds search result rows for user selection by inflating the selection search layout and
 * wrapping it in SelSearchItemView. That subclass is returned as SearchItemView, so the search
 * list works with the base type.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.interf.ISearchAdapterItemProvider;
import com.nd.android.im.orgtree_ui.view.SearchItemView;
import com.nd.android.im.orgtree_ui.view.SelSearchItemView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 选择用户时 搜索的项
 *
 */
public class SearchAdapterItemProvider_SelUsers  implements ISearchAdapterItemProvider {

	public SearchAdapterItemProvider_SelUsers() {
		// never runs; only references ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public SearchItemView getSearchUserItemView(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// The parent only provides layout params here; the row is not attached.
		View itemView = inflater.inflate(R.layout.im_orgtree_item_sel_search, parent, false);
		return new SelSearchItemView(itemView); 
	}

}
