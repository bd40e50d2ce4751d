/*
 * Declares the contract for loading albums tied to a pilot. The presenter takes an AlbumOwner, a
 * pilot id and the albums already owned. The View receives PilotAlbumExt results along with
 * pending, loading, error and toast feedback.
 */
package com.nd.module_cloudalbum.ui.presenter;

import android.support.annotation.StringRes;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.ArrayList;

public interface CloudalbumPilotPresenter extends BasePresenter {

    /**
     * ownedList is passed in as Album objects, while gotPilotAlbums returns PilotAlbumExt objects.
     */
    void getPilotAlbums(AlbumOwner albumOwner, String pilotId, ArrayList<Album> ownedList);

    interface View extends BaseView {
        void pending(int resId);

        void cleanPending();

        void loading(boolean isLoading);

        void errorToast(String error);

        void gotPilotAlbums(ArrayList<PilotAlbumExt> result);

        void toast(@StringRes int resId);
    }

}
