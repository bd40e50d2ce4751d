/*
 * Gives layout resource ids for selecting several organization nodes. Unlike single selection,
 * tree rows and search rows use two separate layouts.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import com.nd.android.im.orgtree_ui.interf.ISelectNodeItemViewProvider;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 选择多个组织节点
 *
 */
public class SelectNodeItemViewProvider_SelNodes implements ISelectNodeItemViewProvider {

	public SelectNodeItemViewProvider_SelNodes() {
		// never runs; only references ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public int getNodeTreeItemViewLayoutId() {
		return R.layout.im_orgtree_sel_nodes_tree_item;
	}

	@Override
	public int getSearchNodeItemViewLayoutId() {
		return R.layout.im_orgtree_sel_nodes_search_item;
	}

}
