/*
 * Keeps a registry of IResourceProtocol instances keyed by protocol name and drives their
 * lifecycle. Protocols are registered with addProtocol. initialize, afterBuild, reset and
 * onDestroy each take a sorted snapshot of the keys and visit the protocols in that order. They
 * log and skip any exception, so one failing protocol does not stop the rest. Instances that are
 * also ComponentManager get extra calls, and initialize runs only once until onDestroy clears both
 * the registry and the flag.
 */
package com.nd.smartcan.appfactory.vm;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跳转协议管理
 * 
 */
public final class ProtocolManager {

	/**
	 * 用于保存所有的协议
	 */
	private Map<String, IResourceProtocol> mProtocols = null;

	/**
	 * 配置信息
	 */
	private AppFactoryConfig mConfiguration = null;
	/**
	 * 标记是否调用过了
	 */
	private boolean haveInitialize = false;
	
	private static final String TAG = "ProtocolManager";
	/**
	 * 构造函数
	 */
	public ProtocolManager(AppFactoryConfig configuration) {
		mProtocols = new HashMap<String, IResourceProtocol>();
		mConfiguration = configuration;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 添加协议 如果协议存在，则直接返回false
	 */
	public boolean addProtocol(String key, IResourceProtocol protocol) {

		// Locks on mProtocols, the same monitor getAllKeys locks on; reads of mProtocols
		// elsewhere take no lock.
		synchronized (mProtocols) {

			boolean rc = false;
			// First registration wins: an existing key or a null protocol leaves the map unchanged
			// and returns false.
			if (mProtocols.containsKey(key) == false && protocol != null) {
				mProtocols.put(key, protocol);
				rc = true;
			}
			return rc;
		}
	}

	/**
	 * 根据协议，获取对应的协议实现类
	 */
	public IResourceProtocol getProtocol(String strProtocol) {

		return mProtocols.get(strProtocol);
	}

	/**
	 * 获取是否包含该协议
	 * 
	 * @return
	 */
	public boolean existProtocol(String strProtocol) {
		IResourceProtocol protocol = mProtocols.get(strProtocol);
		if (protocol == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 初始化协议
	 */
	public void initialize(List<ComponentEntry> componentEntries,Map<String, Object> configMap) {

		// Repeated calls do nothing until onDestroy resets the flag.
		if(false == haveInitialize){
			List<String> allKeys = getAllKeys ();
			if (allKeys != null && !allKeys.isEmpty() && mProtocols != null) {
				for (String key : allKeys ) {
					try {
						IResourceProtocol protocol = mProtocols.get (key);
						if(protocol != null){
						// A ComponentManager first gets its own no-argument initialize, then the
						// common initialize with configMap.
						if (protocol instanceof ComponentManager) {
							((ComponentManager)protocol).initialize ();
						}
						protocol.initialize (configMap);
						} else {
							Log.d(TAG, "initialize IResourceProtocol is null key is "+key);
						}
					} catch (Exception e) {
						Logger.e(TAG, "initialize IResourceProtocol error key is "+key+" the error message is "+e.getMessage());
					}
				}
			}
			// Set even if every protocol failed, since failures are only logged.
			haveInitialize = true;
		}
	}

    private List<String> getAllKeys() {
        List<String> allKeys;
        if (mProtocols == null) {
            allKeys = new ArrayList<String> ();
        } else {
            synchronized (mProtocols) {
                // Copied and sorted under the lock, so callers iterate a stable snapshot in
                // natural String order of the keys.
                allKeys = new ArrayList<String> (mProtocols.keySet ());
                Collections.sort (allKeys);
            }
        }
        return allKeys;
    }

    public void reset(){
		List<String> allKeys = getAllKeys ();
        if (allKeys == null || allKeys.isEmpty() || mProtocols == null) {
            return;
        }

        for (String key : allKeys ) {
            try {
                IResourceProtocol protocol = mProtocols.get (key);
                if(protocol != null){
                if (protocol instanceof ComponentManager) {
                    ((ComponentManager)protocol).reset ();
                }} else {
					Log.d(TAG, "reset IResourceProtocol is null key is "+key);
				}
            } catch (Exception e) {
            	Logger.e(TAG, "reset IResourceProtocol error key is "+key+" the error message is "+e.getMessage());
            }
        }
    }

    public void afterBuild(List<ComponentEntry> componentEntries) {
        List<String> allKeys = getAllKeys ();
        if (allKeys == null || allKeys.isEmpty() || mProtocols == null) {
            return;
        }
        for (String key : allKeys ) {
            try {
                IResourceProtocol protocol = mProtocols.get (key);
                // Only ComponentManager instances receive afterBuild; every other key goes to the
                // else branch and is only logged.
                if (protocol != null && protocol instanceof ComponentManager) {
                    ((ComponentManager)protocol).afterBuild (componentEntries);
                } else {
					Log.d(TAG, "afterBuild IResourceProtocol is null key is "+key);
				}
            } catch (Exception e) {
            	Logger.e(TAG, "afterBuild IResourceProtocol error key is "+key+" the error message is "+e.getMessage());
            }
        }
    }
	/**
	 * 销毁协议所获取得值,并清空元素
	 */
	public void onDestroy() {
		List<String> allKeys = getAllKeys ();
        if (allKeys != null && !allKeys.isEmpty() && mProtocols != null) {
            for (String key : allKeys ) {
                try {
                    IResourceProtocol protocol = mProtocols.get (key);
                    if(protocol != null) {
                    protocol.onDestroy ();
                    } else {
						Log.d(TAG, "onDestroy IResourceProtocol is null key is "+key);
					}
                } catch (Exception e) {
                	Logger.e(TAG, "onDestroy IResourceProtocol error key is "+key+" the error message is "+e.getMessage());
                }
            }
			// Cleared only when the snapshot was non-empty; afterwards addProtocol can register
			// the same keys again.
			mProtocols.clear();
        }
		// Reset unconditionally, so a later initialize runs again.
		haveInitialize = false;
	}

}
