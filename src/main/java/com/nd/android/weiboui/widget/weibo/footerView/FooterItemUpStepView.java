/*
 * Renders a microblog footer item with two opposing toggles, praise on the left and tread on the
 * right, in one horizontal row. A tap first changes the microblog's shared CmtIrtObjectCounter,
 * creating it if absent, then refreshes the icons and count. It then broadcasts the new state and
 * starts a background task to send the action. Praising a post that is already treaded cancels the
 * tread first, and treading a praised post cancels the praise. setMicroblog must run before any
 * tap, since every handler reads mMicroblogInfo.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.business.analyze.EventStatistics;
import com.nd.android.weiboui.task.LikeAsyncTask;
import com.nd.android.weiboui.task.TopicLikeTask;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.EventAspect;
import utils.LanguageUtils;

@Keep
public final class FooterItemUpStepView extends FooterItemView {

	/**
	 * Counts above this show as "999+" in updateNum.
	 */
	private static final int MAX_UP_NUM = 999;

	private ImageView mStepIv;
	private View mVpartOne;
	private View mVpartTwo;

	/**
	 * At most one like task and one tread task run at a time; while one is running, further taps
	 * change only the local counter and send no new request.
	 */
	protected LikeAsyncTask mLikeTask;
	protected TopicLikeTask mTreadTask;

    /**
     * Optional; when null, praise and tread give no extra effect animation.
     */
    private PrivilegeManager.PraiseEffectListener mActionEffectListener;

	public FooterItemUpStepView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		// The row is spacer, praise icon, count, step icon, spacer; the weighted spacers widen the
		// tap areas on each side.
		LinearLayout ll = new LinearLayout(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1.0f;
		ll.setGravity(Gravity.CENTER);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		int spaceSize = mContext.getResources().getDimensionPixelSize(R.dimen.weibbo_footer_item_upstep_padding);
		ll.setPadding(spaceSize, 0, spaceSize, 0);
		ll.setLayoutParams(lp);
		mVpartOne = getPartView();
		ll.addView(mVpartOne);

		ImageView ivFooterIcon = getFooterIconView();
		setIconTv(ivFooterIcon);
		mIconIv.setImageResource(getIconResId());
		ll.addView(ivFooterIcon);

		TextView ivFooterCount = getFooterCountView();
		setNumTv(ivFooterCount);
		ll.addView(ivFooterCount);

		mStepIv = getFooterIconStepView();
		ll.addView(mStepIv);
		mVpartTwo = getPartView();
		ll.addView(mVpartTwo);
		setContentView(ll);
		initListeners();
	}

	/**
	 * Weight 1 with zero width lets this spacer share the row's leftover width with the count
	 * view.
	 */
	private View getPartView() {
		View view = new View(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1.0f;
		view.setLayoutParams(lp);
		return view;
	}

	private ImageView getFooterIconView() {
		ImageView ivFooterIcon = new ImageView(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		ivFooterIcon.setLayoutParams(lp);
		ivFooterIcon.setImageResource(R.drawable.social_weibo_icon_praise_normal);
		ivFooterIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return ivFooterIcon;
	}

	private TextView getFooterCountView() {
		TextView tvFooterCount = new TextView(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		int spaceSize = mContext.getResources().getDimensionPixelSize(R.dimen.weibo_footer_item_count_margin);
		lp.rightMargin = spaceSize;
		// For Arabic the end margin is set as well, so the gap holds in right-to-left layout.
		if (LanguageUtils.isArabic()) {
			lp.setMarginEnd(spaceSize);
		}
		lp.weight = 1.0f;
		setNumTv(tvFooterCount);
		setStyle(tvFooterCount);
		spaceSize = mContext.getResources().getDimensionPixelSize(R.dimen.weibo_footer_item_count_padding);
		tvFooterCount.setPadding(spaceSize,0,0,0);
		tvFooterCount.setIncludeFontPadding(false);
		tvFooterCount.setLayoutParams(lp);
		return tvFooterCount;
	}

	private ImageView getFooterIconStepView() {
		ImageView ivFooterIcon = new ImageView(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ivFooterIcon.setLayoutParams(lp);
		ivFooterIcon.setImageResource(R.drawable.social_weibo_icon_step_normal);
		ivFooterIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return ivFooterIcon;
	}

	@Override
	protected int getIconResId() {
		return R.drawable.social_weibo_icon_praise_normal;
	}

	private void initListeners() {
		// Clearing the container's listener stops a tap anywhere on the item from firing the base
		// click; only the child views below react.
		mContainerView.setOnClickListener(null);

		// The left spacer, icon and count all praise; the step icon and right spacer tread.
		mVpartOne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doPraiseOnclick();
			}
		});

		mIconIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doPraiseOnclick();

			}
		});
		mNumTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doPraiseOnclick();
			}
		});

		mStepIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doTreadOnclick();
			}
		});
		mVpartTwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doTreadOnclick();
			}
		});

	}

	private void doTreadOnclick() {
		// Returns early when the user must log in first; local microblogs are also skipped, so
		// nothing is sent for them.
		if (WeiboActivityUtils.toastToLogin(mContext)) {
			return;
		}
		if(WeiboUtil.isLocalMicroblog(mMicroblogInfo)){
			return;
		}

		// onTread returns the count from before the change, so the broadcast can report old and
		// new values.
		int oldTreadCnt = onTread();
		handleTreadCountChanged(oldTreadCnt);
	}

	private void doPraiseOnclick() {
		if (WeiboActivityUtils.toastToLogin(mContext)) {
			return;
		}
		if(WeiboUtil.isLocalMicroblog(mMicroblogInfo)){
			return;
		}

		int oldPraiseCnt = onPraise();
		handlePraiseCountChanged(oldPraiseCnt);
	}

	@RbacCheck(code = "com.nd.social.weibo_interaction_praise_button", componentId = "com.nd.social.weibo")
	protected int onPraise() {
		return doOnPraise(mMicroblogInfo.getUser().getUid(), mContext);
	}

	/**
	 * Toggles praise locally and returns the praise count from before the toggle. actionType is
	 * fixed from the old state before it is flipped, so the task sends cancel (1) for a praised
	 * post and praise (0) otherwise.
	 */
	@PullBlackCheckAsyn
	private int doOnPraise(@PullBlackUid long userId, @PullBlackActivity Context context) {
		CmtIrtObjectCounter objectCounter = mMicroblogInfo.getObjectCount();
		if (objectCounter == null) {
			objectCounter = new CmtIrtObjectCounter();
			mMicroblogInfo.setObjectCount(objectCounter);
		}
		// 赞的次数
		int oldPraiseCnt = objectCounter.getPraise();
		boolean oldPraiseState = objectCounter.isPraised();
		// 1 cancels the praise, 0 praises
		int actionType = oldPraiseState ? 1 : 0;
		objectCounter.setPraised(!oldPraiseState);

		if (oldPraiseState) {
			EventStatistics.onEventValue(mContext,
					"microblog_cancel_praise_microblog");

			// Cancelling subtracts every praise this user added, not just one. Example: praise 10
			// with praisedAlready 1 gives 9, and praisedAlready resets to 0.
			objectCounter.setPraise(oldPraiseCnt - objectCounter.getPraisedAlready());

			objectCounter.setPraisedAlready(0);
			updatePraiseStatus(false);
			int likeNum = objectCounter.getPraise();
			updateNum(likeNum);

			//事件
			Map paramMap = new MapScriptable<String, String>();
			paramMap.put("type", "normal");
			EventAspect.statisticsEvent(mContext, "social_weibo_action_praise", paramMap);
		} else {
			EventStatistics.onEventValue(mContext,
					"microblog_praise_microblog");
			objectCounter.setPraised(true);
			objectCounter.setPraise(objectCounter.getPraise() + 1);
			objectCounter.setPraisedAlready(objectCounter.getPraisedAlready()+1);
			updateNum(objectCounter.getPraise());
			updatePraiseStatus(true);
			startAnimation(mIconIv);

            // The effect starts from the icon's left edge and a third of its bottom coordinate,
            // with the plus drawable handed to PrivilegeManager first.
            if (mActionEffectListener != null) {
                float startX = mIconIv.getLeft();
                float startY = mIconIv.getBottom();
                Drawable drawable = mContext.getResources().getDrawable
                        (R.drawable.social_weibo_icon_praise_plus);
                List<Drawable> drawables = new ArrayList<>();
                drawables.add(drawable);
                PrivilegeManager.setDrawables(drawables);
                mActionEffectListener.preparedForAnimation(1, startX, startY / 3);
            }

			// 如果已经踩了，则取消踩
			if (isStepped()) {
				handleTreadCountChanged(onTread());
			}
			//事件
			EventAspect.statisticsEvent(mContext, "social_weibo_action_cancel_praise",null);
		}
		// The task reads mMicroblogInfo, so it is built after the local counter has changed.
		if (mLikeTask == null || mLikeTask.getStatus() != AsyncTask.Status.RUNNING) {
			mLikeTask = new LikeAsyncTask(mMicroblogInfo, actionType, mContext, mViewConfig);
			WbAsyncTask.executeOnExecutor(mLikeTask);
		}
		return oldPraiseCnt;
	}

	@RbacCheck(code = "com.nd.social.weibo_interaction_praise_button", componentId = "com.nd.social.weibo")
	private int onTread() {
		return doOnTread(mMicroblogInfo.getUser().getUid(), mContext);
	}

	@PullBlackCheckAsyn
	private int doOnTread(@PullBlackUid long userId, @PullBlackActivity Context context) {
		CmtIrtObjectCounter objectCounter = mMicroblogInfo.getObjectCount();
		if (objectCounter == null) {
			objectCounter = new CmtIrtObjectCounter();
			mMicroblogInfo.setObjectCount(objectCounter);
		}
		// 踩的次数
		int oldTreadCnt = objectCounter.getTread();
		boolean oldTreadState = objectCounter.isTread();
		// 1 cancels the tread, 0 treads
		int actionType = oldTreadState ? 1 : 0;
		objectCounter.setIsTread(!oldTreadState);

		if (oldTreadState) {
			objectCounter.setTread(oldTreadCnt - 1);
			updateStepStatus(false);
			EventAspect.statisticsEvent(mContext,"social_weibo_action_cancel_tread",null);
		} else {
			objectCounter.setTread(objectCounter.getTread() + 1);
			updateStepStatus(true);
			startAnimation(mStepIv);

            if (mActionEffectListener != null) {
                float startX = mStepIv.getLeft();
                float startY = mStepIv.getBottom();
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.social_weibo_icon_step_plus);
                List<Drawable> drawables = new ArrayList<>();
                drawables.add(drawable);
                PrivilegeManager.setDrawables(drawables);
                mActionEffectListener.preparedForAnimation(1, startX, startY / 3);
            }

			// 如果已经赞了，则取消赞
			if (isPraised()) {
				handlePraiseCountChanged(onPraise());
			}
			EventAspect.statisticsEvent(mContext,"social_weibo_action_tread",null);
		}
		if (mTreadTask == null || mTreadTask.getStatus() != AsyncTask.Status.RUNNING) {
			mTreadTask = new TopicLikeTask(mMicroblogInfo, actionType, mContext, mViewConfig);
			WbAsyncTask.executeOnExecutor(mTreadTask);
		}
		return oldTreadCnt;
	}

	/**
	 * Expects getObjectCount to be non-null, which doOnPraise ensures. It broadcasts the praised
	 * flag and count, then hands the caller's old count and the current count to mCallback, if one
	 * is set.
	 */
	protected void handlePraiseCountChanged(int oldCount) {
		BroadcastHelper.sendRefreshMicroblogLikeBroadcast(mContext,
				mMicroblogInfo.getId(), mMicroblogInfo.getObjectCount().isPraised(), mMicroblogInfo.getObjectCount().getPraise(), false);
		if (mCallback != null) {
			mCallback.notifyChangePraiseCount(oldCount, mMicroblogInfo.getObjectCount().getPraise());
		}
	}

	/**
	 * Only broadcasts the tread state; unlike praise, no callback is told.
	 */
	protected void handleTreadCountChanged(int oldCount) {
		BroadcastHelper.sendRefreshMicroblogTreadBroadcast(mContext,
				mMicroblogInfo.getId(), mMicroblogInfo.getObjectCount().isTread(), mMicroblogInfo.getObjectCount().getTread());
	}

	@Override
	public void setMicroblog(MicroblogInfoExt microblogInfo) {
		super.setMicroblog(microblogInfo);
		// Refreshes both icons from the new microblog's counter; the count text is handled
		// elsewhere.
		updateStatus(false);
	}

	@Override
	protected String getHintText() {
		return mContext.getString(R.string.weibo_like);
	}

	@Override
	protected long getNum() {
		// A microblog with no counter yet shows 0, which updateNum turns into the hint text.
		return mMicroblogInfo.getObjectCount() != null ? mMicroblogInfo.getObjectCount().getPraise() : 0;
	}

	@Override
	public void updateNum(long num) {
		// Example: 1000 shows "999+", 5 shows "5", and 0 or less shows the "like" hint instead of
		// a number.
		if (num > MAX_UP_NUM) {
			mNumTv.setText("999+");
		} else if (num > 0) {
			mNumTv.setText(Long.toString(num));
		} else {
			mNumTv.setText(getHintText());
		}
	}

	@Override
	public void updateStatus(boolean animateForEvent) {
		// Praise wins when both flags are set: a praised post always shows the normal step icon,
		// whatever the tread flag says.
		boolean isPraised = isPraised();
		updatePraiseStatus(isPraised);
		updateStepStatus(isPraised ? false : isStepped());
	}

	@Override
	protected void onFooterItemClick() {

	}

	/**
	 * A missing counter reads as not treaded, and likewise as not praised below.
	 */
	private boolean isStepped() {
		return mMicroblogInfo.getObjectCount() != null ? mMicroblogInfo.getObjectCount().isTread() : false;
	}

	private boolean isPraised() {
		return mMicroblogInfo.getObjectCount() != null ? mMicroblogInfo.getObjectCount().isPraised() : false;
	}

	private void updatePraiseStatus(boolean isPraised) {
		mIconIv.setImageResource(isPraised ? R.drawable.social_weibo_icon_praise_chose
				: R.drawable.social_weibo_icon_praise_normal);
	}

	private void updateStepStatus(boolean isStepped) {
		mStepIv.setImageResource(isStepped ? R.drawable.social_weibo_icon_step_chose
				: R.drawable.social_weibo_icon_step_normal);
	}

	/**
	 * The same praise animation resource is used for both the praise and step icons.
	 */
	private void startAnimation(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.weibo_item_praise_anim));
	}

    /**
     * May be called at any time; the listener is read on each praise or tread, so a later call
     * replaces the effect for following taps.
     */
    public void setPraiseEffectListener(PrivilegeManager.PraiseEffectListener mPraiseEffectListener) {
        this.mActionEffectListener = mPraiseEffectListener;
    }

}
