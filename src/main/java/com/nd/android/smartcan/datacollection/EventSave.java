package com.nd.android.smartcan.datacollection;

import com.nd.android.smartcan.datacollection.help.EventInfo;

import java.util.Deque;

/**
 * Stores the events collected for one event name; takes them out of the deque.
 */
public interface EventSave {

    void save(Deque<EventInfo> events);
}
