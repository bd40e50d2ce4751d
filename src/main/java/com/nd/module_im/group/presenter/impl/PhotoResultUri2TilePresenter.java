/*
 * Converts a photo picker result into invitation tiles off the main thread. Image items become
 * InvitationImageTile objects and video items become InvitationVideoTile objects. Each tile is
 * built by the supplied IGroupInvitationEditPresenter from the item's uri, the activity and the
 * session provider. Both lists are gathered into one TransformData and sent to the view on the
 * main thread; a failure goes to onTransformFaild instead. One transform is tracked at a time, and
 * a new call or quit() cancels the pending one.
 */
package com.nd.module_im.group.presenter.impl;

import android.app.Activity;

import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.utils.PickerDataUtils;
import com.nd.module_im.group.invitation.IGroupInvitationEditPresenter;
import com.nd.module_im.group.invitation.IGroupInvitationSessionProvider;
import com.nd.module_im.group.invitation.platter.InvitationImageTile;
import com.nd.module_im.group.invitation.platter.InvitationVideoTile;
import com.nd.module_im.group.presenter.IPhotoResultUri2TilePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 将图片选择器返回的PhotoIncludeVideoResult对象转化为平台赠送
 * 列表对象
 */
public class PhotoResultUri2TilePresenter implements IPhotoResultUri2TilePresenter {

    private IView mView;
    private Subscription mTransformSub;

    public PhotoResultUri2TilePresenter(IView pView) {
        mView = pView;
    }

    @Override
    public void transform(PhotoIncludeVideoResult result, IGroupInvitationEditPresenter presenter,
                          Activity pActivity, IGroupInvitationSessionProvider pIGroupInvitationSessionProvider) {
        // Cancelling the previous transform first means only the latest picker result is delivered
        // to the view.
        if (mTransformSub != null) {
            mTransformSub.unsubscribe();
        }

        mTransformSub = Observable.create(new Observable.OnSubscribe<TransformData>() {
            @Override
            public void call(Subscriber<? super TransformData> subscriber) {
                TransformData transformData = new TransformData();
                // Only the picker items of type IMAGE are taken here; a null or empty selection
                // simply leaves imageTiles empty.
                List<IPickerData> imageList = PickerDataUtils.selectPickerDataList(result.getPickerDataList(), MediaType.IMAGE);
                if (imageList != null && !imageList.isEmpty()) {
                    for (IPickerData data : imageList) {
                        InvitationImageTile tile = presenter.createImageTileFromPhotoPicker(pActivity, data.getUri(), pIGroupInvitationSessionProvider);
                        // A null tile is dropped. For example, three picked images where one tile
                        // comes back null produce two image tiles.
                        if (tile != null) {
                            transformData.imageTiles.add(tile);
                        }
                    }
                }

                // Videos are handled after images and independently of them, so a result with no
                // videos still yields an empty, non-null videoTiles list.
                List<IPickerData> videoList = PickerDataUtils.selectPickerDataList(result.getPickerDataList(), MediaType.VIDEO);
                if (videoList != null && !videoList.isEmpty()) {
                    for (IPickerData data : videoList) {
                        InvitationVideoTile tile = presenter.createVideoTileFromPhotoPicker(pActivity, data.getUri(), pIGroupInvitationSessionProvider);
                        if (tile != null) {
                            transformData.videoTiles.add(tile);
                        }
                    }
                }
                // An exception thrown while building tiles goes to onError instead of onNext, so
                // the view gets onTransformFaild and no partial lists.
                subscriber.onNext(transformData);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransformData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onTransformFaild(e);
                    }

                    @Override
                    public void onNext(TransformData transformData) {
                        // Both lists arrive in one callback, and either one may be empty.
                        mView.onTransformSucs(transformData.imageTiles, transformData.videoTiles);
                    }
                });
    }

    @Override
    public void quit() {
        if (mTransformSub != null) {
            mTransformSub.unsubscribe();
        }
    }

    /**
     * Carries both tile lists as one emission. Both lists are created empty, so they are never
     * null when they reach the view.
     */
    private static class TransformData {
        List<InvitationImageTile> imageTiles = new ArrayList<>();
        List<InvitationVideoTile> videoTiles = new ArrayList<>();
    }
}
