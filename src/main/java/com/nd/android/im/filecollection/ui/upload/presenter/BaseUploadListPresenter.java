/*
 * Abstract presenter for list-based uploads that binds IBaseUploadListPresenter.IView to
 * BaseFileListPresenter and adds no behavior of its own.
 */
package com.nd.android.im.filecollection.ui.upload.presenter;

import com.nd.android.im.filecollection.ui.base.presenter.BaseFileListPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用于列表上传所使用的presenter
 */
public abstract class BaseUploadListPresenter extends BaseFileListPresenter<IBaseUploadListPresenter.IView>
        implements IBaseUploadListPresenter {

    public BaseUploadListPresenter(IBaseUploadListPresenter.IView view) {
        super(view);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
