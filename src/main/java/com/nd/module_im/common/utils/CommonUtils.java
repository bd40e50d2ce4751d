/*
 * Static helpers for the IM module. They turn chat text into spans with clickable links, phone
 * numbers, mentions and emotions, and route a tapped URL to a web page, an app event or a
 * component page. Others share, mail and dial through intents, or read display, network, bitmap,
 * map, download and exception details. Link spans built by appendSpan, changeToSpan and getHtml
 * are MyUrlSpan instances. Their click goes to handleUrlEventCMPAndHttp, which sends e-mail
 * addresses to mailTo and everything else to handleUrlEventAndCMP. No method writes a field, so
 * calls keep no state between them.
 */
package com.nd.module_im.common.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.torsavio.smartbaseutils.utils.DeviceUtils;
import com.nd.android.file.provider.NdFileProvider;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.helper.mention.BaseBottomFunction;
import com.nd.module_im.im.widget.msg_num_click.MsgNumClick_Phone;
import com.nd.module_im.im.widget.msg_num_click.NumClickableSpan;
import com.nd.module_im.search_v2.pojo.AgentResult;
import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.OfficialAccountResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class CommonUtils {
    // Dao异常信息需要获取的表达式
    public static final String DAO_EXCEPTION_MESSAGE = "message=";

    //表情加入我的表情的页面URL
    public static final String ADD_SMILEY = "cmp://com.nd.social.emotionmall/emotionmall_package_page?code={code}";

    //表情专辑页面地址
    public static final String PAGE_VIEW_SMILEY_ALBUM = "cmp://com.nd.social.emotionmall/emotionmall_package_page?code={code}";

    //表情详情页面地址
    public static final String PAGE_VIEW_SMILEY_DETAIL = "cmp://com.nd.social.emotionmall/emotionmall_emotion_page?code={code}";

    //搜索网址含"www."
    public static final String URL_WWW = "www.";

    /**
     * Extra key that shareContent always sets to the shared text, beside the standard EXTRA_TEXT.
     */
    private static final String ND_IM_TEXT = "content";
    /**
     * Extra key that shareContent sets only when the shared text is a link.
     */
    public static final String ND_IM_LINK = "url";

    //敏感词汇错误code
    public static final String CENSOR_CODE = "CENSOR/CONTAIN_SENSITIVE_WORDS";

    public CommonUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static int millsec2Sec(long millsec){
        // The value is floored to whole seconds. Example: 1999 ms gives 1 and -1 ms gives -1.
        // Going through double keeps whole seconds exact for epoch timestamps.
        double time = millsec/1000d;
        return Double.valueOf(Math.floor(time)).intValue();//向下取整
    }

    /**
     * 提示框
     *
     * @param context 上下文
     * @param msgId   消息资源ID
     */
    public static void displayToast(Context context, int msgId) {
        try {
            Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示框
     *
     * @param context 上下文
     * @param msg     消息内容
     */
    public static void displayToast(Context context, String msg) {
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * 检测网络连接
     *
     * @param context
     * @return
     */
    public static boolean isNetWorkConnected(Context context) {
        // A null context, or no active network, gives false; otherwise the active network's
        // availability decides.
        boolean bConnected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                bConnected = info.isAvailable();
            }
        }
        return bConnected;
    }

    /**
     * 判断存储设备是否准备好
     *
     * @return
     */
    public static boolean isExitsSdcard() {
        String sdStatus = Environment.getExternalStorageState();
        // Only the fully mounted state counts; a read-only or removed card gives false.
        return sdStatus.equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取当前界面的activity名称
     *
     * @return
     */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is asked for; get(0) is read only when the returned list is
        // non-empty.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty())
            return (runningTaskInfos.get(0).topActivity).getClassName();
        else
            return "";
    }

    public static boolean isTopActivity(Context context, Class<?> cls) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        // The class is matched by its full name against the top activity of the first task
        // returned.
        if ((runningTaskInfos.size() > 0) && (runningTaskInfos.get(0).topActivity.getClassName().equals(cls.getName()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取Dao异常信息
     *
     * @param msg 错误内容
     * @return
     */
    public static String getDaoExceptionMessage(String msg) {
        // Null or empty input is returned unchanged. Example: "x message=bad key, code=1" gives
        // "bad key"; "x message=bad key" with no later comma gives "bad key"; text without the
        // marker is returned as is.
        if (!TextUtils.isEmpty(msg)) {
            int index = msg.indexOf(DAO_EXCEPTION_MESSAGE);
            if (index != -1) {
                int start = index + DAO_EXCEPTION_MESSAGE.length();
                int commaIndex = msg.indexOf(',', start);
                if (commaIndex != -1) {
                    msg = msg.substring(start, commaIndex);
                } else {
                    msg = msg.substring(start);
                }
            }
        }
        return msg;
    }


    /**
     * 将HTML内容转成Spannable
     *
     * @param hoverColor 手指放悬浮的颜色
     * @param s          需要高亮的内容
     * @return
     */
    public static Spannable appendSpan(Context context, Spannable s, int textSize, @ColorInt int hoverColor) {
        // Ranges of web URLs found in the first pass, kept so the phone pass can skip numbers
        // inside a URL.
        List<Pair<Integer, Integer>> urlIndexs = new ArrayList<Pair<Integer, Integer>>();
        int start = 0;
        Matcher m = UrlUtils.WEB_URL.matcher(s);
        while (m.find()) {
            start = m.start();
            int end = m.end();
            urlIndexs.add(new Pair<Integer, Integer>(start, end));

            String myUri = m.group();
            // Each web match gets a clickable MyUrlSpan plus a colour span over the same range,
            // set directly on the caller's Spannable, which is also the returned object.
            s.setSpan(new MyUrlSpan(myUri), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan fs = new ForegroundColorSpan(hoverColor);
            s.setSpan(fs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        m = UrlUtils.PHONE_URL.matcher(s);
        while (m.find()) {
            start = m.start();
            int end = m.end();
            // 若在之前的网站联系方式过滤出来的索引中已存在，则放弃当前的处理
            boolean fix = false;
            // Bounds are inclusive on both sides, so a phone match counts as overlapping if its
            // start or end lies within or exactly on the edge of any URL range. Example: a URL at
            // 0–20 hides a number at 10–15, and also one starting at 20.
            for (int i = 0; i < urlIndexs.size(); i++) {
                if (start >= urlIndexs.get(i).first && start <= urlIndexs.get(i).second
                        || end >= urlIndexs.get(i).first && end <= urlIndexs.get(i).second) {
                    fix = true;
                }
            }
            if (fix) {
                continue;
            }

            String myUri = m.group();
            s.setSpan(new NumClickableSpan(new MsgNumClick_Phone(myUri)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan fs = new ForegroundColorSpan(hoverColor);
            s.setSpan(fs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Mentions and emotions are decoded after links and numbers, on the same Spannable.
        BaseBottomFunction.INSTANCE.decode(hoverColor, s);
        // Emotion images are sized at 1.3 times the text size; a textSize of 20 gives 26 by 26.
        EmotionManager.getInstance().decode(s, (int) (textSize * 1.3), (int) (textSize * 1.3));
        return s;
    }

    /**
     * Link span whose click is routed through handleUrlEventCMPAndHttp, so web, event, component
     * and mail links share one dispatch path.
     */
    static class MyUrlSpan extends URLSpan {

        public MyUrlSpan(String url) {
            super(url);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View widget) {

            // A non-null tag on the clicked view swallows exactly one click: the tag is cleared
            // and nothing opens, so the next click opens the link.
            if (widget.getTag() != null) {
                widget.setTag(null);
                return;
            }

            handleUrlEventCMPAndHttp(widget.getContext(), getURL());
        }
    }

    /**
     * 将HTML内容转成Spannable
     *
     * @param s 需要高亮的内容
     * @return
     */
    public static SpannableStringBuilder changeToSpan(Context context, String s, int textSize, int hoverColor) {
        // Unlike appendSpan, this builds a new builder from a plain string instead of editing an
        // existing Spannable.
        SpannableStringBuilder totalBuilder = new SpannableStringBuilder();

        // 先把表情符号处理
        Spannable emotionSpan = EmotionManager.getInstance().decode(s, textSize, textSize);
        totalBuilder.append(emotionSpan);

        // 把URL、联系方式、邮箱地址等特殊字符串区段处理
        Matcher m = UrlUtils.ALL_PATTERN_URL.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            String url = s.substring(start, end);
            SpannableString sp = new SpannableString(url);

            // Matches that are neither a URL nor a phone number are put back as plain text without
            // spans.
            if (UrlUtils.isUrl(url)) {
                sp = getHtml(sp, url);
                ForegroundColorSpan fs = new ForegroundColorSpan(hoverColor);
                sp.setSpan(fs, 0, url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (UrlUtils.isPhone(url)) {
                // 10位电话
                if (url.length() == 10 && url.indexOf("-") == -1) {
                    sp.setSpan(new NumClickableSpan(new MsgNumClick_Phone(url)), 0, url.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fs = new ForegroundColorSpan(hoverColor);
                    sp.setSpan(fs, 0, url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sp.setSpan(new NumClickableSpan(new MsgNumClick_Phone(url)), 0, url.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fs = new ForegroundColorSpan(hoverColor);
                    sp.setSpan(fs, 0, url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            totalBuilder.replace(start, end, sp);
        }
        // 处理@消息
        BaseBottomFunction.INSTANCE.decode(hoverColor, totalBuilder);
        return totalBuilder;
    }

    /**
     * 解析并显示HTML网站超链效果（先用正则区分字符串，再使用有效的网站字符串来显示）
     */
    public static SpannableString getHtml(SpannableString sp, String url) {
        if (!TextUtils.isEmpty(url)) {
            Matcher m = UrlUtils.WEB_URL.matcher(url);
            int sourceLen = sp.length();
            // 用正则匹配处理url
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                // The span's target is the normalised form from UrlUtils.makeUrl, while its range
                // covers the text as matched.
                String myUri = UrlUtils.makeUrl(m.group());
                // The end is clamped to the span string's length, since matching runs on url
                // rather than on sp and the two may differ in length.
                sp.setSpan(new MyUrlSpan(myUri), start, Math.min(end, sourceLen), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sp;
    }

    /**
     * 获取当前系统语言描述
     *
     * @return
     */
    public static String getCurrSysLanguage() {
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }

    /**
     * 利用Matrix对图像进行缩放
     *
     * @param originalImage 原图像
     * @param newWidth      新宽度
     * @param newHeight     新高度
     * @return 返回缩放后的图像，内存不足时返回原图像
     */
    public static Bitmap zoomImg(Bitmap originalImage, int newWidth, int newHeight) {
        // Starts as the original so that an OutOfMemoryError leaves the caller with the unscaled
        // bitmap.
        Bitmap newImage = originalImage;
        try {
            // 获取图片的原宽高
            int width = originalImage.getWidth();
            int height = originalImage.getHeight();
            // 定义缩放图片宽高的比率
            float scaleWidth = (float) newWidth / width;
            float scaleHeight = (float) newHeight / height;
            Matrix matrix = new Matrix();
            // 设置缩放的比率
            matrix.postScale(scaleWidth, scaleHeight);
            // 创建新的图片
            newImage = Bitmap.createBitmap(originalImage, 0, 0, width, height, matrix, true);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return newImage;
    }

    /***
     * 按比例缩放图片
     *
     * @param orig
     * @param ratio
     *            缩放比例，数值越大，生成的图片越大
     * @return 返回缩放后的图像，内存不足时返回原图像
     */
    public static Bitmap zoomImg(Bitmap orig, float ratio) {
        Bitmap newImage = orig;
        try {
            int width = orig.getWidth();
            int height = orig.getHeight();
            Matrix matrix = new Matrix();
            // One ratio on both axes keeps the aspect ratio. Example: ratio 0.5 turns 400x300 into
            // 200x150.
            matrix.postScale(ratio, ratio);
            newImage = Bitmap.createBitmap(orig, 0, 0, width, height, matrix, true);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return newImage;
    }

    /**
     * 模糊匹配
     *
     * @param text    搜索的内容
     * @param keyWord 关键字
     * @return
     */
    public static boolean fuzzyMatch(String text, String keyWord) {
        // The keyword must be non-empty, since charAt(0) is read before any check. Matching is
        // case-sensitive and checks that the keyword's characters appear in order in text, not
        // necessarily next to each other.
        char key = keyWord.charAt(0);
        int textLength = text.length();
        int keyLength = keyWord.length();
        int matched = 0;
        for (int i = 0; i < textLength; i++) {
            // Stops early once fewer characters are left in text than keyword characters still
            // needed. Example: text "hello world" with keyword "hwd" matches h at 0, w at 6 and d
            // at 10, giving true.
            if (textLength - i < keyLength - matched) {// 剩余内容不足以匹配全部关键字，放弃
                return false;
            }
            if (key == text.charAt(i)) {
                if (++matched == keyLength) {
                    return true;
                }
                // Safe to read here because matched is below keyLength whenever the early return
                // above did not happen.
                key = keyWord.charAt(matched);
            }
        }
        return false;
    }

    /**
     * 获取设备号
     *
     * @param context
     * @return
     */

    public static String mDevicesID = null;

    public static String getDeviceID(Context context) {
        // Delegates entirely to DeviceUtils; the second argument is passed as true.
        return DeviceUtils.getDeviceUUID(context, true);
    }

    /**
     * 处理事件and跳转
     *
     * @param context 上下文
     * @param url     网址
     * @return
     */
    public static boolean handleUrlEventAndCMP(Context context, String url) {
        return handleUrlEventAndCMP(context, url, null);
    }

    /**
     * 处理事件and跳转
     *
     * @param context         上下文
     * @param url             网址
     * @param parameterValues 需要传入的参数
     * @return
     */
    public static boolean handleUrlEventAndCMP(Context context, String url, Map<String, ?> parameterValues) {
        // A null url or context logs a warning and returns false without navigating.
        if (url != null && context != null) {

            Logger.d("imcomponent", "handleUrlEventAndCMP url=" + url);
            if (TextUtils.isEmpty(new PageUri(url).getProtocol())) {//如果不含协议 添加 https://
                url = "https://" + url;
            }
            if (URLUtil.isNetworkUrl(url) || url.toLowerCase().startsWith(URL_WWW)) {// Web地址
                // Web addresses get the caller's parameters and four menu option names merged in
                // by WebViewManager before opening.
                url = WebViewManager.combineParams(url, parameterValues, "chat_web_view_menu_reload",
                        "chat_web_view_menu_share", "chat_web_view_menu_copy", "chat_web_view_menu_open_with");
                AppFactory.instance().goPage(context, url);
            } else if (url.startsWith("event://")) {
                String eventStr = RequestUtils.getHostPath(url);
                Map<String, String> callParameter = RequestUtils.getUriParams(url);
                MapScriptable paramsMapScriptable = new MapScriptable();
                paramsMapScriptable.putAll(callParameter);
                if (parameterValues != null) {
                    // Caller-supplied values are added after the URL's query parameters.
                    paramsMapScriptable.putAll(parameterValues);
                }
                AppFactory.instance().triggerEvent(context, eventStr, paramsMapScriptable);
            } else {
                // Other schemes open only if the app factory reports the URL as known; otherwise a
                // toast tells the user and false is returned.
                boolean valid = AppFactory.instance().urlAvailable(url);
                if (valid) {
                    AppFactory.instance().goPage(context, url);
                } else {
                    Logger.w("CommonUtils", "handleUrlEventAndCMP uri is not valid, uri=" + url);
                    displayToast(context, R.string.im_chat_fun_not_support_check_version);
                    return false;
                }
            }
        } else {
            Logger.w("imcomponent", "handleUrlEventAndCMP url is null!");
            return false;
        }

        return true;
    }

    /**
     * 处理事件，CMP和http跳转
     *
     * @param context 上下文
     * @param url     网址
     * @return
     */
    public static boolean handleUrlEventCMPAndHttp(Context context, String url) {

        if (url == null || context == null) {
            return false;
        }

        // E-mail addresses go to mailTo with an empty subject and body; mailTo returns true even
        // if no mail app opens, so this path always gives true.
        if (UrlUtils.isEmailAddress(url)) {// 邮箱
            mailTo(context, url, "", "");
        } else {
            if (!CommonUtils.handleUrlEventAndCMP(context, url)) {
                return false;
            }
        }
        return true;
    }

    /**
     * mailTo
     *
     * @param contxt
     * @param mailer
     * @param subject
     * @param text
     * @return
     */
    public static boolean mailTo(Context contxt, String mailer, String subject, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The address is appended to "mailto:" as it stands; subject and body extras are added
            // only when non-empty.
            intent.setData(Uri.parse("mailto:" + mailer));
            if (!StringUtils.isEmpty(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (!StringUtils.isEmpty(text)) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            contxt.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(CommonUtils.class, "mailTo fail:" + e.getMessage());
        }

        // Failures to start an activity are logged, and true is still returned.
        return true;
    }

    /**
     * Share Content
     *
     * @param contxt
     * @param text
     * @param subject
     * @param title
     */
    public static void shareContent(Context contxt, String text, String subject, String title) {
        shareContent(contxt, text, subject, title, false);
    }

    /**
     * share link
     *
     * @param contxt
     * @param uri
     * @param subject
     * @param title
     */
    public static void shareLink(Context contxt, String uri, String subject, String title) {
        shareContent(contxt, uri, subject, title, true);
    }

    /**
     * 当isLink为true，表示链接为uri为网络链接（H5、网站）， else为分享的文本
     *
     * @param context
     * @param uri
     * @param subject
     * @param title
     * @param isLink
     */
    private static void shareContent(Context context, String uri, String subject, String title, boolean isLink) {
        // A null context or empty text shares nothing.
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // The text goes under the standard EXTRA_TEXT and, below, under the module's own keys, so
        // both standard and in-app share targets can read it.
        intent.putExtra(Intent.EXTRA_TEXT, uri);

        if (isLink) {
            intent.putExtra(ND_IM_LINK, uri);
        }
        // nd Share
        intent.putExtra(ND_IM_TEXT, uri);

        // An empty title falls back to the im_chat_share string resource as the chooser title.
        context.startActivity(Intent.createChooser(intent,
                TextUtils.isEmpty(title) ? context.getString(R.string.im_chat_share) : title));
    }

    /**
     * 分享文件
     * @param context 上下文对象
     * @param mimeType 文件的M-M type
     * @param file 需要分享的文件
     * @param title 弹出选项框框内容
     */
    @Deprecated
    public static void shareFile(Context context, String mimeType, File file, String title) {
        // Returns without sharing when the file is missing or the mime type or title is empty, so
        // the title is required here.
        if(context == null || file == null || !file.exists() || TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(title)) {
            return;
        }
        // The file is exposed through NdFileProvider as a content URI rather than a file path, and
        // read permission is granted on the chooser intent below.
        Uri shareUri = NdFileProvider.getProviderUriForFile(context, file);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent chooserIntent = Intent.createChooser(shareIntent, title);
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK; an
        // activity context does not.
        if(context == context.getApplicationContext()) {
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooserIntent);
    }

    /**
     * 分享文件
     * @param context 上下文对象
     * @param mimeType 文件的M-M type
     * @param uri 需要分享的文件的uri
     * @param title 弹出选项框框内容
     */
    public static void shareFile(Context context, String mimeType, @NonNull Uri uri, String title) {
        // The caller supplies the URI directly; an empty mime type or title still cancels the
        // share.
        if(context == null || TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(title)) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);

        Intent chooserIntent = Intent.createChooser(shareIntent, title);
        if(context == context.getApplicationContext()) {
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(chooserIntent);
    }

    /**
     * 设置AppCompatButton的支持透明背景的BackgroundTint属性
     * @param button 需要操作的button
     * @param context 上下文
     * @param idleColor 平常颜色
     * @param pressedColor 按下颜色
     */
    @SuppressLint("RestrictedApi")
    public static void setCompatButtonSupportBackgroundTintList(AppCompatButton button,
                                                                Context context,
                                                                @ColorRes int idleColor,
                                                                @ColorRes int pressedColor) {
        // Colours are resolved from resource IDs here; the arrays pair by index with the state
        // sets below.
        int[] colors = new int[] {context.getResources().getColor(pressedColor),
                context.getResources().getColor(idleColor)};
        // ColorStateList uses the first state set that matches, and the empty set matches every
        // state, so pressed must come first or it would never be chosen.
        int[][] states = new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}};
        button.setSupportBackgroundTintList(new ColorStateList(states, colors));
    }

    /**
     * @Description : 调用拨号界面
     * @param phoneNumber 电话号码
     */
    public static void callPhoneNumber(Context context , String phoneNumber) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the dialer, such as no activity handling it, shows a toast
            // instead of propagating.
            ToastUtils.display(context, R.string.im_chat_call_authority_disabled);
        }
    }

    /**
     * 当前是否WiFi网络
     * @param context
     * @return
     */
    public static boolean isWiFiActive(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Every network is scanned, not just the active one; the first connected network whose
            // type name equals "WIFI" ignoring case gives true.
            NetworkInfo[] networkInfos = connectivity.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getTypeName().equalsIgnoreCase("WIFI")) {
                        if (networkInfos[i].isConnected()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 字符转整型，兼容
     *
     * @param value
     * @return
     */
    public static int getInt(String value) {
        int result = 0;
        try {
            // Null, non-numeric and out-of-range input all give 0. Example: "12a" and "2147483648"
            // both return 0.
            result = Integer.parseInt(value);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 查看表情专辑
     *
     * @param collectId
     */
    public static void gotoViewSmileyAlbum(Context context, String collectId) {
        // Fills collectId into ADD_SMILEY, whose text equals PAGE_VIEW_SMILEY_ALBUM; a null id
        // throws from replace.
        String strPackgeCode = ADD_SMILEY.replace("{code}", collectId);
        AppFactory.instance().goPage(context, strPackgeCode);
    }

    /**
     * 查看表情详情
     *
     * @param code
     */
    public static void gotoViewSmileyDetail(Context context, String code) {
        // Every "{code}" in the detail page template is replaced with the given code before
        // navigation.
        String strPackgeCode = PAGE_VIEW_SMILEY_DETAIL.replace("{code}", code);
        AppFactory.instance().goPage(context, strPackgeCode);

    }

    public static boolean isSmileyMessage(String url) {
        return (!TextUtils.isEmpty(url)) && (url.startsWith("smiley://"));
    }

    public static ContactCacheType getContactCacheTypeFromUri(String uri) {
        // Message entity types map to cache types: person and anonymous to their own, public
        // number to PSP, the five agent-like kinds to AGENT, and anything else, unknown types
        // included, to USER.
        MessageEntity type = MessageEntity.getType(uri);
        if (MessageEntity.PERSON == type) {
            return ContactCacheType.USER;
        } else if (type == MessageEntity.ANONYMOUS) {
            return ContactCacheType.ANONYMOUS;
        } else if (MessageEntity.PUBLIC_NUMBER == type) {
            return ContactCacheType.PSP;
        } else if (MessageEntity.APP_AGENT == type || MessageEntity.FILE_ASSISTANT == type
                || MessageEntity.PSP_AGENT == type || MessageEntity.FRIEND_AGENT == type
                || MessageEntity.GROUP_AGENT == type) {
            return ContactCacheType.AGENT;
        } else {
            return ContactCacheType.USER;
        }
    }

    /**
     * 获取下载文件
     *
     * @param fileId
     * @return 如果文件存在就返回文件对象，不存在返回null
     */
    public static File getDownloadFile(Context context, String fileId) {
        IDownloadInfo downloadInfo = null;
        try {
            // A lookup that throws is logged and treated as no record.
            downloadInfo = DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class,
                    fileId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File downloadFile = null;
        // Returns null unless a record exists with a state, a non-empty path and a file on disk
        // longer than zero bytes.
        if (downloadInfo != null && downloadInfo.getState() != null && !TextUtils.isEmpty(downloadInfo.getFilePath())) {
            File tmpFile = new File(downloadInfo.getFilePath());
            if (tmpFile.exists() && tmpFile.length() > 0) {
                downloadFile = tmpFile;
            }
        }
        return downloadFile;
    }

    public static ContactCacheType getContactCacheTypeFromSearchResult(SearchResult result) {
        // A null result fails every instanceof test and falls through to USER, as does any other
        // SearchResult subtype.
        if (result instanceof ContactResult) {
            return ContactCacheType.USER;
        } else if (result instanceof GroupResult) {
            return ContactCacheType.GROUP;
        } else if (result instanceof OfficialAccountResult) {
            return ContactCacheType.PSP;
        } else if (result instanceof AgentResult) {
            return ContactCacheType.AGENT;
        } else {
            return ContactCacheType.USER;
        }
    }

    /**
     * 获取手机dpi
     *
     * @param context
     * @return
     */
    public static int getWindowDpi(Context context) {
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * 获取虚拟按键栏高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        // Physical height minus usable height. Example: 2340 real pixels and 2200 usable give 140;
        // 0 from a failed reflective call gives a negative value.
        return getWindowDpi(context) - getScreenHeight(context);
    }

    public static int getScreenHeight(Context context) {
        int statusHeight = 0;
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getMetrics reports the area available to apps, which excludes the navigation bar, unlike
        // getRealMetrics.
        windowManager.getDefaultDisplay().getMetrics(dm);

        statusHeight = dm.heightPixels;

        return statusHeight;
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        try {
            // Reads the status_bar_height resource ID from the platform's internal dimen class by
            // reflection, then resolves it to pixels; any failure leaves -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 安全Int转换
     *
     * @param map
     * @param key
     * @return
     */
    @SuppressWarnings({"unchecked"})
    public static int getIntFromMap(Map map, String key) {
        int result = 0;
        if (map != null && key != null) {
            // A missing key gives a null obj, whose toString throws and is caught, so the result
            // is 0. Example: a Double 3.0 becomes "3.0", which Integer.parseInt rejects, also
            // giving 0.
            Object obj = map.get(key);
            try {
                result = Integer.parseInt(obj.toString());
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 安全String转换
     *
     * @param map
     * @param key
     * @return
     */
    @SuppressWarnings({"unchecked"})
    public static String getStringFromMap(Map map, String key) {
        if (map != null && key != null) {
            // Returns null when the map or key is null, or when the key maps to null or is absent;
            // any other value is returned via toString.
            if (null != map.get(key)) {
                return map.get(key).toString();
            }
        }
        return null;
    }

    /**
     * Counts text length with each decoded emotion counted as one character. Empty or null input
     * gives 0.
     */
    public static int checkTextLength(CharSequence body) {
        if (TextUtils.isEmpty(body)) {
            return 0;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(body);

        // 先清除原有的EmotionSpan，防止之前重复decode后其大小会变化的问题
        EmotionSpan es[] = ssb.getSpans(0, ssb.length(), EmotionSpan.class);
        if (es != null && es.length > 0) {
            for (EmotionSpan emotionSpan : es) {
                ssb.removeSpan(emotionSpan);
            }
        }

        // Size 1 by 1 is enough because only the span ranges are used, not the images.
        EmotionManager.getInstance().decode(ssb, 1, 1);

        // 获取表情
        EmotionSpan spans[] = ssb.getSpans(0, ssb.length(), EmotionSpan.class);
        int total = ssb.length();
        if (spans == null || spans.length == 0) {
            return total;
        }
        for (EmotionSpan span : spans) {
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            // Each span shrinks the total by its length minus one. Example: "hi" followed by a
            // 7-character emotion code is 9 long with a span at 2–9, so 6 is subtracted and the
            // result is 3.
            total -= (end - start - 1);
        }
        return total;
    }

    /**
     * 是否为敏感词汇错误
     *
     * @param throwable
     * @return
     */
    public static boolean isCensorError(Throwable throwable) {
        // A throwable whose extracted code is null or different gives false.
        String code = ExceptionUtils.getErrorCode(throwable);
        return CENSOR_CODE.equals(code);
    }

    /**
     * 获取ResourceException
     *
     * @param throwable
     * @return
     */
    public static ResourceException getResourceException(Throwable throwable) {
        ResourceException exception = null;
        // A ResourceException itself is returned directly; a null throwable gives null.
        if(throwable instanceof ResourceException) {
            exception = (ResourceException)throwable;
        } else if(throwable != null) {
            Set<Throwable> errors = new HashSet<>();
            errors.add(throwable);
            // 最多向下查找10层cause
            for(int i = 0; i < 10; i++) {
                Throwable error = throwable.getCause();
                if(error != null && !errors.contains(error)) {
                    if (error instanceof ResourceException) {
                        exception = (ResourceException) error;
                        break;
                    } else {
                        errors.add(error);
                        throwable = error;
                    }
                } else {
                    break;
                }
            }
        }
        return exception;
    }
}
