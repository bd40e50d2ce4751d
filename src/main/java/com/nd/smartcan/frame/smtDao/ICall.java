package com.nd.smartcan.frame.smtDao;

import com.nd.smartcan.core.restful.ResourceException;

import java.util.concurrent.Executor;

/**
 * 一次DAO请求的实例
 *
 */
public interface ICall extends Cloneable {
    /**
     * 请求信息
     *
     * @return 请求信息
     */
    DaoRequest request();

    /**
     * 执行请求
     *
     * @throws ResourceException
     */
    DaoResponse execute() throws ResourceException;


    /**
     * 是否异步保存缓存
     *
     * @return true：异步 false：同步
     */
    boolean isAsyncSaveCache();

    /**
     * 发送状态
     */
    boolean isExecuted();

    /**
     * 获取自身的线程池
     */
    Executor getSelfExecutor();

    /**
     * 请求Call工厂
     */
    interface Factory {
        /**
         * 请求一次数据
         *
         * @param daoRequest DAO请求
         * @return DAO请求实体
         */
        ICall newCall(DaoRequest daoRequest);
    }
}
