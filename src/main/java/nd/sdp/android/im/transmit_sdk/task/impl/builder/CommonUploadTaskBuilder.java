/*
 * Adds upload-only settings to the shared builder: the file scope, a callback run after upload and
 * a dentry ID to cover. The constructor turns on the upload flag, so the inherited path setters
 * treat the source as local and the target as remote.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.transmit_sdk.common.enumConst.FileScope;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ICommonUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

public abstract class CommonUploadTaskBuilder<T extends ITransmitTask, R> extends CommonTaskBuilder<T>
        implements ICommonUploadTaskBuilder<T, R> {

    protected IDoAfterTransmit<Dentry> mDoAfterTransmit;
    /**
     * Private by default; once setPublic is called, this builder offers no way back to private.
     */
    protected FileScope mScope = FileScope.PRIVATE;
    CommonUploadTaskBuilder(String pServiceName) {
        mServiceName = pServiceName;
        mIsUpload = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public R setPublic() {
        mScope = FileScope.PUBLIC;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public R doAfterUpload(IDoAfterTransmit<Dentry> pDoAfter) {
        mDoAfterTransmit = pDoAfter;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public R coverBy(String pDentryId) {
        // Shares the dentry-ID field with downloads; a non-empty value makes subclasses build the
        // cover variant of the task.
        mDentryId = pDentryId;
        return (R) this;
    }
}
