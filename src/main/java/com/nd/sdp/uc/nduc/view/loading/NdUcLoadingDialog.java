/*
 * Contract for a loading indicator that callers can show, dismiss and query.
 */
package com.nd.sdp.uc.nduc.view.loading;

public interface NdUcLoadingDialog {

    void show();

    void dismiss();

    boolean isShowing();
}
