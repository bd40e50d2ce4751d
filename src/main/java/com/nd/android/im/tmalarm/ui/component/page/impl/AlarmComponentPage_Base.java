package com.nd.android.im.tmalarm.ui.component.page.impl;

import android.content.Context;
import android.widget.Toast;

import com.nd.android.im.tmalarm.ui.component.page.IAlarmComponentPage;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Shared base for the alarm pages: holds the parameter keys read from a page URI and gives no-op
 * defaults for navigation, so subclasses override only what they route.
 */
abstract class AlarmComponentPage_Base implements IAlarmComponentPage {

    {
        // Boolean.FALSE unboxes to false, so this block never runs; it only puts a reference to
        // ImAppFix into the class.
        if( Boolean.FALSE ){
            System.out.println( ImAppFix.class );
        }
    }

    protected final String Key_Remind_ID = "remind_id";
    protected final String Key_Uid = "uid";
    protected final String Key_Biz = "biz";

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns null, so a page that does not override this has no embeddable page.
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {

    }

    /**
     * Prefers the message derived from the throwable and falls back to the string resource only
     * when that message is null.
     */
    protected void toast(Context context, Throwable throwable, int resID){
        String message = ExceptionUtils.getDisplayMessage( context, throwable );
        if( message != null ){
            Toast.makeText( context, message, Toast.LENGTH_SHORT ).show();
        }else{
            Toast.makeText( context, resID, Toast.LENGTH_SHORT ).show();
        }
    }

}
