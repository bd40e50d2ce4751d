package com.nd.setting.module.setting.event;

import com.nd.setting.module.setting.event.entity.StatusRefreshEvent;

import de.greenrobot.event.EventBus;

/**
 * Hands status refreshes to the open settings pages (through the event bus) on the main thread.
 */
public enum EventHelper {
    INSTANCE;

    /**
     * Must be called on the main thread.
     */
    public void onEventMainThread(StatusRefreshEvent event) {
        EventBus.getDefault().post(event);
    }
}
