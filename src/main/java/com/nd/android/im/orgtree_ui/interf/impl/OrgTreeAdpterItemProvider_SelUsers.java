/*
 * Builds row views for the user-selection variant of the organization tree. getItemView picks a
 * selection layout by NodeType and wraps it in TreeItemView_SelNode or TreeItemView_SelUser. The
 * two helpers are public, so callers can also build one kind of row directly. No fields are kept.
 */
package com.nd.android.im.orgtree_ui.interf.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.interf.IOrgTreeAdpterItemProvider;
import com.nd.android.im.orgtree_ui.tree.NodeType;
import com.nd.android.im.orgtree_ui.view.TreeItemView;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_SelNode;
import com.nd.android.im.orgtree_ui.view.impl.TreeItemView_SelUser;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用于选择用户的Item Provider
 *
 */
public class OrgTreeAdpterItemProvider_SelUsers implements IOrgTreeAdpterItemProvider {

	public OrgTreeAdpterItemProvider_SelUsers() {
		// never runs; only references ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public TreeItemView getNodeItemView(ViewGroup parent){
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false, so the parent only supplies layout params and the list attaches
		// the row itself.
		View itemView = inflater.inflate(R.layout.im_orgtree_item_sel_tree_node, parent, false);
		return new TreeItemView_SelNode(itemView); 
	}
	
	public TreeItemView getUserItemView(ViewGroup parent){
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View itemView = inflater.inflate(R.layout.im_orgtree_item_sel_tree_user, parent, false);
		return new TreeItemView_SelUser(itemView); 
	}
	
	@Override
	public TreeItemView getItemView(NodeType nodeType, ViewGroup parent) {
		TreeItemView treeItemView = null;
		
		// A null nodeType throws NullPointerException here.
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
