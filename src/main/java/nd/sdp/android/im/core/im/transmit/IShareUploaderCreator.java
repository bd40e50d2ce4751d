/*
 * Contract for building an uploader for a group; returning null means the group is not handled.
 */
package nd.sdp.android.im.core.im.transmit;

import com.nd.android.coresdk.message.upload.IUploader;

import nd.sdp.android.im.sdk.group.Group;

public interface  IShareUploaderCreator {
    IUploader getUploader(Group pGroup);
}
