/*
 * Shared parsing of a picker result Intent into Uri strings, used by both response classes.
 */
package com.nd.android.sdp.module_file_explorer.saf;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSafResponse {

    public BaseSafResponse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Multiple picks arrive as ClipData, which takes precedence over getData, where a single pick
     * arrives. A new empty list is returned for a null Intent, for an Intent carrying neither, and
     * always below API 16.
     */
    protected List<String> parseSafUris(Intent resultData) {
        List<String> uris = new ArrayList<>();
        if (resultData == null) {
            return uris;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//getClipData需要API 16及以上
            if (resultData.getClipData() != null) {
                ClipData clipData = resultData.getClipData();

                int clipDataSize = clipData.getItemCount();
                for (int i = 0; i < clipDataSize; i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uris.add(item.getUri().toString());
                }
            } else if (resultData.getData() != null) {
                uris.add(resultData.getData().toString());
            }
        }
        return uris;
    }
}
