/*
 * Keeps a list of observers for a list data provider and calls onChange on each of them when
 * notifyChange is invoked. The list is created on the first addObserver call, and every access to
 * it holds one lock. Subclasses call notifyChange after their data changes, and onDestroy empties
 * the list.
 */
package com.nd.smartcan.appfactory.dataProvider;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据提供者实现类，变化观察者机制的基本实现
 *
 */
public abstract class ListDataProviderBase implements IListDataProvider{

	
	private Object lock = new Object();
	
	/**
	 * 观察者列表
	 */
	private List<IListDataObserver> mObserverList = null;
	
	 /**
     * 默认构造函数
     */
	public ListDataProviderBase() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	/**
	 * 发生数据改变，需要调用此函数进行通知
	 */
	public void notifyChange() 
	{
		synchronized (lock) {
			if(mObserverList != null) {
				// Iterates a copy of the list under the lock, so an observer may add or
				// remove observers in onChange.
				for(IListDataObserver temp : new ArrayList<IListDataObserver>(mObserverList)) {
					// An exception from one observer is logged, and the others are still notified.
					try {
						temp.onChange(this);
					} catch(Exception e) {
                        Logger.w("ListDataProviderBase", "通知变化出现异常 " + e.getMessage());
					}
				}
			}
		}
	}
	
	public void onDestroy(){
		// Like the other methods, this clears while holding the lock.
		synchronized (lock) {
			if(mObserverList != null) {
				mObserverList.clear();
			}
		}
	}
	
	@Override
	public void addObserver(IListDataObserver listDataObserver) 
	{
		if(listDataObserver == null ) {
			return ;
		}
		
		synchronized (lock) {
			if(mObserverList == null) {
				mObserverList = new ArrayList<IListDataObserver>();
			}
			// There is no duplicate check: an observer added twice is notified twice, and
			// removeObserver takes out only one of its entries.
			mObserverList.add(listDataObserver);
		}
	}
	

	@Override
	public void removeObserver(IListDataObserver listDataObserver) 
	{
		if(listDataObserver == null) {
			return ;
		}
		synchronized (lock) {
			if(mObserverList != null) {
				mObserverList.remove(listDataObserver);
			}
		}

	}
}
