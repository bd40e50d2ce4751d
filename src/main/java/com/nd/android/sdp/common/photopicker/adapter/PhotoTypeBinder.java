/*
 * Binds one photo or video cell of the picker grid: onCreateViewHolder inflates the cell, and
 * onBindViewHolder loads the thumbnail, sets the overlay, checkbox and order number, and wires the
 * click handlers. Selection state is read from a list that belongs to the caller, so each rebind
 * sees that list's current contents; in 2.0 multi-select mode notifySelectList can swap in another
 * list. Image clicks go to the listener set through setOnPhotoClickListener. Checkbox clicks go to
 * the select listener given at construction, which is left to change the selection.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.OnPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnPhotoSelectListener;
import com.nd.android.sdp.common.photopicker.utils.RxUtils;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.functions.Action1;

public class PhotoTypeBinder implements IExtItemBinder<Photo, PhotoTypeBinder.ViewHolder> {

    /**
     * Looks up the cell's views once per inflated item, so each bind reuses them instead of
     * searching the view tree again.
     */
    public static class ViewHolder extends PhotoViewHolder {
        public ImageView ivPhoto;
        CheckBox vSelected;
        ImageView ivPhotoBg;
        View checkBoxBg;
        ImageView ivPlaceholder;
        ImageView videoIcon;
        TextView tvNumber;

        public ViewHolder(View itemView) {
            super(itemView);

            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = (CheckBox) itemView.findViewById(R.id.v_selected);
            ivPhotoBg = (ImageView) itemView.findViewById(R.id.photo_bg);
            checkBoxBg = itemView.findViewById(R.id.checkbox_bg);
            ivPlaceholder = (ImageView) itemView.findViewById(R.id.ivPlaceholder);
            videoIcon = (ImageView) itemView.findViewById(R.id.item_photo_video_icon);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Read on every bind to work out the checked state and the order number; the caller's list is
     * stored as given, so the caller's later changes show up at the next bind.
     */
    private List<Photo> mSelectedPhotoList;
    private OnPhotoSelectListener mPhotoSelectListener;
    private OnPhotoClickListener mPhotoClickListener;
    /**
     * Passed unchanged to the photo click listener each time the image is clicked.
     */
    private Boolean mShowCamera;
    private PickerConfig mPickerConfig;
    //是否 2.0版本，2.0次版本用于显示数字
    private boolean isVersionV2;
    // 是否单选
    private boolean isSingle;

    /**
     * Leaves mPickerConfig null, so isVersionV2 and isSingle stay false and cells use the plain
     * look, with no order numbers and no overlay when the selection is full.
     */
    public PhotoTypeBinder(List<Photo> selectedPhotos, OnPhotoSelectListener photoSelectListener, Boolean showCamera) {
        mSelectedPhotoList = selectedPhotos;
        mPhotoSelectListener = photoSelectListener;
        mShowCamera = showCamera;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public PhotoTypeBinder(List<Photo> selectedPhotos, OnPhotoSelectListener photoSelectListener, Boolean showCamera,
                           PickerConfig config) {
        mSelectedPhotoList = selectedPhotos;
        mPhotoSelectListener = photoSelectListener;
        mShowCamera = showCamera;
        mPickerConfig = config;
        if (mPickerConfig != null) {
            // The mode flags are fixed here; for example, photoVersion "2.0" with a max count of 9
            // gives isVersionV2 true and isSingle false, which turns on order numbers.
            isVersionV2 = mPickerConfig.photoVersion().equals("2.0");
            isSingle = mPickerConfig.getMaxCount() == 1;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_choose_photo, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder photoViewHolder, final Photo item) {
        Context context = photoViewHolder.itemView.getContext();
        photoViewHolder.ivPhoto.setBackgroundColor(context.getResources().getColor(R.color.picker_transparent));
        // The wrapped path stored as a tag acts as a cache key: the thumbnail and video icon are
        // redone only when this recycled view last showed a different item, so rebinding the same
        // photo after a selection change does not reload its image.
        if (null == photoViewHolder.ivPhoto.getTag(R.id.iv_photo) ||
                !photoViewHolder.ivPhoto.getTag(R.id.iv_photo).equals(Scheme.FILE.wrapApi29(context, item))) {

            if (item.isVideo()) {
                photoViewHolder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                photoViewHolder.videoIcon.setVisibility(View.GONE);
            }
            displayImage(photoViewHolder, item);

            photoViewHolder.ivPhoto.setTag(R.id.iv_photo, Scheme.FILE.wrapApi29(context, item));
        }

        // Membership is tested with contains, so it depends on how Photo defines equality.
        boolean isChecked = mSelectedPhotoList != null && mSelectedPhotoList.contains(item);
        // Picks the overlay drawable that matches the picker version; whether the overlay is shown
        // is decided below.
        if (isVersionV2) {
            photoViewHolder.ivPhotoBg.setBackground(context.getResources().getDrawable(R.drawable.picker_cannot_select_photo_drawable_v2));
        } else {
            photoViewHolder.ivPhotoBg.setBackground(context.getResources().getDrawable(R.drawable.picker_cannot_select_photo_drawable));
        }

        // Unselectable items get no checkbox and a permanent overlay; other items show the overlay
        // only while unchecked and the selection is full.
        if (item.isCannotSelect()) {
            photoViewHolder.vSelected.setVisibility(View.GONE);
            photoViewHolder.ivPhotoBg.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.ivPhotoBg.setVisibility((isMaxSelect() && !isChecked) ? View.VISIBLE : View.GONE);
            photoViewHolder.vSelected.setVisibility(View.VISIBLE);
            // 版本2.0：多选的时候，选中之后的序号显示为选中顺序，而不是总数。
            if (isVersionV2 && !isSingle) {
                photoViewHolder.vSelected.setButtonDrawable(R.drawable.picker_checkbox_button_v2);
                if (isChecked) {
                    // For example, with the selected list [A, B, C] and item C, the index is 2 and
                    // the label shows "3".
                    int position = getPositionOfSelect(item);
                    if (position != -1) {
                        photoViewHolder.tvNumber.setVisibility(View.VISIBLE);
                        photoViewHolder.tvNumber.setText(String.valueOf((position + 1)));
                    }
                } else {
                    photoViewHolder.tvNumber.setVisibility(View.GONE);
                }
            } else {
                // Outside 2.0 multi-select, the checkbox uses the plain drawable and no number is
                // shown.
                photoViewHolder.vSelected.setButtonDrawable(R.drawable.picker_checkbox_button);
                photoViewHolder.tvNumber.setVisibility(View.GONE);
            }
            photoViewHolder.checkBoxBg.setSelected(isChecked);
            photoViewHolder.vSelected.setChecked(isChecked);
        }
        // Captured at bind time, so the image click reports the position the holder had when it
        // was bound; the checkbox handler instead reads the position at click time.
        final int position = photoViewHolder.getAdapterPosition();
        // A new subscription is made on every bind, and the listener field is read when the click
        // happens, so the listener can be set after binding.
        RxUtils.getClickObservable(photoViewHolder.ivPhoto).subscribe(new Action1<View>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(View view) {
                if (mPhotoClickListener != null) {
                    mPhotoClickListener.onClick(view, position, mShowCamera);
                }
            }
        });

        photoViewHolder.vSelected.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (mPhotoSelectListener != null) {
                    // The position is read at click time, so it follows the holder if items moved
                    // after binding.
                    mPhotoSelectListener.onPhotoSelect(v, item, photoViewHolder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 如果当前项已经选中过,则返回选择的顺序
     *
     * @param photo 媒体
     * @return 选择的顺序，未选中时为-1
     */
    private int getPositionOfSelect(Photo photo) {
        // Gives -1 when the list is null or empty or the photo is null, and indexOf also gives -1
        // when the photo is not in the list.
        if (mSelectedPhotoList != null && mSelectedPhotoList.size() != 0 && photo != null) {
            return mSelectedPhotoList.indexOf(photo);
        } else {
            // 这是一个错误的情况
            return -1;
        }
    }

    /**
     * 是否达到最大选择数量
     *
     * @return 达到最大数量时为true，否则为false
     */
    protected boolean isMaxSelect() {
        // True only in 2.0 multi-select mode, with both the list and the config present and the
        // list size exactly equal to the max count; for example, 9 selected of a max of 9 puts the
        // overlay on every unchecked cell.
        return isVersionV2 && !isSingle && mSelectedPhotoList != null && mPickerConfig != null
                && mSelectedPhotoList.size() == mPickerConfig.getMaxCount();
    }

    /**
     * 通知adapter更新序号(只针对版本2.0)
     *
     * @param selectedList 选中的list
     */
    public void notifySelectList(List<Photo> selectedList) {
        if (isVersionV2 && !isSingle) {
            // In other modes the call does nothing, and the list from the constructor stays in
            // use.
            mSelectedPhotoList = selectedList;
        }
    }

    /**
     * 加载图片
     *
     * @param photoViewHolder ViewHolder
     * @param photo           Photo 实体
     */
    private void displayImage(final ViewHolder photoViewHolder, Photo photo) {
        // Loads from the same wrapped path that onBindViewHolder stores as the tag, so the cache
        // key matches what is shown; general_picture_normal is the placeholder.
        Context context = photoViewHolder.checkBoxBg.getContext();
        String path = Scheme.FILE.wrapApi29(context, photo);
        Utils.loadImage(context, path, R.drawable.general_picture_normal,
                photoViewHolder.ivPhoto);
    }

    /**
     * mShowCamera is read when a click happens, so a change also applies to cells that are already
     * bound.
     */
    public void setShowCamera(Boolean showCamera) {
        this.mShowCamera = showCamera;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.mPhotoClickListener = photoClickListener;
    }

    public boolean isVersionV2() {
        return isVersionV2;
    }
}
