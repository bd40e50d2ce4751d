package com.nd.smartcan.webview.outerInterface;

import java.util.Map;

/**
 * A js module that names its deprecated methods.
 */
public interface IJSDeprecatedExport {
    /**
     * @return method name to its deprecation facts (e.g. "message", "replacement")
     */
    Map<String, Map<String, String>> getDeprecatedMethods();
}
