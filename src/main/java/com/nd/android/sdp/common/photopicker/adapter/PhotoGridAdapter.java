/*
 * Backs a photo grid in which an optional camera tile takes position 0, ahead of the photos. View
 * creation and binding go to one of two binders by view type: the ext binder for the camera tile,
 * which receives a null photo, and the photo binder for the rest. While the camera shows, adapter
 * positions map to the photo list by subtracting one, and inserts report positions shifted the
 * same way. Selected photos are read from the inherited getSelectedPhotos and pushed into the
 * photo binder by refreshPhotoBinder.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.view.ViewGroup;

import com.nd.android.sdp.common.photopicker.entity.Photo;

import java.util.List;

/**
 * 图片列表的适配器
 */
public class PhotoGridAdapter extends SelectableAdapter<PhotoViewHolder> {

    private static final int TYPE_CAMERA = 101;
    private static final int TYPE_PHOTO = 100;

    private PhotoTypeBinder mPhotoBinder;
    private IExtItemBinder mExtItemBinder;
    private int mSelectIndex;

    /**
     * 构造函数
     */
    public PhotoGridAdapter() {
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && showCamera() ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both binders must be set before the first item is created; a missing one fails here with
        // a call on null.
        IExtItemBinder binder = getItemBinder(viewType);
        return binder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        IExtItemBinder extItemBinder = getItemBinder(viewType);
        extItemBinder.onBindViewHolder(holder, getPhoto(position));
    }

    private Photo getPhoto(int position) {
        if (showCamera()) {
            // With the camera shown, position 3 reads mPhotos index 2, and position 0 yields null
            // for the camera binder.
            return position == 0 ? null : mPhotos.get(position - 1);
        } else {
            return mPhotos.get(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = mPhotos.size();
        if (showCamera()) {
            count++;
        }
        return count;
    }

    /**
     * 添加列表
     *
     * @param newPhotos 图片列表
     */
    public void addPhotos(List<Photo> newPhotos) {
        int start = mPhotos.size();
        mPhotos.addAll(newPhotos);
        // Ranges are reported as adapter positions, shifted by one while the camera tile shows.
        notifyItemRangeInserted(showCamera() ? start + 1 : start, mPhotos.size() - start);
    }

    /**
     * 在指定位置添加图片
     *
     * @param index    添加的位置
     * @param newPhoto 添加的图片
     */
    public void addPhoto(int index, Photo newPhoto) {
        mPhotos.add(index, newPhoto);
        notifyItemInserted(showCamera() ? index + 1 : index);
    }

    /**
     * Sets the index of the selected item.
     *
     * @param currentItem The index of the current item.
     */
    public void setSelectIndex(int currentItem) {
        this.mSelectIndex = currentItem;
    }

    /**
     * Index of the selected item.
     *
     * @return The index of the current item.
     */
    public int getSelectIndex() {
        return this.mSelectIndex;
    }

    /**
     * 设置相机呈现的view
     *
     * @param extItemBinder 相机呈现的view
     */
    public void setExtItemBinder(IExtItemBinder extItemBinder) {
        this.mExtItemBinder = extItemBinder;
    }

    private IExtItemBinder getItemBinder(int viewType) {
        return viewType == TYPE_CAMERA ? mExtItemBinder : mPhotoBinder;
    }

    public void setPhotoTypeBinder(PhotoTypeBinder photoBinder) {
        this.mPhotoBinder = photoBinder;
    }

    /**
     * 刷新PhotoBinder
     */
    public void refreshPhotoBinder() {
        mPhotoBinder.notifySelectList(getSelectedPhotos());
        // Repaints only the selected items when the maximum is 1 or the selection is more than one
        // short of the maximum. With a maximum of 9, seven selected redraws those seven, while
        // eight selected redraws every item.
        if (getSelectedPhotos() != null && (getMaxCount() == 1 || getSelectedPhotos().size() < getMaxCount() - 1)) {
            for (int i=0; i<getSelectedPhotos().size(); i++) {
                notifyItem(getSelectedPhotos().get(i));
            }
        } else {
            notifyDataSetChanged();
        }

    }

    @Override
    public void setShowCamera(boolean isCamera) {
        super.setShowCamera(isCamera);
        // Keeps the photo binder's own camera flag in step; a binder set afterwards does not
        // receive the earlier value from here.
        if (mPhotoBinder != null) {
            mPhotoBinder.setShowCamera(isCamera);
        }
    }

    public boolean isVersionV2() {
        return mPhotoBinder != null && mPhotoBinder.isVersionV2();
    }
}
