/*
 * Acts as a static facade for web container helpers. Most methods look up
 * AppFactory.instance().getApfConfig().webViewUtils on every call and pass their arguments
 * straight through, so their behaviour is set by whichever implementation the configuration holds
 * at that moment. Three methods do their own work instead. One shows a settings dialog for the
 * storage permission. Another runs an HTTP authentication flow: it looks up saved credentials on a
 * background executor, then shows a credential dialog on the UI thread. The third derives a device
 * ID through Tools. In the authentication flow the caller passes a one-element int array as a
 * counter, and the dialog's callbacks reset it.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.script.webkit.authorization.HttpAuthBean;
import com.nd.smartcan.appfactory.script.webkit.authorization.HttpAuthMgr;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpAuthHandler;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.io.File;
import java.util.ArrayList;

/**
 * WebView工具类，多数方法委托给配置中的实现
 *
 */
public final class WebViewUtils {
    private static final String TAG = "WebViewUtils";
    protected static final String JSONOBJECT_NULL = "";

    /**
     * No result is cached. If the configured webViewUtils object is replaced, this method and
     * every other delegate here use the new one from their next call.
     */
    public static boolean doDefaultWebSetting(WebSettings ws) {
        return AppFactory.instance().getApfConfig().webViewUtils.doDefaultWebSetting(ws);
    }

    public static String proxyCall(Context context, String methodName, String params, Object obj, Class clz) {
        return AppFactory.instance().getApfConfig().webViewUtils.proxyCall(context, methodName, params, obj, clz);
    }

    public static ArrayList<String> parseJsonArrayStrToArray(String json) {
        return AppFactory.instance().getApfConfig().webViewUtils.parseJsonArrayStrToArray(json);
    }

    public static boolean isNetworkConnected(Context context) {
        return AppFactory.instance().getApfConfig().webViewUtils.isNetworkConnected(context);
    }

    public static String getWebUrl(Context context, String str){
        return AppFactory.instance().getApfConfig().webViewUtils.getWebUrl(context, str);
    }

    public static boolean isAssetFile(Context context, String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.isAssetFile(context, url);
    }

    public static String parseOnLineUrl(String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.parseOnLineUrl(url);
    }

    public static String getH5DataDir(String sComponentId, Context context){
        return AppFactory.instance().getApfConfig().webViewUtils.getH5DataDir(sComponentId, context);
    }

    public static String getNoAppWebUrl(Context context, String type) {
        return AppFactory.instance().getApfConfig().webViewUtils.getNoAppWebUrl(context, type);
    }

    public static String getSdPath() {
        return AppFactory.instance().getApfConfig().webViewUtils.getSdPath();
    }

    public static boolean setStartIntentExtra(Context context, PageUri pageUri, Intent intent) {
        return AppFactory.instance().getApfConfig().webViewUtils.setStartIntentExtra(context, pageUri, intent);

    }

    public static String dealWithMoreInfo(String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.dealWithMoreInfo(url);
    }

    public static void registerDefaultMenu(Context context) {
        AppFactory.instance().getApfConfig().webViewUtils.registerDefaultMenu(context);
    }

    public static Drawable getMenuItemSkin(IWebViewMenuItem menuItem) {
        return AppFactory.instance().getApfConfig().webViewUtils.getMenuItemSkin(menuItem);
    }

    public static String getComponentIdByUrl(String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.getComponentIdByUrl(url);
    }

    public static String getComponentIdByUrlStartWithLocal(String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.getComponentIdByUrlStartWithLocal(url);
    }

    public static String getNameByComId(String comId) {
        return AppFactory.instance().getApfConfig().webViewUtils.getNameByComId(comId);
    }

    public static String getNameSpaceByComId(String comId) {
        return AppFactory.instance().getApfConfig().webViewUtils.getNameSpaceByComId(comId);
    }

    public static String changeSdPathToOnlinePath(String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.changeSdPathToOnlinePath(url);
    }

    public static boolean isSdCardPath(String path, String sdcard) {
        return AppFactory.instance().getApfConfig().webViewUtils.isSdCardPath(path, sdcard);
    }

    /**
     * The local variable holds only the delegated result and does no further processing.
     */
    public static String getPathByLocalUrl(String urlStr) {
        String localPath;
        localPath = AppFactory.instance().getApfConfig().webViewUtils.getPathByLocalUrl(urlStr);
        return localPath;
    }

    public static String getUrlParam(String urlStr) {
        return AppFactory.instance().getApfConfig().webViewUtils.getUrlParam(urlStr);
    }

    public static File getLocalResource(String urlStr, String componentId) {
        return AppFactory.instance().getApfConfig().webViewUtils.getLocalResource(urlStr, componentId);
    }

    /**
     * This method and the SSL helpers after it pass the ISslError through unchanged, so the
     * configured implementation decides what the result means.
     */
    public static boolean isSpecialWebViewCore(Context context, ISslError error) {
        return AppFactory.instance().getApfConfig().webViewUtils.isSpecialWebViewCore(context, error);
    }

    public static boolean isSpecialVersion(String chromiumVersion, String androidVersion) {
        return AppFactory.instance().getApfConfig().webViewUtils.isSpecialVersion(chromiumVersion, androidVersion);
    }

    public static boolean isSpecialModel() {
        return AppFactory.instance().getApfConfig().webViewUtils.isSpecialModel();
    }

    public static String buildSecurityCertificateString(Context context, ISslError error) {
        return AppFactory.instance().getApfConfig().webViewUtils.buildSecurityCertificateString(context, error);
    }

    public static String splitHexStringByColon(String enCode){
        return AppFactory.instance().getApfConfig().webViewUtils.splitHexStringByColon(enCode);
    }

    public static boolean shouldOverrideUrlLoading(Context context, IWebView webView, String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.shouldOverrideUrlLoading(context, webView, url);
    }

    public static void showConsoleMessage(CommonConsoleMessage defaultConsoleMessage) {
        AppFactory.instance().getApfConfig().webViewUtils.showConsoleMessage(defaultConsoleMessage);
    }

    public static boolean isCrushWhenInitX5(String systemModel) {
        return AppFactory.instance().getApfConfig().webViewUtils.isCrushWhenInitX5(systemModel);
    }

    /**
     * Shows the dialog only in the case the condition below allows; in every other case the method
     * returns without any visible effect.
     */
    public static void showSettingDialogForPermission(@NonNull final Activity activity, final Fragment fragment, final int requestCode) {

        // ActivityCompat returns true here only when the storage permission was denied before and
        // the system still allows a rationale. When the user has also blocked further prompts, or
        // was never asked, it returns false and no dialog appears.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The dialog has a single positive button and cancelable(false), so back presses and
            // outside touches cannot dismiss it; the only way out is the button.
            new MaterialDialog.Builder(activity)
                    .title(activity.getString(R.string.h5_implement_permission_dialog_title))
                    .content(activity.getString(R.string.h5_implement_permission_dialog_content, SystemInfoUtil.getAppName(activity),
                            activity.getString(R.string.h5_implement_storage_permission)))
                    .positiveText(R.string.h5_implement_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Builds a URI from the "package" scheme and this app's package name,
                            // so the settings screen opens on this app's own details page.
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            // If a fragment is given, it starts the settings screen, so the result
                            // with requestCode comes back to that fragment. Otherwise the activity
                            // receives it.
                            if (fragment != null) {
                                fragment.startActivityForResult(intent, requestCode);
                            } else {
                                activity.startActivityForResult(intent, requestCode);
                            }

                        }
                    })
                    .cancelable(false).show();
        }
    }

    /**
     * Returns right away. The lookup runs on the AppFactory executor and the dialog appears later
     * on the UI thread. authErrorCount is a one-element array, which lets the dialog callbacks
     * reset the caller's counter in place.
     */
    public static void dealHttpAuth(final Activity activity, final String host, final IHttpAuthHandler httpAuthHandler, final int[] authErrorCount) {
        // 在后台线程查询已保存的认证信息，再回到UI线程弹框
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The stored-credential query runs off the UI thread. Its result may be null when
                // nothing is saved for this host, and the dialog handles that case.
                final HttpAuthBean httpAuthBean = HttpAuthMgr.getInstance(activity.getApplicationContext()).queryByHost(host);
                ApfUiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is posted back to the UI thread because views and dialogs
                        // must be built there.
                        showHttpAuthDialog(activity, host, httpAuthBean, httpAuthHandler, authErrorCount);
                    }
                });
            }
        });

    }

    private static void showHttpAuthDialog(final Activity activity, final String host, final HttpAuthBean httpAuthBean, final IHttpAuthHandler httpAuthHandler, final int[] authErrorCount) {
        final View inputView = LayoutInflater.from(activity).inflate(R.layout.webcomponent_auth_dialog, null, false);
        final TextView tvRequest = (TextView) inputView.findViewById(R.id.tv_request);
        // Substitutes the host into the request string resource, so the user can see which server
        // is asking for credentials.
        tvRequest.setText(String.format(activity.getString(R.string.h5_implement_request_auth),host));
        final EditText usernameInput = (EditText) inputView.findViewById(R.id.et_username);
        final EditText passwordInput = (EditText) inputView.findViewById(R.id.et_password);
        // Fills in the fields only when saved credentials were found; otherwise both fields stay
        // empty.
        if (httpAuthBean != null) {
            usernameInput.setText(httpAuthBean.getUsername());
            passwordInput.setText(httpAuthBean.getPassword());
        }
        AlertDialog.Builder dialogBuilder = WebViewUtil.getAlertDialogBuilderFitRtl(activity)
                .setTitle(R.string.h5_implement_auth_title).setView(inputView)
                .setPositiveButton(R.string.appfactory_webview_dialog_sure,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                final String username = usernameInput.getText().toString();
                                final String password = passwordInput.getText().toString();
                                // The credentials go to the handler before they are stored. The
                                // save step receives the bean found earlier, which may be null,
                                // together with the values typed in.
                                httpAuthHandler.proceed(username, password);
                                HttpAuthMgr.getInstance(activity.getApplicationContext()).insertDataAsync(host, username, password, httpAuthBean);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.appfactory_webview_dialog_cancel,
                        new DialogInterface.OnClickListener() {

                            // The cancel button dismisses the dialog, rejects the challenge and
                            // resets the counter to 0. The positive button leaves the counter
                            // unchanged.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                httpAuthHandler.cancel();
                                //点击取消后，将认证失败计数器置为0
                                authErrorCount[0] = 0;
                            }
                        });
        // Handles cancellation by back press or outside touch, which the buttons do not cover. It
        // repeats the cancel-and-reset logic; a dismiss() from a button does not trigger this
        // listener, so cancel is not sent twice.
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                httpAuthHandler.cancel();
                authErrorCount[0] = 0;
            }
        });
        dialogBuilder.show();
    }

    /**
     * Unlike the delegating methods, this one calls Tools directly and does not go through the
     * configured webViewUtils.
     */
    public static String calculateUniqueID(Context context) {
        return Tools.calculateUniqueDeviceId(context);
    }

    /**
     * The class has no instance state, so an instance created here adds nothing beyond the static
     * methods.
     */
    public WebViewUtils() {}

}
