/*
 * Builds a four-column photo grid with a bottom bar holding an original-image checkbox and a size
 * label. A max count of 1 in the config makes single-choice mode: the preview button is hidden and
 * V2AllPreviewClickListener drives the big-photo screen; otherwise V2PreviewListener does. The
 * size label shows the first selected photo's original size, and it is recomputed both when a grid
 * item is ticked and when the checkbox changes. initEvent reads singleModel and checkBox, which
 * initView sets. BasePreviewListener gives the preview screens this fragment's grid, config and
 * done button, and keeps the bottom checkbox in step through setOriginalView.
 */
package com.nd.android.sdp.common.photopicker.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.V2DirectoryListAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.BaseBigPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnItemCheckListener;
import com.nd.android.sdp.common.photopicker.event.V2PreviewListener;
import com.nd.android.sdp.common.photopicker.utils.ImageDataUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择Fragment V2.0版本
 */
public final class PhotoPickerFragmentV2 extends BasePickerFragment {
    private static final String TAG = "PhotoPickerFragmentV2";

    private CheckBox checkBox;                    //发送原图
    private TextView tvSize;
    /**
     * Set in initView from the config's max count; false until then.
     */
    private boolean singleModel; // 是单选模式

    public static Fragment newInstance(PickerConfig pickerConfig) {
        Fragment photoPickerFragment = new PhotoPickerFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CONFIG", pickerConfig);
        photoPickerFragment.setArguments(bundle);
        return photoPickerFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_fragment_photo_picker_v2;
    }

    @Override
    public void initView(View rootView) {
        mPreviewBtn = (TextView) rootView.findViewById(R.id.preview);
        checkBox = (CheckBox) rootView.findViewById(R.id.all_original);
        tvSize = (TextView) rootView.findViewById(R.id.all_size_tv);
        setPreviewBtnState();
        checkBox.setVisibility(mNeedOriginal ? View.VISIBLE : View.GONE);
        // Max count 1 means single choice; e.g. max count 9 keeps the preview button visible and
        // the size label hidden.
        singleModel = (mPickerConfig.getMaxCount() == 1);
        tvSize.setVisibility(isNeedShowSize() ? View.VISIBLE : View.GONE);
        mPreviewBtn.setVisibility(singleModel ? View.GONE : View.VISIBLE);
    }

    private boolean isNeedShowSize() {
        // All three must hold: single-choice mode, the original option enabled, and the config
        // asking for original size.
        return singleModel && mNeedOriginal && mPickerConfig.isOriginalSize();
    }

    @Override
    public void initDirectoryAdapter() {
        mDirectoryListAdapter = new V2DirectoryListAdapter(getActivity());
    }

    @Override
    public void initGridView() {
        int space = getResources().getDimensionPixelSize(R.dimen.picker_image_v2_item_margin);
        // Four columns here, against three in the other picker layout, with their own margin
        // dimension.
        initGridLayoutManager(4, space);
    }


    @Override
    public void initEvent() {
        // singleModel picks the big-photo listener; the preview listener is always a
        // V2PreviewListener built with false.
        if (singleModel) {
            bigPhotoClickListener2 = new V2AllPreviewClickListener();
        } else {
            bigPhotoClickListener2 = new V2PreviewListener(this, true);
        }
        previewPhotoClickListener = new V2PreviewListener(this, false);
        //图片选择事件监听（注意：是控件选定，并非预览界面选定）
        mPhotoGridAdapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck() {
                clickPhotoItemMethod();
                // Grid binders are refreshed after the base click handling, so item views show the
                // updated selection.
                mPhotoGridAdapter.refreshPhotoBinder();
                return true;
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On check, the size of the first selected photo is shown only when isNeedShowSize
                // holds; with nothing selected the label is left as it was. Any uncheck, or no
                // size needed, hides the label.
                if (isChecked && isNeedShowSize()) {
                    Photo selectedPhoto;
                    if(mPhotoGridAdapter.getChoosePhotoCount() > 0){
                        selectedPhoto = mPhotoGridAdapter.getSelectedPhotos().get(0);
                    }else{
                        selectedPhoto = null;
                    }
                    if(selectedPhoto != null){
                        tvSize.setVisibility(View.VISIBLE);
                        tvSize.setText(String.format("(%s)", ImageDataUtils.getOriginalImageSize(getActivity(), selectedPhoto, parentActivityValid())));
                    }
                } else {
                    tvSize.setVisibility(View.GONE);
                }
                // The grid adapter receives the checkbox state in every case, whether or not a
                // size is shown.
                mPhotoGridAdapter.setIsOriginal(isChecked);
            }
        });
    }

    @Override
    protected void clickPhotoItemMethod() {
        super.clickPhotoItemMethod();
        // Same size computation as the checkbox listener, rerun after each grid tick; an empty
        // selection clears the text but leaves the label's visibility unchanged.
        if(checkBox.isChecked() && isNeedShowSize()){
            Photo selectedPhoto;
            if(mPhotoGridAdapter.getChoosePhotoCount() > 0){
                selectedPhoto = mPhotoGridAdapter.getSelectedPhotos().get(0);
            }else{
                selectedPhoto = null;
            }
            if(selectedPhoto != null){
                tvSize.setText(String.format("(%s)", ImageDataUtils.getOriginalImageSize(getActivity(), selectedPhoto, parentActivityValid())));
                tvSize.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.GONE);
            } else {
                tvSize.setText("");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the preview listener once the base class has run its own onDestroy.
        previewPhotoClickListener.onDestroy();
    }

    /**
     * 预览界面监听基类
     */
    public abstract class BasePreviewListener extends BaseBigPhotoClickListener {
        /**
         * Starts empty; subclasses add override layouts and getExtViews returns this list to the
         * preview screen.
         */
        protected List<Integer> layoutList;

        public BasePreviewListener() {
            layoutList = new ArrayList<>();
        }

        @Override
        public RecyclerView getRecyclerView() {
            return PhotoPickerFragmentV2.this.mRecyclerView;
        }

        @Override
        public Activity getActivity() {
            return PhotoPickerFragmentV2.this.getActivity();
        }

        @Override
        public void addDoneBtnToLayout(ViewGroup view) {
            // A null container falls back to the fragment's own button layout mFragmentBtnLn.
            PhotoPickerFragmentV2.this.addDoneBtnToLayout(view == null ? PhotoPickerFragmentV2.this.mFragmentBtnLn : view);
        }

        @Override
        public PhotoGridAdapter getGridAdapter() {
            return PhotoPickerFragmentV2.this.mPhotoGridAdapter;
        }

        @Override
        public PickerConfig getPickerConfig() {
            return PhotoPickerFragmentV2.this.mPickerConfig;
        }

        @Override
        public void setPreviewBtnState() {
            PhotoPickerFragmentV2.this.setPreviewBtnState();
        }

        @Override
        public void setOriginalView(boolean isOriginal) {
            // Puts the preview screen's original choice on the bottom checkbox; when this changes
            // its state, the checkbox listener runs and updates the size label and the grid
            // adapter.
            PhotoPickerFragmentV2.this.checkBox.setChecked(isOriginal);
        }

        @Override
        public List<Integer> getExtViews() {
            return layoutList;
        }
    }

    /**
     * 单选大图预览界面监听
     */
    class V2AllPreviewClickListener extends BasePreviewListener {

        public V2AllPreviewClickListener() {
            super();
            // Title layout first, then the bottom bar, in the order the preview screen receives
            // them.
            layoutList.add(R.layout.picker_override_title);
            layoutList.add(R.layout.picker_override_bottom_view);
        }

        @Override
        public void initExtViews(View bigImageLayout) {
            mTitleCountIv = (TextView) bigImageLayout.findViewById(R.id.photo_count);
            // The title shows the current position shown to the user and the total photo count.
            mTitleCountIv.setText(getActivity().getString(R.string.picker_image_index, getShowCurrentPosition(), getPhotoSize()));

            mOriginalCheck = (CheckBox) bigImageLayout.findViewById(R.id.bottom_original);
            //为原图
            if (isOriginal()) {
                mOriginalCheck.setVisibility(View.VISIBLE);
            } else {
                mOriginalCheck.setVisibility(View.GONE);
            }
            mBigImageCheck = (CheckBox) bigImageLayout.findViewById(R.id.done_iv);
            mImageSizeTv = (TextView) bigImageLayout.findViewById(R.id.bottom_size_tv);
            mVideoSize = (TextView) bigImageLayout.findViewById(R.id.video_size);

            // mCurrentIndex is read only for a non-empty list; an empty list logs a warning and
            // leaves the values unset.
            if (getPhotoUrlList().size() > 0) {
                Photo photo = getPhotoUrlList().get(mCurrentIndex);
                setValues(photo);
            } else {
                Logger.w(TAG, "当前预览的图片列表为空，请检查");
            }
        }
    }

}
