/*
 * Holds the state of a download task whose result is a local File, and derives the download URL
 * from the front of its task id.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.data;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IDownloadTaskInfo;

public class DownloadTaskInfo extends TransmitTaskInfo<File> implements IDownloadTaskInfo {

    public DownloadTaskInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getDownloadUrl() {
        // the task id starts with the download url, followed by "||"-separated parts
        String url = null;
        if (!TextUtils.isEmpty(mTaskId)) {
            String[] str = mTaskId.split("\\|\\|");
            if (str.length > 0) {
                url = str[0];
            }
        }
        return url;
    }
}
