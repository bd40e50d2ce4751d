package com.nd.android.sdp.common.photopicker.fragment.callback;

import android.support.v7.widget.Toolbar;
import android.view.View;

/** What the picker's page gives its grid fragment: the action bar, its done button and word of each change of the choice. */
public interface IPhotoPickerCallback {
    void setToolbar(Toolbar toolbar);

    View getCompleteButtonView();

    void onSelectChange(int count);
}
