package com.nd.hy.android.refactor.elearning.template.event;

import android.content.Context;

import com.nd.hy.android.commons.bus.EventBus;

/**
 * Events that card templates post on the e-learning event bus: a long press on a card posts the
 * card's data item under the event's name.
 */
public enum Event {
    ONLONGCLICK("ele_card_event_on_long_click");

    private final String mName;

    Event(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void send(Context context, Object data) {
        EventBus.postEvent(mName, data);
    }
}
