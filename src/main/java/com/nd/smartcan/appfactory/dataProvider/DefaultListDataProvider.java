/*
 * Serves list data from an in-memory list of row maps given at construction and returns ListCursor
 * objects over copies of the rows. query returns every row. The filtered query keeps only the rows
 * whose values equal every condition and ignores page and pageSize. Both query methods first call
 * DataProviderUtils.checkIsNotMianLoop, and observer handling comes from ListDataProviderBase.
 */
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 列表数据提供者实现类，适用于静态的数据展示, 数据不实时更新
 * 应用可自定义
 *
 */
@Deprecated
public class DefaultListDataProvider extends ListDataProviderBase {

	/**
	 * 数据提供者的名字
	 */
	private String mName = null;
	

	/**
	 * 数据过滤器，一般是key 值的信息
	 */
	private ArrayList<String> mFilterList = null;

	/**
	 * 输入的数据
	 */
	private List<HashMap<String,String>> mSoure = null;
	
	/**
	 * 构造函数
	 * 
	 * @param name
	 *            数据提供者的名字
	 * @param filterList
	 *            数据过滤器，一般是key 值的信息
	 * @param soure 原始数据，不能是null, 不能是size=0
	 */
	public DefaultListDataProvider(String name,List<String> filterList, List<HashMap<String,String>> soure) {

		DataProviderUtils.checkParamValid(name, filterList);
		
		if(soure == null || soure.size() <= 0) {
			throw new IllegalStateException("data 没有值");
		}
		
		mName = name;
		
		if (filterList != null) {
			mFilterList = new ArrayList<String>(filterList);
		}
		
		// The list is kept without copying, so onDestroy clears the caller's list as well, and
		// rows added to it later show up in later queries.
		this.mSoure  =  soure;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public List<String> getProviderFilter() {
		return (mFilterList != null)?(ArrayList<String>)mFilterList.clone():null;
	}

	@Override
	public String getProviderName() {
		return mName;
	}

	@Override
	public ICursor query() {
		DataProviderUtils.checkIsNotMianLoop();
		if(mSoure == null || mSoure.isEmpty()) {
			throw new IllegalArgumentException("mSoure is null");
		}
		// Each row map is cloned into a new list, so closing the returned cursor clears only that
		// list and leaves the stored rows untouched.
		List<HashMap<String,String>> returnData = new ArrayList<HashMap<String,String>>();
		for(HashMap<String,String> elementMap : mSoure) {
			returnData.add((HashMap<String,String>)elementMap.clone());
		}
		
		return new ListCursor(returnData);
	}

	@Override
	@Deprecated
	public ICursor query(Map<String, String> whereCon, int page, int pageSize) {
		DataProviderUtils.checkIsNotMianLoop();
		ICursor cursor = null;
		if(whereCon != null && !whereCon.isEmpty()) {
			if(mSoure == null || mSoure.isEmpty()) {
				throw new IllegalArgumentException("mSoure is null");
			}
			
			List<HashMap<String,String>> returnData = new ArrayList<HashMap<String,String>>();
			for(HashMap<String,String> elementMap : mSoure) {
				if(isContain(whereCon, elementMap)) {
					returnData.add((HashMap<String,String>)elementMap.clone());
				}
			}
			
			cursor = new ListCursor(returnData);
		} 
		else {
			cursor = query();
		}
		
		return cursor;
	}
	
	/**
	 * A row matches when every condition key has an equal value in it, and the loop stops at the
	 * first mismatch. A null condition matches only rows where the key is missing or null.
	 * Example: {type=a} matches {type=a, id=1} but not {id=2}.
	 */
	private boolean isContain(Map<String,String> whereCon ,HashMap<String,String> source) {
		Set<String> keys = whereCon.keySet();
		boolean allEqual = true;
		for(String key : keys) {
			String value = whereCon.get(key);
			String sourceValue = source.get(key);
			if(value == null && sourceValue != null ) {
			 allEqual = false;
			 break;
			} 
			if(value != null && sourceValue == null ) {
				allEqual = false;
				break;
			} 
			
			if(value != null && !value.equals(sourceValue)) {
				allEqual = false;
				break;
			} 
		}
		return allEqual;
		
	}


	@Override
	public void onDestroy() {
		if(mFilterList != null) {
			mFilterList.clear();
		}
		if(mSoure != null) {
			mSoure.clear();
		}
		super.onDestroy();
	}
}
