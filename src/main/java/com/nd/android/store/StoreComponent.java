/*
 * Connects the store module to the app factory and carries its shared settings. onInit copies
 * component config properties into public static flags that other store code reads. afterInit
 * gives the SDK config managers their server URLs from this component's service bean, and
 * afterInitByAsyn sets up the image loader and registers three events. Those events come back
 * through receiveEvent, which picks a branch by target method. goPage maps page names to
 * activities, getPage wraps the two goods-list pages, and the login and logout handlers refresh
 * the wallet config or broadcast logout, clear the activity stack and reset the store config.
 */
package com.nd.android.store;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.aftersalesdk.AfterSaleConfigManager;
import com.nd.android.aftersalesdk.IAfterSaleConfig;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.pagesdk.PageManager;
import com.nd.android.store.businiss.PayWaitOverTimeManager;
import com.nd.android.store.businiss.StoreConfigManager;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.common.pay.OrderPayHelper;
import com.nd.android.store.view.activity.AddressListActivity;
import com.nd.android.store.view.activity.FoShiGoodsDetailActivity;
import com.nd.android.store.view.activity.FoShiGoodsListActivity;
import com.nd.android.store.view.activity.FoShiOrderListActivity;
import com.nd.android.store.view.activity.MyAfterSaleActivity;
import com.nd.android.store.view.activity.NewStoreGoodsDetailActivity;
import com.nd.android.store.view.activity.NewStoreGoodsListActivity;
import com.nd.android.store.view.activity.NewStoreSearchActivity;
import com.nd.android.store.view.activity.OrderListActivity;
import com.nd.android.store.view.activity.ShopCartListActivity;
import com.nd.android.store.view.activity.StoreCategoryActivity;
import com.nd.android.store.view.activity.StoreCategoryListActivity;
import com.nd.android.storesdk.ConfigManager;
import com.nd.android.storesdk.ILogisticsConfig;
import com.nd.android.storesdk.ISeckillConfig;
import com.nd.android.storesdk.IStoreConfig;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.ListenerUtils.SocialLoginListenerUtils;
import utils.StackManager;

/**
 * Every setting is held in static fields, so values keep their defaults until onInit runs and
 * afterwards reflect whichever instance initialised last.
 */
public class StoreComponent extends ComponentBase {

	public final static String TAG = StoreComponent.class.getName();

	public static final String STORE_TITLE_NAME = "title";

	public static final String SHOW_DETIAL_CATEGORY = "showDetailedCategory";

	/**
	 * Starts as true and is overwritten in onInit from "showPayWayAli", which also defaults to
	 * true when the key is absent.
	 */
	public static boolean SHOW_PAY_WAY_ALI = true;

	public static boolean SHOW_PAY_WAY_FZF = false;

	/**
	 * Page names compared with PageUri.getPageName() in goPage; only GOODS_LIST and
	 * FOSHI_GOODS_LIST_PAGE are also served by getPage.
	 */
	private static final String TAG_DETAIL_PAGE = "tagDetail";
	private static final String GOODS_LIST = "goodsList";
	private static final String GOODS_SEARCH_PAGE = "goodsSearchResult";
	private static final String GOODS_DETAIL_PAGE = "goodsDetail";
	private static final String GOODS_CATEGORIES_PAGE = "categories";
	private static final String ORDER_LIST = "myOrder";
	private static final String TAG_CART_PAGE = "cart";
	private static final String TAG_AFTER_SALE_PAGE = "aftersale";
	private static final String ADDRESS_LIST_PAGE = "addressList";

	private static final String FOSHI_MY_ORDER_PAGE = "buddhaOrder";
	private static final String FOSHI_GOODS_LIST_PAGE = "buddhaGoodsList";
	private static final String FOSHI_GOODS_DETAIL_PAGE = "buddhaGoodsDetail";

	/**
	 * Used as the receiver id only for the pay-result registration; the cache-info and language
	 * events register under getId().
	 */
	public static final String STORE_COMPONENT_ID = "com.nd.social.socialshop";
	private static final String EVENT_PAY_RESULT = "payment_event_pay_result";
	private static final String METHOD_PAY_RESULT = "handlePayResult";

	public static final String STORE_SEARCH_ID = "social_shop";

	private static final String EVENT_GET_CACHE_INFO = "event_appsetting_get_cache_info";
	private static final String METHOD_GET_CACHE_INFO = "method_get_cache_info";
	private static final String EVENT_APP_LANGUAGE_CHANGED = "event_app_language_changed";
	private static final String METHOD_APP_LANGUAGE_CHANGED = "method_app_language_changed";

	/**
	 * Keys looked up in the service bean through getServerUrl; the logistics and seckill keys are
	 * written inline in afterInit.
	 */
	private static final String STORE_URL = "socialshop_host_url";
	private static final String ME_URL = "me_host_url";
	private static final String INTERACTION_URL = "cmtIrt_host_url";
	private static final String TRADE_URL = "trade_url";
	private static final String BACKPACK_URL = "backpack_url";
	private static final String AFTER_SALE_URL = "after_sale_host_url";

	/**
	 * Filled in afterInit, and only with non-empty values for the title and detailed-category
	 * keys, so a missing property leaves no entry.
	 */
	private static final HashMap<String, String> componentDataMap = new HashMap<String, String>();

	/**
	 * These initial values apply only before onInit; "useGold" and "useTokenmoney" default to true
	 * once config is read.
	 */
	public static boolean USE_GOLD = false;
	public static boolean USE_TOKENMONEY = false;
	public static boolean USE_BALANCEVIEW = false;
	private static String mFoShiWebShareUrl = "";
	public static boolean sIsShowDetailShareButton;
	public static String mStoreWebShareUrl = "";

	public static String URL_BECOME_VIP = "";
	public static String URL_ON_CLICK_AVATOR = "";
	public static boolean ENABLE_AFTERSALE = false;
	public static String LOGISTICS_WEBURL = "";

	public static boolean isEnableCart;
	public static boolean openPhoneFillWidget;

	public static String getFoShiWebShareUrl() {
		return mFoShiWebShareUrl;
	}

	public static boolean isShowDetailShareButton() {
		return sIsShowDetailShareButton;
	}

	public static String getStoreWebShareUrl() {
		return mStoreWebShareUrl;
	}

	@Override
	public void onInit() {
		// Each getter's second argument is the value used when the property is absent from the
		// component config.
		USE_GOLD = getComponentConfigBean().getPropertyBool("useGold", true);
		USE_TOKENMONEY = getComponentConfigBean().getPropertyBool("useTokenmoney", true);
		URL_BECOME_VIP = getComponentConfigBean().getProperty("becomeVipUrl", "");
		SHOW_PAY_WAY_ALI = getComponentConfigBean().getPropertyBool("showPayWayAli",true);
		SHOW_PAY_WAY_FZF = getComponentConfigBean().getPropertyBool("showPayWayFzf",false);
		URL_ON_CLICK_AVATOR = getComponentConfigBean().getProperty("onClickAvatar", "");
		ENABLE_AFTERSALE = getComponentConfigBean().getPropertyBool("enableAftersale", false);
		USE_BALANCEVIEW = getComponentConfigBean().getPropertyBool("isShowBalanceView", false);
		mFoShiWebShareUrl = getComponentConfigBean().getProperty("buddhaWebShareUrl", "");
		LOGISTICS_WEBURL = getComponentConfigBean().getProperty("logisticsUrl", "");
		sIsShowDetailShareButton = getComponentConfigBean().getPropertyBool("isShowDetailShareButton",  false);
		mStoreWebShareUrl = getComponentConfigBean().getProperty("shopShareWebUrl", "");
		isEnableCart = getComponentConfigBean().getPropertyBool("enableCart", false);
		openPhoneFillWidget = getComponentConfigBean().getPropertyBool("openPhoneFillWidget", false);
	}

	@Override
	public void afterInit() {
		super.afterInit();

		// Called for its effect of creating the singleton, so it exists before loginInEvent
		// notifies it.
		SocialLoginListenerUtils.getInstance();
		if (!TextUtils.isEmpty(getComponentConfigBean().getProperty(SHOW_DETIAL_CATEGORY, ""))) {
			componentDataMap.put(SHOW_DETIAL_CATEGORY, getComponentConfigBean().getProperty(SHOW_DETIAL_CATEGORY, ""));
		}
		if (!TextUtils.isEmpty(getComponentConfigBean().getProperty(STORE_TITLE_NAME, ""))) {
			componentDataMap.put(STORE_TITLE_NAME, getComponentConfigBean().getProperty(STORE_TITLE_NAME, ""));
		}

		// PageManager, AddressSdkManager and BackpackSdkConfig receive a URL resolved once here,
		// while the anonymous configs below call getServerUrl anew on every request.
		PageManager.getInstance().iniConfig(getContext(), getServerUrl(ME_URL));
		AfterSaleConfigManager.INSTANCE.setConfig(new IAfterSaleConfig() {
			@Override
			public String getUrl() {
				return getServerUrl(AFTER_SALE_URL);
			}
		});
		ConfigManager.INSTANCE.setStoreConfig(new IStoreConfig() {
			@Override
			public String getStoreUrl() {
				return getServerUrl(STORE_URL);
			}
		});

		ConfigManager.INSTANCE.setLogisticsConfig(new ILogisticsConfig() {

			@Override
			public String getLogisticsUrl() {
				return getServerUrl("logistics_url");
			}
		});
		ConfigManager.INSTANCE.setSeckillConfig(new ISeckillConfig() {

            @Override
            public String getSeckillUrl() {
                return getServerUrl("seckill_host_url");
            }
        });

		AddressSdkManager.getInstance().setHost_url(getServerUrl(TRADE_URL));
		CmtIrtConfigManager.INSTANCE.setCmtIrtConfig(new ICmtIrtConfigInterface() {
			@Override
			public long getCurrentUid() {
				// Any exception from the user lookup yields uid 0 rather than propagating into the
				// SDK.
				try {
					return UserAdapterHelper.getCurrentUserUid();
				} catch (Exception e) {
					return 0;
				}
			}

			@Override
			public String getCmtIrtUrl() {
				return getServerUrl(INTERACTION_URL);
			}
		});
		BackpackSdkConfig.setEnvironment(getServerUrl(BACKPACK_URL));
	}

	@Override
	public void afterInitByAsyn() {
		super.afterInitByAsyn();

		// The application context is passed so the process-wide ImageLoader singleton keeps that
		// context rather than whatever context this component holds.
		initImageLoader(getContext().getApplicationContext());
		// Cache-info and language events are delivered to getId(); pay results are registered for
		// the fixed STORE_COMPONENT_ID, with the last flag set differently.
		AppFactory.instance().registerEvent(getContext(), EVENT_GET_CACHE_INFO, getId(), METHOD_GET_CACHE_INFO, true);
		AppFactory.instance().registerEvent(getContext(), EVENT_APP_LANGUAGE_CHANGED, getId(),
				METHOD_APP_LANGUAGE_CHANGED, true);
		AppFactory.instance().registerEvent(getContext(), EVENT_PAY_RESULT, STORE_COMPONENT_ID,
				METHOD_PAY_RESULT, false);

        PayWaitOverTimeManager.instance().init();
	}
	
	@Override
	public void loginInEvent(MapScriptable scriptable) {
		super.loginInEvent(scriptable);
		// Listeners registered on SocialLoginListenerUtils are notified under this key before the
		// wallet configuration is fetched again for the new user.
		SocialLoginListenerUtils.getInstance().notifyLoginSuccess("store_login_logout_broadcast");
		
		WalletConfigManager.getInstance().fetchData();
	}
	
	@Override
	public void logOutEvent(MapScriptable scriptable) {
		super.logOutEvent(scriptable);
		// Store screens can listen for the "com.nd.android.store.LOGOUT" action, which is sent
		// through the application context.
		AppFactory
			.instance()
			.getApplicationContext()
			.sendBroadcast(new Intent("com.nd.android.store.LOGOUT"));
		
		// A failure here is only logged, so the StoreConfigManager reset below still runs on every
		// logout.
		try {
			StackManager.closeActivities();
		} catch (Exception e) {
			Logger.e(StoreComponent.class, e.getMessage());
		}
		
		StoreConfigManager.getInstance().reset();
	}

	private void initImageLoader(Context context) {
		// ImageLoader is a shared singleton; if anything has already initialised it, the existing
		// configuration is kept and this one is discarded.
		if (ImageLoader.getInstance().isInited()) {
			return;
		}

		// Priority is NORM_PRIORITY - 2 = 3, the memory cache holds 4 * 1024 * 1024 = 4,194,304
		// bytes, and LIFO makes the most recently queued image load first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024))
		.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * Returns null when the key is empty, the config manager or service bean is missing, or the
	 * property is absent; a non-empty value gains a trailing slash, e.g. "host/api" becomes
	 * "host/api/" while "host/api/" is unchanged.
	 */
	private String getServerUrl(String key) {
		String serverUrl = null;
		if (!TextUtils.isEmpty(key)) {
			IConfigManager viewCfgMgr = AppFactory.instance().getConfigManager();
			if (viewCfgMgr != null) {
				IConfigBean cfgBean = viewCfgMgr.getServiceBean(getId());
				if (cfgBean != null) {
					serverUrl = cfgBean.getProperty(key, null);
					if (!TextUtils.isEmpty(serverUrl) && !serverUrl.endsWith("/")) {
						serverUrl = serverUrl + "/";
					}
				}
			}
		}
		return serverUrl;
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void goPage(Context context, PageUri uri) {
		// Only branches that call startActivity with this intent carry the NEW_TASK flag; branches
		// using the activities' static starters build their own intents.
		Intent intent = new Intent();
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
		// context such as the Application.
		if (context instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// A page name that matches no branch starts nothing.
		if (TAG_AFTER_SALE_PAGE.equals(uri.getPageName())) {
			intent.setClass(context, MyAfterSaleActivity.class);
			context.startActivity(intent);
		} else if (TAG_CART_PAGE.equals(uri.getPageName())) {
			ShopCartListActivity.startActivity(context);
		} else if (TAG_DETAIL_PAGE.equals(uri.getPageName())) {
			Map<String, String> sMap = uri.getParam();

			String title = "";
			String tagId = "";
			if (sMap != null) {
				// Missing keys leave title or tagId null; the title is URL-decoded as UTF-8, so
				// "a%20b" or "a+b" both become "a b".
				title = sMap.get("title") ;
				tagId = sMap.get("tagId");
				if (!TextUtils.isEmpty(title)) {
					try {
						title = URLDecoder.decode(title, "utf-8");
					} catch (UnsupportedEncodingException e) {
						Logger.e(StoreComponent.class,e.getMessage());
					}
				}
			}
			StoreCategoryActivity.startActivity(context,title,tagId);
		} else if (ADDRESS_LIST_PAGE.equals(uri.getPageName())) {
			AddressListActivity.start(context);
		} else if (GOODS_CATEGORIES_PAGE.equals(uri.getPageName())) {

			StoreCategoryListActivity.start(context);
		} else if (GOODS_SEARCH_PAGE.equals(uri.getPageName())) {
			intent.setClass(context, NewStoreSearchActivity.class);
			context.startActivity(intent);
		} else if (GOODS_DETAIL_PAGE.equals(uri.getPageName())) {
			intent.setClass(context, NewStoreGoodsDetailActivity.class);
			Map<String, String> sMap = uri.getParam();
			if (sMap != null) {
				// A missing goodsId puts a null KEY_COMMODITY_ID extra, while a null parameter map
				// adds no extra at all.
				intent.putExtra("KEY_COMMODITY_ID", sMap.get("goodsId"));
			}

			// Pages opened here get "false" for this flag, while the wrappers returned by getPage
			// set it to "true".
			intent.putExtra("TAG_IS_ACTIVITY_ROOT_LEVER", "false");
			context.startActivity(intent);
		} else if (GOODS_LIST.equals(uri.getPageName())) {
			intent.setClass(context, NewStoreGoodsListActivity.class);
			intent.putExtra("TAG_IS_ACTIVITY_ROOT_LEVER", "false");
			context.startActivity(intent);
		}else if (ORDER_LIST.equals(uri.getPageName())) {
			OrderListActivity.start(context);
		}else if (FOSHI_GOODS_DETAIL_PAGE.equals(uri.getPageName())) {
			Map<String, String> sMap = uri.getParam();
			String goodsId = "";
			// Unlike the goods-detail branch, a missing goodsId here falls back to an empty
			// string.
			if(sMap != null && sMap.containsKey("goodsId")){
				goodsId = sMap.get("goodsId");
			}
			FoShiGoodsDetailActivity.start(context, goodsId);
		}else if (FOSHI_MY_ORDER_PAGE.equals(uri.getPageName())) {
			intent.setClass(context, FoShiOrderListActivity.class);
			context.startActivity(intent);
		} else if (FOSHI_GOODS_LIST_PAGE.equals(uri.getPageName())) {
			intent.setClass(context, FoShiGoodsListActivity.class);
			intent.putExtra("TAG_IS_ACTIVITY_ROOT_LEVER", "false");
			context.startActivity(intent);
		}

	}

	@Override
	public void goPageForResult(PageUri uri, ICallBackListener listener) {

	}

	@Override
	public PageWrapper getPage(Context context, PageUri uri) {
		// Any page name other than the two goods lists returns null.
		PageWrapper pageWrapper = null;
		if (GOODS_LIST.equals(uri.getPageName())) {
			pageWrapper = new PageWrapper(NewStoreGoodsListActivity.class.getName());
		}else if (FOSHI_GOODS_LIST_PAGE.equals(uri.getPageName())) {
			pageWrapper = new PageWrapper(FoShiGoodsListActivity.class.getName());
		}
		if (pageWrapper != null) {
			pageWrapper.setParam("TAG_IS_ACTIVITY_ROOT_LEVER", "true");
		}
		return pageWrapper;
	}

	@Override
	protected MapScriptable receiveEvent(Context parentContext, String targetMethod, MapScriptable data) {
		// Answers with a "cache_info" array holding one object of type 2 whose "paths" lists the
		// store cache directory; a JSON error leaves the map without that key.
		if (METHOD_GET_CACHE_INFO.equals(targetMethod)) {
			MapScriptable resultData = new MapScriptable();

			// StorageUtils resolves a "store" subdirectory inside the app's cache directory.
			String path = StorageUtils.getIndividualCacheDirectory(getContext(), "store").getAbsolutePath();
			try {
				JSONArray array = new JSONArray();
				JSONObject object = new JSONObject();
				object.put("type", 2);
				JSONArray paths = new JSONArray();
				paths.put(path);
				object.put("paths", paths);
				array.put(object);

				resultData.put("cache_info", array);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resultData;
		} else if (METHOD_PAY_RESULT.equals(targetMethod)) {
			// Pay results from other components are dropped; a null or different source id fails
			// the equals check and returns null.
			String sourceCompId = (String) data.get("source_component_id");
			if (!getId().equals(sourceCompId)) {
				return null;
			}

			// Codes outside the five accepted ones are re-triggered unchanged as
			// "payment_event_pay_result_unknown" instead of reaching the store's EventBus.
			String code = (String) data.get("code");
			if(!shouldHandleCode(code)){
				AppFactory.instance().triggerEvent(getContext(), "payment_event_pay_result_unknown", data);
				return null;
			}
			Logger.i(OrderPayHelper.TAG, "接收到支付结果事件;源组件id为:" + data.get("source_component_id"));
			// Accepted results go to the EventBus under "social_shop_eventbus_key_payresult";
			// control then falls through, so the caller receives null.
			EventBus.postEvent("social_shop_eventbus_key_payresult", data);
		} else if (METHOD_APP_LANGUAGE_CHANGED.equals(targetMethod)){
			Logger.i(TAG, "接收到语言更改事件");
			// A language change refetches the wallet configuration with the same call used after
			// login.
			WalletConfigManager.getInstance().fetchData();
		}

		return null;
	}

	/**
	 * 根据收到的支付结果码筛选商城需处理的支付结果
	 * @param code 支付结果码
	 * @return 是否需处理
	 */
	private boolean shouldHandleCode(String code) {
		// Exact, case-sensitive match against five payment codes; a null code returns false.
		return "PAYMENT/PAY_SUCCESS".equals(code)
				|| "PAYMENT/PAY_FAIL".equals(code)
				|| "PAYMENT/PAY_CANCEL".equals(code)
				|| "PAYMENT/PAY_WAITING".equals(code)
				|| "PAYMENT/PAY_NOT_SUPPORT".equals(code);
	}
}
