/*
 * Declares a sync presenter driven through init, startSync and loadSyncResult, with quit, whose
 * view hears success or failure.
 */
package com.nd.android.im.orgtree_ui.presenter;

/**
 * 机构同步Presenter
 */
public interface IOrgSynPresenter {
    /**
     * 初始化同步信息
     */
    void init();
    /**
     * 开始机构同步
     */
    void startSync();
    /**
     * 加载同步结果
     */
    void loadSyncResult();

    void quit();

    interface IView {

        void onSynSucs();
        void onSynFaild();

    }
}
