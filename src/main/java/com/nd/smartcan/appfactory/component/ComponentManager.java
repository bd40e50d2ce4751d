/*
 * Keeps a registry of app components and routes page navigation and events to them. Eager
 * components sit in an insertion-ordered map and lazy ones in a hash map. A key is looked up in
 * the eager map, then the lazy map, and then created on demand through LazyInitUtils. Navigation
 * uses the URI's plugin id to reach a component, an external delegate or a dynamic-module download
 * activity. An event bus maps event names to subscriber lists, and distributionEvent calls each
 * subscriber inline or on the configured task executor. The lifecycle order is initialize (async
 * pre-init tasks, then onInit), then afterBuild (event auto-registration, afterInit, then async
 * post-init tasks), then onDestroy, which clears every map.
 */
package com.nd.smartcan.appfactory.component;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporterUtils;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.ICmpDelegateInterface;
import com.nd.smartcan.appfactory.businessInterface.IExtendProtocol;
import com.nd.smartcan.appfactory.dynamicModule.DynamicModuleActivity;
import com.nd.smartcan.appfactory.dynamicModule.DynamicModuleUtils;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfAnnotationUtils;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.appfactory.utils.PluginDelegateUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.ExtendResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class ComponentManager extends ExtendResourceProtocol implements IEventCenterManager, IExtendProtocol {
	/**
	 * Static flag read by distributionEvent: while it is false, events triggered on the main
	 * thread are sent to performance tracing. Nothing in this class sets it.
	 */
	public static  boolean isInitFinished = false;

	/**
	 * distributionEvent compares the caller string to this value to set isFromAsync, so
	 * triggerEventAsync must pass this exact constant for its handlers to run on the executor.
	 */
	private static final String TRIGGER_EVENT_ASYNC = "triggerEventAsync";

	private final static String TAG = "ComponentManager";

	/**
	 * A LinkedHashMap, so initialize() and afterBuild() visit components in registration order.
	 * Writes and key snapshots synchronize on the map itself.
	 */
	private Map<String, ComponentBase> mComponents = null;
	private Map<String, LazyComponentBase> mLazyComponents = null;
	/**
	 * Maps an event name to its subscriptions. Lock the map to get or create a list, then lock
	 * that list to change or copy it; registerEvent, unRegisterEvent and distributionEvent all
	 * follow this two-step order.
	 */
	private Map<String, LinkedList<EventInfo>> mEventBus = new HashMap<String, LinkedList<EventInfo>>();
	private AppFactoryConfig configuration;

	/**
	 * Holds the param of the most recent login adapter event, set in dealWithSpecialEvent and
	 * returned by getLoginEventParam; it stays null until that event fires.
	 */
	private MapScriptable loginEventParam;

	/**
	 * One bus subscription: a component id and the method name passed to its receiveEvent. A
	 * non-empty classPath makes dispatch first resolve a separate IEventHandler instance instead
	 * of the component.
	 */
	private final static class EventInfo {
		String componentId;
		String responseMethodName;
		boolean isSyn = true;
		String classPath;

		EventInfo(String setComponentId, String setResponseMethodName,
				boolean isSyn) {
			this(setComponentId, setResponseMethodName, isSyn, null);
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		/**
		 * isSyn decides where registerEvent places the entry in the list and whether triggerEvent
		 * runs it on the executor.
		 */
		EventInfo(String setComponentId, String setResponseMethodName,
				boolean isSyn, String classPath) {
			this.componentId = setComponentId;
			this.responseMethodName = setResponseMethodName;
			this.isSyn = isSyn;
			this.classPath = classPath;
		}

	}

	/**
	 * Both registries start empty; configuration supplies the Context and the task executor used
	 * throughout.
	 */
	public ComponentManager(AppFactoryConfig setConfiguration) {
		mComponents = new LinkedHashMap<String, ComponentBase>();
		mLazyComponents = new HashMap<String, LazyComponentBase>();
		configuration = setConfiguration;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * The first registration for a key wins: a duplicate key returns false and keeps the component
	 * already stored.
	 */
	public boolean registerComponent(String key, ComponentBase componentItem) {
		if (mComponents.containsKey(key)) {
			return false;
		} else {
			synchronized (mComponents) {
				mComponents.put(key, componentItem);
				return true;
			}
		}
	}
	
	/**
	 * The same first-wins rule as registerComponent, applied to the lazy registry.
	 */
	public boolean registerLazyComponent(String key,
			LazyComponentBase componentItem) {
		if (mLazyComponents.containsKey(key)) {
			return false;
		} else {
			synchronized (mLazyComponents) {
				mLazyComponents.put(key, componentItem);
				return true;
			}
		}
	}
	
	/**
	 * Looks in the eager map only and never creates anything. The generic main component key falls
	 * back to the demo main component key, so a request for the former still finds a component
	 * registered only under the latter.
	 */
	public ComponentBase getNotLazyComponentBaseWithoutInit(String key) {
		if (mComponents.containsKey(key)) {
			return mComponents.get(key);
		} else {
			if ("com.nd.smartcan.appfactory.main_component".equals(key)) {
				if (mComponents.containsKey("com.nd.smartcan.appfactory.demo.main_component")) {
					return mComponents.get("com.nd.smartcan.appfactory.demo.main_component");
				}
			}
			return null;
		}
	}
	
	/**
	 * Can create a lazy component as a side effect. Returns null when the resolved object is a
	 * LazyComponentBase that is not also a ComponentBase.
	 */
	public ComponentBase getComponent(String key) {
		LazyComponentBase com = getLazyComponentBase(key);
		if (com != null && com instanceof ComponentBase) {
			return (ComponentBase) com;
		}
		return null;
	}
	
	/**
	 * Looks in the eager map, then the lazy map, and only then asks LazyInitUtils to create the
	 * component, provided LazyInitUtils reports it exists.
	 */
	public LazyComponentBase getLazyComponentBase(String key) {
		LazyComponentBase com = getAllComponentBaseWithoutInit(key);
		if (com == null) {
			if (LazyInitUtils.isComponentExists(key)) {
				com = LazyInitUtils.initLazyComponentBase(key);
			}
		}
		return com;
	}
	
	@Deprecated
	public ComponentBase getComponentWithoutInit(String key) {
		// Unlike getComponent, this never triggers lazy creation.
		LazyComponentBase com = getAllComponentBaseWithoutInit(key);
		if (com != null && com instanceof ComponentBase) {
			return (ComponentBase) com;
		}
		return null;
	}
	
	/**
	 * Repeats the main-component alias fallback for the lazy map, so the alias is tried in both
	 * registries before null is returned.
	 */
	public LazyComponentBase getAllComponentBaseWithoutInit(String key) {
		LazyComponentBase com = getNotLazyComponentBaseWithoutInit(key);
		if (com != null) {
			return com;
		}
		if (mLazyComponents.containsKey(key)) {
			return mLazyComponents.get(key);
		} else {
			if ("com.nd.smartcan.appfactory.main_component".equals(key)) {
				if (mLazyComponents.containsKey("com.nd.smartcan.appfactory.demo.main_component")) {
					return mLazyComponents.get("com.nd.smartcan.appfactory.demo.main_component");
				}
			}
			return null;
		}
	}

	/**
	 * Lists eager components first, then lazy ones, each in its map's iteration order.
	 */
	public List<LazyComponentBase> getAllComponentsWithoutInit() {
		List<LazyComponentBase> coms = new ArrayList<LazyComponentBase>();
		for (String key : mComponents.keySet()) {
			coms.add(mComponents.get(key));
		}
		for (String key : mLazyComponents.keySet()) {
			coms.add(mLazyComponents.get(key));
		}
		return coms;
	}
	
	/**
	 * Calls only components whose class overrides onTrimMemory(int, Context), as ProtocolUtils
	 * detects. Each call is wrapped in its own try, so one failing component does not stop the
	 * others.
	 */
	public void onTrimMemory(int level,Context context) {
		Log.i(TAG, "begin onTrimMemory  level " + level);
		List<String> keys = getAllComKey();
		if (keys != null && keys.size() > 0) {
			for (String key : keys) {
				LazyComponentBase co = getAllComponentBaseWithoutInit(key);
				if (co == null) {
					continue;
				}
				Class<?> clazz = co.getClass();
				boolean isOverrideOnTrimMemory = ProtocolUtils
						.isOverrideLazyComponentBase(clazz, "onTrimMemory",
								new Class[] { int.class,Context.class});
				if (isOverrideOnTrimMemory) {
					Log.d(TAG, "begin onTrimMemory component key is " + key
							+ " level " + level);
					try {
						co.onTrimMemory(level,context);
					} catch (Exception e) {
						Logger.e(TAG, "component key is " + key + " level "
								+ level + " " + getExceptionMessage(e));
					}
					Log.d(TAG, "end onTrimMemory component key is " + key
							+ " level " + level);
				}
			}
		}
	}
	
	/**
	 * Copies the keys while holding the map's lock, so callers can iterate while other threads
	 * register. It returns null rather than an empty list when there are no components.
	 */
	private List<String> getNormalComKey() {
		List<String> normalKeys = null;
		if (mComponents != null) {
			synchronized (mComponents) {
				if (mComponents.size() > 0) {
					normalKeys = new ArrayList<String>();
					Set<String> keys = mComponents.keySet();
					for (String key : keys) {
						normalKeys.add(key);
					}
				}
			}
		}
		return normalKeys;
	}
	
	private List<String> getLazyComKey() {
		List<String> lazyKeys = null;
		if (mLazyComponents != null) {
			synchronized (mLazyComponents) {
				if (mLazyComponents.size() > 0) {
					lazyKeys = new ArrayList<String>();
					Set<String> keys = mLazyComponents.keySet();
					for (String key : keys) {
						lazyKeys.add(key);
					}
				}
			}
		}
		return lazyKeys;
	}
	
	/**
	 * Appends the lazy keys to the eager snapshot. Example: eager [a, b] and lazy [c] give [a, b,
	 * c]; if both registries are empty the result is null, which callers must check.
	 */
	private List<String> getAllComKey(){
		List<String> all = getNormalComKey();
		List<String> lazy = getLazyComKey();
		if (all != null) {
			if (lazy != null && lazy.size() > 0) {
				all.addAll(lazy);
			}
		} else {
			if (lazy != null) {
				all = lazy;
			}
		}
		return all;
	}
	
	/**
	 * isSynWork is false, but the caller string alone sends every handler to the executor. The
	 * call blocks only if ProtocolUtils.isWaitDown(param) is true.
	 */
	public void triggerEventAsync(Context context, String event,MapScriptable param,List<HandlerEventInfo> handlerEvents) {
		distributionEvent(context, TRIGGER_EVENT_ASYNC, event, param, false,handlerEvents);
	}

	/**
	 * With isSynWork false, even subscriptions registered as async run inline here, so their
	 * results are collected into the returned array; it returns null when nothing returns data.
	 */
	public MapScriptable[] triggerEventSync(Context context,String event,MapScriptable param,List<HandlerEventInfo> handlerEvents) {
		return distributionEvent(context, "triggerEventSync", event, param, false,handlerEvents);
	}

	/**
	 * With isSynWork true, subscriptions registered with isSyn false move to the executor. Results
	 * from inline handlers are collected and then dropped by this void method.
	 */
	public void triggerEvent(Context context, String event,MapScriptable param,List<HandlerEventInfo> handlerEvents) {
		distributionEvent(context, "triggerEvent", event, param, true,handlerEvents);
	}

	/**
	 * Subscriptions made through this overload are synchronous and have no classPath.
	 */
	public void registerEvent(Context context, String event, String componentId, String responseMethodName) {
		registerEvent(context, event, componentId, responseMethodName, true);
	}

	public void registerEvent(Context context, String event,
			String componentId, String responseMethodName, boolean isSyn) {
		registerEvent(context, event, componentId, responseMethodName, isSyn,
				null);
	}

	private void registerEvent(Context context, String event,
			String componentId, String responseMethodName, boolean isSyn,
			String classPath) {
		// A blank event, component id or method name is logged and ignored, not thrown.
		if (TextUtils.isEmpty(event) || TextUtils.isEmpty(componentId)
				|| TextUtils.isEmpty(responseMethodName)) {
			Log.w(TAG,"registerEvent param invalid event is " + event
					+ " componentId is " + componentId
					+ " responseMethodName is " + responseMethodName);
			return;
		}
		LinkedList<EventInfo> listData = null;
		// The list is created inside the map lock so two concurrent registrations for a new event
		// share one list.
		synchronized (mEventBus) {
			listData = mEventBus.get(event);
			if (listData == null) {
				listData = new LinkedList<EventInfo>();
				mEventBus.put(event, listData);
			}
		}
		synchronized (listData) {
			EventInfo info = new EventInfo(componentId, responseMethodName,
					isSyn, classPath);
			// Sync entries are appended and async entries prepended. Example: registering A
			// (sync), B (async), C (sync) gives [B, A, C], so async work is queued on the executor
			// before inline handlers run.
			if (isSyn) {
				listData.addLast(info);
			} else {
				listData.addFirst(info);
			}

		}
	}

	/**
	 * 根据 根据给定的 event 判断是否有组件处理，如果有处理 则返回true
	 */
	public boolean eventHasRegister(String event) {
		// A blank name counts as not registered. The four fixed special events always count as
		// registered because they are broadcast to every component.
		if (TextUtils.isEmpty(event)) {
			Logger.w(TAG, "eventHasRegister：event name is empty");
			return false;
		}
		if (isSpecialEvent(event)) {
			Logger.i(TAG, "eventHasRegister：it is a default event");
			return true;
		}
		// Handlers and providers declared in the component entries count even before afterBuild
		// puts them on the bus. Names here match ignoring case, while the bus lookup below is an
		// exact-case map get.
		List<ComponentEntry> componentEntries = AppFactory.instance().getComponentEntries();
		for(ComponentEntry entry: componentEntries){
			List<HandlerEventInfo> mHandlerEventInfo = entry.mHandlerEventInfo;
			if (mHandlerEventInfo != null && mHandlerEventInfo.size() > 0) {
				for (HandlerEventInfo handleEvent : mHandlerEventInfo) {
					if (handleEvent.getmWantReristerEventName().equalsIgnoreCase(
							event)) {
						return true;
					}
				}
			}
			List<ProviderInfo> mProviderInfoList = entry.mProviderInfoList;
			if (mProviderInfoList != null && mProviderInfoList.size() > 0) {
				for (ProviderInfo handleEvent : mProviderInfoList) {
					if (handleEvent.getProviderName().equalsIgnoreCase(event)) {
						return true;
					}
				}
			}
		}

		LinkedList<EventInfo> listData;
		synchronized (mEventBus) {
			listData = mEventBus.get(event);
		}
		// A list can exist but be empty after unRegisterEvent removes its last entry, so the size
		// is checked as well as null.
		return listData == null || listData.size() < 1 ? false : true;

	}

	public void unRegisterEvent(Context context, String event,
			String componentId, String responseMethodName, boolean isSyn) {
		// Only the first entry matching both id and method, ignoring case, is removed; isSyn is
		// not compared. An emptied list stays in the map.
		if (TextUtils.isEmpty(event) || TextUtils.isEmpty(componentId)
				|| TextUtils.isEmpty(responseMethodName)) {
			Log.w(TAG,"unRegisterEvent param invalid event is " + event
					+ " componentId is " + componentId
					+ " responseMethodName is " + responseMethodName);
			return;
		}
		LinkedList<EventInfo> listData = null;
		synchronized (mEventBus) {
			listData = mEventBus.get(event);
			if (listData == null) {
				return;
			}

		}
		synchronized (listData) {
			for (EventInfo info : listData) {
				if (info != null && componentId.equalsIgnoreCase(info.componentId)
						&& responseMethodName.equalsIgnoreCase(info.responseMethodName)) {
					listData.remove(info);
					// Stopping right after remove keeps the for-each loop from stepping its
					// iterator over a list it has just changed.
					break;
				}

			}
		}
	}

	@Override
	public void goPageForResult(PageUri page,
			ICallBackListener callBackListener) {
		// Delegates to the returning variant and discards its result map.
		goPageForResultWithReturn(page, callBackListener);
	}
	
	@Override
	public Map<String, String> goPageForResultWithReturn(PageUri page,
			ICallBackListener callBackListener) {

		// Resolves the target component from the URI's plugin id and may create a lazy component.
		LazyComponentBase component = getLazyComponentBase(page.getPlugin());
		if (component != null) {
			Map<String, String> result = component.goPageForResultWithReturn(
					page, callBackListener);
			// A component that returns the not-implemented message gets the older void
			// goPageForResult call as well. The caller still receives that not-implemented map.
			if (result != null
					&& TextUtils.equals(result.get("go_page_return_msg"),
							"This method is not implemented")) {
				component.goPageForResult(page, callBackListener);
			}
			return result;
		} else {
			// With no component there is no delegate or download fallback here; the caller gets a
			// result map carrying the component-not-found error message.
			Log.w(TAG, "goPageForResult 方法无法获取组件, page = " + page);
			Map<String, String> result = new HashMap<String, String>();
			ApfConstant.GoPageReturn goPageReturn = ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND;
			return ApfConstant.getGoPageResult(result,ApfConstant.getErrorMsg(goPageReturn.getCode()));
		}

	
	}

	@Override
	public Map<String, String> goPageForResult(PageUri page,
			IApfActivity apfActivity) {
		// This variant calls the component directly, with no not-implemented fallback and no
		// delegate.
		LazyComponentBase component = getLazyComponentBase(page.getPlugin());
		if (component != null) {
			return component.goPageForResult(page,
					apfActivity);
		} else {
			Log.w(TAG, "goPageForResult apfActivity 方法无法获取组件, page = " + page);
			Map<String, String> result = new HashMap<String, String>();
			ApfConstant.GoPageReturn goPageReturn = ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND;
			return ApfConstant.getGoPageResult(result,ApfConstant.getErrorMsg(goPageReturn.getCode()));
		}
	}

	@Override
	public void initialize(Map<String, Object> configMap) {
	}

	@Override
	public void goPage(Context context, PageUri page) {
		// Delegates to goPageWithReturn and discards the result.
		goPageWithReturn(context, page);
	}
	
	@Override
	public Map<String, String> goPageWithReturn( Context context,PageUri pageUri) {
		// The fallbacks run in order: the component itself, then the external
		// ICmpDelegateInterface, then the dynamic-module download activity, then an error map. The
		// delegate and download paths return null, so null does not mean failure.
		LazyComponentBase component = getLazyComponentBase(pageUri.getPlugin());
		if (component != null) {
			// As in goPageForResultWithReturn, a not-implemented message triggers the older void
			// goPage while the message map is still returned.
			Map<String, String> result = component.goPageWithReturn(context,
					pageUri);
			if (result != null
					&& TextUtils.equals(result.get("go_page_return_msg"),
							"This method is not implemented")) {
				component.goPage(context, pageUri);
			}
			return result;
		} else {
			ICmpDelegateInterface mCmpDelegate = AppFactory.instance().getIApfComponent().getCmpDelegate();
			if (mCmpDelegate != null) {
				Logger.i(TAG, "goPage: 执行ICMPDelegateInterface代理");
				mCmpDelegate.goPage(context, pageUri, pageUri.getPlugin());
			} else if (DynamicModuleUtils.isDynamicModuleByComId(pageUri.getPlugin())) {
				Logger.i(TAG, "goPage: 执行模块动态下载");
				Intent intent = new Intent();
				intent.setClass(context, DynamicModuleActivity.class);
				// FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context. The
				// activity gets the component id and the full URI string; distributionEvent's
				// redirect sets action_on_destroy to 2 instead of 1.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("action_on_destroy", 1);
				intent.putExtra("component_id", pageUri.getPlugin());
				intent.putExtra("page_uri", pageUri.toString());
				context.startActivity(intent);
			} else {
				Map<String, String> result = new HashMap<String, String>();
				ApfConstant.GoPageReturn goPageReturn = ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_COMPONENT_NOT_FOUND;
				return ApfConstant.getGoPageResult(result,ApfConstant.getErrorMsg(goPageReturn.getCode()));
			}
		}
		return null;
	}

	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		// Unlike goPageWithReturn, the dynamic-module check comes before the delegate here. It
		// returns a wrapper whose Intent targets DynamicModuleActivity without starting it.
		LazyComponentBase component = getLazyComponentBase(pageUri.getPlugin());
		if (component != null) {
			return component.getPage(context, pageUri);
		} else {
			if (DynamicModuleUtils.isDynamicModuleByComId(pageUri.getPlugin())) {
				PageWrapper pageWrapper = new PageWrapper(DynamicModuleActivity.class.getName(), pageUri);
				Intent intent = new Intent();
				intent.putExtra("component_id", pageUri.getPlugin());
				intent.putExtra("page_uri", pageUri.toString());
				pageWrapper.setIntent(intent);
				return pageWrapper;
			}
			ICmpDelegateInterface mCmpDelegate = AppFactory.instance().getIApfComponent().getCmpDelegate();
			if (mCmpDelegate != null) {
				Logger.i(TAG, "getPage: 执行ICMPDelegateInterface代理");
				return mCmpDelegate.getPage(context, pageUri, pageUri.getPlugin());
			}
			return null;
		}
	}

	@Override
	public Fragment getFragment(Context context, PageUri pageUri) {
		// No delegate or dynamic-module fallback: a missing component simply yields null.
		LazyComponentBase component = getLazyComponentBase(pageUri.getPlugin());
		if (component != null) {
			return component.getFragment(context, pageUri);
		} else {
			return null;
		}
	}

	/**
	 * Uses getLazyComponentBase, so checking an id can create a lazy component as a side effect.
	 */
	public boolean haveRegister(String comId) {
		if (getLazyComponentBase(comId) != null) {
			return true;
		}
		return false;
	}

	@Override
	public IEventCenterManager getEventCenterManager() {
		return this;
	}

	@Override
	public boolean isUrlResolvable(PageUri url) {
		boolean haveRegister = false;
		// Null, missing or empty page URLs resolve to false.
		if (url == null || url.getPageUrl() == null || url.getPageUrl().isEmpty()) {
			Log.w(TAG, "isUrlResolvable: current url is empty");
			return haveRegister;
		}
		if ("cmp".equals(url.getProtocol())) {
			if (!url.getPageUrl().trim().startsWith("cmp://")) {
				Log.w(TAG, "isUrlResolvable: current cmp url is not start with cmp://, url:" + url.getPageUrl());
			} else {
				String comId = url.getPlugin();
				ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
				if (protocolManager == null) {
					Logger.w(TAG, "mProtocolManager is  null");
				} else {
					// An unregistered component still counts as resolvable when a delegate exists
					// or the id is declared as a dynamic module, matching the fallbacks in
					// goPageWithReturn.
					haveRegister = haveRegister(comId);
					if (!haveRegister) {
						if (AppFactory.instance().getIApfComponent().getCmpDelegate() != null) {
							Logger.w(TAG, "当前url注册了外部代理,组件未注册但url依然有效");
							haveRegister = true;
						} else if (DynamicModuleUtils.isDynamicModuleByComId(comId)) {
							Logger.i(TAG, "当前页面所属组件声明为模块动态下载：" + url);
							haveRegister = true;
						} else {
							Logger.e(TAG, "当前url 中的组件 comId=" + comId
									+ "未注册，请检查 " + url.getPageUrl());
						}
					}
				}
			}
		}
		return haveRegister;
	}
	
	/**
	 * Components that subscribe to the language-change event on the bus only get their property
	 * source reloaded; every other key is fully re-initialized. Example: keys [a, b, c] where b
	 * subscribes give setPropertySource(b) and then initialize([a, c]).
	 */
	public void reset() {
		List<String> keys = getAllComKey();
		if (keys != null) {
			// Works on a copy so removals do not change the key list still used for the contains
			// checks.
			List<String> tmp = new ArrayList<String>();
			tmp.addAll(keys);
			/***
			 * 重启正在跑的组件判定
			 * 
			 * 组件的事件监听方式有两种
			 * 
			 * 1 Apf事件机制，此种方式为侵入式，通过Annotation进行事件注入；
			 * 
			 * 2 事件总线，即在 onInit的时候通过eventCenter进行 监听，此种方式是非侵入式的。
			 * 
			 * 本次的运行中重启 主要针对事件总线机制，即该组件中存在订阅语言切换事件的 使用 新重启模式
			 */
			if (mEventBus != null && !mEventBus.isEmpty()) {
				LinkedList<EventInfo> listData = mEventBus.get("event_app_language_changed");
				if (listData != null && !listData.isEmpty()) {
					for (EventInfo eventInfo : listData) {
						String componentId = eventInfo.componentId;
						if (keys.contains(componentId)) {
							Log.i(TAG, "该组件注册了语言切换事件监听，采用新方式reset");
							setPropertySource(componentId);
							tmp.remove(componentId);
						}
					}
				}
			}
			initialize(tmp);
		}
	}

	/**
	 * Reloads the component's config bean from the config manager. Failures are only logged, so
	 * reset continues with the remaining keys.
	 */
	private void setPropertySource(String key) {
		LazyComponentBase component = getLazyComponentBase(key);
		if (component != null) {
			try {
				component.setPropertySource(AppFactory.instance().getConfigManager().getComponentConfigBean(key));
			} catch (Exception e) {
				Log.e(TAG, getExceptionMessage(e));
			}
		}
	}

	public void initialize(List<String> keys) {
		// Shared extra data attached to each exception report from this loop.
		Map<String,Object>  exceptionExtra = new HashMap<>();
        exceptionExtra.put("module","appfactory");
		// Async pre-init tasks are queued first, then each key initializes synchronously on the
		// calling thread.
		beforeInitialize(keys);
		for(String key :keys){
			try{
				final String wantKey = key;
				// getComponent can create lazy components; ids that resolve to a plain
				// LazyComponentBase are skipped.
				ComponentBase component  = getComponent(key);
				if(component != null){
					component.setContext(configuration.getContext());
					component.setId(wantKey);
					component.setPropertySource(AppFactory.instance().getConfigManager().getComponentConfigBean(key));
					// Annotation-declared events are injected before onInit, so the component's
					// handlers are wired before its own init code runs.
					ApfAnnotationUtils.injectApfEvent(configuration.getContext(), key, component);
					long startTime = System.currentTimeMillis();
					String beginTimemills = "" + startTime;
					component.onInit();
					// initWithBlock is only scheduled here, after onInit returns; its execution
					// time is not part of initTime.
					if (component.enableInitWithBlock()) {
						initWithBlock(wantKey);
					}
					DataCollection.stopMethodTracing(configuration.getContext(),
							"appFactoryPerformance", "onInit", ProtocolUtils
									.getPerInfo("onInit", component.getId(), false, beginTimemills));
					long endTime = System.currentTimeMillis();
					long initTime = endTime - startTime;
					Log.i(TAG, wantKey + "  组件执行时间 onInit end " + initTime + "ms");
					// An onInit slower than the reporter's request limit is reported as a WARN
					// under code 1000's neighbour 1005. A thrown exception is caught per key,
					// reported under 1000, and the loop moves on to the next key.
					if (initTime > ExceptionReporterUtils.getRequestLimit()) {
						ExceptionUtils.uploadException("maincomponentgradle", 1005, new Exception(), ExcLevel.WARN, null, exceptionExtra);
					}
				}
			}catch(Exception e){
				Log.e(TAG, getExceptionMessage(e));
				ExceptionUtils.uploadException("maincomponentgradle", 1000, e, ExcLevel.ERROR, null, exceptionExtra);
			}
			
		}
	}

	/**
	 * Initializes eager components only; lazy ones are initialized when first resolved.
	 */
	public void initialize() {
		List<String> normalKeys = getNormalComKey();
		if (normalKeys != null) {
			initialize(normalKeys);
		}else{
			Log.w(TAG,"getNormalComKey() returns null!");
		}

	}
	
	/**
	 * An id is acquired from AppFactory before scheduling and released at the end of the task,
	 * pairing acquire and release for the initial-task tracking.
	 */
	private  void initWithBlock(final String wantKey ){
		final int id = AppFactory.instance().acquireInitialTaskSep(wantKey);
		configuration.mTaskExecutor.execute(new Runnable() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}
			
			@Override
			public void run() {
				try{
					// The component is looked up again by key inside the task instead of being
					// captured, so one removed by onDestroy is skipped.
					ComponentBase component  = getNotLazyComponentBaseWithoutInit(wantKey);
					if(component != null){
						component.initWithBlock();
					}
					Log.i(TAG, wantKey + "  组件开始执行 initWithBlock---------end--------");	
				}catch(Exception e){
					Log.w(TAG, getExceptionMessage(e));	
				}
				// The release sits outside the try, so it runs even when initWithBlock throws an
				// Exception.
				AppFactory.instance().releaseInitailTaskSep(id);
			
			}
		});		
	}

	/**
	 * Only components whose class overrides beforeInitByAsyn get an executor task. A failure while
	 * checking one key is logged and does not stop the others.
	 */
	private void beforeInitialize(List<String> keys){
		if (keys != null) {
			for (String key : keys) {
				try {
					final String wantKey = key;
					ComponentBase component = getNotLazyComponentBaseWithoutInit(wantKey);
					if (component != null) {
						Class<?> clazz = component.getClass();
						boolean isOverrideOnToken = ProtocolUtils.isOverrideComponentBase(clazz, "beforeInitByAsyn");
						if (isOverrideOnToken) {
							configuration.mTaskExecutor.execute(new Runnable() {
								{
									if (Boolean.FALSE) {
										System.out.println(ImAppFix.class);
									}
								}

								@Override
								public void run() {
									ComponentBase component = getNotLazyComponentBaseWithoutInit(wantKey);
									if (component != null) {
										component.beforeInitByAsyn();
									}

								}
							});
						}

					}
				} catch (Exception e) {
					Log.w(TAG, getExceptionMessage(e));
				}

			}
		}
	}
	
	/**
	 * The post-init counterpart of beforeInitialize for afterInitByAsyn, queued once every
	 * afterInit call has returned.
	 */
	private void afterInitialize(List<String> keys){
		for(String key :keys){
			try{
				final  String wantKey = key;
				ComponentBase component  = getNotLazyComponentBaseWithoutInit(wantKey);
				if(component != null){
					Class<?> clazz = component.getClass();
					boolean isOverrideOnToken = ProtocolUtils.isOverrideComponentBase(clazz,"afterInitByAsyn");
					if(isOverrideOnToken){
						configuration.mTaskExecutor.execute(new Runnable() {
							{
								if (Boolean.FALSE) {
									System.out.println(ImAppFix.class);
								}
							}

							@Override
							public void run() {
								ComponentBase component  = getNotLazyComponentBaseWithoutInit(wantKey);
								if(component != null){
									component.afterInitByAsyn();
								}

							}
						});
					}
					
				}
			}catch(Exception e){
				Log.w(TAG, getExceptionMessage(e));
			}
		}
	}

	public void afterBuild(List<ComponentEntry> componentEntries) {
		Map<String,Object>  exceptionExtra = new HashMap<>();
		exceptionExtra.put("module","appfactory");
		// Registers every declared handler on the bus before any afterInit runs, so events
		// triggered from afterInit already reach them.
		autoRegisterEvent(AppFactory.instance().getComponentEntries());
		List<String> keys = getNormalComKey();
		if (keys != null) {
			for (String key : keys) {
				try {
					ComponentBase component = getNotLazyComponentBaseWithoutInit(key);
					if (component != null) {
						String beginTimemills = "" + System.currentTimeMillis();
						long startTime = System.currentTimeMillis();
						// afterInit runs synchronously for each eager component in registration
						// order. A failure is reported under code 1001 and a slow run under 1006.
						component.afterInit();
						DataCollection.stopMethodTracing(configuration.getContext(), "appFactoryPerformance",
								"afterInit", ProtocolUtils.getPerInfo("afterInit", component.getId(), false, beginTimemills));
						long endTime = System.currentTimeMillis();
						long initTime = endTime - startTime;
						if (initTime > ExceptionReporterUtils.getRequestLimit()) {
							ExceptionUtils.uploadException("maincomponentgradle", 1006, new Exception(), ExcLevel.WARN, null, exceptionExtra);
						}
					}
				} catch (Exception e) {
					Log.e(TAG, getExceptionMessage(e));
					ExceptionUtils.uploadException("maincomponentgradle", 1001, e, ExcLevel.ERROR, null, exceptionExtra);
				}
			}

			afterInitialize(keys);
		} else {
			Log.w(TAG, "getNormalComKey() returns null!");
		}
	}

	@Override
	public void onDestroy() {
		// Keys come straight from the registries, so getComponent finds them without lazy
		// creation. Entries that are not ComponentBase get no onDestroy call.
		List<String> keys = getAllComKey();
		if (keys != null) {
			for (String key : keys) {
				ComponentBase component = getComponent(key);
				if (component != null) {
					try {
						component.onDestroy();
					} catch (Exception e) {
						Log.w(TAG, getExceptionMessage(e));
					}
				}
			}
		}
		// Every registry and the whole event bus are cleared, so the manager must be populated and
		// initialized again before reuse.
		mComponents.clear();
		mLazyComponents.clear();
		mEventBus.clear();
	}
	
	private void autoRegisterEvent(List<ComponentEntry> componentEntries) {
		// The whole loop sits in one try, so an exception from one entry abandons the rest of the
		// list; blank entries are dropped silently by registerEvent.
		try {
			if (componentEntries == null || componentEntries.size() == 0) {
				return;
			}
			for (ComponentEntry entry : componentEntries) {
				List<HandlerEventInfo> mHandlerEventInfo = entry.mHandlerEventInfo;
				if (mHandlerEventInfo != null && mHandlerEventInfo.size() > 0) {
					for (HandlerEventInfo wantReg : mHandlerEventInfo) {
						registerEvent(configuration.getContext(),
								wantReg.getmWantReristerEventName(),
								wantReg.getWantReristerId(),
								wantReg.getHandlerEventDealWithMethod(),
								wantReg.isSyncRegister(),
								wantReg.getClassPath());
					}
				}
			}
		} catch (Exception e) {
			Log.i(TAG, "autoRegisterEvent error " + getExceptionMessage(e));
		}

	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> getParamMap(String key,
			List<ComponentEntry> componentEntries) {
		ComponentEntry data = getComponentEntrty(key, componentEntries);
		return data != null ? data.mPropertyMap : null;
	}

	/**
	 * An entry matches when ProtocolUtils.getComId(namespace, name) equals the key exactly. A null
	 * key or an empty list gives null.
	 */
	private ComponentEntry getComponentEntrty(String key,
			List<ComponentEntry> componentEntries) {
		if (componentEntries == null || componentEntries.size() == 0) {
			return null;
		}
		if (key == null) {
			return null;
		}
		for (ComponentEntry data : componentEntries) {
			if (key.equals(ProtocolUtils.getComId(data.mNamespace, data.mName))) {
				return data;
			}
		}
		return null;
	}
	

	private MapScriptable[] distributionEvent(Context context, String caller, String event,
			MapScriptable param, boolean isSynWork,List<HandlerEventInfo> handlerEvents) {
		// The main-thread check is taken only before init finishes; later it stays false, which
		// turns off all init-time tracing below.
		boolean isUIThreadWhenInit = false;
		if(!isInitFinished){
			if(Looper.getMainLooper().getThread() == Thread.currentThread()){
				isUIThreadWhenInit = true;
			} else{
				isUIThreadWhenInit = false;
			}
		} 
		long beginTime = System.currentTimeMillis();
		boolean isFromAsync = false;
		if (caller.equals(TRIGGER_EVENT_ASYNC)) {
			isFromAsync = true;
		}
		// Special events skip the bus and go to every registered component. The return value is
		// always null, even for the sync trigger.
		if (isSpecialEvent(event)) {
			MapScriptable[] retValue = null;
			defaultEventDealWith(context, event, param, isFromAsync); 

			if (!isInitFinished && isUIThreadWhenInit) {
				addToStatics(context, event, null, beginTime);
			}
			return retValue;
		}

		List<EventInfo> src;
		synchronized (mEventBus) {
			src = mEventBus.get(event);
		}
		// No subscribers means null and no handler calls.
		if (src == null || src.size() == 0) {
			if (!isInitFinished && isUIThreadWhenInit) {
				addToStatics(context, event, null, beginTime);
			}
			return null;
		}

		List<EventInfo> listData;
		synchronized (src) {
			// Collections.copy needs a destination at least as long as the source, hence a list of
			// nulls sized to the source. The copy is taken under the list lock, so handlers that
			// register or unregister during dispatch do not affect this round.
			listData = new LinkedList<EventInfo>(Arrays.asList(new EventInfo[src.size()]));
			Collections.copy(listData, src);
		}

		List<MapScriptable> returnData = new ArrayList<MapScriptable>();
		String classPath = null;
		boolean isRunInThread = false;
		Long beginTimemillsLong = null;
		Long endTimemillsLong = Long.valueOf(0);
		boolean isWaitDone = false;

		// Waiting happens only for async triggers whose param asks for it; executor work started
		// by triggerEvent is never awaited.
		if ( ProtocolUtils.isWaitDown(param) && isFromAsync) {
			isWaitDone = true;
		}
		// The latch starts at one count per registered handler. Each branch that finishes with a
		// handler counts down once: the handlerEvents skip, the dynamic-module redirect, the delegate fallback, the
		// executor task after sendEvent returns, and the inline path.
		final CountDownLatch countDownLatch = new CountDownLatch(listData.size());

		for (final EventInfo info : listData) {
			// A subscription whose component id and method match an entry in handlerEvents,
			// ignoring case, is skipped but still counted down.
			if(isHandlerEvent(info,handlerEvents)){
				countDownLatch.countDown();
				continue;
			}
			final String key = info.componentId;
			Object eventHandler = null;
			classPath = info.classPath;
			// When a classPath is set, the separate IEventHandler is tried first. If it cannot be
			// built and the component is a dynamic module, the event is forwarded to the download
			// activity along with its name and param.
			if(!TextUtils.isEmpty(classPath)){
				eventHandler = getEventHandler(info.componentId, info.classPath);
				if (eventHandler == null && DynamicModuleUtils.isDynamicModuleByComId(info.componentId)) {
					Logger.i(TAG, "getEventHandler: 执行模块动态下载");
					Intent intent = new Intent();
					intent.setClass(context, DynamicModuleActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("action_on_destroy", 2);
					intent.putExtra("component_id", info.componentId);
					intent.putExtra("class_path", info.classPath);
					intent.putExtra("event_name", event);
					intent.putExtra("event_param", param);
					intent.putExtra("is_run_in_thread", isRunInThread);
					context.startActivity(intent);
					countDownLatch.countDown();
					continue;
				}
			}
			// Example: a subscription with isSyn false runs on the executor under triggerEvent but
			// inline under triggerEventSync; under triggerEventAsync every subscription runs on
			// the executor.
			if ((!info.isSyn && isSynWork) || isFromAsync) {
				isRunInThread = true;
			} else {
				isRunInThread = false;
			}
			if(eventHandler == null){
				LazyComponentBase lazyHandler = getLazyComponentBase(key);
				eventHandler = (Object) lazyHandler;
			}
			final String methodName = info.responseMethodName; 
			// With no handler at all, the delegate's triggerEvent is queued if one exists. The
			// latch is counted down right away, so a wait never covers that delegate task.
			if(eventHandler ==null){
				ICmpDelegateInterface mCmpDelegate = AppFactory.instance().getIApfComponent().getCmpDelegate();
				if (mCmpDelegate != null) {
					Log.i(TAG, "distributionEvent: 执行ICMPDelegateInterface代理");
					final  ICmpDelegateInterface tmpCmpDelegate  = mCmpDelegate;
					configuration.mTaskExecutor.execute(new  Runnable(){
						{
							if (Boolean.FALSE) {
								System.out.println(ImAppFix.class);
							}
						}

						@Override
						public void run() {
							tmpCmpDelegate.triggerEvent(context, event, param, key);
						}
						
					});
				}
				countDownLatch.countDown();
				continue;
			}
			// Results from executor handlers are discarded; only inline handlers add to the
			// returned array.
			if (isRunInThread) {
				final Object element = eventHandler;
				configuration.mTaskExecutor.execute(new Runnable() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void run() {
						sendEvent(context, key, element, methodName, param, event, caller + " from Thread ");

						// sendEvent catches Exceptions itself, so this countdown is reached even
						// when the handler fails.
						countDownLatch.countDown();
						

					}
				});
			} else {
				// The inline path counts down before calling, because this thread does the work
				// and any wait below must not depend on it.
				countDownLatch.countDown();
				// Set only at the first inline handler, so the login duration measured below runs
				// from that handler's start.
				if (beginTimemillsLong == null) {
					beginTimemillsLong = System.currentTimeMillis();
				}
				String beginTimemills = "" + System.currentTimeMillis();
				MapScriptable receiverData = sendEvent(context, key, eventHandler, methodName, param, event, caller);

				if (!isInitFinished && isUIThreadWhenInit && eventHandler instanceof LazyComponentBase) {
					DataCollection.stopMethodTracing(context, "appFactoryPerformance",
							"sync_event_when_init", ProtocolUtils.getPerInfo(event,
									((LazyComponentBase) eventHandler).getId(), false,
									beginTimemills));
				}

				// Example: the first inline handler starts at 100 ms and the last login handler
				// finishes at 180 ms, so endTimemillsLong ends at 80. It is traced once after the
				// loop if positive.
				boolean isLoginEvent = "uc_on_login_success"
						.equals(event);

				if (isLoginEvent
						&& eventHandler instanceof LazyComponentBase) {
					DataCollection.stopMethodTracing(context, "appFactoryPerformance",
							"loginInEvent",
							ProtocolUtils.getPerInfo("loginInEvent",
									((LazyComponentBase) eventHandler).getId(), false,
									beginTimemills));
					endTimemillsLong = Long.valueOf(System.currentTimeMillis()
							- beginTimemillsLong.longValue());
				}

				// Null results are not collected, so the array can be shorter than the number of
				// inline handlers.
				if (receiverData != null) {
					returnData.add(receiverData);
				}
			}
		}

		if (isWaitDone) {
			try {
				countDownLatch.await();
			} catch (InterruptedException e) {
				Log.w(TAG, "distributionEvent--------" + event
						+ "---------------------" + getExceptionMessage(e));
			}
		}

		if (endTimemillsLong.longValue() > 0) {
			DataCollection.stopMethodTracing(context, "appFactoryPerformance",
					"app_life_timeend_business_com_all_login", ""
							+ endTimemillsLong.longValue());

		}
		
		// Both branches trace the same way; they differ only in returning null instead of an empty
		// array when no handler returned data.
		if (returnData == null || returnData.size() == 0) {
			if (!isInitFinished && isUIThreadWhenInit) {
				addToStatics(context, event, listData, beginTime);
			}
			return null;
		} else {
			if (!isInitFinished && isUIThreadWhenInit) {
				addToStatics(context, event, listData, beginTime);
			}
			return returnData.toArray(new MapScriptable[0]);
		}
	}

	/**
	 * A null eventInfo or a null or empty filter list means nothing is filtered out.
	 */
	private boolean isHandlerEvent(EventInfo eventInfo, List<HandlerEventInfo> handlerEvents) {
		boolean isHandler = false;
		if(eventInfo == null ||handlerEvents == null || handlerEvents.isEmpty()){
			return isHandler;
		}
		for(HandlerEventInfo handleEvent :handlerEvents){
			if(handleEvent.getWantReristerId().equalsIgnoreCase(eventInfo.componentId) && 
					handleEvent.getHandlerEventDealWithMethod().equalsIgnoreCase(eventInfo.responseMethodName)){
				isHandler = true;
				break;
			}
		}
		
		return isHandler;
	}

	@Nullable
	private IEventHandler getEventHandler(String comId, String classPath) {
		IEventHandler eventHandler = null;
		if (TextUtils.isEmpty(classPath) || TextUtils.isEmpty(comId)) {
			return eventHandler;
		}
		eventHandler = AppFactory.instance().getIApfEvent().getEventHandler(classPath);
		if (eventHandler == null) {
			Object object = PluginDelegateUtils.getClassInstance(comId, classPath,IEventHandler.class,null);
					
			if (object != null && object instanceof IEventHandler) {
				eventHandler = (IEventHandler) object;
				AppFactory.instance().getIApfEvent().addEventHandler(classPath, eventHandler);
			}
		}
		return eventHandler;
	}

	private MapScriptable sendEvent(Context context, String key,
			Object element, String methodName, MapScriptable param,
			String event, String caller) {

		MapScriptable receiverData = null;
		MapScriptable receiverDataSmc = null;
		try {
			long startTime = System.currentTimeMillis();
			// Each call gets a fresh SmcContext carrying the component id and event name.
			SmcContext appFactoryContext = new SmcContext(context);
			appFactoryContext.setComponentId(key);
			appFactoryContext.setEventName(event);
			if (element instanceof IEventHandler) {
				receiverDataSmc = ((IEventHandler) element).receiveEvent(appFactoryContext, methodName, param);
			} else if (element instanceof LazyComponentBase) {
				LazyComponentBase elementCom =  (LazyComponentBase) element;
				// Components receive both overloads on every event: the SmcContext one and then
				// the plain Context one. The SmcContext result wins when it is non-null.
				receiverDataSmc = elementCom.receiveEvent(appFactoryContext, methodName, param);
				receiverData = elementCom.receiveEvent(context, methodName, param);
			} else {
				Log.w(TAG,caller + "receiveEvent error the element is not IEventHandler or LazyComponentBase");
				return null;
			}

		} catch (Exception e) {
			Log.e(TAG, getExceptionMessage(e));
		}
		return receiverDataSmc != null ? receiverDataSmc : receiverData;
	}

	/**
	 * The four fixed names listed here are the only special events; the same strings decide
	 * behaviour in eventHasRegister, distributionEvent and dealWithSpecialEvent.
	 */
	private boolean isSpecialEvent(String event) {
		boolean haveDealWith = false;
		if ("android.net.conn.CONNECTIVITY_CHANGE"
				.equals(event)) {
			haveDealWith = true;
		} else if ("KEY_ADAPTER_LONIN_EVENT".equals(event)) {
			haveDealWith = true;
		} else if ("KEY_ADAPTER_LONIN_OUT_EVENT"
				.equals(event)) {
			haveDealWith = true;
		} else if ("event_system_home_on_click"
				.equals(event)) {
			haveDealWith = true;
		}

		return haveDealWith;

	}

	/**
	 * isRunThread is true only for async triggers. Then each component runs on the executor and
	 * the caller waits only if the param asks for it. Otherwise components are called one after
	 * another on the caller's thread.
	 */
	private void defaultEventDealWith(final Context context, final String event,
			final MapScriptable param, boolean isRunThread) {
		
		if(!isSpecialEvent(event)){
			return;
		}
		
		List<String> keys = getAllComKey();
		if (keys == null || keys.size() <= 0) {
			return ;
		}
		
		if (isRunThread) {
			boolean isWaitDone = false;

			if (ProtocolUtils.isWaitDown(param)) {
				isWaitDone = true;
			} 
			final boolean isWait = isWaitDone;
			final CountDownLatch countDownLatch = new CountDownLatch(keys.size());
			for (String key1 : keys) {
				LazyComponentBase element = getLazyComponentBase(key1);
				final String key = key1;
				if (element == null) {
					// Keys that no longer resolve still count down, so a wait ends once every
					// resolvable component has been handled.
					countDownLatch.countDown();
					continue;
				}
				configuration.mTaskExecutor.execute(new Runnable() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void run() {
						try {
							long startTime = System.currentTimeMillis();

							dealWithSpecialEvent(context, param, event, element,
									key);

						} catch (Exception e) {
							Log.w(TAG, "dealWithSpecialEvent--------" + getExceptionMessage(e));
						}
						countDownLatch.countDown();

					}
				});
			}

			if (isWait) {
				try {
					countDownLatch.await();
				} catch (InterruptedException e) {
					Log.w(TAG, "dealWithSpecialEvent--------" + getExceptionMessage(e));
				}
			}
		} else {
			// On this inline path, exceptions from dealWithSpecialEvent are not caught, so a
			// throwing component stops delivery to the components after it.
			for( String key :keys){
				LazyComponentBase element = getLazyComponentBase(key);
				if (element != null) {
					dealWithSpecialEvent(context, param, event, element, key);
				}
			}
		}
	}

	private void dealWithSpecialEvent(Context context, MapScriptable param,
			String event, LazyComponentBase element, String key) {
		if ("android.net.conn.CONNECTIVITY_CHANGE".equals(event)) {
			element.onNetWorkChange(param);
		} else if ("KEY_ADAPTER_LONIN_EVENT".equals(event)) {
			// The param is stored before the duplicate check, so getLoginEventParam always
			// reflects the latest login event.
			loginEventParam = param;
			// The state marker stops repeat loginEvent calls only for components found among the
			// lazy registry's values. Example: two login events give a lazy component one call and
			// an eager component two. Logout removes the marker, so the next login calls again.
			if (mLazyComponents == null || !mLazyComponents.containsValue(element) || !element.isStateExist("{apf_is_login_called}")) {
				element.addState("{apf_is_login_called}");
				element.loginEvent(param);
			}
		} else if ("KEY_ADAPTER_LONIN_OUT_EVENT".equals(event)) {
			element.logOutEvent(param);
			element.removeState("{apf_is_login_called}");
		} else if ("event_system_home_on_click".equals(event)) {
			// Only the app-switch callback has its own try; exceptions from the other branches go
			// back to the caller.
			try {
				element.onSwitchAppAsync(context,param);
			} catch (Exception e) {
				Log.w(TAG, "onSwitchAppAsync 出现异常 当前id是 "
						+ key + " 异常信息是" + getExceptionMessage(e));
			}
		}
	}

	@Override
	public void triggerEvent(IComponentContext context, String event, @SuppressWarnings("rawtypes") Map param) {
		// The event-center entry point always dispatches asynchronously with no handler filter,
		// wrapping the raw map in a MapScriptable.
		triggerEventAsync(context.getContext(), event, new MapScriptable(param), null);
		
	}

	@Override
	public String getType() {
		// The same protocol name that isUrlResolvable requires before it resolves a URL.
		return "cmp";
	}

	public MapScriptable getLoginEventParam() {
		return loginEventParam;
	}
	

	private void addToStatics(Context context,String event,List<EventInfo> infoList,long beginTime) {
		// Builds the event name followed by each receiving component id on its own CRLF-terminated
		// line. Example: event e with ids a and b gives "e\r\na\r\nb\r\n". A null list gives a
		// single no-receiver message instead.
		String componentIds = event + "\r\n";
		if (infoList == null) {
			componentIds = "没有发现接收事件组件，事件名称是: " + event;
		} else {
			for (EventInfo eventInfo : infoList) {
				componentIds += eventInfo.componentId + "\r\n";
			}
		}
		DataCollection.stopMethodTracing(context,
				"appFactoryPerformance", "trigger_event_when_init",
				ProtocolUtils.getPerInfo("trigger_event_when_init", componentIds, false,
						"" + beginTime));
	}
	
	private String getExceptionMessage(Exception e) {
		// Returns getMessage(), which can itself be null for exceptions created without a message.
		return e != null ? e.getMessage() : "Exception is null";
	}
	
	
}
