/*
 * Feeds a RecyclerView with one of three tabs, chosen by sortType: retweets (0), comments (1) or
 * praising users (2). A value of -1 means no tab is chosen yet and counts as empty. The comments
 * list can also hold marker entries: a first-level header record and a sort-bar record.
 * getRealItemViewType turns these into view types 4 and 3, and onBindRealViewHolder binds every
 * other row through BaseViewHolder2, reading it via getItemAt. When the current list is empty, one
 * placeholder row shows either a spinner or the tab's empty image and hint, depending on
 * dataReady. The list mutators edit in place without notifying, so callers must refresh; only
 * setDataReady(true), updatePraiseUser and handleRefreshBroadcast notify by themselves.
 */
package com.nd.android.weiboui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.CommentMenuManager;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.ProTextView;
import com.nd.android.weiboui.widget.weibo.CommentContentTranslateView;
import com.nd.android.weiboui.widget.weibo.PraiseAnimationLayout;
import com.nd.android.weiboui.widget.weibo.TwoLevelCommentLayout;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.android.weiboui.widget.weibo.detailComment.FooterItemView;
import com.nd.android.weiboui.widget.weibo.detailComment.ItemPraiseView;
import com.nd.android.weiboui.widget.weibo.detailComment.ItemUpStepView;
import com.nd.android.weiboui.widget.weibo.footerView.CustomFooterView;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import utils.LanguageUtils;

import widgets.RecyclerView.LoadMoreRecycleViewAdapter;

/**
 * CommentAdapter2<br/>
 * 1.支持转发view<br/>
 * 2.支持评论view<br/>
 * 3.支持点赞view<br/>
 */
public class CommentAdapter2 extends LoadMoreRecycleViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Set once in configure; used to resolve resources, format times and start activities from
     * click handlers.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Created lazily on the first content bind and then shared by every row; it reads the user id
     * from the tag on the clicked avatar view.
     */
    private AvatarClickListener avatarClickListener;
    /**
     * May stay null; onSortClicked checks it before forwarding a sort-bar tap.
     */
    private CommentSortCallback sortCallback;
    /**
     * May stay null; both row click handlers check it before calling out.
     */
    private CommentItemListener itemListener;
    private ViewConfig viewConfig;
    /**
     * Only read when binding a comment whose owner praise count is above zero; while it is null
     * the tips line stays hidden.
     */
    private MicroblogUser currentUser;
    /**
     * While true, an empty list shows the loading spinner. setDataReady clears it so the tab's
     * empty image and hint show instead, and no method here sets it back to true.
     */
    private boolean dataReady = true;
    /**
     * Picks which list drives the item count, view types and getItemAt lookups. The value -1, or
     * any value outside 0 to 2, is treated as an empty list.
     */
    private int sortType = -1;
    /**
     * Besides real comments, this list may hold marker entries recognised by isSortInfo and
     * isFirstLevelInfo. It stays null until the first add, and appendComments adopts the caller's
     * list object when it is still null.
     */
    public List<MicroblogCommentExt> comments;
    /**
     * Null until the first add; addRetweets adopts the caller's list object when it is still null,
     * and addRetweet creates a new list.
     */
    public List<MicroblogInfoExt> retweets;
    /**
     * Never null, because both constructors create it; setPraiseUsers copies entries into it
     * instead of replacing it.
     */
    private List<CmtIrtInterAction> praiseUsers;
    /**
     * Decides the comment button's icon and enabled state in rows and the header, and is passed on
     * to the two-level comment layout.
     */
    private boolean commentEnabled = true;
    /**
     * Layout inflated for view type 3, the sort bar; the short constructor keeps the default shown
     * here.
     */
    private int sortLayoutRes = R.layout.weibo_detail_view_comment_list_head_sort_bt_item;
    /**
     * When false, comment rows keep the comment button hidden, and the praise proxy aligns to the
     * parent's right edge instead of sitting beside that button.
     */
    private boolean showComment = true;
    /**
     * A color resource id, not a color value; it is resolved on every content bind.
     */
    private int itemBgColor = R.color.weibo_comment_reply_list_item_bg;
    private WeiboTranslateManager stateHelper;
    /**
     * Uses the default sort-bar layout, shows the comment button and uses the default row
     * background.
     */
    public CommentAdapter2(Context context, ViewConfig viewConfig) {
        super(context);
        this.praiseUsers = new ArrayList<CmtIrtInterAction>();
        configure(context, viewConfig, R.layout.weibo_detail_view_comment_list_head_sort_bt_item, true, R.color.weibo_comment_reply_list_item_bg);
    }

    /**
     * sortLayoutRes must be a layout containing tvByHotOrTimeSort, because SortViewHolder looks
     * that view up.
     */
    public CommentAdapter2(Context context, ViewConfig viewConfig, int sortLayoutRes, boolean showComment, int itemBgColor) {
        super(context);
        this.praiseUsers = new ArrayList<CmtIrtInterAction>();
        configure(context, viewConfig, sortLayoutRes, showComment, itemBgColor);
    }

    /**
     * Shared by both constructors so that every field they depend on is set in one place before
     * any bind happens.
     */
    private void configure(Context context, ViewConfig viewConfig, int sortLayoutRes, boolean isShowComment, int itemBgColor) {
        this.context = context;
        // The inflater comes from the given context, so rows inherit that context's theme.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.viewConfig = viewConfig;
        this.sortLayoutRes = sortLayoutRes;
        this.showComment = isShowComment;
        this.itemBgColor = itemBgColor;
        stateHelper = new WeiboTranslateManager();
    }

    /**
     * Maps a position to a view type. Example: on the comment tab with comments [header, sort,
     * c1], positions 0, 1 and 2 give types 4, 3 and 1.
     */
    @Override
    public int getRealItemViewType(int position) {
        int type;
        // sortType -1 falls back to type 0, which creates an InfoViewHolder; that holder then only
        // shows the empty placeholder.
        if (sortType == -1) {
            type = 0;
        } else {
            type = sortType;
        }

        // The non-empty check keeps the single placeholder row of an empty comment tab from
        // indexing into the list.
        if (type == 1
                && comments != null && !comments.isEmpty()) {
            if (isSortInfo(comments.get(position))) {
                type = 3;
            } else if(isFirstLevelInfo(comments.get(position))) {
                type = 4;
            }
        }
        return type;
    }

    /**
     * Types 0 to 2 inflate the same row layout but wrap it in different holder classes, so
     * onBindRealViewHolder can branch with instanceof. Any other type returns a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.weibo_list_item_comment, parent, false);
                holder = InfoViewHolder.bindViews(v);
                break;
            case 1:
                v = inflater.inflate(R.layout.weibo_list_item_comment, parent, false);
                holder = CommentViewHolder.bindViews(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.weibo_list_item_comment, parent, false);
                holder = PraiseUserViewHolder.bindViews(v);
                break;
            case 3:
                v = inflater.inflate(sortLayoutRes, parent, false);
                holder = SortViewHolder.createHolder(v);
                break;
            case 4:
                holder = createHeaderHolder(parent);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Builds the header row for the first-level comment and inserts its praise proxy once, at
     * creation time, from comments.get(0). The header record is therefore expected at index 0, and
     * later binds do not add the proxy again.
     */
    @NotNull
    private RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        View v;
        RecyclerView.ViewHolder headerHolder;
        v = inflater.inflate(R.layout.weibo_comment_item_detail_header, parent, false);
        HeadViewHolder viewHolderHeader = HeadViewHolder.createHolder(v);
        if (comments != null && comments.size() > 0) {
            bindHeaderPraise(viewHolderHeader, comments.get(0));
        }
        // This second holder wraps the same inflated view as the first, so the proxy inserted
        // above is already part of the view it returns.
        headerHolder = HeadViewHolder.createHolder(v);
        return headerHolder;
    }

    /**
     * Returns the record for a position on the current tab, or null when the tab is empty or no
     * list has that index. sortType -1 always gives null here.
     */
    public Object getItemAt(int position) {
        Object o = null;
        if (isCurrentListEmpty()) {
            return o;
        }

        // On the retweet tab, an index past the retweet list falls through to the comment list and
        // then to praiseUsers. Example: 2 retweets and position 5 checks comments[5], then
        // praiseUsers[5], and ends with null if both are too short.
        switch (sortType) {
            case 0:
                if (retweets.size() > position) {
                    return retweets.get(position);
                }
                // out of range: falls through to the comment list
            case 1:
                if (comments.size() > position) {
                    return comments.get(position);
                }
                break;
            case 2:
                break;
            default:
                return o;
        }
        // Reached for the praise tab, and for indexes beyond the comment list on the retweet and
        // comment tabs.
        if (praiseUsers.size() > position) {
            o = praiseUsers.get(position);
        }
        return o;
    }

    /**
     * Binds a row by holder class: content rows, the sort bar or the header. Content rows pick
     * placeholder or content from isCurrentListEmpty and then read their record through getItemAt.
     */
    @Override
    public void onBindRealViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof BaseViewHolder2) {
            final BaseViewHolder2 viewHolderTmp = (BaseViewHolder2) viewHolder;

            // The praise animation stays hidden by default; bindPraiseProxy shows it again only in
            // up/down-vote mode on the comment tab.
            viewHolderTmp.praiseEffectLayout.setVisibility(View.GONE);

            // Runs before the empty check, so on an empty or non-comment tab it removes any praise
            // proxy left in a recycled row.
            bindPraiseProxy(viewHolderTmp, position);

            // 未加载到数据
            if (isCurrentListEmpty()) {
                // With no data, the row shows either the spinner or the tab's empty image and
                // hint, chosen by dataReady.
                if (dataReady) {
                    viewHolderTmp.showLoading();
                } else {
                    int resId = 0;
                    int hintStrId = 0;
                    // Only tabs 0 to 2 set an image and a hint; -1 just hides the content views,
                    // and the positive-id checks below skip both for it.
                    switch (sortType) {
                        case -1:
                            viewHolderTmp.showNoContent();
                            break;
                        case 0:
                            resId = R.drawable.general_not_icon_forwarding;
                            hintStrId = R.string.weibo_no_forward_hint;
                            break;
                        case 1:
                            resId = R.drawable.general_not_icon_chat;
                            hintStrId = R.string.weibo_no_comment_hint;
                            break;
                        case 2:
                            resId = R.drawable.social_weibo_general_not_icon_praise;
                            hintStrId = R.string.weibo_no_praise_hint;
                            break;
                        default:
                            break;
                    }
                    if (resId > 0) {
                        viewHolderTmp.showVoidImage(resId);
                    }
                    if (hintStrId > 0) {
                        viewHolderTmp.showHint(hintStrId);
                    }
                }

                // Hidden so that a recycled praise-user row does not show its times count on the
                // placeholder.
                if (null != viewHolderTmp.praiseTimesView) {
                    viewHolderTmp.praiseTimesView.setVisibility(View.GONE);
                }
            } else {
                // Restores the views the placeholder states hid, then lets each row type hide what
                // it does not use.
                viewHolderTmp.showContentViews();
                viewHolderTmp.setHintVisible(false);

                // Filled in by whichever branch matches the holder, then used for the avatar, the
                // name and the avatar tag after the branches.
                long uid = 0;
                String name = "";
                final Object obj =  getItemAt(position);
                ((BaseViewHolder2)viewHolder).itemView.setBackgroundColor(context.getResources().getColor(itemBgColor));
                if (viewHolder instanceof InfoViewHolder) {
                    ((InfoViewHolder)viewHolder).twoLevelCommentLayout.setVisibility(View.GONE);
                    // In this branch the record must be a MicroblogInfoExt, which holds when
                    // InfoViewHolder rows only appear on the retweet tab.
                    final MicroblogInfoExt r = (MicroblogInfoExt) obj;
                    uid = r.getUser().getUid();
                    name = r.getUser().getNickname();

                    viewHolderTmp.timeView.setText(WeiboUtil.format2HumanTime(context, r.getLTimestamp()));
                    // The existing params object is changed and set back, keeping its other rules
                    // while the bottom margin changes.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolderTmp.contentView.getLayoutParams();
                    lp.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xxlarge);

                    viewHolderTmp.contentView.setLayoutParams(lp);

                    viewHolderTmp.contentView.contentView.setText(r.getContentSS());
                    viewHolderTmp.contentView.contentView.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
                    viewHolderTmp.contentView.setMicroblogInfoExt(r);
                    viewHolderTmp.commentButton.setVisibility(View.GONE);
                    // New params on each bind, so rules from a recycled row never pile up on the
                    // name view.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.avatar);
                    // In right-to-left Arabic layout, the name sits to the left of the avatar and
                    // right of the comment button; otherwise the sides swap.
                    if (LanguageUtils.isArabic()) {
                        params.addRule(RelativeLayout.LEFT_OF, R.id.avatar);
                        params.addRule(RelativeLayout.END_OF, R.id.avatar);
                        params.addRule(RelativeLayout.RIGHT_OF, R.id.comment_me);
                    } else {
                        params.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
                        params.addRule(RelativeLayout.LEFT_OF, R.id.comment_me);
                    }
                    viewHolderTmp.nameView.setLayoutParams(params);
                } else if (viewHolder instanceof CommentViewHolder) {
                    ((CommentViewHolder)viewHolder).twoLevelCommentLayout.setVisibility(View.VISIBLE);
                    // Comment rows read a MicroblogCommentExt; marker entries never get here
                    // because they use other holder classes.
                    final MicroblogCommentExt c = (MicroblogCommentExt) obj;
                    uid = c.getUser().getUid();
                    name = c.getUser().getNickname();
                    viewHolderTmp.repostLayout.setClickable(false);
                    viewHolderTmp.commentButton.setVisibility(View.GONE);

                    final PostParam postParam = c.getPostParam();
                    // A positive comment id means the server accepted the comment. An id of 0
                    // means a local comment still being sent, whose time line shows its send state
                    // instead; that case needs a non-null PostParam.
                    if (c.getCmtId() > 0) {
                        viewHolderTmp.timeView.setText(WeiboUtil.format2HumanTime(context, c.getLTimestamp()));
                        // The comment button shows only when the menu config allows it and
                        // showComment is true; commentEnabled greys it out and disables it.
                        if (CommentMenuManager.isCommentMenuConfig() && showComment) {
                            viewHolderTmp.commentButton.setVisibility(View.VISIBLE);
                            viewHolderTmp.commentButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (null != itemListener) {
                                        itemListener.onCommentItemClicked(c);
                                    }
                                }
                            });
                            viewHolderTmp.commentButton.setImageResource(commentEnabled ? R.drawable.weibo_xy_btn_comment_normal : R.drawable.weibo_xy_btn_comment_forbid);
                            viewHolderTmp.commentButton.setEnabled(commentEnabled);
                        }
                    } else {
                        // isFailToSend is set by markSendFailed, so a failed local comment reads
                        // as tap-to-repost and any other pending one reads as posting.
                        if (postParam.isFailToSend()) {
                            viewHolderTmp.timeView.setText(context.getResources().getString(R.string.weibo_click_to_repost));
                        } else {
                            viewHolderTmp.timeView.setText(context.getResources().getString(R.string.weibo_is_posing_tweet));
                        }
                    }
                    // The content margins depend on the tips line below: a zero bottom margin when
                    // tips show, the larger margin otherwise.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolderTmp.contentView.getLayoutParams();
                    lp.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_normal);
                    // The tips line needs a non-null ObjectCount with an owner praise count above
                    // zero and a known current user. The user's name is formatted into the tips
                    // string.
                    if (null != c.getObjectCount() && c.getObjectCount().getOwnerPraiseNum() > 0 && null != currentUser) {
                        viewHolderTmp.tipsView.setVisibility(View.VISIBLE);
                        lp.bottomMargin = 0;
                        UserAdapterHelper.displayUser(currentUser.getUid(), viewHolderTmp.tipsView, new UserAdapterHelper.DisplayNameListener() {
                            @Override
                            public CharSequence filter(String name, UserInfo userInfo) {
                                return String.format(context.getResources().getString(R.string.weibo_msg_praise_item_show_tips), WeiboUtil.getFormatStringByDefine(name, 5));
                            }
                        });
                    } else {
                        lp.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xxlarge);
                    }
                    viewHolderTmp.contentView.setLayoutParams(lp);

                    viewHolderTmp.contentView.contentView.setText(c.getContentSS());
                    viewHolderTmp.contentView.contentView.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
                    viewHolderTmp.contentView.setMicroblogCommentExt(c);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_TOP, R.id.avatar);

                    // The name is anchored beside the praise container when praise or up/down
                    // voting is configured, otherwise beside the comment button if it is shown. In
                    // Arabic it also truncates at the start.
                    if (LanguageUtils.isArabic()) {
                        params.addRule(RelativeLayout.LEFT_OF, R.id.avatar);
                        params.addRule(RelativeLayout.END_OF, R.id.avatar);
                        if (CommentMenuManager.isUpStepMenuConfig() || CommentMenuManager.isPraiseMenuConfig()) {
                            params.addRule(RelativeLayout.RIGHT_OF, R.id.llPraiseContainer);
                            params.addRule(RelativeLayout.START_OF, R.id.llPraiseContainer);
                        } else if(showComment)  {
                            params.addRule(RelativeLayout.RIGHT_OF, R.id.comment_me);
                            params.addRule(RelativeLayout.START_OF, R.id.comment_me);

                        }
                        viewHolderTmp.nameView.setEllipsize(TextUtils.TruncateAt.START);
                    } else {
                        params.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
                        if (CommentMenuManager.isUpStepMenuConfig() || CommentMenuManager.isPraiseMenuConfig()) {
                            params.addRule(RelativeLayout.LEFT_OF, R.id.llPraiseContainer);
                        } else if(showComment) {
                            params.addRule(RelativeLayout.LEFT_OF, R.id.comment_me);
                        }
                    }
                    viewHolderTmp.nameView.setLayoutParams(params);

                    ((CommentViewHolder)viewHolder).twoLevelCommentLayout.setData(c,  c.getSubCommentExt(),c.getSubCmtCount(), commentEnabled);

                } else if (viewHolder instanceof PraiseUserViewHolder) {
                    ((PraiseUserViewHolder)viewHolder).twoLevelCommentLayout.setVisibility(View.GONE);
                    // Praise-user rows have no time, content or comment button, so the name is
                    // centred vertically beside the avatar.
                    CmtIrtInterAction p = (CmtIrtInterAction) obj;
                    uid = p.getUid();
                    name = p.getDisplayName();

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    if (LanguageUtils.isArabic()) {
                        params.addRule(RelativeLayout.LEFT_OF, R.id.avatar);
                    } else {
                        params.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
                    }
                    viewHolderTmp.nameView.setLayoutParams(params);

                    viewHolderTmp.timeView.setVisibility(View.GONE);
                    viewHolderTmp.contentView.setVisibility(View.GONE);
                    viewHolderTmp.commentButton.setVisibility(View.GONE);

                    // This is the same params object just set on the name view, so the extra
                    // LEFT_OF rule changes it directly.
                    RelativeLayout.LayoutParams txtNameLayoutParams  = (RelativeLayout.LayoutParams)viewHolderTmp.nameView.getLayoutParams();
                    // Example: irtNum 3 shows the formatted times count and stops the name left of
                    // it; irtNum 1 hides the count and passes anchor 0, which clears the LEFT_OF
                    // rule.
                    if (p.getIrtNum() <= 1) {
                        viewHolderTmp.praiseTimesView.setVisibility(View.GONE);
                        txtNameLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                    } else {
                    viewHolderTmp.praiseTimesView.setVisibility(View.VISIBLE);
                        viewHolderTmp.praiseTimesView.setText(String.format(context.getString(R.string.weibo_praise_times), p.getIrtNum()));

                        txtNameLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_praise_times);
                    }
                }
                // Gravity follows the same right-to-left choice as the layout rules above.
                if (LanguageUtils.isArabic()) {
                    viewHolderTmp.nameView.setGravity(Gravity.RIGHT);
                } else {
                    viewHolderTmp.nameView.setGravity(Gravity.LEFT);
                }

                ContentServiceAvatarManager.displayAvatar(uid, viewHolderTmp.avatarView);
                if (avatarClickListener == null) {
                    avatarClickListener = new AvatarClickListener();
                }
                // Stored as a Long because AvatarClickListener ignores any tag that is not a Long.
                viewHolderTmp.avatarView.setTag(Long.valueOf(uid));
                viewHolderTmp.avatarView.setOnClickListener(avatarClickListener);
                UserAdapterHelper.displayUser(uid, viewHolderTmp.nameView, name);
                // The last real row keeps its divider space but does not draw it, since INVISIBLE
                // does not collapse the view.
                if (position == getRealItemCount() - 1) {
                    viewHolderTmp.dividerView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolderTmp.dividerView.setVisibility(View.VISIBLE);
                }
                // The listener reports the position captured at this bind, so it stays correct
                // only until the list changes and the row is bound again.
                viewHolderTmp.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != itemListener) {
                                itemListener.onCommentViewClicked(CommentAdapter2.this, viewHolderTmp.itemView, position);
                            }
                        }
                    }
                );
            }
        }
        else if (viewHolder instanceof SortViewHolder) {
            // The sort bar is made clickable again on every bind, and taps go to sortCallback
            // through onSortClicked.
            final SortViewHolder viewHolderSort = (SortViewHolder) viewHolder;
            viewHolderSort.setSortClickable(true);
            viewHolderSort.sortTextView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentAdapter2.this.onSortClicked(viewHolderSort);
                    }
                }
            );
        }
        else if (viewHolder instanceof HeadViewHolder) {
            // Header rows only come from type 4, which getRealItemViewType returns only on the
            // comment tab.
            bindHeader((HeadViewHolder)viewHolder, position);
        }
    }

    /**
     * Fills the first-level header from the comment at this position. The cast holds because type
     * 4 only comes from a first-level marker entry in the comment list.
     */
    private void bindHeader(final HeadViewHolder viewHolder, int position) {
        final MicroblogCommentExt mMicroblogCommentExt = (MicroblogCommentExt) getItemAt(position);
        ContentServiceAvatarManager.displayAvatar(mMicroblogCommentExt.getUser().getUid(), viewHolder.avatarView);
        viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar tap uses the comment's own uid, while the avatar and name shown use
                // getUser().getUid().
                WeiboActivityUtils.toMicroblogHomePageActivity(context, mMicroblogCommentExt.getUid());
            }
        });

        UserAdapterHelper.displayUser(mMicroblogCommentExt.getUser().getUid(), viewHolder.nameView, mMicroblogCommentExt.getUser().getNickname());
        viewHolder.timeView.setText(WeiboUtil.format2HumanTime(context, mMicroblogCommentExt.getLTimestamp()));
        viewHolder.commentButton.setVisibility(View.GONE);

        // The reply text is prefilled as the localized reply prefix plus " @" and the author's
        // nickname, and is sent with the comment id and the view config's bizContextId.
        if (CommentMenuManager.isCommentMenuConfig()) {
            viewHolder.commentButton.setVisibility(View.VISIBLE);
            final String content = new StringBuilder(context.getResources().getString(R.string.weibo_reply_comment_head_no_at))
            .append(" @")
            .append(mMicroblogCommentExt.getUser().getNickname())
            .toString();
            viewHolder.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeiboActivityUtils.toMicroblogCommentActivityForResult(context,
                            mMicroblogCommentExt.getMicroblogInfoExt(),
                            mMicroblogCommentExt.getId(),
                            content,
                            3,
                            viewConfig.bizContextId,
                            mMicroblogCommentExt.getUid(),
                            "",
                            false);
                }
            });

            // Follows the same commentEnabled rule as comment rows.
            viewHolder.commentButton.setImageResource(commentEnabled ? R.drawable.weibo_xy_btn_comment_normal : R.drawable.weibo_xy_btn_comment_forbid);
            viewHolder.commentButton.setEnabled(commentEnabled);
        }


        // The comment is set on the content view before the text is set on its inner text view.
        viewHolder.contentView.setMicroblogCommentExt(mMicroblogCommentExt);
        viewHolder.contentView.contentView.setText(mMicroblogCommentExt.getContentSS());
        viewHolder.contentView.contentView.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());

        //原文点击事件
        viewHolder.seeOriginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情界面
                WeiboActivityUtils.toMicroblogDetailActivity(context, mMicroblogCommentExt.getMicroblogInfoExt(), false, false, viewConfig);
            }
        });
    }

    /**
     * Adds, refreshes or removes the praise or up/down-vote widget on a content row. It is found
     * again on recycled rows through its view tag, so each row view gets at most one widget.
     */
    private void bindPraiseProxy(@NonNull BaseViewHolder2 viewHolderTmp, int position) {
        // Runs only when praise or up/down voting is configured and the row root is a
        // RelativeLayout, because the widget is placed with RelativeLayout rules.
        if ((CommentMenuManager.isPraiseMenuConfig() || CommentMenuManager.isUpStepMenuConfig()) && viewHolderTmp.itemView instanceof RelativeLayout) {

            final RelativeLayout view = (RelativeLayout) viewHolderTmp.itemView;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Any widget left from an earlier bind is hidden first, so rows that do not need it
            // stay hidden.
            FooterItemView proxy = findPraiseProxy(view);
            if (proxy != null && proxy.getView() != null) {
                proxy.getView().setVisibility(View.GONE);
            }

            // Only comment rows with data keep the widget; the else branch takes it out of the
            // row.
            if (sortType == 1
                    && comments != null && !comments.isEmpty()) {

                // These params are used only when a new widget is added. It sits beside the
                // comment button (right of it in Arabic, left otherwise), or against the parent's
                // right edge when that button is not shown.
                lp.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_detail_view_comment_list_item_praise_bottom_margin_top);
                if (CommentMenuManager.isCommentMenuConfig() && showComment) {
                    if (LanguageUtils.isArabic()) {
                        lp.addRule(RelativeLayout.RIGHT_OF, R.id.comment_me);
                    } else {
                        lp.addRule(RelativeLayout.LEFT_OF, R.id.comment_me);
                    }
                } else {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                lp.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);

                // A widget is made once per row view and reused afterwards. Praise mode wins when
                // both praise and up/down voting are configured.
                if (proxy == null) {
                    if (CommentMenuManager.isPraiseMenuConfig()) {
                        proxy = new ItemPraiseView(viewHolderTmp.itemView.getContext(), viewConfig);
                    } else if (CommentMenuManager.isUpStepMenuConfig()){

                        final ItemUpStepView upStepView = new ItemUpStepView(viewHolderTmp.itemView.getContext(), viewConfig);
                        proxy = upStepView;

                        // In up/down mode the animation layout is aligned the same way as the
                        // widget, so the effect plays over it.
                        RelativeLayout.LayoutParams lpP = (RelativeLayout.LayoutParams) viewHolderTmp.praiseEffectLayout.getLayoutParams();
                        lpP.topMargin = 0;
                        if (CommentMenuManager.isCommentMenuConfig() && showComment) {
                            if (LanguageUtils.isArabic()) {
                                lpP.addRule(RelativeLayout.RIGHT_OF, R.id.comment_me);
                            } else {
                                lpP.addRule(RelativeLayout.LEFT_OF, R.id.comment_me);
                            }
                        } else {
                            lpP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }
                        lpP.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);

                        viewHolderTmp.praiseEffectLayout.setLayoutParams(lpP);

                        // The widget reports where the effect should start, and the animation
                        // layout moves there and plays for that many times.
                        upStepView.setPraiseEffectListener(new PrivilegeManager.PraiseEffectListener() {
                            @Override
                            public void preparedForAnimation(int times, float xPosition, float yDiff) {
                                viewHolderTmp.praiseEffectLayout.prepareLayout(xPosition, yDiff);
                                viewHolderTmp.praiseEffectLayout.showPraiseEffect(times);
                            }
                        });
                    }
                    if (proxy != null) {
                        // Tagging the widget's view with the widget itself is what lets
                        // findPraiseProxy find it again on a recycled row.
                        proxy.getView().setTag(proxy);
                        view.addView(proxy.getView(), lp);

                    }
                }

                // The animation layout is hidden in praise mode and shown in up/down mode.
                if (CommentMenuManager.isPraiseMenuConfig()) {
                    viewHolderTmp.praiseEffectLayout.setVisibility(View.GONE);
                } else if (CommentMenuManager.isUpStepMenuConfig()){
                    viewHolderTmp.praiseEffectLayout.setVisibility(View.VISIBLE);
                }

                // Any comment carrying a PostParam keeps the widget hidden after binding.
                if (proxy != null) {
                    proxy.bindComment(comments.get(position));
                    proxy.getView().setVisibility(View.VISIBLE);
                    if (comments.get(position).getPostParam() != null) {
                        proxy.getView().setVisibility(View.GONE);
                    }
                }
            } else {
                // removeView takes the widget out entirely, so a later comment-tab bind of this
                // row makes a new one.
                if (proxy != null) {
                    view.removeView(proxy.getView());
                }
            }
        }
    }

    /**
     * Adds a new praise or up/down widget for the header's comment to the header's praise layout,
     * on every call. It returns early when neither mode is configured.
     */
    private void bindHeaderPraise(HeadViewHolder headerView, final MicroblogCommentExt mMicroblogCommentExt) {

        if (!CommentMenuManager.isPraiseMenuConfig() && !CommentMenuManager.isUpStepMenuConfig()) {
            return;
        }
        final PraiseAnimationLayout praiseAnimationLayout = headerView.praiseEffectLayout;
        RelativeLayout llPraiseLayout = headerView.praiseLayout;

        FooterItemView proxy = null;

        if (CommentMenuManager.isPraiseMenuConfig()) {
            proxy =  new ItemPraiseView(context, viewConfig);
        } else if (CommentMenuManager.isUpStepMenuConfig()){
            proxy = new ItemUpStepView(context, viewConfig);
            ((ItemUpStepView)proxy).setPraiseEffectListener(new PrivilegeManager.PraiseEffectListener() {
                @Override
                public void preparedForAnimation(int times, float xPosition, float yDiff) {
                    praiseAnimationLayout.prepareLayout(xPosition, yDiff);
                    praiseAnimationLayout.showPraiseEffect(times);
                }
            });
        }

        if (proxy != null) {
            // The bridge turns widget count changes into broadcasts so that other screens can
            // update this comment.
            proxy.setBridge(new CustomFooterView.Bridge() {
                @Override
                public boolean isNeedLocalForwardBroadcast() {
                    return false;
                }

                @Override
                public void notifyChangePraiseCount(int oldCount, int newCount) {
                    BroadcastHelper.sendRefreshCommentLikeBroadcast(context, mMicroblogCommentExt.getId(),
                            mMicroblogCommentExt.getObjectCount().isPraised(),
                            mMicroblogCommentExt.getObjectCount().getPraise(),
                            false);
                }

                @Override
                public void notifyChangeTreadCount(int oldCount, int newCount) {
                    // Same pattern for the down-vote state and count.
                    BroadcastHelper.sendRefreshCommentTreadBroadcast(context, mMicroblogCommentExt.getId(),
                            mMicroblogCommentExt.getObjectCount().isTread(),
                            mMicroblogCommentExt.getObjectCount().getTread());
                }

                @Override
                public boolean onFooterViewClick() {
                    return false;
                }
            });
            // The margins here differ from the row widget because the header has its own spacing
            // resources.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xxlarge);
            lp.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_list_comment_praise_animation_margin_right);
            // Inserted at index 0, so it comes before the praise layout's other children.
            llPraiseLayout.addView(proxy.getView(), 0, lp);

            proxy.bindComment(mMicroblogCommentExt);
            proxy.getView().setVisibility(View.VISIBLE);

            if (CommentMenuManager.isPraiseMenuConfig()) {
                praiseAnimationLayout.setVisibility(View.GONE);
            } else if (CommentMenuManager.isUpStepMenuConfig()){
                praiseAnimationLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Forwards the tap only when a callback is set; otherwise the tap does nothing.
     */
    private void onSortClicked(SortViewHolder viewHolderSort) {
        if (sortCallback != null) {
            sortCallback.onSortViewClicked(viewHolderSort);
        }
    }

    /**
     * An empty or unset tab still reports one row, the placeholder that onBindRealViewHolder fills
     * with a spinner or empty hint.
     */
    @Override
    public int getRealItemCount() {
        int itemCount = 0;
        if (isCurrentListEmpty()) {
            itemCount = 1;
        } else {
            switch (sortType) {
                case 0:
                    itemCount = retweets.size();
                    break;
                case 1:
                    itemCount = comments.size();
                    break;
                case 2:
                    itemCount = praiseUsers.size();
                    break;
                default:
                    break;
            }
        }
        return itemCount;
    }

    /**
     * Any sortType outside 0 to 2, including the initial -1, counts as empty. That makes getItemAt
     * return null and the count one.
     */
    public boolean isCurrentListEmpty() {
        boolean isEmpty = false;
        switch (sortType) {
            case 0:
                if (retweets == null || retweets.isEmpty()) {
                    isEmpty = true;
                }
                break;
            case 1:
                if (comments == null || comments.isEmpty()) {
                    isEmpty = true;
                }
                break;
            case 2:
                if (praiseUsers == null || praiseUsers.isEmpty()) {
                    isEmpty = true;
                }
                break;
            default:
                isEmpty = true;
                break;
        }
        return isEmpty;
    }

    /**
     * Scans the row's direct children for a FrameLayout or LinearLayout whose tag is set, and
     * returns the first such tag. The cast means any tag on such a child must be a FooterItemView.
     */
    @Nullable
    private static FooterItemView findPraiseProxy(@NonNull RelativeLayout view) {
        FooterItemView proxy = null;
        int count = view.getChildCount();
        for (int i = 0; i < count; ++i) {
            View viewTmp = view.getChildAt(i);
            if (viewTmp instanceof FrameLayout || viewTmp instanceof LinearLayout) {
                proxy = (FooterItemView) viewTmp.getTag();
                if (proxy != null) {
                    return proxy;
                }
            }
        }

        return proxy;
    }

    /**
     * Same as setDataReady(false): clears dataReady without redrawing.
     */
    public void markDataReadySilently() {
        setDataReady(false);
    }

    /**
     * Always clears dataReady; the argument only decides whether the adapter redraws now.
     */
    public void setDataReady(boolean isNotify) {
        dataReady = false;
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Type 1 removes a comment and type 0 removes a retweet, both by string id; other types and
     * unknown ids leave the lists unchanged.
     */
    public void removeItem(String itemId, int type) {
        switch (type) {
            case 1:
                if (comments == null || comments.isEmpty()) {
                    return;
                }
                for (MicroblogCommentExt comment : comments) {
                    if (!TextUtils.isEmpty(comment.getId()) && comment.getId().equals(itemId)) {
                        // Removes the sort marker when the removal would leave it with nothing
                        // after it. Example: [sort, target] becomes empty, and [header, sort,
                        // target] becomes [header].
                        if (comments.size() == 2 && isSortInfo(comments.get(0))) {
                            comments.remove(0);
                        } else if (comments.size() == 3 && isSortInfo(comments.get(1))) {
                            comments.remove(1);
                        }
                        // The method returns right after changing the list, so the for-each loop
                        // never moves on over the modified list.
                        comments.remove(comment);
                        return;
                    }
                }
                break;

            case 0:
                if (retweets == null || retweets.isEmpty()) {
                    return;
                }
                for (MicroblogInfoExt retweet : retweets) {
                    // Retweet ids are compared without a null check, unlike comment ids above.
                    if (retweet.getId().equals(itemId)) {
                        retweets.remove(retweet);
                        return;
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * The first list passed in becomes the adapter's list itself; later lists are appended to it.
     */
    public void addRetweets(List<MicroblogInfoExt> retweetList) {
        if (retweets == null) {
            retweets = retweetList;
        } else {
            retweets.addAll(retweetList);
        }
    }

    // 如果在楼中楼的位置，需要加入到主楼楼的位置Item
    public void addComment(MicroblogCommentExt comment) {
        // Inserts a new comment just below any header and sort markers. Example: [header, sort,
        // c1] inserts at 2, [sort, c1] at 1, and [c1] or an empty list at 0.
        if (comments == null) {
            comments = new ArrayList<MicroblogCommentExt>();
        }
        int insertIndex = 0;
        if(!comments.isEmpty()) {
            if(comments.size() >= 2 && isFirstLevelInfo(comments.get(0)) && isSortInfo(comments.get(1))) {
                insertIndex = 2;
            } else if(comments.size() >= 1 && isFirstLevelInfo(comments.get(0)) || isSortInfo(comments.get(0))){
                insertIndex = 1;
            }
        }

        comments.add(insertIndex, comment);
    }

    /**
     * Like addRetweets: the first list is adopted and later ones are appended in their given
     * order.
     */
    public void appendComments(List<MicroblogCommentExt> commentList) {
        if (comments == null) {
            comments = commentList;
        } else {
            comments.addAll(commentList);
        }
    }

    /**
     * Swaps a pending local comment for the server's version at the same index. When none matches,
     * or the list is empty, the new comment is simply not added for an empty list and added via
     * addComment when no entry matched.
     */
    public void replaceLocalComment(MicroblogCommentExt c, long localCreateAt) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        for (int i = 0; i < comments.size(); ++i) {
            MicroblogCommentExt ri = comments.get(i);
            // A pending entry has comment id 0 and a PostParam whose local creation time equals
            // the given timestamp.
            if (ri.getCmtId() == 0
                    && ri.getPostParam() != null
                    && ri.getPostParam().getLocalCreateAt() == localCreateAt) {

                // Removing and inserting at the same index keeps the row in its place.
                comments.remove(i);
                comments.add(i, c);

                return;
            }
        }
        addComment(c);
    }

    /**
     * Prepends a reply to the sub-comment list of its parent and increases the parent's count.
     * Parents match when their id equals the reply's object id, and the header record is skipped.
     */
    public void addSubComment(MicroblogCommentExt c){
        if(comments == null || comments.isEmpty()) {
            return;
        }

        for(int i =0; i < comments.size(); i++) {
            MicroblogCommentExt ti = comments.get(i);
            if(ti.getId() != null && ti.getId().equals(c.getObjectId()) && !isFirstLevelInfo(ti)){
                ArrayList<MicroblogCommentExt> subComments = ti.getSubCommentExt();
                // A parent without a sub-comment list gets a new one before the reply is added.
                if(subComments == null)  {
                    subComments = new ArrayList<MicroblogCommentExt>();
                    ti.setSubCommentExt(subComments);
                }

                subComments.add(0, c);

                ti.setSubCmtCount(ti.getSubCmtCount() + 1);

                return;
            }
        }
    }

    /**
     * Flags the matching pending comment as failed, which onBindRealViewHolder shows as the
     * tap-to-repost text on the next bind.
     */
    public void markSendFailed(long timeStamp) {
        if (comments == null || comments.isEmpty()) {
            return;
        }

        for (MicroblogCommentExt ri : comments) {
            if (ri.getCmtId() == 0
                    && ri.getPostParam() != null
                    && ri.getPostParam().getLocalCreateAt() == timeStamp) {
                ri.getPostParam().setIsFailToSend(true);

                return;
            }
        }
    }

    /**
     * Replaces the contents of the list while keeping the same list object; null just empties it.
     */
    public void setPraiseUsers(List<CmtIrtInterAction> userList) {
        praiseUsers.clear();
        if (userList != null) {
            praiseUsers.addAll(userList);
        }
    }

    /**
     * Adds only users whose uid is not listed yet. Each add is seen by later checks, so duplicates
     * inside userList are skipped too.
     */
    public void addPraiseUsers(List<CmtIrtInterAction> userList) {
        if (userList != null) {
            for (CmtIrtInterAction puser : userList) {
                if (-1 == indexOfUser(praiseUsers, puser.getUid())) {
                    praiseUsers.add(puser);
                }
            }
        }
    }


    /**
     * Linear scan by uid. Returns -1 for a null or empty list, or when no entry matches.
     */
    public static int indexOfUser(List<CmtIrtInterAction> list, long uid) {
        int index = -1;
        if (list == null || list.isEmpty()) {
            return index;
        }

        index = 0;
        for (; index < list.size(); ++index) {
            if (list.get(index).getUid() == uid) {
                break;
            }
        }
        // The loop ran to the end without a match, so the index equals the size and is turned into
        // -1.
        if (index >= list.size()) {
            index = -1;
        }
        return index;
    }

    /**
     * Unliking removes the first user with the given uid. Liking moves puser to the front,
     * removing any entry with puser's uid first. The uid argument is read only when unliking.
     */
    public void updatePraiseUser(boolean isLike, long uid, CmtIrtInterAction puser) {
        if (!isLike) {
            for (CmtIrtInterAction praiseor : praiseUsers) {
                if (praiseor.getUid() == uid) {
                    praiseUsers.remove(praiseor);
                    break;
                }
            }
        } else {
            // Example: praiseUsers [A, B, C] and B likes again: B is removed and reinserted at 0,
            // giving [B, A, C].
            int index = indexOfUser(praiseUsers, puser.getUid());
            if (-1 != index) {
                praiseUsers.remove(index);
            }
            praiseUsers.add(0, puser);
        }

        // Redraws only when the praise tab is showing; on other tabs the change appears when the
        // tab is shown again.
        if (isPraiseType()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts a retweet into a newest-first list by timestamp and returns false when one with the
     * same mid is already present.
     */
    public boolean addRetweet(MicroblogInfoExt retweet) {
        int size = retweets == null ? 0 : retweets.size();
        if(retweets == null) {
            retweets = new ArrayList<MicroblogInfoExt>();
            retweets.add(retweet);
        }
        else if(size != 0){
            int index = 0;
            for(int i = 0; i < size; i++) {
                MicroblogInfoExt temp = retweets.get(i);
                if(temp.getMid() == retweet.getMid()) {
                    return false;
                }
                // index ends up just after the last entry newer than the new retweet. Example:
                // timestamps [30, 20, 10] and a new 25 give index 1, so the list becomes [30, 25,
                // 20, 10].
                if(temp.getLTimestamp() > retweet.getLTimestamp()) {
                    index = i + 1;
                }
                // The insert waits for the last loop pass, so index is settled and the duplicate
                // check has covered every entry.
                if(i == size -1){
                    retweets.add(index, retweet);
                }
            }

            return true;
        }else {
            retweets.add(retweet);
        }
        return true;
    }

    public void setCurrentUser(MicroblogUser mCurMicroblogUser) {
        currentUser = mCurMicroblogUser;
    }

    /**
     * Makes the sort-bar marker entry; isSortInfo and handleRefreshBroadcast recognise it by this
     * same literal.
     */
    public MicroblogCommentExt createSortInfo(){
        MicroblogCommentExt ext = new MicroblogCommentExt();
        ext.setExtObject("is_sort_view_info");
        return ext;
    }

    /**
     * Marker check by string equality on the extra object; null is never a marker.
     */
    public boolean isSortInfo(MicroblogCommentExt ext) {
        return ext != null && "is_sort_view_info".equals(ext.getExtObject());
    }

    /**
     * The first-level header marker is recognised the same way; this class never creates one.
     */
    public boolean isFirstLevelInfo(MicroblogCommentExt ext) {
        return ext != null && "first_level_view_info".equals(ext.getExtObject());
    }

    public boolean isRetweetType() {
        return sortType == 0;
    }

    public boolean isCommentType() {
        return sortType == 1;
    }

    public boolean isPraiseType() {
        return sortType == 2;
    }

    public int getCurrentType() {
        return sortType;
    }

    /**
     * Does not redraw; callers must refresh after switching tabs.
     */
    public void setCurrentType(int currentType) {
        sortType = currentType;
    }

    /**
     * Called with the tapped sort-bar holder, so the receiver can change the sort view itself.
     */
    public interface CommentSortCallback {
        void onSortViewClicked(SortViewHolder viewHolderSort);
    }

    /**
     * onCommentViewClicked reports whole-row taps with the bind-time position;
     * onCommentItemClicked reports comment-button taps with the comment.
     */
    public interface CommentItemListener {
        void onCommentViewClicked(CommentAdapter2 adapter, View root, int index);
        void onCommentItemClicked(MicroblogCommentExt ext);
    }

    public void setSortCallback(CommentSortCallback commentSortCallback) {
        sortCallback = commentSortCallback;
    }

    public void setItemListener(CommentItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Takes effect on the next bind, because this setter does not redraw.
     */
    public void setCommentEnabled(boolean comment) {
        this.commentEnabled = comment;

    }

    public boolean isCommentEnabled() {
        return this.commentEnabled;
    }

    /**
     * Holder for the sort bar; the text view with id tvByHotOrTimeSort is the tap target.
     */
    public static class SortViewHolder extends RecyclerView.ViewHolder {

        public View sortItemView;
        public TextView sortTextView;

        public SortViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            sortItemView = itemView;
            sortTextView = (TextView) itemView.findViewById(R.id.tvByHotOrTimeSort);
        }

        public static SortViewHolder createHolder(View itemView) {
            return new SortViewHolder(itemView);
        }

        /**
         * onBindRealViewHolder calls this with true on every bind, so a caller that turns clicks
         * off keeps them off only until the next bind.
         */
        public void setSortClickable(boolean isClickable) {
            this.sortTextView.setClickable(isClickable);
        }

    }

    /**
     * One holder shape serves retweet, comment and praise-user rows, all inflated from the same
     * layout. The three subclasses exist only so onBindRealViewHolder can tell them apart.
     */
    public static class BaseViewHolder2 extends RecyclerView.ViewHolder {
        View itemView;
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        CommentContentTranslateView contentView;
        RelativeLayout repostLayout;
        ImageButton commentButton;

        ImageView voidImage;
        TextView hintView;
        ProgressBar progressBar;
        View dividerView;
        TextView tipsView;
        PraiseAnimationLayout praiseEffectLayout;
        TextView praiseTimesView;

        TwoLevelCommentLayout twoLevelCommentLayout;

        public BaseViewHolder2(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        /**
         * Every view is looked up once, when the holder is made; binds only change visibility and
         * content.
         */
        private void bindViews(View itemView) {

            this.itemView = itemView;
            repostLayout = (RelativeLayout) itemView.findViewById(R.id.click_repost);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            contentView = (CommentContentTranslateView) itemView.findViewById(R.id.ll_content_layout);
            timeView = (TextView) itemView.findViewById(R.id.time);
            commentButton = (ImageButton) itemView.findViewById(R.id.comment_me);
            voidImage = (ImageView) itemView.findViewById(R.id.void_img);
            hintView = (TextView) itemView.findViewById(R.id.tv_no_comment_hint);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            dividerView = itemView.findViewById(R.id.divider);
            tipsView = (TextView) itemView.findViewById(R.id.tvShowTips);
            praiseEffectLayout = (PraiseAnimationLayout) itemView.findViewById(R.id.ivPraiseEffectlayout);
            praiseTimesView = (TextView) itemView.findViewById(R.id.tv_praise_times);
            twoLevelCommentLayout = (TwoLevelCommentLayout) itemView.findViewById(R.id.tlcl_view);
        }

        /**
         * Empty-list state with an image: hides the content views, spinner and tips, and shows the
         * given drawable.
         */
        public void showVoidImage(int resId) {
            avatarView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            voidImage.setVisibility(View.VISIBLE);
            voidImage.setImageResource(resId);
            tipsView.setVisibility(View.GONE);
        }

        /**
         * Content binds call this with false to hide a hint left from the empty state.
         */
        public void setHintVisible(boolean visible) {
            hintView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void showHint(int strId) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(strId);
        }

        /**
         * Makes the comment button visible too; each row branch then hides it again when its rules
         * say so.
         */
        public void showContentViews() {
            avatarView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            voidImage.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }

        /**
         * Spinner state; it leaves the hint and tips views as they were.
         */
        public void showLoading() {
            avatarView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            voidImage.setVisibility(View.GONE);
        }

        /**
         * Hides only the content views, leaving spinner, empty image and hint unchanged; it is
         * used for the unset tab.
         */
        public void showNoContent() {
            avatarView.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
        }
    }

    public static class CommentViewHolder extends BaseViewHolder2 {
        public CommentViewHolder(View itemView) {
            super(itemView);
        }

        public static BaseViewHolder2 bindViews(View itemView) {
            return new CommentViewHolder(itemView);
        }
    }

    public static class InfoViewHolder extends BaseViewHolder2 {
        public InfoViewHolder(View itemView) {
            super(itemView);
        }

        public static BaseViewHolder2 bindViews(View itemView) {
            return new InfoViewHolder(itemView);
        }
    }

    public static class PraiseUserViewHolder extends BaseViewHolder2 {
        public PraiseUserViewHolder(View itemView) {
            super(itemView);
        }

        public static BaseViewHolder2 bindViews(View itemView) {
            return new PraiseUserViewHolder(itemView);
        }
    }

    /**
     * Holder for the first-level header row; its praiseLayout is where bindHeaderPraise inserts
     * the vote widget.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView avatarView;
        public TextView nameView;
        public TextView timeView;
        public TextView seeOriginView;
        public ImageButton commentButton;
        public RelativeLayout praiseLayout;
        public PraiseAnimationLayout praiseEffectLayout;
        public CommentContentTranslateView contentView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            this.itemView = itemView;
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            commentButton = (ImageButton) itemView.findViewById(R.id.comment_me);
            seeOriginView = (TextView) itemView.findViewById(R.id.tv_see_origin_micro);
            praiseLayout = (RelativeLayout) itemView.findViewById(R.id.ll_praise_layout);
            praiseEffectLayout = (PraiseAnimationLayout) itemView.findViewById(R.id.ivPraiseEffectlayout);
            contentView = (CommentContentTranslateView) itemView.findViewById(R.id.ll_content_layout);
        }

        public static HeadViewHolder createHolder(View itemView) {
            return new HeadViewHolder(itemView);
        }
    }

    /**
     * Shared by all content rows; it opens the home page of the user whose id is stored as a Long
     * tag on the avatar.
     */
    class AvatarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Views without a Long tag are ignored, so a tap on such a view does nothing.
            if (tag == null || !(tag instanceof Long) ) {
                return;
            }
            long uid = (Long)tag;
            WeiboActivityUtils.toMicroblogHomePageActivity(context, uid);
        }
    }

    /**
     * Updates one comment from a refresh broadcast whose "tweet_id" extra matches its id. It
     * redraws only when the comment tab is showing and BroadcastHelper reports a change.
     */
    public void handleRefreshBroadcast( Intent intent) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        String id = intent.getStringExtra("tweet_id");
        MicroblogCommentExt ti = null;
        for (int i = 0; i < comments.size(); i++) {
            MicroblogCommentExt tmp = comments.get(i);
            // Marker entries are skipped before the ids are compared, so only real comments can
            // match.
            if (tmp != null
                    && !"is_sort_view_info".equals(tmp.getExtObject())
                    && !"first_level_view_info".equals(tmp.getExtObject())
                    && tmp.getId().equals(id)) {
                ti = tmp;
                break;
            }
        }
        // When nothing matches, ti stays null.
        if (ti == null) {
            return;
        }

        // BroadcastHelper applies the intent's data to the matched comment and returns whether
        // anything needs redrawing.
        boolean needToRefresh = BroadcastHelper.recRefreshCommentBroadcast(ti, intent);

        if (needToRefresh && isCommentType()) {
            this.notifyDataSetChanged();
        }
    }
}
