package nd.sdp.android.im.transmit_sdk;

import android.support.annotation.NonNull;

import nd.sdp.android.im.transmit_sdk.query.TransmitQueryBuilder;
import nd.sdp.android.im.transmit_sdk.task.impl.builder.TransmitTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ITaskBuilder;

/**
 * Entry of the file transfer SDK: build upload and download tasks of a content service, and find
 * transfers.
 */
public final class TransmitManager {

    private TransmitManager() {
    }

    /**
     * @param serviceName the content service (bucket) the files go to or come from
     */
    public static ITaskBuilder taskBuilder(@NonNull String serviceName) {
        return new TransmitTaskBuilder(serviceName);
    }

    public static TransmitQueryBuilder queryBuilder() {
        return new TransmitQueryBuilder();
    }
}
