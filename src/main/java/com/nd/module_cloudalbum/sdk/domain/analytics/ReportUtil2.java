package com.nd.module_cloudalbum.sdk.domain.analytics;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

import utils.EventAspect;

/**
 * The cloud album's usage events (uploads, the monthly reports), sent to the app's statistics
 * with a label or with their values.
 */
public final class ReportUtil2 {

    private ReportUtil2() {
    }

    public static void report(Context context, String eventId, String label) {
        EventAspect.statisticsEvent(context, eventId, Collections.singletonMap("label", label));
    }

    public static void report(Context context, String eventId, Map<String, ?> values) {
        EventAspect.statisticsEvent(context, eventId, values);
    }

    public static void reportEvent(Context context, String eventId, String label) {
        report(context, eventId, label);
    }
}
