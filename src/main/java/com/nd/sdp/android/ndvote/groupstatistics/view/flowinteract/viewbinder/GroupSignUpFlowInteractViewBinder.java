package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewbinder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupSignUp;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.IFlowInteractGroup;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.bar.FlowInteractProgressBar;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewholder.FlowInteractSignUpViewHolder;
import com.nd.sdp.android.ndvote.util.SkinUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractHolder;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;
import com.nd.sdp.im.extender.flow_interact_sdk.IViewDataBinder;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.jetbrains.annotations.NotNull;

/**
 * Binds sign-up items: its own row holder, and a progress bar for the vote's creator.
 */
public class GroupSignUpFlowInteractViewBinder implements IViewDataBinder {

    public GroupSignUpFlowInteractViewBinder() {
        // Boolean.FALSE unboxes to false, so the print never runs; only the class reference to
        // ImAppFix is kept.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The only receivable flowInteractItem for binder.
     * When a flowInteractItem is an instance of this class, the binder could accept it to do the binder.
     */
    @Override
    @NotNull
    public Class<? extends IFlowInteract> getItemClass() {
        return FlowInteractGroupSignUp.class;
    }

    /**
     * Get the ViewType for this binder.
     *
     * @param flowInteractItem FlowInteractItem
     * @return the ViewType
     */
    @Override
    public int getItemViewType(@NotNull IFlowInteract flowInteractItem) {
        // View types must stay distinct across the binders from one provider; PK uses 18 and vote
        // uses 19.
        return 17;
    }

    /**
     * Create a new ViewHolder every time this method is called. DO NOT use any cache inside.
     *
     * @param parent   parent ViewGroup
     * @param viewType the ViewType for the ViewHolder to fetch
     * @return ViewHolder in this item's binder.
     */
    @Override
    @NotNull
    public FlowInteractHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Passing false for attach lets the list attach the row itself, as a new holder is
        // expected on every call.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndvote_group_item_flowinteract_signup, parent, false);
        return new FlowInteractSignUpViewHolder(v);
    }

    /**
     * Inflates the bar view for this flowInteractItem into the parent.
     * The bar is only shown when the vote's uid matches the current user.
     *
     * @param parent             ViewGroup to inflate into
     * @param flowInteractItem   The instance to show
     * @param flowInteractWindow window holder passed on to the bar
     */
    @Override
    public void inflateBarView(@NotNull ViewGroup parent, @NotNull IFlowInteract flowInteractItem, @NotNull IFlowInteractWindowHolder flowInteractWindow) {

        // Items that are not IFlowInteractGroup get no bar, since only that type supplies a vote.
        if (flowInteractItem instanceof IFlowInteractGroup) {
            IFlowInteractGroup groupFlowInteract = (IFlowInteractGroup) flowInteractItem;
            VoteInfo voteInfo = groupFlowInteract.getVote();

            // The bar is added only for the vote's own creator: a null vote or any other uid
            // leaves the parent untouched.
            if (voteInfo != null && GlobalHelper.getUid() == voteInfo.getUid()) {
                // Passing the parent as root attaches the bar to it, so the returned view is the
                // parent and the lookup below searches the whole parent. This bar layout is shared
                // with the vote binder.
                View pkParent = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndvote_group_view_flowinteract_bar_1, parent);
                FlowInteractProgressBar pkView = pkParent.findViewById(R.id.flowinteract_progressbar);
                // The bar id may be absent from the inflated hierarchy; in that case no data is
                // set and nothing fails.
                if (pkView != null) {
                    pkView.setData(voteInfo, flowInteractWindow);
                }
            }
        }
    }

    /**
     * @param context          any context
     * @param flowInteractItem IFlowInteract instance.
     * @return Drawable to display on your FlowInteractWindow's Bottom Button.
     */
    @Override
    @NotNull
    public Drawable getCollapseBgRes(@NotNull Context context, @NotNull IFlowInteract flowInteractItem) {
        return context.getResources().getDrawable(R.drawable.ndvote_chat_bottom_btn_vote_bg);
    }

    /**
     * @param context          any context
     * @param flowInteractItem IFlowInteract instance.
     * @param shouldCollapse   true if user Item want to collapse, false otherwise
     * @return The text to display on Bottom Button
     */
    @Override
    @NotNull
    public CharSequence getCollapseText(@NotNull Context context, @NotNull IFlowInteract flowInteractItem, boolean shouldCollapse) {
        // The collapse string is shown while the item is expanded, and the expand string
        // otherwise.
        String content = shouldCollapse ?
                context.getString(R.string.ndvote_group_flowinteract_more_collapse) :
                context.getString(R.string.ndvote_group_flowinteract_more_expand);

        SpannableString ss = new SpannableString(content);
        // Unlike the PK and vote binders, this text also gets a fixed pixel size; both spans cover
        // the whole string.
        ss.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.fontsize6)), 0, content.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(SkinUtil.getColor(context, R.color.color14)), 0, content.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
