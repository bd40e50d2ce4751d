package com.nd.anroid.im.groupshare.ui.upload.presenter;

import com.nd.android.im.filecollection.ui.upload.presenter.BaseUploadCommonPresenter;
import com.nd.android.im.filecollection.ui.upload.presenter.IBaseUploadCommonPresenter;

/**
 * Uploads into a folder of a group's share.
 */
public class GSUploadCommonPresenter extends BaseUploadCommonPresenter {

    public GSUploadCommonPresenter(IBaseUploadCommonPresenter.IView view, long gid) {
        super(view);
    }
}
