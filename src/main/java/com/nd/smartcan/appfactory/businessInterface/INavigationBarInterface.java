package com.nd.smartcan.appfactory.businessInterface;

import org.json.JSONObject;

/**
 * 导航条操作接口
 */
public interface INavigationBarInterface {
	
	/**
	 * 获取导航条菜单项
	 * @return 菜单id数组
	 */
	public String getNavigationBarMenus();
	
	
	/**
	 * 显示菜单
	  id取值 as followed：
  	 0: 顶端我的位置
   	 1：添加菜单
 	 2：我的导航
 	 3：点选位置
 	 4：我的轨迹
 	 5: 扫一扫
 	 
     @param json {"menuId":["0", "1", "2"]}
	 */
	public void setMenuVisible(JSONObject json);
	
	/**
	 * 设置显示/隐藏导航条
	 @param hidden YES:隐藏， NO:显示默认是NO
	 */
	public void setNavigationBar(boolean hidden);
	
	
	/**
	 * 设置显示/隐藏状态是否需要有“动画”,默认为NO
	 @param animated YES:有动画效果，NO:不需要动画效果
	 */
	public void setNavigationBarAnimated(boolean animated);

}
