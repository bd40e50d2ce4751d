package com.nd.smartcan.webview;

import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Writes the script that gives a page one js object for a native module: each @JsMethod becomes
 * a function calling Bridge.invokeMethod (sync) or Bridge.invokeMethodAsync.
 */
class JsEntryBuilder {
    String entryName;
    Method[] methodList;
    Map<String, Map<String, String>> deprecatedMethods;
    private boolean mNewInstanceAble;

    void setNewInstanceAble(boolean newInstanceAble) {
        mNewInstanceAble = newInstanceAble;
    }

    String build() {
        String name = JSONObject.quote(entryName);
        StringBuilder sb = new StringBuilder();
        sb.append("(function(){var entry = {};\n");
        if (methodList != null) {
            for (Method method : methodList) {
                JsMethod js = method.getAnnotation(JsMethod.class);
                if (js == null) {
                    continue;
                }
                String methodName = JSONObject.quote(method.getName());
                if (deprecatedMethods != null && deprecatedMethods.containsKey(method.getName())) {
                    sb.append("entry[").append(JSONObject.quote(method.getName() + "_deprecated")).append("] = ")
                            .append(new JSONObject(deprecatedMethods.get(method.getName())).toString()).append(";\n");
                }
                if (js.sync()) {
                    sb.append("entry[").append(methodName).append("] = function(param){return Bridge.invokeMethod(")
                            .append(name).append(", ").append(methodName).append(", param);};\n");
                } else {
                    sb.append("entry[").append(methodName).append("] = function(param, success, fail, listen){return Bridge.invokeMethodAsync(")
                            .append(name).append(", ").append(methodName).append(", param, success, fail, listen);};\n");
                }
            }
        }
        if (mNewInstanceAble) {
            sb.append("entry.__instance = true;\n");
        }
        sb.append("Bridge.entries[").append(name).append("] = entry; return entry;})();\n");
        return sb.toString();
    }
}
