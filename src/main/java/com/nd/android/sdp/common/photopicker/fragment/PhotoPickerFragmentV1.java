/*
 * Builds a three-column photo grid and, below it, a horizontal strip that shows the grid adapter's
 * selected photos in the order they were picked. Ticking a grid item and closing a strip item both
 * go through notifyPreviewList and setPreviewListVisibility, which reread the selection from
 * mPhotoGridAdapter, so that adapter holds the one selected list everything else follows. The sort
 * button sends the selection to DragImageActivity with request code 112, and onActivityResult
 * writes the reordered list back into the grid adapter. V1BigPhotoClickListener gives the shared
 * preview screen this fragment's grid, config and done button, and adds a title and bottom bar to
 * it.
 */
package com.nd.android.sdp.common.photopicker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.DragImageActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.adapter.DirectoryListAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoPreviewListAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.BaseBigPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnItemCheckListener;
import com.nd.android.sdp.common.photopicker.event.OnPreviewCloseListener;
import com.nd.android.sdp.common.photopicker.utils.RxUtils;
import com.nd.android.sdp.common.photopicker.widget.SpacesItemDecoration;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 图片选择Fragment V1.0版本
 */
public class PhotoPickerFragmentV1 extends BasePickerFragment {
    private static final String TAG = "PhotoPickerFragmentV1";
    private TextView mSortBtn;                   // 排序按钮
    private RecyclerView mRvPreviewList;         // 预览的被选择图片列表
    private PhotoPreviewListAdapter mPreviewListAdapter; // 预览列表Adapter

    public PhotoPickerFragmentV1() {
    }

    public static Fragment newInstance(PickerConfig pickerConfig) {
        Fragment photoPickerFragment = new PhotoPickerFragmentV1();

        Bundle bundle = new Bundle();
        // PickerConfig goes in as a Serializable under the "CONFIG" key of the arguments bundle.
        bundle.putSerializable("CONFIG", pickerConfig);
        photoPickerFragment.setArguments(bundle);

        return photoPickerFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_fragment_photo_picker;
    }

    @Override
    public void initView(View rootView) {
        mPreviewBtn = (TextView) rootView.findViewById(R.id.preview);
        mSortBtn = (TextView) rootView.findViewById(R.id.sort_image);
        mRvPreviewList = (RecyclerView) rootView.findViewById(R.id.photo_choose_preview);
        // Runs only after mPreviewBtn is bound, since the button state is applied to that view.
        setPreviewBtnState();
    }

    @Override
    public void initDirectoryAdapter() {
        mDirectoryListAdapter = new DirectoryListAdapter(getActivity());
    }

    @Override
    public void initGridView() {
        int space = getResources().getDimensionPixelSize(R.dimen.picker_image_item_margin);
        // The grid and the strip use the same item spacing, read once from the margin dimension.
        initGridLayoutManager(3, space);
        // initPreviewList reads mPhotoGridAdapter, so the grid adapter must already exist when
        // this runs.
        initPreviewList(space);
    }


    @Override
    public void initEvent() {
        // Two separate V1BigPhotoClickListener instances, so the big-photo screen and the preview
        // screen each keep their own view fields.
        bigPhotoClickListener2 = new V1BigPhotoClickListener();
        previewPhotoClickListener = new V1BigPhotoClickListener(); //预览时选定按钮监听
        //图片选择事件监听（注意：是控件选定，并非预览界面选定）
        mPhotoGridAdapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck() {
                //显示已选照片的预览列表
                setPreviewListVisibility();
                // Strip visibility and strip contents both come from the grid adapter's current
                // selection, so they stay in step with the tick that just happened.
                notifyPreviewList();
                clickPhotoItemMethod();
                return true;
            }
        });

        RxUtils.getClickObservable(mSortBtn).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                if (!parentActivityValid()) {
                    return;
                }
                // Sorting starts only with a non-empty selection; 112 is the request code that
                // onActivityResult matches.
                List<Photo> selectedPhotos = mPhotoGridAdapter.getSelectedPhotos();
                if (null != selectedPhotos && !selectedPhotos.isEmpty() && parentActivityValid()) {
                    DragImageActivity.start(getActivity(), 112, (ArrayList<Photo>) selectedPhotos);
                }
            }
        });
    }

    /**
     * 初始化底部预览Bar，存着按顺序选择的图片
     */
    private void initPreviewList(int spacing) {
        // With no item animator, each resetData refresh redraws the strip without change
        // animations.
        mRvPreviewList.setItemAnimator(null);
        mRvPreviewList.addItemDecoration(new SpacesItemDecoration(spacing));
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvPreviewList.setLayoutManager(llm);
        // The strip adapter starts from the grid adapter's selection at setup time.
        mPreviewListAdapter = new PhotoPreviewListAdapter(getActivity(), mPhotoGridAdapter.getSelectedPhotos());
        mPreviewListAdapter.setCloseListener(new OnPreviewCloseListener() {
            @Override
            public void onClose(Photo photo) {
                // The grid adapter is asked to drop the photo only while it still counts it as
                // selected; the strip is refreshed and its visibility rechecked either way.
                if (mPhotoGridAdapter.isSelected(photo)) {
                    mPhotoGridAdapter.removePhoto(photo);
                }
                notifyPreviewList();
                setPreviewListVisibility();
            }
        });
        mRvPreviewList.setAdapter(mPreviewListAdapter);
    }

    /**
     * 根据已选图片切换预览列表的显示状态
     */
    private void setPreviewListVisibility() {
        // Visibility changes only on a real transition: hidden when the selection empties, shown
        // when the first photo is picked.
        if (mPhotoGridAdapter.getSelectedPhotos().isEmpty()) {
            if (mRvPreviewList.getVisibility() == View.VISIBLE) {
                mRvPreviewList.setVisibility(View.GONE);
            }
        } else {
            if (mRvPreviewList.getVisibility() == View.GONE) {
                mRvPreviewList.setVisibility(View.VISIBLE);
                // When the strip appears and the picked item sits near the bottom of the grid, the
                // grid scrolls up by the strip height; post defers this until layout, so getHeight
                // returns the now-visible strip's size.
                if (isVisBottom(mRecyclerView))
                    mRvPreviewList.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollBy(0, mRvPreviewList.getHeight());
                        }
                    });
            }
        }
    }

    /**
     * 刷新底部预览列表并更新排序按钮状态
     */
    private void notifyPreviewList() {
        mPreviewListAdapter.resetData(mPhotoGridAdapter.getSelectedPhotos());
        // Scrolls the strip to its last entry, the most recently added photo.
        mRvPreviewList.scrollToPosition(mPhotoGridAdapter.getSelectedPhotos().size() - 1);
        // Sorting needs at least two photos: one selected disables the button, two enables it.
        mSortBtn.setEnabled(mPhotoGridAdapter.getSelectedPhotos().size() > 1);
    }

    //判断选中的条目是否位于屏幕中最后可见的3个Item内
    private boolean isVisBottom(RecyclerView
                                        recyclerView) {
        // True only when more than 12 grid items are on screen and the selected index is among the
        // last three visible; e.g. with last visible position 20, indexes 18 to 20 count, 17 does
        // not.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //item条目的下标
        int selectPosition = mPhotoGridAdapter.getSelectIndex();
        //是否位于底部
        return visibleItemCount > 12 && (selectPosition > lastVisibleItemPosition - 3) && selectPosition <= lastVisibleItemPosition;
    }

    /**
     * 处理图片排序后的回调数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sort result counts only with RESULT_OK and request code 112; a null or empty list
        // leaves the selection unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 112) {
            ArrayList<Photo> sortList = data.getParcelableArrayListExtra("photo_list");
            if (sortList != null && !sortList.isEmpty()) {
                mPhotoGridAdapter.setSelectedPhotos(sortList);
                mPreviewListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 大图预览界面监听
     */
    class V1BigPhotoClickListener extends BaseBigPhotoClickListener {
        /**
         * Holds the two override layouts, title first then bottom bar, which getExtViews hands to
         * the preview screen.
         */
        private List<Integer> layoutList;

        public V1BigPhotoClickListener() {
            layoutList = new ArrayList<>();
            layoutList.add(R.layout.picker_override_title);
            layoutList.add(R.layout.picker_override_bottom_view);
        }

        @Override
        public RecyclerView getRecyclerView() {
            return PhotoPickerFragmentV1.this.mRecyclerView;
        }

        @Override
        public Activity getActivity() {
            return PhotoPickerFragmentV1.this.getActivity();
        }

        @Override
        public void addDoneBtnToLayout(ViewGroup view) {
            // A null container falls back to the fragment's own button layout mFragmentBtnLn.
            PhotoPickerFragmentV1.this.addDoneBtnToLayout(view == null ? PhotoPickerFragmentV1.this.mFragmentBtnLn : view);
        }

        @Override
        public PhotoGridAdapter getGridAdapter() {
            return PhotoPickerFragmentV1.this.mPhotoGridAdapter;
        }

        @Override
        public PickerConfig getPickerConfig() {
            return PhotoPickerFragmentV1.this.mPickerConfig;
        }

        @Override
        public void setPreviewBtnState() {
            PhotoPickerFragmentV1.this.setPreviewBtnState();
        }

        @Override
        public List<Integer> getExtViews() {
            return layoutList;
        }

        @Override
        public void initExtViews(View bigImageLayout) {
            mTitleCountIv = (TextView) bigImageLayout.findViewById(R.id.photo_count);
            // The title text is built from the current position shown to the user and the total
            // photo count.
            mTitleCountIv.setText(getActivity().getString(R.string.picker_image_index, getShowCurrentPosition(), getPhotoSize()));

            // The original-image checkbox is visible only when isOriginal() is true, and hidden
            // otherwise.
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

            // mCurrentIndex is read only when the photo list is non-empty; an empty list just logs
            // a warning and leaves the values unset.
            if (getPhotoUrlList().size() > 0) {
                Photo photo = getPhotoUrlList().get(mCurrentIndex);
                setValues(photo);
            } else {
                Logger.w(TAG, "当前预览的图片列表为空，请检查");
            }
        }
    }
}
