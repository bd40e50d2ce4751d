/*
 * Renders a vote's per-option results as two vertical lists, one of text (ticket count and
 * percentage) and one of coloured bars with title and optional image, both fed the same ordered
 * item list so that row n in each describes the same option. setData tags the first five options
 * with a background drawable, orders the options by vote count from most to fewest (ties by
 * ascending item id), and then builds a TextAdapter and a ColorAdapter over that order. Both
 * adapters read counts from the same VoteResult map keyed by item id and forward row taps to one
 * shared OnResultItemClickListener.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.util.ImageUtil;
import com.nd.sdp.android.ndvote.util.ViewUtil;
import com.nd.sdp.android.ndvote.view.RoundImageView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class VoteOptionResultView extends FrameLayout {
    private RecyclerView mTextRecyclerView;
    private RecyclerView mColorRecyclerView;
    private Context mContext;

    public VoteOptionResultView(@NonNull Context context) {
        this(context, null);
    }

    public VoteOptionResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout into this FrameLayout and gives both lists a vertical
     * LinearLayoutManager; setData relies on both RecyclerViews existing, so this must run from
     * the constructor first.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_layout_group_vote_option_result, this);
        mTextRecyclerView = (RecyclerView) findViewById(R.id.rv_text);
        mTextRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mColorRecyclerView = (RecyclerView) findViewById(R.id.rv_color);
        mColorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Returns without touching the adapters when there are no items, so any earlier result stays
     * on screen; isDialog only affects whether option images open a preview.
     */
    public void setData(boolean isDialog, VoteInfo voteInfo, OnResultItemClickListener listener) {
        if (voteInfo == null || voteInfo.getItems() == null || voteInfo.getItems().size() <= 0) {
            return;
        }

        // Colours are assigned by the option's position in voteInfo's own item list, before
        // sorting, so a colour follows its option rather than its rank; options from the sixth on
        // get a null drawable.
        for (int i = 0; i < voteInfo.getItems().size(); i++) {
            VoteItem voteItem = voteInfo.getItems().get(i);

            Drawable bgDrawable = null;
            if (i == 0) {
                bgDrawable = mContext.getResources().getDrawable(R.drawable.ndvote_group_interactive_result_bg_org);
            } else if (i == 1) {
                bgDrawable = mContext.getResources().getDrawable(R.drawable.ndvote_group_interactive_result_bg_pup);
            } else if (i == 2) {
                bgDrawable = mContext.getResources().getDrawable(R.drawable.ndvote_group_interactive_result_bg_blue);
            } else if (i == 3) {
                bgDrawable = mContext.getResources().getDrawable(R.drawable.ndvote_group_interactive_result_bg_red);
            } else if (i == 4) {
                bgDrawable = mContext.getResources().getDrawable(R.drawable.ndvote_group_interactive_result_bg_green);
            }
            voteItem.setBgDrawable(bgDrawable);
        }

        List<VoteItem> list = new ArrayList<>(voteInfo.getItems().size());
        VoteResult voteResult = voteInfo.getResult();
        // Only options that have an entry in the result map reach the displayed list; an option
        // missing from the map is skipped.
        List<Map.Entry<Long, Long>> mapList = new ArrayList<>(voteResult.getItemsRes().entrySet());
        //id从小到大排序
        Collections.sort(mapList, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));
        //票数从多到少排序
        Collections.sort(mapList, (o1, o2) -> {
            Long count1 = o1.getValue();
            Long count2 = o2.getValue();
            if (count1 == null) {
                count1 = 0L;
            }
            if (count2 == null) {
                count2 = 0L;
            }

            return count1 < count2 ? 1 : (count1.equals(count2) ? 0 : -1);
        });

        // Maps each sorted entry back to its VoteItem; if two items share an id, only the first is
        // used.
        for (Map.Entry<Long, Long> mapping : mapList) {
            long itemId = mapping.getKey();
            for (VoteItem item : voteInfo.getItems()) {
                if (item.getItemId() == itemId) {
                    list.add(item);
                    break;
                }
            }
        }

        TextAdapter textAdapter = new TextAdapter(getContext(), voteInfo.getId(), list, voteResult);
        textAdapter.setListener(listener);
        mTextRecyclerView.setAdapter(textAdapter);

        ColorAdapter colorAdapter = new ColorAdapter(getContext(), voteInfo, list, isDialog);
        colorAdapter.setListener(listener);
        mColorRecyclerView.setAdapter(colorAdapter);
    }

    /**
     * Adapter for the text column; it needs the vote id only to pass it back through clicks.
     */
    static class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
        private LayoutInflater mInflater;
        private Context mContext;
        private List<VoteItem> mList;
        private OnResultItemClickListener mListener;

        private VoteResult mVoteResult;
        private String mVoteId;
        /**
         * Pixel width applied to every percentage view, fixed once in the constructor so all rows
         * line up.
         */
        private int mPercentWidth;

        public void setListener(OnResultItemClickListener listener) {
            mListener = listener;
        }

        public void onItemClick(String voteId, long itemId) {
            if (mListener != null) {
                mListener.onItemClick(voteId, itemId);
            }
        }

        /**
         * A null item list is replaced by an empty one, so getItemCount returns 0 instead of
         * failing.
         */
        TextAdapter(Context context, String voteId, List<VoteItem> itemList, VoteResult voteResult) {
            mContext = context;
            mVoteId = voteId;
            mInflater = LayoutInflater.from(context);
            mList = itemList;
            if (mList == null) {
                mList = new ArrayList<>();
            }
            // longest percent text decides the width of the percent column
            int percentNum = 3;
            mVoteResult = voteResult;
            long allCount = mVoteResult.getNum();

            try {
                for (int i = 0; i < mList.size(); i++) {
                    VoteItem item = mList.get(i);
                    String percent = GroupUtil.getVotePercentFraction(mVoteResult.getItemsRes().get(item.getItemId()), allCount);
                    if (percentNum < percent.length()) {
                        percentNum = percent.length();
                    }
                }
            } catch (NumberFormatException e) {
            }

            // Length 3 maps to 45dp, 4 to 52dp and anything longer to 60dp; e.g. a longest string
            // of 5 characters gives 60dp.
            if (percentNum == 3) {
                mPercentWidth = ViewUtil.dip2px(mContext, 45);
            } else if (percentNum == 4) {
                mPercentWidth = ViewUtil.dip2px(mContext, 52);
            } else {
                mPercentWidth = ViewUtil.dip2px(mContext, 60);
            }
        }

        @NonNull
        @Override
        public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.ndvote_layout_group_vote_option_result_text, parent, false);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
            final VoteItem item = mList.get(position);

            long allCount = mVoteResult.getNum();
            Long voteCount = mVoteResult.getItemsRes().get(item.getItemId());
            // Recomputes the percent string per bind rather than caching it; the constructor's
            // pass was only for sizing.
            String percent = GroupUtil.getVotePercentFraction(voteCount, allCount);

            holder.mTvCount.setText(mContext.getResources().getString(R.string.ndvote_group_item_ticket_label, voteCount));
            // Width is set on every bind because recycled rows must also get the shared column
            // width.
            ViewGroup.LayoutParams lp = holder.mTvPercent.getLayoutParams();
            lp.width = mPercentWidth;
            holder.mTvPercent.setLayoutParams(lp);
            holder.mTvPercent.setText(mContext.getResources().getString(R.string.ndvote_group_item_percent_label_1, percent));

            // The click handler captures this row's item, so a tap reports the id of the option
            // currently bound.
            if (mListener != null) {
                holder.itemView.setOnClickListener(v -> onItemClick(mVoteId, item.getItemId()));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class TextViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvPercent;
            private TextView mTvCount;

            TextViewHolder(View itemView) {
                super(itemView);
                mTvPercent = (TextView) itemView.findViewById(R.id.tv_vote_option_percent);
                mTvCount = (TextView) itemView.findViewById(R.id.tv_vote_option_count);
            }
        }
    }

    /**
     * Adapter for the bar column; bar length is scaled against the largest count among the listed
     * options.
     */
    static class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        private LayoutInflater mInflater;
        private Context mContext;
        private boolean mIsDialog;
        private List<VoteItem> mList;
        private OnResultItemClickListener mListener;

        /**
         * Screen density, used to scale the cap on bar weight.
         */
        private float mDensity;
        /**
         * Largest non-null vote count in the list; stays 0 when every count is null or zero, which
         * puts all rows into the zero-bar state.
         */
        private long mMaxCount = 0;
        private VoteResult mVoteResult;
        private String mVoteId;
        private VoteInfo mVoteInfo;

        ColorAdapter(Context context, VoteInfo voteInfo, List<VoteItem> list, boolean isDialog) {
            mContext = context;
            mIsDialog = isDialog;
            mVoteInfo = voteInfo;
            mVoteId = voteInfo.getId();

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            mDensity = metrics.density;

            mInflater = LayoutInflater.from(context);

            mVoteResult = voteInfo.getResult();

            mList = list;
            // Only options in the passed list count toward the maximum, so options dropped by
            // setData don't affect scaling.
            for (VoteItem item : mList) {
                Long voteCount = mVoteResult.getItemsRes().get(item.getItemId());
                if (voteCount != null && voteCount > mMaxCount) {
                    mMaxCount = voteCount;
                }
            }
        }

        public void setListener(OnResultItemClickListener listener) {
            mListener = listener;
        }

        public void onItemClick(String voteId, long itemId) {
            if (mListener != null) {
                mListener.onItemClick(voteId, itemId);
            }
        }

        @NonNull
        @Override
        public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.ndvote_layout_group_vote_option_result_color, parent, false);
            return new ColorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
            final VoteItem item = mList.get(position);

            // Item type 1 shows an image per option; in dialog mode the image gets no preview
            // click handler.
            if (mVoteInfo.getItemType() == 1) {
                holder.mIvImage.setVisibility(View.VISIBLE);
                ImageUtil.displayIconByDentryId(item.getDentryId(), holder.mIvImage);
                if (!mIsDialog) {
                    holder.mIvImage.setOnClickListener(v -> GroupUtil.showImage(mContext, item.getDentryId()));
                }
            } else {
                holder.mIvImage.setVisibility(View.GONE);
            }
            holder.mTvTitle.setText(item.getItemText());

            // Both bar views share the option's drawable, so options without one (sixth and later)
            // show no colour.
            holder.mIvBg.setBackground(item.getBgDrawable());
            holder.mIvBgZero.setBackground(item.getBgDrawable());

            Long voteCount = mVoteResult.getItemsRes().get(item.getItemId());
            // With no votes for this option, or none at all, the flat zero bar is shown and the
            // voted marker is hidden, even if the user picked this option.
            if (mMaxCount == 0 || voteCount == null || voteCount == 0) {
                holder.mIvBg.setVisibility(View.GONE);
                holder.mIvBgZero.setVisibility(View.VISIBLE);
                holder.mIvSelected.setVisibility(View.GONE);
            } else {
                // The weight from GroupUtil is capped at 2.2 times density; e.g. at density 2.0
                // any weight above 4.4 becomes 4.4.
                float weight = GroupUtil.getVoteColorWeight(voteCount, mMaxCount);
                float compareWeight = 2.2f * mDensity;
                if (weight > compareWeight) {
                    weight = compareWeight;
                }

                holder.mIvBg.setVisibility(View.VISIBLE);
                holder.mIvBgZero.setVisibility(View.GONE);

                // The weight goes on the empty filler view, not the coloured bar, so it sets the
                // filler's share of the ConstraintLayout chain space.
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) holder.mIvBgEmpty.getLayoutParams();
                layoutParams.horizontalWeight = weight;
                holder.mIvBgEmpty.setLayoutParams(layoutParams);

                // The voted marker is set explicitly in both branches so a recycled row never
                // keeps a marker from an earlier option.
                if (mVoteResult.isVoted(item.getItemId())) {
                    //已经投票
                    holder.mIvSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvSelected.setVisibility(View.GONE);
                }
            }

            // The listener is fixed before the adapter is attached, so rows either all get a click
            // handler or none do.
            if (mListener != null) {
                holder.itemView.setOnClickListener(v -> onItemClick(mVoteId, item.getItemId()));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Holds the views of one bar row: image, title, full bar, zero bar, weighted filler and
         * voted marker.
         */
        class ColorViewHolder extends RecyclerView.ViewHolder {
            private RoundImageView mIvImage;
            private TextView mTvTitle;
            private ImageView mIvBg;
            private ImageView mIvBgZero;
            private ImageView mIvBgEmpty;
            private ImageView mIvSelected;

            ColorViewHolder(View itemView) {
                super(itemView);
                mIvImage = (RoundImageView) itemView.findViewById(R.id.iv_vote_option_image);
                mTvTitle = (TextView) itemView.findViewById(R.id.tv_vote_option_title);
                mIvBg = (ImageView) itemView.findViewById(R.id.iv_vote_option_bg);
                mIvBgZero = (ImageView) itemView.findViewById(R.id.iv_vote_option_zero);
                mIvBgEmpty = (ImageView) itemView.findViewById(R.id.iv_vote_option_empty);
                mIvSelected = (ImageView) itemView.findViewById(R.id.tv_vote_option_selected);
            }
        }
    }
}
