/*
 * Called with the new checked state when a pay protocol selector changes.
 */
package com.nd.sdp.android.paychannelview.out;

public interface PayProtocolCheckChangeListener {
    void onPayProtocolCheckChange(boolean isChecked);
}
