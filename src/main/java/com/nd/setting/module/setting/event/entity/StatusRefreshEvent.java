package com.nd.setting.module.setting.event.entity;

/**
 * Asks the settings pages to read again the status of the items that show the given status
 * event.
 */
public class StatusRefreshEvent {
    private final String statusEvent;

    public StatusRefreshEvent(String statusEvent) {
        this.statusEvent = statusEvent;
    }

    public String getStatusEvent() {
        return statusEvent;
    }
}
