package com.nd.smartcan.appfactory.businessInterface;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 容器接口
 *
 */
public interface IContainInterface{
	
	/**
	 * 切换到指定页签
	 * @param pageName 页签名
	 */
	void goTabPage(String pageName);
	
	/**
	 * 是否存在该容器的某个页签
	 * @param pageName 页签名
	 */
	boolean hasTabPage(String pageName);
	
	/**
	 * 获取容器的自定义属性
	 * @return Map&lt;String, Object&gt; 获取视图容器属性 ，如：@load(params)调用时的params参数
	 */
	Map<String, Object> getContainAttributes();

	/**
	 * 页签类型(用于后续扩展容器类型)
	 */
	enum CATEGORY {
		/**
		 * This is the only container category so far.
		 */
		DEFAULT;

		CATEGORY() {
			// The branch never runs; it only keeps a compile-time reference to ImAppFix.
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}
	/**
	 * 获取容器类型
	 */
	CATEGORY getCategory();
}
