/*
 * Shows attachments in a three-column grid on a RecyclerView with a load-more base and supports
 * reordering them by drag. Each item's view type is its attachment type, and AttachViewFactory
 * creates the matching view. Binding passes a fresh config with square cells sized from the screen
 * width. A long press on an image view reports to OnItemDragListener. During the drag, the row at
 * dragItemId is hidden, onMoveItem reorders the list, and onDragEnd hands over the final list. A
 * lock checkbox on secret-capable views toggles the attachment's cover and notifies
 * SecretLockChangedListener.
 */
package com.nd.android.weiboui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.nd.android.weiboui.ItemDragCallback;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.widget.weibo.attachView.AttachImageView;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.WeiboComponent;

import java.util.ArrayList;

import widgets.RecyclerView.LoadMoreRecycleViewAdapter;

@Keep
public class PictureRecycleViewAdapter extends LoadMoreRecycleViewAdapter<PictureRecycleViewAdapter.PictureViewHolder2>
        implements ItemDragCallback {

    private final String TAG = PictureRecycleViewAdapter.class.getName();
    private final Context mContext;
    /**
     * Copied into every attachment view config.
     */
    private final boolean mIsEditMode;
    /**
     * Position of the row hidden while it is being dragged; -1 hides nothing.
     */
    private int dragItemId = -1;
    /**
     * Called without a null check on long press and at drag end.
     */
    private OnItemDragListener dragListener;
    /**
     * 附件信息
     */
    private ArrayList<AttachInfo> mAttachInfoList = new ArrayList<AttachInfo>();
    private AttachViewFactory.onAttachActionListener mAttachActionListener;
    private int mGridViewWidth;
    private final int mSpacing;
    private int mItemWidth;
    private SecretLockChangedListener mSecretLockChangedListener;

    public PictureRecycleViewAdapter(Context context, boolean isEditMode, AttachViewFactory.onAttachActionListener
            actionListener, SecretLockChangedListener secretLockChangedListener, OnItemDragListener dragListener) {
        super(context);
        this.mContext = context;
        this.mIsEditMode = isEditMode;
        this.mAttachActionListener = actionListener;

        mGridViewWidth = getMultiMediaViewWidth(mContext);

        mSpacing = mContext.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xsmall);
        // Three columns with two gaps, e.g. a grid 1016 px wide with 8 px spacing gives (1016 -
        // 16) / 3 = 333 px per cell.
        mItemWidth = (mGridViewWidth - 2 * mSpacing) / 3;
        this.dragListener = dragListener;
        this.mSecretLockChangedListener = secretLockChangedListener;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setUploadAttachInfos(ArrayList<AttachInfo> uploadAttachInfos) {
        // Nothing is notified; the caller must refresh the view.
        this.mAttachInfoList = uploadAttachInfos;
    }

    public ArrayList<AttachInfo> getAttachInfoList() {
        return mAttachInfoList;
    }

    public static int getMultiMediaViewWidth(Context context) {
        Resources resources = context.getResources();
        // Screen width minus the large margin on both sides.
        return resources.getDisplayMetrics().widthPixels - resources.getDimensionPixelOffset(R.dimen.weibo_margin_large) * 2;
    }

    public AttachInfo getItem(int position) {
        // Returns null when the list is null or empty; otherwise position must be in range.
        if (mAttachInfoList != null && !mAttachInfoList.isEmpty()) {
            return mAttachInfoList.get(position);
        }
        return null;
    }

    @Override
    public int getRealItemViewType(int position) {
        AttachInfo attachInfo = getItem(position);
        if (attachInfo != null) {
            return attachInfo.type;
        }
        // Without an attachment, the base adapter's view type is used.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int i) {
        // i is the view type, i.e. the attachment type; it is passed to the factory wrapped in a
        // new AttachInfo, and the real data is set on bind.
        View view = AttachViewFactory.createAttachView(mContext, new AttachInfo(i), mAttachActionListener);
        PictureViewHolder2 holder = new PictureViewHolder2(view, new PictureViewHolder2.OnItemLongClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // position comes from getAdapterPosition at the moment of the long press.
                dragListener.onItemDragged(view, mAttachInfoList.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindRealViewHolder(final PictureViewHolder2 holder, int i) {
        final AttachInfo attachInfo = getItem(i);
        // When this component property is on, each attachment bound is marked secret-visible.
        if (WeiboComponent.PROPERTY_WEIBO_HIDE_VISIBLE_ENABLE) {
            attachInfo.setSecretVisible(true);
        }
        // Recycled views may have been hidden, so visibility is set both ways; only the row at
        // dragItemId is hidden.
        holder.itemView.setVisibility(dragItemId == i ? View.GONE : View.VISIBLE);

        // Only views implementing OnSecretActionListener have a lock checkbox. The listener is set
        // again on each bind so it points at this row's attachment.
        if (holder.attachView instanceof AttachViewFactory.OnSecretActionListener) {
            final AttachViewFactory.OnSecretActionListener onSecretActionListener = (AttachViewFactory
                    .OnSecretActionListener) holder.attachView;
            onSecretActionListener.setOnLockCbCheckdListener(new CompoundButton.OnCheckedChangeListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked means locked, so unlock becomes false and the secret cover is
                    // needed; unchecking removes the cover.
                    attachInfo.setUnlock(!isChecked);
                    if (!attachInfo.isUnlock()) {
                        attachInfo.setNeedSecretCover(true);
                    } else {
                        attachInfo.setNeedSecretCover(false);
                    }

                    if (mSecretLockChangedListener != null) {
                        mSecretLockChangedListener.secretLockChanged();
                    }
                }
            });
        }

        // The config is built on each bind, so isSingleItem reflects the item count at that
        // moment.
        holder.attachView.setAttachInfo(attachInfo, generateAttachViewConfig(), mAttachInfoList);
    }


    @Override
    public int getRealItemCount() {
        if (mAttachInfoList != null) {
            return mAttachInfoList.size();
        }
        return 0;
    }

    public AttachViewFactory.AttachViewConfig generateAttachViewConfig() {

        AttachViewFactory.AttachViewConfig attachViewConfig = new AttachViewFactory.AttachViewConfig();

        attachViewConfig.isEditMode = mIsEditMode;
        attachViewConfig.scaleType = ImageView.ScaleType.CENTER_CROP;
        attachViewConfig.width = mItemWidth;
        attachViewConfig.height = mItemWidth;
        attachViewConfig.isSingleItem = getItemCount() == 1;
        attachViewConfig.ifCouldDrag = true;

        return attachViewConfig;
    }


    @Override
    public boolean onMoveItem(int fromPosition, int toPosition) {
        // Removes the item and inserts it again, e.g. [A, B, C] moved from 0 to 2 becomes [B, C]
        // and then [B, C, A].
        mAttachInfoList.add(toPosition, mAttachInfoList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void notifyItemChange(int position, int dragItemId) {
        // Stores the hidden position first, so the refreshed row reads the new value when it is
        // rebound.
        this.dragItemId = dragItemId;
        notifyItemChanged(position);
    }

    @Override
    public int getPosition(Object object) {
        // Returns -1 when the object is not in the list.
        return mAttachInfoList.indexOf(object);
    }

    @Override
    public void onDragEnd(int endPosition) {
        // Hands over the reordered list itself.
        dragListener.onDragFinished(mAttachInfoList);
    }

    @Override
    public AttachInfo getData(int position) {
        return mAttachInfoList.get(position);
    }

    /**
     * Casts itemView to AttachView, so the factory's view must implement it; only AttachImageView
     * gets the long-press hook.
     */
    public static class PictureViewHolder2 extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        interface OnItemLongClickListener {
            void onItemLongClick(View view, int position);
        }

        private OnItemLongClickListener longClickListener;
        AttachViewFactory.AttachView attachView;

        public PictureViewHolder2(View itemView, OnItemLongClickListener longClickListener) {
            super(itemView);
            this.attachView = (AttachViewFactory.AttachView) itemView;
            this.longClickListener = longClickListener;
            if (attachView instanceof AttachImageView) {
                ((AttachImageView) attachView).setOnLongClickListener(this);
            }
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(v, getAdapterPosition());
            // Returning true consumes the long press.
            return true;
        }
    }

    public interface OnItemDragListener {
        void onItemDragged(View view, AttachInfo data, int position);

        void onDragFinished(ArrayList<AttachInfo> attachInfos);
    }

    /**
     * Replaces the listener given to the constructor.
     */
    public void setOnLockChangeListener(SecretLockChangedListener secretLockChangedListener){
        mSecretLockChangedListener = secretLockChangedListener;
    }

    @Keep
    public interface SecretLockChangedListener{
        void secretLockChanged();
    }

}
