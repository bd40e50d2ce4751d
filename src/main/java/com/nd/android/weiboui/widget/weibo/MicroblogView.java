/*
 * Shows one microblog as a card: a header, the text (with an optional hidden "secret" part), a row
 * with circle tag, location and glance count, reward text, a comment barrage and an optional
 * footer with a praise animation overlay. The constructor builds the fixed view tree through
 * initViews. setMicroblog then stores the item, registers a friend-data observer and calls
 * refreshAll, which runs the update steps in a fixed order. Several subviews are inflated only
 * when first needed: the extension and forward areas, the reward text, the send-status bar, the
 * circle tag and the sync-log button. The secret logic splits the text around a
 * MicroblogVisibility range and shows it locked or unlocked depending on authorship, follow state,
 * the viewer's awards or the hosting UnlockConfig. Translation sends three texts (main, secret,
 * bottom) and fills the translated views from a per-microblog cache or from the
 * WeiboTranslateManager callback.
 */
package com.nd.android.weiboui.widget.weibo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.MicroblogItemView;
import com.nd.android.weiboui.WeiboTranslateManager;
import com.nd.android.weiboui.activity.FragmentActivityWithTitle;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogTranInfo;
import com.nd.android.weiboui.bean.MyAward;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.ActionMenuManager;
import com.nd.android.weiboui.dialog.DeleteTweetDialog;
import com.nd.android.weiboui.business.AutoPostWeiboManager;
import com.nd.android.weiboui.business.FriendshipUserManager;
import com.nd.android.weiboui.business.LocalMicroblogManager;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.business.RewardManager;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.business.interaction.CallPraiseInteraction;
import com.nd.android.weiboui.business.interaction.CollectInterction;
import com.nd.android.weiboui.fragment.TopicWeiboFragment;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.utils.CircleLoadDataUtil;
import com.nd.android.weiboui.utils.common.NoUnderlineClickableSpan;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.PraiseUtils;
import com.nd.android.weiboui.utils.weibo.UiBusinessHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUIUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.ProTextView;
import com.nd.android.weiboui.widget.circle.CircleShowView;
import com.nd.android.weiboui.widget.weibo.footerView.CustomFooterView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.translation.TranslationFactory;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

import utils.ContentUtils;
import utils.EventAspect;
import utils.LanguageUtils;
import utils.StringUtils;

/**
 * One object plays several roles: click listener for its own children, the item view a factory
 * proxy hands out, friend-data observer, praise-effect listener and the footer's bridge. Each role
 * is served by the overriding methods below.
 */
public class MicroblogView extends FrameLayout implements View.OnClickListener, MicroblogItemView,
        FriendshipUserManager.IUpdateFriendDataChange, PrivilegeManager.PraiseEffectListener,
        MicroblogViewFactory.MicroblogViewProxy, CustomFooterView.Bridge {

    public static final String TAG = MicroblogView.class.getSimpleName();
    /**
     * Only one of headerView and circleHeaderView is created, chosen by config.isShowCircleHeader;
     * the other stays null.
     */
    public MicroblogInfoBar headerView;
    protected MicroblogTextContentView textContentView;
    /**
     * Drives nearly every branch in this class; the constructor rejects null, so the rest of the
     * code reads it without checks.
     */
    protected ViewConfig config;
    /**
     * Inflated lazily by updateReward in detail mode only; it stays null on list cards.
     */
    protected View detailRewardContainer;
    protected Context context;
    protected Resources resources;
    /**
     * Copied from config.isMicroblogDetail. It selects fully resolved text and the detail reward
     * layout over the list preview and reward line.
     */
    protected boolean isDetail = false;
    /**
     * The currently bound item. It is null until setMicroblog is called, and most update methods
     * read it without their own null check.
     */
    protected MicroblogInfoExt microblog;
    protected LinearLayout topLayout;
    protected ImageView flagView;
    protected TextView syncLogView;
    protected TextView glanceView;
    protected TextView locationView;
    protected CircleShowView circleShowView;
    protected ImageView praiseIcon;
    protected LinearLayout locationGlanceLayout;
    protected BarrageView barrageView;
    /**
     * Taken from LanguageUtils.isArabic. It adds start/end margins and switches gravities from
     * RIGHT/LEFT to END/RIGHT in several layouts.
     */
    protected boolean isRtl;
    protected View dividerView;
    protected ViewGroup contentContainer;
    protected CustomFooterView footerView;
    protected TextView rewardListView;
    protected TextView detailRewardView;
    protected CallPraiseInteraction praiseInteraction;
    protected CollectInterction collectInteraction;
    /**
     * Exists only when the footer bar is built; refreshAll hides it and preparedForAnimation shows
     * and positions it.
     */
    protected PraiseAnimationLayout praiseAnimLayout;
    /**
     * Set through setTranslateManager; used when an action-menu choice reaches the translation
     * branch.
     */
    WeiboTranslateManager translateManager;
    private CircleHeaderHolder circleHeaderView;
    /**
     * A single listener shared by every span resolved in this view. Its microblog scope is reset
     * just before each resolve, so clicks inside the text act for the microblog being drawn.
     */
    private ClickWeiboContentListener contentListener = new ClickWeiboContentListener();
    private SelectionListener selectionListener;
    /**
     * Non-null only when the context itself implements UnlockConfig. It can force the article
     * preview and can make applySecretContent skip the unlock rules.
     */
    private SecretUnlockManager.UnlockConfig unlockConfig;
    private View dynamicRoot;
    private View forwardContainer;
    /**
     * The rule last read by applySecretContent. onSecretClick, buildSecretSpan, updateLockHint and
     * getNeedTranContens all depend on it, so they describe the current microblog only after
     * applySecretContent has run for it.
     */
    private MicroblogVisibility secretVisibility;
    /**
     * Becomes true once the praise overlay has been positioned, so updatePraiseLayout lays it out
     * at most once per view, however many times the footer is rebound.
     */
    private boolean praiseLayoutReady = false;
    /**
     * sendFailedContainer, sendButtonContainer and sendingView are created together by
     * updateSendStatus; the resend click uses the latter two, so they must exist before that
     * button can be pressed.
     */
    private ViewGroup sendFailedContainer;
    private ViewGroup sendButtonContainer;
    private View sendingView;
    /**
     * A single dispatcher is attached to both the content container and the header. A long press
     * on either reports whichever microblog is bound at that moment.
     */
    private LongClickDispatcher longClickDispatcher = new LongClickDispatcher();

    /**
     * Every view here is built eagerly in the constructor, so config must already carry its final
     * flags when the view is created.
     */
    public MicroblogView(Context context, ViewConfig config) {
        super(context);
        this.config = config;
        // The null check comes before contentListener.setViewConfig and every other use, so a bad
        // call fails with a clear message instead of a later NullPointerException.
        if (this.config == null) {
            throw new IllegalArgumentException("ViewConfig must not be null");
        }
        contentListener.setViewConfig(config);
        this.isDetail = config.isMicroblogDetail;
        this.context = context;
        this.resources = this.context.getResources();
        this.isRtl = LanguageUtils.isArabic();

        // When the hosting context implements UnlockConfig, it decides whether locked content
        // needs unlocking and whether the article preview is shown.
        if (this.context instanceof SecretUnlockManager.UnlockConfig) {
            this.unlockConfig = (SecretUnlockManager.UnlockConfig) this.context;
        }
        // initViews runs last because it reads config, resources and isRtl, which must already be
        // set.
        initViews();

    }

    /**
     * Read only when config.isSingleSelect is true. Both setSyncLogShowStatus and the sync button
     * click check it for null before use.
     */
    public void setOnClickSelect(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setTranslateManager(WeiboTranslateManager translateManager) {
        this.translateManager = translateManager;
    }

    /**
     * Inflates the base layout into this FrameLayout, then adds children in an order the indices
     * rely on. The text view goes in at index 1 of contentContainer, and the barrage, divider and
     * optional footer are appended. Later stubs inserted at index 2 therefore land directly after
     * the text.
     */
    protected void initViews() {
        LayoutInflater.from(context).inflate(R.layout.weibo_view_microblog, this, true);
        contentContainer = (ViewGroup) findViewById(R.id.llContainer);

        // With a bottom margin configured, the container's top margin is zeroed and its bottom
        // margin becomes the large margin.
        if(this.config.isShowBottomMargin) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            lp.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);
            lp.topMargin = 0;
        }

        topLayout = (LinearLayout) findViewById(R.id.topLayout);
        topLayout.setOnClickListener(this);

        // The circle header is inserted at index 0 of topLayout, ahead of anything the layout
        // already holds there; the info bar instead receives topLayout and config in its
        // constructor.
        if (config.isShowCircleHeader) {
            circleHeaderView = new CircleHeaderHolder(context);
            topLayout.addView(circleHeaderView.getRootView(), 0);
        } else {
            headerView = new MicroblogInfoBar(context, topLayout, config);
        }

        flagView = (ImageView) findViewById(R.id.ivFlag);

        locationGlanceLayout = (LinearLayout) findViewById(R.id.llLocationGlance);
        glanceView = (TextView) findViewById(R.id.tvGlance);
        locationView = (TextView) findViewById(R.id.tv_location);

        textContentView = new MicroblogTextContentView(context);
        LinearLayout.LayoutParams llptextview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int marginLarge = resources.getDimensionPixelOffset(R.dimen.weibo_margin_large);
        llptextview.setMargins(marginLarge, 0, marginLarge, 0);
        // setMargins sets left and right only. In RTL the relative start and end margins are set
        // too, because they take precedence over left and right once the layout direction is
        // resolved.
        if(isRtl){
            llptextview.setMarginStart(marginLarge);
            llptextview.setMarginEnd(marginLarge);
        }
        contentContainer.addView(textContentView, 1, llptextview);

        // The barrage starts GONE; updateBarrageState later either hands it the comment list or
        // hides it again.
        barrageView = new BarrageView(context);
        barrageView.setVisibility(GONE);
        LinearLayout.LayoutParams llpbarrage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int barrageMarginLarge = resources.getDimensionPixelOffset(R.dimen.weibo_barrage_margin_large);
        llpbarrage.setMargins(barrageMarginLarge, 0, barrageMarginLarge, barrageMarginLarge);
        if(isRtl){
            llpbarrage.setMarginStart(barrageMarginLarge);
            llpbarrage.setMarginEnd(barrageMarginLarge);
        }
        contentContainer.addView(barrageView, llpbarrage);
        // The divider above the footer is created hidden and made visible only when the footer bar
        // is built.
        dividerView = new View(context);
        dividerView.setBackgroundColor(resources.getColor(R.color.weibo_list_item_footer_divider_color));
        dividerView.setVisibility(View.GONE);
        LinearLayout.LayoutParams llpdevide = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.weibo_footer_top_divider_height));
        contentContainer.addView(dividerView, llpdevide);

        // The footer and the praise overlay exist only when config.isNeedFooterBar is set.
        // Otherwise footerView and praiseAnimLayout stay null, which is why refreshAll and
        // preparedForAnimation test them.
        if (config.isNeedFooterBar) {
            LinearLayout llFooterContainer = new LinearLayout(context);
            LinearLayout.LayoutParams llpFooterContainer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentContainer.addView(llFooterContainer, llpFooterContainer);
            footerView = new CustomFooterView(context, llFooterContainer, this, this.config);
            dividerView.setVisibility(View.VISIBLE);

            // The overlay is created before updatePraiseLayout because that method gives it its
            // layout params. It is added to this FrameLayout after the content, so it draws on top
            // of it.
            praiseAnimLayout = new PraiseAnimationLayout(context);
            updatePraiseLayout();
            addView(praiseAnimLayout);
        }

        // This praise icon is pinned to the top-right corner (END in RTL) and starts hidden;
        // setBgByPraiseCount passes it to PraiseUtils together with the praise count.
        praiseIcon = new ImageView(context);
        LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.setMargins(0, resources.getDimensionPixelOffset(R.dimen.weibo_margin_large), 0, 0);
        if(isRtl){
            flp.gravity = Gravity.END;
        }else{
            flp.gravity = Gravity.RIGHT;
        }
        praiseIcon.setVisibility(GONE);
        addView(praiseIcon, flp);

        flagView.setOnClickListener(this);
        // Both the original and the translated secret hint open the unlock flow.
        // showUnlockedContent removes these listeners, and showLockedContent installs fresh ones.
        textContentView.mViewSecretDiaplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecretClick();
            }
        });
        textContentView.mViewSecretDiaplayTranslate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecretClick();
            }
        });
        locationView.setOnClickListener(this);

        // onInit runs last so that the subclass hooks can add views to an already complete base
        // tree.
        onInit();
    }

    /**
     * The overlay is positioned over the praise cell when there is one, otherwise over the up-step
     * cell. The praise view is also used when privileges are off, as long as an up-step view made
     * the outer condition true. If neither view is present, nothing happens and the method tries
     * again on the next updateFooter.
     */
    private void updatePraiseLayout() {
        if (!praiseLayoutReady) {
            if ((PrivilegeManager.isPrivilegeEnable() && footerView.getPraiseView() != null)
                    || footerView.getUpStepView() != null) {
                praiseLayoutReady = true;
                if (footerView.getPraiseView() != null) {
                    footerView.getPraiseView().setPraiseEffectListener(this);
                } else if (footerView.getUpStepView() != null) {
                    footerView.getUpStepView().setPraiseEffectListener(this);
                }

                // place the praise animation over the praise item of the footer
                int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                int itemWidth = width / footerView.getItemCount();
                FrameLayout.LayoutParams parm = new FrameLayout.LayoutParams(width / footerView.getItemCount(), LayoutParams.MATCH_PARENT);
                // In RTL the margin is measured from the right edge with RIGHT gravity, so cells
                // are counted from the right; otherwise they are counted from the left with LEFT
                // gravity.
                if(isRtl){
                    if (footerView.getPraiseView() != null) {
                        parm.rightMargin = (footerView.getPraiseViewPosition() - 1) * itemWidth;
                    } else if (footerView.getUpStepView() != null) {
                        parm.rightMargin = (footerView.getUpStepViewPosition() - 1) * itemWidth;
                    }
                    parm.gravity = Gravity.RIGHT;
                }else{
                    if (footerView.getPraiseView() != null) {
                        parm.leftMargin = (footerView.getPraiseViewPosition() - 1) * itemWidth;
                    } else if (footerView.getUpStepView() != null) {
                        parm.leftMargin = (footerView.getUpStepViewPosition() - 1) * itemWidth;
                    }
                    parm.gravity = Gravity.LEFT;
                }
                // The overlay is only sized and placed here; it remains invisible until
                // preparedForAnimation shows it.
                praiseAnimLayout.setLayoutParams(parm);
            }

        }

    }

    /**
     * On the first call a ViewStub is inserted at index 2 of contentContainer and inflated at
     * once. The inflated view takes over the stub's place and layout params, and later calls
     * return that same view.
     */
    protected final View getDynamicRoot() {
        if (dynamicRoot == null) {
            ViewStub viewStub = new ViewStub(context);
            viewStub.setInflatedId(R.id.llExtension);
            viewStub.setLayoutResource(R.layout.weibo_view_content);
            LinearLayout.LayoutParams llpcontent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = resources.getDimensionPixelOffset(R.dimen.weibo_margin_large);
            // The bottom margin is the extra-extra-large margin in every direction; in RTL the
            // start and end margins also get the large margin.
            llpcontent.setMargins(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.weibo_margin_xxlarge));
            if(isRtl){
                llpcontent.setMarginStart(margin);
                llpcontent.setMarginEnd(margin);
            }
            contentContainer.addView(viewStub, 2, llpcontent);
            dynamicRoot = viewStub.inflate();
        }
        return dynamicRoot;
    }

    /**
     * Built the same way as getDynamicRoot. If both are requested, whichever comes second is
     * inserted at index 2 and so sits before the first one.
     */
    protected final View getForwardContainer() {
        if (forwardContainer == null) {
            ViewStub viewStub = new ViewStub(context);
            viewStub.setInflatedId(R.id.llForwardContainer);
            viewStub.setLayoutResource(R.layout.weibo_view_forward_microblog);
            LinearLayout.LayoutParams llpforward = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llpforward.setMargins(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.weibo_margin_xxlarge));
            contentContainer.addView(viewStub, 2, llpforward);
            forwardContainer = viewStub.inflate();
        }
        return forwardContainer;
    }

    /**
     * Extra views are built before the dynamic binder, so a binder can rely on views the subclass
     * has just added.
     */
    protected void onInit() {
        initExtraViews();
        initDynamicBinder();
    }

    /** Builds the views a kind of microblog adds (pictures, audio, video). */
    protected void initExtraViews() {
    }

    /** Builds the binder of a kind of microblog's extension (a vote). */
    protected void initDynamicBinder() {
    }

    @Override
    public final View getView() {
        return this;
    }

    /**
     * Passing null clears the field but leaves the views showing the previous item. Otherwise the
     * order is: click listener, friend observer, root microblog, then a full refresh.
     */
    @Override
    public final void setMicroblog(MicroblogInfoExt mb) {
        this.microblog = mb;
        if (microblog != null) {
            // Only list cards whose microblog is in the normal state open the detail page when
            // tapped; in every other case no listener is set here.
            if (!config.isMicroblogDetail && UiBusinessHelper.checkIsNormalState(microblog)) {
                contentContainer.setOnClickListener(this);
            }
            registerFriendObserver();
            setRooMicroblog(microblog.getMicroblogRootExt());
            refreshAll();
        }
    }

    /**
     * Registers only when the visibility text contains "follow" and the author is not the current
     * user. For example, visibility "follow" with author 42 and current user 7 registers; author 7
     * does not. The observer is removed in onDetachedFromWindow.
     */
    private void registerFriendObserver() {
        if (!TextUtils.isEmpty(microblog.getVisibility()) && microblog.getVisibility().contains("follow")) {
            String uid = String.valueOf(microblog.getUid());
            if (!TextUtils.isEmpty(uid) && !uid.equals(String.valueOf(GlobalSetting.getUid()))) {
                FriendshipUserManager.Instance.addImFriendDataChangeObserver(this);
            }

        }
    }

    /**
     * Re-runs only the secret-content logic against the bound microblog and the main text view.
     */
    public void refreshContent() {
        applySecretContent(microblog, textContentView);
    }

    /**
     * Takes the cipher attached to the microblog and hides all four secret views when there is no
     * cipher string, no parsed cipher, or a cipher with neither content nor article. Otherwise it
     * fills the text before the secret range into mTvContent and the text after it into
     * mBottomProTextView, then picks the locked or unlocked display.
     */
    public void applySecretContent(MicroblogInfoExt microblog, MicroblogTextContentView textContentView) {
        if (microblog == null) {
            return;
        }
        String microblogCipher = microblog.getMicroBlogCipher();
        if (microblogCipher == null) {
            hideSecretViews(textContentView);
            return;
        }
        MicroBlogCipher cipher = AttachInfo.getMicroBlogCipher(microblog);
        if (cipher == null) {
            hideSecretViews(textContentView);
            return;
        }
        if (StringUtils.isEmpty(cipher.getContent()) && cipher.getArticle() == null) {
            hideSecretViews(textContentView);
            return;
        }

        secretVisibility = SecretUnlockManager.getMicroblogVisibility(microblog);
        // A missing rule or a zero-length range means nothing is hidden. The secret views are
        // hidden, and mTvContent keeps whatever updateContent put there.
        if (secretVisibility == null || secretVisibility.getLength() == 0) {

            textContentView.mViewSecretDiaplay.setVisibility(View.GONE);
            textContentView.mBottomProTextView.setVisibility(View.GONE);
            textContentView.mViewSecretDiaplayTranslate.setVisibility(View.GONE);
            textContentView.mBottomProTextViewTranslate.setVisibility(View.GONE);
            return;
        }
        textContentView.mViewSecretDiaplay.setVisibility(View.VISIBLE);
        textContentView.mBottomProTextView.setVisibility(View.VISIBLE);
        textContentView.mViewSecretDiaplayTranslate.setVisibility(View.VISIBLE);
        textContentView.mBottomProTextViewTranslate.setVisibility(View.VISIBLE);

        // A condition that is not numeric is logged and leaves the count at 0; a condition of "5"
        // puts 5 into the reward hint.
        int needCount = 0;
        try {
            needCount = Integer.parseInt(secretVisibility.getCondition());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String type = secretVisibility.getType();
        // Types other than these three leave the hint text as it was.
        switch (type) {
            case "reward_emoney":
                textContentView.mTvSecretType.setText(getContext().getString(R.string.weibo_format_secret_reward_emoney_hide_content, needCount));
                textContentView.mTvSecretTypeTranslate.setText(getContext().getString(R.string.weibo_format_secret_reward_emoney_hide_content, needCount));
                break;
            case "reward_flower":
                textContentView.mTvSecretType.setText(getContext().getString(R.string.weibo_format_secret_reward_flower_hide_content, needCount));
                textContentView.mTvSecretTypeTranslate.setText(getContext().getString(R.string.weibo_format_secret_reward_flower_hide_content, needCount));
                break;
            case "follow":
                textContentView.mTvSecretType.setText(R.string.weibo_secret_follow_hide_content);
                textContentView.mTvSecretTypeTranslate.setText(R.string.weibo_secret_follow_hide_content);
                break;
        }

        // The scope is set before any resolveAll call below, so spans in the split text resolve
        // for this microblog.
        contentListener.setMicroblogScope(ConvertTweetListUtils.getMicroblogScope(microblog));
        int textSize;
        String tweetContent;
        textSize = (int) textContentView.mTvContent.getTextSize();

        // For a long microblog the content is a shortened preview and the article is the full
        // text. If the preview ends before the secret location, a detail view shows the article up
        // to that location, while a list card hides the secret views and stops. For example, a
        // content length of 100 with location 150 hides them on a list card; in detail with an
        // article of 400 characters it shows article[0, 150).
        if (WeiboUtil.isLongWeibo(microblog)) {
            if (microblog.getContent().length() < secretVisibility.getLocation()) {
                if (isDetail) {
                    if (microblog.getArticle().length() > secretVisibility.getLocation()) {
                        tweetContent = (String) microblog.getArticle().subSequence(0, secretVisibility.getLocation());
                        textContentView.mTvContent.setText(WeiboUtil.resolveAll(context, tweetContent, textSize, textSize, contentListener));
                    }
                } else {
                    textContentView.mViewSecretDiaplay.setVisibility(View.GONE);
                    textContentView.mBottomProTextView.setVisibility(View.GONE);
                    textContentView.mViewSecretDiaplayTranslate.setVisibility(View.GONE);
                    textContentView.mBottomProTextViewTranslate.setVisibility(View.GONE);
                    return;
                }
            } else {
                tweetContent = (String) microblog.getArticle().subSequence(0, secretVisibility.getLocation());
                textContentView.mTvContent.setText(WeiboUtil.resolveAll(context, tweetContent, textSize, textSize, contentListener));
            }
        } else {
            // For a normal microblog, a previewing UnlockConfig takes the top text from the
            // article; otherwise it comes from the content. When the content is shorter than the
            // location, the method returns with the secret views still visible.
            if (unlockConfig != null && unlockConfig.isPreViewContent()) {
                tweetContent = (String) microblog.getArticle().subSequence(0, secretVisibility.getLocation());
                textContentView.mTvContent.setText(WeiboUtil.resolveAll(context, tweetContent, textSize, textSize, contentListener));
            } else {
                if (microblog.getContent().length() < secretVisibility.getLocation()) {
                    return;
                }
                tweetContent = (String) microblog.getContent().subSequence(0, secretVisibility.getLocation());

                textContentView.mTvContent.setText(WeiboUtil.resolveAll(context, tweetContent, textSize, textSize, contentListener));
            }
        }
        // Location 0 means the secret range starts at the very beginning, so there is no top text
        // and both the original and the translated main text are hidden.
        if (secretVisibility.getLocation() == 0) {
            textContentView.mTvContent.setVisibility(View.GONE);
            textContentView.mTvContentTranslate.setVisibility(View.GONE);
        } else {
            textContentView.mTvContent.setVisibility(View.VISIBLE);
            textContentView.mTvContentTranslate.setVisibility(View.VISIBLE);
        }

        //bottom content
        textSize = (int) textContentView.mBottomProTextView.getTextSize();
        // The bottom text starts where the secret range ends in the cipher content. With location
        // 10 and length 20, start is 30; if the cipher content is 30 characters long, start equals
        // end and the bottom views are hidden.
        int start = secretVisibility.getLocation() + secretVisibility.getLength();
        int end = cipher.getContent().length();
        if (start == end) {
            textContentView.mBottomProTextView.setVisibility(View.GONE);
            textContentView.mBottomProTextViewTranslate.setVisibility(View.GONE);
        } else {
            textContentView.mBottomProTextView.setVisibility(View.VISIBLE);
            textContentView.mBottomProTextViewTranslate.setVisibility(View.VISIBLE);
            // For a long microblog the bottom text is taken from the location onward in the
            // microblog's own text: the article in detail, and the content preview plus a
            // read-more link on list cards. A list card whose preview ends before the location
            // hides the bottom views and stops.
            if (WeiboUtil.isLongWeibo(microblog)) {
                if (microblog.getContent().length() < secretVisibility.getLocation()) {
                    if (isDetail) {
                        if (microblog.getArticle().length() > secretVisibility.getLocation()) {
                            tweetContent = (String) microblog.getArticle().subSequence(secretVisibility.getLocation(), microblog.getArticle().length());
                            textContentView.mBottomProTextView.setText(WeiboUtil.resolveAll(context, tweetContent, textSize, textSize, contentListener));
                        }
                    } else {
                        textContentView.mBottomProTextView.setVisibility(View.GONE);
                        textContentView.mBottomProTextViewTranslate.setVisibility(View.GONE);
                        return;
                    }
                } else {

                    if (isDetail) {
                        tweetContent = (String) microblog.getArticle().subSequence(secretVisibility.getLocation(), microblog.getArticle().length());
                        textContentView.mBottomProTextView.setText(WeiboUtil.resolveAll(context, tweetContent, textSize, textSize, contentListener));

                    } else {
                        tweetContent = (String) microblog.getContent().subSequence(secretVisibility.getLocation(), microblog.getContent().length());
                        textContentView.mBottomProTextView.setText(WeiboUtil.resolveAll(context, tweetContent, textSize, textSize, contentListener));
                        textContentView.mBottomProTextView.append(buildReadMoreSpan(microblog));
                    }
                }
            } else {
                if (isDetail) {
                    // In detail for a normal microblog, the text comes from the cipher content
                    // between start and end. These guards return before substring can fail when
                    // end is 0, end is smaller than start, or either index runs past the cipher
                    // content.
                    if (end == 0 || end < start) {
                        return;
                    }
                    if (start > cipher.getContent().length() || end > cipher.getContent().length()) {
                        return;
                    }
                    tweetContent = (String) cipher.getContent().subSequence(start, end);
                    textContentView.mBottomProTextView.setText(WeiboUtil.resolveAll(context, tweetContent, textSize, textSize, contentListener));

                } else {
                    // List cards for a normal microblog take the bottom text from the microblog
                    // content starting at the location.
                    tweetContent = (String) microblog.getContent().subSequence(secretVisibility.getLocation(), microblog.getContent().length());
                    textContentView.mBottomProTextView.setText(WeiboUtil.resolveAll(context, tweetContent, textSize, textSize, contentListener));
                }
            }
        }

        // 0 is passed as the progress count whenever there is no award to count.
        int deblock = 0;
        // A context-level UnlockConfig that reports no unlock needed goes straight to the locked
        // display with a count of 0, skipping the checks below.
        if (unlockConfig != null && !unlockConfig.needUnlock()) {
            showLockedContent(microblog, deblock, textContentView);
            return;
        }

        // The author always sees their own secret content unlocked.
        if (microblog.getUid() == GlobalSetting.getUid()) {
            showUnlockedContent(microblog, cipher, textContentView);
            return;
        }

        int requireNum = 0;
        try {
            requireNum = Integer.parseInt(secretVisibility.getCondition());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String secretType = secretVisibility.getType();
        // For follow rules, SecretUnlockManager decides from the microblog. For reward_emoney,
        // each emoney award compares its own amount with the requirement, so with several emoney
        // awards the last one wins. For example, need 10 and award 4 gives a locked display whose
        // hint shows 6.
        if (secretType.equals("follow")) {
            if (SecretUnlockManager.fitFollowUnlockCondition(microblog)) {
                showUnlockedContent(microblog, cipher, textContentView);
            } else {
                showLockedContent(microblog, deblock, textContentView);
            }
        } else if (secretType.equals("reward_emoney")) {
            // If the award list holds no emoney entry, neither display method runs, and the hint
            // set by the switch above stays.
            if (microblog.getRewardInfo() != null && microblog.getRewardInfo().getMyAwardeds() != null) {
                for (MyAward award : microblog.getRewardInfo().getMyAwardeds()) {
                    if (award.getCurrency().equals("emoney")) {
                        if (award.getAmount() >= requireNum) {
                            showUnlockedContent(microblog, cipher, textContentView);
                        } else {
                            showLockedContent(microblog, award.getAmount(), textContentView);
                        }
                    }
                }
            } else {
                showLockedContent(microblog, deblock, textContentView);
            }
        } else {
            if (microblog.getRewardInfo() != null && microblog.getRewardInfo().getMyAwardeds() != null) {
                for (MyAward award : microblog.getRewardInfo().getMyAwardeds()) {
                    if (award.getCurrency().equals("flower")) {
                        if (award.getAmount() >= requireNum) {
                            showUnlockedContent(microblog, cipher, textContentView);
                        } else {
                            showLockedContent(microblog, award.getAmount(), textContentView);
                        }
                    }
                }
            } else {
                showLockedContent(microblog, deblock, textContentView);
            }
        }
    }

    /**
     * Static, so a caller can clear the four secret views of any text view without a MicroblogView
     * instance; the main text and the secret text are left untouched.
     */
    public static void hideSecretViews(MicroblogTextContentView textContentView) {
        textContentView.mViewSecretDiaplay.setVisibility(View.GONE);
        textContentView.mBottomProTextView.setVisibility(View.GONE);
        textContentView.mViewSecretDiaplayTranslate.setVisibility(View.GONE);
        textContentView.mBottomProTextViewTranslate.setVisibility(View.GONE);
    }

    /**
     * Marks the microblog unlocked, removes the hint click handlers, swaps the lock hint for a
     * plain label without an icon, and shows the secret text. The translated copy is made visible
     * here, but its text comes only from showTranslation.
     */
    private void showUnlockedContent(MicroblogInfoExt microblog, MicroBlogCipher cipher, MicroblogTextContentView textContentView) {
        microblog.setDeblocked(true);
        textContentView.mViewSecretDiaplay.setOnClickListener(null);
        textContentView.mTvSecretType.setText(R.string.weibo_secret_content);
        textContentView.mTvSecretType.setCompoundDrawables(null, null, null, null);
        textContentView.mTvSecretContent.setVisibility(View.VISIBLE);

        textContentView.mViewSecretDiaplayTranslate.setOnClickListener(null);
        textContentView.mTvSecretTypeTranslate.setText(R.string.weibo_secret_content);
        textContentView.mTvSecretTypeTranslate.setCompoundDrawables(null, null, null, null);
        textContentView.mTvSecretContentTranslate.setVisibility(View.VISIBLE);

        textContentView.mTvSecretContent.setText(buildSecretSpan(cipher));
    }

    /**
     * Slices [location, location + length) from the cipher article for long microblogs and from
     * the cipher content otherwise. A range that does not fit gives an empty string; for example,
     * location 5 with length 10 on a 12-character content gives 15 > 12, so the result is empty.
     * It reads this.microblog and secretVisibility, not a passed-in item.
     */
    private SpannableString buildSecretSpan(MicroBlogCipher cipher) {
        String tweetContent = "";
        int start = secretVisibility.getLocation();
        if (WeiboUtil.isLongWeibo(microblog)) {
            if (cipher.getArticle() != null) {
                int length = cipher.getArticle().length();
                if (start < length && secretVisibility.getLength() + start <= length) {
                    tweetContent = (String) cipher.getArticle().subSequence(start, secretVisibility.getLength() + start);
                }
            }
        } else {
            int length = cipher.getContent().length();
            if (start < length && secretVisibility.getLength() + start <= length) {
                tweetContent = (String) cipher.getContent().subSequence(start, secretVisibility.getLength() + start);
            }
        }
        contentListener.setMicroblogScope(ConvertTweetListUtils.getMicroblogScope(microblog));
        return ContentUtils.resolveSmileyAtUrl(context, tweetContent, contentListener);
    }

    /**
     * Marks the microblog locked, reattaches the unlock click on both hints, puts the lock
     * drawable at the start of each hint with its intrinsic bounds, hides the secret text, and
     * rewrites the hint with the remaining amount.
     */
    private void showLockedContent(MicroblogInfoExt microblog, int currentNum, MicroblogTextContentView textContentView) {
        microblog.setDeblocked(false);
        textContentView.mViewSecretDiaplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecretClick();
            }
        });
        textContentView.mTvSecretType.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.jurisdictionl_icon_text_show_locking), null, null, null);
        textContentView.mTvSecretContent.setVisibility(GONE);

        textContentView.mViewSecretDiaplayTranslate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecretClick();
            }
        });
        textContentView.mTvSecretTypeTranslate.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.jurisdictionl_icon_text_show_locking), null, null, null);
        textContentView.mTvSecretContentTranslate.setVisibility(GONE);
        updateLockHint(currentNum, textContentView);
    }

    /**
     * Shows how much is still missing as needCount − currentNum. With condition "10" and an award
     * of 3, the hint shows 7; with no award it shows the full 10.
     */
    private void updateLockHint(int currentNum, MicroblogTextContentView textContentView) {
        int needCount = 0;
        try {
            needCount = Integer.parseInt(secretVisibility.getCondition());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String type = secretVisibility.getType();
        switch (type) {
            case "reward_emoney":
                textContentView.mTvSecretType.setText(getContext().getString(R.string.weibo_format_secret_reward_emoney_hide_content, needCount - currentNum));
                textContentView.mTvSecretTypeTranslate.setText(getContext().getString(R.string.weibo_format_secret_reward_emoney_hide_content, needCount - currentNum));
                break;
            case "reward_flower":
                textContentView.mTvSecretType.setText(getContext().getString(R.string.weibo_format_secret_reward_flower_hide_content, needCount - currentNum));
                textContentView.mTvSecretTypeTranslate.setText(getContext().getString(R.string.weibo_format_secret_reward_flower_hide_content, needCount - currentNum));
                break;
            case "follow":
                textContentView.mTvSecretType.setText(R.string.weibo_secret_follow_hide_content);
                textContentView.mTvSecretTypeTranslate.setText(R.string.weibo_secret_follow_hide_content);
                break;
        }
    }

    /**
     * The order matters. The overlay is hidden first so a finished animation does not reappear on
     * a reused card. The header runs before the reward step and also decides between send status
     * and top flags. The background is set from the local send state or from the praise count, and
     * the barrage and circle tag come last.
     */
    protected final void refreshAll() {

        if (praiseAnimLayout != null) {
            praiseAnimLayout.setVisibility(View.INVISIBLE);
        }
        updateHeader();
        updateContent();
        onUpdateExtras();
        if (config.isShowGlancesNum) {
            updateGlance();
        }

        if (RewardManager.INSTANCE.isRewardSupported() && config.isShowReward) {
            updateReward();
        }
        if (config.isShowLocation) {
            updateLocation();
        }
        updateLocationVisibility();

        if (config.isNeedFooterBar && footerView != null) {
            updateFooter();
        }

        // Local microblogs get a failed or normal background from their PostParam; the
        // praise-based background applies only to server microblogs, and only when configured.
        if (microblog != null && WeiboUtil.isLocalMicroblog(microblog)) {
            PostParam param = microblog.getPostParam();
            if (param != null && param.isFailToSend()) {
                contentContainer.setBackgroundResource(R.drawable.social_weibo_bg_picture_wrong);
            } else {
                contentContainer.setBackgroundResource(R.drawable.social_weibo_bg_picture_normal);
            }

        } else if (config.isNeedHandlePraiseState) {
            updatePraiseBackground();
        }

        updateBarrageState();

        updateCircleShow();
    }


    /**
     * The circle tag is created on first need and inserted at the front of the location row with a
     * large right margin. It is hidden again whenever the card is not a circle item or has no
     * scope name.
     */
    private void updateCircleShow() {
        if (config.isBelongCircle && config.isShowCircleWhenCircle
                && microblog != null && !TextUtils.isEmpty(microblog.getScopeName())) {
            if (circleShowView == null) {
                circleShowView = new CircleShowView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);
                locationGlanceLayout.addView(circleShowView, 0, lp);
            }
            circleShowView.setVisibility(View.VISIBLE);
            circleShowView.setCircleScopeType(microblog.getScopeType());
            circleShowView.setCircleName(microblog.getScopeName());
        } else {
            if (circleShowView != null) {
                circleShowView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The row is visible by default and hidden only on circle-header cards that have no real
     * microblog (null, or a negative mid such as −1).
     */
    private void updateLocationVisibility() {
        locationGlanceLayout.setVisibility(View.VISIBLE);
        // hide it when there is no microblog
        if ((microblog == null || microblog.getMid() < 0) && config.isShowCircleHeader) {
            locationGlanceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The barrage runs only for list items outside a circle that have a real mid and at least one
     * comment. The spacing above it changes with this: when rewards are supported, the reward
     * text's bottom padding becomes small; otherwise the location row's bottom margin becomes
     * small. Without a barrage, these are the extra-extra-large padding or the extra-large margin.
     */
    private void updateBarrageState() {
        if (config.isShowBarrage && microblog != null && microblog.getCommentExtList() != null && microblog.getCommentExtList().getItems() != null
                && !microblog.getCommentExtList().getItems().isEmpty() && microblog.getMid() >= 0 && !config.isBelongCircle) {
            if (RewardManager.INSTANCE.isRewardSupported()) {
                if (rewardListView != null) {
                    rewardListView.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.weibo_margin_small));
                }
            } else {
                if (config.isShowGlancesNum || config.isShowLocation) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.weibo_margin_large), 0, 0,
                            resources.getDimensionPixelSize(R.dimen.weibo_margin_small));
                    if (locationGlanceLayout != null) {
                        locationGlanceLayout.setLayoutParams(layoutParams);
                    }

                }
            }
            barrageView.setMicroblogCommentExts(microblog);
        } else {
            if (RewardManager.INSTANCE.isRewardSupported()) {
                if (rewardListView != null) {
                    rewardListView.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.weibo_margin_xxlarge));
                }
            } else {
                if (config.isShowGlancesNum || config.isShowLocation) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.weibo_margin_large), 0, 0,
                            resources.getDimensionPixelSize(R.dimen.weibo_margin_xlarge));
                    if (locationGlanceLayout != null) {
                        locationGlanceLayout.setLayoutParams(layoutParams);
                    }
                }
            }

            barrageView.setVisibility(GONE);
        }
    }

    /**
     * Receives the root microblog from setMicroblog before refreshAll runs; it does nothing here.
     */
    public void setRooMicroblog(MicroblogInfoExt microblogRootExt) {

    }

    /**
     * Uses the praise figure from the microblog's object counts.
     */
    protected void updatePraiseBackground() {
        setBgByPraiseCount(microblog.getObjectCount().getPraise());
    }

    /**
     * The footer is rebound first; the overlay layout is then attempted again, which does nothing
     * once it has been positioned.
     */
    protected void updateFooter() {
        footerView.setMicroblog(microblog);
        updatePraiseLayout();
    }

    /**
     * The glance count is shown only when the option is on, the count is above 0 and the mid is
     * real.
     */
    protected void updateGlance() {
        if (config.isShowGlancesNum && microblog.getGlanceNum() > 0 && microblog != null && microblog.getMid() >= 0) {
            glanceView.setVisibility(View.VISIBLE);
            WeiboUtil.setGlanceView(context, glanceView, microblog.getGlanceNum());
        } else {
            glanceView.setVisibility(GONE);
        }
    }

    /**
     * Detail and list share a single stub id, and it is inflated at most once per view because
     * isDetail never changes. After inflation the stub leaves the hierarchy, so the null checks on
     * the resulting fields are what prevent a second findViewById on a missing stub.
     */
    protected void updateReward() {

        if (isDetail) {
            if (detailRewardView == null) {
                ViewStub detailStub = (ViewStub) findViewById(R.id.vs_mic_view_list_reward);
                detailStub.setInflatedId(R.id.ll_detail_reward_container);
                detailStub.setLayoutResource(R.layout.weibo_layout_detail_reward);
                detailRewardContainer = detailStub.inflate();
                detailRewardView = (TextView) findViewById(R.id.tv_mic_view_detail_reward);
                detailRewardContainer.setOnClickListener(this);
            }
            detailRewardContainer.setVisibility(VISIBLE);
            detailRewardView.setText(RewardManager.getRewardText(context, microblog));
        } else {
            if (rewardListView == null) {
                ViewStub listStub = (ViewStub) findViewById(R.id.vs_mic_view_list_reward);
                listStub.setInflatedId(R.id.tv_mic_view_list_reward);
                listStub.setLayoutResource(R.layout.weibo_layout_list_reward);
                listStub.inflate();
                rewardListView = (TextView) findViewById(R.id.tv_mic_view_list_reward);
                rewardListView.setOnClickListener(this);
            }
            rewardListView.setVisibility(VISIBLE);
            rewardListView.setText(RewardManager.getRewardText(context, microblog));
        }

        // A null microblog or a negative mid hides whichever reward view exists, after it was
        // filled above.
        if (microblog == null || microblog.getMid() < 0) {
            if (rewardListView != null) {
                rewardListView.setVisibility(View.GONE);
            }
            if (detailRewardContainer != null) {
                detailRewardContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shown only when the geo data has a non-empty address name and the mid is real; otherwise the
     * location text is hidden.
     */
    protected void updateLocation() {
        if (microblog == null || microblog.getGeo() == null ||
                TextUtils.isEmpty(microblog.getGeo().getGeoExtInfo().getAddName()) || microblog.getMid() < 0) {
            locationView.setVisibility(View.GONE);
            return;
        }
        locationView.setText(microblog.getGeo().getGeoExtInfo().getAddName());
        locationView.setVisibility(VISIBLE);
    }

    /**
     * Runs in refreshAll between updateContent and updateGlance; it is empty here.
     */
    protected void onUpdateExtras() {

    }

    /**
     * A real mid shows the text block and its translated line; anything else hides the whole text
     * block.
     */
    protected void updateContent() {
        if (microblog != null && microblog.getMid() >= 0) {
            textContentView.setVisibility(View.VISIBLE);
            bindTextContent(microblog, false, textContentView.mTvContent);
            textContentView.mTvContentTranslate.setVisibility(View.VISIBLE);
        } else {
            textContentView.setVisibility(View.GONE);
        }

    }

    /**
     * Detail views resolve the full content into spans with the shared listener, passing isRoot on
     * to UiBusinessHelper. List views use the precomputed getContentSS text and append a read-more
     * link only to long microblogs that are not local.
     */
    protected final void bindTextContent(MicroblogInfoExt microblog, boolean isRoot, ProTextView tvContent) {
        if (microblog == null || tvContent == null) {
            return;
        }
        tvContent.setVisibility(View.VISIBLE);
        if (isDetail) {
            String tweetContent = UiBusinessHelper.getMicroblogContent(context, microblog, true, isRoot);
            contentListener.setMicroblogScope(ConvertTweetListUtils.getMicroblogScope(microblog));
            int textSize = (int) tvContent.getTextSize();
            tvContent.setText(WeiboUtil.resolveAll(context, tweetContent, textSize, textSize, contentListener));
        } else {
            tvContent.setText(microblog.getContentSS());
            if (!WeiboUtil.isLocalMicroblog(microblog)) {
                if (WeiboUtil.isLongWeibo(microblog)) {
                    tvContent.append(buildReadMoreSpan(microblog));

                }
            }
        }
    }

    /**
     * A mid of 0 marks a local microblog, which gets the send-status bar; any other mid gets the
     * top-right flags instead.
     */
    protected void updateHeader() {
        if (config.isShowCircleHeader) {
            circleHeaderView.bind(microblog);
        } else {
            headerView.bind(microblog);
        }
        if (microblog.getMid() == 0) {
            updateSendStatus();
        } else {
            updateTopFlags();
        }
    }

    public void refreshTitle() {
        // Works only when the info-bar header was created, that is, when isShowCircleHeader is
        // false.
        this.headerView.refresh();
    }

    /**
     * Hides a send-status bar left over from an earlier local item on this reused view. The flag
     * shows only on list cards with isNeedShowRightTopFlag, and the sync-log button shows when the
     * eye flag is configured.
     */
    protected void updateTopFlags() {

        if (sendFailedContainer != null) {
            sendFailedContainer.setVisibility(View.GONE);
        }
        if (isDetail) {
            flagView.setVisibility(View.GONE);
        } else {
            if (config.isNeedShowRightTopFlag) {
                flagView.setVisibility(View.VISIBLE);
            } else {
                flagView.setVisibility(View.GONE);
            }
        }

        if (config.isNeedShowRightTopEyeFlag && microblog != null) {
            ensureSyncLogView();
            setSyncLogShowStatus();
            syncLogView.setVisibility(View.VISIBLE);
        } else {
            if (syncLogView != null) {
                syncLogView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created once and added straight to this FrameLayout at the top-right (END in RTL), as a
     * single line ellipsized in the middle. In single-select mode a click hands selection to the
     * listener by id; otherwise it toggles eyeChecked on the microblog. Either way the button is
     * then restyled.
     */
    private void ensureSyncLogView() {
        if (syncLogView == null) {
            syncLogView = new TextView(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(resources.getDimensionPixelOffset(R.dimen.weibo_mood_list_sync_log_textview_width),
                    resources.getDimensionPixelOffset(R.dimen.weibo_mood_list_sync_log_textview_height));
            lp.setMargins(0, resources.getDimensionPixelOffset(R.dimen.weibo_margin_large), 0, 0);
            if(isRtl){
                lp.gravity = Gravity.END;
            }else{
                lp.gravity = Gravity.RIGHT;
            }
            syncLogView.setLayoutParams(lp);
            syncLogView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.fontsize5));

            syncLogView.setClickable(true);
            syncLogView.setGravity(Gravity.CENTER_VERTICAL);
            syncLogView.setMaxLines(1);
            syncLogView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            syncLogView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.isSingleSelect && selectionListener != null) {
                        selectionListener.onItemSelected(microblog.getId(), MicroblogView.this);
                    } else {
                        microblog.setEyeChecked(!microblog.isEyeChecked());
                    }
                    setSyncLogShowStatus();
                }
            });
            this.addView(syncLogView);
        }
    }


    /**
     * List cards only: a stub is added to topLayout and inflated the first time. Retry and delete
     * appear only when the post failed and is not being posted again under its localCreateAt; a
     * missing param falls into the "sending" label.
     */
    protected void updateSendStatus() {
        if (!config.isMicroblogDetail) {
            if (sendFailedContainer == null) {
                ViewStub viewStub = new ViewStub(context);
                viewStub.setInflatedId(R.id.llSendFailedContainer);
                topLayout.addView(viewStub);
                viewStub.setLayoutResource(R.layout.weibo_view_send_status);
                viewStub.inflate();

                sendFailedContainer = (ViewGroup) findViewById(R.id.llSendFailedContainer);
                sendButtonContainer = (ViewGroup) findViewById(R.id.llBtnContainer);
                findViewById(R.id.ibtnDelete).setOnClickListener(this);
                findViewById(R.id.ibtnResend).setOnClickListener(this);
                sendingView = findViewById(R.id.tvSending);
            }

            sendFailedContainer.setVisibility(View.VISIBLE);
            PostParam param = microblog.getPostParam();
            if (param != null && param.isFailToSend() && !AutoPostWeiboManager.getInstantce().isPosting(param.getLocalCreateAt())) {
                sendButtonContainer.setVisibility(View.VISIBLE);
                sendingView.setVisibility(View.GONE);
            } else {
                sendButtonContainer.setVisibility(View.GONE);
                sendingView.setVisibility(View.VISIBLE);
            }
        }
        // local microblog (sending or failed): hide glances, flag and reward views
        glanceView.setVisibility(GONE);
        flagView.setVisibility(GONE);
        if (rewardListView != null) {
            rewardListView.setVisibility(GONE);
        }
        if (detailRewardContainer != null) {
            detailRewardContainer.setVisibility(GONE);
        }
    }

    /**
     * On confirmation a local-delete broadcast carries the PostParam; without a microblog or
     * param, the dialog only closes.
     */
    protected void showDeleteDialog() {

        new MaterialDialog.Builder(context)
                .title(R.string.weibo_delete_weibo)
                .negativeText(R.string.weibo_cancel)
                .positiveText(R.string.weibo_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (microblog != null && microblog.getPostParam() != null) {
                            BroadcastHelper.sendDelLocalMicroblogBroadcast(context, microblog.getPostParam());
                        }
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * A single handler serves every child that registered this view, and it branches on the
     * clicked view's id.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.ivAvatar) {
            if (config.isCanClickAvatar) {
                WeiboActivityUtils.toMicroblogHomePageActivity(context, microblog.getUid());
            }
        } else if (id == R.id.ibtnDelete) {
            showDeleteDialog();
        } else if (id == R.id.ibtnResend) {
            // The view switches to "sending" before the request starts. It clears the time text,
            // resets the failed background and marks the local entry as not failed, then posts
            // again to the original scope plus the school scope added by MicroblogScopeHelper.
            sendButtonContainer.setVisibility(View.GONE);
            sendingView.setVisibility(View.VISIBLE);
            headerView.timeText.setText("");
            contentContainer.setBackgroundResource(R.drawable.social_weibo_bg_picture_normal);
            PostParam param = microblog.getPostParam();
            LocalMicroblogManager.setLocalMicroblogState(param.getScope(), param.getLocalCreateAt(), false,this.config.bizContextId);
            param.setIsFailToSend(false);
            List<MicroblogScope> scopeList = new ArrayList<>();
            scopeList.add(param.getScope());
            scopeList =  MicroblogScopeHelper.addMySchoolScope(getContext(), scopeList, this.config.isBelongCircle);
            WeiboActivityUtils.startPostService(context.getApplicationContext(), param, scopeList, microblog, true);

        } else if (id == R.id.llContainer) {
            // clicking the content clears the new-microblog red dot
            if (config.isShowCircleHeader) {
                // Tapping the content of a circle card clears its new-microblog flag, rebinds the
                // header and saves this mid for the scope type before opening the detail page.
                if (microblog.getMicroblogScopeTypeInfoExt().isHasNewMicroblog()) {
                    microblog.getMicroblogScopeTypeInfoExt().setHasNewMicroblog(false);
                    circleHeaderView.bind(microblog);
                    CircleLoadDataUtil.saveMid(microblog.getMicroblogScopeTypeInfoExt().getMicroblogScopeTypeInfo().getScopeType(), microblog.getMid());
                }
            }
            WeiboActivityUtils.toMicroblogDetailActivity(context, microblog, false, false, config);
        } else if (id == R.id.ivFlag) {
            // The chosen menu item is matched by its displayed text against string resources, so
            // the labels built by ActionMenuManager must equal these strings. Any label that
            // matches none of them reaches the final translation branch.
            EventAspect.statisticsEvent(context, "weibo_components001001002001002001006",
                    null);
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.items(ActionMenuManager.INSTANCE.buildActionMenuList(context, microblog, config.isNeedCallPraise, isTranslateVisible()))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            String name = text.toString();
                            if (name.equals(context.getString(R.string.weibo_collect))) {
                                collectInteraction.excute();
                                WeiboUIUtils.showToastShort(context, R.string.weibo_microblog_action_succ);
                            } else if (name.equals(context.getString(R.string.weibo_get_link))) {
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("base_data", microblog.getWebShowUrl()));
                                WeiboUIUtils.showToastShort(context, R.string.weibo_link_copied);
                            } else if (name.equals(context.getString(R.string.weibo_index))
                                    && context instanceof ContextThemeWrapper
                                    && ((ContextThemeWrapper) context).getBaseContext() instanceof Activity) {
                                Intent intent = new Intent();
                                intent.setClass(context, FragmentActivityWithTitle.class);
                                Bundle bundle = new Bundle();
                                // The topic id is passed as a string built by concatenation,
                                // together with the topic title, under the fragment's keys.
                                bundle.putString(TopicWeiboFragment.KEY_TOPIC_ID, microblog.getTopicData().getTopicId() + "");
                                bundle.putString(TopicWeiboFragment.KEY_TOPIC_TITLE, microblog.getTopicData().getTopicTitle());
                                intent.putExtras(bundle);
                                ((ContextThemeWrapper) context).getBaseContext().startActivity(intent);
                                ((Activity) (((ContextThemeWrapper) context).getBaseContext())).overridePendingTransition(R.anim.weibo_slide_in_from_right, R.anim.weibo_slide_out_to_left);
                            } else if (name.equals(context.getString(R.string.weibo_call_praise))) {
                                praiseInteraction.execute();
                            } else if (name.equals(context.getString(R.string.weibo_delete_weibo))) {
                                new DeleteTweetDialog(context, microblog.getId(), isDetail, config).show();
                            } else if (name.equals(context.getString(R.string.weibo_report_weibo))) {
                                WeiboUtil.report(StyleUtils.contextThemeWrapperToActivity(context), microblog.getId(), config.bizContextId);
                                EventAspect.statisticsEvent(context, "social_weibo_action_report", null);
                            } else {
                                translateMicroblog(translateManager);
                            }
                        }
                    })
                    .negativeText(R.string.weibo_cancel)
                    .build()
                    .show();
        } else if (id == R.id.tv_location) {
            WeiboActivityUtils.toLatLngLocationActivity(getContext(), microblog.getGeo());
        } else if (id == R.id.tv_mic_view_list_reward ||
                id == R.id.ll_detail_reward_container) {

            // The reward goes through the RBAC-annotated method, and the statistics event is
            // recorded after it is called.
            getRewardAuthority();
            EventAspect.statisticsEvent(context, "social_weibo_action_reward", null);
        } else if (id == R.id.topLayout) {
            // clicking the header clears the new-microblog red dot
            if (config.isShowCircleHeader) {
                if (microblog.getMicroblogScopeTypeInfoExt().isHasNewMicroblog()) {
                    microblog.getMicroblogScopeTypeInfoExt().setHasNewMicroblog(false);
                    circleHeaderView.bind(microblog);
                    CircleLoadDataUtil.saveMid(microblog.getMicroblogScopeTypeInfoExt().getMicroblogScopeTypeInfo().getScopeType(), microblog.getMid());
                }
                String scopeType = microblog.getMicroblogScopeTypeInfoExt().getMicroblogScopeTypeInfo().getScopeType();
                if (!TextUtils.isEmpty(scopeType)) {
                    WeiboActivityUtils.toMicroblogCircleDetailActivity(getContext(), microblog.getMicroblogScopeTypeInfoExt().getMicroblogScopeTypeInfo());
                }
            } else {
                WeiboActivityUtils.toMicroblogDetailActivity(context, microblog, false, false, config);
            }

        }
    }

    // the permission check is woven in through @RbacCheck
    @RbacCheck(code = "com.nd.social.weibo_interaction_reward_button", componentId = "com.nd.social.weibo")
    private void getRewardAuthority() {
        // The activity is unwrapped from the themed context; 257 is the same constant
        // onSecretClick passes on its reward path.
        RewardManager.INSTANCE.doReward(StyleUtils.contextThemeWrapperToActivity(context), microblog, 257);
    }


    /**
     * Called by the footer's praise or up-step view. An oldCount of −1 skips the toast, but the
     * background is still recomputed from newCount.
     */
    @Override
    public void notifyChangePraiseCount(int oldCount, int newCount) {
        if (oldCount != -1) {
            PraiseUtils.showToastAfterPraise(context, oldCount, newCount);
        }
        setBgByPraiseCount(newCount);
    }

    @Override
    public void notifyChangeTreadCount(int oldCount, int int_count) {

    }

    /**
     * PraiseUtils sets both the container background and the corner praise icon from the count,
     * with the circle-header flag as extra input.
     */
    protected final void setBgByPraiseCount(int count) {
        PraiseUtils.setTwBgAndIconByPraiseCount(count, contentContainer, praiseIcon, config.isShowCircleHeader);
    }


    @Override
    public boolean isNeedLocalForwardBroadcast() {
        return config.isNeedLoadForwardBroadcast;
    }

    /**
     * Only cards with a footer have the overlay. It is made visible, moved to the touch point and
     * plays the effect of the given type; the next refreshAll hides it again.
     */
    @Override
    public void preparedForAnimation(int type, float x, float y) {
        if(this.praiseAnimLayout != null) {
            praiseAnimLayout.setVisibility(VISIBLE);
            praiseAnimLayout.prepareLayout(x, y);
            praiseAnimLayout.showPraiseEffect(type);
        }
    }

    /**
     * With isBlockFooter set, any footer click opens the detail page and returns true to say it
     * was handled; otherwise false lets the footer act itself. This call passes no config, unlike
     * the other detail openings.
     */
    @Override
    public boolean onFooterViewClick() {
        if (config.isBlockFooter) {
            WeiboActivityUtils.toMicroblogDetailActivity(context, microblog, false, false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The whole "continue reading" string is one clickable span. It captures the tweet passed in
     * rather than the field, so the link opens the microblog it was built for even after the view
     * is rebound.
     */
    protected SpannableString buildReadMoreSpan(final MicroblogInfoExt tweet) {
        final String goOnReadSting = resources.getString(R.string.weibo_go_on_read);
        SpannableString readMoreText = new SpannableString(goOnReadSting);
        readMoreText.setSpan(new NoUnderlineClickableSpan(goOnReadSting) {

            @Override
            public void onClick(View widget) {
                WeiboActivityUtils.toMicroblogDetailActivity(context, tweet, false, false, config);
            }
        }, 0, goOnReadSting.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return readMoreText;
    }

    public void pauseBarrage() {
        if (barrageView != null) {
            barrageView.start();
        }
    }

    public void resumeBarrage() {
        if (barrageView != null) {
            barrageView.stop();
        }
    }

    public void releaseBarrage() {
        // barrageView is created in initViews, so it is present for every constructed view.
        barrageView.refresh();
    }

    /**
     * Restores the sync-log button to its normal "choose best" look. It needs syncLogView to
     * exist, which only updateTopFlags with the eye flag guarantees.
     */
    public void setUnSelected() {
        syncLogView.setBackgroundResource(R.drawable.diary_weibo_btn_normal);
        syncLogView.setText(getResources().getString(R.string.weibo_choose_best));
        syncLogView.setTextColor(getResources().getColor(R.color.weibo_mood_list_sync_log_textview_text_color_normal));
        syncLogView.setPadding(resources.getDimensionPixelOffset(R.dimen.weibo_mood_list_sync_log_textview_paddingleft), 0, 0, 0);
    }

    /**
     * In single-select mode the state comes from the listener, and onSelected or onDeselected is
     * reported on every call, including plain rebinds. Once canSelectMore returns false the button
     * is disabled, and this method never enables it again. Otherwise the microblog's eyeChecked
     * flag chooses between the sync and cancel-sync styles.
     */
    public void setSyncLogShowStatus() {
        if (config.isSingleSelect && selectionListener != null) {
            if (selectionListener.isItemSelected(microblog.getId())) {
                syncLogView.setBackgroundResource(R.drawable.diary_weibo_btn_pressed);
                syncLogView.setText(getResources().getString(R.string.weibo_cancel_choose_best));
                syncLogView.setTextColor(getResources().getColor(R.color.weibo_mood_list_sync_log_textview_text_color_pressed));
                selectionListener.onSelected(this);

            } else {
                syncLogView.setBackgroundResource(R.drawable.diary_weibo_btn_normal);
                syncLogView.setText(getResources().getString(R.string.weibo_choose_best));
                syncLogView.setTextColor(getResources().getColor(R.color.weibo_mood_list_sync_log_textview_text_color_normal));
                selectionListener.onDeselected(this);
            }
            if (!selectionListener.canSelectMore()) {
                syncLogView.setEnabled(false);
            }
        } else {
            if (microblog.isEyeChecked()) {
                syncLogView.setBackgroundResource(R.drawable.diary_weibo_btn_pressed);
                syncLogView.setText(getResources().getString(R.string.weibo_mood_list_item_cancel_sync_log));
                syncLogView.setTextColor(getResources().getColor(R.color.weibo_mood_list_sync_log_textview_text_color_pressed));

            } else {
                syncLogView.setBackgroundResource(R.drawable.diary_weibo_btn_normal);
                syncLogView.setText(getResources().getString(R.string.weibo_mood_list_item_sync_log));
                syncLogView.setTextColor(getResources().getColor(R.color.weibo_mood_list_sync_log_textview_text_color_normal));

            }

        }

        // Padding is set again after the background because setBackgroundResource can replace the
        // view's padding with the drawable's own padding.
        syncLogView.setPadding(resources.getDimensionPixelOffset(R.dimen.weibo_mood_list_sync_log_textview_paddingleft), 0, 0, 0);

    }

    /**
     * Does nothing until applySecretContent has set a rule. Follow rules start the follow flow for
     * the author's uid, and every other type starts the reward flow with that type.
     */
    private void onSecretClick() {
        if (secretVisibility != null) {
            if (secretVisibility.getType().equals("follow")) {
                EventAspect.statisticsEvent(context, "weibo_components001001002001002002001001", null);
                SecretUnlockManager.handleSecretFollowClick(getContext(), microblog.getUid(), null);
            } else {
                EventAspect.statisticsEvent(context, "weibo_components001001002001002002001002", null);
                SecretUnlockManager.handleSecretRewardClick(StyleUtils.contextThemeWrapperToActivity(getContext()), microblog, secretVisibility.getType(), 257);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes registerFriendObserver; it runs even when nothing was registered.
        FriendshipUserManager.Instance.removeImFriendDataChangeObserver(this);
    }

    @Override
    public void onUpdateViewByIMFriendData(long uid) {
        if (this.microblog != null && this.microblog.getUid() == uid && getVisibility() == VISIBLE) {
            refreshFromIm();
        }
    }

    protected void refreshFromIm() {
        // Friendship changes can satisfy a follow condition, so only the secret content is
        // re-evaluated.
        refreshContent();
    }

    public ViewGroup getTitleHeaderView() {
        return topLayout;
    }

    /**
     * Hides the whole translated block, which also makes isTranslateVisible return false.
     */
    public void hideTranslateView() {
        textContentView.mLlTranslateView.setVisibility(View.GONE);
    }

    /**
     * Empty or null results are ignored. Each translated text is stored with its target locale so
     * getTranCache can reuse it later, then the texts are shown.
     */
    @Override
    public void onTranslated(String targetLocale, List<CharSequence> translatedTxt) {
        if (translatedTxt != null && !translatedTxt.isEmpty()) {
            List<MicroblogTranInfo> trans = new ArrayList<>();
            for (CharSequence tran : translatedTxt) {
                MicroblogTranInfo tranInfo = new MicroblogTranInfo();
                tranInfo.destination = targetLocale;
                tranInfo.tran = tran;
                trans.add(tranInfo);
            }
            microblog.setMicroblogTranInfos(trans);
            showTranslation(translatedTxt);
        }
    }

    /**
     * The view is tagged with the microblog id before any request. Translation happens only when
     * the microblog allows it and a translation component is registered; a valid cache is shown at
     * once, otherwise the block is hidden and a request is sent with this view as the callback.
     */
    public void translateMicroblog(WeiboTranslateManager weiboTranslateManager) {
        String microblogId = String.valueOf(microblog.getId());
        setTag(R.id.weibo_translate_tag_id, microblogId);
        if (microblog.isShowTran() && WeiboUtil.isTranslateComRegister()) {
            List<CharSequence> cache = getTranCache();
            if (!cache.isEmpty()) {
                showTranslation(cache);
            } else {
                hideTranslateView();
                weiboTranslateManager.translate(getNeedTranContens(), microblogId, MicroblogView.this);
            }
        } else {
            hideTranslateView();
        }
    }

    /**
     * Returns an empty list when there are no stored translations. Every entry must match the
     * current destination language; one mismatch discards all of them. For example, with
     * destination "en" and entries for en and fr, the result is empty.
     */
    private List<CharSequence> getTranCache() {
        List<CharSequence> cache = new ArrayList<>();
        List<MicroblogTranInfo> trans = microblog.getMicroblogTranInfos();
        // translations kept on the microblog are valid only for the current destination language
        if (trans != null && !trans.isEmpty()) {
            boolean isCacheValid = true;
            String destination = TranslationFactory.create().getDestination();
            for (MicroblogTranInfo info : trans) {
                if (!destination.equals(info.destination)) {
                    isCacheValid = false;
                    break;
                }
                cache.add(info.tran);
            }
            if (!isCacheValid) {
                cache.clear();
            }
        }
        return cache;
    }

    /**
     * Expects exactly three texts in getNeedTranContens order: main, secret, bottom. A list of any
     * other size is ignored and the block keeps its current state.
     */
    protected void showTranslation(List<CharSequence> translatedTxt) {
        if (translatedTxt != null && translatedTxt.size() == 3) {
            textContentView.mLlTranslateView.setVisibility(View.VISIBLE);
            textContentView.mTvContentTranslate.setText(translatedTxt.get(0));
            textContentView.mTvSecretContentTranslate.setText(translatedTxt.get(1));
            textContentView.mBottomProTextViewTranslate.setText(translatedTxt.get(2));
        }
    }

    public boolean isTranslateVisible() {
        // Reports whether the translated block is showing; the action menu uses this when it
        // builds its items.
        return textContentView.mLlTranslateView.getVisibility() != View.GONE;
    }

    /**
     * Always returns three entries in a fixed order. When the secret text is not displayed, for
     * example while locked, it is rebuilt from the cipher so it can still be translated. If there
     * is no rule or the length is 0, the entry stays empty.
     */
    public List<CharSequence> getNeedTranContens() {
        List<CharSequence> originalContents = new ArrayList<>();
        originalContents.add(textContentView.mTvContent.getText());

        CharSequence secretContent = textContentView.mTvSecretContent.getText();
        if (TextUtils.isEmpty(secretContent)) {
            MicroBlogCipher cipher = AttachInfo.getMicroBlogCipher(microblog);
            if (cipher != null && secretVisibility != null && secretVisibility.getLength() > 0) {
                secretContent = buildSecretSpan(cipher);
            }
        }
        originalContents.add(secretContent);

        originalContents.add(textContentView.mBottomProTextView.getText());
        return originalContents;
    }

    /**
     * A null listener is ignored, keeping any earlier listener and handlers in place.
     */
    public void setOnItemLongClick(OnItemLongClickListener listener) {
        if (listener != null) {
            longClickDispatcher.setListener(listener);
            contentContainer.setOnLongClickListener(longClickDispatcher);
            topLayout.setOnLongClickListener(longClickDispatcher);
        }
    }

    /**
     * Returns true even without a listener. This consumes the long press, so no click follows it
     * on the content or the header.
     */
    class LongClickDispatcher implements View.OnLongClickListener {
        private OnItemLongClickListener listener;

        public void setListener(OnItemLongClickListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onItemLongClick(microblog);
            }
            return true;
        }
    }

    /**
     * Used only by the sync-log button in single-select mode. Selection is keyed by microblog id,
     * and the view is passed so the host can track which card is selected.
     */
    public interface SelectionListener {
        void onSelected(MicroblogView microblogView);

        void onItemSelected(String id, MicroblogView microblogView);

        boolean canSelectMore();

        boolean isItemSelected(String id);

        void onDeselected(MicroblogView microblogView);
    }

    /**
     * Receives the microblog that was bound when a long press reached the content or the header.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(MicroblogInfoExt microblogInfoExt);
    }

}
