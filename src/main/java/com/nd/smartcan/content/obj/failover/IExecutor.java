package com.nd.smartcan.content.obj.failover;

/**
 * Failover执行器
 * @param <T> 传入参数类型
 * @param <R> 返回类型
 */
public interface IExecutor<T, R> {
    /**
     * Failover
     * @param runExtraInfo 运行failover需要的额外属性
     * @return 执行指定方法需要获取的参数
     */
    public T failOver(Object runExtraInfo) throws Exception;


    /**
     * 执行指定方法
     * @param token 提供的执行方法需要的参数
     * @return 执行得到的结果
     * @throws Exception 抛出执行中发生的异常
     */
    public R execute(T token) throws Exception;
}
