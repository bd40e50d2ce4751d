package com.nd.android.im.orgtree_ui.interf;

import java.io.Serializable;

/**
 * 组织树选择节点Item View Provider
 *
 */
public interface ISelectNodeItemViewProvider extends Serializable {
	
	/**
	 * 获取树形式结构项的资源id.
	 * @return
	 */
	public abstract int getNodeTreeItemViewLayoutId();
	
	/**
	 * 获取搜索列表项的资源id.
	 * @return
	 */
	public abstract int getSearchNodeItemViewLayoutId();
	
}
