/*
 * Holds the state of an upload task whose result is a Dentry, and keeps the dentry id field in
 * step with that result.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.data;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.bean.Dentry;

import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;

public class UploadTaskInfo extends TransmitTaskInfo<Dentry> implements IUploadTaskInfo {

    public UploadTaskInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Storing a result also stores its dentry id as a string, so callers can read the id without
     * unpacking the Dentry; a null result leaves the earlier id unchanged.
     */
    @Override
    public void setData(Dentry data) {
        super.setData(data);
        if (data != null) {
            String dentryId = getDentryId(data);
            setDentryId(dentryId);
        }
    }

    /**
     * Returns "" rather than null when the Dentry has no UUID, so the stored id becomes empty in
     * that case.
     */
    private String getDentryId(Dentry data) {
        String dentryId = "";
        if (data == null) {
            return dentryId;
        }
        UUID id = data.getDentryId();
        if (id != null) {
            dentryId = id.toString();
        }
        return dentryId;
    }
}
