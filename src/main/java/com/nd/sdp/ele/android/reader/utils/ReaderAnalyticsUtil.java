package com.nd.sdp.ele.android.reader.utils;

import android.content.Context;

import com.nd.hy.android.platform.course.core.utils.BaseAnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

/** The reader's analytics events. */
public final class ReaderAnalyticsUtil {

    private ReaderAnalyticsUtil() {
    }

    /** A page of the document was turned by the reader's hand. */
    public static void documentPage(Context context, String documentId) {
        Map<String, String> map = new HashMap<>();
        map.put("op_time", String.valueOf(System.currentTimeMillis()));
        map.put("object_id", documentId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(context, "e101_document_page", map);
    }
}
