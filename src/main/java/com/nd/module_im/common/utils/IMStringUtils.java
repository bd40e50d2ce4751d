package com.nd.module_im.common.utils;

import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.smartcan.content.CsManager;

import java.util.Locale;

/**
 * Addresses and texts of the IM module's messages: the content-service addresses of the files
 * and pictures a message carries (by dentry id or by path), a transfer's percentage and a search
 * hit's highlight.
 */
public final class IMStringUtils {

    private IMStringUtils() {
    }

    /**
     * The address of a picture (or file) of a message at a size (0: the original), converted to
     * jpg when scaled; an address given is returned as it is.
     *
     * @param serviceName the content service the file was sent to (the path names it already)
     * @param dentryOrPath the file's dentry id or its path
     */
    public static String getFullImageUrl(String serviceName, String dentryOrPath, int size) {
        return getUrl(dentryOrPath, size, size > 0 ? "jpg" : null);
    }

    /** The same address in the picture's own format. */
    public static String getFullImageUrlWithoutExt(String serviceName, String dentryOrPath, int size) {
        return getUrl(dentryOrPath, size, null);
    }

    /** The download address of a file sent in a conversation (its original, as an attachment). */
    public static String getConversationFileDownloadUrl(String conversationId, TransmitFileType fileType,
                                                        String dentryOrPath) {
        return getUrl(dentryOrPath, 0, null);
    }

    /** Whether the dentry is a user's (a uid, all digits) rather than a stored file's. */
    public static boolean isUserDentry(String dentryId) {
        return !TextUtils.isEmpty(dentryId) && TextUtils.isDigitsOnly(dentryId);
    }

    /** How much of a transfer is done, 0 to 100. */
    public static int getProgress(long current, long total) {
        if (total <= 0) {
            return 0;
        }
        return (int) Math.min(100, Math.max(0, current * 100 / total));
    }

    /** The content with every occurrence of the key (any case) in the colour. */
    public static CharSequence getHighlightSpannedContent(@ColorInt int color, String content, String key) {
        if (content == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(content);
        if (TextUtils.isEmpty(key)) {
            return spannable;
        }
        String lowerContent = content.toLowerCase(Locale.getDefault());
        String lowerKey = key.toLowerCase(Locale.getDefault());
        int from = 0;
        int index;
        while ((index = lowerContent.indexOf(lowerKey, from)) >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + key.length();
        }
        return spannable;
    }

    private static String getUrl(String dentryOrPath, int size, String ext) {
        if (TextUtils.isEmpty(dentryOrPath)) {
            return "";
        }
        if (dentryOrPath.startsWith("http://") || dentryOrPath.startsWith("https://")
                || dentryOrPath.startsWith("file://")) {
            return dentryOrPath;
        }
        String sizeParam = size > 0 ? String.valueOf(size) : null;
        if (dentryOrPath.startsWith("/")) {
            return CsManager.getDownCsUrlByRange(null, dentryOrPath, null, sizeParam, null, null, ext);
        }
        return CsManager.getDownCsUrlByRange(null, null, dentryOrPath, sizeParam, null, null, ext);
    }
}
