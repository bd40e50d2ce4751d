/*
 * Entry point that hands out upload or download builders bound to one service name. Each call
 * creates a new builder, so settings made on one builder never reach another.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ITaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;

/**
 * @Brief 传输任务建造者
 */
public class TransmitTaskBuilder implements ITaskBuilder {
    private String mServiceName;

    /**
     * Only marked non-null here; an empty name is rejected later, when a build method calls
     * initTask.
     */
    public TransmitTaskBuilder(@NonNull String pServiceName) {
        mServiceName = pServiceName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IUploadTaskBuilder forUpload() {
        return new UploadTaskBuilder(mServiceName);
    }

    @Override
    public IDownloadTaskBuilder forDownload() {
        return new DownloadTaskBuilder(mServiceName);
    }
}
