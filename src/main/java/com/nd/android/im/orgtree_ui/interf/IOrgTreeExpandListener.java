package com.nd.android.im.orgtree_ui.interf;

/**
 * 展开节点的监听器
 *
 */
public interface IOrgTreeExpandListener {

	/**
	 * 请求加载子节点
	 * @param organization
	 * @param parent
	 * @param level
	 */
	void loadSubNode(long organization, long parent, int level);
	
	/**
	 * 节点展开与否
	 * 
	 * @param id
	 * @param expand
	 */
	void expandOrgUnexpand(long id, int expand);
}
