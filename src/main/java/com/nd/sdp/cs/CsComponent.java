/*
 * Sets up the content service when the app framework starts this component. afterInit reads the
 * service config to set the content, download and image hosts and the global token URL, then
 * stores the app id, registers getOpenTab for the open-tab event and sets a download host agent.
 * afterInitByAsyn wires the image loader and injects two JS modules. getOpenTab initialises the
 * content managers when the event arrives, and onDestroy tears down CsManager and CsBaseManager.
 * The page methods do nothing, and getPage returns null.
 */
package com.nd.sdp.cs;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.cs.js.CsJsInterface;
import com.nd.sdp.cs.js.CsTransitionJsInterface;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.obj.CSObjectManager;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.selfimageloader.CsImageLoader;
import com.nd.smartcan.selfimageloader.ICsManagerImpl;
import com.nostra13.universalimageloader.cache.disc.naming.CSMd5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.velsavan.android.monet.wrapper.Monet;
import com.velsavan.android.monet.wrapper.ext.RedirectKeyGenerator;

public class CsComponent extends ComponentBase {

	private static final String CS_OPEN = "open_cs_uploadlog";
	/**全局变量名称*/
	public static final String CONTENT_CSGLOBALURL_KEY = "ContentGlobalUrl";
	public static final String EVENT_SEND_OPEN_TAB_ACTIVITY = "event_send_open_tab_activity";
	private static final String TAG = CsComponent.class.getSimpleName();
	/**
	 * Static, so the value read in setEnv is shared by all instances and decides which URL is
	 * bound to the global token key.
	 */
	private static boolean OPEN_CS = false;

	public CsComponent() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onInit() {

	}

	@Override
	public void afterInit() {
		long startTime = System.currentTimeMillis();
		setEnv();
		String sdpAppId = AppFactory.instance().getEnvironment("appid", "");
		CSObjectManager.setSdpAppId(sdpAppId);
		// Each log line reports milliseconds since startTime, so the timings are cumulative rather
		// than per step.
		Logger.i(TAG, "afterInit-setEnv()-end=" + (System.currentTimeMillis() - startTime));
		// The handler is named by a string, so renaming getOpenTab means changing this argument as
		// well.
		AppFactory.instance().registerEvent(getContext(),
				EVENT_SEND_OPEN_TAB_ACTIVITY, getId(), "getOpenTab", true);
		Logger.i(TAG, "afterInit-registerEvent-end=" + (System.currentTimeMillis() - startTime));
		UCManager
				.getInstance()
				.setCsDownPreHostAgent("cs sdk 注册代理","${ContentDownBaseUrl}");

		Logger.i(TAG, "afterInit-setCsDownPreHostAgent-end=" + (System.currentTimeMillis() - startTime));
	}

	@Override
	public void afterInitByAsyn() {
		super.afterInitByAsyn();
		CsImageLoader.getInstance().setICsManager(new ICsManagerImpl());
		// Only the first initialiser configures the shared ImageLoader; if it is already set up,
		// these settings are not applied.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext())
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.diskCacheFileNameGenerator(new CSMd5FileNameGenerator())
					.memoryCache(new LRULimitedMemoryCache(4*1024*1024))
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.build();
			ImageLoader.getInstance().init(config);
		}
		registerJsMethod();
	}

	@Override
	public void onDestroy() {
		LogHandler.i(TAG, "--onDestroy--");
		// Both content managers are torn down in turn, CsManager first and then CsBaseManager.
		CsManager.onDestroy();
		CsBaseManager.onDestroy();
	}

	@Override
	protected MapScriptable receiveEvent(Context context, String sAction,
			MapScriptable mapData) {
		
		// No events are handled here; every action is passed unchanged to the base class.
		return super.receiveEvent(context, sAction, mapData);
	}

	@Override
	public void goPage(Context context, PageUri pageUri) {

	}

	@Override
	public PageWrapper getPage(Context context, PageUri pageURI) {
		return null;
	}

	@Override
	public void goPageForResult(PageUri pageUri,
			ICallBackListener callBackListener) {

	}

	/**
	 * 设置环境变量
	 */
	private void setEnv() {
		IConfigBean configBean = AppFactory.instance().getConfigManager().getServiceBean(getId());
		// Without a service config, no hosts, no OPEN_CS value and no image key generator are set,
		// so earlier values remain.
		if (null != configBean) {
			String contentBaseUrl = configBean.getProperty("ContentBaseUrl", "");
			String tokenBaseUrl = configBean.getProperty(CONTENT_CSGLOBALURL_KEY, "");
			Logger.i(TAG, "contentBaseUrl=" + contentBaseUrl);
			 // Comes from the component config rather than configBean and defaults to false when
			 // the property is absent.
			 OPEN_CS = getComponentConfigBean().getPropertyBool(CS_OPEN, false);
			if (!TextUtils.isEmpty(contentBaseUrl)) {
				CsManager.setContentBaseUrl(contentBaseUrl);
				CsBaseManager.setContentBaseUrl(contentBaseUrl);
				if (!OPEN_CS) { // 重定向tokenBaseUrl到contentBaseUrl
					GlobalHttpConfig.bindArgument(CONTENT_CSGLOBALURL_KEY,
							CsBaseManager.toPreHost(contentBaseUrl));
				}
			}
			// Example: with OPEN_CS false and ContentBaseUrl set, the token key gets that URL's
			// pre-host and ContentGlobalUrl is ignored. With OPEN_CS true and ContentGlobalUrl
			// set, it gets ContentGlobalUrl's pre-host instead. With OPEN_CS true and
			// ContentGlobalUrl empty, nothing is bound.
			if (OPEN_CS && !TextUtils.isEmpty(tokenBaseUrl)) {
				GlobalHttpConfig.bindArgument(CONTENT_CSGLOBALURL_KEY,
						CsBaseManager.toPreHost(tokenBaseUrl));
			}

			String contentDownBaseUrl = configBean.getProperty(
					"ContentDownBaseUrl", "");
			Logger.i(TAG, "contentDownBaseUrl=" + contentDownBaseUrl);
			// An empty download URL leaves both managers' existing download base URLs unchanged.
			if (!TextUtils.isEmpty(contentDownBaseUrl)) {
				CsManager.setContentDownBaseUrl(contentDownBaseUrl);
				CsBaseManager.setDownloadBaseUrl(contentDownBaseUrl);
			}

			final String afKey = "ContentImageHost";
            String contentImageHost = configBean.getProperty(afKey, "");
			Logger.i(TAG, "contentImageHost=" + contentImageHost);
			if (!TextUtils.isEmpty(contentImageHost)) {
                // The host list is split on commas, so "a.com,b.com" registers two hosts under the
                // pic_fansway key.
                Monet.get(getContext()).setKeyGenerator(
                        RedirectKeyGenerator.create()
                        .register("pic_fansway", contentImageHost.split(","))
                );

			}
		}
	}

	public MapScriptable getOpenTab(Context context, MapScriptable obj) {
		Logger.i(TAG, "getOpenTab-run");
		// Runs each time the open-tab event fires and returns null, so no data goes back to the
		// sender.
		CsManager.initializeByAsyn();
		CSObjectManager.initialize();
		return null;
	}

	private void registerJsMethod() {
		// Two JS modules are injected in turn, the transition interface first and then the main
		// interface.
		AppFactory.instance().getIApfJs()
				.injectJsModule(new CsTransitionJsInterface());
		AppFactory.instance().getIApfJs()
				.injectJsModule(new CsJsInterface());
	}
}
