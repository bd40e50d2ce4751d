/*
 * Plays a local 3gp or mp4 video in a gallery video page, or shows an error text when the
 * arguments cannot be turned into a video. The factory methods store the video URI and an optional
 * thumbnail URI as strings. onViewCreated builds a LocalGalleryVideo from them, then posts the
 * creation and binding of a VideoHolder, through a VideoViewBinder, into the container. The
 * holder's checkbox stands for the play state: a single tap flips it, checking it clicks the round
 * play image, and onPause unchecks it. onDestroy hands the holder back to the binder for
 * recycling.
 */
package com.nd.android.sdp.module_file_explorer.fragment;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoPageHolder;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.video.IMediaResource;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.view.MediaProgressView;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnGestureListener;

import java.io.File;
import java.util.HashMap;

public class VideoFragment extends Fragment {

    private static final String KEY_URI = "KEY_URI";
    private static final String KEY_THUMB_URI = "KEY_THUMB_URI";
    private static HashMap<String, Boolean> SUPPORT_TYPES = new HashMap<>();

    private VideoViewBinder mViewBinder;
    private VideoHolder mViewHolder;
    private FrameLayout mFlContainer;

    static {
        SUPPORT_TYPES.put("3gp", true);
        SUPPORT_TYPES.put("mp4", true);
    }

    private LocalGalleryVideo mGalleryVideo;
    private String mUri;

    /**
     * Returns false for a null or empty type; otherwise "mp4" gives true, while "MP4" or "avi"
     * give false because lookups are case-sensitive.
     */
    public static boolean isSupport(String type) {
        return !TextUtils.isEmpty(type) ? SUPPORT_TYPES.containsKey(type) && SUPPORT_TYPES.get(type) : false;
    }

    /**
     * thumbUri is an optional string; when it is null, no thumbnail argument is written.
     */
    public static VideoFragment createFragment(File file, String thumbUri) {
        Uri uri = null;
        if (thumbUri != null) {
            uri = Uri.parse(thumbUri);
        }
        return createFragment(Uri.fromFile(file), uri);
    }

    public static VideoFragment createFragment(Uri uri, Uri thumUri) {
        VideoFragment fragment = new VideoFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URI, uri.toString());
        // The thumbnail key is stored only when a thumbnail is given, so initVideoByArgs then
        // finds it empty and builds the video from the main URI alone.
        if(thumUri != null) {
            arguments.putString(KEY_THUMB_URI, thumUri.toString());
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_explorer_fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFlContainer = view.findViewById(R.id.fl_container);
        // Sets mGalleryVideo, which stays null if reading or parsing the arguments failed, and
        // that null selects the error text.
        initVideoByArgs();
        if (mGalleryVideo == null) {
            initUnsupported();
        } else {
            // Opaque black goes behind the video, while the error path uses opaque white.
            mFlContainer.setBackgroundColor(0xff000000);
            // Holder creation, attachment and binding are queued with post, so they run after
            // onViewCreated has returned, and the holder starts unchecked.
            mFlContainer.post(new Runnable() {
                @Override
                public void run() {
                    mViewBinder = new VideoViewBinder();
                    mViewHolder = mViewBinder.onCreateViewHolder(mFlContainer);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                    mFlContainer.addView(mViewHolder.itemView, params);
                    mViewBinder.onBindViewHolder(mViewHolder, mGalleryVideo);
                    mViewHolder.setChecked(false);
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The holder exists only once the posted runnable has run, so a pause before that is
        // skipped.
        if(mViewHolder != null) {
            mViewHolder.pauseVideoAndUI();
        }
    }

    private void initVideoByArgs() {
        try {
            Bundle bundle = getArguments();
            mUri = bundle.getString(KEY_URI);
            String uriTmp = bundle.getString(KEY_THUMB_URI);
            if(TextUtils.isEmpty(uriTmp)) {
                mGalleryVideo = LocalGalleryVideo.newLocalVideo(Uri.parse(mUri));
            } else {
                // The thumbnail URI is passed before the video URI.
                mGalleryVideo = LocalGalleryVideo.newLocalVideo(Uri.parse(uriTmp), Uri.parse(mUri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the error text in code and adds it full size to the container on a white background.
     */
    private void initUnsupported() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(R.string.file_explorer_file_ext_error);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        mFlContainer.setBackgroundColor(0xffffffff);
        mFlContainer.addView(tv, params);
    }

    /**
     * Inflates the shared gallery video page layout and wraps it in a VideoHolder; binding and
     * recycling are left to the base binder.
     */
    private static class VideoViewBinder extends GalleryVideoViewBinder<LocalGalleryVideo> {

        @Override
        public VideoHolder onCreateViewHolder(@NonNull ViewGroup container) {
            View videoPage = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.common_ui_gallery_page_video, container, false);
            return new VideoHolder(videoPage, container);
        }

        @Override
        public void onBindViewHolder(@NonNull GalleryVideoPageHolder<LocalGalleryVideo> holder, LocalGalleryVideo data) {
            super.onBindViewHolder(holder, data);
        }

        @Override
        public void onRecycleViewHolder(@NonNull GalleryVideoPageHolder<LocalGalleryVideo> holder) {
            super.onRecycleViewHolder(holder);
        }
    }

    /**
     * Adds a play-state checkbox and a progress view to the base video page holder and ties taps
     * and checks to playback.
     */
    private static class VideoHolder extends GalleryVideoPageHolder<LocalGalleryVideo> {

        private final CheckBox mCheckBox;
        private final MediaProgressView mMediaProgressView;

        VideoHolder(@NonNull View itemView, ViewGroup container) {
            super(itemView, container);
            mCheckBox = itemView.findViewById(R.id.cb_media_control);
            mMediaProgressView = itemView.findViewById(R.id.view_gallery_progress);
            setOnGestureListener(new OnGestureListener() {
                @Override
                public void onLongPress(@NonNull View view, Object data, int position) {

                }

                @Override
                public boolean onSingleTapConfirmed(@NonNull View view, Object data, int position) {
                    if (mCheckBox != null) {
                        mCheckBox.setChecked(!isChecked());
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(@NonNull View view, Object data, int position) {
                    return false;
                }
            });
        }

        public boolean isChecked() {
            return mCheckBox != null && mCheckBox.isChecked();
        }

        public void setChecked(boolean checked) {
            if (mCheckBox != null) {
                mCheckBox.setChecked(checked);
            }
        }

        void startVideoAndUI() {
            mCirclePlayImage.performClick();
        }


        @Override
        public void bindData(final LocalGalleryVideo galleryVideo) {
            super.bindData(galleryVideo);

            mControlPlayLayout.setVisibility(View.VISIBLE);

            mMediaProgressView.initData(new IMediaResource() {
                @Override
                public int getMediaCurrentPosition() {
                    return mVideoView.getMediaCurrentPosition();
                }

                @Override
                public void seekToPosition(int pos) {
                    mVideoView.seekToPosition(pos);
                }

                @Override
                public int getMediaDuration() {
                    int duration = 0;
                    try {
                        duration = mVideoView.getMediaDuration();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (duration <= 0) {
                        // The retriever is released in finally whether or not reading succeeded,
                        // and a failure on release is only printed.
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(mCheckBox.getContext(), galleryVideo.originVideoUri);
                            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                mmr.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return duration;
                }
            });

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                mCirclePlayImage.performClick();
            }
            super.onCheckedChanged(buttonView, isChecked);
            if (isChecked) {
                mCirclePlayImage.setVisibility(View.GONE);
            } else {
                mCirclePlayImage.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Unchecks the checkbox the same way a tap changes it, and makes the thumbnail fully
         * opaque with alpha 255.
         */
        void pauseVideoAndUI() {
            if(mCheckBox != null) {
                mCheckBox.setChecked(false);
            }
            if(mVideoThumbImage != null) {
                mVideoThumbImage.setImageAlpha(255);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both exist only if the posted binding ran, and the holder is then returned to the binder
        // for recycling.
        if(mViewBinder != null && mViewHolder != null) {
            mViewBinder.onRecycleViewHolder(mViewHolder);
        }
    }
}
