package com.nd.smartcan.frame.js;

/**
 * 子页面容器接口
 */
public interface ISubpageContainer {
    /**
     * 供js sdk获取子页面元素的方法
     * @return 子页面
     */
    IH5SubPage getSubPage();

}
