/*
 * Maps page names to IAlarmComponentPage handlers and dispatches page requests to them. The single
 * instance, created lazily, fills a HashMap keyed by lower-cased page name with four fixed pages.
 * goPage and getPage lower-case the URI's page name before the lookup, so the case of the name
 * does not matter. An unknown name shows a toast and logs a warning in goPage, and gives null in
 * getPage.
 */
package com.nd.android.im.tmalarm.ui.component.page;

import android.content.Context;
import android.widget.Toast;

import com.nd.android.im.tmalarm.ui.component.page.impl.AlarmComponentPage_Test;
import com.nd.android.im.tmalarm.ui.component.page.impl.ComPageAccepRequest;
import com.nd.android.im.tmalarm.ui.component.page.impl.ComPageRefuseRequest;
import com.nd.android.im.tmalarm.ui.component.page.impl.ComPageRequestDetail;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public final class AlarmComponentPageFactory {
    private static AlarmComponentPageFactory sInstance = null;
    private Map<String, IAlarmComponentPage> mCompPages;

    /**
     * 获得单例对象
     */
    public static AlarmComponentPageFactory getInstance(){
        if(sInstance == null){
            synchronized (AlarmComponentPageFactory.class){
                if(sInstance == null){
                    sInstance = new AlarmComponentPageFactory();
                }
            }
        }
        return sInstance;
    }

    private AlarmComponentPageFactory(){
        mCompPages = new HashMap<>();
        initCompPage();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 初始化 CompPage.对外提供的Page必须在这里增加
     */
    private void initCompPage(){
        addCompPage(new AlarmComponentPage_Test());
        addCompPage(new ComPageRequestDetail());
        addCompPage(new ComPageAccepRequest());
        addCompPage(new ComPageRefuseRequest());
    }

    /**
     * 增加CompPage
     */
    private void addCompPage(IAlarmComponentPage compPage){
        if(compPage != null && !mCompPages.containsKey(compPage.getPageName())){
            mCompPages.put(compPage.getPageName().toLowerCase(), compPage);
        }
    }

    /**
     * pageUri must not be null; TMAlarmComponent checks this before calling.
     */
    public void goPage(Context context, final PageUri pageUri){
        IAlarmComponentPage compPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        if(compPage != null){
            compPage.goPage(context, pageUri);
        } else{
            // An unknown page name shows a short toast asking the user to check the app version,
            // and the full page URL is logged.
            Toast.makeText(context, "暂不支持该操作，请检查软件版本！", Toast.LENGTH_SHORT).show();
            Logger.w("CompPageFactory","goPage is not valid uri:"+pageUri.getPageUrl());
        }
    }

    public PageWrapper getPage(Context context, final PageUri pageUri){
        IAlarmComponentPage compPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        return compPage != null ? compPage.getPage(context, pageUri) : null ;
    }
}
