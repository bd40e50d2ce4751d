/*
 * Connects a GlobalWebViewFrame's web view to the frame's client and the page's JavaScript. It
 * forwards loading progress, titles and favicons to the frame's IWebClient and shows JavaScript
 * confirm dialogs. It also treats prompt messages as JSON calls from the page into native code.
 * Titles are cached per URL in mDataMap, so that at progress 100 the cached title for the current
 * URL is sent again only when it differs from mCurrentTitle. onShowCustomView and onHideCustomView
 * work as a pair: the first swaps the web view out of its parent for a full-screen view and keeps
 * what the second needs to restore it.
 */
package com.nd.smartcan.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.ISubpageContainer;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IElementLongPress;
import com.nd.smartcan.webview.outerInterface.IGlobBridge;
import com.nd.smartcan.webview.outerInterface.IGlobJsPromptResult;
import com.nd.smartcan.webview.outerInterface.IGlobWebView;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.AbsGlobWebChromeClientExtend;
import com.nd.smartcan.webview.webinterface.IBridge;
import com.nd.smartcan.webview.webinterface.IFileInputResult;
import com.nd.smartcan.webview.webinterface.IWebviewBusinessInterface;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobWebChromeClientImp extends AbsGlobWebChromeClientExtend {
    private static final String TAG = GlobWebChromeClientImp.class.getSimpleName();
    private GlobalWebViewFrame globalWebViewFrame;
    /**
     * Last title passed on to the client, set from onReceivedTitle (when the frame is not in
     * error) and at progress 100; compared against so that the same title is not announced twice
     * in a row.
     */
    private String mCurrentTitle;

    /**
     * Maps a page URL to the last non-empty title received for it while the frame was not in
     * error; this class only adds or overwrites entries, never removes them, so it grows by one
     * entry per distinct URL seen.
     */
    private Map<String, String> mDataMap = new HashMap<>();
    private IFileInputResult fileInputResult;

    public GlobWebChromeClientImp(@NonNull GlobalWebViewFrame globalWebViewFrame, IFileInputResult fileInputResult){
        this.globalWebViewFrame = globalWebViewFrame;
        // Captured once at construction; onShowCustomView and onHideCustomView move this view in
        // and out of its parent.
        webview = globalWebViewFrame.getView();
        this.fileInputResult = fileInputResult;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onProgressChanged(IGlobWebView view, int newProgress) {
        IWebView.IWebClient webClient = globalWebViewFrame.getWebClient();
        if (webClient != null) {
            // Progress is forwarded on every change, before any title handling, so the client sees
            // each step including 100.
            webClient.isDoLoading(newProgress);
        }

//      防止多次进行回调
        if (newProgress == 100){
            // Example: page A was cached with "Home" and the user then saw page B titled "Detail";
            // returning to A reaches 100, finds "Home" differs from "Detail" and re-announces it,
            // while a second 100 for A finds them equal and sends nothing.
            String title = mDataMap.get(view.getUrl());
            if (!TextUtils.isEmpty(title) && !title.equals(mCurrentTitle)){
                mCurrentTitle = title;
                if (webClient != null){
                    webClient.onReceivedTitle(title);
                }
            }
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // The context is read here, but the dialog is built inside a Runnable posted to the main
        // looper, so it is always created on the UI thread whichever thread this callback runs on.
        final Context context = globalWebViewFrame.getActivity().getContext();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // The builder comes from WebViewUtil, so the dialog's layout direction is set up
                // there; the title is a fixed resource and the message is the page's own text.
                AlertDialog.Builder dialog = WebViewUtil.getAlertDialogBuilderFitRtl(context);
                dialog.setTitle(context.getString(R.string.appfactory_webview_dialog_tips))
                        .setMessage(message)
                        .setPositiveButton(R.string.appfactory_webview_dialog_sure, new DialogInterface.OnClickListener() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                }
                        ).setNegativeButton(R.string.appfactory_webview_dialog_cancel, new DialogInterface.OnClickListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Dismissing with back or by touching outside also cancels, so every way
                        // of closing the dialog resolves the JsResult and the page's confirm()
                        // call does not stay waiting.
                        result.cancel();
                    }
                }).show();
            }
        });
        // Returning true tells the WebView this client shows the dialog itself; the answer is
        // given later from the posted dialog.
        return true;
    }

    @Override
    public void onReceivedTitle(IGlobWebView view, String title) {
//        判断WebView在onReceivedError后还接收了onReceivedTitle回调的情况，不做处理
        String url = view.getUrl();
        // Empty titles are ignored entirely, including leaving the error flag as it is.
        if (!TextUtils.isEmpty(title)){
            // After an error the first non-empty title is still forwarded to the client but is
            // neither cached nor made current; the flag is then cleared, so later titles are
            // cached again.
            if (!globalWebViewFrame.getIsError()){
                mCurrentTitle = title;
                mDataMap.put(url,title);
            }
            globalWebViewFrame.setIsError(false);
            IWebView.IWebClient webClient = globalWebViewFrame.getWebClient();
            if (webClient != null) {
                webClient.onReceivedTitle(title);
            }
        }
    }

    @Override
    public void onReceivedIcon(IGlobWebView view, Bitmap icon) {
        IWebView.IWebClient webClient = globalWebViewFrame.getWebClient();
        if (webClient != null) {
            // The favicon goes straight to the client; nothing is kept here.
            webClient.onReceivedFavicon(icon);
        }
    }

    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    @Override
    public boolean onJsPrompt(IGlobWebView view, String url, String message, String defaultValue,
                                 final IGlobJsPromptResult result) {
        // No path sets this to false, so every prompt is reported as handled and the WebView never
        // shows its own prompt dialog.
        boolean isReturn = true;
        try {
            // The prompt message must be a JSON object with a "type" key; malformed JSON or any
            // missing required key throws JSONException, handled at the bottom by confirming with
            // the exception text.
            JSONObject requestJson = new JSONObject(message);
            String type = requestJson.getString("type");

            IGlobBridge globBridge = null;
            // Most cases need an IGlobBridge; when the frame's bridge is missing or of another
            // type, each such case logs and confirms with no value, so the page still gets an
            // answer instead of hanging.
            IBridge bridge = globalWebViewFrame.getJsBridge();
            if(bridge != null && bridge instanceof IGlobBridge) {
                globBridge = (IGlobBridge)bridge;
            } else {
                Logger.e(TAG, "globalWebViewFrame.getJsBridge() should be IGlobBridge");
            }
            switch (type) {
                case "exec":
                    if(globBridge == null) {
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    // "entry" and "method" are required; "args" is optional and stays null when
                    // the key is absent.
                    String entry = requestJson.getString("entry");
                    String method = requestJson.getString("method");
                    String args = null;
                    if(requestJson.has("args")) {
                        args = requestJson.getString("args");
                    }
                    // isNull is true both for a missing key and for JSON null. With a callback id
                    // the call runs asynchronously and the prompt is answered at once with no
                    // value; without one the call runs here and its return value becomes the
                    // prompt's result.
                    if (!requestJson.isNull("callback")) {
                        String callbackId = requestJson.getString("callback");
                        globBridge.invokeMethodAsync(entry, method, args, callbackId);
                        result.confirm();
                    }
                    else {
                        result.confirm(globBridge.invokeMethod(entry, method, args));
                    }
                    break;

                case "log":
                    // Logging works without any bridge; the page's text goes to the native log at
                    // info level.
                    String msg = requestJson.getString("message");
                    Logger.i(TAG, "webview print log : " + msg);
                    result.confirm();
                    break;

                case "importJsSdk":
                    if(globBridge == null) {
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    String entryName = requestJson.getString("entry");
                    // The bridge's return value is handed back to the page as the prompt result;
                    // "require" below follows the same pattern.
                    result.confirm(globBridge.importJsSdk(entryName));
                    break;

                case "require":
                    if(globBridge == null) {
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    entryName = requestJson.getString("entry");
                    result.confirm(globBridge.require(entryName));
                    break;

                case "trigger_event":
                    if(globBridge == null) {
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    // Both "code" and "param" are required; the prompt is answered with no value
                    // once the event has been passed on.
                    String code = requestJson.getString("code");
                    String param = requestJson.getString("param");
                    globBridge.triggerEvent(code, param);
                    result.confirm();
                    break;

            case "register_event":
                    if(globBridge == null) {
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    // The "callback" value is passed on as it stands and identifies the page-side
                    // listener; the unregister case below needs the same pair to remove it.
                    String eventName = requestJson.getString("eventName");
                    String callback = requestJson.getString("callback");
                    globBridge.registerListener(eventName, callback);
                    result.confirm();
                    break;

                case "unregister_event":
                    if(globBridge == null) {
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    String unregistetEventName = requestJson.getString("eventName");
                    String unregisterCallback = requestJson.getString("callback");
                    globBridge.unRegisterListener(unregistetEventName, unregisterCallback);
                    result.confirm();
                    break;

                case "longpress":
                    // Long press uses the IElementLongPress side of the bridge, not IGlobBridge.
                    // The raw message goes to WebViewUtil.getLongpressSrc, and the callback's
                    // return value answers the prompt.
                    if(bridge != null && bridge instanceof IElementLongPress) {
                        IElementLongPress longpressCallback = (IElementLongPress)bridge;
                        result.confirm(
                                longpressCallback.onElementLongPress(
                                        WebViewUtil.getLongpressSrc(message)
                                )
                        );
                    }
                    else {
                        result.confirm();
                        Logger.w(TAG, "globalWebViewFrame.getJsBridge() should be IElementLongPress");
                    }
                    break;

                case "injectSuccess":
                    if(globBridge == null) {
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    globBridge.onInjectSuccess();
                    result.confirm();
                    break;

                case "sendMessageToNative":
                    if (globBridge == null) {
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    // The business code is read from the "eventName" key and the payload from the
                    // "callback" key, so the page must send them under those names.
                    String bizCode = requestJson.getString("eventName");
                    String paramToNative = requestJson.getString("callback");
                    globBridge.sendMessageToNative(bizCode, paramToNative);
                    result.confirm();
                    break;
                case "deleteInstance":
                    if (globBridge == null) {
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    Logger.d(TAG, "onJsPrompt deleteInstance");
                    // Unlike the other cases, the key read here is "entryName", not "entry".
                    String classEntryName = requestJson.getString("entryName");
                    globBridge.deleteInstance(classEntryName);
                    result.confirm();
                    break;
                case "newInstance":
                    if (globBridge == null) {
                        Logger.e(TAG, "IGlobBridge is null");
                        result.confirm();
                        break;
                    }
                    Logger.d(TAG, "onJsPrompt newInstance");
                    // The "params" string is passed to the bridge whole, and the bridge's return
                    // value answers the prompt.
                    String key = requestJson.getString("params");
                    result.confirm(globBridge.newInstance(key));
                    break;
                // Unknown types are answered with no value rather than left pending.
                default:
                    Logger.w(TAG, "js prompt: can't find type in json");
                    result.confirm();
                    isReturn = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            isReturn = true;
            // The page receives the JSON error text as the prompt result.
            result.confirm(e.getMessage());
        }
        return isReturn;
    }


    /**
     * Held between onShowCustomView and onHideCustomView so the hide step can tell the WebView the
     * custom view is gone.
     */
    WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The full-screen view currently standing in for the web view; onHideCustomView removes it
     * from whatever parent it has then.
     */
    View myVideoView;
    View myWebview;
    View webview;
    /**
     * Resolved again from the activity's context on every show and hide, but only overwritten when
     * a new candidate is found, so an earlier value stays when the current context offers none.
     */
    IWebviewBusinessInterface businessInterface = null;

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        AbsActivity absActivity = globalWebViewFrame.getActivity();
        if (absActivity != null) {
            Context realContext = absActivity.getContext();
            if (realContext != null) {

                // A sub-page container is asked for its current sub page first; only a context
                // that is not such a container is checked directly.
                if (realContext instanceof ISubpageContainer) {
                    ISubpageContainer container = (ISubpageContainer) realContext;
                    IH5SubPage subPage = container.getSubPage();
                    if (subPage != null && subPage instanceof IWebviewBusinessInterface) {
                        businessInterface = (IWebviewBusinessInterface) subPage;
                    }
                } else if (realContext instanceof IWebviewBusinessInterface) {
                    businessInterface = (IWebviewBusinessInterface) realContext;
                }

                if (businessInterface != null) {
                    // The swap happens only while the web view is attached. The full-screen view
                    // is appended to that same parent. When the web view is detached, nothing is
                    // stored and the callback is not kept.
                    if (webview != null && webview.getParent() != null) {
                        //                    隐藏webview将view全屏显示
                        ViewGroup parent = (ViewGroup) webview.getParent();
                        parent.removeView(webview);
                        parent.addView(view);
                        businessInterface.enterFullScreen();
                        myVideoView = view;
                        myWebview = webview;
                        customViewCallback = callback;
                    }
                }
            }
        }
    }

    @TargetApi(7)
    @Override
    public void onHideCustomView() {
        AbsActivity absActivity = globalWebViewFrame.getActivity();
        if (absActivity != null) {
            Context realContext = absActivity.getContext();
            if (realContext != null) {

                if (realContext instanceof ISubpageContainer) {
                    ISubpageContainer container = (ISubpageContainer) realContext;
                    IH5SubPage subPage = container.getSubPage();
                    if (subPage != null && subPage instanceof IWebviewBusinessInterface) {
                        businessInterface = (IWebviewBusinessInterface) subPage;
                    }
                } else if (realContext instanceof IWebviewBusinessInterface) {
                    businessInterface = (IWebviewBusinessInterface) realContext;
                }

                if (businessInterface != null) {
                    // The callback is notified and cleared first, so a repeated hide does not
                    // notify it twice.
                    if(customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                        customViewCallback = null;
                    }
                    // The web view is re-added to the parent that holds the full-screen view. If
                    // that view is already detached, the web view is not restored and
                    // exitFullScreen is not called.
                    if (myVideoView != null && myVideoView.getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                        viewGroup.removeView(myVideoView);
                        viewGroup.addView(webview);
                        businessInterface.exitFullScreen();
                    }
                }
            }
        }
    }

    @Override
    public boolean onConsoleMessage(CommonConsoleMessage consoleMessage) {
        boolean result = false; // 默认返回false，输出到系统
        IWebView.IWebClient webClient = globalWebViewFrame.getWebClient();
        AbsActivity absActivity = globalWebViewFrame.getActivity();
        if(webClient != null &&  consoleMessage != null && absActivity != null) {
            // The formatter is built per message from the frame's log format. The line reads as
            // timestamp, " /", source id, two spaces, level, " /", line number, ": " and the text.
            SimpleDateFormat datefmt = new SimpleDateFormat(GlobalWebViewFrame.Log_DATE_FORMAT);
            String log = DateUtil.getDateStringFromMillisecond(System.currentTimeMillis(), datefmt);
            log += " /" + consoleMessage.sourceId() + "  " +
                    consoleMessage.messageLevel().toString() +
                    " /" + consoleMessage.lineNumber() + ": " +
                    consoleMessage.message();
            // 输出到Logcat。
            Logger.i(TAG, log);
            // The same line is also handed to DataCollection. This branch runs only when client,
            // message and activity are all present; otherwise false is returned, so the message
            // takes the system's default output.
            DataCollection.startMethodTracing(absActivity.getContext().getApplicationContext(),
                    "webview_consoleMsg", "saveConsoleMsg", log);
            // 如果需要控制台输出，则回调给IWebClient由用户处理。
            result = webClient.onConsoleMessage(consoleMessage);
        }
        return result;
    }

    /**
     * Returns true only once the chooser activity has been started. The page callback is stored
     * first, so it is already in place when the activity's result comes back. Every failure path
     * returns false and never calls filePathCallback here.
     */
    public boolean onShowFileChooser(
            View webView
            , ValueCallback<Uri[]> filePathCallback
            , String[] acceptType) {
        boolean isReturn = false;
        if(fileInputResult == null) {
            Logger.w(TAG, "onShowFileChooser fileInputResult is null");
        }
        else {
            AbsActivity absActivity = globalWebViewFrame.getActivity();
            if(absActivity == null) {
                Logger.w(TAG, "AbsActivity is null");
            }
            else {
                try {
                    fileInputResult.setValueCallbackAboveL(filePathCallback);
                    Intent intent = fileInputResult.openFileActivity(acceptType);
                    // Request code 10000 is shared by all chooser variants in this class, so a
                    // single result code covers each of them.
                    absActivity.startActivityForResult(intent, 10000);
                    isReturn = true;
                }
                catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }
        return isReturn;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        if(fileInputResult == null) {
            Logger.w(TAG, "onShowFileChooser fileInputResult is null");
        }
        else {
            AbsActivity absActivity = globalWebViewFrame.getActivity();
            if(absActivity == null) {
                Logger.w(TAG, "AbsActivity is null");
            }
            else {
                try {
                    fileInputResult.setValueCallback(valueCallback);
                    Intent intent = fileInputResult.openFileActivity("image/*");
                    if(intent != null) {
                        absActivity.startActivityForResult(intent, 10000);
                    }
                    else {
                        Logger.w(TAG, "openFileActivity:intent is null");
                    }
                }
                catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    valueCallback.onReceiveValue(null);
                }
            }
        }
    }

    /**
     * Same flow as the single-file variant but with the page's accept type; the callback is
     * untyped, so whatever the page expects is passed through as it stands.
     */
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        if(fileInputResult == null) {
            Logger.w(TAG, "onShowFileChooser fileInputResult is null");
        }
        else {
            AbsActivity absActivity = globalWebViewFrame.getActivity();
            if(absActivity == null) {
                Logger.w(TAG, "AbsActivity is null");
            }
            else {
                try {
                    fileInputResult.setValueCallback(valueCallback);
                    Intent intent = fileInputResult.openFileActivity(acceptType);
                    if(intent != null) {
                        absActivity.startActivityForResult(intent, 10000);
                    }
                    else {
                        Logger.w(TAG, "openFileActivity:intent is null");
                    }
                }
                catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    valueCallback.onReceiveValue(null);
                }
            }
        }
    }

    /**
     * Follows the same steps as the two-argument variant, using the given accept type for the
     * chooser intent.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if(fileInputResult == null) {
            Logger.w(TAG, "onShowFileChooser fileInputResult is null");
        }
        else {
            AbsActivity absActivity = globalWebViewFrame.getActivity();
            if(absActivity == null) {
                Logger.w(TAG, "AbsActivity is null");
            }
            else {
                try {
                    fileInputResult.setValueCallback(valueCallback);
                    Intent intent = fileInputResult.openFileActivity(acceptType);
                    if(intent != null) {
                        absActivity.startActivityForResult(intent, 10000);
                    }
                    else {
                        Logger.w(TAG, "openFileActivity:intent is null");
                    }
                }
                catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    valueCallback.onReceiveValue(null);
                }
            }
        }
    }
}
