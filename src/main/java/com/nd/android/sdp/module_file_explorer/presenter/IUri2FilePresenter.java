/*
 * Contract between a screen and the logic that copies a content Uri into a local file: the view
 * shows a busy state, then receives either the file path or the error.
 */
package com.nd.android.sdp.module_file_explorer.presenter;

import android.content.Context;
import android.net.Uri;

public interface IUri2FilePresenter {

    void quit();//退出时调用

    void uri2File(Context context, Uri uri);

    interface IView {
        void onUri2FileSucs(String filePath);

        void onUri2FileFaild(Throwable e);

        void pending();

        void dimissPending();
    }
}
