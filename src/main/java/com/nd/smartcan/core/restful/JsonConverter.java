/*
 * Converts between objects and JSON text for the restful package using the ObjectMapperHelper
 * mapper. Every failure, including null or blank input, is rethrown as a ResourceException from
 * createJsonConvertException. toObject handles IDataItem separately: it wraps the text in a
 * DataItemImp instead of binding it with the mapper.
 */
package com.nd.smartcan.core.restful;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.ObjectMapperHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONObject;

/**
 * Json处理接口帮助类
 *
 */
class JsonConverter {
	private static final String TAG = "JsonConverter";

	/**
	 * 构造函数
	 */
	JsonConverter(){
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
							
	/**
	 * 对泛型对象进行序列化
	 * 
	 * @param object 待处理对象
	 * @return String
	 * @throws ResourceException 对象为空或序列化失败
	 */
	public <T> String toString( T object )
		throws ResourceException{
		// Null is rejected here instead of being written as the JSON literal null.
		if( object == null ){
			throw ResourceException.createJsonConvertException(null, new IllegalArgumentException("object is null"));
		}
		
		if( object instanceof String ){
			// Strings are returned unchanged rather than JSON-quoted, so abc comes back as abc,
			// not "abc".
			return ( String )object ;
		} else{
			try{
				return ObjectMapperHelper.getObjectMapper().writeValueAsString(object);
			}catch( JsonProcessingException jsonEx ){
				LogHandler.w(TAG, "<T> String toString(T object) JsonProcessingException " + jsonEx.getMessage() );
				throw ResourceException.createJsonConvertException(null, jsonEx);
			}
		}
	}
							
	/**
	 * 对泛型对象进行反序列化
	 * 
	 * @param jsonStr JSON字符串
	 * @param clazz 目标类型
	 * @throws ResourceException JSON 反序列化失败
	 */
	@SuppressWarnings("unchecked")
	public <T> T toObject(String jsonStr, Class<T> clazz ) throws ResourceException {
		Logger.d(getClass(), "toObject start");
		// Whitespace-only text counts as empty, so "  " fails here before any parsing.
		if( jsonStr == null || jsonStr.trim().length() == 0 ){
			throw ResourceException.createJsonConvertException(null,new IllegalArgumentException("json string is empty"));
		}
		
		ObjectMapper mapper = ObjectMapperHelper.getObjectMapper();
        // Unknown JSON fields are skipped instead of failing the binding.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        Logger.d(getClass(), "ObjectMapper created");
		
		try{
			T retValue;

			// Only an exact IDataItem.class match takes this branch; any other class goes to the
			// mapper.
			if (clazz.equals(IDataItem.class))
			{
				// Valid JSON that is not an object, such as an array, throws here and is wrapped
				// like any other error.
				JSONObject jsonObject = new JSONObject(jsonStr);
				retValue =  (T)new DataItemImp(jsonObject);
			}else
			{
				retValue = mapper.readValue(jsonStr, clazz);
			}
			
			Logger.d(getClass(), "toObject end");
			return retValue;
		}catch( Exception ex ){
			LogHandler.w( TAG, "<T> T toObject(String jsonStr, Class<T> clazz) Exception " + ex.getMessage() );
			// Unlike toString, this passes the failing JSON text into the exception.
			throw ResourceException.createJsonConvertException(jsonStr, ex);
		}
	}		 
}
