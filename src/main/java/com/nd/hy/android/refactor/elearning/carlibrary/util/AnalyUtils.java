package com.nd.hy.android.refactor.elearning.carlibrary.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import java.io.IOException;
import java.util.Map;

/**
 * Reads a card's fields from its data item. A card template gives each field as a JavaScript
 * function {@code GetValue(data)} that gets the item as JSON text; items may be JSON text, maps or
 * beans (turned into JSON first).
 */
public final class AnalyUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private AnalyUtils() {
    }

    /** The template field {@code key} of the item; null when the template has no such field. */
    public static String getValue(Object data, String key, Map<String, Object> map) {
        Object fun = map.get(key);
        return fun == null ? null : getObjectValue(data, fun.toString());
    }

    /** The same as {@link #getValue} for a text label. */
    public static CharSequence getLabel(Object data, String key, Map<String, Object> map) {
        return getValue(data, key, map);
    }

    /** The template field as a whole number; null when absent or not a number. */
    public static Integer getValueInteger(Object data, String key, Map<String, Object> map) {
        String value = getValue(data, key, map);
        if (StringUtil.isBlank(value)) {
            return null;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The result of the function text {@code GetValue(data)} for the item; null when the text is
     * blank, the function gives nothing or fails.
     */
    public static String getObjectValue(Object data, String function) {
        if (StringUtil.isBlank(function)) {
            return null;
        }
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            Scriptable scope = cx.initStandardObjects();
            cx.evaluateString(scope, function, "GetValue", 1, null);
            Object getValue = scope.get("GetValue", scope);
            if (!(getValue instanceof Function)) {
                return null;
            }
            Object result = ((Function) getValue).call(cx, scope, scope, new Object[]{toJson(data)});
            return result == null || result instanceof Undefined ? null : Context.toString(result);
        } catch (RuntimeException | IOException e) {
            Ln.d("card field failed: " + e);
            return null;
        } finally {
            Context.exit();
        }
    }

    /**
     * The text at a dotted path of the item (e.g. "unit_info.extra.business_type"); null when
     * there is none.
     */
    public static String doAnalysis(Object data, String path) {
        try {
            JsonNode node = MAPPER.readTree(toJson(data));
            for (String part : path.split("\\.")) {
                if (node == null) {
                    return null;
                }
                node = node.get(part);
            }
            return node == null || node.isNull() || node.isContainerNode() ? null : node.asText();
        } catch (IOException e) {
            return null;
        }
    }

    private static String toJson(Object data) throws JsonProcessingException {
        return data instanceof String ? (String) data : MAPPER.writeValueAsString(data);
    }
}
