/*
 * Opens a full-screen gallery over the picker grid when a thumbnail is clicked, and keeps the
 * gallery's overlay controls (page counter, select box, original-image box, size labels) in step
 * with the photo on the current page. The gallery shows either the grid adapter's photos or, when
 * mSelectPhotos is non-empty, that selection list. The page data and getCurrentPhoto read the same
 * list in the same order, so gallery page i maps to photo i. Subclasses supply the activity,
 * config, adapter, recycler view and extra layouts, and receive the overlay container in
 * initExtViews. Selection changes made in the gallery go through the grid adapter and are then
 * passed to the hooks setPreviewBtnState, setOriginalView and checkedAddPhoto.
 */
package com.nd.android.sdp.common.photopicker.event;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.nd.android.sdp.common.photopicker.ExtendGalleryVideoViewBinder;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoTypeBinder;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.ImageDataUtils;
import com.nd.android.sdp.common.photopicker.utils.MultiOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.NoDoubleClickUtils;
import com.nd.android.sdp.common.photopicker.utils.OverRangeException;
import com.nd.android.sdp.common.photopicker.utils.PictureOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.android.sdp.common.photopicker.utils.VideoOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoTooLongException;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图用的,包含回退键处理,checkbox的点击
 */
public abstract class BaseBigPhotoClickListener implements OnPhotoClickListener, ViewPager.OnPageChangeListener {
    /**
     * Sentinel photo id: a photo with this id gets no select box in the gallery, and ticking the
     * original box never auto-selects it.
     */
    public static final int PHOTO_ID_BY_CAMERA = -333;
    static final int ROW_COUNT = 1;//现在默认是设置一排

    private static final String TAG = "BaseBigPhotoClickListener";
    /**
     * Gallery page index, not grid adapter position. When a camera tile is shown the two differ by
     * one.
     */
    protected int mCurrentIndex;//图片所在位置
    /**
     * While non-empty, the gallery pages over this list instead of the grid's photos (see
     * isSelectPreview).
     */
    protected ArrayList<Photo> mSelectPhotos = new ArrayList<>();

    //大图展示的ui
    protected ViewPager mViewPager;
    /**
     * Optional view: every use is null-checked, unlike mImageSizeTv.
     */
    protected TextView mVideoSize;
    protected TextView mImageSizeTv;
    protected GalleryPager fullScreenPager;
    protected TextView mTitleCountIv;
    protected CheckBox mOriginalCheck;
    protected CheckBox mBigImageCheck;

    public BaseBigPhotoClickListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(View v, int position, boolean showCamera) {
        // Repeated taps within the double-click window are dropped, so one tap opens only one
        // gallery.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            showGallery(v, position, showCamera);
        }
    }

    /**
     * No-op hook, called with the original box's state after a selection change or an original-box
     * click.
     */
    public void setOriginalView(boolean isCheck) {

    }

    public abstract void addDoneBtnToLayout(ViewGroup viewGroup);

    public abstract Activity getActivity();

    public abstract PickerConfig getPickerConfig();

    public abstract PhotoGridAdapter getGridAdapter();

    public abstract RecyclerView getRecyclerView();

    public abstract List<Integer> getExtViews();

    public abstract void initExtViews(View view);

    public abstract void setPreviewBtnState();

    /**
     * No-op hook, run when the gallery is left by the back button or by the pager detaching from
     * the window.
     */
    public void exitPreview() {

    }

    public void onDestroy() {}

    /**
     * Guards UI work and toasts so nothing touches an activity that is gone or finishing.
     */
    protected boolean parentActivityValid() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * 展示图片预览
     */

    private void showGallery(View itemView, int position, final boolean showCamera) {
        // Returns early when the activity is unusable. Nothing is opened and mCurrentIndex is left
        // as it was.
        if (!parentActivityValid()) {
            return;
        }
        // Converts the adapter position to a gallery index. With a camera tile at position 0,
        // clicking adapter position 3 opens page 2.
        mCurrentIndex = showCamera ? position - 1 : position;
        List<GalleryData> uris = getGalleryDataList();
        SimpleTracker simpleTracker = new SimpleTracker() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            protected View getViewAt(int position) {
                // Inverse of the index shift above: gallery page 2 maps back to adapter position 3
                // when the camera tile is shown. A null return means the thumbnail is not
                // currently laid out.
                int index = showCamera ? position + 1 : position;
                RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForAdapterPosition(index);
                if (viewHolder == null) {
                    return null;
                }
                ImageView thumbView = ((PhotoTypeBinder.ViewHolder) viewHolder).ivPhoto;
                return thumbView;
            }
        };
        Gallery gallery = Gallery.with(getActivity()).loader(Loader.with(getActivity())
                .register(LocalGalleryVideo.class, new ExtendGalleryVideoViewBinder<>()))
                .data(uris)
                .position(mCurrentIndex)
                .immersive(false);
        // The thumbnail tracker for the open/close transition is attached only when the clicked
        // view is itself an ImageView.
        if (itemView instanceof ImageView) {
            gallery.tracker(getRecyclerView(), simpleTracker);
        }
        fullScreenPager = gallery.start();

        // Must follow start(), because addExtView does nothing while fullScreenPager is still
        // null.
        addExtView(getExtViews());

        fullScreenPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Clears the done-button container and runs the exit hook once the gallery view
                // leaves the window.
                addDoneBtnToLayout(null);
                exitPreview();
            }
        });
        mViewPager = fullScreenPager.getViewPager();
        // From here on, every page change calls onPageSelected, which refreshes the overlay for
        // the new photo.
        mViewPager.addOnPageChangeListener(this);
        initExtCommonView(fullScreenPager);
    }

    private void addExtView(List<Integer> layoutIds) {
        // An empty or null layout list and a missing pager are only logged. No layout is added in
        // either case.
        if (layoutIds == null || layoutIds.size() == 0) {
            Logger.w(TAG, "addExtView layoutIds is null");
        } else if (fullScreenPager == null) {
            Logger.w(TAG, "addExtView fullScreenPager is null");
        } else {
            Logger.w(TAG, "addExtView 添加扩展布局");
            for (int layout : layoutIds) {
                fullScreenPager.addExtView(layout);
            }

        }
    }

    /**
     * 初始化大图UI控件,包括返回键,确认按钮
     *
     * @param galleryPager
     */
    protected void initExtCommonView(final GalleryPager galleryPager) {
        // If the pager has no extra-view container, the back button, done layout and initExtViews
        // are all skipped.
        View extViewContainer = galleryPager.getExtViewContainer();
        if (extViewContainer != null) {
            ImageView backIv = (ImageView) extViewContainer.findViewById(R.id.back_iv);
            backIv.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View view) {
                    // Closes the gallery first, then detaches the done button and runs the exit
                    // hook, the same as the detach path.
                    galleryPager.exit();
                    addDoneBtnToLayout(null);
                    exitPreview();
                }
            });
            LinearLayout mLnSend = (LinearLayout) extViewContainer.findViewById(R.id.bottom_done_ln);
            // The done button is placed into the gallery's bottom bar for as long as the gallery
            // is open.
            addDoneBtnToLayout(mLnSend);
            initExtViews(extViewContainer);
        }
    }

    /**
     * 获取图片集合
     *
     * @return
     */
    protected List<Photo> getPhotoUrlList() {
        // Chooses the page source: the selection list while it is non-empty, otherwise the grid's
        // current photos.
        return !isSelectPreview() ? getGridAdapter().getCurrentPhotos() : mSelectPhotos;
    }

    /**
     * Replaces the contents of the existing list. Passing an empty list switches the gallery back
     * to the grid's photos.
     */
    public void setSelectPhotos(List<Photo> mCurPhotos) {
        mSelectPhotos.clear();
        mSelectPhotos.addAll(mCurPhotos);
    }

    /**
     * 获取图片size
     *
     * @return
     */
    protected int getPhotoSize() {
        return !isSelectPreview() ? getPhotoUrlList().size() : mSelectPhotos.size();
    }

    public boolean isSelectPreview() {
        return mSelectPhotos.size() > 0;
    }

    /**
     * 获取当前位置
     *
     * @return
     */
    protected int getShowCurrentPosition() {
        // 1-based index for the counter: page 4 shows as 5. The result is 0 before a pager exists.
        return mViewPager != null ? mViewPager.getCurrentItem() + 1 : 0;
    }

    /**
     * 设置checkbox的状态
     *
     * @param photo
     */
    protected void setValues(Photo photo) {
        // A null photo is rejected with IllegalArgumentException. The listeners' catch blocks rely
        // on this.
        if (photo == null) {
            throw new IllegalArgumentException("Photo is null");
        }
        // The overlay is left untouched until both check boxes have been assigned.
        if (mOriginalCheck == null || mBigImageCheck == null) {
            return;
        }
        // For a video, its size label is shown and the original box is hidden. For an image, the
        // size label is hidden and the original box is shown only when the config asks for
        // originals.
        if (photo.isVideo()) {
            if (mVideoSize != null) {
                mVideoSize.setVisibility(View.VISIBLE);
                mVideoSize.setText(getActivity().getResources().getString(R.string.picker_video_size, ImageDataUtils
                        .getOriginalImageSize(getActivity(), photo, parentActivityValid())));
            }
            mOriginalCheck.setVisibility(View.GONE);
        } else {
            if (isOriginal()) {
                if (mVideoSize != null) {
                    mVideoSize.setVisibility(View.GONE);
                }
                mOriginalCheck.setVisibility(View.VISIBLE);
            } else {
                if (mVideoSize != null) {
                    mVideoSize.setVisibility(View.GONE);
                }
            }
        }
        setOriginalSizeTv(photo);
        mOriginalCheck.setChecked(getGridAdapter().isOriginal());
        // Listeners are rebuilt on every call, so each click acts on the photo of the page being
        // shown.
        mOriginalCheck.setOnClickListener(new OriginalCheckListener(photo));
        mBigImageCheck.setOnClickListener(new ImageCheckListener(photo));

        // A photo that cannot be selected gets a hidden, disabled, unchecked select box. Otherwise
        // the box is checked only if the adapter already holds the photo.
        if (photo.isCannotSelect()) {

            mBigImageCheck.setVisibility(View.GONE);
            mBigImageCheck.setEnabled(false);
            mBigImageCheck.setChecked(false);
        } else {
            mBigImageCheck.setEnabled(true);
            if (photo.getId() == PHOTO_ID_BY_CAMERA) {
                //默认选框不显示出来
                mBigImageCheck.setVisibility(View.GONE);
            } else {
                mBigImageCheck.setVisibility(View.VISIBLE);
                mBigImageCheck.setChecked(getGridAdapter().isContains(photo));
            }
        }

    }

    protected boolean isOriginal() {
        return getPickerConfig().isNeedOriginal();
    }

    protected Photo getCurrentPhoto(int position) {
        List<Photo> photos = isSelectPreview() ? mSelectPhotos : getGridAdapter().getCurrentPhotos();
        // Returns null for a null list or an index past the end. pageSelected treats null as
        // "nothing to show".
        return photos != null && photos.size() > position ? photos.get(position) : null;
    }

    //提供给外部替换选中的checked

    protected void checkedAddPhoto(boolean isSuc, Photo photo) {

    }

    /**
     * Sets the box to the requested state up front. If selecting fails, the box is reverted to
     * unchecked, a matching toast is shown, and the method returns false. A removal, or a
     * selection that succeeds, returns true after the preview button and original-view hooks run.
     */
    protected boolean addPhotoWhenChecked(boolean isAdd, Photo photo) throws IllegalArgumentException {
        mBigImageCheck.setChecked(isAdd);
        {
            if (isAdd) {
                try {
                    getGridAdapter().selectPhoto(getActivity(), photo);
                } catch (FileTooBigException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getActivity().getResources().getString(R.string.picker_file_too_big));
                    return false;
                } catch (OverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    // The toast shows the limit that was exceeded, taken from the adapter or the
                    // config.
                    showToast(getActivity().getResources().getString(R.string.picker_over_max_count_tips, getGridAdapter().getMaxCount()));
                    return false;
                } catch (VideoOverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getActivity().getResources().getString(R.string.picker_video_over_max_count_tips, getGridAdapter().getVideoMaxCount()));
                    return false;
                } catch (FileNotFoundException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getActivity().getResources().getString(R.string.picker_file_not_exist));
                    e.printStackTrace();
                    return false;
                } catch (VideoTooLongException e) {
                    mBigImageCheck.setChecked(false);
                    e.printStackTrace();
                    showToast(getActivity().getResources().getString(R.string.picker_video_too_long_exception, String.valueOf(getPickerConfig().getMaxVideoSecond())));
                    return false;
                } catch (PictureOverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    e.printStackTrace();
                    showToast(getActivity().getResources().getString(R.string.picker_picture_over_max_count_tips, getGridAdapter().getPictureMaxCount()));
                    return false;
                } catch (MultiOverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    e.printStackTrace();
                    showToast(getActivity().getString(R.string.picker_multi_over_max_count_tips, getGridAdapter().getPictureMaxCount(), getGridAdapter().getVideoMaxCount()));
                    return false;
                }
            } else {
                getGridAdapter().removePhoto(photo);
            }
            setPreviewBtnState();
        }
        {
            // Runs after either an add or a remove, using the current state of the original box.
            setOriginalView(mOriginalCheck.isChecked());
        }

        return true;
    }

    protected void showToast(String content) {
        // No toast is shown once the activity is finishing.
        if (parentActivityValid()) {
            Utils.showToast(getActivity(), getPickerConfig(), content);
        }
    }

    /** 翻页监听
     *
     * @param position 索引
     * @param needSmooth  是否同步滚动缩略图列表
     */
    public void pageSelected(int position, boolean needSmooth) {
        if (parentActivityValid() && getGridAdapter() != null) {
            // An out-of-range position leaves the overlay as it is.
            Photo photo = getCurrentPhoto(position);
            if (photo == null) {
                return;
            }
            setValues(photo);
            if (mTitleCountIv != null) {
                mTitleCountIv.setText(getActivity().getString(R.string.picker_image_index, getShowCurrentPosition(), getPhotoSize()));
            }
            if (mViewPager != null) {
                // Rebuilds the pager data from the current photo list and refreshes the adapter,
                // so the pages follow any change to that list.
                List<GalleryData> galleryDatas = getGalleryDataList();
                RecyclePagerAdapter adapter = (RecyclePagerAdapter) mViewPager.getAdapter();
                adapter.setDatas(galleryDatas);
                adapter.notifyDataSetChanged();

            }
            if (needSmooth) {
                int position1 = 0;
                // Scrolls the grid to one past the current photo, clamped to the last item. With
                // 10 items, position 5 gives 6 and position 9 gives 9. Either result is then
                // shifted by one more when the camera tile is shown.
                int end = position + 1 < getGridAdapter().getItemCount() ? position + 1 : getGridAdapter().getItemCount() - 1;
                if (getGridAdapter().showCamera()) {
                    position1 = end + 1;
                }
                else {
                    position1 = end;
                }
                getRecyclerView().scrollToPosition(position1);
            }

        }
    }

    /**
     * Builds one gallery entry per photo, in list order, so entry indices match getCurrentPhoto's
     * indices.
     */
    private List<GalleryData> getGalleryDataList() {
        List<Photo> photoUriPaths = getPhotoUrlList();
        List<GalleryData> uris = new ArrayList<>();

        int size = photoUriPaths.size();
        for (int i = 0; i < size; i++) {
            Photo photo = photoUriPaths.get(i);
            // Each photo becomes a path through Scheme.FILE.wrapApi29. That path is parsed into
            // the Uri used by the entry.
            String path = Scheme.FILE.wrapApi29(getActivity(), photo);

            if (!photo.isVideo()) {
                // Images use the same Uri for both arguments of newImage. Videos become local
                // video pages.
                GalleryImage galleryImage = GalleryImage.newImage(Uri.parse(path), Uri.parse(path));
                uris.add(galleryImage);
            } else {
                LocalGalleryVideo galleryVideo = LocalGalleryVideo.newLocalVideo(Uri.parse(path));
                uris.add(galleryVideo);
            }

        }
        return uris;
    }


    private void setOriginalSizeTv(Photo photo) {
        // The size text is shown only when three conditions hold: the adapter's original flag is
        // on, the config needs originals, and it asks for the original size. Videos never show it.
        if (getGridAdapter().isOriginal() && isOriginal() && getPickerConfig().isOriginalSize()) {
            if (!photo.isVideo()) {
                mImageSizeTv.setVisibility(View.VISIBLE);
                mImageSizeTv.setText(String.format("(%s)", ImageDataUtils.getOriginalImageSize(getActivity(), photo, parentActivityValid())));
            } else {
                mImageSizeTv.setVisibility(View.GONE);
            }
        } else {
            mImageSizeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // The grid is scrolled along only while paging through the grid's photos, not a selection
        // list.
        pageSelected(position, !isSelectPreview());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 是否为多选且为2.0版本
     *
     * @return
     */
    private boolean isMultiAndV2() {
        // True only when the config reports version "2.0" and allows more than one item. A null
        // config gives false.
        return getPickerConfig() != null && getPickerConfig().photoVersion().equals("2.0") && getPickerConfig().getMaxCount() > 1;
    }

    /**
     * 监听原图点击
     */
    public final class OriginalCheckListener implements View.OnClickListener {
        private Photo photo;

        public OriginalCheckListener(Photo photo) {
            this.photo = photo;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View v) {
            if (v instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) v;
                // Stores the original choice in the adapter first, so the hook and the size label
                // below read the new value.
                getGridAdapter().setIsOriginal(checkBox.isChecked());
                setOriginalView(checkBox.isChecked());
                if (this.photo != null) {
                    setOriginalSizeTv(photo);
                    if (this.photo.getId() != PHOTO_ID_BY_CAMERA) {
                        try {
                            //如果选择原图的时候,检测到当前操作中的图片(photo)没有被选中,则添加进去
                            if (checkBox.isChecked() && !getGridAdapter().isContains(photo) && !isMultiAndV2()) {
                                addPhotoWhenChecked(true, this.photo);
                            }
                        } catch (IllegalArgumentException e) {
                            //已经被处理过了
                        }
                    }
                }
            }
        }
    }

    /**
     * 大图的多选框,添加是否成功由外部重写checkedAddPhoto去处理
     */

    protected final class ImageCheckListener implements View.OnClickListener {
        private Photo photo;

        public ImageCheckListener(Photo photo) {
            this.photo = photo;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View v) {
            if (v instanceof CheckBox) {
                CheckBox c = (CheckBox) v;
                try {

                    // After a successful call the box holds the requested state. So
                    // checkedAddPhoto gets true for a successful add, and false for a removal or a
                    // failed add.
                    boolean isSuc = addPhotoWhenChecked(c.isChecked(), photo);
                    checkedAddPhoto(isSuc ? c.isChecked() : false, photo);

                } catch (IllegalArgumentException e) {
                    //已经被处理过了
                }
            }
        }
    }
}
