/*
 * Gives layout resource ids for single organization node selection. Both methods return the same
 * layout, so tree rows and search rows look alike.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import com.nd.android.im.orgtree_ui.interf.ISelectNodeItemViewProvider;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 选择组织节点
 *
 */
public class SelectNodeItemViewProvider_SelNode implements ISelectNodeItemViewProvider {

	public SelectNodeItemViewProvider_SelNode() {
		// never runs; only references ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public int getNodeTreeItemViewLayoutId() {
		return R.layout.im_orgtree_sel_node_tree_item;
	}

	@Override
	public int getSearchNodeItemViewLayoutId() {
		return R.layout.im_orgtree_sel_node_tree_item;
	}

}
