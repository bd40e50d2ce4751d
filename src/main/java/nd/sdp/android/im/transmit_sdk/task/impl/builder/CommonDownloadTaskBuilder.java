/*
 * Adds two download-only settings, a picture size and a dentry ID, to the shared task builder. R
 * is the concrete builder interface each setter returns, so chained calls keep the subclass API.
 * The service name is set here because the base constructor leaves it empty.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ICommonDownloadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

public abstract class CommonDownloadTaskBuilder<T extends ITransmitTask, R> extends CommonTaskBuilder<T>
        implements ICommonDownloadTaskBuilder<T, R> {

    protected CsManager.CS_FILE_SIZE mSize;

    CommonDownloadTaskBuilder(String pServiceName) {
        mServiceName = pServiceName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The cast to R only holds when the subclass implements the interface it passes as R.
     */
    @SuppressWarnings("unchecked")
    @Override
    public R sizeOfPic(CsManager.CS_FILE_SIZE pSize) {
        mSize = pSize;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public R fromDentryId(String pDentryId) {
        // A non-empty dentry ID makes subclasses build the ID-based task instead of the path-based
        // one.
        mDentryId = pDentryId;
        return (R) this;
    }
}
