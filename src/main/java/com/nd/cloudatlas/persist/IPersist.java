package com.nd.cloudatlas.persist;

/**
 * 持久化接口
 */
public interface IPersist {
    /**
     * 手动调用持久化
     */
    void forceSave();

    /**
     * 保存SDK 版本信息
     */
    void saveSdkVersion(String version);

    /**
     * 查询SDK 版本信息
     */
    String querySdkVersion();

    /**
     * 重置持久化数据
     */
    void reset();

    /**
     * 保存当前未完结Session
     */
    @Deprecated
    void saveCurrentData(String data);

    /**
     * 查询当前未完结Session
     */
    @Deprecated
    String queryCurrentData();

    /**
     * 删除当前未完结Session
     */
    @Deprecated
    void deleteCurrentData();

    /**
     * 保存待发送Session
     */
    @Deprecated
    void savePendingData(String data);

    /**
     * 查询待发送Session
     */
    @Deprecated
    String queryPendingData();

    /**
     * 删除待发送Session
     */
    @Deprecated
    void deletePendingData();

    /**
     * 保存发送中Session
     */
    @Deprecated
    void saveSendingData(String data);

    /**
     * 查询发送中Session
     */
    @Deprecated
    String querySendingData();

    /**
     * 删除发送中Session
     */
    @Deprecated
    void deleteSendingData();

    /**
     * 保存服务器配置字符串
     */
    void saveServeConfig(String cfgStr);

    /**
     * 查询服务器配置字符串
     */
    String queryServeConfig();

    /**
     * 保存当前环境
     */
    void saveCurrentEnv(String env);

    /**
     * 查询当前环境
     */
    String queryCurrentEnv();

    /**
     * 删除现有环境
     */
    void deleteCurrentEnv();

    /**
     * 删除已缓存服务器配置
     */
    void deleteServeConfig();

    /**
     * 保存构建数据
     */
    void saveVTrackConfig(String vTrackConfig);

    /**
     * 查询构建数据
     */
    String queryVTrackConfig();

    /**
     * 删除构建数据
     */
    void deleteVTrackConfig();
}
