/*
 * Callback contract for transfer events. Each method receives the transfer type (a TransmitDentry
 * type constant) and the affected record, together with either byte counts, the old and new state,
 * the thrown error, or the resulting remote entry.
 */
package com.nd.android.sdp.netdisk.sdk.transmit;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;

public interface ITransmitObserver  {
	void onTransmitProgress(int transmitType ,TransmitDentry transmitDentry, long transmitSize, long totleSize);
	void onTransmitStateChange(int transmitType ,TransmitDentry transmitDentry, int oldState, int newState);
	void onException(int transmitType ,TransmitDentry transmitDentry,  Throwable exception);
	void onTransmitCompleted(int transmitType ,TransmitDentry transmitDentry, NetDiskDentry netDiskDentry);
}
