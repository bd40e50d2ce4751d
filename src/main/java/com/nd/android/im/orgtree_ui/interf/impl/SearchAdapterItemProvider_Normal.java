/*
 * Builds one search result row by inflating the search layout against the parent and wrapping it
 * in a plain SearchItemView, with no stored state.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.interf.ISearchAdapterItemProvider;
import com.nd.android.im.orgtree_ui.view.SearchItemView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SearchAdapterItemProvider_Normal implements ISearchAdapterItemProvider {

	public SearchAdapterItemProvider_Normal() {
		// never runs; only references ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public SearchItemView getSearchUserItemView(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// attachToRoot false keeps the parent's layout params but leaves adding the row to the
		// list.
		View itemView = inflater.inflate(R.layout.im_orgtree_item_search, parent, false);
		return new SearchItemView(itemView); 
	}

}
