package com.nd.sdp.android.im.push;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.adhoc.push.IPushSdkCallback;
import com.nd.sdp.android.im.push.test.EventTestActivity;
import com.nd.sdp.android.im.push.test.GoPageTestActivity;
import com.nd.sdp.android.im.push.test.InputTestActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import org.json.JSONObject;

/**
 * Application-framework component that starts the push SDK and provides debug entry points. onInit
 * registers the debug_local event; afterInitByAsyn builds a PushConfig from IMPushConfig and
 * starts SdpPushCompatSDK; loginEvent then binds the user to push. goPage and receiveEvent open
 * test activities for the debug_local page, the debug_local event and the debug_local_input event.
 * The IPushSdkCallback methods do nothing, and onPushMessage returns an empty array.
 */
public class IMPushComponent extends ComponentBase implements IPushSdkCallback {
    private static final String EVENT_NAME = "debug_local";
    public static final String TAG = "IMPushComponent";

    public IMPushComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override // com.nd.smartcan.appfactory.component.ComponentBase
    public void onInit() {
        // Registers EVENT_NAME for this component's id, with the same name as the handler name,
        // which receiveEvent matches below.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), EVENT_NAME, "com.nd.sdp.component.im.ndpush", EVENT_NAME);
    }

    @Override // com.nd.smartcan.appfactory.component.ComponentBase
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        Logger.i(TAG, "start im push afterInitByAsyn");
        String appId = IMPushConfig.getPushAppId();
        // When no push_app_id is configured, getPushAppId returns "" rather than null, so this
        // falls back to the app's "appid" environment value.
        if (TextUtils.isEmpty(appId)) {
            appId = AppFactory.instance().getEnvironment("appid", "");
        }
        String appKey = IMPushConfig.getPushAppKey();
        // getPushServerUrl, getPort and getPushServiceUrl throw IllegalStateException when their
        // property is missing, and getPort also throws NumberFormatException for a non-numeric
        // port, so either ends startup here; getLbsUrl returns "" instead.
        PushConfig pushConfig = PushConfig.newPushConfig().appid(appId).appKey(appKey).xPushIP(IMPushConfig.getPushServerUrl()).xPushPort(IMPushConfig.getPort()).pushServer(IMPushConfig.getPushServiceUrl()).defaultPushIcon(R.drawable.android_notice).lbsUrl(IMPushConfig.getLbsUrl()).build();
        // Must run before loginEvent binds a user ID, since the SDK is only started here.
        SdpPushCompatSDK.start(getContext(), pushConfig);
    }

    @Override // com.nd.smartcan.appfactory.component.ComponentBase
    public void loginEvent(MapScriptable args) {
        super.loginEvent(args);
        Logger.i(TAG, "loginEvent");
        try {
            // Any Throwable from binding is caught and printed, so login handling goes on.
            SdpPushCompatSDK.bindUserID();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override // com.nd.smartcan.appfactory.component.ComponentBase
    public void onDestroy() {
    }

    @Override // com.nd.smartcan.appfactory.component.ComponentBase
    public void goPage(Context context, PageUri pageUri) {
        // Only the debug_local page is handled; any other page name does nothing.
        if (EVENT_NAME.equals(pageUri.getPageName())) {
            Intent intent = new Intent(context, GoPageTestActivity.class);
            Map<String, String> param = pageUri.getParam();
            if (param != null) {
                // The page parameters are passed to the test activity as a JSON string in the
                // "data" extra.
                intent.putExtra("data", new JSONObject(param).toString());
            }
            // NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override // com.nd.smartcan.appfactory.component.ComponentBase
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override // com.nd.smartcan.appfactory.component.ComponentBase
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override // com.nd.smartcan.appfactory.component.ComponentBase
    protected MapScriptable receiveEvent(Context context, String eventActionName, MapScriptable panelArgs) {
        // debug_local is matched ignoring case, but debug_local_input must match exactly; any
        // other event goes to the base class.
        if (eventActionName.equalsIgnoreCase(EVENT_NAME)) {
            Intent intent = new Intent(context, EventTestActivity.class);
            if (panelArgs != null) {
                intent.putExtra("data", new JSONObject(panelArgs).toString());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return null;
        } else if (eventActionName.equals("debug_local_input")) {
            Intent intent2 = new Intent(context, InputTestActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
            return null;
        } else {
            return super.receiveEvent(context, eventActionName, panelArgs);
        }
    }

    @Override // com.nd.sdp.adhoc.push.IPushSdkCallback
    public void onPushDeviceToken(String s) throws RemoteException {
    }

    @Override // com.nd.sdp.adhoc.push.IPushSdkCallback
    public byte[] onPushMessage(String s, int i, byte[] bytes, long l, long l1, String s1, byte[] bytes1, String[] strings, String[] strings1) throws RemoteException {
        // Returns an empty array for every message, whatever the arguments.
        return new byte[0];
    }

    @Override // com.nd.sdp.adhoc.push.IPushSdkCallback
    public void onPushUpstreamSent(String s, int i) throws RemoteException {
    }

    @Override // com.nd.sdp.adhoc.push.IPushSdkCallback
    public void onPushShadowUpdated(int i, String s) throws RemoteException {
    }

    @Override // com.nd.sdp.adhoc.push.IPushSdkCallback
    public void onPushStatus(boolean b) throws RemoteException {
    }

    @Override // com.nd.sdp.adhoc.push.IPushSdkCallback
    public void onPushShutdown() throws RemoteException {
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return null;
    }
}
