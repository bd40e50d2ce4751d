/*
 * Renders an InvitationImageTile inside the edit widget. On initData it first tries the thumbnail
 * file on disk, then the tile's local URI or path. Only when neither can be shown does it set a
 * default image and download the thumbnail. The download runs on the IM network scheduler and
 * reports on the main thread. On completion it shows the thumbnail again, and on error it restores
 * the default image. Clicks on the view are forwarded to the tile, which opens the gallery.
 */
package com.nd.module_im.group.invitation.platter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.group.invitation.InvitationImageLoaderUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.DefaultImageTileView;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description : 群邀请消息图片
 */
public class InvitationImageTileView extends DefaultImageTileView implements View.OnClickListener {

    /**
     * 构造函数
     */
    public InvitationImageTileView(@NonNull Context context) {
        super(context);

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void initData() {
        super.initData();
        this.setEditable(this.getTile().isEditable());
        // Short-circuit order matters: displayRaw runs only when no thumbnail file exists, and the
        // download starts only when both fail.
        if (!displayThumb() && !displayRaw()) {
            mThumb.setImageResource(R.drawable.editwidget_thumb_image_default);
            downloadThumb();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        this.setOnClickListener(this);
    }

    /**
     * The bound tile must be an InvitationImageTile, or this cast throws ClassCastException.
     */
    private InvitationImageTile getTile() {
        return (InvitationImageTile)mTile;
    }
    private boolean displayThumb() {
        boolean result = false;
        if (getTile().getThumbFile() != null &&
                !TextUtils.isEmpty(getTile().getThumbFile().getPath())) {
            File file = new File(getTile().getThumbFile().getPath());
            if (file.exists()) {
                String uri = Uri.fromFile(file).toString();
                InvitationImageLoaderUtils.displayPictureFile(uri, mThumb, null);
                result = true;
            }
        }
        return result;
    }

    private boolean displayRaw() {
        boolean result = false;
        String uri = null;
        Uri localUri =  getTile().getLocalUri();
        if (localUri != null) {
            uri = localUri.toString();
        }
        // With no local URI, the tile's path is used instead, but only if that file exists.
        if (TextUtils.isEmpty(uri)) {
            String path =  getTile().getPath();
            File file = new File(path);
            if (file.exists()) {
                uri = Uri.fromFile(file).toString();
            }
        }
        if (!TextUtils.isEmpty(uri)) {
            InvitationImageLoaderUtils.displayPictureFile(uri, uri, mThumb);
            result = true;
        }
        return result;
    }
    private void downloadThumb() {
        if (getTile().getThumbFile() != null) {
            Observable<DownloadProgress> observable = getTile().getPreviewDownloadObservable();
            // Network work stays off the main thread, while the callbacks run on it because they
            // update mThumb.
            observable.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DownloadProgress>() {

                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onCompleted() {
                    // Retries displayThumb, which now finds the downloaded file. If the file still
                    // does not exist, the default image set in initData stays.
                    displayThumb();
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("platter", "down image thumb:" + getTile().getThumbFile().getDentryID() + " Error:" + e.getMessage());
                    mThumb.setImageResource(R.drawable.editwidget_thumb_image_default);
                }

                @Override
                public void onNext(DownloadProgress downloadProgress) {

                }

            });
        }
    }
    @Override
    public void onClick(View v) {
        // Guards clicks that arrive before a tile is bound.
        if (mTile != null) {
            mTile.onClick(this);
        }
    }
}
