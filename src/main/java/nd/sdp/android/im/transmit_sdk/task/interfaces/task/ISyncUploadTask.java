package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import com.nd.smartcan.content.base.bean.Dentry;

/**
 * An upload on the caller's thread; submit gives the uploaded entry.
 */
public interface ISyncUploadTask extends ITransmitTask<Dentry> {
}
