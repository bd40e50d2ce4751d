package com.nd.module_cloudalbum.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.constants.ViewTypePortfolios;
import com.nd.module_cloudalbum.ui.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 相片列表 adapter: the page's photos (its own list, handed in) as a waterfall or as thumbnails, with the
 * load-more footer. A tap opens the photo view on that photo (its answer comes back to the page under
 * {@link CloudalbumScanPhotoActivity#REQUESTCODE_PHOTODETAIL}); in the select mode a tap chooses or
 * unchooses a photo (the item check listener hears it); the waterfall's like, comment and download taps go to the interaction listener.
 */
public class WorksAdapter extends RecyclerArrayAdapter<PhotoExt> {

    public interface OnItemCheckListener {
        boolean onItemCheck();
    }

    public interface OnInteractionItemCheckListener {
        /** The photo was liked (true) or unliked. */
        boolean onItemCheck(boolean isCheck);

        void onPostPraise(String photoId, PraiseAction praiseAction, PhotoExt photoExt, String objectName);

        void onDownloadPhoto(PhotoExt photoExt);

        void toAlbumCommentPage(PhotoExt photoExt);
    }

    private final List<PhotoExt> mData;
    private final AlbumOwner mOwner;
    private final String mGroupId;
    private final Album mAlbum;
    private final PhotoTask mPhotoTask;
    private final String mBizContextId;
    private final IWorksAdapter mWaterfall;
    private final IWorksAdapter mThumbnail = new WorksAdapterThumbnail();
    private final List<PhotoExt> mSelected = new ArrayList<>();
    private ViewTypePortfolios mViewType;
    private String mPortraitPhotoId;
    private boolean mInSelectModel;
    private OnItemCheckListener mOnItemCheckListener;
    private OnInteractionItemCheckListener mOnInteractionItemCheckListener;

    public WorksAdapter(Context context, List<PhotoExt> data, Album album, ViewTypePortfolios viewType,
                        String portraitPhotoId, AlbumOwner owner, PhotoTask photoTask, String bizContextId,
                        String groupId) {
        super(context);
        mData = data;
        mViewType = viewType;
        mPortraitPhotoId = portraitPhotoId;
        mOwner = owner;
        mGroupId = groupId;
        mAlbum = album;
        mPhotoTask = photoTask;
        mBizContextId = bizContextId;
        mWaterfall = new WorksAdapterWaterfall(owner, bizContextId, groupId);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getViewType(int position) {
        return mViewType.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        IWorksAdapter creator = viewType == ViewTypePortfolios.Thumbnail.ordinal() ? mThumbnail : mWaterfall;
        return creator.onCreateViewHolder(parent, mOnInteractionItemCheckListener);
    }

    @Override
    public void OnBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PhotoExt photoExt = mData.get(position);
        ((WorksViewHolder) holder).setPhoto(mContext, mOwner, photoExt, mInSelectModel, mSelected.contains(photoExt), mGroupId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mInSelectModel) {
                    CloudalbumScanPhotoActivity.launchForResult((Activity) mContext, mAlbum, new ArrayList<>(mData),
                            position, mPortraitPhotoId, CloudalbumScanPhotoActivity.REQUESTCODE_PHOTODETAIL,
                            mOwner == null ? null : mOwner.getUri(), mOwner == null ? null : mOwner.getType(),
                            mPhotoTask, mBizContextId, mGroupId);
                    return;
                }
                if (!mSelected.remove(photoExt)) {
                    mSelected.add(photoExt);
                }
                notifyDataSetChanged();
                if (mOnItemCheckListener != null) {
                    mOnItemCheckListener.onItemCheck();
                }
            }
        });
    }

    public ViewTypePortfolios getViewType() {
        return mViewType;
    }

    public void setViewType(ViewTypePortfolios viewType) {
        mViewType = viewType;
    }

    /** Enters (true) or leaves the select mode; either way nothing is chosen. */
    public void setCheckBox(boolean inSelectModel) {
        mInSelectModel = inSelectModel;
        mSelected.clear();
        notifyDataSetChanged();
    }

    /** Chooses every photo, or none when all are chosen. */
    public void setSelectAll() {
        boolean all = mSelected.size() == mData.size();
        mSelected.clear();
        if (!all) {
            mSelected.addAll(mData);
        }
        notifyDataSetChanged();
    }

    public List<PhotoExt> getSelectedList() {
        return new ArrayList<>(mSelected);
    }

    public int getChoosePhotoCount() {
        return mSelected.size();
    }

    /** Whether the chosen photos may be downloaded or deleted: some are chosen. */
    public boolean isDownloadEnable() {
        return !mSelected.isEmpty();
    }

    public void setPortraitPhotoId(String portraitPhotoId) {
        mPortraitPhotoId = portraitPhotoId;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        mOnItemCheckListener = listener;
    }

    public void setOnInteractionItemCheckListener(OnInteractionItemCheckListener listener) {
        mOnInteractionItemCheckListener = listener;
    }
}
