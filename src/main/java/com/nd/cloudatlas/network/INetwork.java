package com.nd.cloudatlas.network;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.ServeConfig;
import com.nd.cloudatlas.data.vtrack.BindingEvent;

import java.util.List;

/**
 * 网络相关功能接口
 */
public interface INetwork {
    /**
     * 发送采集的数据
     *
     * @return 是否发送成功
     */
    boolean sendCollectedData(CollectedData collectedData);

    /**
     * 获取配置信息
     *
     * @return ServeConfig
     */
    ServeConfig getServeConfig();

    /**
     * 获取构建信息
     */
    String getVTrackConfig();

    /**
     * 是否启用的全埋点配置（无解析的后台配置）
     */
    boolean isVTrackConfigEnable(String tokenCode);

    /**
     * 发送快照数据
     */
    boolean sendSnapshot(String snapshotData);

    /**
     * 绑定元素事件
     *
     * @param pkgName     包名
     * @param versionName 版本名
     * @return 绑定元素信息
     */
    List<BindingEvent> getEventBindings(String pkgName, String versionName);

    /**
     * 获取cs-session
     *
     * @return cs-session
     */
    String getCsSession();

    /**
     * 上传图片
     *
     * @param filePath 待上传图片的路径
     */
    String uploadImage(String filePath);
}
