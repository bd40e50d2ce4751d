/*
 * Builds row views for the plain organization tree. getItemView picks a layout by NodeType,
 * inflates it against the parent and wraps it in the matching holder: TreeItemView_Node for nodes,
 * TreeItemView_User for users. The provider holds no fields, so one instance can serve every row.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.interf.IOrgTreeAdpterItemProvider;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.view.TreeItemView;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_Node;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_User;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 通用实现，显示所有的ItemView
 *
 */
public class OrgTreeAdpterItemProvider_Normal implements IOrgTreeAdpterItemProvider {

	public OrgTreeAdpterItemProvider_Normal() {
		// never runs; only references ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	private TreeItemView getNodeItemView(ViewGroup parent){
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Passing parent with attachToRoot false applies the parent's layout params to the row
		// without adding it, leaving attachment to the list.
		View itemView = inflater.inflate(R.layout.im_orgtree_item_tree_node, parent, false);
		return new TreeItemView_Node(itemView); 
	}
	
	private TreeItemView getUserItemView(ViewGroup parent){
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View itemView = inflater.inflate(R.layout.im_orgtree_item_tree_user, parent, false);
		return new TreeItemView_User(itemView); 
	}
	
	@Override
	public TreeItemView getItemView(NodeType nodeType, ViewGroup parent) {
		TreeItemView treeItemView = null;
		
		// A null nodeType makes this switch throw NullPointerException.
		switch (nodeType){
		case node:
			treeItemView = getNodeItemView(parent);
			break;
		case user:
			treeItemView = getUserItemView(parent);
			break;
		}
		
		return treeItemView;
	}

}
