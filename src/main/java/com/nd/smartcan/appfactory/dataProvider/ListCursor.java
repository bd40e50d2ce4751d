/*
 * Walks an in-memory list of row maps one row at a time and reads typed values from the current
 * row. The position starts at -1, before the first row. moveToNext, moveToPrevious, moveToFirst
 * and moveToLast change it, and the getters read the row at that position only when checkOk finds
 * it inside the list. Moves and reads synchronize on one lock. close clears the list, after which
 * the count is 0 and reads return null.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地数据源  iCursor 实现
 */
public class ListCursor implements ICursor {
	
	
	/**
	 * 本地数据源对象
	 */
	private List<HashMap<String,String>> mSourceList = null;

	/**
	 * Guards index during moves and reads; getCount and close do not take this lock.
	 */
	private Object lock = new Object();
	
	/**
	 * 当前位置索引
	 */
	private int index = -1;
	
	/**
	 * 构造函数
	 * @param soure 本地数据源
	 */
	public ListCursor(List<HashMap<String,String>> soure) {
		// The list is used as given, and close clears this same list.
		mSourceList = soure;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	
	@Override
	public int getCount() {
		return (mSourceList == null)?0:mSourceList.size();
	}
	
	public boolean hasNext() {
		boolean result = false;
		synchronized (lock) {
			// Index -1 is accepted so hasNext can be asked before the first move; a position left
			// outside the list, such as after close, gives false.
			if(mSourceList != null && (index == -1 || checkOk())) {
				int count = getCount();
				if(index < count-1) {
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public boolean moveToNext() {
		boolean result = false;
		synchronized (lock) {
			
			if(mSourceList != null && (index == -1 || checkOk())) {
				int count = getCount();
	            // Example with 3 rows: from -1, successive calls move to 0, 1 and 2, then the next
	            // call returns false at 2 without moving.
	            if(index < count - 1) {
	            	index ++;
	            	result = true;
	            }
			}
		}
		return result;
	}

	public boolean moveToPrevious() {
		boolean result = false;
		synchronized (lock) {
			// Needs a valid position, so at -1 or 0 this returns false and leaves the index as it
			// is.
			if(mSourceList != null && (checkOk()) ) {
	            if(index > 0)
	            {
	            	index--;
	            	result = true;
	            }
			}
		}
		return result;
	}

	public boolean moveToFirst() {
		boolean result = false;
		synchronized (lock) {
			if(mSourceList != null && getCount() > 0 ) {
				// Reached whenever rows are present, including a fresh cursor at -1.
				index = 0;
				result = true;
			}
		}
		return result;
	}

	public boolean moveToLast() {
		boolean result = false;
		synchronized (lock) {
			if(mSourceList != null && getCount() > 0 ) {
				int count = getCount();
				index = count - 1;
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 校验有效性
	 * @return 当前位置是否有效
	 */
	private boolean checkOk() {
		boolean result = false;
		if(mSourceList != null) {
			int count = getCount();
			// Valid means the list is non-empty and index lies between 0 and count-1.
			if(count != 0 &&index >= 0 && index <= count -1 ) {
				result = true;
			}
		}
		return result;
	}


	@Override
	public Map<String, String> toMap() {
		synchronized (lock) {
			if(checkOk()) {
				HashMap<String,String> data = mSourceList.get(index);
				if(data != null) {
					// Returns a shallow clone of the row, so changing the returned map does not
					// alter the source row.
					return (Map<String, String>) data.clone();
				}
			} 
			return null;
		}
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException {
		if(!TextUtils.isEmpty(key)) {
			synchronized (lock) {
				if(checkOk()) {
					HashMap<String,String> data = mSourceList.get(index);
					if(data != null) {
						String value = data.get(key);
						// This check is needed because Float.valueOf(null) throws
						// NullPointerException, while Integer.valueOf and Long.valueOf throw
						// NumberFormatException for null; with it, a missing key throws
						// NumberFormatException in all three getters.
						if (value == null) {
							throw new NumberFormatException("null");
						}
						return Float.valueOf(value);
					}
				} 
				return null;
			}
		}
		return null;
	}

	@Override
	public String getString(String key) {
		if(!TextUtils.isEmpty(key)) {
			synchronized (lock) {
				if(checkOk()) {
					HashMap<String,String> data = mSourceList.get(index);
					if(data != null) {
						return data.get(key);
					}
				} 
				return null;
			}
		}
		return null;
		
	}

	@Override
	public Integer getInt(String key) throws NumberFormatException {
		if(!TextUtils.isEmpty(key)) {
			synchronized (lock) {
				if(checkOk()) {
					HashMap<String,String> data = mSourceList.get(index);
					if(data != null) {
						String value = data.get(key);
						return Integer.valueOf(value);
					}
				} 
				return null;
			}
		}
		return null;
	}

	@Override
	public Long getLong(String key) throws NumberFormatException {
		if(!TextUtils.isEmpty(key)) {
			synchronized (lock) {
				if(checkOk()) {
					HashMap<String,String> data = mSourceList.get(index);
					if(data != null) {
						String value = data.get(key);
						return Long.valueOf(value);
					}
				} 
				return null;
			}
		}
		return null;
	}
	
	@Override
	public void close() {
		// The index is not reset here, so checkOk fails afterwards and every getter returns null.
		if(mSourceList != null) {
			mSourceList.clear();
		}
	}

}
