/*
 * Builds one shared registry that maps lowercased page names to page handlers and routes
 * navigation requests to them. The constructor registers six built-in handlers first and then any
 * handlers found through the service loader. goPage, getPage and goPageForResult each lowercase
 * the name from the PageUri and look it up in the same map. When no handler matches, goPage and
 * goPageForResult show a short toast and log a warning, while getPage returns null.
 */
package com.nd.android.im.remind.appFactory.page;

import android.content.Context;
import android.widget.Toast;

import com.nd.android.im.remind.appFactory.page.impl.ComPageAlarmDetail;
import com.nd.android.im.remind.appFactory.page.impl.ComponentPageRemindList;
import com.nd.android.im.remind.appFactory.page.impl.ComponentPageRemindTest;
import com.nd.android.im.remind.appFactory.page.impl.reroute.ComPageAccepRequest;
import com.nd.android.im.remind.appFactory.page.impl.reroute.ComPageRefuseRequest;
import com.nd.android.im.remind.appFactory.page.impl.reroute.ComPageRequestDetail;
import com.nd.android.im.remind.sdk.utils.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组件跳转页面工厂，用于内部跳转
 */
public final class ComponentPageFactory {

	/**
	 * Marked volatile so the double-checked locking in getInstance never hands another thread a
	 * partly built factory.
	 */
	private static volatile ComponentPageFactory sInstance = null;

	/**
	 * Keyed by lowercased page name, so "typeList" is stored as "typelist". It is filled only
	 * during construction and only read after that.
	 */
	private Map<String, IComponentPage> mCompPages = new HashMap<String, IComponentPage>();

	/**
	 * Lazily creates the single instance. The second null check inside the lock stops two threads
	 * that both passed the first check from each building a factory.
	 */
	public static ComponentPageFactory getInstance() {
		if (sInstance == null) {
			synchronized (ComponentPageFactory.class) {
				if (sInstance == null) {
					sInstance = new ComponentPageFactory();
				}
			}
		}
		return sInstance;
	}

	private ComponentPageFactory() {
        initCompPage();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
	}

	/**
	 * Order matters here because the first registration of a name wins. A service-loaded page with
	 * the same name as a built-in one, such as "accept", is ignored.
	 */
	private void initCompPage() {
        /* 以下几个为本地静态page加载 */
        addCompPage(new ComponentPageRemindTest());
        addCompPage(new ComponentPageRemindList());
        addCompPage(new ComPageAlarmDetail());
        //告警转发
        addCompPage(new ComPageAccepRequest());
        addCompPage(new ComPageRefuseRequest());
        addCompPage(new ComPageRequestDetail());
        /* 通过其他工程配置额外的page */
        List<IComponentPage> spi = ServiceLoaderUtils.getFromServiceLoader(IComponentPage.class);
        // Pages from other modules are added after the built-in ones, so they can add new names
        // but cannot replace existing ones.
        for (IComponentPage page : spi) {
            addCompPage(page);
        }
	}

	/**
	 * add a index item
	 *
	 * @param compPage
	 *            the component index item
	 */
	private void addCompPage(IComponentPage compPage) {
		if (compPage == null) {
			return;
		}
		// Names are compared case-insensitively. "REMIND_TEST" and "remind_test" share one key,
		// and a later page with that key is dropped.
		if (!mCompPages.containsKey(compPage.getPageName().toLowerCase())) {
			mCompPages.put(compPage.getPageName().toLowerCase(), compPage);
		}
	}

	public void goPage(Context context, PageUri pageUri) {
		// Lowercasing the requested name matches how keys were stored, so any casing of a
		// registered name finds its handler.
		IComponentPage compPage = mCompPages.get(pageUri.getPageName()
				.toLowerCase());
		if (compPage != null) {
			compPage.goPage(context, pageUri);
		} else {
			// Unknown page names are not an error. The user sees a version-mismatch toast and the
			// full URL is logged.
			Toast.makeText(context, "暂不支持该操作，请检查软件版本！", Toast.LENGTH_SHORT)
					.show();
			Logger.w("CompPageFactory",
					"goPage is not valid uri:" + pageUri.getPageUrl());
		}
	}

	public PageWrapper getPage(Context context, PageUri pageUri) {
		IComponentPage compPage = mCompPages.get(pageUri.getPageName()
				.toLowerCase());
		if (compPage != null) {
			return compPage.getPage(context, pageUri);
		}

		// Null means no registered page has that name. A found handler may still return null, as
		// the default in BaseComponentPage does.
		return null;
	}

	public void goPageForResult(Context ctx, PageUri pageUri,
			ICallBackListener iCallBackListener) {
		IComponentPage compPage = mCompPages.get(pageUri.getPageName()
				.toLowerCase());
		if (compPage != null) {
			// No Context is passed on, so the handler must start the page without one.
			compPage.goPageForResult(pageUri, iCallBackListener);
		} else {
			Toast.makeText(ctx, "暂不支持该操作，请检查软件版本！", Toast.LENGTH_SHORT)
					.show();
			Logger.w("CompPageFactory",
					"goPage is not valid uri:" + pageUri.getPageUrl());
		}
	}

}
