/*
 * Static helpers for the cloud album screens. They convert server timestamps into SQL-style and
 * human-readable text, normalise language codes, and turn image keys into download URLs. They also
 * read local image bounds, classify the active network, and handle emotion text, the soft keyboard
 * and null-tolerant strings. getImageSrcType sorts a key by its prefix, and both getImageNormalUrl
 * overloads switch on that category before handing dentry ids or paths to the content service. The
 * time helpers share the SERVER_DATE_FORMAT and SQL_DATE_FORMAT patterns and build fresh
 * formatters on each call, so no mutable state is kept between calls.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentService;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.sdk.util.CloudalbumUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang.time.FastDateFormat;

public class CommonUtils {
    /**
     * Categories returned by getImageSrcType and switched on by getImageNormalUrl; ERROR is
     * returned only for a null or empty key.
     */
    public static final int IMAGE_SRCTYPE_ERROR = -1;
    public static final int IMAGE_SRCTYPE_DENTRYID = 0;
    public static final int IMAGE_SRCTYPE_NORMALURL = 1;
    public static final int IMAGE_SRCTYPE_PATH = 2;
    public static final int IMAGE_SRCTYPE_DENTRYID_WIHOUTHEAD = 3;
    public static final int IMAGE_SRCTYPE_DRAWABLE = 4;

    /**
     * Results of getNetworkType: NO when there is no active network, WIFI for Wi-Fi, and for
     * mobile either CMNET or CMWAP depending on the network's extra info.
     */
    public static final int NETTYPE_NO = 0;
    public static final int NETTYPE_WIFI = 1;
    public static final int NETTYPE_CMWAP = 2;
    public static final int NETTYPE_CMNET = 3;

    public static final int TIMELINE_THUMB_SIZE = CsManager.CS_FILE_SIZE.SIZE_240.getSize();
    //小图大小为480
    public static final int DEFAULT_THUMB_SIZE = CsManager.CS_FILE_SIZE.SIZE_480.getSize();
    //大图大小为960
    public static final int DEFAULT_BIG_SIZE = CsManager.CS_FILE_SIZE.SIZE_960.getSize();

    /**
     * Tolerance for equalDouble and equalFloat: values closer together than 1e-6 count as equal.
     */
    private static final double FLOATMINIMUM = 1e-6;

    /**
     * Server timestamps carry milliseconds and a numeric zone offset such as +0800;
     * convertServerTimeToSQLTime and formatServerTime both parse with this pattern.
     */
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Has no zone field, so text in this pattern is parsed and formatted in the device's default
     * time zone.
     */
    public static final String SQL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private CommonUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Re-formats a server timestamp into SQL_DATE_FORMAT in the default zone. If it cannot be
     * parsed, the input is returned unchanged, so callers may get either format back.
     */
    public static String convertServerTimeToSQLTime(String serverTime) {

        SimpleDateFormat formatServer = new SimpleDateFormat(SERVER_DATE_FORMAT);

        SimpleDateFormat formatSQL = new SimpleDateFormat(SQL_DATE_FORMAT);

        // The next line treats a null result from DateUtil as unparseable input.
        Date date = DateUtil.stringToDate(serverTime, formatServer);

        return date != null ? formatSQL.format(date) : serverTime;
    }
    /**
     * URL-decodes as UTF-8. Null or empty input yields "". Malformed escapes, such as a lone %,
     * are printed and the original string is returned.
     */
    public static String decodeUtf8(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        } else {
            try {
                str = URLDecoder.decode(str, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
        return str;
    }


    /**
     * Removes photos with repeated photo ids. Each id keeps its first position but the last
     * PhotoExt seen for it, because LinkedHashMap.put keeps insertion order while replacing the
     * value; ids A, B, A' give [A', B]. On success a new list is returned. A null or empty list,
     * or any exception such as from a null photo, returns the input list as it was.
     */
    public static List<PhotoExt> duplicateRemoval(List<PhotoExt> list) {
        if (list != null && list.size() > 0) {
            try {
                Map<String, PhotoExt> map = new LinkedHashMap<>();
                for (PhotoExt photoExt : list) {
                    map.put(photoExt.getPhoto().getPhotoId(), photoExt);
                }
                list = new ArrayList<>(map.values());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * True only when the values differ by less than 1e-6; a difference of exactly 1e-6 counts as
     * unequal. Example: 1.0 and 1.0000005 are equal, 1.0 and 1.000002 are not.
     */
    public static boolean equalDouble(double d1, double d2) {
        return !(d1 >= d2 + FLOATMINIMUM || d1 <= d2 - FLOATMINIMUM);
    }

    /**
     * Same test for floats; f2 plus the double tolerance is computed in double, so the comparison
     * runs at double precision.
     */
    public static boolean equalFloat(float f1, float f2) {
        return !(f1 >= f2 + FLOATMINIMUM || f1 <= f2 - FLOATMINIMUM);
    }

    /**
     * Turns epoch milliseconds into a relative label. Under one hour gives "just now" or a minute
     * count. Otherwise an earlier calendar year gives the full date and time, the same day of year
     * gives the today string, the previous day gives the yesterday string, and anything else gives
     * month-day and time.
     */
    public static String format2HumanTime(Context context, long time) {
        long timeFrom = System.currentTimeMillis() - time;

        // A time in the future is clamped to zero, so it reads as just now.
        timeFrom = timeFrom > 0 ? timeFrom : 0;

        if (timeFrom < 60 * 60 * 1000) {
            // Whole minutes, truncated: 59 999 ms gives 0 and so just now, and 90 000 ms gives 1.
            long minute = timeFrom / (60 * 1000);
            if (minute == 0) {
                return context.getString(R.string.cloudalbum_just_now);
            } else {
                return minute + context.getString(R.string.cloudalbum_minutes_ago);
            }
        } else {

            Calendar nowCalendar = Calendar.getInstance();
            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.setTimeInMillis(time);
            String resultTime;
            // Any earlier year is handled first, so the day-of-year difference below is only taken
            // within the same year.
            if (nowCalendar.get(Calendar.YEAR) - timeCalendar.get(Calendar.YEAR) > 0) {
                // Null time zone and locale make FastDateFormat use the defaults.
                resultTime = FastDateFormat.getInstance("yyyy-MM-dd HH:mm", null, null).format(time);
                return resultTime;
            }

            // Counts calendar days rather than elapsed time: a time at 23:00 yesterday seen at
            // 01:00 today gives 1 and shows as yesterday, although only two hours passed.
            int difDay = nowCalendar.get(Calendar.DAY_OF_YEAR) - timeCalendar.get(Calendar.DAY_OF_YEAR);
            if (difDay == 0) {
                resultTime = context.getString(R.string.cloudalbum_today);
                return resultTime;
            } else if (difDay == 1) {
                resultTime = context.getString(R.string.cloudalbum_yesterday);
                return resultTime;
            }

            resultTime = FastDateFormat.getInstance("MM-dd HH:mm", null, null).format(time);
            return resultTime;
        }
    }

    /**
     * Parses the string with the given pattern and hands its milliseconds to the other overload;
     * an unparseable string is logged and yields "".
     */
    public static String format2HumanTime(Context context, String time, String dateFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        String strHumanTime = "";
        try {
            strHumanTime = format2HumanTime(context, simpleDateFormat.parse(time).getTime());
        } catch (ParseException e) {
            Log.e("CommonUtils", "Exception: ", e);
            return strHumanTime;
        }
        return strHumanTime;
    }

    /**
     * Formats a server-pattern timestamp with the caller's formatter in the GMT+8 zone. Empty
     * input formats the current time instead, and that path uses whatever zone the formatter
     * already had.
     */
    public static String formatServerTime(String dateTimeStr, SimpleDateFormat format) {
        String formatString = "";
        try {
            if (TextUtils.isEmpty(dateTimeStr)) {
                formatString = DateUtil.getDateStringFromMillisecond(System.currentTimeMillis(), format);
                return formatString;
            }

            // Input is always parsed with the server pattern; only the output pattern comes from
            // the caller.
            Date date = DateUtil.stringToDate(dateTimeStr,
                    new SimpleDateFormat(SERVER_DATE_FORMAT));

            // This changes the caller's own formatter object, so it keeps GMT+8 after the call.
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            return DateUtil.getDateString(date, format);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from parsing or formatting is logged and "" is returned.
            Log.e("CommonUtils", "Exception: ", e);
            return formatString;
        }
    }

    /**
     * App-level language setting from the app factory; getDeviceLanguageWrap treats the value
     * "default" as "follow the system".
     */
    private static String getAppLanguage() {
        String appLanguage = AppFactory.instance().getIApfApplication().getAppLanguage();
        Log.i("Jordan", "getAppLanguage-->" + appLanguage);
        return appLanguage;
    }

    /**
     * Maps the default locale's language to a short code: zh becomes zh-CN, in (Java's legacy code
     * for Indonesian) becomes id, th stays th, and every other language becomes en.
     */
    public static String getCurrSysLanguage() {
        String lan = Locale.getDefault().getLanguage();
        switch (lan) {
            case "zh":
                lan = "zh-CN";
                break;
            case "th":
                lan = "th";
                break;
            case "in":
                lan = "id";
                break;
            default:
                lan = "en";
                break;
        }
        return lan;
    }

    /**
     * Normalises the app language, or the system's preferred locale when the app setting is
     * "default", into one of the module's language codes.
     */
    public static String getDeviceLanguageWrap() {
        String devLan = getAppLanguage();

        if ("default".equals(devLan)) {
            // Locale.toString uses underscores, as in zh_TW, which is why the checks below accept
            // both separators and both cases.
            devLan = getSystemPreferredLanguage().toString();
        }

        Log.i("Jordan", "getDeviceLanguageWrap-->" + devLan);
        // Matching is by substring in the order listed, so the first code found anywhere in the
        // string wins; a string matching none is returned unchanged.
        if (devLan.contains("zh")) {
            if (devLan.contains("zh-TW") ||
                    devLan.contains("zh-tw") ||
                    devLan.contains("zh_TW") ||
                    devLan.contains("zh_tw")) {
                devLan = "zh_tw";
            } else if (devLan.contains("zh-HK") ||
                    devLan.contains("zh-hk") ||
                    devLan.contains("zh_HK") ||
                    devLan.contains("zh_hk")) {
                devLan = "zh_hk";
            } else {
                devLan = "zh";
            }
        } else if (devLan.contains("en")) {
            devLan = "en";
        } else if (devLan.contains("in")) {
            devLan = "in";
        } else if (devLan.contains("th")) {
            devLan = "th";
        } else if (devLan.contains("ar")) {
            devLan = "ar";
        } else if (devLan.contains("ms")) {
            devLan = "ms";
        } else if (devLan.contains("ru")) {
            devLan = "ru";
        } else if (devLan.contains("tr")) {
            devLan = "tr";
        } else if (devLan.contains("de")) {
            devLan = "de";
        } else if (devLan.contains("fr")) {
            devLan = "fr";
        } else if (devLan.contains("es")) {
            devLan = "es";
        } else if (devLan.contains("bo")) {
            devLan = "bo";
        }
        return devLan;
    }

    public static String getEditTextContent(EditText edt) {
        // Trimmed text of the field, or "" when getText returns null.
        return edt.getText() == null ? "" : edt.getText().toString().trim();
    }

    /**
     * 返回上个月的开始日期和结束日期
     */
    public static String[] getFirstAndLastDatesOfLastMonth() {
        // Works in the Asia/Shanghai zone. Stepping back a month from the 31st clamps to the
        // previous month's last day, so the result stays in the previous month.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        c.add(Calendar.MONTH, -1);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        df.setTimeZone(c.getTimeZone());
        String firstDay;
        String lastDay;
        String month = df.format(c.getTime());
        // Days in that month, such as 28 or 29 for February, used as the last day; no padding is
        // needed because every month has at least 28 days.
        int indexOfDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        firstDay = month + "-01";
        lastDay = month + "-" + indexOfDay;

        return new String[]{firstDay, lastDay};
    }

    /**
     * 获取指定图片的高度
     *
     * @param imagePath 图片本地路径
     */
    public static int getImageHeight(String imagePath) {
        // Returns 0 when the file does not exist.
        BitmapFactory.Options options = null;
        if (!LocalFileUtil.isExistFile(imagePath)) {
            return 0;
        } else {
            options = new BitmapFactory.Options();
            // Only the header is decoded to fill outHeight, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            return options.outHeight;
        }
    }

    /**
     * 根据图片类型获取真正的url
     */
    public static String getImageNormalUrl(String imageId) {

        String finalImageId;
        if (TextUtils.isEmpty(imageId)) {
            finalImageId = "";
        } else {
            int imageType = getImageSrcType(imageId);
            switch (imageType) {
                case IMAGE_SRCTYPE_DENTRYID:
                    if (imageId.indexOf("dentry://") >= 0)
                        finalImageId = imageId.replace("dentry://", "");
                    else
                        finalImageId = imageId;
                    finalImageId = ContentService.instance.getDownloadFileUrl(finalImageId);
                    break;
                case IMAGE_SRCTYPE_DENTRYID_WIHOUTHEAD:
                    finalImageId = ContentService.instance.getDownloadFileUrl(imageId);
                    break;
                case IMAGE_SRCTYPE_NORMALURL:
                    finalImageId = imageId;
                    break;
                case IMAGE_SRCTYPE_PATH:
                    if (imageId.indexOf("path://") >= 0) {
                        finalImageId = CsManager.getDownCsUrlByRange(null,
                                imageId.replace("path://", ""), null, null, null, null, null);
                    } else
                        finalImageId = "";
                    break;
                case IMAGE_SRCTYPE_DRAWABLE:
                    if (imageId.indexOf("drawable://") >= 0)
                        finalImageId = imageId;
                    else
                        finalImageId = "";
                    break;
                default:
                    finalImageId = "";
                    break;
            }
        }
        return finalImageId;
    }

    /**
     * 根据图片类型获取真正的url
     */
    public static String getImageNormalUrl(String imageId, int imageSize) {

        // Like the one-argument version, except that dentry ids with a positive imageSize are
        // requested from the configured CS server at a matching size, as webp when CloudalbumUtil
        // reports webp enabled. Path keys also carry the size and webp option.
        String finalImageId;
        if (TextUtils.isEmpty(imageId)) {
            finalImageId = "";
        } else {
            // intFileSize is the parsed toString of the matched size enum, or 0 when
            // ContentService finds no match or the text is not a number. Path keys receive the
            // unparsed text instead, or null when nothing matched.
            CsManager.CS_FILE_SIZE size = ContentService.instance.getImageSizeEnum(imageSize);
            String strFileSize = size == null ? null : size.toString();
            int intFileSize;
            try {
                intFileSize = size == null ? 0 : Integer.parseInt(strFileSize);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                intFileSize = 0;
            }
            int imageType = getImageSrcType(imageId);
            switch (imageType) {
                case IMAGE_SRCTYPE_DENTRYID:
                    if (imageId.indexOf("dentry://") >= 0)
                        finalImageId = imageId.replace("dentry://", "");
                    else
                        finalImageId = imageId;
                    // imageSize 0 or below skips sizing and uses the plain ContentService download
                    // URL.
                    if (imageSize > 0) {
                        try {
                            // Any exception from the CS client is printed and gives an empty URL
                            // instead of propagating.
                            finalImageId = CSClient.getDownloadUrlByDentryId(CloudalbumConfig.INSTANCE.getCsServerName(), finalImageId
                                    , intFileSize, CloudalbumUtil.isWebpEnabled() ? "webp" : null, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalImageId = "";
                        }
                    } else {
                        finalImageId = ContentService.instance.getDownloadFileUrl(finalImageId);
                    }
                    break;
                case IMAGE_SRCTYPE_DENTRYID_WIHOUTHEAD:
                    if (imageSize > 0) {
                        try {
                            finalImageId = CSClient.getDownloadUrlByDentryId(CloudalbumConfig.INSTANCE.getCsServerName(), imageId
                                    , intFileSize, CloudalbumUtil.isWebpEnabled() ? "webp" : null, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalImageId = "";
                        }
                    } else {
                        finalImageId = ContentService.instance.getDownloadFileUrl(imageId);
                    }
                    break;
                case IMAGE_SRCTYPE_NORMALURL:
                    finalImageId = imageId;
                    break;
                case IMAGE_SRCTYPE_PATH:
                    if (imageId.indexOf("path://") >= 0) {
                        finalImageId = CsManager.getDownCsUrlByRange(null,
                                imageId.replace("path://", "")
                                , null, strFileSize, null, null, CloudalbumUtil.isWebpEnabled() ? "webp" : null);
                    } else
                        finalImageId = "";
                    break;
                case IMAGE_SRCTYPE_DRAWABLE:
                    if (imageId.indexOf("drawable://") >= 0)
                        finalImageId = imageId;
                    else
                        finalImageId = "";
                    break;
                default:
                    finalImageId = "";
                    break;
            }
        }
        return finalImageId;
    }

    /**
     * 获取指定图片的大小
     *
     * @param imagePath 图片路径
     */
    public static int getImageSize(String imagePath) {
        // Pixel count of a local image, 0 when the file is missing. Height and width are read by
        // separate calls, so the file header is decoded twice.
        return getImageHeight(imagePath) * getImageWidth(imagePath);
    }

    public static int getImageSrcType(String imageKey) {
        if (TextUtils.isEmpty(imageKey))
            return IMAGE_SRCTYPE_ERROR;
        else {
            if (imageKey.startsWith("dentry://"))
                return IMAGE_SRCTYPE_DENTRYID;
            else if (imageKey.startsWith("path://"))
                return IMAGE_SRCTYPE_PATH;
            else if (imageKey.startsWith("drawable://"))
                return IMAGE_SRCTYPE_DRAWABLE;
            else if (imageKey.startsWith("http://")
                    || imageKey.startsWith("https://"))
                return IMAGE_SRCTYPE_NORMALURL;
            else
                return IMAGE_SRCTYPE_DENTRYID_WIHOUTHEAD;
        }
    }


    /**
     * 获取指定图片的宽度
     *
     * @param imagePath 图片本地路径
     */
    public static int getImageWidth(String imagePath) {
        // Returns 0 for a missing file; decodes bounds only, like getImageHeight.
        BitmapFactory.Options options = null;
        if (!LocalFileUtil.isExistFile(imagePath)) {
            return 0;
        } else {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            return options.outWidth;
        }
    }

    /**
     * 获得网络连接类型
     */
    public static int getNetworkType(Context context) {
        // Stays NETTYPE_NO for network types other than mobile and Wi-Fi, and for a mobile network
        // whose extra info is empty.
        int netType = NETTYPE_NO;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return netType;
        }

        int type = info.getType();
        if (type == ConnectivityManager.TYPE_MOBILE) {
            // For mobile networks this is the access point name; only "cmnet", in any case, maps
            // to CMNET.
            String extraInfo = info.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        }
        return netType;
    }


    /**
     * On Android N and later this takes the first entry of the resources' locale list, which
     * follows the user's ordered language list; earlier versions use the JVM default locale.
     */
    public static Locale getSystemPreferredLanguage() {
        Locale result = Locale.getDefault();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = AppContextUtils.getContext().getResources().getConfiguration();
            result = configuration.getLocales().get(0);
        }
        return result;
    }

    /**
     * Parses SQL_DATE_FORMAT text in the default zone into epoch milliseconds, reversing
     * convertServerTimeToSQLTime's output; other text throws ParseException.
     */
    public static long getTimeFromSQLTime(String sqlTime) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(SQL_DATE_FORMAT);
        Date date = format.parse(sqlTime);
        return date.getTime();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A network that is still connecting also counts as connected.
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Shows text with emotion codes decoded into images sized to the view's text size in pixels;
     * empty content clears the view.
     */
    public static void setTextWithEmotion(TextView tv, String content) {

        if (TextUtils.isEmpty(content)) {
            tv.setText("");
            return;
        }

        SpannableString valueSpanable = new SpannableString(content);

        int textSize = (int) tv.getTextSize();

        // The decoder's return value is not used; the same spannable is then set on the view.
        EmotionManager.getInstance().decode(valueSpanable, textSize, textSize);
        tv.setText(valueSpanable);
    }

    public static void showSoftboard(View view) {
        if (view != null) {
            // The view is made focusable and given focus before the input method is asked to show
            // the keyboard for it.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(view, 0);
            }
        }
    }

    public static String valueOf(Object obj) {
        // Null becomes "" rather than the "null" that String.valueOf would give.
        return obj != null ? obj.toString() : "";
    }
}
