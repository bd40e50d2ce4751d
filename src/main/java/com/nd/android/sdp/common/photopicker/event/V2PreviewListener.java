/*
 * Drives the preview screen's horizontal strip of selected photos, which the user taps to move the
 * pager and drags to reorder. In all-preview mode the strip is built from the grid adapter's
 * selected photos, and indexes are mapped between the grid's current photos and the working list
 * mTempPhoto through getRealSequence. Otherwise strip indexes line up with mSelectPhotos and the
 * pager pages, and each reorder is mirrored into mSelectPhotos and the grid. Drag callbacks come
 * as itemTouchOnSelect, then itemTouchOnMove calls, then itemTouchOnStop, sharing mStartPosition,
 * mEndPosition and isDragSelect. mTempPhoto is rebuilt from the strip's checked entries after each
 * change and written back to the grid adapter in exitPreview.
 */
package com.nd.android.sdp.common.photopicker.event;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.adapter.V2DragImageListAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoWithPosition;
import com.nd.android.sdp.common.photopicker.fragment.PhotoPickerFragmentV2;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class V2PreviewListener extends PhotoPickerFragmentV2.BasePreviewListener implements CallbackItemTouchV2 {
    private static final String TAG = "V2PreviewListener";
    private RecyclerView mRecyclerView;
    private V2DragImageListAdapter mAdapter;
    private TextView tvSequence;//排序序号
    private CheckBox cbPreview;
    private boolean isAllPreview;//标识是否是预览全部的图片
    private List<PhotoWithPosition> mPhotoWithPositions;//包含位置信息的图片列表
    private CompositeSubscription mCompositeSubscription;
    /**
     * Offset that centres a strip item: (screenWidth - itemW) / 2, so with a 1080 px screen and
     * 200 px item plus margin the item's left edge lands 440 px in; stays 0 if the screen width is
     * not positive.
     */
    private int dragScrollOffset;//预览图拖动时，当前条目偏移量
    /**
     * Index where the current drag began, or -1; setSequence moves it when the dragged item
     * crosses the selected one.
     */
    private int mStartPosition = -1;//拖动开始的位置
    /**
     * Working selection, holding the strip's checked photos in strip order; it becomes the grid
     * selection in exitPreview.
     */
    protected List<Photo> mTempPhoto = new ArrayList<>();//临时保存已选择的图片列表
    protected List<Photo> mAllSelectPhoto = new ArrayList<>();//preview all图

    /**
     * RecyclerView 的数据监听
     */
    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        // After each strip move, waits 100 ms and then, on the main thread, renumbers every entry
        // between the two indexes inclusive so position equals index + 1; moving index 4 to 1
        // rewrites indexes 1 to 4 as 2 to 5.
        @Override
        public void onItemRangeMoved(final int fromPosition, final int toPosition, int itemCount) {
            mCompositeSubscription.add(
                    Observable
                            .timer(100, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    // Skips the renumbering if the host activity is gone by the
                                    // time the timer fires.
                                    if (parentActivityValid()) {
                                        int min = Math.min(fromPosition, toPosition);
                                        int max = Math.max(fromPosition, toPosition) + 1;

                                        for (int i = min; i < max; i++) {
                                            mPhotoWithPositions.get(i).position = i + 1;
                                            mAdapter.notifyItemChanged(i);
                                        }
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.e(TAG, "AdapterDataObserver: " + throwable.getMessage());
                                }
                            }));
        }
    };

    /**
     * True only while the item being dragged is the one currently selected in the strip.
     */
    private boolean isDragSelect = false;
    private int mEndPosition = -1;//拖动结束后的位置

    public V2PreviewListener(PhotoPickerFragmentV2 pickerFragmentV2, boolean isAllPreview) {
        // Qualified superclass constructor call that binds the enclosing PhotoPickerFragmentV2
        // instance, which the inner BasePreviewListener base needs.
        pickerFragmentV2.super();
        this.isAllPreview = isAllPreview;
        layoutList.add(R.layout.picker_override_title_preview_v2);
        layoutList.add(R.layout.picker_override_bottom_view_preview_v2);
    }

    @Override
    public void initExtViews(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        tvSequence = (TextView) rootView.findViewById(R.id.item_sort_sequence);
        mOriginalCheck = (CheckBox) rootView.findViewById(R.id.bottom_original);
        cbPreview = (CheckBox) rootView.findViewById(R.id.done_iv_preview);

        if (isOriginal()) {
            mOriginalCheck.setVisibility(View.VISIBLE);
        } else {
            mOriginalCheck.setVisibility(View.GONE);
        }
        mBigImageCheck = (CheckBox) rootView.findViewById(R.id.done_iv);
        mImageSizeTv = (TextView) rootView.findViewById(R.id.bottom_size_tv);
        mVideoSize = (TextView) rootView.findViewById(R.id.video_size);

        //初始化当前的预览数据
        if (getPhotoUrlList().size() > 0) {
            // Assumes mCurrentIndex is within the list once the list is non-empty.
            Photo currentPhoto = getPhotoUrlList().get(mCurrentIndex);
            setValues(currentPhoto);
        } else {
            Logger.w(TAG, "当前预览的图片列表为空，请检查");
        }
        mBigImageCheck.setVisibility(View.GONE);//隐藏

        // Must run before the lines below, since it creates mAdapter and the layout manager they
        // use.
        initDragData();

        int screenWidth = Utils.getScreenWidth(getActivity());
        if (screenWidth > 0) {
            int itemW = getActivity().getResources().getDimensionPixelOffset(R.dimen.picker_preview_drag_item_width)
                    + getActivity().getResources().getDimensionPixelOffset(R.dimen.picker_preview_drag_item_margin);
            dragScrollOffset = (screenWidth - itemW) / 2;
        }

        //重新定位当前条目，使之处于中间位置
        int realPosition = getRealSequence(mCurrentIndex, getGridAdapter().getCurrentPhotos(), mTempPhoto);
        // In all-preview, realPosition is the current page's index in mTempPhoto, or -1 when it is
        // not selected; in the other mode the strip starts at 0 and is always marked as selected,
        // with label mCurrentIndex + 1.
        mAdapter.setSelectPosition(isAllPreview ? realPosition : 0);
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(isAllPreview ? realPosition : 0, dragScrollOffset);
        setViewState(isAllPreview ? realPosition > -1 : true, isAllPreview ? realPosition : mCurrentIndex);
    }

    /**
     * 初始化拖动列表数据
     */
    private void initDragData() {
        // Holds the observer's timer subscriptions so onDestroy can cancel any still pending.
        mCompositeSubscription = new CompositeSubscription();
        mAllSelectPhoto = getGridAdapter().getSelectedPhotos();
        mPhotoWithPositions = initPhotoWithPositions(isAllPreview ? mAllSelectPhoto : mSelectPhotos);

        LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // No item animator, so the observer's notifyItemChanged calls rebind items without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new V2DragImageListAdapter(getActivity(), mPhotoWithPositions);
        mRecyclerView.setAdapter(mAdapter);
        // Hooks the renumbering observer to strip moves; onDestroy unregisters it.
        mAdapter.registerAdapterDataObserver(mObserver);

        // The callback is handed this listener, so drag gestures on the strip reach the
        // itemTouchOn methods below.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        mAdapter.setListener(new V2DragImageListAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                int overTime;
                if (isAllPreview) {
                    //提示不同类型的图片不能同时预览
                    if (diffFileImage(position)) {
                        showToast(getActivity().getResources().getString(R.string.picker_click_diff_file_image));
                        return;
                    }
                    // Maps the strip index through mTempPhoto to the matching page index in the
                    // grid's current photos.
                    overTime = getRealSequence(position, mTempPhoto, getGridAdapter().getCurrentPhotos());
                } else {
                    overTime = position;
                }
                mViewPager.setCurrentItem(overTime);
            }
        });
    }

    //提示不同类型的图片不能同时预览
    private boolean diffFileImage(int index) {
        int realP = getRealSequence(index, mTempPhoto, getGridAdapter().getCurrentPhotos());
        // False whenever mTempPhoto is empty, even though realP is then -1.
        return (mTempPhoto.size() > 0) && (realP == -1);
    }

    private void setViewState(boolean isExist, int currentPosition) {
        cbPreview.setChecked(isExist);
        // The label is one-based and shown only for a present photo with a non-negative position.
        tvSequence.setVisibility(isExist && currentPosition >= 0 ? View.VISIBLE : View.GONE);
        tvSequence.setText(String.valueOf(currentPosition + 1));
    }

    /**
     * 初始化含有位置信息的图片列表
     */
    private List<PhotoWithPosition> initPhotoWithPositions(List<Photo> selectPhotos) {
        List<PhotoWithPosition> photoWithPositions = new ArrayList<>();
        // Resets the working selection to exactly the photos given, in the same order, with
        // one-based positions.
        mTempPhoto.clear();
        for (int i = 0; i < selectPhotos.size(); i++) {
            PhotoWithPosition photoWithPosition = new PhotoWithPosition(selectPhotos.get(i), i + 1);
            photoWithPositions.add(photoWithPosition);
            mTempPhoto.add(selectPhotos.get(i));
        }
        return photoWithPositions;
    }

    @Override
    public void pageSelected(int position, boolean isUrlList) {
        super.pageSelected(position, isUrlList);
        mBigImageCheck.setVisibility(View.GONE);
        // Outside all-preview the page index is mapped through mSelectPhotos into mTempPhoto: with
        // mSelectPhotos [A, B, C] and A unchecked, mTempPhoto is [B, C], so page 2 gives
        // realPosition 1 and label "2".
        int realPosition = isAllPreview ? getRealSequence(position, getGridAdapter().getCurrentPhotos(), mTempPhoto) : getRealSequence(position);
        mAdapter.setSelectPosition(isAllPreview ? realPosition : position);
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(isAllPreview ? realPosition : position, dragScrollOffset);
        setViewState(isAllPreview ? realPosition > -1 : existDragListPosition(position), realPosition);
    }

    //已选择图中是否存在当前位置图片
    private boolean existDragListPosition(int position) {
        // An empty list or an index past the end counts as not selected.
        if (mPhotoWithPositions == null || mPhotoWithPositions.size() == 0 || mPhotoWithPositions.size() <= position) {
            return false;
        }
        PhotoWithPosition photoWithPosition = mPhotoWithPositions.get(position);
        return photoWithPosition != null ? photoWithPosition.isSelect : false;
    }

    /**
     * 获取预览图片在已选择图片中的位置
     */
    private int getRealSequence(int position, List<Photo> current, List<Photo> target) {
        // Returns -1 for null or empty lists, a -1 position or an index past current; the lookup
        // relies on Photo.equals.
        if (target == null || target.size() == 0 || current == null || current.size() == 0 || position == -1 || position >= current.size()) {
            return -1;
        }
        Photo photo = current.get(position);
        return photo != null ? target.indexOf(photo) : -1;
    }

    private int getRealSequence(int position) {
        return getRealSequence(position, mSelectPhotos, mTempPhoto);
    }

    @Override
    public void itemTouchOnMove(int sequenceIndex, int targetIndex) {
        // Swaps and notifies the strip (which triggers the delayed renumbering), then rebuilds
        // mTempPhoto in the new order; outside all-preview the same swap is applied to
        // mSelectPhotos and the grid so page order follows the strip.
        Collections.swap(mPhotoWithPositions, sequenceIndex, targetIndex);
        mAdapter.notifyItemMoved(sequenceIndex, targetIndex);
        editTempList();
        if (!isAllPreview) {
            Collections.swap(mSelectPhotos, sequenceIndex, targetIndex);
            getGridAdapter().notifyItemMoved(sequenceIndex, targetIndex);
        }
        setSequence(targetIndex);
    }

    //设置条目的排序号
    private void setSequence(int targetIndex) {
        //当前选中的图片位置
        int curPosition = mAdapter.getSelectPosition();
        int position;
        // If the selected item is the one dragged, the label follows it to targetIndex and
        // mEndPosition records it.
        if (mStartPosition == curPosition) {
            position = isAllPreview ? targetIndex : getRealSequence(targetIndex);
            tvSequence.setText(String.valueOf(position + 1));
            mEndPosition = position;
        } else if (mStartPosition > curPosition && targetIndex == curPosition) {
            position = curPosition + 1;
            mStartPosition = targetIndex;
            setSequenceData(position);
        } else if (mStartPosition < curPosition && targetIndex == curPosition) {
            position = curPosition - 1;
            mStartPosition = targetIndex;
            setSequenceData(position);
        }
    }

    //设置序号数据
    private void setSequenceData(int position) {
        // All-preview shows the raw strip index; the other mode maps it through mSelectPhotos into
        // mTempPhoto first.
        tvSequence.setText(String.valueOf((isAllPreview ? position : getRealSequence(position)) + 1));
        mAdapter.setSelectPosition(position);
        mEndPosition = position;
    }

    /**
     * 在拖拽结束后
     * 1.将吸附的选中状态设置为正常状态
     * 2.如果preview image 拖动了非原始的位置，那就将前面的吸住位置默认为当前位置（不改拖动后的position，但是重置之前的position）
     */
    @Override
    public void itemTouchOnStop(int startPosition, int endPosition) {
        // Pages follow mSelectPhotos, so after a reorder the pager moves to where the selected
        // photo now sits: the drop index if it was dragged, or mEndPosition if another item pushed
        // it.
        if (!isAllPreview) {
            if (isDragSelect) {
                mViewPager.setCurrentItem(endPosition);
            } else if (mEndPosition != -1 && startPosition != mEndPosition) {
                mViewPager.setCurrentItem(mEndPosition);
            }
        }

        // With isDragSelect set, this compares startPosition with endPosition, so dropping the
        // selected item where it began keeps the selection there.
        if (isDragSelect && startPosition == (isDragSelect ? endPosition : mEndPosition)) {
            mAdapter.setSelectPosition(startPosition);
        }

        // All-preview rebinds the whole strip and recentres on the dropped item.
        if (isDragSelect && isAllPreview) {
            //all preview 拖动结束后需要刷新 recycler view的位置图片
            mAdapter.setSelectPosition(endPosition);
            mAdapter.notifyDataSetChanged();
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(endPosition, dragScrollOffset);
        }

        //数据重置
        mAdapter.setDragPosition(-1);
        // Clears the drag state so the next drag starts from the -1 values.
        mAdapter.setMoveOldPosition(-1);
        mEndPosition = - 1;
        isDragSelect = false;
    }

    @Override
    public void itemTouchOnSelect(int position, final RecyclerView.ViewHolder viewHolder) {
        // Only grabbing the currently selected item sets isDragSelect, marks its drag position and
        // highlights its background; any other grab just records the start index.
        int curPosition = mAdapter.getSelectPosition();
        mStartPosition = position;
        if (curPosition == position) {
            isDragSelect = true;
            mAdapter.setDragPosition(position);
            viewHolder.itemView.setBackgroundResource(R.drawable.picker_photo_select_bg_v2);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the observer and cancels pending renumbering timers; any exception during this
        // teardown is ignored.
        try {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mObserver);
            }
            if (mCompositeSubscription != null) {
                mCompositeSubscription.unsubscribe();
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    protected void setValues(Photo photo) {
        super.setValues(photo);
        // Rebinds the preview checkbox with an ImageCheckListener built for the photo just shown.
        cbPreview.setOnClickListener(new ImageCheckListener(photo));
    }

    @Override
    protected void checkedAddPhoto(boolean isChecked, Photo photo) {
        cbPreview.setChecked(isChecked);
        tvSequence.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        int currentPosition = -1;
        // All-preview rebuilds the strip from the grid's selection; otherwise the matching entry's
        // flag flips and its index comes back when checked.
        if (isAllPreview) {
            editAllPreview(photo, isChecked);
        } else {
            currentPosition = editPhoto(photo, isChecked);
        }
        mAdapter.setPhotoList(mPhotoWithPositions);

        editTempList();
        if (currentPosition != -1) {
            // Label is the photo's rank among checked ones: strip [A, B, C] with only C checked,
            // checking A gives index 0, mTempPhoto [A, C], label "1".
            tvSequence.setText(String.valueOf(getRealSequence(currentPosition) + 1));
        }
    }

    /**
     * 编辑全部图片预览
     *
     * @param photo         操作图片
     * @param isSelectPhoto 操作类型，true：添加，false：删除
     */
    private void editAllPreview(Photo photo, boolean isSelectPhoto) {
        if (photo == null) {
            return;
        }
        int currentPosition = -1;
        mAllSelectPhoto = getGridAdapter().getSelectedPhotos();
        if (isSelectPhoto) {
            // A newly checked photo is taken to be last in the grid's selection, so its one-based
            // label equals the selection size.
            currentPosition = mAllSelectPhoto.size() - 1;
            tvSequence.setText(String.valueOf(currentPosition + 1));
        }
        tvSequence.setVisibility(isSelectPhoto ? View.VISIBLE : View.GONE);

        //重新更新图片
        mPhotoWithPositions = initPhotoWithPositions(mAllSelectPhoto);
        mAdapter.setSelectPosition(currentPosition);
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(currentPosition, dragScrollOffset);
    }

    private int editPhoto(Photo photo, boolean isSelectPhoto) {
        if (photo == null) {
            return -1;
        }
        int currentPosition = -1;
        for (int i = 0; i < mPhotoWithPositions.size(); i++) {
            PhotoWithPosition photoWithPosition = mPhotoWithPositions.get(i);
            if (photoWithPosition == null) {
                continue;
            }
            Photo sourcePhoto = photoWithPosition.photo;
            // Matches by equals and stops at the first hit; returns -1 for an uncheck or no match.
            if (sourcePhoto != null && photo.equals(sourcePhoto)) {
                photoWithPosition.isSelect = isSelectPhoto;
                if (isSelectPhoto) {
                    currentPosition = i;
                }
                break;
            }
        }
        return currentPosition;
    }

    private void editTempList() {
        //更新临时数据状态
        mTempPhoto.clear();
        // Order follows the strip, so drags decide the final selection order.
        for (PhotoWithPosition pp : mPhotoWithPositions) {
            if (pp.isSelect) {
                mTempPhoto.add(pp.photo);
            }
        }
    }

    @Override
    public void exitPreview() {
        // Writes the working selection back only while the activity and grid adapter are still
        // present.
        if (parentActivityValid() && getGridAdapter() != null) {
            getGridAdapter().setSelectedPhotos(mTempPhoto);
            getGridAdapter().notifyDataSetChanged();
        }
    }
}
