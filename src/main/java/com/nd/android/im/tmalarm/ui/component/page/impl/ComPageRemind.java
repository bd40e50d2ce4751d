package com.nd.android.im.tmalarm.ui.component.page.impl;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.im.remind.appFactory.page.IComponentPage;
import com.nd.android.im.tmalarm.ui.view.activity.TMAlarmBusinessActivity;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Entry page listing the alarm businesses, registered as "biz_list". It implements IComponentPage
 * directly rather than using the alarm base class.
 */
@Keep
@Service( IComponentPage.class )
public class ComPageRemind implements IComponentPage{

    {
        if( Boolean.FALSE ){
            System.out.println( ImAppFix.class );
        }
    }

    private static final String PAGE_BIZ_LIST = "biz_list";

    @Override
    public String getPageName() {
        return PAGE_BIZ_LIST;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Opens the list screen and ignores every URI parameter.
        TMAlarmBusinessActivity.start( context );
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String className = TMAlarmBusinessActivity.class.getName();
        return new PageWrapper( className, null );
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {

    }
}
