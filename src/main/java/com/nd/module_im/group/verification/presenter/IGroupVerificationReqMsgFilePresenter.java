/*
 * Contract between the verification screen that has image attachments and its presenter. The view
 * supplies the message, the group ID and the platter, and it shows the pending state and the
 * outcome. The presenter builds the picker settings, turns picker results into tiles, sends the
 * request and provides the upload session for the tiles.
 */
package com.nd.module_im.group.verification.presenter;

import android.content.Context;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.module_im.group.verification.platter.IGroupVerificationSessionProvider;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;

import rx.Observable;

public interface IGroupVerificationReqMsgFilePresenter extends IGroupVerificationSessionProvider {

    /**
     * Upper limit on image tiles. In the implementation the add tile stays on the platter only
     * while fewer than this many tiles are present.
     */
    final static int MAX_FILE_COUNT = 3;
    public interface IView {
        String getMessage();

        /**
         * @return 群ID
         */
        long getGroupID();

        /**
         * @return 当前平铺排版器
         */
        IPlatter getPlatter();

        void showPending();

        void hidePending();

        void doRequestSuccess();

        void doRequestFailed(Throwable e);
    }

    PickerConfig  getImagePickerConfig(int fileCount);
    public void doRequest();

    void destory();

    /**
     * mStrGid is the group ID string used to get the file service name for each new tile.
     */
    void onPickImageOrVideoResult(PhotoPickerResult result, BaseAddTile mTileAddFile, Context pContext, ITileRemovedListener pTileRemoveListener, String mStrGid);

    Observable<CSSession> getGroupVerificationSessionObservable();
}
