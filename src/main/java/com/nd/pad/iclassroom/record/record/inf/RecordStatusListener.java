/*
 * Callback for recorder status changes and for whether the output file was made.
 */
package com.nd.pad.iclassroom.record.record.inf;


public interface RecordStatusListener {
    void onStatusChange(RecordStatus status);

    void onFileMake(boolean success);
}
