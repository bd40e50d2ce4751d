package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.LazyComponentBase;

/**
 *
 * APF 辅助接口
 *
 */
public interface IApfOther {
    /**
     * 获取单例组件ComponentBase对象
     *
     * @param componentID 组件名称
     * @return 组件对象
     * @deprecated 已废弃
     */
    @Deprecated
    ComponentBase getComponent(String componentID);

    /**
     * 获取懒加载组件LazyComponentBase对象
     *
     * @param componentID 组件名称
     * @return 组件对象
     */
    LazyComponentBase getLazyComponentBase(String componentID);


    /**
     * 登录后执行AppFactory业务
     *
     * @param UID  用户id
     * @param data 登录数据
     */
    void afterLogin(long UID, Object data);


    /**
     * 调度App入口任务链。
     *
     * @param context 上下文
     */
    void callTask(Context context);

}
