package nd.sdp.android.im.transmit_sdk;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;

/**
 * A download built through the transmit manager: its task is pooled under its id, so a later
 * query finds the running task.
 */
@RunWith(RobolectricTestRunner.class)
public class TransmitDownloadTest {

    @Test
    public void aDownloadToABareFileNameIsBuiltAndPooled() {
        IDownloadTask task = TransmitManager.taskBuilder("im").forDownload()
                .fromDentryId(UUID.randomUUID().toString()).toPath("minutes.txt").build();

        assertSame(task, TransmitManager.queryBuilder().byTaskId(task.getTaskInfo().getTaskId()).queryCachedTask());
    }
}
