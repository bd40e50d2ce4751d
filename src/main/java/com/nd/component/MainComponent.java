/*
 * Main component of the app framework: it turns "cmp" page URIs into activity launches, answers
 * framework events, and keeps app-wide state such as the main page id, badge listeners and the
 * activities to close on logout. onInit sets the default User-Agent. afterInit pairs each event
 * name with a handler name for this component id, sets up the maintenance interceptors and grey
 * config, and registers a local upgrade receiver; onDestroy undoes part of that. receiveEvent
 * compares the incoming id with those handler names, and ids it does not consume go on to the
 * secondary distributor and the base class. goPageWithReturn resolves pages through getPage and
 * reads upgrade data from the receiver, while the logout and badge lists are each guarded by their
 * own lock.
 */
package com.nd.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.app.factory.goodquestion.R;
import com.nd.component.devtool.DevToolActivity;
import com.nd.component.dynamictab.DynamicTabKvDataProvider;
import com.nd.component.dynamictab.MainDynamicTabHelper;
import com.nd.component.maintenance.AppGreyConfigHelper;
import com.nd.component.maintenance.MaintenanceHelper;
import com.nd.component.mvc.presenter.MainPresenterImp;
import com.nd.component.mvc.view.IView;
import com.nd.component.permission.PermissionListActivity;
import com.nd.component.provider.PerformanceDataProvider;
import com.nd.component.utils.ContainerHelper;
import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.businessInterface.Operate.IComponentEventSecondaryDistribute;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.DefaultComponentEventSecondaryDistribute;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.IBadgetChangeExtendListener;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.utils.ApfGreyUpdateUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.http.IMaintenanceRetrofitHandler;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.DataTransferConfiguration;
import com.nd.smartcan.webview.utils.JsCodeUpdateManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 轻应用首页的组件（它管理所有页面)
 * cmp://com.nd.smartcan.appfactory.demo.main_component/main
 * 
 * 其它页面:
 * 1) benchmark(性能测试结果显示页)
 * 2) develop(开发人员显示的页)
 * 3) webview(跳转到 tab 中配置的网页)
 * 4) gopage_error、permission_list、newupdate
 * 
 * 事件：
 * 	    1）侦听事件"uc_on_logout", 将所有注册了需要在登出时关闭的页面关闭
 * 		2）badget 变化事件，调用监听被注册的事件
 * 		3) tags 改变事件
 * 		4) 检查新版本事件
 * 		5) 通知主界面关闭app的事件
 * 		6) 隐藏tab、动态tab推送、停服及灰度推送事件
 */
public class MainComponent extends ComponentBase implements IBadget,
		IComponentEventSecondaryDistribute {
	/**
	 * Window for the startup-time sample (1000 * 20 = 20000 ms): goPageWithReturn records the
	 * sample only when the gap since the begin time is above 0 and below this, so a 5000 ms gap is
	 * kept and a 25000 ms gap is logged as dirty and skipped.
	 */
	static final long DirtyDataTimeInterval = 1000 * 20; // 20s 间隔
	/**
	 * <pre>mFinishActivitiesWhenLogout 的锁</pre>
	 */
	private final Object mFinishActivitiesLock = new Object();

	/**
	 * <pre>在登出时需要关闭的页面</pre>
	 */
	private List<WeakReference<Activity>> mFinishActivitiesWhenLogout = new ArrayList<WeakReference<Activity>>();
	/**
	 * Page name given as the badge target when getNewTabCount raises a badge change.
	 */
	public static final String SELF_TAB = "main_self_tab";
	/**
	 * These page names are compared with PageUri.getPageName in getPage to pick DevToolActivity,
	 * ShowPerformListActivity, or a redirect to the URL taken from the web tab.
	 */
	public static final String SHOW_DEV_TOOLS = "develop";
	public static final String SHOW_PERFORM_TAB = "benchmark";
	private static final String WEBVIEW_TAB = "webview";
	/**
	 * <pre>是否为第一次打开主页</pre>
	 */
	private boolean mIsFirstMainPage = true;
	/**
	 * <pre>主页ID</pre>
	 */
	private String mMainPageId = "";

	/**
	 * 事件二次分发
	 */
	private IComponentEventSecondaryDistribute mComponentEventSecondaryDistribute;

	private static final String PERMISSION_LIST = "permission_list";
	private static final String URI_PERMISSION_LIST = "cmp://com.nd.smartcan.appfactory.demo.main_component/"
			+ PERMISSION_LIST;
	/**
	 * afterInit hands URI_GOPAGE_ERROR to the framework as its go-page error URL; getPage maps
	 * this page name to MainGoPageErrorActivity and goPageWithReturn launches it without the
	 * container handling.
	 */
	private static final String GOPAGE_ERROR = "gopage_error";
	private static final String URI_GOPAGE_ERROR = "cmp://com.nd.smartcan.appfactory.demo.main_component/"
			+ GOPAGE_ERROR;
	private static final String TAG = "MainComponent";
	private static final String LBS_EVENT = "lbs_update_location_event";
	private static final String LBS_METHOD = "updateLocation";
	/**
	 * Value of the SDP_APP_STATUS response header that both maintenance interceptors look for; a
	 * response whose header equals it starts the maintenance handling.
	 */
	private static final String MAINTENANCE = "maintenance";
	private static final String EVENT_UC_LOGOUT = "uc_on_logout";
	private static final String SDP_APP_STATUS = "sdp-app-status";
	/**
	 * Handler names passed to registerEvent; receiveEvent matches several of them by plain string
	 * equality, so a registration and its branch must use the same string.
	 */
	private static final String METHOD_BADGET_CHANGE = "dealWithBadgetChange";
	private static final String METHOD_TAGS_CHANGE = "dealWithTagsChange";
	private static final String METHOD_EXIT_APPLICATION = "dealWithExitApplication";
	private static final String METHOD_OPEN_DEVTOOL = "openDevTool";
	private static final String METHOD_OPEN_WEB_DEVTOOL = "openWebviewDevTool";
	private static final String METHOD_HIDDEN_TAB = "hiddenTab";
	private static final String METHOD_ON_RECEIVE_PUSH = "onPushReceive";
	/**
	 * Registered in initServerMaintenance with onPushReceive as its handler name.
	 */
	private static final String HANDLER_DOMAIN_MAINTENANCE_EVENT = "handler_domain_maintenance_event";

	private static final String METHOD_ON_GREY_RECEIVE_PUSH = "onGreyChangeReceive";
	/**
	 * Registered in initAppGreyConfig and unregistered in onDestroy; both calls use
	 * METHOD_ON_GREY_RECEIVE_PUSH, so they must stay the same.
	 */
	private static final String HANDLER_GREY_SCALE_CHANGE_EVENT = "handler_grey_scale_change_event";

	/**
	 * receiveEvent routes this id to onTabPushReceive with the push's content string.
	 */
	private static final String METHOD_ON_TAB_RECEIVE_PUSH = "onTabPushReceive";

	/**
	 * Set once registerProvider has added the performance provider, so repeated openTab events add
	 * it only once.
	 */
	private boolean haveRegisterPro = false;
	/**
	 * Set on the first launch in goPageWithReturn, so the startup sample is stopped at most once
	 * per component instance.
	 */
	private boolean haveRecord = false;
	/**
	 * Set by saveContext and released by destroyContext.
	 */
	private Activity mAcContext;
	private UpgradeBroadcastReceiver mUpgradeReceiver; //独立升级的广播接收器
	/**
	 * The next values are copied from mUpgradeReceiver when the newupdate page is opened and
	 * passed on as intent extras; if the receiver is null they keep their previous values.
	 */
	private HashMap<String,Object> mUpdateVersionInfoMap; //新发现的版本信息
	private String mInterruptPageClassName; //独立升级的页面的Activity Class Name
	private int mDontRemindUpdateInterval; //独立升级的免提醒时长
	private boolean mDownInNotWifi; //独立升级的下载状态(是否需要在非wifi环境下载)

	public MainComponent() {
		// 永不执行，仅保留对 ImAppFix 的类引用
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onInit() {
		/**
		 * 增加User-Agent
		 */
		Object buildTimeObj = AppFactory.instance().getEnvironmentObject(
				"build_time");
		// Only a Long build_time is used; a missing value or any other type leaves the default
		// User-Agent as it was.
		if (buildTimeObj != null && buildTimeObj instanceof Long) {
			long buildTime = (long) buildTimeObj;
			// 默认UA
			String mafUAstr = ClientResourceUtils
					.getMafUserAgent(this.getContext().getApplicationContext());
			// 追加构建时间
			mafUAstr = ClientResourceUtils.appendUserAgent(mafUAstr,
					"BuildTime/" + buildTime);
			// The static default applies to later ClientResource requests, e.g. a build time of
			// 1234 adds "BuildTime/1234" to the default string.
			ClientResource.setDefaultUserAgent(mafUAstr);
			Logger.i(TAG, "add default User-Agent BuildTime " + buildTime);
		}
	}

	/**
	 * Registers the event handlers, then sets up data transfer, the trial check, maintenance, grey
	 * config and the upgrade receiver. mComponentEventSecondaryDistribute is created last, so
	 * invokeEvent and the handler-registration methods return false or null for anything that
	 * reaches them before this finishes.
	 */
	@Override
	public void afterInit() {
		// 注册登出事件，登出时关闭注册过的页面
		AppFactory.instance().registerEvent(this.getContext(), EVENT_UC_LOGOUT,
				this.getId(), EVENT_UC_LOGOUT);

		// 订阅所有badget_change事件, 可以提供名称为“使用Badget处理消息的事件”，调用监听被注册的事件
		AppFactory
				.instance()
				.registerEvent(this.getContext(),
						"handler_badget_change_event",
						this.getId(), METHOD_BADGET_CHANGE, true);

		// 订阅Js文件更新事件（首先获取Settings中配置的升级地址）
		String jsUpdateUrl = this.getComponentConfigBean().getProperty(
				"jsUpdateUrl", null);
		// A null jsUpdateUrl from the component config is passed to the manager unchanged.
		JsCodeUpdateManager.getInstance().setServerUrl(jsUpdateUrl);

		// 订阅检查新版本事件
		AppFactory.instance().registerEvent(this.getContext(),
				"cmp://com.nd.smartcan.appfactory.demo.main_component/check_new_version", this.getId(),
				"key_check_new_version_method", true);

		// 订阅tags发生改变事件
		AppFactory.instance().registerEvent(this.getContext(),
				"cmp://com.nd.smartcan.appfactory.demo.main_component/tags_is_modified", this.getId(),
				METHOD_TAGS_CHANGE, true);

		// 新 tab 数量事件
		AppFactory.instance().registerEvent(this.getContext(),
				"event_send_new_tab_count", this.getId(),
				"getNewTabCount", true);

		// 通知主界面关闭app的事件
		AppFactory.instance().registerEvent(this.getContext(),
				"event_exit_application", this.getId(),
				METHOD_EXIT_APPLICATION, true);

		// Handler names match the openDevTool and openWebviewDevTool methods below.
		AppFactory.instance().registerEvent(this.getContext(),
				"event_open_devtool", this.getId(),
				METHOD_OPEN_DEVTOOL, true);
		AppFactory.instance().registerEvent(this.getContext(),
				"event_open_web_devtool", this.getId(),
				METHOD_OPEN_WEB_DEVTOOL, true);
		// 通知主界面打开界面的事件
		AppFactory.instance().registerEvent(this.getContext(),
				"event_send_open_tab_activity", this.getId(),
				"openTab", true);

		// Registered through getIApfEvent; receiveEvent handles the METHOD_HIDDEN_TAB id by
		// toggling the footer visibility.
		AppFactory
				.instance()
				.getIApfEvent()
				.registerEvent(this.getContext(),
						"event_hidden_tab", this.getId(),
						METHOD_HIDDEN_TAB, true);

		// Dynamic tab pushes arrive under METHOD_ON_TAB_RECEIVE_PUSH and are parsed in
		// onTabPushReceive.
		AppFactory
				.instance()
				.getIApfEvent()
				.registerEvent(this.getContext(),
						"handler_dynamic_tab_event", this.getId(),
						METHOD_ON_TAB_RECEIVE_PUSH, true);

		// receiveEvent has no branch for this id, so it goes straight to invokeEvent and
		// super.receiveEvent.
		AppFactory
				.instance()
				.getIApfEvent()
				.registerEvent(this.getContext(),
						"inner_event_finish", this.getId(),
						"inner_event_finish", true);

		// A no-argument Handler binds to the calling thread's looper and throws if that thread has
		// none, so afterInit must run on a looper thread for DataTransfer callbacks to land there.
		DataTransferConfiguration config = new DataTransferConfiguration.Builder(
				this.getContext()).handler(new Handler()).build();
		DataTransfer.getInstance().init(config);// 初始化

		// 判断是否试用期到期
		if (MainComponentUtils.isBeyondTrialPeriod(this.getContext(),
				"trial_period", "trial_period_date")) {
			// Shown once per afterInit when the trial check reports expiry; startup continues
			// either way.
			MainComponentUtils.showMessage(this.getContext(),
					R.string.maincomponent_expired_tips, Toast.LENGTH_LONG);
		}

		AppFactory.instance().getApfExtendBusiness()
				.setGoPageErrorUrl(URI_GOPAGE_ERROR);

		// 初始化服务器维护的状态
		initServerMaintenance(this.getContext());
		// 初始化管理后台的灰度配置信息
		initAppGreyConfig(this.getContext());

		//独立升级，注册UI线程BroadcastReceiver
		IntentFilter filter = new IntentFilter();
		// Actions for UpgradeBroadcastReceiver; because it is registered with
		// LocalBroadcastManager, only broadcasts sent inside this process reach it.
		filter.addAction("intent.action.set.interrupt.page.broadcast");
		filter.addAction("intent.action.go.interrupt.page.broadcast");
		filter.addAction("intent.action.need.update.broadcast");
		filter.addAction("intent.action.exit.application.broadcast");
		// Kept in a field because goPageWithReturn and getPage read version info, the interrupt
		// page class and download flags from it, and onDestroy unregisters it.
		mUpgradeReceiver = new UpgradeBroadcastReceiver();
		LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(
				mUpgradeReceiver, filter);

		// Backs registerEventHandler, unregisterEventHandler and invokeEvent at the end of this
		// class.
		mComponentEventSecondaryDistribute = new DefaultComponentEventSecondaryDistribute();
	}

	@Override
	public void loginInEvent(MapScriptable param) {
		// 记录用户登录后的uid
		Object uidObj = param.get("uid");
		// Only a String uid is stored; any other type leaves the previous uid in place.
		if (uidObj != null && (uidObj instanceof String)) {
			MainContainerActivityHelper.setUid(uidObj.toString());
		}
	}

	@Override
	public void logOutEvent(MapScriptable param) {
		super.logOutEvent(param);
		// After the base logout handling, the uid is reset to "0".
		MainContainerActivityHelper.setUid("0");
	}

	@Override
	public IBasePresenter getPresenterByPage(String hostUrl, IBaseView view) {
		// Only the main page URI gets a presenter, which caches the real view while its view is
		// set to null; any other URI returns null.
		if ("cmp://com.nd.smartcan.appfactory.demo.main_component/main".equals(hostUrl)) {
			MainPresenterImp presenter = new MainPresenterImp();
			presenter.cacheRealView(view);
			presenter.setView(null);
			return presenter;
		}

		return null;
	}

	@Override
	public void onDestroy() {
		Logger.d(TAG, "onDestroy()");

		// Clearing and then nulling the lists makes later register calls no-ops, because
		// registerFinishActivityWhenLogout and registerBadgetChange check for null under these
		// same locks.
		synchronized (mFinishActivitiesLock) {
			if (mFinishActivitiesWhenLogout != null) {
				mFinishActivitiesWhenLogout.clear();
				mFinishActivitiesWhenLogout = null;
			}
		}

		// Unregister badget change
		synchronized (mBadgetListenerLock) {
			if (mIBadgetChangeListener != null) {
				mIBadgetChangeListener.clear();
				mIBadgetChangeListener = null;
			}
		}

		// Destroys the provider registered through registDynamicTabProvider and drops it, so
		// removeDynamicTabProviderObserver returns early afterwards.
		if (dataProvider != null) {
			dataProvider.onDestroy();
			dataProvider = null;
		}

		// Undoes the LocalBroadcastManager registration from afterInit.
		if (mUpgradeReceiver != null) {
			LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(
					mUpgradeReceiver);
		}

		// Only the grey event registration is undone here; the event and handler names must match
		// those used in initAppGreyConfig.
		AppFactory
				.instance()
				.getIApfEvent()
				.unRegisterEvent(this.getContext(),
						HANDLER_GREY_SCALE_CHANGE_EVENT, this.getId(),
						METHOD_ON_GREY_RECEIVE_PUSH, false);
		AppGreyConfigHelper.instance().unRegisterActivityLifecycleCallbacks();// 注销监听器
	}

	@Override
	public void goPage(Context context, PageUri pageUri) {
		// Discards the result map, so callers of goPage cannot tell a failure from a launch.
		this.goPageWithReturn(context, pageUri);
	}

	@Override
	public Map<String, String> goPageWithReturn(Context context, PageUri pageUri) {
		// Starts from an "URL empty" error result, which is returned as is when context or pageUri
		// is null.
		Map<String, String> errMap = new HashMap<>();
		Map<String, String> resultMap = ApfConstant.getGoPageResult(
				errMap,
				ApfConstant
						.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_URL_EMPTY
								.getCode()));
		if (context == null || pageUri == null) {
			return resultMap;
		}

		LogHandler.d(TAG, "goPage, pageUri=" + pageUri.getPageUrl());
		// getPage may navigate by itself (webview page) and return null, and that case also ends
		// here as a page-not-found result.
		PageWrapper pageWrapper = this.getPage(context, pageUri);
		ContainerHelper containerHelper = new ContainerHelper(pageUri);
		if (pageWrapper == null) {
			resultMap = ApfConstant
					.getGoPageResult(
							resultMap,
							ApfConstant
									.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND
											.getCode()));
			return resultMap;
		} else {
			Intent intent = new Intent();
			intent.setClassName(context, pageWrapper.getClassName());
			Map<String, String> param = pageUri.getParam();
			// The error page is started at once with its optional message, skipping the container
			// flags, the startup sample and the newupdate extras.
			if (GOPAGE_ERROR.equals(pageUri.getPageName())) {
				if (param != null && param.containsKey("go_page_return_msg")) {
					intent.putExtra(
							"go_page_return_msg",
							param.get("go_page_return_msg"));
				}
				context.startActivity(intent);
				return null;
			}
			if (containerHelper.canSupport()) {
				String pageId = null;
				if (param != null && param.containsKey("pageid")) {
					pageId = param.get("pageid");
				}
				// A missing or blank pageid falls back to "tab".
				if (pageId == null || TextUtils.isEmpty(pageId.trim())) {
					pageId = "tab";
				}
				intent.putExtra("pageid", pageId);
				intent.putExtra("key_maincomponent_id",
						this.getId());
				// supportEqualMain="true" clears the first-page flag, so this pageid becomes the
				// main page id again.
				if (param != null  // 强制重新作为主页
						&& String.valueOf(true).equals(param.get("supportEqualMain"))) {
					this.mIsFirstMainPage = true;
				}
				// 第一次打开时记录主页ID
				if (this.mIsFirstMainPage) {
					// The first container pageid opened becomes the main page id. For example,
					// opening "tab" first and then "news" sends "news" to the sub container with
					// KeyIsSubMainPage set, while reopening "TAB" matches case-insensitively and
					// stays in the main container.
					this.mIsFirstMainPage = false;
					this.mMainPageId = pageId;
				}
				boolean isDealWithNoParam = true;
				if (!this.mMainPageId.equalsIgnoreCase(pageId)) {
					isDealWithNoParam = false;
					intent.setClassName(context,
							containerHelper.getSubContainerClassName());
					intent.putExtra("KeyIsSubMainPage", true);
				}
				// isDealWithNoParam is true only for the main page; a return of -1 means there are
				// no flags to add.
				int intentFlag = MainComponentUtils.addIntentFlags(context,
						pageUri, isDealWithNoParam);
				if (intentFlag != -1) {
					intent.addFlags(intentFlag);
				}
				//如果配置跳转到到MainContainerActivity，添加标识
				if(param != null
						&& param.containsKey("_apf_main_page")
						&& "true".equals(param.get("_apf_main_page"))){
					// Marks a launch configured to open as the main container and passes the full
					// page URL along.
					intent.putExtra("_apf_main_page", true);
					intent.putExtra("url",pageUri.getPageUrl());
				}
			}
			Log.i("MainComponent", "send startApp-------------------------haveRecord--" + haveRecord);
			if (!haveRecord) {
				haveRecord = true;
				Logger.i(TAG, "send startApp---------------------------");
				long interval = System.currentTimeMillis() - MainComponentUtils.getBeginTimeMills();
				Logger.i(TAG, "interval:" + interval + " benchmark:" + DirtyDataTimeInterval );
				// With a begin time 5000 ms ago the sample is stopped and all tracing ends; a zero
				// or negative gap, or one of 20000 ms or more, is skipped.
				if(interval < DirtyDataTimeInterval && interval > 0) {
					// start运行时间超过约定即判断为脏数据, 不采集
					DataCollection.stopMethodTracing(getContext(), "appFactoryPerformance", "startApp",
							ProtocolUtils.getPerInfo("startApp", "startApp", false, MainComponentUtils.getBeginTimeMills() + ""));
					DataCollection.stopAllMethodTracing();
				} else {
					Logger.i(TAG, "Performance data is recorded as dirty Data. Skip");
				}
			}

			// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
			// Android.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			// The newupdate page gets the version map, remind interval and non-wifi flag the
			// upgrade receiver collected; getPage already chose its class from the same receiver.
			if ("newupdate".equals(pageUri.getPageName())) {
				if (mUpgradeReceiver != null) {
					//将获取到的新版本信息提取出来，传递给UpdateControl
					mUpdateVersionInfoMap = mUpgradeReceiver.getUpdateVersionInfoMap();
					if (null != mUpdateVersionInfoMap) {
						intent.putExtra(".EXTRA_VERSION_INFO",mUpdateVersionInfoMap);
					} else {
						Logger.w(TAG, "goPageWithReturn 独立升级页面，mUpdateVersionInfoMap is null");
					}

					//将免提醒时长提取出来，传递给UpdateControl
					mDontRemindUpdateInterval = mUpgradeReceiver.getDontRemindUpdateInterval();
					mDownInNotWifi = mUpgradeReceiver.isDownInNotWifi();
				} else {
					Logger.w(TAG, "goPageWithReturn 独立升级页面，mUpgradeReceiver is null");
				}
				Logger.d(TAG, "goPageWithReturn 独立升级页面，mDontRemindUpdateInterval =" +
						mDontRemindUpdateInterval + ", mDownInNotWifi = " + mDownInNotWifi);
				// These two extras are added even when the receiver is null, and then carry the
				// previous values or the field defaults of 0 and false.
				intent.putExtra("dont_remind_update_interval", mDontRemindUpdateInterval);
				intent.putExtra(".KEY_IS_DOWN_IN_NOT_WIFI", mDownInNotWifi);
			}

			context.startActivity(intent);


			// null means the activity was started; only failures return a result map.
			return null;
		}

	}

	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		// Only the "cmp" protocol is handled; a null URI or any other protocol gives no page.
		if (pageUri == null || !"cmp".equals(pageUri.getProtocol())) {
			return null;
		}

		ContainerHelper containerHelper = new ContainerHelper(pageUri);
		// Container pages are checked first, so a URI the container supports never reaches the
		// page-name checks below; the tracing call marks the time the main page starts opening.
		if (containerHelper.canSupport()) {
			DataCollection.stopMethodTracing(context,
					"appFactoryPerformance", "app_life_timegopage_main_begin",
					System.currentTimeMillis() + "");
			return new PageWrapper(containerHelper.getContainerClassName());
		}
		if (SHOW_PERFORM_TAB.equals(pageUri.getPageName())) {
			return new PageWrapper(ShowPerformListActivity.class.getName());
		}
		if (SHOW_DEV_TOOLS.equals(pageUri.getPageName())) {
			return new PageWrapper(DevToolActivity.class.getName());
		}
		// The web tab opens its target URL right away and falls through to return null, so
		// goPageWithReturn reports page not found after the navigation has started.
		if (WEBVIEW_TAB.equals(pageUri.getPageName())) {
			String pageUrl = MainComponentUtils.getUrlFromWebTab(pageUri
					.getPageUrl());
			AppFactory.instance().goPage(context, pageUrl);
		} else if (GOPAGE_ERROR.equals(pageUri.getPageName())) {
			return new PageWrapper(MainGoPageErrorActivity.class.getName(),
					pageUri);
		} else if (PERMISSION_LIST.equals(pageUri.getPageName())) {
			return new PageWrapper(PermissionListActivity.class.getName(),
					pageUri);
		} else if ("newupdate".equals(pageUri.getPageName())){
			// The class comes from the receiver; if the receiver is null, the last stored name,
			// possibly null, is used.
			if (mUpgradeReceiver != null) {
				mInterruptPageClassName = mUpgradeReceiver.getInterruptPageClassName();

			} else {
				Logger.w(TAG, "getPage newupdate 独立升级 mUpgradeReceiver is null");
			}
			Logger.d(TAG, "getPage newupdate 独立升级 mInterruptPageClassName =" + mInterruptPageClassName);
			return new PageWrapper(mInterruptPageClassName,pageUri);
		}
		return null;
	}

	@Override
	public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
		goPageForResultWithReturn(pageUri, callBackListener);
	}

	@Override
	public Map<String, String> goPageForResultWithReturn(PageUri pageUri, ICallBackListener callBackListener) {
		Map<String, String> errMap = new HashMap<>();
		// Pages are never opened for a result here; every call returns the page-not-found result.
		return ApfConstant
				.getGoPageResult(
						errMap,
						ApfConstant
								.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND
										.getCode()));
	}

	@Override
	public MapScriptable receiveEvent(Context context, String eventID,
			MapScriptable tableParam) {
		// 收到事件后打印事件ID
		Logger.i(TAG, "收到推送，推送方法名：" + eventID);
		// Logout closes the registered activities first, then sends two local broadcasts so the
		// main container and any listeners for "finish all activity" close too; it returns without
		// reaching invokeEvent or the base class.
		if (EVENT_UC_LOGOUT.equalsIgnoreCase(eventID)) {
			Logger.d(TAG, "收到 uc_on_logout,开始 finish");
			quickFinishWhenLogout();
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
					.getInstance(context);
			Intent broadcastIntent = new Intent(
					"com.nd.smartcan.appfactory.intent.action.FINISH_MAINCONTAINERACTIVITY");
			localBroadcastManager.sendBroadcast(broadcastIntent);
			Intent finishAllIntent = new Intent("finish all activity");
			localBroadcastManager.sendBroadcast(finishAllIntent);
			return null;
		} else if (METHOD_BADGET_CHANGE.equals(eventID)) {
			// The same id is registered for handler_badget_change_event, so badges raised by
			// getNewTabCount also arrive here.
			dealWithBadgetChange(context, tableParam);
			return null;
		} else if ("key_check_new_version_method".equals(eventID)) {
			boolean isParamNotNull = (tableParam != null) ? true : false;
			boolean isContextNotNull = (context != null) ? true : false;
			LogHandler.i(TAG,
					"收到一个版本检查更新事件------------------------" + "isParamNotNull= " + isParamNotNull + " "
							+ "isContextNotNull =" + isContextNotNull);
			if (isParamNotNull) {
				// The show-message flag is only logged; the update below always runs with
				// isUserTriggered set.
				Object showMsg = tableParam.get("key_check_new_version_show_message");
				if (showMsg != null && showMsg instanceof Boolean) {
					boolean isShowBool = (boolean) showMsg;
					LogHandler.i(TAG, "收到一个版本检查更新事件------------" + "开启消息提示------------" + "isShowBool= " + isShowBool);
				}
			}
			if (isContextNotNull) {
				try {

					// Values at or below 60 become 60 and larger ones are kept: a config of 30
					// gives 60, 120 stays 120, and a missing value gives 60.
					int greyTime = getComponentConfigBean().getPropertyInt(
                            "updataGapMinute", 60);

					if (greyTime <= 60) {
						Logger.i(TAG, "配置的升级检查间隔时间有误 : " + greyTime
								+ " , 改为默认值 60 min");
						greyTime = 60; // 改为默认配置
					}


					// The grey update parameters are posted as a JSON body to the grey update URL.
					RequestBody body = RequestBody.create(
							MediaType.parse("application/json; charset=utf-8"),
							ApfGreyUpdateUtils.getGreyUpdateParams(context));
					String url = ApfGreyUpdateUtils.getGreyUpdateUrl(context);
					Request request = new Request.Builder().url(url)
							.post(body).build();

					// The interrupt receiver is named by its simple class name, which the update
					// SDK uses to resume the flow in UpgradeBroadcastReceiver.
					UpdateBuilder builder = new UpdateBuilder.Builder()
							.context(context) //上下文
							.request(request) //请求数据
							.expireTick(greyTime) // 缓存有效时长,以分钟为单位
                            .isUserTriggered(true) //是否为用户触发的检测动作
                            .isMultiCheck(true) //是否开启多点更新的支持，这里是开启
                            //SDK的升级流程被打断后恢复到指定页面重新进入SDK升级流程时，恢复页面类要处理的广播接收器ClassName
							.setInterruptReceiverClassName(UpgradeBroadcastReceiver.class.getSimpleName())
							.build();

					UpdateControl.instance().beginUpdate(builder);

				} catch (Exception e) {
					// Any exception while building or starting the check is logged and swallowed;
					// the event still returns null.
					Logger.w(
							TAG,
							"beginGreyUpdate error : "
									+ e.getMessage());
				}
			}
			return null;
		} else if ("openTab".equals(eventID)) {
			// Adds the performance provider at most once, then falls through to invokeEvent and
			// the base class.
			registerProvider(context);
		} else if (METHOD_HIDDEN_TAB.equals(eventID)) {
			Object hidden = tableParam.get("hidden");
			boolean isVisible;
			if (hidden != null && hidden instanceof Boolean) {
				// hidden=true sets the footer to GONE and hidden=false sets it to VISIBLE; a
				// missing or non-Boolean value changes nothing.
				isVisible = (boolean) hidden;
				if (context != null) {
					if (((Activity) context).getParent() instanceof IView) {
						final int visibility;
						if (isVisible) {
							visibility = View.GONE;
						} else {
							visibility = View.VISIBLE;
						}
						// Applies only when the activity's parent implements IView; runOnUiThread
						// runs the change at once on the UI thread, or posts it from any other
						// thread.
						final IView view = (IView) ((Activity) context)
								.getParent();

						((Activity) context).runOnUiThread(new Runnable() {
							{
								if (Boolean.FALSE) {
									System.out.println(ImAppFix.class);
								}
							}

							public void run() {
								view.setFootContainerVisibility(visibility);

							}
						});
					}
				}
			}
		} else if (METHOD_ON_TAB_RECEIVE_PUSH.equals(eventID)) {
			String jsonData = tableParam.get("content").toString();
			// Empty content returns null without notifying subscribers; non-empty content is
			// applied and then falls through.
			if(!TextUtils.isEmpty(jsonData)){
				onTabPushReceive(context, jsonData);
			}
			else{
				Logger.w(TAG,"推送下发的content数据为空");
				return null;
			}
		}

		// Reached by openTab, hiddenTab, non-empty tab pushes and every id no branch matched.
		invokeEvent(context,eventID,tableParam); // 如果有订阅者，则触发订阅通知
		return super.receiveEvent(context, eventID, tableParam);
	}

	/**
	 * Guarded by mBadgetListenerLock; onDestroy sets it to null, after which badge dispatch and
	 * registration do nothing.
	 */
	private List<IBadgetChangeExtendListener> mIBadgetChangeListener = new ArrayList<IBadgetChangeExtendListener>();
	private Object mBadgetListenerLock = new Object();

	/**
	 * 处理消息机制
	 * 
	 * @param context
	 *            ：context
	 * @param tableParam
	 *            ：param 发出页面名称+badget状态的封装参数
	 */
	public MapScriptable dealWithBadgetChange(Context context,
			MapScriptable tableParam) {
		// Needs a BadgetStatus under key_handler_badget_change_event_param, otherwise nothing is
		// sent; the page URI is optional and reaches listeners as null when absent or not a
		// PageUri.
		if (tableParam != null) {
			Object badgetObj = tableParam
					.get("key_handler_badget_change_event_param");

			Object pageUriObj = tableParam
					    .get("key_handler_badget_change_event_param_pageUri");

			String pageName = (String) tableParam
					.get("key_handler_badget_change_event_param_page_name");

			boolean badgetIsInit = (badgetObj != null
					&& badgetObj instanceof BadgetStatus) ? true : false;
			if (!badgetIsInit) {
				return null;
			}
			BadgetStatus badget = (BadgetStatus) badgetObj;
			
			PageUri pageUri = (pageUriObj != null && pageUriObj instanceof PageUri)
					? (PageUri)pageUriObj : null;
			
			synchronized (mBadgetListenerLock) {
				if (mIBadgetChangeListener != null
						&& !mIBadgetChangeListener.isEmpty()) {
                    // One extras map is shared by every listener in the loop below.
                    Map<String,Object> extras = new HashMap<>();
                    extras.put("key_handler_badget_change_event_param_pageUri", pageUri);
					// Listeners run while the lock is held and the list is walked with a for-each,
					// so a listener must not register or unregister badge listeners from inside
					// onChange.
					for (IBadgetChangeExtendListener changeListener : mIBadgetChangeListener) {
						changeListener.onChange(pageName, badget, extras);
					}
				}
			}
		}
		return null;
	}

	@Override
	public BadgetStatus queryBadget(String pageName) {
		// Badge state is not stored here, so every query returns null.
		return null;
	}

	@Override
	public void registerBadgetChange(String pageName,
			IBadgetChangeListener badgetListener) {
		// Only IBadgetChangeExtendListener instances are stored, and plain IBadgetChangeListener
		// objects are ignored; the contains check keeps the same listener from being added twice.
		if (badgetListener != null
				&& badgetListener instanceof IBadgetChangeExtendListener) {
			synchronized (mBadgetListenerLock) {
				// Register badget change
				if (mIBadgetChangeListener != null) {
					Logger.d(
							TAG,
							pageName
									+ ""
									+ badgetListener
									+ "registerBadgetChange is contains:"
									+ mIBadgetChangeListener
											.contains(badgetListener));
					if (!mIBadgetChangeListener.contains(badgetListener)) {
						mIBadgetChangeListener
								.add((IBadgetChangeExtendListener) badgetListener);
					}
				}
			}
		}
	}

	@Override
	public void unRegisterBadgetChange(String pageName,
			IBadgetChangeListener badgetListener) {
		if (badgetListener != null
				&& badgetListener instanceof IBadgetChangeExtendListener) {
			synchronized (mBadgetListenerLock) {
				if (mIBadgetChangeListener != null
						&& !mIBadgetChangeListener.isEmpty()) {
					// Removes by equals; pageName is only used for logging, both here and in
					// registerBadgetChange.
					mIBadgetChangeListener
							.remove((IBadgetChangeExtendListener) badgetListener);
					Logger.d(TAG, "" + badgetListener + " unRegisterBadgetChange");
				}
			}
		}
	}

	/**
	 * 处理新 tab 数量事件，数量大于0时发出 badget 变化事件
	 * 
	 * @param context
	 *            ：context
	 * @param tableParam
	 *            ：param 新 tab 数量等参数
	 */
	public MapScriptable getNewTabCount(Context context,
			MapScriptable tableParam) {

		Integer newCount = (Integer) tableParam
				.get("new_tab_num");
		Boolean showRedMsg = (Boolean) tableParam.get("show_red_msg");
		// A count of 0 or less raises no badge; a count of 3 raises a visible HAVE_MSG badge with
		// message "3" for SELF_TAB through handler_badget_change_event.
		if (newCount > 0) {
			MapScriptable param = new MapScriptable();
			BadgetStatus badget = new BadgetStatus();
			badget.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
			badget.setMessage(String.valueOf(newCount));
			badget.setIsVisible(true);
			param.put("key_handler_badget_change_event_param",
					badget);
			param.put("key_handler_badget_change_event_param_page_name", SELF_TAB);
			AppFactory.instance().triggerEvent(this.getContext(),
					"handler_badget_change_event", param);
		}

		return null;
	}

	/**
	 * 处理 tags 改变事件，发送重置 tag 的广播
	 * 
	 * @param context
	 *            ：context
	 * @param tableParam
	 *            ：param 可带 source_uri
	 */
	public MapScriptable dealWithTagsChange(Context context,
			MapScriptable tableParam) {

		try {
			// A null context is only logged; no broadcast is sent.
			if (context == null) {
				Logger.w(TAG, "dealWithTagsChange() context is null ");
			} else {
				// Get local broadcast manager to send a message
				LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
						.getInstance(context);

				// Send a broadcast with a message
				Intent broadcastIntent = new Intent(context, MainBroadcastReceiver.class);
				// The intent names MainBroadcastReceiver explicitly and also carries the action,
				// and the optional source_uri is copied as a String.
				broadcastIntent
						.setAction("reset.tag.when.change");
				if (tableParam != null
						&& tableParam.containsKey("source_uri")) {
					broadcastIntent.putExtra("source_uri",
							(String) tableParam.get("source_uri"));
				}
				localBroadcastManager.sendBroadcast(broadcastIntent);
			}
		} catch (NullPointerException e) {
			// A NullPointerException while building or sending the broadcast is logged and
			// swallowed.
			Logger.w(TAG, "dealWithTagsChange()  NullPointerException  "
					+ e.getMessage());
		}

		return null;
	}

	public void saveContext(Activity context) {
		mAcContext = context;
	}

	public void destroyContext() {
		if (mAcContext != null) {
			mAcContext = null;
		}
	}

	/**
	 * 接收app退出application的消息机制
	 *
	 * @param context
	 *            ：context Activity的Context
	 * @param tableParam
	 *            ：param
	 */
	public MapScriptable dealWithExitApplication(Context context,
			MapScriptable tableParam) {

		// Sends the exit action to MainBroadcastReceiver over local broadcast; a null context is
		// only logged.
		if (null == context) {
			Logger.w(TAG, "dealWithExitApplication() context is null ");
		} else {
			// Get local broadcast manager to send a message
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
					.getInstance(context);

			// Send a broadcast with a message
			Intent broadcastIntent = new Intent(
					context,
					MainBroadcastReceiver.class);
			broadcastIntent
					.setAction("com.nd.smartcan.appfactory.intent.action.ACTION_EXIT_APPLICATION");
			localBroadcastManager.sendBroadcast(broadcastIntent);
		}

		return null;
	}

	/**
	 * 打开调试工具
	 * 
	 * @param context
	 *            activity
	 * @param tableParam
	 *            param
	 * @return MapScriptable
	 */
	public MapScriptable openDevTool(Context context, MapScriptable tableParam) {
		// No FLAG_ACTIVITY_NEW_TASK is added, so context must be an Activity for this start to
		// succeed on Android.
		Intent intent = new Intent(context, DevToolActivity.class);
		context.startActivity(intent);
		return null;
	}

	/**
	 * 打开Webview 调试工具
	 * 
	 * @param context
	 *            activity
	 * @param tableParam
	 *            param
	 * @return MapScriptable
	 */
	public MapScriptable openWebviewDevTool(Context context,
			MapScriptable tableParam) {
		// Opens a local web page through the framework instead of an activity class.
		AppFactory.instance().goPage(context, "local://webview_dev_tool.html");
		return null;
	}

	private void registerProvider(Context context) {
		// Runs once per component instance; later openTab events skip it.
		if (!haveRegisterPro) {
			AppFactory
					.instance()
					.getDataCenter()
					.addListDataProvider(new PerformanceDataProvider(context));
			haveRegisterPro = true;
		}
	}

	private void quickFinishWhenLogout() {
		// Called from the logout branch of receiveEvent.
		this.finishActivityWhenLogout();
	}

	/**
	 * <pre>注册需要在登出时候关闭的Activity</pre>
	 *
	 * @param activity
	 *            Activity
	 */
	public void registerFinishActivityWhenLogout(Activity activity) {
		// Weak references keep the list from holding activities alive. After onDestroy the list is
		// null and registration is skipped, and the same activity can be added more than once.
		synchronized (mFinishActivitiesLock) {
			if (mFinishActivitiesWhenLogout != null) {
				mFinishActivitiesWhenLogout.add(new WeakReference<Activity>(
						activity));
			}
		}
		return;
	}

	/**
	 * <pre>取消注册需要在登出时候关闭的Activity</pre>
	 *
	 * @param activity
	 *            Activity
	 */
	public void unregisterFinishActivityWhenLogout(Activity activity) {
		// Removes only the first entry whose referent is this activity; cleared references match
		// only when a null activity is passed.
		synchronized (mFinishActivitiesLock) {
			if (mFinishActivitiesWhenLogout != null
					&& !mFinishActivitiesWhenLogout.isEmpty()) {
				WeakReference<Activity> delRef = null;
				for (Iterator<WeakReference<Activity>> iter = mFinishActivitiesWhenLogout
						.iterator(); iter.hasNext();) {
					WeakReference<Activity> weakReference = iter.next();
					if (weakReference == null) {
						continue;
					}
					Activity referent = weakReference.get();
					if (activity == referent) {
						delRef = weakReference;
						break;
					}
				}
				if (delRef != null) {
					mFinishActivitiesWhenLogout.remove(delRef);
				}
			}
		}
		return;
	}

	/**
	 * <pre>登出时候结束Activity</pre>
	 */
	public void finishActivityWhenLogout() {
		// Finishes every live activity that is not already finishing, then empties the list, so an
		// activity must register again to be closed on the next logout.
		synchronized (mFinishActivitiesLock) {
			if (mFinishActivitiesWhenLogout == null
					|| mFinishActivitiesWhenLogout.isEmpty()) {
				return;
			}
			for (WeakReference<Activity> weakReference : mFinishActivitiesWhenLogout) {
				if (weakReference == null) {
					continue;
				}
				Activity activity = weakReference.get();
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				} else {
					Logger.d(TAG, "activity is null or has finished!");
				}
				activity = null;
			}
			mFinishActivitiesWhenLogout.clear();
		}
		return;
	}

	// 初始化服务器维护
	private void initServerMaintenance(final Context context){
		//注册推送接收事件
		AppFactory.instance().getIApfEvent().registerEvent(context,HANDLER_DOMAIN_MAINTENANCE_EVENT,
				this.getId(),METHOD_ON_RECEIVE_PUSH,false);

		//设置拦截器
		//当MAF retorfit请求和MAF okhttp请求时，如果当前应用处于服务停止状态，则进入停服处理
		SecurityDelegate.getInstance().registerMaintenanceRetrofitHandler(
				new IMaintenanceRetrofitHandler() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					// Requests to the maintenance host itself are not inspected, which keeps the
					// maintenance status request from feeding back into this handler; the response
					// is always returned unchanged.
					@Override
					public Response process(Request request, Response response) {

						if (!request.url().toString()
								.contains(MaintenanceHelper.getServerMaintenanceHost())) {

							if (null != response
									&& TextUtils.equals(
									response.header(SDP_APP_STATUS),MAINTENANCE)){
								Logger.i(TAG,"maincomponent注册并拦截MAF Retrofit请求，发现应用停服");
								MaintenanceHelper.dealWithServerMaintenance(context,false,true);
							}
						}
						return response;
					}
				});

		// Same maintenance header check for the HttpResponse request path: the request proceeds
		// first, and the result is inspected afterwards.
		SecurityDelegate.getInstance().registerApplicationInterceptor(new Interceptor(){
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@NonNull
			@Override
			public HttpResponse intercept(@NonNull Interceptor.Chain chain) throws ResourceException {
				NetworkRequest request = chain.getNetworkRequest();
				HttpResponse response = chain.proceed(request);

				if (!request.getUrl().contains(MaintenanceHelper.getServerMaintenanceHost())) {
					//获取头部参数
					if (null != response && response.containsHeader(SDP_APP_STATUS)) {
						// containsHeader was checked just above, so getFirstHeader is not null
						// here.
						Header header = response.getFirstHeader(SDP_APP_STATUS);
						if (TextUtils.equals(header.getValue(), MAINTENANCE)) {
							Logger.i(TAG,"maincomponent注册并拦截MAF okhttp请求，发现应用停服");
							MaintenanceHelper.dealWithServerMaintenance(context, false, true);
						}
					}
				}
				return response;
			}
		});

		//监听前台界面
		AppFactory.instance().getIApfSysNativeComponent().registerLifeCycleObserver(new IActivityLifeCycle() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public String getName() {
				return MainComponent.class.getName();
			}

			@Override
			public void onCreated(Context context) {

			}

			@Override
			public void onStarted(Context context) {

			}

			@Override
			public void onResumed(Context context) {
				// When maintenance is stored locally: if now is past the end time, the server
				// state is refreshed; if now is inside the window and the last query is 86400000
				// ms (24 h) or older, the server is queried; otherwise the maintenance page is
				// reopened with the saved image. Example: a last query 30 h ago triggers a query,
				// while one 2 h ago reopens the page. If now is at or before the start time,
				// nothing happens.
				SharedPreferencesUtil spUtil = new SharedPreferencesUtil(context);
				//获取本地是否处于停服状态
				boolean isServerMaintenance = spUtil.
						getBoolean("is_server_maintenance");

				//如果本地记录停服则判断
				if (isServerMaintenance){
					Logger.i(TAG,"本地记录应用处于停服状态");
					long startTime = spUtil.getLong("server_maintenance_start_time",0);
					long endTime = spUtil.getLong("server_maintenance_end_time",0);
					long currentTime = MaintenanceHelper.getCurrentTime();

					//如果当前时间大于结束时间，本地判断应用已开服
					if (currentTime > endTime){
						Logger.i(TAG,"本地判断应用已开服");
						MaintenanceHelper.dealWithServerMaintenance(context,false,true);
					}else if (startTime < currentTime && currentTime < endTime) {//如果当前时间在停服时间内,并且距离上次向服务端查询超过24小时，查询服务端
						long lastQueryTime = spUtil.getLong("last_query_maintenance_time",0);
						if (currentTime - lastQueryTime >= 86400000L) {
							Logger.i(TAG,"距离上次向服务端查询超过了24小时，应该查询");
							MaintenanceHelper.dealWithServerMaintenance(context, false, true);
						}else{//刷新页面
							String imageUrl = spUtil.getString("server_maintenance_image_url");
							if (!TextUtils.isEmpty(imageUrl)){
								MaintenanceHelper.goMaintenancePage(context,imageUrl);
							}
						}
					}
				}else {//本地标记应用未处于停服状态

					//首先判断是否需要提前显示提醒停服
					if (MaintenanceHelper.isShowAdvanceNotice(context)) {
						MaintenanceHelper.showMaintenanceAdvanceNotice(context);
					}else{
					//下一步判断需不需要去向服务端请求数据
						if (MaintenanceHelper.shouldRequestMaintenanceData(context)) {
							MaintenanceHelper.dealWithServerMaintenance(context, false, false);
						}
					}
				}
			}

			@Override
			public void onPaused(Context context) {
				Logger.d(TAG, "onPaused");
			}

			@Override
			public void onStopped(Context context) {

			}

			@Override
			public void onDestroyed(Context context) {
				Logger.d(TAG, "onDestroyed");
			}
		});
	}

	/**
	 * Registers the grey push handler, fetches the server config once now, and registers lifecycle
	 * callbacks that onDestroy unregisters.
	 */
	private void initAppGreyConfig(final Context context){
		//注册灰度事件
		AppFactory.instance().getIApfEvent().registerEvent(context,HANDLER_GREY_SCALE_CHANGE_EVENT,
				this.getId(),METHOD_ON_GREY_RECEIVE_PUSH,false);

		//获取App服务端配置
		AppGreyConfigHelper.instance().dealWithServerAppGrey(context);
		//注册监听器
		AppGreyConfigHelper.instance().registerActivityLifecycleCallbacks();
	}

	/**
	 * 处理灰度推送消息
	 * @param context
	 * @param tableParam
     */
	public MapScriptable onGreyChangeReceive(Context context, MapScriptable tableParam) {
		Logger.i(TAG, "收到App置灰配置推送事件,获取最新配置数据");
		// Each grey push fetches the full config again instead of using the push content.
		AppGreyConfigHelper.instance().dealWithServerAppGrey(context);
		return null;
	}

	/**
	 * 处理推送消息
	 *
	 * @param context
	 * @param tableParam
	 */
	public MapScriptable onPushReceive(Context context, MapScriptable tableParam) {
		Logger.i(TAG, "收到服务端停服推送事件,这个不论维护界面是否在前台一定会获取最新信息");
		//本地强制检查服务端维护状态，然后显示或关闭停服页面
		MaintenanceHelper.dealWithServerMaintenance(context,true,true);
		return null;
	}

	/**
	 * 处理tab推送消息
	 * @param context
	 * @param jsonData
     */
	public MapScriptable onTabPushReceive(Context context, String jsonData) {
		Logger.i(TAG, "收到动态tab下发推送事件，content = " + jsonData);
		Map tabPushMap;
		try {
			// A JSON parse failure is logged and handled like empty content.
			tabPushMap = JsonUtils.json2map(jsonData);
		} catch (IOException e) {
			tabPushMap = null;
			Logger.w(TAG, "json转换异常 e = " + e.getMessage());
		}

		if(null == tabPushMap){
			Logger.w(TAG, "动态tab下发推送 内容为空");
		}else {
			// version_code and package_name must both be present; the tab data is applied only
			// when MainDynamicTabHelper reports that they match the current version.
			String versionCode = tabPushMap.get("version_code").toString();
			String packageName = tabPushMap.get("package_name").toString();
			Logger.i(TAG, "动态tab下发推送 versionCode = " + versionCode + ","
					+ "package_name" + "=" + packageName);
			if (!MainDynamicTabHelper.isCurrentVersion(context,packageName,"",versionCode,false)){
				Logger.w(TAG, "动态tab下发推送 版本不符");
			}else{
				MainDynamicTabHelper.dealWithTabPushData(context);
			}
		}
		return null;
	}

	private DynamicTabKvDataProvider dataProvider;
	public void registDynamicTabProvider(IKvDataObserver observer){
		//先查询是否已经有dataProvider注册过
		dataProvider = MainDynamicTabHelper.getDynamicTabProvider();
		if(dataProvider ==null){
			dataProvider = MainDynamicTabHelper.registProvider();
		}
		dataProvider.addObserver("app_tab_data", observer);
	}

	public void removeDynamicTabProviderObserver(IKvDataObserver observer){
		// Does nothing before any provider was registered, after onDestroy, or for a null
		// observer.
		if(dataProvider == null || observer == null){
			return;
		}
		dataProvider.removeObserver(observer);
	}

	@Override
	public String registerEventHandler(Object context, String event,
			String method, MapScriptable handlerParam) {
		// These three methods delegate to the distributor built at the end of afterInit; before
		// that they return null or false.
		return mComponentEventSecondaryDistribute != null ? mComponentEventSecondaryDistribute.registerEventHandler(
				context, event, method, handlerParam) : null;
	}

	@Override
	public boolean unregisterEventHandler(String event, String key) {
		return mComponentEventSecondaryDistribute != null ? mComponentEventSecondaryDistribute.unregisterEventHandler(event, key) : false;
	}

	@Override
	public boolean invokeEvent(Context context, String event, MapScriptable tableParam) {
		return mComponentEventSecondaryDistribute !=null ?mComponentEventSecondaryDistribute.invokeEvent(context, event, tableParam) : false;
	}
}
