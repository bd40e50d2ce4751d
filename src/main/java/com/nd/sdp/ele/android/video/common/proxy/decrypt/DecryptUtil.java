/*
 * Works out the cipher, key, original length and Content-Range for a proxied request from the
 * query parameters of its IHTTPSession. OnlineResHandler and OfflineResHandler call
 * getContentRange once per request. Two static maps hold state shared across requests: cipher
 * instances cached by class name, and total lengths cached by URL. A full (non-seek) request for a
 * URL stores that URL's length, so later seek requests for the same URL can build "bytes
 * a-b/total" without the parameter. clear() empties both caches.
 */
package com.nd.sdp.ele.android.video.common.proxy.decrypt;

import android.text.TextUtils;

import com.nd.android.resource.cipher.AesCipher;
import com.nd.android.resource.cipher.ICipher;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.ProxyServer;
import com.nd.sdp.ele.android.video.common.proxy.handler.SeekWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.ContentRangeWrapper;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class DecryptUtil {

    public static final String TAG = ProxyServer.TAG;
    public static final String CIPHER = "cipher";
    public static final String KEY = "key";
    public static final String ORIGIN_LENGTH = "origin_length";

    /**
     * Filled only by non-seek requests in getContentRange and read by seek requests for the same
     * URL; when no entry exists, the origin_length parameter is used instead.
     */
    private static Map<String, Long> totalLengthMap = new HashMap<>();
    /**
     * Keyed by the fully qualified class name from the cipher parameter, so each class is created
     * once and reused until clear().
     */
    private static Map<String, ICipher> cipherMap = new HashMap<>();

    public DecryptUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 从请求url中获取ICipher实现类
     */
    public static ICipher getCipher(IHTTPSession session) {
        ICipher iCipher;
        final Map<String, String> parms = session.getParms();
        if (parms != null) {
            String cipherName = parms.get(CIPHER);

            // A cached instance is returned before any reflection. A missing parameter looks up
            // the null key, which is never stored, so it always falls through.
            if (cipherMap.containsKey(cipherName)) {
                return cipherMap.get(cipherName);
            }

            if (!TextUtils.isEmpty(cipherName)) {
                try {
                    // The class must be loadable and have an accessible no-arg constructor. A
                    // reflection failure is only logged and ends in the AES fallback below.
                    Class<?> clazz = Class.forName(cipherName);
                    Object obj = clazz.newInstance();
                    if (obj instanceof ICipher) {
                        iCipher = (ICipher) obj;
                        cipherMap.put(cipherName, iCipher);
                        return iCipher;
                    }

                } catch (ClassNotFoundException e) {
                    Logger.error(TAG, e.getMessage());
                } catch (IllegalAccessException e) {
                    Logger.error(TAG, e.getMessage());
                } catch (InstantiationException e) {
                    Logger.error(TAG, e.getMessage());
                }

            }
        }
        // Fallback when there are no parameters, the name is empty, reflection fails, or the
        // object is not an ICipher. A new instance is made each time and is not cached.
        iCipher = new AesCipher();
        return iCipher;
    }

    /**
     * 从请求url中获取key
     */
    public static String getKey(IHTTPSession session) {
        final Map<String, String> parms = session.getParms();
        if (parms != null) {
            String key = parms.get(KEY);
            if (!TextUtils.isEmpty(key)) {
                return key;
            }
        }
        // A missing or empty key parameter gives an empty string rather than null.
        return "";
    }

    /**
     * 从请求url中获取原始数据的长度
     */
    public static long getOriginLength(IHTTPSession session) {
        long originLength = 0L;
        final Map<String, String> parms = session.getParms();
        if (parms != null) {
            // When parameters exist, origin_length must be present and numeric, or Long.parseLong
            // throws NumberFormatException. When there are no parameters at all, the result is 0.
            originLength = Long.parseLong(parms.get(ORIGIN_LENGTH));
        }
        return originLength;
    }

    /**
     * 获取Content-Range
     */
    public static ContentRangeWrapper getContentRange(IHTTPSession httpSession, SeekWrapper seekWrapper) {
        String url = GetUrlUtil.get(httpSession);
        String contentRange = null;

        long realLength;
        if (seekWrapper.isSeek()) {
            long totalLength;
            if (totalLengthMap.get(url) == null) {
                totalLength = getOriginLength(httpSession);
            } else {
                totalLength = totalLengthMap.get(url);
            }

            long end;
            // An end of -1 means an open range, so the range runs to the last byte. For example,
            // with position 100 and total 1000, end becomes 999, realLength 900 and the header is
            // "bytes 100-999/1000".
            if (seekWrapper.getEnd() == -1) {
                end = totalLength - 1;
            } else {
                end = seekWrapper.getEnd();
            }
            // Clamps an end that is at or past the total. With a requested end of 1500 and a total
            // of 1000, end becomes 999.
            if (totalLength <= end) {
                end = totalLength - 1;
            }
            realLength = end - seekWrapper.getPosition() + 1;
            contentRange = String.format("bytes %d-%d/%d", seekWrapper.getPosition(),
                    end, totalLength);
            Logger.debug(TAG, "content range:" + contentRange);
        } else {
            // A full request sends the whole original length with no Content-Range (left null) and
            // records that length for later seeks on the same URL.
            realLength = getOriginLength(httpSession);
            totalLengthMap.put(url, realLength);
        }
        return new ContentRangeWrapper(contentRange, realLength);
    }

    /**
     * 清理资源
     */
    public static void clear() {
        if (totalLengthMap != null) {
            totalLengthMap.clear();
        }
        if (cipherMap != null) {
            cipherMap.clear();
        }
    }

}
