/*
 * Pairs a message's local id with the time it was marked, for MessageSearchDb's one-minute
 * duplicate check. equals and hashCode use localMsgId only, so list lookups match on the id
 * regardless of timestamp, and localMsgId must be non-null when they are called.
 */
package com.nd.android.coresdk.message.db;

import com.nd.sdp.imapp.fix.ImAppFix;

class ProcessedMessage {

    ProcessedMessage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProcessedMessage that = (ProcessedMessage) o;

        return localMsgId.equals(that.localMsgId);

    }

    @Override
    public int hashCode() {
        return localMsgId.hashCode();
    }

    String localMsgId;
    long timestamp;
}
