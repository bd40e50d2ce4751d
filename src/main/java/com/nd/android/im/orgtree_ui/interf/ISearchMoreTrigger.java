package com.nd.android.im.orgtree_ui.interf;

/**
 * 触发更多搜索记忆
 */
public interface ISearchMoreTrigger {
	
	/**
	 * 触发加载更多
	 */
	void trigger();
}
