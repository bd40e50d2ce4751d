/*
 * Extends the base reader contract with page controller config and jssdk names.
 */
package com.nd.smartcan.appfactory.script.config.reader;

import java.util.List;
import java.util.Map;

public interface IReactConfigReader extends IConfigReader {
    Map<String, Object> getPageController();

    List<String>  getJssdkNames();
}
