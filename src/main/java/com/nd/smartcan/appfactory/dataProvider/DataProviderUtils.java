/*
 * Static helpers shared by the data provider classes: validation of provider names and filters, a
 * guard that rejects calls on the Android main thread, and conversion of one JSON object string
 * into a flat string map.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.os.Looper;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助类
 *
 */
public final class DataProviderUtils {

    public DataProviderUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
	 * 检查正确性
	 */
	public static void checkParamValid(String name, List<String> filterList) {
		// Names follow a Java package style, so both a blank name and a dotless name such as
		// "provider" are rejected with IllegalStateException.
		if (name==null || name.trim().isEmpty()) {
			throw new IllegalStateException("name 值是null或者空串");
		}
		//必须有.存在
		if (!name.contains(".")) {
			throw new IllegalStateException("name 值必须用java取包名规则定义，并且至少有一个 .   ");
		}
		
		//filterList 内容都必须以 java 包名规则定义
		if (filterList != null) {
			for (String filter : filterList) {
				if (filter==null) {
					continue;
				}
				if (!filter.contains(".")) {
					throw new IllegalStateException("filterList 值如果不为空，那么必须以java 包名规则定义，至少有一个 . "+filter);				
				}				
			}
		}		
	}

    /**
     * 分隔符
     */
    public static final String SDOT = ".";

    /**
     * 检测非主线程
     */
    public static void checkIsNotMianLoop() {
        // Query methods call this first because they block while waiting for data; on the main
        // thread it throws IllegalArgumentException instead.
        if(Looper.myLooper() == Looper.getMainLooper()){
            throw new IllegalArgumentException("必须在工作线程调用 query方法 ");
        }
    }

    /**
     * json串转map
     */
    public static HashMap<String, String> Json2Map(String jsonStr) throws JSONException {
        // Returns null for a null or empty string; malformed JSON throws JSONException from the
        // JSONObject constructor.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        JSONObject jObj = new JSONObject(jsonStr);
        Iterator<String> it = jObj.keys();
        while (it.hasNext()) {
            String key = String.valueOf(it.next()); // 获得key
            // Each value is flattened with String.valueOf, so {"id":5,"tags":[1]} gives id -> "5"
            // and tags -> "[1]", and a JSON null becomes "null".
            String value = String.valueOf(jObj.get(key)); // 获得value
            map.put(key, value); // 放入到 HashMap 中
        }
        return map;
    }
}
