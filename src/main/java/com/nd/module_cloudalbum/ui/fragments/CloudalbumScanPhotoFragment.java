/*
 * Shows a single photo at full size in a zoomable PhotoView with a loading indicator. newInstance
 * puts the photo, its position and the context id into the arguments, and onCreate reads the photo
 * and position back. onCreateView binds both views and then calls initData, which loads the image
 * and attaches the tap and long-press handlers. Taps and long presses reach the host only when it
 * is a CloudalbumScanPhotoActivity. Loading tries a synced local file first, then a saved local
 * copy, and only then a remote URL.
 */
package com.nd.module_cloudalbum.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.sdk.util.CloudalbumUtil;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.constants.CloudAlbumConfig;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadResult;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CloudalbumScanPhotoFragment extends CloudalbumAbsFragment {
    private static final String PARAM_PHOTO = "params_photo";
    private static final String PARAM_POSITION = "position";

    private Photo mPhoto;
    private PhotoView mPhotoView;
    private NdLoading mNdLoading;
    /**
     * Stays -1 unless onCreate finds arguments; newInstance always sets it.
     */
    private int mPosition = -1;

    public CloudalbumScanPhotoFragment() {
    }

    private void initData() {
        loadImage();
        //图片点击事件
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                FragmentActivity activity = getActivity();
                // A tap toggles the activity's full-screen flag and then asks it to apply the new
                // state; any other host ignores the tap.
                if (activity instanceof CloudalbumScanPhotoActivity) {
                    CloudalbumScanPhotoActivity act = (CloudalbumScanPhotoActivity) activity;
                    act.mShouldFullScreen = !act.mShouldFullScreen;
                    act.photoFullScreen();
                }
            }
        });
        //图片长按事件
        if (ImUtil.isCurrentUser(mOwnerUri)) { //仅当前用户自己的资源
            // The long press opens the activity's menu and consumes the event; returning false for
            // any other host leaves the event unconsumed.
            mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof CloudalbumScanPhotoActivity) {
                        CloudalbumScanPhotoActivity act = (CloudalbumScanPhotoActivity) activity;
                        act.showMoreMenu();
                        return true;
                    }

                    return false;
                }
            });
        }
    }

    /**
     * 根据参数赋值
     */
    public static CloudalbumScanPhotoFragment newInstance(String ownerUri, String ownerType, Photo photo, int position, String bizContextId) {
        // Owner uri and type are set directly on the instance, not in the Bundle built here.
        CloudalbumScanPhotoFragment fragment = new CloudalbumScanPhotoFragment();
        fragment.setOwnerUri(ownerUri);
        fragment.setOwnerType(ownerType);
        Bundle args = new Bundle();
        args.putParcelable(PARAM_PHOTO, photo);
        args.putInt(PARAM_POSITION, position);
        args.putString(CloudAlbumConfig.BIZ_CONTEXT_ID, bizContextId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 加载图片
     */
    public void loadImage() {
        // Nothing is shown when the photo or its image is missing, which is the case for a
        // fragment built without arguments.
        if (mPhoto == null || mPhoto.getImage() == null) {
            return;
        }

        Image image = mPhoto.getImage();
        String mime = image.getMime();

        AlbumOwner albumOwner = getAlbumOwner();

        // The synced local copy is shown with showImage and without mLoadImageListener, so on this
        // path the loading indicator is not driven.
        if (SyncUtil.isImageFileAvailable(image.getSyncLocalPath())) {
            String imgUrl = ImageDownloader.Scheme.FILE.wrap(image.getSyncLocalPath());
            ImageUtils.showImage(mPhotoView, imgUrl);
        } else {
            // Second choice is a saved copy found from the photo and the album owner; it is used
            // only if the file exists on disk.
            File imageFile = LocalFileUtil.getSavedPhotoFile(mPhoto, CloudalbumUtil.getContext(), albumOwner);
            if (imageFile != null && imageFile.exists()) {
                Log.i("Robin", "查看大图，本地图片存在-->" + imageFile.getAbsolutePath());
                String filePath = imageFile.getAbsolutePath();
                String large = ImageDownloader.Scheme.FILE.wrap(filePath);
                ImageUtils.showBigImage(mPhotoView, large, mLoadImageListener);
            } else if (("image/gif".equalsIgnoreCase(mime)) || ("gif".equalsIgnoreCase(mime))) {
                String normal = CommonUtils.getImageNormalUrl(image.getSrc());
                ImageUtils.showBigImage(mPhotoView, normal, mLoadImageListener);
            } else {
                String large = CommonUtils.getImageNormalUrl(image.getSrc(), CommonUtils.DEFAULT_BIG_SIZE);
                ImageUtils.showBigImage(mPhotoView, large, mLoadImageListener);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mPhoto stays null and mPosition stays -1, so loadImage later shows
        // nothing.
        if (getArguments() != null) {
            mPhoto = getArguments().getParcelable(PARAM_PHOTO);
            mPosition = getArguments().getInt(PARAM_POSITION);
        }
    }

    /**
     * Drives mNdLoading from image-load events. Each callback does nothing once the fragment is
     * detached. Both failure and success end with finishLoading(false, null).
     */
    private ImageUtils.LoadImageListener mLoadImageListener = new ImageUtils.LoadImageListener() {
        @Override
        public void onStart() {
            if (!isDetached()) {
                mNdLoading.startLoading();
            }
        }

        @Override
        public void onException(LoadException e) {
            if (!isDetached()) {
                mNdLoading.finishLoading(false, null);
            }
        }

        @Override
        public void onFinish(LoadResult result) {
            if (!isDetached()) {
                mNdLoading.finishLoading(false, null);
            }
        }

        @Override
        public void onProgress(long progress, long total) {
            if (!isDetached()) {
                // Progress is only reported when the total is positive, so a load of unknown or
                // zero size leaves the indicator as it is.
                if (total > 0) {
                    mNdLoading.updateProgress(progress, total);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cloudalbum_fragment_scan_photo, container, false);
        // Both views must be bound before initData runs, because loadImage and the listeners use
        // them at once.
        mNdLoading = (NdLoading) rootView.findViewById(R.id.ndLoading);
        mPhotoView = (PhotoView) rootView.findViewById(R.id.photoview);
        initData();
        return rootView;
    }
}
