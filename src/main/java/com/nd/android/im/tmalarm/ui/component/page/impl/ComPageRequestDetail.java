package com.nd.android.im.tmalarm.ui.component.page.impl;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.im.remind.appFactory.page.IReroute;
import com.nd.android.im.tmalarm.ui.domainModel.TMAlarmBusiness;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

/**
 * 详情界面
 *
 * 参数：biz、uid、remind_id
 */
@Keep
@Service( IReroute.class )
public class ComPageRequestDetail extends AlarmComponentPage_Base implements IReroute {

    {
        if( Boolean.FALSE ){
            System.out.println( ImAppFix.class );
        }
    }

    private static final String Page_Detail = "detail";

    @Override
    public String getPageName() {
        return Page_Detail;
    }

    @Override
    public void goPage( Context context, PageUri pageUri) {
        // A URI without parameters is ignored silently.
        Map<String, String> paramMap = pageUri.getParam();
        if( paramMap == null ){
            return;
        }

        String biz = paramMap.get( Key_Biz );
        String uid = paramMap.get( Key_Uid );
        String remindID = paramMap.get( Key_Remind_ID );
        // biz, uid and remind_id must all be non-empty even though only remind_id is used; a
        // missing biz or uid still blocks the detail page.
        if( TextUtils.isEmpty( biz ) || TextUtils.isEmpty( uid ) || TextUtils.isEmpty( remindID ) ){
            return;
        }

        // Opening the screen is left to the business's view provider, keyed only by the remind ID.
        TMAlarmBusiness.getInstance().getViewProvider().showRemindRequestDetail( context, remindID );

    }
}
