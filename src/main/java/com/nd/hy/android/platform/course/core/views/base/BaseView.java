package com.nd.hy.android.platform.course.core.views.base;

/**
 * 描述：
 * <ul>
 * <li>View 接口的基类</li>
 * </ul>
 */
public interface BaseView<T> {

}
