package com.nd.android.sdp.netdisk.sdk.transmit.db;

import static org.junit.Assert.assertEquals;

import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.weibo.WeiboStandInSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The net disk's transfer records: an upload read back from the database keeps its parent folder.
 */
@RunWith(RobolectricTestRunner.class)
public class TransmitDbOperatorTest {

    @Test
    public void uploadRecordReadsBackItsParentId() throws Exception {
        WeiboStandInSetup.signIn("13800000752");
        TransmitDentry upload = new TransmitDentry.TransmitDentryBuilder().setParentId(42)
                .setLocalPath("/sdcard/plan.txt").setSize(10).setType(1).setState(0).builder();
        TransmitDbOperator.getInstance().updateOrSave(upload);

        TransmitDentry read = TransmitDbOperator.getInstance().getTransmitingList(1, 0).get(0);
        assertEquals(42, read.getParentId());
        assertEquals(-1, read.getId());
    }
}
