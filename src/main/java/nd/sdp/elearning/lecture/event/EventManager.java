/*
 * Reports analytics events through the app-factory event bus from a single enum instance that
 * holds nothing but a log tag. Each public method fills a MapScriptable whose operate_name tells
 * what kind of record it is. It optionally adds operate_param and operate_param_map, then triggers
 * appfactory_data_analytics_event with the caller's context.
 */
package nd.sdp.elearning.lecture.event;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public enum  EventManager {

	INSTANCE;

	private static final String TAG = EventManager.class.getName();

	EventManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}


	// 发起页面（生命周期事件）collect

	public void sendLifeEvent(Context context, String operateName) {

		// Lifecycle events send only operate_name, with no operate_param.
		Logger.i(TAG, "sendLifeEvent,operateName值为：" + operateName);
		MapScriptable param = new MapScriptable();
		param.put("operate_name", operateName);
		AppFactory.instance().triggerEvent(context,"appfactory_data_analytics_event",param); // appfactory_data_analytics_event 这里是事件ID

	}

	//PageEvent 的collect

	public void sendPageEvent(Context context, String operateName, String pageName) {

		Logger.i(TAG, "sendLifeEvent,operateName值为：" + operateName + "；pageName值为" + pageName);
		MapScriptable param = new MapScriptable();
		// Here operate_name is the caller's operation and operate_param is the page name.
		param.put("operate_name", operateName);
		param.put("operate_param", pageName);
		AppFactory.instance().triggerEvent(context,"appfactory_data_analytics_event",param);

	}

	//自定义事件 的collect

	public void sendCustomEvent(Context context, String eventName) {
		Logger.i(TAG, "onEvent,operateName值为：" + eventName);
		MapScriptable param = new MapScriptable();
		// operate_name is always the literal onEvent here, and the event name goes into
		// operate_param.
		param.put("operate_name", "onEvent");
		param.put("operate_param", eventName);
		AppFactory.instance().triggerEvent(context,"appfactory_data_analytics_event",param);
	}

	/**
	 * 本地事件，可带参数
	 *
	 * @param eventParams 参数，为 null 时不带参数上报
	 */
	public void collectCustomEvent(Context ctx, String event_id,
	                               Map<String, Object> eventParams) {
		// A non-null map selects oneventvalue and is attached as operate_param_map, even when it
		// is empty. A null map selects onevent and sends only the id.
		if (eventParams != null) {
			triggerAppFactoryEvent(ctx, "oneventvalue", event_id,
					eventParams);
		} else {
			triggerAppFactoryEvent(ctx, "onevent", event_id, null);
		}
	}

	private void triggerAppFactoryEvent(Context ctx,
	                                    String operationName, String event_id,
	                                    Map<String, Object> eventParams) {

		MapScriptable param = new MapScriptable();
		param.put("operate_name", operationName);
		param.put("operate_param", event_id);

		// Leaves the operate_param_map key absent, rather than null, when there are no parameters.
		if (eventParams != null)
			param.put("operate_param_map", eventParams);

		AppFactory.instance().triggerEvent(ctx,"appfactory_data_analytics_event",param);

	}


}
