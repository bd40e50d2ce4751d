/*
 * Typed read access to one JSONObject for IDataItem callers. Each getter first checks that the
 * wrapped object is non-null, and if it is null it logs a warning and returns the caller's default
 * (null for getObject). Otherwise it delegates to the matching org.json opt method, which also
 * returns the default when the key is absent or its value cannot be converted.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONObject;

/**
 * DataItem 的实现类
 *
 */
public class DataItemImp implements IDataItem {
	private final static String	TAG = DataItemImp.class.getSimpleName();
	
	/**
	 * May be null; the constructor accepts it, and every getter guards against it.
	 */
	private JSONObject			mJsonObject;
	
	
	/**
	 * 构造函数
	 * 
	 * @param jsonObject Json 对象
	 */
	public DataItemImp(JSONObject jsonObject) {
		mJsonObject = jsonObject;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	
	@Override	
	public boolean getBoolean(String key, boolean defaultValue) {
		
		if (mJsonObject == null) {
        	Logger.w(TAG, "jsonobject is null");
        	return defaultValue;
        }
        
        return mJsonObject.optBoolean(key, defaultValue);
	}

	
	@Override	
	public int getInt(String key, int defaultValue) {
		
		if (mJsonObject == null) {
        	Logger.w(TAG, "jsonobject is null");
        	return defaultValue;
        }
        
      // optInt coerces numbers and numeric strings, so a stored 3.9 gives 3 and "7" gives 7.
      return mJsonObject.optInt(key, defaultValue);
	}

	
	@Override	
	public long getLong(String key, long defaultValue) {
		
		if (mJsonObject == null) {
        	Logger.w(TAG, "jsonobject is null");
        	return defaultValue;
        }
        
      return mJsonObject.optLong(key, defaultValue);
	}

	
	@Override	
	public double getDouble(String key, double defaultValue) {
		
		if (mJsonObject == null) {
        	Logger.w(TAG, "jsonobject is null");
        	return defaultValue;
        }
        
      return mJsonObject.optDouble(key, defaultValue);
	}

	
	@Override	
	public String getString(String key, String defaultValue) {
		
		if (mJsonObject == null) {
        	Logger.w(TAG, "jsonobject is null");
        	return defaultValue;
        }
        
      // optString turns non-string values into text, so a stored number 5 comes back as "5"; a
      // missing key yields defaultValue.
      return mJsonObject.optString(key, defaultValue);
	}
	
	
	@Override	
	public Object getObject(String key) {
		
		if (mJsonObject == null) {
        	Logger.w(TAG, "jsonobject is null");
        	return null;
        }
		
        // Only nested objects are returned; a key holding an array, string or number gives null,
        // the same as a missing key.
        return mJsonObject.optJSONObject(key);
	}
}
