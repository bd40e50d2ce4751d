package com.nd.android.sdp.dm.options;

import java.io.Serializable;

/**
 * Names the file a download writes into until it is complete.
 */
public interface TempFileNameStragedy extends Serializable {

    String getTempFileName(String fileName);
}
