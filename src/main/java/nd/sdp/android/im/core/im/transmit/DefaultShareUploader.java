/*
 * Uploader used when sharing into a group: it reuses DefaultUploader for a conversation, reports
 * the business tag IM_GROUP_SHARE, and lets callers set the inherited group id.
 */
package nd.sdp.android.im.core.im.transmit;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.upload.DefaultUploader;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 转发默认上传器
 */

public class DefaultShareUploader extends DefaultUploader{
    public DefaultShareUploader(String conversationId) {
        super(conversationId);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setGid(String gid){
        // Stores the group id, as a string, in the mGid field inherited from DefaultUploader.
        mGid = gid;
    }

    @NonNull
    @Override
    protected String getBiz() {
        return "IM_GROUP_SHARE";
    }
}
