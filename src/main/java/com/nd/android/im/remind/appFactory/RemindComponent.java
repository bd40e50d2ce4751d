/*
 * Connects the reminder feature to the app-factory component host: page requests go to
 * ComponentPageFactory, named events go to ReceiveEventFactory, and login and logout callbacks
 * start or stop the alarm dialogs, RemindManager and the alarm synchronizer. Start-up happens in
 * afterInitByAsyn, which registers the event handlers under this component's id. If a user is
 * already signed in, it also initialises the dialogs and the manager; otherwise loginEvent does
 * this once a positive uid arrives. Logout undoes the work in order: manager, then dialogs, then
 * synchronizer.
 */
package com.nd.android.im.remind.appFactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.appFactory.event.ReceiveEventFactory;
import com.nd.android.im.remind.appFactory.page.ComponentPageFactory;
import com.nd.android.im.remind.sdk.basicService.AlarmSynchronizer;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.security.SendInterceptor;

import rx.Subscription;

/**
 * <b>功能描述：</b>提醒入口模块 <br/>
 *
 */
public class RemindComponent extends ComponentBase implements SendInterceptor {

    private static final String TAG = "REMIND_BUSINESS_COMP";

    private Subscription mSubscription;

    public RemindComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null pageUri does nothing here, while getPage and goPageForResult pass their pageUri
        // straight to the factory.
        if (null != pageUri) {
            ComponentPageFactory.getInstance().goPage(context, pageUri);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return ComponentPageFactory.getInstance().getPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // Uses the component's own context, because this callback receives none from the caller.
        ComponentPageFactory.getInstance().goPageForResult(getContext(), pageUri, callBackListener);
    }

    @Override
    public boolean intercept() {

        return false;
    }

    @Override
    public void loginEvent(MapScriptable param) {
        super.loginEvent(param);
        Log.v(TAG, "loginEvent");

        // getUid returns 0 when the map is null or empty or has no uid, so such a login skips
        // initialisation.
        long uid = getUid(param);
        if (uid > 0) {
            // Dialogs are set up before RemindManager, the same order afterInitByAsyn uses.
            AlarmDialogManager.INSTANCE.init(getContext());
            initRemindManager();
        }
    }

    @Override
    public void logOutEvent(MapScriptable param) {
        super.logOutEvent(param);
        Log.v(TAG, "logOutEvent");
        // Reverses the login work: manager first, then dialogs, then the synchronizer.
        RemindManager.getInstance().logout();
        AlarmDialogManager.INSTANCE.release(getContext());
        AlarmSynchronizer.getInstance().onLogout();
    }

    private void initRemindManager() {
        RemindManager.getInstance().init();
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        Log.v(TAG, "afterInitByAsyn");
        Context context = this.getContext();
        //注册事件
        ReceiveEventFactory.getInstance().registerEvent(context, this.getId());

        // Dialogs and the remind manager start at launch only when a user is already signed in;
        // otherwise loginEvent starts both later.
        long uid = UCManager.getInstance().getCurrentUserId();
        if (uid > 0) {
            AlarmDialogManager.INSTANCE.init(this.getContext());
            initRemindManager();
        }
    }

    @Override
    public MapScriptable receiveEvent(Context pContext, String methodName, MapScriptable par) {

        // Only method names held by ReceiveEventFactory are handled here; empty or unknown names
        // fall through to the base class.
        if (!TextUtils.isEmpty(methodName) && ReceiveEventFactory.getInstance().containsEvent(methodName)) {
            return ReceiveEventFactory.getInstance().onReceiveEvent(pContext, methodName, par);
        }
        return super.receiveEvent(pContext, methodName, par);
    }

    private long getUid(MapScriptable param) {
        long uid = 0;
        if (null != param && !param.isEmpty()) {
            Object uidObj = param.get("uid");
            if (null != uidObj) {
                // A numeric uid such as "12345" gives 12345; a non-numeric text makes
                // Long.parseLong throw NumberFormatException.
                uid = Long.parseLong(uidObj.toString());
            }
        }
        return uid;
    }

}
