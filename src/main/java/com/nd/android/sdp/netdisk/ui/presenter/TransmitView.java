/*
 * Declares adding a TransmitDentry and starting transmission. TransmitHost receives a count, a
 * TransmitDentry list and errors.
 */
package com.nd.android.sdp.netdisk.ui.presenter;

import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.presenter.base.BaseView2;

import java.util.List;

public interface TransmitView extends BaseView2 {
    void startTransmit();
    void addTransmitDentry(TransmitDentry request);

    interface TransmitHost {
        void setTransmitCount(int count);
        void error(Throwable throwable);
        void showTransmitDentries(List<TransmitDentry> dentries);
    }
}
