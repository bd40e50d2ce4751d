package com.nd.sdp.im.transportlayer.spi;

import java.util.List;

/**
 * 开关接口
 */
public interface ISensitiveWordSet {

    /**
     * 获取全局敏感词开关配置(有效值只能是1或者2)
     * @return 开关配置值
     */
    int getSensitiveWordSetValue();

    /**
     * 获取全局敏感词白名单
     * @return  白名单列表
     */
    List<String> getSensitiveWordWhiteList();
  
}
