package com.nd.android.store.util;

import android.content.Context;

import com.nd.android.store.view.bean.GoodForOrderInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.EventAspect;

/**
 * The store's statistics events (through the app's event statistics).
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker instance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventId) {
        trackEvent(context, eventId, null);
    }

    public void trackEvent(Context context, String eventId, Map<String, ?> params) {
        EventAspect.statisticsEvent(context, eventId, params);
    }

    /** The goods of an order as event parameters: their ids, joined by commas. */
    public Map<String, Object> buildGoodsParams(List<GoodForOrderInfo> goods) {
        Map<String, Object> params = new HashMap<>();
        StringBuilder ids = new StringBuilder();
        if (goods != null) {
            for (GoodForOrderInfo g : goods) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(g.getGoodsDetailInfo().getId());
            }
        }
        params.put("goodsId", ids.toString());
        return params;
    }
}
