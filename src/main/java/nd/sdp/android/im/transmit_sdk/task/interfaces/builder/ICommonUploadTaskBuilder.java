package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;

/**
 * Settings of an upload.
 *
 * @param <T> the task built
 * @param <R> the builder itself
 */
public interface ICommonUploadTaskBuilder<T, R> extends ICommonTaskBuilder<T> {
    /** The file may be read by anyone. */
    R setPublic();

    R doAfterUpload(IDoAfterTransmit<Dentry> doAfter);

    /** Replaces the file of an existing entry. */
    R coverBy(String dentryId);
}
