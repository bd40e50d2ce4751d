/*
 * Static helpers for an Android web view layer: checking file URLs for upward path steps,
 * recognising the fixed bridge-script and scanner URLs, resolving JS SDK providers, classes and
 * method access, and driving the long-press menu. isSafeUrl hands file URLs to isSafeFileUrl,
 * which strips one of five sandbox prefixes and asks hasEnterParentFolder whether the rest climbs
 * above its start. The long-press path runs getLongpressSrc to pull the element source from the
 * event JSON, then onElementLongPress to fill and show the bottom menu, then clickMenu to send the
 * chosen item back through the bridge. For JS SDK checks, getJsProvider finds a provider,
 * getJsClass finds the class behind an entry name, and getMethodAccesses reports for each method
 * whether isJssdkMethodAvailable finds an annotated handler. The only mutable state is the static
 * full-screen flag read by isFullScreen.
 */
package com.nd.smartcan.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsObject;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsClass;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;
import com.nd.smartcan.webview.outerInterface.IGlobWebView;
import com.nd.smartcan.webview.outerInterface.IGlobWebViewClientCB;
import com.nd.smartcan.webview.outerInterface.IJsSdkProvider;
import com.nd.smartcan.webview.outerInterface.WebViewElementMenuDataSource;
import com.nd.smartcan.webview.utils.JsSdkManager;
import com.nd.smartcan.webview.view.BottomMenuDialog;
import com.nd.smartcan.webview.view.IClickItem;
import com.nd.smartcan.webview.webinterface.IJsBridge;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview相关接口提供
 */
public class WebViewUtil {
    /**
     * Log tag, the fully qualified class name.
     */
    private static final String TAG = WebViewUtil.class.getName();

    private static final String FILE_ENCODE_URL_SPEFIX = "file%3A";

    private static final String FILE_ASSET_URL_SPEFIX   = "file:" +File.separator + File.separator + File.separator + "android_asset";
    private static final String FILE_RES_URL_SPEFIX     = "file:" +File.separator+ File.separator + File.separator + "android_res";
    private static final String FILE_DATA_URL_SPEFIX    = "file:" +File.separator+ File.separator + File.separator + "data";
    private static final String FILE_SDCARD_URL_SPEFIX  = "file:" +File.separator+ File.separator + File.separator + "sdcard";
    private static final String FILE_STORAGE_URL_SPEFIX = "file:" +File.separator+ File.separator + File.separator + "storage";

    /**
     * Static flag returned by isFullScreen and shared by every caller in the process.
     */
    private static boolean fullScreenFlag = false;

    /**
     * Fallback MIME type that getMimeType returns when no lookup succeeds.
     */
    private static final String ANY_MIME = "*/*";

    /**
     * Private constructor, because the class holds only static methods.
     */
    private WebViewUtil (){

    }


    /**
     * 判断是否包含x5内核代码
     * 原理：反射类
     * @return true：包含 false：不包含
     */
    public static boolean includeX5Code(){
        // Reports whether the class named below can be loaded, which tells whether the optional
        // kernel module is packaged in the app.
        boolean result = false;
        try {
            // Class.forName either returns a loaded class or throws ClassNotFoundException, and
            // the catch turns a missing class into false.
            Class factotyCls = Class.forName("com.nd.smartcan.webview.x5.X5GlobComponentFactory");
            if(factotyCls != null){
                return true;
            }
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "includeX5Code: can not find X5 code in app ");
            return result;
        }
        Log.w(TAG, "includeX5Code: can not find X5 code in app ");
        return result;
    }

    /**
     * 判断地址是否合法
     * @param url 地址
     * @return true：合法 false:不合法
     */
    public static boolean isSafeUrl(String url){
        // Only URLs that start with "file", in any letter case, go through the path checks, with
        // that prefix in lower case. Null, empty and every other scheme count as allowed here.
        if (url != null && url.regionMatches(true, 0, "file", 0, 4)){
            return isSafeFileUrl("file" + url.substring(4));
        }
        return true;
    }

    /**
     * 判断file:/// 地址是否合法
     * @param url 地址
     * @return true: 合法 false: 不合法
     */
    public static boolean isSafeFileUrl(String url) {
        // 白名单+安全域目录的逻辑
        boolean safe = true;
        // Only a URL whose scheme is fully encoded is decoded. If decoding fails, the URL keeps
        // its encoded form, matches no prefix and ends as false.
        if (url.startsWith(FILE_ENCODE_URL_SPEFIX)) {
            try {
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                Logger.i(TAG, e.getMessage());
            }
        }

        // 白名单+安全沙箱
        if (url.startsWith(WebViewUtil.FILE_ASSET_URL_SPEFIX)) {
            String fileName = url.substring(WebViewUtil.FILE_ASSET_URL_SPEFIX.length());
            if(!hasEnterParentFolder(fileName)) {
                return safe;
            }
        }

        if (url.startsWith(WebViewUtil.FILE_RES_URL_SPEFIX)) {
            String fileName = url.substring(WebViewUtil.FILE_RES_URL_SPEFIX.length());
            if(!hasEnterParentFolder(fileName)) {
                return safe;
            }
        }

        if (url.startsWith(WebViewUtil.FILE_DATA_URL_SPEFIX)) {
            String fileName = url.substring(WebViewUtil.FILE_DATA_URL_SPEFIX.length());
            if(!hasEnterParentFolder(fileName)) {
                return safe;
            }
        }
        if (url.startsWith(WebViewUtil.FILE_SDCARD_URL_SPEFIX)) {
            String fileName = url.substring(WebViewUtil.FILE_SDCARD_URL_SPEFIX.length());
            if(!hasEnterParentFolder(fileName)) {
                return safe;
            }
        }

        if (url.startsWith(WebViewUtil.FILE_STORAGE_URL_SPEFIX)) {
            String fileName = url.substring(WebViewUtil.FILE_STORAGE_URL_SPEFIX.length());
            if(!hasEnterParentFolder(fileName)) {
                return safe;
            }
        }

        // Reached when no prefix matched, or when every matching remainder climbed out of its
        // root.
        return false;
    }

    /**
     * 判断是否有进入上级目录
     * @param fileName 地址
     * @return true：有进入上级目录 false:没有进入上级目录
     */
    public static boolean hasEnterParentFolder(String fileName) {
        // An empty or null name never climbs, so it returns false.
        if(!TextUtils.isEmpty(fileName)) {
            // File.separator is used as a regular expression, so a backslash separator is escaped
            // first; on Android the split is on '/'.
            String[] words = fileName.split(File.separatorChar == '\\' ? "\\\\" : File.separator);
            // Running depth below the root: each named segment adds one and each ".." removes one.
            // For "a/../../b" the depth goes 1, 0, -1, and the walk stops with true at the second
            // "..".
            int folderLevel = 0;
            for (String word : words) {
                if (word.equals("..")) {
                    folderLevel--;
                } else {
                    // Empty segments from leading or doubled separators, and "." segments, do not
                    // change the depth.
                    if(word.length() > 0 && !word.equals(".")) {
                        folderLevel++;
                    }
                }

                // Checked after every segment, so "../a" fails even though its final depth would
                // be 0. A dip below zero at any point is enough.
                if (folderLevel < 0) {
                    Logger.w(TAG, "isSafeFileUrl: 当前url访问file域且路径不是安全的: " + fileName);
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 判断是否是全屏
     */
    public static boolean isFullScreen(){
        // Returns the static flag as it currently stands.
        return fullScreenFlag;
    }

    /**
     * 判断是否是Js桥地址
     * @param url url地址
     * @return true：是Js桥地址 false:不是Js桥地址
     */
    public static boolean filterBridgeUrl(String url) {
        boolean result = false;

        if (!TextUtils.isEmpty(url)) {
            // The candidate URLs are rebuilt on each call through the join helpers, which also log
            // each result.
            String jsUrl = joinHttpStr("jssdk.example/", "JsBridge.js");
            String localUrl = joinHttpStr("localhost/", "JsBridge.js");
            String httpsJsUrl = joinHttpStr(true, "jssdk.example/", "JsBridge.js");
            String httpsLocalUrl = joinHttpStr(true, "localhost/",
                    "JsBridge.js");

            String smartcanUrl = joinSmartcanStr("jssdk/",
                    "JsBridge.js");

            if(url.equals(localUrl) || url.equals(jsUrl) || url.equals(httpsJsUrl) || url.equals(httpsLocalUrl)
                    || url.equals(smartcanUrl)) {
                result = true;
            }

        }
        return result;
    }

    /**
     * 判断是否是扫描地址
     * @param url url地址
     * @return true：是扫描地址 false:不是扫描地址
     */
    public static boolean filterScannerUrl(String url) {
        boolean result = false;

        if (!TextUtils.isEmpty(url)) {
            String jsUrl = joinHttpStr("jssdk.example/", "WebScanner.nd");
            String localUrl = joinHttpStr("localhost/", "WebScanner.nd");
            String httpsJsUrl = joinHttpStr(true, "jssdk.example/", "WebScanner.nd");
            String httpsLocalUrl = joinHttpStr(true, "localhost/",
                    "WebScanner.nd");

            String smartcanUrl = joinSmartcanStr("jssdk/",
                    "WebScanner.nd");

            if(url.equals(localUrl) || url.equals(jsUrl) || url.equals(httpsJsUrl) || url.equals(httpsLocalUrl)
                    || url.equals(smartcanUrl)) {
                result = true;
            }

        }
        return result;
    }

    /**
     * 拼接http字符串
     * @param isHttps 是否为https
     * @param strings 各个值
     * @return 地址
     */
    public static String joinHttpStr(boolean isHttps, String... strings){
        // Returns an empty string when there is nothing to join, including when the varargs array
        // is null.
        String result = "";
        if(strings == null || strings.length == 0) {
            Logger.w(TAG, "joinHttpStr strings is null");
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("h");
            buffer.append("t");
            buffer.append("t");
            buffer.append("p");
            if(isHttps) {
                buffer.append("s");
            }
            buffer.append("://");

            for (String subStr : strings) {
                buffer.append(subStr);
            }

            Logger.i(TAG, "拼接结果：" + buffer.toString());
            result = buffer.toString();
        }
        return result;
    }

    /**
     * 拼接smartcan字符串
     * @param strings 各个值
     * @return 地址
     */
    public static String joinSmartcanStr(String... strings){
        String result = "";
        if(strings == null || strings.length == 0) {
            Logger.w(TAG, "joinHttpStr strings is null");
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("s");
            buffer.append("m");
            buffer.append("a");
            buffer.append("r");
            buffer.append("t");
            buffer.append("c");
            buffer.append("a");
            buffer.append("n");
            buffer.append("://");

            for (String subStr : strings) {
                buffer.append(subStr);
            }

            Logger.i(TAG, "拼接结果：" + buffer.toString());
            result = buffer.toString();
        }
        return result;
    }

    /**
     * 拼接http字符串
     * @param strings 各个值
     * @return 地址
     */
    public static String joinHttpStr(String... strings) {
        // Plain http variant that delegates with isHttps set to false.
        return joinHttpStr(false, strings);
    }

    /**
     * 获取文件的mime类型
     * @param fileUrl 文件地址
     * @return mime type
     */
    public static String getMimeType(String fileUrl){
        // The extension is whatever follows the last dot, and fileUrl must not be null.
        String postFix = getPostFix(fileUrl);

        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeType = ANY_MIME;
        if(mimeTypeMap == null) {
            Logger.w(TAG, "无法通过MimeTypeMap.getSingleton 为空");
        } else {
            mimeType = mimeTypeMap.getMimeTypeFromExtension(postFix);
            if(mimeType == null) {
                Logger.w(TAG, "无法通过getMimeTypeFromExtension()来获取mimeType");
                mimeType = ANY_MIME;
            }
        }

        return mimeType;
    }

    /**
     * 获取文件后缀
     * @param fileUrl 地址
     * @return 文件后缀
     */
    private static String getPostFix(String fileUrl) {
        // lastIndexOf returns -1 when there is no dot, so the whole string is returned;
        // "img/photo.png" gives "png".
        return fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
    }

    /**
     * 设置View隐藏显示
     * @param context 上下文
     * @param view  view
     * @param visibleMode 模式
     */
    public static boolean setViewVisibility(final Context context, final View view, final int visibleMode){
        // Returns false, without touching the view, for a null context or view, or for any mode
        // other than VISIBLE, GONE or INVISIBLE.
        boolean result = false;
        if(context == null || view == null) {
            return result;
        }


        if(visibleMode == View.VISIBLE || visibleMode == View.GONE || visibleMode == View.INVISIBLE) {
            // The change is posted to the context's main looper so it runs on the UI thread even
            // when called from another thread. It takes effect later, not during this call.
            Handler mainHandler = new Handler(context.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(visibleMode);
                }
            });

            if(view.getVisibility() == visibleMode) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断当前机型加载x5内核是否会崩溃
     */
    public static boolean isCrushWhenLoadingX5(){
        boolean result = false;

        // Compares the device model exactly, letter case included, against each entry of
        // WebContant.X5_BLACK_LIST. The first match returns true, and a null model returns false.
        String currentModel = Build.MODEL;

        if(currentModel != null) {
            // 如果是黑名单中的机型，则不加载x5
            for (String model : WebContant.X5_BLACK_LIST) {
                if(currentModel.equals(model)) {
                    Logger.w(TAG, "当前机型为" + currentModel + ", 该机型加载x5会崩溃, 默认加载系统webkit内核.");
                    result = true;
                    break;
                }
            }
        }

        return result;
    }


    /**
     * 根据语言模式，来自适应RTL
     * @param context 上下文
     * @return Dialog
     */
    public static AlertDialog.Builder getAlertDialogBuilderFitRtl(@NonNull Context context){
        //弹出模式提示框
        int direction= TextUtilsCompat.getLayoutDirectionFromLocale(
                context.getResources().getConfiguration().locale);
        // The direction comes from the configuration locale, not from the view tree. A
        // right-to-left locale such as Arabic gets the ApfWebAlertDialogCustom style, and other
        // locales get the default theme.
        boolean isRTL=  direction== ViewCompat.LAYOUT_DIRECTION_RTL;

        AlertDialog.Builder dialog;
        if (isRTL) {
            dialog = new AlertDialog.Builder(context, R.style.ApfWebAlertDialogCustom);
        } else {
            dialog = new AlertDialog.Builder(context);
        }
        return dialog;
    }


    /**
     * 从Assets中读取文件内容
     *
     * @param fileName 文件名
     * @return 文件内容，读取失败时为空字符串
     */
    public static String getFromAssets(@NonNull Context context, @NonNull String fileName) {
        // Any failure, including a missing asset, is printed and leaves the result as "".
        String Result = "";
        BufferedReader bufReader = null;
        try {
            // An InputStreamReader created without a charset decodes with the platform default
            // charset.
            InputStreamReader inputReader = new InputStreamReader(
                    context.getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result2 = new StringBuilder();
            // readLine drops line endings, so "\n" is appended after every line, including the
            // last; a two-line asset "a\r\nb" comes back as "a\nb\n".
            while ((line = bufReader.readLine()) != null)
                Result2.append(line).append("\n");
            Result = Result2.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return Result;
    }

    /**
     * 解析长按event参数
     */
    public static String getLongpressSrc(String param){
        // Returns "" when param is empty or is not valid JSON. Otherwise it returns the "src"
        // value, which optString gives as "" when the key is absent.
        String src = "";
        if(TextUtils.isEmpty(param)) {
            Logger.w(TAG, "webview 长按：param 为空！");
        } else {
            try {
                JSONObject paramJson = new JSONObject(param);
                //区分是长按还是 图片
                String race = paramJson.optString("race");
                src = paramJson.optString("src");
                // A race other than "image" is only logged and src is still returned, so
                // long-presses on other elements also feed the menu.
                if(!TextUtils.equals(race, "image")) {
                    Logger.w(TAG, "race 不为 image!");
                }
            } catch (JSONException e) {
                Logger.e(TAG, "webview 图片长按：param转JSON 失败: " + e.getMessage());
            }
        }


        return src;
    }

    /**
     * 长按元素时弹出菜单
     */
    public static String onElementLongPress(final Activity activity, final BottomMenuDialog dialog, final String src,
                                          final IJsBridge bridge){
        // The returned string is "" on every path; the real work is showing the dialog.
        String result = "";
        if(activity == null || activity.isFinishing()) {
            Logger.w(TAG, "webview 长按参数为空！");
            return result;
        }

        if(dialog == null || TextUtils.isEmpty(src)) {
            Logger.w(TAG, "webview 长按参数为空！");
            return result;
        }

        try {
            // Menu sources come from the JsMenuManager singleton, and with none registered the
            // dialog is not shown.
            List<WebViewElementMenuDataSource> menus = JsMenuManager.getInstance().getWebViewElementMenus();
            if(menus == null || menus.isEmpty()) {
                return result;
            }

            final BottomMenuDialog finalDialog = dialog;
            // The click handler is set before any item is shown. A tap closes the dialog, then
            // clickMenu sends the element src and the item's extra data to the page.
            finalDialog.setClickItem(new IClickItem<WebViewElementMenuDataSource>() {
                @Override
                public void clickItem(int position, WebViewElementMenuDataSource obj) {
                    finalDialog.dismiss();
                    WebViewUtil.clickMenu(bridge, src, obj);
                }
            });

            // Shared list of items to display, filled both here and by later callbacks; each
            // setMenus call hands the dialog this same list.
            final List<WebViewElementMenuDataSource> data = new ArrayList<WebViewElementMenuDataSource>();
            for (final WebViewElementMenuDataSource menu : menus) {
                if (menu != null) {
                    // A menu source that returns false takes no async path and is listed at once.
                    // One that returns true reports later, through the handler, whether it should
                    // appear.
                    boolean asyncResult = menu.asynShowMenu(activity, src, new WebViewElementMenuDataSource.CompletionHandler() {
                        @Override
                        public void handler(final boolean showMenu) {
                            // The callback may come from any thread, so the add runs on the main
                            // looper. When this method itself runs on the main thread, the post
                            // also runs only after show() below.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity == null || activity.isFinishing()) {
                                        return;
                                    }

                                    if (finalDialog == null) {
                                        return;
                                    }

                                    if (data == null) {
                                        return;
                                    }

                                    if (menu == null) {
                                        return;
                                    }

                                    // A late item is added only while the dialog is still showing.
                                    // An answer that arrives after dismissal, or with showMenu
                                    // false, is dropped.
                                    if (showMenu) {
                                        if (finalDialog.isShowing()) {
                                            data.add(menu);
                                            finalDialog.setMenus(data);
                                        }
                                    }
                                }
                            });
                        }
                    });

                    if(!asyncResult) {
                        data.add(menu);
                    }
                }
            }
            // Shows the synchronously accepted items at once; async items are appended as their
            // answers arrive.
            finalDialog.setMenus(data);
            finalDialog.show();
        } catch (Exception e) {
            // Any exception from a menu source or the dialog is logged, and the method still
            // returns "".
            Logger.e(TAG, e.getMessage());
        }

        return result;
    }

    /**
     * 点击菜单触发
     */
    public static void clickMenu(IJsBridge bridge, String src, WebViewElementMenuDataSource menu){
        // Each missing argument is logged and ends the call without sending an event.
        if(bridge == null) {
            Logger.w(TAG, "clickMenu param is null");
            return;
        }

        if(TextUtils.isEmpty(src)) {
            Logger.w(TAG, "clickMenu param is null");
            return;
        }

        if(menu == null) {
            Logger.w(TAG, "clickMenu param is null");
            return;
        }


        try {
            // The payload starts with "src" and then copies each extra entry. JSONObject.put
            // replaces an existing key, so an extra named "src" overwrites the element source.
            // Example: src "a.png" with extras {"id": 3} sends {"src":"a.png","id":3}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("src", src);

            Map<String, Object> ext = menu.getExtendMessage();
            if(ext == null || ext.isEmpty()) {
                //nothing
            } else {
                for (String key : ext.keySet()) {
                    jsonObject.put(key, ext.get(key));
                }
            }
            // The event name comes from the menu item, so each item can fire a different page
            // event. JSON or bridge failures are logged and swallowed.
            bridge.triggerEvent(menu.getClickEventName(), jsonObject.toString());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }

    /**
     * 替换字符串
     */
    public static String replaceStr(String oldStr, String key, String replace){
        // An empty text or key returns oldStr unchanged. Otherwise every occurrence of key is
        // replaced, so ("a-b-c", "-", "+") gives "a+b+c".
        if(TextUtils.isEmpty(oldStr)) {
            Logger.w(TAG, "replaceStr oldStr is null");
        } else if(TextUtils.isEmpty(key)) {
            Logger.w(TAG, "replaceStr key is null");
        } else {
            if (oldStr.contains(key)) {
                oldStr = oldStr.replace(key, replace);
            } else {
                Logger.w(TAG, "replaceStr 当前字符串:" + oldStr + "不包含 : " + key + " 字符");
            }
        }
        return oldStr;
    }

    /**
     * 无网络情况下，加载页面
     * @param webView 当前webview
     * @param clientCB 加载地址网络
     * @param url 加载地址
     */
    public static void loadUrlNetError(Context context,IGlobWebView webView, IGlobWebViewClientCB clientCB, String url) {
        // Acts only when the network is unavailable and all arguments are present; otherwise it
        // logs and returns.
        Logger.d(TAG, "===== loadUrlNetError =====");
        if(context == null) {
            Logger.w(TAG, "loadUrlNetError context is null");
            return;
        }

        // The network is checked before the other arguments, so with a working network nothing
        // else is examined.
        if(Tools.isNetworkAvailable(context)) {
            Logger.d(TAG, "loadUrlNetError 网络正常");
            return;
        }

        if(webView == null) {
            Logger.w(TAG, "loadUrlNetError webview is null");
            return;
        }


        if(clientCB == null) {
            Logger.w(TAG, "loadUrlNetError clientCB is null");
            return;
        }

        if(TextUtils.isEmpty(url)) {
            Logger.w(TAG, "loadUrlNetError url is null");
            return;
        }

        Logger.d(TAG, "loadUrlNetError url = " + url);
        //是有效地址
        if(url.startsWith("http") || url.startsWith("https")){
            // The "http" prefix test also covers "https" URLs. For these, the client callback
            // receives error code -1 and "network error", which lets it show its error page; file
            // URLs and other schemes are left alone.
            clientCB.onReceivedError(webView ,-1, "network error", url);
        } else {
            //非网络地址，不需要显示无网络画面
            Logger.w(TAG, "loadUrlNetError url 非网络页面，不需要显示无网络界面");
        }
    }

    /**
     * Finds the class behind an entry name in two passes: registered module instances first, then
     * instance classes by their JsClass annotation name. The first match wins, and null means
     * either no match or no provider.
     */
    public static Class<? extends IJsObject> getJsClass(CommonJsInjectorProvider provider, String entryName) {
        Class<? extends IJsObject> jsClass = null;
        if (provider == null) {
            return null;
        }
        List<IJsModule> jsModules = provider.getJsModulesList();
        if (jsModules != null) {
            for (IJsModule jsModule : jsModules) {
                if (isEqualJsModuleName(entryName, jsModule.getEntryName())) {
                    // Returns the runtime class of the module object rather than the module
                    // itself, so later reflection such as isJssdkMethodAvailable runs on that
                    // class.
                    jsClass = (Class<? extends IJsObject>) jsModule.getClass();
                    return jsClass;
                }
            }
        }
        List<Class<? extends IJsInstance>> IJsInstanceClazzList = provider
                .getJsInstanceList();
        if (IJsInstanceClazzList != null) {
            for (Class<?> IJsInstanceClazz : IJsInstanceClazzList) {
                JsClass jsClassAnnotation = IJsInstanceClazz
                        .getAnnotation(JsClass.class);

                // Classes without the JsClass annotation are skipped.
                if (jsClassAnnotation != null) {
                    String jsClassName = jsClassAnnotation.name();
                    if (isEqualJsModuleName(entryName, jsClassName)) {
                        jsClass = (Class<? extends IJsObject>) IJsInstanceClazz;
                        break;
                    }
                }
            }
        }
        return jsClass;
    }


    /**
     * 判断模块名称是否正确
     */
    public static boolean isEqualJsModuleName(String testString, String originJsModuleName){
        // Returns false when either name is empty.
        boolean result = false;
        if(TextUtils.isEmpty(testString) || TextUtils.isEmpty(originJsModuleName)) {
            return result;
        }

        // 名称会以逗号拼装，如a,b,c
        String[] jsModules = originJsModuleName.split(",");
        // Each comma-separated part is trimmed but the tested name is not, so "a, b" matches "b"
        // but not " b".
        for (String jsModule : jsModules) {
            if (jsModule.trim().equals(testString)) {
                return true;
            }
        }
        return result;
    }

    /**
     * 判断方法是否是可用
     * @param jsClass   java对象
     * @param methodName 对应的方法名
     */
    public static boolean isJssdkMethodAvailable(Class<? extends IJsObject> jsClass, String methodName) {
        // A method counts as available only when the class has one with that name taking
        // (INativeContext, JSONObject) and it carries the JsMethod annotation. A null class or an
        // empty name gives false.
        boolean result = false;
        if (jsClass == null || TextUtils.isEmpty(methodName)) {
            Logger.w(TAG, "isJssdkMethodAvailable 参数不能为空");
            return result;
        }

        Method method = ReflectHelper.getMethod(jsClass, methodName,
                INativeContext.class, JSONObject.class);
        if (method == null) {
            return result;
        }

        JsMethod jsMethodAnnotation = method.getAnnotation(JsMethod.class);
        if(jsMethodAnnotation != null) {
            result = true;
        }
        return result;
    }

    /**
     * 拼装某个java类对应的全部方法访问权限
     *
     * @param jsClass    对应的java类
     * @param methods    方法数组
     */
    public static JSONArray getMethodAccesses(Class<? extends IJsObject> jsClass, JSONArray methods) {
        // The result holds one single-key object per requested name, in order. For
        // ["open","close"] where only open is annotated, it is [{"open":true},{"close":false}].
        JSONArray accessArray = new JSONArray();
        // A null class or null method list gives an empty array.
        if (jsClass == null || methods == null) {
            return accessArray;
        }
        int size;
        try {
            // A non-string entry or any other exception stops the loop; entries already added are
            // kept and returned.
            size = methods.length();
            for (int j = 0; j < size; j++) {
                JSONObject access = new JSONObject();
                String methodName = methods.getString(j);
                access.put(methodName, isJssdkMethodAvailable(jsClass, methodName));
                accessArray.put(access);
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return accessArray;
    }

    /**
     * 获取支持entryName的Provider
     * @param entryName 界面入口
     * @return Provider
     */
    public static CommonJsInjectorProvider getJsProvider(String entryName){
        // Two-step lookup through the JsSdkManager singleton: the SDK provider first maps the
        // entry name to an SDK name, then maps that name to an injector provider. An empty entry
        // name, a missing SDK provider or an empty SDK name gives null.
        CommonJsInjectorProvider provider = null;
        if(!TextUtils.isEmpty(entryName)) {
            IJsSdkProvider jsSdkProvider = JsSdkManager.instance().getJsSdkProvider();
            if (jsSdkProvider != null) {
                String jsSdkName = jsSdkProvider.searchJsInjectorProvider(entryName);
                if(!TextUtils.isEmpty(jsSdkName)) {
                    provider = jsSdkProvider.getJsInjectorProvider(jsSdkName);
                }
            }
        }

        return provider;
    }
}
