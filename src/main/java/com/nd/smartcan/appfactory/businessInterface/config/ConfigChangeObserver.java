/*
 * Reacts to a runtime config change in two steps: it first rebuilds the shared JSON factory from
 * the new config, then hands the same JSON to every component held by the "cmp" protocol manager,
 * including components not yet initialised. The factory is therefore replaced before any component
 * is told of the change.
 */
package com.nd.smartcan.appfactory.businessInterface.config;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.utils.ApfUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * 配置变化的通知类，用于通知组件接收当前运行期配置变化，重新调整配置值
 */
public class ConfigChangeObserver implements IConfigChangeObserver{
	private static final String TAG = "ConfigChangeObserver";
	
	public ConfigChangeObserver() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void notify(JSONObject config) {
		try {
			//更新为组件提供配置操作工厂
			ApfUtils.setJsonFactoryFromJson(config);
			
			// If the "cmp" lookup yields null or another type, the following lines throw and the
			// catch below only logs it.
			ComponentManager cmpProtocol = (ComponentManager) AppFactory.instance().getProtocolManager().getProtocol("cmp");
			List<LazyComponentBase> components = cmpProtocol.getAllComponentsWithoutInit();
			for(LazyComponentBase component : components) {
				component.onConfigChange(config);
			}
		}
		catch(Exception e) {
			// A failure ends the loop, so components after the failing one miss this change;
			// nothing is rethrown to the caller.
			Logger.e(TAG, e.getMessage());
		}
	}

}
