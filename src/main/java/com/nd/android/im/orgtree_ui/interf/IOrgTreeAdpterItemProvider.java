package com.nd.android.im.orgtree_ui.interf;

import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.view.TreeItemView;

/**
 * Adapter ItemView 提供器，根据类型返回不同样式的ItemView
 *
 */
public interface IOrgTreeAdpterItemProvider {

	/**
	 * Adapter ItemView 提供器，根据类型返回不同样式的ItemView
	 * @param nodeType
	 * @param parent
	 * @return
	 */
	public abstract TreeItemView getItemView(NodeType nodeType, ViewGroup parent);

}
