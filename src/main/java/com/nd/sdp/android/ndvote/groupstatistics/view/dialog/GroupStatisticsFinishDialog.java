/*
 * A pop-up that sums up a finished group vote. The constructor inflates the layout and sizes the
 * window, and setData must then run before show to fill it in, choosing the content view, icon and
 * headline by the vote's scope sub-type: sign-up, PK or plain vote. Sign-up shows whether the
 * effective head count was reached, PK names the option with more votes or a draw, and plain vote
 * names the single leading option. A vote that is null or has an unknown sub-type leaves the
 * layout as inflated.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.groupstatistics.view.PKOptionResultView;
import com.nd.sdp.android.ndvote.groupstatistics.view.SignUpOptionView;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionResultView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;

import java.util.List;
import java.util.Map;

public class GroupStatisticsFinishDialog extends Dialog {

    private Button mButtonDetail;
    private FrameLayout mContentLayout;
    private TextView mTitleView;
    private TextView mTvMaxItemTitle;
    private ImageView mIconType;
    private VoteInfo mVote;
    private Context mContext;

    public GroupStatisticsFinishDialog(Context context) {
        super(context, R.style.NdVote_CommonDialogStyle);
        mContext = context;
        initViews(context);
    }

    private void initViews(Context context) {
        mContext = context;
        setContentView(R.layout.ndvote_dialog_group_statistics);
        mIconType = (ImageView) findViewById(R.id.icon_type);
        mTitleView = (TextView) findViewById(R.id.dialog_title);
        mTvMaxItemTitle = (TextView) findViewById(R.id.max_item_title);
        mContentLayout = (FrameLayout) findViewById(R.id.layout_content);
        Button buttonClose = (Button) findViewById(R.id.button_close);
        mButtonDetail = (Button) findViewById(R.id.button_detail);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window takes the full width and the
        // height of its content.
        dialogWindow.setLayout(-1, -2);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(true);
        // Called last, so the back key cannot cancel the dialog; the close button below dismisses
        // it.
        setCancelable(false);

        buttonClose.setOnClickListener(v -> GroupStatisticsFinishDialog.this.dismiss());
    }

    /**
     * Only a non-empty title is shown; an empty one leaves the view's visibility and text
     * untouched. Returns this for chaining.
     */
    public GroupStatisticsFinishDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }

        return this;
    }

    /**
     * Fills the dialog for one vote. The early return leaves the layout untouched for a null vote
     * or an unrecognised sub-type.
     */
    @SuppressWarnings("unchecked")
    public void setData(VoteInfo vote) {
        if (vote == null || !ScopeTypeSub.isValidValue(vote.getScopeTypeSub())) {
            return;
        }
        // Both are hidden first, and only the branches below show them again.
        findViewById(R.id.not_effective).setVisibility(View.GONE);
        mTvMaxItemTitle.setVisibility(View.GONE);
        mVote = vote;
        //listener
        mButtonDetail.setOnClickListener(v-> GroupDetailActivity.startActivity(mContext, null, mVote.getId(), 0L));
        //更新ICON,内容层View
        int type = mVote.getScopeTypeSub();
        // Stays 0 if the sub-type matches none of the three branches, which keeps the layout's own
        // icon.
        int iconResId = 0;
        if (type == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
            iconResId = R.drawable.ndvote_group_interactive_icon_contract_pop;
            SignUpOptionView signUpOptionView = new SignUpOptionView(mContext);
            signUpOptionView.setData(mVote, false, false);
            mContentLayout.addView(signUpOptionView);
            //报名人数未达到生效人数时显示未生效
            int effectNumber = vote.getEffectiveNumber();
            long nowNumber = vote.getVotesCount();
            // A threshold of 0 or less means none is set. Example: effective 10 with 7 votes gives
            // the fail icon and the not-effective label, while 10 votes counts as effective.
            if (effectNumber > 0 && effectNumber > nowNumber) {
                iconResId = R.drawable.ndvote_group_interactive_icon_contract_pop_fail;
                findViewById(R.id.not_effective).setVisibility(View.VISIBLE);
                // The ineffective-application event is logged only when the current user created
                // the vote.
                if (vote.getUid() == GlobalHelper.getUid()) {
                    StatisticsUtils.aspectStatisticsEvent(mContext,
                            "IM_moblieGroupstatistics_statistics_ineffectiveApplication_count", null);
                }
            }
        } else if (type == ScopeTypeSub.GROUP_PK.getType()) {
            iconResId = R.drawable.ndvote_group_interactive_icon_pk_pop;
            PKOptionResultView pkOptionResultView = new PKOptionResultView(mContext);
            pkOptionResultView.setData(mVote, false, null);
            mContentLayout.addView(pkOptionResultView);
            // Expects a PK vote to have at least two items; only the first two are compared.
            List<VoteItem> items = mVote.getItems();
            VoteItem itemA = items.get(0);
            VoteItem itemB = items.get(1);
            Map<Long, Long> itemsRes = vote.getResult().getItemsRes();
            Long aCount = itemsRes.get(itemA.getItemId());
            Long bCount = itemsRes.get(itemB.getItemId());
            // An option missing from the result map has no votes, so it counts as 0.
            if (aCount == null) {
                aCount = 0l;
            }
            if (bCount == null) {
                bCount = 0l;
            }
            //显示票数较多的选项文字,相等时显示平局
            mTvMaxItemTitle.setVisibility(View.VISIBLE);
            // Example: 5 against 3 shows option A's text, and 4 against 4 shows the draw string.
            if (aCount.longValue() == bCount.longValue()) {
                mTvMaxItemTitle.setText(R.string.ndvote_group_dialog_finish_pk_equals);
            } else {
                mTvMaxItemTitle.setText(aCount > bCount ? itemA.getItemText():itemB.getItemText());
            }
        } else if (type == ScopeTypeSub.GROUP_VOTE.getType()) {
            iconResId = R.drawable.ndvote_group_interactive_icon_vote_pop;
            VoteOptionResultView voteOptionResultView = new VoteOptionResultView(mContext);
            voteOptionResultView.setData(true, mVote, null);
            mContentLayout.addView(voteOptionResultView);
            List<VoteItem> voteItemList = mVote.getItems();
            Map<Long, Long> map = vote.getResult().getItemsRes();
            // Scans for the highest count while equalCount holds how many items share it; a new
            // maximum resets it to 0, and the equality check that follows brings it to 1.
            long count = 0l;
            String voteItemText = "";
            int equalCount = 0;
            // Example: counts 3, 5, 5 give count 3 with equalCount 1, then 5 with equalCount 1,
            // then equalCount 2, so the headline is hidden.
            for (VoteItem item : voteItemList) {
                Long voteCount = map.get(item.getItemId());
                if (voteCount == null) {
                    voteCount = 0l;
                }
                if (voteCount > count) {
                    count = voteCount;
                    voteItemText = item.getItemText();
                    equalCount = 0;//重置计数
                }
                if (voteCount == count) {
                    equalCount++;
                }
            }
            if (equalCount > 1) {//有两项及以上的票数相等的时候选项文字就不要了
                mTvMaxItemTitle.setVisibility(View.GONE);
            } else {
                // With a single item and no votes, equalCount is 1 and voteItemText stays empty,
                // so the headline is shown blank.
                mTvMaxItemTitle.setVisibility(View.VISIBLE);
                mTvMaxItemTitle.setText(voteItemText);
            }
        }
        // Skips the zero left when no branch matched.
        if (iconResId != 0) {
            mIconType.setImageResource(iconResId);
        }
        // Overwrites any text set earlier through setTitle with the vote's own title.
        mTitleView.setText(mVote.getTitle());
    }

}
