/*
 * Receives download status, progress and the paid-network tip from the presenter.
 */
package com.nd.apf.update.ui;

public interface IView {

    void updateDownloadStatus(ChainState.DownStatus downStatus);
    void updateProgress(int progress);
    void update3GTip(String toastMsg, int visibility);
    
}
