package com.nd.smartcan.appfactory.businessInterface;

import java.util.List;
import java.util.Map;

/**
 * Gives the app's configuration files by relative path, such as "/app/app.json" or
 * "/zh-CN/components/build.json".
 */
public interface IJsonFactory {
    /**
     * @return the object at the path, or null when there is none
     */
    Map<String, Object> getMapByPath(String path);

    /**
     * @return the array at the path, or null when there is none
     */
    List<Object> getListByPath(String path);
}
