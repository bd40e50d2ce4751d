/*
 * Holds the JSON key names used for tree nodes (node id, parent id, display text) and
 * generateTree, which parses a JSON array string and reads each element as a JSONObject without
 * building any node, so the method returns null on every path.
 */
package com.nd.sdp.android.ele.addr.picker.common;

import android.text.TextUtils;

import com.nd.sdp.android.ele.addr.picker.common.tree.ITreeModel;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 树的工具类
 * 
 */
public class TreeUtil {
    /**包含的标识**/
    public static final String ID = "id";

    /**包含父节点标识**/
    public static final String PARENT_ID = "parent_id";

    /**显示内容**/
    public static final String TEXT = "text";

    public TreeUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 解析json数组，目前不构建树
     *
     * @param json json字符串
     * @param idName id 名称
     * @param parentIdName 父id名称
     * @param textName text的名称
     * @param <T> T对象
     * @return 总是返回null
     */
    public static <T extends ITreeModel> T generateTree(String json, String idName, String parentIdName,
            String textName) {
        // Null or empty input skips parsing entirely.
        if (!TextUtils.isEmpty(json)) {
            if (TextUtils.isEmpty(idName)) {
            }
            if (TextUtils.isEmpty(parentIdName)) {
            }
            TextUtils.isEmpty(textName);

            try {
                // Malformed JSON throws JSONException, which is printed and swallowed below.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An element that is not a JSON object raises ClassCastException, which the
                    // JSONException catch does not handle.
                    JSONObject object = (JSONObject) jsonArray.get(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
