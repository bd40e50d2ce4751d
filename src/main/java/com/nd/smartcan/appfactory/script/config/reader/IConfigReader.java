/*
 * Common contract for reading a component's app, service, pages and widgets configuration as maps.
 */
package com.nd.smartcan.appfactory.script.config.reader;

import java.util.Map;

/**
 * 数据配置文件读取器接口
 */
public interface IConfigReader {
    //获取数据配置文件

    Map<String, Object> getAppConfig();

    Map<String, Object> getServiceConfig();

    Map<String, Object> getPagesConfig();

    Map<String, Object> getWidgetsConfig();
}
