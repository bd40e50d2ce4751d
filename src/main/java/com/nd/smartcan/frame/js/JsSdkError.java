package com.nd.smartcan.frame.js;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The JS SDK's standard error codes and the standard error object handed to
 * {@link INativeContext#fail(JSONObject)}: {"code": "module/CODE", "message": "..."}.
 */
public final class JsSdkError {
    private static final JsSdkError INSTANCE = new JsSdkError();

    private final Map<Integer, String[]> mErrors = new HashMap<Integer, String[]>();

    private JsSdkError() {
        add(-1, "UNKNOWN_ERROR", "未知错误");
        add(-2, "NOT_SUPPORTED", "不支持的操作");
        add(-3, "INVALID_ARGUMENT", "参数错误");
        add(-4, "EXECUTE_FAILED", "执行失败");
        add(-5, "PERMISSION_DENIED", "没有权限");
        add(-6, "NETWORK_ERROR", "网络错误");
        add(-7, "TIMEOUT", "超时");
        add(-8, "CANCELED", "已取消");
        add(-19, "PERMISSION_NOT_GRANTED", "未获得系统权限");
        add(1017, "ORM_HELPER_RELEASED", "数据库连接被释放");
    }

    private void add(int id, String code, String message) {
        mErrors.put(id, new String[]{code, message});
    }

    public static JsSdkError getInstance() {
        return INSTANCE;
    }

    /**
     * The error's code name, "UNKNOWN_ERROR" for an unknown id.
     */
    public String getCode(int id) {
        String[] error = mErrors.get(id);
        return error == null ? mErrors.get(-1)[0] : error[0];
    }

    /**
     * The error's message, the unknown-error message for an unknown id.
     */
    public String getMessage(int id) {
        String[] error = mErrors.get(id);
        return error == null ? mErrors.get(-1)[1] : error[1];
    }

    /**
     * The standard error object for an error id of a module.
     */
    public static JSONObject getStdErrMsg(int id, String module) {
        return getStdErrMsg(INSTANCE.getCode(id), INSTANCE.getMessage(id), module);
    }

    /**
     * The standard error object: {"code": "module/code", "message": message}.
     */
    public static JSONObject getStdErrMsg(String code, String message, String module) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", (module == null || module.isEmpty() ? "" : module + "/") + code);
            object.put("message", message == null ? "" : message);
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        return object;
    }
}
