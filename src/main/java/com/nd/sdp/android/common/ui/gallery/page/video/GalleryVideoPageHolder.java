package com.nd.sdp.android.common.ui.gallery.page.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.VideoView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * A video page: the cover with a play button; the play/pause box starts and pauses the video,
 * which goes back to its cover when it ends.
 */
public class GalleryVideoPageHolder<T extends GalleryVideo> extends RecyclePagerAdapter.ViewHolder
        implements CompoundButton.OnCheckedChangeListener, MediaPlayer.OnCompletionListener {

    protected final VideoView mVideoView;
    protected final ImageView mVideoThumbImage;
    protected final ImageView mCirclePlayImage;
    protected final View mControlPlayLayout;
    protected final CheckBox mPlayCheckBox;
    protected T mData;
    private Subscription mSubscription;
    private boolean mPrepared;

    public GalleryVideoPageHolder(@NonNull View itemView, ViewGroup parent) {
        super(itemView);
        mVideoView = (VideoView) itemView.findViewById(R.id.common_ui_gallery_video);
        mVideoThumbImage = (ImageView) itemView.findViewById(R.id.common_ui_gallery_video_thumb);
        mCirclePlayImage = (ImageView) itemView.findViewById(R.id.common_ui_gallery_video_play);
        mControlPlayLayout = itemView.findViewById(R.id.common_ui_gallery_video_control);
        mPlayCheckBox = (CheckBox) itemView.findViewById(R.id.cb_media_control);
        mCirclePlayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayCheckBox.setChecked(true);
            }
        });
        mVideoView.setOnCompletionListener(this);
    }

    public void bindData(T data) {
        mData = data;
        mPrepared = false;
        mPlayCheckBox.setOnCheckedChangeListener(null);
        mPlayCheckBox.setChecked(false);
        mPlayCheckBox.setOnCheckedChangeListener(this);
        showCover();
        if (data.thumbUri != null) {
            GalleryImageLoader loader = GalleryImageLoaderManager.getInstance(itemView.getContext()).getGalleryImageLoader();
            loader.displayImage(data.thumbUri, mVideoThumbImage, null);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            playVideo();
        } else if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mCirclePlayImage.setVisibility(View.VISIBLE);
        }
    }

    /** Plays the video (fetching its play address first), or goes on where it was paused. */
    protected void playVideo() {
        mVideoThumbImage.setVisibility(View.GONE);
        mCirclePlayImage.setVisibility(View.GONE);
        if (mPrepared) {
            mVideoView.start();
            return;
        }
        if (mData == null) {
            return;
        }
        unsubscribe();
        mSubscription = mData.getPlayUri(itemView.getContext(), new IGalleryVideoLoader.Callback() {
            @Override
            public void onProgress(long current, long total) {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Uri>() {
            @Override
            public void call(Uri uri) {
                if (uri == null) {
                    showCover();
                    return;
                }
                mPrepared = true;
                mVideoView.setVideoURI(uri);
                mVideoView.start();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                showCover();
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mPrepared = false;
        mPlayCheckBox.setOnCheckedChangeListener(null);
        mPlayCheckBox.setChecked(false);
        mPlayCheckBox.setOnCheckedChangeListener(this);
        showCover();
    }

    public void recycle() {
        unsubscribe();
        mVideoView.stopPlayback();
        mPrepared = false;
        mData = null;
    }

    private void showCover() {
        mPlayCheckBox.setOnCheckedChangeListener(null);
        mPlayCheckBox.setChecked(false);
        mPlayCheckBox.setOnCheckedChangeListener(this);
        mVideoThumbImage.setVisibility(View.VISIBLE);
        mCirclePlayImage.setVisibility(View.VISIBLE);
    }

    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
