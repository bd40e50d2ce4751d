package com.nd.smartcan.frame.js;

/**
 * js对象定义<br/>
 * 空的标记接口
 */
public interface IJsObject {
}
