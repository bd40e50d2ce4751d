/*
 * Converts lists of maps, such as those from DaoResponse.getListResult, into typed lists. For
 * java.lang.String each map becomes JSON text without the cache bookkeeping keys; other classes go
 * through PojoConverter.map2pojo.
 */
package com.nd.smartcan.frame.smtDao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.tools.PojoConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类型转换工具
 */
public final class DaoTypesUtils {

	private static final String STRING_TYPE = "java.lang.String";

	public DaoTypesUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static <T> List<T> getListResult(Class<T> cls, List<Map<String, Object>> data) {
		//校验类型信息，当为空的时候直接返回null
		if(cls == null || data == null) return null;
		
		//定义最终传回的结果
		List<T> listRet = new ArrayList<T>();
		// A null class or null data gives null, while an empty list gives an empty result.
		if(data.size() == 0) return listRet;
		
		String type = cls.getName();
		// The class is matched by name, so only java.lang.String takes this path.
		if( type.equals(STRING_TYPE) ) {
			for(Map<String, Object> mapOb : data) {
				try {
					JSONObject jsonRet = JsonUtils.map2jsonObj(mapOb);
					//移除以下缓存框架使用的key
					jsonRet.remove("_tick");
					// These bookkeeping keys, along with _tick, are removed so they do not appear
					// in the returned JSON text.
					jsonRet.remove("_key");
					jsonRet.remove("_entity_id");
					jsonRet.remove("_cache_seq");
					jsonRet.remove("_last_update");
					jsonRet.remove("_member_id");
					@SuppressWarnings("unchecked")
					T value = (T) jsonRet.toString();
					listRet.add(value);
				} catch (JSONException e) {
					// A map that fails to convert is logged and skipped, so the result can be
					// shorter than the input.
					Logger.w("DaoTypesUtils", "类型转换错误 " + type + " " + e.getMessage());
				}
			}
			return listRet;
		}
		
		for(Map<String, Object> mapOb : data) {
			try {
				// A null result or an IllegalArgumentException is logged and the map skipped;
				// other exceptions propagate to the caller.
				T ob = PojoConverter.map2pojo(mapOb, cls);
				if(ob != null) listRet.add(ob);
				else Logger.w("DaoTypesUtils", "类型转换值为null " + type);
			} catch (IllegalArgumentException e) {
				Logger.w("DaoTypesUtils", "类型转换错误 " + type + " " + e.getMessage());
			}
		}

		return listRet;
	
	}

	
}
