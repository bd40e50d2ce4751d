package com.nd.uc.account.bean;

/**
 * A region in a tree linked by getParentCode(); getLevel() gives its depth.
 */
public interface Area {

    /**
     * 区域代码
     * @return
     */
    String getAreaCode();
    /**
     * 获取区域名称。
     * @return
     */
    String getAreaName();

    /**
     * 区域等级。
     * @return
     */
    int getLevel();

    /**
     * 父级区域代码。
     */
    String getParentCode();
}
