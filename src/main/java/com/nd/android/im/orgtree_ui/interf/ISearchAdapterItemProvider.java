package com.nd.android.im.orgtree_ui.interf;

import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.view.SearchItemView;

/**
 * Supplies the row view for search result lists, so each screen can pick its own layout.
 */
public interface ISearchAdapterItemProvider {

	/**
	 * Adapter ItemView 提供器
	 * @param parent
	 * @return
	 */
	public SearchItemView getSearchUserItemView(ViewGroup parent);

}
