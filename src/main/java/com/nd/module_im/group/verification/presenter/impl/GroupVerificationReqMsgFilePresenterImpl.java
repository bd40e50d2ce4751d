/*
 * Presenter for a group join request made of a text note and up to MAX_FILE_COUNT images.
 * doRequest shows the pending state and waits on the platter's upload-completed stream. When
 * uploads finish it collects the dentry IDs of the image tiles and calls
 * GroupJoinManager.joinGroup on the network scheduler, with results handled on the main thread.
 * The two subscription fields act as busy flags: they are cleared on completion, on error or in
 * destory. The presenter also serves the upload session to its tiles and rebuilds the platter from
 * picker results.
 */
package com.nd.module_im.group.verification.presenter.impl;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.group.verification.platter.VerificationImageTile;
import com.nd.module_im.group.verification.presenter.IGroupVerificationReqMsgFilePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.PlatterUtils;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.group_joinpolicy.GroupJoinManager;
import nd.sdp.android.im.sdk.group.invitation.CsSession;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.JoinRequest;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 需要输入文字验证消息
 */
public class GroupVerificationReqMsgFilePresenterImpl implements IGroupVerificationReqMsgFilePresenter {
    /**
     * The view that supplies the message, group ID and platter and receives the pending and result
     * callbacks.
     */
    IView mView = null;

    public GroupVerificationReqMsgFilePresenterImpl(@NonNull IView pView) {
        mView = pView;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void doRequest() {
        // A subscription that is still set means a request is in flight, so repeated calls are
        // ignored until it completes, fails or destory runs.
        if (mSupPostVerification != null || mSubUploadFile != null)
            return;

        if (mView != null) {
            mView.showPending();
        }

        doUploadFile();
    }

    /**
     * Set only while waiting for uploads to finish.
     */
    private Subscription mSubUploadFile;
    /**
     * Set only while the join call is running. It is assigned right after mSubUploadFile is
     * cleared, so the busy check in doRequest has no gap between the two stages.
     */
    private Subscription mSupPostVerification;

    private void doUploadFile() {
        // Filled only after all uploads complete, inside the subscriber below.
        final List<String> dentryIds = new ArrayList<>();
        //监听上传文件的状态，全部上传好之后，调用申请接口
        mSubUploadFile = mView.getPlatter().getUploadTileCompletedObservable()
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadProgress>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Clearing the field releases the upload stage's busy flag before the join
                        // stage sets its own.
                        if (mSubUploadFile != null) {
                            mSubUploadFile.unsubscribe();
                            mSubUploadFile = null;
                        }

                        if (mView != null) {
                            // Only VerificationImageTile instances are collected, so the add
                            // button tile never contributes an ID.
                            List<BaseTile> list = PlatterUtils.getExistedTiles(mView.getPlatter().getAllTiles(), VerificationImageTile.class);

                            if (list != null && list.size() > 0) {
                                for (BaseTile tile : list) {
                                    if (tile instanceof VerificationImageTile) {
                                        dentryIds.add(((VerificationImageTile) tile).getDentryID());
                                    }
                                }

                                doSubmitVerification(mView.getMessage(), dentryIds);
                            } else {
                                // With no image tiles the request gets a null attachment list
                                // rather than an empty one.
                                doSubmitVerification(mView.getMessage(), null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an upload failure the join call never runs. The flag is cleared, the
                        // pending state is hidden and the view gets the error.
                        if (mSubUploadFile != null) {
                            mSubUploadFile.unsubscribe();
                            mSubUploadFile = null;
                        }

                        TransportLogUtils.printInvokeStacks();
                        e.printStackTrace();
                        if (mView != null) {
                            mView.hidePending();
                            mView.doRequestFailed(e);
                        }
                    }

                    // Per-file progress is ignored; only completion or error matters here.
                    @Override
                    public void onNext(UploadProgress pUploadProgress) {

                    }
                });
    }

    /**
     * 调用接口，发送申请消息
     */
    private void doSubmitVerification(final String text, final List<String> imageDentryIDs) {
        // The join call runs on the network scheduler and its callbacks run on the main thread,
        // where the view is touched.
        mSupPostVerification = Observable
                .create(new Observable.OnSubscribe<GroupJoinResult>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super GroupJoinResult> subscriber) {
                        try {
                            JoinRequest request = new JoinRequest.Builder()
                                    .appendNote(text)
                                    .appendAttachment(imageDentryIDs)
                                    .build();
                            // The group ID is read from the view at subscribe time on the network
                            // thread. joinGroup blocks until the server answers or throws.
                            GroupJoinResult result = GroupJoinManager.joinGroup(mView.getGroupID(), request);
                            // onNext comes before onCompleted, so the view hears of success before
                            // the pending state is hidden.
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupJoinResult>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Clears the join-stage busy flag so that doRequest can run again.
                        if (mSupPostVerification != null) {
                            mSupPostVerification.unsubscribe();
                            mSupPostVerification = null;
                        }

                        mView.hidePending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure onNext never ran, so only doRequestFailed reaches the view,
                        // after the pending state is hidden.
                        if (mSupPostVerification != null) {
                            mSupPostVerification.unsubscribe();
                            mSupPostVerification = null;
                        }

                        mView.hidePending();
                        mView.doRequestFailed(e);
                    }

                    @Override
                    public void onNext(GroupJoinResult grouRequestJoinGroupResult) {
                        mView.doRequestSuccess();
                    }
                });
    }

    @Override
    public Observable<CSSession> getGroupVerificationSessionObservable() {
        // Each subscription fetches a new join session for the group and copies it into the upload
        // widget's session type. Only subscribeOn is set, so the session is delivered on the
        // network scheduler.
        return Observable.create(new Observable.OnSubscribe<CsSession>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super CsSession> subscriber) {
                try {
                    CsSession session = GroupJoinManager
                            .getJoinSession(mView.getGroupID() + "");
                    subscriber.onNext(session);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .map(new Func1<CsSession, CSSession>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public CSSession call(CsSession sessionS) {
                        // Copies expiry, path and session token field by field from the SDK's
                        // CsSession into the editwidget CSSession.
                        CSSession session1 = new CSSession();
                        session1.setExpireAt(sessionS.getExpireAt());
                        session1.setPath(sessionS.getPath());
                        session1.setSession(sessionS.getSession());
                        return session1;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler());
    }

    @Override
    public void onPickImageOrVideoResult(PhotoPickerResult result, BaseAddTile mTileAddFile,
                                         Context pContext, ITileRemovedListener pTileRemoveListener, String mStrGid) {
        // If any needed argument is missing, the platter is left untouched.
        if (result == null || mTileAddFile == null || pContext == null || pTileRemoveListener == null)
            return;

        List<Uri> imagePaths = result.getUriList();

        // The picker result replaces the whole selection, so every tile is removed first,
        // including the add tile. The picker was preloaded with the current paths by
        // getImagePickerConfig.
        mView.getPlatter().clearAllTiles();

        if (imagePaths != null && imagePaths.size() > 0) {
            for (Uri imagePath : imagePaths) {
                VerificationImageTile tile = new VerificationImageTile(pContext,
                        pTileRemoveListener,
                        this,
                        mView.getPlatter(),
                        imagePath, GroupUtil.getGroupFileServiceName(mStrGid));
                mView.getPlatter().addTile(tile);
            }

            // If no tiles were added, the add tile is put back so that the user can pick again.
            if (mView.getPlatter().getAllTiles() == null || mView.getPlatter().getAllTiles().isEmpty()) {
                mView.getPlatter().addTile(mTileAddFile);
            } else {
                // The add tile is appended only while there are fewer than MAX_FILE_COUNT tiles.
                // For example, 2 images leave room and show the add tile, while 3 images hide it.
                if (mView.getPlatter().getAllTiles().size() < MAX_FILE_COUNT) {
                    mView.getPlatter().addTile(mTileAddFile);
                }
            }
        } else {
            // An empty selection leaves only the add tile.
            mView.getPlatter().addTile(mTileAddFile);
        }
    }

    @Override
    public void destory() {
        // Unsubscribes whichever stage is running so its callbacks are no longer delivered to the
        // view, and clears both busy flags.
        if (mSubUploadFile != null) {
            mSubUploadFile.unsubscribe();
            mSubUploadFile = null;
        }

        if (mSupPostVerification != null) {
            mSupPostVerification.unsubscribe();
            mSupPostVerification = null;
        }
    }

    @Override
    public PickerConfig getImagePickerConfig(int max) {
        // The paths of the current image tiles preselect those images in the picker. max is passed
        // straight through as the picker's maximum count.
        List<BaseTile> tiles = mView.getPlatter().getExistedTiles(VerificationImageTile.class);
        PickerConfig config;

        if (tiles != null && !tiles.isEmpty()) {
            ArrayList<String> localImages = new ArrayList<>();
            for (BaseTile tile : tiles) {
                localImages.add(((VerificationImageTile) tile).getPath());
            }
            config = generateConfig(max, false, false, localImages);
        } else {
            config = generateConfig(max, false, false, new ArrayList<String>());
        }
        return config;
    }
    private PickerConfig generateConfig(int maxImageCount,
                                        boolean needOriginal,
                                        boolean isSelectImagesOriginal,
                                        final ArrayList<String> selectedImages) {
        // Both original-image options are off and video is disabled, so the picker returns images
        // only.
        return new PickerConfig.Builder()
                .setMaxCount(maxImageCount)
                .setChooseImages(selectedImages)
                .setNeedOriginal(needOriginal)
                .setSelectImagesOriginal(isSelectImagesOriginal)
                .setDoneTextRes(com.nd.app.factory.goodquestion.R.string.picker_choose)
                .setVideo(false)
                .build();
    }
}
