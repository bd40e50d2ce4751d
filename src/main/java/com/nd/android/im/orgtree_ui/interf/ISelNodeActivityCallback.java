package com.nd.android.im.orgtree_ui.interf;

import android.support.v7.widget.Toolbar;

import com.nd.android.im.orgtree_ui.bean.SelNodeTreeInfo;

/**
 * Callback from the node selection screen to its host, which keeps the checked state of nodes.
 */
public interface ISelNodeActivityCallback {

	/**
	 * 设置Toolbar等
	 * @param toolbar
	 */
	public void setToolbar(Toolbar toolbar);
	
	/**
	 * 获取选择状态
	 * @param id
	 * @return
	 */
	public boolean isCheck(Long id);
	
	/**
	 * 选择或取消选择
	 * @param nodeInfo
	 */
	public void checkOrUncheck(SelNodeTreeInfo nodeInfo, int checkCount);
	
	/**
	 * 设置搜索结果选中状态
	 * @param node
	 */
	public void setSearchResult(SelNodeTreeInfo node);
	
}
