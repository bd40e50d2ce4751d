/*
 * Receives player status changes and time reports, with duration and position in milliseconds.
 */
package com.nd.pad.iclassroom.record.player.inf;

import com.nd.pad.iclassroom.record.record.inf.RecordStatus;


public interface AudioStatusListener {
    void onStatusChange(RecordStatus status);

    void onTimeResult(int maxTime, int time);
}
