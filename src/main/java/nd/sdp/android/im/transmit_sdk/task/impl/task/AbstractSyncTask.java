/*
 * Runs a transmit on the caller's thread and returns its result directly, trying a quick transmit
 * keyed by MD5 first and then a normal transmit.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class AbstractSyncTask<T> extends TransmitTask<T> {

    public AbstractSyncTask() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * With no MD5, only the normal path runs. A null quick result or a quick failure falls through
     * to tryNormalTransmit, whose result is returned and whose exceptions reach the caller.
     */
    @Override
    public T submit() throws Exception {
        T data = null;
        if (!TextUtils.isEmpty(mMd5)) {
            try {
                data = tryQuickTransmit();
                if (data != null) {
                    return data;
                }
            } catch (Exception e) {
                // quick transmit occurs error, will try normal transmit
                e.printStackTrace();
            }
        }
        data = tryNormalTransmit();
        return data;
    }

    protected abstract T tryQuickTransmit() throws Exception;

    protected abstract T tryNormalTransmit() throws Exception;


}
