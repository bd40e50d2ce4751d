/*
 * When the business page reports that it is ready, opens a pending scheme page if there is one.
 * The stored string is taken from the scheme-URI holder, the holder is cleared, and the page is
 * opened through the platform's page interface with the given context.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IMainPage;

import java.util.Map;

public class MainPageImp implements IMainPage {

    public MainPageImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 通知框架业务页面ready，在此之前请做完各种初始化
     * 
     * @param context
     *            主界面的上下文 如 activity
     * @param dataMap
     *            主界面传递的数据信息
     */
	@Override
    public void pageReady(Context context, Map<String, Object> dataMap) {
		
		String schemeData = AppFactory.instance().getApfExtendBusiness().getApfSchemeUri().getSchemePage();
        if (!TextUtils.isEmpty(schemeData)) {
        	
        	// Clearing before goPage means the pending page is used only once, so a later
        	// pageReady call does not open it again, even if goPage fails.
        	AppFactory.instance().getApfExtendBusiness().getApfSchemeUri().clear();
        	
        	AppFactory.instance().getIApfPage().goPage(context, schemeData);
        	
        }
    }
}
