/*
 * Holds a lookup table mapping each DownloadStatus constant's ordinal to a small fixed case
 * number, so a switch over statuses branches on these numbers instead of raw ordinals and keeps
 * working if the constants are reordered.
 */
package com.nd.sdp.ele.android.download.core.service;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

class DownloadEmitterManager$2 {
    /**
     * Sized from the enum's current constant count; any status not set in the static block keeps
     * the default 0, which matches none of the cases 1 to 4.
     */
    static final int[] $SwitchMap$com$nd$sdp$ele$android$download$core$data$model$DownloadStatus = new int[DownloadStatus.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing from the loaded
        // DownloadStatus raises NoSuchFieldError for that entry alone and the other entries are
        // still filled.
        try {
            $SwitchMap$com$nd$sdp$ele$android$download$core$data$model$DownloadStatus[DownloadStatus.STATUS_PREPARING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nd$sdp$ele$android$download$core$data$model$DownloadStatus[DownloadStatus.STATUS_DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nd$sdp$ele$android$download$core$data$model$DownloadStatus[DownloadStatus.STATUS_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nd$sdp$ele$android$download$core$data$model$DownloadStatus[DownloadStatus.STATUS_PAUSE_FOR_NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
