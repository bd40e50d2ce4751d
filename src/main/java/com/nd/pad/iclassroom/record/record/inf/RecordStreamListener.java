/*
 * Receives recorded audio chunks as bytes or 16-bit shorts, plus a volume sum.
 */
package com.nd.pad.iclassroom.record.record.inf;


public interface RecordStreamListener {

    void onStream(byte[] buffer, int position, int length);

    void onStream(short[] buffer, int position, int length);

    void onVolume(int sum);
}
