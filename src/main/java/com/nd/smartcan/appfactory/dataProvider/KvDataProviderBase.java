/*
 * Keeps a list of observers for each data key and tells them when values under those keys change.
 * Subclasses implement the two upDate methods and call notifyChange with the keys that actually
 * changed. notifyChange looks up each key and calls onChange on every observer registered for it.
 * All access to the observer map goes through one lock object. onDestroy empties the map, after
 * which no observer is notified until observers are added again.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProviderEx;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 变化观察者机制基本实现类
 *
 */
public abstract class KvDataProviderBase  implements IKvDataProviderEx{
	
	/**
	 * Guards mObserverHashMap in every method that reads or writes it. The map is created on the
	 * first addObserver call, so null means no observer was ever added.
	 */
	private Object lock = new Object();
	
	/**
	 * 每个 key 对应的观察者列表
	 */
	private HashMap<String,List<IKvDataObserver>> mObserverHashMap = null;

	/**
	 * 默认构造函数
	 */
	public KvDataProviderBase() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 发生数据改变，需要调用此函数进行通知
	 * 调用者需要清楚和哪些ke有关联
	 * @param changeKey 变化的key
	 * @param changeValue 变化之后的value
	 */
	protected void notifyChange(String changeKey, String changeValue) {
		// Wraps the single change in a one-entry map, so both forms share one notification path.
		Map<String,String> changeKeyAndValue = new HashMap<String,String>();
		changeKeyAndValue.put(changeKey, changeValue);
		notifyChange(changeKeyAndValue);
	}
	
	
	/**
	 * 发生数据改变，需要调用此函数进行通知, 
	 * 调用者需要清楚和哪些ke有关联
	 */
	protected void notifyChange(Map<String,String> changeKeyAndValue) {
		if(changeKeyAndValue == null || changeKeyAndValue.isEmpty()) {
			return;
		}
		
		// Observers are called while the lock is held. Java locks are reentrant, so an observer
		// may add or remove observers from onChange on the same thread, and the copy made below
		// keeps that from disturbing the iteration.
		synchronized (lock) {
			if(mObserverHashMap != null) {
				for(String key : changeKeyAndValue.keySet()) {
					if(mObserverHashMap.containsKey(key)) {
						List<IKvDataObserver> allObserver = mObserverHashMap.get(key);
						if(allObserver != null) {
                            List<IKvDataObserver> tmpObservers = new ArrayList<IKvDataObserver>(allObserver);
                            for(IKvDataObserver observer : tmpObservers ) {
                                try {
                                    // Each observer gets the key and its new value, which may be
                                    // null; an exception from one observer is logged and the rest
                                    // are still called.
                                    observer.onChange(this,key,changeKeyAndValue.get(key));
                                } catch(Exception e) {
                                    Logger.w("KvDataProviderBase", "通知变化出现异常 " + e.getMessage());
                                }
                            }
						}
					}
				}
			}
		}
	}
	
	public void onDestroy(){
		synchronized (lock) {
			if(mObserverHashMap != null) {
				mObserverHashMap.clear();
			}
		}
	}
	

	@Override
	public void addObserver(String key, IKvDataObserver kvDataObserver) 
	{
		if(TextUtils.isEmpty(key) || kvDataObserver == null) {
			return ;
		}
		
		synchronized (lock) {
			if(mObserverHashMap == null) {
				mObserverHashMap = new HashMap<String,List<IKvDataObserver>>();
			}
			
			// One list per key is created on demand, and an observer already in that list is not
			// added a second time.
			List<IKvDataObserver> keys = mObserverHashMap.get(key);
			if(keys == null) {
				keys = new ArrayList<IKvDataObserver>();
				mObserverHashMap.put(key, keys);
			}
			
			if(!keys.contains(kvDataObserver)) {
				keys.add(kvDataObserver);
			}
		}
	}

	@Override
	public void addObserver(List<String> wantAddkeys,IKvDataObserver kvDataObserver) 
	{
		if(wantAddkeys == null || wantAddkeys.isEmpty() || kvDataObserver == null) {
			return ;
		}
		
		synchronized (lock) {
			if(mObserverHashMap == null) {
				mObserverHashMap = new HashMap<String, List<IKvDataObserver>>();
			}
			
			// Works like the single-key form for each key, except that the keys in the list are
			// not checked for emptiness.
			for(String key : wantAddkeys) {
				List<IKvDataObserver> keys = mObserverHashMap.get(key);
				if(keys == null) {
					keys = new ArrayList<IKvDataObserver>();
					mObserverHashMap.put(key, keys);
				}
				
				if(!keys.contains(kvDataObserver)) {
					keys.add(kvDataObserver);
				}
			}
		}
	}

	@Override
	public void removeObserver(IKvDataObserver kvDataObserver) 
	{
		if(kvDataObserver == null) {
			return ;
		}
		synchronized (lock) {
			if(mObserverHashMap != null) {
				// 暴力方式删除
				for(String key : mObserverHashMap.keySet()) {
					List<IKvDataObserver> temp = mObserverHashMap.get(key);
					if(temp != null) {
						temp.remove(kvDataObserver);
					}
				}
			}
		}

	}
	
	/**
	 * 通用方式得到一个数据对象
	 * @param objectKey 对象key
	 * @param param 参数
	 * @return Object 实际返回的数据，
	 * @see IKvDataProviderEx#getObject(String, Object)
	 */
	@Override
	public Object getObject(String objectKey, Object param) {
		// The default returns null; subclasses may override it.
		return null;
	}
	
	/**
	 * 进行数据更新，数据有变化时会触发数据更新推送
	 * @param key update key
	 * @param value update value
	 */
	public abstract void upDate(String key, String value);
	
	/**
	 * 进行数据更新，数据有变化时会触发数据更新推送
	 * @param data update data
	 */
	public abstract void upDate(Map<String ,String> data);
}
