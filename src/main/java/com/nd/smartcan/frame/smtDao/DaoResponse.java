/*
 * Immutable result of a data-layer request, assembled through the nested Builder from the HTTP
 * code, success flag, headers, a parsed Json2Std body and optional cached data. Reader methods
 * turn the parsed body into the shapes callers need. getListResult extracts a list of maps, and
 * getGlobal keeps only the non-list entries of a map body. getWantDeletes and getResponseTick read
 * the delete_items and update_time entries. Cached data is kept apart from the live body and read
 * through getCacheListResult and getCacheGlobal.
 */
package com.nd.smartcan.frame.smtDao;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 请求结果
 */
public final class DaoResponse {

	/**
	 * getListResult uses this key when it is given no list key or an empty one.
	 */
	public static final String DEFAULT_LIST_KEY = "items";
		public static final String LIST_ITEM_KEY = "list_item_key"; //自定义数据集合的key


    private final String source;//备注，用于存储额外的信息
    private final Json2Std json;//请求的返回值
    private final int code;//接口返回代码，HTTP的请求标记
    private final boolean isSuccess;//接口返回的是否成功
    private final String otherMessage;//接口返回的其他消息
    private final HashMap<String, String> header;//接口返回的头数据
    private final Map<String, Object> cacheGlobalData;//缓存的Cache的单结果数据集
    private final List<Map<String, Object>> cacheListData;//缓存的Cache列表数据
    private final boolean isCacheExpire; //缓存是否过期

	DaoResponse(Builder builder) {
        this.source = builder.source;
        this.json = builder.json;
        this.code = builder.code;
        this.isSuccess = builder.isSuccess;
        this.otherMessage = builder.otherMessage;
        this.isCacheExpire = builder.isCacheExpire;
        this.cacheListData = builder.cacheListData;
        this.cacheGlobalData = builder.cacheGlobalData;
        this.header = builder.header;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 返回附加的内容信息
     */
    @Nullable
    public String source() {
        return this.source;
    }
    /**
     * 返回接口返回值
     */
    public int code() {
        return code;
    }
    /**
     * 获取当前结果是否成功
     */
    public boolean isSuccess() {
    	return isSuccess;
    }
    /**
     * 获取接口返回的其余消息
     */
    public String otherMessage() {
        return otherMessage;
    }

    /**
     * 获取接口返回值的header
     */
    public HashMap<String, String> header() {
    	return header;
    }

	/**
	 * The copy keeps source, body, code, success flag, message and headers. It does not keep the
	 * cached list, cached global map or expiry flag, which start again as null and false.
	 */
	public Builder newBuilder() {
		return new Builder(this);
	}


	public List<Map<String, Object>> getCacheListResult() {
		return cacheListData;
	}
	public Map<String, Object> getCacheGlobal() {
		return getCacheGlobal(true);
	}
	/**
	 * Returns null when there is no cached map or it is empty. With filterColumn, a shallow copy
	 * without the _last_seq entry is returned and the stored map is left untouched. Without it,
	 * the stored map itself is returned.
	 */
	public Map<String, Object> getCacheGlobal(boolean filterColumn) {
		Map<String, Object> returnValue = null;
		if (cacheGlobalData != null && cacheGlobalData.size() != 0) {
			if (filterColumn) {
				returnValue = new HashMap<String, Object>();
				returnValue.putAll(cacheGlobalData);
				//避免Global中含有Last_Seq项
				returnValue.remove("_last_seq");
			} else {
				returnValue = cacheGlobalData;
			}
		}
		return returnValue;
	}
	public boolean isCacheExpire() {
		return isCacheExpire;
	}

	/**
     * 获取到的数据结果，通常结果格式分为几种，分别为：
     * <pre>
		 - 数组型
		 - 单Map型
		 - 以items进行数据记录的Map集合
     * </pre>
     * <strong>ps:若没有可用的数据则返回null</strong>
	 */
    @Nullable
    public List<Map<String, Object>> getListResult() {
        return getListResult(false);
    }

    @Nullable
    public List<Map<String, Object>> getListResult(boolean isCopyData) {
        return getListResult(isCopyData, DEFAULT_LIST_KEY);
    }

    @Nullable
    public List<Map<String, Object>> getListResult(boolean isCopyData, String listItemKey) {
        // A null or empty key falls back to "items".
        listItemKey = TextUtils.isEmpty(listItemKey) ? DEFAULT_LIST_KEY : listItemKey;

        List<Object> objList = new ArrayList<Object>();
        if (this.json != null && this.json.isValidJson()) {
            if (this.json.isMap()) {
                Map<String, Object> map = this.json.getResultMap();
                if (null != map && map.size() > 0) {
                    //如果该map中含有列表类型，则使用map中的数据进行列表展示，例如： {"items": [1,2,3,4]}
                    if (map.containsKey(listItemKey)) {
                        // A key that is present with a non-list value, such as {"items":5}, adds
                        // nothing, so the method ends up returning null.
                        Object obj = map.get(listItemKey);
                        if (obj instanceof List) {
                            objList.addAll((List<Object>) obj);
                            Log.d("DaoResponse", "getListResult, add Key =" + listItemKey);
                        }
                    }
                    //如果该map中不含有列表类型，则展示该map中的数据，例如： {"test1":1,"test2":2} 会列表展示为[{"test1":1,"test2":2}]
                    else {
                        objList.add(map);
                    }
                }
            } else {
                // A valid body that is not a map is read as a JSON array; its elements are all
                // taken here and filtered below.
                objList.addAll(this.json.getResultArray());
            }
        }


        List<Map<String, Object>> returnData = new ArrayList<Map<String, Object>>();
        // Only elements that are maps survive; nulls and other values are logged and dropped. An
        // array holding only numbers therefore yields an empty list, not null, while no elements
        // at all yields null.
        if(objList.size() > 0) {

        	//校验返回的结果顶层全部为 Map<String, Object> 类型
        	for (Object element : objList) {
        		if(element == null)Logger.w("DaoResponse", "element is null");
        		else if(!(element instanceof Map<?, ?>)){
        			Logger.w("DaoResponse", "list 里面存储的不是 Map<String, Object> 类型 " + element.toString());
        		}else{
        			returnData.add((Map<String, Object>)element);
        		}
        	}
        	// With isCopyData, the maps are deep-copied through Tools.deepCopy, so callers can
        	// modify them without touching the parsed body. A copy failure returns null rather
        	// than a partial result.
        	if(isCopyData) {
                try{
                    returnData = Tools.deepCopy(returnData);
                }catch(IOException ioe) {
                    Logger.w(this.getClass().getSimpleName(), "catch IOException : " + ioe.getMessage());
                    return null;
                }catch(ClassNotFoundException ce){
                    Logger.w(this.getClass().getSimpleName(), "catch ClassNotFoundException : " + ce.getMessage());
                    return null;
                }
        	}

        	return returnData;
        }else {
			return null;
		}
    }

	/**
	 * 获取返回结果的map数据，去除列表项
	 */
	public Map<String, Object> getGlobal() {
		return getGlobal(false);
	}

	public Map<String, Object> getGlobal(boolean isCopyData) {

		// Example: {"items":[...],"total":3} yields {"total":3}. An array body or a missing body
		// yields an empty map, not null.
		Map<String, Object> result = new HashMap<String, Object>();

		if (this.json != null && this.json.isMap()) {
			Map<String, Object> map = this.json.getResultMap();
			if (null != map && map.size() > 0) {
				Set<String> keys = map.keySet();
				for (String key : keys) {
					Object obj = map.get(key);
					if(!(obj instanceof List)) {
						result.put(key, obj);
						Log.d("DaoResponse", "getGlobal, add Key =" + key);
					}
				}
			}
		}

		Map<String, Object> returnValue = null;
		// The map is wrapped in a one-element list so that the list-based Tools.deepCopy can copy
		// it. If the copy fails, copyData stays null and the method returns null.
		if(isCopyData) {
			List<Map<String, Object>> returnData = new ArrayList<Map<String, Object>>();
			returnData.add(result);
			List<Map<String, Object>> copyData = null;
	   		try {
	   			copyData = Tools.deepCopy(returnData);
			} catch (IOException ioe) {
				Logger.w(this.getClass().getSimpleName(), "catch IOException : " + ioe.getMessage());
			} catch (ClassNotFoundException ce) {
				Logger.w(this.getClass().getSimpleName(), "catch ClassNotFoundException : " + ce.getMessage());
			}

			//复制失败时返回null
   			if (copyData != null && copyData.size() == 1) {
				returnValue = copyData.get(0);
			}
		} else {
			// Without copying, the map is new, but its values are the parsed objects themselves.
			returnValue = result;
		}

		return returnValue;
	}

	/**
	 * 获取版本更新回应中的删除数据
	 */
	public String getWantDeletes() {
		if (this.json != null && this.json.isMap()) {
			Map<String, Object> map = this.json.getResultMap();
			if (null != map) {
				// Returns the toString form of delete_items. The result is null when the key is
				// missing or the body is not a map.
				Object obj = map.get("delete_items");
				return obj == null ? null : obj.toString();
			}
		}
		return null;
	}

	/**
	 * 获取版本更新回应中的更新时间
	 */
	public long getResponseTick() {
		if (this.json != null && this.json.isMap()) {
			Map<String, Object> map = this.json.getResultMap();
			if (null != map) {
				Object obj = map.get("update_time");
				// update_time is read as text and parsed to a long, passing 0 as the default. A
				// missing key or a body that is not a map also gives 0.
				return obj == null ? 0l : StringUtils.parseStringToLong(obj.toString(), 0l);
			}
		}
		return 0l;
	}

	public static class Builder {

		String source;//备注，用于存储额外的信息
		Json2Std json;//请求的返回值
		int code; //接口返回代码，HTTP的请求标记
		boolean isSuccess;//接口返回的是否成功
		String otherMessage;//接口返回的其他消息
		HashMap<String, String> header;//接口返回值的所有header
		Map<String, Object> cacheGlobalData;
		List<Map<String, Object>> cacheListData;
		/**
		 * Defaults to false, so a response is not marked as an expired cache unless the builder
		 * sets it.
		 */
		boolean isCacheExpire = false;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		public Builder(DaoResponse res) {
			this.source = res.source;
			this.json = res.json;
			this.isSuccess = res.isSuccess;
			this.otherMessage = res.otherMessage;
			this.code = res.code;
			this.header = res.header;
		}

		public Builder isCacheExpire(boolean isCacheExpire) {
			this.isCacheExpire = isCacheExpire;
			return this;
		}
		public Builder cacheListData(List<Map<String, Object>> cacheListData) {
			this.cacheListData = cacheListData;
			return this;
		}
		public Builder cacheGlobalData(Map<String, Object> cacheGlobalData) {
			this.cacheGlobalData = cacheGlobalData;
			return this;
		}
		public Builder source(String source) {
			this.source = source;
			return this;
		}
		public Builder json(Json2Std json) {
			this.json = json;
			return this;
		}
		public Builder code(int code) {
			this.code = code;
			return this;
		}
		public Builder isSuccess(boolean isSuccess) {
			this.isSuccess = isSuccess;
			return this;
		}
		public Builder otherMessage(String message) {
			this.otherMessage = message;
			return this;
		}
		public Builder header(HashMap<String, String> header) {
			this.header = header;
			return this;
		}
		public DaoResponse build() {
			return new DaoResponse(this);
		}
	}
}
