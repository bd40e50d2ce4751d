package com.nd.android.im.filecollection.ui.upload.presenter;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;

import java.util.List;

/**
 * Uploads local files into a folder of the collection.
 */
public interface IBaseUploadCommonPresenter extends IBasePresenter {

    void upload(CommonDir dir, List<String> localPathList);

    interface IView extends IBasePresenter.IBaseView {
        void uploadSuccess();

        void uploadFailed();
    }
}
