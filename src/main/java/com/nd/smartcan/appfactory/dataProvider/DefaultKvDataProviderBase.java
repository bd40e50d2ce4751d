/*
 * Holds a fixed set of string key-value pairs in memory, answers typed reads of them and applies
 * updates. The constructor rejects a null or empty map and keeps its own clones of the map and the
 * filter list. Both upDate methods compare each new value with the stored one. Only when a value
 * differs do they store it and pass the changed keys to KvDataProviderBase.notifyChange, which
 * informs the observers registered for those keys.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单一的KEY，Value(键值对)数据提供者实现类
 * 应用可自定义
 *
 */
public class DefaultKvDataProviderBase extends KvDataProviderBase {

	/**
	 * 输入的数据
	 */
	private HashMap<String,String> mData = null;
	
	
	/**
	 * 数据提供者的名字
	 */
	private String mName = null;
	

	/**
	 * 数据过滤器，一般是key 值的信息
	 */
	private ArrayList<String> mFilterList = null;
	
	/**
	 * 构造函数
	 * 
	 * @param name
	 *            数据提供者的名字
	 * @param filterList
	 *            数据过滤器，一般是key 值的信息
	 * @param data
	 *            数据是HashMap<String,String> 需要map必须有值。不能是null, 不能是size=0;
	 */
	public DefaultKvDataProviderBase(String name, List<String> filterList, HashMap<String,String> data) 
	{
		super();

		DataProviderUtils.checkParamValid(name, filterList);
		
		if(data == null || data.isEmpty()) {
			throw new IllegalStateException("data 没有值");
		}
		
		mName = name;
		
		if (filterList != null) {
			mFilterList = new ArrayList<String>(filterList);
		}
		// The map is cloned, so later changes on either side stay apart.
		mData = (HashMap<String,String>)data.clone();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void upDate(String key, String value) 
	{
		if(key == null) {
			return;
		}
		String oldValue = mData.get(key);
		
		// A change is a null replacing a value, a value replacing null or a missing key, or a
		// different value. Null over null, or an equal string, is no change and sends nothing. A
		// null value is stored as a null mapping rather than removed.
		boolean haveChange = false;
		if(value == null && oldValue != null ) {
			haveChange = true;
			mData.put(key, value);
		} 
		if(value != null && oldValue == null ) {
			haveChange = true;
			mData.put(key, value);
		} 
		
		if(value != null && !value.equals(oldValue)) {
			haveChange = true;
			mData.put(key, value);
		} 
		
		// 如果有变化
		if(haveChange) {
			notifyChange(key ,value);
		}

	}

	
	@Override
	public void upDate(Map<String, String> data) 
	{
		if(data == null || data.isEmpty()) {
			return;
		}
		
		HashMap<String,String> haveChange = new HashMap<String,String>();
		// All changed keys are gathered into one map, so observers get one notifyChange call for
		// the whole batch; for example, {a=1, b=2} applied over {a=1} notifies only b=2.
		for(String key : data.keySet()) {
			String value = data.get(key);
			String oldValue = mData.get(key);
			
			if(value == null && oldValue != null ) {
				haveChange.put(key, value);
				mData.put(key, value);
			} 
			if(value != null && oldValue == null ) {
				haveChange.put(key, value);
				mData.put(key, value);
			} 
			
			if(value != null && !value.equals(oldValue)) {
				haveChange.put(key, value);
				mData.put(key, value);
			} 
		}
		
		if(!haveChange.isEmpty()) {
			 notifyChange(haveChange);
		}
	}

	
	@Override
	public List<String> getProviderFilter() 
	{
		return (mFilterList != null)?(ArrayList<String>)mFilterList.clone():null;
	}

	@Override
	public String getProviderName() 
	{
		return mName;
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException 
	{
		// An empty key gives null rather than an exception.
		if(!TextUtils.isEmpty(key)) {
			if(mData != null) {
				String value = mData.get(key);
				// A missing key throws NumberFormatException, as getInt and getLong do.
				if(value == null) {
					throw new NumberFormatException("null");
				}
				return Float.valueOf(value);
			}
		} 
		return null;
	}

	@Override
	public String getString(String key) 
	{
		return (!TextUtils.isEmpty(key))?((mData != null)?mData.get(key):null):null;
	}

	@Override
	public Integer getInt(String key) throws NumberFormatException 
	{
		if(!TextUtils.isEmpty(key)) {
			if(mData != null) {
				String value = mData.get(key);
				// A missing key passes null to Integer.valueOf, which throws
				// NumberFormatException, and a non-numeric value does the same.
				return Integer.valueOf(value);
			}
		} 
		return null;
	}

	@Override
	public Long getLong(String key) throws NumberFormatException 
	{
		if(!TextUtils.isEmpty(key)) {
			if(mData != null) {
				String value = mData.get(key);
				return Long.valueOf(value);
			}
		} 
		return null;
	}


	@Override
	public void onDestroy() {
		// Clears the data and the filters, then the base class clears its observer map.
		if(mData != null) {
			mData.clear();
		}
		
		if(mFilterList != null) {
			mFilterList.clear();
		}
		super.onDestroy();
	}
}
