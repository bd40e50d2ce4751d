package com.nd.cloudatlas.data;

import java.util.LinkedList;
import java.util.List;

/**
 * Everything waiting to be uploaded: sessions, sign-ins, events, errors and device snapshots.
 */
public class CollectedData {
    private final List<SessionStatus> sessionList = new LinkedList<>();
    private final List<LoginHis> loginHisList = new LinkedList<>();
    private final List<Event> eventList = new LinkedList<>();
    private final List<Error> errorList = new LinkedList<>();
    private final List<DeviceInfo> deviceList = new LinkedList<>();

    public List<SessionStatus> getSessionList() {
        return sessionList;
    }

    public List<LoginHis> getLoginHisList() {
        return loginHisList;
    }

    public List<Event> getEventList() {
        return eventList;
    }

    public List<Error> getErrorList() {
        return errorList;
    }

    public List<DeviceInfo> getDeviceList() {
        return deviceList;
    }

    /** True when nothing is waiting. */
    public boolean isEmpty() {
        return sessionList.isEmpty() && loginHisList.isEmpty() && eventList.isEmpty()
                && errorList.isEmpty() && deviceList.isEmpty();
    }

    @Override
    public String toString() {
        return "CollectedData{sessions=" + sessionList.size() + ", loginHis=" + loginHisList.size()
                + ", events=" + eventList.size() + ", errors=" + errorList.size()
                + ", devices=" + deviceList.size() + "}";
    }
}
