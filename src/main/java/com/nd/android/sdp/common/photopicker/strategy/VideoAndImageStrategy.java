/*
 * Picker strategy that shows images and videos together, with the camera entry allowed at the top
 * level. Besides the selection it offers getVideoDir, a lazy Observable. On each subscription it
 * counts the non-empty videos in external MediaStore and emits either one all-videos
 * PhotoDirectory or null, then completes.
 */
package com.nd.android.sdp.common.photopicker.strategy;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.Subscriber;

public class VideoAndImageStrategy implements IStrategy{
    /**
     * Only the row id is read, because the directory needs just the cover id and the row count.
     */
    private static final String[] VIDEO_DIR_PROJECTION = {MediaStore.Files.FileColumns._ID};
    private boolean isShowCamera;

    public VideoAndImageStrategy(boolean isShowCamera) {
        this.isShowCamera = isShowCamera;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean showCamera(int parentId) {
        return this.isShowCamera && parentId == -1;
    }

    @Override
    public String getSelection() {
        String selection = "";
        selection += " (";
        selection += "media_type=1";
        selection += " OR ";
        selection += "media_type=3";
        // The parentheses keep the OR grouped if this string is joined to further conditions.
        selection += ") ";
        return selection;
    }

    @Override
    public String getBtnText(Context context) {
        return context.getResources().getString(R.string.picker_video_image);
    }

    @Override
    public int getTopParentId() {
        return -1;
    }

    @Override
    public Observable<PhotoDirectory> getVideoDir(final Context context) {
            // Nothing is queried until a subscriber arrives, and each subscription runs the query
            // again.
            return Observable.create(new Observable.OnSubscribe<PhotoDirectory>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super PhotoDirectory> subscriber) {
                    Cursor data = null;
                    try {
                        Uri imageUri = MediaStore.Files.getContentUri("external");
                        ContentResolver cr = context.getContentResolver();
                        String selection = "";
                        // Zero-byte rows are skipped, so empty video entries neither count nor
                        // become the cover.
                        selection += "_size>0 AND ";
                        selection += "media_type=3";
                        String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
                        data = cr.query(imageUri, VIDEO_DIR_PROJECTION, selection
                                , null, sortOrder);
                        // A null cursor is treated like an empty result: one null is emitted and
                        // the stream completes.
                        if (data == null) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                            return;
                        }
                        int photoCount = data.getCount();
                        if(photoCount > 0) {
                            // Rows are sorted newest first, so the first row becomes the cover.
                            // For example, with 5 videos whose newest has id 42, the result is a
                            // directory with id -2, cover 42 and count 5.
                            data.moveToNext();
                            long coverId = data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                            // Id -2 matches the top parent id of OnlyVideoStrategy.
                            PhotoDirectory directory = new PhotoDirectory(
                                    -2
                                    , null
                                    , coverId
                                    , context.getString(R.string.picker_all_video)
                                    , photoCount
                                    , true);
                            subscriber.onNext(directory);
                        } else {
                            subscriber.onNext(null);
                        }
                        subscriber.onCompleted();
                    } finally {
                        // The cursor is closed on every path, including the early return and any
                        // exception thrown after the query.
                        if (data != null) {
                            PlutoSqliteInstrumentation.cursorClose(data);
                        }
                    }
                }
            });
    }
}
