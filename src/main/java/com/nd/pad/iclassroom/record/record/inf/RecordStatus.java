/*
 * Lifecycle states for player and recorder; AudioPlayer moves through NO_READY, READY, START,
 * PAUSE and STOP and never sets END.
 */
package com.nd.pad.iclassroom.record.record.inf;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum RecordStatus {

        STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_PAUSE, STATUS_STOP, STATUS_END;

        RecordStatus() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
}
