package com.nd.smartcan.appfactory.script.webkit.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.common.MenuBean;
import com.nd.smartcan.appfactory.script.webkit.H5WebViewUtils;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.LocalProtocol;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.OnLineProtocol;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.ProtocolParser;
import com.nd.smartcan.appfactory.script.webkit.utils.IWebViewUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.UrlUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The app factory's web page helpers: page url conversion ("local://", "online://"), the storage
 * of light apps, the default menu, certificate checks and links that leave the web view.
 */
public class WebViewUtilsImp implements IWebViewUtils {
    private static final String TAG = "WebViewUtilsImp";
    private static final String LOCAL = "local://";
    private static final String ASSET_PREFIX = "file:///android_asset/";

    @Override
    public boolean doDefaultWebSetting(WebSettings webSettings) {
        if (webSettings == null) {
            return false;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        return true;
    }

    @Override
    @Deprecated
    @SuppressWarnings("deprecation")
    public String getSdPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * A file of a light app's storage becomes its "local://" url again; other urls stay.
     */
    @Override
    public String changeSdPathToOnlinePath(String url) {
        Context context = AppFactory.instance().getApplicationContext();
        String root = AppFactory.instance().getAppRootSdCardDir(context);
        if (url == null || root == null) {
            return url;
        }
        String base = root + File.separator + WebViewConst.FILE_STORAGE_RELATIVE_PATH + File.separator;
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        return path.startsWith(base) ? LOCAL + path.substring(base.length()) : url;
    }

    @Override
    public File getLocalResource(String path, String aliasDir) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String localPath = getPathByLocalUrl(path);
        File file = localPath != null ? new File(localPath) : new File(getH5DataDir(aliasDir,
                AppFactory.instance().getApplicationContext()), path);
        return file.exists() ? file : null;
    }

    @Override
    public boolean isSdCardPath(String path, String dir) {
        return path != null && dir != null && path.startsWith(dir);
    }

    /**
     * @return the data folder of a light app: &lt;files&gt;/h5_app/&lt;component id&gt;
     */
    @Override
    public String getH5DataDir(String componentId, Context context) {
        Context ctx = context != null ? context : AppFactory.instance().getApplicationContext();
        File dir = new File(ctx.getFilesDir(), WebViewConst.H5_APP + (componentId == null ? "" : componentId));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    @Override
    public String getPathByLocalUrl(String url) {
        if (url == null || !url.startsWith(LOCAL)) {
            return null;
        }
        try {
            File file = LocalProtocol.getFile(AppFactory.instance().getApplicationContext(), new URI(url));
            return file == null ? null : file.getAbsolutePath();
        } catch (Exception e) {
            Logger.w(TAG, "getPathByLocalUrl " + url + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    public String getComponentIdByUrl(String url) {
        return getComponentIdByUrlStartWithLocal(url);
    }

    @Override
    public boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return the page to show when a web app is missing: the given url itself
     */
    @Override
    public String getNoAppWebUrl(Context context, String webUrl) {
        return webUrl;
    }

    @Override
    public String getWebUrl(Context context, String url) {
        return new ProtocolParser(context, url).getUrl();
    }

    @Override
    public String parseOnLineUrl(String url) {
        try {
            String http = new OnLineProtocol(new URI(url)).getUrl();
            return http != null ? http : url;
        } catch (Exception e) {
            return url;
        }
    }

    @Override
    public boolean isAssetFile(Context context, String path) {
        return path != null && path.startsWith(ASSET_PREFIX);
    }

    @Override
    public Drawable getMenuItemSkin(IWebViewMenuItem menu) {
        if (menu == null) {
            return null;
        }
        if (menu.getMenuIcon() != null) {
            return menu.getMenuIcon();
        }
        Context context = AppFactory.instance().getApplicationContext();
        int id = context == null ? 0 : ProtocolUtils.getDrawableId(context, menu.getMenuIconResName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /**
     * App pages (cmp://, react:// ...) open through the app factory; tel:, mailto: and other
     * non-web links go to the system. Web urls stay in the web view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(Context context, IWebView view, String strUrl) {
        if (context == null || TextUtils.isEmpty(strUrl)) {
            return false;
        }
        String scheme = Uri.parse(strUrl).getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "about".equals(scheme) || "javascript".equals(scheme) || "data".equals(scheme)) {
            return false;
        }
        if ("cmp".equals(scheme) || "react".equals(scheme) || "local".equals(scheme) || "online".equals(scheme)) {
            AppFactory.instance().goPage(context, strUrl);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.w(TAG, "no app for " + strUrl);
        }
        return true;
    }

    @Override
    public boolean setStartIntentExtra(Context context, PageUri pageUri, Intent intent) {
        return H5WebViewUtils.setStartIntentExtra(context, pageUri, intent);
    }

    @Override
    public void showConsoleMessage(CommonConsoleMessage cm) {
        if (cm != null) {
            Logger.d(TAG, "console " + cm.messageLevel() + " " + cm.sourceId() + ":" + cm.lineNumber() + " " + cm.message());
        }
    }

    /**
     * Registers the built-in menu items: refresh, copy link and open in browser.
     */
    @Override
    public void registerDefaultMenu(Context context) {
        registerMenu(WebViewConst.MENU_REFRESH, "刷新", WebViewConst.EVENT_MENU_REFRESH);
        registerMenu(WebViewConst.MENU_COPY, "复制链接", WebViewConst.EVENT_MENU_COPY);
        registerMenu(WebViewConst.MENU_OPEN_WITH_BROWSER, "在浏览器中打开", WebViewConst.EVENT_MENU_OPEN_WITH_BROWSER);
    }

    private static void registerMenu(String id, String name, String event) {
        MenuBean item = new MenuBean();
        item.setMenuId(id);
        item.setMenuName(name);
        item.setOnClickEventName(event);
        JsBridgeManager.getInstance().regiestMenu(item);
    }

    @Override
    public String dealWithMoreInfo(String url) {
        return url;
    }

    @Override
    public boolean isCrushWhenInitX5(String model) {
        return model != null && Arrays.asList(WebViewConst.X5_INIT_PREVENT_LIST).contains(model);
    }

    /**
     * Chromium 53 and 54 reject some valid Symantec-family certificates; such an error is one of
     * the web view core, not of the site.
     */
    @Override
    public boolean isSpecialWebViewCore(Context context, ISslError sslError) {
        if (sslError == null || sslError.getCertificate() == null) {
            return false;
        }
        String issuer = String.valueOf(sslError.getCertificate().getIssuedBy().getDName());
        boolean symantec = issuer.contains(WebViewConst.GEOTRUST_CERTIFICATE)
                || issuer.contains(WebViewConst.SYMANTEC_CERTIFICATE)
                || issuer.contains(WebViewConst.THAWTE_CERTIFICATE);
        return symantec && isSpecialModel();
    }

    @Override
    public String buildSecurityCertificateString(Context context, ISslError sslError) {
        if (sslError == null || sslError.getCertificate() == null) {
            return "";
        }
        SslCertificate certificate = sslError.getCertificate();
        return "issued to: " + certificate.getIssuedTo().getDName()
                + "\nissued by: " + certificate.getIssuedBy().getDName()
                + "\nvalid from: " + certificate.getValidNotBeforeDate()
                + "\nvalid until: " + certificate.getValidNotAfterDate()
                + "\nerror: " + sslError.getPrimaryError();
    }

    @Override
    public String getNameByComId(String componentId) {
        int index = componentId == null ? -1 : componentId.lastIndexOf('.');
        return index < 0 ? componentId : componentId.substring(index + 1);
    }

    @Override
    public String getNameSpaceByComId(String componentId) {
        int index = componentId == null ? -1 : componentId.lastIndexOf('.');
        return index < 0 ? "" : componentId.substring(0, index);
    }

    @Override
    public String getUrlParam(String urlPath) {
        return UrlUtils.getUrlParam(urlPath);
    }

    /**
     * @return true when the system web view is Chromium 53 or 54
     */
    @Override
    public boolean isSpecialModel() {
        String agent = System.getProperty("http.agent", "");
        return isSpecialVersion(agent, Build.VERSION.RELEASE);
    }

    @Override
    public String splitHexStringByColon(String hexStr) {
        if (hexStr == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hexStr.length(); i += 2) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(hexStr, i, Math.min(i + 2, hexStr.length()));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    @Override
    public String getComponentIdByUrlStartWithLocal(String url) {
        if (url == null || !url.startsWith(LOCAL)) {
            return null;
        }
        return Uri.parse(url).getHost();
    }

    /**
     * @return true for Chromium 53 or 54 (the version text contains "Chrome/53." or "Chrome/54.",
     * or is the bare major version)
     */
    @Override
    public boolean isSpecialVersion(String mModel, String mReleaseVersion) {
        if (mModel == null) {
            return false;
        }
        return mModel.contains("Chrome/" + WebViewConst.CHROMIUM_VERSION_53 + ".")
                || mModel.contains("Chrome/" + WebViewConst.CHROMIUM_VERSION_54 + ".")
                || WebViewConst.CHROMIUM_VERSION_53.equals(mModel) || WebViewConst.CHROMIUM_VERSION_54.equals(mModel);
    }

    /**
     * Calls the method named by url on params (an object of class type) with the context and the
     * text transType, and returns its result as text.
     */
    @Override
    public String proxyCall(Context context, String url, String transType, Object params, Class type) {
        if (TextUtils.isEmpty(url) || params == null) {
            return null;
        }
        try {
            Class<?> clazz = type != null ? type : params.getClass();
            Method method = clazz.getMethod(url, Context.class, String.class);
            Object result = method.invoke(params, context, transType);
            return result == null ? null : String.valueOf(result);
        } catch (Exception e) {
            Logger.w(TAG, "proxyCall " + url + " failed: " + e);
            return null;
        }
    }

    @Override
    public ArrayList<String> parseJsonArrayStrToArray(String str) {
        return H5WebViewUtils.parseJsonArrayStrToArray(str);
    }
}
