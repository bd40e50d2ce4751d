/*
 * Declares attaching a list of file URIs in a context and closing, with callbacks for start,
 * finish, string results and errors.
 */
package com.nd.module_im.search_v2.contract;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public interface FileAttachmentPicker {
    interface AttachmentCallback {
        void onProgressStart();
        void onFinish();
        void onResult(ArrayList<String> strings);
        void onError(Throwable t);
    }

    void attachFiles(Context context, List<Uri> fileUrls);

    void close();
}
