/*
 * Exposes QR features to the host component framework: camera scanning, decoding or detecting a
 * supplied bitmap, encoding text, and creating, resetting or resolving dynamic codes. afterInit
 * copies component config into static flags held by AppRegistry and AsyncRunner, then binds each
 * public event name to a handler method name unless lazy init is configured. Scan and decode
 * results go through handleScanResultWithRBAC, which runs its work on AsyncRunner, resolves
 * dynamic URLs through DynamicCodeLoader and re-broadcasts the outcome as a process-content event.
 * Dynamic-code handlers return either a code-plus-image map or an error_code/error_message map.
 * The single instance field, the error event receiver, is shared by registerErrorEventReceiver,
 * its dismiss listener and onDestroy.
 */
package com.nd.qrcode.module;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.app.factory.goodquestion.R;
import com.nd.qrcode.debug.TestMainActivity;
import com.nd.qrcode.dynamic.UrlUtils2;
import com.nd.qrcode.registry.AppRegistry;
import com.nd.qrcode.service.DynamicsApi;
import com.nd.qrcode.config.QrServerConfig;
import com.nd.qrcode.encode.QrScanRouter;
import com.nd.qrcode.remote.DynamicCodeCallbacks;
import com.nd.qrcode.remote.task.DynamicCodeLoader;
import com.nd.qrcode.rbac.AsyncRunner;
import com.nd.qrcode.rbac.DynamicErrorCallback;
import com.nd.qrcode.rbac.ResultCallback;
import com.nd.qrcode.image.ErrorToaster;
import com.nd.qrcode.image.ImageUtil2;
import com.nd.qrcode.model.entity.ResultCode2;
import com.nd.qrcode.model.entity.UrlResult;
import com.nd.qrcode.zxing.activity.CaptureActivity;
import com.nd.qrcode.zxing.activity.CaptureQrCodeActivity;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.qr.core.QRCodeLibHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The handler strings passed to registerEvent in registerComponentEvents equal the names of the
 * public methods below, such as "qrcodeStartScan" and qrcodeStartScan; keep each constant and its
 * method in step when renaming either one.
 */
public class QRCodeComponent extends ComponentBase {

    private static final String TAG = "QRCodeComponent";
    /* 状态码常量 */
    public static final int QRCODE_RESULT_CODE_SUCCESS = 1;
    public static final String QRCODE_COMPONENT_ID = "com.nd.social.qr-code";

    /** arguments of showing type */
    public static final String CODE_MODE = "codeMode";
    public static final int CODE_MODE_ONLY_QRCODE = 17; //just qrcode
    public static final int CODE_MODE_ONLY_BARCODE = 18; //just barcode
    /**
     * Default mode when a caller gives no type or an unrecognised one; getCodeMode falls back to
     * it, and goPage and qrcodeStartScan always use it.
     */
    public static final int CODE_MODE_QRCODE_OR_BARCODE = 19;



    /* 函数名 */
    private static final String QRCODE_START_SCAN = "qrcodeStartScan"; /*启动扫码组件*/
    private static final String QRCODE_DECODE_IMAGE = "qrcodeDecodeImage"; /*解码二维码*/
    private static final String QRCODE_DETECT_IMAGE = "qrcodeDetectImage"; /*检测二维码*/
    private static final String QRCODE_ENCODE_CONTENT = "qrcodeEncodeContent"; /*生成二维码*/
    public static final String QRCODE_DYNAMICS_CODE = "qrcodeDynamicsCode"; /*生成动态二维码*/
    public static final String QRCODE_DYNAMICS_RESET = "qrcodeDynamicsReset"; /*重置动态二维码*/
    public static final String QRCODE_DYNAMICS_URL_RESTORE = "qrcodeDynamicsUrlRestore"; /*动态二维码解析*/
    public static final String QRCODE_IS_START_FOR_RESULT = "qrcodeIsStartForResult";

    /* 事件名 */
    public static final String EVENT_QRCODE_CLICK_SCAN = "qrcode_scan"; /*扫码入口点击*/
    public static final String EVENT_QRCODE_CLICK_DECODE = "qrcode_decode"; /*解码入口点击*/
    public static final String EVENT_QRCODE_CLICK_ENCODE = "qrcode_encode"; /*生成二维码入口点击*/
    public static final String EVENT_QRCODE_CLICK_DETECT = "qrcode_detect"; /*检测入口点击*/
    public static final String EVENT_QRCODE_DYNAMICS_CODE = "qrcode_dynamics_code"; /*生成动态二维码*/
    public static final String EVENT_QRCODE_DYNAMICS_RESET = "qrcode_dynamics_reset"; /*重置动态二维码*/
    public static final String EVENT_QRCODE_DYNAMICS_URL_RESTORE = "qrcode_dynamics_url_restore"; /*动态二维码解析*/
    /**
     * Raised by sendQRcodeProcessEvent when no identification was supplied; the variant below is
     * used instead when one was, and it carries the identification inside the payload.
     */
    public static final String EVENT_QRCODE_PROCESS_CONTENT = "qrcode_processcontent"; /* 二维码识别结果处理*/
    public static final String EVENT_QRCODE_PROCESS_CONTENT_WITHIDENTIFICATION = "qrcode_processcontent_withidentification"; /* 二维码识别结果处理*/

    /* 参数名 */
    private static final String PARAMS_KEY_APPID = "appid";
    private static final String PARAMS_KEY_ERROR_CODE = "error_code";
    private static final String PARAMS_KEY_ERROR_MESSAGE = "error_message";
    private static final String PARAMS_KEY_CONTENT = "content";
    public static final String PARAMS_KEY_IDENTIFICATION = "identification";
    /**
     * When absent, qrcodeStartScan and qrcodeDecodeImage treat it as true; when present its value
     * is cast to Boolean, so callers must pass a real boolean.
     */
    public static final String PARAMS_KEY_SHOULDHANDLERESULT = "shouldHandleResult";
    public static final String PARAMS_KEY_IS_DYNAMIC_CODE = "is_dynamic_code";
    public static final String PARAMS_KEY_CODE = "code";
    public static final String PARAMS_KEY_IMAGE = "image";
    public static final String PARAMS_KEY_IMGSIZE = "size";
    /**
     * Read from page parameters in goPageForResult and from script parameters in qrcodeStartScan.
     */
    public static final String PARAMS_KEY_SCAN_MSG = "scanMsg";
    public static final String PARAMS_KEY_SCAN_TIP = "scanTip";

    public static final String PARAMS_KEY_URL = "url";
    /**
     * Holds the same text as PARAMS_KEY_URL, so both constants address one and the same map entry;
     * qrcodeDynamicsUrlRestore reads with this one and writes with either.
     */
    public static final String KEY_URL = "url";
    public static final String PARAMS_KEY_EXPIRE_TIME = "expire_time";

    private static final String PARAMS_KEY_FRONT_COLOR = "frontColor";
    private static final String PARAMS_KEY_BACKGROUND_COLOR = "backgroundColor";

    /**
     * Boolean success flag: set from bitmap presence when encoding, and from a non-empty scan
     * string (later cleared on load errors) when processing scan results.
     */
    private static final String PARAMS_KEY_RESULT = "result";
    private static final String PARAMS_KEY_ISQRCODE = "isQrcode";
    private static final String PARAMS_KEY_ISSCAN = "isScan";

    /**
     * Matched case-insensitively in getPage, and it is the only page name that method resolves.
     */
    private static final String PAGE_COMPONENT_TEST = "test";
    /**
     * Matched case-sensitively in goPageForResult; any other page name leaves the result request
     * unanswered.
     */
    private  static final String PAGE_CAPTURE_ACTIVITY = "scan";
    /**
     * The only page goPage acts on.
     */
    public static final String PAGE_SCAN = "qrcode_scan";

    //配置文件属性
    private static final String PROPERTY_KEY_OPENAPPLICATION = "qrcode_open";
    /**
     * Read only when the RBAC component reports itself enabled; otherwise RBAC stays off whatever
     * this property says.
     */
    private static final String PROPERTY_RBAC_SUPPORT_ENABLE= "rbac_support_enable";

    /**
     * Test pair: the event is bound to HANDLE_BIZ_EXTENDER_TEST, which receiveEvent handles
     * directly instead of through a named method.
     */
    public static final String EVENT_BIZ_EXTENDER_TEST = "im_qr_event_name_test";
    public static final String HANDLE_BIZ_EXTENDER_TEST = "handleImQrEventNameTest";

    /**
     * At most one receiver is kept: each registration unregisters the previous one first, and
     * onDestroy unregisters and clears whatever is left.
     */
    private EventReceiver<Throwable> mErrorEventReceiver;

    public QRCodeComponent() {
    }

    @Override
    public void afterInit() {
        // Start time kept only to log how long initialisation took.
        long start = System.currentTimeMillis();
        Log.i("CompLoad", "二维码 组件 afterInit :: START-->" + start);
        Context context = getContext();
        final String compId = this.getId();
        IConfigBean configBean = this.getComponentConfigBean();
        // With no component config the AppRegistry and AsyncRunner flags are not touched here, so
        // they keep whatever values those classes already hold.
        if (configBean != null) {
            boolean openApplication = configBean.getPropertyBool(PROPERTY_KEY_OPENAPPLICATION, true);
            AppRegistry.setQrcodeOpen(openApplication);

            Log.d(TAG, "Got opening application property is --> " + openApplication);

            // RBAC needs both switches: for example the RBAC component's "enable" true but
            // rbac_support_enable missing gives false, and "enable" false skips reading the
            // property entirely.
            boolean rbacEnabled = isRabcCmpAvaiable();
            if (rbacEnabled) {
                rbacEnabled = configBean.getPropertyBool(PROPERTY_RBAC_SUPPORT_ENABLE, false);
            }
            AsyncRunner.setRbacEnabled(rbacEnabled);
        }
        // Runs whether or not a config bean was found.
        HostConfigLoader.loadComponentConfig(compId);

        // Must come after setRbacEnabled above so that initRbac is reached only when the flag has
        // just been switched on.
        if (AsyncRunner.isRbacEnabled()) {
            AsyncRunner.initRbac();
        }

        // Event binding is done last, once the flags and host config are in place.
        registerComponentEvents(context, compId);
        Log.i("CompLoad", "二维码 组件 afterInit "
                + ":: END :: 耗时-->" + (System.currentTimeMillis() - start));

    }

    private void registerComponentEvents(Context context, String compId) {

        // Read from the config manager by component id rather than from getComponentConfigBean
        // used in afterInit.
        boolean lazyInitFromHostConfig = false;
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getComponentConfigBean(compId);

            if (configBean != null) {
                // Either key set to true turns lazy init on; both default to false, so a missing
                // config bean or config manager means eager registration.
                lazyInitFromHostConfig = configBean.getPropertyBool("lazy_init",false)||configBean.getPropertyBool("lazy_init_android",false);
            }
        }
        Log.i("CompLoad","二维码 组件 :: 是否开启延迟加载-->" + lazyInitFromHostConfig);

        // With lazy init on, none of these bindings are made here, so the handler methods are not
        // reachable through these event names from this method.
        if (!lazyInitFromHostConfig) {
            AppFactory.instance().registerEvent(context, EVENT_QRCODE_CLICK_SCAN, compId, QRCODE_START_SCAN, true);
            AppFactory.instance().registerEvent(context, EVENT_QRCODE_CLICK_DECODE, compId, QRCODE_DECODE_IMAGE, true);
            AppFactory.instance().registerEvent(context, EVENT_QRCODE_CLICK_ENCODE, compId, QRCODE_ENCODE_CONTENT, true);
            AppFactory.instance().registerEvent(context, EVENT_QRCODE_CLICK_DETECT, compId, QRCODE_DETECT_IMAGE, true);
            AppFactory.instance().registerEvent(context, EVENT_QRCODE_DYNAMICS_CODE, compId, QRCODE_DYNAMICS_CODE, true);
            AppFactory.instance().registerEvent(context, EVENT_QRCODE_DYNAMICS_RESET, compId, QRCODE_DYNAMICS_RESET, true);
            AppFactory.instance().registerEvent(context, EVENT_QRCODE_DYNAMICS_URL_RESTORE, compId, QRCODE_DYNAMICS_URL_RESTORE, true);
            AppFactory.instance().registerEvent(context,EVENT_BIZ_EXTENDER_TEST, compId,HANDLE_BIZ_EXTENDER_TEST,true);
        }
    }

    @Override
    public void onInit() {
    }

    /**
     * Releases the error receiver so the event bus no longer holds a reference to it or to the
     * activity it captured.
     */
    @Override
    public void onDestroy() {
        if (mErrorEventReceiver != null) {
            EventBus.unregisterReceiver(mErrorEventReceiver);
            mErrorEventReceiver = null;
        }
    }

    /**
     * Returns a wrapper naming the test activity class only for the "test" page; a null uri or any
     * other name yields null.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        Class<?> clazz = null;
        if (pageUri != null) {
            String pageName = pageUri.getPageName();
            Log.i(TAG, "getPage, pageName: " + pageName);
            if (PAGE_COMPONENT_TEST.equalsIgnoreCase(pageName)) {
                clazz = TestMainActivity.class;
            }
        }
        if (null != clazz) {
            return new PageWrapper(clazz.getCanonicalName());
        }
        return null;

    }

    /**
     * Opens the scanner in combined QR/barcode mode with result handling on and no identification;
     * page names other than PAGE_SCAN do nothing.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (PAGE_SCAN.equals(pageUri.getPageName())) {
            CaptureQrCodeActivity.start(context, CODE_MODE_QRCODE_OR_BARCODE, true, null);
        }
    }

    /**
     * Exact, case-sensitive match: "qrcode" gives the QR-only mode, "barcode" the barcode-only
     * mode, while null, "QRCode" or anything else keeps the combined default.
     */
    public int getCodeMode(String type) {
        int codeMode = CODE_MODE_QRCODE_OR_BARCODE;

        if (type != null) {
            if ("qrcode".equals(type)) {
                codeMode = CODE_MODE_ONLY_QRCODE;
            } else if ("barcode".equals(type)) {
                codeMode = CODE_MODE_ONLY_BARCODE;
            }
        }

        return codeMode;
    }

    /**
     * Starts the scanner for a result on the listener's activity, using the listener's request
     * code so the result is delivered back to that activity; nothing happens without a listener,
     * without an activity or when the page name is not "scan".
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

        if(callBackListener!=null){

            Logger.i(TAG," pageUri : " + pageUri.getPageUrl()   );
            Activity  activity =   callBackListener.getActivityContext();
            if(activity!=null  &&  PAGE_CAPTURE_ACTIVITY.equals(pageUri.getPageName())){
               Map<String,String>  params =    pageUri.getParam();
                String type=null;
                //默认同时支持扫码和识别二维码
               if(params !=null &&  params.containsKey("type")){
                   type =   params.get("type");
               }
               int requestCode =  callBackListener.getRequestCode();
                int codeMode = getCodeMode(type);

               String scanMsg = null;
               if(params != null && params.containsKey(PARAMS_KEY_SCAN_MSG)){
                   scanMsg = params.get(PARAMS_KEY_SCAN_MSG);
               }

                // Passed as the last argument of startForResult; null when the page uri did not
                // supply it.
                String scanTip = null;
                if(params != null && params.containsKey(PARAMS_KEY_SCAN_TIP)){
                    scanTip = params.get(PARAMS_KEY_SCAN_TIP);
                }
                CaptureQrCodeActivity.startForResult(activity , requestCode , codeMode, scanTip);

            }

        }

    }




    /**
     * Calls the base login handling first, then the RBAC login hook only when RBAC was enabled
     * during afterInit.
     */
    @Override
    public void loginEvent(MapScriptable par) {
        super.loginEvent(par);
        if (AsyncRunner.isRbacEnabled()) {
            AsyncRunner.onLogin();
        }
    }

    /**
     * Static so the listener holds only the receiver and no reference to the component; it
     * unregisters that receiver when the dialog closes but leaves mErrorEventReceiver unchanged.
     */
    static class ReceiverDismissListener implements DialogInterface.OnDismissListener {

        private EventReceiver<Throwable> receiver;

        public ReceiverDismissListener(@NonNull EventReceiver<Throwable> receiver) {
            this.receiver = receiver;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (null != receiver) {
                EventBus.unregisterReceiver(receiver);
            }
        }
    }

    /**
     * Listens for the illegal app id event raised while a dynamic code is being resolved and shows
     * a decode error dialog on the given activity. Other event names produce an empty message and
     * no dialog, so the receiver then stays registered until the next registration replaces it.
     */
    private void registerErrorEventReceiver(final Activity activity) {
        // A null activity registers nothing and leaves any earlier receiver in place.
        if (activity != null) {
            // Keeps the bus holding at most one of these receivers at a time.
            if (mErrorEventReceiver != null) {
                EventBus.unregisterReceiver(mErrorEventReceiver);
            }
            EventReceiver<Throwable> receiver = new EventReceiver<Throwable>() {
                public void handleEvent(String s, Throwable throwable) {
                    String errorMsg = "";
                    if (s.equals("EVENT_DYNAMICS_CODE_ILLEGAL_APPID")) {
                        errorMsg = activity.getString(R.string.qrcode_please_scan_the_qrcode_through_dedicated_client);
                    }
                    if (activity != null && !TextUtils.isEmpty(errorMsg)) {
                        MaterialDialog dialog = CaptureActivity.getDecodeQrcodeErrorDialog(activity, errorMsg, false);
                        // The dismiss listener removes this receiver once its dialog closes; a
                        // later registration also replaces any receiver still left.
                        dialog.setOnDismissListener(new ReceiverDismissListener(this));
                        dialog.show();
                    }
                }

                @Override
                public void onEvent(String s, Throwable eventData) {
                    handleEvent(s, eventData);
                }
            };
            // Stored before registering so a later call or onDestroy can find and remove it.
            mErrorEventReceiver = receiver;
            EventBus.registerReceiver(receiver, "EVENT_DYNAMICS_CODE_ILLEGAL_APPID");
        }
    }

    /**
     * Launches the camera scanner in combined mode; every key of par is optional and a null par
     * keeps the defaults. The scan result is handled later by the capture activity, so this always
     * returns null.
     */
    public MapScriptable qrcodeStartScan(Context context, MapScriptable par) {
        Log.i(TAG, "qrcodeStartScan");
        boolean shouldHandleResult = true;
        String identification = null;
        if (null != par) {
            if (par.containsKey(PARAMS_KEY_SHOULDHANDLERESULT)) {
                shouldHandleResult = (Boolean) par.get(PARAMS_KEY_SHOULDHANDLERESULT);
            }
            if (par.containsKey(PARAMS_KEY_IDENTIFICATION)) {
                // Any value is turned into text with String.valueOf, so non-string identifications
                // are accepted.
                identification = String.valueOf(par.get(PARAMS_KEY_IDENTIFICATION));
            }
            if (par.containsKey(PARAMS_KEY_SCAN_MSG)&& par.get(PARAMS_KEY_SCAN_MSG) instanceof String) {
                String scanMsgFromJs = (String) par.get(PARAMS_KEY_SCAN_MSG);
            }
            if (par.containsKey(PARAMS_KEY_SCAN_TIP)&& par.get(PARAMS_KEY_SCAN_TIP) instanceof String) {
                String scanTipFromJs = (String) par.get(PARAMS_KEY_SCAN_TIP);
            }
        }
        Log.i(TAG, "qrcodeStartScan shouldHandleResult = " + shouldHandleResult);
        CaptureQrCodeActivity.start(context, CODE_MODE_QRCODE_OR_BARCODE, shouldHandleResult, identification);

        return null;

    }

    /**
     * Decodes the bitmap synchronously, then either hands the text to QRCodeManager with RBAC and
     * dynamic-code callbacks or broadcasts it directly through handleScanResultWithoutRBAC. par
     * must be non-null since it is read without a check. The returned map is always empty; results
     * reach listeners only through events and callbacks.
     */
    public MapScriptable qrcodeDecodeImage(Context context, MapScriptable par) {
        Log.i(TAG, "qrcodeDecodeImage");
        Bitmap image = null;
        boolean shouldHandleResult = true;
        String identification = null;
        if (par.containsKey(PARAMS_KEY_IMAGE)) {
            image = (Bitmap) par.get(PARAMS_KEY_IMAGE);
        }
        if (par.containsKey(PARAMS_KEY_SHOULDHANDLERESULT)) {
            shouldHandleResult = (Boolean) par.get(PARAMS_KEY_SHOULDHANDLERESULT);
        }
        if (par.containsKey(PARAMS_KEY_IDENTIFICATION)) {
            identification = String.valueOf(par.get(PARAMS_KEY_IDENTIFICATION));
        }
        String resultStr = QRCodeLibHelper.decodeBitmap(image);
        Log.i(TAG, "qrcodeDecodeImage :: resultStr-->" + resultStr);

        MapScriptable returnPar = new MapScriptable();

        if (shouldHandleResult) {
            // The receiver is only useful for showing a dialog, so it is registered only when the
            // context resolves to an activity.
            Activity activity = ImageUtil2.getActivity(context);
            if (activity != null) {
                registerErrorEventReceiver(activity);
            }
            // false marks the result as coming from an image rather than the camera; the same flag
            // reaches the isScan entry of the broadcast payload.
            QRCodeManager.getInstance().handleScanResultWithCallback(context, resultStr, false, identification, false, new ResultCallback() {
                @Override
                public void before() {

                }

                @Override
                public void onNext() {

                }

                @Override
                public void onError() {
                    // Uses the component's own context rather than the caller's.
                    AsyncRunner.handleCallbackError(getContext());
                }
            }, new DynamicErrorCallback() {
                @Override
                public void onDynamicError(Throwable e) {
                    // Dynamic-code failures are shown to the user as a message built from the
                    // exception text.
                    ErrorToaster.showError(context, e.getMessage());
                }
            });
        } else {
            // Skips the RBAC check and the error dialog receiver; the result is still broadcast as
            // a process-content event.
            handleScanResultWithoutRBAC(context, resultStr, false, identification);
        }
        return returnPar;
    }

    /**
     * Encodes the content after it has been passed through QrScanRouter.buildDynamicUrl, returning
     * result plus image. par and its content entry are required. Color strings go through
     * Color.parseColor, which throws IllegalArgumentException for text it cannot parse, and this
     * method lets that propagate.
     */
    public MapScriptable qrcodeEncodeContent(MapScriptable par) throws Throwable {
        Log.i(TAG, "qrcodeEncodeContent");
        int frontColor = Color.BLACK;
        int backgroundColor = Color.WHITE;
        String content = par.get(PARAMS_KEY_CONTENT).toString();
        content = QrScanRouter.buildDynamicUrl(content);
        Bitmap bitmap = null;
        // Only string values are honoured, for example "#FF0000"; a colour given as an integer is
        // ignored and the black-on-white defaults remain.
        if (par.containsKey(PARAMS_KEY_FRONT_COLOR) && par.get(PARAMS_KEY_FRONT_COLOR) instanceof String) {
            String frontColorStr = String.valueOf(par.get(PARAMS_KEY_FRONT_COLOR));
            frontColor = Color.parseColor(frontColorStr);
        }
        if (par.containsKey(PARAMS_KEY_BACKGROUND_COLOR) && par.get(PARAMS_KEY_BACKGROUND_COLOR) instanceof String) {
            String backgroundColorStr = String.valueOf(par.get(PARAMS_KEY_BACKGROUND_COLOR));
            backgroundColor = Color.parseColor(backgroundColorStr);
        }
        // The size must be an Integer; without it the library's default size is used.
        if (par.containsKey(PARAMS_KEY_IMGSIZE)) {
            int size = (Integer) par.get(PARAMS_KEY_IMGSIZE);
            bitmap = QRCodeLibHelper.createQRCode(content, size, frontColor, backgroundColor);
        } else {
            bitmap = QRCodeLibHelper.createQRCode(content,  frontColor, backgroundColor);
        }

        MapScriptable returnparame = new MapScriptable();
        // result is true exactly when a bitmap was produced; image is stored even when it is null.
        returnparame.put(PARAMS_KEY_RESULT, bitmap != null);
        returnparame.put(PARAMS_KEY_IMAGE, bitmap);
        return returnparame;
    }

    /**
     * 入参：Image
     * 返回：是否二维码
     */
    public MapScriptable qrcodeDetectImage(MapScriptable par) {
        Log.i(TAG, "qrcodeDetectImage");
        // A missing image entry passes null to the detector; the answer is returned under
        // isQrcode.
        Bitmap image = (Bitmap) par.get(PARAMS_KEY_IMAGE);

        boolean result = QRCodeLibHelper.detect(image);
        MapScriptable returnparame = new MapScriptable();
        returnparame.put(PARAMS_KEY_ISQRCODE, result);
        return returnparame;
    }

    /**
     * Fetches a new dynamic code and renders it. The content is the configured server URL plus
     * association_type=dynamic, the URL-encoded code as uri and, when known, the app id; for
     * example code "a b" with app id 7 gives "?association_type=dynamic&uri=a+b&sdp-app-id=7"
     * after the server URL.
     */
    public MapScriptable qrcodeDynamicsCode(MapScriptable params) {
        Log.i(TAG, "qrcodeDynamicsCode");

        MapScriptable returnParams = null;

        if (null == params) {
            returnParams = getDynamicsFailureMap("IMQR/NULL_PARAMS", "par cannot be null");
        } else {
            try {
                ResultCode2 code = DynamicsApi.getDynamicCode(params);

                if (null != code && !TextUtils.isEmpty(code.getCode())) {

                    StringBuilder qrcodeContent = new StringBuilder(QrServerConfig.getInstance().getServerUrl());
                    //关联方式为动态 association_type=dynamic
                    qrcodeContent.append("?").append("association_type").append("=").append("dynamic");
                    String encodeContent;
                    try {
                        // UTF-8 is always available in Java, so the fallback to the raw code is
                        // not expected to run.
                        encodeContent = URLEncoder.encode(code.getCode(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        encodeContent = code.getCode();
                    }
                    qrcodeContent.append("&").append("uri").append("=").append(encodeContent);

                    String appId = ImageUtil2.getAppId();
                    // The app id parameter is left out entirely when it is null or empty.
                    if(!TextUtils.isEmpty(appId)){
                        qrcodeContent.append("&").append("sdp-app-id").append("=").append(appId);
                    }

                    Bitmap qrcodeBitmap = null;
                    if (params.containsKey(PARAMS_KEY_IMGSIZE)) {
                        int size = (Integer) params.get(PARAMS_KEY_IMGSIZE);
                        qrcodeBitmap = QRCodeLibHelper.createQRCode(qrcodeContent.toString(), size);
                    } else {
                        qrcodeBitmap = QRCodeLibHelper.createQRCode(qrcodeContent.toString());
                    }

                    // Rendering failure is reported as an error map even though a valid code was
                    // obtained.
                    if (null == qrcodeBitmap) {
                        returnParams = getDynamicsFailureMap("IMQR/CREATE_QRCODE_FAILURE", "Create QR-code bitmap failure!");
                    } else {
                        returnParams = new MapScriptable();
                        returnParams.put(PARAMS_KEY_CODE, code.getCode());
                        returnParams.put(PARAMS_KEY_IMAGE, qrcodeBitmap);
                    }
                } else {
                    // Covers both a null response and a response whose code is empty.
                    returnParams = getDynamicsFailureMap("IMQR/JSON_CONVERT_ERR", "Json convert to Dynamics entity err or dynamics get code is null");
                }
            } catch (ResourceException e) {
                e.printStackTrace();
                ExtraErrorInfo errorInfo = e.getExtraErrorInfo();
                if (null != errorInfo) {
                    returnParams = getDynamicsFailureMap(errorInfo.getCode(), errorInfo.getMessage());
                }
            }
        }
        return returnParams;
    }

    /**
     * Failure maps carry only error_code and error_message; callers tell failure from success by
     * the absence of code and image.
     */
    private static MapScriptable getDynamicsFailureMap(String errorCode, String errorMessage) {

        MapScriptable returnParams = new MapScriptable();
        returnParams.put(PARAMS_KEY_ERROR_CODE, errorCode);
        returnParams.put(PARAMS_KEY_ERROR_MESSAGE, errorMessage);
        return returnParams;
    }

    /**
     * Issues a replacement dynamic code for either a url or an existing code and renders it.
     * Unlike qrcodeDynamicsCode, the content is a fixed base path plus the new code, rewritten by
     * QrScanRouter.buildDynamicUrl. A null params still yields the NULL_PARAMS error map despite
     * the annotation.
     */
    public MapScriptable qrcodeDynamicsReset(@NonNull MapScriptable params) throws Throwable {
        Log.i(TAG, "qrcodeDynamicsReset");
        MapScriptable returnParams = null;
        if (null == params) {
            returnParams = getDynamicsFailureMap("IMQR/NULL_PARAMS", "par cannot be null");
        } else {
            Object urlObj = params.get(PARAMS_KEY_URL);
            Object codeObj = params.get(PARAMS_KEY_CODE);
            Map<String, String> param = new HashMap<String, String>();
            // A non-empty url wins: when both are given only the url is sent and the code is
            // ignored.
            if (null != urlObj && !TextUtils.isEmpty(urlObj.toString())) {
                param.put(PARAMS_KEY_URL, urlObj.toString());
            } else {
                String code = codeObj != null ? codeObj.toString() : null;
                if (TextUtils.isEmpty(code)) {
                    // Returns before any network request when neither url nor code has text.
                    returnParams = getDynamicsFailureMap("IMQR/NULL_PARAMS", "At least one of code and url is not empty");
                    return returnParams;
                } else {
                    param.put(PARAMS_KEY_CODE, code);
                }
            }
            try {
                ResultCode2 code = DynamicsApi.requestDynamicCode(param);

                if (null != code && !TextUtils.isEmpty(code.getCode())) {

                    StringBuilder qrcodeContent = new StringBuilder();
                    qrcodeContent.append("http://im.qrcode.example/s/dynamic/").append(code.getCode());
                    // The same rewrite qrcodeEncodeContent applies to its content, so both paths
                    // produce URLs in the form the router expects.
                    qrcodeContent = new StringBuilder(QrScanRouter.buildDynamicUrl(qrcodeContent.toString()));

                    Bitmap qrcodeBitmap = null;
                    if (params.containsKey(PARAMS_KEY_IMGSIZE)) {
                        int size = (Integer) params.get(PARAMS_KEY_IMGSIZE);
                        qrcodeBitmap = QRCodeLibHelper.createQRCode(qrcodeContent.toString(), size);
                    } else {
                        qrcodeBitmap = QRCodeLibHelper.createQRCode(qrcodeContent.toString());
                    }

                    if (null == qrcodeBitmap) {
                        returnParams = getDynamicsFailureMap("IMQR/CREATE_QRCODE_FAILURE", "Create QR-code bitmap failure!");
                    } else {
                        returnParams = new MapScriptable();
                        returnParams.put(PARAMS_KEY_CODE, code.getCode());
                        returnParams.put(PARAMS_KEY_IMAGE, qrcodeBitmap);
                    }
                } else {
                    returnParams = getDynamicsFailureMap("IMQR/JSON_CONVERT_ERR", "Json convert to Dynamics entity err or dynamics get code is null");
                }
            } catch (ResourceException e) {
                e.printStackTrace();
                ExtraErrorInfo errorInfo = e.getExtraErrorInfo();
                if (null != errorInfo) {
                    returnParams = getDynamicsFailureMap(errorInfo.getCode(), errorInfo.getMessage());
                }
            }
        }
        return returnParams;
    }

    /**
     * Always returns a map. A missing or non-string url gives an empty map; an empty or
     * non-dynamic url gives is_dynamic_code false with the url echoed; a dynamic url gives
     * is_dynamic_code true plus the resolved url when the lookup succeeds.
     */
    public MapScriptable qrcodeDynamicsUrlRestore(@NonNull MapScriptable params) {
        MapScriptable returnParams = new MapScriptable();

        if (params != null) {
            if (params.containsKey(KEY_URL) && params.get(KEY_URL) instanceof String) {
                String url = (String) params.get(KEY_URL);
                if (!TextUtils.isEmpty(url) && UrlUtils2.isDynamicUrl(url)) {
                    returnParams.put(PARAMS_KEY_IS_DYNAMIC_CODE, true);
                    //是否是动态URl码，获取二维码的URL的信息
                    String code = UrlUtils2.extractCode(url);
                    // When no code can be extracted, only the dynamic flag is returned and no
                    // request is made.
                    if (!TextUtils.isEmpty(code)) {
                        try {
                            UrlResult urlResult = DynamicsApi.getUrlByCode(code);
                            if (urlResult != null) {
                                returnParams.put(PARAMS_KEY_URL, urlResult.getUrl());
                            }
                        } catch (ResourceException e) {
                            e.printStackTrace();
                            if(null != e && null != e.getExtraErrorInfo()){
                                ExtraErrorInfo extraErrorInfo = e.getExtraErrorInfo();
                                // Replaces the map so the result carries the server's error
                                // fields; the flag is put back afterwards because
                                // getDynamicsFailureMap builds a fresh map.
                                returnParams = getDynamicsFailureMap(extraErrorInfo.getCode(),extraErrorInfo.getMessage());
                                returnParams.put(PARAMS_KEY_IS_DYNAMIC_CODE, true);
                            }
                        }
                    }
                } else {
                    returnParams.put(PARAMS_KEY_IS_DYNAMIC_CODE, false);
                    returnParams.put(KEY_URL, url);
                }
            }
        }

        return returnParams;
    }

    /**
     * Handles the test event by showing the url, or "empty" when absent, and closing the hosting
     * activity when the context resolves to one. Every event, including the test one, is then
     * passed to the base class, whose result is returned.
     */
    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable parameters) {
        if (HANDLE_BIZ_EXTENDER_TEST.equals(eventName) ) {
            String url = "empty";
            if (parameters != null && parameters.containsKey(PARAMS_KEY_URL)) {
                url = (String) parameters.get(PARAMS_KEY_URL);
            }

            Toast.makeText(context, url, Toast.LENGTH_SHORT).show();

            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            if (activity != null) {
                activity.finish();
            }
        }

        return super.receiveEvent(context, eventName, parameters);
    }

    /**
     * Starts a query with "?" only when the uri has no parameters and an app id is given;
     * otherwise appends with "&" unless com_nd_appId is already among the uri's parameters.
     */
    private void appendAppid(StringBuilder builder, PageUri uri, String appid) {
        Map<String, String> param = uri.getParam();
        if (param == null) {
            if (!TextUtils.isEmpty(appid)) {
                builder.append("?").append("com_nd_appId").append("=").append(appid);
            }
        } else {
            if (!param.containsKey("com_nd_appId")) {
                builder.append("&").append("com_nd_appId").append("=").append(appid);
            }
        }
    }

    /**
     * Passes shouldHandleResult false and no callback, so the RBAC-check argument given to
     * AsyncRunner is always false on this path.
     */
    public static void handleScanResultWithoutRBAC(final Context context, final String result, final boolean isScan, final String identification) {
        handleScanResultWithRBAC(context, result, isScan, identification, false, null);
    }

    /**
     * Reads the "enable" property of the RBAC component; a missing component or missing config
     * gives false.
     */
    private boolean isRabcCmpAvaiable(){
        boolean enabled = false;
        ComponentBase rabcComp = AppFactory.instance().getComponent("com.nd.sdp.component.rbaccmp");
        if (rabcComp != null) {
            IConfigBean bean = rabcComp.getComponentConfigBean();
            if (bean != null) {
                enabled = bean.getPropertyBool("enable", false);
            }
        }

        return enabled;
    }

    /**
     * Builds the payload for the process-content event and fills it inside a task run by
     * AsyncRunner. Dynamic URLs are resolved first through DynamicCodeLoader and their loaded
     * content or error fields are added; other text is sent as content unchanged. The payload map
     * is shared by the task and both loader callbacks.
     */
    public static void handleScanResultWithRBAC(final Context context, final String result, final boolean isScan,
                                         final String identification, boolean shouldHandleResult,
                                         final ResultCallback resultCallback) {

        MapScriptable scriptable = new MapScriptable();
        // An empty or null result still goes through the flow below, only with result set to
        // false.
        scriptable.put(PARAMS_KEY_RESULT, !TextUtils.isEmpty(result));
        scriptable.put(PARAMS_KEY_ISSCAN, isScan);

        // 仅在需要时先做 RBAC 校验，再处理识别结果
        AsyncRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (UrlUtils2.isDynamicUrl(result)) {

                    scriptable.put(PARAMS_KEY_IS_DYNAMIC_CODE, true);

                    DynamicCodeLoader loader = new DynamicCodeLoader(new DynamicCodeCallbacks.DynamicCodeListener() {
                        @Override
                        public void onCodeLoaded(Context aContext, String s) {
                            scriptable.put(PARAMS_KEY_CONTENT, s);
                            // Sent with the context the loader hands back rather than the one
                            // given to this method.
                            sendQRcodeProcessEvent(aContext, scriptable, identification);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clears the success flag set earlier; error fields are added only
                            // when the failure is a ResourceException with extra info.
                            scriptable.put(PARAMS_KEY_RESULT, false);
                            if (e instanceof ResourceException) {
                                ResourceException re = (ResourceException) e;
                                ExtraErrorInfo errorInfo = re.getExtraErrorInfo();
                                if (null != errorInfo) {
                                    scriptable.put(PARAMS_KEY_ERROR_CODE, errorInfo.getCode());
                                    scriptable.put(PARAMS_KEY_ERROR_MESSAGE, errorInfo.getMessage());
                                }
                            }
                            sendQRcodeProcessEvent(context, scriptable, identification);
                        }
                    });
                    loader.load(context, result);
                } else {
                    scriptable.put(PARAMS_KEY_CONTENT, result);
                    scriptable.put(PARAMS_KEY_IS_DYNAMIC_CODE, false);
                    sendQRcodeProcessEvent(context, scriptable, identification);
                }
            }
        }, shouldHandleResult && AsyncRunner.needsRbacCheck(result), resultCallback);
    }

    /**
     * Chooses the event by identification: none gives the plain event, otherwise the
     * identification is added to the payload and the identification event is raised. If the app
     * factory is not initialised, nothing is sent and the result is dropped.
     */
    private static void sendQRcodeProcessEvent(Context context, MapScriptable onResultParam, String identification) {
        AppFactory appFactory = AppFactory.instance();
        if (TextUtils.isEmpty(identification)) {
            if (appFactory.isInited()) {
                appFactory.triggerEvent(context, QRCodeComponent.EVENT_QRCODE_PROCESS_CONTENT, onResultParam);
            }
        } else {
            if (onResultParam != null) {
                onResultParam.put(PARAMS_KEY_IDENTIFICATION, identification);
            }
            if (appFactory.isInited()) {
                appFactory.triggerEvent(context, QRCodeComponent.EVENT_QRCODE_PROCESS_CONTENT_WITHIDENTIFICATION, onResultParam);
            }
        }
    }
}
