/*
 * Base grid adapter that owns the list of media shown and the list of selected media, and enforces
 * the selection limits. selectPhoto first checks the file: it must exist, a picture may be at most
 * 40 MB, and a video may not exceed the duration limit. It then handles single-choice replacement,
 * the per-type caps and the overall cap, and adds the item only if every check passes. Each change
 * to the selection refreshes the affected row through notifyItem and calls the
 * OnItemCheckListener. Limits are set through the setters; -1 for a per-type cap means no cap.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.MediaItem;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.OnItemCheckListener;
import com.nd.android.sdp.common.photopicker.event.Selectable;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.MultiOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.OverRangeException;
import com.nd.android.sdp.common.photopicker.utils.PictureOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoHelper;
import com.nd.android.sdp.common.photopicker.utils.VideoOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoTooLongException;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 可选的适配器
 *
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements Selectable {
    /**
     * When true, the grid has a camera cell at position 0, so notifyItem shifts every media index
     * up by one.
     */
    private boolean mHasCamera = true;
    private boolean isOriginal;
    private OnItemCheckListener mOnItemCheckListener = null;

    /**
     * Stays 0 until setMaxCount is called; isMax compares the selection size to it with exact
     * equality.
     */
    private int mMaxCount;             // 最多可选择的媒体数量
    private int mVideoMaxCount = -1;   // 最多可选择的video数量（默认是不限制的）
    private int mPictureMaxCount = -1; // 最多可选择的图片数量（默认是不限制的）
    private int mMaxVideoSecond = 600;     // 视频最大时长（秒）
    private static final int MAX_FILE_SIZE_M = 40;

    /**
     * Media shown in the grid; it is package-visible and filled by subclasses.
     */
    final List<Photo> mPhotos = new ArrayList<>();
    /**
     * Kept in the order items were chosen; reselecting an item moves it to the end, because
     * selectPhoto removes it before appending it.
     */
    private final List<Photo> mSelectedPhotoList = new ArrayList<>(); // 已选择的媒体列表

    SelectableAdapter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        mOnItemCheckListener = onItemCheckListener;
    }

    @Override
    public boolean isSelected(Photo photo) {
        return mSelectedPhotoList.contains(photo);
    }

    public List<Photo> getCurrentPhotos() {
        return mPhotos;
    }

    /**
     * Deselects and drops every entry whose path is empty or whose file no longer exists, and
     * refreshes the whole grid only if something was removed.
     */
    public void filterInvalidPhoto() {
        if (mPhotos.size() == 0) {
            return;
        }

        Iterator<Photo> iterator = mPhotos.iterator();
        Photo photo;
        boolean refresh = false;
        for (; iterator.hasNext(); ) {
            photo = iterator.next();
            final String path = photo.getPath();
            if (TextUtils.isEmpty(path) || !(new File(path).exists())) {
                refresh = true;
                // removePhoto runs before iterator.remove so that notifyItem can still find the
                // photo's index in mPhotos.
                removePhoto(photo);
                iterator.remove();
            }
        }
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public int photoSize() {
        return getCurrentPhotos().size();
    }

    @Override
    public List<Photo> getSelectedPhotos() {
        return mSelectedPhotoList;
    }


    /**
     * Appends without checking limits or duplicates, and calls the listener once per non-null
     * item, so the listener must already be set.
     */
    public void addSelectedPhotos(List<Photo> paths) {
        for (Photo item : paths) {
            if (null != item) {
                mSelectedPhotoList.add(item);
                mOnItemCheckListener.OnItemCheck();
            }
        }
    }

    /**
     * Works like addSelectedPhotos but clears the selection first; an empty input leaves the
     * selection empty and calls the listener no times.
     */
    public void setSelectedPhotos(List<Photo> paths) {
        mSelectedPhotoList.clear();
        for (Photo item : paths) {
            if (null != item) {
                mSelectedPhotoList.add(item);
                mOnItemCheckListener.OnItemCheck();
            }
        }
    }

    /**
     * 选择或者添加媒体到选择媒体列表
     *
     * @param context 上下文对象
     * @param photo   被选择的媒体
     * @throws OverRangeException，FileTooBigException，VideoOverRangeException
     * @throws FileNotFoundException
     */

    public void selectPhoto(Context context, Photo photo)
            throws OverRangeException, FileTooBigException, VideoOverRangeException, FileNotFoundException,
            VideoTooLongException, PictureOverRangeException, MultiOverRangeException {
        // 图片不能超出40M，视频时长不能超出上限
        File file = new File(photo.getPath());
        // A missing file is rejected before any size, duration or count check.
        if (!file.exists()) {
            throw new FileNotFoundException("photo has not exists!");
        }

        if (!photo.isVideo()) {
            // The limit is 40 * 1024 * 1024 = 41,943,040 bytes, computed in long arithmetic.
            if (file.length() > MAX_FILE_SIZE_M * 1024L * 1024L) {
                throw new FileTooBigException("file is too big");
            }
        } else {
            // Uses the MediaStore content Uri when the path is indexed and falls back to a file
            // Uri when it is not.
            MediaItem mediaItem = AndroidMediaStoreHelper.queryMediaFromPath(context.getApplicationContext(),
                    photo.getPath());
            Uri videoUri = mediaItem == null ? Uri.fromFile(file)
                    : AndroidMediaStoreHelper.convertUri(mediaItem.getMediaType(), mediaItem.getId());

            // 视频时长不能超过上限
            int duration = VideoHelper.getDuration(context, videoUri) / 1000;
            // The milliseconds are divided by 1000 with truncation, so 600,900 ms becomes 600 and
            // passes the default limit of 600 seconds.
            if (duration > mMaxVideoSecond) {
                throw new VideoTooLongException("video is too long");
            }
        }


        // 适配单选模式

        if (mMaxCount == 1 && mSelectedPhotoList.size() == 1) {

            // In single-choice mode a new pick replaces the old one: the old cell is refreshed and
            // removed, so the list is empty before the cap checks below.
            Photo preSelectedPhoto = mSelectedPhotoList.get(0);
            notifyItem(preSelectedPhoto);
            mSelectedPhotoList.remove(0);

        } else {

            // Removing an already selected photo first keeps it from counting against the caps and
            // from being listed twice; it is appended again at the end.
            if (mSelectedPhotoList.contains(photo)) {
                mSelectedPhotoList.remove(photo);
            }
        }

        // 统计已选图片和视频的个数，检查最多选择图片和视频数量

            int numVideos = 0, numPictures = 0;

            // Items that are neither video nor picture count toward neither type cap.
            for (Photo item : mSelectedPhotoList) {
                if (item.isVideo()) {
                    numVideos++;
                } else if (item.isPicture()) {
                    numPictures++;
                }
            }

        // When both type caps are set, only the cap for the photo's type is checked, not
        // mMaxCount; for example, with caps of 3 videos and 5 pictures and 3 videos already
        // chosen, a fourth video throws MultiOverRangeException.
        if (mVideoMaxCount != -1 && mPictureMaxCount != -1) {

            if (photo.isVideo() && numVideos >= mVideoMaxCount) {
                throw new MultiOverRangeException("Picture or Video Over Maximum Range");
            } else if (photo.isPicture() && numPictures >= mPictureMaxCount) {
                throw new MultiOverRangeException("Picture or Video Over Maximum Range");
            }

        } else if (mVideoMaxCount != -1) {

            // With only a video cap, a video over that cap throws VideoOverRangeException;
            // otherwise the overall cap applies to every type.
            if (photo.isVideo() && numVideos >= mVideoMaxCount) {
                throw new VideoOverRangeException("Video Over Maximum Range");
            } else if (isMax()) {
                throw new OverRangeException("Over Maximum Range ");
            }

        } else if (mPictureMaxCount != -1) {

            // This is the same rule with the picture cap, throwing PictureOverRangeException.
            if (photo.isPicture() && numPictures >= mPictureMaxCount) {
                throw new PictureOverRangeException("Picture Over Maximum Range");
            } else if (isMax()) {
                throw new OverRangeException("Over Maximum Range ");
            }

        } else if (isMax()) {
            // With no type caps, only the overall cap applies.
            throw new OverRangeException("Over Maximum Range ");
        }

        // Reached only after every check has passed, so when an exception is thrown the new photo
        // is not added.
        mSelectedPhotoList.add(photo);
        notifyItem(photo);
        mOnItemCheckListener.OnItemCheck();
    }

    public void notifyItem(Photo photo) {
        // The list index is shifted past the camera cell; for example, index 4 with the camera
        // shown maps to adapter position 5.
        int position = getCurrentPhotos().indexOf(photo);
        if (mHasCamera)
            position += 1;
        if (position >= 0)
            notifyItemChanged(position);
    }

    /**
     * 从已选媒体列表中移除媒体
     *
     * @param photo 被移除的媒体
     */
    public void removePhoto(Photo photo) {
        // A photo that is not selected is ignored, and the listener is not called.
        if (mSelectedPhotoList.contains(photo)) {
            mSelectedPhotoList.remove(photo);
            notifyItem(photo);
            mOnItemCheckListener.OnItemCheck();
        }
    }

    public int getChoosePhotoCount() {
        return mSelectedPhotoList.size();
    }

    /**
     * 设置可选媒体的最大数量
     *
     * @param count 最大媒体数量
     */
    public void setMaxCount(int count) {
        this.mMaxCount = count;
    }

    /**
     * 设置最大可选类型为video的数量
     *
     * @param count 最大video媒体数量
     */
    public void setVideoMaxCount(int count) {
        this.mVideoMaxCount = count;
    }

    /**
     * 设置最大可选类型为图片的数量
     *
     * @param count 最大图片媒体数量
     */
    public void setPictureMaxCount(int count) {
        this.mPictureMaxCount = count;
    }

    /**
     * 设置视频最大时长
     *
     * @param count 视频最大时长（秒）
     */
    public void setMaxVideoSecond(int count) {
        this.mMaxVideoSecond = count;
    }

    /**
     * 获取可选视频数量
     *
     * @return 可选视频数量
     */
    public int getVideoMaxCount() {
        return mVideoMaxCount;
    }

    /**
     * 获取可选视频最大时长
     *
     * @return 可选视频最大时长（秒）
     */
    public int getMaxVideoSecond() {
        return mMaxVideoSecond;
    }

    /**
     * 获取可选图片数量
     *
     * @return 可选择图片数量
     */
    public int getPictureMaxCount() {
        return mPictureMaxCount;
    }

    /**
     * Empties only the displayed media; the selected list is kept.
     */
    public void clear() {
        mPhotos.clear();
        if (mOnItemCheckListener != null) {
            mOnItemCheckListener.OnItemCheck();
        }
        notifyDataSetChanged();
    }

    /**
     * 获取媒体列表中所能选择媒体的最大数量
     *
     * @return 媒体列表中所能选择媒体的最大数量
     */
    public int getMaxCount() {
        return mMaxCount;
    }

    /**
     * 获取发送按钮的文本内容
     *
     * @param context 上下问对象
     * @return 发送按钮的文本内容
     */
    public String getBtnText(Context context, @StringRes int string_send) {
        // For example, 3 selected with a max of 9 appends "(3/9)" to the resource text; nothing is
        // appended while the selection is empty.
        String text = context.getResources().getString(string_send);
        if (getChoosePhotoCount() != 0) {
            text += "(" + getChoosePhotoCount() + "/" + mMaxCount + ")";
        }
        return text;
    }

    /**
     * 获取预览按钮的文本内容
     *
     * @param context 上下文对象
     * @return 预览按钮的文本内容
     */
    public String getPreviewBtnText(Context context) {
        return context.getResources().getString(R.string.picker_preview);

    }

    /**
     * 已选择的媒体列表中的媒体数量是否达到可选媒体的最大数量
     *
     * @return 已选择的媒体列表中的媒体数量达到可选媒体的最大数量返回true，否则返回false
     */
    public boolean isMax() {
        return getChoosePhotoCount() == mMaxCount;
    }

    /**
     * 发送按钮是否可用
     *
     * @return 当已选择的媒体列表的容量大于0时，返回true，否则返回false
     */
    public boolean isSendEnable() {
        return getChoosePhotoCount() > 0;
    }

    /**
     * 判断媒体是否已添加到已选择的媒体列表中
     *
     * @param photo 待检测的媒体
     * @return 当媒体已添加到已选择的媒体列表中返回true，否则返回false
     */
    public boolean isContains(Photo photo) {
        return mSelectedPhotoList.contains(photo);
    }

    /**
     * 设置是否显示照相机选项，默认媒体列表中显示照相机
     *
     * @param hasCamera 是否显示照相机
     */
    public void setShowCamera(boolean hasCamera) {
        this.mHasCamera = hasCamera;
    }

    /**
     * 媒体列表中是否显示照相机选项
     *
     * @return 当媒体列表中显示照相机时返回true，否则返回false
     */
    public boolean showCamera() {
        return mHasCamera;
    }
}
